/*
 * Plain data holder for one of the coach's students. It holds identity and phone, class placement,
 * the order with remaining classes and expiry, and learning status, each as a string with a getter
 * and setter.
 */
package com.braleren.zgz.coach.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

/**
 * One student of the coach. group_status_id "0" means not yet placed in a class.
 */
public class CoachStudentBean extends BaseSerializableData {
    public String student_id;
    public String student_name;
    public String phone;
    /**
     * Being a String, it is tested with equals, e.g. "0".equals(getGroup_status_id()); == compares
     * references and can miss a match.
     */
    public String group_status_id;
    public String group_status;
    public String class_id;
    public String class_name;
    public String order_id;
    /**
     * Arithmetic needs Integer.parseInt, which throws NumberFormatException on null, empty or
     * non-numeric text.
     */
    public String remaining_classes;
    public String expire_time;
    public String learning_status;
    /**
     * Also a String, so checks on it use equals as well.
     */
    public String learning_status_id;

    public String getStudent_id() {
        return student_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getGroup_status_id() {
        return group_status_id;
    }

    public void setGroup_status_id(String group_status_id) {
        this.group_status_id = group_status_id;
    }

    public String getGroup_status() {
        return group_status;
    }

    public void setGroup_status(String group_status) {
        this.group_status = group_status;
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

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getRemaining_classes() {
        return remaining_classes;
    }

    public void setRemaining_classes(String remaining_classes) {
        this.remaining_classes = remaining_classes;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public String getLearning_status() {
        return learning_status;
    }

    public void setLearning_status(String learning_status) {
        this.learning_status = learning_status;
    }

    public String getLearning_status_id() {
        return learning_status_id;
    }

    public void setLearning_status_id(String learning_status_id) {
        this.learning_status_id = learning_status_id;
    }
}
