/*
 * Requests the student list for one coach and parses it into a single_base_info holding a
 * MyStudentListBean. Callers set login_name, coach_id and all_count before running it, and
 * PacketData sends them under controller train_community_coach, method myStudent. ParsReturnData
 * reports arg1 0 with the parsed object, or arg1 1 with the raw reply.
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
import com.braleren.zgz.organ.coach.bean.MyStudentListBean;

//获取教练的学员列表
public class myStudentList_Interface extends JngsJsonBase {

    public String login_name;

    public String coach_id;

    /**
     * Sent as a number in the request; if it is left unset it goes out as 0.
     */
    public int all_count;

    public int page;

    public myStudentList_Interface(){
        interfaceUrl = Const.BASE_URL;
    }

    @Override
    public boolean ParsReturnData() {
        dataMessage = new Message();
        boolean parsResult = false;
        // With no parsed JSON nothing is set on the message and false is returned, leaving arg1 at
        // 0 and obj null.
        if(outJsonObject != null){
            try {
                single_base_info<MyStudentListBean> member_info = JSON.parseObject(outJsonObject.toJSONString(),new TypeReference<single_base_info<MyStudentListBean>>(){});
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
            optData.put("method","myStudent");
            optData.put("login_name",login_name);
            optData.put("all_count",all_count);
            optData.put("coach_id",coach_id);
        } catch (JSONException e) {
            Log.e(LogTAG,e.getMessage());
        }
    }

}
