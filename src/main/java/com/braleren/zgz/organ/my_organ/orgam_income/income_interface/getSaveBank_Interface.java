/*
 * Sends a bank-details save request and reports the outcome through dataMessage. A caller fills
 * the public fields before the request runs. PacketData then copies them into optData under
 * matching keys. ParsReturnData converts the reply in outJsonObject and returns true with arg1 0
 * when fastjson succeeds.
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
import com.braleren.zgz.organ.my_organ.orgam_income.bean.WithdrawcashBean;

/**
 * Saves bank details for login_name, with ctlname "userextend_bank" and method "saveBank". All
 * seven public fields are sent as given. The reply is parsed into
 * single_base_info<WithdrawcashBean>.
 */
public class getSaveBank_Interface extends JngsJsonBase {
	/**
	 * All fields start null, and nothing here requires or validates any of them, so checks on the
	 * card or ID number must happen before the request runs.
	 */
	public String login_name;
	public String real_name;
	public String idcard;
	public String bank_issuing;
	public String bank_card;
	public String bank_name;
	public String mobile;
	public getSaveBank_Interface() {
		interfaceUrl = Const.BASE_URL;
	}

	public boolean  ParsReturnData() {
		dataMessage = new Message();

		if(outJsonObject != null) {
			try{
				String respose = outJsonObject.toJSONString();
				single_base_info<WithdrawcashBean> respose1 = JSON
						.parseObject(
								respose,
								new TypeReference<single_base_info<WithdrawcashBean>>() {
								});
				dataMessage.arg1 = 0;
				dataMessage.obj = respose1;
				return true;
			} catch (Exception e) {
				// A reply that fastjson cannot map to the bean type gives arg1 1 and the raw text
				// in obj.
				dataMessage.arg1 = 1;
				dataMessage.obj = recvString;
				Log.e(LogTAG, e.getMessage());
			}
		}
		return false;
	}
	
	public void PacketData() {
		try {
			optData.put("ctlname", "userextend_bank");
			optData.put("method", "saveBank");
			optData.put("login_name", login_name);
			optData.put("real_name", real_name);
			optData.put("real_name", real_name);
			optData.put("idcard", idcard);
			optData.put("bank_issuing", bank_issuing);
			optData.put("bank_card", bank_card);
			optData.put("bank_name", bank_name);
			optData.put("mobile", mobile);
		} catch (JSONException e) {
			Log.e(LogTAG, e.getMessage());
		}
		
	}
}
