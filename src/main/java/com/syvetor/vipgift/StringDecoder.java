/*
 * Forwards each decode call to one shared StringCipher instance created when the class loads.
 */
package com.syvetor.vipgift;

import unnamed.StringCipher;

/**
 * 字符串解密工具类
 */
public final class StringDecoder {
    private static final StringCipher decoder = new StringCipher();

    public static String decode(byte[] key, byte[] data) {
        return decoder.decode(key, data);
    }

}
