/*
 * Fetches a page of regiment info for a login name and role, shaped as a single_base_info of
 * RegimentInfoBean. PacketData adds the distribution_member controller, the getRegimentInfo method
 * and the caller's fields to optData. ParsReturnData converts outJsonObject and reports through
 * dataMessage: arg1 0 carries the parsed object and arg1 1 carries recvString.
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
import com.braleren.zgz.organ.my_organ.sell_team.bean.RegimentInfoBean;

public class getRegimentInfo_Interface extends JngsJsonBase {

    public int page;//分页
    public String login_name;
    public String login_user_role;//类型

    public String  source ;

    public getRegimentInfo_Interface() {
        this.interfaceUrl = Const.BASE_URL;
    }

    @Override
    public boolean ParsReturnData() {
        dataMessage = new Message();

        boolean parsFlag = false;
        // Without a response object nothing is parsed and false is returned, leaving arg1 at 0 and
        // obj null.
        if (null != outJsonObject) {
            try {
                // Serialising outJsonObject back to text lets fastjson rebuild the generic type
                // through the TypeReference, which a plain class literal could not express.
                single_base_info<RegimentInfoBean> result = JSON.parseObject(outJsonObject.toJSONString(),new TypeReference<single_base_info<RegimentInfoBean>>(){});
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
            optData.put("method", "getRegimentInfo");
            // source is sent as the fixed string community on every call.
            optData.put("source", "community");
            optData.put("login_name", login_name);
            optData.put("login_user_role", login_user_role);
            optData.put("page", page);
        } catch (JSONException exp) {
            Log.e(LogTAG, exp.getMessage());
        }
    }
}
