/*
 * Shows a fixed-size modal loading box with a spinning image and an optional one-line message,
 * built in code. Each show restarts a 30-second timer on a main-thread handler that dismisses the
 * dialog if it is still up. Dismiss cancels that timer first, so an old timeout cannot close a
 * dialog that was shown again.
 */
package com.talreria.android.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 *  自定义loading
 *
 */
public class LoadingDialog extends Dialog {
    private TextView tv;
    /**
     * Auto-dismiss task. The isShowing check makes a late run harmless when the dialog is already
     * closed.
     */
    private final Runnable runnable = () -> {
        if (isShowing()){
            dismiss();
        }
    };
    private final Handler handler = new Handler(Looper.getMainLooper());

    public LoadingDialog(Context context) {
        super(context,R.style.LoadingDialogStyle);
        int size = dp(context, 100);
        int imgSize=dp(context,50);
        int padding = dp(context,5);
        LinearLayout layout = new LinearLayout(context){
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Uses one spec for both width and height, taking the numerically larger of the
                // two.
                int max = Math.max(widthMeasureSpec, heightMeasureSpec);
                super.onMeasure(max, max);
            }
        };
        layout.setGravity(Gravity.CENTER);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundResource(R.drawable.loading_dialog_style);
        LoadingImageView loadingView = new LoadingImageView(context);
        loadingView.setLayoutParams(new LinearLayout.LayoutParams(imgSize,imgSize));
        layout.addView(loadingView);
        tv = new TextView(context);
        LinearLayout.LayoutParams tvParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(padding,padding,padding,padding);
        tv.setSingleLine();
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setLayoutParams(tvParam);
        tv.setTextColor(Color.WHITE);
        layout.addView(tv);
        setCanceledOnTouchOutside(false);
        // The content is a 100dp square holding a 50dp spinner above a full-width text line.
        setContentView(layout, new ViewGroup.LayoutParams(size, size));
    }

    public void show(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(msg);
        } else {
            tv.setVisibility(View.GONE);
        }

        // Clearing the pending task first makes repeated calls restart the timer instead of
        // stacking several dismissals.
        handler.removeCallbacks(runnable);
        //最多显示30秒
        handler.postDelayed(runnable, 30000);

        super.show();
    }

    @Override
    public void dismiss() {
        // Any exception from closing is printed, not thrown, so callers can dismiss without
        // guarding.
        try {
            handler.removeCallbacks(runnable);
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        // An empty message hides the text line.
        show("");
    }

    private int dp(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 5dp at density 2.75 gives
        // 13.75 + 0.5 = 14.25, so 14.
        return (int) (dpValue * scale + 0.5f);
    }
}
