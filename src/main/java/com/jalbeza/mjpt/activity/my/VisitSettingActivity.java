/*
 * Edits whether a case can be visited and on which day type and time slot. Values arrive as intent
 * extras and are shown as texts from Constant.VISIT_DATE and VISIT_TIME. initData runs once on
 * create, turns the 1-based extras into 0-based array indexes and fills the views. Picker dialogs
 * only change the displayed texts. On save, collectIndexes maps the texts back to 1-based values,
 * the setting is sent with the case id, and the screen closes on success.
 */
package com.jalbeza.mjpt.activity.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.binding.VisitBinding;
import com.jalbeza.mjpt.activity.MyWebViewActivity;
import com.jalbeza.mjpt.base.activity.ActionBarActivity;
import com.jalbeza.mjpt.http.factory.RetrofitMy;
import com.jalbeza.mjpt.http.observer.BaseResponse;
import com.jalbeza.mjpt.http.observer.SimpleObserver;
import com.jalbeza.mjpt.utils.Constant;
import com.jalbeza.mjpt.views.dialogs.TextPickerDialog;

public class VisitSettingActivity extends ActionBarActivity<VisitBinding> {

    private TextPickerDialog dateDialog;
    private TextPickerDialog timeDialog;
    private String selectedDate;
    private String selectedTime;
    /**
     * Holds a 0-based array index after initData and a 1-based type value after collectIndexes. It
     * is sent to the server only after collectIndexes runs.
     */
    private int visitDayType = 1;
    private int visitTimeType = 1;
    private int visitId;
    /**
     * 1 when visits are allowed, 0 otherwise. The switch listener keeps it in step with the
     * checkbox.
     */
    private int canVisit = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_setting);
        setTitle(getString(R.string.visit_setting));
        bindListeners();
        initData();
    }

    private void bindListeners() {
        binding.confirmButton.setOnClickListener(v -> onSaveClick(v));
        binding.visitCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onVisitSwitchChanged(buttonView, isChecked));
        binding.visitDateRow.setOnClickListener(t -> onDateClick(t));
        binding.visitTimeRow.setOnClickListener(t -> onTimeClick(t));
        binding.whatVisitText.setOnClickListener(v -> onFamilyVisitHelpClick(v));
    }

    private void onSaveClick(View v) {
        saveSetting();
    }

    /**
     * INVISIBLE hides the date and time rows but keeps their space in the layout.
     */
    private void onVisitSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked) {
            binding.showLayout.setVisibility(View.VISIBLE);
            canVisit = 1;
        }else {
            binding.showLayout.setVisibility(View.INVISIBLE);
            canVisit = 0;
        }
    }

    private void onDateClick(View v) {
        showDatePicker();
    }

    private void onTimeClick(View v) {
        showTimePicker();
    }

    private void onFamilyVisitHelpClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.what_is_family_visit));
        bundle.putString("url", "http://wx.homecase.example/HomeExhibition");
        navigateTo(MyWebViewActivity.class, bundle);
    }

    /**
     * The options and the preselected value come from the text at the time the dialog is first
     * built. Later shows reuse that dialog.
     */
    private void showDatePicker() {
        if(dateDialog==null){
            dateDialog = new TextPickerDialog(this , "选择来访日期");
            dateDialog.setOptions(Constant.VISIT_DATE,binding.visitDateText.getText().toString());
            // The chosen value updates only the displayed text. The numeric type is worked out
            // from it when saving.
            dateDialog.setOnCallBackListener((s)->setDateText(s));
        }
        dateDialog.show();
    }

    private void setDateText(String date) {
        binding.visitDateText.setText(date);
    }

    private void showTimePicker() {
        if(timeDialog==null){
            timeDialog = new TextPickerDialog(this , "选择来访时段");
            timeDialog.setOptions(Constant.VISIT_TIME,binding.visitTimeText.getText().toString());
            timeDialog.setOnCallBackListener((s)->setTimeText(s));
        }
        timeDialog.show();
    }
    private void setTimeText(String time) {
        binding.visitTimeText.setText(time);
    }

    /**
     * collectIndexes must run first so that visitDayType and visitTimeType hold the 1-based values
     * the server expects and not the 0-based indexes left by initData.
     */
    private void saveSetting() {
        collectIndexes();
        RetrofitMy.getInstance().getVisitSetting(visitId, canVisit,
                visitDayType, visitTimeType, new SimpleObserver() {
                    @Override
                    protected void onSuccess(BaseResponse<String> response) {
                        super.onSuccess(response);
                        finish();
                    }
                });
    }

    // Converts the displayed texts back into 1-based type values
    private void collectIndexes() {
        // If no entry matches the text, the previous value is kept. If several entries match, the
        // last one wins.
        for (int i=0;i< Constant.VISIT_TIME.length;i++) {
            if(Constant.VISIT_TIME[i].equals(binding.visitTimeText.getText().toString())){
                visitTimeType = i+1;
            }
        }
        for (int i=0;i< Constant.VISIT_DATE.length;i++) {
            if(Constant.VISIT_DATE[i].equals(binding.visitDateText.getText().toString())){
                visitDayType = i+1;
            }
        }
    }

    @Override
    protected void initData() {
        // Missing extras default to 1, meaning the first option and visiting allowed.
        visitId = getIntent().getIntExtra("id", 1);
        canVisit = getIntent().getIntExtra("can_visit", 1);
        int dayType = getIntent().getIntExtra("visit_day_type", 1);
        int timeType = getIntent().getIntExtra("visit_time_type", 1);
        // Converts 1-based extras to array indexes, for example visit_day_type 3 gives index 2,
        // and 0 or a negative value falls back to index 0.
        visitDayType = dayType > 0 ? dayType - 1 : 0;
        visitTimeType = timeType > 0 ? timeType - 1 : 0;

        selectedDate = Constant.VISIT_DATE[visitDayType];
        selectedTime = Constant.VISIT_TIME[visitTimeType];
        binding.visitDateText.setText(selectedDate);
        binding.visitTimeText.setText(selectedTime);
        if (canVisit == 1) {
            // The switch listener was bound in onCreate, so a change of checked state here also
            // runs onVisitSwitchChanged.
            binding.visitCheckBox.setChecked(true);
            binding.showLayout
                    .setVisibility(View.VISIBLE);
        } else {
            binding.visitCheckBox.setChecked(false);
            binding.showLayout
                    .setVisibility(View.INVISIBLE);
        }
    }
}
