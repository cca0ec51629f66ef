/*
 * Holds one page of challenge tasks: a page count and a list of task entries. Each entry carries a
 * title, image, score, review status, receive id and a nested video record. Field names follow the
 * keys in the sample shape in the class comment. The entry types are static nested classes, so
 * they can be built without an outer instance; mrwzp_Adapter lists the entry type.
 */
package com.braleren.zgz.member.wode.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

import java.util.List;

public class ListChallengeBean extends BaseSerializableData {

    /**
     * page_count : 2
     * challenge_list : [{"task_video":"","task_image":"","task_score":"","examine_status":"","task_title":""}]
     */

    private int page_count;
    /**
     * Null until set, so callers reading it must handle a missing list.
     */
    private List<ChallengeListBean> challenge_list;

    /**
     * The total number of pages as received, as in the sample where it is 2; it is not derived
     * from the list size.
     */
    public int getPage_count() {
        return page_count;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    public List<ChallengeListBean> getChallenge_list() {
        return challenge_list;
    }

    public void setChallenge_list(List<ChallengeListBean> challenge_list) {
        this.challenge_list = challenge_list;
    }

    /**
     * One task entry; unlike its counterpart in ListCollectBean it does not extend
     * BaseSerializableData, and its image is a String.
     */
    public static class ChallengeListBean {
        /**
         * task_video :
         * task_image :
         * task_score :
         * examine_status :
         * task_title :
         */

        private TaskVideoBean task_video;
        private String task_image;
        private String task_score;
        private String examine_status;
        private String task_title;
        /**
         * Not listed in the sample shape above, but read and written like the other entry fields.
         */
        private String receive_id;

        public String getReceive_id() {
            return receive_id;
        }

        public void setReceive_id(String receive_id) {
            this.receive_id = receive_id;
        }

        /**
         * Holds a nested video record, not a plain string, unlike the other entry fields.
         */
        public TaskVideoBean getTask_video() {
            return task_video;
        }

        public void setTask_video(TaskVideoBean task_video) {
            this.task_video = task_video;
        }

        public String getTask_image() {
            return task_image;
        }

        public void setTask_image(String task_image) {
            this.task_image = task_image;
        }

        public String getTask_score() {
            return task_score;
        }

        public void setTask_score(String task_score) {
            this.task_score = task_score;
        }

        public String getExamine_status() {
            return examine_status;
        }

        public void setExamine_status(String examine_status) {
            this.examine_status = examine_status;
        }

        public String getTask_title() {
            return task_title;
        }

        public void setTask_title(String task_title) {
            this.task_title = task_title;
        }

        /**
         * Video details for one task: a video URL and name, plus an upload URL and an upload name
         * kept as separate strings.
         */
        public static class TaskVideoBean {
            /**
             * video_url :
             * video_name:
             * up_url:
             * video_up_name:
             */

            private String video_url;
            private String video_name;
            private String up_url;
            private String video_up_name;

            public String getVideo_url() {
                return video_url;
            }

            public void setVideo_url(String video_url) {
                this.video_url = video_url;
            }

            public String getVideo_name() {
                return video_name;
            }

            public void setVideo_name(String video_name) {
                this.video_name = video_name;
            }

            public String getUp_url() {
                return up_url;
            }

            public void setUp_url(String up_url) {
                this.up_url = up_url;
            }

            public String getVideo_up_name() {
                return video_up_name;
            }

            public void setVideo_up_name(String video_up_name) {
                this.video_up_name = video_up_name;
            }
        }
    }
}
