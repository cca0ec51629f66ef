package com.braleren.zgz.alliance.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

/**
 * One community category of the alliance and how many of its communities are in it.
 */
public class AllianceCommunityTypeBean extends BaseSerializableData {

    private String cat_id;
    private String cat_name;
    private String count;

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
