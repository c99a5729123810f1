/*
 * startCountdown saves the current label and disables the button for 60 seconds while it shows the
 * seconds left, then restores both the label and the enabled state.
 */
package com.dorrovex.msmart.ui.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 获取验证码按钮：点击后不可用并倒计时，结束后恢复
 */
public class TimeButton extends Button {
    private CharSequence normalText;

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCountdown() {
        normalText = getText();
        setEnabled(false);
        new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 999 rounds up: a tick with 60000 ms left shows 60s, and so does one with
                // 59001 ms left.
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                setText(normalText);
                setEnabled(true);
            }
        }.start();
    }
}
