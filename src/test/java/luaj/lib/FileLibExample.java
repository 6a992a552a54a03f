/*
 * Command-line driver for the Lua file library. It builds the smallest environment the loader
 * needs (a package table holding loaded), then loads the library and turns the remaining words
 * into Lua values. It calls the named function and prints every result, and for tables also their
 * numbered entries.
 */
package luaj.lib;

import luaj.LuaTable;
import luaj.LuaValue;
import luaj.ap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Lua host's part: loads the file library and calls the function named first in -Dcall=. */
@RunWith(RobolectricTestRunner.class)
public class FileLibExample {

	@Test
	public void call() {
		// -Dcall="size /x false" calls size with the string "/x" and the boolean false. Runs of
		// spaces count as one separator.
		String[] words = System.getProperty("call", "getAppPath").trim().split("\\s+");
		LuaTable env = new LuaTable();
		LuaTable pkg = new LuaTable();
		// FileLibTest shows the loader registering the library in package.loaded, so both tables
		// are made before loading.
		pkg.a("loaded", new LuaTable());
		env.a("package", pkg);
		LuaValue file = new FileLib().a(LuaValue.m("file"), env);
		LuaValue[] args = new LuaValue[words.length - 1];
		for (int i = 1; i < words.length; i++) {
			String w = words[i];
			// Only the exact words true or false become booleans, and an optional minus sign
			// followed by digits becomes a number. Everything else stays a string, so "-12" is a
			// number but "1.5" is the string "1.5".
			args[i - 1] = w.equals("true") || w.equals("false") ? LuaValue.b(Boolean.parseBoolean(w))
					: w.matches("-?\\d+") ? LuaValue.d(Long.parseLong(w)) : LuaValue.m(w);
		}
		ap results = ((VarArgFunction) file.j(words[0])).a_(LuaValue.c(args));
		// j_ is the result count. A table is followed by its entries 1 to L(), each on its own
		// line as [k].
		for (int i = 1; i <= results.j_(); i++) {
			LuaValue value = results.arg(i);
			System.out.println(value);
			if (value instanceof LuaTable) {
				for (int k = 1; k <= ((LuaTable) value).L(); k++) {
					System.out.println("  [" + k + "] " + ((LuaTable) value).d(k));
				}
			}
		}
	}
}
