/*
 * Shows a pull-to-refresh, paged list of classes not yet taught for the logged-in user, with rows
 * for today's weekday highlighted. Listener callbacks set page and isRefresh and call initGetList,
 * which sends an async request. auditListHandler takes the reply and either merges the entries
 * into applista through initSetData or reports a failure through initToast. The weekday map must
 * be filled in initData before any row is drawn, because initSetAdapterData reads it. An empty or
 * offline state shows ll_background, and a tap on it reloads from page 0.
 */
package com.braleren.zgz.organ.schedule.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.braleren.zgz.R;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.base.fragment.BaseLazyFragment;
import com.braleren.zgz.organ.schedule.bean.TaughtBean;
import com.braleren.zgz.organ.schedule.schedule_interface.getCurriculumt_Interface;
import com.braleren.zgz.organ.util.NetworkUtil;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class UnTaughtFragment extends BaseLazyFragment {
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tv_mark)
    TextView tvMark;
    @BindView(R.id.ll_background)
    LinearLayout llBackground;

    private CommonAdapter<TaughtBean.CourseplanInfoBean> adapter;

    /**
     * Page to request, counted from 0; refresh and retry reset it, and load-more advances it.
     */
    int page = 0;
    /**
     * Decides whether a reply replaces the rows (true) or appends to them (false); it is read when
     * the reply arrives, not when the request is sent.
     */
    private boolean isRefresh = true;
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Backing rows of the adapter, changed in place and then announced with notifyDataSetChanged.
     */
    private ArrayList<TaughtBean.CourseplanInfoBean> applista = new ArrayList<>();

    private HashMap<String, String> map;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_un_taught;
    }

    @Override
    protected void initView() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                isRefresh = true;
                page = 0;
                initGetList();
            }
        });

        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                // Moved forward before the request goes out; a failed load-more moves it back in
                // initToast.
                page++;
                isRefresh = false;
                initGetList();
            }
        });

        adapter = new CommonAdapter<TaughtBean.CourseplanInfoBean>(mActivity, R.layout.taught_list_item, applista) {
            @Override
            protected void convert(final ViewHolder holder, final TaughtBean.CourseplanInfoBean o, final int position) {
                initSetAdapterData(o, holder, position);
            }
        };
        listview.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        showProgressDialog("", "");
        // Turns the full weekday name produced by the "EEEE" pattern into the short form used in
        // sweek; it is filled before the first request so rows can use it.
        map = new HashMap();
        map.put("星期日", "周日");
        map.put("星期一", "周一");
        map.put("星期二", "周二");
        map.put("星期三", "周三");
        map.put("星期四", "周四");
        map.put("星期五", "周五");
        map.put("星期六", "周六");

        initGetList();
    }

    private void initGetList() {
        // The offline branch applies only to a refresh; load-more still sends its request, and
        // errors return through the handler.
        if (isRefresh && !NetworkUtil.isNetworkAvailable(mActivity)) {
            refresh.setVisibility(View.GONE);
            llBackground.setVisibility(View.VISIBLE);
            tvMark.setText("网络异常请稍后重试");
            closeProgressDialog();
            // Stops the pull animation, since this path produces no reply to stop it.
            refresh.finishRefresh();
        } else {
            // A fresh request object is set up on each call, carrying the login, the lecture
            // status value, the page and the handler that will receive the result.
            getCurriculumt_Interface getCurriculumt_interface = new getCurriculumt_Interface();
            getCurriculumt_interface.login_name = login_name;
            getCurriculumt_interface.lectureStatus = "notTeach";
            getCurriculumt_interface.page = page;
            getCurriculumt_interface.dataHandler = auditListHandler;
            getCurriculumt_interface.RunDataAsync();
        }
    }

    /**
     * Created with the Looper of the thread that built the fragment, so the list updates run
     * there. An arg1 other than 0 is reported as a system error.
     */
    private Handler auditListHandler = new Handler() {
        public void handleMessage(final Message message) {
            closeProgressDialog();
            if (message.arg1 == 0) {
                // A null payload just closes the dialog and changes nothing else.
                if (message.obj != null) {
                    single_base_info<TaughtBean> base_info = new single_base_info<TaughtBean>();
                    single_base_info bean = (single_base_info) message.obj;
                    // Any status other than "succ" sends the server's message to initToast.
                    if ("succ".equals(bean.getStatus())) {
                        TaughtBean taughtBean = (TaughtBean) bean.getData();
                        LogUtils.e(taughtBean.toString());
                        initSetData(taughtBean);
                    } else {
                        initToast(bean.getMsg(), false);
                    }
                }
            } else {
                initToast("系统错误", false);
            }
        }
    };

    /**
     * 设置数据
     */
    private void initSetData(final TaughtBean bean) {
        // On a refresh, the old rows are cleared first so that page 0 replaces them; load-more
        // keeps them and adds the new page after them.
        if (isRefresh) {
            applista.clear();
            refresh.finishRefresh();
        } else {
            refresh.finishLoadmore();
        }
        if (bean.getCourseplanInfo() != null && bean.getCourseplanInfo().size() > 0) {
            refresh.setVisibility(View.VISIBLE);
            llBackground.setVisibility(View.GONE);
            applista.addAll(bean.getCourseplanInfo());

        } else {
            // When a load-more returns nothing, the rows already loaded stay visible; only an
            // empty refresh shows the background.
            if (isRefresh) {
                refresh.setVisibility(View.GONE);
                llBackground.setVisibility(View.VISIBLE);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void initSetAdapterData(final TaughtBean.CourseplanInfoBean bean, final ViewHolder holder, final int position) {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("EEEE");
        String week = format.format(date);

        TextView tvWeek = holder.getView(R.id.tv_sweek);
        TextView tvDate = holder.getView(R.id.tv_sdate);

        // Highlights rows for today's weekday: on a Monday with a Chinese default locale, week is
        // "星期一", the map gives "周一", and rows whose sweek is "周一" turn border_main. Under another
        // locale the lookup gives null, so every row stays black. sweek is expected to be
        // non-null.
        if(bean.getSweek().equals(map.get(week))){
            tvWeek.setTextColor(getResources().getColor(R.color.border_main));
            tvDate.setTextColor(getResources().getColor(R.color.border_main));
        }else {
            tvWeek.setTextColor(getResources().getColor(R.color.black));
            tvDate.setTextColor(getResources().getColor(R.color.black));

        }

        // Here the count column shows attendance_number rather than studentCount.
        holder.setText(R.id.tv_sweek, bean.getSweek())
                .setText(R.id.tv_sdate, bean.getSdate())
                .setText(R.id.tv_time, bean.getStime() + " - " + bean.getEtime())
                .setText(R.id.tv_coach_name, bean.getCoach_name())
                .setText(R.id.tv_class_name, bean.getClass_name())
                .setText(R.id.tv_count, bean.getAttendance_number());

    }

    private void initToast(final String message, boolean isBuy) {
        if (!isBuy) {
            if (isRefresh) {
                applista.clear();
                refresh.finishRefresh();
                refresh.setVisibility(View.GONE);
                llBackground.setVisibility(View.VISIBLE);
                // The system-error text is never written to the mark, so the mark keeps its
                // previous message.
                if (!message.equals("系统错误")) {
                    tvMark.setText(message);

                }
            } else {
                // Reverses the load-more increment: a request for page 3 that fails puts page back
                // to 2, so the next load-more asks for 3 again.
                page--;
                refresh.finishLoadmore();
            }
        }
    }

    /**
     * A tap on the background reloads from page 0 with the progress dialog, the same as the first
     * load.
     */
    @OnClick(R.id.ll_background)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_background:
                isRefresh = true;
                page = 0;
                showProgressDialog("", "");
                initGetList();
                break;
        }
    }
}
