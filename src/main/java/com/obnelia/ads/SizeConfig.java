/*
 * Holds a size table parsed from a config string and turns it into a pixel size. parseConfig
 * splits the string into entries of a key, a size and an optional percentage, and stores them
 * under a lock on the map. resolveSizePx looks up slotKey, picks either the stored size or the
 * value from ut.getClampedQuality, and converts a positive result from dp to pixels.
 */
package com.obnelia.ads;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.bytedance.adsdk.p.p.p.ut;

import java.util.Map;
import java.util.Random;

public class SizeConfig {
    public String configString;
    public final String slotKey = ut.decodeXorString(new byte[]{}, new byte[]{});
    public final Map<String, Integer[]> slotConfigs = new ArrayMap<>();

    public SizeConfig() {
        ut.decodeXorString(new byte[]{}, new byte[]{});
    }

    public void parseConfig(String str) {
        this.configString = str;
        // Clearing happens first, so an empty string leaves the map empty. A bad number throws out
        // of the loop and is swallowed, which keeps the entries parsed before it and drops the
        // rest.
        synchronized (this.slotConfigs) {
            this.slotConfigs.clear();
            try {
                if (!TextUtils.isEmpty(this.configString)) {
                    String[] entries = this.configString.split(ut.decodeXorString(new byte[]{}, new byte[]{}));
                    if (entries != null && entries.length > 0) {
                        for (String entry : entries) {
                            // Entries without the inner separator, and entries that split into a
                            // single part, are skipped.
                            if (!TextUtils.isEmpty(entry) && entry.contains(ut.decodeXorString(new byte[]{}, new byte[]{}))) {
                                String[] parts = entry.split(ut.decodeXorString(new byte[]{}, new byte[]{}));
                                if (parts != null && parts.length >= 3) {
                                    this.slotConfigs.put(parts[0], new Integer[]{Integer.valueOf(parts[1]), Integer.valueOf(parts[2])});
                                } else if (parts.length == 2) {
                                    // A two-part entry gets a percentage of 100, so its size is
                                    // always picked.
                                    this.slotConfigs.put(parts[0], new Integer[]{Integer.valueOf(parts[1]), 100});
                                }
                            }
                        }
                    }
                }
            } catch (Throwable th) {
            }
        }
    }

    // Entries are a value and a percentage chance of using it; otherwise the default is used.
    public int resolveSizePx(Context context, int i) {
        int size;
        // When the switch is off, the default is used whatever i is. A negative i is returned
        // unchanged, because only positive sizes are converted to pixels.
        if (AdSwitch.isEnabled()) {
            if (i >= 0) {
                if (this.slotConfigs.containsKey(this.slotKey)) {
                    Integer[] values = this.slotConfigs.get(this.slotKey);
                    if (values != null && values.length >= 2) {
                        size = values[0].intValue();
                        int percent = values[1].intValue();
                        // With percent 30, nextInt(100) gives 0 to 99, and the stored size wins
                        // only for draws 0 to 29. A percent of 0 or less never picks it.
                        boolean picked = percent > 0 && new Random().nextInt(100) < percent;
                        if (!picked) {
                            size = ut.getClampedQuality();
                        }
                    } else {
                        size = ut.getClampedQuality();
                    }
                } else {
                    size = ut.getClampedQuality();
                }
            } else {
                size = i;
            }
        } else {
            size = ut.getClampedQuality();
        }
        if (size > 0) {
            size = ut.dpToPxSize(size, context);
        }
        // A resulting size of 0, whether from the config or from i, is replaced by the converted
        // default.
        return size == 0 ? ut.dpToPxSize(ut.getClampedQuality(), context) : size;
    }
}
