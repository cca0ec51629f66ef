/*
 * Lets the user confirm an offline payment for one order: it shows the amount from the order
 * passed in, lets the user pick one offline payment method and edit the amount, then reports it to
 * the server. loadData reads the order, sets up the list adapter over applista and starts
 * getOfflinePayment_Interface. paymodeHandler closes the progress dialog opened in initView, fills
 * applista and preselects the first method. Tapping tv_qr runs initNet, and
 * updatePaymentStatusHandler either posts an EventBus event and closes or opens
 * Affirm_AuditActivity, whose OK result is passed back before this screen finishes.
 */
package com.braleren.zgz.organ.audit.details;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renvora.plat.util.Tools;
import com.braleren.zgz.R;
import com.braleren.zgz.base.bean.MessageEvent;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.organ.audit.au_interface.getOfflinePayment_Interface;
import com.braleren.zgz.organ.audit.au_interface.getUpdatePaymentStatus_Interface;
import com.braleren.zgz.organ.audit.bean.AuditListBean;
import com.braleren.zgz.organ.audit.bean.PaymodeBean;
import com.braleren.zgz.organ.audit.details.audit.Affirm_AuditActivity;
import com.braleren.zgz.organ.base.BaseActivity;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DetailsActivity extends BaseActivity {

    @BindView(R.id.back)
    RadioButton back; //返回
    @BindView(R.id.title)
    TextView title; //标题
    @BindView(R.id.tv_pay) //付款金额
    EditText tvPay;
    /**
     * Backing list shared by the adapter, the payment handler and the radio listeners; after a
     * radio tap only the tapped entry has type "1".
     */
    List<PaymodeBean.DataBean.PaymentInfoBean> applista = new ArrayList<>(); //支付方式
    @BindView(R.id.pay_edit)
    ImageView payEdit;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tv_qr)
    TextView tvQr;
    private CommonAdapter<PaymodeBean.DataBean.PaymentInfoBean> adapter;
    /**
     * Replaced in loadData by the order passed through the "data" intent extra; this instance is
     * only an initial value.
     */
    private AuditListBean.DataBean.StudentListBean data = new AuditListBean.DataBean.StudentListBean();
    private String order_id = "";
    private String examine_status = "";
    /**
     * Empty until a payment method is preselected or tapped; initNet sends whatever it holds, so
     * with no methods loaded the request carries the empty string.
     */
    private String payType_id = "";
    /**
     * Compared with "1" after a successful update to decide between finishing at once and opening
     * the audit confirmation screen.
     */
    private String order_source = "";

    /**
     * 设置总界面
     *
     * @return 布局资源
     */
    @Override
    public int setLayout() {
        return R.layout.activity_details;
    }

    /**
     * 初始化界面
     */
    @Override
    public void initView() {
        showProgressDialog("", "");
        back.setVisibility(View.VISIBLE);
        title.setText("支付确认");

    }

    /**
     * 初始化数据
     */
    @Override
    public void loadData() {
        // Expects the caller to put a serialized StudentListBean under the key "data"; its payed,
        // order_id, examine_status and order_source drive the rest of the screen.
        data = (AuditListBean.DataBean.StudentListBean) getIntent().getSerializableExtra("data");
        tvPay.setText(data.getPayed());
        order_id = data.getOrder_id();
        examine_status = data.getExamine_status();
        order_source = data.getOrder_source();
        // The adapter wraps applista itself, so later additions show only after
        // notifyDataSetChanged.
        adapter = new CommonAdapter<PaymodeBean.DataBean.PaymentInfoBean>(this, R.layout.paymode_list_item, applista) {
            @Override
            protected void convert(ViewHolder viewHolder, PaymodeBean.DataBean.PaymentInfoBean s, int i) {
                initSetAdapterData(s, viewHolder, i);
            }
        };
        payEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the field to the original amount with commas removed, e.g. "3,500"
                // becomes "3500", so the digit keypad can edit it; any earlier edit is discarded.
                String tv_pay = data.getPayed().replace(",","");
                tvPay.setText(tv_pay);
                showSoftInputFromWindow();
            }
        });
        listview.setAdapter(adapter);
        //支付方式
        initPaymode();
    }

    /**
     * Makes the amount field editable and focused, switches it to phone-style digit input and asks
     * the input method to show the keyboard; focus is requested first so the keyboard has a
     * focused view to attach to.
     */
    public void showSoftInputFromWindow() {
        tvPay.setFocusableInTouchMode(true);
        tvPay.setFocusable(true);
        tvPay.requestFocus();
        tvPay.setInputType(InputType.TYPE_CLASS_PHONE);
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(tvPay, 0);
    }

    /**
     * 支付方式数据
     */
    private void initPaymode() {
        // The request runs asynchronously and reports to paymodeHandler.
        getOfflinePayment_Interface getOfflinePayment_interface = new getOfflinePayment_Interface();
        getOfflinePayment_interface.dataHandler = paymodeHandler;
        getOfflinePayment_interface.RunDataAsync();
    }

    /**
     * 支付方式
     */
    private Handler paymodeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The dialog is closed before any check, so errors and empty replies also dismiss it.
            closeProgressDialog();
            // arg1 1 means the reply could not be parsed; a null obj means there was no reply
            // object, and that case is dropped with no message.
            if (msg.arg1 != 0) {
                initToast("系统错误");
                return;
            }
            if (msg.obj == null) {
                return;
            }

            PaymodeBean paymodeBean = new PaymodeBean();
            paymodeBean = (PaymodeBean) msg.obj;

            if ("succ".equals(paymodeBean.getStatus())) {
                if (paymodeBean.getData() != null) {
                    if (paymodeBean.getData().getPaymentInfo() != null) {
                        LogUtils.w(paymodeBean.getData().getPaymentInfo().toString());
                        applista.addAll(paymodeBean.getData().getPaymentInfo());
                    }
                }
                // Preselects the first method so confirming without a tap still sends a payment
                // type; with an empty list payType_id keeps its previous value.
                if (!applista.isEmpty()) {
                    applista.get(0).setType("1");
                    payType_id = applista.get(0).getId();
                }
                adapter.notifyDataSetChanged();
            } else {
                initToast(paymodeBean.getMsg());
            }
        }
    };

    /**
     * 支付方式列表项
     */
    private void initSetAdapterData(PaymodeBean.DataBean.PaymentInfoBean item, ViewHolder vh, final int position) {
        // Binds one payment row: its name, its logo cropped to a circle with a placeholder while
        // loading and on error, and the radio state taken from the item's type.
        ImageView img = vh.getView(R.id.img_pay);
        RadioButton radio = vh.getView(R.id.radio_wx);
        vh.setText(R.id.tv_pay, item.getPayment_name()); //支付名称
        //logo
        RequestOptions options = RequestOptions.circleCropTransform()
                .error(R.drawable.img_place)
                .placeholder(R.drawable.img_place);
        Glide.with(this).load(item.getPayment_logo()).apply(options).into(img);

        if (item.getType().equals("0")) {//0:未选中,1:选中
            radio.setChecked(false);
        } else if (item.getType().equals("1")) {
            radio.setChecked(true);
        }
        // A new listener is attached on every bind, replacing the one from the row's previous
        // item, so position refers to the item now shown.
        radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears every entry before marking the tapped one, which keeps single selection
                // even across rows not on screen; e.g. with three methods and the second tapped,
                // types become 0,1,0 and payType_id takes the second id.
                for (PaymodeBean.DataBean.PaymentInfoBean bean : applista) {
                    bean.setType("0");
                }
                applista.get(position).setType("1");
                payType_id = item.getId();
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 线下支付确认,审核
     */
    private void initNet() {
        // Sends order_id, the selected payType_id and the current amount text with commas removed;
        // the dialog is closed in updatePaymentStatusHandler.
        showProgressDialog("", "");
        getUpdatePaymentStatus_Interface getUpdatePaymentStatus_interface = new getUpdatePaymentStatus_Interface();
        getUpdatePaymentStatus_interface.order_id = order_id;
        getUpdatePaymentStatus_interface.payType_id = payType_id;
        getUpdatePaymentStatus_interface.payed = tvPay.getText().toString().replace(",","");
        getUpdatePaymentStatus_interface.dataHandler = updatePaymentStatusHandler;
        getUpdatePaymentStatus_interface.RunDataAsync();
    }

    private Handler updatePaymentStatusHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            if (msg.arg1 != 0) {
                initToast("系统错误");
                return;
            }
            if (msg.obj == null) {
                return;
            }

            single_base_info<String> updatePaymentStatus = new single_base_info<>();
            updatePaymentStatus = (single_base_info) msg.obj;

            if ("succ".equals(updatePaymentStatus.getStatus())) {
                // Orders with source "1" skip the audit screen: EventBus subscribers get the order
                // id with "examinesucc" and this screen closes. Other sources go to
                // Affirm_AuditActivity with the order id and examine status.
                if ("1".equals(order_source)) {
                    EventBus.getDefault().post(new MessageEvent(order_id, "examinesucc"));
                    finish();
                } else {
                    Intent intent = new Intent(DetailsActivity.this, Affirm_AuditActivity.class);
                    intent.putExtra("order_id", order_id);
                    intent.putExtra("examine_status", examine_status);
                    // Request code 383 is matched in onActivityResult.
                    startActivityForResult(intent, 383);
                }
            } else {
                initToast(updatePaymentStatus.getMsg());
            }
        }
    };

    /**
     * Wired to the back button and the confirm text by DetailsActivity_ViewBinding.
     */
    @OnClick({R.id.back, R.id.tv_qr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_qr:
                initNet();
                break;
        }
    }


    private void initToast(String text) {
        Tools.ShowToast(text);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request 383 ends this screen, and it returns RESULT_OK with its
        // own launching intent so its caller gets OK too; any other result leaves the screen open
        // for another try.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 383:
                    setResult(RESULT_OK, getIntent());
                    finish();
                    break;
            }
        }

    }
}
