// Stand-in for the Lua runtime that the app bundles: a Lua function of two arguments.
package luaj.lib;

import luaj.LuaValue;

public abstract class TwoArgFunction extends LuaValue {

	public abstract LuaValue a(LuaValue arg1, LuaValue arg2);
}
