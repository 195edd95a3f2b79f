/*
 * Lets the user book a viewing. It reads the listing passed in the intent and shows its address,
 * then collects a date from the calendar, a time from a slider whose labels depend on the
 * listing's time type, a visitor count of 1 to 3 and the checkbox state, and submits them as a
 * form map. onCreate must run initData first, because it fills caseId, visitDayType, visitTimeType
 * and calendarStartMonth, which the later init steps read. selectedDate comes from the
 * position-based onDayClick and selectedTime from the slider; onSubmitClick reads both.
 */
package com.jalbeza.mjpt.activity.custom;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.binding.CalendarBaseBinding;
import com.jalbeza.mjpt.adapter.CalendarDayAdapter;
import com.jalbeza.mjpt.base.activity.ActionBarActivity;
import com.jalbeza.mjpt.bean.UserInfo;
import com.jalbeza.mjpt.bean.custom.CustomDetailBean;
import com.jalbeza.mjpt.http.factory.RetrofitOther;
import com.jalbeza.mjpt.http.observer.BaseResponse;
import com.jalbeza.mjpt.http.observer.SimpleObserver;
import com.jalbeza.mjpt.utils.Constant;
import com.jalbeza.mjpt.utils.DateTimeUtils;
import com.jalbeza.mjpt.utils.ILog;
import com.jalbeza.mjpt.utils.StringUtils;
import com.jalbeza.mjpt.utils.ToastUtil;
import com.jalbeza.mjpt.views.SignSeekBar;
import com.jalbeza.mjpt.views.calendar.callback.CalendarItemClickListener;
import com.jalbeza.mjpt.views.calendar.callback.CalendarPagerListener;
import com.jalbeza.mjpt.views.calendar.DateEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 预约看房.
 */
