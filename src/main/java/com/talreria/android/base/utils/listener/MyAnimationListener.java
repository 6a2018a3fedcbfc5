/*
 * Funnels the three Animation.AnimationListener events into one abstract onCallBack and tags each
 * with the START, END or REPEAT constant, so a subclass handles every phase of an animation in a
 * single method.
 */
package com.talreria.android.base.utils.listener;

import android.view.animation.Animation;

/**
 * 功能描述: 动画的 监听的 回调
 */
public abstract class MyAnimationListener implements Animation.AnimationListener {


    /**
     * 开始
     */
    public static final int START = 1;

    /**
     * 结束
     */
    public static final int END = 2;
    /**
     * 循环
     */
    public static final int REPEAT = 3;


    @Override
    public void onAnimationStart(Animation animation) {
        // Each event method only forwards the same Animation it got, so the status int is the only
        // way a subclass can tell the phases apart.
        onCallBack(START, animation);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        onCallBack(END, animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        onCallBack(REPEAT, animation);
    }


    // ---------------------------------------------------------------------------------------------------------------------------------------------->
    // ------------------------------------   定义类部分                 ----------------------------------------------------------------------->
    // ----------------------------------------------------------------------------------------------------------------------------------------------->

    /**
     * 当前 状态回调
     *
     * @param status 一般状态, 用静态变量定义  分别是 {@link #START} {@link #END} {@link #REPEAT}
     * @param animation 动画本身
     */
    protected abstract void onCallBack(int status, Animation animation);
}
