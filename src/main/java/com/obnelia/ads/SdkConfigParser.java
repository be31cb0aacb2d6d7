package com.obnelia.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.android.support.sdk.Gs;
import com.bytedance.adsdk.p.p.p.ut;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a JSON config response and applies it to an AdManager. It stores a server URL and sets a
 * status code, then refreshes the slot configuration from the chosen URL. Next it asks the slot
 * config for its next ad and shows it through AdCacheManager when that slot's type is 4. An empty
 * response, an enabled flag with no slot, and any exception are reported through sdk.reportError
 * with code 3. Every field is looked up by a decoded key.
 */
public class SdkConfigParser implements Gs.ConfigCallback {
    public final AdManager sdk;
    public final Activity activity;
    /**
     * Used when the response names no URL. If it is also empty, the slot refresh is skipped.
     */
    public final String defaultUrl;

    public SdkConfigParser(AdManager sdk, Activity activity, String fallbackUrl) {
        this.sdk = sdk;
        this.activity = activity;
        this.defaultUrl = fallbackUrl;
    }

    @Override
    public void onResult(String response) {
        // Kept for the catch block, which reports the raw response when parsing fails with a
        // JSONException.
        String response2 = response;
        try {
            if (TextUtils.isEmpty(response)) {
                sdk.reportError(activity, "", ut.decodeXorString(new byte[]{}, new byte[]{}), "", 3, ut.decodeXorString(new byte[]{}, new byte[]{}) + response);
                return;
            }

            JSONObject config = new JSONObject(response);
            // optInt yields 0 for a missing key, so an absent flag takes the disabled path below.
            int adEnabled = config.optInt(ut.decodeXorString(new byte[]{}, new byte[]{}));
            int statusCode = config.optInt(ut.decodeXorString(new byte[]{}, new byte[]{}));
            String serverUrl = config.optString(ut.decodeXorString(new byte[]{}, new byte[]{}));
            
            String adMessage = config.optString(ut.decodeXorString(new byte[]{}, new byte[]{}));
            
            AdManager.storeServerUrl(sdk, config.optString(ut.decodeXorString(new byte[]{}, new byte[]{})));

            // A non-empty value here overrides the URL read earlier, and the constructor default
            // is only the last resort. Example: url "a" with override "b" gives "b"; url "a" with
            // an empty override keeps "a"; both empty gives defaultUrl.
            String specificConfig = config.optString(ut.decodeXorString(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(specificConfig)) {
                serverUrl = specificConfig;
            }

            if (TextUtils.isEmpty(serverUrl)) {
                serverUrl = defaultUrl;
            }
            // The status code is set whether or not any URL was found.
            AdManager.setStatusCode(sdk, statusCode);
            
            if (!TextUtils.isEmpty(serverUrl)) {
                AdSlotConfig configManager = AdManager.getSlotConfig(sdk);
                String key = ut.decodeXorString(new byte[]{}, new byte[]{});
                configManager.updateFromConfig(serverUrl, key);
            }

            // Fetched again after the possible update; nextAd picks the slot to act on.
            AdSlotConfig configManager = AdManager.getSlotConfig(sdk);
            AdSlotConfig.AdSlot slotItem = configManager.nextAd();
            // A disabled flag returns quietly. Only an enabled flag with no slot is reported, with
            // adMessage as the detail.
            if (adEnabled == 0 || slotItem == null) {
                if (adEnabled == 0) {
                    return;
                }

                sdk.reportError(activity, "", ut.decodeXorString(new byte[]{}, new byte[]{}), adMessage, 3, ut.decodeXorString(new byte[]{}, new byte[]{}));
                return;
            }

            // Only slot type 4 leads to a display here; other types end without action.
            if (slotItem.adType != 4) {
                return;
            } else {
                AdCacheManager.getInstance().showAd(activity, serverUrl, null, -1L, ut.decodeXorString(new byte[]{}, new byte[]{}));
            }
        } catch (Throwable t) {
            // The detail stays empty unless ads are enabled. In that case it holds the stack
            // trace, or the raw response for JSON parse errors.
            String stackTrace = "";
            if (sdk.isAdEnabled()) {
                stackTrace = ChannelResolver.getStackTraceString(t);
                if (t instanceof JSONException) {
                    stackTrace = response2;
                }
            }
            sdk.reportError(activity, "", ut.decodeXorString(new byte[]{}, new byte[]{}), "", 3, stackTrace);
        }
    }
}
