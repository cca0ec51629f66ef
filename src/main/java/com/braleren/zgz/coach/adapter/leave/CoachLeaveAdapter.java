/*
 * Lists a coach's leave requests and lets the coach approve or refuse each pending one. getView
 * fills a row from a CoachLeaveBean and wires two buttons that send an update request through
 * getJsonBase. Each request gets its own Handler from examineHandler, which copies that request's
 * id and status code into the shared leave_id and code fields and then calls ExamineHandle on the
 * same thread. On a success reply ExamineHandle writes the code into the matching beans and
 * redraws, so those rows show the decision with their buttons hidden. The list passed in must not
 * be null, since getCount calls size on it.
 */
package com.braleren.zgz.coach.adapter.leave;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renvora.plat.adapter.CustomListViewAdatpter;
import com.renvora.plat.util.Tools;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.Const;
import com.braleren.zgz.base.activity.logininterface.getJsonBase;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.coach.bean.CoachLeaveBean;

import java.util.ArrayList;

public class CoachLeaveAdapter extends CustomListViewAdatpter {
    private ArrayList<CoachLeaveBean> list;
    private Context mcontext;

    /**
     * Controller and method names sent with every approve or refuse request. Both buttons send the
     * same pair and differ only in examine_status.
     */
    private String ctlname="train_leave";
    private String method="updateLeaveStatus";
    /**
     * Status code that a success reply writes into matching beans: "1" after an approval, "2"
     * after a refusal.
     */
    private String code;//审核状态


    public ArrayList<CoachLeaveBean> getList() {
        return list;
    }

    /**
     * Replaces the backing list and drops the cached row views before notifying. This makes every
     * row rebuild from the new beans instead of showing views built for the old positions.
     */
    public void setList(ArrayList<CoachLeaveBean> list) {
        this.list = list;
        clearCacheViews();
        notifyDataSetChanged();
    }
    /**
     * The list is kept by reference, so changes the caller makes to it appear after the next
     * notifyDataSetChanged.
     */
    public CoachLeaveAdapter(Context context, final ArrayList<CoachLeaveBean> list) {
        super(context);
        this.mcontext=context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so an id changes when the list is replaced or reordered.
        return position;
    }

    /**
     * Id of the request last acted on, read by ExamineHandle together with code. Each request's
     * handler sets both from its own click just before ExamineHandle runs, so the success handler
     * applies the values of the answered request.
     */
    private String leave_id;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows come from the base class cache keyed by position, and the layout is inflated only
        // when that cache returns null. convertView is not used.
        View view = getCacheView(position);
        final CoachLeaveBean itemData = list.get(position);

        if (view == null) {
            view = inflater.inflate(R.layout.coach_leave_item, null);
        }

        ImageView student_headimage = view.findViewById(R.id.student_headimage);
        // Loads the student's head image with a circular crop. Glide fetches it asynchronously and
        // sets the image when it is ready.
        Glide.with(context).load(itemData.getStudent_headimage()).apply(new RequestOptions().circleCrop().centerCrop()).apply(new RequestOptions().circleCrop()).into(student_headimage);

        TextView student_name = view.findViewById(R.id.student_name);
        student_name.setText(itemData.getStudent_name());

        TextView examine_status = view.findViewById(R.id.examine_status);
        Button btn_submit = view.findViewById(R.id.btn_submit);
        Button btn_refuse = view.findViewById(R.id.btn_refuse);
        examine_status.setText(itemData.getExamine_status());
        // The server's examine_status text is set first and then replaced for the two decided
        // codes: "2" shows the audit-failed string and "1" the agreed string, both in the dominant
        // color with both buttons hidden. Any other code, including null, keeps the server text in
        // yellow and leaves the buttons as they are. Putting the literal first in equals avoids a
        // null check.
        if ("2".equals(itemData.getExamine_status_code())) {
            examine_status.setTextColor(context.getResources().getColor(R.color.dominant));
            btn_submit.setVisibility(View.INVISIBLE);
            btn_refuse.setVisibility(View.INVISIBLE);
            examine_status.setText(context.getString(R.string.audit_failed));
        } else if ("1".equals(itemData.getExamine_status_code())) {
            examine_status.setTextColor(context.getResources().getColor(R.color.dominant));
            btn_submit.setVisibility(View.INVISIBLE);
            btn_refuse.setVisibility(View.INVISIBLE);
            examine_status.setText(context.getString(R.string.have_agreed));
        } else {
            examine_status.setTextColor(context.getResources().getColor(R.color.border_yellow));
        }

        TextView leave_type = view.findViewById(R.id.leave_type);
        leave_type.setText(itemData.getLeave_type());

