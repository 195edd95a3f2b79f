/*
 * Offers take-photo, pick-photo and cancel buttons for choosing an image source. The two listeners
 * from the caller are attached as given, so they decide whether the dialog closes; only cancel
 * dismisses it here.
 */
package com.jalbeza.mjpt.views.dialogs;

import android.content.Context;
import android.view.View;

import com.jalbeza.mjpt.R;

public class SelectPhotoDialog extends BaseDialog {

    /**
     * Held from construction until initContent attaches them to their buttons.
     */
    private View.OnClickListener takePicListener, selectPicListener;

    public SelectPhotoDialog(Context context, View.OnClickListener takePicListener, View.OnClickListener selectPicListener) {
        super(context);
        this.takePicListener = takePicListener;
        this.selectPicListener = selectPicListener;
    }

    @Override
    protected void initContent() {

        setContentView(R.layout.dialog_select_photo);

        findViewById(R.id.bt_cancel).setOnClickListener(view -> onCancelClick(view));
        findViewById(R.id.bt_take_pic).setOnClickListener(this.takePicListener);
        findViewById(R.id.bt_select_pic).setOnClickListener(this.selectPicListener);
    }

    private void onCancelClick(View view) {
        dismiss();
    }
}
