/*
 * Holds one phrase record as two public string fields, id and phrase_text, reachable directly or
 * through the getter and setter pairs; the class extends BaseSerializableData from the platform
 * library.
 */
package com.braleren.zgz.coach.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

public class CoachSendPhraseBean extends BaseSerializableData {

//    id              常用语id
//    phrase_text     常用语内容

    public String  id;
    public String  phrase_text;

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

    /**
     * Builds a debug string from both fields; a null field prints as the text null.
     */
    @Override
    public String toString() {
        return "CoachSendPhraseBean{" +
                ", id='" + id + '\'' +
                ", phrase_text='" + phrase_text + '\'' +
                '}';
    }
}
