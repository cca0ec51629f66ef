/*
 * Shows one coach's details read-only and lets the user open an editor for them. loadData takes
 * coach_id from the starting intent and runs getCoachitem_Interface with auditListHandler as its
 * handler. That handler closes the progress dialog opened in initView and, on a succ status, fills
 * the text views through initSetData, which also keeps the bean for the editor. Returning from
 * EditActivity with RESULT_OK under request 305 reloads the page using the coach_id the editor
 * sends back.
 */
package com.braleren.zgz.organ.coach.details;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.renvora.plat.util.Tools;
import com.braleren.zgz.R;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.organ.base.BaseActivity;
import com.braleren.zgz.organ.coach.bean.CoachitemBean;
import com.braleren.zgz.organ.coach.coach_interface.getCoachitem_Interface;
import com.braleren.zgz.organ.coach.edit.EditActivity;

/**
 * 详细信息
 */
public class Detail_CoachActivity extends BaseActivity {

    @BindView(R.id.back)
    RadioButton back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.title_bar)
    LinearLayout titleBar;
    @BindView(R.id.et_name)
    TextView etName;
    @BindView(R.id.radio_nan)
    RadioButton radioNan;
    @BindView(R.id.radio_nv)
    RadioButton radioNv;
    @BindView(R.id.et_phone)
    TextView etPhone;
    @BindView(R.id.tv_xb)
    TextView tv_xb;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.et_basemoney)
    TextView etBasemoney;
    @BindView(R.id.et_money)
    TextView etMoney;

    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.et_honor)
    TextView etHonor;

    /**
     * Set from the intent extra and later replaced by the one EditActivity returns; it is the only
     * input to the detail request.
     */
    private String coach_id = "";

    /**
     * Last loaded coach, handed to EditActivity. Before any reply arrives it is an empty
     * CoachitemBean.
     */
    private CoachitemBean bean = new CoachitemBean();
    @Override
    public int setLayout() {
        return R.layout.activity_detail_coach;
    }

    @Override
    public void initView() {
        // This dialog is closed only in auditListHandler, so it stays up until a reply message
        // comes in.
        showProgressDialog("","");
        back.setVisibility(View.VISIBLE);
        title.setText("详细信息");
        tv_right.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadData() {
        coach_id = getIntent().getStringExtra("coach_id");
        initGetList();
    }

    //获取教练信息详情
    private void initGetList(){
        getCoachitem_Interface mDataInstance = new getCoachitem_Interface();
        mDataInstance.coach_id = coach_id;
        mDataInstance.dataHandler = auditListHandler;
        mDataInstance.RunDataAsync();
    }

    /**
     * Bound to the Looper of the thread that builds the activity. arg1 0 means the reply parsed,
     * and any other value shows 系统错误. If obj is null, which happens when no JSON came back,
     * nothing further is done after the dialog closes.
     */
    private Handler auditListHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            if (msg.arg1 == 0) {
                if (msg.obj != null) {
                    single_base_info<CoachitemBean> memberoverinfo = new single_base_info<>();
                    // The cast is unchecked; the data is taken to be a CoachitemBean because
                    // getCoachitem_Interface parses it that way.
                    memberoverinfo = (single_base_info) msg.obj;
                    if ("succ".equals(memberoverinfo.getStatus())) {
                        LogUtils.e(memberoverinfo.getData().toString());
                        initSetData(memberoverinfo.getData());
                    } else {
                        initToast(memberoverinfo.getMsg());
                    }
                }
            } else {
                initToast("系统错误");
            }
        }
    };

    private void initSetData(CoachitemBean suit_info){
        // Kept so tv_right can pass exactly these displayed values to EditActivity. Each null text
        // field below shows an empty string.
        this.bean = suit_info;
        //姓名
        if (suit_info.getCoach_name() != null){
            etName.setText(suit_info.getCoach_name());
        }else {
            etName.setText("");
        }
        //性别
        if (suit_info.getSex() != null){
            // Sex is coded as a string: "1" shows 男, "0" shows 女 and any other value shows -. A
            // null sex falls to the outer else and also shows 男.
            if (suit_info.getSex().equals("1")){
                tv_xb.setText("男");
            } else if (suit_info.getSex().equals("0")){
                tv_xb.setText("女");
            }else {
                tv_xb.setText("-");
            }
        }else {
            tv_xb.setText("男");
        }
        //电话
        if (suit_info.getMobile() != null){
            etPhone.setText(suit_info.getMobile());
        }else {
            etPhone.setText("");
        }
        //入职时间
        if (suit_info.getEntry_time() != null){
            tvTime.setText(suit_info.getEntry_time());
        }else {
            tvTime.setText("");
        }
        //底薪
        if (suit_info.getBase_wage() != null){
            etBasemoney.setText(suit_info.getBase_wage());
        }else {
            etBasemoney.setText("");
        }
        //工时费
        if (suit_info.getHour_cost() != null){
            etMoney.setText(suit_info.getHour_cost());
        }else {
            etMoney.setText("");
        }

        //身份证
        if (suit_info.getIdcard() != null){
            tvCard.setText(suit_info.getIdcard());
        }else {
            tvCard.setText("");
        }

        //荣誉
        if (suit_info.getWin_prize() != null){
            etHonor.setText(suit_info.getWin_prize());
        }else {
            etHonor.setText("");
        }
    }

    @OnClick({R.id.back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // The caller gets RESULT_OK with its own intent back, whether or not anything was
                // edited here.
                setResult(RESULT_OK, getIntent());
                finish();
                break;
            case R.id.tv_right:
                Intent intent = new Intent(this,EditActivity.class);
                // Passed as an Intent extra, so CoachitemBean must be Serializable or Parcelable.
                intent.putExtra("bean",bean);
                // 305 is the request code that onActivityResult checks before reloading.
                startActivityForResult(intent,305);
                break;
        }
    }

    private void initToast(String message){
        Tools.ShowToast(message);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK, getIntent());
            finish();
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 305){
            // The editor is expected to return coach_id, which replaces the old value before the
            // details are fetched again. A cancelled edit leaves the page as it is.
            coach_id = data.getStringExtra("coach_id");
            initGetList();
        }
    }
}
