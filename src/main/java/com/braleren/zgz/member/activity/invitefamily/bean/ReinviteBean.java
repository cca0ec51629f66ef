package com.braleren.zgz.member.activity.invitefamily.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

/**
 * One entry of the memberoffamily_invitation/setInvitationResult reply on a resend: the text of the invitation SMS.
 */
public class ReinviteBean extends BaseSerializableData {
    private String sms_content;

    public String getSms_content() {
        return sms_content;
    }

    public void setSms_content(String sms_content) {
        this.sms_content = sms_content;
    }
}
