/*
 * Binds RemarkNameActivity's cancel, save and name views with ButterKnife, attaching click
 * listeners to cancel and save that call the activity's handlers; unbind clears the three fields
 * and both listeners.
 */
package com.dorrovex.msmart.device;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrovex.msmart.R;

public class RemarkNameActivity_ViewBinding implements Unbinder {
  private RemarkNameActivity target;

  private View textCancleView;

  private View textSaveView;

  public RemarkNameActivity_ViewBinding(final RemarkNameActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and then cast, so the same view is stored on the activity and
    // gets the listener; a missing id or wrong type throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.textCancle, "field 'textCancle' and method 'textCancle'");
    target.textCancle = Utils.castView(view, R.id.textCancle, "field 'textCancle'", TextView.class);
    textCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textCancle();
      }
    });
    view =Utils.findRequiredView(source, R.id.textSave, "field 'textSave' and method 'textSave'");
    target.textSave = Utils.castView(view, R.id.textSave, "field 'textSave'", TextView.class);
    textSaveView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap on save sends request
    // 33 only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textSave();
      }
    });
    target.editName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", EditText.class);
  }

  @Override
  public void unbind() {
    RemarkNameActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textCancle = null;
    target.textSave = null;
    target.editName = null;

    textCancleView.setOnClickListener(null);
    textCancleView = null;
    textSaveView.setOnClickListener(null);
    textSaveView = null;
  }
}
