/*
 * Connects Bell137Fragment to its inflated layout. The constructor fills the eight annotated view
 * fields and attaches debounced click listeners that call the fragment's seven @OnClick handlers;
 * unbind reverses both. Three ids, llSwitch, textModeAuto and textModeManual, serve as both a
 * field and a click target, so each view is looked up once, cast into its field and given a
 * listener. An id missing from the layout, or a view of the wrong type, throws during
 * construction.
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

public class Bell137Fragment_ViewBinding implements Unbinder {
    private Bell137Fragment target;

    /**
     * Each of these holds a clicked view so that unbind can remove its listener; there is one per
     * click handler.
     */
    private View viewSwitch;
    private View viewModeAuto;
    private View viewModeManual;
    private View viewHistory;
    private View viewComfort;
    private View viewEnergy;
    private View viewSleep;

    public Bell137Fragment_ViewBinding(final Bell137Fragment target, View source) {
        this.target = target;

        View view;
        target.tempSeekbar = Utils.findRequiredViewAsType(source, R.id.tempSeekbar, "field 'tempSeekbar'", BubbleSeekBar.class);
        // The same view becomes both the llSwitch field and the switch button, so deviceSwitch
        // runs on taps on that layout.
        view = Utils.findRequiredView(source, R.id.llSwitch, "field 'llSwitch' and method 'deviceSwitch'");
        // castView throws if the view is not a LinearLayout, and the error message names the
        // field.
        target.llSwitch = Utils.castView(view, R.id.llSwitch, "field 'llSwitch'", LinearLayout.class);
        viewSwitch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deviceSwitch();
            }
        });
        target.imageSwitch = Utils.findRequiredViewAsType(source, R.id.imageSwitch, "field 'imageSwitch'", ImageView.class);
        target.textRoomTemp = Utils.findRequiredViewAsType(source, R.id.textRoomTemp, "field 'textRoomTemp'", TextView.class);
        // textSetTemp is bound as a field but has no click handler, so no listener reference is
        // kept for it.
        target.textSetTemp = Utils.findRequiredViewAsType(source, R.id.textSetTemp, "field 'textSetTemp'", TextView.class);
        view = Utils.findRequiredView(source, R.id.textModeAuto, "field 'textModeAuto' and method 'textModeAuto'");
        target.textModeAuto = Utils.castView(view, R.id.textModeAuto, "field 'textModeAuto'", TextView.class);
        viewModeAuto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.textModeAuto();
            }
        });
        view = Utils.findRequiredView(source, R.id.textModeManual, "field 'textModeManual' and method 'textModeManual'");
        target.textModeManual = Utils.castView(view, R.id.textModeManual, "field 'textModeManual'", TextView.class);
        viewModeManual = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.textModeManual();
            }
        });
        // The layout id text_hot is mapped onto the textHot field.
        target.textHot = Utils.findRequiredViewAsType(source, R.id.text_hot, "field 'textHot'", TextView.class);
        // Views bound only for a click (imageHistory2, llComfort, llEnergy, llSleep) are kept in a
        // private field and never assigned into the fragment.
        view = Utils.findRequiredView(source, R.id.imageHistory2, "method 'history'");
        viewHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.history();
            }
        });
        view = Utils.findRequiredView(source, R.id.llComfort, "method 'llComfort'");
        viewComfort = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.llComfort();
            }
        });
        view = Utils.findRequiredView(source, R.id.llEnergy, "method 'llEnergy'");
        viewEnergy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.llEnergy();
            }
        });
        view = Utils.findRequiredView(source, R.id.llSleep, "method 'llSleep'");
        viewSleep = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.llSleep();
            }
        });
    }

    @Override
    public void unbind() {
        Bell137Fragment target = this.target;
        // Calling unbind twice throws here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the fragment's view fields stay null until a new binding fills them again.
        target.tempSeekbar = null;
        target.llSwitch = null;
        target.imageSwitch = null;
        target.textRoomTemp = null;
        target.textSetTemp = null;
        target.textModeAuto = null;
        target.textModeManual = null;
        target.textHot = null;

        // The listeners are removed too, so these views stop calling into the fragment.
        viewSwitch.setOnClickListener(null);
        viewSwitch = null;
        viewModeAuto.setOnClickListener(null);
        viewModeAuto = null;
        viewModeManual.setOnClickListener(null);
        viewModeManual = null;
        viewHistory.setOnClickListener(null);
        viewHistory = null;
        viewComfort.setOnClickListener(null);
        viewComfort = null;
        viewEnergy.setOnClickListener(null);
        viewEnergy = null;
        viewSleep.setOnClickListener(null);
        viewSleep = null;
    }
}
