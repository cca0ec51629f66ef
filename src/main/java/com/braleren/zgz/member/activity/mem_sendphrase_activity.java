/*
 * Shows a list of leave phrases passed in by the caller and returns the chosen one. onCreate loads
 * the layout and list, and getData reads the ArrayList under the dataReason extra.
 * PreparePullListView then sizes the window to the list and wires item clicks. A click sends the
 * picked phrase's id and text back with RESULT_OK and closes the screen.
 */
package com.braleren.zgz.member.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renvora.plat.util.Tools;
import com.braleren.zgz.R;
import com.braleren.zgz.member.adapter.LeavePhraseAdapter;
import com.braleren.zgz.member.bean.LeaveBean;

import java.util.ArrayList;

public class mem_sendphrase_activity extends Activity {
    private LeavePhraseAdapter leavePhraseAdapter = null;
    private ListView mPhraseList;
    public Dialog progressDialog = null;
    public String ctlname = "train_leave";
    public String method = "getLeave";
    public String type = "send";
    private ArrayList<LeaveBean.ReasonBean> mData = new ArrayList<LeaveBean.ReasonBean>();
    private ArrayList<String> data = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coach_send_phrase);
        mPhraseList = (ListView) findViewById(R.id.send_phrase_list);
        initView();
    }

    private void initView() {
        getData();

    }

    /**
     * Window height is one measured row times the row count, capped at 85% of the display. For
     * example, 100-pixel rows and 6 items give 600, which is kept as is on a 1920-pixel display
     * whose cap is 1632.
     */
    private void PreparePullListView() {
        leavePhraseAdapter = new LeavePhraseAdapter(this, mData);
        mPhraseList.setAdapter(leavePhraseAdapter);
        View listItem = leavePhraseAdapter.getView(0, null, mPhraseList);
        // A measure spec of 0 is UNSPECIFIED, so the row reports its natural height, and every row
        // is taken to share it.
        listItem.measure(0, 0);
        int h = listItem.getMeasuredHeight();
        int allH = h * mData.size();
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow()
                .getAttributes();
        if (allH < 0.85 * d.getHeight()) {
            p.height = allH;
        } else {
            p.height = (int) (d.getHeight() * 0.85); // 高度设置为屏幕的0.85
        }
        p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
        getWindow().setAttributes(p); // 设置生效

        mPhraseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LeaveBean.ReasonBean dto = new LeaveBean.ReasonBean();
                // Relies on the adapter having set each row view's tag to its ReasonBean; the
                // ReasonBean built just above is replaced by it.
                dto = (LeaveBean.ReasonBean) view.getTag();
                Intent intent = new Intent(mem_sendphrase_activity.this, mem_qjxjsq_activity.class);
                intent.putExtra("id", dto.getId());
                intent.putExtra("phrase_text", dto.getPhrase_text());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void getData() {
        // Replaces the empty list created at declaration with the caller's list. This must happen
        // before PreparePullListView builds the adapter from mData.
        mData = (ArrayList<LeaveBean.ReasonBean>) getIntent().getSerializableExtra("dataReason");
        PreparePullListView();
    }


    public void showProgressDialog(String typeString, String message) {
        progressDialog = Tools.createLoadingDialog(this, message);
        progressDialog.show();
    }

    public void closeProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
