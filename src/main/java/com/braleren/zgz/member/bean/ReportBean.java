package com.braleren.zgz.member.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

/**
 * One report reason offered by the server: its id and text.
 */
public class ReportBean extends BaseSerializableData {
    private String id;
    private String phrase_text;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhrase_text() {
        return phrase_text;
    }

    public void setPhrase_text(String phrase_text) {
        this.phrase_text = phrase_text;
    }
}
