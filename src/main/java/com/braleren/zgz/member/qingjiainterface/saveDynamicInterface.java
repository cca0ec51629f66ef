/*
 * Sends the same train_leave getLeave request as getLeaveInterface, with login_name and the shared
 * student_id, and parses the reply the same way into a LeaveBean wrapper. login_name must be set
 * before PacketData runs. After the reply arrives, ParsReturnData puts the parsed object in
 * dataMessage with arg1 0, or the raw reply text with arg1 1 if parsing throws.
 */
package com.braleren.zgz.member.qingjiainterface;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.renvora.plat.data.Const;
import com.renvora.plat.data.GlobalData;
import com.renvora.plat.dataopt.JngsJsonBase;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.member.bean.LeaveBean;

public class saveDynamicInterface extends JngsJsonBase {
    public String login_name;
    public saveDynamicInterface() {
        interfaceUrl = Const.BASE_URL;
    }

    @Override
    public void PacketData() {
        try {
            optData.put("ctlname", "train_leave");
            optData.put("method", "getLeave");
            optData.put("login_name", login_name);
            // The cast expects the shared student_id to be stored as a String, and only
            // JSONException is caught around these puts.
            optData.put("student_id", (String) GlobalData.getSharedData("student_id"));

        } catch (JSONException e) {
            Log.e(LogTAG, e.getMessage());
        }
    }

    @Override
    public boolean ParsReturnData() {
        boolean bSuccess = false;
        dataMessage = new Message();
        // Without a reply object the method returns false, and dataMessage stays empty with arg1
        // at its default of 0.
        if (this.outJsonObject != null) {
            try {
                single_base_info<LeaveBean> leaveInfo = JSON.parseObject(outJsonObject.toJSONString(), new TypeReference<single_base_info<LeaveBean>>() {
                });
                dataMessage.arg1 = 0;
                dataMessage.obj = leaveInfo;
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
