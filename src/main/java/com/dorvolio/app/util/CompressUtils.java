/*
 * Deflates a byte array in one pass, optionally with a preset dictionary, collecting output
 * through a fixed-size buffer.
 */
package com.dorvolio.app.util;

import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;

/**
 * 数据压缩
 */
public class CompressUtils {

    /**
     * @param dictionary 预置字典，为空时不用
     * @param bufferSize 每次输出的字节数
     */
    public static byte[] compress(byte[] data, byte[] dictionary, int bufferSize) {
        Deflater deflater = new Deflater();
        if (dictionary.length > 0) {
            deflater.setDictionary(dictionary);
        }
        deflater.setInput(data);
        // finish() marks the input as complete, so the loop keeps running until all output,
        // including the stream end, is written.
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[bufferSize];
        while (!deflater.finished()) {
            // deflate returns the number of bytes written this round, which may be fewer than
            // bufferSize.
            out.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        return out.toByteArray();
    }
}
