/*
 * Describes one video by four String fields: video_url, video_name, up_url and video_up_name. The
 * task beans nest it as task_video and rule_video, so its toString is what those beans print for
 * their video fields.
 */
package com.braleren.zgz.member.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

public class single_video_info extends BaseSerializableData {
    private String video_url;
    private String video_name;
    private String up_url;//缩图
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

    /**
     * Quotes every field, so a video with only video_url set to v prints as
     * single_video_info{video_url='v', video_name='null', up_url='null', video_up_name='null'}.
     */
    @Override
    public String toString() {
        return "single_video_info{" +
                "video_url='" + video_url + '\'' +
                ", video_name='" + video_name + '\'' +
                ", up_url='" + up_url + '\'' +
                ", video_up_name='" + video_up_name + '\'' +
                '}';
    }
}
