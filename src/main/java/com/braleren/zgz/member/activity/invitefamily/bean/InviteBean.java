package com.braleren.zgz.member.activity.invitefamily.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

/**
 * The reply of memberoffamily_invitation/setSendInvitation: the text of the invitation SMS.
 */
public class InviteBean extends BaseSerializableData {
    private String sms_content;

    public String getSms_content() {
        return sms_content;
    }

    public void setSms_content(String sms_content) {
        this.sms_content = sms_content;
    }
}
