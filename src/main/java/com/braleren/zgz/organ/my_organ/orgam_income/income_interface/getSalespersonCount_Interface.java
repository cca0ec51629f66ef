/*
 * Builds the request that SellIncomeFragment runs for its four referral figures. PacketData sends
 * login_name to method getSalespersonCount on train_salespersoncount, and ParsReturnData parses
 * the reply into single_base_info<SalespersonCountBean>. The fragment sets dataHandler, calls
 * RunDataAsync, and then reads arg1 and obj from the message it receives.
 */
package com.braleren.zgz.organ.my_organ.orgam_income.income_interface;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.renvora.plat.data.Const;
import com.renvora.plat.dataopt.JngsJsonBase;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.organ.my_organ.orgam_income.bean.SalespersonCountBean;

public class getSalespersonCount_Interface extends JngsJsonBase {
	public String login_name;
	public getSalespersonCount_Interface() {
		interfaceUrl = Const.BASE_URL;
	}

	public boolean  ParsReturnData() {
		dataMessage = new Message();

		if(outJsonObject != null) {
			try{
				String respose = outJsonObject.toJSONString();
				single_base_info<SalespersonCountBean> respose1 = JSON
						.parseObject(
								respose,
								new TypeReference<single_base_info<SalespersonCountBean>>() {
								});
				// In the fragment's handler, arg1 0 with a non-null obj is the only case that
				// leads to shown data, and only when the status is "succ".
				dataMessage.arg1 = 0;
				dataMessage.obj = respose1;
				return true;
			} catch (Exception e) {
				dataMessage.arg1 = 1;
				dataMessage.obj = recvString;
				Log.e(LogTAG, e.getMessage());
			}
		}
		return false;
	}
	
	public void PacketData() {
		try {
			optData.put("ctlname", "train_salespersoncount");
			optData.put("method", "getSalespersonCount");
			optData.put("login_name", login_name);
		} catch (JSONException e) {
			Log.e(LogTAG, e.getMessage());
		}
		
	}
}
