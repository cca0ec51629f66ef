/*
 * Holds one page of the collect reply as a list of InfoBean rows, each with an id, a title, a
 * number, an image and a nested video object; values are kept as received with no checks.
 */
package com.braleren.zgz.member.wode.bean;

import com.braleren.zgz.member.bean.single_video_info;
import com.renvora.plat.dataopt.BaseSerializableData;

import java.util.List;

/**
 * One page of the collect list (userextend_interact_collect/listCollect).
 */
public class ShouCangBean extends BaseSerializableData {

    /**
     * Stays null unless set, so check it before iterating.
     */
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    /**
     * One collected work or task: obj_id is its receive_id or rule_id.
     */
    public static class InfoBean extends BaseSerializableData {
        /**
         * Which id this holds, receive_id or rule_id, depends on the kind of item; the bean itself
         * has no field recording the kind.
         */
        private String obj_id;
        private String title;
        /**
         * Kept as text; nothing here parses it.
         */
        private String number;
        private String image;
        /**
         * A nested object of its own type, null unless set.
         */
        private single_video_info video;

        public String getObj_id() {
            return obj_id;
        }

        public void setObj_id(String obj_id) {
            this.obj_id = obj_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public single_video_info getVideo() {
            return video;
        }

        public void setVideo(single_video_info video) {
            this.video = video;
        }
    }
}
