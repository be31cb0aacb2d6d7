package com.obnelia.ads;

import android.text.TextUtils;

import com.bytedance.adsdk.p.p.p.ut;

import org.json.JSONObject;

public class ConfigParseTask implements Runnable {
    public final ConfigResultCallback resultCallback;
    public final String json;

    public ConfigParseTask(ConfigResultCallback resultCallback, String json) {
        this.resultCallback = resultCallback;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject root = new JSONObject(json);
                boolean isDebug = root.optInt(ut.decodeXorString(new byte[]{}, new byte[]{}), 0) == 1;
                if (root.optInt(ut.decodeXorString(new byte[]{}, new byte[]{}), isDebug ? 1 : 0) == 1) {
                    long time = root.optLong(ut.decodeXorString(new byte[]{}, new byte[]{}), 0L);
                    if (time > 0) resultCallback.provider.eventStore.setWaitTime(time);
                    root.remove(ut.decodeXorString(new byte[]{}, new byte[]{}));
                    root.remove(ut.decodeXorString(new byte[]{}, new byte[]{}));
                    resultCallback.provider.eventStore.save(resultCallback.key, root.toString());
                } else {
                    resultCallback.provider.localConfigStore.save(resultCallback.key, json);
                }
            }
        } catch (Throwable ignored) {
        }
    }
}
