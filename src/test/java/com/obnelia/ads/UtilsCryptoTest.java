/*
 * Checks the encoding and cipher helpers against known values and round trips. base64Encode is
 * compared with the JDK encoders for each flag combination: bit 1 drops padding, bit 2 turns off
 * line wrapping and bit 8 selects the URL-safe alphabet, matching how the test builds its expected
 * string. XOR, RC4 and hex are checked against exact outputs. The DES, StringFog and server-URL
 * checks pin the results the helpers give with their hidden values and shared statics.
 */
package com.obnelia.ads;

import static org.junit.Assert.*;

import com.alipay.sdk.m.y.c;
import com.android.support.sdk.Gs;
import com.bytedance.adsdk.p.p.p.ut;
import com.dalrivel.shscdmx.mi.StringFog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

/** String hiding and crypto helpers (hidden keys read "" at run time). */
@RunWith(RobolectricTestRunner.class)
public class UtilsCryptoTest {

    @Test
    public void base64FlagsMatchJdk() {
        // The lengths cover empty input, each remainder mod 3, exactly 57 bytes (one full
        // 76-character line) and 100 bytes (136 characters, which wraps onto a second line).
        for (int len : new int[]{0, 1, 2, 3, 57, 100}) {
            byte[] in = new byte[len];
            for (int i = 0; i < len; i++) {
                in[i] = (byte) (i * 37 + 0xF8); // hits '+' '/' (and '-' '_' url-safe)
            }
            for (int flags : new int[]{0, 1, 2, 3, 8, 10, 11}) {
                // Flag bit 8 selects the URL-safe encoder and bit 1 removes padding, mirroring the
                // flag meanings base64Encode is expected to follow.
                Base64.Encoder enc = (flags & 8) == 0 ? Base64.getEncoder() : Base64.getUrlEncoder();
                String jdk = ((flags & 1) != 0 ? enc.withoutPadding() : enc).encodeToString(in);
                if ((flags & 2) == 0) { // lines of 76 chars, each ended by LF
                    StringBuilder sb = new StringBuilder();
                    // Every line, including the last, ends with LF. For empty input the loop never
                    // runs, so the expected output is "" with no newline.
                    for (int i = 0; i < jdk.length(); i += 76) {
                        sb.append(jdk, i, Math.min(jdk.length(), i + 76)).append('\n');
                    }
                    jdk = sb.toString();
                }
                String mine = new String(ut.base64Encode(in, flags), StandardCharsets.US_ASCII);
                assertEquals("len " + len + " flags " + flags, jdk, mine);
                // Decoding with the same flags must give back the original bytes for every length
                // and flag pair.
                assertArrayEquals(in, ut.base64Decode(mine, flags));
            }
        }
        assertEquals(0, ut.base64Decode("", 2).length);
        // With '*' and the newline skipped this decodes "abc": 26, 27 and 28 as 6-bit groups give
        // 01101001 10110111 plus two leftover zero bits, which is 0x69 0xb7.
        assertArrayEquals(new byte[]{0x69, (byte) 0xb7}, ut.base64Decode("a*b\nc", 2)); // stray chars skipped
        assertThrows(IllegalArgumentException.class, () -> ut.base64Decode("a=bc", 2)); // misplaced padding
    }

    @Test
    public void xorRc4DesHex() {
        byte[] b = "secret".getBytes();
        // xor changes b in place, which is why b differs afterwards. Applying the same key a
        // second time restores "secret" and also returns the array.
        XorCipher.xor(b, "k3y");
        assertFalse(Arrays.equals("secret".getBytes(), b));
        assertEquals("secret", new String(XorCipher.xor(b, "k3y")));
        // Each byte is XORed with the key byte at the same index: ('a'^1)^1 gives 'a' and
        // ('b'^2)^2 gives 'b'.
        assertEquals("ab", ut.decodeXorString(new byte[]{'a' ^ 1, 'b' ^ 2}, new byte[]{1, 2}));
        assertEquals("", ut.decodeXorString(new byte[]{}, new byte[]{}));

        // RC4 test vector (key "Key", "Plaintext") and the Base64 wrappers' round trip
        assertArrayEquals(ut.hexToBytes("BBF316E8D940AF0AD3"), ut.rc4Crypt("Plaintext".getBytes(), "Key"));
        // The non-ASCII text checks that the round trip keeps multi-byte characters intact.
        String enc = ut.encodeRc4Base64("hello 世界");
        assertNotEquals("hello 世界", enc);
        assertEquals("hello 世界", ut.decodeBase64Rc4(enc));
        assertEquals("", ut.encodeRc4Base64(""));
        assertEquals("", ut.decodeBase64Rc4("a=bc")); // bad Base64 is caught

        // hidden DES key "" -> DESKeySpec fails -> "" / null
        assertEquals("", ut.desEncryptToHex("abc".getBytes()));
        // A null input gives null, while "abc" gives "", so the two failure paths return different
        // values.
        assertNull(ut.desEncryptToHex(null));
        assertNull(ut.desDecrypt(new byte[8]));

        assertArrayEquals(new byte[]{10, -1}, ut.hexToBytes("0aFF"));
        assertArrayEquals(new byte[]{-17}, ut.hexToBytes("zz")); // digit -1 each: (-1 << 4) + -1
        assertEquals(0, ut.hexToBytes("").length);
    }

    @Test
    public void appServerUsesTls() {
        // Both statics are shared with other tests, so they are saved here and restored in
        // finally.
        String saved = ut.serverUrl;
        ut.serverUrl = "";
        Gs.isApp = true;
        try {
            // With the app flag set and no server URL configured, the returned address must use
            // https.
            assertTrue(ut.getServerUrl(false).startsWith("https://"));
        } finally {
            Gs.isApp = false;
            ut.serverUrl = saved;
        }
    }

    @Test
    public void stringFogAndAlipayCipher() {
        // hidden charset and key "": only the empty string survives; xor with key "" fails on any byte
        assertEquals("", StringFog.encrypt(""));
        assertEquals("", StringFog.decrypt(""));
        assertThrows(StringIndexOutOfBoundsException.class, () -> StringFog.encrypt("a"));
        assertThrows(StringIndexOutOfBoundsException.class, () -> StringFog.decrypt("YQ=="));
        // The limit falls between 49151 and 49152 characters: the longer string overflows, the
        // shorter one does not, and null counts as no overflow.
        char[] big = new char[49152];
        assertTrue(StringFog.overflow(new String(big)));
        assertFalse(StringFog.overflow(new String(big, 0, 49151)));
        assertFalse(StringFog.overflow(null));

        // hidden random-class, cipher and IV names "" -> every call is caught and gives null
        assertNull(c.a("pw", "text"));
        assertNull(c.b("pw", "00112233445566778899AABBCCDDEEFF00"));
        assertNull(c.b("pw", "zz"));
        assertNull(c.b());
        assertEquals("", c.a());
        assertEquals("1FA0", c.a(new byte[]{0x1f, (byte) 0xa0}));
    }
}
