/*
 * Exercises the file-backed stores (PersistentCache, CountCache and the encrypted pair) and two
 * config parsers on an xhdpi configuration, where density is 2. Writes go through
 * CountCache.executor and PersistentCache.EXECUTOR, so each test calls drain() before reading
 * back. The size test flips the static AdSwitch.switchOn and puts it back in finally, because
 * other tests share it.
 */
package com.obnelia.ads;

import static org.junit.Assert.*;

import android.content.Context;
import android.util.TypedValue;

import org.robolectric.RuntimeEnvironment;

import com.bytedance.adsdk.p.p.p.ut;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;

/** The stores and the config helpers beside them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class UtilsStoresTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Queues an empty task on each store executor and blocks until it has run, so the reads that
     * follow come after the writes queued before it.
     */
    private static void drain() throws Exception {
        CountCache.executor.submit(() -> { }).get();
        PersistentCache.EXECUTOR.submit(() -> { }).get();
    }

    @Test
    public void persistentCacheAndEncryptedPair() throws Exception {
        PersistentCache cache = new PersistentCache(ctx);
        // Editor and Reader are inner classes, so both are bound to this cache instance.
        PersistentCache.Editor ed = cache.new Editor();
        ed.putString("k", "v");
        ed.commit();
        drain();
        PersistentCache.Reader rd = cache.new Reader();
        // A Reader on the same instance sees the committed value, and a key that was never stored
        // gives the default.
        assertEquals("v", rd.getString("k", "d"));
        assertEquals("d", rd.getString("missing", "d"));
        // hidden file name "" names the files dir itself: nothing reaches the disk
        assertEquals("d", new PersistentCache(ctx).new Reader().getString("k", "d"));

        // hidden charset name "" -> getBytes fails: nothing is stored, a read gives the code's null
        ut.saveEncryptedPair(ctx, "key", "value");
        drain();
        assertNull(ut.decryptStoredValue(ctx, "key"));
        // An empty key, or a null context, gives "" rather than null.
        assertEquals("", ut.decryptStoredValue(ctx, ""));
        assertEquals("", ut.decryptStoredValue(null, "key"));
    }

    @Test
    public void countCachePerDay() throws Exception {
        // hidden digest name "" -> every key hashes to "", so all keys share one counter
        CountCache day0 = new CountCache(ctx, false, false, null);
        // After one increment the file for day index 0 exists. The next constructor call is
        // expected to remove it.
        day0.increment(ctx, "x");
        drain();
        assertTrue(ctx.getFileStreamPath(day0.fileName(0)).exists());

        CountCache c = new CountCache(ctx, false, true, null); // today's file missing -> older days deleted
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), c.today);
        assertFalse(ctx.getFileStreamPath(day0.fileName(0)).exists());
        // Nothing has been counted today yet, so the count starts at 0.
        assertEquals(0, c.queryCount(ctx, "a"));
        c.increment(ctx, "a");
        c.increment(ctx, "b");
        c.increment(ctx, "");
        drain();
        // a and b both count, but the empty key adds nothing, so the shared counter reads 2. A new
        // instance with true as its first argument reads that value back from disk.
        assertEquals(2, new CountCache(ctx, true, true, null).queryCount(ctx, "a"));
        // A null context gives 0 instead of failing.
        assertEquals(0, c.queryCount(null, "a"));

        CountCache other = new CountCache(ctx, false, false, null);
        // This instance has not loaded today's file, so it reports 0 until loadCounts runs with
        // loaded cleared.
        assertEquals(0, other.queryCount(ctx, "a"));
        other.loaded = false;
        other.loadCounts(c.today); // reads the given day's file
        assertEquals(2, other.queryCount(ctx, "a"));
    }

    @Test
    public void sizeConfigAndParser() {
        // Unit 1 is dp, so 75 dp at density 2 is 150 px; this is the default size checked below.
        int px75 = (int) TypedValue.applyDimension(1, 75, ctx.getResources().getDisplayMetrics());
        assertEquals(150, px75);
        SizeConfig s = new SizeConfig();
        // With the switch off, the argument 5 is ignored and the 150 px default is returned.
        AdSwitch.switchOn = false;
        ut.percentThreshold = 75;
        assertEquals(px75, s.resolveSizePx(ctx, 5));
        AdSwitch.switchOn = true;
        try {
            // A negative argument such as -1 comes back unchanged when the switch is on.
            assertEquals(-1, s.resolveSizePx(ctx, -1));
            s.parseConfig("a,40,100");
            assertTrue("hidden separators \"\": nothing parsed", s.slotConfigs.isEmpty());
            assertEquals(px75, s.resolveSizePx(ctx, 0));
            // Entries go straight into slotConfigs under slotKey as {size in dp, percent}, which
            // skips parseConfig. At density 2, 40 dp becomes 80 px.
            s.slotConfigs.put(s.slotKey, new Integer[]{40, 100});
            assertEquals(80, s.resolveSizePx(ctx, 0)); // picked, 40 dp in px
            s.slotConfigs.put(s.slotKey, new Integer[]{40, 0});
            assertEquals(px75, s.resolveSizePx(ctx, 0)); // 0 % never picks
            s.slotConfigs.put(s.slotKey, new Integer[]{0, 100});
            assertEquals(px75, s.resolveSizePx(ctx, 0)); // size 0 -> default in px
        } finally {
            // Restored even if an assertion fails, because the switch is static.
            AdSwitch.switchOn = false;
        }

        AdConfigParser p = new AdConfigParser();
        p.parseConfig("4:a,b;5:c;6:d");
        assertTrue("hidden keys/delimiters \"\": no section is filled",
                p.quaternaryEntries.isEmpty() && p.quinaryEntries.isEmpty() && p.senaryEntries.isEmpty()
                        && p.primaryEntries.isEmpty());
        // A null config must return without throwing.
        p.parseConfig(null);
    }
}
