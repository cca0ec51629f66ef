/*
 * Lets a coach create a class or edit an existing one, depending on the "from_type" extra. In edit
 * mode the class is loaded from the server and shown. Choosing a course plan opens
 * CoachClassCoursePlanActivity, which answers with a local broadcast; coursePlanReceiver turns
 * that broadcast into the displayed plan names and into the fields sent on save. The static maps
 * in Const carry the chosen plan between the two screens, and this screen resets them whenever a
 * fresh plan is to be picked. Saving checks the three text fields, posts everything to the server
 * and, on success, notifies other screens through EventBus and closes.
 */
package com.braleren.zgz.coach.activity.coachclass;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.KeyboardUtils;
import com.renvora.plat.util.Tools;
import com.renvora.plat.view.AbstractCwdtActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.Const;
import com.braleren.zgz.base.activity.logininterface.getJsonBase;
import com.braleren.zgz.base.bean.MessageEvent;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.coach.adapter.coachclass.ClassPlanNameAdapter;
import com.braleren.zgz.coach.bean.ClassPlanNameBean;
import com.braleren.zgz.coach.bean.CoursePlanBean;
import com.braleren.zgz.coach.bean.ReturnClassEditBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CoachClassAddEditActivity extends AbstractCwdtActivity implements View.OnClickListener {

    /**
     * Class name, student limit and address; checkPageData reads all three and refuses to save if
     * any is blank after trimming.
     */
    private EditText editClassName, editStudentNum, editClassAddress;
    private TextView txtSaveClassData;
    private ImageView imgSelectEntry,imgAddEntry;
    private ReturnClassEditBean mData;
    private ListView mListView;
    /**
     * courseplanType is "0" for a template plan and "1" for a custom plan, as set by
     * coursePlanReceiver. arrangeType comes from the launch extras when editing, or from the
     * broadcast. Its values "times" and "loop" decide which entry icon shows and whether the plan
     * screen opens.
     */
    private String courseplanType,arrangeType;
    private RelativeLayout rlayoutArrangePlan;
    private ArrayList<ClassPlanNameBean> coursePlanNameList;
    private ClassPlanNameAdapter classPlanNameAdapter;
    /**
     * Server controller and method used only by getClassData; saving names its own method
     * literally.
     */
    public String ctlname = "train_community_class";
    public String method = "getClassItem";
    /**
     * plan_id, class_stime and class_etime are filled by a template-plan broadcast and sent only
     * when courseplanType is "0".
     */
    private String class_id,plan_id,class_stime,class_etime;
    /**
     * Trimmed copies of the text fields, written by checkPageData and read by saveClassData right
     * after, so they are refreshed on every save attempt.
     */
    private String className,studentNum,classAddress;
    /**
     * False once the launch extras say anything other than "add"; it then adds class_id to the
     * save request and changes which from_type the plan screen receives.
     */
    private boolean isAddClass = true;
    /**
     * Gains one entry for each custom-plan broadcast, and starts again unless isAppend is set. The
     * whole list is sent as "courseplan" on every save, even for a template plan.
     */
    private ArrayList<CoursePlanBean> mCoursePlanBeanList = new ArrayList<>();
    /**
     * Set by the add_entry button and not cleared again on this screen, so every later custom plan
     * is added to the list instead of replacing it.
     */
    private boolean isAppend = false;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coach_class_add_edit);
        PrepareComponents();
        ImmersionBar.with(this).init();
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black).init();
        // The activity expects extras: "from_type" "add" starts an empty class, and any other
        // value means edit with class_id and arrange_type.
        Bundle bundle = this.getIntent().getExtras();
        if ("add".equals(bundle.getString("from_type"))){
            SetAppTitle("添加班级");
            // Fresh maps make the next plan screen start with no earlier selection;
            // CoachClassCoursePlanActivity checks CLASS_DEFINE_DATA to decide which tab to open.
            Const.CLASS_TEMPLATE_DATA = new HashMap<>();
            Const.CLASS_DEFINE_DATA = new HashMap<>();
            Const.CLASS_WEEK_DAY = new HashMap<>();
        }else {
            SetAppTitle("编辑班级");
            isAddClass = false;
            class_id =  bundle.getString("class_id");
            arrangeType =  bundle.getString("arrange_type");
        }

        // initView must run after arrange_type has been read, since it picks the entry icon from
        // arrangeType.
        initView();
        initEvent();
        // Only edit mode has a class_id, so only then is the class fetched.
        if (class_id != null){
            getClassData();
        }
        // The receiver stays registered while the plan screen is in front and is removed only in
        // onDestroy, so the broadcast sent when that screen commits still arrives here.
        IntentFilter intent = new IntentFilter();
        intent.addAction("action.courseplan_template");
        intent.addAction("action.courseplan_defined");
        LocalBroadcastManager.getInstance(this).registerReceiver(coursePlanReceiver, intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(coursePlanReceiver);
    }

    private void initView(){
        txtSaveClassData = findViewById(R.id.commit_btn);
        editClassName = findViewById(R.id.class_name);
        editStudentNum = findViewById(R.id.student_num);
        editClassAddress = findViewById(R.id.class_address);
        imgSelectEntry = findViewById(R.id.select_entry);
        imgAddEntry = findViewById(R.id.add_entry);
        rlayoutArrangePlan = findViewById(R.id.arrange_plan_rlayout);
        // The select icon is the default; a "times" arrangement shows the add icon instead, whose
        // click lets more plans be appended.
        imgSelectEntry.setVisibility(View.VISIBLE);
        imgAddEntry.setVisibility(View.GONE);
        if ("times".equals(arrangeType)){
            imgSelectEntry.setVisibility(View.GONE);
            imgAddEntry.setVisibility(View.VISIBLE);
        }
        btn_TopLeftButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                KeyboardUtils.hideSoftInput(CoachClassAddEditActivity.this);
                finish();
            }
        });
    }
    private void initEvent(){
        txtSaveClassData.setOnClickListener(this);
        rlayoutArrangePlan.setOnClickListener(this);
        imgAddEntry.setOnClickListener(this);
    }
    private void getClassData(){
        // Builds the request map and hands it classDataHandler, whose handleMessage parses the
        // reply and fills the page.
        getJsonBase getClassData = new getJsonBase();
        getClassData.optmap.put("ctlname",ctlname);
        getClassData.optmap.put("method",method);
        getClassData.optmap.put("login_name", Const.login_name);
        getClassData.optmap.put("class_id",class_id);
        getClassData.dataHandler = classDataHandler;
        getClassData.RunDataAsync();
    }


    /**
     * 设置页面内容
     * @param showAll 为 true 时同时填充班级名称、人数和地址
     */
    private void setViewContent(boolean showAll) {
        // Repeats initView's icon choice because arrangeType may have changed through a broadcast.
        // The arrangeType used here is the field; the local declared below shadows it only from
        // that point on.
        imgSelectEntry.setVisibility(View.VISIBLE);
        imgAddEntry.setVisibility(View.GONE);
        if ("times".equals(arrangeType)){
            imgSelectEntry.setVisibility(View.GONE);
            imgAddEntry.setVisibility(View.VISIBLE);
        }
        // Broadcast updates pass false so text the user already typed is kept; only the server
        // load passes true.
        if (showAll) {
            editClassName.setText(mData.getClass_name());
            editStudentNum.setText(mData.getMax_student());
            editClassAddress.setText(mData.getClass_address());
        }
        TextView txtArrangeType = findViewById(R.id.arrange_type);
        // Looks up a display label for the arrangement code in Const.ARRANGE_TYPE and wraps it in
        // the parenthesis strings, so a label X is shown as "(X)".
        String arrangeType = Const.ARRANGE_TYPE.get(mData.getArrang_type());
        txtArrangeType.setText(getResources().getString(R.string.symbol_left_parentheses)+arrangeType+ getResources().getString(R.string.symbol_right_parentheses));
        txtArrangeType.setVisibility(View.VISIBLE);
        mListView = findViewById(R.id.list_item);
        // The adapter is rebuilt on each call around whatever list mData holds, so the ListView
        // shows the latest plan names.
        coursePlanNameList = mData.getAttend_class_time();
        classPlanNameAdapter = new ClassPlanNameAdapter(CoachClassAddEditActivity.this,coursePlanNameList);
        mListView.setAdapter(classPlanNameAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a plan reopens plan selection only while adding a class; in edit mode
                // the tap does nothing.
                if (isAddClass){
                    Bundle bundle = new Bundle();
                    bundle.putString("from_type","select");
                    Intent intent = new Intent(CoachClassAddEditActivity.this,CoachClassCoursePlanActivity.class);
                    intent.putExtras(bundle);
                    CoachClassAddEditActivity.this.startActivity(intent);
                }
            }
        });
    }

    /**
     * 保存班级数据
     */
    private void saveClassData(){
        // If a text field is empty, nothing is sent and no progress dialog appears; checkPageData
        // has already shown a toast.
        if (checkPageData()){
            showProgressDialog("", getString(R.string.pop_loading));
            getJsonBase saveClassData = new getJsonBase();
            saveClassData.optmap.put("ctlname","train_community_class");
            saveClassData.optmap.put("method","saveCreateClass");
            saveClassData.optmap.put("login_name", Const.login_name);
            saveClassData.optmap.put("class_name",className);
            saveClassData.optmap.put("max_student",studentNum);
            saveClassData.optmap.put("class_address",classAddress);
            // The custom plan list is always included; the template id and its start and end times
            // are added only for courseplan_type "0".
            saveClassData.optmap.put("courseplan_type",courseplanType);
            saveClassData.optmap.put("arrang_type",arrangeType);
            saveClassData.optmap.put("courseplan",mCoursePlanBeanList);
            if ("0".equals(courseplanType)){
                saveClassData.optmap.put("id",plan_id);
                saveClassData.optmap.put("class_stime",class_stime);
                saveClassData.optmap.put("class_etime",class_etime);
            }
            // Only edits carry class_id; an add request goes without it.
            if (!isAddClass){
                saveClassData.optmap.put("class_id",class_id);
            }

            saveClassData.dataHandler = saveClassDataHandler;
            saveClassData.RunDataAsync();
        }
    }

    private boolean checkPageData(){
        // Trimming means a field holding only spaces counts as empty.
        className = editClassName.getText().toString().trim();
        studentNum = editStudentNum.getText().toString().trim();
        classAddress = editClassAddress.getText().toString().trim();
        if ("".equals(className) || "".equals(studentNum) || "".equals(classAddress)){
            Tools.ShowToast("请完善页面内容");
            return false;
        }
        return true;
    }


    @Override
    public void onClick(View view) {
        // The bundle is filled by the two plan cases, which break to the launch below; the save
        // case and unknown views return before it.
        Bundle bundle = new Bundle();
        switch (view.getId()){
            case R.id.commit_btn:
                saveClassData();
                return;
            case R.id.arrange_plan_rlayout:
                // While adding, the plan screen opens with "select". While editing it opens with
                // "add", which makes that screen start on its custom tab.
                if (isAddClass){
                    bundle.putString("from_type","select");
                }else{
                    bundle.putString("from_type", "add");
                }
                break;
            case R.id.add_entry:
                isAppend = true;
                // Clearing the shared maps before appending means the plan screen shows no
                // previous choice, while mCoursePlanBeanList keeps the plans already picked.
                Const.CLASS_TEMPLATE_DATA = new HashMap<>();
                Const.CLASS_DEFINE_DATA = new HashMap<>();
                Const.CLASS_WEEK_DAY = new HashMap<>();
                bundle.putString("from_type","add");
                break;
            default:
                Tools.ShowToast(getResources().getString(R.string.pop_unknown));
                return;
        }
        // A "loop" arrangement never opens the plan screen from here; a null arrangeType, before
        // any plan is known, still opens it.
        if (!"loop".equals(arrangeType)){
            Intent intent = new Intent(CoachClassAddEditActivity.this,CoachClassCoursePlanActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    private BroadcastReceiver coursePlanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The plan screen's Bundle holds a list under "data" whose first element is read as a
            // map of the chosen values; "courseplanType" selects which branch below interprets it.
            Map<String,Object> pageData = (Map<String,Object>) intent.getParcelableArrayListExtra("data").get(0);
            courseplanType = pageData.get("courseplanType").toString();
            arrangeType = pageData.get("arrangeType").toString();
            if ("1".equals(courseplanType)){
                CoursePlanBean mCoursePlanBean = (CoursePlanBean) pageData.get("courseplan");
                // Unless isAppend is set, the plan replaces the earlier ones, both in the list sent
                // on save and in the displayed names.
                if (!isAppend) mCoursePlanBeanList.clear();
                mCoursePlanBeanList.add(mCoursePlanBean);
                // mData is rebuilt from the broadcast alone, holding only arrangement, plan type
                // and names, so setViewContent(false) leaves the text fields alone.
                mData = new ReturnClassEditBean();
                mData.setArrang_type(arrangeType);
                mData.setCourseplan_type(courseplanType);
                ClassPlanNameBean classPlanNameBean = new ClassPlanNameBean();
                classPlanNameBean.setPlan_name(mCoursePlanBean.getCoursemould_name());

                if (!isAppend){
                    coursePlanNameList = new ArrayList<>();
                }
                coursePlanNameList.add(classPlanNameBean);
                mData.setAttend_class_time(coursePlanNameList);
                setViewContent(false);

                // Records the latest custom plan in the shared map, which also tells the plan
                // screen to open on its custom tab next time; times and start date are stored only
                // for "times" arrangements.
                Const.CLASS_DEFINE_DATA.put("arrange_type",arrangeType);
                Const.CLASS_DEFINE_DATA.put("plan_name",mCoursePlanBean.getCoursemould_name());
                Const.CLASS_DEFINE_DATA.put("stime",mCoursePlanBean.getClass_stime());
                Const.CLASS_DEFINE_DATA.put("etime",mCoursePlanBean.getClass_etime());
                if ("times".equals(arrangeType)){
                    Const.CLASS_DEFINE_DATA.put("times",mCoursePlanBean.getClass_times());
                    Const.CLASS_DEFINE_DATA.put("sdate",mCoursePlanBean.getStart_date());
                }
            }else{
                // Template branch: a single plan name replaces whatever was shown. Its id and
                // times are kept for saveClassData and copied into CLASS_TEMPLATE_DATA.
                plan_id = pageData.get("plan_id").toString();
                String planName = pageData.get("plan_name").toString();
                ArrayList<ClassPlanNameBean> classPlanNameBeans = new ArrayList<>();
                ClassPlanNameBean classPlanNameBean = new ClassPlanNameBean();
                classPlanNameBean.setPlan_name(planName);
                classPlanNameBeans.add(classPlanNameBean);
                mData = new ReturnClassEditBean();
                mData.setArrang_type(arrangeType);
                mData.setCourseplan_type(courseplanType);
                mData.setAttend_class_time(classPlanNameBeans);
                class_stime = pageData.get("class_stime").toString();
                class_etime = pageData.get("class_etime").toString();
                setViewContent(false);

                Const.CLASS_TEMPLATE_DATA.put("plan_id",plan_id);
                Const.CLASS_TEMPLATE_DATA.put("stime",class_stime);
                Const.CLASS_TEMPLATE_DATA.put("etime",class_etime);
            }
        }
    };

    @SuppressLint("HandlerLeak")
    Handler classDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Closes the dialog before any check, so a failed or empty reply still removes it.
            closeProgressDialog();
            try {
                // A nonzero arg1 or missing obj is dropped without any message.
                if (msg.arg1 == 0 && msg.obj != null) {
                    String strJson = (String) msg.obj;
                    single_base_info<ReturnClassEditBean> returnClassEditSystem = JSON.parseObject(strJson, new TypeReference<single_base_info<ReturnClassEditBean>>() {
                    });
                    String status = returnClassEditSystem.getStatus();
                    switch (status) {
                        case "succ":
                            mData = returnClassEditSystem.getData();
                            // A "succ" reply without data shows an error toast and leaves the page
                            // unfilled.
                            if (mData == null) {
                                Tools.ShowToast(getResources().getString(R.string.pop_err_data));
                                return;
                            }
                            setViewContent(true);
                            break;
                        // These codes show the server's own message. e000009 shows the loading
                        // text instead, and any other status a generic unknown message.
                        case "e000001":
                        case "e000002":
                        case "e000003":
                        case "e000004":
                            Tools.ShowToast(returnClassEditSystem.getMsg());
                            break;
                        case "e000009":
                            Tools.ShowToast(getResources().getString(R.string.pop_loading));
                            break;
                        default:
                            Tools.ShowToast(getResources().getString(R.string.pop_unknown));
                            break;
                    }
                }
            } catch (Exception e) {
                Tools.ShowToast(getResources().getString(R.string.pop_err_wrong));
            }
        }
    };
    @SuppressLint("HandlerLeak")
    Handler saveClassDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            try {
                if (msg.arg1 == 0 && msg.obj != null) {
                    String strJson = (String) msg.obj;
                    single_base_info<String> returnClassEditSystem = JSON.parseObject(strJson, new TypeReference<single_base_info>() {});
                    String status = returnClassEditSystem.getStatus();
                    switch (status) {
                        case "succ":
                            // On success, other screens are told through an "addClass"
                            // MessageEvent, the server message is shown, and this screen closes.
                            EventBus.getDefault().post(new MessageEvent("","addClass"));
                            Tools.ShowToast(returnClassEditSystem.getMsg());
                            finish();
                            break;
                        case "e000001":
                        case "e000002":
                        case "e000003":
                        case "e000004":
                        // Saving also passes through the server message for e000006, which the
                        // load handler treats as unknown.
                        case "e000006":
                            Tools.ShowToast(returnClassEditSystem.getMsg());
                            break;
                        case "e000009":
                            Tools.ShowToast(getResources().getString(R.string.pop_loading));
                            break;
                        default:
                            Tools.ShowToast(getResources().getString(R.string.pop_unknown));
                            break;
                    }
                }
            } catch (Exception e) {
                Tools.ShowToast(getResources().getString(R.string.pop_err_wrong));
            }
        }
    };

}
