/*
 * Finds the activity's two text views and seek bar by id in the source view and stores them in its
 * fields. It also attaches debounced click listeners that call back() and clearFilterUseTime(). A
 * lookup fails if a required id is missing from the layout. unbind undoes all of this once.
 */
package com.dorrovex.msmart.device.fresh.its170;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrovex.msmart.R;
import com.xw.repo.BubbleSeekBar;

public class FilterCoreActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind; null marks the binding as already cleared.
   */
  private FilterCoreActivity target;

  /**
   * The clicked views are kept only so that unbind can detach their listeners.
   */
  private View viewBack;

  private View viewClearFilterUseTime;

  public FilterCoreActivity_ViewBinding(final FilterCoreActivity target, View source) {
    this.target = target;

    View view;
    target.textFilterUseTime = Utils.findRequiredViewAsType(source, R.id.textFilterUseTime, "field 'textFilterUseTime'", TextView.class);
    target.textFilterCycle = Utils.findRequiredViewAsType(source, R.id.textFilterCycle, "field 'textFilterCycle'", TextView.class);
    target.cycleSeekbar = Utils.findRequiredViewAsType(source, R.id.cycleSeekbar, "field 'cycleSeekbar'", BubbleSeekBar.class);
    view = Utils.findRequiredView(source, R.id.imageBack, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.textClearFilterUseTime, "method 'clearFilterUseTime'");
    viewClearFilterUseTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearFilterUseTime();
      }
    });
  }

  @Override
  public void unbind() {
    FilterCoreActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textFilterUseTime = null;
    target.textFilterCycle = null;
    target.cycleSeekbar = null;

    // Removing the listeners stops the views from calling into the activity after unbinding.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewClearFilterUseTime.setOnClickListener(null);
    viewClearFilterUseTime = null;
  }
}
