/*
 * Serves the ranking screens: the caller's own rank row, the first place plus nearby entries, a
 * top-20 list, a one-time rank reward and buying extra ranking attempts with hcoin. Reads join
 * rank with user and hero data and are sent back as queried; only getmyrank adds a code field.
 * Writes use conditional UPDATEs, so a claim or purchase that fails its condition changes nothing
 * and reports false.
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

/*
 * @Description: 排名服务类
 */
@Service
public class RankService extends BaseService {

	/**客户端请求所有排行榜信息
	 */
	@Request("rank")
	public void rank(@HReq HRequset requset,@SrcParam int x) {

		JSONObject object = new JSONObject();

		// The caller's own row is needed first, because its rank decides which neighbours are
		// listed below.
		JSONObject myRank = getUniqueResult("select * from rank where user_id="+getUser_id(requset));
		JSONObject first = getUniqueResult("select `user`.id,`user`.nickname nickname,user.headimage headimage," +
				"user.user_lev user_lev,rank.rank rank,rank.victory_count victory_count,rank.fail_count" +
				" fail_count,hero.zhanli zhanli from rank LEFT JOIN user on `user`.id=rank.user_id LEFT JOIN hero on hero.id=rank.user_id where rank=1");
		JSONArray other = new JSONArray();

		try {
			// A player ranked below 5th gets the four entries at or above their own rank, nearest
			// first. For example, rank 9 sees ranks 9, 8, 7 and 6. Others get the top five in
			// descending rank. Both queries keep only rows whose joined hero has isleader=1.
			if(myRank.getInt("rank")>5){

				other = get("SELECT * from (SELECT `user`.id,`user`.nickname nickname,user.headimage headimage,user.user_lev " +
						"user_lev,rank.rank rank,rank.victory_count victory_count,rank.fail_count fail_count from rank,`user` where " +
						"rank.user_id=`user`.id and rank <= (select rank from rank where user_id = '"+getUser_id(requset)+"'))c LEFT JOIN hero on hero.user_id=c.id " +
						"where hero.isleader=1 ORDER BY c.rank desc limit 4");

			}else{
				other = get("SELECT * from (SELECT `user`.id,`user`.nickname nickname,user.headimage headimage,user.user_lev user_lev,rank.victory_count victory_count,rank.rank rank,rank.fail_count fail_count from rank,`user` where rank.user_id=`user`.id order by rank asc limit 5) c LEFT JOIN hero on hero.user_id=c.id where hero.isleader=1 ORDER BY c.rank desc");
			}
			object.put("myRank", myRank);
			object.put("other", other);
			object.put("first",first);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		requset.response("rank",object);
	}

	/**
	 * 领取排名奖励
	 * @param requset
	 */
	@Request("getAward")
	public void getAward(@HReq HRequset requset ,@SrcParam JSONObject object) {
		boolean result = false ;
		// Flipping status from 1 to 0 is the claim: a second call finds no row with status 1 and
		// grants nothing.
		if(execute("update rank set status=0 where user_id="+getUser_id(requset)+" and status=1") > 0){
			try {
				// Reputation is added only if the mcoin grant returned true.
				if(Tools.modifyMoney(Constant.MCOIN, object.getInt("money"), getUser_id(requset))&&Tools.
						modifyMoney(Constant.REPUTATION, object.getInt("reputation"), getUser_id(requset))){
					result = true;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		requset.response("getAward",result);
	}

	/**
	 * 获取排行信息
	 * @param request
	 */
	@Request("getRank")
	public void getRank(@HReq HRequset request , @SrcParam int x){
		// The top 20 by rank are returned, each joined with its row from view_userzhanli.
		JSONArray array = get("SELECT * from(SELECT rank.user_id id,rank.rank rank,rank.ls_count ls,`user`.nickname nickname," +
				"user.headimage headimage,`user`.user_lev lev FROM `rank` INNER JOIN `user` on `user`.id=rank.user_id) as c " +
				"LEFT JOIN view_userzhanli ON view_userzhanli.id=c.id ORDER BY c.rank ASC LIMIT 20;");
		request.response("getRank",array);
	}

	/**
	 * 增加排行次数并扣除hcoin
	 * 
	 * int 
	 */
	@Request("upcount")
	public void upcount(@HReq HRequset request ,@SrcParam int count) {
		boolean result = false;
		// Attempts are added only while the user's hcoin is at least count. For example, count 3
		// with 2 hcoin changes nothing and the response is false.
		String sql = "update rank set count=count+"+count+" where user_id="+getUser_id(request)+" and (select hcoin from user where id=?)>=?";
		if(count > 0 && execute(sql, getUser_id(request), count) > 0){
			// hcoin is deducted in a second statement, only after the attempts were added.
			sql = "update user set hcoin=hcoin-"+count+" where id="+getUser_id(request);
			result = set(sql);
		}
		request.response("upcount", result);
	}

	/**
	 * 检索自己的排行
	 * @param requset
	 */
	@Request("getmyrank")
	public void getmyrank(@HReq HRequset requset,@SrcParam int x){
		JSONObject object = getUniqueResult("select * from rank where user_id="+getUser_id(requset));
		try {
			// A null result means the user has no rank row, so code 1 is sent in a new object.
			if(object!=null){
				object.put("code", 0);
			}else{
				object = new JSONObject();
				object.put("code", 1);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		requset.response("getmyrank", object);
	}

}
