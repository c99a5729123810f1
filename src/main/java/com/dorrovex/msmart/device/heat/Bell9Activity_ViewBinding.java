/*
 * Connects Bell9Activity's layout to its fields and click handlers. The constructor looks up each
 * view by id in the given root, assigns seven of them to the activity's fields and attaches a
 * debouncing click listener to nine views, each calling the matching activity method. Those nine
 * views are also kept here so that unbind can detach their listeners and drop every reference,
 * leaving the activity's view fields null. unbind may run only once; a second call throws.
 */
package com.dorrovex.msmart.device.heat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrovex.msmart.R;
import com.xw.repo.BubbleSeekBar;

public class Bell9Activity_ViewBinding implements Unbinder {
    /**
     * The activity that receives the views and clicks. It becomes null after unbind, which is how
     * a repeated unbind is detected.
     */
    private Bell9Activity target;
    /**
     * This view and the other view fields below are held only so that unbind can remove their
     * listeners.
     */
    private View llSwitchView;
    private View textModeAutoView;
    private View textModeManualView;
    private View imageHistoryView;
    private View llComfortView;
    private View llEnergyView;
    private View llSleepView;
    private View imageSettingView;
    private View imageBackView;

    public Bell9Activity_ViewBinding(Bell9Activity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails with the given description if the id is missing or the view
        // is not of the requested class, so the layout must contain every id bound here.
        target.tempSeekbar = Utils.findRequiredViewAsType(source, R.id.tempSeekbar, "field 'tempSeekbar'", BubbleSeekBar.class);
        // The switch container is both a field and a click target, so it is looked up once, cast
        // for the field and kept for unbind.
        View switchView = Utils.findRequiredView(source, R.id.llSwitch, "field 'llSwitch' and method 'deviceSwitch'");
        target.llSwitch = Utils.castView(switchView, R.id.llSwitch, "field 'llSwitch'", LinearLayout.class);
        this.llSwitchView = switchView;
        // DebouncingOnClickListener ignores repeated taps that arrive before the current one has
        // been handled, so a quick double tap does not send two switch commands.
        switchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.deviceSwitch();
            }
        });
        target.imageSwitch = Utils.findRequiredViewAsType(source, R.id.imageSwitch, "field 'imageSwitch'", ImageView.class);
        target.textRoomTemp = Utils.findRequiredViewAsType(source, R.id.textRoomTemp, "field 'textRoomTemp'", TextView.class);
        target.textSetTemp = Utils.findRequiredViewAsType(source, R.id.textSetTemp, "field 'textSetTemp'", TextView.class);
        View autoView = Utils.findRequiredView(source, R.id.textModeAuto, "field 'textModeAuto' and method 'textModeAuto'");
        target.textModeAuto = Utils.castView(autoView, R.id.textModeAuto, "field 'textModeAuto'", TextView.class);
        this.textModeAutoView = autoView;
        autoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.textModeAuto();
            }
        });
        View manualView = Utils.findRequiredView(source, R.id.textModeManual, "field 'textModeManual' and method 'textModeManual'");
        target.textModeManual = Utils.castView(manualView, R.id.textModeManual, "field 'textModeManual'", TextView.class);
        this.textModeManualView = manualView;
        manualView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.textModeManual();
            }
        });
        // Views bound only for clicks have no activity field, so their description names just the
        // method.
        this.imageHistoryView = Utils.findRequiredView(source, R.id.imageHistory, "method 'history'");
        this.imageHistoryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.history();
            }
        });
        this.llComfortView = Utils.findRequiredView(source, R.id.llComfort, "method 'llComfort'");
        this.llComfortView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.llComfort();
            }
        });
        this.llEnergyView = Utils.findRequiredView(source, R.id.llEnergy, "method 'llEnergy'");
        this.llEnergyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.llEnergy();
            }
        });
        this.llSleepView = Utils.findRequiredView(source, R.id.llSleep, "method 'llSleep'");
        this.llSleepView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.llSleep();
            }
        });
        this.imageSettingView = Utils.findRequiredView(source, R.id.imageSetting, "method 'setting'");
        this.imageSettingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setting();
            }
        });
        this.imageBackView = Utils.findRequiredView(source, R.id.imageBack, "method 'back'");
        this.imageBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        // Reading target into a local first lets a second call be detected and rejected before
        // anything is cleared.
        Bell9Activity bound = this.target;
        if (bound == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            bound.tempSeekbar = null;
            bound.llSwitch = null;
            bound.imageSwitch = null;
            bound.textRoomTemp = null;
            bound.textSetTemp = null;
            bound.textModeAuto = null;
            bound.textModeManual = null;
            // Listeners are removed before the references are dropped, so the views no longer call
            // into the activity.
            this.llSwitchView.setOnClickListener(null);
            this.llSwitchView = null;
            this.textModeAutoView.setOnClickListener(null);
            this.textModeAutoView = null;
            this.textModeManualView.setOnClickListener(null);
            this.textModeManualView = null;
            this.imageHistoryView.setOnClickListener(null);
            this.imageHistoryView = null;
            this.llComfortView.setOnClickListener(null);
            this.llComfortView = null;
            this.llEnergyView.setOnClickListener(null);
            this.llEnergyView = null;
            this.llSleepView.setOnClickListener(null);
            this.llSleepView = null;
            this.imageSettingView.setOnClickListener(null);
            this.imageSettingView = null;
            this.imageBackView.setOnClickListener(null);
            this.imageBackView = null;
        }
    }
}
