// Stand-in for the Pangle (TT) SDK's TTAdDislike (not available here): holds the dislike (close) callback type.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
