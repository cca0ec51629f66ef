/*
 * Fetches the business card of the organization tied to a login name and turns the server's JSON
 * reply into an Android Message. PacketData puts the controller, method and login_name into
 * optData. ParsReturnData then reads outJsonObject and stores the parsed
 * single_base_info<BusinessCardBean> in dataMessage.
 */
package com.braleren.zgz.organ.my_organ.organ_card.organ_interface;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.renvora.plat.data.Const;
import com.renvora.plat.dataopt.JngsJsonBase;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.organ.my_organ.organ_card.bean.BusinessCardBean;

public class getBusinessCard_Interface extends JngsJsonBase {
    /**
     * Must be set before the request is packed, since PacketData copies it into optData as is.
     */
    public String login_name;
    public getBusinessCard_Interface() {
        this.interfaceUrl = Const.BASE_URL;
    }

    @Override
    public boolean ParsReturnData() {
        boolean rfunc = false;
        dataMessage = new Message();
        // The do-while(false) lets either failure break out to the single return; with no JSON
        // object rfunc stays false and dataMessage keeps arg1 at 0 with a null obj.
        do {
            JSONObject outJsonObject = this.outJsonObject;
            if (outJsonObject == null) {
                break;
            }
            try {
                // The anonymous TypeReference keeps the generic argument, so data comes back as a
                // BusinessCardBean rather than an untyped JSON map.
                single_base_info<BusinessCardBean> result = JSON.parseObject(outJsonObject.toJSONString(),
                        new TypeReference<single_base_info<BusinessCardBean>>() {
                        });
                rfunc = true;
                dataMessage.arg1 = 0;
                dataMessage.obj = result;
            } catch (Exception ex) {
                dataMessage.arg1 = 1; // 解释异常
                // On any parse error arg1 is 1 and obj carries the raw recvString instead of a
                // parsed object.
                dataMessage.obj = this.recvString;
                Log.e(LogTAG, ex.getMessage());
                break;
            }
        }
        while (false);
        return rfunc;
    }

    @Override
    public void PacketData() {
        try {
            this.optData.put("ctlname", "train_community");
            this.optData.put("method", "getBusinessCard");
            this.optData.put("login_name", login_name);
        } catch (JSONException ex) {
            Log.e(LogTAG, ex.getMessage());
        }
    }
}