        TextView leave_starttime = view.findViewById(R.id.leave_starttime);
        leave_starttime.setText(itemData.getLeave_starttime());

        TextView leave_endtime = view.findViewById(R.id.leave_endtime);
        leave_endtime.setText(itemData.getLeave_endtime());

        TextView leave_times = view.findViewById(R.id.leave_times);
        leave_times.setText(itemData.getLeave_times());

        TextView leave_reason = view.findViewById(R.id.leave_reason);
        leave_reason.setText(itemData.getLeave_reason());


        TextView create_time = view.findViewById(R.id.create_time);
        create_time.setText(itemData.getCreate_time());

        // Approving sends examine_status "1" with this row's leave_id. itemData is captured per
        // row, so each button acts on its own request.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getJsonBase get_jb = new getJsonBase();
                get_jb.optmap.put("login_name", Const.login_name);
                get_jb.optmap.put("ctlname", ctlname);
                get_jb.optmap.put("method", method);
                if (v.getId() == R.id.btn_submit) {
                    get_jb.optmap.put("examine_status", "1");
                    get_jb.optmap.put("leave_id", itemData.getLeave_id());
                }
                // The response is delivered to ExamineHandle with this row's leave_id and code.
                get_jb.dataHandler = examineHandler(itemData.getLeave_id(), "1");
                // The call returns at once and the reply arrives later on the Handler. The row
                // keeps its buttons until a success reply comes back.
                get_jb.RunDataAsync();
            }
        });
        // Refusing sends the same request with examine_status "2" and this row's leave_id.
        btn_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getJsonBase get_jb = new getJsonBase();
                get_jb.optmap.put("login_name", Const.login_name);
                get_jb.optmap.put("ctlname", ctlname);
                get_jb.optmap.put("method", method);
                if (v.getId() == R.id.btn_refuse) {
                    get_jb.optmap.put("examine_status", "2");
                    get_jb.optmap.put("leave_id", itemData.getLeave_id());
                }
                get_jb.dataHandler = examineHandler(itemData.getLeave_id(), "2");
                get_jb.RunDataAsync();
            }
        });

        view.setTag(itemData);
        return view;
    }

    /**
     * Builds a Handler, bound to the calling thread's Looper, that remembers one request's id and
     * status. It copies them into leave_id and code only when that reply is handled, then calls
     * ExamineHandle directly on the same thread. If rows A and B are both clicked, each reply
     * therefore updates its own row.
     */
    private Handler examineHandler(final String id, final String status) {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                leave_id = id;
                code = status;
                ExamineHandle.handleMessage(msg);
            }
        };
    }

    /**
     * Handles every approve or refuse reply. A non-zero arg1 counts as a failed request and shows
     * an error toast, and a null obj ends the handling with no message. Otherwise obj is parsed as
     * JSON into single_base_info, and its status selects the outcome.
     */
    Handler ExamineHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Closed before any check, so the dialog also goes away on failed or empty replies.
            closeProgressDialog();
            try {
                if (msg.arg1 != 0) {
                    Tools.ShowToast(context.getString(R.string.pop_err_wrong));
                    return;
                }
                if (msg.obj == null) return;
                String backString = (String) msg.obj;
                TypeReference<single_base_info> typeRef = new TypeReference<single_base_info>() {
                };
                single_base_info baseinfoBean = JSON.parseObject(backString, typeRef);
                // A null status throws inside the switch, and so does an unparsable body. Both end
                // in the catch and show the error toast.
                switch (baseinfoBean.getStatus()) {
                    // These codes show the message text sent by the server.
                    case "e000001":
                    case "e000002":
                    case "e000003":
                    case "e000005":
                        Tools.ShowToast(baseinfoBean.getMsg());
                        break;
                    case "e000009":
                        Tools.ShowToast(context.getString(R.string.pop_loading));
                        break;
                    // Only examine_status_code is changed, because getView supplies its own text
                    // for codes "1" and "2". Every bean with the same leave_id is updated, and a
                    // bean with a null leave_id throws here and ends in the catch.
                    case "succ":
                        for (CoachLeaveBean bean : list) {
                            if (bean.getLeave_id().equals(leave_id)) {
                                bean.setExamine_status_code(code);
                            }
                        }
                        // getView runs again for each visible row and hides the buttons of the
                        // decided row.
                        notifyDataSetChanged();
                        break;
                    default:
                        Tools.ShowToast(context.getString(R.string.pop_unknown));
                        break;
                }
            } catch (Exception e) {
                Tools.ShowToast(context.getString(R.string.pop_err_wrong));
            }
        }
    };

}
