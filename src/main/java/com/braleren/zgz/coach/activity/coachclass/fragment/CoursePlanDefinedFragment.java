/*
 * Builds the form for a user-defined course plan inside its host activity. The form offers a
 * choice between a "loop" and a "times" arrangement, seven weekday toggles, start and end clock
 * times, a plan name and, for "times", a count and a start date. onActivityCreated reads
 * "from_type" from the activity intent, then initView finds the widgets and picks the arrangement,
 * and viewShowCtl draws it. The arrangement comes from Const.CLASS_DEFINE_DATA when that map has
 * entries (edit mode) and from from_type otherwise. Weekday choices live in the shared
 * Const.CLASS_WEEK_DAY map as "1" or "0" under keys "1" to "7", so taps, edit-mode restore and
 * getPageData all read and write the same state. The host calls getPageData, which validates the
 * fields and returns a Bundle, or returns null after a toast.
 */
package com.braleren.zgz.coach.activity.coachclass.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.renvora.plat.util.Tools;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.Const;
import com.braleren.zgz.coach.DateTimeHelper;
import com.braleren.zgz.coach.bean.CoursePlanBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CoursePlanDefinedFragment extends Fragment implements View.OnClickListener {
    private EditText edtStime;
    private EditText edtEtime;
    private String timesSdate;
    /**
     * Holds the text most recently produced by either picker callback; it is reused for both date
     * and clock formats.
     */
    private String entry_time;
    private String classStime;
    private String classEtime;
    private LinearLayout llayoutTabLoop;
    private LinearLayout llayoutTabTimes;
    private LinearLayout llayoutWeek_one;
    private LinearLayout llayoutWeek_two;
    private LinearLayout llayoutWeek_three;
    private LinearLayout llayoutWeek_four;
    private LinearLayout llayoutWeek_five;
    private LinearLayout llayoutWeek_six;
    private LinearLayout llayoutWeek_seven;
    private ImageView loop_img;
    private ImageView times_img;
    private ImageView imgWeek_one_img;
    private ImageView imgWeek_two_img;
    private ImageView imgWeek_three_img;
    private ImageView imgWeek_four_img;
    private ImageView imgWeek_five_img;
    private ImageView imgWeek_six_img;
    private ImageView imgWeek_seven_img;
    private EditText edtTimes;
    private EditText edtSdate;
    private TimePickerView pvTime;
    private EditText edtPlanName;
    private String planName;
    private String times;
    private String from_type;
    /**
     * Either "loop" or "times"; it decides which widgets viewShowCtl shows and whether getPageData
     * checks the count and start date.
     */
    private String arrangeType;
    /**
     * The Date chosen for the start time; the end-time callback compares against it to reject an
     * earlier end.
     */
    private Date date1;
    /* 编辑模式标记*/
    private boolean isEdit = false;
    /**
     * Makes the name and start/end prefill in setEditModeView happen once, so switching tabs in
     * edit mode does not overwrite what the user has typed since.
     */
    private boolean editFieldsFilled = false;
    /**
     * JSON text of the checked weekdays, built in getPageData and stored in the bean.
     */
    private String weekDayPlan;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new inflater is taken from getContext instead of the passed one; attachToRoot is false
        // because the fragment manager attaches the returned view itself.
        Context context = getContext();
        LayoutInflater reflater = LayoutInflater.from(context);
        View view = reflater.inflate(R.layout.coach_class_course_plan_defined, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requires the launching intent to carry extras, since the next line reads from the bundle
        // directly.
        Bundle bundle = getActivity().getIntent().getExtras();
        from_type = bundle.getString("from_type");
        // initView must run before initEvent, because initEvent attaches listeners to the widgets
        // that initView assigns.
        initView();
        initEvent();
    }

    private void initView() {
        // Widgets are looked up through the activity rather than the fragment view, so the
        // fragment layout must already be part of the activity's hierarchy at this point.
        llayoutTabLoop = getActivity().findViewById(R.id.tab_loop_ll);
        llayoutTabTimes = getActivity().findViewById(R.id.tab_times_ll);

        llayoutWeek_one = getActivity().findViewById(R.id.week_one);
        llayoutWeek_two = getActivity().findViewById(R.id.week_two);
        llayoutWeek_three = getActivity().findViewById(R.id.week_three);
        llayoutWeek_four = getActivity().findViewById(R.id.week_four);
        llayoutWeek_five = getActivity().findViewById(R.id.week_five);
        llayoutWeek_six = getActivity().findViewById(R.id.week_six);
        llayoutWeek_seven = getActivity().findViewById(R.id.week_seven);

        imgWeek_one_img = getActivity().findViewById(R.id.week_one_img);
        imgWeek_two_img = getActivity().findViewById(R.id.week_two_img);
        imgWeek_three_img = getActivity().findViewById(R.id.week_three_img);
        imgWeek_four_img = getActivity().findViewById(R.id.week_four_img);
        imgWeek_five_img = getActivity().findViewById(R.id.week_five_img);
        imgWeek_six_img = getActivity().findViewById(R.id.week_six_img);
        imgWeek_seven_img = getActivity().findViewById(R.id.week_seven_img);

        edtTimes = getActivity().findViewById(R.id.times_et);
        edtSdate = getActivity().findViewById(R.id.sdate_et);
        edtStime = getActivity().findViewById(R.id.stime_et);
        edtEtime = getActivity().findViewById(R.id.etime_et);
        edtPlanName = getActivity().findViewById(R.id.plan_name_et);

        // A non-empty CLASS_DEFINE_DATA means an existing plan is being edited, and its
        // "arrange_type" wins over from_type. For example, an empty map with from_type "add" gives
        // "times", and any other from_type gives "loop".
        if (Const.CLASS_DEFINE_DATA.size() > 0) {
            arrangeType = Const.CLASS_DEFINE_DATA.get("arrange_type");
            isEdit = true;
        } else {
            if ("add".equals(from_type)) {
                arrangeType = "times";
            } else {
                arrangeType = "loop";
            }
        }

        viewShowCtl();
    }

    private void viewShowCtl() {
        if ("loop".equals(arrangeType)) {
            loop_img = getActivity().findViewById(R.id.loop_img);
            loop_img.setBackgroundResource(R.drawable.radio_checked);
            times_img = getActivity().findViewById(R.id.times_img);
            times_img.setBackgroundResource(R.drawable.radio);
            // Loop mode hides the start date and makes the count field unfocusable; times mode
            // below reverses both and focuses the count.
            edtSdate.setVisibility(View.GONE);
            edtTimes.setFocusable(false);
            edtTimes.setFocusableInTouchMode(false);
        } else {
            loop_img = getActivity().findViewById(R.id.loop_img);
            // In "add" mode the loop tab cannot be clicked, so its radio is drawn with
            // radio_normal instead of the unchecked radio.
            if ("add".equals(from_type)) {
                loop_img.setBackgroundResource(R.drawable.radio_normal);
            } else {
                loop_img.setBackgroundResource(R.drawable.radio);
            }
            times_img = getActivity().findViewById(R.id.times_img);
            times_img.setBackgroundResource(R.drawable.radio_checked);
            edtSdate.setVisibility(View.VISIBLE);
            edtTimes.setFocusableInTouchMode(true);
            edtTimes.setFocusable(true);
            edtTimes.requestFocus();
        }
        /* 需要切换成编辑模式*/
        if (isEdit) {
            setEditModeView(arrangeType);
        }

    }

    private void initEvent() {
        llayoutTabLoop.setOnClickListener(this);
        llayoutTabTimes.setOnClickListener(this);
        /*添加模式禁用循环选项*/
        if ("add".equals(from_type)) {
            // This must come after setOnClickListener, because setting a listener makes the view
            // clickable again.
            llayoutTabLoop.setClickable(false);
        }
        llayoutWeek_one.setOnClickListener(this);
        llayoutWeek_two.setOnClickListener(this);
        llayoutWeek_three.setOnClickListener(this);
        llayoutWeek_four.setOnClickListener(this);
        llayoutWeek_five.setOnClickListener(this);
        llayoutWeek_six.setOnClickListener(this);
        llayoutWeek_seven.setOnClickListener(this);
        edtSdate.setOnClickListener(this);
        edtStime.setOnClickListener(this);
        edtEtime.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // flag marks a weekday tap, and tag carries that row's key "1" to "7" into the toggle
        // below.
        boolean flag = false;
        String tag = "1";
        switch (view.getId()) {
            case R.id.tab_loop_ll:
                arrangeType = "loop";
                viewShowCtl();
                break;
            case R.id.tab_times_ll:
                arrangeType = "times";
                viewShowCtl();
                break;
            case R.id.week_one:
                flag = true;
                tag = "1";
                break;
            case R.id.week_two:
                flag = true;
                tag = "2";
                break;
            case R.id.week_three:
                flag = true;
                tag = "3";
                break;
            case R.id.week_four:
                flag = true;
                tag = "4";
                break;
            case R.id.week_five:
                flag = true;
                tag = "5";
                break;
            case R.id.week_six:
                flag = true;
                tag = "6";
                break;
            case R.id.week_seven:
                flag = true;
                tag = "7";
                break;
            case R.id.sdate_et:
                initTimePicker(view, "ymd");
                break;
            case R.id.stime_et:
                initTimePicker(view, "hm");
                break;
            case R.id.etime_et:
                // The end-time picker opens only once the start-time field holds text.
                if (TextUtils.isEmpty(edtStime.getText().toString().trim())) {
                    Tools.ShowToast("请选择开始时间");
                } else {
                    initTimePicker(view, "hm");
                }
                break;
            default:
                break;
        }
        // Toggles the tapped weekday: a missing or "0" entry becomes "1" with the checked
        // drawable, and "1" becomes "0". For example, a first tap on week_three stores "3" → "1".
        if (flag) {
            ImageView imageView = convertWeekWidget(imgWeek_one_img, tag);
            String value = Const.CLASS_WEEK_DAY.get(tag);
            if ("0".equals(value) || value == null) {
                imageView.setBackgroundResource(R.drawable.checkbox_checked);
                Const.CLASS_WEEK_DAY.put(tag, "1");
            } else {
                imageView.setBackgroundResource(R.drawable.checkbox);
                Const.CLASS_WEEK_DAY.put(tag, "0");
            }
        }
    }

    /**
     * 数据验证，并返回Bundle数据对象
     */
    public Bundle getPageData() {
        // Fields are checked in a fixed order (name, start, end, then count and start date for
        // "times"). The first empty one shows its toast, and the method returns null without
        // building anything.
        planName = edtPlanName.getText().toString();
        if (planName == null || "".equals(planName)) {
            Tools.ShowToast(getResources().getString(R.string.check_input_plan_name));
            return null;
        }
        classStime = edtStime.getText().toString();
        if (classStime == null || "".equals(classStime)) {
            Tools.ShowToast(getResources().getString(R.string.check_input_stime));
            return null;
        }
        classEtime = edtEtime.getText().toString();
        if (classEtime == null || "".equals(classEtime)) {
            Tools.ShowToast(getResources().getString(R.string.check_input_etime));
            return null;
        }

        if ("times".equals(arrangeType)) {
            times = edtTimes.getText().toString();
            if (times == null || "".equals(times)) {
                Tools.ShowToast(getResources().getString(R.string.check_input_times));
                return null;
            }
            timesSdate = edtSdate.getText().toString();
            if (timesSdate == null || "".equals(timesSdate)) {
                Tools.ShowToast(getResources().getString(R.string.check_input_sdate));
                return null;
            }
        }
        /*选中的星期转为JSON*/
        JSONObject arrange_json = new JSONObject();
        String[] WeekDatas = Const.WEEK_DATA;
        try {
            // This stops when no weekday is checked ("1") in the shared map.
            if (!Const.CLASS_WEEK_DAY.containsValue("1")) {
                Tools.ShowToast(getResources().getString(R.string.check_input_week));
                return null;
            }
            // Builds the JSON keyed by weekday number, with the label at index i of
            // Const.WEEK_DATA for key i+1. For example, checking keys "1" and "3" gives
            // {"1":WEEK_DATA[0],"3":WEEK_DATA[2]}.
            for (int i = 0; i < WeekDatas.length; i++) {
                String _s = String.valueOf(i + 1);
                String _week = Const.CLASS_WEEK_DAY.get(_s);
                if ("1".equals(_week)) {
                    arrange_json.put(_s, WeekDatas[i]);
                }
            }
            weekDayPlan = arrange_json.toString();
        } catch (JSONException e) {
            // On a JSONException the stack trace is printed and weekDayPlan keeps whatever it held
            // before.
            e.printStackTrace();
        }
        CoursePlanBean coursePlanBean = new CoursePlanBean();
        coursePlanBean.setCoursemould_name(planName);
        coursePlanBean.setClass_stime(classStime);
        coursePlanBean.setClass_etime(classEtime);
        coursePlanBean.setWeek_day(weekDayPlan);
        // times and timesSdate are assigned only in "times" mode; in "loop" mode they carry
        // whatever an earlier call left, or null.
        coursePlanBean.setClass_times(times);
        coursePlanBean.setStart_date(timesSdate);
        Map<String, Object> map = new HashMap<>();
        /*展示的模板标识*/
        map.put("courseplanType", "1");
        /*安排类型标记*/
        map.put("arrangeType", arrangeType);
        map.put("courseplan", coursePlanBean);

        Bundle bundle = new Bundle();
        // The Bundle holds a one-element list under "data" whose map carries the template flag,
        // the arrangement type and the bean.
        ArrayList list = new ArrayList<>();
        list.add(map);
        bundle.putParcelableArrayList("data", list);
        return bundle;
    }


    private void initTimePicker(View view, String mode) {
        // The soft keyboard is hidden first, since tapping an EditText would otherwise leave it
        // covering the picker.
        KeyboardUtils.hideSoftInput(getActivity());
        /*时间选择器参数*/
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        // Both range bounds start at the current time; they keep that value in "hm" mode, and also
        // in "ymd" mode if parsing fails.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        switch (mode) {
            case "ymd":
                try {
                    startDate.setTime(DateTimeHelper.parseStringToDate("1970-01-01"));
                    endDate.setTime(DateTimeHelper.parseStringToDate("3000-01-01"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // A new picker is built on every tap; the callback's v is the view later passed to
                // show(view), so its id routes the result to the right field.
                pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        int id = v.getId();
                        switch (id) {
                            case R.id.sdate_et:
                                // Start dates are written as "yyyy/MM/dd".
                                entry_time = TimeUtils.date2String(date, new SimpleDateFormat("yyyy/MM/dd"));
                                edtSdate.setText(entry_time);
                                break;
                            default:
                                break;
                        }

                    }
                }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                        .setDate(selectedDate)
                        .setRangDate(startDate, endDate)//起始终止年月日设定
                        .build();
                break;
            case "hm":
                pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        int id = v.getId();
                        switch (id) {
                            case R.id.stime_et:
                                // The start Date is kept so that a later end-time pick can be
                                // compared against it.
                                date1 = date;
                                entry_time = TimeUtils.date2String(date, new SimpleDateFormat("HH:mm"));
                                edtStime.setText(entry_time);
                                break;
                            case R.id.etime_et:
                                // An end time earlier than the stored start shows a toast and
                                // leaves the end field unchanged; for example, start 09:30 and end
                                // 09:00 is rejected. With no start picked, no check is made.
                                if (date1 != null && date.compareTo(date1) < 0) {
                                    Tools.ShowToast("结束时间不能在开始时间之前");
                                    return;
                                }
                                entry_time = TimeUtils.date2String(date, new SimpleDateFormat("HH:mm"));
                                edtEtime.setText(entry_time);
                                break;
                            default:
                                break;
                        }

                    }
                }).setType(new boolean[]{false, false, false, true, true, false})// 只显示时分
                        .setDate(selectedDate)
                        .setRangDate(startDate, endDate)//起始终止年月日设定
                        .build();
                break;
            default:
                break;
        }
        // Passing the tapped view lets the selection callback identify which field it belongs to.
        pvTime.show(view);
    }

    private void setEditModeView(String arrangeType) {
        if (!editFieldsFilled) {
            edtPlanName.setText(Const.CLASS_DEFINE_DATA.get("plan_name"));
            edtStime.setText(Const.CLASS_DEFINE_DATA.get("stime"));
            edtEtime.setText(Const.CLASS_DEFINE_DATA.get("etime"));
            editFieldsFilled = true;
        }
        // Seeds the loop with the first weekday image, which convertWeekWidget returns for a key
        // outside "1" to "7".
        ImageView imageView = imgWeek_one_img;
        String _week;
        for (String key : Const.CLASS_WEEK_DAY.keySet()) {
            _week = Const.CLASS_WEEK_DAY.get(key);
            imageView = convertWeekWidget(imageView, key);
            // Only entries equal to "1" are drawn checked; other entries leave the image's current
            // drawable as it is.
            if ("1".equals(_week)) {
                imageView.setBackgroundResource(R.drawable.checkbox_checked);
            }
        }
        if ("times".equals(arrangeType)) {
            // The count and start date are read from CLASS_DEFINE_DATA again on each call in
            // "times" mode, unlike the one-time prefill above.
            edtTimes.setText(Const.CLASS_DEFINE_DATA.get("times"));
            edtSdate.setText(Const.CLASS_DEFINE_DATA.get("sdate"));
        }
    }

    /**
     * Maps key "1" to "7" onto the matching weekday image; any other key returns the image passed
     * in unchanged.
     */
    private ImageView convertWeekWidget(ImageView imageView, String key) {
        switch (key) {
            case "1":
                imageView = imgWeek_one_img;
                break;
            case "2":
                imageView = imgWeek_two_img;
                break;
            case "3":
                imageView = imgWeek_three_img;
                break;
            case "4":
                imageView = imgWeek_four_img;
                break;
            case "5":
                imageView = imgWeek_five_img;
                break;
            case "6":
                imageView = imgWeek_six_img;
                break;
            case "7":
                imageView = imgWeek_seven_img;
                break;
            default:
                break;
        }
        return imageView;
    }
}
