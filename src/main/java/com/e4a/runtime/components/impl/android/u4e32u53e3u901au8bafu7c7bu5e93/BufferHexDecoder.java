/*
 * Converts encoded data into strings. decodeShorts XORs shorts with a key. decodeHex collects
 * bytes from hex pairs in a ByteArrayOutputStream, XORs them with a random digit string, and
 * decodes them as text. getKey mixes a constant with KeyTable.lookup. The loaded flag is not read
 * here.
 */
package com.e4a.runtime.components.impl.android.u4e32u53e3u901au8bafu7c7bu5e93;

import com.e4a.runtime.components.impl.android.u8bbeu7f6eu9634u5f71u7c7bu5e93.KeyTable;

import java.io.ByteArrayOutputStream;

/**
 * 十六进制与异或字符串解码类
 */
public class BufferHexDecoder {
    public static boolean loaded; public static String decodeShorts(short[] shorts, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length ; i++) {
            chars[i] = (char)(shorts[offset + i] ^ key);
        }
        return new String(chars);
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

        // Uses the character code of each key digit, so '0' XORs with 48 and '9' XORs with 57.
        for (int i = 0, j = bytes.length; i < j; i++) {
            bytes[i] ^= keyString.charAt(i % keyLength);
        }

        // new String(byte[]) decodes using the platform default charset, so the same bytes may
        // yield different text on different platforms.
        return new String(bytes);
    }

    public static int getKey() {
        return 0xffe55433 ^ KeyTable.lookup("\u06e0\u06e5\u06e7");
    }
}
