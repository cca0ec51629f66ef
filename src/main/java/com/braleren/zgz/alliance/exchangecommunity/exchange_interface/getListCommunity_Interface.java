/*
 * Asks the server for one page of communities and turns the reply into a message for the caller.
 * PacketData writes the controller name, the method name getCommunityList and the login_name, page
 * and keyword fields into optData, so those fields must be set before it runs. ParsReturnData then
 * reads outJsonObject as single_base_info<ListCommunityBean> and stores it in dataMessage.
 */
package com.braleren.zgz.alliance.exchangecommunity.exchange_interface;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.renvora.plat.data.Const;
import com.renvora.plat.dataopt.JngsJsonBase;
import com.braleren.zgz.alliance.exchangecommunity.bean.ListCommunityBean;
import com.braleren.zgz.base.bean.single_base_info;

/**
 * 获取合作的社团
 */

public class getListCommunity_Interface extends JngsJsonBase {
    public String login_name;
    public int page;
    public String keyword;

    public getListCommunity_Interface() {
        super();
        interfaceUrl = Const.BASE_URL;
    }

    /**
     * Returns true only when outJsonObject is present and parses. On success arg1 is 0 and obj is
     * the parsed object; on a parse failure arg1 is 1 and obj is the raw recvString. When
     * outJsonObject is null it returns false and leaves a new, empty Message.
     */
    @Override
    public boolean ParsReturnData() {
        dataMessage = new Message();
        boolean parsresult = false;
        if (outJsonObject != null) {
            try {
                single_base_info<ListCommunityBean> info = JSON.parseObject(outJsonObject.toJSONString(),
                        new TypeReference<single_base_info<ListCommunityBean>>() {
                        });
                parsresult = true;
                dataMessage.arg1 = 0;
                dataMessage.obj = info;
                parsresult = true;
            } catch (Exception e) {
                dataMessage.arg1 = 1;
                dataMessage.obj = recvString;
                Log.e(LogTAG, e.getMessage());
            }
        }
        return parsresult;
    }

    @Override
    public void PacketData() {
        try {
            optData.put("ctlname", "alliance_community_community");
            optData.put("method", "getCommunityList");
            optData.put("login_name", login_name);
            optData.put("page", page);
            optData.put("keyword", keyword);
        } catch (JSONException e) {
            Log.e(LogTAG, e.getMessage());
        }
    }
}
