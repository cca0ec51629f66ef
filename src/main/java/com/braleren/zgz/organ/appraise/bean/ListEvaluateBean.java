/*
 * Holds one page of evaluation records from the list request: the total page count and the rows of
 * that page. fastjson fills it through the nested TypeReference in getListEvaluate_Interface. It
 * matches the snake_case JSON keys to these fields through their getter and setter names, so
 * renaming an accessor changes which key it reads. Every row field is a String, so any numeric or
 * date handling falls to the reader.
 */
package com.braleren.zgz.organ.appraise.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

import java.util.List;

public class ListEvaluateBean extends BaseSerializableData {

    /**
     * Total number of pages the server reports; it stays 0 when the key is absent.
     */
    private int page_count;
    /**
     * Rows of the current page; this is null when the reply has no evaluate_list key, so callers
     * should check it before iterating.
     */
    private List<EvaluateListBean> evaluate_list;

    @Override
    public String toString() {
        // Nested rows print through each EvaluateListBean.toString, and a missing list prints as
        // null rather than failing.
        return "ListEvaluateBean{" +
                "page_count=" + page_count +
                ", evaluate_list=" + evaluate_list +
                '}';
    }

    public int getPage_count() {
        return page_count;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    public List<EvaluateListBean> getEvaluate_list() {
        return evaluate_list;
    }

    /**
     * Stores the given list as is, so later changes to the caller's list show up here.
     */
    public void setEvaluate_list(List<EvaluateListBean> evaluate_list) {
        this.evaluate_list = evaluate_list;
    }

    /**
     * Declared static so fastjson can create rows without an enclosing ListEvaluateBean instance.
     */
    public static class EvaluateListBean extends BaseSerializableData {

        /**
         * Each of the sixteen fields below maps one to one to a key of a row object in
         * evaluate_list, and defaults to null when that key is missing.
         */
        private String arrange_detail_id;
        private String class_name;
        private String coach_id;
        private String coach_name;
        private String community_id;
        private String create_time;
        private String evaluate_comment;
        /**
         * Kept as text like every other field, so comparing grades means parsing them first.
         */
        private String evaluate_grade;
        private String evaluate_id;
        private String evaluate_point;
        private String handle_status;
        private String head_img;
        private String last_modify;
        private String member_id;
        private String member_name;
        private String student_id;

        @Override
        public String toString() {
            // Puts every field in quotes, so an empty value shows as '' and a missing one as
            // 'null'.
            return "EvaluateListBean{" +
                    "arrange_detail_id='" + arrange_detail_id + '\'' +
                    ", class_name='" + class_name + '\'' +
                    ", coach_id='" + coach_id + '\'' +
                    ", coach_name='" + coach_name + '\'' +
                    ", community_id='" + community_id + '\'' +
                    ", create_time='" + create_time + '\'' +
                    ", evaluate_comment='" + evaluate_comment + '\'' +
                    ", evaluate_grade='" + evaluate_grade + '\'' +
                    ", evaluate_id='" + evaluate_id + '\'' +
                    ", evaluate_point='" + evaluate_point + '\'' +
                    ", handle_status='" + handle_status + '\'' +
                    ", head_img='" + head_img + '\'' +
                    ", last_modify='" + last_modify + '\'' +
                    ", member_id='" + member_id + '\'' +
                    ", member_name='" + member_name + '\'' +
                    ", student_id='" + student_id + '\'' +
                    '}';
        }

        /**
         * Each getter and setter pair below carries its JSON key name in its suffix, and fastjson
         * depends on this match when binding.
         */
        public String getArrange_detail_id() {
            return arrange_detail_id;
        }

        /**
         * Setters only assign, with no checks, so null and empty strings pass through unchanged.
         */
        public void setArrange_detail_id(String arrange_detail_id) {
            this.arrange_detail_id = arrange_detail_id;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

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

        public String getCommunity_id() {
            return community_id;
        }

        public void setCommunity_id(String community_id) {
            this.community_id = community_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getEvaluate_comment() {
            return evaluate_comment;
        }

        public void setEvaluate_comment(String evaluate_comment) {
            this.evaluate_comment = evaluate_comment;
        }

        public String getEvaluate_grade() {
            return evaluate_grade;
        }

        public void setEvaluate_grade(String evaluate_grade) {
            this.evaluate_grade = evaluate_grade;
        }

        public String getEvaluate_id() {
            return evaluate_id;
        }

        public void setEvaluate_id(String evaluate_id) {
            this.evaluate_id = evaluate_id;
        }

        public String getEvaluate_point() {
            return evaluate_point;
        }

        public void setEvaluate_point(String evaluate_point) {
            this.evaluate_point = evaluate_point;
        }

        public String getHandle_status() {
            return handle_status;
        }

        public void setHandle_status(String handle_status) {
            this.handle_status = handle_status;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getLast_modify() {
            return last_modify;
        }

        public void setLast_modify(String last_modify) {
            this.last_modify = last_modify;
        }

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public String getMember_name() {
            return member_name;
        }

        public void setMember_name(String member_name) {
            this.member_name = member_name;
        }

        public String getStudent_id() {
            return student_id;
        }

        public void setStudent_id(String student_id) {
            this.student_id = student_id;
        }
    }
}
