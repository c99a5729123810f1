/*
 * Connects RegisterActivity to its layout. Each required view is found by id and cast into the
 * matching activity field. The verify, sure-register and back views get debouncing listeners that
 * call getVerify, sureRegister and back. Those three views are kept so that unbind can detach
 * their listeners. unbind then clears all the fields and the target, and a second call throws.
 */
package com.dorrovex.msmart.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrovex.msmart.R;
import com.dorrovex.msmart.ui.view.TimeButton;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind runs.
     */
    private RegisterActivity target;
    private View viewBtnVerify;
    private View viewBtnSureRegister;
    private View viewImageBack;

    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // A missing btnVerify fails here, with this description naming both the field and the
        // method that need the view.
        view = Utils.findRequiredView(source, R.id.btnVerify, "field 'btnVerify' and method 'getVerify'");
        // The layout's view must be a TimeButton, or the cast check fails at bind time.
        target.btnVerify = Utils.castView(view, R.id.btnVerify, "field 'btnVerify'", TimeButton.class);
        viewBtnVerify = view;
        // Debouncing keeps a quick double tap from triggering two send-code posts and restarting
        // the countdown.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getVerify();
            }
        });
        // The text fields need no listener, so each one needs only a typed lookup and no view is
        // retained for it.
        target.editCount = Utils.findRequiredViewAsType(source, R.id.editCount, "field 'editCount'", EditText.class);
        target.editPasswordOne = Utils.findRequiredViewAsType(source, R.id.editPasswordOne, "field 'editPasswordOne'", EditText.class);
        target.editPasswordTwo = Utils.findRequiredViewAsType(source, R.id.editPasswordTwo, "field 'editPasswordTwo'", EditText.class);
        target.editVerify = Utils.findRequiredViewAsType(source, R.id.editVerify, "field 'editVerify'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btnSureRegister, "field 'btnSureRegister' and method 'sureRegister'");
        target.btnSureRegister = Utils.castView(view, R.id.btnSureRegister, "field 'btnSureRegister'", Button.class);
        viewBtnSureRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sureRegister();
            }
        });
        // back is a method-only binding: imageBack is looked up for its click but is not stored in
        // the activity.
        view = Utils.findRequiredView(source, R.id.imageBack, "method 'back'");
        viewImageBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        // Guards against a second unbind, since target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnVerify = null;
        target.editCount = null;
        target.editPasswordOne = null;
        target.editPasswordTwo = null;
        target.editVerify = null;
        target.btnSureRegister = null;

        // Detaching the listeners releases the anonymous classes that hold the activity.
        viewBtnVerify.setOnClickListener(null);
        viewBtnVerify = null;
        viewBtnSureRegister.setOnClickListener(null);
        viewBtnSureRegister = null;
        viewImageBack.setOnClickListener(null);
        viewImageBack = null;

        this.target = null;
    }
}
