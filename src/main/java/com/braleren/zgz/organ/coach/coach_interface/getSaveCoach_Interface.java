/*
 * Sends one saveCoach request to controller train_community_coach and parses the reply into a
 * single_base_info whose data is a plain String. The request carries a coach's name, sex, mobile,
 * entry time, base wage and hour cost, along with login_name and coach_id. Every field is a String
 * and is copied into optData as it stands, so any formatting of the date or the wage amounts is up
 * to the caller.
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

//保存，修改，新增教练
public class getSaveCoach_Interface extends JngsJsonBase {

    public String login_name;

    public String coach_name;

    public String sex;

    public String mobile;

    public String coach_id;

    public String entry_time;

    public String base_wage;

    public String hour_cost;

    public getSaveCoach_Interface() {

        interfaceUrl = Const.BASE_URL;
    }

    @Override
    public boolean ParsReturnData() {
        dataMessage = new Message();
        boolean parsResult = false;
        if(outJsonObject != null){
            try {
                // The reply data is read as a String rather than a bean, so the handler gets the
                // status, the message and that string.
                single_base_info<String> member_info = JSON.parseObject(outJsonObject.toJSONString(),
                        new TypeReference<single_base_info<String>>(){});
                dataMessage.arg1 = 0;
                dataMessage.obj = member_info;
                parsResult = true;
            }

            catch (Exception ex){
                // On a parse failure arg1 becomes 1 and obj holds the raw reply text.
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
            optData.put("method","saveCoach");
            optData.put("login_name",login_name);
            optData.put("coach_name",coach_name);
            optData.put("sex",sex);
            optData.put("mobile",mobile);
            optData.put("coach_id",coach_id);
            optData.put("entry_time",entry_time);
            optData.put("base_wage",base_wage);
            optData.put("hour_cost",hour_cost);
        } catch (JSONException e) {
            Log.e(LogTAG,e.getMessage());
        }
    }

}
