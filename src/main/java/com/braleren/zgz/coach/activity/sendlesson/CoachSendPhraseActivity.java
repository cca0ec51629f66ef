/*
 * Shows the coach's common send-lesson phrases in a list sized to its content and returns the
 * tapped one to the caller. onCreate loads the list through getJsonBase, and typeHandler parses
 * the JSON reply into mData and then calls PreparePullListView. That method builds the adapter,
 * sizes the window and hooks up item clicks. A click puts the phrase id and text into the result
 * under Const.REQUESTCODE and finishes; CoachSendLessonActivity matches this against its request
 * code 101.
 */
package com.braleren.zgz.coach.activity.sendlesson;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.renvora.plat.util.Tools;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.Const;
import com.braleren.zgz.base.activity.logininterface.getJsonBase;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.coach.adapter.sendlesson.CoachSendPhraseAdapter;
import com.braleren.zgz.coach.bean.CoachSendPhraseBean;

import java.util.ArrayList;

public class CoachSendPhraseActivity extends Activity {

    /**
     * Set by showProgressDialog; closeProgressDialog skips the dismiss while this is still null.
     */
    public Dialog progressDialog = null;
    private ListView mPhraseList;
    private CoachSendPhraseAdapter coachSendPhraseAdapter = null;
    public String ctlname = "userextend_interact_phrase";// 常用语
    public String method = "getInteractPhraseList";
    public String type = "send";
    /**
     * Starts empty and is replaced wholesale by the server list on a succ reply.
     */
    private ArrayList<CoachSendPhraseBean> mData = new ArrayList<>();

    private Handler typeHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // The dialog from getData is closed before parsing, so it goes away on error paths
            // too.
            closeProgressDialog();
            try {
                if (msg.arg1 == 0) {
                    if (msg.obj != null) {
                        single_base_info<ArrayList<CoachSendPhraseBean>> base = JSON.parseObject((String) msg.obj,
                                new TypeReference<single_base_info<ArrayList<CoachSendPhraseBean>>>() {
                                });
                        switch (base.getStatus()) {
                            case "succ":
                                mData = base.getData();
                                // Window sizing needs the data, so the list is built only after a
                                // succ reply.
                                PreparePullListView();
                                break;
                            case "e000001":
                            case "e000002":
                            case "e000003":
                            case "e000004":
                                Tools.ShowToast(base.getMsg());
                                break;
                            case "e000009":
                                Tools.ShowToast(getResources().getString(
                                        R.string.pop_loading));
                                break;
                            default:
                                Tools.ShowToast(getResources().getString(
                                        R.string.pop_unknown));
                                break;
                        }
                    }
                } else
                    Tools.ShowToast(getResources().getString(R.string.pop_err_wrong));
            } catch (Exception e) {
                Tools.ShowToast(getResources().getString(R.string.pop_err_wrong));
            }
        }
    };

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

    private void PreparePullListView() {
        coachSendPhraseAdapter = new CoachSendPhraseAdapter(
                this, mData);
        mPhraseList.setAdapter(coachSendPhraseAdapter);

        //获取listView的Item头视图
        View listItem = coachSendPhraseAdapter.getView(0, null, mPhraseList);
        //测量单个item的高度
        listItem.measure(0, 0);
        int totalItemsHeight = listItem.getMeasuredHeight() * mData.size();

        // 窗口的高度，根据获取的高度显示
        Display defaultDisplay = getWindowManager().getDefaultDisplay();

        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Height follows the content up to 85% of the display. For example, 5 rows of 120 px give
        // 600, which is under the 1700 cap on a 2000 px display, so the height is 600. With 20
        // rows the total is 2400, which is capped at 1700.
        if (totalItemsHeight < defaultDisplay.getHeight() * 0.85) {
            p.height = totalItemsHeight;
        } else {
            p.height = (int) (defaultDisplay.getHeight() * 0.85);
        }
        // 宽度为屏幕宽度的80%
        p.width = (int) (defaultDisplay.getWidth() * 0.8);

        getWindow().setAttributes(p);

        mPhraseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                CoachSendPhraseBean Course = new CoachSendPhraseBean();
                // The bean is read from the clicked row's tag, not looked up in mData by position.
                Course = (CoachSendPhraseBean) view.getTag();
                Intent intent = new Intent(CoachSendPhraseActivity.this,
                        CoachSendLessonActivity.class);
                intent.putExtra("id", Course.getId());
                intent.putExtra("phrase_text", Course.getPhrase_text());
                // The caller tests for the result code Const.REQUESTCODE; the class named in the
                // intent plays no part in delivering the result.
                setResult(Const.REQUESTCODE, intent);
                finish();
            }
        });
    }

    private void getData() {
        showProgressDialog("", getString(R.string.pop_loading));
        getJsonBase base = new getJsonBase();
        base.optmap.put("type", type);
        base.optmap.put("ctlname", ctlname);
        base.optmap.put("method", method);
        base.dataHandler = typeHandler;
        base.RunDataAsync();
    }

    public void showProgressDialog(String title, String msg) {
        progressDialog = Tools.createLoadingDialog(this, msg);
        progressDialog.show();
    }

    public void closeProgressDialog() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

}
