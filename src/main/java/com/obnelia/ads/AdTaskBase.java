/*
 * Abstract base combining BaseFeedAd with the feed ad load listener, adding no members.
 */
package com.obnelia.ads;

import com.xiaomi.ad.mediation.feedad.MMAdFeed;

public abstract class AdTaskBase extends BaseFeedAd implements MMAdFeed.FeedAdListener {
}
