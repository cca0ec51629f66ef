/*
 * Holds one evaluation left for a class: the member's name and head image, class name, creation
 * time, comment text and evaluation id. Unlike the other beans in this package, it names no
 * superclass and so extends only Object.
 */
package com.braleren.zgz.coach.bean;

public class CoachEvaluateBean {
    public String head_img;
    public String class_name;
    public String member_name;
    public String create_time;
    public String evaluate_comment;
    /**
     * Identifies the evaluation as a string, and nothing here checks its format or presence.
     */
    public String evaluate_id;

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getEvaluate_comment() {
        return evaluate_comment;
    }

    public void setEvaluate_comment(String evaluate_comment) {
        this.evaluate_comment = evaluate_comment;
    }

    public String getEvaluate_id() {
        return evaluate_id;
    }

    public void setEvaluate_id(String evaluate_id) {
        this.evaluate_id = evaluate_id;
    }

    @Override
    public String toString() {
        // Prints all six fields, with nulls as "null".
        return "CoachEvaluateBean{" +
                "head_img='" + head_img + '\'' +
                ", class_name='" + class_name + '\'' +
                ", member_name='" + member_name + '\'' +
                ", create_time='" + create_time + '\'' +
                ", evaluate_comment='" + evaluate_comment + '\'' +
                ", evaluate_id='" + evaluate_id + '\'' +
                '}';
    }
}
