/*
 * Abstract base holding a byte array and a separate int length.
 */
package com.obnelia.ads;

public abstract class BinaryPayload {
    public int length;
    public byte[] data;
}
