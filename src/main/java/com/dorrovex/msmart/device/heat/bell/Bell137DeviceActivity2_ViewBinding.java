/*
 * Wires Bell137DeviceActivity2's views: the constructor looks up the container and indicator
 * fields by id. It also sets debounced click listeners on the back and settings images, which call
 * back() and setting(). unbind clears those fields and listeners and may run only once.
 */
package com.dorrovex.msmart.device.heat.bell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrovex.msmart.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class Bell137DeviceActivity2_ViewBinding implements Unbinder {
    private Bell137DeviceActivity2 target;

    private View imageBackView;
    private View imageSettingView;

    @UiThread
    public Bell137DeviceActivity2_ViewBinding(final Bell137DeviceActivity2 target, View source) {
        this.target = target;

        View view;
        // ButterKnife's findRequired lookups throw if the id is missing from the layout or the
        // view has another type.
        target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", FrameLayout.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
        // The clickable views are kept in fields so that unbind can remove their listeners.
        view = Utils.findRequiredView(source, R.id.imageBack, "method 'back'");
        imageBackView = view;
        // DebouncingOnClickListener drops clicks that arrive right after one has been handled, so
        // a quick double tap does not act twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.imageSetting, "method 'setting'");
        imageSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setting();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Bell137DeviceActivity2 target = this.target;
        // A second call throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fragmentContainer = null;
        target.magicIndicator = null;

        imageBackView.setOnClickListener(null);
        imageBackView = null;
        imageSettingView.setOnClickListener(null);
        imageSettingView = null;
    }
}
