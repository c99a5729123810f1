// Stand-in for the status-bar helper, under the obfuscated name a.a.a_2 that the app calls:
// a(activity, true) makes the status bar translucent over the activity's content.
package a.a;

import android.app.Activity;
import android.view.WindowManager;

public class a_2 {

    public static void a(Activity activity, boolean hideStatusBarBackground) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
