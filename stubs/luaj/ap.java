// Stand-in for the Lua runtime that the app bundles: a list of Lua values (arguments or results).
package luaj;

public abstract class ap {

	/** How many values the list holds. */
	public abstract int j_();

	/** Value i, counted from 1; nil past the end. */
	public abstract LuaValue arg(int i);

	public String r(int i) {
		return arg(i).text(i);
	}

	public boolean k(int i) {
		return arg(i).truth();
	}

	public boolean a(int i, boolean d) {
		LuaValue v = arg(i);
		return v.F() ? d : v.truth();
	}

	public int o(int i) {
		LuaValue v = arg(i);
		// Rejects numeric strings such as "3", which Lua number arguments accept.
		if (!(v.v instanceof Double))
			throw new RuntimeException("bad argument #" + i + " (number expected, got " + v.type() + ")");
		return (int) (double) (Double) v.v;
	}
}
