/*
 * Shows the signed-in user's profile (avatar, nickname, signature, ID number and honours) and
 * opens an editor for each item. setData requests the profile asynchronously and auditListHandler
 * passes the reply to initSetData, which fills the views and keeps the result in bean for the edit
 * screens to read. The same reload runs after an edit screen returns OK and when an avatar event
 * arrives on the EventBus, so registering in onCreate is paired with unregistering in onDestroy.
 */
package com.braleren.zgz.member.wode.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renvora.plat.data.GlobalData;
import com.renvora.plat.util.Tools;
import com.renvora.plat.view.AbstractCwdtActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.Const;
import com.braleren.zgz.base.bean.MessageEvent;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.member.wode.bean.MyInfoBean;
import com.braleren.zgz.member.wode.my_interface.getMyInfo_Interface;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class mem_gerenxin_activity extends AbstractCwdtActivity implements View.OnClickListener {

    private LinearLayout tx_l,nc_l,qm_l,idcard_l,prize_l;
    private TextView nicheng_tv,qianming_tv,idcard_tv,prize_tv;
    private ImageView touxiang_im;
    /**
     * Last loaded profile; null until the first successful reply, which onClick relies on to hold
     * back the text editors.
     */
    private MyInfoBean bean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gerenxin_activity);
        PrepareComponents();
        //动态设置状态栏字体颜色
        //设置状态栏图标和字体的颜色。
        ImmersionBar.with(this)
                .init();
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)     //状态栏颜色，不写默认透明色
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.black)//修改flyme OS状态栏字体颜色
                .init();
        SetAppTitle("个人信息");
        initView();
        EventBus.getDefault().register(this);
    }

    private void initView() {
        tx_l = (LinearLayout) getView(R.id.tx_l);
        nc_l = (LinearLayout) getView(R.id.nc_l);
        qm_l = (LinearLayout) getView(R.id.qm_l);
        idcard_l = (LinearLayout) getView(R.id.idcard_l);
        prize_l = (LinearLayout) getView(R.id.prize_l);

        // The role decides which rows show: "member" hides both the ID and honours rows, "sales"
        // hides only honours, and any other role shows all. INVISIBLE keeps the hidden rows' space
        // in the layout.
        String tag = (String) GlobalData.getSharedData("userRole");
        switch (tag){
            case "member":
                idcard_l.setVisibility(View.INVISIBLE);
                prize_l.setVisibility(View.INVISIBLE);
                break;
            case "sales":
                prize_l.setVisibility(View.INVISIBLE);
                break;
        }
        tx_l.setOnClickListener(this);
        nc_l.setOnClickListener(this);
        qm_l.setOnClickListener(this);
        idcard_l.setOnClickListener(this);
        prize_l.setOnClickListener(this);

        //头像
        touxiang_im = (ImageView) getView(R.id.touxiang_im);
        //对应数据
        nicheng_tv = (TextView) getView(R.id.nicheng_tv);
        qianming_tv = (TextView) getView(R.id.qianming_tv);
        prize_tv = (TextView) getView(R.id.prize_tv);
        idcard_tv = (TextView) getView(R.id.idcard_tv);


        setData();



    }

    private void setData() {
        //重新的请求个人信息，获取数据
        showProgressDialog("","");
        getMyInfo_Interface myInfo_interface = new getMyInfo_Interface();
        myInfo_interface.login_name = Const.login_name;
        myInfo_interface.dataHandler = auditListHandler;
        myInfo_interface.RunDataAsync();
    }


    private Handler auditListHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            // A nonzero arg1 only closes the dialog; the views keep their earlier values.
            if (msg.arg1 == 0) {
                if (msg.obj != null) {
                    single_base_info<MyInfoBean> returnCardBean = new single_base_info<>();
                    // obj already holds the parsed reply object, so it is cast here rather than
                    // parsed from JSON.
                    returnCardBean = (single_base_info<MyInfoBean>) msg.obj;
                    if ("succ".equals(returnCardBean.getStatus())) {
                        //获取数据
                        LogUtils.e(returnCardBean.getData().toString());
                        initSetData(returnCardBean.getData());
                    }else {
                        // On a non-succ status the server's message is shown and bean keeps its
                        // earlier value.
                        Tools.ShowToast(returnCardBean.getMsg());
                    }
                }
            }
        }
    };
    private void initSetData(MyInfoBean data) {
        bean = data;
        // Each text item falls back on its own placeholder when null or empty: signature shows
        // "暂无签名", nickname shows blank, ID shows "暂无" and honours show "暂无荣誉".
        if(data.getBrief() != null && !"".equals(data.getBrief())){
            qianming_tv.setText(data.getBrief());
        }else {
            qianming_tv.setText("暂无签名");
        }

        if(data.getNickname() != null && !"".equals(data.getNickname())){
            nicheng_tv.setText(data.getNickname());
        }else {
            nicheng_tv.setText("");
        }

        if(data.getIdcard() != null && !"".equals(data.getIdcard())){
            idcard_tv.setText(data.getIdcard());
        }else {
            idcard_tv.setText("暂无");
        }

        if(data.getWin_prize() != null && !"".equals(data.getWin_prize())){
            prize_tv.setText(data.getWin_prize());
        }else {
            prize_tv.setText("暂无荣誉");
        }

        // Without an image URL no load runs and the view keeps what it had; circleCrop turns the
        // centre-cropped avatar into a circle.
        if(data.getHead_image() != null){
            Glide.with(this)
                    .load(data.getHead_image())
                    .apply(new RequestOptions().error(R.drawable.zhanwei_touxiang).
                            placeholder(R.drawable.zhanwei_touxiang).
                            centerCrop()
                            .circleCrop())
                    .into(touxiang_im);
        }

    }

    //头像修改事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // Only the avatar event triggers a reload; its message is cast to String for the log line.
        if ("headimg".equals(event.getAction())) {
            Log.e("*******",(String) event.getMessage());
            //重新的请求个人信息，获取数据
            setData();
        }
    }




    @Override
    public void onClick(View v) {
        //资料未加载时不打开编辑界面
        if (bean == null && v.getId() != R.id.tx_l) {
            return;
        }
        Intent intent;
        switch (v.getId()){
            case R.id.tx_l: //头像
                // The avatar screen is started without a result; this screen reloads on the
                // "headimg" event instead.
                intent = new Intent(this,mem_xiugai_touxiang_activity.class);
                startActivity(intent);
                break;
            case R.id.nc_l: //昵称
                intent = new Intent(this,mem_xiugai_nicheng_activity.class);
                // All four text rows share one editor, told which title to show, which profile
                // field it edits and that field's current value.
                intent.putExtra("title","昵称");//标题
                intent.putExtra("itemInfo","nickname");//item的字段
                intent.putExtra("Info",bean.getNickname());//原始的数据
                startActivityForResult(intent,505);
                break;
            case R.id.qm_l: //签名
                intent = new Intent(this,mem_xiugai_nicheng_activity.class);
                intent.putExtra("title","签名");//标题
                intent.putExtra("itemInfo","brief");//item的字段
                intent.putExtra("Info",bean.getBrief());//原始的数据
                startActivityForResult(intent,505);
                break;
            case R.id.idcard_l: //身份证
                intent = new Intent(this,mem_xiugai_nicheng_activity.class);
                intent.putExtra("title","身份证号");//标题
                intent.putExtra("itemInfo","idcard");//item的字段
                intent.putExtra("Info",bean.getIdcard());//原始的数据
                startActivityForResult(intent,505);
                break;
            case R.id.prize_l: //所获荣誉
                intent = new Intent(this,mem_xiugai_nicheng_activity.class);
                intent.putExtra("title","所获荣誉");//标题
                intent.putExtra("itemInfo","win_prize");//item的字段
                intent.putExtra("Info",bean.getWin_prize());//原始的数据
                startActivityForResult(intent,505);
                break;


        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 505 is used by all four text editors, so any of them returning OK reloads the whole
        // profile.
        if(resultCode == RESULT_OK && requestCode == 505){
            //重新的请求个人信息，获取数据
            setData();

        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super stops the bus from delivering events while the activity is
        // being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
