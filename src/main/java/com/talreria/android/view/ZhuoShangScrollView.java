/*
 * Scroll container that lets its first child be dragged past the top or bottom edge and springs it
 * back on release. onFinishInflate or onLayout captures the child, and onTouchEvent passes each
 * event to commOnTouchEvent before the normal scroll handling. While the view is scrolled to an
 * end, each move shifts the child by half the finger distance, and normal keeps its original
 * bounds. Up or cancel calls animation, which restores those bounds and clears normal.
 */
package com.talreria.android.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;

import androidx.core.widget.NestedScrollView;

/**
 * 写个ScrollView实现上拉回弹，下拉回弹效果
 */
public class ZhuoShangScrollView extends NestedScrollView {

    /**
     * Divisor for finger movement: a 10-pixel drag shifts the child 5 pixels, and a 3-pixel drag
     * shifts it 1.
     */
    private static final int ALLOW_HEIGHT = 2;

    private View inner;

    private float y;

    /**
     * Empty while the child is at its original place; non-empty means a drag offset is active.
     */
    private final Rect normal = new Rect();

    private int totalScrollLength = 0;


    public ZhuoShangScrollView(Context c, AttributeSet attrs, int defStyle) {
        super(c, attrs, defStyle);
    }

    public ZhuoShangScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZhuoShangScrollView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        if (getChildCount() > 0) {
            inner = this.getChildAt(0);
        }
        super.onFinishInflate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Catches a child added in code after inflation has finished.
        if (inner == null && getChildCount() > 0) {
            inner = this.getChildAt(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (inner == null) {
            return super.onTouchEvent(ev);
        } else {
            commOnTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }

    public void commOnTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isNeedAnimation()) animation();
                break;
            case MotionEvent.ACTION_MOVE:
                float preY = y;
                float nowY = ev.getY();
                int deltaY = (int) (preY - nowY) / ALLOW_HEIGHT;
                y = nowY;
                if (isNeedMove()) {
                    // The first move at an edge only records the bounds and does not shift the
                    // child.
                    if (normal.isEmpty()) {
                        normal.set(inner.getLeft(), inner.getTop(), inner.getRight(), inner.getBottom());
                        return;
                    }

                    int top = inner.getTop() - deltaY;
                    inner.layout(inner.getLeft(), top, inner.getRight(), inner.getBottom() - deltaY);
                }
                break;

            case MotionEvent.ACTION_DOWN:
                y = ev.getY();
                break;
            default:
                break;
        }
    }

    private void animation() {
        TranslateAnimation ta = new TranslateAnimation(0, 0, inner.getTop(), normal.top);
        ta.setDuration(200);
        inner.startAnimation(ta);
        // The layout snaps back at once, and the 200 ms animation only draws the child sliding
        // from its dragged top to the original top.
        inner.layout(normal.left, normal.top, normal.right, normal.bottom);
        normal.setEmpty();
    }

    private boolean isNeedAnimation() {
        return !normal.isEmpty();
    }

    private boolean isNeedMove() {
        // True at the very top, or at the bottom, where the scroll offset equals the child's
        // height minus this view's height.
        int offset = inner.getMeasuredHeight() - getHeight();
        int scrollY = getScrollY();
        return scrollY == 0 || scrollY == offset;
    }
}
