/*
 * A small screen for rescheduling one lesson. It preloads the lesson id, date, start time and end
 * time from intent extras and lets the user change each through a picker. Every picker callback
 * writes both the visible TextView and the matching field, and setNaming sends only the fields, so
 * what is sent matches what is shown. typeHandler turns the reply status into a toast and closes
 * the screen only on "succ". The close icon, or a touch outside the window, finishes it without
 * sending anything.
 */
package com.braleren.zgz.member.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.renvora.plat.util.Tools;
import com.gyf.barlibrary.ImmersionBar;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.Const;
import com.braleren.zgz.base.activity.logininterface.getJsonBase;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.coach.bean.ClassroomDetailsBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class jl_tiaoke_activity extends Activity implements View.OnClickListener {
    /**
     * Holds only the latest loading dialog; each showProgressDialog call replaces it, so
     * closeProgressDialog dismisses only the most recent one.
     */
    public Dialog progressDialog = null;
    public ImageView guanbi_im;
    public LinearLayout queding_l;
    public TextView riqi_tv, stime_tv, etiem_tv;
    /**
     * Once picked, day_time has the form "yyyy-MM-dd" and the two times have the form "HH:mm". Any
     * value with no intent extra and no pick stays null and is put into the request as it is.
     */
    public String day_time, class_stime, class_etime, id;
    private ArrayList<ClassroomDetailsBean> classroomInfo = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A touch outside the activity's window bounds finishes it.
        setFinishOnTouchOutside(true);
        setContentView(R.layout.jl_tiaoke_activity);
        ImmersionBar.with(this)
                .init();
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)  //设置6.0以上状态栏图标颜色
                .flymeOSStatusBarFontColor(R.color.black)
                .init();
        initView();
    }

    private void initView() {
        guanbi_im = (ImageView) findViewById(R.id.guanbi_im);
        riqi_tv = (TextView) findViewById(R.id.riqi_tv);
        stime_tv = (TextView) findViewById(R.id.stime_tv);
        etiem_tv = (TextView) findViewById(R.id.etiem_tv);
        queding_l = (LinearLayout) findViewById(R.id.queding_l);
        guanbi_im.setOnClickListener(this);
        riqi_tv.setOnClickListener(this);
        stime_tv.setOnClickListener(this);
        etiem_tv.setOnClickListener(this);
        queding_l.setOnClickListener(this);

        // Each value and its label are set only when the extra is present; otherwise the layout's
        // own text stays.
        if ((getIntent().getStringExtra("start_day") != null)) {
            riqi_tv.setText(getIntent().getStringExtra("start_day"));
            day_time = getIntent().getStringExtra("start_day");
        }
        if ((getIntent().getStringExtra("start_time") != null)) {
            stime_tv.setText(getIntent().getStringExtra("start_time"));
            class_stime = getIntent().getStringExtra("start_time");
        }
        if ((getIntent().getStringExtra("end_time") != null)) {
            etiem_tv.setText(getIntent().getStringExtra("end_time"));
            class_etime = getIntent().getStringExtra("end_time");
        }
        id = getIntent().getStringExtra("id");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.guanbi_im:
                finish();
                break;
            case R.id.riqi_tv://获取日期
                // A new picker is built on every tap. The six flags in setType switch the year,
                // month, day, hour, minute and second columns, so this one shows only the date
                // columns, and labels for hidden columns do not appear.
                TimePickerView pvTime;
                //时间选择器
                pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        String str = format.format(date);
                        riqi_tv.setText(str);
                        day_time = str;
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .build();
                pvTime.show();
                break;
            case R.id.stime_tv://获取开始时间/小时
                TimePickerView stimeTime;
                // Only the hour and minute columns are shown. "HH:mm" is 24-hour with zero
                // padding, so 2:05 in the afternoon becomes "14:05".
                stimeTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                        String str = format.format(date);
                        stime_tv.setText(str);
                        class_stime = str;
                    }
                }).setType(new boolean[]{false, false, false, true, true, false})
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .build();
                stimeTime.show();
                break;
            case R.id.etiem_tv://获取结束时间/小时
                TimePickerView etimeTime;
                // Works like the start-time picker but writes class_etime.
                etimeTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                        String str = format.format(date);
                        etiem_tv.setText(str);
                        class_etime = str;
                    }
                }).setType(new boolean[]{false, false, false, true, true, false})
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .build();
                etimeTime.show();
                break;
            case R.id.queding_l://提交调课
                setNaming();
                break;
        }
    }

    public void showProgressDialog(String strTitle, String strMessage) {
        progressDialog = Tools.createLoadingDialog(this, strMessage);
        progressDialog.show();
    }

    public void closeProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void setNaming() {
        // The dialog stays up until typeHandler runs, and typeHandler closes it first on every
        // path.
        showProgressDialog("", getString(R.string.pop_loading));
        getJsonBase getJsonBase = new getJsonBase();
        getJsonBase.optmap.put("ctlname", "train_courseplan_lecture");
        getJsonBase.optmap.put("method", "saveLecture");
        getJsonBase.optmap.put("login_name", Const.login_name);
        getJsonBase.optmap.put("id", id);
        getJsonBase.optmap.put("day_time", day_time);//上课日期
        getJsonBase.optmap.put("class_stime", class_stime);//上课开始时间
        getJsonBase.optmap.put("class_etime", class_etime);//上课结束时间
        // The handler was created on the main thread when the activity was built, so the reply is
        // handled there and may touch views.
        getJsonBase.dataHandler = typeHandler;
        getJsonBase.RunDataAsync();
    }

    private Handler typeHandler = new Handler() {
        public void handleMessage(Message msg) {
            closeProgressDialog();
            try {
                if (msg.arg1 == 0) {
                    if (msg.obj != null) {
                        String str = (String) msg.obj;
                        // The data part is parsed as a raw list and never read; only the status
                        // and the message are used.
                        single_base_info<ArrayList> fromJson = JSON.parseObject(str, new TypeReference<single_base_info<ArrayList>>() {
                        });
                        // A switch on a null status string throws NullPointerException, and the
                        // catch below turns that into the generic error toast.
                        switch (fromJson.getStatus()) {
                            // For these four codes the server's own message is shown.
                            case "e000001":
                            case "e000002":
                            case "e000003":
                            case "e000004":
                                Tools.ShowToast(fromJson.getMsg());
                                break;
                            // For this code a local token-error string is shown instead of the
                            // server message.
                            case "e000009":
                                Tools.ShowToast(getResources().getString(R.string.pop_err_token));
                                break;
                            case "succ":
                                // Only success closes the screen; every other status leaves it
                                // open so the values can be changed and sent again.
                                finish();
                                Tools.ShowToast(fromJson.getMsg());
                                break;
                            default:
                                Tools.ShowToast(getResources().getString(R.string.pop_unknown));
                                break;
                        }
                    }
                } else {
                    // A nonzero arg1 means the transport failed, and a generic error toast is
                    // shown.
                    Tools.ShowToast(getResources().getString(R.string.pop_err_wrong));
                }
            } catch (Exception e) {
                Tools.ShowToast(getResources().getString(R.string.pop_err_wrong));
            }
        }
    };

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
        closeProgressDialog();
        // Pending replies are dropped, so a late reply is not handled after the activity is gone
        // and does not open toasts or call finish on it.
        typeHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }
}
