/*
 * Checks the update prompt when the server offers a newer version. Started from the startup check,
 * it downloads the package into the external cache and starts the installer. Started from the
 * profile tab, it downloads again but shows a failure toast and starts nothing. A second test
 * raises the installed versionCode to match, so the profile check only reports that the app is up
 * to date. updateDialog finds the prompt among the shown dialogs by skipping the one already seen
 * and any ProgressDialog.
 */
package com.dorrovex.msmart.main;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.dorrovex.msmart.R;
import com.dorrovex.msmart.Wait;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update check against the cloud stand-in's version (data.json "version" 2, the app's versionCode 1). */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    /**
     * The application whose started activities and package info the tests read and change.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void close() throws Exception {
        Run.close();
    }

    /** The update dialog shown after `before`. */
    private static AlertDialog updateDialog(Dialog before) throws Exception {
        // ProgressDialog is itself an AlertDialog, so it is excluded. before is null on the first
        // call and the earlier prompt on the second, so the old prompt cannot match again.
        Wait.until(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新版本", shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    @Test
    public void newerVersionIsDownloadedAndInstalledOnStartButNotFromProfileUnsigned() throws Exception {
        MainActivity main = Run.main("13800000001");
        AlertDialog update = updateDialog(null);
        Run.click(update.getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming starts the download; the test goes on once an activity start is queued on the
        // application.
        Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The package is handed over as a file-provider content URI, not as a file path.
        assertEquals("content://com.dorrovex.msmart.fileprovider/apk/msmart.apk", install.getData().toString());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(main.getExternalCacheDir(), "msmart.apk").length() > 0);
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The dialog shown right after the prompt is the download progress, which must be closed
        // by the end.
        Dialog progress = shown.get(shown.indexOf(update) + 1);
        assertTrue(progress instanceof ProgressDialog && !progress.isShowing());

        // 我的页：同样下载，但安装包的签名与本应用不符，不安装
        Run.click(main.findViewById(R.id.rb_main_profile));
        Run.click(main.findViewById(R.id.textUpdate));
        Run.click(updateDialog(update).getButton(DialogInterface.BUTTON_POSITIVE));
        Wait.until(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        // The first install intent was already taken, so null means the profile download started
        // no install.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void profileSaysLatestWhenNotNewer() throws Exception {
        // Sets the installed versionCode to 2, the same as the server's, so the offered version is
        // not newer.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        MainActivity main = Run.main("13800000001");
        Run.click(main.findViewById(R.id.rb_main_profile));
        Run.click(main.findViewById(R.id.textUpdate));
        Wait.until(() -> "当前是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // Only ProgressDialogs were shown, so no update prompt appeared.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertTrue(d instanceof ProgressDialog);
        }
    }
}
