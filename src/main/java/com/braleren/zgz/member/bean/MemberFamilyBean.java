/*
 * Plain holder for one family member entry: invitation item id, phone, member type, guardian
 * relationship and head_img, all strings. Unlike most beans here, it does not extend
 * BaseSerializableData.
 */
package com.braleren.zgz.member.bean;

public class MemberFamilyBean {
    private String invitation_item_id;
    private String phone;
    private String member_of_family_type;
    private String guardians_relationship;
    private String head_img;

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

    @Override
    public String toString() {
        // Fields are joined with no comma between them; for example, ids a and b give
        // MemberFamilyBean{invitation_item_id='a'phone='b' followed by the rest.
        return "MemberFamilyBean" +
                "{invitation_item_id='" + invitation_item_id + '\'' +
                "phone='" + phone + '\'' +
                "member_of_family_type='" + member_of_family_type + '\'' +
                "guardians_relationship='" + guardians_relationship + '\'' +
                "head_img='" + head_img + '\'' +
                '}';
    }
}
