/*
 * Sends the getStudentOrder call for a student and page, then turns the reply into a Message whose
 * arg1 and obj report the outcome. Set student_id and page before the request is packed, since
 * PacketData copies them into optData.
 */
package com.braleren.zgz.organ.student.student_message.message_interface;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.renvora.plat.data.Const;
import com.renvora.plat.dataopt.JngsJsonBase;
import com.braleren.zgz.organ.student.student_message.bean.StudentOrderListBean;

/**
 * Loads one page of a student's paid orders; the whole reply is parsed into the bean.
 */
public class getStudentOrder_Interface extends JngsJsonBase {

    public getStudentOrder_Interface() {
        super();
        // Every request goes to the same base URL; ctlname and method pick the server action.
        interfaceUrl = Const.BASE_URL;
    }

    public String student_id;
    public int page;

    @Override
    public void PacketData() {
        try {
            optData.put("ctlname", "train_community_student");
            optData.put("method", "getStudentOrder");
            optData.put("student_id", student_id);
            optData.put("page", page);
        } catch (JSONException e) {
            Log.e(LogTAG, e.getMessage());
        }
    }

    @Override
    public boolean ParsReturnData() {
        // If outJsonObject is null, this fresh Message is left with arg1 0 and obj null, and false
        // is returned.
        dataMessage = new Message();
        if (outJsonObject != null) {
            try {
                // Parsed into StudentOrderListBean directly, with no single_base_info wrapper, so
                // status and msg live on the bean.
                StudentOrderListBean data = JSON.parseObject(outJsonObject.toJSONString(), new TypeReference<StudentOrderListBean>() {});
                dataMessage.arg1 = 0;
                dataMessage.obj = data;
                return true;
            } catch (Exception err_info) {
                dataMessage.arg1 = 1;
                dataMessage.obj = recvString;
                Log.e(LogTAG, err_info.getMessage());
            }
        }
        return false;
    }
}
