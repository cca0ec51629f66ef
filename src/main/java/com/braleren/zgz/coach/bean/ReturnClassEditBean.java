/*
 * Gathers the editable settings of one class, namely id, name, maximum students, address,
 * arrangement type and course plan type, together with a list of ClassPlanNameBean entries under
 * attend_class_time. Every scalar is a private string and every field has a getter and setter that
 * pass values straight through. The list is handed out and taken in by reference, so changes made
 * through the returned list show in this object.
 */
package com.braleren.zgz.coach.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

import java.util.ArrayList;

public class ReturnClassEditBean extends BaseSerializableData {


//    class_id	string	班级Id
//    class_name	string	班级名称
//    max_student	string	最大学生数
//    class_address	string	上课地点
//    arrang_type	string	安排方式 1排班 2选课


    private String class_id;
    private String class_name;
    /**
     * Held as text; a caller comparing it with a current student count must parse it first, and a
     * null or non-numeric value is not guarded here.
     */
    private String max_student;
    private String class_address;
    private String arrang_type;
    /**
     * Not listed in the field notes above; it is only stored and returned, with no values defined
     * in this class.
     */
    private String courseplan_type;
    private ArrayList<ClassPlanNameBean> attend_class_time;

    public ArrayList<ClassPlanNameBean> getAttend_class_time() {
        return attend_class_time;
    }

    public void setAttend_class_time(ArrayList<ClassPlanNameBean> attend_class_time) {
        this.attend_class_time = attend_class_time;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getMax_student() {
        return max_student;
    }

    public void setMax_student(String max_student) {
        this.max_student = max_student;
    }

    public String getClass_address() {
        return class_address;
    }

    public void setClass_address(String class_address) {
        this.class_address = class_address;
    }

    public String getArrang_type() {
        return arrang_type;
    }

    public void setArrang_type(String arrang_type) {
        this.arrang_type = arrang_type;
    }

    public String getCourseplan_type() {
        return courseplan_type;
    }

    public void setCourseplan_type(String courseplan_type) {
        this.courseplan_type = courseplan_type;
    }

    @Override
    public String toString() {
        return "ReturnClassEditBean{" +
                "attend_class_time=" + attend_class_time +
                ", class_id='" + class_id + '\'' +
                ", class_name='" + class_name + '\'' +
                ", max_student='" + max_student + '\'' +
                ", class_address='" + class_address + '\'' +
                ", arrang_type='" + arrang_type + '\'' +
                ", courseplan_type='" + courseplan_type + '\'' +
                '}';
    }
}