public class AppointVisitActivity extends ActionBarActivity<CalendarBaseBinding> implements
        CalendarDayAdapter.OnDayClickListener,
        CalendarItemClickListener,
        CalendarPagerListener {

    private ArrayList<DateEntity> dateEntities;
    private CalendarDayAdapter dateAdapter;
    /**
     * Built from the year, 年, the unpadded month and 月, so month 3 ends in "3月", not "03月";
     * onDateChanged compares against it to hide the left arrow on the current month.
     */
    private String currentMonthTitle;
    /**
     * The year and unpadded month joined by a dot, handed to calendarView as its start.
     */
    private String calendarStartMonth;
    /**
     * First date of the month shown in the grid; the arrow buttons shift it by one month.
     */
    private String currentMonth;
    /**
     * Slider labels; the slider's integer progress indexes this array directly.
     */
    private String[] timeOptions;
    private int visitDayType;
    private int visitTimeType;
    private String selectedDate;
    /**
     * Defaults to the first time option, so a submit without moving the slider still sends a time.
     */
    private String selectedTime;
    /**
     * Kept between 1 and 3 by the add and subtract buttons.
     */
    private int visitorCount = 1;
    private int caseId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_visit);
        setTitle(getString(R.string.appoint_visit));

        initData();
        bindListeners();
        initCalendar();
        initTimeSlider();
    }

    /**
     * 初始化日历
     */
    private void initCalendar() {
        // visitDayType is handed to the adapter; the grid starts on the current month with no
        // selected date.
        dateAdapter = new CalendarDayAdapter(this, this, visitDayType);
        currentMonth = DateTimeUtils.getMonthFirstDate(DateTimeUtils.getCurrDate());
        dateEntities = DateTimeUtils.getMonth(currentMonth);
        dateAdapter.setSelectedDate("");
        dateAdapter.setData(dateEntities);
        binding.calendarGrid.setAdapter(dateAdapter);
    }

    /**
     * 初始化看房时间滑动条
     */
    private void initTimeSlider() {
        int count;
        // Type 1 and any unknown type use the full list with a label every 6 sections; types 2, 3
        // and 4 use shorter lists labelled every 2 sections.
        switch (visitTimeType) {
            case 1:
                timeOptions = Constant.TIME_SELECT_ALL;
                count = 6;
                break;
            case 2:
                timeOptions = Constant.TIME_SELECT_FORENOON;
                count = 2;
                break;
            case 3:
                timeOptions = Constant.TIME_SELECT_AFTERNOON;
                count = 2;
                break;
            case 4:
                timeOptions = Constant.TIME_SELECT_NOON;
                count = 2;
                break;
            default:
                timeOptions = Constant.TIME_SELECT_ALL;
                count = 6;
                break;
        }
        selectedTime = timeOptions[0];
        StringUtils.setHtmlTextToTextView(binding.showTimesText,
                getString(R.string.xxx_zhi_xxx, timeOptions[0], timeOptions[timeOptions.length - 1]));
        // Sections are one fewer than labels, so each label is a stop. With 5 options there are 4
        // sections and progress runs 0 to 4, each value a valid index.
        binding.seekBar.getConfigBuilder()
                .bottomSidesLabels(timeOptions)
                .sectionCount(timeOptions.length - 1)
                .sectionTextInterval(count)
                .progress(0)
                .min(0)
                .max(timeOptions.length - 1)
                .build();
        binding.seekBar.setOnProgressChangedListener(new SignSeekBar.SeekBarChangeListener() {
            @Override
            public void onProgressActionUp(SignSeekBar signSeekBar, int progress, float progressFloat) {
            }

            @Override
            public void onProgressChanged(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser) {
            }

            @Override
            public void onProgressFinally(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser) {
                // Only the final value after a drag is stored; the other callbacks are left empty.
                selectedTime = timeOptions[progress];
            }
        });
    }

    private void bindListeners() {
        // The start month must be set before init, and calendarStartMonth comes from initData, so
        // this has to run after it.
        binding.calendarView.setDateStart(calendarStartMonth);
        binding.calendarView.dateStartEnabled = true;
        binding.calendarView.init();
        binding.calendarView.setOnPagerChangeListener(this);
        binding.calendarView.setOnItemClickListener(this);
        binding.leftButton.setOnClickListener(this::onPrevMonthClick);
        binding.rightButton.setOnClickListener(this::onNextMonthClick);
        binding.addButton.setOnClickListener(this::onVisitorIncrease);
        binding.subButton.setOnClickListener(this::onVisitorDecrease);
        binding.submitButton.setOnClickListener(this::onSubmitClick);
        binding.visitCheckBox.setOnCheckedChangeListener(AppointVisitActivity::onPlatformCheckedChanged);
    }

    private void onPrevMonthClick(View view) {
        showPrevMonth();
    }

    private void onNextMonthClick(View view) {
        showNextMonth();
    }

    private void onVisitorIncrease(View view) {
        // At 3 visitors a further press only shows the limit toast.
        if ((visitorCount + 1) > 3) {
            ToastUtil.showToast("最多3人前去参观！");
        } else {
            visitorCount++;
            binding.peopleText.setText(getString(R.string.xxx_ren_ti_yan, visitorCount));
        }
    }

    private void onVisitorDecrease(View view) {
        // Decreasing from 1 would reach 0, so the count stays at 1 and a toast is shown instead.
        if ((visitorCount - 1) > 0) {
            visitorCount--;
            binding.peopleText.setText(getString(R.string.xxx_ren_ti_yan, visitorCount));
        } else {
            ToastUtil.showToast(R.string.at_least_one_visit);
        }
    }

    private void onSubmitClick(View view) {
        // Only the date is checked, because selectedTime always holds a default.
        if (!StringUtils.isEmpty(selectedDate)) {
            submitAppointment();
        } else {
            ToastUtil.showToast(R.string.tips_select_date);
        }
    }

    private static void onPlatformCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            int zhimaAuth = UserInfo.get().member.zhima_auth;
        }
    }

    private void submitAppointment() {
        // All values are sent as strings, and the checkbox maps to "1" or "0"; only a successful
        // response closes the screen.
        Map<String, String> maps = new HashMap<>();
        maps.put("case_id", caseId + "");
        maps.put("visit_day", selectedDate);
        maps.put("visit_time", selectedTime);
        maps.put("visitor_num", visitorCount + "");
        maps.put("platform_with", binding.visitCheckBox.isChecked() ? "1" : "0");
        RetrofitOther.getInstance().getCustomAppoint(maps, new SimpleObserver() {
            @Override
            protected void onSuccess(BaseResponse<String> msgBean) {
                super.onSuccess(msgBean);
                finish();
            }
        });
    }

    /**
     * 显示下一个月
     */
    private void showNextMonth() {
        // The title is computed from currentMonth before it advances. Hiding the right arrow and
        // showing the left one lets the grid move only between two adjacent months.
        binding.leftButton.setVisibility(View.VISIBLE);
        binding.rightButton.setVisibility(View.INVISIBLE);
        String title = DateTimeUtils.getSomeYearMonthCn(currentMonth, 1);
        binding.dateText.setText(title);
        currentMonth = DateTimeUtils.getSomeMonthDay(currentMonth, 1);
        dateEntities = DateTimeUtils.getMonth(currentMonth);
        dateAdapter.setData(dateEntities);
    }

    /**
     * 显示上一个月
     */
    private void showPrevMonth() {
        // Mirrors showNextMonth: after stepping back, the left arrow hides and the right one
        // returns.
        binding.rightButton.setVisibility(View.VISIBLE);
        binding.leftButton.setVisibility(View.INVISIBLE);
        String title = DateTimeUtils.getSomeYearMonthCn(currentMonth, -1);
        binding.dateText.setText(title);

        currentMonth = DateTimeUtils.getSomeMonthDay(currentMonth, -1);
        dateEntities = DateTimeUtils.getMonth(currentMonth);
        dateAdapter.setData(dateEntities);
    }

    @Override
    protected void initData() {
        // An empty placeholder until initTimeSlider picks the real list.
        timeOptions = new String[]{};
        Calendar calendar = Calendar.getInstance();
        currentMonthTitle = calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月";
        // The visible title uses a zero-padded month, unlike currentMonthTitle.
        binding.dateText.setText(DateTimeUtils.getCurrDate("yyyy年MM月"));
        calendarStartMonth = calendar.get(Calendar.YEAR) + "." + (calendar.get(Calendar.MONTH) + 1);
        Intent intent = getIntent();
        // Requires a DetailBean parcelable extra; the fields read here feed the later init
        // methods.
        CustomDetailBean detailBean = intent.getParcelableExtra("DetailBean");
        caseId = detailBean.id;
        visitDayType = detailBean.visit_day_type;
        visitTimeType = detailBean.visit_time_type;
        String address = detailBean.address.trim();
        String regionText = detailBean.region_text.trim();
        // The region prefix is added only if the address does not already contain it, e.g. region
        // "A区" and address "B路1号" give "A区 B路1号".
        if (address.contains(regionText)) {
            binding.addressText.setText(address);
        } else {
            binding.addressText.setText(regionText + " " + address);
        }
    }

    @Override
    public void onDateChanged(int[] ints) {
        // ints[0] is the year and ints[1] the month, joined in the same unpadded form as
        // currentMonthTitle, so the equality check detects the current month.
        String title = ints[0] + "年" + ints[1] + "月";
        binding.dateText.setText(title);
        if (title.equals(currentMonthTitle)) {
            binding.leftButton.setVisibility(View.INVISIBLE);
        } else {
            binding.leftButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDayClick(View view, DateEntity entity) {
        // This overload only logs; the selection is recorded by the position-based overload below.
        ILog.x(getPageName() + " : DateEntity = " + entity.toString());
    }

    @Override
    public void onDayClick(int position, DateEntity entity) {
        // This date string is what submitAppointment sends as visit_day.
        this.selectedDate = entity.date;
        ILog.x(getPageName() + " : DateEntity = " + entity.date);
    }
}
