package com.obnelia.ads;

/**
 * State shared by the Base64 coders: the output buffer and how many bytes of it are used.
 */
public abstract class Base64Coder {
    public byte[] output;
    public int outputLength;
}
