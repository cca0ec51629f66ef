/*
 * Shows the logged-in user's balance and a paged list of cash detail records, both loaded by async
 * interface calls whose results come back through Handlers. loadData starts both calls:
 * getMycash_Interface replies to saveCommunityHandler, which fills tvMoney, and
 * getListCashdetail_Interface replies to listCashdetailHandler, which merges one page into
 * applista. page, isRefresh and pageCount are shared by the refresh and load-more listeners, the
 * retry tap and the handlers. A refresh resets page to 0 and replaces the list, a load-more
 * advances page and appends, and a failed load-more steps page back. Returning from
 * DepositActivity with RESULT_OK reloads only the balance.
 */
package com.braleren.zgz.base.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.renvora.plat.util.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.braleren.zgz.R;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.organ.my_organ.orgam_income.bean.ListCashdetailBean;
import com.braleren.zgz.organ.my_organ.orgam_income.bean.MycashBean;
import com.braleren.zgz.organ.my_organ.orgam_income.deposit.DepositActivity;
import com.braleren.zgz.organ.my_organ.orgam_income.income_interface.getListCashdetail_Interface;
import com.braleren.zgz.organ.my_organ.orgam_income.income_interface.getMycash_Interface;
import com.braleren.zgz.organ.util.NetworkUtil;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;

/**
 * 我的钱包：显示余额和收支明细列表
 */
