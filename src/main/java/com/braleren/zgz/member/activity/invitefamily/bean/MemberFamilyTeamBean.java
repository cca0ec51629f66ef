/*
 * Holds one family-member entry of an invitation list as plain string fields. Each field is read
 * and written through a matching getter and setter with no checks or conversion, so a null or
 * empty value passes straight through. ReturnMemberFamilyTeamBean keeps a list of these entries
 * next to a student id.
 */
package com.braleren.zgz.member.activity.invitefamily.bean;

public class MemberFamilyTeamBean {

    /**
     * Every field is a String, so ids, status and sex all arrive as text, and any numeric meaning
     * has to be parsed by whoever reads them.
     */
    private String invitation_item_id;
    private String phone;
    private String guardians_relationship;
    private String head_img;
    private String sex;
    private String invitation_status;
    private String invitation_status_text;
    private String member_of_family_type;

    public String getInvitation_item_id() {
        return invitation_item_id;
    }

    public void setInvitation_item_id(String invitation_item_id) {
        this.invitation_item_id = invitation_item_id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMember_of_family_type() {
        return member_of_family_type;
    }

    public void setMember_of_family_type(String member_of_family_type) {
        this.member_of_family_type = member_of_family_type;
    }

    public String getGuardians_relationship() {
        return guardians_relationship;
    }

    public void setGuardians_relationship(String guardians_relationship) {
        this.guardians_relationship = guardians_relationship;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getInvitation_status() {
        return invitation_status;
    }

    public void setInvitation_status(String invitation_status) {
        this.invitation_status = invitation_status;
    }

    public String getInvitation_status_text() {
        return invitation_status_text;
    }

    public void setInvitation_status_text(String invitation_status_text) {
        this.invitation_status_text = invitation_status_text;
    }


    /**
     * Builds a debug string from six of the eight fields. invitation_status and
     * invitation_status_text are not included, so they must be read through their getters when
     * logging.
     */
    @Override
    public String toString() {
        return "MemberFamilyTeamBean{" +
                "invitation_item_id='" + invitation_item_id + '\'' +
                "phone='" + phone + '\'' +
                "member_of_family_type='" + member_of_family_type + '\'' +
                "guardians_relationship='" + guardians_relationship + '\'' +
                "head_img='" + head_img + '\'' +
                "sex='" + sex + '\'' +
                '}';
    }
}
