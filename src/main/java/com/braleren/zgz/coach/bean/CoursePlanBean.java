/*
 * Describes one course plan entry: a weekday, start and end times, a template name, a duration and
 * a start date, all held as private strings behind plain getters and setters. Nothing here parses
 * or validates them, so range rules such as the weekday coding are kept only by whoever fills or
 * reads the object.
 */
package com.braleren.zgz.coach.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

public class CoursePlanBean extends BaseSerializableData {


//    week_day	string	星期 0为周日 1-6为周一至周六
//    class_stime	string		开始时间
//    class_etime	string		结束时间
//    coursemould_name	string		模版名称
//    class_times	string		持续时间分钟
//    start_date

    private  String week_day;
    private  String class_stime;
    private  String class_etime;
    private  String coursemould_name;
    /**
     * Duration is held separately from the start and end times, and no code here checks that it
     * matches the gap between them.
     */
    private  String class_times;
    private  String start_date;


    public String getWeek_day() {
        return week_day;
    }

    public void setWeek_day(String week_day) {
        this.week_day = week_day;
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

    public String getCoursemould_name() {
        return coursemould_name;
    }

    public void setCoursemould_name(String coursemould_name) {
        this.coursemould_name = coursemould_name;
    }

    public String getClass_times() {
        return class_times;
    }

    public void setClass_times(String class_times) {
        this.class_times = class_times;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    /**
     * Unlike the other fields, week_day is printed without surrounding quotes.
     */
    @Override
    public String toString() {
        return "CoursePlanBean{" +
                "week_day=" + week_day +
                ", class_stime='" + class_stime + '\'' +
                ", class_etime='" + class_etime + '\'' +
                ", coursemould_name='" + coursemould_name + '\'' +
                ", class_times='" + class_times + '\'' +
                ", start_date='" + start_date + '\'' +
                '}';
    }
}
