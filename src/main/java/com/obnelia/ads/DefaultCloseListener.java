package com.obnelia.ads;

import android.view.View;

import com.galmedor.feed.DragAdContainer;
import com.galmedor.feed.FeedAdView2;

/**
 * 悬浮广告关闭按钮的默认处理：关闭承载广告视图的弹窗，并把视图从父布局移除。
 */
public class DefaultCloseListener implements View.OnClickListener {
    public final View adView;

    public DefaultCloseListener(View adView) {
        this.adView = adView;
    }

    @Override
    public void onClick(View v) {
        Object listener = adView instanceof DragAdContainer ? ((DragAdContainer) adView).dragListener
                : adView instanceof FeedAdView2 ? ((FeedAdView2) adView).dragListener : null;
        if (listener instanceof ActivityPopup.DragCallback) {
            ((ActivityPopup.DragCallback) listener).popup.close();
        }
        DragAdContainer.removeFromParent(null, adView);
    }
}
