/*
 * Picks a visit date and time slot from the Constant.VISIT_DATE and VISIT_TIME arrays using one
 * shared PickerView. Two tabs swap the picker's contents. pickerMode records which array is
 * showing, so onValueChanged updates the matching index and label. setSelection supplies the
 * starting indices that initContent uses for the labels and the picker position. Confirm reports
 * the choice to the listener as both text and indices before dismissing.
 */
package com.jalbeza.mjpt.views.dialogs;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.binding.DateTimePickerBinding;
import com.jalbeza.mjpt.utils.Constant;
import com.jalbeza.mjpt.utils.ResourceUtil;
import com.jalbeza.mjpt.views.PickerView;

public class VisitPickerDialog extends BaseDialog implements PickerView.OnValueChangedListener {

    private String dateText, timeText;
    /**
     * pickerMode starts at 0, which matches initContent loading the date list first.
     */
    private int dateIndex, timeIndex, pickerMode;

    private DateTimePickerBinding binding;
    private OnVisitSelectedListener listener;

    public VisitPickerDialog(Context context) {
        super(context);
    }

    @Override
    protected void initContent() {

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_picker_visit, null, false);
        setContentView(binding.getRoot());

        // Labels start from the stored indices, which must lie inside the arrays.
        binding.tvDate.setText(Constant.VISIT_DATE[dateIndex]);
        binding.tvTime.setText(Constant.VISIT_TIME[timeIndex]);

        binding.btConfirm.setOnClickListener(view -> onConfirmClick(view));
        binding.btDate.setOnClickListener(view -> onDateTabClick(view));
        binding.btTime.setOnClickListener(view -> onTimeTabClick(view));

        setPickerData(Constant.VISIT_DATE, dateIndex);

        binding.picker.setOnValueChangedListener(this);

    }

    private void onConfirmClick(View view) {
        // Sends the labels currently shown and the stored indices. A tab that was never scrolled
        // keeps the value from setSelection.
        listener.onVisitSelected(binding.tvDate.getText().toString(), binding.tvTime.getText().toString());
        listener.onVisitSelected(dateIndex, timeIndex);
        this.dismiss();
    }

    private void onDateTabClick(View view) {
        binding.lineLeft.setVisibility(View.VISIBLE);
        binding.lineRight.setVisibility(View.INVISIBLE);

        // pickerMode is switched before the picker is reloaded, so any change report caused by the
        // reload updates the date rather than the time.
        pickerMode = 0;
        binding.tvTime.setTextColor(ResourceUtil.getColor(R.color.gray_2));
        binding.tvDate.setTextColor(ResourceUtil.getColor(R.color.gray_1));
        binding.tvTitle.setText("请选择来访日期");

        setPickerData(Constant.VISIT_DATE, dateIndex);
    }

    private void onTimeTabClick(View view) {
        binding.lineLeft.setVisibility(View.INVISIBLE);
        binding.lineRight.setVisibility(View.VISIBLE);
        binding.tvTime.setTextColor(ResourceUtil.getColor(R.color.gray_1));
        binding.tvDate.setTextColor(ResourceUtil.getColor(R.color.gray_2));
        pickerMode = 1;
        binding.tvTitle.setText("请选择来访时段");

        // Restores the picker to the last chosen time index rather than to the top of the list.
        setPickerData(Constant.VISIT_TIME, timeIndex);
    }

    private void setPickerData(String[] text, int selectedIndex) {
        binding.picker.setDisplayedValues(text);
        binding.picker.setValue(selectedIndex);
    }

    public void setOnCallBackListener(OnVisitSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * initContent reads these indices, so this must be called before the content is built.
     */
    public void setSelection(int dateIndex, int timeIndex) {
        this.dateIndex = dateIndex;
        this.timeIndex = timeIndex;

        for (int i = 0; i < Constant.VISIT_DATE.length; i++) {

            dateText = Constant.VISIT_DATE[0];

            if (dateIndex == i)
                dateText = Constant.VISIT_DATE[i];

        }

        for (int i = 0; i < Constant.VISIT_TIME.length; i++) {

            timeText = Constant.VISIT_TIME[0];

            if (timeIndex == i)
                timeText = Constant.VISIT_TIME[i];

        }
    }

    @Override
    public void onValueChanged(PickerView picker, int oldVal, int newVal) {

        // 0 = picking the date, 1 = picking the time slot
        if (pickerMode == 0) {
            // newVal is used directly as the array index, so the picker's values must run from 0
            // to line up with the array positions.
            dateIndex = newVal;
            dateText = Constant.VISIT_DATE[dateIndex];
            binding.tvDate.setText(dateText);
        }
        else if (pickerMode == 1) {
            // Example: on the time tab, scrolling to position 2 sets timeIndex to 2 and shows
            // VISIT_TIME[2] in tvTime.
            timeIndex = newVal;
            timeText = Constant.VISIT_TIME[timeIndex];
            binding.tvTime.setText(timeText);
        }

    }

    public interface OnVisitSelectedListener {
        void onVisitSelected(int date, int time);
        void onVisitSelected(String date, String time);
    }
}
