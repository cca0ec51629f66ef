/*
 * Collects bank card details in six text fields and saves them to the server. A tap on the save
 * text runs setData, which checks the fields in order. If all are filled, getRequest sends them
 * asynchronously under ctlname userextend_bank and method saveBank. RequestHandler receives the
 * reply, parses it as single_base_info, and closes the screen when the status is "succ". Otherwise
 * it shows the server's message or a generic error toast.
 */
package com.braleren.zgz.member.wode.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.renvora.plat.util.Tools;
import com.renvora.plat.view.AbstractCwdtActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.Const;
import com.braleren.zgz.base.activity.logininterface.getJsonBase;
import com.braleren.zgz.base.bean.single_base_info;

public class mem_addbankid_activity extends AbstractCwdtActivity  {
    private EditText real_name,idcard,bank_name,bank_card,mobile,bank_issuing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window instead of resizing it, so the focused field stays visible above the
        // soft keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.mem_addbankid_activity);
        PrepareComponents();
        //初始化:---沉浸--默认
        ImmersionBar.with(this).init();
        //设置状态栏的字体颜色的
        //初始化：
        ImmersionBar.with(this) //不写默认透明色
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)//要求在状态栏使用深色字体图标。该属性要求当前的 statusBarColor 不能时深色，否则不生效
                .flymeOSStatusBarFontColor(R.color.black)
                .init();
        SetAppTitle("添加银行卡");
        initView();
    }

    private void initView() {
        real_name=(EditText)getView(R.id.real_name);
        idcard=(EditText)getView(R.id.idcard);
        bank_name=(EditText)getView(R.id.bank_name);
        bank_card=(EditText)getView(R.id.bank_card);
        mobile=(EditText)getView(R.id.mobile);
        bank_issuing=(EditText)getView(R.id.bank_issuing);
        TextView baocun_tv=(TextView)getView(R.id.baocun_tv);
        baocun_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setData();
            }
        });
    }

    /**
     * Stops at the first field that is empty after trimming, so input made only of spaces counts
     * as empty. Example: name filled and the ID field holding "  " shows the ID-number toast, and
     * no request is sent.
     */
    private void setData() {
        if (TextUtils.isEmpty(real_name.getText().toString().trim())){
            Tools.ShowToast("请填写真实姓名");
            return;
        }
        if (TextUtils.isEmpty(idcard.getText().toString().trim())){
            Tools.ShowToast("请填写身份证号");
            return;
        }
        if (TextUtils.isEmpty(bank_name.getText().toString().trim())){
            Tools.ShowToast("请填写银行名称");
            return;
        }
        if (TextUtils.isEmpty(bank_card.getText().toString().trim())){
            Tools.ShowToast("请填写银行卡号");
            return;
        }
        if (TextUtils.isEmpty(mobile.getText().toString().trim())){
            Tools.ShowToast("请填写预留手机号");
            return;
        }if (TextUtils.isEmpty(bank_issuing.getText().toString().trim())){
            Tools.ShowToast("请填写开户行");
            return;
        }

        getRequest();

    }

    /**
     * Sends the field values as typed, without the trim used during validation. The login name
     * comes from Const.login_name.
     */
    private void getRequest() {
        getJsonBase kcinfo= new getJsonBase();//创建HTTP接口
        kcinfo.optmap.put("login_name",Const.login_name);
        kcinfo.optmap.put("ctlname","userextend_bank");//请求相关方法
        kcinfo.optmap.put("method","saveBank");//请求相关方法
        kcinfo.optmap.put("real_name",real_name.getText().toString());
        kcinfo.optmap.put("idcard",idcard.getText().toString());
        kcinfo.optmap.put("bank_name",bank_name.getText().toString());
        kcinfo.optmap.put("bank_card",bank_card.getText().toString());
        kcinfo.optmap.put("mobile",mobile.getText().toString());
        kcinfo.optmap.put("bank_issuing",bank_issuing.getText().toString());
        // The handler is attached before RunDataAsync starts, so the reply has somewhere to go.
        kcinfo.dataHandler=RequestHandler;
        kcinfo.RunDataAsync();
    }
    /**
     * Created as a field initializer while the activity is built, so it is bound to the main
     * thread's looper and may update the UI and call finish.
     */
    private Handler RequestHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // The progress dialog is dismissed first, whatever the outcome.
            closeProgressDialog();
            try {
                // Only arg1 0 is treated as a completed request; any other value shows the generic
                // system error toast.
                if (msg.arg1 == 0){
                    // A null body with arg1 0 shows nothing and leaves the form open.
                    if (msg.obj != null){
                        single_base_info base_data = JSON.parseObject((String) msg.obj,new TypeReference<single_base_info>() {
                        });
                        // Putting the constant first keeps a null status from throwing; it takes
                        // the else branch.
                        if ("succ".equals(base_data.getStatus())){
                            Tools.ShowToast("添加成功");
                            finish();
                        }
                        else{
                            Tools.ShowToast(base_data.getMsg());
                        }
                    }
                }
                else{
                    Tools.ShowToast("系统错误");
                }
            }
            catch (Exception e){
                Tools.ShowToast("系统错误");
            }
        }
    };
}
