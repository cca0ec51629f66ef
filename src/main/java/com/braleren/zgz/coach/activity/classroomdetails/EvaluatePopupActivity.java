/*
 * Lets a member rate a coach with a star bar and a text comment in a dialog-style activity, then
 * saves the rating with an asynchronous getJsonBase request. onCreate reads the launch extras
 * coach_headImg and arrange_detail_id, shows the avatar and wires the sure and close controls.
 * Tapping sure builds the request, and typeHandler receives the reply and closes the loading
 * dialog. On "succ" it finishes the activity and posts "evaluate_succ" over EventBus for
 * DetailFromMemberFragment. Every other outcome only shows a toast and leaves the popup open, so
 * the member can submit again.
 */
package com.braleren.zgz.coach.activity.classroomdetails;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renvora.plat.util.Tools;
import com.gyf.barlibrary.ImmersionBar;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.Const;
import com.braleren.zgz.base.activity.logininterface.getJsonBase;
import com.braleren.zgz.base.bean.MessageEvent;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.coach.bean.ClassroomDetailsBean;
import com.braleren.zgz.organ.view.StarBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class EvaluatePopupActivity extends Activity implements View.OnClickListener {
    private StarBar bar;
    private EditText evaluate_edit;
    private Button sure;
    private LinearLayout close, naming_true;
    private TextView student_name;

    /**
     * ctlname and method are sent as the first two request keys and choose the server controller
     * and action.
     */
    public String ctlname = "train_evaluate";
    public String method = "saveEvaluate";
    public Dialog progressDialog = null;
    private ArrayList<ClassroomDetailsBean> classroomInfo = new ArrayList<>();
    private Bundle mBundle;
    private String arrange_detail_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A touch outside the window closes the popup the same way the close control does.
        setFinishOnTouchOutside(true);
        setContentView(R.layout.member_evaluate_popup);
        ImmersionBar.with(this).init();
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.black)
                .init();
        // The extras are required: initView and setEvaluate both read mBundle without a null
        // check.
        mBundle = getIntent().getExtras();
        initView();
    }

    private void initView() {


        close = (LinearLayout) findViewById(R.id.close);
        evaluate_edit = (EditText) findViewById(R.id.evaluate_edit);
        sure = (Button) findViewById(R.id.sure);
        bar = (StarBar) findViewById(R.id.starbar1);


        ImageView coach_headimage = (ImageView) findViewById(R.id.coach_headImg);
        // circleCrop turns the avatar into a circle, matching the crop used in
        // DetailFromMemberFragment.
        Glide.with(this).load(mBundle.getString("coach_headImg")).apply(new RequestOptions().circleCrop()).into(coach_headimage);


        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEvaluate();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //显示动画加载框
    public void showProgressDialog(String title, String msg) {
        // The dialog is kept in a field so closeProgressDialog can dismiss it when the reply
        // arrives; the title argument is not passed on.
        this.progressDialog = Tools.createLoadingDialog(EvaluatePopupActivity.this, msg);
        this.progressDialog.show();
    }

    //关闭动画加载框
    public void closeProgressDialog() {
        // The null check covers a reply that arrives before any dialog was created.
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * Each tap builds a fresh request and shows a new loading dialog. arrange_detail_id is read
     * from the launch extras, and the comment is put as the Editable that getText returns.
     */
    private void setEvaluate() {
        showProgressDialog("", getString(R.string.pop_loading));
        final getJsonBase getJsonBase = new getJsonBase();
        getJsonBase.optmap.put("ctlname", ctlname);
        getJsonBase.optmap.put("method", method);
        getJsonBase.optmap.put("login_name", Const.login_name);
        getJsonBase.optmap.put("arrange_detail_id", mBundle.getString("arrange_detail_id"));
        getJsonBase.optmap.put("evaluate_comment", evaluate_edit.getText());
        getJsonBase.optmap.put("evaluate_grade", bar.getStarMark());


        //处理返回结果
        getJsonBase.dataHandler = typeHandler;
        // The reply is delivered to typeHandler, not returned here.
        getJsonBase.RunDataAsync();
    }

    /**
     * The Handler is built during construction on the main thread, so handleMessage runs on the
     * main looper and may touch views. arg1 of 0 marks a received reply and obj carries its JSON
     * text.
     */
    private Handler typeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            try {
                if (msg.arg1 == 0) {
                    if (msg.obj != null) {
                        // Only status and msg are read, so the data part is parsed as a raw
                        // ArrayList.
                        TypeReference<single_base_info<ArrayList>> type = new TypeReference<single_base_info<ArrayList>>() {
                        };
                        single_base_info<ArrayList> strbackArr =
                                JSON.parseObject((String) msg.obj, type);
                        String strret = strbackArr.getStatus();

                        switch (strret){
                            case "succ":
                                // finish only schedules the close, so the toast and the EventBus
                                // post below still run.
                                finish();
                                Tools.ShowToast("评价成功");
                                EventBus.getDefault().post(new MessageEvent("succ","evaluate_succ"));
                                break;

                            case "e000009":
                                Tools.ShowToast(getResources().getString(R.string.pop_err_token));
                                break;
                            // For these codes the server's own message is shown to the member.
                            case "e000001":case "e000002":case "e000003":case "e000004":
                                Tools.ShowToast(strbackArr.getMsg());
                                break;
                            default:
                                Tools.ShowToast(getResources().getString(R.string.pop_unknown));
                                break;
                        }
                    }
                } else {
                    Tools.ShowToast(getResources().getString(R.string.pop_err_wrong));
                }
            } catch (Exception er) {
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
        // Releases the ImmersionBar state set up in onCreate for this activity.
        ImmersionBar.with(this).destroy();
    }

    @Override
    public void onClick(View v) {

    }
}
