/*
 * Grants the purchased item named by a billing result into the bag table and answers with the
 * resulting bag rows. onBillingFinish maps the numeric goods_id to a code in goods_codes. Indexes
 * 0 to 5 each add one new bag row, while higher indexes go through InsertOrUpdateEquip, which
 * keeps each stack of a code at no more than 99. The user id is read from the session's curuser
 * attribute, so connect or setUser_id must have run first. The remaining helpers build a bag-row
 * JSON, left-pad a string and format a date.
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

import java.text.SimpleDateFormat;
import java.util.Date;

@Service
public class ChongZhiService extends BaseService {
	
	
	/**
	 * Indexed by goods_id, so goods_id must be 0 to 7; entries 0 to 5 are granted as single rows
	 * and 6 and 7 as stackable counts.
	 */
	String[] goods_codes = {"zb110","zb140","zb130","zb150","zb340","zb350","cl01","cl02"};
	
	@Request("onBillingFinish")
	public void onBillingFinish(@HReq HRequset requset,@SrcParam JSONObject obj){
		try {
			JSONObject object = new JSONObject();
			int user_id = getCurrentJsonObject(requset).getInt("id");
			String goods_id = obj.getString("goods_id");
			int goodId = Integer.valueOf(goods_id);
			System.out.println("充值用户id： "+user_id);
			System.out.println("物品编号： "+goods_id);
			int currentUserId = Integer.valueOf(user_id);
			boolean isOk = true;
			String goods_code = goods_codes[goodId];
			JSONArray sendArray = new JSONArray();
			if(goodId>=0&&goodId<=5){//添加 装备
				//加入背包中
				int isbag = insert("insert into bag (user_id,goods_code,count,hero_id) values ("+currentUserId+",'"+goods_code+"',1,null)");
				// insert returns the new row id, which is used to read the row back so the client
				// receives it as stored.
				sendArray.add(get("select * from bag where id="+isbag).getJSONObject(0));
			}else{//药品
				//判断是否有 播包添加
				InsertOrUpdateEquip(goods_code, currentUserId, 1);
				// Sends every bag row of this code for the user, full stacks included.
				JSONArray array = get("select * from bag where goods_code='"+goods_code+"' and user_id="+currentUserId);
				for(int idex =0;idex<array.size();idex++){
					sendArray.add(array.getJSONObject(idex));
				}
			}
			
			object.put("datas", sendArray);
			if(isOk){
				object.put("code", 0);
				object.put("goods_id",goodId );
			}else{
				//出错
				object.put("code", 1);
			}
			// Any exception, such as a goods_id that is not a number, is printed and no response
			// is sent.
			requset.response("onBillingFinish", object);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 *  组装 装备
	 * @param bag_id
	 * @param goods_code
	 * @param type
	 * @return
	 */
	public JSONObject zuzhuang(int bag_id,String goods_code,int user_id, String type,float speed,float danyao,float xishu){
		// Fills fixed defaults (level 1, count 1, zero in the other flags) around the given id,
		// code, user, type and numbers.
		JSONObject obj = new JSONObject();
		try {
			obj.put("id", bag_id);
			obj.put("goods_code", goods_code);
			obj.put("goods_lev", 1);
			obj.put("user_id", user_id);
			obj.put("isTake", 0);
			obj.put("xiangqian_id", 0);
			obj.put("count",1 );
			obj.put("type", type);//武器类型
			obj.put("qulity", 0);
			obj.put("xilian", 0);
			obj.put("speed", speed);
			obj.put("danyao", danyao);
			obj.put("xishu", xishu);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}
	
	public String formatTo16Byte(String v) throws Exception{
		if(v.length()>16){
			throw new Exception("the format value's length>16");
		}
		// Pads on the left with zeros to exactly 16 characters, e.g. "123" becomes thirteen zeros
		// followed by 123; longer input throws.
		int len = 16-v.length();
		for(int i=0;i<len;i++){
			v="0"+v;
		}
		System.out.println(v.length());
		return v;
	}
	
	/**
	 * 添加背包
	 * @param goods_code
	 * @param user_id
	 * @param goods_count
	 * @return
	 */
	public int InsertOrUpdateEquip(String goods_code ,int user_id,int goods_count){
		int isbag = -1;
		try {
			// Only stacks below 99 are candidates, and the last such row returned is the one used.
			JSONArray array = get("select count,id from bag where user_id="+user_id+" and goods_code='"+goods_code+"'  and count<99");
			int count ;
			if(array!=null&&array.size()!=0){
				count = array.getJSONObject(array.size()-1).getInt("count");
			}else{
				count = 0;
			}
			
			System.out.println(count);
			// With no partial stack, the amount is split into full stacks of 99 plus a remainder,
			// e.g. 150 inserts a row of 99, then a row of 51 whose id is returned.
			if(count==0){
				for(int i=goods_count/99+1;i>0;i--){
					if(i==1){
						isbag = insert("insert into bag (user_id,goods_code,count) values ("+user_id+",'"+goods_code+"',"+(goods_count%99)+")");
					}else{
						isbag = insert("insert into bag (user_id,goods_code,count) values ("+user_id+",'"+goods_code+"',99)");
					}
				}
				
				return isbag;
			}
			// Overflow, e.g. a stack of 90 plus 15: that stack is set to 99 and a new row of 6 is
			// inserted, whose id is returned.
			if(count+goods_count>99){//超过99个此类物品
				//1.将这个物品改成99个；
				set("update bag set count=99 where id="+array.getJSONObject(array.size()-1).getInt("id"));
				//2.再添加一个物品。数量：goods_count+count-99；
				isbag = insert("insert into bag (user_id,goods_code,count) values ("+user_id+",'"+goods_code+"',"+(goods_count+count-99)+")");
			}else{//直接修改
				set("update bag set count=count+"+goods_count+" where user_id="+user_id+" and goods_code='"+goods_code+"' and count<99");
				// The update above matches every stack of this user and code below 99, and the
				// last partial row's id is returned.
				isbag = array.getJSONObject(array.size()-1).getInt("id");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return isbag;
	}
	
	/**
	 * 时间格式化
	 * */
	public String formatDate(Date date,String format){
		SimpleDateFormat f = new SimpleDateFormat(format);
		return f.format(date);
	}
	
	
}
