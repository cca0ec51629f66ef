/*
 * Builds and parses a request naming controller train_student_information and method getRelation,
 * sent to Const.BASE_URL. PacketData puts those two keys into optData, and ParsReturnData turns
 * the reply in outJsonObject into a single_base_info<RelationBean> and reports it through
 * dataMessage.
 */
package com.braleren.zgz.member.activity.rutuan.rutuaninterface;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.renvora.plat.data.Const;
import com.renvora.plat.dataopt.JngsJsonBase;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.member.activity.rutuan.bean.RelationBean;

public class getRelation_Interface extends JngsJsonBase {
    public getRelation_Interface(){
        this.interfaceUrl = Const.BASE_URL;
    }

    @Override
    public boolean ParsReturnData() {
        boolean parserResult = false;
        dataMessage = new Message();
        // With no reply object the method returns false and leaves a fresh Message with arg1 0 and
        // obj null, so only the return value separates this case from success.
        if (outJsonObject != null){
            try {
                single_base_info<RelationBean> relationnBeanList = JSON.parseObject(outJsonObject.toJSONString(),
                        new TypeReference<single_base_info<RelationBean>>(){});
                parserResult = true;
                dataMessage.arg1 = 0;
                dataMessage.obj = relationnBeanList;
            }catch (Exception e){
                // On a parse failure arg1 is 1 and obj carries the raw reply text instead of a
                // parsed object.
                dataMessage.arg1 = 1;
                dataMessage.obj = this.recvString;
                Log.e(LogTAG, e.getMessage());
            }
        }
        return parserResult;
    }

    @Override
    public void PacketData() {
        try {
            optData.put("ctlname", "train_student_information");
            optData.put("method", "getRelation");
        } catch (JSONException e) {
            Log.e(LogTAG, e.getMessage());
        }
    }
}
