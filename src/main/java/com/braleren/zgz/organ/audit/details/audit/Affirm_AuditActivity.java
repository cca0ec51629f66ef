/*
 * Shows one order's review details and lets the user assign a coach and confirm the review.
 * loadData reads order_id and examine_status from the launching Intent and starts an async review
 * request; reviewHandler receives the reply and fills the views through initSetData. Tapping
 * ll_into opens Selector_CaochActivity with request code 302, and its reply in onActivityResult
 * sets tvCoach and coach_id. Tapping tv_qr sends order_id and coach_id in a save request; on
 * success saveReviewHandler returns RESULT_OK and closes the screen. coach_id is the state shared
 * by the loaded data, the coach picker and the save call.
 */
package com.braleren.zgz.organ.audit.details.audit;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.renvora.plat.util.Tools;
import com.braleren.zgz.R;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.organ.audit.au_interface.getReview_Interface;
import com.braleren.zgz.organ.audit.au_interface.getSaveReview_Interface;
import com.braleren.zgz.organ.audit.bean.ReviewBean;
import com.braleren.zgz.organ.audit.details.selector_coach.Selector_CaochActivity;
import com.braleren.zgz.organ.base.BaseActivity;
import com.braleren.zgz.organ.coach.bean.CoachListsBean;

/**
 * The back button, the hardware back key and a successful save all finish with RESULT_OK and the
 * launching Intent, so the caller receives RESULT_OK in each of these cases.
 */
public class Affirm_AuditActivity extends BaseActivity {

