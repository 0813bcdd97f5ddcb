/*
 * Robolectric tests check AtolWebClass's static helpers and one activity instance built through
 * the full activity lifecycle. They cover the toast text, the serial read from Build.SERIAL, the
 * version string, and the coded answers of testIntent as a matching driver activity is registered
 * or the package manager is removed.
 */
package com.r1.atolweb;

import static org.junit.Assert.assertEquals;

import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AtolWebClassTest {
    /**
     * JUnit makes a new test-class instance for each test, so every test gets a freshly set-up
     * activity.
     */
    private final AtolWebClass activity = Robolectric.buildActivity(AtolWebClass.class).setup().get();

    @Test
    public void launchedActivityShowsToast() {
        AtolWebClass.showToastMessage("Shift open", Toast.LENGTH_SHORT);
        // Runs pending main-looper tasks, so a toast shown from a queued task is recorded before
        // it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("Shift open", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportsDeviceSerial() {
        // Build.SERIAL is a static final field, so it can only be replaced through reflection.
        ReflectionHelpers.setStaticField(Build.class, "SERIAL", "ABC123");
        assertEquals("ABC123", AtolWebClass.getSerialNumber());
    }

    @Test
    public void testIntentFindsAtolDriverOnlyOnceInstalled() {
        assertEquals("1;Unresolved;", activity.testIntent());
        Launch.installAtol();
        assertEquals("0;Resolved;", activity.testIntent());
        // m_context is static; this wrapper returns a null package manager, which testIntent
        // reports as code 3.
        AtolWebClass.m_context = new ContextWrapper(null) {
            @Override
            public PackageManager getPackageManager() { return null; }
        };
        assertEquals("3;pmNull;", activity.testIntent());
    }

    @Test
    public void reportsVersion() {
        assertEquals("1802", AtolWebClass.getVersion());
    }
}
