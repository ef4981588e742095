/*
 * Handles one player's equipment requests: a paid refinement roll, putting bag items on and taking
 * them off a hero, using up an item to rewrite a hero's property string, and spending cl03 items
 * to unlock a shop column. Each handler reads its fields from the request JSON and identifies the
 * player with getUser_id. It changes the bag, hero or myshop tables through the BaseService SQL
 * helpers, then answers on a channel named after the request. Bag rows carry a count, so takeit
 * and takedown may split or merge rows instead of only changing hero_id.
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
import com.evdevel.server.utils.Tools;

@Service
public class EquipService extends BaseService{
	
	/**
	 * 武将计算洗练
	 * @param requset
	 * @param object
	 */
	@Request("cutMoney")
	public void cutMoney(@HReq HRequset requset,@SrcParam JSONObject object){

		JSONObject obj = new JSONObject();
		try {
			// The money check comes first so the && short-circuits: a zero or negative amount
			// never reaches modifyMoney. modifyMoney is given the negated amount, which deducts it
			// from the currency selected by type.
			boolean result = object.getInt("money") > 0 && Tools.modifyMoney(object.getInt("type"), -object.getInt("money"), getUser_id(requset));
			if(result){
				obj.put("code", 0);

				float num;
				// The roll ceiling falls as the refinement count rises. Count 4 gives 100 - 4 =
				// 96; above 10 it becomes 1100/(count+1), so count 21 gives 11/22*100 = 50.
				if(object.getInt("count")<=10){
					num=100f-1f*object.getInt("count");
				}else{
					num=(11f/(object.getInt("count")+1))*100f;

				}
				// Keys "0" to "2" each get a RandomNum roll against num. data0 and data1 hold 0.05
				// + count*0.005 (0.1 at count 10), and data2 holds two thirds of that (about
				// 0.067).
				for(int i = 0;i<3;i++ ){
					if(i<2){
						obj.put(i+"", Tools.RandomNum(num));
						obj.put("data"+i, 0.05+object.getDouble("count")*0.005);
					}else{
						obj.put(i+"", Tools.RandomNum(num));
						obj.put("data"+i, (0.05+object.getDouble("count")*0.005)/3*2);
					}
				}
			}else{
				obj.put("code", 1);
				obj.put("info", "洗练失败");
			}
			requset.response("cutMoney", obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Request("takeit")
	public void takeit(@HReq HRequset requset, @SrcParam JSONObject object){
		JSONObject obj = new JSONObject();
		boolean result = false;
		try {
			// An equip_count of 1 means the bag row holds one item, so the row itself is bound to
			// the hero. Otherwise one unit is split off the stack into a new row.
			if(object.getInt("equip_count") == 1) {
				if(object.has("oldequip_id")) {
					// When swapping, the old item is unbound first and the new one is bound only
					// if that update hit a row. If the second update changes nothing, result stays
					// false and code 1 is sent.
					if(execute("update bag set hero_id=null where id=? and user_id=?", object.getInt("oldequip_id"), getUser_id(requset)) > 0){
						if(execute("update bag set hero_id=? where id=? and user_id=?", object.getInt("hero_id"), object.getInt("equip_id"), getUser_id(requset)) > 0){
							result = true;
						}
					}

				}else {
					if(execute("update bag set hero_id=? where id=? and user_id=?", object.getInt("hero_id"), object.getInt("equip_id"), getUser_id(requset)) > 0) {
						result = true;
					}
				}
			}else {
				// The stack is decremented before the new single-item row is inserted already
				// bound to hero_id. That row's id is returned so the client can track the equipped
				// copy.
				if(execute("update bag set count=count-1 where id=? and user_id=? and goods_code=?", object.getInt("equip_id"), getUser_id(requset), object.getString("equip_code")) > 0) {
					int id = insert("insert into bag (user_id,goods_code,count,hero_id) values ("+getUser_id(requset)+","+sqlString(object.getString("equip_code"))+",1,"+object.getInt("hero_id")+")");
					if(id>0){
						result = true;
						obj.put("id", id);
			
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// This runs in a separate try, so a JSONException while reading the request still sends a
		// response with code 1.
		try {
			if(result){
				obj.put("code", 0);
			}else{
				obj.put("code", 1);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		requset.response("takeit", obj);

	}
	@Request("takedown")
	public void takedown(@HReq HRequset requset, @SrcParam JSONObject equip) {
		JSONObject object = new JSONObject();
		try {
			// For types 5 and 6, the item is merged back into an unequipped row of the same
			// goods_code that holds fewer than 100, if one exists. Every other type only has its
			// hero_id cleared.
			if(equip.getInt("type")==5||equip.getInt("type")==6){
				JSONObject obj =  getUniqueResult("select * from bag where user_id="+getUser_id(requset)+" and goods_code="+sqlString(equip.getString("goods_code"))+" " +
						"and hero_id IS NULL and count<100");
				// A result without a count key means no such row was found, and the item is simply
				// unbound.
				if(obj.has("count")){
					boolean result = false;
					// The && runs the increment on the target row only after the delete removed
					// the taken-down row.
					if(execute("delete from bag where id=? and user_id=? and goods_code=?", equip.getInt("id"), getUser_id(requset), equip.getString("goods_code")) > 0&&
							execute("update bag set count=count+1 where id=?", obj.getInt("id")) > 0){
						result = true;
					}
					if(result){
						object.put("code", 0);
					}else{
						object.put("code", 1);
					}
					
				}else{
					if(execute("update bag set hero_id=null where id=? and user_id=?", equip.getInt("id"), getUser_id(requset)) > 0){
						object.put("code", 0);
					}else{
						object.put("code", 1);
					}
				}
			}else{
				if(execute("update bag set hero_id=null where id=? and user_id=?", equip.getInt("id"), getUser_id(requset)) > 0){
					object.put("code", 0);
				}else{
					object.put("code", 1);
				}
			}
			requset.response("takedown",object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 *使用
	 *属性值
	 *武将id
	 */
	@Request("useit")
	public void useit(@HReq HRequset requset,@SrcParam JSONObject object){
		try {
			boolean result = false;
			// A single-item row is deleted; a larger stack loses one unit.
			if(object.getInt("equip_count")==1){
				if(execute("delete from bag where id=? and user_id=?", object.getInt("equip_id"), getUser_id(requset)) > 0){
					result = true;
				}
			}else{
				if(execute("update bag set count=count-1 where id=? and user_id=?", object.getInt("equip_id"), getUser_id(requset)) > 0){
					result = true;
				}
			}  

			if(result){  
				int num = 0;
				// property is a comma-separated list of integers, and their sum is stored as
				// propertyAll; for example, "10,20,5" gives 35.
				String[] allStr =  object.getString("property").split(",");
				for (int i = 0; i < allStr.length; i++) {
					num+=Integer.valueOf(allStr[i]);
				}
				if(execute("update hero set property=?,propertyAll=? where id=? and user_id=?", object.getString("property"), num, object.getInt("hero_id"), getUser_id(requset)) > 0){
					result = true;
				}else{
					result = false;
				}
			}
			// This reply is a bare boolean rather than a code object.
			requset.response("useit", result);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Request("yanfa")
	public void yanfa(@HReq HRequset requset,@SrcParam JSONObject obj){

		try {
			// index names the myshop column to flag, and stone is how many cl03 items to spend.
			int index = obj.getInt("index");
			int count = obj.getInt("stone");
			JSONArray array = get("select * from bag where goods_code='cl03' and user_id="+getUser_id(requset));
			//红色晶体够数才研发
			boolean result = count > 0 && count <= query("select ifnull(sum(count),0) as stone from bag where goods_code='cl03' and user_id=?", getUser_id(requset)).getJSONObject(0).getInt("stone");
			// Stones are taken from the cl03 rows in query order. A row larger than what is still
			// needed is reduced and the loop stops; otherwise the row is deleted and its count
			// subtracted. For example, rows of 3 and 10 with stone 5: the first row is deleted
			// leaving 2 to take, and the second is set to 8.
			for (int i = 0;result && i<array.length();i++) {
				JSONObject object = array.getJSONObject(i);
				if(count<object.getInt("count")){
					int stone_count = object.getInt("count")-count;
					int id = object.getInt("id");
					set("update bag set count="+stone_count+" where id="+id);
					break;
				}else{
					count = count - object.getInt("count");
					set("delete from bag where id="+object.getInt("id")+" and user_id="+getUser_id(requset)+" and goods_code='cl03'");
				}
			}

			// The column name in backticks is the numeric index itself. It is set only when the
			// balance check passed and the update succeeds.
			result = result && set("update myshop set `"+index+"`=1 where user_id="+getUser_id(requset));

			requset.response("yanfa",result);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Builds a quoted SQL literal by doubling backslashes and single quotes, so it's becomes
	 * 'it''s'.
	 */
	private static String sqlString(String value) {
		return "'" + String.valueOf(value).replace("\\", "\\\\").replace("'", "''") + "'";
	}

}
