/*
 * Request object for the paged cumulative community income list, built the same way as the today
 * list. PacketData sends getIncomeList with object "total", the user, the page and the keyword.
 * ParsReturnData parses the reply into a single_base_info of ListCommunityIncomeBean in
 * dataMessage.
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
 * 累计社区数据接口
 */

public class getTotalCommunityIncome_Interface extends JngsJsonBase {
    public String login_name;
    public String keyword;
    public int page;


    public getTotalCommunityIncome_Interface() {
        // Shares Const.BASE_URL with the other requests here, so only the optData fields select
        // this call.
        interfaceUrl = Const.BASE_URL;
    }

    @Override
    public boolean ParsReturnData() {
        dataMessage = new Message();
        if (this.outJsonObject != null) {
            try {
                // The JSON is re-serialised and parsed with a TypeReference so that the list bean
                // type survives generic erasure.
                single_base_info<ListCommunityIncomeBean> _BaseInfo = JSON.parseObject(
                        this.outJsonObject.toJSONString(), new TypeReference<single_base_info<ListCommunityIncomeBean>>() {
                        });
                dataMessage.arg1 = 0;
                dataMessage.obj = _BaseInfo;

                return true;
            } catch (Exception e1) {
                // A parse failure is reported as arg1 1, with the raw reply text as obj.
                dataMessage.arg1 = 1;
                dataMessage.obj = recvString;
                Log.e(LogTAG, e1.getMessage());
            }
        }
        // Returns false with arg1 0 and obj null when there was no JSON object.
        return false;
    }


    @Override
    public void PacketData() {
        try {

            optData.put("ctlname","alliance_alliance_communityincome");
            optData.put("method","getIncomeList");
            // "total" selects the cumulative list, where the today request sends "today".
            optData.put("object","total");
            optData.put("login_name", login_name);
            // page is 0 unless it is set before packing.
            optData.put("page", page);
            optData.put("keyword", keyword);
        } catch (JSONException e) {
            Log.e(LogTAG, e.getMessage());
        }
    }
}
