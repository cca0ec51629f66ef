/*
 * Shows a scrollable list of one coach's students, fetched through myStudentList_Interface and
 * refilled on pull-to-refresh. initView reads the extras, builds the adapter over applista and
 * opens a progress dialog. loadData and the refresh listener both call initGetList, whose reply
 * lands in listHandler; it rewrites applista and switches between the list and the empty
 * background. In picker mode a row tap returns that student through setResult and closes the
 * screen; otherwise taps do nothing.
 */
package com.braleren.zgz.organ.coach.mystudentlist;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.braleren.zgz.R;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.organ.base.BaseActivity;
import com.braleren.zgz.organ.coach.bean.MyStudentListBean;
import com.braleren.zgz.organ.coach.coach_interface.myStudentList_Interface;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;

/**
 * A coach's students (train_community_coach/myStudent). CoachActivity passes coach_id and
 * coach_name; CoachSendLessonActivity passes havestudent_id=true and no coach_id (the server then
 * takes the logged-in coach), and a tapped row goes back to it with student_id and student_name.
 */
public class MyStudentListActivity extends BaseActivity {

    RadioButton back;
    ImageView right;
    TextView title;
    ListView listview;
    SmartRefreshLayout refresh;
    TextView tv_coach_name;
    TextView tvMark;
    LinearLayout llBackground;

    /**
     * Backing list that the adapter reads directly; listHandler clears and refills it in place, so
     * the adapter instance never needs replacing.
     */
    private final ArrayList<MyStudentListBean.StudentListBean> applista = new ArrayList<>();
    private CommonAdapter<MyStudentListBean.StudentListBean> adapter;
    private String coach_id;
    private boolean picker;

    @Override
    public int setLayout() {
        return R.layout.activity_my_student_list;
    }

    @Override
    public void initView() {
        coach_id = getIntent().getStringExtra("coach_id");
        // picker gates the row clicks in convert; the default false keeps the list read-only when
        // the extra is absent.
        picker = getIntent().getBooleanExtra("havestudent_id", false);
        back.setVisibility(View.VISIBLE);
        title.setText(picker ? "选择学员" : "教练学员");
        // With no coach_id, as in picker mode, the coach-name header is hidden rather than left
        // blank.
        if (coach_id != null) {
            tv_coach_name.setText(getIntent().getStringExtra("coach_name"));
        } else {
            tv_coach_name.setVisibility(View.GONE);
        }
        // Closed by listHandler on every reply, success or failure.
        showProgressDialog("", "");
        refresh.setOnRefreshListener(refreshLayout -> initGetList());
        adapter = new CommonAdapter<MyStudentListBean.StudentListBean>(this, R.layout.mystudent_list_item, applista) {
            @Override
            protected void convert(ViewHolder holder, MyStudentListBean.StudentListBean item, int position) {
                holder.setText(R.id.tv_name, item.getStudent_name())
                        .setText(R.id.tv_phone, item.getMobile())
                        .setText(R.id.tv_class_name, item.getClass_name())
                        .setText(R.id.remaining_classes, item.getRemaining_classes());
                // The lambda captures this row's item, so a tap returns the student drawn in that
                // row; convert sets it again each time a recycled view is rebound.
                holder.setOnClickListener(R.id.ll_item, v -> {
                    if (picker) {
                        setResult(RESULT_OK, new Intent().putExtra("student_id", item.getStudent_id())
                                .putExtra("student_name", item.getStudent_name()));
                        finish();
                    }
                });
            }
        };
        listview.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        initGetList();
    }

    private void initGetList() {
        myStudentList_Interface request = new myStudentList_Interface();
        request.login_name = login_name;
        request.coach_id = coach_id;
        request.dataHandler = listHandler;
        request.RunDataAsync();
    }

    /**
     * Handles every list reply. A nonzero arg1 counts as a failed request, and a status other than
     * "succ" puts the server message in tvMark. The list is cleared first, so a failed reload
     * empties the screen instead of keeping stale rows: 5 rows followed by a network error leaves
     * 0 rows and shows the background.
     */
    private Handler listHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            refresh.finishRefresh();
            applista.clear();
            if (msg.arg1 != 0) {
                tvMark.setText("网络异常请稍后重试");
            } else if (msg.obj != null) {
                single_base_info<MyStudentListBean> info = (single_base_info<MyStudentListBean>) msg.obj;
                if (!"succ".equals(info.getStatus())) {
                    tvMark.setText(info.getMsg());
                } else if (info.getData().getStudent_list() != null) {
                    applista.addAll(info.getData().getStudent_list());
                }
            }
            // Exactly one of the list and the empty-state background is visible, decided by
            // whether any rows arrived.
            refresh.setVisibility(applista.isEmpty() ? View.GONE : View.VISIBLE);
            llBackground.setVisibility(applista.isEmpty() ? View.VISIBLE : View.GONE);
            adapter.notifyDataSetChanged();
        }
    };

    public void onViewClicked(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }
}
