// Stand-in for the status-bar helper StatusBarCompat: translucentStatusBar(activity, true) makes the
// status bar translucent over the activity's content.
package qiu.niorgai;

import android.app.Activity;
import android.view.WindowManager;

public class StatusBarCompat {

    public static void translucentStatusBar(Activity activity, boolean hideStatusBarBackground) {
        // hideStatusBarBackground is ignored here, while the library acts on it.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
