/*
 * Offers two share targets and a cancel button. The caller's listeners for the two share buttons
 * are attached unchanged, so they decide whether the dialog closes, while cancel dismisses it.
 * initWindow is not overridden here, so the window setup comes from BaseDialog.
 */
package com.jalbeza.mjpt.views.dialogs;

import android.content.Context;
import android.view.View;

import com.jalbeza.mjpt.R;

public class WxShareDialog extends BaseDialog {

    /**
     * Held from construction until initContent attaches them to bt_share_wx and bt_share_friend.
     */
    private View.OnClickListener wxShareListener, friendShareListener;

    public WxShareDialog(Context context, View.OnClickListener wxShareListener, View.OnClickListener friendShareListener) {
        super(context);
        this.wxShareListener = wxShareListener;
        this.friendShareListener = friendShareListener;
    }

    @Override
    protected void initContent() {

        setContentView(R.layout.dialog_wx_share);

        findViewById(R.id.bt_cancel).setOnClickListener(view -> onCancelClick(view));
        findViewById(R.id.bt_share_wx).setOnClickListener(this.wxShareListener);
        findViewById(R.id.bt_share_friend).setOnClickListener(this.friendShareListener);
    }

    private void onCancelClick(View view) {
        dismiss();
    }
}
