// Stand-in for the Lua runtime that the app bundles: a Lua string.
package luaj;

public class LuaString extends LuaValue {

	/** The metatable that all strings share. */
	public static LuaValue a;

	LuaString(String s) {
		super(s);
	}

	public static LuaString c(String s) {
		return new LuaString(s);
	}
}
