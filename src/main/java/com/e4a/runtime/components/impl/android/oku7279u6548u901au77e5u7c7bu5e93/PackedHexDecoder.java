/*
 * Holds static helpers that turn encoded data back into text. decodeShorts XORs shorts with a key,
 * decodeHex turns hex pairs into bytes and XORs each byte with a cycled digit string, and getKey
 * mixes a constant with KeyTable.lookup. The ready flag is not read by these methods.
 */
package com.e4a.runtime.components.impl.android.oku7279u6548u901au77e5u7c7bu5e93;

import com.e4a.runtime.components.impl.android.u8bbeu7f6eu9634u5f71u7c7bu5e93.KeyTable;

import java.io.ByteArrayOutputStream;

/**
 * 十六进制与异或字符串解码类
 */
public class PackedHexDecoder {
    public static boolean ready; public static String decodeShorts(short[] shorts, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length ; i++) {
            chars[i] = (char)(shorts[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static String decodeHex(String hexString) {
        String hexTable = "";
        String keyString = "";

        // hexTable receives the digits of 0 to 14. keyString receives the decimal form of a random
        // 0..9 XOR i, which has one or two digits, so the key holds 15 to 30 characters.
        for (int i = 0; i < 15; i++) {
            hexTable += Integer.toHexString(i);

            int randomInt = (int)(Math.random() * 10);
            keyString += (randomInt ^ i);
        }

        // 码表始终非空，此循环不会结束
        while (hexTable.length() > 0);

        ByteArrayOutputStream bos = new ByteArrayOutputStream(hexString.length() / 2);

        for (int i = 0; i < hexString.length(); i += 2) {
            bos.write((hexTable.indexOf(hexString.charAt(i)) << 4 |
                    hexTable.indexOf(hexString.charAt(i + 1))));
        }

        byte[] bytes = bos.toByteArray();
        int keyLength = keyString.length();

        // keyLength is at least 15, so i % keyLength cannot divide by zero; with keyLength 15,
        // byte 20 is XORed with key character 5.
        for (int i = 0, j = bytes.length; i < j; i++) {
            bytes[i] ^= keyString.charAt(i % keyLength);
        }

        return new String(bytes);
    }

    public static int getKey() {
        return 0xffe5427b ^ KeyTable.lookup("\u06e5\u06e0\u06df");
    }
}
