/*
 * Handles the player-facing requests of a game server: friends and chat, the inventory bag, buying
 * and upgrading items, missions with their rewards, and battle results. Each @Request method reads
 * its arguments from the request, runs SQL through the helpers it inherits (get, set, query,
 * execute, insert, getCount), and answers with hrequset.response under a fixed key. The bag
 * helpers InsertOrUpdateEquip and DeleteOrUpdateEquip keep stackable goods in rows of at most 99,
 * and purchases, mission rewards and battle drops all go through them. The helpers updateUserLev
 * and updateHeroLev share one experience curve, and every reward path uses them. Player identity
 * comes from the session through getUser_id or getCurrentJsonObject, not from the client payload,
 * except where a handler reads ids straight from the incoming object.
 */
package com.evdevel.server.services;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.evdevel.anotation.HReq;
import com.evdevel.anotation.Param;
import com.evdevel.anotation.Request;
import com.evdevel.anotation.Service;
import com.evdevel.anotation.SrcParam;
import com.evdevel.mina.handler.HRequset;
import com.evdevel.server.entitys.ChatRoom;
import com.evdevel.server.utils.Constant;
import com.evdevel.server.utils.Tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

/**
 * Stateless apart from what BaseService provides, including the shared idHRequestMapping that
 * friendchat walks to reach other connected sessions.
 */
@Service
public class UserService extends BaseService {
    
    // Escapes a value for use inside a quoted SQL string literal
    private static String escapeSql(String value){
        if(value==null){
            return null;
        }
        // Backslashes are doubled first so the backslashes added before quotes are not doubled
        // again. For example, O'Brien becomes O\'Brien and a\b becomes a\\b.
        return value.replace("\\","\\\\").replace("'","\\'");
    }
    
    /**
     * Sends one reply that holds both the friend list and the nearby-player list; x is not read.
     */
    @Request("friend")
    public void friend(@HReq HRequset hrequset,@SrcParam int x){
        JSONObject user = getCurrentJsonObject(hrequset);
        JSONObject obj = new JSONObject();
        try {
            int user_id = user.getInt("id");
            obj.put("friend", getFriend(user_id));
            obj.put("near", getNear(user_id));
        } catch (JSONException e){
            e.printStackTrace();
        }
        hrequset.response("friend", obj);
    }

    public JSONArray getFriend(int user_id){
        // A friendship row stores the pair in either column order, so the IF picks whichever side
        // is not the caller; the result is joined to rank and to the leader hero (isleader=1) and
        // sorted by level, highest first.
        String sql="SELECT `user`.id id,`user`.loginname loginname,`user`.nickname nickname,user.user_lev lev,`user`.headimage headimage,rank.rank rank,hero.zhanli zhanli,hero.role role FROM user INNER JOIN " +
                "(select IF(friend.my_id='"+user_id+"',friend.your_id,friend.my_id) f_uuid FROM friend where friend.my_id='"+user_id+"' or friend.your_id='"+user_id+"')a ON a.f_uuid=`user`.id " +
                "INNER JOIN rank,hero where rank.user_id=a.f_uuid and hero.isleader=1 and hero.user_id=a.f_uuid order by user.user_lev desc ";
        JSONArray array = new JSONArray();
        array = get(sql);
        return array;
    }
    
    /**
     * Suggests up to 20 random players whose level lies within five of the caller's, inclusive at
     * both ends, and who are not the caller. At level 12 the window is 7 to 17; the two
     * placeholders both receive user_id to look up that level.
     */
    public JSONArray getNear(int user_id){
        JSONArray array = new JSONArray();
        // The inner query chooses the random 20 and the outer query re-sorts only those rows by
        // level, highest first.
        array = query("select c.* from (SELECT `user`.id id,`user`.loginname loginname,`user`.nickname nickname,user.user_lev lev,`user`.headimage headimage,hero.zhanli zhanli,rank.rank rank,hero.role FROM `user`,rank,hero where user.user_lev "
                + "BETWEEN (select user_lev from user where id=?)-5 and (select user_lev from user where id=?)+5 and user.id<>"+user_id+" and rank.user_id=user.id and hero.user_id=`user`.id and hero.isleader=1 ORDER BY RANDOM() LIMIT 20)c ORDER BY c.lev desc;",user_id,user_id);
        return array;
    }
    
    @Request("delfriend")
    public void delfriend(@HReq HRequset hRequset,@SrcParam int you_id){
        JSONObject object = new JSONObject();
        try {
            int user_id = getUser_id(hRequset);
            // Both orderings of the pair are matched because either player may have created the
            // friendship row.
            String sql = "delete from friend where (my_id="+user_id+" and your_id="+you_id+") or (my_id="+you_id+" and your_id="+user_id+")";
            // Code 0 means set reported success; code 1 carries a failure message for the client.
            if(set(sql)){
                object.put("code", 0);
            }else{
                object.put("code", 1);
                object.put("info", "删除失败");
            }
            
        } catch (JSONException e) {
            e.printStackTrace();
        }
        hRequset.response("delfriend", object);
    }
    
