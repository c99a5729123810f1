/*
 * Connects ITS170TimeSetActivity's view fields and click methods to the views found under a root
 * view, and undoes this in unbind. The constructor looks up each required view by id. It assigns
 * four single views, attaches one debounced click listener per clickable view that forwards to a
 * method on the activity, and collects the textTime and textPower views into two arrays. The
 * binding keeps every clicked view so unbind can detach its listener. unbind must be called at
 * most once, after the constructor.
 */
package com.dorrovex.msmart.device.fresh.its170;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrovex.msmart.R;

public class ITS170TimeSetActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind. A null here is how unbind detects that it has
   * already run.
   */
  private ITS170TimeSetActivity target;

  /**
   * These are the same View objects found by id, not copies. They are kept only so unbind can
   * remove each click listener.
   */
  private View viewCycleSelect;

  private View viewTextSave;

  private View viewTextCancel;

  private View viewTextTime0;

  private View viewTextTime1;

  private View viewTextTime2;

  private View viewTextTime3;

  private View viewTextTime4;

  private View viewTextTime5;

  private View viewTextTime6;

  private View viewTextTime7;

  private View viewTextPower0;

  private View viewTextPower1;

  private View viewTextPower2;

  private View viewTextPower3;

  private View viewTextPower4;

  private View viewTextPower5;

  private View viewTextPower6;

  private View viewTextPower7;

  /**
   * source is the root view that each id is looked up under. Any lookup fails with an exception if
   * its id is missing, so the layout must contain every id used below.
   */
  public ITS170TimeSetActivity_ViewBinding(final ITS170TimeSetActivity target, View source) {
    this.target = target;

    View view;
    // The string argument only labels the error message. The found view is cast to LinearLayout or
    // TextView, so a view of another type fails here.
    target.layoutTimeWork = Utils.findRequiredViewAsType(source, R.id.layoutTimeWork, "field 'layoutTimeWork'", LinearLayout.class);
    target.layoutTimeRest = Utils.findRequiredViewAsType(source, R.id.layoutTimeRest, "field 'layoutTimeRest'", LinearLayout.class);
    target.textTimeLevelDay = Utils.findRequiredViewAsType(source, R.id.textTimeLevelDay, "field 'textTimeLevelDay'", TextView.class);
    target.textTimeLevel = Utils.findRequiredViewAsType(source, R.id.textTimeLevel, "field 'textTimeLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llCycleSelect, "method 'cycleSelect'");
    viewCycleSelect = view;
    // Each listener captures target, so it stays reachable from the view until unbind removes the
    // listener. Butterknife's debouncing drops a click that arrives before an earlier debounced
    // click has been re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cycleSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.textSave, "method 'textSave'");
    viewTextSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.textSave();
      }
    });
    // The cancel view calls back(); no method named after the view exists here.
    view = Utils.findRequiredView(source, R.id.textCancel, "method 'back'");
    viewTextCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    // Listeners for textTime0 to textTime7 each call the method with the same digit, for example
    // textTime3 calls textTime3click.
    view = Utils.findRequiredView(source, R.id.textTime0, "method 'textTime0click'");
    viewTextTime0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.textTime0click();
      }
    });
    view = Utils.findRequiredView(source, R.id.textTime1, "method 'textTime1click'");
    viewTextTime1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.textTime1click();
      }
    });
    view = Utils.findRequiredView(source, R.id.textTime2, "method 'textTime2click'");
    viewTextTime2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.textTime2click();
      }
    });
    view = Utils.findRequiredView(source, R.id.textTime3, "method 'textTime3click'");
    viewTextTime3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.textTime3click();
      }
    });
    view = Utils.findRequiredView(source, R.id.textTime4, "method 'textTime4click'");
    viewTextTime4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.textTime4click();
      }
    });
    view = Utils.findRequiredView(source, R.id.textTime5, "method 'textTime5click'");
    viewTextTime5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.textTime5click();
      }
    });
    view = Utils.findRequiredView(source, R.id.textTime6, "method 'textTime6click'");
    viewTextTime6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.textTime6click();
      }
    });
    view = Utils.findRequiredView(source, R.id.textTime7, "method 'textTime7click'");
    viewTextTime7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.textTime7click();
      }
    });
    // The textPower ids call temp0click to temp7click. The id and method names share only the
    // digit, so renaming one side means editing both here.
    view = Utils.findRequiredView(source, R.id.textPower0, "method 'temp0click'");
    viewTextPower0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.temp0click();
      }
    });
    view = Utils.findRequiredView(source, R.id.textPower1, "method 'temp1click'");
    viewTextPower1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.temp1click();
      }
    });
    view = Utils.findRequiredView(source, R.id.textPower2, "method 'temp2click'");
    viewTextPower2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.temp2click();
      }
    });
    view = Utils.findRequiredView(source, R.id.textPower3, "method 'temp3click'");
    viewTextPower3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.temp3click();
      }
    });
    view = Utils.findRequiredView(source, R.id.textPower4, "method 'temp4click'");
    viewTextPower4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.temp4click();
      }
    });
    view = Utils.findRequiredView(source, R.id.textPower5, "method 'temp5click'");
    viewTextPower5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.temp5click();
      }
    });
    view = Utils.findRequiredView(source, R.id.textPower6, "method 'temp6click'");
    viewTextPower6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.temp6click();
      }
    });
    view = Utils.findRequiredView(source, R.id.textPower7, "method 'temp7click'");
    viewTextPower7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.temp7click();
      }
    });
    // The same eight views that got click listeners above are also gathered here. Index n of
    // textTimes holds textTimen, so the activity can reach them by position.
    target.textTimes = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.textTime0, "field 'textTimes'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.textTime1, "field 'textTimes'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.textTime2, "field 'textTimes'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.textTime3, "field 'textTimes'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.textTime4, "field 'textTimes'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.textTime5, "field 'textTimes'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.textTime6, "field 'textTimes'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.textTime7, "field 'textTimes'", TextView.class));
    // Index n of textPowers holds textPowern, matching the digit of the tempNclick handler bound
    // to that view above.
    target.textPowers = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.textPower0, "field 'textPowers'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.textPower1, "field 'textPowers'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.textPower2, "field 'textPowers'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.textPower3, "field 'textPowers'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.textPower4, "field 'textPowers'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.textPower5, "field 'textPowers'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.textPower6, "field 'textPowers'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.textPower7, "field 'textPowers'", TextView.class));
  }

  @Override
  public void unbind() {
    ITS170TimeSetActivity target = this.target;
    // A second call throws instead of silently doing nothing, because target was cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so even if a later line throws, a repeat call is still
    // rejected.
    this.target = null;

    // Nulls every field the constructor assigned on the activity, including both arrays, so the
    // activity no longer refers to these views.
    target.layoutTimeWork = null;
    target.layoutTimeRest = null;
    target.textTimeLevelDay = null;
    target.textTimeLevel = null;
    target.textTimes = null;
    target.textPowers = null;

    // Removing each listener drops the captured activity reference held by that view. The stored
    // view is then nulled so this binding does not keep the view alive.
    viewCycleSelect.setOnClickListener(null);
    viewCycleSelect = null;
    viewTextSave.setOnClickListener(null);
    viewTextSave = null;
    viewTextCancel.setOnClickListener(null);
    viewTextCancel = null;
    viewTextTime0.setOnClickListener(null);
    viewTextTime0 = null;
    viewTextTime1.setOnClickListener(null);
    viewTextTime1 = null;
    viewTextTime2.setOnClickListener(null);
    viewTextTime2 = null;
    viewTextTime3.setOnClickListener(null);
    viewTextTime3 = null;
    viewTextTime4.setOnClickListener(null);
    viewTextTime4 = null;
    viewTextTime5.setOnClickListener(null);
    viewTextTime5 = null;
    viewTextTime6.setOnClickListener(null);
    viewTextTime6 = null;
    viewTextTime7.setOnClickListener(null);
    viewTextTime7 = null;
    viewTextPower0.setOnClickListener(null);
    viewTextPower0 = null;
    viewTextPower1.setOnClickListener(null);
    viewTextPower1 = null;
    viewTextPower2.setOnClickListener(null);
    viewTextPower2 = null;
    viewTextPower3.setOnClickListener(null);
    viewTextPower3 = null;
    viewTextPower4.setOnClickListener(null);
    viewTextPower4 = null;
    viewTextPower5.setOnClickListener(null);
    viewTextPower5 = null;
    viewTextPower6.setOnClickListener(null);
    viewTextPower6 = null;
    viewTextPower7.setOnClickListener(null);
    viewTextPower7 = null;
  }
}
