package com.obnelia.ads;

/**
 * Base64 alphabets (RFC 4648) and their inverse tables as ut.base64Encode/base64Decode read them.
 * Decode tables: 0..63 for an alphabet character, -2 for '=', -1 for every other byte (skipped).
 */
public class Base64Tables {
    public static final byte[] ENCODE =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes();
    public static final byte[] ENCODE_WEBSAFE =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".getBytes();

    public static final int[] DECODE = inverse(ENCODE);
    public static final int[] DECODE_WEBSAFE = inverse(ENCODE_WEBSAFE);

    private static int[] inverse(byte[] alphabet) {
        int[] table = new int[256];
        java.util.Arrays.fill(table, -1);
        for (int i = 0; i < alphabet.length; i++) {
            table[alphabet[i] & 0xff] = i;
        }
        table['='] = -2;
        return table;
    }
}
