/*
 * Holds one page of the coach list: a page count and one CoachListBean per coach with id, name,
 * phone and head image, all plain fields with accessors and no checks.
 */
package com.braleren.zgz.organ.coach.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

import java.util.List;

/**
 * listCoach reply: one page of the community's coaches.
 */
public class CoachListsBean extends BaseSerializableData {

    /**
     * Total pages as an int; 0 when the reply leaves it out.
     */
    private int page_count;
    /**
     * Stays null unless set, so check it before iterating or counting.
     */
    private List<CoachListBean> coach_list;

    public int getPage_count() {
        return page_count;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    public List<CoachListBean> getCoach_list() {
        return coach_list;
    }

    public void setCoach_list(List<CoachListBean> coach_list) {
        this.coach_list = coach_list;
    }

    public static class CoachListBean extends BaseSerializableData {

        /**
         * Identifies the coach; kept as a string like every id in these beans.
         */
        private String coach_id;
        private String coach_name;
        /**
         * Kept as text so leading zeros and symbols stay.
         */
        private String mobile;
        private String coach_headimage;

        public String getCoach_id() {
            return coach_id;
        }

        public void setCoach_id(String coach_id) {
            this.coach_id = coach_id;
        }

        public String getCoach_name() {
            return coach_name;
        }

        public void setCoach_name(String coach_name) {
            this.coach_name = coach_name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getCoach_headimage() {
            return coach_headimage;
        }

        public void setCoach_headimage(String coach_headimage) {
            this.coach_headimage = coach_headimage;
        }
    }
}
