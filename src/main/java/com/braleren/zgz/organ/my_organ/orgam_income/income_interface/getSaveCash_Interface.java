/*
 * Submits a withdrawal of money to bank_card for login_name via method saveCash on
 * userextend_cash_item. The reply is parsed as single_base_info<ListSendlessonBean> and stored in
 * dataMessage with arg1 0, or with arg1 1 plus the raw text if parsing throws.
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
import com.braleren.zgz.organ.lessons.bean.ListSendlessonBean;

public class getSaveCash_Interface extends JngsJsonBase {
	public String login_name;
	public String bank_card;
	/**
	 * money is kept and sent as a String, so its format is passed through unchanged; nothing here
	 * parses or checks the amount.
	 */
	public String money;

	public getSaveCash_Interface() {
		interfaceUrl = Const.BASE_URL;
	}

	public boolean  ParsReturnData() {
		dataMessage = new Message();

		if(outJsonObject != null) {
			try{
				String respose = outJsonObject.toJSONString();
				single_base_info<ListSendlessonBean> respose1 = JSON
						.parseObject(
								respose,
								new TypeReference<single_base_info<ListSendlessonBean>>() {
								});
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
			optData.put("ctlname", "userextend_cash_item");
			optData.put("method", "saveCash");
			optData.put("login_name", login_name);
			optData.put("bank_card", bank_card);
			optData.put("money", money);
		} catch (JSONException e) {
			Log.e(LogTAG, e.getMessage());
		}
		
	}
}
