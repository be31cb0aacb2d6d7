/*
 * Keeps nine string lists, one per section key, filled from a single delimited config string, with
 * one shared parser reached through a lazily loaded holder class. parseConfig makes three levels
 * of split: the config into entries, each entry into a key and a value part, and the value part
 * into items. The items then replace the contents of the list whose key matches exactly. Callers
 * read the public lists directly, so they see each parse's result in place.
 */
package com.obnelia.ads;

import android.text.TextUtils;

import com.bytedance.adsdk.p.p.p.ut;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdConfigParser {
    /**
     * Each key is matched with equals against the first piece of an entry, so matching is exact
     * and case-sensitive.
     */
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

    /**
     * The lists are final, so a parse changes their contents but never their identity, and
     * references held elsewhere stay current.
     */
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

    /**
     * The JVM initialises Holder only on the first getInstance call, and class initialisation runs
     * once, so creation is lazy and needs no explicit lock.
     */
    public static class Holder {
        public static final AdConfigParser INSTANCE = new AdConfigParser();
    }

    public static AdConfigParser getInstance() {
        return Holder.INSTANCE;
    }

    // Splits the config into entries of a section key and its values; a known key replaces that section's list
    public void parseConfig(String config) {
        // Any exception is swallowed, so the call never throws; lists already replaced before the
        // failure keep their new contents.
        try {
            if (!TextUtils.isEmpty(config)) {
                // String.split treats its argument as a regular expression and drops trailing
                // empty strings.
                String[] entries = config.split(ut.decodeXorString(new byte[]{}, new byte[]{}));
                if (entries != null && entries.length > 0) {
                    for (String entry : entries) {
                        // Empty entries, such as those left between two adjacent separators, are
                        // skipped.
                        if (!TextUtils.isEmpty(entry)) {
                            String[] keyAndValues = entry.split(ut.decodeXorString(new byte[]{}, new byte[]{}));
                            // An entry with no key separator gives one piece and is ignored; an
                            // entry with two separators gives three pieces, and only the second
                            // becomes the value part, so the third is lost.
                            if (keyAndValues != null && keyAndValues.length >= 2) {
                                String sectionKey = keyAndValues[0];
                                // A value part made only of separators splits to an empty array,
                                // which the next check turns away before any list is cleared.
                                String[] values = keyAndValues[1].split(ut.decodeXorString(new byte[]{}, new byte[]{}));
                                if (values != null && values.length > 0) {
                                    List section;
                                    // Clearing happens only once values are in hand, so an entry
                                    // without values never wipes a section, and a repeated key
                                    // means the last entry wins.
                                    if (sectionKeyPrimary.equals(sectionKey)) {
                                        primaryEntries.clear();
                                        section = primaryEntries;
                                    } else if (sectionKeySecondary.equals(sectionKey)) {
                                        secondaryEntries.clear();
                                        section = secondaryEntries;
                                    } else if (sectionKeyTertiary.equals(sectionKey)) {
                                        tertiaryEntries.clear();
                                        section = tertiaryEntries;
                                    } else if (sectionKeyQuaternary.equals(sectionKey)) {
                                        quaternaryEntries.clear();
                                        section = quaternaryEntries;
                                    } else if (sectionKeyQuinary.equals(sectionKey)) {
                                        quinaryEntries.clear();
                                        section = quinaryEntries;
                                    } else if (sectionKeySenary.equals(sectionKey)) {
                                        senaryEntries.clear();
                                        section = senaryEntries;
                                    } else if (sectionKeySeptenary.equals(sectionKey)) {
                                        septenaryEntries.clear();
                                        section = septenaryEntries;
                                    } else if (sectionKeyOctonary.equals(sectionKey)) {
                                        octonaryEntries.clear();
                                        section = octonaryEntries;
                                    } else if (sectionKeyNonary.equals(sectionKey)) {
                                        nonaryEntries.clear();
                                        section = nonaryEntries;
                                    } else {
                                        // An unknown key leaves every list untouched and moves on
                                        // to the next entry.
                                        continue;
                                    }
                                    // Items are appended in their original order; empty items
                                    // between separators are kept, because split drops only
                                    // trailing ones.
                                    section.addAll(Arrays.asList(values));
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
