/*
 * Runs the escort feature. A player starts one escort of a chosen pinzhi, other players of nearby
 * level see it and can rob it while its count lasts, and the owner collects a reward once
 * escort_time has passed. Start times are stored in milliseconds. The escort_time property, in
 * minutes, is converted to milliseconds and either passed to Tools.setTime for display or
 * subtracted from now when claiming. Starting and claiming are broadcast to every other session in
 * idHRequestMapping so their lists refresh.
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

/**
 *@Description: 押运服务端
 */
@Service
public class EscortService extends BaseService{


	/**
	 * 获取所有押运信息 
	 * @param requset
	 */
	@Request("getmaterials")
	public void getmaterials(@HReq HRequset requset,@SrcParam int x) {
		// The query returns up to 12 random escorts of other users whose level is within 5 of the
		// caller's. For example, a level 20 player sees levels 15 to 25 inclusive.
		int id = getUser_id(requset);
		JSONArray array = query("select `user`.nickname,user.headimage,escort.id," +
				"escort.pinzhi,escort.time,escort.user_id,escort.count from escort inner join `user`" +
				" on escort.user_id = `user`.id where `user`.id<>"+id+" and `user`.user_lev between (select user_lev from user where id=?)-5 " +
				"and (select user_lev from user where id=?)+5 order by random() limit 12", id, id);
		try{
			for(int i=0 ; i< array.length(); i++ ){
				JSONObject obj = array.getJSONObject(i);
				// The stored start time is replaced with Tools.setTime of the start and
				// escort_time in milliseconds; for example, 30 minutes is 1,800,000 ms.
				obj.put("time", Tools.setTime(obj.getLong("time"),
						Long.parseLong(Tools.properties.getProperty("escort_time"))*60*1000));
			}
		}catch(JSONException e) {
			e.printStackTrace();
		}

		requset.response("getmaterials",array);
	}

	/**
	 * 添加押送信息
	 * @param pinzhi 品质
	 */
	@Request("addmaterials")
	public void addmaterials(@HReq HRequset requset,@SrcParam int pinzhi) {
		JSONObject info = new JSONObject();
		int id = getUser_id(requset);

		// Each user may have only one escort; any existing row rejects the request.
		int Count = getCount("select count(*) rowCount from escort where user_id='"+id+"'");

		if(Count == 0){
			long time = System.currentTimeMillis();
			int result = insert("insert into escort (pinzhi,time,user_id) VALUES ("+pinzhi+","+time+","+id+")");
			// The user's count column is decremented whatever the insert returned. Both results
			// must succeed for code 0.
			boolean result2 = set("UPDATE user set count=count-1 where id="+getUser_id(requset));
			try {
				if(result != -1 && result2){
					//增加时间
					time = Tools.setTime(time, Long.parseLong(Tools.properties.getProperty("escort_time"))*60*1000);
					JSONObject object = new JSONObject();
					info.put("code", 0);
					object.put("id", result);
					object.put("pinzhi", pinzhi);
					object.put("time", time);
					// Clients are told the new escort has count 2; the value is not read back from
					// the row.
					object.put("count", 2);
					object.put("user_id", getUser_id(requset));
					object.put("nickname", getCurrentJsonObject(requset).getString("nickname"));
					info.put("object", object);
					// The broadcast skips the caller by comparing each session's user id with the
					// caller's.
					for (int key : idHRequestMapping.keySet()) {
						HRequset hrequset = idHRequestMapping.get(key);
						if (getUser_id(hrequset)!=getUser_id(requset)) {
							hrequset.response("reflashmaterial", object);
						}
					}	
				}else{
					info.put("code", 1);
					info.put("error","押运失败");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else{
			try {
				info.put("code", 1);
				info.put("error", "您的物资已经在押运中");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		requset.response("addmaterials",info);
	}

	/**领取押运奖励
	 *押运id 
	 */
	@Request("escortRaword")
	public void escortRaword(@HReq HRequset requset ,@SrcParam JSONObject object) {
		//清除资源   给予reward 给予money
		try {
			JSONObject obj = new JSONObject();
			boolean result = false;
			// The delete matches only the caller's escort whose start time is at least escort_time
			// old. An early or repeated claim therefore deletes nothing, and the && stops before
			// any money or reputation is granted.
			if(execute("delete from escort where id="+object.getInt("id")+" and user_id=? and time<=?", getUser_id(requset),
					System.currentTimeMillis()-Long.parseLong(Tools.properties.getProperty("escort_time"))*60*1000) > 0 &&
					Tools.modifyMoney(Constant.MCOIN, object.getInt("money"), getUser_id(requset))&&
					Tools.modifyMoney(Constant.REPUTATION, object.getInt("reputation"), getUser_id(requset))){
				result = true;
			}
			if(result){
				obj.put("code", 0);
				JSONObject empty = new JSONObject();
				empty.put("id", 0);
				obj.put("empty", empty);
				for (int key : idHRequestMapping.keySet()) {
					HRequset hrequset = idHRequestMapping.get(key);
					// This loop compares the map key with the user id, whereas addmaterials
					// compares the session's user id.
					if (key !=getUser_id(requset)) {
						hrequset.response("reflashRaword", getUser_id(requset));
					}
				}
			}else{
				obj.put("code", 1);
				obj.put("info", "领取失败");
			}
			requset.response("escortRaword", obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 劫持押运
	 * 押运id
	 * @param requset
	 * @param object
	 */
	@Request("robEscort")
	public void robEscort(@HReq HRequset requset,@SrcParam JSONObject object){
		boolean result = false;
		try {

			int id = object.getInt("id");
			// The escort's count and the robber's robcount must both be positive. The escort is
			// decremented first, then robcount, and money and reputation are added only if both
			// updates hit a row.
			if(execute("update escort set count=count-1 where id="+id+" and count>0 and (select robcount from user where id=?)>0", getUser_id(requset)) > 0 &&
					execute("update user set robcount=robcount-1 where id="+getUser_id(requset)+" and robcount>0") > 0){
				if(Tools.modifyMoney(Constant.MCOIN, object.getInt("money"), getUser_id(requset))&&
					Tools.modifyMoney(Constant.REPUTATION, object.getInt("reputation"), getUser_id(requset))){
					result = true;
				}
			}
			requset.response("robEscort", result);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
