/*
 * Wires DebugActivity to its layout with ButterKnife. The constructor looks up each view by id,
 * stores textPhones on the activity, and attaches one click listener and two long-click listeners
 * that call the activity's handlers. unbind clears the field and removes those listeners.
 */
package com.dorrovex.msmart.debug;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrovex.msmart.R;

public class DebugActivity_ViewBinding implements Unbinder {
  private DebugActivity target;

  private View textGetPhoneView;

  private View deleteUserView;

  private View deleteUserOnlyServiceView;

  public DebugActivity_ViewBinding(final DebugActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is missing from source; the quoted string names the
    // field or method in that error.
    target.textPhones = Utils.findRequiredViewAsType(source, R.id.textPhones, "field 'textPhones'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textGetPhone, "method 'textGetPhone'");
    textGetPhoneView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textGetPhone();
      }
    });
    view =  Utils.findRequiredView(source, R.id.textDeleteUser, "method 'deleteCurrentUser'");
    deleteUserView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // Returning the handler's true marks the long press as consumed.
        return target.deleteCurrentUser();
      }
    });
    view =  Utils.findRequiredView(source, R.id.textDeleteUserOnlyService, "method 'textDeleteUserOnlyService'");
    deleteUserOnlyServiceView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return   target.textDeleteUserOnlyService();
      }
    });
  }

  @Override
  public void unbind() {
    DebugActivity target = this.target;
    // target is nulled before the views, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textPhones = null;

    textGetPhoneView.setOnClickListener(null);
    textGetPhoneView = null;
    deleteUserView.setOnLongClickListener(null);
    deleteUserView = null;
    deleteUserOnlyServiceView.setOnLongClickListener(null);
    deleteUserOnlyServiceView = null;
  }
}
