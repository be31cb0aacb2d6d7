/*
 * Checks ut's screen, reflection, JSON, number and app-info helpers on an xxhdpi configuration,
 * where density is 3. Base and Child supply a private field and a private method declared only on
 * the superclass, so lookups on a Child have to walk up the class chain. The version-name static
 * is cleared before and after its check so that it does not leak into other tests.
 */
package com.obnelia.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.bytedance.adsdk.p.p.p.ut;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Screen, reflection, JSON and app-info helpers of ut. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class UtilsDeviceTest {

    /**
     * The private members here are reachable only through reflection on Base itself.
     */
    static class Base {
        private int hidden = 7;

        private int twice(int v) {
            return v * 2 + hidden;
        }
    }

    /**
     * Child declares nothing, so finding its members on a Child instance requires searching the
     * superclass.
     */
    static class Child extends Base {
    }

    @Test
    public void deviceReflectionJson() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(31, ut.dpToPxFloat(app, 10.2f)); // density 3: 30.6 rounded
        // px to dp rounds to the nearest value: 31 / 3 = 10.33 gives 10, and 32 / 3 = 10.67 gives
        // 11.
        assertEquals(10, ut.pxToDp(app, 31));
        assertEquals(11, ut.pxToDp(app, 32));

        Child child = new Child();
        assertEquals(7, ut.getFieldValue(child, "hidden")); // found on the superclass
        // twice(4) computes 4 * 2 + 7 = 15.
        assertEquals(15, ut.invokeMethod(child, "twice", new Class[]{int.class}, new Object[]{4}));
        // An unknown name or a null target gives null rather than an exception.
        assertNull(ut.getFieldValue(child, "none"));
        assertNull(ut.getFieldValue(null, "hidden"));
        assertNull(ut.invokeMethod(child, "none", new Class[0], new Object[0]));

        // A complete object or array passes, while a truncated object or an empty string fails.
        assertTrue(ut.isJson("{\"\":\"v\"}"));
        assertTrue(ut.isJson("[1,2]"));
        assertFalse(ut.isJson("{\"\":"));
        assertFalse(ut.isJson(""));
        assertEquals(42L, ut.parseLongSafely("42"));
        // Any text that does not parse as a whole number, and null, give 0.
        assertEquals(0L, ut.parseLongSafely("4x2"));
        assertEquals(0L, ut.parseLongSafely(null));

        // Cleared so that getVersionName reads the package manager's value, which Robolectric is
        // made to report as 9.8.7, and cleared again afterwards.
        ut.versionName = "";
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "9.8.7";
        assertEquals("9.8.7", ut.getVersionName(app));
        ut.versionName = "";
        assertEquals(app.getPackageName(), ut.getProcessName()); // main process
    }
}
