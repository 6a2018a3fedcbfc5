/*
 * Counts down sixty seconds in one-second ticks on a TextView, disabling it while counting and
 * re-enabling it with the request label at the end.
 */
package com.velrorio.linc.app.utils;

import android.os.CountDownTimer;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 验证码倒计时类
 */

public class CaptchaTimer extends CountDownTimer {

    private static final long MILLIS_IN_FUTURE = 60000;
    private static final long COUNT_DOWN_INTERVAL = 1000;
    private final TextView tv;

    public CaptchaTimer(TextView tv) {
        super(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL);
        this.tv = tv;
        this.tv.setGravity(Gravity.CENTER);
        this.tv.post(() -> {
            // Fixes the measured width so the shorter countdown text cannot shrink the view. A
            // zero width means it is not yet laid out.
            if (tv.getWidth() != 0) {
                tv.getLayoutParams().width = tv.getWidth();
            }
        });
    }

    @Override
    public void onTick(long millisUntilFinished) {
        tv.setEnabled(false);
        tv.setText((millisUntilFinished / 1000) + "秒");
    }

    @Override
    public void onFinish() {
        tv.setText("获取验证码");
        tv.setEnabled(true);
    }
}
