/*
 * Fetches the user agreement, which needs no parameters, and parses the reply into a
 * single_base_info wrapping a UserAgreementBean. It uses the same ctlname as the article request
 * and differs only in method. Because both requests post to the same base URL, those two values
 * are what tell the calls apart.
 */
package com.braleren.zgz.organ.appraise.appraise_interface;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.renvora.plat.data.Const;
import com.renvora.plat.dataopt.JngsJsonBase;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.organ.appraise.bean.UserAgreementBean;

/**
 * 用户协议
 */
public class getUserAgreement_Interface extends JngsJsonBase {

    public getUserAgreement_Interface() {
        interfaceUrl = Const.BASE_URL;
    }

    @Override
    public boolean ParsReturnData() {

        dataMessage = new Message();
        boolean bNeedUpdate = false;

        if (outJsonObject != null) {
            try {
                single_base_info info = JSON.parseObject(outJsonObject.toJSONString(), new TypeReference<single_base_info<UserAgreementBean>>() {
                });
                bNeedUpdate = true;
                dataMessage.arg1 = 0;
                dataMessage.obj = info;


            } catch (Exception ex) {
                dataMessage.arg1 = 1;
                dataMessage.obj = recvString;
                Log.e(LogTAG, ex.getMessage());
            }
        }
        return bNeedUpdate;
    }

    @Override
    public void PacketData() {
        try {
            optData.put("ctlname", "train_content_article");
            optData.put("method", "getUserAgreement");
        } catch (JSONException e) {
            Log.e(LogTAG, e.getMessage());
        }
    }
}
