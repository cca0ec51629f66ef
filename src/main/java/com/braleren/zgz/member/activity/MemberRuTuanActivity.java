/*
 * Lets a member choose a membership fee option and submit an application to join. initView and
 * loadData override BaseActivity hooks. The first builds a CommonAdapter over applista, and the
 * second requests fee options through getCost_Interface. paymodeHandler fills applista, preselects
 * the first option and records its cost_id, rule_id and price. Tapping a row makes it the only one
 * of type "1" and updates cost_id and the shown price. ll_comment submits cost_id with the
 * intent's member_id through saveTrainOrderInfo_Interface, and re_jinru opens the article for
 * rule_id.
 */
package com.braleren.zgz.member.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.renvora.plat.data.GlobalData;
import com.renvora.plat.util.Tools;
import com.braleren.zgz.R;
import com.braleren.zgz.base.bean.MessageEvent;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.member.bean.CostBean;
import com.braleren.zgz.member.memberInterface.getCost_Interface;
import com.braleren.zgz.member.memberInterface.saveTrainOrderInfo_Interface;
import com.braleren.zgz.organ.base.BaseActivity;
import com.braleren.zgz.organ.star.StarWeb;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *  提交入团
 */
public class MemberRuTuanActivity extends BaseActivity {

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.back)
    RadioButton back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.re_jinru)
    RelativeLayout reJinru;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;

    /**
     * applista is shared by the adapter, the row click listener and paymodeHandler. Each item's
     * type field is the selection flag: "1" means selected and "0" means not.
     */
    private CommonAdapter<CostBean.CostListBean> adapter;
    private List<CostBean.CostListBean> applista = new ArrayList<>();
    /**
     * Empty until the fee list arrives, so submitting before then sends an empty cost_id.
     */
    private String cost_id="";
    /**
     * Null until paymodeHandler sets it, so tapping re_jinru before the list loads passes null to
     * StarWeb.
     */
    public String rule_id;
    @Override
    public void initView() {
        title.setText("提交入团");
        // This progress dialog is closed at the start of paymodeHandler.
        showProgressDialog("","");
        back.setVisibility(View.VISIBLE);
        adapter = new CommonAdapter<CostBean.CostListBean>(this, R.layout.rutuan_list_item, applista) {
            @Override
            protected void convert(ViewHolder viewHolder, final CostBean.CostListBean item, final int position) {
                initSetAdapterData( item,viewHolder, position);
            }
        };
        listview.setAdapter(adapter);
    }


    @Override
    public void loadData() {
        initPaymode();

    }

    private void initPaymode(){
        //获取交易方式
        getCost_Interface gci = new getCost_Interface();
        gci.login_name = login_name;
        gci.dataHandler = paymodeHandler;
        gci.RunDataAsync();
    }
    private void initSetAdapterData(CostBean.CostListBean item, ViewHolder viewHolder, final int position) {
        final ImageView radioView = viewHolder.getView(R.id.radio_wx);
        LinearLayout llItem = viewHolder.getView(R.id.ll_item);
        // Types other than "0" or "1" leave the row background and radio image unchanged.
        if (item.getType().equals("0")){
            llItem.setBackgroundColor(getResources().getColor(R.color.font_white));
            radioView.setBackgroundResource(R.drawable.radio);
        }else if (item.getType().equals("1")){
            llItem.setBackgroundColor(getResources().getColor(R.color.light_green));
            radioView.setBackgroundResource(R.drawable.audit_radio_se);
        }
        viewHolder.setText(R.id.tv_cost_name,item.getCost_name())
                .setText(R.id.tv_cost_describe,item.getCost_describe());

        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every row and then marks the tapped one, which keeps exactly one row of
                // type "1". For example, tapping the third of three rows gives types 0, 0, 1 and
                // shows that row's cost.
                for (CostBean.CostListBean bean:applista){
                    bean.setType("0");
                }
                applista.get(position).setType("1");
                cost_id = item.getCost_id();
                tvMoney.setText(item.getCost());
                adapter.notifyDataSetChanged();
            }
        });

    }
    private Handler paymodeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            try {
                if (msg.arg1 == 0) {
                    if (msg.obj != null) {
                        single_base_info<CostBean> base_info = new single_base_info<CostBean>();
                        // msg.obj is cast directly to the wrapper, so getCost_Interface delivers
                        // an already parsed object. A wrong type throws ClassCastException, and
                        // the catch shows the generic toast.
                        base_info = (single_base_info) msg.obj;
                        if ("succ".equals(base_info.getStatus())) {
                            LogUtils.w(String.valueOf(base_info.getData()));
                            // A non-null but empty cost list makes get(0) throw, which the catch
                            // turns into the generic error toast. addAll appends, so the list
                            // relies on initPaymode running only once.
                            if (base_info.getData() != null && base_info.getData().getCost_list() != null ) {
                                applista.addAll(base_info.getData().getCost_list());
                                applista.get(0).setType("1");
                                cost_id = applista.get(0).getCost_id();
                                rule_id = base_info.getData().getRule_id();
                                tvMoney.setText(applista.get(0).getCost());
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            initToast(base_info.getMsg());
                        }
                    }
                } else {
                    Tools.ShowToast("系统错误");
                }
            } catch (Exception e) {
                Tools.ShowToast("系统错误");
            }
        }
    };

    /**
     * 会员支付
     */

    private void initNet(){
        // The dialog is closed at the start of updatePaymentStatusHandler, whatever the result.
        showProgressDialog("","");
        saveTrainOrderInfo_Interface stoii = new saveTrainOrderInfo_Interface();
        stoii.cost_id = cost_id;
        stoii.login_name = login_name;
        stoii.member_id = getIntent().getStringExtra("member_id");
        stoii.dataHandler = updatePaymentStatusHandler;
        stoii.RunDataAsync();
    }
    private Handler updatePaymentStatusHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            if (msg.arg1 == 0) {
                if (msg.obj != null) {
                    single_base_info<String> base_info = new single_base_info<String>();
                    base_info = (single_base_info) msg.obj;
                    if ("succ".equals(base_info.getStatus())) {
                        //跳转我的界面

                        GlobalData.SetSharedData("initializationState", "noExamine");
                        EventBus.getDefault().post(new MessageEvent("", "join_community"));
                        Intent intent = new Intent(MemberRuTuanActivity.this, member_fragment_activity.class);
                        intent.putExtra("select_jump", "1");
                        startActivity(intent);
                        initToast("成功");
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

    @OnClick({R.id.back, R.id.ll_comment,R.id.re_jinru})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_comment://提交 入团
                    initNet();
                break;
            case R.id.re_jinru:
                // rule_id comes from the fee reply, so the article link depends on that request
                // having succeeded.
                StarWeb.getStarWeb(this).initArticle(rule_id);
                break;
        }
    }

    /**
     * Routes all of this screen's messages through Tools.ShowToast.
     */
    private void initToast(String str) {
        Tools.ShowToast(str);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_member_ru_tuan;
    }
}
