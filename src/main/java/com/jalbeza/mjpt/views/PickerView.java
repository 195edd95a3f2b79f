/*
 * Wheel picker over a String array; its value is an index into the displayed values. Dragging turns
 * the wheel; on release it settles on the nearest row and, if the index changed, reports the old and
 * new index to OnValueChangedListener. setValue moves the wheel without a report.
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
 * 滚轮选择器
 */
public class PickerView extends View {
    /**
     * Rows that fit in the height: each row is height / 5, and the selected one sits on the middle
     * row.
     */
    private static final int SHOWN_ROWS = 5;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * 18 sp in pixels, the size used at the centre; rows shrink toward 70% of it at the edges.
     */
    private final float textSize;
    private String[] displayedValues = new String[0];
    /**
     * Index into displayedValues, clamped by setValue, and 0 when the array is empty.
     */
    private int value;
    /**
     * 拖动距离（像素），向下为正
     */
    private float offset;
    /**
     * Y of the previous touch event, so each move adds only the new delta.
     */
    private float lastY;
    private OnValueChangedListener valueChangedListener;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = 18 * getResources().getDisplayMetrics().scaledDensity;
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(ContextCompat.getColor(context, R.color.gray_3));
    }

    public void setDisplayedValues(String[] values) {
        displayedValues = values == null ? new String[0] : values;
        // Re-clamps the current index to the new length and drops any drag offset.
        setValue(value);
    }

    public void setValue(int index) {
        // With an empty array the inner min gives -1, and max(0, …) still yields 0; e.g. index 7
        // with 5 values gives 4.
        value = Math.max(0, Math.min(index, displayedValues.length - 1));
        offset = 0;
        invalidate();
    }

    public int getValue() {
        return value;
    }

    /**
     * 当前选中的文字，没有数据时为null
     */
    public String getContentByCurrValue() {
        return displayedValues.length == 0 ? null : displayedValues[value];
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        this.valueChangedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for two text heights per row, 5 × textSize × 2; resolveSize then respects the
        // parent's limits.
        int height = resolveSize((int) (SHOWN_ROWS * textSize * 2), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float rowHeight = getHeight() / (float) SHOWN_ROWS;
        float centerY = getHeight() / 2f;
        for (int i = 0; i < displayedValues.length; i++) {
            // Row i sits (i - value) rows from the centre, shifted by the drag, e.g. height 500,
            // value 2, offset 30: row 3 sits at 250 + 100 + 30 = 380.
            float y = centerY + (i - value) * rowHeight + offset;
            // 0 at the centre row, 1 at the top and bottom edges.
            float distance = Math.min(1, Math.abs(y - centerY) / centerY);
            // At an edge, distance 1 gives 70% size and an alpha of 255 × 0.3 = 76.
            textPaint.setTextSize(textSize * (1 - 0.3f * distance));
            // The darker color applies only within half a row of the centre.
            int color = Math.abs(y - centerY) < rowHeight / 2 ? R.color.gray_1 : R.color.gray_2;
            textPaint.setColor(ContextCompat.getColor(getContext(), color));
            // setAlpha comes after setColor because setColor overwrites the alpha.
            textPaint.setAlpha((int) (255 * (1 - 0.7f * distance)));
            // Subtracting half of ascent + descent centres the glyphs vertically on y.
            canvas.drawText(displayedValues[i], getWidth() / 2f, y - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
        // Two lines frame the centre row.
        canvas.drawLine(0, centerY - rowHeight / 2, getWidth(), centerY - rowHeight / 2, linePaint);
        canvas.drawLine(0, centerY + rowHeight / 2, getWidth(), centerY + rowHeight / 2, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float rowHeight = getHeight() / (float) SHOWN_ROWS;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Returning true on DOWN keeps MOVE and UP events coming to this view.
                return true;
            // Offset is positive when dragging down, which pulls lower-index rows toward the
            // centre; e.g. value 2 of 5 with 100 px rows bounds it to -200..200.
            case MotionEvent.ACTION_MOVE:
                // Held between the first and the last value.
                offset = Math.max(-(displayedValues.length - 1 - value) * rowHeight,
                        Math.min(value * rowHeight, offset + event.getY() - lastY));
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int oldValue = value;
                // The drag is turned back into rows and rounded, e.g. value 2, offset 130, row 100
                // gives round(0.7) = 1; setValue clamps and clears the offset.
                setValue(Math.round(value - offset / rowHeight));
                // Reports only a real change, after the view already shows the new index.
                if (value != oldValue && valueChangedListener != null) {
                    valueChangedListener.onValueChanged(this, oldValue, value);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnValueChangedListener {
        void onValueChanged(PickerView picker, int oldVal, int newVal);
    }
}
