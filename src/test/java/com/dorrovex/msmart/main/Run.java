/*
 * Helper shared by the main-package tests. It stores an account and relay settings, starts the
 * splash screen and follows the activity it starts to MainActivity. Later screens are opened the
 * same way, and every ActivityController is recorded so that close() can destroy them. Clicks and
 * RecyclerView taps go through real view calls and touch events, and each is followed by idling
 * the main looper, so posted work runs before the test reads the result.
 */
package com.dorrovex.msmart.main;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewConfiguration;

import com.dorrovex.msmart.R;
import com.dorrovex.msmart.Wait;
import com.dorrovex.msmart.activity.SplashActivity;
import com.dorrovex.msmart.util.SpUtil;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** Runs the app as a user does: the splash logs the saved account in and opens MainActivity. */
final class Run {
    /**
     * Controllers in opening order; close() destroys them newest first and empties the list.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    static MainActivity main(String phone) throws Exception {
        SpUtil.saveValue("phone_num", phone);
        SpUtil.saveValue("password", "123456");
        SpUtil.saveValue("relay_host", "127.0.0.1");
        SpUtil.saveValue("relay_port", 15879);
        SpUtil.saveValue("lan_host", "127.0.0.1");
        // Relies on the splash screen to log in with the saved phone and password and then start
        // MainActivity.
        MainActivity main = next(open(Robolectric.buildActivity(SplashActivity.class)), MainActivity.class);
        // 首页的广告已显示
        ViewGroup banner = main.findViewById(R.id.banner);
        // Returns only once the banner has a child, which shows that the home screen has loaded.
        Wait.until(() -> banner.getChildCount() > 0);
        return main;
    }

    static <T extends Activity> T open(ActivityController<T> controller) {
        opened.add(controller);
        // setup() takes the activity through create, start and resume before it is returned.
        return controller.setup().get();
    }

    /** Destroys what the test opened (MainActivity's navigator and EventBus registrations go with it). */
    static void close() throws Exception {
        Wait.closeRelay();
        // Newest first, so each screen is destroyed before the one that opened it.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).destroy();
        }
        opened.clear();
    }

    /** The activity `from` starts next, created as Android would create it. */
    static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // peek leaves the intent queued; getNextStartedActivity then takes it, so the same start
        // is never followed twice.
        Wait.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        return open(Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()));
    }

    static void click(View v) {
        v.performClick();
        // Runs what the click posted to the main thread before the caller checks the result.
        ShadowLooper.idleMainLooper();
    }

    static void tap(RecyclerView list, int position) {
        touch(list, position, 0, false);
    }

    /** A tap on the child view `childId` of row `position`. */
    static void tap(RecyclerView list, int position, int childId) {
        touch(list, position, childId, false);
    }

    static void longPress(RecyclerView list, int position) {
        touch(list, position, 0, true);
    }

    private static void touch(RecyclerView list, int position, int childId, boolean longPress) {
        // position must exist in the adapter; scrolling and idling lay out its row so that
        // findViewByPosition returns it.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        View row = list.getLayoutManager().findViewByPosition(position);
        // childId 0 means the touch goes to the whole row.
        View target = childId == 0 ? row : row.findViewById(childId);
        Rect r = new Rect();
        target.getDrawingRect(r);
        // The target's bounds in the list's coordinates; their centre receives the touch.
        list.offsetDescendantRectToMyCoords(target, r);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0));
        if (longPress) {
            // No ACTION_UP is sent: moving the clock past the long-press timeout plus 100 ms lets
            // the long press fire.
            ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        } else {
            // An up event 50 ms after the down makes a tap.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0));
        }
        ShadowLooper.idleMainLooper();
    }
}
