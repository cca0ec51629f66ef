/*
 * Pairs a phrase text with its id, as a serializable bean with public fields and matching
 * accessors.
 */
package com.braleren.zgz.coach.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

public class ClassroomDynamicLibraryBean extends BaseSerializableData {
    /**
     * Kept as a string, so ids compare with equals, not numerically.
     */
    public String id;
    public String phrase_text;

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

    @Override
    public String toString() {
        return "ClassroomDynamicLibraryBean{" +
                "" +
                ", id='" + id + '\'' +
                ", phrase_text='" + phrase_text + '\'' +
                '}';
    }
}
