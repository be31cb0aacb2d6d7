/*
 * Robolectric tests of the ad entry points. record wraps a list in an AdCallback that appends each
 * result code, and AdRulesTest reuses it. utEntriesEndWithTheirCodes calls the five ut entries
 * twice: first against a local server whose config yields no slot, then with SDK and ad flags
 * cleared. Both times it expects four callbacks, each with code 3. gdtSplashPreloadFailsOrDelivers
 * checks that AdManager2.loadSplash reports an error at once when it has nothing to load, and that
 * a SplashTask hands a fetched SplashAD to its listener.
 */
package com.obnelia.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.p.p.p.ut;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.game.BallBlast.MainActivity;
import com.qq.e.ads.splash.SplashAD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stub.server.ConfigServer;

/** Library entries of ut against the loopback config server, and GDT preloading. */
@RunWith(RobolectricTestRunner.class)
public class AdEntriesTest {

    /**
     * The list is used as given; callers whose callbacks may arrive on other threads pass a
     * synchronized list.
     */
    static AdCallback record(final List<Integer> codes) {
        return new AdCallback() {
            @Override
            public void result(int result) {
                codes.add(result);
            }
        };
    }

    @Test
    public void utEntriesEndWithTheirCodes() throws Exception {
        File cfg = File.createTempFile("cfg", ".json");
        Files.writeString(cfg.toPath(), "{\"\": 1}"); // switch on; the slot list "1" holds no slot
        ConfigServer server = new ConfigServer(cfg).start();
        ut.serverUrl = server.url();
        try {
            Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();
            FullScreenAdProvider p = FullScreenAdProvider.getInstance();
            // Clearing the request times and the loading flag keeps a rate limit or an earlier
            // preload from blocking these requests.
            p.limits.lastRequestTimes.clear();
            AdProvider.getInstance().limits.lastRequestTimes.clear();
            p.loading = false;
            ut.adEnabled = true;
            assertTrue(ut.isSdkInitialized()); // MyApp's MiAdManager.initApp ran TTAdSdk.init
            List<Integer> codes = Collections.synchronizedList(new ArrayList<>());
            ut.showInterstitial(a, record(codes), "");
            ut.showRewardVideo(a, record(codes), "");
            ut.showFullScreenVideo(a, "", record(codes));
            ut.showBannerAd(a, new FrameLayout(a), record(codes), "");
            ut.loadSplashAd(a, "", record(codes));
            // loadSplashAd starts FullScreenAdProvider's preload before returning, so loading is
            // already true with no reply yet.
            assertTrue(p.loading);
            // The loop waits until four codes have arrived and the preload has ended, capped at
            // 100 rounds of 100 ms clock plus 20 ms real sleep.
            for (int i = 0; i < 100 && (codes.size() < 4 || p.loading); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            assertEquals(Arrays.asList(3, 3, 3, 3), codes);
            assertFalse("the preload ends (its callback is unused)", p.loading);
            // Only reports starting with GET are counted: five in this part, one for each entry
            // called.
            assertEquals(5, server.reports().stream().filter(r -> r.startsWith("GET")).count());

            codes.clear();
            // Clearing ut's flags together with TTAdSdk's private initSuccess field makes the SDK
            // look uninitialized.
            ut.sdkInitialized = false;
            ut.adEnabled = false;
            Field f = TTAdSdk.class.getDeclaredField("initSuccess");
            f.setAccessible(true);
            f.setBoolean(null, false);
            ut.showInterstitial(a, record(codes), "");
            ut.showRewardVideo(a, record(codes), "");
            ut.showFullScreenVideo(a, "", record(codes));
            ut.showBannerAd(a, new FrameLayout(a), record(codes), "");
            ut.loadSplashAd(a, "", record(codes));
            // Here the codes arrive without pumping the looper, and no preload starts.
            assertEquals(Arrays.asList(3, 3, 3, 3), codes);
            assertFalse(p.loading);
        } finally {
            server.stop();
        }
    }

    @Test
    public void gdtSplashPreloadFailsOrDelivers() {
        Context ctx = RuntimeEnvironment.getApplication();
        final List<Object> got = new ArrayList<>();
        SplashAd.SplashAdListener listener = new SplashAd.SplashAdListener() {
            @Override
            public void onAdLoaded(String posId, SplashAd ad) {
                got.add(posId);
                got.add(ad);
            }

            @Override
            public void onError(int code, String msg) {
                got.add(code);
                got.add(msg);
            }
        };
        AdManager2 m = AdManager2.getInstance();
        m.loadSplash(ctx, "p1:10", listener);
        // The error reaches the listener before loadSplash returns.
        assertEquals("no slot to load: the error comes at once, not at the load timeout", Arrays.asList(0, ""), got);

        got.clear();
        // Inner-class instances are made with m.new so they belong to this manager; the task
        // expects one ad from its one slot.
        AdManager2.SplashTask t = m.new SplashTask();
        t.listener = listener;
        t.slots.add(new AdSlotConfig.AdSlot("p2", 10));
        t.expectedCount = 1;
        SplashAd ad = new SplashAd();
        ad.posId = "p2";
        ad.callback = m.new SplashCallback(t);
        ad.sdkAd = new SplashAD(ctx, "p2", ad);
        ad.sdkAd.fetchAdOnly();
        // Idling the looper delivers the fetch result through SplashCallback to the task's
        // listener.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("p2", ad), got);
        assertFalse("delivered ad leaves the cache", m.splashCache.containsKey("p2"));
    }
}
