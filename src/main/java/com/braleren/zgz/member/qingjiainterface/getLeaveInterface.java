/*
 * Builds a leave query for the current student and parses the reply into a LeaveBean wrapper. The
 * public login_name must be set before PacketData runs, since that is when it is copied into
 * optData along with the shared student_id. ParsReturnData then reads outJsonObject and leaves the
 * result in dataMessage: arg1 0 with the parsed object on success, or arg1 1 with the raw reply
 * text when parsing throws.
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

public class getLeaveInterface extends JngsJsonBase {
    public String login_name;

    public getLeaveInterface() {
        interfaceUrl = Const.BASE_URL;
    }

    @Override
    public void PacketData() {
        try {
            optData.put("ctlname", "train_leave");
            optData.put("method", "getLeave");
            optData.put("login_name", login_name);
            // The shared value is cast to String. Only JSONException is caught here, so a value of
            // another type makes the cast throw out of PacketData.
            optData.put("student_id", (String) GlobalData.getSharedData("student_id"));

        } catch (JSONException e) {
            Log.e(LogTAG, e.getMessage());
        }
    }

    @Override
    public boolean ParsReturnData() {
        boolean bSuccess = false;
        dataMessage = new Message();
        // With no reply object nothing is parsed: the method returns false, and dataMessage stays
        // a fresh Message whose arg1 defaults to 0 and obj to null.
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