    @Request("addfriend")
    public void addfriend(@HReq HRequset hRequset,@SrcParam int you_id){
    	JSONObject object = new JSONObject();
    	try {
    		int user_id = getUser_id(hRequset);
    		// The duplicate check covers both directions, so a pair can't gain a second row when
    		// the other player already added the caller.
    		if(isFriend(user_id,you_id)){
    			
    			object.put("code", 1);
    			object.put("info", "该玩家已经是你的好友，不能再次添加");
    		}else{
    			// The new row records the requester in my_id and the target in your_id; the other
    			// two columns start at 0.
    			String sql = "insert into friend values(null,"+user_id+","+you_id+",0,0)";
    			if(set(sql)){
    				object.put("code", 0);
    				
    			}else{
    				object.put("code", 1);
    				object.put("info", "添加失败");
    			}
    		}
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	
    	hRequset.response("addfriend", object);
    }

	/**
	 * Counts the rows linking the two ids in either order; any positive count means they are
	 * friends.
	 */
	public boolean isFriend(int user_uuid_me, int user_uuid_you) throws Exception {
		String sql="select count(*) rowCount from friend where (my_id='"+user_uuid_me+"' and your_id='"+user_uuid_you+"') or (my_id='"+user_uuid_you+"' and your_id='"+user_uuid_me+"')";
		int count = getCount(sql);
		return (count>0);
	}
	
	
	@Request("search")
	public void search(@HReq HRequset hrequset,@SrcParam String name){
	    JSONObject currentJsonObject = getCurrentJsonObject(hrequset);
	    try {
            int user_id = currentJsonObject.getInt("id");
            
            JSONArray array = get("select `user`.id id,`user`.loginname loginname,`user`.nickname nickname,user.user_lev lev,`user`.headimage headimage,rank.rank rank,hero.role role FROM `user`,rank,hero where `user`.id <> '"+user_id+"' and `user`.id=rank.user_id AND hero.isleader=1 and hero.user_id=user.id and `user`.nickname LIKE '%"+escapeSql(name)+"%' ORDER BY RANDOM() LIMIT 20" );
            hrequset.response("search", array);
        } catch (JSONException e) {
            e.printStackTrace();
            
        }
	}
	
	
	@Request("deletemsg")
	public void deletemsg(@HReq HRequset hRequset,@SrcParam int you_id){
	    JSONObject object = new JSONObject();
        try {
            int user_id = getUser_id(hRequset);
            // Clears the whole conversation between the two players, covering messages sent in
            // both directions.
            String sql = "delete from t_chat where (my_id="+user_id+" and your_id="+you_id+") or (my_id="+you_id+" and your_id="+user_id+")";
            if(set(sql)){
                object.put("code", 0);
            }else{
                object.put("code", 1);
                object.put("info", "清空失败");
            }
            
        } catch (JSONException e) {
            e.printStackTrace();
        }
        hRequset.response("deletemsg", object);
	}
	
	
	/**
	 * 查看其他用户的属性
	 * @param hrequset
	 * @param id
	 */
	@Request("otherProperty")
	public void otherProperty(@HReq HRequset hrequset,@SrcParam int id){
		JSONObject data = new JSONObject();
		LoginService loginService = new LoginService();
		try {
		    data.put("user", getUniqueResult("select user.nickname,user.user_lev,user.headimage headimage,view_userzhanli.zhanli as zhanli from user INNER JOIN view_userzhanli on `user`.id=view_userzhanli.id where `user`.id="+id));
		    data.put("equips", loginService.getTakeEquip(id));
			data.put("baoshi", loginService.getTakeBaoShi(id));
			data.put("skills", loginService.getSkills(id));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		 hrequset.response("otherProperty", data);
	}

	@Request("friendchat")
    public void friendchat(@HReq HRequset hrequset, @SrcParam JSONObject object) {
	    
	    JSONObject obj = new JSONObject();
        JSONObject user = getCurrentJsonObject(hrequset);
        try {
            // The reply payload is assembled from the client's user_name and content together with
            // a server-side HH:mm:ss timestamp.
            String name = object.getString("user_name");
            obj.put("user_name",name);
            String msg = object.getString("content");
            obj.put("content", msg);
            SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");// 设置日期格式
            Date date = new Date();
            String timeStr=df.format(date);
            obj.put("time",timeStr); // new Date()为获取当前系统时间
            ChatRoom chatRoom = new ChatRoom();
            chatRoom.setName(name);
            chatRoom.setTime(timeStr);
            chatRoom.setContent(msg);
            obj.put("my_id",user.getInt("id"));
            // The message text goes through escapeSql because it is embedded inside a quoted
            // literal; the row's time is taken from the database's now().
            String sql = "insert into t_chat values(null,"+user.getInt("id")+","
                        +object.getInt("your_id")+",'"+escapeSql(msg)+"',now())";
            
            // If the insert fails, no reply goes to anyone, including the sender.
            if(set(sql)){
                // Walks every live session and replies to those whose logged-in id matches the
                // recipient or the sender, so the sender sees their own message echoed back.
                for(Integer key : idHRequestMapping.keySet()){
                    HRequset value = idHRequestMapping.get(key);
                    JSONObject obj1 = getCurrentJsonObject(value);
                    int id=obj1.getInt("id");
                    if(id == object.getInt("your_id") || id == user.getInt("id") ){
                        value.response("friendchat", obj);
                    }

                    System.out.println(id);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
	@Request("getchat")
	public void getchat(@HReq HRequset hrequset,@SrcParam int your_id){
	    JSONArray array = get("SELECT * from t_chat where (my_id="+getUser_id(hrequset)+" and your_id="+your_id+") or (my_id="+your_id+" and your_id="+getUser_id(hrequset)+")");
	    hrequset.response("getchat", array);
	}
	/**
	 * Adds goods_count units of goods_code to the user's bag, filling rows of at most 99 each, and
	 * returns a bag row id, or -1 when nothing was written.
	 */
	public int InsertOrUpdateEquip(String goods_code,int user_id,int goods_count){
        int isbag=-1;
        try{
            // Only rows still below 99 are candidates, and the last one returned becomes the stack
            // to top up.
            JSONArray array =  get("select count,id from bag where user_id="+user_id+" and goods_code='"+escapeSql(goods_code)+"'"+"  and count<99");
            int count;
            if(array==null||array.size()==0){
                count=0;
            }else{
                count=array.getJSONObject(array.size()-1).getInt("count");
            }
            System.out.println(count);
            // With no open stack, full rows of 99 are inserted first and the remainder row last.
            // For 250 units the loop starts at 250/99+1 = 3: i=3 inserts 99, i=2 inserts 99, and
            // i=1 inserts 250%99 = 52. For 198 the remainder is 0, so only two rows are written;
            // for 0, no row is written and -1 is returned.
            if(count==0){
                for(int i=goods_count/99+1;i>0;i--){
                    if(i==1&&goods_count%99>0){
                        isbag=insert("insert into bag (user_id,goods_code,count) values ("+user_id+",'"+escapeSql(goods_code)+"',"+goods_count%99+")");
                    }else if(i>1){
                        isbag=insert("insert into bag (user_id,goods_code,count) values ("+user_id+",'"+escapeSql(goods_code)+"',99)");
                    }
                }
            }else{
                // When the open stack would pass 99, it is filled to 99 and the overflow starts a
                // new row. For a stack of 90 plus 20 units, the stack becomes 99 and a row of 11
                // is inserted; the new row's id is returned.
                if(count+goods_count>99){
                    set("update bag set count=99 where id="+array.getJSONObject(array.size()-1).getInt("id"));
                    isbag=insert("insert into bag (user_id,goods_code,count) values ("+user_id+",'"+escapeSql(goods_code)+"',"+(goods_count+count-99)+")");
                }else{
                    set("update bag set count=count+"+goods_count+" where id="+array.getJSONObject(array.size()-1).getInt("id"));
                    // When the units fit in the open stack, that stack's id is returned.
                    isbag=array.getJSONObject(array.size()-1).getInt("id");
                }
            }
        }catch(JSONException e){
            e.printStackTrace();
        }
         return isbag;
    }
    /**
     * Removes goods_count units of goods_code from the user's loose bag rows (isTake=0), row by
     * row in the order get returns them. It reports each touched row so the client can drop or
     * update it.
     */
    public JSONArray  DeleteOrUpdateEquip(String goods_code,int user_id,int goods_count){
        JSONArray result=new JSONArray();
        try{
            JSONArray array =  get("select count,id from bag where user_id="+user_id+" and goods_code='"+escapeSql(goods_code)+"' and isTake=0");
            for(int i=0;i<array.size();i++){
                System.out.println(array.getJSONObject(i));
                int id=array.getJSONObject(i).getInt("id");
                int count=array.getJSONObject(i).getInt("count");
                // A row that the remaining demand covers is deleted and its count subtracted. For
                // rows of 99, 99 and 30 with 150 requested, the first row is deleted (51 left),
                // and the second is reduced to 48 and reported with isDelete false before the loop
                // stops.
                if(count<=goods_count){
                    set("delete from bag where id="+id);
                    goods_count=goods_count-count;
                    JSONObject obj=new JSONObject();
                    obj.put("id", id);
                    obj.put("isDelete", true);
                    result.add(obj);
                }else{
                    set("update bag set count=count-"+goods_count+" where id="+id);
                    JSONObject obj=new JSONObject();
                    obj.put("id", id);
                    obj.put("isDelete", false);
                    obj.put("count", count-goods_count);
                    result.add(obj);
                    break;
                }
            }
        }catch(JSONException e){
            e.printStackTrace();
        }
        return result;
    }
	@Request("buyItem")
    public void buyItem(@HReq HRequset hRequset,@SrcParam JSONObject object){
        
        try{
            String goods_code=object.getString("goods_code");
            int goods_count=object.getInt("goods_count");
            int money=object.getInt("money");
            int type=object.getInt("type");
            int equipType=object.getInt("equipType");
            int isbag=-1;
            JSONArray sendArray=new JSONArray();
            boolean isqian=false;
            //先付钱,付得起才放进背包
            if(type==0){
                // The balance check sits inside the update itself, so a positive affected count
                // means the money was there and has been deducted. Type 0 charges mcoin; any other
                // type charges hcoin.
                isqian=execute("update user set mcoin=mcoin-"+money+" where id="+getUser_id(hRequset)+" and mcoin>="+money)>0;
            }else{
                isqian=execute("update user set hcoin=hcoin-"+money+" where id="+getUser_id(hRequset)+" and hcoin>="+money)>0;
            }
            // Goods with equipType up to 4 are kept one per row (count 1, no hero), and each new
            // row is read back for the reply. Higher types stack through InsertOrUpdateEquip.
            if(isqian && equipType<=4){
                for(int i=0;i<goods_count;i++){
                    isbag=insert("insert into bag (user_id,goods_code,count,hero_id) values ("+getUser_id(hRequset)+",'"+escapeSql(goods_code)+"',1,null)");
                    sendArray.add(get("select * from bag where id="+isbag).getJSONObject(0));
                }
            }else if(isqian){
                isbag=InsertOrUpdateEquip(goods_code,getUser_id(hRequset),goods_count);
                // After stacking, every bag row of that code is sent back, so the client receives
                // the full stacks rather than only the ones that changed.
                JSONArray array=get("select * from bag where goods_code='"+escapeSql(goods_code)+"' and user_id="+getUser_id(hRequset));
                for(int i=0;i<array.size();i++){
                    sendArray.add(array.getJSONObject(i));
                }
            }
            JSONObject obj=new JSONObject();
            // isbag stays -1 when no row was written, for example when goods_count is 0, and the
            // reply then reports failure.
            if(isbag!=-1 && isqian){
                obj.put("mess", 0);
                obj.put("datas", sendArray);
            }else{
                obj.put("mess", 1);
            }
            hRequset.response("buyItem",obj);
        }catch(JSONException e){
            e.printStackTrace();
        }
        
    }
    @Request("cutHcoin")
    public void cutMoney(@HReq HRequset  hRequset,@SrcParam int money){
        boolean result = false;
        if (Tools.modifyMoney(Constant.HCOIN,money,getUser_id(hRequset))) result = true;
        hRequset.response("cutHcoin", result);
    }
    @Request("getBaoshi")
    public void getBaoshi(@HReq HRequset hrequset,@SrcParam JSONObject data){
        try{
            JSONArray sendArray=new JSONArray();
            
            int index=data.getInt("index");
            //没有通缉令了就不给宝石
            if(execute("update tongjiling set count"+index+"=count"+index+"-1 where user_id="+getUser_id(hrequset)+" and count"+index+">0")>0){
                JSONObject object=data.getJSONObject("object");
                InsertOrUpdateEquip(object.getString("goods_code"),getUser_id(hrequset),object.getInt("goods_count"));
                JSONArray array=get("select * from bag where goods_code='"+escapeSql(object.getString("goods_code"))+"' and user_id="+getUser_id(hrequset)+" and isTake=0 and xiangqian_id=0");
                for(int i=0;i<array.size();i++){
                    sendArray.add(array.getJSONObject(i));
                }
                // The POWER change of -5 is applied only after a charge was successfully spent.
                Tools.modifyMoney(Constant.POWER, -5, getUser_id(hrequset));
            }
            hrequset.response("getBaoshi",sendArray);
        }catch(JSONException e){
            e.printStackTrace();
        }
    }
    @Request("getBag")
    public void getBag(@HReq HRequset hrequset){
        // Lists only loose bag rows: rows that are not worn (isTake=0), not inlaid
        // (xiangqian_id=0) and not of type qiangxie.
        JSONArray bagArray=get("select * from bag where user_id="+getUser_id(hrequset)+" and isTake=0 and type!='qiangxie' and xiangqian_id=0");
        hrequset.response("getBag", bagArray);
    }
    @Request("deleteBag")
    public void deleteBag(@HReq HRequset hrequset,@Param("bag_id") int bag_id,@Param("isDelete")boolean isDelete){
            boolean isSuccess;
            if(isDelete){
                isSuccess=execute("delete from bag where id="+bag_id+" and user_id=?",getUser_id(hrequset))>0;
            }else{
                isSuccess=execute("update bag set count=count-1 where id="+bag_id+" and user_id=?",getUser_id(hrequset))>0;
            }
            try{
                if(isSuccess){
                    hrequset.response("deleteBag", new JSONObject().put("mess",0));
                }else{
                    hrequset.response("deleteBag", new JSONObject().put("mess",1));
                }
            }catch(JSONException e){
                e.printStackTrace();
            }
    }
    
    @Request("useEquip")
    public void useEquip(@HReq HRequset hrequset,@SrcParam JSONObject obj){
            
            try{
                String goods_code=obj.getString("goods_code");
                boolean isDelete=obj.getBoolean("isDelete");
                int bag_id=obj.getInt("bag_id");
                boolean is1;
                if(isDelete){
                    is1=execute("delete from bag where id="+bag_id+" and user_id=?",getUser_id(hrequset))>0;
                }else{
                    is1=execute("update bag set count=count-1 where id="+bag_id+" and user_id=?",getUser_id(hrequset))>0;
                }
                boolean is2=false;
                if(goods_code.equals("tili")){
                    //先补满150以上的,再给其余的加50:加过的不再被补满
                    is2=set("update user set power=200 where id="+getUser_id(hrequset)+" and power>150");
                    set("update user set power=power+50 where id="+getUser_id(hrequset)+" and power<=150");
                }
                
                if(is1 && is2){
                    hrequset.response("useEquip",0);
                }else{
                    hrequset.response("useEquip",1);
                }
            }catch(JSONException e){
                e.printStackTrace();
            }
    }
    @Request("zhuangbei")
    public void zhuangbei(@HReq HRequset hrequset,@SrcParam JSONObject obj){
        try{
            int zhuangbei_id=obj.getInt("zhuangbei_id");
            
            int tihuan_id=obj.getInt("tihuan_id");
            boolean isSuccess1=set("update bag set isTake=1 where id="+zhuangbei_id);
            set("update bag set isTake=1 where xiangqian_id="+zhuangbei_id);
            boolean isSuccess2;
            // A tihuan_id of 0 means nothing was being replaced, which counts as success.
            if(tihuan_id==0){
                isSuccess2=true;
            }else{
                isSuccess2=set("update bag set isTake=0 where id="+tihuan_id);
                set("update bag set isTake=0 where xiangqian_id="+tihuan_id);
            }
            if(isSuccess1 && isSuccess2){
                hrequset.response("zhuangbei", 0);
            }else{
                hrequset.response("zhuangbei", 1);
            }
        }catch(JSONException e){
            e.printStackTrace();
        }
        
    }
    
    @Request("upEquip")
    public void upEquip(@HReq HRequset hrequset,@SrcParam JSONObject obj){
        try{
            JSONArray array=get("select * from bag where goods_code='cl02' and user_id="+getUser_id(hrequset));
            int count=obj.getInt("count");
            int goods_count;
            int id;
            for(int i=0;i<array.length();i++){
                JSONObject object=array.getJSONObject(i);
                // Whole stacks are deleted until one stack can cover what is left, which is then
                // reduced. For stacks of 10 and 5 with count 12: the first stack is deleted (2
                // left) and the second is set to 3.
                if(count<object.getInt("count")){
                    goods_count=object.getInt("count")-count;
                    id=object.getInt("id");
                    set("update bag set count="+goods_count+" where id="+id);
                    break;
                }else{
                    count=count-object.getInt("count");
                    set("delete from bag where id="+object.getInt("id")+" and user_id="+getUser_id(hrequset)+" and goods_code='cl02'");
                }
            }
            set("update user set mcoin=mcoin-"+obj.getInt("money")+" where id="+getUser_id(hrequset));
            // The user_id placeholder restricts the upgrade to the caller's own item.
            execute("update bag set goods_lev=goods_lev+1 where id="+obj.getInt("id")+" and user_id=?",getUser_id(hrequset));
            set("update day_mission set up_equip=up_equip+1 where user_id="+getUser_id(hrequset));
        }catch(JSONException e){
            e.printStackTrace();
        }
        hrequset.response("upEquip", true);
    }
    
    @Request("changeCity")
    public void changeCity(@HReq HRequset hrequset,@SrcParam JSONObject obj){
        try{
            int city=obj.getInt("city");
            boolean is=set("update user set city="+city+" where id="+getUser_id(hrequset));
            if(is){
                hrequset.response("changeCity", 0);
            }else{
                hrequset.response("changeCity", 1);
            }
        }catch(JSONException e){
            e.printStackTrace();
        }
    }
    
    @Request("money")
    public void money(@HReq HRequset hrequset,@SrcParam JSONObject obj){
        int user_id=getUser_id(hrequset);
        boolean is=addMoney(user_id,obj);
        hrequset.response("money", is);
    }
    
    /**
     * Static so it can be called without a service instance. Only positive amounts are credited:
     * type 0 adds to mcoin, type 1 adds to hcoin, and any other type or a non-positive money
     * returns false without writing.
     */
    public static boolean addMoney(int user_id,JSONObject obj){
        boolean isf=false;
        try{
            int type=obj.getInt("type");
            int money=obj.getInt("money");
            if(type==0 && money>0){
                isf=set("update user set mcoin=mcoin+"+money+" where id="+user_id);
            }else if(type==1 && money>0){
                isf=set("update user set hcoin=hcoin+"+money+" where id="+user_id);
            }
        }catch(JSONException e){
            e.printStackTrace();
        }
        return isf;
    }
    
    
    @Request("setMissionStatus")
    public void setMissionStatus(@HReq HRequset hrequset,@SrcParam JSONObject obj){
        boolean isSuccess=set("update user set mission_status=1 where id="+getUser_id(hrequset));
        if(isSuccess){
            hrequset.response("setMissionStatus", 0);
        }else{
            hrequset.response("setMissionStatus", 1);
        }
    }
    @Request("tijiaoMission")
    public void tijiaoMission(@HReq HRequset hrequset,@SrcParam JSONObject obj){
        boolean isSuccess=set("update user set mission_status=3 where id="+getUser_id(hrequset));
        if(isSuccess){
            hrequset.response("tijiaoMission", 0);
        }else{
            hrequset.response("tijiaoMission", 1);
        }
    }
    @Request("setMissionComplete")
    public void setMissionComplete(@HReq HRequset  hrequset,@SrcParam JSONObject obj){
        try{
            int user_id=getUser_id(hrequset);
            JSONObject sendJson=new JSONObject();
            JSONObject heroJson=new JSONObject();
            boolean isSuccess=set("update user set mission_status=2 where id="+getUser_id(hrequset));
            if(isSuccess){
                sendJson.put("info", 0);
            }else{
                sendJson.put("info", 1);
            }
            int stone;
            // The increment applies only while progress still equals the value the client sent and
            // is not 96, so repeating the same request can't add twice and progress stops at 96.
            if(obj.has("isAddProgress") && obj.getBoolean("isAddProgress")){
                set("update user set progress=progress+1 where id="+getUser_id(hrequset)+" and progress="+obj.getInt("progress")+" and progress!=96");
            }
            JSONArray sendArray=new JSONArray();
            // Missions 4, 7, 12 and 29 each grant one unit of a fixed goods code, and the
            // resulting bag row is read back for the reply.
            if(obj.getInt("mission_id")==4){
                   int a=InsertOrUpdateEquip("lb00",getUser_id(hrequset),1);
                   sendArray.add(get("select * from bag where id="+a).getJSONObject(0));
            }else if(obj.getInt("mission_id")==7){
                   stone=InsertOrUpdateEquip("cl02",getUser_id(hrequset),1);
                   JSONArray array=get("select * from bag where id="+stone);
                   for(int i=0;i<array.size();i++){
                       sendArray.add(array.getJSONObject(i));
                   }
            }else if(obj.getInt("mission_id")==12){
                stone=InsertOrUpdateEquip("cl01",getUser_id(hrequset),1);
                JSONArray array=get("select * from bag where id="+stone);
                for(int i=0;i<array.size();i++){
                    sendArray.add(array.getJSONObject(i));
                } 
            }else if(obj.getInt("mission_id")==29){
                stone=InsertOrUpdateEquip("cl03",getUser_id(hrequset),1);
                JSONArray array=get("select * from bag where id="+stone);
                for(int i=0;i<array.size();i++){
                    sendArray.add(array.getJSONObject(i));
                }
            }
            //任务29既给黑色晶体又给侍从
            if(obj.getInt("mission_id")==9){
                // Missions 9, 16, 22, 29 and 36 insert a hero with a fixed role and zhanli, and
                // getHeroObj mirrors that row so the client can add it without reloading.
                int id=insert("insert into hero (user_id,role,pos,isleader,zhanli) values ("+user_id+",4,0,0,84)");
                heroJson=getHeroObj(id,user_id,4,84);
            }else if(obj.getInt("mission_id")==16){
                int id=insert("insert into hero (user_id,role,pos,isleader,zhanli) values ("+user_id+",5,0,0,86)");
                heroJson=getHeroObj(id,user_id,5,86);
            }else if(obj.getInt("mission_id")==22){
                int id=insert("insert into hero (user_id,role,pos,isleader,zhanli) values ("+user_id+",6,0,0,79)");
                heroJson=getHeroObj(id,user_id,6,79);
            }else if(obj.getInt("mission_id")==29){
                int id=insert("insert into hero (user_id,role,pos,isleader,zhanli) values ("+user_id+",7,0,0,78)");
                heroJson=getHeroObj(id,user_id,7,78);
            }else if(obj.getInt("mission_id")==36){
                int id=insert("insert into hero (user_id,role,pos,isleader,zhanli) values ("+user_id+",8,0,0,78)");
                heroJson=getHeroObj(id,user_id,8,78);
            }
            
            // goods and hero appear in the reply only when something was granted, so missions with
            // no reward return just info.
            if(sendArray.size()>0){
                sendJson.put("goods", sendArray);
            }
            if(heroJson.length()>0){
                sendJson.put("hero", heroJson);
            }
            hrequset.response("setMissionComplete", sendJson);
        }catch(JSONException e){
            e.printStackTrace();
        }
    }
    @Request("getliwu")
    public void getliwu(@HReq HRequset hrequset,@SrcParam int x){
        try{
        boolean isSuccess=set("delete from bag where goods_code='lb00' and user_id="+getUser_id(hrequset));
        // When the delete is not reported as successful, no reply is sent.
        if(isSuccess){
            JSONArray sendArray=new JSONArray();
            int a=InsertOrUpdateEquip("zb010",getUser_id(hrequset),1);
            sendArray.add(get("select * from bag where id="+a).getJSONObject(0));
            int b=InsertOrUpdateEquip("zb030",getUser_id(hrequset),1);
            sendArray.add(get("select * from bag where id="+b).getJSONObject(0));
            int c=InsertOrUpdateEquip("zb040",getUser_id(hrequset),1);
            sendArray.add(get("select * from bag where id="+c).getJSONObject(0));
            int d=InsertOrUpdateEquip("zb050",getUser_id(hrequset),1);
            sendArray.add(get("select * from bag where id="+d).getJSONObject(0));
            hrequset.response("getliwu", sendArray);
        }
        }catch(JSONException e){
            e.printStackTrace();
        }
    }
    
    /**
     * Builds the client view of a newly inserted hero: the caller's id, role and zhanli plus the
     * starting values that the insert statements leave to the table.
     */
    public JSONObject getHeroObj(int id,int user_id,int role,int zhanli){
        JSONObject obj=new JSONObject();
        try{
            obj.put("id", id);
            obj.put("user_id", user_id);
            obj.put("role", role);
            obj.put("pos", 0);
            obj.put("isleader", 0);
            obj.put("exp", 0);
            obj.put("lev", 1);
            obj.put("shangchang", 0);
            obj.put("death", 0);
            obj.put("shadi", 0);
            obj.put("skill_lev", 1);
            obj.put("property", "0,0,0,0,0,0,0");
            obj.put("zhanli", zhanli);
            
        }catch(JSONException e){
            e.printStackTrace();
        }
        return obj;
        
    }
    
    @Request("addPregress")
    public void addPregress(@HReq HRequset hrequset, @SrcParam JSONObject obj) {
        try {
            // Uses the same guard as setMissionComplete: the increment happens only from the exact
            // progress value sent and never past 96.
            boolean isSuccess=set("update user set progress=progress+1 where id=" + getUser_id(hrequset) + " and progress=" + obj.getInt("progress")+ " and progress!=96");
            if(isSuccess){
                hrequset.response("addPregress", 0);
            }else{
                hrequset.response("addPregress", 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    @Request("setNextMission")
    public void setNextMission(@HReq HRequset hrequset,@SrcParam JSONObject obj){
        try{
            int mcoin=obj.getInt("mcoin");
            int exp=obj.getInt("exp");
            set("update user set mcoin=mcoin+"+mcoin+" where id="+getUser_id(hrequset));
            updateUserLev(getUser_id(hrequset),exp);
            updateHeroLev(getUser_id(hrequset),exp);
            boolean isuppdate;
            if(obj.getInt("mission_id")<60){
                // In SQL, (mission_id=25) yields 1 or 0, so mission 25 advances to 27 and every
                // other id below 60 advances by one. The mission_id<60 condition stops the counter
                // from going past 60.
                isuppdate=set("update user set mission_id=mission_id+1+(mission_id=25),mission_status=0 where id="+getUser_id(hrequset)+" and mission_id<60");
            }else if(obj.getInt("mission_id")==60){
                // From mission 60 onward the player stays at 60 with mission_status 4.
                isuppdate=set("update user set mission_id=60,mission_status=4 where id="+getUser_id(hrequset));
            }else{
                isuppdate=set("update user set mission_id=60,mission_status=4 where id="+getUser_id(hrequset));
            }
            if(isuppdate){
                hrequset.response("setMissionStatus", 0);
            }else{
                hrequset.response("setMissionStatus", 1);
            }
            
        }catch(JSONException e){
            e.printStackTrace();
        }
    }
    
    @Request("getMissionReward")
    public void getMissionReward(@HReq HRequset hrequset,@SrcParam JSONObject obj){
        JSONArray array=get("select * from t_mission_reward where user_id="+getUser_id(hrequset));
        hrequset.response("getMissionReward", array);
    }
    
    @Request("lingQuMissionReward")
    public void lingQuMissionReward(@HReq HRequset hrequset,@SrcParam JSONObject obj){
        try{
            int mission_id=obj.getInt("mission_id");
            JSONArray array=get("select * from t_mission_reward where user_id="+getUser_id(hrequset)+" and mission_id="+mission_id);
            if(array.size()==0){
                hrequset.response("lingQuMissionReward",1);
            }else{
                JSONObject missionObj=array.getJSONObject(0);
                updateUserLev(getUser_id(hrequset),missionObj.getInt("mission_exp"));
                boolean isSuccess3=true;
                JSONArray array1=get("select id from t_hero where user_id="+getUser_id(hrequset)+" and pos>0");
                if(array1.size()>0){
                    //updateHeroLev按用户id一次给主角和上阵的侍从加经验
                    isSuccess3=updateHeroLev(getUser_id(hrequset),missionObj.getInt("mission_exp"));
                }
                // The && chain is evaluated left to right, so the reward row is deleted only after
                // the mcoin credit succeeded, and a failed credit leaves the reward claimable.
                if(set("update user set mcoin=mcoin+"+missionObj.getInt("mission_mcoin")+" where id="+getUser_id(hrequset)) &&
                    set("delete from t_mission_reward where user_id="+getUser_id(hrequset)+" and mission_id="+mission_id) && isSuccess3){
                    hrequset.response("lingQuMissionReward", 0);
                }else{
                    hrequset.response("lingQuMissionReward", 1);
                }
            }
        }catch(JSONException e){
            e.printStackTrace();
        }
        
    }
    
    /**
     * Adds exp on the shared curve: level L needs (L-1)*7+30 exp to pass, and each level costs 7
     * more than the one before. Starting at level 1 with 10 exp and gaining 50 gives 60; after
     * passing 30 the total is 30 at level 2, which is below 37, so it stops there.
     */
    public boolean updateUserLev(int user_id,int exp){
        try{
            JSONObject obj=get("select user_lev,exp from user where id="+user_id).getJSONObject(0);
            int i=exp+obj.getInt("exp");
            int currLev=obj.getInt("user_lev");
            int jiange=(currLev-1)*7+30;
            // The comparison is strict, so exp equal to the threshold does not level up; the
            // leftover exp is stored as it is.
            while(i>jiange){
                i=i-jiange;
                jiange += 7;
                currLev++;
            }
            System.out.println("等级"+currLev);
            // The stored level is capped at 100, but the leftover exp is kept even when the cap
            // applies.
            return set("update user set user_lev="+(currLev>100?100:currLev)+",exp="+i+" where id="+user_id);
        }catch(JSONException e){
            e.printStackTrace();
        }
        return false;
    }
    
    /**
     * Uses the same curve as updateUserLev, starting from the first hero row get returns for the
     * user. The result is written to the leader, capped at 100, and to every deployed non-leader
     * (pos!=0), capped at 50.
     */
    public boolean updateHeroLev(int user_id,int exp){
        try{
            JSONObject obj=get("select lev,exp from hero where user_id="+user_id).getJSONObject(0);
            int i=exp+obj.getInt("exp");
            int currLev=obj.getInt("lev");
            int jiange=(currLev-1)*7+30;
            while(i>jiange){
                i=i-jiange;
                jiange += 7;
                currLev++;
            }
            set("update hero set lev="+(currLev>100?100:currLev)+",exp="+i+" where user_id="+user_id+" and isleader=1");
            // Only the second update decides the return value, so a failed leader update is not
            // reported.
            return set("update hero set lev="+(currLev>50?50:currLev)+",exp="+i+" where user_id="+user_id+" and pos!=0 and isleader!=1");
        }catch(JSONException e){
            e.printStackTrace();
        }
        return false;
    }
    
    @Request("lingqu")
    public void lingqu(@HReq HRequset hRequset,@SrcParam JSONObject object){
        try{
            JSONObject obj=new JSONObject();
            boolean result=false;
            int user_id = getUser_id(hRequset);
            if(set("update user set mcoin=mcoin+"+object.getInt("mcoin")+" where id="+user_id)
                    &&set("update day_mission set is_lingqu='"+escapeSql(object.getString("lingqu"))+"' where user_id="+user_id)
                    &&updateUserLev(user_id, object.getInt("exp"))
                    && updateHeroLev(user_id, object.getInt("exp"))){
                result=true;
            }
            if(result){
                obj.put("code", 0);
            }else{
                obj.put("code", 1);
            }
            hRequset.response("lingqu", obj);
        }catch(JSONException e){
            e.printStackTrace();
        }
    }
    @Request("exchangeEquip")
    public void exchangeEquip(@HReq HRequset hrequset,@SrcParam JSONObject obj){
        try{
            int oldId=obj.getInt("oldId");
            int oldHero_id=obj.getInt("oldHero_id");
            int newId=obj.getInt("newId");
            boolean issucess=execute("update bag set hero_id=null where id="+oldId+" and user_id=?",getUser_id(hrequset))>0;
            boolean issuccess1=execute("update bag set hero_id="+oldHero_id+" where id="+newId+" and user_id=?",getUser_id(hrequset))>0;
            if(issuccess1 && issucess){
                hrequset.response("exchangeEquip", 0);
            }else{
                hrequset.response("exchangeEquip", 1);
            }
        }catch(JSONException e){
            e.printStackTrace();
        }
    }
    /**
     * Deletes a bag row by id alone and sends no reply; the request handler of the same name
     * filters by user and replies.
     */
    public boolean deleteBag(int bag_id){
        return set("delete from bag where id="+bag_id);
    }
    @Request("upEquipOrSkill")
    public void upEquipOrSkill(@HReq HRequset hrequset,@SrcParam JSONObject obj){
        try{
            boolean isEquip=obj.getBoolean("isEquip");
            int id=obj.getInt("id");
            String code=obj.getString("code");
            int count=obj.getInt("count");
            int mcoin=obj.getInt("mcoin");
            // The charge is not conditional on the balance; success only needs set to report
            // success and the level update to affect a row.
            boolean isSuccess1=set("update user set mcoin=mcoin-"+mcoin+" where id="+getUser_id(hrequset));
            JSONArray array=DeleteOrUpdateEquip(code,getUser_id(hrequset),count);
            boolean isSuccess;
            if(isEquip){
                isSuccess=execute("update bag set goods_lev=goods_lev+1 where id="+id+" and user_id=?",getUser_id(hrequset))>0;
            }else{
                isSuccess=execute("update t_skill set skill_lev=skill_lev+1 where id="+id+" and user_id=?",getUser_id(hrequset))>0;
            }
            JSONObject sendJson=new JSONObject();
            if(isSuccess && isSuccess1){
                sendJson.put("info", 0);
                sendJson.put("array", array);
            }else{
                sendJson.put("info", 1);
            }
            
            hrequset.response("upEquipOrSkill", sendJson);
        }catch(JSONException e){
            e.printStackTrace();
        }
    }
    @Request("jianTiLi")
    public void jianTiLi(@HReq HRequset hrequset,@SrcParam JSONObject obj){
        boolean isSuccess1=true;
        try{
                if(obj.getBoolean("isJianTiLi")){
                    isSuccess1=set("update user set power=power-5 where id="+getUser_id(hrequset)+" and power>=5");
                }
                boolean isSuccess2=set("update hero set shangchang=shangchang+1 where user_id="+getUser_id(hrequset)+" and pos!=0");
                
                if(isSuccess1 && isSuccess2){
                    hrequset.response("jianTiLi", 0);
                }else{
                    hrequset.response("jianTiLi", 1);
                }
        }catch(JSONException e){
            e.printStackTrace();
        }
        
    }
    @Request("fightOver")
    public void frightOver(@HReq HRequset hrequset,@SrcParam JSONObject obj){
        JSONObject sendObj=new JSONObject();
        try{
            int type=obj.getInt("type");
            boolean isSuccess=obj.getBoolean("isSuccess");
            boolean isSuccess1=true;
            boolean isSuccess2=true;
            boolean isSuccess3=true;
            int isSuccess4=0;
            boolean isSuccess5=true;
            if(isSuccess){
                int exp=0;
                if(obj.has("exp")){
                     exp=obj.getInt("exp");
                }
                int mcoin=obj.getInt("mcoin")+obj.getInt("emcoin");
                if(mcoin!=0){
                    isSuccess1=set("update user set mcoin=mcoin+"+mcoin+" where id="+getUser_id(hrequset));
                }
                if(exp!=0){
                    isSuccess2=updateUserLev(getUser_id(hrequset),exp);
                }
               
            }
            
            // shadi maps hero id strings to kill counts, for example {"12":3} adds 3 to hero 12's
            // shadi.
            if(obj.has("shadi")){
                JSONObject shadiObject=obj.getJSONObject("shadi");
                Iterator<?> iterator = shadiObject.keys();  
                while(iterator.hasNext()){  
                    int hero_id=Integer.valueOf((String) iterator.next());
                    int shadiNum=shadiObject.getInt(hero_id+"");
                    set("update hero set shadi=shadi+"+shadiNum+" where id="+hero_id);
                }
            }
            if(obj.has("siwang")){
                JSONArray siwangArray=obj.getJSONArray("siwang");
                int size=siwangArray.size();
                for(int i=0;i<size;i++){
                    int hero_id=siwangArray.getInt(i);
                    set("update hero set death=death+1 where id="+hero_id);
                }
            }
            // Each monster code is counted by its suffix into the matching daily counter, while
            // guai receives the total, including codes with no matching suffix.
            if(obj.has("shadiArray")){                                                               
                JSONArray shadiInfoArray=obj.getJSONArray("shadiArray"); 
                int shadishu=shadiInfoArray.size();
                int dijing=0;
                int jiaozhong=0;
                int yongbing=0;
                int shouwei=0;
                int kuangzhanshi=0;
                for(int i=0;i<shadishu;i++){
                    String code=shadiInfoArray.getString(i);
                    if(code.endsWith("dijing")){
                        dijing++;
                    }else if(code.endsWith("jiaozhong")){
                        jiaozhong++;
                    }else if(code.endsWith("yongbing")){
                        yongbing++;
                    }else if(code.endsWith("shouwei")){
                        shouwei++;
                    }else if(code.endsWith("kuangzhanshi")){
                        kuangzhanshi++;
                    }
                }
                
                set("update day_mission set guai=guai+"+shadishu+",dijing=dijing+"+dijing+",jiaozhong=jiaozhong+"+jiaozhong+"," +
                                        "yongbing=yongbing+"+yongbing+",shouwei=shouwei+"+shouwei+",kuangzhanshi=kuangzhanshi+"+kuangzhanshi+" where user_id="+getUser_id(hrequset));
            }
            switch(type){
            case 0:
                if(isSuccess){
                    set("update day_mission set guan1=guan1+1,guan5=guan5+1,guan10=guan10+1 where user_id="+getUser_id(hrequset));
                    // optInt gives 0 when exp is missing, so the hero update still runs without
                    // changing experience.
                    updateHeroLev(getUser_id(hrequset),obj.optInt("exp"));
                    int mofashuijing=obj.getInt("mofashuijing");
                    int emofashuijing=obj.getInt("emofashuijing");
                    int yinkemoshi=obj.getInt("yinkemoshi");
                    int eyinkemoshi=obj.getInt("eyinkemoshi");
                    int heisejingti=obj.getInt("heisejingti");
                        // Each material pair (mofashuijing with emofashuijing, yinkemoshi with
                        // eyinkemoshi) is summed into one stack update, and the returned bag row
                        // ids go back to the client.
                        int mofashuijing_id=InsertOrUpdateEquip("cl01",getUser_id(hrequset),mofashuijing+emofashuijing);
                        sendObj.put("mofashuijing",mofashuijing_id);
                        int yinkemoshi_id=InsertOrUpdateEquip("cl02",getUser_id(hrequset),yinkemoshi+eyinkemoshi);
                        sendObj.put("yinkemoshi",yinkemoshi_id);
                        if(heisejingti!=0){
                            int heisejingti_id=InsertOrUpdateEquip("cl03",getUser_id(hrequset),heisejingti);
                            sendObj.put("heisejingti",heisejingti_id);
                        }
                        
                }
                // The saodang value is subtracted only while power is at least 5.
                if(obj.has("saodang")){
                    set("update user set power=power-"+obj.getInt("saodang")+" where id="+getUser_id(hrequset)+" and power>=5");
                }
                break;
            case 2:
                set("update day_mission set PKhaoyou=PKhaoyou+1 where user_id="+getUser_id(hrequset));
                break;
            default:
                break;
            }
            
            if(isSuccess1 && isSuccess2 && isSuccess3 && isSuccess4!=-1 &&isSuccess5){
                sendObj.put("info", 0);
            }else{
                sendObj.put("info", 1);
            }
            hrequset.response("frightOver", sendObj);
            
        }catch(JSONException e){
            e.printStackTrace();
        }
    }
    @Request("xiuGaiMima")
    public void xiuGaiMima(@HReq HRequset hrequset,@SrcParam JSONObject obj){
        if(set("update t_hero set pos=0 where user_id="+getUser_id(hrequset)+" and pos=-1")){
            hrequset.response("addNieZheng", 0);
        }else{
            hrequset.response("addNieZheng", 1);
        }
    }
    @Request("setCity")
    public void setCity(@HReq HRequset hRequset,@SrcParam int city){
    	boolean result = false;
    	if (city == 0){
    		city = 1;
    	}else {
    		city = 0;
		}
    	if (set("update user set city="+city+" where id="+getUser_id(hRequset))){
			result = true;
		}
    	hRequset.response("setCity", result);
    }

    @Request("baocunzhanju")
	public void baocunzhanju(@HReq HRequset hRequset,@SrcParam JSONObject recObj) {
    	boolean isSuccess = false;
		try {
			Iterator<?> it = recObj.keys();
			while (it.hasNext()) {
				String key = (String)it.next();
				int id = Integer.valueOf(key);
				int bianhao = recObj.getInt(key);
				// The pos!= condition skips heroes already in place, and isSuccess keeps only the
				// last key's result, so an empty object or an unchanged final hero replies 1.
				isSuccess = set("update hero set pos="+bianhao+" where id="+id+" and pos!="+bianhao);
			}
			if (isSuccess) {
				hRequset.response("baocunzhanju", 0);
			}else {
				hRequset.response("baocunzhanju", 1);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
    
    @Request("zhanli")
    public void zhanli(@HReq HRequset hRequset, @SrcParam JSONObject obj) {
    	try {
			// A missing numbered key throws JSONException, which skips the reply, and updates
			// already made stay in place.
			for (int i = 0; i < obj.getInt("count"); i++) {
				set("update hero set zhanli="+obj.getInt("zhanli"+(i+1))+" where id="+obj.getInt("id"+(i+1)));
			}
			hRequset.response("zhanli", true);
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	
    }
}
