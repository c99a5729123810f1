/*
 * Binds LoginActivity's two text fields and three buttons from the layout. Each button's click
 * goes through a debouncing listener to submit, forgetPassword or newUser. The button views are
 * held so that unbind can remove their listeners. unbind clears every activity field and the
 * target, and a second call throws.
 */
package com.dorrovex.msmart.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrovex.msmart.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;
    private View viewBtnSure;
    private View viewBtnForget;
    private View viewBtnRegister;

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // Fails at bind time with this description if the layout has no editPassword or if that
        // view is not an EditText.
        target.editPassword = Utils.findRequiredViewAsType(source, R.id.editPassword, "field 'editPassword'", EditText.class);
        target.editUsername = Utils.findRequiredViewAsType(source, R.id.editUsername, "field 'editUsername'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'submit'");
        target.btnSure = Utils.castView(view, R.id.btnSure, "field 'btnSure'", Button.class);
        viewBtnSure = view;
        // Debouncing keeps a rapid double tap on the sure button from posting the login request
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnForget, "field 'btnForget' and method 'forgetPassword'");
        target.btnForget = Utils.castView(view, R.id.btnForget, "field 'btnForget'", Button.class);
        viewBtnForget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.forgetPassword();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'newUser'");
        target.btnRegister = Utils.castView(view, R.id.btnRegister, "field 'btnRegister'", Button.class);
        viewBtnRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.newUser();
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // target is nulled at the end of unbind, so this check is what rejects a repeated call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.editPassword = null;
        target.editUsername = null;
        target.btnSure = null;
        target.btnForget = null;
        target.btnRegister = null;

        // Removing the listeners drops the anonymous classes' reference to the activity.
        viewBtnSure.setOnClickListener(null);
        viewBtnSure = null;
        viewBtnForget.setOnClickListener(null);
        viewBtnForget = null;
        viewBtnRegister.setOnClickListener(null);
        viewBtnRegister = null;

        this.target = null;
    }
}
