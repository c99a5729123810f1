/*
 * Connects FreshItreesActivity to its inflated layout. The constructor looks up each widget under
 * the source view, stores it in the activity's fields, and routes taps on the switch, wind, mode,
 * back, history and setting views to the matching activity methods. Every view that takes a tap is
 * also kept here, so unbind can later detach its listener and clear every field. After unbind the
 * activity's widget fields are null and must not be used.
 */
package com.dorrovex.msmart.device.fresh.itrees;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrovex.msmart.R;
import com.dorrovex.msmart.ui.view.StyleTextView;

/**
 * Lives from the activity's bind until unbind, holding the only references needed to undo the
 * listener wiring.
 */
public class FreshItreesActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind treats a null value here as a second
   * call.
   */
  private FreshItreesActivity target;

  private View llFreshSwitchView;

  private View llFreshWindView;

  private View llFreshModeView;

  private View imageBackView;

  private View imageHistoryView;

  private View imageSettingView;

  public FreshItreesActivity_ViewBinding(final FreshItreesActivity target, View source) {
    this.target=target;
    // A required lookup throws an exception quoting the description string when the layout lacks
    // the id or the view has another type, so a changed layout shows up at the first bind.
    target.imagePower=Utils.findRequiredViewAsType(source,R.id.imagePower,"field 'imagePower'",ImageView.class);
    target.textHumi=Utils.findRequiredViewAsType(source,R.id.textHumi,"field 'textHumi'",StyleTextView.class);
    target.textTemp=Utils.findRequiredViewAsType(source,R.id.textTemp,"field 'textTemp'",StyleTextView.class);
    target.textVoc=Utils.findRequiredViewAsType(source,R.id.textVoc,"field 'textVoc'",StyleTextView.class);
    View view;
    // The switch, wind and mode rows are both fields and click targets, so each view is fetched
    // once, cast for the field and kept for unbind.
    view=Utils.findRequiredView(source,R.id.llFreshSwitch,"field 'llFreshSwitch' and method 'llFreshSwitch'");
    target.llFreshSwitch=Utils.castView(view,R.id.llFreshSwitch,"field 'llFreshSwitch'",LinearLayout.class);
    llFreshSwitchView=view;
    // The debouncing listener collapses rapid repeat taps, so a quick double tap on the power row
    // sends one command instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llFreshSwitch();
      }
    });
    view=Utils.findRequiredView(source,R.id.llFreshWind,"field 'llFreshWind' and method 'llFreshWind'");
    target.llFreshWind=Utils.castView(view,R.id.llFreshWind,"field 'llFreshWind'",LinearLayout.class);
    llFreshWindView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llFreshWind();
      }
    });
    view=Utils.findRequiredView(source,R.id.llFreshMode,"field 'llFreshMode' and method 'llFreshMode'");
    target.llFreshMode=Utils.castView(view,R.id.llFreshMode,"field 'llFreshMode'",LinearLayout.class);
    llFreshModeView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llFreshMode();
      }
    });
    target.textAirLevel=Utils.findRequiredViewAsType(source,R.id.textAirLevel,"field 'textAirLevel'",TextView.class);
    target.textPower=Utils.findRequiredViewAsType(source,R.id.textPower,"field 'textPower'",TextView.class);
    target.textMode=Utils.findRequiredViewAsType(source,R.id.textMode,"field 'textMode'",TextView.class);
    target.textWind=Utils.findRequiredViewAsType(source,R.id.textWind,"field 'textWind'",TextView.class);
    // Back, history and setting are bound only for taps, since the activity has no fields for
    // them, so only the view reference is kept.
    view=Utils.findRequiredView(source,R.id.imageBack,"method 'back'");
    imageBackView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view=Utils.findRequiredView(source,R.id.imageHistory,"method 'history'");
    imageHistoryView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.history();
      }
    });
    view=Utils.findRequiredView(source,R.id.imageSetting,"method 'setting'");
    imageSettingView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting();
      }
    });
  }

  @Override
  public void unbind() {
    FreshItreesActivity target=this.target;
    // A second unbind throws, because the first call already set target to null.
    if(target==null) throw new IllegalStateException("Bindings already cleared.");
    this.target=null;
    target.imagePower=null;
    target.textHumi=null;
    target.textTemp=null;
    target.textVoc=null;
    target.llFreshSwitch=null;
    target.llFreshWind=null;
    target.llFreshMode=null;
    target.textAirLevel=null;
    target.textPower=null;
    target.textMode=null;
    target.textWind=null;
    // Removing the listeners stops these views from holding the anonymous handlers, each of which
    // refers to the activity.
    llFreshSwitchView.setOnClickListener(null);
    llFreshSwitchView=null;
    llFreshWindView.setOnClickListener(null);
    llFreshWindView=null;
    llFreshModeView.setOnClickListener(null);
    llFreshModeView=null;
    imageBackView.setOnClickListener(null);
    imageBackView=null;
    imageHistoryView.setOnClickListener(null);
    imageHistoryView=null;
    imageSettingView.setOnClickListener(null);
    imageSettingView=null;
  }
}
