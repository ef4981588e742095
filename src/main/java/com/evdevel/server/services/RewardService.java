/*
 * Grants gift rewards: an online-time gift, a level-up gift and a rank reward. Each claim first
 * sets a per-user flag in one conditional UPDATE, so a repeated or early claim changes no row and
 * gets nothing. After that, money is added and any goods go into the bag through
 * InsertOrUpdateEquip or InsertOrUpdateEquip2, which split quantities into bag rows of at most 99.
 * The bag rows for the granted goods are then read back and included in the reply so the client
 * can refresh its inventory.
 */
package com.evdevel.server.services;

import java.util.ArrayList;
import java.util.List;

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
 * 奖励领取服务
 */
@Service
public class RewardService extends BaseService{

	/**
	 * 领取在线礼包奖励
	 */
	@Request("onlineRaward")
	public void onlineRaward(@HReq HRequset requset,@SrcParam JSONObject obj) {
		try {
			
			long totaltime = 0l;
			// The next tier's wait comes from get_timer_lev_(num+1), in minutes. For num above 3,
			// totaltime stays 0.
			if(obj.getInt("num")<=3){
				totaltime = Integer.valueOf(Tools.properties.getProperty("get_timer_lev_"+(obj.getInt("num")+1)))*60*1000;
			}
			long now = System.currentTimeMillis();
			// The row qualifies only if tier num is unclaimed and at least the stored totaltime
			// has passed since logintime. The same statement resets logintime to now and stores
			// the next tier's wait, which starts the next countdown.
			boolean got = execute("update onlinetime set logintime="+now+",totaltime="+totaltime+",get_lev_"+obj.getInt("num")+"=1 where user_id="+getUser_id(requset)
					+" and get_lev_"+obj.getInt("num")+"=0 and ?-logintime>=totaltime", now) > 0;
			if(got){
				// The result of the mcoin grant does not affect the reply.
				if(Tools.modifyMoney(Constant.MCOIN, obj.getInt("money"), getUser_id(requset))){
				}
			}
			JSONArray sendArray = new JSONArray();
			// An isbag of -1 means nothing was claimed and gives mess 1. A value of 0 means the
			// claim succeeded without goods. Any other value comes from InsertOrUpdateEquip and
			// adds datas to the reply.
			int isbag = got ? 0 : -1;
			if(got && obj.has("goods_code")){
				
				String goods_code = obj.getString("goods_code");
				int goods_count = obj.getInt("count");
				isbag = InsertOrUpdateEquip(goods_code, getUser_id(requset), goods_count);
				JSONArray array = get("select * from bag where goods_code="+sqlString(goods_code)+" and user_id="+getUser_id(requset));
				for (int i = 0; i < array.size(); i++) {
					sendArray.add(array.getJSONObject(i));
				}
			}
			JSONObject object = new JSONObject();
			//系统消息
			if(isbag!=-1){
				object.put("mess", 0);
				if(isbag!=0)
					object.put("datas", sendArray);
			}else{
				object.put("mess", 1);
			}
			requset.response("onlineRaward", object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 领取升级礼包奖励
	 */
	@Request("uplevRaward")
	public void uplevRaward(@HReq HRequset requset,@SrcParam JSONObject obj) {
		
		try {
			// The required level is read from get_up_lev_num and compared with the user's user_lev
			// in the same UPDATE.
			boolean got = execute("update uplev set get_lev_"+obj.getInt("num")+"=1 where user_id="+getUser_id(requset)+" and get_lev_"+obj.getInt("num")+"=0"
					+" and (select user_lev from user where id=?)>=?", getUser_id(requset), Tools.properties.getProperty("get_up_lev_"+obj.getInt("num"))) > 0;
			if(got)
				set("update user set mcoin=mcoin+"+obj.getInt("money")+" where id="+getUser_id(requset));
			JSONArray sendArray = new JSONArray();
			int isbag = got ? 0 : -1;
			if(got && obj.has("goods_code")){
				String goods_code = obj.getString("goods_code");
				int goods_count = obj.getInt("count");
				isbag = InsertOrUpdateEquip(goods_code, getUser_id(requset), goods_count);
				JSONArray array = get("select * from bag where goods_code="+sqlString(goods_code)+" and user_id="+getUser_id(requset));
				for (int i = 0; i < array.size(); i++) {
					sendArray.add(array.getJSONObject(i));
				}
				
			}
			JSONObject object = new JSONObject();
			//系统消息
			if(isbag!=-1){
				object.put("mess", 0);
				if(isbag!=0)
					object.put("datas", sendArray);
			}else{
				object.put("mess", 1);
			}
			requset.response("uplevRaward", object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * 领取排名奖励
	 */
	@Request("rankraward")
	public void rankraward(@HReq HRequset requset,@SrcParam JSONObject obj) {
		
		try {
			JSONObject object = new JSONObject();
			List<String> selects = new ArrayList<String>();
			// Setting status from 1 to 0 guards against repeat claims. With no row to flip, the
			// client gets code 1 immediately.
			if(execute("update rank set status=0 where user_id="+getUser_id(requset)+" and status=1") <= 0){
				requset.response("rankraward", object.put("code", 1));
				return;
			}
			// reward1 is an mcoin amount. reward2 to rewardN are goods codes with their quantities
			// in count2 to countN, and each one adds a bag query for the reply.
			for (int i = 0; i < obj.getInt("count"); i++) {
				if(i==0){
					set("update user set mcoin=mcoin+"+obj.getInt("reward"+(i+1))+" where id="+getUser_id(requset));
				}else{
					InsertOrUpdateEquip2(obj.getString("reward"+(i+1)), getUser_id(requset), obj.getInt("count"+(i+1)));
					selects.add("select * from bag where goods_code="+sqlString(obj.getString("reward"+(i+1)))+" and user_id="+getUser_id(requset));
				}
			}
			// With no goods, one empty query is added so the reply still has an array0 key.
			if (selects.isEmpty()) {
				selects.add("");
			}
			for (int i = 0; i < selects.size(); i++) {
				JSONArray array = get(selects.get(i));
				object.put("array"+i, array);
			}
			object.put("code", 0);
			requset.response("rankraward", object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	


	/**
	 * Adds goods_count items by filling the last bag row that holds under 99 before creating new
	 * rows. It returns the id from the last insert or, when it only tops up, that row's id. With
	 * no partial row, 150 items loop 150/99+1 = 2 times: one row of 99, then one of 150%99 = 51.
	 * With a partial row of 90 and 20 more, that row is set to 99 and a new row gets 11.
	 */
	public int InsertOrUpdateEquip(String goods_code,int user_id,int goods_count){
		int isbag = -1;
		try {
			JSONArray array = get("select count,id from bag where user_id="+user_id+" and goods_code="+sqlString(goods_code)+"  and count<99");
			int count = 0;
			if(array==null||array.size()==0) count = 0;
			else count = array.getJSONObject(array.size()-1).getInt("count");
			System.out.println(count);
			if(count == 0){
				for (int i = goods_count/99+1; i > 0; i--) {
					if(i==1)
						isbag = insert("insert into bag (user_id,goods_code,count) values ("+user_id+","+sqlString(goods_code)+","+goods_count%99+")");
					else
						isbag = insert("insert into bag (user_id,goods_code,count) values ("+user_id+","+sqlString(goods_code)+",99)");
				}
				return isbag;
			}else{
				if((count+goods_count)>99){
					set("update bag set count=99 where id="+array.getJSONObject(array.size()-1).getInt("id"));
					isbag = insert("insert into bag (user_id,goods_code,count) values ("+user_id+","+sqlString(goods_code)+","+(goods_count+count-99)+")");
				}else{
					set("update bag set count=count+"+goods_count+" where user_id="+user_id+" and goods_code="+sqlString(goods_code)+" and count<99");
					// When topping up, the returned id is that of the last partial row read.
					isbag = array.getJSONObject(array.size()-1).getInt("id");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return isbag;
	}

	/**
	 * Fills the bag the same way as InsertOrUpdateEquip, but through set, so no row id is
	 * available; the returned string is always empty.
	 */
	public String InsertOrUpdateEquip2(String goods_code,int user_id,int goods_count){
		String sql = "";
		try {
			JSONArray array = get("select count,id from bag where user_id="+user_id+" and goods_code="+sqlString(goods_code)+"  and count<99");
			int count = 0;
			if(array==null||array.size()==0) count = 0;
			else count = array.getJSONObject(array.size()-1).getInt("count");
			System.out.println(count);
			if(count == 0){

				for (int i = goods_count/99+1; i > 0; i--) {
					if(i==1)
						set("insert into bag (user_id,goods_code,count) values ("+user_id+","+sqlString(goods_code)+","+goods_count%99+")");
					else
						set("insert into bag (user_id,goods_code,count) values ("+user_id+","+sqlString(goods_code)+",99)");
				}
				return sql;
			}else{
				if((count+goods_count)>99){
					set("update bag set count=99 where id="+array.getJSONObject(array.size()-1).getInt("id"));
					set("insert into bag (user_id,goods_code,count) values ("+user_id+","+sqlString(goods_code)+","+(goods_count+count-99)+")");
				}else{
					set("update bag set count=count+"+goods_count+" where user_id="+user_id+" and goods_code="+sqlString(goods_code)+" and count<99");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return sql;
	}

	/**
	 * Quotes a value as an SQL string literal by doubling backslashes and single quotes.
	 */
	private static String sqlString(String value) {
		return "'" + String.valueOf(value).replace("\\", "\\\\").replace("'", "''") + "'";
	}

}
