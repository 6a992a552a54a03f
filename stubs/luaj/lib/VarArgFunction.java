// Stand-in for the Lua runtime that the app bundles: a Lua function of any number of arguments.
package luaj.lib;

import luaj.LuaValue;
import luaj.ap;

public abstract class VarArgFunction extends LuaValue {

	public abstract ap a_(ap args);
}
