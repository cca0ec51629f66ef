/*
 * Shows the details of one class session and hosts tabbed fragments below them. onCreate reads the
 * session id, class id, date and time range from the intent and looks up the views. It then picks
 * one of three header cards, tab bars and pager adapters from the "sourceFlag" extra and the
 * stored "userRole", and finally calls getData. The getCourse reply arrives on typeHandler, which
 * fills the header through setView and broadcasts ids and coach fields on EventBus so the pager
 * fragments, such as the attendance list, can start their own loads. Touches outside a focused
 * EditText also hide the soft keyboard.
 */
package com.braleren.zgz.coach.activity.classroomdetails;

import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.KeyboardUtils;
import com.renvora.plat.data.GlobalData;
import com.renvora.plat.util.Tools;
import com.renvora.plat.view.AbstractCwdtActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.Const;
import com.braleren.zgz.base.activity.logininterface.getJsonBase;
import com.braleren.zgz.base.bean.MessageEvent;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.coach.adapter.classroomdetails.ClassroomDetailsAdapter;
import com.braleren.zgz.coach.adapter.classroomdetails.ClassroomDetailsFromCoachRecordAdapter;
import com.braleren.zgz.coach.bean.ClassroomDetailsBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class ClassroomDetailsActivity extends AbstractCwdtActivity implements View.OnClickListener {

    private ViewPager mViewPager;
    private TabLayout toolbar_tab;
    private TabLayout toolbar_tab1;
    private TabLayout toolbar_tab2;


    /**
     * Controller and method names that route the getCourse request sent by getData.
     */
    public String ctlname = "train_courseplan_detail";
    public String method = "getCourse";

    private TextView class_name;
    private TextView class_time;
    private TextView class_place;
    private TextView class_teacher;
    private TextView attendance_data;

    /**
     * Request parameters copied from the intent extras in onCreate. setView also reuses date,
     * stime and etime to build the time line.
     */
    private String arrange_detail_id;
    private String class_id;
    private String date;
    private String stime;
    private String etime;
    private String tv_arrange_detail_id;



    private LinearLayout class_schedule_card;
    private LinearLayout coach_ecord;
    private LinearLayout member_card;

    private Bundle mBundle;

    /**
     * Holds the last successful getCourse reply; setView reads the name, address, coach and
     * attendance fields from it.
     */
    private ClassroomDetailsBean classroomInfo = new ClassroomDetailsBean();


    /**
     * 点击屏幕空白区域隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the press that starts a gesture is checked. When the keyboard really was hidden,
        // that press is consumed, so the same tap does not also act on the view under it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideKeyboard(view, ev)) {
                if (hideKeyboard(view.getWindowToken())) {
                    return true;
                }
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // The bounds are the field's rectangle in window coordinates. For example, a field at
        // (100, 200) sized 300 by 50 covers x from 100 to 400 and y from 200 to 250, so a touch at
        // (50, 220) lies outside and returns true. Points on an edge count as outside because the
        // comparisons are strict.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    private boolean hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // The result tells dispatchTouchEvent whether the keyboard was actually hidden, which
            // decides whether the touch is consumed.
            return im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(true);
        setContentView(R.layout.coach_classroom_details_activity);
        ImmersionBar.with(this).init();
        // Sets a white status bar with dark icons; onDestroy releases this ImmersionBar setup.
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).
                flymeOSStatusBarFontColor(R.color.black).init();

        SetAppTitle("课堂详情");
        mBundle = getIntent().getExtras();
        // The extras are read after PrepareComponents. initView must run before the branch below,
        // because each branch uses mViewPager and one of the tab bars.
        PrepareComponents();

        arrange_detail_id = mBundle.getString("arrange_detail_id");
        class_id = mBundle.getString("class_id");
        date = mBundle.getString("date");
        stime = mBundle.getString("stime");
        etime = mBundle.getString("etime");

        //初始化控件
        initView();

        //初始化事件
        initEvent();

        // Opened from the coach record screen: the schedule card is hidden, the coach record card
        // with toolbar_tab1 is shown, and the pager gets the coach-record adapter with two
        // offscreen pages kept.
        if ("coachRecord".equals(mBundle.getString("sourceFlag"))) {
            class_schedule_card = this.findViewById(R.id.class_schedule_card);
            class_schedule_card.setVisibility(View.GONE);
            coach_ecord = this.findViewById(R.id.coach_ecord);
            coach_ecord.setVisibility(View.VISIBLE);
            mViewPager.setOffscreenPageLimit(2);
            ClassroomDetailsFromCoachRecordAdapter adapter0 = new ClassroomDetailsFromCoachRecordAdapter(getSupportFragmentManager(), this);
            mViewPager.setAdapter(adapter0);
            // The pager and tab bar are linked both ways: swiping a page selects its tab, and
            // tapping a tab moves the pager.
            mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(toolbar_tab1));
            toolbar_tab1.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager) {

            });


        } else {
            // Members get the member card and toolbar_tab2 with the same coach-record adapter.
            // Every other role keeps the schedule card and gets ClassroomDetailsAdapter with
            // toolbar_tab and an offscreen limit of three.
            if(GlobalData.getSharedData("userRole").equals("member")){
                class_schedule_card = this.findViewById(R.id.class_schedule_card);
                class_schedule_card.setVisibility(View.GONE);
                coach_ecord = this.findViewById(R.id.coach_ecord);
                coach_ecord.setVisibility(View.GONE);
                member_card = this.findViewById(R.id.member_card);
                member_card.setVisibility(View.VISIBLE);
                mViewPager.setOffscreenPageLimit(2);
                ClassroomDetailsFromCoachRecordAdapter adapter0 = new ClassroomDetailsFromCoachRecordAdapter(getSupportFragmentManager(), this);
                mViewPager.setAdapter(adapter0);
                mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(toolbar_tab2));
                toolbar_tab2.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager) {

                });
            }else {
                mViewPager.setOffscreenPageLimit(3);
                ClassroomDetailsAdapter adapter1 = new ClassroomDetailsAdapter(getSupportFragmentManager(), this);
                mViewPager.setAdapter(adapter1);
                mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(toolbar_tab));
                toolbar_tab.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager) {

                });
            }

            // The top-left button hides the keyboard before finishing; this listener is set only
            // outside the coach record branch.
            btn_TopLeftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KeyboardUtils.hideSoftInput(ClassroomDetailsActivity.this);
                    finish();
                }
            });

        }

        // Each path reaches this load, and it runs after the pager has its adapter.
        getData();
    }

    /**
     * 初始化控件
     */

    private void initView() {
        class_name = this.findViewById(R.id.class_name);
        class_time = this.findViewById(R.id.class_time);
        class_place = this.findViewById(R.id.class_place);
        class_teacher = this.findViewById(R.id.class_teacher);
        attendance_data = this.findViewById(R.id.attendance_data);
        toolbar_tab = this.findViewById(R.id.toolbar_tab);
        toolbar_tab1 = this.findViewById(R.id.toolbar_tab1);
        toolbar_tab2 = this.findViewById(R.id.toolbar_tab2);
        mViewPager = this.findViewById(R.id.id_viewpager);
    }

    /**
     * 初始化事件
     */
    private void initEvent() {

    }

    /**
     * Sends the session id, class id, date and time range read in onCreate; the reply is delivered
     * to typeHandler.
     */
    private void getData() {
        showProgressDialog("", getString(R.string.pop_loading));
        getJsonBase newapply = new getJsonBase();
        newapply.optmap.put("ctlname", ctlname);
        newapply.optmap.put("method", method);
        newapply.optmap.put("login_name", Const.login_name);
        newapply.optmap.put("arrange_detail_id", arrange_detail_id);
        newapply.optmap.put("class_id", class_id);
        newapply.optmap.put("date", date);
        newapply.optmap.put("stime", stime);
        newapply.optmap.put("etime", etime);
        newapply.dataHandler = typeHandler;
        newapply.RunDataAsync();
    }

    private Handler typeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            try {
                // An arg1 of 0 means obj holds the JSON body; any other value only shows the
                // generic error toast.
                if (0 == msg.arg1) {
                    if (null != msg.obj) {
                        single_base_info<ClassroomDetailsBean> typeData = JSON.parseObject(((String) msg.obj),
                                new TypeReference<single_base_info<ClassroomDetailsBean>>() {
                                });
                        switch (typeData.getStatus()) {
                            case "succ":  //成功
                                classroomInfo = typeData.getData();
                                // Members receive the coach picture, coach name, evaluation flag
                                // and the server's session id as separate events. Concatenating
                                // with "" turns a null field into the text "null".
                                if (GlobalData.getSharedData("userRole").equals("member")){
                                    EventBus.getDefault().post(new MessageEvent(""+classroomInfo.getCoach_img(),"coach_img"));
                                    EventBus.getDefault().post(new MessageEvent(""+classroomInfo.getCoach_name(),"coach_name"));
                                    EventBus.getDefault().post(new MessageEvent(""+classroomInfo.getIs_evaluate(),"is_evaluate"));
                                    EventBus.getDefault().post(new MessageEvent(classroomInfo.getArrange_detail_id()+"","arrange_detail_id"));
                                }

                                // The attendance fragment listens for "arrange_detail_id1". The
                                // intent id is preferred, and the server's id is sent only when
                                // the intent id is null or empty. For example, an intent id of
                                // "15" posts "15" whatever the server returns.
                                if (!"".equals(arrange_detail_id)
                                        && arrange_detail_id != null) {
                                    EventBus.getDefault().post(new MessageEvent(arrange_detail_id+"","arrange_detail_id1"));
                                }else {
                                    EventBus.getDefault().post(new MessageEvent(classroomInfo.getArrange_detail_id()+"","arrange_detail_id1"));
                                }
                                setView();
                                break;
                            // These codes only toast the server message and leave the header
                            // unchanged.
                            case "e000001":
                            case "e000002":
                            case "e000003":
                            case "e000004":

                                Tools.ShowToast(typeData.getMsg());
                                break;

                            case "e000009":
                                Tools.ShowToast(getResources().getString(R.string.pop_err_token));
                                break;
                            default:
                                Tools.ShowToast(getResources().getString(R.string.pop_unknown));
                                break;
                        }
                    }
                } else {

                    Tools.ShowToast(getResources().getString(R.string.pop_err_wrong));
                }
            } catch (Exception err) {

                // A parse failure or a missing field, such as a null data object reaching setView,
                // ends here with the generic error toast.
                Tools.ShowToast(getResources().getString(R.string.pop_err_wrong));
            }
        }
    };

    private void setView() {
        // The time line uses the intent values, not the reply: stime "09:00" and etime "10:30"
        // give the date, the weekday label, then "09:00-10:30". Attendance 12 of 20 shows as
        // "12/20".
        String week = getWeek(date);
        class_name.setText(classroomInfo.getClass_name());
        class_place.setText(classroomInfo.getClass_address());
        class_teacher.setText(classroomInfo.getCoach_name());
        attendance_data.setText(classroomInfo.getAttendance_number() + "/" + classroomInfo.getTotal_number());
        class_time.setText(date + " " + week + " " + stime + "-" + etime);
    }

    /**
     * Parses the date as yyyy-MM-dd. If parsing fails, the Calendar keeps the current time, so the
     * label for today is returned instead.
     */
    public static String getWeek(String date) {
        String Week = "";
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();

        try {
            c.setTime(formatter.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // DAY_OF_WEEK yields one of the seven constants, so exactly one branch appends and the
        // result is a single label.
        int wek = c.get(Calendar.DAY_OF_WEEK);
        if (wek == Calendar.SUNDAY) {
            Week += "周日";
        }
        if (wek == Calendar.MONDAY) {
            Week += "周一";
        }
        if (wek == Calendar.TUESDAY) {
            Week += "周二";
        }
        if (wek == Calendar.WEDNESDAY) {
            Week += "周三";
        }
        if (wek == Calendar.THURSDAY) {
            Week += "周四";
        }
        if (wek == Calendar.FRIDAY) {
            Week += "周五";
        }
        if (wek == Calendar.SATURDAY) {
            Week += "周六";
        }
        return Week;
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state set up in onCreate.
        ImmersionBar.with(this).destroy();
    }


}
