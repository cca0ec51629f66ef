/*
 * Shows a list of relationship labels fetched from the server and returns the one the user taps to
 * the caller as an activity result. loadData starts the request through getRelation_Interface, and
 * its reply arrives in auditListHandler. A successful reply fills the list through initSetData;
 * being offline, an error reply or a failure swaps the list for the ll_background panel. Tapping
 * that panel retries the same request. Tapping a row ends the activity with RESULT_OK, the label
 * under "data" and its index under "position".
 */
package com.braleren.zgz.member.activity.rutuan;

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

import com.blankj.utilcode.util.LogUtils;
import com.braleren.zgz.R;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.member.activity.rutuan.bean.RelationBean;
import com.braleren.zgz.member.activity.rutuan.rutuaninterface.getRelation_Interface;
import com.braleren.zgz.organ.base.BaseActivity;
import com.braleren.zgz.organ.util.NetworkUtil;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

/**
 * 与TA的关系
 */
public class RelationActivity extends BaseActivity {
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

    @Override
    public void initView() {
        title.setText("与Ta的关系");
        back.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadData() {
        initGetList();
    }

    /**
     * 请求数据
     */
    private void initGetList() {
        // Without a network the request is skipped. The progress dialog is closed here because a
        // retry from ll_background opens one before calling in.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            listview.setVisibility(View.GONE);
            llBackground.setVisibility(View.VISIBLE);
            tvMark.setText("网络异常请稍后重试");
            closeProgressDialog();
            return;
        }
        //获取关系列表
        getRelation_Interface gri = new getRelation_Interface();
        // The handler is attached before RunDataAsync starts, so the reply has a target when it
        // arrives.
        gri.dataHandler = auditListHandler;
        gri.RunDataAsync();
    }

    /**
     * 关系列表
     */
    private Handler auditListHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            // An arg1 of 0 marks a delivered reply, and any other value is shown as a system
            // error. A zero arg1 with a null obj changes nothing on screen.
            if (msg.arg1 == 0) {
                if (msg.obj != null) {
                    single_base_info<RelationBean> sei = new single_base_info<>();
                    sei = (single_base_info<RelationBean>) msg.obj;
                    // Only the literal status "succ" counts as success. Any other status shows the
                    // server's msg in the empty-state panel instead of the list.
                    if ("succ".equals(sei.getStatus())) {
                        LogUtils.e(sei.getData().toString());
                        initSetData(sei.getData());
                    } else {
                        initToast(sei.getMsg(), false);
                    }
                }

            } else {
                initToast("系统错误", false);
            }
        }
    };

    private void initSetData(RelationBean data) {
        CommonAdapter listAdapter = new CommonAdapter<String>(this, R.layout.qjxq_list_lx_item, data.getRelation()) {
            @Override
            protected void convert(ViewHolder holder, final String s, final int position) {
                // Each row shows one label and hides tv_operation, so the shared row layout
                // displays only the label.
                holder.setText(R.id.tv_type, s).setVisible(R.id.tv_operation, false);

                holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The label is put on the intent that started this activity and sent back
                        // with it. RuTuanActivity reads the "data" extra under request code 504 to
                        // fill its relationship field. position is the row's index in
                        // data.getRelation().
                        Intent intent = getIntent();
                        intent.putExtra("data", s);
                        intent.putExtra("position", position);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
        };
        listview.setAdapter(listAdapter);
        listview.setVisibility(View.VISIBLE);
        llBackground.setVisibility(View.GONE);

    }

    /**
     * 提示页
     */
    private void initToast(String msg, boolean isLoad) {
        llBackground.setVisibility(View.VISIBLE);
        // The generic system error text is never written to tvMark, so the panel keeps whatever
        // message it showed before, or the text from its layout.
        if (!msg.equals("系统错误")) {
            tvMark.setText(msg);
        }
        listview.setVisibility(View.GONE);
    }

    @OnClick({R.id.back, R.id.ll_background})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_background:
                // Tapping the empty-state panel retries the request. The dialog opened here is
                // later closed either by the handler or by the offline branch of initGetList.
                showProgressDialog("", "");
                initGetList();
                break;

            default:
                break;
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_relation;
    }
}
