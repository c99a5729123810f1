/*
 * Binds the views of a Bell137Fragment2 layout to the fragment's fields and sends their clicks to
 * its handler methods. The constructor finds each view in source and assigns the typed ones to
 * target. For each clickable view it attaches a debouncing listener that calls the matching target
 * method and keeps the view in this object's own fields. unbind may run only once after the
 * constructor: it nulls target's view fields, removes each listener and drops the kept views.
 */
package com.dorrovex.msmart.device.heat.bell;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrovex.msmart.R;
import com.xw.repo.BubbleSeekBar;

public class Bell137Fragment2_ViewBinding implements Unbinder {
  /**
   * This becomes null in unbind, and a null value marks the bindings as cleared.
   */
  private Bell137Fragment2 target;

  /**
   * Each *View field keeps a clickable view only so unbind can detach its listener; some of them,
   * such as imageHistory2View, have no matching field on target.
   */
  private View llSwitchView;

  private View textModeAutoView;

  private View textModeManualView;

  private View imageHistory2View;

  private View llComfortView;

  private View llEnergyView;

  private View llSleepView;

  public Bell137Fragment2_ViewBinding(final Bell137Fragment2 target, View source) {
    this.target = target;

    View view;
    // The required-view lookup throws IllegalStateException, naming the quoted field, when the id
    // is missing or has another type, so a layout mismatch fails here rather than later.
    target.textOnline = Utils.findRequiredViewAsType(source, R.id.text_online, "field 'textOnline'", TextView.class);
    target.tempSeekbar = Utils.findRequiredViewAsType(source, R.id.tempSeekbar, "field 'tempSeekbar'", BubbleSeekBar.class);
    // One lookup serves both the llSwitch field and the deviceSwitch click handler, which is why
    // the description names both.
    view = Utils.findRequiredView(source, R.id.llSwitch, "field 'llSwitch' and method 'deviceSwitch'");
    target.llSwitch = Utils.castView(view, R.id.llSwitch, "field 'llSwitch'", LinearLayout.class);
    llSwitchView = view;
    // A debouncing listener ignores clicks that arrive before an earlier debounced click has been
    // reset on the next main-loop pass, so a rapid double tap calls deviceSwitch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deviceSwitch();
      }
    });
    target.imageSwitch = Utils.findRequiredViewAsType(source, R.id.imageSwitch, "field 'imageSwitch'", ImageView.class);
    target.textRoomTemp = Utils.findRequiredViewAsType(source, R.id.textRoomTemp, "field 'textRoomTemp'", TextView.class);
    target.textSetTemp = Utils.findRequiredViewAsType(source, R.id.textSetTemp, "field 'textSetTemp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textModeAuto, "field 'textModeAuto' and method 'textModeAuto'");
    target.textModeAuto = Utils.castView(view, R.id.textModeAuto, "field 'textModeAuto'", TextView.class);
    textModeAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textModeAuto();
      }
    });
    view = Utils.findRequiredView(source, R.id.textModeManual, "field 'textModeManual' and method 'textModeManual'");
    target.textModeManual = Utils.castView(view, R.id.textModeManual, "field 'textModeManual'", TextView.class);
    textModeManualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textModeManual();
      }
    });
    target.textHot = Utils.findRequiredViewAsType(source, R.id.text_hot, "field 'textHot'", TextView.class);
    // This view is bound only for its click; target gets no field for it, so unbind clears nothing
    // on target for it.
    view = Utils.findRequiredView(source, R.id.imageHistory2, "method 'history'");
    imageHistory2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.history();
      }
    });
    view = Utils.findRequiredView(source, R.id.llComfort, "method 'llComfort'");
    llComfortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llComfort();
      }
    });
    view = Utils.findRequiredView(source, R.id.llEnergy, "method 'llEnergy'");
    llEnergyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llEnergy();
      }
    });
    view = Utils.findRequiredView(source, R.id.llSleep, "method 'llSleep'");
    llSleepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llSleep();
      }
    });
  }

  @Override
  public void unbind() {
    Bell137Fragment2 target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so from this point the instance reads as unbound.
    this.target = null;

    target.textOnline = null;
    target.tempSeekbar = null;
    target.llSwitch = null;
    target.imageSwitch = null;
    target.textRoomTemp = null;
    target.textSetTemp = null;
    target.textModeAuto = null;
    target.textModeManual = null;
    target.textHot = null;

    // Each listener holds the target captured in the constructor, so removing it lets the fragment
    // be released.
    llSwitchView.setOnClickListener(null);
    llSwitchView = null;
    textModeAutoView.setOnClickListener(null);
    textModeAutoView = null;
    textModeManualView.setOnClickListener(null);
    textModeManualView = null;
    imageHistory2View.setOnClickListener(null);
    imageHistory2View = null;
    llComfortView.setOnClickListener(null);
    llComfortView = null;
    llEnergyView.setOnClickListener(null);
    llEnergyView = null;
    llSleepView.setOnClickListener(null);
    llSleepView = null;
  }
}
