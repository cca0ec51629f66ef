/*
 * Carries the leave options for a course. It holds the remaining leave count as a string, a list
 * of leave type strings and a list of reason phrases. Each ReasonBean pairs an id with its text.
 */
package com.braleren.zgz.member.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

import java.util.List;

/**
 * 课程请假内容
 */
public class LeaveBean extends BaseSerializableData {

    private String surplus_times; // 剩余请假次数
    /**
     * Plain strings, unlike reason, whose entries also carry an id.
     */
    private List<String> leave_type;
    private List<ReasonBean> reason;

    @Override
    public String toString() {
        return "LeaveBean{" +
                "surplus_times='" + surplus_times + '\'' +
                ", leave_type=" + leave_type +
                ", reason=" + reason +
                '}';
    }

    public String getSurplus_times() {
        return surplus_times;
    }

    public void setSurplus_times(String surplus_times) {
        this.surplus_times = surplus_times;
    }

    public List<String> getLeave_type() {
        return leave_type;
    }

    public void setLeave_type(List<String> leave_type) {
        this.leave_type = leave_type;
    }

    public List<ReasonBean> getReason() {
        return reason;
    }

    public void setReason(List<ReasonBean> reason) {
        this.reason = reason;
    }

    /**
     * Extends BaseSerializableData itself, like the outer class, so each reason can be handled as
     * serializable data on its own.
     */
    public static class ReasonBean extends BaseSerializableData {

        private String id;
        private String phrase_text;

        @Override
        public String toString() {
            return "ReasonBean{" +
                    "id='" + id + '\'' +
                    ", phrase_text='" + phrase_text + '\'' +
                    '}';
        }

        public String getId() {
            return id;
        }
        public void setId(String id) {
            this.id = id;
        }
        public String getPhrase_text() {
            return phrase_text;
        }
        public void setPhrase_text(String phrase_text) {
            this.phrase_text = phrase_text;
        }
    }
}
