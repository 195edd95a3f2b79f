/*
 * Shows a confirm-or-cancel prompt with a title, optional content and optional custom button
 * labels. The constructors and setters only store values. initContent applies them through
 * refreshText when the dialog is created, so setButtonTexts must be called before the dialog is
 * first shown. Either button calls its listener and then dismisses the dialog.
 */
package com.jalbeza.mjpt.views.dialogs;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.utils.StringUtils;

public class TipsDialog extends BaseDialog {
    private String title;
    private String content;
    private String confirmText;
    private String cancelText;
    private OnConfirmListener confirmListener;
    private OnCancelListener cancelListener;

    public TipsDialog(Context context, String title) {
        // With no content, refreshText hides the content view.
        this(context, title, null);
    }

    public TipsDialog(Context context, String title, String content) {
        super(context);
        this.title = title;
        this.content = content;
    }

    private void refreshText() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(title);

        // Empty content hides the view, so a title-only prompt has no blank gap.
        if (StringUtils.isEmpty(content)) {
            findViewById(R.id.tv_content).setVisibility(View.GONE);
        } else {
            findViewById(R.id.tv_content).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_content)).setText(content);
        }

        // Labels are replaced only when set; otherwise the layout's own texts stay.
        if (!StringUtils.isEmpty(confirmText)) {
            TextView btn_confirm = (TextView) findViewById(R.id.bt_confirm);
            btn_confirm.setText(confirmText);
        }
        if (!StringUtils.isEmpty(cancelText)) {
            TextView btn_cancel = (TextView) findViewById(R.id.bt_cancel);
            btn_cancel.setText(cancelText);
        }
    }

    @Override
    protected void initContent() {
        setContentView(R.layout.dialog_tips);
        // These run after initWindow and override its setCanceledOnTouchOutside(true), so neither
        // an outside touch nor the back key closes the dialog, only the two buttons.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        findViewById(R.id.bt_cancel).setOnClickListener(this::onCancelClick);
        findViewById(R.id.bt_confirm).setOnClickListener(this::onConfirmClick);

        refreshText();
    }

    private void onCancelClick(View v) {
        // The cancel listener is optional; the confirm listener is not checked, so it must be set
        // before confirm is tapped.
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
        dismiss();
    }

    private void onConfirmClick(View v) {
        confirmListener.onConfirm();
        dismiss();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public void setOnCancelListener(OnCancelListener listener) {
        cancelListener = listener;
    }

    public void setButtonTexts(String confirm, String cancel) {
        confirmText = confirm;
        cancelText = cancel;
    }

    @Override
    protected void initWindow() {
        // This setting is later overridden by initContent.
        setCanceledOnTouchOutside(true);
        window = getWindow();
        window.setWindowAnimations(R.style.AnimTop);
        window.setGravity(Gravity.FILL_HORIZONTAL);
    }
}
