/*
 * Shows a paged, pull-to-refresh list of entries fetched for login_name, and lets each row submit
 * a status for its entry. Loading goes through initGetList, which starts an async request whose
 * reply reaches auditListHandler; that handler passes data to initSetData or failures to
 * initToast. Row buttons call initNet, whose reply reaches saveSendlessonHandler and, on success,
 * reloads from page 0. The shared page and isRefresh fields decide whether a reply replaces the
 * list or appends to it, so every caller sets them before calling initGetList.
 */
package com.braleren.zgz.organ.lessons;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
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
import com.braleren.zgz.organ.lessons.bean.ListSendlessonBean;
import com.braleren.zgz.organ.lessons.lesson_interface.getListSendlesson_Interface;
import com.braleren.zgz.organ.lessons.lesson_interface.getSaveSendlesson_Interface;
import com.braleren.zgz.organ.util.NetworkUtil;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;

public class LessonsActivity extends BaseActivity {


    @BindView(R.id.back)
    RadioButton back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tv_mark)
    TextView tvMark;
    @BindView(R.id.ll_background)
    LinearLayout llBackground;
    /**
     * Zero-based page index sent with each list request: refresh paths reset it to 0, load-more
     * adds 1, and a failed load-more steps it back.
     */
    int page = 0;
    /**
     * True when the next reply should replace the list rather than append to it; it also picks
     * finishRefresh or finishLoadmore on the refresh layout.
     */
    private boolean isRefresh = true;
    private CommonAdapter<ListSendlessonBean.SendListBean> adapter;
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Backing list of the adapter; a refresh clears it, whether it succeeds or fails, and each
     * successful page adds to it.
     */
    private ArrayList<ListSendlessonBean.SendListBean> applista = new ArrayList<>();
    /**
     * An arg1 of 0 means a reply arrived; any other value goes to initToast with the generic error
     * text.
     */
    private Handler auditListHandler = new Handler() {
        public void handleMessage(Message msg) {
            closeProgressDialog();
            if (msg.arg1 == 0) {
                if (msg.obj != null) {
                    single_base_info<ListSendlessonBean> result = new single_base_info<>();
                    result = (single_base_info) msg.obj;
                    // Only status "succ" counts as success; any other status sends the server
                    // message to initToast, which ends the pending refresh or load-more.
                    if ("succ".equals(result.getStatus())) {
                        LogUtils.e(result.getData().toString());
                        initSetData(result.getData());
                    } else {
                        initToast(result.getMsg(), false);
                    }
                }
            } else {
                initToast("系统错误", false);
            }
        }
    };
    /**
     * Handles the reply to initNet; unlike auditListHandler, a failure only raises a toast and
     * leaves the list unchanged.
     */
    private Handler saveSendlessonHandler = new Handler() {
        public void handleMessage(Message msg) {
            closeProgressDialog();
            if (msg.arg1 == 0) {
                if (msg.obj != null) {
                    single_base_info<String> result = new single_base_info<>();
                    result = (single_base_info) msg.obj;
                    if ("succ".equals(result.getStatus())) {
                        LogUtils.e(result.toString());
                        Tools.ShowToast("审批成功");
                        // After a successful submit the list reloads as a refresh from page 0, and
                        // auditListHandler closes the dialog opened here.
                        showProgressDialog("", "");
                        isRefresh = true;
                        page = 0;
                        initGetList();
                    } else {
                        Tools.ShowToast(result.getMsg());
                    }
                }
            } else {
                Tools.ShowToast("系统错误");
            }
        }
    };

    @Override
    public int setLayout() {
        return R.layout.activity_lessons;
    }

    @Override
    public void initView() {
        back.setVisibility(View.VISIBLE);
        title.setText("送课审批");

        // The dialog stays up until the first list reply reaches auditListHandler, or until
        // initGetList finds no network.
        showProgressDialog("", "");
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                page = 0;
                initGetList();
            }
        });
        // Steps page forward before the request; if that page fails, initToast steps it back so
        // the next load-more asks for the same page again.
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page = page + 1;
                isRefresh = false;
                initGetList();
            }
        });
        // The adapter wraps applista itself, so changes to that list appear after
        // notifyDataSetChanged in initSetData.
        adapter = new CommonAdapter<ListSendlessonBean.SendListBean>(LessonsActivity.this, R.layout.lesson_list_item, applista) {
            @Override
            protected void convert(ViewHolder holder, ListSendlessonBean.SendListBean sendListBean, final int position) {
                initSetAdapterData(sendListBean, holder, position);
            }
        };
        listview.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        initGetList();
    }

    private void initGetList() {
        // The network check runs only on refresh: with no connection it shows the placeholder with
        // a network message and skips the request, while a load-more goes ahead regardless.
        if (isRefresh) {
            if (!NetworkUtil.isNetworkAvailable(this)) {
                refresh.setVisibility(View.GONE);
                llBackground.setVisibility(View.VISIBLE);
                tvMark.setText("网络异常请稍后重试");
                closeProgressDialog();
                refresh.finishRefresh();
                return;
            }
        }
        final getListSendlesson_Interface glsi = new getListSendlesson_Interface();
        glsi.login_name = login_name;
        glsi.page = page;
        glsi.dataHandler = auditListHandler;
        glsi.RunDataAsync();
    }

    /**
     * Rows pass "1" from tv_tongyi and "2" from tv_jujue as send_status; the reply goes to
     * saveSendlessonHandler.
     */
    private void initNet(String send_id, String student_id, String send_status) {
        showProgressDialog("", "");
        final getSaveSendlesson_Interface gssi = new getSaveSendlesson_Interface();
        gssi.send_id = send_id;
        gssi.student_id = student_id;
        gssi.send_status = send_status;
        gssi.dataHandler = saveSendlessonHandler;
        gssi.RunDataAsync();
    }

    /**
     * Ends the pending refresh or load-more, then fills the list. For example, a refresh returning
     * 3 entries clears applista and adds 3. A load-more returning none leaves the list and views
     * as they were, and a refresh returning none shows the empty placeholder.
     */
    private void initSetData(ListSendlessonBean bean) {
        if (isRefresh) {
            applista.clear();
            refresh.finishRefresh();
        } else {
            refresh.finishLoadmore();
        }
        if (bean.getSend_list() != null && bean.getSend_list().size() > 0) {
            refresh.setVisibility(View.VISIBLE);
            llBackground.setVisibility(View.GONE);
            applista.addAll(bean.getSend_list());
        } else {
            if (isRefresh) {
                refresh.setVisibility(View.GONE);
                llBackground.setVisibility(View.VISIBLE);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void initSetAdapterData(ListSendlessonBean.SendListBean sendListBean, ViewHolder holder, final int position) {
        ImageView imageView = holder.getView(R.id.img_tx);

        RequestOptions options = new RequestOptions();
        // circleCrop draws the head image round, and img_place shows while it loads or if it
        // fails.
        options.circleCrop().error(R.drawable.img_place).placeholder(R.drawable.img_place);//占位符
        Glide
                .with(this)
                .load(sendListBean.getHead_img())
                .apply(options)
                .into(imageView);
        holder
                .setText(R.id.tv_coach, sendListBean.getCoach_name())//教练姓名
                .setText(R.id.tv_student_name, sendListBean.getStudent_name())//学生姓名
                .setText(R.id.tv_class_times, sendListBean.getClass_times())//机时
                .setText(R.id.tv_class_name, sendListBean.getClass_name())//班级
                .setText(R.id.tv_send_reason, sendListBean.getSend_reason())//原因
                .setText(R.id.tv_submit_time, sendListBean.getSubmit_time());
        // The listeners read applista at the position this row was bound with, so they act on the
        // entry the row was last filled from.
        holder.getView(R.id.tv_jujue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //拒绝
                initNet(applista.get(position).getSend_id(), applista.get(position).getStudent_id(), "2");
            }
        });
        holder.getView(R.id.tv_tongyi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //同意
                initNet(applista.get(position).getSend_id(), applista.get(position).getStudent_id(), "1");
            }
        });
    }

    /**
     * Tapping the placeholder retries as a refresh from page 0, following the same steps as
     * pull-to-refresh and also showing the progress dialog.
     */
    @OnClick({R.id.back, R.id.ll_background})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_background:
                isRefresh = true;
                page = 0;
                showProgressDialog("", "");
                initGetList();
                break;
        }
    }

    /**
     * Only time == false does anything. On a refresh, the list is emptied and the placeholder is
     * shown. msg replaces the placeholder text unless it is the generic error text, in which case
     * the earlier text stays. On load-more, the load-more state is ended and page is stepped back.
     */
    private void initToast(String msg, boolean time) {
        if (!time) {
            if (isRefresh) {
                applista.clear();
                refresh.finishRefresh();
                refresh.setVisibility(View.GONE);
                llBackground.setVisibility(View.VISIBLE);
                if (!msg.equals("系统错误")) {
                    tvMark.setText(msg);
                }
            } else {
                page = page - 1;
                refresh.finishLoadmore();
            }
        }
    }
}
