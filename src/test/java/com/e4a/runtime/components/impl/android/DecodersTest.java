/*
 * Checks, for each decoder class, that decodeShorts undoes an XOR with that class's getKey value.
 * The helper encode lays the text out from index 1. Every call then passes index 1 and the text
 * length.
 */
package com.e4a.runtime.components.impl.android;

import static org.junit.Assert.assertEquals;

import com.e4a.runtime.components.impl.android.oku6edau52a8u9009u62e9u7c7bu5e93.HexXorDecoder;
import com.e4a.runtime.components.impl.android.oku7279u6548u901au77e5u7c7bu5e93.PackedHexDecoder;
import com.e4a.runtime.components.impl.android.oku7279u6548u901au77e5u7c7bu5e93.SwappedHexDecoder;
import com.e4a.runtime.components.impl.android.oku786eu8ba4u9009u62e9u6846u7c7bu5e93.TruncatedHexDecoder;
import com.e4a.runtime.components.impl.android.oku7cfbu7edfu4e0bu8f7du7c7bu5e93.TailHexDecoder;
import com.e4a.runtime.components.impl.android.u4e0bu8f7du5668u66f4u65b0u7248u7c7bu5e93.ReverseHexDecoder;
import com.e4a.runtime.components.impl.android.u4e32u53e3u901au8bafu7c7bu5e93.BufferHexDecoder;

import org.junit.Test;

public class DecodersTest {

	/**
	 * Mixes CJK characters, a space and ASCII, so the round trip must hold for chars above 0xFF as
	 * well as below.
	 */
	private static final String TEXT = "签名 test";

	/**
	 * XORs each char with key and stores it one slot later, leaving slot 0 at zero. Example with a
	 * key of 0x0F: 't' (0x74) is stored as 0x7B, and 0x7B ^ 0x0F gives 0x74 back. The short cast
	 * keeps the low 16 bits, the full width of a char.
	 */
	private static short[] encode(int key) {
		short[] shorts = new short[TEXT.length() + 1];
		for (int i = 0; i < TEXT.length(); i++) {
			shorts[i + 1] = (short) (TEXT.charAt(i) ^ key);
		}
		return shorts;
	}

	@Test
	public void decodeShortsUndoesEachClassKey() {
		// n is 7: two CJK chars, a space and four letters, each one UTF-16 unit.
		int n = TEXT.length();
		assertEquals(TEXT, HexXorDecoder.decodeShorts(encode(HexXorDecoder.getKey()), 1, n, HexXorDecoder.getKey()));
		assertEquals(TEXT, PackedHexDecoder.decodeShorts(encode(PackedHexDecoder.getKey()), 1, n, PackedHexDecoder.getKey()));
		assertEquals(TEXT, SwappedHexDecoder.decodeShorts(encode(SwappedHexDecoder.getKey()), 1, n, SwappedHexDecoder.getKey()));
		assertEquals(TEXT, TruncatedHexDecoder.decodeShorts(encode(TruncatedHexDecoder.getKey()), 1, n, TruncatedHexDecoder.getKey()));
		assertEquals(TEXT, TailHexDecoder.decodeShorts(encode(TailHexDecoder.getKey()), 1, n, TailHexDecoder.getKey()));
		assertEquals(TEXT, ReverseHexDecoder.decodeShorts(encode(ReverseHexDecoder.getKey()), 1, n, ReverseHexDecoder.getKey()));
		assertEquals(TEXT, BufferHexDecoder.decodeShorts(encode(BufferHexDecoder.getKey()), 1, n, BufferHexDecoder.getKey()));
	}
}
