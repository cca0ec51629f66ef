/*
 * Shows the logged-in user's coaches page by page, with pull-to-refresh, load-more and keyword
 * search. Each fetch goes through initGetList, which hands auditListHandler to an asynchronous
 * request. That handler sends good data to initSetData and failures to initToast. The fields
 * isRefresh and page carry the fetch mode across the round trip: a refresh resets page to 0 and
 * replaces the rows, while a load-more advances page and appends. Returning RESULT_OK with request
 * code 304 from the detail or add screen starts a new refresh.
 */
package com.braleren.zgz.organ.coach;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renvora.plat.util.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.braleren.zgz.R;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.organ.base.BaseActivity;
import com.braleren.zgz.organ.coach.add.AddActivity;
import com.braleren.zgz.organ.coach.bean.CoachListsBean;
import com.braleren.zgz.organ.coach.coach_interface.getCoachList_Interface;
import com.braleren.zgz.organ.coach.details.Detail_CoachActivity;
import com.braleren.zgz.organ.coach.mystudentlist.MyStudentListActivity;
import com.braleren.zgz.organ.util.NetworkUtil;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;

public class CoachActivity extends BaseActivity {

    @BindView(R.id.back)
    RadioButton back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.search_text)
    EditText et_sousuo;
    @BindView(R.id.search_btn)
    ImageView searchBtn;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.ll_background)
    LinearLayout llBackground;
    @BindView(R.id.tv_mark)
    TextView tvMark;
    @BindView(R.id.right)
    ImageView right;
    /**
     * Built over applista; every change to that list is followed by notifyDataSetChanged.
     */
    private CommonAdapter<CoachListsBean.CoachListBean> adapter;

    @Override
    public int setLayout() {
        return R.layout.activity_coach;
    }

    /**
     * Zero-based index of the page last requested. It is stepped back after a refused or failed
     * load-more so that the next pull asks for the same page.
     */
    int page = 0;
    /**
     * True for fetches that replace the rows (first load, pull-to-refresh, search, retry, return
     * from another screen) and false for load-more. It is read again when the reply arrives, so it
     * must not change while a request is in flight.
     */
    private boolean isRefresh = true;
    private ArrayList<String> list = new ArrayList<>();
    private ArrayList<CoachListsBean.CoachListBean> applista = new ArrayList<>();
    @Override
    public void initView() {
        right.setVisibility(View.VISIBLE);
        back.setVisibility(View.VISIBLE);
        title.setText("教练管理");
        // The first fetch starts in loadData right after initView, so this dialog covers it.
        // auditListHandler closes it when the reply arrives.
        showProgressDialog("","");
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                isRefresh=true;
                page=0;
                initGetList();
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                // Pages count from 0, so with pageCount 3 the pages are 0, 1 and 2. Moving from 2
                // to 3 equals pageCount, so page is stepped back and no request is sent.
                page++;
                if (pageCount == page){
                    page --;
                    Tools.ShowToast("没有更多了");
                    refresh.finishLoadmore();
                }else {
                    isRefresh=false;
                    initGetList();
                }

            }
        });

        et_sousuo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL is the action id reported for an Enter key press, so Enter searches as
                // well. The keyword itself is read inside initGetList because isRefresh is true.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    String keywordString = et_sousuo.getText().toString().trim();
                    KeyboardUtils.hideSoftInput(CoachActivity.this);
                        isRefresh=true;
                        page=0;
                        showProgressDialog("","");
                        initGetList();
                    return true;
                }
                return false;
            }
        });

        adapter = new CommonAdapter<CoachListsBean.CoachListBean>(this,R.layout.coach_list_item,applista){
            @Override
            protected void convert(ViewHolder viewHolder,CoachListsBean.CoachListBean item, int position) {
                // position indexes applista, which the row's click listeners read later.
                initSetAdapterData(item,viewHolder,position);
            }
        };
        listview.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        initGetList();
    }


    //获取数据
    private void initGetList() {
        // Only refreshes check the network; a load-more skips this check. With no network the list
        // is hidden and the message panel is shown in its place.
        if (isRefresh && !NetworkUtil.isNetworkAvailable(this)) {
            refresh.setVisibility(View.GONE);
            llBackground.setVisibility(View.VISIBLE);
            tvMark.setText("网络异常请稍后重试");
            closeProgressDialog();
            refresh.finishRefresh();
            return;
        }
        // The keyword is read from the field on a refresh and kept, so paging stays on the same
        // query.
        if (isRefresh) {
            keyword = et_sousuo.getText().toString().trim();
        }
        // auditListHandler is given as dataHandler, and that handler is where the dialog is closed
        // and the refresh or load-more is finished.
        getCoachList_Interface gcli = new getCoachList_Interface();
        gcli.login_name = login_name;
        gcli.keyword = keyword;
        gcli.page = page;
        gcli.dataHandler = auditListHandler;
        gcli.RunDataAsync();
    }
    /**
     * Total number of pages reported by the last successful reply; it is 0 until then.
     */
    private int pageCount = 0;
    private String keyword = "";
    //	教练列表 数据请求返回
    @SuppressLint("HandlerLeak")
    private Handler auditListHandler=new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            closeProgressDialog();
            if(msg.arg1!=0) {//arg1==0响应成功
                initToast("系统错误", false);
                return;
            }
            if(msg.obj!=null){
                single_base_info<CoachListsBean> checklist_datas=new single_base_info<CoachListsBean>();
                @SuppressWarnings("unchecked")
                single_base_info<CoachListsBean> objectFromData_getdata = (single_base_info<CoachListsBean>) msg.obj;
                if(!"succ".equals(objectFromData_getdata.getStatus())) {//status=="succ"操作成功
                    initToast(objectFromData_getdata.getMsg(), false);
                    return;
                }
                LogUtils.e(msg.obj.toString());
                CoachListsBean loadData_dataLists = objectFromData_getdata.getData();
                initSetData(loadData_dataLists);



            }
        }
    };

    //仅做设置数据
    private void initSetData(CoachListsBean loadData_dataLists) {
        // Old rows are cleared here, on a successful reply, and not when the refresh starts, so
        // they stay visible while the request runs.
        pageCount=loadData_dataLists.getPage_count();
        if (isRefresh){
            applista.clear();
            refresh.finishRefresh();
        }else {
            refresh.finishLoadmore();
        }
        // An empty page during load-more keeps the current rows. During a refresh it hides the
        // list and shows the background panel, with tvMark keeping whatever text it had before.
        if (loadData_dataLists.getCoach_list()!=null && loadData_dataLists.getCoach_list().size()>0){
            refresh.setVisibility(View.VISIBLE);
            llBackground.setVisibility(View.GONE);
            applista.addAll(loadData_dataLists.getCoach_list());
        }else {
            if (isRefresh) {
                refresh.setVisibility(View.GONE);
                llBackground.setVisibility(View.VISIBLE);
            }
        }
        adapter.notifyDataSetChanged();

    }
    /**
     * Runs each time a row is bound. The listeners are set again each time and capture that row's
     * position.
     */
    private void initSetAdapterData(CoachListsBean.CoachListBean item, ViewHolder holder, final int position) {
        ImageView img_tx=holder.getView(R.id.img_tx);
        holder.setText(R.id.tv_phone,item.getMobile())
                .setText(R.id.tv_name,item.getCoach_name());
        String headImgUrl=item.getCoach_headimage();
        RequestOptions options=new RequestOptions();
        options.circleCrop().error(R.drawable.img_place).placeholder(R.drawable.img_place);
        // The regex removes every backslash from the URL. A null URL is passed on as null rather
        // than having replaceAll called on it.
        Glide.with(this).load(headImgUrl == null ? null : headImgUrl.replaceAll("\\\\","")).apply(options).into(img_tx);

        holder.setOnClickListener(R.id.tv_operation, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(CoachActivity.this,MyStudentListActivity.class);
                intent.putExtra("coach_id",applista.get(position).getCoach_id());
                intent.putExtra("coach_name",applista.get(position).getCoach_name());
                startActivity(intent);
            }
        });
        holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the detail screen rejects an empty coach id; the students screen gets
                // whatever id the row holds.
                if (TextUtils.isEmpty(applista.get(position).getCoach_id())){
                    ToastUtils.showLong("跳转失败，获取教练基本信息失败");
                    return;
                }
                Intent intent=new Intent(CoachActivity.this,Detail_CoachActivity.class);
                intent.putExtra("coach_id",applista.get(position).getCoach_id());
                // The request code 304 is matched in onActivityResult to refresh the list after
                // changes.
                startActivityForResult(intent,304);
            }
        });
    }

    @OnClick({R.id.back, R.id.ll_background,R.id.right,R.id.search_btn})
    public void onViewClicked(View view) {
        // search_btn and ll_background both run a full refresh. ll_background is the panel shown
        // on empty or failed results, so tapping it retries.
        switch (view.getId()) {
            case R.id.back://返回
                KeyboardUtils.hideSoftInput(this);
                finish();
                break;
            case R.id.search_btn://搜索
                isRefresh=true;
                page=0;
                showProgressDialog("","");
                initGetList();
                break;
            case R.id.ll_background://刷新
                isRefresh=true;
                page=0;
                showProgressDialog("","");
                initGetList();
                break;
            case R.id.right://添加
                Intent intent=new Intent(this,AddActivity.class);
                startActivityForResult(intent,304);
                break;
        }
    }
    /**
     * Handles failures only when exeStatus is false. On a refresh it empties the rows and shows
     * the panel, setting tvMark to the server message except for "系统错误", which leaves the earlier
     * text. On a load-more it steps page back so the next pull repeats the same page.
     */
    private void initToast(String exe_info,boolean exeStatus) {
        if (!exeStatus){
            if (isRefresh) {
                applista.clear();
                refresh.finishRefresh();
                refresh.setVisibility(View.GONE);
                llBackground.setVisibility(View.VISIBLE);
                if (!exe_info.equals("系统错误")){
                    tvMark.setText(exe_info);
                }

            }else {
                page--;
                refresh.finishLoadmore();
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code, such as the user backing out, leaves the list as it is.
        if (resultCode == RESULT_OK) {
            if (requestCode == 304) {
                isRefresh = true;
                page = 0;
                showProgressDialog("", "");
                initGetList();
            }
        }
    }
}