public class myIncome_activity extends com.braleren.zgz.organ.base.BaseActivity{
    /**
     * Zero-based page index sent with each list request; stepped back when a load-more is refused
     * or fails, so the next attempt asks for the same page.
     */
    int page=0;
    /**
     * Set by the most recent request: true makes the reply replace applista and end the refresh
     * animation, false makes it append and end the load-more animation.
     */
    private boolean isRefresh = true;
    private ArrayList<String> list=new ArrayList<>();
    private ArrayList<ListCashdetailBean.Detail_List> applista=new ArrayList<>();/*全部数据*/
    private String student_id="";
    /*总页数*/
    private int pageCount=0;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    RadioButton back;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tv_money)
    TextView tvMoney;/*余额*/
    @BindView(R.id.ll_background)
    LinearLayout llBackground;/*无数据显示的*/
    @BindView(R.id.tv_mark)
    TextView tvMark;
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;/*提现*/
    @BindView(R.id.listview)
    ListView listview;/*数据*/
    private CommonAdapter<ListCashdetailBean.Detail_List> adapter;/*适配器*/
    private FragmentPagerAdapter mAdapter;

    private MycashBean bean=new MycashBean();/*我的余额*/

    @Override
    public void initView() {
        back.setVisibility(View.VISIBLE);
        title.setText("我的钱包");
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                page = 0;
               initGetList();
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {

                // Example: with pageCount 3 and page 2, the increment gives 3, which equals
                // pageCount, so page goes back to 2 and no request is sent; the valid pages are
                // 0–2.
                page=page+1;
                if(pageCount==page){
                    page=page-1;
                    Tools.ShowToast("没有更多数据了");
                    refresh.finishLoadmore();//传入false表示加载失败
                }else {
                    isRefresh = false;
                    initGetList();
                }
            }
        });
        // The adapter is built on applista itself, so clearing or appending to it and then calling
        // notifyDataSetChanged updates the rows.
        adapter=new CommonAdapter<ListCashdetailBean.Detail_List>(this, R.layout.pursedetail_list_item,applista) {
            @Override
            protected void convert(ViewHolder holder, ListCashdetailBean.Detail_List listdetail, int position) {
                initSetAdapterData(listdetail,holder,position);
            }
        };
        listview.setAdapter(adapter);
    }
    /**
     * 设置收支明细列表条目的数据
     */
    private void initSetAdapterData(ListCashdetailBean.Detail_List  listdetail, ViewHolder holder, int position) {
        TextView tv_money=holder.getView(R.id.tv_money);
        // Status "1" colors the amount red and "0" the main border color; a null or any other
        // status leaves whatever color the row view already had.
        if (listdetail.getMoney_status()!=null){
            if (listdetail.getMoney_status().equals("1")){
                tv_money.setTextColor(getResources().getColor(R.color.border_red));/*红*/
            }else if(listdetail.getMoney_status().equals("0")){
                tv_money.setTextColor(getResources().getColor(R.color.border_main));
            }
        }

        holder.setText(R.id.tv_message,listdetail.getMessage());
        holder.setText(R.id.tv_mtime,listdetail.getMtime());
        holder.setText(R.id.tv_advance,listdetail.getAdvance());/*目前余额*/
        holder.setText(R.id.tv_money,listdetail.getMoney());/*发生的金额*/
    }

    @Override
    public int setLayout() {
        return R.layout.activity_my_income;
    }

    @Override
    public void loadData() {
        // Both requests go out together and each handler closes the progress dialog, so the dialog
        // shown in initGetData closes on whichever reply comes first.
        initGetData();//初始化数据
        initGetList();
    }


    /**
     * 初始化数据
     */
    private void initGetData() {
        showProgressDialog("", "");
        getMycash_Interface gmi=new getMycash_Interface();
        gmi.login_name=login_name;
        gmi.dataHandler=saveCommunityHandler;
        gmi.RunDataAsync();
    }


    /**
     * 获取数据传到页面绑定
     */
    private Handler saveCommunityHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            // arg1 0 means the call completed; with a null obj it only closes the dialog, and any
            // other arg1 shows the generic error text.
            if (msg.arg1 == 0) {
                if (msg.obj != null) {
                    single_base_info<MycashBean> sbi = new single_base_info<MycashBean>();
                    sbi = (single_base_info<MycashBean>) msg.obj;
                    if ("succ".equals(sbi.getStatus())) {
                        LogUtils.e(sbi.getData().toString());
                        initSetData(sbi.getData());
                    } else {
                        Tools.ShowToast(sbi.getMsg());
                    }
                }
            } else {
                Tools.ShowToast(getResources().getString(R.string.pop_err_wrong));
            }
        }
    };



    /**
     * 设置数据
     */
    private void initSetData(MycashBean data) {
        tvMoney.setText(data.getMember_advance()+"");/*余额*/
    }




    private Handler listCashdetailHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            if (msg.arg1 == 0) {
                if (msg.obj != null) {
                    single_base_info<ListCashdetailBean> sbi = new single_base_info<ListCashdetailBean>();
                    sbi = (single_base_info<ListCashdetailBean>) msg.obj;
                    if ("succ".equals(sbi.getStatus())) {
                        LogUtils.e(sbi.getData().toString());
                        initSetDatas(sbi.getData());
                    } else {
                        initToast(sbi.getMsg(), false);
                    }
                }
            } else {
                initToast(getResources().getString(R.string.pop_err_wrong), false);
            }
        }
    };

    /**
     *  设置页面数据
     */
    private void initSetDatas(ListCashdetailBean data) {
        // pageCount is taken from every reply, so load-more always compares against the newest
        // total.
        pageCount=data.getPage_count();
        // A refresh clears the old rows before adding, so the list then holds only the first page.
        if (isRefresh){
            applista.clear();
            refresh.finishRefresh();
        }else {
            refresh.finishLoadmore();
        }
        // Rows make the refresh layout visible again, undoing the GONE set by the offline branch
        // of initGetList; an empty page changes nothing on load-more but shows the empty-state
        // background on refresh.
        if (data.getDetail_list()!=null && data.getDetail_list().size()>0){
            refresh.setVisibility(View.VISIBLE);
            listview.setVisibility(View.VISIBLE);
            llBackground.setVisibility(View.GONE);
            applista.addAll(data.getDetail_list());
        }else if (isRefresh){
            listview.setVisibility(View.GONE);
            llBackground.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * 列表没有数据则关闭，并显示错误信息
     */
    private void initToast(String msg,boolean fast) {
        // With fast true nothing happens; both calls in listCashdetailHandler pass false.
        if (!fast) {
            if (isRefresh){
                applista.clear();
                refresh.finishRefresh();/*关闭刷新*/
                listview.setVisibility(View.GONE);
                llBackground.setVisibility(View.VISIBLE);/*无数据*/
                // The generic error text is not copied into tvMark, so the empty state keeps its
                // previous message after a transport error.
                if (!msg.equals(getResources().getString(R.string.pop_err_wrong))){
                    tvMark.setText(msg);
                }
            }else {
                // A failed load-more steps page back so the next pull retries the same page.
                page=page-1;
                refresh.finishLoadmore();
            }
        }
    }

    private void initToast(String msg) {
    }


    @OnClick({R.id.back, R.id.ll_background, R.id.tv_deposit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:/*返回*/
                this.finish();
                break;
            // A tap on the empty state runs a refresh from page 0; the dialog shown here is closed
            // by the list handler or by the offline branch of initGetList.
            case R.id.ll_background:/*刷新*/
                isRefresh = true;
                page = 0;
                showProgressDialog("", "");
                initGetList();
                break;
            case R.id.tv_deposit:/*提现*/
                Intent intent=new Intent(myIncome_activity.this,DepositActivity.class);
                // Request code 511 is matched in onActivityResult to reload the balance after a
                // withdrawal.
                startActivityForResult(intent,511);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only RESULT_OK together with code 511 triggers a reload; any other result, including a
        // cancelled deposit, changes nothing.
        switch (resultCode) {
            case RESULT_OK:/*执行成功*/
                switch (requestCode) {
                    case 511:/*提现返回*/
                        initGetData();//初始化数据
                        break;
                }
                break;
        }
    }

    /**
     * 判断网络是否可用，不可用则加载到背景图
     */
    private void initGetList() {
        // The network check runs only for refreshes: offline, it hides the whole refresh layout,
        // shows the message and returns without a request, while a load-more always sends its
        // request.
        if (isRefresh){
            if(!NetworkUtil.isNetworkAvailable(myIncome_activity.this))
            {
                refresh.finishRefresh();
                refresh.setVisibility(View.GONE);
                llBackground.setVisibility(View.VISIBLE);
                tvMark.setText("网络异常请稍后重试");
                closeProgressDialog();/*关闭进度框*/
                return;
            }
        }
        // login_name is inherited, and the reply is posted to listCashdetailHandler on the thread
        // that created it.
        getListCashdetail_Interface glci=new getListCashdetail_Interface();
        glci.login_name=login_name;/*登录人*/
        glci.page=page;/*第几页*/
        glci.dataHandler=listCashdetailHandler;
        glci.RunDataAsync();
    }
}
