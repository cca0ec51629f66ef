/*
 * Shows the organization's students as a paged list with keyword search, pull-to-refresh and load
 * more. Every trigger sets isRefresh and page and then calls initGetList, which sends page,
 * keyword and login_name. The reply comes back on auditListHandler, which passes it to initSetData
 * to replace or append rows, or to initToast on failure. An EventBus "updatepage" event reloads
 * the first page; the registration in initView is undone in onDestroy.
 */
package com.braleren.zgz.organ.student;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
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
import com.renvora.plat.util.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.braleren.zgz.R;
import com.braleren.zgz.base.bean.MessageEvent;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.organ.base.BaseActivity;
import com.braleren.zgz.organ.student.bean.ListStudentBean;
import com.braleren.zgz.organ.student.student_interface.getListStudent_Interface;
import com.braleren.zgz.organ.student.student_message.Student_MessageActivity;
import com.braleren.zgz.organ.util.NetworkUtil;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudentActivity extends BaseActivity {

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
    @BindView(R.id.tv_mark)
    TextView tvMark;
    @BindView(R.id.ll_background)
    LinearLayout llBackground;
    private CommonAdapter<ListStudentBean.StudentListBean> adapter;
    private ArrayList<ListStudentBean.StudentListBean> applista = new ArrayList<>();
    /**
     * Zero-based page index; load more raises it before sending, and initToast lowers it again
     * when that request fails.
     */
    int page = 0;
    /**
     * True when the next reply must replace the list, false when it must be appended; it is read
     * both when sending and when the reply is handled.
     */
    private boolean isRefresh = true;
    /**
     * Total page count from the latest reply; load more stops when the next index would equal it.
     */
    private int pageCount = 0;
    private String keyword = "";

    @Override
    public int setLayout() {
        return R.layout.activity_student;
    }

    @Override
    public void initView() {
        // This dialog covers the first load; auditListHandler closes it on any reply.
        showProgressDialog("", "");
        back.setVisibility(View.VISIBLE);
        title.setText("机构学员");
        EventBus.getDefault().register(this);

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts at page 0 and takes the current text in the search box.
                isRefresh = true;
                page = 0;
                initGetList();
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with pageCount 3 and pages 0 to 2 loaded, page becomes 3, matches
                // pageCount, is set back to 2, and no request is sent.
                page = page + 1;
                if (pageCount == page) {
                    page = page - 1;
                    Tools.ShowToast("没有更多了");
                    refresh.finishLoadmore();
                } else {
                    isRefresh = false;
                    initGetList();//加载更多数据
                }
            }
        });

        et_sousuo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both the keyboard search action and IME_NULL (sent for the enter key) run the
                // same first-page search as the search button.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    String s = et_sousuo.getText().toString().trim();
                    KeyboardUtils.hideSoftInput(StudentActivity.this);
                    isRefresh = true;
                    page = 0;
                    showProgressDialog("", "");
                    initGetList();
                    return true;
                }
                return false;
            }
        });

        // The adapter shares applista, so each change to that list is followed by
        // notifyDataSetChanged.
        adapter = new CommonAdapter<ListStudentBean.StudentListBean>(StudentActivity.this, R.layout.organstudent_list_item, applista) {
            @Override
            protected void convert(ViewHolder holder, ListStudentBean.StudentListBean item, int position) {
                initSetAdapterData(item, holder, position);

            }
        };

        listview.setAdapter(adapter);

    }

    private void initSetAdapterData(final ListStudentBean.StudentListBean item, ViewHolder holder, int position) {
        Resources res = getResources();
        TextView status = holder.getView(R.id.tv_statuses);
        // Flag "1" and "0" pick the two status styles; any other value sets no style on the status
        // view.
        if (item.getFlag().equals("1")) {
            status.setTextColor(getResources().getColor(R.color.border_main));
            status.setBackground(res.getDrawable(R.drawable.audit_shape_green_button));
        } else if (item.getFlag().equals("0")) {
            status.setTextColor(getResources().getColor(R.color.font_2));
            status.setBackground(res.getDrawable(R.drawable.mystudent_shape_suc));
        }
        holder.setText(R.id.tv_name, item.getStudent_name())
                .setText(R.id.tv_phone, item.getMobile())
                .setText(R.id.tv_coach_name, item.getCoach_name())
                .setText(R.id.tv_class_name, item.getClass_name())
                .setText(R.id.tv_statuses, item.getStatus())
                .setText(R.id.remaining_classes, item.getRemaining_classes())
                .setText(R.id.expire_time, item.getExpire_time())
                .setText(R.id.tv_introducers, item.getIntroducer() == null ? "" : item.getIntroducer());

        holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StudentActivity.this, Student_MessageActivity.class);
                // The detail screen receives only the student id.
                intent.putExtra("student_id", item.getStudent_id());
                startActivity(intent);
            }
        });

    }

    @Override
    public void loadData() {
        initGetList();
    }


    private Handler auditListHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            // A nonzero arg1 skips the reply and reports the fixed system-error text.
            if (msg.arg1 == 0) {
                if (msg.obj != null) {
                    single_base_info<ListStudentBean> lpm = new single_base_info<>();
                    single_base_info obj = (single_base_info) msg.obj;
                    // Only a "succ" status reaches initSetData; any other status sends the
                    // server's message to initToast.
                    if ("succ".equals(obj.getStatus())) {
                        LogUtils.e(msg.obj.toString());
                        initSetData((ListStudentBean) obj.getData());


                    } else {
                        initToast(obj.getMsg(), false);
                    }
                }
            } else {
                initToast("系统错误", false);
            }
        }
    };


    private void initGetList() {
        //网络判断
        if (isRefresh && !NetworkUtil.isNetworkAvailable(this)) {
            // Hides the list and shows the background panel with a message; tapping the panel
            // retries through onViewClicked.
            refresh.setVisibility(View.GONE);
            llBackground.setVisibility(View.VISIBLE);
            tvMark.setText("网络异常请稍后重试");
            closeProgressDialog();
            refresh.finishRefresh();
            return;
        }

        // The keyword is read from the box on a refresh and kept, so load more stays on the same
        // search; event reloads take the current text.
        if (isRefresh) {
            keyword = et_sousuo.getText().toString().trim();
        }
        getListStudent_Interface glsi = new getListStudent_Interface();
        glsi.login_name = login_name;
        glsi.keyword = keyword;
        glsi.page = page;
        glsi.dataHandler = auditListHandler;
        glsi.RunDataAsync();
    }


    /**
     * 刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        if ("updatepage".equals(event.getAction())) {
            isRefresh = true;
            page = 0;
            initGetList();
        }
    }

    /**
     * pageCount is taken from every reply, including appended pages.
     */
    private void initSetData(ListStudentBean bean) {
        pageCount = bean.getPage_count();
        // The matching refresh or load-more animation is ended so the layout does not stay in its
        // loading state.
        if (isRefresh) {
            applista.clear();
            refresh.finishRefresh();
        } else {
            refresh.finishLoadmore();
        }
        if (bean.getStudent_list() != null && bean.getStudent_list().size() > 0) {
            refresh.setVisibility(View.VISIBLE);
            llBackground.setVisibility(View.GONE);
            applista.addAll(bean.getStudent_list());
        } else {
            // An empty appended page keeps the rows already shown; only an empty refresh swaps to
            // the background panel.
            if (isRefresh) {
                refresh.setVisibility(View.GONE);
                llBackground.setVisibility(View.VISIBLE);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.back, R.id.search_btn, R.id.ll_background})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                KeyboardUtils.hideSoftInput(this);
                finish();
                break;
            case R.id.search_btn:
                isRefresh = true;
                page = 0;
                showProgressDialog("", "");
                initGetList();
                break;
            // The background panel works as a retry button and reloads the first page.
            case R.id.ll_background:
                isRefresh = true;
                page = 0;
                showProgressDialog("", "");
                initGetList();
                break;
        }
    }

    /**
     * Every caller in this class passes false for flag, so the failure handling always runs.
     */
    private void initToast(String msg, boolean flag) {
        if (!flag) {
            if (isRefresh) {
                applista.clear();
                refresh.finishRefresh();
                refresh.setVisibility(View.GONE);
                llBackground.setVisibility(View.VISIBLE);
                // For the fixed system-error text, tvMark keeps its current text instead of
                // showing that message.
                if (!msg.equals("系统错误")) {
                    tvMark.setText(msg);
                }
            } else {
                // Undoes the increment from load more so the same page is asked for again next
                // time.
                page = page - 1;
                refresh.finishLoadmore();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the activity is torn down so that later "updatepage" events no
        // longer reach it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
