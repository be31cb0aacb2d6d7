/*
 * Robolectric tests of the ad rules. They cover slot rotation and removal in AdSlotConfig and its
 * static key history, and the code sequences passed on by DedupResultCallback and by
 * DedupAdCallback, which delivers on the main looper. They also cover RetryAdCallback's back-off
 * kept in FlagHolder.errorBlockMillis, and config callbacks that end with code 3 when no usable
 * slot comes out. The tests fill package-visible fields directly where the config parsing gives
 * them nothing.
 */
package com.obnelia.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.gs.mi.AdCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Rules the ad jobs rest on: slot rotation, reward de-duplication, error back-off, config results. */
@RunWith(RobolectricTestRunner.class)
public class AdRulesTest {

    @Test
    public void slotRotation() {
        AdSlotConfig c = new AdSlotConfig();
        c.updateFromConfig("a:2,b:4", "");
        assertTrue("hidden delimiter \"\": no config yields slots", c.getAllAds().isEmpty());
        AdSlotConfig.AdSlot a = new AdSlotConfig.AdSlot("a", 2), b = new AdSlotConfig.AdSlot("b", 4), d = new AdSlotConfig.AdSlot("d", 5);
        // Both lists are filled by hand, since updateFromConfig produced no slots above.
        c.rotatingAds.addAll(Arrays.asList(a, b, d));
        c.availableAds.addAll(Arrays.asList(a, b, d));
        // nextAd walks the rotation in order and wraps, so four calls over a, b, d give a, b, d,
        // a.
        assertEquals(Arrays.asList(a, b, d, a), Arrays.asList(c.nextAd(), c.nextAd(), c.nextAd(), c.nextAd()));
        assertEquals(Arrays.asList(b), c.getAdsByType(4));
        // Removing types 5 and 4 drops d and b, leaving only a, which rotation then returns every
        // time.
        c.removeByType(5, 4);
        assertEquals(Arrays.asList(a), c.getAllAds());
        assertTrue(c.getAdsByType(4).isEmpty());
        assertEquals(Arrays.asList(a, a), Arrays.asList(c.nextAd(), c.nextAd()));

        // knownKeys and groupHistory are static, so the finally block clears them for later tests.
        AdSlotConfig.knownKeys.add("k");
        try {
            // On the first push the key given is returned unchanged.
            assertEquals("p", AdSlotConfig.pushHistory("p", "L"));
            assertEquals("a known key gives back the level's previous config", "p", AdSlotConfig.pushHistory("k", "L"));
        } finally {
            AdSlotConfig.knownKeys.clear();
            AdSlotConfig.groupHistory.clear();
        }
    }

    @Test
    public void rewardDedup() {
        List<Integer> out = new ArrayList<>();
        AdCallback cb = new DedupResultCallback(AdEntriesTest.record(out));
        for (int code : new int[]{1, 5, 6, 4, 2}) {
            cb.result(code);
        }
        // A sequence without a 3 passes through unchanged.
        assertEquals(Arrays.asList(1, 5, 6, 4, 2), out);
        out.clear();
        cb = new DedupResultCallback(AdEntriesTest.record(out));
        for (int code : new int[]{3, 7, 2}) {
            cb.result(code);
        }
        // After a 3, an 8 is inserted before the remaining codes, turning 3, 7, 2 into 3, 8, 7, 2.
        assertEquals(Arrays.asList(3, 8, 7, 2), out);

        out.clear();
        AdCore core = new AdCore();
        // Both callbacks share one AdCore. Their results are posted to the main looper, and the
        // second sequence gets the same 8 after its 3.
        cb = new DedupAdCallback(core, AdEntriesTest.record(out));
        for (int code : new int[]{4, 6, 2}) {
            cb.result(code);
        }
        cb = new DedupAdCallback(core, AdEntriesTest.record(out));
        for (int code : new int[]{5, 3, 2}) {
            cb.result(code);
        }
        assertTrue(out.isEmpty()); // delivered on the main looper
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(4, 6, 2, 5, 3, 8, 2), out);
    }

    @Test
    public void retryBlocksAfterMatchingError() {
        // The static block time is reset first so values from other tests do not leak in.
        FlagHolder.errorBlockMillis = 0;
        List<Integer> out = new ArrayList<>();
        RetryAdCallback cb = new RetryAdCallback(AdEntriesTest.record(out));
        cb.mErrorCode = "x";
        // An error code that does not match leaves the block time at 0.
        cb.result(3);
        assertEquals(0, FlagHolder.errorBlockMillis);
        cb.mErrorCode = ""; // the hidden error code
        cb.result(3);
        assertEquals(30000, FlagHolder.errorBlockMillis);
        // The first matching 3 sets 30000 ms and each further one adds 5000 ms; a 1 clears it to
        // 0, and every code still reaches the wrapped callback.
        cb.result(3);
        assertEquals(35000, FlagHolder.errorBlockMillis);
        cb.result(1);
        assertEquals(0, FlagHolder.errorBlockMillis);
        assertEquals(Arrays.asList(3, 3, 3, 1), out);
    }

    @Test
    public void configCallbackFailsWithoutUsableSlot() {
        FullScreenAdProvider p = new FullScreenAdProvider();
        List<Integer> out = new ArrayList<>();
        new AdConfigCallback(p, AdEntriesTest.record(out), "", null).onResult("{\"\": 1}"); // no slot
        p.slotConfig.rotatingAds.add(new AdSlotConfig.AdSlot("u", 9));
        new AdConfigCallback(p, AdEntriesTest.record(out), "", null).onResult("{\"\": 1}"); // unknown type
        new AdConfigCallback(p, AdEntriesTest.record(out), "", null).onResult(""); // no config
        new AdConfigCallback(p, AdEntriesTest.record(out), "", null).onResult("{"); // malformed
        new ConfigResponseHandler2(AdLoader.getInstance(), AdEntriesTest.record(out), null).onResult("{");
        // Results are posted to the main looper, so all five 3s appear only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(3, 3, 3, 3, 3), out);
    }
}
