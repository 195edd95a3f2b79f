/*
 * Clips its drawing to a rounded rectangle once setCornerRadius has given a positive radius; the
 * path is rebuilt from the current size on every draw.
 */
package com.jalbeza.mjpt.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片，圆角半径由setCornerRadius设置（dp），默认无圆角
 */
public class NiceImageView extends ImageView {
    /**
     * Reused on every draw so onDraw allocates nothing.
     */
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private float cornerRadius;

    public NiceImageView(Context context) {
        super(context);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCornerRadius(int dp) {
        // Converts dp to px by display density, e.g. 8 dp at density 2 gives a 16 px radius; 0 or
        // less turns clipping off.
        cornerRadius = dp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cornerRadius > 0) {
            bounds.set(0, 0, getWidth(), getHeight());
            clipPath.rewind();
            clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
            // Clipping comes before super.onDraw so the image is drawn inside it; the background,
            // drawn earlier by View.draw, is not clipped.
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
    }
}
