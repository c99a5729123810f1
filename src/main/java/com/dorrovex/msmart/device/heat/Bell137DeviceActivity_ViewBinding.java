/*
 * Connects Bell137DeviceActivity to its layout: it fills the two annotated view fields, routes
 * taps on the back and settings images to back() and setting(), and undoes all of this in unbind.
 * Each lookup throws if the id is absent or the view has the wrong type. The click listeners are
 * debounced, so rapid repeated taps run a handler once.
 */
package com.dorrovex.msmart.device.heat;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrovex.msmart.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class Bell137DeviceActivity_ViewBinding implements Unbinder {
    private Bell137DeviceActivity target;

    /**
     * These are kept only so unbind can remove the listeners set in the constructor.
     */
    private View viewBack;
    private View viewSetting;

    public Bell137DeviceActivity_ViewBinding(final Bell137DeviceActivity target, View source) {
        this.target = target;

        View view;
        target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", FrameLayout.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
        view = Utils.findRequiredView(source, R.id.imageBack, "method 'back'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.imageSetting, "method 'setting'");
        viewSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setting();
            }
        });
    }

    @Override
    public void unbind() {
        Bell137DeviceActivity target = this.target;
        // A second call to unbind fails here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fragmentContainer = null;
        target.magicIndicator = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSetting.setOnClickListener(null);
        viewSetting = null;
    }
}
