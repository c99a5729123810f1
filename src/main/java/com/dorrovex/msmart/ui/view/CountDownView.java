/*
 * Forwards clicks to its listener but never starts the timer itself: the listener must call
 * startCountDown, and clicks are ignored while a timer exists.
 */
package com.dorrovex.msmart.ui.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 搜索倒计时：第一次点击 onStart，倒计时结束 onFinish，结束后再点击 onRestart
 */
public class CountDownView extends TextView implements View.OnClickListener {
    private static final int SECONDS = 30;
    private CountDownListener listener;
    private CountDownTimer timer;
    private boolean started;

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("点击搜索");
        setOnClickListener(this);
    }

    public void setCountDownListener(CountDownListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing without a listener or while a countdown is running.
        if (timer != null || listener == null) {
            return;
        }
        // started stays true for the life of the view, so only the first accepted click reports
        // onStart.
        if (started) {
            listener.onRestart();
        } else {
            started = true;
            listener.onStart();
        }
    }

    public void startCountDown() {
        timer = new CountDownTimer(SECONDS * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 999 rounds up, so 29001 ms left shows 30s and 28999 ms shows 29s.
                setText("搜索中 " + (millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // Clearing timer lets clicks through again, and from then on they go to onRestart.
                timer = null;
                setText("重新搜索");
                if (listener != null) {
                    listener.onFinish();
                }
            }
        }.start();
    }

    public interface CountDownListener {
        void onFinish();

        void onRestart();

        void onStart();
    }
}
