/*
 * Request object for a partner's sales totals, used by IncomeDetails. PacketData sends the
 * controller and method names with login_name. ParsReturnData parses the reply into a
 * single_base_info of SalespersonBean and carries it in dataMessage.
 */
package com.braleren.zgz.alliance.allianceincome.income_interface;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.renvora.plat.data.Const;
import com.renvora.plat.dataopt.JngsJsonBase;
import com.braleren.zgz.alliance.allianceincome.bean.SalespersonBean;
import com.braleren.zgz.base.bean.single_base_info;

/**
 * 销售数据员接口
 */

public class getSalesperson_Interface extends JngsJsonBase {
    public String login_name;//用户名

    public getSalesperson_Interface() {
        interfaceUrl = Const.BASE_URL;
    }

    @Override
    public boolean ParsReturnData() {
        // A new Message is made for each parse. Its arg1 stays 0 and obj stays null unless a
        // branch below sets them, which is what the caller gets when there was no JSON reply.
        dataMessage = new Message();
        if (this.outJsonObject != null) {
            try {
                // Parsing with a TypeReference keeps SalespersonBean as the type of the data
                // field, which IncomeDetails casts to.
                single_base_info<SalespersonBean> _BaseInfo = JSON.parseObject(
                        this.outJsonObject.toJSONString(), new TypeReference<single_base_info<SalespersonBean>>() {
                        });
                dataMessage.arg1 = 0;
                dataMessage.obj = _BaseInfo;

                return true;
            } catch (Exception e1) {
                // The raw reply text is sent with arg1 1, and IncomeDetails shows a generic error
                // for any nonzero arg1.
                dataMessage.arg1 = 1;
                dataMessage.obj = recvString;
                Log.e(LogTAG, e1.getMessage());
            }
        }
        return false;
    }


    @Override
    public void PacketData() {
        try {

            optData.put("ctlname", "train_salespersoncount");
            optData.put("method", "getAllianceSalesRevenue");
            // login_name is the only value the caller supplies.
            optData.put("login_name", login_name);
        } catch (JSONException e) {
            Log.e(LogTAG, e.getMessage());
        }
    }
}
