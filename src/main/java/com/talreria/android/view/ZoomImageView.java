/*
 * Keeps one Matrix as the image's placement, with the view in MATRIX scale type. fitImage resets
 * it to a centred fit whenever the drawable or the size changes and records that scale in
 * baseScale. Pinch and drag post their changes onto the matrix and then call applyMatrix, which
 * pulls the image back within the view's edges and shows it. getScale reads the zoom back from the
 * matrix, so every limit is checked against baseScale.
 */
package com.talreria.android.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image viewer: the image starts fitted and centred, two fingers zoom it (up to 4 times), one
 * finger drags a zoomed image. The image never leaves the view's edges.
 */
public class ZoomImageView extends AppCompatImageView {

    /**
     * Upper zoom limit as a multiple of baseScale, not of the image's own pixel size.
     */
    private static final float MAX_SCALE = 4f;

    private final Matrix matrix = new Matrix();
    private final RectF rect = new RectF();
    /*the fitted scale; zoom is measured against it*/
    private float baseScale = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public ZoomImageView(Context context) {
        super(context);
        init(context);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = getScale();
                float factor = detector.getScaleFactor();
                // Clamps the resulting scale between baseScale and four times it; e.g. baseScale
                // 0.5, current 1.8 and factor 1.2 give 2.16, capped to 2.0, so the applied factor
                // becomes 2.0 / 1.8, about 1.11.
                float target = Math.max(baseScale, Math.min(baseScale * MAX_SCALE, current * factor));
                factor = target / current;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX and distanceY are the previous minus the current position, so they are
                // negated to move the image with the finger.
                matrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /**
     * Fits the whole image into the view, centred.
     */
    private void fitImage() {
        Drawable drawable = getDrawable();
        // matrix can still be null when the superclass constructor sets a drawable from XML before
        // this class's fields exist; zero sizes would give no usable scale.
        if (matrix == null || drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float dw = drawable.getIntrinsicWidth();
        float dh = drawable.getIntrinsicHeight();
        // The smaller ratio fits both sides: a 1000 x 500 image in a 400 x 400 view gets min(0.4,
        // 0.8) = 0.4, shown as 400 x 200 and shifted 100 px down.
        baseScale = Math.min(getWidth() / dw, getHeight() / dh);
        matrix.reset();
        matrix.postScale(baseScale, baseScale);
        matrix.postTranslate((getWidth() - dw * baseScale) / 2f, (getHeight() - dh * baseScale) / 2f);
        setImageMatrix(matrix);
    }

    private float getScale() {
        // Only uniform scales and translations are posted, so the x scale entry gives the whole
        // zoom.
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Keeps the image centred when smaller than the view and its edges on the view's edges when
     * larger, then shows it.
     */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(rect);
        float dx = 0;
        float dy = 0;
        int w = getWidth();
        int h = getHeight();
        // The drawable bounds mapped through the matrix give the image's place on screen; per
        // axis, a side no larger than the view is centred, otherwise a gap at either edge is
        // closed, e.g. width 800 in a 400 view with left at 50 shifts by -50.
        if (rect.width() <= w) {
            dx = (w - rect.width()) / 2f - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < w) {
            dx = w - rect.right;
        }
        if (rect.height() <= h) {
            dy = (h - rect.height()) / 2f - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < h) {
            dy = h - rect.bottom;
        }
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed in, a parent pager must not take the drag away.
        if (getParent() != null) {
            // The 1.01 margin keeps float rounding at the fitted scale from counting as zoomed; a
            // second finger also keeps the parent from intercepting.
            getParent().requestDisallowInterceptTouchEvent(getScale() > baseScale * 1.01f || event.getPointerCount() > 1);
        }
        return true;
    }
}
