package com.obnelia.ads;

import java.util.Map;

/**
 * 查广告缓存：缓存（以广告位 id 为键的 Map）中已有该广告位的广告时返回 true。
 */
public class AdConfigChecker {

    public static class Holder {
        public static final AdConfigChecker instance = new AdConfigChecker();
    }

    public boolean checkCache(Object cache, String positionId, int type) {
        return cache instanceof Map && ((Map<?, ?>) cache).containsKey(positionId);
    }

    /** 同 checkCache，用于第二个缓存 */
    public boolean checkSecondary(Object cache, String positionId, int type) {
        return checkCache(cache, positionId, type);
    }
}
