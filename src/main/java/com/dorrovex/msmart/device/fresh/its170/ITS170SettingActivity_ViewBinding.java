/*
 * Connects ITS170SettingActivity's annotated fields and handlers to the views of its layout. The
 * constructor finds each view by id in source and stores it in the matching activity field. It
 * also attaches listeners that forward taps to the matching activity methods, and keeps every view
 * that has a listener so unbind can remove it. unbind reverses this once: it clears the activity's
 * fields and the listeners, and a second call throws.
 */
package com.dorrovex.msmart.device.fresh.its170;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.dorrovex.msmart.R;

public class ITS170SettingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check there is what makes a repeated unbind throw
   * IllegalStateException.
   */
  private ITS170SettingActivity target;

  /**
   * These are views that carry a listener, kept so unbind can detach it. textDeviceName,
   * llParentName and textParentDeviceId are also activity fields; the others are held only here.
   */
  private View viewTextDeviceName;

  private View viewParentName;

  private View viewTextParentDeviceId;

  private View viewTextDelete;

  private View viewTextTimeSetting;

  private View viewTextTimeSync;

  private View viewImageBack;

  private View viewTextTitle;

  /**
   * Every lookup is required: if the layout lacks any of these ids, construction throws instead of
   * leaving a null field.
   */
  public ITS170SettingActivity_ViewBinding(final ITS170SettingActivity target, View source) {
    this.target = target;

    View view;
    target.textDeviceType = Utils.findRequiredViewAsType(source, R.id.textDeviceType, "field 'textDeviceType'", TextView.class);
    target.textDeviceId = Utils.findRequiredViewAsType(source, R.id.textDeviceId, "field 'textDeviceId'", TextView.class);
    // For a view with both a field and a handler, the view is looked up once, cast for the field
    // and then reused for the listener; the description names both for the error message.
    view = Utils.findRequiredView(source, R.id.textDeviceName, "field 'textDeviceName' and method 'textDeviceName'");
    target.textDeviceName = Utils.castView(view, R.id.textDeviceName, "field 'textDeviceName'", TextView.class);
    viewTextDeviceName = view;
    // Debounced listeners drop taps that arrive before the previous one has been handled, so a
    // quick double tap does not open two screens or start two deletions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textDeviceName();
      }
    });
    target.llParentId = Utils.findRequiredViewAsType(source, R.id.llParentId, "field 'llParentId'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llParentName, "field 'llParentName' and method 'filterCore'");
    target.llParentName = Utils.castView(view, R.id.llParentName, "field 'llParentName'", LinearLayout.class);
    viewParentName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterCore();
      }
    });
    view = Utils.findRequiredView(source, R.id.textParentDeviceId, "field 'textParentDeviceId' and method 'powerOffSet'");
    target.textParentDeviceId = Utils.castView(view, R.id.textParentDeviceId, "field 'textParentDeviceId'", TextView.class);
    viewTextParentDeviceId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.powerOffSet();
      }
    });
    target.textParentDeviceName = Utils.findRequiredViewAsType(source, R.id.textParentDeviceName, "field 'textParentDeviceName'", TextView.class);
    target.llTimeSet = Utils.findRequiredViewAsType(source, R.id.llTimeSet, "field 'llTimeSet'", LinearLayout.class);
    target.btnPowerOff = Utils.findRequiredViewAsType(source, R.id.btnPowerOff, "field 'btnPowerOff'", SwitchButton.class);
    // textDelete, textTimeSetting, textTimeSync and imageBack have handlers but no activity field,
    // so only their listeners are bound.
    view = Utils.findRequiredView(source, R.id.textDelete, "method 'textDelete'");
    viewTextDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.textTimeSetting, "method 'textTimeSetting'");
    viewTextTimeSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textTimeSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.textTimeSync, "method 'textTimeSync'");
    viewTextTimeSync = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textTimeSync();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageBack, "method 'back2'");
    viewImageBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back2();
      }
    });
    view = Utils.findRequiredView(source, R.id.textTitle, "method 'textTitle'");
    viewTextTitle = view;
    // A plain long-click listener, not debounced; it returns whatever textTitle returns, and that
    // value decides whether the press is consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.textTitle();
      }
    });
  }

  @Override
  public void unbind() {
    ITS170SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled so it holds no view references after unbind; any use of
    // them afterwards sees null.
    target.textDeviceType = null;
    target.textDeviceId = null;
    target.textDeviceName = null;
    target.llParentId = null;
    target.llParentName = null;
    target.textParentDeviceId = null;
    target.textParentDeviceName = null;
    target.llTimeSet = null;
    target.btnPowerOff = null;

    // Listeners are removed before each view reference is dropped, because every anonymous
    // listener holds target and would otherwise keep the activity reachable from its view.
    viewTextDeviceName.setOnClickListener(null);
    viewTextDeviceName = null;
    viewParentName.setOnClickListener(null);
    viewParentName = null;
    viewTextParentDeviceId.setOnClickListener(null);
    viewTextParentDeviceId = null;
    viewTextDelete.setOnClickListener(null);
    viewTextDelete = null;
    viewTextTimeSetting.setOnClickListener(null);
    viewTextTimeSetting = null;
    viewTextTimeSync.setOnClickListener(null);
    viewTextTimeSync = null;
    viewImageBack.setOnClickListener(null);
    viewImageBack = null;
    viewTextTitle.setOnLongClickListener(null);
    viewTextTitle = null;
  }
}
