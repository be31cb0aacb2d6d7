/*
 * Converts strings to and from an encoded form. encrypt takes the string's bytes, XORs them in
 * place through XorCipher, and Base64-encodes the result without line wraps; decrypt runs the same
 * steps in reverse. overflow estimates whether the encoded text would reach 65535 characters.
 */
package com.dalrivel.shscdmx.mi;

import android.util.Base64;

import com.bytedance.adsdk.p.p.p.ut;
import com.obnelia.ads.XorCipher;

import java.io.UnsupportedEncodingException;
import java.util.Objects;

/**
 * 加密信息
 */
public final class StringFog {
    private static final XorCipher IMPL = new XorCipher();

    /**
     * If the named charset is unsupported, the catch repeats the decode and XOR and builds the
     * string with the platform default charset instead.
     */
    public static String decrypt(String data) {
        Objects.requireNonNull(IMPL);
        String result;
        try {
            byte[] bytes = ut.base64Decode(data, Base64.NO_WRAP);
            XorCipher.xor(bytes, "");
            result = new String(bytes, "");
        } catch (UnsupportedEncodingException e) {
            byte[] bytes = ut.base64Decode(data, Base64.NO_WRAP);
            XorCipher.xor(bytes, "");
            result = new String(bytes);
        }
        return result;
    }

    public static String encrypt(String data) {
        Objects.requireNonNull(IMPL);
        String result;
        try {
            byte[] bytes = data.getBytes("");
            XorCipher.xor(bytes, "");
            byte[] encoded = ut.base64Encode(bytes, Base64.NO_WRAP);
            result = new String(encoded);
        } catch (UnsupportedEncodingException e) {
            byte[] bytes = data.getBytes();
            XorCipher.xor(bytes, "");
            byte[] encoded = ut.base64Encode(bytes, Base64.NO_WRAP);
            result = new String(encoded);
        }
        return result;
    }

    public static boolean overflow(String data) {
        Objects.requireNonNull(IMPL);
        // Base64 output is about a third longer than its input, so 49152 chars gives 49152*4/3 =
        // 65536, which is flagged. A null input returns false.
        return data != null && data.length() * 4 / 3 >= 65535;
    }

}
