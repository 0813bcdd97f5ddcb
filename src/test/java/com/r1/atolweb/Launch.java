/*
 * Runs the activity once under Robolectric as a manual driver rather than an assertion test. The
 * system properties serial, atol and message choose the device serial, whether the ATOL driver
 * activity is registered, and the toast text. The answers of the AtolWebClass calls are then
 * printed, for example "testIntent: 0;Resolved;" when atol is set.
 */
package com.r1.atolweb;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Build;
import android.widget.Toast;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The start: Android launches the activity, then the native side's calls are made and answers printed. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void run() {
        // With no serial property, the current Build.SERIAL is written back unchanged; with
        // -Dserial=XYZ, getSerialNumber reports XYZ.
        ReflectionHelpers.setStaticField(Build.class, "SERIAL", System.getProperty("serial", Build.SERIAL));
        // Only whether atol is set matters, not its value; registration has to happen before
        // testIntent is called.
        if (System.getProperty("atol") != null) installAtol();
        AtolWebClass activity = Robolectric.buildActivity(AtolWebClass.class).setup().get();
        AtolWebClass.showToastMessage(System.getProperty("message", "Hello"), Toast.LENGTH_SHORT);
        ShadowLooper.idleMainLooper();
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast() + "\nserial: " + AtolWebClass.getSerialNumber()
                + "\nversion: " + AtolWebClass.getVersion() + "\ntestIntent: " + activity.testIntent());
    }

    /** Stand-in for the ATOL driver app: an activity answering its action. */
    static void installAtol() {
        ComponentName driver = new ComponentName("ru.atol.drivers10", "ru.atol.drivers10.Service");
        IntentFilter filter = new IntentFilter("ru.atol.drivers10.service.PROCESS_TASK");
        // Implicit activity intents resolve only against filters carrying the DEFAULT category, so
        // without it the driver would stay unresolved.
        filter.addCategory("android.intent.category.DEFAULT");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // The component is registered first, and the filter is then attached to that known
        // activity.
        pm.addActivityIfNotPresent(driver);
        pm.addIntentFilterForActivity(driver, filter);
    }
}
