/*
 * Shows a list of report phrases fetched from the server, and submits the chosen one as a report
 * on the item whose id arrives in the "dynamic_id" intent extra. onCreate sets the layout and
 * status bar, then initView wires the list and the report button, and getData asks for the phrase
 * list, whose reply typeHandler turns into a new adapter. Choosing a row stores its id and text in
 * id and phrase_text through the adapter callback. Tapping the report view runs saveReport, and
 * savePhraseHandler closes the screen when the server answers with success.
 */
package com.braleren.zgz.member.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.renvora.plat.util.Tools;
import com.renvora.plat.view.AbstractCwdtActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.Const;
import com.braleren.zgz.base.activity.logininterface.getJsonBase;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.member.adapter.ReportAdapter;
import com.braleren.zgz.member.bean.ReportBean;

import java.util.ArrayList;

public class ReportActivity extends AbstractCwdtActivity implements View.OnClickListener {
    /**
     * ctlname, method and type go into the list request built by getData; saveCtlname and
     * saveMethod do the same for saveReport.
     */
    public String ctlname = "userextend_interact_phrase";
    public String method = "getInteractPhraseList";
    public String saveCtlname = "userextend_interact_feedback";
    public String saveMethod = "saveFeedback";
    /**
     * Read from the "dynamic_id" intent extra in initView and sent as obj_id; it stays null if the
     * extra is absent.
     */
    public String dynamic_id;
    public String type = "report";
    /**
     * id and phrase_text hold the row last chosen in the adapter and stay null until a row is
     * chosen, and saveReport sends them as they are.
     */
    private String id;
    private String phrase_text;
    private ListView PhraseList;
    private ReportAdapter reportAdapter = null;
    private ArrayList<ReportBean> arrPolicy = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this activity is shown as a dialog-style window, a touch outside it finishes the
        // activity.
        setFinishOnTouchOutside(true);
        TextView button =  this.findViewById(R.id.report);
        setContentView(R.layout.activity_report);
        PrepareComponents();

