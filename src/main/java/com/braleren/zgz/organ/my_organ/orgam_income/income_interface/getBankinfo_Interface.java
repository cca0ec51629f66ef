/*
 * Describes one bank-info request. PacketData puts the controller name, method, login_name and
 * page into optData. ParsReturnData turns the reply in outJsonObject into a
 * single_base_info<BankinfoBean> stored in dataMessage. Callers set login_name and page before the
 * request runs.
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
import com.braleren.zgz.organ.my_organ.orgam_income.bean.BankinfoBean;

public class getBankinfo_Interface extends JngsJsonBase {
	public String login_name;
	public int page;
	public getBankinfo_Interface() {
		interfaceUrl = Const.BASE_URL;
	}

	public boolean  ParsReturnData() {
		dataMessage = new Message();

		// With no reply, false is returned and dataMessage keeps its defaults: arg1 0 and a null
		// obj.
		if(outJsonObject != null) {
			try{
				String respose = outJsonObject.toJSONString();
				single_base_info<BankinfoBean> respose1 = JSON
						.parseObject(
								respose,
								new TypeReference<single_base_info<BankinfoBean>>() {
								});
				dataMessage.arg1 = 0;
				dataMessage.obj = respose1;
				return true;
			} catch (Exception e) {
				// arg1 1 marks a parse failure, and obj then holds the raw received text rather
				// than a bean.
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
			optData.put("method", "getBankinfo");
			optData.put("login_name", login_name);
			optData.put("page", page);
		} catch (JSONException e) {
			Log.e(LogTAG, e.getMessage());
		}
		
	}
}
