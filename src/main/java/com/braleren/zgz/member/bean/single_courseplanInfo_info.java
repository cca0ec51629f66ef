/*
 * Describes one scheduled lesson of a class, with its ids, address, several time fields, ordinal,
 * status, coach and class names, counts, weekday, and per-viewer flags for role, today and leave.
 * Every field is a string with a plain getter and setter, so status codes, counts and times are
 * neither parsed nor checked here. single_kcb_info holds a list of these as the schedule.
 */
package com.braleren.zgz.member.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

public class single_courseplanInfo_info extends BaseSerializableData {

    private String id;     //  课程Id
    private String class_id;      //  班级Id
    private String coach_id;    //教练id
    private String class_address;    //上课地址
    /**
     * stime, etime, sdate, class_stime and class_etime all share the same field comment; no code
     * here relates or formats them, so their layout is whatever the setter received.
     */
    private String stime;        //上课时间
    private String etime;        //上课时间
    private String sdate;    //上课时间
    private String class_stime;        //上课时间
    private String class_etime;        //上课时间
    /**
     * By the field comment, a value of "3" marks the third lesson; it stays text, so ordering
     * lessons needs parsing, since string order puts "10" before "3".
     */
    private String arrang_type;      //1表示第1节，以此类推
    private String status;     //  1未结课  2已结课
    private String coach_name;     //  教练名字
    private String class_name;       //  班级名称
    /**
     * Counts like this one and attendance_number are strings; compare them as numbers only after
     * parsing, and expect null when unset.
     */
    private String studentCount;//成员个数
    private String sweek;   //周几  
    private String attendance_number; //考勤人数
    /**
     * Has its own getter and setter, but toString leaves it out.
     */
    private String lectureStatus;//当前课程状态状态

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Declared between the methods rather than with the other fields; the placement does not
     * change behaviour, and the field is still printed by toString.
     */
    private String member_role;//  1老师 2学生
    public String getIs_today() {
        return is_today;
    }

    public void setIs_today(String is_today) {
        this.is_today = is_today;
    }

    /**
     * Like member_role and leave_status, declared among the accessors; Java allows a getter to
     * appear above the field it returns.
     */
    private String is_today;     //  是否是当日课程  0不是 1是

    public String getLeave_status() {
        return leave_status;
    }

    public void setLeave_status(String leave_status) {
        this.leave_status = leave_status;
    }

    /**
     * A text code per the field comment; null here means it was never set, which matches neither
     * listed value.
     */
    private String leave_status;     //  请假状态 1未请假 2 已请假
    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getCoach_id() {
        return coach_id;
    }

    public void setCoach_id(String coach_id) {
        this.coach_id = coach_id;
    }

    public String getClass_address() {
        return class_address;
    }

    public void setClass_address(String class_address) {
        this.class_address = class_address;
    }

    public String getStime() {
        return stime;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public String getEtime() {
        return etime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public String getSdate() {
        return sdate;
    }

    public void setSdate(String sdate) {
        this.sdate = sdate;
    }

    public String getClass_stime() {
        return class_stime;
    }

    public void setClass_stime(String class_stime) {
        this.class_stime = class_stime;
    }

    public String getClass_etime() {
        return class_etime;
    }

    public void setClass_etime(String class_etime) {
        this.class_etime = class_etime;
    }

    public String getArrang_type() {
        return arrang_type;
    }

    public void setArrang_type(String arrang_type) {
        this.arrang_type = arrang_type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCoach_name() {
        return coach_name;
    }

    public void setCoach_name(String coach_name) {
        this.coach_name = coach_name;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getStudentCount() {
        return studentCount;
    }

    public void setStudentCount(String studentCount) {
        this.studentCount = studentCount;
    }

    public String getSweek() {
        return sweek;
    }

    public void setSweek(String sweek) {
        this.sweek = sweek;
    }

    public String getAttendance_number() {
        return attendance_number;
    }

    public void setAttendance_number(String attendance_number) {
        this.attendance_number = attendance_number;
    }

    public String getMember_role() {
        return member_role;
    }

    public void setMember_role(String member_role) {
        this.member_role = member_role;
    }

    public String getLectureStatus() {
        return lectureStatus;
    }

    public void setLectureStatus(String lectureStatus) {
        this.lectureStatus = lectureStatus;
    }

    @Override
    public String toString() {
        // Prints the main block of fields in declaration order, then member_role, is_today and
        // leave_status; lectureStatus does not appear in the output.
        return "single_courseplanInfo_info{" +
                "id='" + id + '\'' +
                ", class_id='" + class_id + '\'' +
                ", coach_id='" + coach_id + '\'' +
                ", class_address='" + class_address + '\'' +
                ", stime='" + stime + '\'' +
                ", etime='" + etime + '\'' +
                ", sdate='" + sdate + '\'' +
                ", class_stime='" + class_stime + '\'' +
                ", class_etime='" + class_etime + '\'' +
                ", arrang_type='" + arrang_type + '\'' +
                ", status='" + status + '\'' +
                ", coach_name='" + coach_name + '\'' +
                ", class_name='" + class_name + '\'' +
                ", studentCount='" + studentCount + '\'' +
                ", sweek='" + sweek + '\'' +
                ", attendance_number='" + attendance_number + '\'' +
                ", member_role='" + member_role + '\'' +
                ", is_today='" + is_today + '\'' +
                ", leave_status='" + leave_status + '\'' +
                '}';
    }
}
