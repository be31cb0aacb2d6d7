package com.obnelia.ads;

import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

public class AdLoadResult {

    public FrameLayout container;
    public List<MMTemplateAd> templateAds;

    public String getFirstWeight() {
        if (templateAds != null && templateAds.size() > 0) {
           return templateAds.get(0).getWeight();
        }
        return "";
    }
}
