/*
 * Plain holder for one selectable child, with every field a string: student id, name, head image,
 * invitation item id and content, and guardian relationship. It does not extend
 * BaseSerializableData, and ReturnSelectChildBean holds these entries in its list.
 */
package com.braleren.zgz.member.bean;

public class SelectChildBean {
    private String student_id;      // 学员ID
    private String student_name;
    /**
     * invitation_item_id and guardians_relationship use the same names as the fields of
     * MemberFamilyBean.
     */
    private String invitation_item_id;
    private String guardians_relationship;
    private String student_headimage;
    private String invitation_content;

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

    public String getStudent_headimage() {
        return student_headimage;
    }

    public void setStudent_headimage(String student_headimage) {
        this.student_headimage = student_headimage;
    }

    public String getInvitation_content() {
        return invitation_content;
    }

    public void setInvitation_content(String invitation_content) {
        this.invitation_content = invitation_content;
    }

    public String getInvitation_item_id() {
        return invitation_item_id;
    }

    public void setInvitation_item_id(String invitation_item_id) {
        this.invitation_item_id = invitation_item_id;
    }

    public String getGuardians_relationship() {
        return guardians_relationship;
    }

    public void setGuardians_relationship(String guardians_relationship) {
        this.guardians_relationship = guardians_relationship;
    }

    @Override
    public String toString() {
        // Fields are concatenated without separators, in the order id, name, invitation item id,
        // relationship and head image, with invitation content last.
        return "SelectChildBean" +
                "{student_id='" + student_id + '\'' +
                "student_name='" + student_name + '\'' +
                "invitation_item_id='" + invitation_item_id + '\'' +
                "guardians_relationship='" + guardians_relationship + '\'' +
                "student_headimage='" + student_headimage + '\'' +
                "student_headimage='" + invitation_content + '\'' +
                '}';
    }
}
