/*
 * Shows a form for requesting a new category under a parent category whose id and name come from
 * the launching intent's extras. onCreate lays out the screen, binds the views in initView, then
 * fills in the parent name in setData. Tapping submit checks the category name and asks for
 * confirmation in a MyDialog. Only the right button sends the form with the login name through
 * getJsonBase. sendHandler gets the reply, parses it as JSON and shows a toast for each status,
 * and it closes the screen on success.
 */
package com.braleren.zgz.alliance.catcreate.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.renvora.plat.activity.MyDialog;
import com.renvora.plat.util.Tools;
import com.renvora.plat.view.AbstractCwdtActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.braleren.zgz.R;
import com.braleren.zgz.alliance.catcreate.bean.CatCreateBean;
import com.braleren.zgz.base.activity.Const;
import com.braleren.zgz.base.activity.logininterface.getJsonBase;
import com.braleren.zgz.base.bean.single_base_info;

public class CatCreateActivity extends AbstractCwdtActivity implements View.OnClickListener {
    /**
     * Extras of the launching intent, read for parent_cat_name in setData and for parent_cat_id in
     * getSendInfo; both uses dereference it directly.
     */
    private Bundle mBundle;
    private CatCreateBean bean = new CatCreateBean();
    private TextView parent_cat_name,cat_name,send_reason;
    private LinearLayout submit_send;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cat_create);
        PrepareComponents();

        //透明状态栏
        ImmersionBar.with(this).init();
        //状态栏字体设置为黑色
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)     //状态栏颜色，不写默认透明色
                .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                .flymeOSStatusBarFontColor(R.color.black)  //修改flyme OS状态栏字体颜色
                .init();

        SetAppTitle("分类创建");
        mBundle = getIntent().getExtras();

        // initView must run before setData, because setData writes into the parent_cat_name view
        // that initView looks up.
        initView();
        setData();
    }

    @SuppressLint("WrongViewCast")
    private void initView() {
        getIntent();
        parent_cat_name = findViewById(R.id.parent_cat_name);
        cat_name = findViewById(R.id.cat_name);
        send_reason = findViewById(R.id.send_reason);
        submit_send =findViewById(R.id.submit_send);
        submit_send.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.submit_send:
                // An empty name stops here with a toast. A name of 11 characters fails the next
                // check and 10 passes, since length() counts the characters in the TextView.
                if(TextUtils.isEmpty(cat_name.getText())){
                    Tools.ShowToast("请输入分类名称");
                    return;
                }else if(cat_name.length()>10){
                    Tools.ShowToast("分类名称超过字符限制");
                    return;
                }
                // Nothing is sent yet; the request goes out only from the dialog's right button.
                Mydialog("确定要提交申请吗？","取消","确定");
                break;
            default:
                break;
        }
    }

    private void Mydialog(String content,String lefttext,String righttext){
        MyDialog dialog = new MyDialog(this,R.style.MyDialog, content, lefttext, righttext, new MyDialog.DialogClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onLeftBtnClick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRightBtnClick(Dialog dialog) {
                // The request starts before the dismiss, and its result arrives later on
                // sendHandler.
                getSendInfo();
                dialog.dismiss();
            }

            @Override
            public void onguanbiBtnClick(Dialog dialog) {

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void setData(){
        parent_cat_name.setText(mBundle.getString("parent_cat_name"));
    }

    private void getSendInfo(){
        getJsonBase obj = new getJsonBase();
        // ctlname and method select the server action. The other keys carry the form values as
        // they stand when the right button is pressed.
        obj.optmap.put("ctlname", "alliance_community_alliancecatinfo");
        obj.optmap.put("method", "saveCatInfo");
        obj.optmap.put("login_name", Const.login_name);
        obj.optmap.put("cat_name", cat_name.getText().toString());
        obj.optmap.put("apply_reason", send_reason.getText().toString());
        obj.optmap.put("parent_cat_id",mBundle.getString("parent_cat_id"));
        obj.dataHandler = sendHandler;
        // Runs asynchronously and reports back through sendHandler, so this method returns before
        // any reply.
        obj.RunDataAsync();
    }
    /**
     * An arg1 of 0 marks a completed request whose obj is the raw JSON string. Any other arg1
     * shows the generic error toast, and a null obj shows nothing.
     */
    Handler sendHandler = new Handler() {
        public void handleMessage(Message msg) {
            closeProgressDialog();
            try {
                if (msg.arg1 == 0) {
                    if (msg.obj != null) {
                        // A parse error, or a null status (a switch on a null String throws),
                        // lands in the catch block and shows the same generic error toast as a
                        // failed request.
                        single_base_info obj = JSON.parseObject((String) msg.obj, new TypeReference<single_base_info<String>>() {});
                        String currentStatus = obj.getStatus();
                        switch (currentStatus){
                            case "succ":{
                                Tools.ShowToast("您已成功提交申请");

                                // finish() closes the form only on success; every other status
                                // leaves it open for another try.
                                finish();
                                break;
                            }
                            // These four codes show the server's own msg text; e000009 and any
                            // unlisted code show fixed string resources instead.
                            case "e000001":
                            case "e000002":
                            case "e000003":
                            case "e000005":{
                                Tools.ShowToast(obj.getMsg());
                                break;
                            }
                            case "e000009":{
                                Tools.ShowToast(getResources().getString(R.string.pop_loading));
                                break;
                            }

                            default:{
                                Tools.ShowToast(getResources().getString(R.string.pop_unknown));
                                break;
                            }
                        }
                    }
                } else {
                    Tools.ShowToast(getResources().getString(R.string.pop_err_wrong));
                }
            } catch (Exception exp) {
                Tools.ShowToast(getResources().getString(R.string.pop_err_wrong));
            }
        }
    };

}
