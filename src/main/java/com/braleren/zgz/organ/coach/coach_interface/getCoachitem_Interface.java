/*
 * Fetches one coach's details by coach_id and parses the reply into a single_base_info holding a
 * CoachitemBean. Detail_CoachActivity sets coach_id and dataHandler, then calls RunDataAsync, and
 * its handler reads the message built here.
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
import com.braleren.zgz.organ.coach.bean.CoachitemBean;

//获取教练详情
public class getCoachitem_Interface extends JngsJsonBase {

  public String coach_id;

    public getCoachitem_Interface(){
        interfaceUrl = Const.BASE_URL;
    }

    @Override
    public boolean ParsReturnData() {
        // Replaced on each parse, so a result from an earlier call is not carried into this one.
        dataMessage = new Message();
        boolean parsResult = false;
        if(outJsonObject != null){
            try {
                single_base_info<CoachitemBean> member_info = JSON.parseObject(outJsonObject.toJSONString(),new TypeReference<single_base_info<CoachitemBean>>(){});
                dataMessage.arg1 = 0;
                dataMessage.obj = member_info;
                parsResult = true;
            }

            catch (Exception ex){
                // arg1 1 marks a parse failure, and obj carries the raw recvString instead of a
                // bean; the detail activity shows a generic error toast for this case.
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
            optData.put("method","getCoachitem");
            optData.put("coach_id",coach_id);
        } catch (JSONException e) {
            Log.e(LogTAG,e.getMessage());
        }
    }

}
