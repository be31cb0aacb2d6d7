package com.obnelia.ads;

/**
 * Callback contract with one method reporting login status and account fields, plus loginMi.
 */
public interface LoginCallback {
    void callback(boolean success, boolean isLoggedIn, String accountId, String authToken, String displayName, String avatarUrl);
    void loginMi();
}
