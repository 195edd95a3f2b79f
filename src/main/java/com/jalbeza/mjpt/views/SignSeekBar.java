/*
 * Seek bar split into sectionCount equal sections between min and max, configured through
 * getConfigBuilder()...build(). The labels given to bottomSidesLabels are drawn under the section
 * marks, every sectionTextInterval-th one and the last. Dragging reports each move; on release the
 * thumb settles on the nearest mark, and the release and the settled value are reported.
 */
package com.jalbeza.mjpt.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jalbeza.mjpt.R;

/**
 * 分段滑动条
 */
public class SignSeekBar extends View {
    /**
     * build() keeps max above min, so max - min is never 0 when drawing or mapping touches.
     */
    private float min = 0;
    private float max = 100;
    /**
     * Stays within [min, max]; after a release it sits on a section mark.
     */
    private float progress;
    /**
     * Number of equal sections, at least 1, giving sectionCount + 1 marks.
     */
    private int sectionCount = 1;
    private int sectionTextInterval = 1;
    /**
     * Label i belongs to mark i; marks beyond the array get no label.
     */
    private String[] labels = new String[0];

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private final float textSize;
    private SeekBarChangeListener progressListener;

    public SignSeekBar(Context context) {
        this(context, null);
    }

    public SignSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp thumb radius and 12 sp text, converted to pixels.
        thumbRadius = 8 * getResources().getDisplayMetrics().density;
        textSize = 12 * getResources().getDisplayMetrics().scaledDensity;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public ConfigBuilder getConfigBuilder() {
        return new ConfigBuilder();
    }

    public void setOnProgressChangedListener(SeekBarChangeListener listener) {
        this.progressListener = listener;
    }

    private float trackLeft() {
        // The side margin is the larger of the thumb radius and two text sizes, so the end labels
        // and the thumb both fit; normally 24 sp beats 8 dp.
        return getPaddingLeft() + Math.max(thumbRadius, textSize * 2);
    }

    private float trackWidth() {
        // The same margin is kept on the right; in a narrow view the width can be 0 or negative,
        // which onTouchEvent checks.
        return getWidth() - getPaddingRight() - Math.max(thumbRadius, textSize * 2) - trackLeft();
    }