        ImmersionBar.with(this).init();
        ImmersionBar.with(this)                   //初始化，默认透明状态栏和黑色导航栏
                .statusBarColor(R.color.white)     //指定状态栏颜色
                .statusBarDarkFont(true)        //指定状态栏字体颜色深色
                .flymeOSStatusBarFontColor(R.color.black)  //修改flyme os状态栏字体颜色
                .init();
        SetAppTitle("举报");
        initView();
        getData();
    }

    private void initView() {
        dynamic_id = getIntent().getStringExtra("dynamic_id");
        PreparePullListView();
        TextView report =  this.findViewById(R.id.report);
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveReport();
            }
        });
    }

    private void PreparePullListView() {
        PhraseList = (ListView) this.findViewById(R.id.listview);
        // The adapter is built around the current arrPolicy: the empty initial list on the first
        // call, the fetched list after a successful reply.
        reportAdapter = new ReportAdapter(this, arrPolicy);
        PhraseList.setAdapter(reportAdapter);
        // arrPolicy then points to a new empty list, so the list held by the adapter is no longer
        // reachable through arrPolicy.
        arrPolicy = new ArrayList<>();
        reportAdapter.setOnItemUseClickListener(new ReportAdapter.onItemUseListener() {
            @Override
            public void onUseClick(String id,String content) {
                ReportActivity.this.id = id;
                // Const.JVBAOID is static, so the chosen id stays readable by other screens after
                // this one closes.
                Const.JVBAOID = ReportActivity.this.id;
                phrase_text = content;
                // Redraws the rows after each choice so the list reflects the row just picked.
                reportAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * 获取举报列表数据
     */
    private void getData() {
        getJsonBase jbase = new getJsonBase();
        jbase.optmap.put("ctlname", ctlname);
        jbase.optmap.put("method", method);
        jbase.optmap.put("type", type);
        // The server's reply is handed to typeHandler as a Message.
        jbase.dataHandler = typeHandler;
        jbase.RunDataAsync();
    }


    /**
     * 提交举报消息
     */
    private void saveReport() {

        getJsonBase jbase = new getJsonBase();
        jbase.optmap.put("ctlname", saveCtlname);
        jbase.optmap.put("method", saveMethod);
        jbase.optmap.put("login_name",Const.login_name);
        jbase.optmap.put("report_source","dynamic");
        jbase.optmap.put("obj_id",dynamic_id);
        jbase.optmap.put("id",id);
        jbase.optmap.put("content",phrase_text);
        jbase.optmap.put("type","1");
        // The reply goes to savePhraseHandler; report_source and type are fixed values sent with
        // every report.
        jbase.dataHandler = savePhraseHandler;
        jbase.RunDataAsync();
    }


    /**
     * Built with the no-argument Handler constructor while the activity is constructed on the main
     * thread, so handleMessage runs there and may touch views.
     */
    private Handler typeHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Runs before any check, so the dialog closes for every reply, failed ones included.
            closeProgressDialog();
            try {
                // Only a message with arg1 0 and a non-null obj is parsed; any other message does
                // nothing beyond closing the dialog.
                if (msg.arg1 == 0) {
                    if (msg.obj != null) {
                        String jsonString = (String) msg.obj;
                        TypeReference<single_base_info<ArrayList<ReportBean>>> JSONtemp
                                = new TypeReference<single_base_info<ArrayList<ReportBean>>>() {
                        };
                        single_base_info<ArrayList<ReportBean>> typelist = JSON.parseObject(jsonString, JSONtemp);
                        String status = typelist.getStatus();
                        // A missing status makes the string switch throw NullPointerException,
                        // which the catch below reports with a toast.
                        switch (status) {
                            case "succ":
                                // A success reply without data shows the server's message and
                                // leaves the list as it was.
                                if (typelist.getData() == null) {
                                    Tools.ShowToast(typelist.getMsg());
                                } else {
                                    arrPolicy = typelist.getData();
                                    // Rebuilds the adapter around the fetched list instead of
                                    // updating the existing one.
                                    PreparePullListView();
                                }
                                break;
                            case "e000001":
                            case "e000002":
                            case "e000003":
                            case "e000004":
                                Tools.ShowToast(typelist.getMsg());
                                break;
                            case "e000009":
                                // e000009 shows the app's token error text instead of the server's
                                // message; statuses not listed here are ignored silently.
                                Tools.ShowToast(getResources().getString(R.string.pop_err_token));
                                break;
                            default:
                                break;
                        }
                    }
                }
            } catch (Exception e) {
                // Malformed JSON, or any error while handling the parsed reply, ends here with one
                // generic failure toast.
                Tools.ShowToast("举报列表获取失败");
            }
        }
    };

    private Handler savePhraseHandler = new Handler() {
        public void handleMessage(Message msg) {
            closeProgressDialog();
            try {
                if (msg.arg1 == 0) {
                    if (msg.obj != null) {
                        String jsonString = (String) msg.obj;
                        TypeReference<single_base_info> JSONtemp
                                = new TypeReference<single_base_info>() {
                        };
                        single_base_info typelist = JSON.parseObject(jsonString, JSONtemp);
                        String status = typelist.getStatus();
                        switch (status) {
                            case "succ":
                                Tools.ShowToast("举报成功");
                                // Only a success reply closes the screen; the error statuses below
                                // keep it open, so the user can tap report again.
                                ReportActivity.this.finish();
                                break;
                            case "e000001":
                            case "e000002":
                            case "e000003":
                            case "e000004":
                                Tools.ShowToast(typelist.getMsg());
                                break;
                            case "e000009":
                                Tools.ShowToast(getResources().getString(R.string.pop_err_token));
                                break;
                            default:
                                break;
                        }
                    }
                }
            } catch (Exception e) {
                // Same generic handling as the list request: any parse or handling error gives one
                // failure toast and the screen stays open.
                Tools.ShowToast("举报提交失败");
            }
        }
    };


    @Override
    public void onClick(View v) {
    }
    
}
