/*
 * Presents a new app version's number, file size and release notes with update and later buttons,
 * each of which notifies VersionUpdateListener and then dismisses. Back presses and outside taps
 * are disabled, so these buttons are the only way out, and in forced mode the later button is
 * hidden. setVersion must be called before the content is built, because initContent reads the
 * version fields directly. setListener must be called before a button is tapped.
 */
package com.jalbeza.mjpt.views.dialogs;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.Gravity;
import android.view.View;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.binding.UpdateDialogBaseBinding;
import com.jalbeza.mjpt.bean.VersionBean;

public class VersionUpdateDialog extends BaseDialog {

    private VersionBean version;
    private VersionUpdateListener listener;
    private boolean forceUpdate;

    public VersionUpdateDialog(Context context, boolean forceUpdate) {
        super(context);
        this.forceUpdate = forceUpdate;
    }

    @Override
    protected void initContent() {

        UpdateDialogBaseBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_version_update, null, false);
        setContentView(binding.getRoot());

        setCanceledOnTouchOutside(false);
        setCancelable(false);

        // a forced update cannot be postponed
        if (forceUpdate)
            binding.btClose.setVisibility(View.INVISIBLE);
        else {
            // The later handler is attached only here, so in forced mode the hidden button has no
            // handler.
            binding.btClose.setVisibility(View.VISIBLE);
            binding.btClose.setOnClickListener(view -> onLaterClick(view));
        }

        binding.btUpdate.setOnClickListener(view -> onUpdateClick(view));
        // The version code and file size fill format placeholders in the string resources.
        binding.tvNewVersion.setText(context.getString(R.string.new_version_xxx, version.version_code));
        binding.tvSize.setText(context.getString(R.string.version_size_xxx, version.file_size));
        binding.tvContent.setText(version.content);
    }

    private void onLaterClick(View view) {
        listener.onLater();
        dismiss();
    }

    private void onUpdateClick(View view) {
        listener.onUpdate();
        dismiss();
    }

    @Override
    protected void initWindow() {
        // Unlike the other dialogs here, cancel-on-touch-outside is not touched, so the false set
        // in initContent stays whatever the call order.
        window = getWindow();
        window.setWindowAnimations(R.style.AnimTop);
        window.setGravity(Gravity.FILL_HORIZONTAL|Gravity.TOP);
    }

    public void setListener(VersionUpdateListener listener) {
        this.listener = listener;
    }

    public void setVersion(VersionBean version) {
        this.version = version;
    }

    public interface VersionUpdateListener {
        void onUpdate();

        void onLater();
    }
}
