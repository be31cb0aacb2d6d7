/*
 * Gives every overridden feed-ad video callback an empty body, so this can be supplied wherever a
 * video listener is required while all playback events are dropped.
 */
package com.obnelia.ads;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public class NoOpFeedAdVideoListener implements MMFeedAd.FeedAdVideoListener {
    @Override
    public void onVideoStart() {
        // 视频开始播放
    }

    @Override
    public void onVideoPause() {
        // 视频暂停
    }

    @Override
    public void onVideoResume() {
        // 视频恢复播放
    }

    /**
     * Duration and progress values are discarded. Nothing is stored, so one instance can be
     * shared.
     */
    @Override
    public void onVideoLoaded(int duration) {
        // 视频加载完成
    }

    @Override
    public void onProgressUpdate(long current, long total) {
        // 视频播放进度更新
    }

    @Override
    public void onVideoCompleted() {
        // 视频播放完成
    }

    @Override
    public void onVideoError(MMAdError error) {
        // 视频播放错误
    }

    @Override
    public void onVolumeChanged(boolean isMuted) {
        // 音量变化
    }
}
