/*
 * onDraw rebuilds one reused path each frame, clips the canvas to it, lets the image draw inside
 * and restores the canvas so later drawing is not clipped.
 */
package com.talreria.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that shows its image clipped to the largest centred circle.
 */
public class CircleImage extends AppCompatImageView {

    private final Path path = new Path();

    public CircleImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        path.reset();
        // The radius is the shorter half-side: a 200 x 100 view gets radius 50 centred at (100,
        // 50).
        path.addCircle(cx, cy, Math.min(cx, cy), Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
