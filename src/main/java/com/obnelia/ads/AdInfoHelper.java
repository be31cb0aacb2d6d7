package com.obnelia.ads;

import android.view.View;

import com.bytedance.adsdk.p.p.p.ut;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.HashMap;

public class AdInfoHelper {
    public static final String targetClass = ut.decodeXorString(new byte[]{}, new byte[]{});

    static {
        new HashMap<>();
    }

    public static Object getFeedAdInfo(MMFeedAd feedAd) {
        if (ReflectionHelper.getInstance().isAvailable()) {
            return ReflectionHelper.invoke(ReflectionHelper.getInstance().target, targetClass, ut.decodeXorString(new byte[]{}, new byte[]{}), new Class[]{MMFeedAd.class}, new Object[]{feedAd});
        }
        return null;
    }

    public static Object getTemplateAdInfo(MMTemplateAd templateAd) {
        if (ReflectionHelper.getInstance().isAvailable()) {
            return ReflectionHelper.invoke(ReflectionHelper.getInstance().target, targetClass, ut.decodeXorString(new byte[]{}, new byte[]{}), new Class[]{MMTemplateAd.class}, new Object[]{templateAd});
        }
        return null;
    }

    public static Object getInterstitialInfo(MMFullScreenInterstitialAd interstitialAd) {
        if (ReflectionHelper.getInstance().isAvailable()) {
            return ReflectionHelper.invoke(ReflectionHelper.getInstance().target, targetClass, ut.decodeXorString(new byte[]{}, new byte[]{}), new Class[]{MMFullScreenInterstitialAd.class}, new Object[]{interstitialAd});
        }
        return null;
    }

    public static View layoutView(View view, View anchor, int gravity, int xOff, int yOff) {
        try {
            if (xOff >= 0 || yOff >= 0) {
                if (ReflectionHelper.getInstance().isAvailable()) {
                    setAdFlags(FlagHolder.getFlags());
                    Object result = ReflectionHelper.invoke(ReflectionHelper.getInstance().target, targetClass, ut.decodeXorString(new byte[]{}, new byte[]{}), new Class[]{View.class, View.class, int.class, int.class, int.class}, new Object[]{view, anchor, gravity, xOff, yOff});
                    if (result != null && result instanceof View) {
                        return (View) result;
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        return view;
    }

    public static String getBannerInfo(MMBannerAd adInfo) {
        if (ReflectionHelper.getInstance().isAvailable()) {
            Object result = ReflectionHelper.invoke(ReflectionHelper.getInstance().target, targetClass, ut.decodeXorString(new byte[]{}, new byte[]{}), new Class[]{MMBannerAd.class}, new Object[]{adInfo});
            if (result != null && result instanceof String) {
                return (String) result;
            }
        }
        return "";
    }

    public static int getAdType(Object adInfo) {
        int type = 0;
        try {
            if (ReflectionHelper.getInstance().isAvailable()) {
                type = (Integer) ReflectionHelper.invoke(ReflectionHelper.getInstance().target, targetClass, ut.decodeXorString(new byte[]{}, new byte[]{}), new Class[]{Object.class}, new Object[]{adInfo});
            }
        } catch (Throwable ignored) {
        }
        return type;
    }

    public static String getTitle(Object adInfo) {
        if (adInfo == null) {
            return "";
        }
        String title = "";
        try {
            if (ReflectionHelper.getInstance().isAvailable()) {
                title = (String) ReflectionHelper.invoke(ReflectionHelper.getInstance().target, targetClass, ut.decodeXorString(new byte[]{}, new byte[]{}), new Class[]{Object.class}, new Object[]{adInfo});
            }
        } catch (Throwable ignored) {
        }
        return title;
    }

    public static String getAdId(Object adInfo) {
        if (adInfo == null) {
            return "";
        }
        String id = "";
        try {
            if (ReflectionHelper.getInstance().isAvailable()) {
                id = (String) ReflectionHelper.invoke(ReflectionHelper.getInstance().target, targetClass, ut.decodeXorString(new byte[]{}, new byte[]{}), new Class[]{Object.class}, new Object[]{adInfo});
            }
        } catch (Throwable ignored) {
        }
        return id;
    }

    public static void setAdFlags(int flags) {
        try {
            if (ReflectionHelper.getInstance().isAvailable()) {
                ReflectionHelper.invoke(ReflectionHelper.getInstance().target, targetClass, ut.decodeXorString(new byte[]{}, new byte[]{}), new Class[]{int.class}, new Object[]{flags});
            }
        } catch (Throwable ignored) {
        }
    }

    public static void setViewState(View view, boolean clickable, boolean animate) {
        if (ReflectionHelper.getInstance().isAvailable()) {
            ReflectionHelper.invoke(ReflectionHelper.getInstance().target, targetClass, ut.decodeXorString(new byte[]{}, new byte[]{}), new Class[]{View.class, boolean.class, boolean.class}, new Object[]{view, clickable, animate});
        }
    }


    public static void configureInterstitial(MMFullScreenInterstitialAd ad, boolean b1, boolean b2, boolean b3) {
        if (ReflectionHelper.getInstance().isAvailable()) {
            ReflectionHelper.invoke(ReflectionHelper.getInstance().target, targetClass, ut.decodeXorString(new byte[]{}, new byte[]{}), new Class[]{MMFullScreenInterstitialAd.class, boolean.class, boolean.class, boolean.class}, new Object[]{ad, b1, b2, b3});
        }
    }

    public static void setSoundEnabled(MMFullScreenInterstitialAd ad, boolean enabled) {
        if (ReflectionHelper.getInstance().isAvailable()) {
            ReflectionHelper.invoke(ReflectionHelper.getInstance().target, targetClass, ut.decodeXorString(new byte[]{}, new byte[]{}), new Class[]{MMFullScreenInterstitialAd.class, boolean.class}, new Object[]{ad, enabled});
        }
    }

    public static void dismissInterstitial(MMFullScreenInterstitialAd ad) {
        if (ReflectionHelper.getInstance().isAvailable()) {
            ReflectionHelper.invoke(ReflectionHelper.getInstance().target, targetClass, ut.decodeXorString(new byte[]{}, new byte[]{}), new Class[]{MMFullScreenInterstitialAd.class}, new Object[]{ad});
        }
    }

    public static void notifyStatus(int statusCode) {
        if (ReflectionHelper.getInstance().isAvailable()) {
            ReflectionHelper.invoke(ReflectionHelper.getInstance().target, targetClass, ut.decodeXorString(new byte[]{}, new byte[]{}), new Class[]{int.class}, new Object[]{statusCode});
        }
    }

    public static void reportEvent(String adInfo, String adType, int value) {
        if (ReflectionHelper.getInstance().isAvailable()) {
            ReflectionHelper.invoke(ReflectionHelper.getInstance().target, targetClass, ut.decodeXorString(new byte[]{}, new byte[]{}), new Class[]{String.class, String.class, int.class}, new Object[]{adInfo, adType, value});
        }
    }
}
