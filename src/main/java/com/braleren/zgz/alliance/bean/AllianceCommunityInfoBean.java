package com.braleren.zgz.alliance.bean;

import com.braleren.zgz.alliance.allianceinformation.bean.AllianceInfoBean;

/**
 * The alliance's own info as its editor reads it (getAllianceInfo without alliance_number): the
 * public alliance info plus the telephone.
 */
public class AllianceCommunityInfoBean extends AllianceInfoBean {

    private String alliance_tell;

    public String getAlliance_tell() {
        return alliance_tell;
    }

    public void setAlliance_tell(String alliance_tell) {
        this.alliance_tell = alliance_tell;
    }
}
