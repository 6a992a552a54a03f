/*
 * Derives a name's key from String.hashCode, so equal names always give equal keys.
 */
package com.e4a.runtime.components.impl.android.u8bbeu7f6eu9634u5f71u7c7bu5e93;

/**
 * 解码类的密钥表：每个名称对应一个固定的密钥
 */
public class KeyTable {
    public static int lookup(String name) {
        return name.hashCode();
    }
}
