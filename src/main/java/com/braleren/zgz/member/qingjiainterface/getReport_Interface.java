/*
 * Requests the feedback list, filtered by the public flag, and parses the reply into a ReportBean
 * wrapper. flag must be set before PacketData copies it into optData, and no user or student id is
 * sent. ParsReturnData fills dataMessage: arg1 0 with the parsed object on success, or arg1 1 with
 * the raw reply text when parsing throws.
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
import com.braleren.zgz.member.bean.ReportBean;

public class getReport_Interface extends JngsJsonBase {
    public String flag;

    public getReport_Interface() {
        interfaceUrl = Const.BASE_URL;
    }

    @Override
    public void PacketData() {
        try {
            optData.put("ctlname", "userextend_interact_feedback");
            optData.put("method", "listFeedback");
            optData.put("flag", flag);

        } catch (JSONException e) {
            Log.e(LogTAG, e.getMessage());
        }
    }

    @Override
    public boolean ParsReturnData() {
        boolean bSuccess = false;
        dataMessage = new Message();
        // A null reply object skips parsing and returns false, leaving an empty Message with arg1
        // at its default of 0.
        if (this.outJsonObject != null) {
            try {
                // The reply is turned back into a string and parsed again so the TypeReference can
                // bind the generic ReportBean type.
                single_base_info<ReportBean> reportInfo = JSON.parseObject(outJsonObject.toJSONString(), new TypeReference<single_base_info<ReportBean>>() {
                });
                dataMessage.arg1 = 0;
                dataMessage.obj = reportInfo;
                bSuccess = true;
            } catch (Exception e) {
                dataMessage.arg1 = 1;
                dataMessage.obj = this.recvString;
                Log.e(LogTAG, e.getMessage());
            }
        }
        return bSuccess;
    }
}
