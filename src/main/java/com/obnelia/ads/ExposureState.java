package com.obnelia.ads;

import java.util.HashMap;
import java.util.Map;

/**
 * 悬浮广告的曝光计数：会话 id、当前计数键及每个键的曝光次数。
 */
public class ExposureState {
    public String sessionId;
    public String currentKey;
    public final Map<String, Integer> countMap = new HashMap<>();
    /* 曝光上限，不大于 0 表示不限 */
    public int maxCount;

    public boolean isCapped(int count) {
        return maxCount > 0 && count >= maxCount;
    }
}
