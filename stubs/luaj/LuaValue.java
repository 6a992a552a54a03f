// Stand-in for the Lua runtime that the app bundles: one Lua value, also a list of one value.
package luaj;

public class LuaValue extends ap {

	public static final LuaValue NIL = new LuaValue(null);
	public static final LuaString D = new LuaString("__index");
	public static final ap x = c(new LuaValue[0]);

	/** null for nil, tables and functions; else a Boolean, a Double or a String. */
	final Object v;

	LuaValue(Object v) {
		this.v = v;
	}

	/** A function value. */
	protected LuaValue() {
		this(null);
	}

	public static LuaString m(String s) {
		return new LuaString(s);
	}

	public static LuaValue b(boolean b) {
		return new LuaValue(b);
	}

	public static LuaValue c(double d) {
		return new LuaValue(d);
	}

	public static LuaValue d(long l) {
		return new LuaValue((double) l);
	}

	/** A table from key, value pairs. */
	public static LuaTable b(LuaValue[] pairs) {
		LuaTable t = new LuaTable();
		for (int i = 0; i + 1 < pairs.length; i += 2)
			t.put(pairs[i], pairs[i + 1]);
		return t;
	}

	/** A list of these values. */
	public static ap c(final LuaValue[] values) {
		return new ap() {
			@Override
			public int j_() {
				return values.length;
			}

			@Override
			public LuaValue arg(int i) {
				return i >= 1 && i <= values.length ? values[i - 1] : NIL;
			}
		};
	}

	/** A table's field: nil when absent or not a table. */
	public LuaValue j(String key) {
		return NIL;
	}

	public void a(String key, LuaValue value) {
		throw new RuntimeException("attempt to index a " + type() + " value");
	}

	public boolean F() {
		return this == NIL;
	}

	@Override
	public int j_() {
		return 1;
	}

	@Override
	public LuaValue arg(int i) {
		return i == 1 ? this : NIL;
	}

	boolean truth() {
		return this != NIL && !Boolean.FALSE.equals(v);
	}

	String type() {
		return this == NIL ? "nil" : v == null ? "function" : v instanceof Boolean ? "boolean" : v instanceof Double ? "number" : "string";
	}

	/** The text of a string or number; anything else is a Lua error. */
	String text(int i) {
		if (v instanceof String || v instanceof Double)
			return toString();
		throw new RuntimeException("bad argument #" + i + " (string expected, got " + type() + ")");
	}

	@Override
	public String toString() {
		if (v instanceof Double) {
			double d = (Double) v;
			// In this stub a whole number beyond the long range, such as 1e20, prints as
			// 9223372036854775807 because the cast saturates; Lua prints 1e+20.
			return d == Math.rint(d) && !Double.isInfinite(d) ? Long.toString((long) d) : Double.toString(d);
		}
		return this == NIL ? "nil" : v == null ? "function: " + Integer.toHexString(hashCode()) : String.valueOf(v);
	}
}
