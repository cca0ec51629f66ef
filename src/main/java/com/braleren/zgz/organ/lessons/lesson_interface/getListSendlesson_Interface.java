/*
 * Requests one page of the list from the train_community_sendlesson controller and decodes the
 * reply into ListSendlessonBean inside a single_base_info wrapper. Callers set login_name and page
 * before PacketData copies them into optData. ParsReturnData then fills dataMessage: arg1 0 and
 * the wrapper on success, or arg1 1 and the raw reply text on failure.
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
import com.braleren.zgz.organ.lessons.bean.ListSendlessonBean;

public class getListSendlesson_Interface extends JngsJsonBase {
    public getListSendlesson_Interface() {
        this.interfaceUrl = Const.BASE_URL;
    }
    public String login_name;
    public int page;

    @Override
    public boolean ParsReturnData() {
        dataMessage = new Message();
        boolean isSucc = false;
        // With no parsed reply, the new Message keeps arg1 at its default 0 and obj null, yet
        // false is returned. Judge the outcome by the return value, not by arg1 alone.
        if (this.outJsonObject != null) {
            try {

                // The anonymous TypeReference keeps the generic argument, so fastjson builds a
                // ListSendlessonBean inside the wrapper instead of a plain map.
                single_base_info<ListSendlessonBean> data = JSON.parseObject(this.outJsonObject.toJSONString(),
                        new TypeReference<single_base_info<ListSendlessonBean>>() {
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
            this.optData.put("method", "listSendlesson");
            this.optData.put("login_name", login_name);
            this.optData.put("page", page);
        } catch (JSONException e) {
            Log.e(LogTAG, e.getMessage());
        }
    }
}
