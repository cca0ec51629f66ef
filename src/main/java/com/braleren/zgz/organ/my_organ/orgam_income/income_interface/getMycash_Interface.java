/*
 * Fetches the cash summary for login_name via method getMycash on the userextend_cash_item
 * controller, with no paging field. The reply is parsed into single_base_info<MycashBean> and left
 * in dataMessage for whoever runs the request.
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
import com.braleren.zgz.organ.my_organ.orgam_income.bean.MycashBean;

public class getMycash_Interface extends JngsJsonBase {
	public String login_name;
	public getMycash_Interface() {
		interfaceUrl = Const.BASE_URL;
	}

	public boolean  ParsReturnData() {
		dataMessage = new Message();

		if(outJsonObject != null) {
			try{
				String respose = outJsonObject.toJSONString();
				single_base_info<MycashBean> respose1 = JSON
						.parseObject(
								respose,
								new TypeReference<single_base_info<MycashBean>>() {
								});
				dataMessage.arg1 = 0;
				dataMessage.obj = respose1;
				return true;
			} catch (Exception e) {
				// On a parse exception the method falls through to return false, leaving the raw
				// text in obj for the caller.
				dataMessage.arg1 = 1;
				dataMessage.obj = recvString;
				Log.e(LogTAG, e.getMessage());
			}
		}
		return false;
	}
	
	/**
	 * Only three keys are sent, and login_name is not checked for null before it is added.
	 */
	public void PacketData() {
		try {
			optData.put("ctlname", "userextend_cash_item");
			optData.put("method", "getMycash");
			optData.put("login_name", login_name);
		} catch (JSONException e) {
			Log.e(LogTAG, e.getMessage());
		}
		
	}
}
