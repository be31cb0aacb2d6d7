package com.obnelia.ads;

/**
 * Encoder state for ut.base64Encode. Flags as android.util.Base64:
 * NO_PADDING 1, NO_WRAP 2, CRLF 4, URL_SAFE 8 (DEFAULT 0: padded, lines of 76 chars ended by LF).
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
        this.doPadding = (flags & 1) == 0;
        this.doNewline = (flags & 2) == 0;
        this.doCr = (flags & 4) != 0;
        if (alphabet == null) {
            alphabet = (flags & 8) == 0 ? Base64Tables.ENCODE : Base64Tables.ENCODE_WEBSAFE;
        }
        this.alphabet = alphabet;
        this.tail = new byte[2];
        this.tailLen = 0;
        this.count = doNewline ? LINE_GROUPS : -1;
    }
}
