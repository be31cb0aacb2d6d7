// Stand-in for the Xiaomi mediation SDK's MMBannerAd (not available here): only its type is used (as a class literal).
package com.xiaomi.ad.mediation.bannermimo;

public interface MMBannerAd {
}
