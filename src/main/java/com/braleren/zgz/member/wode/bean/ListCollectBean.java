/*
 * Holds one page of collected task entries in the same shape as ListChallengeBean: a page count
 * plus a list of entries. Each entry has a title, image, score, review status, receive id and
 * nested video record. Its nested types are distinct from ListChallengeBean's, so an entry of one
 * cannot be passed where the other is expected. Field names follow the keys in the sample shape in
 * the class comment.
 */
package com.braleren.zgz.member.wode.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

import java.util.List;

public class ListCollectBean extends BaseSerializableData {

    /**
     * page_count : 2
     * challenge_list : [{"task_video":"","task_image":"","task_score":"","examine_status":"","task_title":""}]
     */

    private int page_count;
    /**
     * Stored under the challenge_list name, matching the key in the sample shape above.
     */
    private List<ChallengeListBean> challenge_list;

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
     * Unlike the entry in ListChallengeBean, this one extends BaseSerializableData and types its
     * image as Object.
     */
    public static class ChallengeListBean extends BaseSerializableData {
        /**
         * task_video :
         * task_image :
         * task_score :
         * examine_status :
         * task_title :
         */

        private TaskVideoBean task_video;
        /**
         * Typed as Object, so callers must check or cast the value before treating it as a string
         * or any other type.
         */
        private Object task_image;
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

        public TaskVideoBean getTask_video() {
            return task_video;
        }

        public void setTask_video(TaskVideoBean task_video) {
            this.task_video = task_video;
        }

        public Object getTask_image() {
            return task_image;
        }

        public void setTask_image(Object task_image) {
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
         * Has the same four string fields as the video record in ListChallengeBean, but is a
         * separate type.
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
