/*
 * Holds one student's attendance entry: head image, name and attendance status, all as strings
 * with plain getters and setters.
 */
package com.braleren.zgz.coach.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

public class AttendanceRecordBean extends BaseSerializableData {

    private String student_headimage;
    private String student_name;
    /**
     * Kept as the raw string; nothing in this class maps it to fixed values.
     */
    private String attendance_status;


    public String getStudent_headimage() {
        return student_headimage;
    }

    public void setStudent_headimage(String student_headimage) {
        this.student_headimage = student_headimage;
    }

    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public String getAttendance_status() {
        return attendance_status;
    }

    public void setAttendance_status(String attendance_status) {
        this.attendance_status = attendance_status;
    }

    @Override
    public String toString() {
        // Renders all three fields, and any field that is null prints as "null".
        return "AttendanceRecordBean{" +
                ", student_headimage='" + student_headimage + '\'' +
                ", student_name='" + student_name + '\'' +
                ", attendance_status='" + attendance_status + '\'' +
                '}';
    }
}