    @BindView(R.id.back)
    RadioButton back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_paytime)
    TextView tvPaytime;
    @BindView(R.id.tv_validtime)
    TextView tvValidtime;
    @BindView(R.id.tv_coach)
    TextView tvCoach;
    @BindView(R.id.tv_coach_names)
    TextView tv_coach_name;
    @BindView(R.id.tv_qr)
    TextView tv_qr;
    @BindView(R.id.ll_into)
    View ll_into;
    /**
     * Last coach returned by Selector_CaochActivity; it is only read inside onActivityResult.
     */
    private CoachListsBean.CoachListBean bean;

    /**
     * The empty defaults are replaced in loadData by the Intent extras; getStringExtra yields null
     * when an extra is absent.
     */
    private String order_id = "";
    /**
     * Set from the loaded review when it carries a coach name, or from the picker; initNet sends
     * whatever value it holds when tv_qr is tapped.
     */
    private String coach_id = "";
    /**
     * "1" locks the coach row and hides confirm, "0" enables both, and any other value leaves the
     * layout's defaults.
     */
    private String examine_status = "";

    @Override
    public int setLayout() {
        return R.layout.activity_affirm__audit;
    }

    @Override
    public void initView() {
        // The dialog stays up until reviewHandler closes it after the review request replies.
        showProgressDialog("", "");
        back.setVisibility(View.VISIBLE);
        title.setText("审核信息");
    }

    @Override
    public void loadData() {
        order_id = getIntent().getStringExtra("order_id");
        examine_status = getIntent().getStringExtra("examine_status");
        initReview();
    }

    /**
     * Request fields are filled before RunDataAsync so the request carries this order; the reply
     * is posted to reviewHandler.
     */
    private void initReview() {
        getReview_Interface getReviewInterface = new getReview_Interface();
        getReviewInterface.order_id = order_id;
        getReviewInterface.dataHandler = reviewHandler;
        getReviewInterface.RunDataAsync();
    }

    /**
     * Save request pairing this order with the chosen coach; the reply goes to saveReviewHandler.
     */
    private void initNet() {
        getSaveReview_Interface getSaveReviewInterface = new getSaveReview_Interface();
        getSaveReviewInterface.order_id = order_id;
        getSaveReviewInterface.coach_id = coach_id;
        getSaveReviewInterface.dataHandler = saveReviewHandler;
        getSaveReviewInterface.RunDataAsync();
    }


    private void initSetData(ReviewBean bean) {
        tvName.setText(bean.getStudent_name());
        tvPhone.setText(bean.getMobile());
        // Maps pay_status codes to labels, for example "3" shows 全部退款; a code outside "0" to "4"
        // leaves tvState unchanged.
        if (bean.getPay_status().equals("0")) {
            tvState.setText("待付款");
        } else if (bean.getPay_status().equals("1")) {
            tvState.setText("已付款");
        } else if (bean.getPay_status().equals("2")) {
            tvState.setText("已取消");
        } else if (bean.getPay_status().equals("3")) {
            tvState.setText("全部退款");
        } else if (bean.getPay_status().equals("4")) {
            tvState.setText("部分退款");
        }
        tvPaytime.setText(bean.getPay_time());
        tvValidtime.setText(bean.getEndtime());
        // With examine_status "1" the coach row is disabled and tv_qr hidden, so the coach can no
        // longer be changed or confirmed from this screen.
        if (examine_status.equals("1")) {
            ll_into.setEnabled(false);
            tv_qr.setVisibility(View.GONE);
            tv_coach_name.setTextColor(getResources().getColor(R.color.black));
            tvCoach.setTextColor(getResources().getColor(R.color.font_1));
        } else if (examine_status.equals("0")) {
            ll_into.setEnabled(true);
            tv_qr.setVisibility(View.VISIBLE);
            tv_coach_name.setTextColor(getResources().getColor(R.color.border_yellow));
            tvCoach.setTextColor(getResources().getColor(R.color.border_yellow));

        }
        // Only a non-empty coach name adopts the server's coach_id, so an order without a coach
        // keeps coach_id empty until one is picked.
        if (!TextUtils.isEmpty(bean.getCoach_name())) {
            coach_id = bean.getCoach_id();
            tvCoach.setText(bean.getCoach_name());
        }

    }

    @OnClick({R.id.back, R.id.ll_into, R.id.tv_qr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                setResult(RESULT_OK, getIntent());
                finish();
                break;
            case R.id.ll_into:
                // 302 must match the case in onActivityResult, or the picked coach is ignored.
                startActivityForResult(new Intent(this, Selector_CaochActivity.class), 302);
                break;
            case R.id.tv_qr:
                // Blocks only when both coach_id and the displayed coach text are empty; if either
                // one is set, the save goes ahead.
                if (TextUtils.isEmpty(coach_id) && TextUtils.isEmpty(tvCoach.getText().toString().trim())) {
                    initToast("请先分配教练");
                    return;
                }
                initNet();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker, meaning any result other than RESULT_OK, keeps the current coach.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 302:
                    // The picker puts the chosen CoachListBean under "data" as a Serializable
                    // extra.
                    bean = (CoachListsBean.CoachListBean) data.getSerializableExtra("data");
                    tvCoach.setText(bean.getCoach_name());
                    coach_id = bean.getCoach_id();
                    break;
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key acts like the back button, so the caller still gets RESULT_OK.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK, getIntent());
            finish();
        }
        return false;
    }

    /**
     * Receives the review reply: arg1 0 means the call returned and obj carries the parsed
     * single_base_info, a null obj only closes the dialog, and any other arg1 shows 系统错误.
     */
    private Handler reviewHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            // 进度框取消
            if (msg.arg1 == 0) {
                if (msg.obj != null) {
                    // 解析查看接口结果是否正常
                    single_base_info<ReviewBean> base_info = new single_base_info<ReviewBean>();
                    base_info = (single_base_info<ReviewBean>) msg.obj;
                    // Only status "succ" fills the screen; any other status shows the server's
                    // message as a toast.
                    if ("succ".equals(base_info.getStatus())) {
                        LogUtils.w(base_info.getData().toString());
                        // 查看成功,更新界面
                        initSetData(base_info.getData());
                    } else {
                        initToast(base_info.getMsg());
                    }
                }
            } else {
                initToast("系统错误");
            }
        }
    };

    /**
     * Reads the reply the same way as reviewHandler; a success shows a toast, then finishes the
     * screen with RESULT_OK.
     */
    private Handler saveReviewHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            // 进度框取消
            if (msg.arg1 == 0) {
                if (msg.obj != null) {
                    // 解析保存接口结果是否正常
                    single_base_info<Object> base_info = new single_base_info<Object>();
                    base_info = (single_base_info<Object>) msg.obj;
                    if ("succ".equals(base_info.getStatus())) {
                        // 保存成功,返回上一页
                        initToast("保存成功");
                        Intent intent = getIntent();
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        initToast(base_info.getMsg());
                    }
                }
            } else {
                initToast("系统错误");
            }
        }
    };


    /**
     * All toasts on this screen go through Tools.ShowToast here.
     */
    private void initToast(String title) {
        Tools.ShowToast(title);
    }
}
