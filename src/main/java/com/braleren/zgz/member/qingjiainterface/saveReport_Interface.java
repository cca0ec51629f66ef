/*
 * Saves one feedback entry. PacketData copies the six public fields into optData for the
 * userextend_interact_feedback saveFeedback call, so they must be set before it runs.
 * ParsReturnData then reads the reply into dataMessage.
 */
package com.braleren.zgz.member.qingjiainterface;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.renvora.plat.data.Const;
import com.renvora.plat.dataopt.JngsJsonBase;
import com.braleren.zgz.base.bean.single_base_info;

public class saveReport_Interface extends JngsJsonBase {
    public String login_name;
    public String report_source;
    public String obj_id;
    public String id;
    public String type;
    public String content;


    public saveReport_Interface() {
        interfaceUrl = Const.BASE_URL;
    }

    @Override
    public void PacketData() {
        try {
            // Unlike the leave requests, no shared student_id is added here; the request carries
            // only the fields set on this object.
            optData.put("ctlname", "userextend_interact_feedback");
            optData.put("method", "saveFeedback");
            optData.put("login_name", login_name);
            optData.put("report_source", report_source);
            optData.put("obj_id", obj_id);
            optData.put("id", id);
            optData.put("type", type);
            optData.put("content", content);

        } catch (JSONException e) {
            Log.e(LogTAG, e.getMessage());
        }
    }

    @Override
    public boolean ParsReturnData() {
        boolean bSuccess = false;
        dataMessage = new Message();
        if (this.outJsonObject != null) {
            try {
                // The raw single_base_info type is used, so no payload type is bound and callers
                // get the wrapper with its generic content untyped.
                single_base_info reportInfo = JSON.parseObject(outJsonObject.toJSONString(), new TypeReference<single_base_info>() {
                });
                dataMessage.arg1 = 0;
                dataMessage.obj = reportInfo;
                bSuccess = true;
            } catch (Exception e) {
                // When parsing throws, arg1 1 marks failure and obj holds the raw reply text. A
                // null reply returns false with arg1 left at 0.
                dataMessage.arg1 = 1;
                dataMessage.obj = this.recvString;
                Log.e(LogTAG, e.getMessage());
            }
        }
        return bSuccess;
    }
}
