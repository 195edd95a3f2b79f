/*
 * Draws a speech-bubble background behind a RelativeLayout's children: a rounded rectangle inset
 * by arrowWidth on every side, plus a triangular arrow on one edge. Sizes, colour, stroke and
 * corner radius come from the bubble styleable attributes in init. init also sets up the two
 * paints and builds the arrow triangle once. On each draw, onDraw rebuilds the outline, places the
 * arrow through arrowMatrix from the side and offset given to setArrow, and fills it with a
 * shadow. It then paints a slightly shrunken white copy on top, so a thin rim of the fill colour
 * shows.
 */
package com.jalbeza.mjpt.views;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jalbeza.mjpt.R;

/**
 * @tips 气泡样式布局
 */

public class BubbleRelativeLayout extends RelativeLayout {
    /**
     * Each instance keeps the sizes and colour its own attributes give.
     */
    public int arrowWidth = 30;  //箭头宽度
    /**
     * Used only for arrowMargin; the triangle's shape comes from arrowWidth alone.
     */
    public int arrowHeight = 30;
    /**
     * Also sets how far the white overlay is shrunk in onDraw, and so the width of the visible
     * rim.
     */
    public float strokeWidth = 2; //渐变色宽度
    public float cornerRadius = 8; //圆角宽度
    public int fillColor = Color.argb(100, 0, 0, 0);//填充色
    /**
     * Set when the instance is created; initArrowMargin must be called again after the arrow size
     * changes.
     */
    public float arrowMargin = arrowWidth + arrowHeight;
    /**
     * Rebuilt from scratch on every draw.
     */
    private final Path clipPath = new Path();
    /**
     * Built once in init from arrowWidth at that time; arrowMatrix only moves and rotates it.
     */
    private final Path arrowPath = new Path();
    private final Paint fillPaint = new Paint(Paint.DITHER_FLAG);
    /**
     * Copied from fillPaint before the shadow is added, so only the fill casts a shadow.
     */
    private Paint shaderPaint = null;
    /**
     * Compared in pixels with arrowMargin. With the default margin of 60, the value 0.75 places
     * the arrow 60 px along its edge.
     */
    private float arrowOffset = 0.75f;//偏移值

    private BubbleRelativeLayout.ArrowSide arrowSide = BubbleRelativeLayout.ArrowSide.LEFT;

    public BubbleRelativeLayout(Context context) {
        this(context, null);
    }

    public BubbleRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * 初始化一些画笔效果和气泡效果
     */
    private void init(Context context, AttributeSet attrs) {
        // A ViewGroup without a background skips onDraw unless this flag is cleared.
        setWillNotDraw(false);
        setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.bubble);
            try {
                arrowWidth = ta.getDimensionPixelSize(R.styleable.bubble_bubble_arrowWidth, arrowWidth);
                fillColor = ta.getInt(R.styleable.bubble_bubble_fillColor, fillColor);
                arrowHeight = ta.getDimensionPixelSize(R.styleable.bubble_bubble_arrowHeight, arrowHeight);
                // Runs after both arrow sizes are read, so the margin reflects the attribute
                // values.
                initArrowMargin();
                strokeWidth = ta.getFloat(R.styleable.bubble_bubble_strokeWidth, strokeWidth);
                cornerRadius = ta.getFloat(R.styleable.bubble_bubble_arcRadius, cornerRadius);
            } finally {
                if (ta != null) {
                    ta.recycle();
                }
            }
        }

        //填充画笔
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeCap(Paint.Cap.BUTT);
        fillPaint.setAntiAlias(true);
        fillPaint.setStrokeWidth(strokeWidth);
        fillPaint.setStrokeJoin(Paint.Join.MITER);
        fillPaint.setPathEffect(new CornerPathEffect(cornerRadius));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // On older Android versions, shadow layers on shapes are drawn only with software
            // rendering, hence the software layer.
            setLayerType(View.LAYER_TYPE_SOFTWARE, fillPaint);
        }

        //渐变画笔
        shaderPaint = new Paint(fillPaint);
        shaderPaint.setColor(Color.WHITE);
        // Both gradient colours are white, so this paint fills plain white.
        Shader shader = new LinearGradient(100, 0, 100, 200, Color.WHITE, Color.WHITE, Shader.TileMode.CLAMP);
        shaderPaint.setShader(shader);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, shaderPaint);
        }
        fillPaint.setShadowLayer(2, 2, 5, fillColor);

        buildArrowPath();

        //内边距
        setPadding(arrowWidth, arrowWidth, arrowWidth, arrowWidth);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void initArrowMargin() {
        arrowMargin = arrowWidth + arrowHeight;
    }

    private void buildArrowPath() {
        arrowPath.moveTo(0, 0);
        // The tip sits at the origin pointing left. The base is at x = 1.5 * arrowWidth with
        // half-height arrowWidth / 1.5, so 45 and 20 px for a width of 30.
        arrowPath.lineTo(arrowWidth * 1.5f, (float) -arrowWidth / 1.5f);
        arrowPath.lineTo(arrowWidth * 1.5f, (float) arrowWidth / 1.5f);
        arrowPath.close();
    }

    public void setArrow(BubbleRelativeLayout.ArrowSide arrowSide, float arrowOffset) {
        // Nothing is redrawn here; the change shows on the next onDraw.
        this.arrowOffset = arrowOffset;
        this.arrowSide = arrowSide;
    }

    private Matrix arrowMatrix(float width, float height) {
        // The arrow stays at least arrowMargin from the start of its edge and, through the min
        // calls, at least arrowMargin from the end. For height 200 and margin 60, the y offset
        // lies between 60 and 140.
        final float arrowO = Math.max(arrowOffset, arrowMargin);
        float dx = 0;
        float dy = Math.min(arrowO, height - arrowMargin);

        final Matrix m = new Matrix();
        switch (arrowSide) {
            case NONE:
                break;
            case BOTTOM:
                dx = Math.min(arrowO, width - arrowMargin);
                dy = height;
                // Rotation comes before translation, so the triangle turns about its tip. 270
                // degrees points it down at the bottom edge, 90 points it up at the top, and 180
                // points it right at the right edge.
                m.postRotate(270);
                break;
            case TOP:
                dx = Math.min(arrowO, width - arrowMargin);
                m.postRotate(90);
                dy = 0;
                break;
            case RIGHT:
                dx = width;
                dy = Math.min(arrowO, height - arrowMargin);
                m.postRotate(180);
                break;
            case LEFT:
            default:
                break;
        }
        m.postTranslate(dx, dy);
        return m;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final float width = canvas.getWidth();
        final float height = canvas.getHeight();

        clipPath.rewind();
        clipPath.addRoundRect(new RectF(arrowWidth, arrowWidth, width - arrowWidth, height - arrowWidth), cornerRadius, cornerRadius, Path.Direction.CW);
        clipPath.addPath(arrowPath, arrowMatrix(width, height));
        canvas.drawPath(clipPath, fillPaint);
        // Scaling about the centre by (size - strokeWidth) / size shrinks the outline by
        // strokeWidth overall. At 200 px wide with stroke 2 the factor is 0.99, which leaves about
        // 1 px of fill colour on each side under the white copy.
        canvas.scale((width - strokeWidth) / width, (height - strokeWidth) / height,
                width / 2, height / 2);
        canvas.drawPath(clipPath, shaderPaint);
    }

    //气泡箭头位置
    public enum ArrowSide {
        TOP, LEFT, RIGHT, BOTTOM, NONE
    }
}
