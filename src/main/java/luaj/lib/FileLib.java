/*
 * Builds a Lua table of file-system helpers and exposes it as the global file. Each helper is a
 * VarArgFunction whose a_ reads positional Lua arguments and returns a Lua value. Failures come
 * back as false or a message string rather than as thrown errors. The zip entry delegates to
 * ZipFunction.
 */
package luaj.lib;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import luaj.LuaString;
import luaj.LuaTable;
import luaj.LuaValue;
import luaj.ap;

import safe.Utils;

public class FileLib extends TwoArgFunction {
	final class getAppPath extends VarArgFunction {
		@Override
		public ap a_(ap arg) {
			return LuaValue.m(Utils.getAppContext().getPackageCodePath());
		}
	}

	final class execFile extends VarArgFunction {
		@Override
		public ap a_(ap arg) {
			// Joins arguments 1 and 2 with one space into the command given to Utils.exec, and
			// passes argument 3 alongside it.
			Utils.exec(arg.r(1) + " " + arg.r(2), arg.k(3));
			return x;
		}
	}


	/**
	 * Registers each helper by name and stores the table in env as file. It also stores the table
	 * in package.loaded.file when the F() test on env's package value is false.
	 */
	@Override
	public LuaValue a(LuaValue libname, LuaValue env) {


		LuaTable t = new LuaTable();

		t.a("size", new size());
		t.a("lastTime", new lastTime());
		t.a("readFile", new readFile());
		t.a("execFile", new execFile());
		t.a("downloadFile", new DownloadFile());
		t.a("getAppPath", new getAppPath());
		t.a("exists", new exists());
		t.a("mkdir", new mkdir());
		t.a("list", new list());
		t.a("check", new check());
		t.a("path", new path());

		t.a("zip", new ZipFunction());

		env.a("file", t);
		if (!env.j("package").F())
		env.j("package").j("loaded").a("file", t);
		// LuaString.a is filled only on the first load, so later loads keep the first table.
		if (LuaString.a == null)
		LuaString.a = LuaValue.b(new LuaValue[] { LuaValue.D, t }); 
		return t; 
	}

	final class exists extends VarArgFunction {

		@Override
		public ap a_(ap arg) {
			String pathString = arg.r(1);
			File file = new File(pathString);
			return LuaValue.b(file.exists()); 
		}

	}

	static final class size extends VarArgFunction {

		@Override
		public ap a_(ap arg) {
			String pathString = arg.r(1);
			File f = new File(pathString); 
			// The second argument defaults to true, giving a readable string; false returns the
			// raw byte count as a number.
			boolean readable = arg.a(2, true);		
			double s = size(f);
			if (readable) {
				// Units are tried from largest down, using doubles: 500 gives 500.0B, 1536 gives
				// 1.5K and 3145728 gives 3.0M.
				return LuaValue.m(
						s < 1024 		?	s+"B"
						: s/(1024*1024*1024) >= 1 ? s/(1024*1024*1024)+"G"
						: s/(1024*1024) 	 >= 1 ? s/(1024*1024)+"M"
						: (s/1024)+"K"); 
			}
			return LuaValue.c(s); 

		}

		/**
		 * Sums file lengths recursively. A path that is neither a file nor listable counts as 0,
		 * including a missing path.
		 */
		public static long size(File f) { 
			long size = 0;
			if (f.isFile())
				size = f.length();
			else {
				File flist[] = f.listFiles();
				if (flist == null) { 
					size = 0;
				} else {
					for (File tmp : flist) {
						size = size + size(tmp);
					}
				}
			}
			return size;
		} 

	} 

	static final class lastTime extends VarArgFunction {

		@Override
		public ap a_(ap arg) {
			String pathString = arg.r(1);
			File file = new File(pathString); 
			Calendar c = Calendar.getInstance();
			// lastModified gives 0 for a missing file, so the result is the epoch in local time
			// rather than an error.
			long time = file.lastModified();
			SimpleDateFormat formatter = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			c.setTimeInMillis(time);
			return LuaValue.m(formatter.format(c.getTime())); 

		}

	} 

	static final class readFile extends VarArgFunction {
		@Override
		public ap a_(ap arg) {
			String pathString = arg.r(1);
			File file = new File(pathString); 
			try (InputStream in = new FileInputStream(file)) {
				// The buffer is sized by available() and filled by one read, then decoded with the
				// platform default charset. Any exception returns false.
				byte[] b = new byte[in.available()]; 
				in.read(b); 
				return LuaValue.m(new String(b)); 
			} catch (Throwable e) {

				return LuaValue.b(false); 
			}
		}


	}

	static final class mkdir extends VarArgFunction {

		@Override
		public ap a_(ap arg) {
			String pathString = arg.r(1);
			File f = new File(pathString);
			// Also creates missing parent directories. Returns false when the path already exists,
			// even if it is a directory.
			if (!f.exists()) {
				return LuaValue.b(f.mkdirs());
			} else {
				return LuaValue.b(false);
			}
		}

	}

	static final class list extends VarArgFunction {

		@Override
		public ap a_(ap arg) {
			String pathString = arg.r(1);
			File f = new File(pathString);
			// Returns a 1-based table of full child paths in listFiles order. A non-directory, or
			// a directory that cannot be listed, returns the string error.
			if (f.isDirectory()) {
				LuaTable trans=new LuaTable();
				File[] fs = f.listFiles();
				if (fs == null)
				return LuaValue.m("error");
				int i = 0;
				for (File ftmp : fs) {
					++i;
					trans.b(i,ftmp.toString());
				}
				
				return trans;

			} else {
				return LuaValue.m("error");
			}
		}

	}

	static final class check extends VarArgFunction {

		@Override
		public ap a_(ap arg) {
			String pathString = arg.r(1);
			File file = new File(pathString); 
			return (!file.exists()) ? LuaValue.d(0L)
			: (file.isFile()) ? LuaValue.d(1L)
			: LuaValue.d(2L); 
		}

	} 

	static final class path extends VarArgFunction {

		@Override
		public ap a_(ap arg) {
			int n = arg.j_();
			String path = arg.r(1);
			int pl;
			// One replace pass can leave doubles behind, for example a///b becomes a//b, so the
			// loop runs until the length stops changing and yields a/b.
			do {
				pl = path.length();
				path = path.replace("//", "/");
			} while (pl != path.length()); 
			// The limit -1 keeps trailing empty pieces: a/b/ gives a, b and an empty string, and a
			// leading slash gives an empty first piece.
			String[] parts=path.split("/",-1);
			LuaTable paths=new LuaTable();
			for(int i=0; i<parts.length;++i){
				paths.b(i+1,parts[i]);
			}
			int p = paths.L();
			if (n == 1) {
				return LuaValue.c(new LuaValue[]{
						paths.a(LuaString.c("/"), 1, p),
						LuaValue.d((long) p)
					}); //字串，绝对路径长度
			} else if (n == 2) {
				// A negative second argument ends the range at p+last, so -1 stops one piece
				// early. Zero calls d(p) instead, and a positive value ends the range at that
				// piece.
				int last = arg.o(2);
				return last < 0 ? paths.a(LuaString.c("/"), 1, p + last)
					: last == 0 ? paths.d(p)//相对路径
					: paths.a(LuaString.c("/"), 1, last);
			}
			// Any other argument count returns a fixed message string rather than raising an
			// error.
			return LuaValue.m("参数存在问题"); 
		}

	} 

}
