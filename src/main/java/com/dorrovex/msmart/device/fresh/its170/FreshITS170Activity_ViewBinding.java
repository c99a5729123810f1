/*
 * Connects FreshITS170Activity to its layout. Display views are looked up by id and stored in the
 * activity's fields. The power, wind and mode layouts are both stored and made clickable. Back,
 * history, setting and lock are only given click listeners. Every listener is debounced and
 * forwards to the same-named activity method, so a tap on the power layout reaches llFreshSwitch,
 * which toggles power from powerState. A lookup fails if a required id is missing. unbind clears
 * the fields, detaches each listener and may run only once.
 */
package com.dorrovex.msmart.device.fresh.its170;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrovex.msmart.R;
import com.dorrovex.msmart.ui.view.StyleTextView;

public class FreshITS170Activity_ViewBinding implements Unbinder {
  /**
   * Set until unbind; null marks the binding as already cleared.
   */
  private FreshITS170Activity target;

  /**
   * The seven clickable views are held only so that unbind can remove their listeners.
   */
  private View viewBack;

  private View viewFreshSwitch;

  private View viewSetting;

  private View viewFreshMode;

  private View viewFreshWind;

  private View viewHistory;

  private View viewFreshLock;

  public FreshITS170Activity_ViewBinding(final FreshITS170Activity target, View source) {
    this.target = target;

    View view;
    target.textOnlineStatus = Utils.findRequiredViewAsType(source, R.id.textOnlineStatus, "field 'textOnlineStatus'", TextView.class);
    target.imagePower = Utils.findRequiredViewAsType(source, R.id.imagePower, "field 'imagePower'", ImageView.class);
    target.textHumi = Utils.findRequiredViewAsType(source, R.id.textHumi, "field 'textHumi'", StyleTextView.class);
    target.textTemp = Utils.findRequiredViewAsType(source, R.id.textTemp, "field 'textTemp'", StyleTextView.class);
    target.textVoc = Utils.findRequiredViewAsType(source, R.id.textVoc, "field 'textVoc'", StyleTextView.class);
    // The view is found once, then cast and kept both as a field and as a click target.
    view = Utils.findRequiredView(source, R.id.llFreshSwitch, "field 'llFreshSwitch' and method 'llFreshSwitch'");
    // castView requires the found view to be a LinearLayout, matching the field type.
    target.llFreshSwitch = Utils.castView(view, R.id.llFreshSwitch, "field 'llFreshSwitch'", LinearLayout.class);
    viewFreshSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.llFreshSwitch();
      }
    });
    // Taps open the wind dialog, whose three items send wind levels 3, 2 and 1.
    view = Utils.findRequiredView(source, R.id.llFreshWind, "field 'llFreshWind' and method 'llFreshWind'");
    target.llFreshWind = Utils.castView(view, R.id.llFreshWind, "field 'llFreshWind'", LinearLayout.class);
    viewFreshWind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.llFreshWind();
      }
    });
    // Taps open the mode dialog, whose two items send mode 1 or 0.
    view = Utils.findRequiredView(source, R.id.llFreshMode, "field 'llFreshMode' and method 'llFreshMode'");
    target.llFreshMode = Utils.castView(view, R.id.llFreshMode, "field 'llFreshMode'", LinearLayout.class);
    viewFreshMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.llFreshMode();
      }
    });
    // These views only display values set by updateStatusView and get no listeners.
    target.textAirLevel = Utils.findRequiredViewAsType(source, R.id.textAirLevel, "field 'textAirLevel'", TextView.class);
    target.textPower = Utils.findRequiredViewAsType(source, R.id.textPower, "field 'textPower'", TextView.class);
    target.textLock = Utils.findRequiredViewAsType(source, R.id.textLock, "field 'textLock'", TextView.class);
    target.textMode = Utils.findRequiredViewAsType(source, R.id.textMode, "field 'textMode'", TextView.class);
    target.textWind = Utils.findRequiredViewAsType(source, R.id.textWind, "field 'textWind'", TextView.class);
    // The ids bound from here on have no matching activity fields, so each view is kept only for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.imageBack, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    // Opens the history chart screen for the current device.
    view = Utils.findRequiredView(source, R.id.imageHistory, "method 'history'");
    viewHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.history();
      }
    });
    // Opens the settings screen with the device passed under the key "device".
    view = Utils.findRequiredView(source, R.id.imageSetting, "method 'setting'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setting();
      }
    });
    // The lock layout is click-only, unlike the three layouts above; lock() sends the opposite of
    // the current lockState.
    view = Utils.findRequiredView(source, R.id.llFreshLock, "method 'lock'");
    viewFreshLock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lock();
      }
    });
  }

  @Override
  public void unbind() {
    FreshITS170Activity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's view references after unbinding.
    target.textOnlineStatus = null;
    target.imagePower = null;
    target.textHumi = null;
    target.textTemp = null;
    target.textVoc = null;
    target.llFreshSwitch = null;
    target.llFreshWind = null;
    target.llFreshMode = null;
    target.textAirLevel = null;
    target.textPower = null;
    target.textLock = null;
    target.textMode = null;
    target.textWind = null;

    // Listeners are removed in field order so that no view still calls into the activity.
    viewFreshSwitch.setOnClickListener(null);
    viewFreshSwitch = null;
    viewFreshWind.setOnClickListener(null);
    viewFreshWind = null;
    viewFreshMode.setOnClickListener(null);
    viewFreshMode = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewHistory.setOnClickListener(null);
    viewHistory = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewFreshLock.setOnClickListener(null);
    viewFreshLock = null;
  }
}
