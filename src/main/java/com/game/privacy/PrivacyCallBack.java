package com.game.privacy;

public interface PrivacyCallBack {
    /** true: 用户同意隐私协议；false: 用户拒绝。 */
    void result(boolean agree);
}
