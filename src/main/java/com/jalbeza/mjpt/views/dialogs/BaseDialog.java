/*
 * Base for the app's dialogs: it applies a shared style and, on create, sets up the window before
 * asking the subclass to build its content through initContent. The default window slides in at
 * the bottom, spans the full width and closes on an outside touch; subclasses may override
 * initWindow.
 */
package com.jalbeza.mjpt.views.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.Window;

import com.jalbeza.mjpt.R;

public abstract class BaseDialog extends Dialog {
    protected Window window;
    /**
     * Kept for subclasses to load strings and inflate views.
     */
    protected Context context;

    public BaseDialog(@NonNull Context context) {
        super(context, R.style.style_phone);
        this.context = context;
    }

    protected abstract void initContent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is set up first, so anything initContent sets on the dialog afterwards takes
        // precedence.
        initWindow();
        initContent();
    }

    protected void initWindow() {
        setCanceledOnTouchOutside(true);
        window = getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        window.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
    }
}
