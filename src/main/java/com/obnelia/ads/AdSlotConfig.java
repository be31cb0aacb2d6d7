package com.obnelia.ads;

import android.text.TextUtils;

import com.bytedance.adsdk.p.p.p.ut;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class AdSlotConfig {
    public static class AdSlot {
        public String adUnitId;
        public int adType;
        public int showLimit = 1;
        public int cooldown = 0;
        public int delay = 0;

        public AdSlot(String adUnitId, int adType) {
            this.adUnitId = adUnitId;
            this.adType = adType;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            AdSlot adSlot = (AdSlot) o;
            return adType == adSlot.adType && showLimit == adSlot.showLimit && cooldown == adSlot.cooldown && delay == adSlot.delay && Objects.equals(adUnitId, adSlot.adUnitId);
        }

        @Override
        public int hashCode() {
            return Objects.hash(adUnitId, Integer.valueOf(adType), Integer.valueOf(showLimit), Integer.valueOf(cooldown), Integer.valueOf(delay));
        }
    }

    public String currentConfig = "";
    public final List<AdSlot> rotatingAds = new ArrayList();
    public final List<AdSlot> availableAds = new ArrayList();
    public final static List<String> knownKeys = new ArrayList();
    public final static Map<String, List<String>> groupHistory = new HashMap();

    public static String pushHistory(String config, String level) {
        String prev = config;
        try {
            if (!TextUtils.isEmpty(config) && !TextUtils.isEmpty(level)) {
                if (knownKeys.size() > 0 && knownKeys.contains(config) && groupHistory.containsKey(level)) {
                    List<String> configHistory = groupHistory.get(level);
                    if (configHistory != null && configHistory.size() > 0) {
                        configHistory.remove(config);
                        int historyLength = configHistory.size();
                        if (historyLength >= 1) {
                            String selectedPrev = configHistory.get(historyLength - 1);
                            if (!TextUtils.isEmpty(selectedPrev)) {
                                return selectedPrev;
                            }
                        }
                    }
                }
                List<String> configHistory2 = groupHistory.get(level);
                if (configHistory2 == null) {
                    configHistory2 = new ArrayList();
                }
                if (!configHistory2.contains(config)) {
                    configHistory2.add(config);
                }
                groupHistory.put(level, configHistory2);
            }
        } catch (Throwable e) {
        }
        return prev;
    }

    public void updateConfig(String config) {
        updateFromConfig(config, "");
    }

    public void updateFromConfig(String config, String level) {
        synchronized (this) {
            try {
                if (!TextUtils.isEmpty(config)) {
                    String target = pushHistory(config, level);
                    if (TextUtils.isEmpty(this.currentConfig) || !this.currentConfig.equals(target)) {
                        List<AdSlot> list = new ArrayList();
                        String[] units = target.split(ut.decodeXorString(new byte[]{},
                                new byte[]{}));
                        if (units != null && units.length > 0) {
                            for (String scheme : units) {
                                try {
                                    // Entry fields: unit id, type, then optional show limit, cooldown and delay
                                    String[] id = scheme.split(ut.decodeXorString(new byte[]{3},
                                            new byte[]{57, -28, -99, -84, -65, -31, -62, 28}));
                                    AdSlot adSlot = new AdSlot(id[0], Integer.valueOf(id[1].trim()).intValue());
                                    list.add(adSlot);
                                    if (id.length > 2) {
                                        String limit = id[2].trim();
                                        if (!TextUtils.isEmpty(limit)) {
                                            int showLimit = Integer.valueOf(limit).intValue();
                                            adSlot.showLimit = showLimit > 0 ? showLimit : 1;
                                        }
                                    }
                                    if (id.length > 3) {
                                        String cooldown = id[3].trim();
                                        if (!TextUtils.isEmpty(cooldown)) {
                                            adSlot.cooldown = Integer.valueOf(cooldown).intValue();
                                        }
                                    }
                                    if (id.length > 4) {
                                        String delay = id[4].trim();
                                        if (!TextUtils.isEmpty(delay)) {
                                            adSlot.delay = Integer.valueOf(delay).intValue();
                                        }
                                    }
                                } catch (Throwable th) {
                                }
                            }
                            if (list.size() > 0) {
                                this.currentConfig = target;
                                synchronized (this) {
                                    this.rotatingAds.clear();
                                    this.rotatingAds.addAll(list);
                                    this.availableAds.clear();
                                    this.availableAds.addAll(list);
                                }
                            }
                        }
                    }
                }
            } catch (Throwable e) {
            }
        }
    }

    public void removeByType(int... types) {
        if (types.length <= 0) {
            return;
        }
        ArrayList arrayList = new ArrayList();
        synchronized (this) {
            if (this.rotatingAds.size() > 0) {
                for (AdSlot adSlot : this.rotatingAds) {
                    boolean ok = true;
                    int result = types.length;
                    int i = 0;
                    while (true) {
                        if (i >= result) {
                            break;
                        } else if (adSlot.adType == types[i]) {
                            ok = false;
                            break;
                        } else {
                            i++;
                        }
                    }
                    if (ok) {
                        arrayList.add(adSlot);
                    }
                }
                synchronized (this) {
                    this.rotatingAds.clear();
                    this.rotatingAds.addAll(arrayList);
                    this.availableAds.clear();
                    this.availableAds.addAll(arrayList);
                }
            }
        }
    }

    // Round-robin: takes the first slot and moves it to the end
    public synchronized AdSlot nextAd() {
        try {
            if (this.rotatingAds.size() > 0) {
                AdSlot adSlot = this.rotatingAds.remove(0);
                this.rotatingAds.add(adSlot);
                return adSlot;
            }
        } catch (Throwable th) {
        }
        return null;
    }

    public synchronized List<AdSlot> getAdsByType(int type) {
        ArrayList arrayList = new ArrayList();
        if (this.availableAds.size() > 0) {
            for (AdSlot adSlot : this.availableAds) {
                if (adSlot.adType == type) {
                    arrayList.add(adSlot);
                }
            }
        }
        return arrayList;
    }

    public synchronized List<AdSlot> getAllAds() {
        ArrayList arrayList = new ArrayList();
        if (this.availableAds.size() > 0) {
            arrayList.addAll(this.availableAds);
        }
        return arrayList;
    }

    public String getCurrentConfig() {
        return this.currentConfig == null ? "" : this.currentConfig;
    }
}
