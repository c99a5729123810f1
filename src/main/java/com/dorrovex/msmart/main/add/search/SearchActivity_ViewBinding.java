/*
 * Connects SearchActivity to its layout with ButterKnife. The constructor fills the RecyclerView,
 * ExpandableListView and CountDownView fields, and routes clicks on the settings text and back
 * image to textSetting() and back(). unbind clears those fields and listeners so the activity can
 * be released.
 */
package com.dorrovex.msmart.main.add.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrovex.msmart.R;
import com.dorrovex.msmart.ui.view.CountDownView;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    private View textSettingView;
    private View imageBackView;

    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view has another type, and names the field
        // in the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expand_list, "field 'expandableListView'", ExpandableListView.class);
        target.countView = Utils.findRequiredViewAsType(source, R.id.countView, "field 'countView'", CountDownView.class);
        view = Utils.findRequiredView(source, R.id.textSetting, "method 'textSetting'");
        textSettingView = view;
        // DebouncingOnClickListener drops clicks that follow too quickly, so a fast double tap
        // does not open WIFISettingActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.textSetting();
            }
        });
        view = Utils.findRequiredView(source, R.id.imageBack, "method 'back'");
        imageBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        // Clearing target first makes a second unbind fail here rather than touch views that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.expandableListView = null;
        target.countView = null;

        textSettingView.setOnClickListener(null);
        textSettingView = null;
        imageBackView.setOnClickListener(null);
        imageBackView = null;


    }
}
