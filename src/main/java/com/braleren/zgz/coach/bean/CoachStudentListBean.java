/*
 * Carries one student entry with name, head image, phone and reduce_classes, all kept as strings
 * in public fields that the getters and setters also read and write. ReturnCoachClassDetailBean
 * holds a list of these as its student_list.
 */
package com.braleren.zgz.coach.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

public class CoachStudentListBean extends BaseSerializableData {

//    剩余课程数：reduce_classes
//    电话：phone
//    学生头像：student_headimage
//    学生姓名：student_name

    public   String  student_name;
    public   String  student_headimage;
    public   String  phone;
    /**
     * Kept as a string, so any numeric value it carries must be parsed by the caller before
     * arithmetic; a null or non-numeric value is not checked here.
     */
    public   String  reduce_classes;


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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getReduce_classes() {
        return reduce_classes;
    }

    public void setReduce_classes(String reduce_classes) {
        this.reduce_classes = reduce_classes;
    }

    /**
     * Prints reduce_classes first, the reverse of the field declaration order.
     */
    @Override
    public String toString() {
        return "CoachStudentListBean{" +
                ", reduce_classes='" + reduce_classes + '\'' +
                ", phone='" + phone + '\'' +
                ", student_headimage='" + student_headimage + '\'' +
                ", student_name='" + student_name + '\'' +
                '}';
    }

}
