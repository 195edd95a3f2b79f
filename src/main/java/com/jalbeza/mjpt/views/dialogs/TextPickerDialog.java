/*
 * Lets the user pick one string from a list in a picker and reports it through
 * OnValueSelectedListener. setOptions stores the list and finds the preselected index, and
 * initContent later hands both to the picker. Options must therefore be set before the content is
 * built, because changing them afterwards does not reach the picker. Confirm sends the picker's
 * current text and dismisses; cancel only dismisses.
 */
package com.jalbeza.mjpt.views.dialogs;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.binding.PickerDialogBinding;
import com.jalbeza.mjpt.utils.StringUtils;

public class TextPickerDialog extends BaseDialog {

    private String title, selectedValue;
    private String[] options;

    private int selectedIndex;
    private boolean showSelection = true;
    private PickerDialogBinding binding;

    private OnValueSelectedListener listener;

    public TextPickerDialog(Context context, String title) {
        super(context);
        this.title = title;
    }

    @Override
    protected void initContent() {

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_picker_text, null, false);
        setContentView(binding.getRoot());

        // INVISIBLE rather than GONE keeps the header row's space in the layout.
        if (showSelection)
            binding.rlPickerTitle.setVisibility(View.VISIBLE);
        else
            binding.rlPickerTitle.setVisibility(View.INVISIBLE);

        binding.btCancel.setOnClickListener(view -> onCancelClick(view));
        binding.tvTitle.setText(title);
        binding.btConfirm.setOnClickListener(view -> onConfirmClick(view));

        setupPicker();
    }

    private void onCancelClick(View view) {
        this.dismiss();
    }

    private void onConfirmClick(View view) {
        // The listener must be registered before confirm is tapped. The value comes from the
        // picker's current position, not from selectedValue.
        listener.onValueSelected(binding.picker.getContentByCurrValue());
        this.dismiss();
    }

    private void setupPicker() {

        binding.picker.setDisplayedValues(options);
        binding.picker.setValue(selectedIndex);
    }

    public void setOnCallBackListener(OnValueSelectedListener listener) {
        this.listener = listener;
    }

    public void setOptions(String[] options, String selectedValue) {
        this.options = options;
        this.selectedValue = selectedValue;

        // Example: options {"A","B","B"} with "B" gives index 2, because later matches overwrite
        // earlier ones; an empty or unmatched value leaves index 0.
        selectedIndex = 0;

        if (!StringUtils.isEmpty(selectedValue)) {
            for (int i = 0; i < options.length; i++) {
                if (options[i].equals(selectedValue))
                    selectedIndex = i;
            }
        }

    }



    public interface OnValueSelectedListener {
        void onValueSelected(String value);
    }
}
