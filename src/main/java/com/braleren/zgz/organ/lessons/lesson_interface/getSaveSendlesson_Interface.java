/*
 * Sends one saveSendlesson request carrying send_id, student_id and send_status, and decodes the
 * reply into a single_base_info whose data part is a String. The three fields must be set before
 * PacketData copies them into optData. ParsReturnData reports success with arg1 0 and the wrapper
 * in obj, or a parse failure with arg1 1 and the raw reply text.
 */
package com.braleren.zgz.organ.lessons.lesson_interface;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.renvora.plat.data.Const;
import com.renvora.plat.dataopt.JngsJsonBase;
import com.braleren.zgz.base.bean.single_base_info;

public class getSaveSendlesson_Interface extends JngsJsonBase {
    public getSaveSendlesson_Interface() {
        this.interfaceUrl = Const.BASE_URL;
    }

    /**
     * All three are sent as plain strings exactly as set, and any field left unset goes out as
     * null.
     */
    public String send_id,student_id,send_status;

    @Override
    public boolean ParsReturnData() {
        dataMessage = new Message();
        boolean isSucc = false;
        // A missing reply leaves arg1 at 0 and obj null while the method returns false. Callers
        // must check the return value or obj, not arg1 alone.
        if (this.outJsonObject != null) {
            try {

                single_base_info<String> data = JSON.parseObject(this.outJsonObject.toJSONString(),
                        new TypeReference<single_base_info<String>>() {
                        });
                isSucc = true;
                dataMessage.arg1 = 0;
                dataMessage.obj = data;

            } catch (Exception e) {
                dataMessage.arg1 = 1;
                dataMessage.obj = this.recvString;
                Log.e(LogTAG, e.getMessage());
            }
        }
        return isSucc;
    }

    @Override
    public void PacketData() {

        try {

            this.optData.put("ctlname", "train_community_sendlesson");
            this.optData.put("method", "saveSendlesson");

            this.optData.put("send_id", send_id);
            this.optData.put("student_id", student_id);
            this.optData.put("send_status", send_status);
        } catch (JSONException e) {
            Log.e(LogTAG, e.getMessage());
        }
    }
}
