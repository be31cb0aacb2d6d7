package com.obnelia.ads;

import com.bytedance.adsdk.p.p.p.ut;

import java.nio.charset.StandardCharsets;

/**
 * Base64 (no line breaks) for the values kept by ut.saveEncryptedPair / ut.decryptStoredValue.
 */
public class Base64Util {
    /** Flag NO_WRAP of ut.base64Encode / base64Decode. */
    public static final int FLAGS = 2;

    public static String encodeToString(byte[] data) {
        return new String(ut.base64Encode(data, FLAGS), StandardCharsets.US_ASCII);
    }

    public static byte[] decode(String str) {
        return ut.base64Decode(str, FLAGS);
    }

    /** Bytes read back as UTF-8 text. */
    public static String newString(byte[] data) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
