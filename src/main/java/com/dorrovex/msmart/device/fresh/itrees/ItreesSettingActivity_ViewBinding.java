/*
 * Connects ItreesSettingActivity to its layout. The constructor fills the activity's widget fields
 * and wires the name, parent-name, delete, time-setting and back taps, plus the title long press,
 * to the activity's handlers. unbind reverses this exactly once, clearing every field and
 * listener.
 */
package com.dorrovex.msmart.device.fresh.itrees;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrovex.msmart.R;

public class ItreesSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind treats a null here as a second call and
   * rejects it.
   */
  private ItreesSettingActivity target;

  private View textTimeSettingView;

  private View textDeviceNameView;

  private View llParentNameView;

  private View imageBackView;

  private View textDeleteView;

  private View textTitleView;

  public ItreesSettingActivity_ViewBinding(final ItreesSettingActivity target, View source) {
    this.target=target;
    target.textDeviceType=Utils.findRequiredViewAsType(source,R.id.textDeviceType,"field 'textDeviceType'",TextView.class);
    target.textDeviceId=Utils.findRequiredViewAsType(source,R.id.textDeviceId,"field 'textDeviceId'",TextView.class);
    View view;
    // textDeviceName is both a field and a click target, so its view is found once, cast for the
    // field and kept for unbind; llParentName below follows the same pattern.
    view=Utils.findRequiredView(source,R.id.textDeviceName,"field 'textDeviceName' and method 'textDeviceName'");
    target.textDeviceName=Utils.castView(view,R.id.textDeviceName,"field 'textDeviceName'",TextView.class);
    textDeviceNameView=view;
    // Debouncing collapses rapid repeat taps, so a double tap opens one rename screen rather than
    // two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textDeviceName();
      }
    });
    target.llParentId=Utils.findRequiredViewAsType(source,R.id.llParentId,"field 'llParentId'",LinearLayout.class);
    view=Utils.findRequiredView(source,R.id.llParentName,"field 'llParentName' and method 'llParentName'");
    target.llParentName=Utils.castView(view,R.id.llParentName,"field 'llParentName'",LinearLayout.class);
    llParentNameView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llParentName();
      }
    });
    target.textParentDeviceId=Utils.findRequiredViewAsType(source,R.id.textParentDeviceId,"field 'textParentDeviceId'",TextView.class);
    target.textParentDeviceName=Utils.findRequiredViewAsType(source,R.id.textParentDeviceName,"field 'textParentDeviceName'",TextView.class);
    target.llTimeSet=Utils.findRequiredViewAsType(source,R.id.llTimeSet,"field 'llTimeSet'",LinearLayout.class);
    // Delete, time setting, back and title have no fields in the activity; only their views are
    // kept here, so unbind can detach the listeners.
    view=Utils.findRequiredView(source,R.id.textDelete,"method 'textDelete'");
    textDeleteView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textDelete();
      }
    });
    view=Utils.findRequiredView(source,R.id.textTimeSetting,"method 'textTimeSetting'");
    textTimeSettingView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textTimeSetting();
      }
    });
    view=Utils.findRequiredView(source,R.id.imageBack,"method 'back2'");
    imageBackView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back2();
      }
    });
    // The title uses a plain long-click listener without debouncing. It returns whatever textTitle
    // returns, which is true, so the long press is consumed.
    view=Utils.findRequiredView(source,R.id.textTitle,"method 'textTitle'");
    textTitleView=view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.textTitle();
      }
    });
  }

  @Override
  public void unbind() {
    ItreesSettingActivity target=this.target;
    // A second unbind throws, because the first one already cleared target.
    if(target==null) throw new IllegalStateException("Bindings already cleared.");
    this.target=null;
    target.textDeviceType=null;
    target.textDeviceId=null;
    target.textDeviceName=null;
    target.llParentId=null;
    target.llParentName=null;
    target.textParentDeviceId=null;
    target.textParentDeviceName=null;
    target.llTimeSet=null;
    textDeviceNameView.setOnClickListener(null);
    textDeviceNameView=null;
    llParentNameView.setOnClickListener(null);
    llParentNameView=null;
    textDeleteView.setOnClickListener(null);
    textDeleteView=null;
    textTimeSettingView.setOnClickListener(null);
    textTimeSettingView=null;
    imageBackView.setOnClickListener(null);
    imageBackView=null;
    // The title was given a long-click listener, so that listener is the one removed here rather
    // than a click listener.
    textTitleView.setOnLongClickListener(null);
    textTitleView=null;
  }
}
