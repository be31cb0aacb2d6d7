package com.obnelia.ads;

/**
 * XORs each input byte in place with the low byte of the key characters, repeated cyclically, and
 * returns the same array. Running it twice with one key restores the input.
 */
public final class XorCipher {
    public static byte[] xor(byte[] input, String key) {
        int length = input.length;
        int keyLength = key.length();
        int j = 0;

        for (int i = 0; i < length; i++) {
            if (j >= keyLength) {
                j = 0;
            }
            input[i] ^= key.charAt(j);
            j++;
        }

        return input;
    }
}
