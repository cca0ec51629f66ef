/*
 * Holds one page of class entries for the schedule lists: TaughtBean wraps a list of
 * CourseplanInfoBean, and every entry field is kept as a String with plain getters and setters.
 * The schedule fragments cast a reply payload to TaughtBean, log it through toString, append
 * getCourseplanInfo to their row list, and bind each entry's weekday, date, time range, coach,
 * class and count into a list row.
 */
package com.braleren.zgz.organ.schedule.bean;

import java.util.List;

public class TaughtBean {

    /**
     * Entries for the requested page. The fragments treat a null list and an empty list the same
     * way, as a page with no rows.
     */
    private List<CourseplanInfoBean> courseplanInfo;

    @Override
    public String toString() {
        return "TaughtBean{" +
                "courseplanInfo=" + courseplanInfo +
                '}';
    }

    public List<CourseplanInfoBean> getCourseplanInfo() {
        return courseplanInfo;
    }

    public void setCourseplanInfo(List<CourseplanInfoBean> courseplanInfo) {
        this.courseplanInfo = courseplanInfo;
    }

    /**
     * One scheduled class entry. Every value stays a String, so times, dates and counts are shown
     * exactly as received and are never parsed or validated here.
     */
    public static class CourseplanInfoBean {
        private String id;
        /**
         * class_stime and class_etime are stored and printed by toString, but the two list
         * fragments do not read them; their time column uses stime and etime instead.
         */
        private String class_stime;
        private String class_etime;
        private String status;
        private String coach_id;
        private String class_id;
        /**
         * stime and etime are joined as "stime - etime" for the time column, so "09:00" and
         * "10:00" are shown as "09:00 - 10:00".
         */
        private String stime;
        private String etime;
        private String sdate;
        private String coach_name;
        private String class_name;
       /**
        * Used as the count on rows of the taught list; the untaught list shows attendance_number
        * in the same place.
        */
       private String studentCount;

       /**
        * Short weekday label. The untaught list compares it with the short form of today's weekday
        * to highlight today's rows, so a value in any other form never matches.
        */
       private String sweek;

       private String attendance_number;
       private String member_role;

        /**
         * Prints every field in quotes, and a null field prints as null; the fragments log the
         * whole TaughtBean with it before binding rows.
         */
        @Override
        public String toString() {
            return "CourseplanInfoBean{" +
                    "id='" + id + '\'' +
                    ", class_stime='" + class_stime + '\'' +
                    ", class_etime='" + class_etime + '\'' +
                    ", status='" + status + '\'' +
                    ", coach_id='" + coach_id + '\'' +
                    ", class_id='" + class_id + '\'' +
                    ", stime='" + stime + '\'' +
                    ", etime='" + etime + '\'' +
                    ", sdate='" + sdate + '\'' +
                    ", coach_name='" + coach_name + '\'' +
                    ", class_name='" + class_name + '\'' +
                    ", studentCount='" + studentCount + '\'' +
                    ", sweek='" + sweek + '\'' +
                    ", attendance_number='" + attendance_number + '\'' +
                    ", member_role='" + member_role + '\'' +
                    '}';
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public String getStudentCount() {
            return studentCount;
        }

        public void setStudentCount(String studentCount) {
            this.studentCount = studentCount;
        }

        public String getSweek() {
            return sweek;
        }

        public void setSweek(String sweek) {
            this.sweek = sweek;
        }

        public String getAttendance_number() {
            return attendance_number;
        }

        public void setAttendance_number(String attendance_number) {
            this.attendance_number = attendance_number;
        }

        public String getMember_role() {
            return member_role;
        }

        public void setMember_role(String member_role) {
            this.member_role = member_role;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCoach_id() {
            return coach_id;
        }

        public void setCoach_id(String coach_id) {
            this.coach_id = coach_id;
        }

        public String getClass_id() {
            return class_id;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public String getStime() {
            return stime;
        }

        public void setStime(String stime) {
            this.stime = stime;
        }

        public String getEtime() {
            return etime;
        }

        public void setEtime(String etime) {
            this.etime = etime;
        }

        public String getSdate() {
            return sdate;
        }

        public void setSdate(String sdate) {
            this.sdate = sdate;
        }

        public String getCoach_name() {
            return coach_name;
        }

        public void setCoach_name(String coach_name) {
            this.coach_name = coach_name;
        }
    }
}
