/*
 * Carries a student's schedule summary: name, avatar and two lesson counters, all strings with
 * plain accessors. single_kcb_info holds one instance next to the coach summary, which has
 * matching counters named needLectureTime and alreadyLectureTime.
 */
package com.braleren.zgz.member.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

public class single_studentforMation_info extends BaseSerializableData {

    private String student_name;    //  学员昵称
    private String student_headimage;   //  学员头像
    /**
     * The per-lesson decrement in the field comment happens outside this class; here the value is
     * only stored. Parse it before doing arithmetic: starting at "16", three attended lessons
     * would leave "13".
     */
    private String needUpperTime;  //总学习节数，学员默认是16节课，每上一节减1
    private String alreadyLowerTime;  //当前学习节数，为学员上课考勤次数

    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public String getStudent_headimage() {
        return student_headimage;
    }

    public void setStudent_headimage(String student_headimage) {
        this.student_headimage = student_headimage;
    }

    public String getNeedUpperTime() {
        return needUpperTime;
    }

    public void setNeedUpperTime(String needUpperTime) {
        this.needUpperTime = needUpperTime;
    }

    public String getAlreadyLowerTime() {
        return alreadyLowerTime;
    }

    public void setAlreadyLowerTime(String alreadyLowerTime) {
        this.alreadyLowerTime = alreadyLowerTime;
    }

    @Override
    public String toString() {
        return "single_studentforMation_info{" +
                "student_name='" + student_name + '\'' +
                ", student_headimage='" + student_headimage + '\'' +
                ", needUpperTime='" + needUpperTime + '\'' +
                ", alreadyLowerTime='" + alreadyLowerTime + '\'' +
                '}';
    }
}
