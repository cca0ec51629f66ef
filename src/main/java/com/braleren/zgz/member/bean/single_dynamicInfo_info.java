/*
 * Represents one post in a feed: its ids, text, creation time, author avatar and nickname, like
 * and comment counts, flags for the delete button, pin, like state and author role, a list of
 * image entries, an optional video object and a list of student objects. All accessors store or
 * return references unchanged, except getCollect_status, which fills in a default.
 * single_jigou_info carries a page of these.
 */
package com.braleren.zgz.member.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

import java.util.ArrayList;

public class single_dynamicInfo_info extends BaseSerializableData {
    private String dynamic_id;  // 动态id
    private String member_id;   // 会员id

    private String dynamic_detail;  // 动态详情
    private String arrange_detail_id;   //  课程id（外键）
    private String create_time; // 创建时间
    /**
     * Flags like this one, thumbsup_status and is_stick are text codes; comparing with
     * "1".equals(value) avoids a NullPointerException when the field is unset.
     */
    private String isShowDelete; // 是否显示删除按钮  1显示   2不显示
    private String member_img;  // 学生/教练 头像
    private String nickname;    // 学生/教练 昵称
    private String thumbsup_status; // 点赞状态  1：已点赞   2：未点赞
    private String is_stick;//是否置顶 1未置顶 2已置顶
    /**
     * Counts are strings, so bumping one after a like means parsing, adding and writing the text
     * back, for example "12" becoming "13".
     */
    private String thumbsup_num;    // 点赞数
    private String comment_num; // 评论数
    private String authentication;// 1会员 2管理者
    /**
     * The getter hands out this very list, so adding or removing entries through it changes the
     * post's own data; it is null until set.
     */
    private ArrayList<String> dynamic_image;// 图片集合
    private single_video_info video;//视频信息类
    /**
     * Shares references in the same way as dynamic_image: the list passed to setStudent is kept,
     * not copied.
     */
    private ArrayList<single_student_info> student;//学员信息列表
    /**
     * Has no field comment and no value check; the getter below substitutes "1" when it is null.
     */
    private String collect_status;

    public String getDynamic_id() {
        return dynamic_id;
    }

    public void setDynamic_id(String dynamic_id) {
        this.dynamic_id = dynamic_id;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getDynamic_detail() {
        return dynamic_detail;
    }

    public void setDynamic_detail(String dynamic_detail) {
        this.dynamic_detail = dynamic_detail;
    }

    public String getArrange_detail_id() {
        return arrange_detail_id;
    }

    public void setArrange_detail_id(String arrange_detail_id) {
        this.arrange_detail_id = arrange_detail_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getIsShowDelete() {
        return isShowDelete;
    }

    public void setIsShowDelete(String isShowDelete) {
        this.isShowDelete = isShowDelete;
    }

    public String getMember_img() {
        return member_img;
    }

    public void setMember_img(String member_img) {
        this.member_img = member_img;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getThumbsup_status() {
        return thumbsup_status;
    }

    public void setThumbsup_status(String thumbsup_status) {
        this.thumbsup_status = thumbsup_status;
    }

    public String getIs_stick() {
        return is_stick;
    }

    public void setIs_stick(String is_stick) {
        this.is_stick = is_stick;
    }

    public String getThumbsup_num() {
        return thumbsup_num;
    }

    public void setThumbsup_num(String thumbsup_num) {
        this.thumbsup_num = thumbsup_num;
    }

    public String getComment_num() {
        return comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public String getAuthentication() {
        return authentication;
    }

    public void setAuthentication(String authentication) {
        this.authentication = authentication;
    }

    public single_video_info getVideo() {
        return video;
    }

    public void setVideo(single_video_info video) {
        this.video = video;
    }

    public ArrayList<single_student_info> getStudent() {
        return student;
    }

    public void setStudent(ArrayList<single_student_info> student) {
        this.student = student;
    }

    public ArrayList<String> getDynamic_image() {
        return dynamic_image;
    }

    public void setDynamic_image(ArrayList<String> dynamic_image) {
        this.dynamic_image = dynamic_image;
    }

    public String getCollect_status() {
        // Lazy default: a null status is replaced by "1" and written into the field, so later
        // reads and toString also show "1"; setting null again brings the default back on the next
        // read.
        if(collect_status == null){
            collect_status = "1";
        }
        return collect_status;
    }

    public void setCollect_status(String collect_status) {
        this.collect_status = collect_status;
    }

    @Override
    public String toString() {
        // collect_status and is_stick are printed unquoted and after the other fields, and
        // collect_status shows null here if the getter has not yet filled in its default.
        return "single_dynamicInfo_info{" +
                "dynamic_id='" + dynamic_id + '\'' +
                ", member_id='" + member_id + '\'' +
                ", dynamic_detail='" + dynamic_detail + '\'' +
                ", arrange_detail_id='" + arrange_detail_id + '\'' +
                ", create_time='" + create_time + '\'' +
                ", isShowDelete='" + isShowDelete + '\'' +
                ", member_img='" + member_img + '\'' +
                ", nickname='" + nickname + '\'' +
                ", thumbsup_status='" + thumbsup_status + '\'' +
                ", thumbsup_num='" + thumbsup_num + '\'' +
                ", comment_num='" + comment_num + '\'' +
                ", authentication='" + authentication + '\'' +
                ", dynamic_image=" + dynamic_image +
                ", video=" + video +
                ", student=" + student +
                ", collect_status=" + collect_status +
                ", is_stick=" + is_stick +
                '}';
    }
}
