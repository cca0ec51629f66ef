/*
 * Lists the communities open to the logged-in user and lets them switch to one. initView sets up
 * an adapter over applista, loadData fetches a page through getListCommunity_Interface, and
 * auditListHandler fills or clears the list. The same handler switches between the list and a
 * background that shows empty or error text. Tapping a row's select_community view stores its
 * community_id, returns the item to the caller, and starts the save request. That request's
 * handler posts an updatepage event on success. Tapping the background reloads from page 0.
 */
package com.braleren.zgz.alliance.exchangecommunity.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.request.RequestOptions;
import com.renvora.plat.util.Tools;
import com.braleren.zgz.R;
import com.braleren.zgz.alliance.exchangecommunity.bean.ListCommunityBean;
import com.braleren.zgz.alliance.exchangecommunity.exchange_interface.getListCommunity_Interface;
import com.braleren.zgz.alliance.exchangecommunity.exchange_interface.getSaveCommunity_Interface;
import com.braleren.zgz.base.activity.Const;
import com.braleren.zgz.base.bean.MessageEvent;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.organ.base.BaseActivity;
import com.braleren.zgz.organ.util.NetworkUtil;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ExchangeCommunityActivity extends BaseActivity {
    @BindView(R.id.back)
    RadioButton back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tv_mark)
    TextView tvMark;
    @BindView(R.id.ll_background)
    LinearLayout llBackground;

    /**
     * Page index sent with each list request; every reload path resets it to 0.
     */
    int page = 0;
    /**
     * When true, a reply replaces applista instead of adding to it, and an empty reply shows the
     * background. It starts true, and every reload sets it true.
     */
    private boolean isRefresh = true;
    private ArrayList<String> list = new ArrayList();
    private CommonAdapter<ListCommunityBean.CommunityListBean> adapter;
    /**
     * The adapter draws from this list. It is cleared and refilled in place and never replaced,
     * because the adapter holds this same reference.
     */
    private ArrayList<ListCommunityBean.CommunityListBean> applista = new ArrayList<>();
    public String item;
    private ListCommunityBean.CommunityListBean bean;
    private int pageCount = 0;
    /**
     * Set from the tapped row just before getExchangeCommunity reads it.
     */
    private String community_id = "";

    @Override
    public int setLayout() {
        return R.layout.exchange_community;
    }

    @Override
    public void initView() {
        back.setVisibility(View.VISIBLE);
        title.setText("切换机构");
        // This dialog is closed by auditListHandler, or by initGetList when there is no network.
        showProgressDialog("", "");

        adapter = new CommonAdapter<ListCommunityBean.CommunityListBean>(this, R.layout.exchangealliance_list_item, applista) {
            @Override
            protected void convert(ViewHolder holder, ListCommunityBean.CommunityListBean o, int position) {
                initSetAdapterData(o, holder, position);
            }
        };
        listview.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        initGetList();
    }

    private void initGetList() {
        // The network is checked only on a refresh; if it is down, the background shows the error
        // text and no request is sent.
        if (isRefresh && !NetworkUtil.isNetworkAvailable(this)) {
            llBackground.setVisibility(View.VISIBLE);
            tvMark.setText("网络异常请稍后重试");
            closeProgressDialog();
            return;
        }
        getListCommunity_Interface gapi = new getListCommunity_Interface();
        gapi.login_name = Const.login_name;
        gapi.page = page;
        gapi.dataHandler = auditListHandler;
        gapi.RunDataAsync();
    }
    private Handler auditListHandler = new Handler() {
        public void handleMessage(Message msg) {
            closeProgressDialog();
            if (msg.arg1 == 0) {
                // obj arrives already as a single_base_info and is cast, not parsed from JSON.
                if (msg.obj != null) {
                    single_base_info<ListCommunityBean> info = new single_base_info<>();
                    info = (single_base_info<ListCommunityBean>) msg.obj;
                    if ("succ".equals(info.getStatus())) {
                        LogUtils.e(msg.obj.toString());
                        initSetData(info.getData());
                    } else {
                        initToast(info.getMsg(), false);
                    }
                }
            } else {
                // An arg1 other than 0 means the request failed; a null obj on success shows
                // nothing.
                initToast("系统错误", false);
            }
        }
    };
    //对于Listview的数据操作
    private void initSetData(ListCommunityBean bean) {
        if (isRefresh) {
            applista.clear();
        }
        // Example: a refresh that returns 0 items clears applista and shows the background, while
        // a later page with 0 items keeps the rows already shown.
        if (bean.getList() != null && bean.getList().size() > 0) {
            llBackground.setVisibility(View.GONE);
            listview.setVisibility(View.VISIBLE);
            applista.addAll(bean.getList());
        } else if (isRefresh == true) {
            llBackground.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);
        }
        // Called in every case so the ListView redraws after the clear or the append.
        adapter.notifyDataSetChanged();
    }
    private void initSetAdapterData(final ListCommunityBean.CommunityListBean item, ViewHolder holder,int position) {
        holder.setText(R.id.tv_name, item.getCommunity_name());
        RequestOptions options = new RequestOptions()
                .circleCrop()      //裁剪为圆形
                .error(R.drawable.img_place)
                .placeholder(R.drawable.img_place);
        // The listener captures this row's item, so each row returns its own community.
        holder.setOnClickListener(R.id.select_community, new View.OnClickListener() {//切换机构
            @Override
            public void onClick(View v) {


                Intent intent = getIntent();
                // The result intent is the one that launched this screen, with the chosen item
                // added under the key data.
                intent.putExtra("data",item);
               community_id  = item.getCommunity_id();
                setResult(RESULT_OK,intent);
                finish();
                // The save request starts after finish() is called. SaveCommunityHandler handles
                // its reply, sets the result again and finishes.
                getExchangeCommunity();


            }
        });
    }






    @OnClick({R.id.back, R.id.ll_background})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                KeyboardUtils.hideSoftInput(this);//隐藏软键盘
                finish();
                break;
            // The background also works as a retry button for the empty or network-error state.
            case R.id.ll_background:
                isRefresh = true;
                page = 0;
                showProgressDialog("", "");
                initGetList();
                break;
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 314 with RESULT_OK reloads the list from page 0; other codes are
                // ignored.
                case 314:
                    isRefresh = true;
                    page = 0;
                    showProgressDialog("", "");
                    initGetList();
                    break;
            }
        }
    }
    private Handler SaveCommunityHandler = new Handler() {
        public void handleMessage(Message msg) {
            closeProgressDialog();
            if (msg.arg1 == 0) {
                if (msg.obj != null) {
                    single_base_info<String> info = new single_base_info<>();
                    info = (single_base_info<String>) msg.obj;
                    // On success the switch is posted as a MessageEvent tagged updatepage to any
                    // EventBus subscriber, and then the caller gets RESULT_OK.
                    if ("succ".equals(info.getStatus())) {
                        adapter.notifyDataSetChanged();
                        initToast("切换成功");
                        //更新页面数据
                        EventBus.getDefault().post(new MessageEvent("", "updatepage"));
                        Intent intent = getIntent();
                        setResult(RESULT_OK,intent);
                        finish();
                    } else {
                        initToast(info.getMsg());
                    }
                }
            } else {
                initToast("系统错误");
            }
        }
    };
    private void getExchangeCommunity(){
        getSaveCommunity_Interface sci =new getSaveCommunity_Interface();//初始化config
        sci.community_id= community_id;
        // login_name here is not declared in this class and comes from the superclass, while the
        // list request uses Const.login_name.
        sci.login_name= login_name;
        sci.dataHandler= SaveCommunityHandler;
        sci.RunDataAsync();
    }
    private void initToast(String str){
        Tools.ShowToast( str);
    }
    /**
     * The boolean is ignored; both overloads just show the toast.
     */
    private void initToast(String str,boolean isChinese){
        Tools.ShowToast( str);
    }
}
