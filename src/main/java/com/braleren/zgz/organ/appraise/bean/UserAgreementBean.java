/*
 * Carries the agreement_id from the user-agreement reply, filled by fastjson through its setter;
 * it is null when the reply lacks that key.
 */
package com.braleren.zgz.organ.appraise.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

public class UserAgreementBean extends BaseSerializableData {

    private String agreement_id;

    @Override
    public String toString() {
        return "UserAgreementBean{" +
                "agreement_id='" + agreement_id + '\'' +
                '}';
    }

    public String getAgreement_id() {
        return agreement_id;
    }

    public void setAgreement_id(String agreement_id) {
        this.agreement_id = agreement_id;
    }
}
