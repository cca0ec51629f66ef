/*
 * Lets a coach mark one student present or absent from a small popup and reports the result back
 * to the screen that opened it. The launching extras supply the student's name and the ids sent
 * with the request. Each of the two buttons sets attendance_status and calls setNaming, which
 * shows a loading dialog and posts the save asynchronously. typeHandler receives the reply and
 * closes the dialog. On success it closes the popup and broadcasts naming.refreshFriend with the
 * extras and the chosen status; errors only show a toast.
 */
package com.braleren.zgz.coach.activity.classroomdetails;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.renvora.plat.util.Tools;
import com.gyf.barlibrary.ImmersionBar;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.Const;
import com.braleren.zgz.base.activity.logininterface.getJsonBase;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.coach.bean.ClassroomDetailsBean;

import java.util.ArrayList;

public class NamingPopupActivity extends Activity implements View.OnClickListener {

    /**
     * Extras from the launching intent, read for the name and ids and later reused as the
     * broadcast payload on success.
     */
    private Bundle mBundle;
    /**
     * Holds "0" or "1" from the last tap, so the success handler can put the chosen value into the
     * broadcast.
     */
    private String attendance_status;
    private LinearLayout naming_false;
    private LinearLayout naming_true;
    private TextView student_name;
    /**
     * Controller name sent with each attendance request, together with the method name below.
     */
    public String ctlname="train_student_record";
    public String method = "saveNaming";
    public Dialog progressDialog = null;
    private ArrayList<ClassroomDetailsBean> classroomInfo = new ArrayList<ClassroomDetailsBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touching outside the popup closes it without sending anything.
        setFinishOnTouchOutside(true);
        setContentView(R.layout.coach_naming_popup);
        ImmersionBar.with(this).init();
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)    //状态栏颜色，不写默认透明色
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.black)
                .init();
        //获取从上个界面传递过来的参数
        mBundle = getIntent().getExtras();

        //调用控件初始化方法
        initView();

    }

    //查找控件
    private void initView() {

        student_name=findViewById(R.id.student_name);
        student_name.setText(mBundle.getString("student_name"));

        naming_false=findViewById(R.id.naming_false);
        naming_false.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the false layout sends status "0" and a tap on the true layout below
                // sends "1"; each tap starts its own request.
                attendance_status="0";
                setNaming(attendance_status);
            }
        });

        naming_true=findViewById(R.id.naming_true);
        naming_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attendance_status="1";
                setNaming(attendance_status);
            }
        });

    }


    public void showProgressDialog(String title, String text) {
        // A new dialog is created on each call and kept in the field so closeProgressDialog can
        // dismiss it.
        progressDialog = Tools.createLoadingDialog(this, text);
        progressDialog.show();
    }

    public void closeProgressDialog() {
        // The field is null only before the first showProgressDialog call.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    //点名
    private void setNaming(String status) {
        // Sends the login name, arrange_detail_id, student_id and the status; the reply is
        // delivered to typeHandler on the main thread.
        showProgressDialog("",getString(R.string.pop_loading));
        getJsonBase getBases = new getJsonBase();
        getBases.optmap.put("ctlname", ctlname);
        getBases.optmap.put("method", method);
        getBases.optmap.put("login_name", Const.login_name);
        getBases.optmap.put("arrange_detail_id", mBundle.getString("arrange_detail_id"));
        getBases.optmap.put("student_id", mBundle.getString("student_id"));
        getBases.optmap.put("attendance_status", status);
        getBases.dataHandler =typeHandler;
        getBases.RunDataAsync();
    }

    private Handler typeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The dialog closes first, so every reply dismisses it, including one that fails to
            // parse below.
            closeProgressDialog();
            try {
                // An arg1 of 0 is treated as a delivered reply, and any other value shows the
                // generic error toast. A delivered reply with a null obj closes the dialog and
                // shows nothing.
                if (msg.arg1 == 0) {
                    if (msg.obj != null) {
                        String str = (String) msg.obj;
                        single_base_info base_Info = JSON.parseObject(str, new TypeReference<single_base_info<ArrayList>>() {
                        });
                        switch (base_Info.getStatus()) {
                            case "succ":
                                // finish() only schedules the close, so the toast and the
                                // broadcast below still run.
                                finish();
                                Tools.ShowToast(base_Info.getMsg());
                                // The broadcast carries all launching extras plus
                                // attendance_status, so a naming.refreshFriend receiver can match
                                // the row by position and student_id.
                                mBundle.putString("attendance_status",attendance_status);
                                mBundle.putInt("position",mBundle.getInt("position"));
                                mBundle.putString("student_id",mBundle.getString("student_id"));
                                Intent intent =new Intent();
                                intent.setAction("naming.refreshFriend");
                                intent.putExtras(mBundle);
                                sendBroadcast(intent);
                                break;
                            // These codes show the server's own message and keep the popup open
                            // for another tap.
                            case "e000001":
                            case "e000002":
                            case "e000003":
                            case "e000004":
                                Tools.ShowToast(base_Info.getMsg());
                                break;
                            case "e000009":
                                Tools.ShowToast(getResources().getString(R.string.pop_err_token));
                                break;
                            default:
                                Tools.ShowToast(getResources().getString(R.string.pop_unknown));
                        }
                    }
                } else {
                    Tools.ShowToast(getResources().getString(R.string.pop_err_wrong));
                }
            } catch (Exception ex) {
                // Parse and cast errors end here with the same toast as a failed request.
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
        super.onDestroy();
        // Releases the status bar state set up in onCreate.
        ImmersionBar.with(this).destroy();
    }

    /**
     * Clicks are handled by the two listeners set in initView, and this interface method has no
     * body.
     */
    @Override
    public void onClick(View v) {
    }
}
