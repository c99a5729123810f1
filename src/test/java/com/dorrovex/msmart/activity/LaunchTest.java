/*
 * Starts the splash activity the way the launcher would and checks where it goes next: to the
 * login screen when no account is saved, or to the main screen after an automatic login with the
 * saved phone and password.
 */
package com.dorrovex.msmart.activity;

import android.app.Activity;
import android.content.Intent;

import com.dorrovex.msmart.Wait;
import com.dorrovex.msmart.main.MainActivity;
import com.dorrovex.msmart.util.SpUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The app started from its launcher activity, against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    static Activity launch() {
        // Saved before the activity is built, so the values are present during setup.
        SpUtil.saveValue("relay_host", "127.0.0.1");
        SpUtil.saveValue("relay_port", 15879);
        // Uses the package's own launch intent rather than a bare one, so the activity gets what
        // the launcher would send.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    static String next(Activity activity) throws Exception {
        // Waits, because the redirect may come only after a network reply.
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @After
    public void close() throws Exception {
        Wait.closeRelay();
    }

    @Test
    public void withoutSavedAccountOpensLogin() throws Exception {
        assertEquals(LoginActivity.class.getName(), next(launch()));
    }

    @Test
    public void savedAccountLogsInAndOpensMain() throws Exception {
        SpUtil.saveValue("phone_num", "13800000001");
        SpUtil.saveValue("password", "123456");
        Activity splash = launch();
        assertEquals(MainActivity.class.getName(), next(splash));
        // A successful automatic login also stores the customer innerid.
        assertEquals("cust-0001", SpUtil.getValue("innner_id"));
    }
}
