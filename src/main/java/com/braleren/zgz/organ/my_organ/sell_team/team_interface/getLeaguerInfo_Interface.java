/*
 * Requests a page of leaguer info for one login name and parses the reply into a single_base_info
 * of LeaguerInfoBean. PacketData writes ctlname distribution_member, method getLeaguerInfo,
 * login_name and page into optData, reading the public fields at that moment, so they must be set
 * first. ParsReturnData fills dataMessage with arg1 0 and the parsed result, or with arg1 1 and
 * recvString if parsing throws.
 */
package com.braleren.zgz.organ.my_organ.sell_team.team_interface;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.renvora.plat.data.Const;
import com.renvora.plat.dataopt.JngsJsonBase;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.organ.my_organ.sell_team.bean.LeaguerInfoBean;

public class getLeaguerInfo_Interface extends JngsJsonBase {

    public int page;//分页
    public String login_name;

    public getLeaguerInfo_Interface() {
        this.interfaceUrl = Const.BASE_URL;
    }

    @Override
    public boolean ParsReturnData() {
        dataMessage = new Message();

        // A null outJsonObject returns false without touching arg1, which keeps its default 0
        // while obj stays null.
        boolean parsFlag = false;
        if (null != outJsonObject) {
            try {
                single_base_info<LeaguerInfoBean> result = JSON.parseObject(outJsonObject.toJSONString(),new TypeReference<single_base_info<LeaguerInfoBean>>(){});
                dataMessage.arg1 = 0;
                dataMessage.obj = result;
                parsFlag = true;
            } catch (Exception exp) {
                dataMessage.arg1 = 1;
                dataMessage.obj = recvString;
                Log.e(LogTAG, exp.getMessage());
            }
        }
        return parsFlag;
    }

    @Override
    public void PacketData() {
        try {
            optData.put("ctlname", "distribution_member");
            optData.put("method", "getLeaguerInfo");
            optData.put("login_name", login_name);
            optData.put("page", page);
        } catch (JSONException exp) {
            Log.e(LogTAG, exp.getMessage());
        }
    }
}
