package com.obnelia.ads;

import android.text.TextUtils;

import com.bytedance.adsdk.p.p.p.ut;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdConfigParser {
    public static final String sectionKeyPrimary = ut.decodeXorString(new byte[]{}, new byte[]{});
    public static final String sectionKeySecondary = ut.decodeXorString(new byte[]{}, new byte[]{});
    public static final String sectionKeyTertiary = ut.decodeXorString(new byte[]{}, new byte[]{});
    public static final String sectionKeyQuaternary = ut.decodeXorString(new byte[]{}, new byte[]{});
    public static final String sectionKeyQuinary = ut.decodeXorString(new byte[]{}, new byte[]{});
    public static final String sectionKeySenary = ut.decodeXorString(new byte[]{}, new byte[]{});
    public static final String sectionKeySeptenary = ut.decodeXorString(new byte[]{}, new byte[]{});
    public static final String sectionKeyOctonary = ut.decodeXorString(new byte[]{}, new byte[]{});
    public static final String sectionKeyNonary = ut.decodeXorString(new byte[]{}, new byte[]{});

    public static final String delimiterA;
    public static final String delimiterB;
    public static final String delimiterC;
    public static final String delimiterD;
    public static final String delimiterE;

    public final List<String> primaryEntries = new ArrayList<>();
    public final List<String> secondaryEntries = new ArrayList<>();
    public final List<String> tertiaryEntries = new ArrayList<>();
    public final List<String> quaternaryEntries = new ArrayList<>();
    public final List<String> quinaryEntries = new ArrayList<>();
    public final List<String> senaryEntries = new ArrayList<>();
    public final List<String> septenaryEntries = new ArrayList<>();
    public final List<String> octonaryEntries = new ArrayList<>();
    public final List<String> nonaryEntries = new ArrayList<>();

    static {
        ut.decodeXorString(new byte[]{}, new byte[]{});
        delimiterA = ut.decodeXorString(new byte[]{}, new byte[]{});
        delimiterB = ut.decodeXorString(new byte[]{}, new byte[]{});
        delimiterC = ut.decodeXorString(new byte[]{}, new byte[]{});
        delimiterD = ut.decodeXorString(new byte[]{}, new byte[]{});
        delimiterE = ut.decodeXorString(new byte[]{}, new byte[]{});
        ut.decodeXorString(new byte[]{}, new byte[]{});
        ut.decodeXorString(new byte[]{}, new byte[]{});
        ut.decodeXorString(new byte[]{}, new byte[]{});
        ut.decodeXorString(new byte[]{}, new byte[]{});
        ut.decodeXorString(new byte[]{}, new byte[]{});
        ut.decodeXorString(new byte[]{}, new byte[]{});
        ut.decodeXorString(new byte[]{}, new byte[]{});
        ut.decodeXorString(new byte[]{}, new byte[]{});
        ut.decodeXorString(new byte[]{}, new byte[]{});
        ut.decodeXorString(new byte[]{}, new byte[]{});
        ut.decodeXorString(new byte[]{}, new byte[]{});
    }

    public static class Holder {
        public static final AdConfigParser INSTANCE = new AdConfigParser();
    }

    public static AdConfigParser getInstance() {
        return Holder.INSTANCE;
    }

    // Splits the config into entries of a section key and its values; a known key replaces that section's list
    public void parseConfig(String str) {
        try {
            if (!TextUtils.isEmpty(str)) {
                String[] split = str.split(ut.decodeXorString(new byte[]{}, new byte[]{}));
                if (split != null && split.length > 0) {
                    for (String str2 : split) {
                        if (!TextUtils.isEmpty(str2)) {
                            String[] split2 = str2.split(ut.decodeXorString(new byte[]{}, new byte[]{}));
                            if (split2 != null && split2.length >= 2) {
                                String str3 = split2[0];
                                String[] split3 = split2[1].split(ut.decodeXorString(new byte[]{}, new byte[]{}));
                                if (split3 != null && split3.length > 0) {
                                    List arrayList;
                                    if (sectionKeyPrimary.equals(str3)) {
                                        primaryEntries.clear();
                                        arrayList = primaryEntries;
                                    } else if (sectionKeySecondary.equals(str3)) {
                                        secondaryEntries.clear();
                                        arrayList = secondaryEntries;
                                    } else if (sectionKeyTertiary.equals(str3)) {
                                        tertiaryEntries.clear();
                                        arrayList = tertiaryEntries;
                                    } else if (sectionKeyQuaternary.equals(str3)) {
                                        quaternaryEntries.clear();
                                        arrayList = quaternaryEntries;
                                    } else if (sectionKeyQuinary.equals(str3)) {
                                        quinaryEntries.clear();
                                        arrayList = quinaryEntries;
                                    } else if (sectionKeySenary.equals(str3)) {
                                        senaryEntries.clear();
                                        arrayList = senaryEntries;
                                    } else if (sectionKeySeptenary.equals(str3)) {
                                        septenaryEntries.clear();
                                        arrayList = septenaryEntries;
                                    } else if (sectionKeyOctonary.equals(str3)) {
                                        octonaryEntries.clear();
                                        arrayList = octonaryEntries;
                                    } else if (sectionKeyNonary.equals(str3)) {
                                        nonaryEntries.clear();
                                        arrayList = nonaryEntries;
                                    } else {
                                        continue;
                                    }
                                    arrayList.addAll(Arrays.asList(split3));
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable th) {
        }
    }

}
