/*
 * Builds the request for the coach list and turns the reply into a single_base_info holding a
 * CoachListsBean. A caller sets login_name, keyword and page, then runs the request. PacketData
 * copies those fields into optData under controller train_community_coach and method listCoach.
 * ParsReturnData then fills dataMessage with either the parsed object or the raw reply for the
 * handler to read.
 */
package com.braleren.zgz.organ.coach.coach_interface;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.renvora.plat.data.Const;
import com.renvora.plat.dataopt.JngsJsonBase;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.organ.coach.bean.CoachListsBean;

//获取教练列表
public class getCoachList_Interface extends JngsJsonBase {

    public String login_name;

    public String keyword;

    public int page;

    public getCoachList_Interface(){
        interfaceUrl = Const.BASE_URL;
    }

    @Override
    public boolean ParsReturnData() {
        // A fresh Message is built on every call. When outJsonObject is null it keeps arg1 at its
        // default 0 and obj null, and false is returned.
        dataMessage = new Message();
        boolean parsResult = false;
        if(outJsonObject != null){
            try {
                single_base_info<CoachListsBean> member_info = JSON.parseObject(outJsonObject.toJSONString(),new TypeReference<single_base_info<CoachListsBean>>(){});
                dataMessage.arg1 = 0;
                dataMessage.obj = member_info;
                parsResult = true;
            }

            catch (Exception ex){
                dataMessage.arg1 = 1;
                dataMessage.obj = recvString;
                Log.e(LogTAG,ex.getMessage());
            }
        }
        return parsResult;
    }

    @Override
    public void PacketData() {
        try {
            optData.put("ctlname","train_community_coach");
            optData.put("method","listCoach");
            optData.put("login_name",login_name);
            optData.put("keyword",keyword);
            optData.put("page",page);
        } catch (JSONException e) {
            Log.e(LogTAG,e.getMessage());
        }
    }

}
