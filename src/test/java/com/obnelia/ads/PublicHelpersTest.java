/*
 * Covers several standalone helpers under Robolectric: the privacy tip overlay and its link
 * listener, device info with the open counter kept in shared preferences, the reflective service
 * lookup and the cache path. It also covers handler registration and a reader for a signing block
 * placed just before a zip's central directory. Tests set static state directly, such as
 * tip.rootLayout and the private AppStats.counted flag through reflection, so each case starts
 * from a known point. signingBlockReader builds its zips in memory and hands them to the code as
 * FileChannels over temporary files.
 */
package com.obnelia.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.adsdk.p.p.p.ut;
import com.mi.mobilead.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import ms.bz.bd.c.Pgl.pblb;
import ms.bz.bd.c.Pgl.pblc;
import ms.bz.bd.c.Pgl.pbll;
import ms.bz.bd.c.Pgl.pblm;
import ms.bz.bd.c.Pgl.pblx;

/** PrivacyTipView, DeviceAppInfo/AppStats, service loader, cache dir, ut Pgl loader + signing block. */
@RunWith(RobolectricTestRunner.class)
public class PublicHelpersTest {

    @Test
    public void privacyTipOverlay() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The child count taken before show() lets the assertion detect any view that show() adds
        // to the decor.
        int before = decor.getChildCount();
        PrivacyTipView tip = PrivacyTipView.getInstance();
        // Starts show() from no overlay, so a non-null rootLayout afterwards would mean show()
        // created one.
        tip.rootLayout = null;
        // its colours are hidden ("" is no colour): show() stops inside its catch before adding anything
        tip.show(activity, v -> { }, v -> { });
        assertEquals(before, decor.getChildCount());
        assertNull(tip.rootLayout);
        // dismiss() is checked separately from show(): a plain FrameLayout is installed as
        // rootLayout, and dismiss() must both detach it from the decor and set it to GONE.
        FrameLayout overlay = new FrameLayout(activity);
        decor.addView(overlay);
        tip.rootLayout = overlay;
        tip.dismiss();
        assertNull(overlay.getParent());
        assertEquals(View.GONE, overlay.getVisibility());
        // Passing a null view still starts WebViewActivity.
        new PrivacyLinkClickListener(activity).onClick(null);
        assertEquals(WebViewActivity.class.getName(),
                shadowOf(activity.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deviceInfoAndStats() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The private static flag is reset through reflection so that create() counts this open
        // even when an earlier call in the same JVM already set it.
        Field counted = AppStats.class.getDeclaredField("counted");
        counted.setAccessible(true);
        counted.set(null, false);
        // The stored value holds the count and the first-open time separated by a comma: "4,1000"
        // is read, the count becomes 5 and the time 1000 is kept, and "5,1000" is written back.
        app.getSharedPreferences("", 0).edit().putString("", "4,1000").commit();
        DeviceAppInfo info = DeviceAppInfo.create(app);
        assertEquals(app.getPackageName(), info.packageName);
        assertEquals("android", info.platform);
        assertEquals(5, AppStats.openCount);
        assertEquals(1000L, AppStats.firstOpenTime);
        assertEquals("5,1000", app.getSharedPreferences("", 0).getString("", null));
        assertTrue(info.toString().contains("\"packageName\":\"" + app.getPackageName() + "\""));
        // Reset again so that the next create() parses the stored value instead of skipping the
        // count.
        counted.set(null, false);
        app.getSharedPreferences("", 0).edit().putString("", "x,y").commit();
        DeviceAppInfo.create(app);
        assertEquals(1, AppStats.openCount); // unreadable figures start again
        assertNull(DeviceAppInfo.create(null).packageName); // no context: caught, defaults
        // hidden class name: no service, so no value
        assertNull(ReflectiveServiceLoader.invokeStringMethod(app, Object.class.getMethod("toString")));
        // hidden file name: the path is the files dir
        assertEquals(app.getFilesDir().getAbsolutePath() + File.separator, new CacheDirHelper().buildPath(app));
    }

    @Test
    public void registerHandlersPicksFallback() {
        // Fills pblb.handlers, keyed by int ids. The assertions pin that 65537 maps to a pblc,
        // that 196609 and 196611 share one instance, and that 131074 holds the same object as
        // pblm.oOOoOoo, which is a pbll.
        ut.registerHandlers();
        assertTrue(pblb.handlers.get(65537) instanceof pblc);
        assertSame(pblb.handlers.get(196609), pblb.handlers.get(196611));
        assertTrue(pblm.oOOoOoo instanceof pbll); // hidden dependency "" is never found
        assertSame(pblm.oOOoOoo, pblb.handlers.get(131074));
    }

    @Test
    public void signingBlockReader() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A zip with one stored entry, built in memory so its byte layout can be patched below.
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("a.txt"));
            zip.write("hello zip".getBytes(StandardCharsets.UTF_8));
        }
        byte[] z = out.toByteArray();
        // A zip with no signing block in front of its central directory gives null, not an
        // exception.
        assertNull(ut.findEndOfCentralDirectory(channel(z))); // zip without signing block
        // The end-of-central-directory record has no comment here, so it is the last 22 bytes of
        // the file. Its 4-byte central-directory offset sits at byte 16 of that record, 6 bytes
        // from the end, so cd is where the central directory starts.
        int cd = ByteBuffer.wrap(z).order(ByteOrder.LITTLE_ENDIAN).getInt(z.length - 6);
        // Block layout, 48 bytes in all: an 8-byte size of 40 that excludes itself, then one pair
        // made of an 8-byte length of 8, a 4-byte id and a 4-byte value of 42. After the pair come
        // the size 40 again and the 16-byte magic.
        ByteBuffer block = ByteBuffer.allocate(48).order(ByteOrder.LITTLE_ENDIAN);
        block.putLong(40).putLong(8).putInt(0x7109871a).putInt(42).putLong(40)
                .put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        ByteBuffer signed = ByteBuffer.allocate(z.length + 48).order(ByteOrder.LITTLE_ENDIAN);
        // The block goes in right before the central directory, and the offset in the final record
        // is raised by 48 so that it still points at the central directory.
        signed.put(z, 0, cd).put(block.array()).put(z, cd, z.length - cd).putInt(z.length + 48 - 6, cd + 48);
        // second is cd, the offset where the block now begins in the signed file, and first is
        // handed to the pair parser.
        pblx.pgla<ByteBuffer, Long> found = ut.findEndOfCentralDirectory(channel(signed.array()));
        assertEquals(cd, found.second.longValue());
        Map<Integer, ByteBuffer> pairs = ut.parseSigningBlockPairs(found.first);
        assertEquals(1, pairs.size());
        // The value buffer for the id starts right after the id, so the int at index 0 is 42.
        assertEquals(42, pairs.get(0x7109871a).getInt(0));
        try {
            // 40 zero bytes hold no end record, so reading fails with IOException instead of
            // returning null.
            ut.findEndOfCentralDirectory(channel(new byte[40]));
            fail("not a zip");
        } catch (IOException expected) {
        }
        // Sets the pair length at byte 8 of the block to 2, which is shorter than the 4-byte id,
        // so the parser must reject it with pblx.pblb.
        block.putLong(8, 2); // pair shorter than its id
        try {
            ut.parseSigningBlockPairs(block);
            fail("bad pair");
        } catch (pblx.pblb expected) {
        }
    }

    /**
     * Writes the bytes to a temporary file that is deleted on exit and opens a read channel over
     * it.
     */
    private static FileChannel channel(byte[] data) throws IOException {
        File f = File.createTempFile("blk", ".zip");
        f.deleteOnExit();
        try (FileOutputStream o = new FileOutputStream(f)) {
            o.write(data);
        }
        return FileChannel.open(f.toPath());
    }
}
