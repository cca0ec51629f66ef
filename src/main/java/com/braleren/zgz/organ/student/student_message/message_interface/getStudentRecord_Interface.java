/*
 * Sends the getStudentRecord call for one student and page and reports the parsed reply through
 * dataMessage. PacketData reads the public student_id and page, so both must be set first; page
 * stays 0 if never assigned.
 */
package com.braleren.zgz.organ.student.student_message.message_interface;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.renvora.plat.data.Const;
import com.renvora.plat.dataopt.JngsJsonBase;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.organ.student.student_message.bean.StudentRecordListBeans;

/**
 * Loads one page of a student's attendance records.
 */
public class getStudentRecord_Interface extends JngsJsonBase {

    public getStudentRecord_Interface() {
        super();
        interfaceUrl = Const.BASE_URL;
    }

    public String student_id;
    public int page;

    @Override
    public void PacketData() {
        try {
            optData.put("ctlname", "train_community_student");
            optData.put("method", "getStudentRecord");
            optData.put("student_id", student_id);
            // A failure in any put skips the puts after it and is only logged, so later keys are
            // then missing from optData.
            optData.put("page", page);
        } catch (JSONException e) {
            Log.e(LogTAG, e.getMessage());
        }
    }

    @Override
    public boolean ParsReturnData() {
        dataMessage = new Message();
        if (outJsonObject != null) {
            try {
                // The JSON object is turned back into text and parsed again with a TypeReference,
                // so the generic single_base_info gets StudentRecordListBeans as its data type.
                single_base_info<StudentRecordListBeans> data = JSON.parseObject(outJsonObject.toJSONString(), new TypeReference<single_base_info<StudentRecordListBeans>>() {});
                dataMessage.arg1 = 0;
                dataMessage.obj = data;
                return true;
            } catch (Exception err_info) {
                // A parse error gives arg1 1 with the raw reply string in obj;
                // SellDetailActivity's handler treats any non-zero arg1 the same way, as an error.
                dataMessage.arg1 = 1;
                dataMessage.obj = recvString;
                Log.e(LogTAG, err_info.getMessage());
            }
        }
        return false;
    }
}