    private float xOf(float value) {
        // Linear map from value to x, e.g. min 0, max 100, left 60, width 400: value 25 gives 60 +
        // 100 = 160.
        return trackLeft() + trackWidth() * (value - min) / (max - min);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Three thumb radii for the track area plus one and a half text lines for labels, plus
        // padding.
        int height = (int) (getPaddingTop() + thumbRadius * 3 + textSize * 1.5f + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The track's centre line sits 1.5 radii below the top padding, leaving half a radius
        // above the thumb.
        float y = getPaddingTop() + thumbRadius * 1.5f;
        int green = ContextCompat.getColor(getContext(), R.color.main_green);
        int gray = ContextCompat.getColor(getContext(), R.color.gray_3);
        paint.setStrokeWidth(thumbRadius / 4);
        paint.setColor(gray);
        canvas.drawLine(trackLeft(), y, trackLeft() + trackWidth(), y, paint);
        paint.setColor(green);
        // The green part runs from the start to the current value.
        canvas.drawLine(trackLeft(), y, xOf(progress), y, paint);
        paint.setTextSize(textSize);
        for (int i = 0; i <= sectionCount; i++) {
            // Mark i is at min plus i sections, e.g. 0..100 with 4 sections gives 0, 25, 50, 75
            // and 100.
            float x = xOf(min + (max - min) * i / sectionCount);
            // Marks at or left of the thumb are green.
            paint.setColor(x <= xOf(progress) ? green : gray);
            canvas.drawCircle(x, y, thumbRadius / 3, paint);
            // E.g. 6 sections with interval 2 label marks 0, 2, 4 and 6; with interval 4 they
            // label 0, 4 and 6.
            if (i < labels.length && (i % sectionTextInterval == 0 || i == sectionCount)) {
                paint.setColor(ContextCompat.getColor(getContext(), R.color.gray_1));
                // The baseline sits one text size below the thumb's lower edge plus half a radius.
                canvas.drawText(labels[i], x, y + thumbRadius * 1.5f + textSize, paint);
            }
        }
        paint.setColor(green);
        // The thumb is drawn last so it covers the track and marks.
        canvas.drawCircle(xOf(progress), y, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Disabled, or too narrow to map a touch: the event is not consumed.
        if (!isEnabled() || trackWidth() <= 0) {
            return false;
        }
        // Every event, DOWN included, moves the thumb straight to the finger, clamped to the
        // range; e.g. x 160 on the track above gives 25.
        float value = min + (max - min) * (event.getX() - trackLeft()) / trackWidth();
        progress = Math.max(min, Math.min(max, value));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (progressListener != null) {
                    // The int argument is Math.round of the float value, and fromUser is always
                    // true here.
                    progressListener.onProgressChanged(this, Math.round(progress), progress, true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Settles on the nearest section mark.
                float section = (max - min) / sectionCount;
                // E.g. 0..100 with 4 sections of 25: 37 gives round(1.48) = 1, so 25; 38 gives
                // round(1.52) = 2, so 50.
                progress = min + Math.round((progress - min) / section) * section;
                if (progressListener != null) {
                    // ActionUp then Finally, both with the settled value; a tap has already
                    // reported a change on DOWN.
                    progressListener.onProgressActionUp(this, Math.round(progress), progress);
                    progressListener.onProgressFinally(this, Math.round(progress), progress, true);
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    /**
     * 设置滑动条参数，build()后生效
     */
    public class ConfigBuilder {
        /**
         * Starts from the bar's current settings, so only the setters that are called change
         * anything.
         */
        private float min = SignSeekBar.this.min;
        private float max = SignSeekBar.this.max;
        private float progress = SignSeekBar.this.progress;
        private int sectionCount = SignSeekBar.this.sectionCount;
        private int sectionTextInterval = SignSeekBar.this.sectionTextInterval;
        /**
         * The array is held by reference and handed to the bar the same way.
         */
        private String[] labels = SignSeekBar.this.labels;

        public ConfigBuilder bottomSidesLabels(String[] labels) {
            this.labels = labels;
            return this;
        }

        public ConfigBuilder sectionCount(int sectionCount) {
            // Values below 1 become 1, so the section size never divides by 0.
            this.sectionCount = Math.max(1, sectionCount);
            return this;
        }

        public ConfigBuilder sectionTextInterval(int interval) {
            this.sectionTextInterval = Math.max(1, interval);
            return this;
        }

        public ConfigBuilder progress(float progress) {
            this.progress = progress;
            return this;
        }

        public ConfigBuilder min(float min) {
            this.min = min;
            return this;
        }

        public ConfigBuilder max(float max) {
            this.max = max;
            return this;
        }

        public void build() {
            SignSeekBar.this.min = min;
            // A max not above min becomes min + 1, e.g. min 10 and max 10 give 11.
            SignSeekBar.this.max = max > min ? max : min + 1;
            // Progress is clamped to the corrected range but not snapped to a mark, and nothing is
            // reported to the listener.
            SignSeekBar.this.progress = Math.max(min, Math.min(SignSeekBar.this.max, progress));
            SignSeekBar.this.sectionCount = sectionCount;
            SignSeekBar.this.sectionTextInterval = sectionTextInterval;
            SignSeekBar.this.labels = labels;
            requestLayout();
            invalidate();
        }
    }

    /**
     * onTouchEvent calls onProgressChanged on each down and move, then onProgressActionUp and
     * onProgressFinally on release or cancel.
     */
    public interface SeekBarChangeListener {
        void onProgressChanged(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser);

        void onProgressActionUp(SignSeekBar signSeekBar, int progress, float progressFloat);

        void onProgressFinally(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser);
    }
}
