/*
 * Sign-up screen with the same form and flow as the password-reset screen. getVerify validates the
 * phone number and passwords, starts the countdown and posts a send-code request tagged 5.
 * sureRegister validates all fields and posts a create-customer request tagged 6. onSuccess parses
 * each reply as a BaseResponse and branches on the tag; a successful registration closes this
 * screen and returns to the screen that opened it.
 */
package com.dorrovex.msmart.activity;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrovex.msmart.R;
import com.dorrovex.msmart.base.BaseActivity;
import com.dorrovex.msmart.net.request.RegisterRquest;
import com.dorrovex.msmart.net.request.VerifyRequest;
import com.dorrovex.msmart.net.response.BaseResponse;
import com.dorrovex.msmart.ui.view.TimeButton;
import com.dorrovex.msmart.util.ToastUtil;
import com.yanzhenjie.nohttp.rest.Response;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.editCount)
    EditText editCount;
    @BindView(R.id.editPasswordOne)
    EditText editPasswordOne;
    @BindView(R.id.editPasswordTwo)
    EditText editPasswordTwo;
    @BindView(R.id.editVerify)
    EditText editVerify;
    @BindView(R.id.btnVerify)
    TimeButton btnVerify;
    @BindView(R.id.btnSureRegister)
    Button btnSureRegister;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {

    }

    /**
     * Bound to imageBack; closes the screen without registering.
     */
    @OnClick
    void back() {
        finish();
    }

    /**
     * Validation order is code, phone present, phone length, both passwords, then passwords equal;
     * the first failure shows a toast and returns without sending a request.
     */
    @OnClick
    void sureRegister() {
        String phoneNum = editCount.getText().toString().trim();
        String passwordOne = editPasswordOne.getText().toString().trim();
        String passwordTwo = editPasswordTwo.getText().toString().trim();
        String verify = editVerify.getText().toString().trim();
        if (TextUtils.isEmpty(verify)) {
            ToastUtil.showToast("验证码不能为空");
            return;
        }
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.showToast("手机号不能为空");
            return;
        }
        // Input of length 11 or more passes; "138001380" (9 characters), for example, is rejected.
        if (phoneNum.length() < 11) {
            ToastUtil.showToast("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(passwordOne) || TextUtils.isEmpty(passwordTwo)) {
            ToastUtil.showToast("密码不能为空");
            return;
        }
        if (!TextUtils.equals(passwordOne, passwordTwo)) {
            ToastUtil.showToast("两次密码不一致");
            return;
        }
        // The phone number fills two of RegisterRquest's argument slots, and tag 6 selects the
        // registration branch of onSuccess.
        postRequest(6, "https://api.vendor.example/api/ms.cust/req_create_customer", new RegisterRquest(verify,phoneNum,phoneNum,passwordOne), true);

    }

    /**
     * Matching passwords are required before a code is requested, although the code request itself
     * carries only the phone number.
     */
    @OnClick
    void getVerify() {
        String phoneNum = editCount.getText().toString().trim();
        String passwordOne = editPasswordOne.getText().toString().trim();
        String passwordTwo = editPasswordTwo.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.showToast("手机号不能为空");
            return;
        }
        if (phoneNum.length() < 11) {
            ToastUtil.showToast("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(passwordOne) || TextUtils.isEmpty(passwordTwo)) {
            ToastUtil.showToast("密码不能为空");
            return;
        }
        if (!TextUtils.equals(passwordOne, passwordTwo)) {
            ToastUtil.showToast("两次密码不一致");
            return;
        }
            // The countdown starts before the post, whatever the request's outcome.
            btnVerify.startCountdown();
            postRequest(5, "https://api.vendor.example/api/ms.app/req_send_code", new VerifyRequest(phoneNum), true);
    }

    @Override
    public void onSuccess(int what, Response<String> response) {
        super.onSuccess(what, response);
        switch (what) {
            case 5:
                BaseResponse baseResponse = BaseResponse.getResult(response.get());
                // Only errcode 0 produces a toast here; any other errcode in the send-code reply
                // shows nothing.
                if (baseResponse.getErrcode() == 0) {
                    ToastUtil.showToast("验证码发送成功");
                }
                break;
            case 6:
                BaseResponse baseResponse2 = BaseResponse.getResult(response.get());
                // Errcode 0 finishes the screen; any other value toasts the server's errmsg and
                // leaves the form filled in for another try.
                if (baseResponse2.getErrcode() == 0) {
                    ToastUtil.showToast("注册成功");
                    finish();
                }else {
                    ToastUtil.showToast(baseResponse2.getErrmsg());
                }
                break;

        }
    }
}
