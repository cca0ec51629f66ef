/*
 * Holds one review record as returned by the getReview request inside single_base_info. It carries
 * the student's name and mobile, the coach's name and id, the payment status and time, and an end
 * time. It only carries data, through private fields with getters and setters that fastjson fills
 * during parsing.
 */
package com.braleren.zgz.organ.audit.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

public class ReviewBean extends BaseSerializableData{


    /**
     * Every value, including the times and the pay status, stays a String as the JSON gives it, so
     * callers parse or compare them as text.
     */
    private String student_name;
    private String mobile;
    private String coach_name;
    private String pay_status;
    private String pay_time;
    private String endtime;
    private String coach_id;

    public String getCoach_name() {
        return coach_name;
    }

    public void setCoach_name(String coach_name) {
        this.coach_name = coach_name;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public String getCoach_id() {
        return coach_id;
    }

    public void setCoach_id(String coach_id) {
        this.coach_id = coach_id;
    }
}
