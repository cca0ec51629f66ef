/*
 * Loads course plan templates from the server, shows them as a single-choice list, and collects a
 * daily start and end time in HH:mm, then packs all of it into a Bundle for the caller.
 * onActivityCreated runs initView, initEvent and getData in that order; the async reply reaches
 * courseMouldHandler, which parses it and only then builds the list through setAdapterData. The
 * chosen template's id and name live in the static map Const.CLASS_TEMPLATE_DATA. The item click
 * writes them there and getPageData reads them back, while initView restores saved times from the
 * same map. Views are looked up through the host activity, so the fragment's layout must already
 * be attached to it.
 */
package com.braleren.zgz.coach.activity.coachclass.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.renvora.plat.util.Tools;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.Const;
import com.braleren.zgz.base.activity.logininterface.getJsonBase;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.coach.adapter.coachclass.CourseTemplateAdapter;
import com.braleren.zgz.coach.bean.CourseTemplateBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CoursePlanTemplateFragment extends Fragment implements View.OnClickListener{

    private ListView mListView;
    private EditText edtStart_time,edtEnd_time;
    CourseTemplateAdapter courseTemplateAdapter;
    private TimePickerView pvTime;
    private ArrayList<CourseTemplateBean> mData;
    /**
     * Sent as request parameters to pick the server controller and action that return the template
     * list.
     */
    private String ctlname = "train_courseplan_chedulingcourse";
    private String method = "getCoursemouldList";
    /**
     * Holds the last time picked, formatted HH:mm; both picker branches write it before using it.
     */
    private String entry_time;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.coach_class_course_plan_template, container,false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initView must assign the two time fields before initEvent registers click listeners on
        // them; the data request comes last.
        initView();
        initEvent();
        getData();

    }

    private void initView() {
        // Found through the activity's view hierarchy rather than the fragment's own view, so this
        // depends on the fragment layout already being attached.
        edtStart_time = (EditText) getActivity().findViewById(R.id.start_time);
        edtEnd_time = (EditText) getActivity().findViewById(R.id.end_time);

        //显示已保存的开始、结束时间
        String mStime = Const.CLASS_TEMPLATE_DATA.get("stime");
        // A missing key leaves the field as laid out; only a stored value is shown.
        if (mStime != null){
            edtStart_time.setText(mStime);
        }
        String mEtime = Const.CLASS_TEMPLATE_DATA.get("etime");
        if (mEtime != null){
            edtEnd_time.setText(mEtime);
        }
    }

    private void initEvent() {
        edtStart_time.setOnClickListener(this);
        edtEnd_time.setOnClickListener(this);
    }

    /**
     * Nothing is returned here: the reply arrives later on courseMouldHandler, which fills mData.
     */
    private void getData() {
        getJsonBase mGetJsonBase = new getJsonBase();
        mGetJsonBase.optmap.put("ctlname", ctlname);
        mGetJsonBase.optmap.put("method", method);
        mGetJsonBase.dataHandler = courseMouldHandler;
        mGetJsonBase.RunDataAsync();

    }

    /**
     * Runs on each successful reply, creating a fresh adapter over mData and re-registering the
     * click listener.
     */
    private void setAdapterData() {
        mListView = (ListView) getActivity().findViewById(R.id.list_item);
        courseTemplateAdapter = new CourseTemplateAdapter(getContext(),mData);
        mListView.setAdapter(courseTemplateAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bean comes from the row view's tag, so the adapter must set it on every row.
                CourseTemplateBean courseTemplateBean = (CourseTemplateBean) view.getTag();

                //如果有选中的数据，先取消
                String clazzType = Const.CLASS_TEMPLATE_DATA.get("plan_id");
                // Any row whose id equals the stored plan_id is reset to "0" and the stored id and
                // name are blanked. Example: stored "12", tap row "15": row 12 becomes "0", then
                // "15" is stored and marked "1".
                if (clazzType != null){
                    for (int i = 0; i < mData.size(); i++) {
                        if (clazzType.equals(mData.get(i).getId())){
                            mData.get(i).checked_status = "0";
                            Const.CLASS_TEMPLATE_DATA.put("plan_id","");
                            Const.CLASS_TEMPLATE_DATA.put("plan_name","");
                        }
                    }
                }
                //选中数据
                Const.CLASS_TEMPLATE_DATA.put("plan_id",courseTemplateBean.getId());
                Const.CLASS_TEMPLATE_DATA.put("plan_name",courseTemplateBean.getCoursemould_name());

                // Both branches refresh the list; only an unchecked row has its status changed to
                // "1".
                if ("0".equals(courseTemplateBean.checked_status)) {
                    courseTemplateBean.checked_status = "1";
                    courseTemplateAdapter.notifyDataSetChanged();
                }else
                    courseTemplateAdapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * Checks plan, start time, then end time, and returns null after a toast at the first missing
     * one. An empty stored plan_id counts as missing, which is what the deselect step leaves
     * behind. On success the "data" entry holds one map with courseplanType "0", arrangeType
     * "loop", the plan id and name, and class_stime and class_etime.
     */
    public Bundle getPageData(){
        String courseplan_id = Const.CLASS_TEMPLATE_DATA.get("plan_id");
        if (courseplan_id == null || "".equals(courseplan_id)){
            Tools.ShowToast(getResources().getString(R.string.check_input_plan_template));
            return null;

        }
        String courseplan_name = Const.CLASS_TEMPLATE_DATA.get("plan_name");
        String startTime = edtStart_time.getText().toString().trim();
        if (startTime == null || "".equals(startTime)){
            Tools.ShowToast(getResources().getString(R.string.check_input_stime));
            return null;
        }

        String endTime = edtEnd_time.getText().toString().trim();
        if (endTime == null || "".equals(endTime)){
            Tools.ShowToast(getResources().getString(R.string.check_input_etime));
            return null;
        }

        Map map = new HashMap();
        map.put("courseplanType","0");
        map.put("arrangeType","loop");
        map.put("plan_id",courseplan_id);
        map.put("plan_name",courseplan_name);
        map.put("class_stime",startTime);
        map.put("class_etime",endTime);
        ArrayList list = new ArrayList();
        list.add(map);

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data", list);

        return bundle;
    }


    /**
     * Created in a field initializer on the main thread, so handleMessage runs on the UI thread
     * and may touch views.
     */
    @SuppressLint("HandlerLeak")
    Handler courseMouldHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            // Once the fragment is detached, getContext is null, and a late reply is dropped
            // before any resource or view is used.
            if (getContext() == null) {
                return;
            }
            try{
                // A nonzero arg1 marks a failed request; only a toast is shown and the list is
                // left as it was.
                if (msg.arg1 != 0) {
                    Tools.ShowToast(getResources().getString(R.string.pop_err_wrong));

                } else {
                    if (msg.obj == null) return;

                    // The TypeReference makes fastjson build the data field as a list of
                    // CourseTemplateBean rather than generic JSON objects.
                    single_base_info baseInfo = JSON.parseObject((String) msg.obj, new TypeReference<single_base_info<ArrayList<CourseTemplateBean>>>(){});
                    if ( "succ".equals(baseInfo.getStatus())){
                        mData = (ArrayList<CourseTemplateBean>) baseInfo.getData();
                        // A "succ" status with no data shows the server message and builds no
                        // list.
                        if (mData == null){
                            Tools.ShowToast(baseInfo.getMsg());
                        }else{
                            setAdapterData();
                        }

                    }else {
                        Tools.ShowToast(baseInfo.getMsg());
                    }
                }

            } catch (Exception ex) {
                Tools.ShowToast(getResources().getString(R.string.pop_err_wrong));
            }
        }

    };

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.start_time:
                initTimePicker(view);
                break;
            case R.id.end_time:
                // The end picker opens only once a start time has been entered.
                if (!TextUtils.isEmpty(edtStart_time.getText().toString().trim())) {
                    initTimePicker(view);
                } else {
                    Tools.ShowToast("请选择开始时间");
                }
                break;
            default:
                break;
        }

    }

    //时间选择器
    private void initTimePicker(View view) {
        // Hides the soft keyboard that tapping an EditText would otherwise raise under the picker.
        KeyboardUtils.hideSoftInput(getActivity());
        Calendar selectedDate = Calendar.getInstance(); //系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // v is the view passed to show(view), so its id tells which field was tapped.
                switch (v.getId()) {
                    case R.id.start_time:
                        entry_time = TimeUtils.date2String(date, new SimpleDateFormat("HH:mm"));
                        edtStart_time.setText(entry_time);
                        break;
                    case R.id.end_time:
                        // An end earlier than the shown start is rejected and the field keeps its
                        // old text.
                        entry_time = TimeUtils.date2String(date, new SimpleDateFormat("HH:mm"));
                        // Comparing strings works because both values are zero-padded HH:mm:
                        // "08:15" against a start of "09:00" gives a negative result and is
                        // refused, while "10:00" is accepted.
                        if (entry_time.compareTo(edtStart_time.getText().toString().trim()) < 0) {
                            Tools.ShowToast("结束时间不能在开始时间之前");
                        } else {
                            edtEnd_time.setText(entry_time);
                        }
                        break;
                    default:
                        break;
                }
            }
        })
                .setType(new boolean[]{false, false, false, true,true,false})// 只显示时、分
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .build();
        pvTime.show(view);

    }
}
