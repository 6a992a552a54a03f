// Stand-in for the Lua runtime that the app bundles: a Lua table keyed by strings and integers.
package luaj;

import java.util.HashMap;
import java.util.Map;

public class LuaTable extends LuaValue {

	private final Map<Object, LuaValue> entries = new HashMap<Object, LuaValue>();

	public LuaTable() {
		super(null);
	}

	void put(LuaValue key, LuaValue value) {
		// A key of 1.5 is truncated to 1 in this stub, so it overwrites entry 1; in Lua 1.5 and 1
		// are distinct keys.
		Object k = key.v instanceof Double ? ((Double) key.v).intValue() : key.v;
		if (value.F())
			entries.remove(k);
		else
			entries.put(k, value);
	}

	private LuaValue get(Object key) {
		LuaValue value = entries.get(key);
		return value == null ? NIL : value;
	}

	@Override
	public LuaValue j(String key) {
		return get(key);
	}

	@Override
	public void a(String key, LuaValue value) {
		put(m(key), value);
	}

	public void b(int i, String s) {
		put(d((long) i), m(s));
	}

	public LuaValue d(int i) {
		return get(i);
	}

	/** The sequence's length: the last of 1, 2, ... that is set. */
	public int L() {
		int n = 0;
		while (entries.containsKey(n + 1))
			n++;
		return n;
	}

	/** Entries i..j joined by sep, as table.concat does. */
	public LuaValue a(LuaString sep, int i, int j) {
		StringBuilder sb = new StringBuilder();
		for (int k = i; k <= j; k++) {
			if (k > i)
				sb.append(sep.v);
			sb.append(d(k).text(k));
		}
		return m(sb.toString());
	}

	@Override
	String type() {
		return "table";
	}

	@Override
	public String toString() {
		return "table: " + Integer.toHexString(hashCode());
	}
}
