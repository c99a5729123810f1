/*
 * Connects S1Activity to its layout: the constructor looks up the name, list and status views into
 * the activity's fields and attaches click listeners that call back(), history() and setting().
 * unbind reverses this and must run only once, because it clears the target first so a second call
 * throws IllegalStateException.
 */
package com.dorrovex.msmart.device.s1;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrovex.msmart.R;

public class S1Activity_ViewBinding implements Unbinder {
  private S1Activity target;

  private View viewImageBack;

  private View viewImageHistory;

  private View viewImageSetting;

  public S1Activity_ViewBinding(final S1Activity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is missing from the inflated layout, naming the
    // field or method in the message.
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.rvS1List = Utils.findRequiredViewAsType(source, R.id.rv_s1_list, "field 'rvS1List'", RecyclerView.class);
    target.textOnlineStatus = Utils.findRequiredViewAsType(source, R.id.textOnlineStatus, "field 'textOnlineStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageBack, "method 'back'");
    viewImageBack = view;
    // A debouncing listener is used so that a burst of rapid taps on one button triggers a single
    // callback.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageHistory, "method 'history'");
    viewImageHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.history();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageSetting, "method 'setting'");
    viewImageSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setting();
      }
    });
  }

  @Override
  public void unbind() {
    S1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textName = null;
    target.rvS1List = null;
    target.textOnlineStatus = null;

    // The clicked views are kept in fields so their listeners can be detached here, dropping each
    // listener's reference to the activity.
    viewImageBack.setOnClickListener(null);
    viewImageBack = null;
    viewImageHistory.setOnClickListener(null);
    viewImageHistory = null;
    viewImageSetting.setOnClickListener(null);
    viewImageSetting = null;
  }
}
