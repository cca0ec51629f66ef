/*
 * Shows a partner's sales statistics. initView makes two community-income rows into links to their
 * detail screens. initData asks for the figures through getSalesperson_Interface and names
 * saveCommunityHandler as its dataHandler. The handler closes the progress dialog that initGetData
 * opened, checks arg1 and the reply status, and hands the SalespersonBean to initSetData.
 * initSetData then fills the six Butter Knife-bound TextViews. Whether the two rows are visible
 * depends on the shared value alliance_type.
 */
package com.braleren.zgz.alliance.allianceincome.fragment.income;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.renvora.plat.data.GlobalData;
import com.braleren.zgz.R;
import com.braleren.zgz.alliance.allianceincome.activity.TodayCommunityIncomeActivity;
import com.braleren.zgz.alliance.allianceincome.activity.TotalCommunityIncomeActivity;
import com.braleren.zgz.alliance.allianceincome.bean.SalespersonBean;
import com.braleren.zgz.alliance.allianceincome.income_interface.getSalesperson_Interface;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.base.fragment.BaseLazyFragment;

/**
 * Function: 合作伙伴 销售数据查询
 * 合作伙伴统计 界面
 */

public class IncomeDetails extends BaseLazyFragment {



    /**
     * These rows are looked up by ID through findActivityViewById, not bound like the TextViews
     * below, and each one opens a community income screen when tapped.
     */
    private LinearLayout today_income;
    private LinearLayout today_allincome;

    /**
     * This factory takes no arguments, because the fragment reads the user and the figures from
     * shared data and the server.
     */
    public static IncomeDetails newInstance() {
        return new IncomeDetails();
    }

    @BindView(R.id.tv_today_communityincome)
    TextView todayCommunityIncome;//今日社区收益

    @BindView(R.id.tv_today_allincome)
    TextView cumulativeCommunityIncome;//累计社区收益


    @BindView(R.id.tv_today_income)
    TextView todayIncome;//今日收益

    @BindView(R.id.tv_accumulative_income)
    TextView accumulatedIncome;//累计收益


    @BindView(R.id.tv_today_sign_up)
    TextView todayCommunityCount;//今日签约社区数量

    @BindView(R.id.tv_total_sign_up)
    TextView communityCount;//签约社区

    Unbinder unbinder;


    @Override
    protected int setLayoutId() {
        return R.layout.alliancefragment_sell_income;

    }

    @Override
    protected void initView() {
        today_income = (LinearLayout) findActivityViewById(R.id.today_income);
        today_allincome = (LinearLayout) findActivityViewById(R.id.today_allincome);

        // The rows are made visible only when the shared alliance_type is the string "0". For any
        // other value, or null, they keep the visibility the layout gives them. Putting the
        // literal first keeps a null value from throwing.
        if("0".equals(GlobalData.getSharedData("alliance_type"))){
            today_income.setVisibility(View.VISIBLE);
            today_allincome.setVisibility(View.VISIBLE);
        }
        // Both listeners start their activity with no extras.
        today_income.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(getActivity(),TodayCommunityIncomeActivity.class);
                startActivity(intent);
            }
        });
        today_allincome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(getActivity(),TotalCommunityIncomeActivity.class);
                startActivity(intent);
            }
        });


    }

    @Override
    protected void initData() {
        //获取社区数据
        initGetData();
    }


    /**
     * 获取社区数据
     */
    private void initGetData() {

        // The handler closes this dialog on every message it gets, whether the request succeeded
        // or failed.
        showProgressDialog("", "");
        getSalesperson_Interface inters = new getSalesperson_Interface();
        // login_name is inherited. The handler is set before RunDataAsync so that the parsed
        // result comes back to saveCommunityHandler.
        inters.login_name = login_name;
        inters.dataHandler = saveCommunityHandler;
        inters.RunDataAsync();
    }

    /**
     * Gets the Message that getSalesperson_Interface.ParsReturnData builds. When parsing works,
     * arg1 is 0 and obj holds a single_base_info. When parsing fails, arg1 is 1 and obj holds the
     * raw reply text. If there was no JSON reply, arg1 is 0 and obj is null, so only the dialog
     * closes.
     */
    private Handler saveCommunityHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //隐藏对话框
            closeProgressDialog();

            //判断接口请求状态
            if (msg.arg1 == 0) {
                if (msg.obj != null) {
                    single_base_info<SalespersonBean> _BaseInfo = new single_base_info<SalespersonBean>();
                    //设置接收到的数据
                    _BaseInfo = (single_base_info<SalespersonBean>) msg.obj;
                    // Only the status "succ" counts as success. Any other status passes the
                    // server's msg to initToast.
                    if ("succ".equals(_BaseInfo.getStatus())) {
                        LogUtils.e(_BaseInfo.getData().toString());
                        //设置接收到的数据源
                        initSetData(_BaseInfo.getData());
                    } else {
                        //提示信息
                        initToast(_BaseInfo.getMsg());
                    }
                }

            } else {
                //提示信息
                initToast("系统错误");
            }
        }
    };


    /**
     * 显示数据
     *
     * @param data
     */
    private void initSetData(SalespersonBean data) {
        // Each figure is written only when it is non-null, so a missing field keeps the text the
        // view already shows. For example, a reply with only todayIncome set updates that one view
        // and leaves the other five as they were.
        if(data.getTodayCommunityIncome() != null){
            todayCommunityIncome.setText(data.getTodayCommunityIncome());
        }
        if(data.getCumulativeCommunityIncome() != null){
            cumulativeCommunityIncome.setText(data.getCumulativeCommunityIncome());
        }

        if(data.getTodayIncome() != null){
            todayIncome.setText(data.getTodayIncome());
        }
        if(data.getAccumulatedIncome() != null){
            accumulatedIncome.setText(data.getAccumulatedIncome());
        }
        if(data.getTodayCommunityCount() != null){
            todayCommunityCount.setText(data.getTodayCommunityCount());
        }
        if(data.getCommunityCount() != null){
            communityCount.setText(data.getCommunityCount());
        }


    }

    /**
     * 提示信息
     *
     * @param msg
     */
    private void initToast(String msg) {
    }
}
