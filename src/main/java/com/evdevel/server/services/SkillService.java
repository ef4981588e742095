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

@Service
public class SkillService extends BaseService {

	@Request("upSkill")
	public void upSkill(@HReq HRequset req, @SrcParam JSONObject json) {
		try {
			int user_id = json.getInt("user_id");
			setUser_id(user_id, req);
			int hero_id = json.getInt("hero_id");
			int mcoin = json.getInt("mcoin");

			boolean success1 = false;
			boolean success2 = false;
			boolean success3 = false;
			boolean success4 = false;

			success1 = set("update user set mcoin=mcoin-" + mcoin + " where id="+ user_id + " and mcoin>=" + mcoin);
			success2 = set("update hero set skill_lev=skill_lev+1 where id=" + hero_id);

			JSONArray bagArray = json.getJSONArray("bag");
			JSONObject bag;
			for (int i = 0; i < bagArray.size(); i++) {
				bag = bagArray.getJSONObject(i);
				if (bag.getBoolean("isDelete")) {
					success3 = set("delete from bag where id="+ bag.getInt("id"));
				} else {
					success3 = set("update bag set count=count-"+ bag.getInt("count") + " where id="+ bag.getInt("id"));
				}
			}

			success4 = set("update day_mission set up_skill=up_skill+1 where user_id="+ getUser_id(req));

			if (success1 && success2 && success3 && success4) {
				req.response("upSkill", Integer.valueOf(Constant.SUCCESS));
			} else {
				req.response("upSkill", Integer.valueOf(Constant.FAIL));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
