/*
 * Carries a single parent category name as a String, with a getter, a setter and toString on a
 * BaseSerializableData base.
 */
package com.braleren.zgz.alliance.catcreate.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

public class CatCreateBean extends BaseSerializableData {
    /**
     * Null until setParent_cat_name is called.
     */
    private String parent_cat_name;

    @Override
    public String toString() {
        return "CatCreateBean{" +
                "parent_cat_name='" + parent_cat_name + '\'' +
                '}';
    }

    public String getParent_cat_name() {
        return parent_cat_name;
    }

    public void setParent_cat_name(String parent_cat_name) {
        this.parent_cat_name = parent_cat_name;
    }
}
