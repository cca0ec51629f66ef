/*
 * Serializable holder for one string flag with a getter, a setter and toString.
 */
package com.braleren.zgz.base.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

/***
 * 是否显示赏金猎人活动标识
 */
@SuppressWarnings("serial")
public class bountyActivityShowBean extends BaseSerializableData {

    /**
     * Kept as a String; callers compare its text, since no allowed values are defined here.
     */
    private String bounty_activity;


    public String getBounty_activity() {
        return bounty_activity;
    }

    public void setBounty_activity(String bounty_activity) {
        this.bounty_activity = bounty_activity;
    }

    @Override
    public String toString() {
        // A missing value prints as 'null' inside the quotes.
        return "bountyActivityShowBean{" +
                "bounty_activity='" + bounty_activity + '\'' +
                '}';
    }
}
