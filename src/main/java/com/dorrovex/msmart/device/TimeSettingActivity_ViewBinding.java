/*
 * Connects TimeSettingActivity to its layout. The constructor looks up each required view in
 * source, assigns it to the matching activity field, and attaches click listeners that call the
 * activity's handler methods. Each clickable view is also kept in a field of its own so that
 * unbind can later detach its listener. unbind clears the activity's view fields and those
 * listeners, and it may run only once per binding, because a second call throws. Every listener is
 * a DebouncingOnClickListener, so a burst of taps on bound views runs at most one handler until
 * the main thread re-enables clicks.
 */
package com.dorrovex.msmart.device;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrovex.msmart.R;

public class TimeSettingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a repeated call.
     */
    private TimeSettingActivity target;

    /**
     * view to view8 hold the eight time views, view9 to view16 the eight temperature views, and
     * view17 to view19 the cycle row, save and cancel views. Each is kept only so that unbind can
     * remove its listener.
     */
    private View view;
    private View view2;
    private View view3;
    private View view4;
    private View view5;
    private View view6;
    private View view7;
    private View view8;
    private View view9;
    private View view10;
    private View view11;
    private View view12;
    private View view13;
    private View view14;
    private View view15;
    private View view16;
    private View view17;
    private View view18;
    private View view19;

    /**
     * source is the root that gets searched. Every lookup here is required, so a layout missing
     * any of these ids fails during construction instead of leaving a field null.
     */
    public TimeSettingActivity_ViewBinding(final TimeSettingActivity target, View source) {
        this.target = target;

        // The local variable shadows the field of the same name, so the explicit this.view
        // assignment is what keeps the view for unbind. The string names the field and method in
        // the error message if the id is absent.
        View view = Utils.findRequiredView(source, R.id.textTime0, "field 'textTime0' and method 'textTime0click'");
        // castView checks the found view against TextView and fails with a message naming the
        // field if the type does not match.
        target.textTime0 = Utils.castView(view, R.id.textTime0, "field 'textTime0'", TextView.class);
        this.view = view;
        // The debounce flag is shared by all such listeners. After one click runs, later clicks on
        // any of them are dropped until a message posted to the main thread re-enables them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls the handler directly, so the activity's annotated methods and fields
                // cannot be private.
                target.textTime0click();
            }
        });
        // The remaining seven time views repeat the same steps, each wired to the handler for its
        // own slot index.
        View view2 = Utils.findRequiredView(source, R.id.textTime1, "field 'textTime1' and method 'textTime1click'");
        target.textTime1 = Utils.castView(view2, R.id.textTime1, "field 'textTime1'", TextView.class);
        this.view2 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.textTime1click();
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.textTime2, "field 'textTime2' and method 'textTime2click'");
        target.textTime2 = Utils.castView(view3, R.id.textTime2, "field 'textTime2'", TextView.class);
        this.view3 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.textTime2click();
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.textTime3, "field 'textTime3' and method 'textTime3click'");
        target.textTime3 = Utils.castView(view4, R.id.textTime3, "field 'textTime3'", TextView.class);
        this.view4 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.textTime3click();
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.textTime4, "field 'textTime4' and method 'textTime4click'");
        target.textTime4 = Utils.castView(view5, R.id.textTime4, "field 'textTime4'", TextView.class);
        this.view5 = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.textTime4click();
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.textTime5, "field 'textTime5' and method 'textTime5click'");
        target.textTime5 = Utils.castView(view6, R.id.textTime5, "field 'textTime5'", TextView.class);
        this.view6 = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.textTime5click();
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.textTime6, "field 'textTime6' and method 'textTime6click'");
        target.textTime6 = Utils.castView(view7, R.id.textTime6, "field 'textTime6'", TextView.class);
        this.view7 = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.textTime6click();
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.textTime7, "field 'textTime7' and method 'textTime7click'");
        target.textTime7 = Utils.castView(view8, R.id.textTime7, "field 'textTime7'", TextView.class);
        this.view8 = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.textTime7click();
            }
        });


        // The eight temperature views follow the same pattern, each leading to showTempPicker with
        // its slot index through the activity's temperature handlers.
        View view9 = Utils.findRequiredView(source, R.id.textTemp0, "field 'textTemp0' and method 'temp0click'");
        target.textTemp0 = Utils.castView(view9, R.id.textTemp0, "field 'textTemp0'", TextView.class);
        this.view9 = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.temp0click();
            }
        });
        View view10 = Utils.findRequiredView(source, R.id.textTemp1, "field 'textTemp1' and method 'temp1click'");
        target.textTemp1 = Utils.castView(view10, R.id.textTemp1, "field 'textTemp1'", TextView.class);
        this.view10 = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.temp1click();
            }
        });
        View view11 = Utils.findRequiredView(source, R.id.textTemp2, "field 'textTemp2' and method 'temp2click'");
        target.textTemp2 = Utils.castView(view11, R.id.textTemp2, "field 'textTemp2'", TextView.class);
        this.view11 = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.temp2click();
            }
        });
        View view12 = Utils.findRequiredView(source, R.id.textTemp3, "field 'textTemp3' and method 'temp3click'");
        target.textTemp3 = Utils.castView(view12, R.id.textTemp3, "field 'textTemp3'", TextView.class);
        this.view12 = view12;
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.temp3click();
            }
        });
        View view13 = Utils.findRequiredView(source, R.id.textTemp4, "field 'textTemp4' and method 'temp4click'");
        target.textTemp4 = Utils.castView(view13, R.id.textTemp4, "field 'textTemp4'", TextView.class);
        this.view13 = view13;
        view13.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.temp4click();
            }
        });
        View view14 = Utils.findRequiredView(source, R.id.textTemp5, "field 'textTemp5' and method 'temp5click'");
        target.textTemp5 = Utils.castView(view14, R.id.textTemp5, "field 'textTemp5'", TextView.class);
        this.view14 = view14;
        view14.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.temp5click();
            }
        });
        View view15 = Utils.findRequiredView(source, R.id.textTemp6, "field 'textTemp6' and method 'temp6click'");
        target.textTemp6 = Utils.castView(view15, R.id.textTemp6, "field 'textTemp6'", TextView.class);
        this.view15 = view15;
        view15.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.temp6click();
            }
        });
        View view16 = Utils.findRequiredView(source, R.id.textTemp7, "field 'textTemp7' and method 'temp7click'");
        target.textTemp7 = Utils.castView(view16, R.id.textTemp7, "field 'textTemp7'", TextView.class);
        this.view16 = view16;
        view16.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.temp7click();
            }
        });
        // These four views take no clicks, so a single call finds and casts each one and no view
        // field keeps them here.
        target.layoutTimeWork = Utils.findRequiredViewAsType(source, R.id.layoutTimeWork, "field 'layoutTimeWork'", LinearLayout.class);
        target.layoutTimeRest = Utils.findRequiredViewAsType(source, R.id.layoutTimeRest, "field 'layoutTimeRest'", LinearLayout.class);
        target.textTimeLevelDay = Utils.findRequiredViewAsType(source, R.id.textTimeLevelDay, "field 'textTimeLevelDay'", TextView.class);
        target.textTimeLevel = Utils.findRequiredViewAsType(source, R.id.textTimeLevel, "field 'textTimeLevel'", TextView.class);
        // The cycle row, save and cancel views have no activity field; they are bound only for
        // their click handlers.
        View view17 = Utils.findRequiredView(source, R.id.llCycleSelect, "method 'cycleSelect'");
        this.view17 = view17;
        view17.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cycleSelect();
            }
        });
        // Save calls textSave, where the interval check decides whether anything is sent. The
        // debounce also keeps a double tap from starting two saves.
        View view18 = Utils.findRequiredView(source, R.id.textSave, "method 'textSave'");
        this.view18 = view18;
        view18.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.textSave();
            }
        });
        // Cancel leads to back, which finishes the activity.
        View view19 = Utils.findRequiredView(source, R.id.textCancel, "method 'back'");
        this.view19 = view19;
        view19.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });

    }

    @Override
    public void unbind() {
        // Copying to a local and nulling the field before clearing anything means a second call
        // fails the null check and throws.
        TimeSettingActivity target = this.target;
        if(target==null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields means it no longer holds these views after unbind.
        target.textTime0 = null;
        target.textTime1 = null;
        target.textTime2 = null;
        target.textTime3 = null;
        target.textTime4 = null;
        target.textTime5 = null;
        target.textTime6 = null;
        target.textTime7 = null;
        target.textTemp0 = null;
        target.textTemp1 = null;
        target.textTemp2 = null;
        target.textTemp3 = null;
        target.textTemp4 = null;
        target.textTemp5 = null;
        target.textTemp6 = null;
        target.textTemp7 = null;
        target.layoutTimeWork = null;
        target.layoutTimeRest = null;
        target.textTimeLevelDay = null;
        target.textTimeLevel = null;

        // Removing each listener breaks the link from the view to this binding and, through it, to
        // the activity. The fields then drop the views themselves. These are the fields, not the
        // constructor's locals of the same names.
        view.setOnClickListener(null);
        view = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
        view5.setOnClickListener(null);
        view5 = null;
        view6.setOnClickListener(null);
        view6 = null;
        view7.setOnClickListener(null);
        view7 = null;
        view8.setOnClickListener(null);
        view8 = null;
        view9.setOnClickListener(null);
        view9 = null;
        view10.setOnClickListener(null);
        view10 = null;
        view11.setOnClickListener(null);
        view11 = null;
        view12.setOnClickListener(null);
        view12 = null;
        view13.setOnClickListener(null);
        view13 = null;
        view14.setOnClickListener(null);
        view14 = null;
        view15.setOnClickListener(null);
        view15 = null;
        view16.setOnClickListener(null);
        view16 = null;
        view17.setOnClickListener(null);
        view17 = null;
        view18.setOnClickListener(null);
        view18 = null;
        view19.setOnClickListener(null);
        view19 = null;


    }
}
