/*
 * Wraps one page of evaluation records as a list of CoachEvaluateBean entries plus an int
 * page_count, with plain getters and setters.
 */
package com.braleren.zgz.coach.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

import java.util.ArrayList;

public class ReturnCoachEvaluateBean extends BaseSerializableData {

//    evaluate_list	Array	评教记录
//    id	string	评论id
//    target_sid	string	评论对象学员id
//    target_name	string	评论对象姓名
//    evaluate_content	string	评论内容
//    create_time	string	点评时间

    private ArrayList<CoachEvaluateBean> evaluate_list;
    /**
     * Defaults to 0 until set, and nothing here checks it against the size of evaluate_list.
     */
    private int page_count;

    public ArrayList<CoachEvaluateBean> getEvaluate_list() {
        return evaluate_list;
    }

    public void setEvaluate_list(ArrayList<CoachEvaluateBean> evaluate_list) {
        this.evaluate_list = evaluate_list;
    }

    public int getPage_count() {
        return page_count;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    /**
     * Both values are printed inside quotes, the list through its own toString.
     */
    @Override
    public String toString() {
        return "ReturnCoachRecordBean{" +
                "evaluate_list='" + evaluate_list + '\'' +
                ", page_count='" + page_count + '\'' +
                '}';
    }
}
