// Stand-in for com.alipay.sdk.m.z.a (not available here), written from its caller c.java: c(s) tells whether a
// decrypted text holds anything but blanks.
package com.alipay.sdk.m.z;

public class a {
    public static boolean c(String s) {
        return s != null && s.trim().length() > 0;
    }
}
