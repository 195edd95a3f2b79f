/*
 * Shared base for the app's popups: it keeps the context, inflates a layout into the window's
 * content and adds show and hide helpers built on isShowing.
 */
package com.jalbeza.mjpt.views.popup;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.PopupWindow;

public abstract class BasePopupWindow extends PopupWindow
{
    protected View contentView;

    protected Context context;

    public BasePopupWindow(Context context)
    {
        super(context);
        this.context = context;
    }

    /**
     * Subclasses must call this before using contentView, which stays null until then.
     */
    protected void inflateContent(@LayoutRes int layout)
    {
        this.contentView = View.inflate(context, layout, null);
        setContentView(contentView);
    }

    public void toggle(View anchor)
    {
        // Each call flips visibility: shown becomes dismissed and hidden becomes shown below the
        // anchor.
        if (isShowing())
            dismiss();
        else
            showDropDown(anchor);
    }

    /**
     * 在锚点下方显示
     *
     * @param anchor
     */
    public void showDropDown(View anchor)
    {
        super.showAsDropDown(anchor);
    }

    public void dismissIfShowing()
    {
        if (isShowing())
        {
            dismiss();
        }
    }
}
