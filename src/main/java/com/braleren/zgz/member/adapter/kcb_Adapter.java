/*
 * Builds the schedule rows for a ListView from a list of course-plan entries. Each row shows the
 * slot time, class name, address, date, weekday and attendance count. getView uses the entry's
 * member role, leave status, status, today flag and arrangement type to set the small status
 * label, and to choose which screen a tap opens: leave request, classroom details or class
 * rescheduling. Rows come from the base class cache through getCacheView, and setList swaps the
 * data, empties that cache and redraws.
 */
package com.braleren.zgz.member.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvora.plat.adapter.CustomListViewAdatpter;
import com.braleren.zgz.R;
import com.braleren.zgz.coach.activity.classroomdetails.ClassroomDetailsActivity;
import com.braleren.zgz.member.activity.jl_tiaoke_activity;
import com.braleren.zgz.member.activity.mem_qjxjsq_activity;
import com.braleren.zgz.member.bean.single_courseplanInfo_info;

import java.util.ArrayList;

public class kcb_Adapter extends CustomListViewAdatpter {
    /**
     * Used to start every screen opened from a row and to read the border_main color for today's
     * rows.
     */
    private Context context=null;
    private ArrayList<single_courseplanInfo_info> list;
    public ArrayList<single_courseplanInfo_info> getList() {
        return list;
    }

    public void setList(ArrayList<single_courseplanInfo_info> list_new) {
        this.list = list_new;
        // Cached rows are dropped before notifyDataSetChanged so the redraw does not hand back
        // views built for the old entries.
        clearCacheViews();
        this.notifyDataSetChanged();
    }
    public kcb_Adapter(Context context, ArrayList<single_courseplanInfo_info> list){
        super(context);
        this.context=context;
        this.list=list;

    }
    @Override
    public int getCount() {
        // The list must be non-null, since a null passed to the constructor or setList makes this
        // throw a NullPointerException.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order and change after setList.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored, and a fresh row is inflated whenever getCacheView returns null.
        View view = getCacheView(position);
        final single_courseplanInfo_info info = list.get(position);
        // The same element as info, stored as the row tag at the end.
        final single_courseplanInfo_info tagInfo=list.get(position);
        if (view == null) {
            view = inflater.inflate(R.layout.kcb_list_item, null);
        }
        TextView tv_sdate = (TextView) view.findViewById(R.id.tv_sdate);
        TextView tv_sweek = (TextView) view.findViewById(R.id.tv_sweek);
        TextView qjzt_tv=(TextView)view.findViewById(R.id.qjzt_tv);
        TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
        TextView tv_coach_name = (TextView) view.findViewById(R.id.tv_coach_name);
        TextView tv_class_name = (TextView) view.findViewById(R.id.tv_class_name);
        TextView tv_count = (TextView) view.findViewById(R.id.tv_count);
        LinearLayout kcb_item=(LinearLayout)view.findViewById(R.id.kcb_item);

        // For stime "09:00" and etime "10:00" this shows "09:00-10:00".
        tv_time.setText(info.getStime()+"-"+info.getEtime());
        // The coach-name view receives the class name and the class-name view receives the
        // address.
        tv_coach_name.setText(info.getClass_name());
        tv_class_name.setText(info.getClass_address());

        // Leave labels apply only to role "member", and every other role goes straight to the date
        // branch below.
        if("member".equals(info.getMember_role())){
            // "isLeave" shows 已请假 (on leave) and "stayExamine" shows 待审核 (awaiting review), and
            // neither attaches a click listener.
            if ("isLeave".equals(info.getLeave_status())){
                qjzt_tv.setVisibility(View.VISIBLE);
                qjzt_tv.setText("已请假");
            }else if ("stayExamine".equals(info.getLeave_status())){
                qjzt_tv.setVisibility(View.VISIBLE);
                qjzt_tv.setText("待审核");
            }else{
                qjzt_tv.setVisibility(View.VISIBLE);
                qjzt_tv.setText("请假");
                // Status "1" hides the leave label and makes the whole row open classroom details,
                // with the entry id as arrange_detail_id plus the class id, sdate as date and the
                // slot times.
                if ("1".equals(info.getStatus())){
                    qjzt_tv.setVisibility(View.GONE);
                    kcb_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, ClassroomDetailsActivity.class);
                            intent.putExtra("arrange_detail_id", info.getId());
                            intent.putExtra("class_id", info.getClass_id());
                            intent.putExtra("date", info.getSdate());
                            intent.putExtra("stime", info.getStime());
                            intent.putExtra("etime", info.getEtime());
                            context.startActivity(intent);
                        }
                    });

                }
                // This listener is attached even when status "1" hid the label. start_time and
                // end_time each join the class start or end value and the slot time with one
                // space.
                qjzt_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, mem_qjxjsq_activity.class);
                        intent.putExtra("start_time", info.getClass_stime()+" "+info.getStime());
                        intent.putExtra("end_time", info.getClass_etime()+" "+info.getEtime());
                        context.startActivity(intent);
                    }
                });

            }

        }
        // The null check comes first, so a missing flag falls into the not-today branch.
        if (info.getIs_today()!=null&&info.getIs_today().equals("today")){
            tv_sweek.setText(info.getSweek());
            // Today's weekday and date use border_main, and the label gets the same color further
            // down.
            tv_sweek.setTextColor(context.getResources().getColor(R.color.border_main));
            tv_sdate.setTextColor(context.getResources().getColor(R.color.border_main));
            // A coach row for today has no label and opens classroom details with the same extras
            // as the member case.
            if("coach".equals(info.getMember_role())){
                qjzt_tv.setVisibility(View.GONE);

                kcb_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, ClassroomDetailsActivity.class);
                        intent.putExtra("arrange_detail_id", info.getId());
                        intent.putExtra("class_id", info.getClass_id());
                        intent.putExtra("date", info.getSdate());
                        intent.putExtra("stime", info.getStime());
                        intent.putExtra("etime", info.getEtime());
                        context.startActivity(intent);
                    }
                });

            }
            if (info.getSdate()!=null)
                tv_sdate.setText(info.getSdate());
            qjzt_tv.setTextColor(context.getResources().getColor(R.color.border_main));
        }else {
            // Outside today, the weekday and date are written only when non-null, so a null leaves
            // the row's current text.
            if (info.getSweek()!=null)
                tv_sweek.setText(info.getSweek());
            if (info.getSdate()!=null)
                tv_sdate.setText(info.getSdate());
            if("coach".equals(info.getMember_role())){
                qjzt_tv.setVisibility(View.GONE);
                // A coach row shows 调课 (reschedule) only when arrang_type is "times". The tap
                // opens jl_tiaoke_activity with class_stime as start_day, the slot times and the
                // entry id.
                if ("times".equals(info.getArrang_type())){
                    qjzt_tv.setVisibility(View.VISIBLE);
                    qjzt_tv.setText("调课");
                    qjzt_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, jl_tiaoke_activity.class);
                            intent.putExtra("start_day",info.getClass_stime());
                            intent.putExtra("start_time",info.getStime());
                            intent.putExtra("end_time",info.getEtime());
                            intent.putExtra("id",info.getId());
                            context.startActivity(intent);
                        }
                    });
                }

            }

        }

        // The attendance count is a String, and a null keeps whatever the row already shows.
        if (info.getAttendance_number()!=null)
            tv_count.setText(info.getAttendance_number());


        // The entry is tagged on every call, cached rows included, so code holding the row can
        // read it back.
        view.setTag(tagInfo);
        return view;
    }
}
