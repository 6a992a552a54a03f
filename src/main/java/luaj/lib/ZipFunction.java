/*
 * Lua-callable zip4j helper that either compresses one file into an archive or extracts an archive
 * into a folder. a_ chooses the mode from the argument count and an optional mode word. Both modes
 * report their outcome as a Lua string instead of throwing, and names inside archives use the GBK
 * charset.
 */
package luaj.lib;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import luaj.LuaValue;
import luaj.ap;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

final class ZipFunction extends VarArgFunction {

	/**
	 * Creates the target folder first and applies the key only when the archive reports
	 * encryption, then extracts everything. A ZipException yields the failure text. Any other
	 * Throwable leaves result unchanged, which is null if it occurred before extraction finished.
	 */
	public ap UnZipFile(String file, String toPath ,String Key){
		String result = null;
		try {
			File fileZip = new File(file);			
			ZipFile zipFile = new ZipFile(fileZip);
			zipFile.setFileNameCharset("GBK");			
			File to = new File(toPath);
			if (!to.exists()) {
				to.mkdirs();
			}
			if (zipFile.isEncrypted()) {
				zipFile.setPassword(Key.toCharArray());
			}
			zipFile.extractAll(toPath);
			result = "解压成功";
			List headerList = zipFile.getFileHeaders();
			List extractedFileList = new ArrayList();
			for (Iterator iterator = headerList.iterator(); iterator
				.hasNext();) {
				FileHeader fileHeader = (FileHeader) iterator.next();
				if (!fileHeader.isDirectory()) {
					extractedFileList.add(new File(to, fileHeader
											   .getFileName()));
				}
			}
			File[] extractedFiles = new File[extractedFileList.size()];
			extractedFileList.toArray(extractedFiles);
			for (File f : extractedFiles) {
				result = "解压成功";
				f.getAbsoluteFile();
			}
		} catch (ZipException e) {
			result = "解压失败";
		} catch (Throwable e) {
		}
		return LuaValue.m(result);
	}

	//-----------------------------zip部分-加密------------------------
	public ap ZipFile(String path, String to ,String Key){
		File fileToZip = new File(path);

		ZipParameters zipParameters = new ZipParameters();
		zipParameters.setCompressionMethod(Zip4jConstants.COMP_DEFLATE); 
		zipParameters.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_NORMAL); 

		// An empty key leaves the archive unencrypted; any other key enables standard zip
		// encryption with that key as the password.
		if(!Key.equals("")){
			zipParameters.setEncryptFiles(true);
			zipParameters.setEncryptionMethod(Zip4jConstants.ENC_METHOD_STANDARD); 
			zipParameters.setPassword(Key.toCharArray());
		}
		// Starts as the failure text, so only a completed addFile changes it.
		String result = "压缩失败";
		try {
			ZipFile zipFile = new ZipFile(to);
			zipFile.setFileNameCharset("gbk");
			zipFile.addFile(fileToZip, zipParameters);
			result = "压缩成功";
		} catch (ZipException e) {
		}
		return LuaValue.m(result);
	}

	@Override
	public ap a_(ap arg) {
		int n = arg.j_();
		// The arguments are source, destination, key and an optional mode; any other count returns
		// an error message.
		if (n != 3 && n != 4) {
			return LuaValue.m("参数错误");
		}
		// three arguments, or a fourth of "zip", compress; "unzip" extracts
		if (n == 3 || arg.r(4).equals("zip")) {
			return ZipFile(arg.r(1), arg.r(2), arg.r(3));
		}
		if (arg.r(4).equals("unzip")) {
			return UnZipFile(arg.r(1), arg.r(2), arg.r(3));
		}
		// A fourth argument that is neither zip nor unzip returns an error string.
		return LuaValue.m("Command Error");
	}

}
