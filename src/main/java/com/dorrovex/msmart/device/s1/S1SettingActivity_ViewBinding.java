/*
 * Connects S1SettingActivity to its layout: the constructor writes each looked-up view into the
 * activity's fields and routes clicks to its handler methods, and unbind later clears both. Views
 * that serve as both a field and a click target are fetched once with findRequiredView and then
 * cast, so the field and the listener share one object. Every view given a listener is also kept
 * in a private field that unbind uses to detach it, and the target is nulled first so a second
 * unbind throws.
 */
package com.dorrovex.msmart.device.s1;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.dorrovex.msmart.R;

public class S1SettingActivity_ViewBinding implements Unbinder {
  private S1SettingActivity target;

  private View viewImageBack;

  private View viewTextTitle;

  private View viewTextTimeSync;

  private View viewTextTimeSetting;

  private View viewTextDelete;

  private View viewLlParentName;

  private View viewTextDeviceName;

  private View viewTextParentDeviceId;

  public S1SettingActivity_ViewBinding(final S1SettingActivity target, View source) {
    this.target = target;

    View view;
    target.textDeviceType = Utils.findRequiredViewAsType(source, R.id.textDeviceType, "field 'textDeviceType'", TextView.class);
    target.textDeviceId = Utils.findRequiredViewAsType(source, R.id.textDeviceId, "field 'textDeviceId'", TextView.class);
    // textDeviceName is both a label and a button: the cast view fills the field, and the same
    // view opens the rename screen.
    view = Utils.findRequiredView(source, R.id.textDeviceName, "field 'textDeviceName' and method 'textDeviceName'");
    target.textDeviceName = Utils.castView(view, R.id.textDeviceName, "field 'textDeviceName'", TextView.class);
    viewTextDeviceName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.textDeviceName();
      }
    });
    target.llParentId = Utils.findRequiredViewAsType(source, R.id.llParentId, "field 'llParentId'", LinearLayout.class);
    // Clicks on the llParentName row itself, not on a dedicated button, open the filter-core
    // screen.
    view = Utils.findRequiredView(source, R.id.llParentName, "field 'llParentName' and method 'filterCore'");
    target.llParentName = Utils.castView(view, R.id.llParentName, "field 'llParentName'", LinearLayout.class);
    viewLlParentName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.filterCore();
      }
    });
    // The textParentDeviceId label doubles as the click target for powerOffSet.
    view = Utils.findRequiredView(source, R.id.textParentDeviceId, "field 'textParentDeviceId' and method 'powerOffSet'");
    target.textParentDeviceId = Utils.castView(view, R.id.textParentDeviceId, "field 'textParentDeviceId'", TextView.class);
    viewTextParentDeviceId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.powerOffSet();
      }
    });
    // These three are fields only, with no listener, so unbind just nulls them.
    target.textParentDeviceName = Utils.findRequiredViewAsType(source, R.id.textParentDeviceName, "field 'textParentDeviceName'", TextView.class);
    target.llTimeSet = Utils.findRequiredViewAsType(source, R.id.llTimeSet, "field 'llTimeSet'", LinearLayout.class);
    target.btnPowerOff = Utils.findRequiredViewAsType(source, R.id.btnPowerOff, "field 'btnPowerOff'", SwitchButton.class);
    // textDelete, textTimeSetting, textTimeSync and imageBack are click targets only, so no field
    // on the activity is set for them.
    view = Utils.findRequiredView(source, R.id.textDelete, "method 'textDelete'");
    viewTextDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.textDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.textTimeSetting, "method 'textTimeSetting'");
    viewTextTimeSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.textTimeSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.textTimeSync, "method 'textTimeSync'");
    viewTextTimeSync = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.textTimeSync();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageBack, "method 'back2'");
    viewImageBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back2();
      }
    });
    // textTitle gets a long-click listener that returns the activity's result, which decides
    // whether the press is consumed.
    view = Utils.findRequiredView(source, R.id.textTitle, "method 'textTitle'");
    viewTextTitle = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.textTitle();
      }
    });
  }

  @Override
  public void unbind() {
    // Reading and clearing target before anything else makes a repeated unbind fail fast instead
    // of touching views already released.
    S1SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textDeviceType = null;
    target.textDeviceId = null;
    target.textDeviceName = null;
    target.llParentId = null;
    target.llParentName = null;
    target.textParentDeviceId = null;
    target.textParentDeviceName = null;
    target.llTimeSet = null;
    target.btnPowerOff = null;

    // Listeners are detached from each stored view so the views stop holding references to the
    // activity; the remover must match the setter, hence setOnLongClickListener for the title.
    viewTextDeviceName.setOnClickListener(null);
    viewTextDeviceName = null;
    viewLlParentName.setOnClickListener(null);
    viewLlParentName = null;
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
