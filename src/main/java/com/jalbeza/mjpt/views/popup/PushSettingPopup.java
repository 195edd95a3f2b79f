/*
 * Shows a bubble-shaped menu with modify and setting buttons beside an anchor view and reports the
 * click with the list position given to bind. toggle always goes through showAt, which closes an
 * open popup, or else points the bubble arrow back at the anchor and places the window on the
 * requested side. bind must be called before the buttons respond, because click handlers are
 * attached only there.
 */
package com.jalbeza.mjpt.views.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.utils.AndroidUtils;
import com.jalbeza.mjpt.utils.ILog;
import com.jalbeza.mjpt.views.BubbleRelativeLayout;
import com.jalbeza.mjpt.views.BubbleRelativeLayout.ArrowSide;

/**
 * 推送设置弹窗（修改、设置）
 */
public class PushSettingPopup extends BasePopupWindow
{
    /**
     * Set only through bind; both click handlers call it.
     */
    private PushSettingListener listener;
    private int position;

    public PushSettingPopup(Context context)
    {
        super(context);

        initView();
    }

    private void initView()
    {
        inflateContent(R.layout.pop_push_setting);

        setWidth(LayoutParams.WRAP_CONTENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        // A fully transparent background, so only the bubble layout is visible.
        setBackgroundDrawable(new ColorDrawable(0x00ffffff));
        setOutsideTouchable(false);
        setFocusable(true);
    }

    /**
     * 绑定监听事件
     */
    private void bindListeners()
    {
        // Called again on each bind; the new lambdas replace the old ones, and the handlers read
        // the latest position.
        contentView.findViewById(R.id.bt_modify).setOnClickListener(this::onModifyClick);
        contentView.findViewById(R.id.bt_setting).setOnClickListener(this::onSettingClick);
    }

    private void onModifyClick(View v)
    {
        // The popup closes before the listener runs.
        dismissIfShowing();
        listener.onModify(position);
    }

    private void onSettingClick(View v)
    {
        dismissIfShowing();
        listener.onSetting(position);
    }

    public void bind(PushSettingListener listener, int position)
    {
        this.listener = listener;
        this.position = position;
        bindListeners();
    }

    public interface PushSettingListener
    {
        /**
         * 点击修改
         *
         * @param position
         */
        void onModify(int position);

        /**
         * 点击设置
         *
         * @param position
         */
        void onSetting(int position);
    }

    @Override
    public void toggle(View anchor)
    {
        ILog.x("contentView.getWidth() = " + contentView.getWidth());
        ILog.x("contentView.getMeasuredWidth() = " + contentView.getMeasuredWidth());

        // Always opens below the anchor with the arrow 80dp along its edge; showAt does the
        // dismiss half of toggling.
        showAt(anchor, Gravity.BOTTOM, AndroidUtils.dp2px(80));
    }

    /**
     * 按gravity在锚点一侧显示弹窗，箭头朝向锚点；已显示时关闭
     *
     * @param anchor
     * @param gravity
     * @param bubbleOffset
     */
    public void showAt(View anchor, int gravity, float bubbleOffset)
    {
        // Stays LEFT for a gravity outside the four handled, and the second switch then shows
        // nothing.
        ArrowSide arrowSide = BubbleRelativeLayout.ArrowSide.LEFT;

        // A second call while open only closes the popup.
        if (isShowing())
        {
            dismiss();
            return;
        }

        switch (gravity)
        {
            case Gravity.TOP:
                arrowSide = ArrowSide.BOTTOM;
                break;
            case Gravity.BOTTOM:
                arrowSide = ArrowSide.TOP;
                break;
            case Gravity.LEFT:
                arrowSide = ArrowSide.RIGHT;
                break;
            case Gravity.RIGHT:
                arrowSide = ArrowSide.LEFT;
                break;
        }

        // Screen coordinates of the anchor's top-left corner, used for every placement except
        // BOTTOM.
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        ILog.x("parent.getMeasuredWidth() = " + anchor.getMeasuredWidth());
        ILog.x("parent.getWidth() = " + anchor.getWidth());
        ILog.x("bubbleOffset 1 = " + bubbleOffset);

        ((BubbleRelativeLayout) contentView).setArrow(arrowSide, bubbleOffset);
        // The window size is WRAP_CONTENT, so the content's own measured size places it.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // LEFT example: anchor at x 500, y 800, height 100, popup width 300 gives x 500-300=200
        // and y 800-50=750; BOTTOM uses the framework drop-down position instead.
        switch (gravity)
        {
            case Gravity.LEFT:
                showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - contentView.getMeasuredWidth(), location[1] - anchor.getHeight() / 2);
                break;
            case Gravity.TOP:
                showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1] - contentView.getMeasuredHeight());
                break;
            case Gravity.BOTTOM:
                showAsDropDown(anchor);
                break;
            case Gravity.RIGHT:
                showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + anchor.getWidth(), location[1] - anchor.getHeight() / 2);
                break;
        }
    }
}
