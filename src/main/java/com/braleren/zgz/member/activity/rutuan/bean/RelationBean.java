package com.braleren.zgz.member.activity.rutuan.bean;

import java.util.List;

import com.renvora.plat.dataopt.BaseSerializableData;

/**
 * The reply of train_student_information/getRelation: the relations a guardian can have to the child.
 */
public class RelationBean extends BaseSerializableData {
    private List<String> relation;

    public List<String> getRelation() {
        return relation;
    }

    public void setRelation(List<String> relation) {
        this.relation = relation;
    }
}
