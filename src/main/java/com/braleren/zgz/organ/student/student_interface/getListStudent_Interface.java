/*
 * Builds the student-list request and parses its reply. PacketData puts two fixed request names
 * and the public login_name, page and keyword fields into optData, so those fields must be set
 * before it runs. ParsReturnData binds outJsonObject to single_base_info<ListStudentBean> and
 * places it in dataMessage with arg1 0. If parsing throws, it places the raw recvString there with
 * arg1 1 instead.
 */
package com.braleren.zgz.organ.student.student_interface;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.renvora.plat.data.Const;
import com.renvora.plat.dataopt.JngsJsonBase;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.organ.student.bean.ListStudentBean;

public class getListStudent_Interface extends JngsJsonBase {
    public String login_name;
    public int page;
    public String keyword;

    public getListStudent_Interface() {
        this.interfaceUrl = Const.BASE_URL;
    }

    @Override
    public boolean ParsReturnData() {
        // Stays false unless parsing succeeds. With a null outJsonObject, dataMessage is a fresh
        // Message whose arg1 defaults to 0 and whose obj is null.
        boolean before = false;
        dataMessage = new Message();
        if (outJsonObject != null) {
            try {
                // The JSON text is parsed again through an anonymous TypeReference so that the
                // generic ListStudentBean type argument survives erasure.
                single_base_info<ListStudentBean> parent = JSON.parseObject(outJsonObject.toJSONString(), new TypeReference<single_base_info<ListStudentBean>>() {
                });
                dataMessage.arg1 = 0;
                dataMessage.obj = parent;
                before = true;
            } catch (Exception e) {
                // A handler can tell this case apart because obj then holds the unparsed reply
                // string rather than a bean.
                dataMessage.arg1 = 1;
                dataMessage.obj = recvString;
                Log.e(LogTAG, e.getMessage());
            }
        }
        return before;
    }
    //打包网络请求数据
    @Override
    public void PacketData() {

        try {
            optData.put("ctlname", "train_community_student");
            optData.put("method", "listStudent");
            optData.put("login_name", login_name);
            // page goes in as an int, not a string.
            optData.put("page", page);
            optData.put("keyword", keyword);
        } catch (JSONException e) {
            Log.e(LogTAG, e.getMessage());
        }
    }

}
