/*
 * Builds the request body for the community distribution list and turns the reply into a typed
 * result. Callers set page, login_name and member_role, and PacketData copies them into optData
 * along with fixed ctlname and method values. ParsReturnData reads outJsonObject into dataMessage,
 * using arg1 0 for a parsed single_base_info and arg1 1 for the raw recvString when parsing
 * throws.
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
import com.braleren.zgz.organ.my_organ.sell_team.bean.CommunityDistributionListBean;

public class getCommunityDistributionList_Interface extends JngsJsonBase {
    public int page;//分页
    public String login_name;
    public String member_role;//用户角色

    public getCommunityDistributionList_Interface() {
        this.interfaceUrl = Const.BASE_URL;
    }

    @Override
    public boolean ParsReturnData() {
        dataMessage = new Message();

        // Stays false when outJsonObject is null. dataMessage is then a fresh Message with arg1 0
        // and obj null, so callers must check the return value and not rely on arg1 alone.
        boolean parsFlag = false;
        if (null != outJsonObject) {
            try {
                single_base_info<CommunityDistributionListBean> result = JSON.parseObject(outJsonObject.toJSONString(),new TypeReference<single_base_info<CommunityDistributionListBean>>(){});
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
            optData.put("ctlname", "distribution_community");
            optData.put("method", "getCommunityDistributionList");
            optData.put("login_name", login_name);
            optData.put("member_role", member_role);
            optData.put("page", page);
        } catch (JSONException exp) {
            Log.e(LogTAG, exp.getMessage());
        }
    }
}
