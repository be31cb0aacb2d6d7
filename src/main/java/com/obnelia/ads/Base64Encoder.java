package com.obnelia.ads;

import android.util.Base64;

/**
 * Encoder state for ut.base64Encode. Flags as android.util.Base64:
 * NO_PADDING, NO_WRAP, CRLF, URL_SAFE (DEFAULT: padded, lines of 76 chars ended by LF).
 */
public class Base64Encoder extends Base64Coder {
    /** Groups of 4 output characters per line (19 * 4 = 76). */
    public static final int LINE_GROUPS = 19;

    public final boolean doPadding;
    public final boolean doNewline;
    public final boolean doCr;
    public final byte[] alphabet;
    /** Input bytes left over from an earlier call (at most 2). */
    public final byte[] tail;
    public int tailLen;
    /** Groups left before the next line break; -1 when not wrapping. */
    public int count;

    /**
     * @param flags    Base64 flags
     * @param output   output buffer, or null to let the caller assign one
     * @param alphabet alphabet to use, or null for the one the flags select
     */
    public Base64Encoder(int flags, byte[] output, byte[] alphabet) {
        this.output = output;
        this.doPadding = (flags & Base64.NO_PADDING) == 0;
        this.doNewline = (flags & Base64.NO_WRAP) == 0;
        this.doCr = (flags & Base64.CRLF) != 0;
        if (alphabet == null) {
            alphabet = (flags & Base64.URL_SAFE) == 0 ? Base64Tables.ENCODE : Base64Tables.ENCODE_WEBSAFE;
        }
        this.alphabet = alphabet;
        this.tail = new byte[2];
        this.tailLen = 0;
        this.count = doNewline ? LINE_GROUPS : -1;
    }
}
