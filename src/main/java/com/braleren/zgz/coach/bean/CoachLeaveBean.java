/*
 * Holds one leave request as CoachLeaveAdapter shows it: student image and name, leave type, start
 * and end time, leave_times, reason, creation time, the request id and two status fields.
 * examine_status is display text, while examine_status_code drives the adapter's logic. After a
 * successful approve or refuse, only the code is rewritten, to "1" or "2". The adapter then
 * supplies its own status text for those codes.
 */
package com.braleren.zgz.coach.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

public class CoachLeaveBean extends BaseSerializableData {
    public String student_headimage;
    public String student_name;
    /**
     * Shown as it is only while examine_status_code is neither "1" nor "2".
     */
    public String examine_status;
    public String leave_type;
    public String leave_starttime;
    public String leave_endtime;
    public String leave_times;
    public String leave_reason;
    public String create_time;
    /**
     * Matched with equals against the id of an answered request, and every bean with that id is
     * updated. A null id here makes that match throw.
     */
    public String leave_id;
    /**
     * "1" and "2" hide the row's buttons and set fixed status text. Any other value, or null,
     * keeps the row showing the server text in yellow.
     */
    public String examine_status_code;

    public String getStudent_headimage() {
        return student_headimage;
    }

    public void setStudent_headimage(String student_headimage) {
        this.student_headimage = student_headimage;
    }

    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public String getExamine_status() {
        return examine_status;
    }

    public void setExamine_status(String examine_status) {
        this.examine_status = examine_status;
    }

    public String getLeave_type() {
        return leave_type;
    }

    public void setLeave_type(String leave_type) {
        this.leave_type = leave_type;
    }

    public String getLeave_starttime() {
        return leave_starttime;
    }

    public void setLeave_starttime(String leave_starttime) {
        this.leave_starttime = leave_starttime;
    }

    public String getLeave_endtime() {
        return leave_endtime;
    }

    public void setLeave_endtime(String leave_endtime) {
        this.leave_endtime = leave_endtime;
    }

    public String getLeave_times() {
        return leave_times;
    }

    public void setLeave_times(String leave_times) {
        this.leave_times = leave_times;
    }

    public String getLeave_reason() {
        return leave_reason;
    }

    public void setLeave_reason(String leave_reason) {
        this.leave_reason = leave_reason;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getLeave_id() {
        return leave_id;
    }

    public void setLeave_id(String leave_id) {
        this.leave_id = leave_id;
    }

    public String getExamine_status_code() {
        return examine_status_code;
    }

    /**
     * The adapter calls this after a successful reply, and the change shows once the adapter is
     * notified.
     */
    public void setExamine_status_code(String examine_status_code) {
        this.examine_status_code = examine_status_code;
    }

    @Override
    public String toString() {
        return "CoachLeaveBean{" +
                "student_headimage='" + student_headimage + '\'' +
                ", student_name='" + student_name + '\'' +
                ", examine_status='" + examine_status + '\'' +
                ", leave_type='" + leave_type + '\'' +
                ", leave_starttime='" + leave_starttime + '\'' +
                ", leave_endtime='" + leave_endtime + '\'' +
                ", leave_times='" + leave_times + '\'' +
                ", leave_reason='" + leave_reason + '\'' +
                ", create_time='" + create_time + '\'' +
                ", leave_id='" + leave_id + '\'' +
                ", examine_status_code='" + examine_status_code + '\'' +
                '}';
    }
}
