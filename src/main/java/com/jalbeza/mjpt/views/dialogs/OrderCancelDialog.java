/*
 * Collects a cancellation reason and hands it to a listener as a string. initContent inflates the
 * form and wires three reason toggles, which the handlers keep mutually exclusive by unchecking
 * the other two, while selectedReason follows whichever one is checked. An agreement checkbox
 * enables or disables the submit button. Submit sends selectedReason, or the trimmed free text
 * instead when the third option is checked and that text is non-empty. setOnConfirmListener stores
 * the callback and, once the binding exists, resets the form to the first reason, an empty text
 * field and the agreement checked.
 */
package com.jalbeza.mjpt.views.dialogs;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.binding.PollOptionsBinding;
import com.jalbeza.mjpt.utils.StringUtils;

public class OrderCancelDialog extends BaseDialog {

    /**
     * Must be registered before submit is tapped, because onConfirmClick calls it directly.
     */
    private OnConfirmListener confirmListener;
    private PollOptionsBinding binding;
    private String selectedReason;

    public OrderCancelDialog(Context context) {
        super(context);
    }

    @Override
    protected void initContent() {
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_order_cancel, null, false);
        setContentView(binding.getRoot());

        // Starts as the first option's label, so submitting without touching the toggles still
        // sends a reason.
        selectedReason = binding.rbt1.getText().toString();

        binding.rbt1.setOnCheckedChangeListener((buttonView, isChecked) -> onReasonOneChecked(buttonView, isChecked));
        binding.rbt2.setOnCheckedChangeListener((buttonView, isChecked) -> onReasonTwoChecked(buttonView, isChecked));
        binding.rbt3.setOnCheckedChangeListener((buttonView, isChecked) -> onReasonThreeChecked(buttonView, isChecked));

        binding.btSubmit.setOnClickListener(view -> onConfirmClick(view));
        binding.cbSelect.setOnCheckedChangeListener((buttonView, isChecked) -> onAgreeCheckedChanged(buttonView, isChecked));
    }

    private void onReasonOneChecked(CompoundButton buttonView, boolean isChecked) {

        // Unchecking the other two re-enters their handlers with isChecked false, where they do
        // nothing, so only this branch changes selectedReason.
        if (isChecked) {
            binding.rbt2.setChecked(false);
            binding.rbt3.setChecked(false);
            selectedReason = binding.rbt1.getText().toString();
        }
    }

    private void onReasonTwoChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            binding.rbt1.setChecked(false);
            binding.rbt3.setChecked(false);
            selectedReason = binding.rbt2.getText().toString();
        }
    }

    private void onReasonThreeChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            binding.rbt1.setChecked(false);
            binding.rbt2.setChecked(false);
            selectedReason = binding.rbt3.getText().toString();
        }
    }

    private void onConfirmClick(View view) {

        String other = binding.etOther.getText().toString().trim();

        // the third option uses the free text when it is filled in
        if (binding.rbt3.isChecked() && !StringUtils.isEmpty(other))
            selectedReason = other;

        // Example: with the third option checked and the field holding "  late  ", "late" is sent;
        // with the field blank, the third option's own label is sent.
        confirmListener.confirmSubmit(selectedReason);

    }

    private void onAgreeCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked)
            binding.btSubmit.setEnabled(true);
        else
            binding.btSubmit.setEnabled(false);
    }


    @Override
    protected void initWindow() {
        setCanceledOnTouchOutside(true);
        window = getWindow();
        window.setWindowAnimations(R.style.AnimTop);
        // Stretches the dialog across the window width, and a touch outside it cancels it.
        window.setGravity(Gravity.FILL_HORIZONTAL);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        confirmListener = listener;

        // reset the form to its defaults
        if (binding != null) {

            // Checking the first option runs onReasonOneChecked, which clears the other two and
            // resets selectedReason, and checking cbSelect below enables submit through
            // onAgreeCheckedChanged. Before initContent has run, binding is null and only the
            // listener is stored.
            if (binding.rbt1 != null)
                binding.rbt1.setChecked(true);

            if (binding.etOther != null)
                binding.etOther.setText("");

            if (binding.cbSelect != null)
                binding.cbSelect.setChecked(true);

        }
    }

    public interface OnConfirmListener {
        void confirmSubmit(String reason);
    }
}
