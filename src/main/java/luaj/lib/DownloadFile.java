/*
 * Lua function that copies the bytes at the URL in argument 1 into the file named by argument 2.
 * It returns true, or false on any failure.
 */
package luaj.lib;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import luaj.LuaValue;
import luaj.ap;

final class DownloadFile extends VarArgFunction {

	@Override
	public ap a_(ap arg) {
		// A non-string argument also ends in the catch. Both streams close either way, and a
		// failure midway can leave a partial file behind.
		try (InputStream in = new URL(arg.r(1)).openStream();
				OutputStream out = new FileOutputStream(arg.r(2))) {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			return LuaValue.b(true);
		} catch (Throwable e) {
			return LuaValue.b(false);
		}
	}

}
