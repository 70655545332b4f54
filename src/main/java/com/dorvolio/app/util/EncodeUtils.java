/*
 * Base64-encodes bytes as a single line, since NO_WRAP omits line breaks.
 */
package com.dorvolio.app.util;

import android.util.Base64;

/**
 * 字节编码为可传输的文本
 */
public class EncodeUtils {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
