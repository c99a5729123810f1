/*
 * Login screen. It prefills the username and password from values stored by an earlier login, and
 * it posts a login request tagged 8 when both fields are non-empty. On success it stores the
 * customer's innner_id and mobile number and the typed password, then opens MainActivity. The
 * register and forgot-password buttons only start RegisterActivity and ForgetActivity. The keys
 * stored here are the same ones SplashActivity reads to log in automatically.
 */
package com.dorrovex.msmart.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrovex.msmart.R;
import com.dorrovex.msmart.base.BaseActivity;
import com.dorrovex.msmart.main.MainActivity;
import com.dorrovex.msmart.net.request.LoginRequest;
import com.dorrovex.msmart.net.response.LoginResponse;
import com.dorrovex.msmart.util.SpUtil;
import com.dorrovex.msmart.util.ToastUtil;
import com.yanzhenjie.nohttp.rest.Response;

/**
 * 登录页
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.editPassword)
    EditText editPassword;
    @BindView(R.id.editUsername)
    EditText editUsername;
    @BindView(R.id.btnSure)
    Button btnSure;
    @BindView(R.id.btnForget)
    Button btnForget;
    @BindView(R.id.btnRegister)
    Button btnRegister;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Missing keys default to "", and the casts assume that the stored values are strings.
        String phoneNum = (String) SpUtil.readValue("phone_num", "");
        String password = (String) SpUtil.readValue("password", "");
        if (!TextUtils.isEmpty(phoneNum)) {
            editUsername.setText(phoneNum);
            // Places the cursor after the restored text.
            editUsername.setSelection(phoneNum.length() );
        }
        if (!TextUtils.isEmpty(password)) {
            editPassword.setText(password);
            editPassword.setSelection(password.length() );
        }
    }

    @Override
    protected void initListener() {

    }

    @OnClick
    void submit() {
        String username = editUsername.getText().toString().trim();
        String password = editPassword.getText().toString().trim();
        // Both fields are trimmed first, so input of only whitespace counts as empty and shows the
        // toast.
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            postRequest(8, "https://api.vendor.example/api/ms.cust/req_login", new LoginRequest(username, password), true);
        } else {
            ToastUtil.showToast("账号或密码不能为空");
        }

    }

    @OnClick
    public void newUser() {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    @OnClick
    public void forgetPassword() {
        startActivity(new Intent(this, ForgetActivity.class));
    }

    @Override
    public void onSuccess(int what, Response<String> response) {
        super.onSuccess(what, response);
        switch (what) {
            case 8:
                // The stored id and mobile come from the customer record in the reply; the
                // password comes from the field, not from the reply.
                LoginResponse result = LoginResponse.getResult(response.get());

                SpUtil.saveValue("innner_id",result.getCustomer().getInnerid());
                SpUtil.saveValue("phone_num",result.getCustomer().getMobile());
                // The saved password is the field's current trimmed text, which SplashActivity
                // later sends again.
                SpUtil.saveValue("password",editPassword.getText().toString().trim());
                startActivity(new Intent(this, MainActivity.class));
                // Finishing removes the login screen from the back stack, so Back from
                // MainActivity does not return here.
                finish();
                break;
        }
    }
}
