/*
 * Serves two requests for the calling user. One reads all of that user's tongjiling rows. The
 * other sells challenge counts, paid in mcoin through Tools.modifyMoney.
 */
package com.evdevel.server.services;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.evdevel.anotation.HReq;
import com.evdevel.anotation.Request;
import com.evdevel.anotation.Service;
import com.evdevel.anotation.SrcParam;
import com.evdevel.mina.handler.HRequset;
import com.evdevel.server.utils.Constant;
import com.evdevel.server.utils.Tools;

@Service
public class TongjilingService extends BaseService {
	 
	@Request("gettongjiling")
	public void gettongjiling(@HReq HRequset req, @SrcParam int id) {
		// The user id is concatenated into the SQL, and the rows are returned as a JSON array.
		JSONArray array = get("select * from tongjiling where user_id="+ getUser_id(req));
		req.response("gettongjiling", array);
	}
	
	@Request("buycount")
	public void buycount(@HReq HRequset req, @SrcParam JSONObject json) {
		boolean result = false;
		try {
			// Both values must be positive before any charge. The && order means tiaozhan_count is
			// raised only after the mcoin deduction reports success.
			if (json.getInt("count") > 0 && json.getInt("money") > 0 && Tools.modifyMoney(Constant.MCOIN, -json.getInt("money"), getUser_id(req)) &&
				set("update user set tiaozhan_count=tiaozhan_count+"+json.getInt("count")+" where id="+getUser_id(req))) {
				result = true;
			}
			req.response("buycount", result);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	

}
