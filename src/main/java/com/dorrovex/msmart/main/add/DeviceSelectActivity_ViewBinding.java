/*
 * Wires DeviceSelectActivity's views through ButterKnife. The constructor looks up the
 * RecyclerView and the cancel button in source and hooks the button to cancel(), and unbind
 * releases them again.
 */
package com.dorrovex.msmart.main.add;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrovex.msmart.R;

public class DeviceSelectActivity_ViewBinding implements Unbinder {
    private DeviceSelectActivity target;

    private View textCancelView;

    public DeviceSelectActivity_ViewBinding(final DeviceSelectActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no view with this id, or if its type does not match, so the
        // layout and the field must stay in step.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.textCancel, "method 'cancel'");
        textCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });
    }

    @Override
    public void unbind() {
        DeviceSelectActivity target = this.target;
        // unbind may run only once per binding; a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        textCancelView.setOnClickListener(null);
        textCancelView = null;


    }
}
