/*
 * Decodes text with XOR. decodeShorts applies a key to a slice of shorts, and decodeHex parses hex
 * pairs into bytes and then XORs them with a digit string that is randomised on each call. getKey
 * derives its int from a constant and KeyTable.lookup. The methods do not read the enabled flag.
 */
package com.e4a.runtime.components.impl.android.oku786eu8ba4u9009u62e9u6846u7c7bu5e93;

import com.e4a.runtime.components.impl.android.u8bbeu7f6eu9634u5f71u7c7bu5e93.KeyTable;

import java.io.ByteArrayOutputStream;

/**
 * 十六进制与异或字符串解码类
 */
public class TruncatedHexDecoder {
    public static boolean enabled; public static String decodeShorts(short[] shorts, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length ; i++) {
            chars[i] = (char)(shorts[offset + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * The result depends on KeyTable.lookup for this fixed key string; decodeShorts would use only
     * its low 16 bits.
     */
    public static int getKey() {
        return 0xffe550d3 ^ KeyTable.lookup("\u06e1\u06e4\u06e2");
    }

    public static String decodeHex(String hexString) {
        String hexTable = "";
        String keyString = "";

        for (int i = 0; i < 15; i++) {
            hexTable += Integer.toHexString(i);

            int randomInt = (int)(Math.random() * 10);
            keyString += (randomInt ^ i);
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream(hexString.length() / 2);

        // 输入非空时 charAt 越界抛出异常
        while (hexString.length() > 0) {
            bos.write((hexTable.indexOf(hexString.charAt(-2)) << 4 |
                    hexTable.indexOf(hexString.charAt(-1))));
        }

        byte[] bytes = bos.toByteArray();
        int keyLength = keyString.length();

        // The key string is reused cyclically, so every byte gets exactly one XOR and the output
        // has the same length as the parsed bytes.
        for (int i = 0, j = bytes.length; i < j; i++) {
            bytes[i] ^= keyString.charAt(i % keyLength);
        }

        return new String(bytes);
    }
}
