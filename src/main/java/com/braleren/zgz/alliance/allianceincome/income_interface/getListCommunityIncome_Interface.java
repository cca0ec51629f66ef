/*
 * Request object for the paged list of today's community income. PacketData puts the controller,
 * the method, the "today" selector, the user, the page and the keyword into optData.
 * ParsReturnData turns the JSON reply into a single_base_info of ListCommunityIncomeBean inside
 * dataMessage. The caller sets the three public fields before the request is packed, because
 * PacketData reads them.
 */
package com.braleren.zgz.alliance.allianceincome.income_interface;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.renvora.plat.data.Const;
import com.renvora.plat.dataopt.JngsJsonBase;
import com.braleren.zgz.alliance.allianceincome.bean.ListCommunityIncomeBean;
import com.braleren.zgz.base.bean.single_base_info;

/**
 * 今日社区数据接口
 *
 */

public class getListCommunityIncome_Interface extends JngsJsonBase {
    public String login_name;
    public String keyword;
    public int page;

    public getListCommunityIncome_Interface() {
        // Every request here goes to Const.BASE_URL, and the server tells them apart by ctlname
        // and method.
        interfaceUrl = Const.BASE_URL;
    }

    @Override
    public boolean ParsReturnData() {
        dataMessage = new Message();
        if (this.outJsonObject != null) {
            try {
                // The reply is written back to a string and parsed again with a TypeReference, so
                // that fastjson keeps the generic type of the data field.
                single_base_info<ListCommunityIncomeBean> _BaseInfo = JSON.parseObject(
                        this.outJsonObject.toJSONString(), new TypeReference<single_base_info<ListCommunityIncomeBean>>() {
                        });
                dataMessage.arg1 = 0;
                dataMessage.obj = _BaseInfo;

                return true;
            } catch (Exception e1) {
                // On a parse failure, arg1 is 1 and obj carries the raw reply text instead of a
                // bean.
                dataMessage.arg1 = 1;
                dataMessage.obj = recvString;
                Log.e(LogTAG, e1.getMessage());
            }
        }
        // With no JSON object, the new Message keeps arg1 0 and obj null.
        return false;
    }


    @Override
    public void PacketData() {
        try {

            optData.put("ctlname", "alliance_alliance_communityincome");
            optData.put("method", "getIncomeList");
            // "today" is the only value that differs from getTotalCommunityIncome_Interface, which
            // sends "total" to the same method.
            optData.put("object", "today");
            optData.put("login_name", login_name);
            // page stays 0 unless the caller sets it.
            optData.put("page", page);
            optData.put("keyword", keyword);


        } catch (JSONException e) {
            Log.e(LogTAG, e.getMessage());
        }
    }
}
