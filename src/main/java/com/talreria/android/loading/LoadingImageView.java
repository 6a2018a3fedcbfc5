/*
 * Image view that plays a frame animation from a drawable resource and starts it as soon as the
 * view is built, with methods to start, stop or reset it.
 */
package com.talreria.android.loading;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 *  可以用来替换ProgressBar，已支持开始结束
 *
 */
public class LoadingImageView extends AppCompatImageView {
    private AnimationDrawable animationDrawable;

    public LoadingImageView(Context context) {
        super(context);
        init();
    }

    public LoadingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setImageResource(R.drawable.loading_progress_white_rotate);
        // The cast fails unless the resource is an animation list.
        animationDrawable = (AnimationDrawable) getDrawable();
        animationDrawable.start();
    }

    public void startAnimation(){
        animationDrawable.start();
    }

    public void stopAnimation(){
        animationDrawable.stop();
    }

    public void pauseAnimation(){
        // Restarting visibility resets the animation to its first frame, and the stop that follows
        // leaves it there.
        animationDrawable.setVisible(true, true);
        animationDrawable.stop();
    }
}
