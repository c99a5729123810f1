/*
 * Binds DeviceSettingActivity's views with ButterKnife. The constructor looks up each id in
 * source, stores eight views on the activity's fields, and attaches five click listeners and one
 * long-click listener that call the activity's handlers. unbind nulls those fields, removes every
 * listener and drops the stored views.
 */
package com.dorrovex.msmart.device;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrovex.msmart.R;

public class DeviceSettingActivity_ViewBinding implements Unbinder {
  private DeviceSettingActivity target;

  /**
   * Each of these View fields keeps a view only so that unbind can detach its listener;
   * textDelete, textTimeSetting, imageBack and textTitle have no activity field.
   */
  private View textDeviceNameView;

  private View llParentNameView;

  private View deleteView;

  private View timeSettingView;

  private View backView;

  private View titleView;

  public DeviceSettingActivity_ViewBinding(final DeviceSettingActivity target, View source) {
    this.target = target;

    View view;
    target.textDeviceType = Utils.findRequiredViewAsType(source, R.id.textDeviceType, "field 'textDeviceType'", TextView.class);
    target.textDeviceId = Utils.findRequiredViewAsType(source, R.id.textDeviceId, "field 'textDeviceId'", TextView.class);
    // A view that is both a field and a click target is looked up once and then cast, so the same
    // instance gets the field and the listener; the description names both for error messages.
    view = Utils.findRequiredView(source, R.id.textDeviceName, "field 'textDeviceName' and method 'textDeviceName'");
    target.textDeviceName = Utils.castView(view, R.id.textDeviceName, "field 'textDeviceName'", TextView.class);
    textDeviceNameView = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly, so a fast double tap opens
    // the rename screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textDeviceName();
      }
    });
    target.llParentId = Utils.findRequiredViewAsType(source, R.id.llParentId, "field 'llParentId'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llParentName, "field 'llParentName' and method 'llParentName'");
    target.llParentName = Utils.castView(view, R.id.llParentName, "field 'llParentName'", LinearLayout.class);
    llParentNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llParentName();
      }
    });
    target.textParentDeviceId = Utils.findRequiredViewAsType(source, R.id.textParentDeviceId, "field 'textParentDeviceId'", TextView.class);
    target.textParentDeviceName = Utils.findRequiredViewAsType(source, R.id.textParentDeviceName, "field 'textParentDeviceName'", TextView.class);
    target.llTimeSet = Utils.findRequiredViewAsType(source, R.id.llTimeSet, "field 'llTimeSet'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.textDelete, "method 'textDelete'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.textTimeSetting, "method 'textTimeSetting'");
    timeSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textTimeSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageBack, "method 'back2'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back2();
      }
    });
    view =Utils.findRequiredView(source, R.id.textTitle, "method 'textTitle'");
    titleView = view;
    // The title only reacts to a long press; its handler returns true, which consumes the press so
    // no click follows.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.textTitle();
      }
    });
  }

  @Override
  public void unbind() {
    DeviceSettingActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than detach the listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the activity; its handlers must not touch them
    // after unbind.
    target.textDeviceType = null;
    target.textDeviceId = null;
    target.textDeviceName = null;
    target.llParentId = null;
    target.llParentName = null;
    target.textParentDeviceId = null;
    target.textParentDeviceName = null;
    target.llTimeSet = null;

    textDeviceNameView.setOnClickListener(null);
    textDeviceNameView = null;
    llParentNameView.setOnClickListener(null);
    llParentNameView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    timeSettingView.setOnClickListener(null);
    timeSettingView = null;
    backView.setOnClickListener(null);
    backView = null;
    titleView.setOnLongClickListener(null);
    titleView = null;
  }
}
