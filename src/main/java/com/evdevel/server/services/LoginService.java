/*
 * Handles the account requests. Each @Request method gets the session wrapper and the request's
 * parameter, works on the database through the inherited query and execute helpers, and answers
 * through the wrapper, mostly as {"code":0,"data":...} or {"code":1,"data":{"info":...}}. Login
 * records the user on the session and in BaseService's shared id-to-request map; a new login for
 * the same id takes that map entry over. Registration inserts one row into each per-user table
 * inside one transaction.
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
import com.evdevel.server.utils.JDBCUtil;
import com.evdevel.server.utils.Tools;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Random;

/**
 * 注册、登录、修改密码、下线
 */
@Service
public class LoginService extends BaseService {

	//快速注册:生成一个未使用的账号和密码
	@Request("quickRegist2")
	public void quickRegist2(@HReq HRequset requset, @SrcParam Object x) {
		// Replies with the bare account object, with keys "username" and "password", unlike
		// quickRegist, which renames them to loginname and password inside the code/data shape.
		requset.response("quickRegist2", newAccount());
	}

	@Request("quickRegist")
	public void quickRegist(@HReq HRequset requset, @SrcParam Object x) {
		JSONObject object = new JSONObject();
		try {
			JSONObject account = newAccount();
			JSONObject data = new JSONObject();
			data.put("loginname", account.getString("username"));
			data.put("password", account.getString("password"));
			object.put("code", 0);
			object.put("data", data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		requset.response("quickRegist", object);
	}

	private JSONObject newAccount() {
		JSONObject account = new JSONObject();
		Random random = new Random();
		String loginname;
		do {
			// 100000 + nextInt(900000) always has six digits, from 100000 to 999999; for example
			// nextInt giving 42 yields "pxsj100042". The loop draws again until no user row has
			// that login name.
			loginname = "pxsj" + (100000 + random.nextInt(900000));
		} while (query("select id from user where loginname=?", loginname).size() > 0);
		try {
			account.put("username", loginname);
			// The password is also six random digits. Nothing is stored here; the client must send
			// both values back in regist.
			account.put("password", String.valueOf(100000 + random.nextInt(900000)));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return account;
	}

	//用户名是否可以注册
	@Request("hasregist")
	public void hasregist(@HReq HRequset requset, @SrcParam JSONObject obj) {
		JSONObject object = new JSONObject();
		try {
			// code 0 means the name is free, and code 1 means it is taken.
			if (query("select id from user where loginname=?", obj.getString("loginname")).size() == 0) {
				object.put("code", 0);
			} else {
				object.put("code", 1);
				object.put("data", new JSONObject().put("info", "该用户名已被注册"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		requset.response("hasregist", object);
	}

	//创建角色:用户和其他服务只做修改的各行
	@Request("regist")
	public void regist(@HReq HRequset requset, @SrcParam JSONObject obj) {
		JSONObject object = new JSONObject();
		String info = null;
		Connection conn = null;
		try {
			JSONObject user = obj.getJSONObject("user");
			String loginname = user.getString("loginname");
			String nickname = obj.getString("nickname");
			// Login name and nickname are both checked before any transaction starts; if either is
			// taken, info is set and no row is inserted.
			if (query("select id from user where loginname=?", loginname).size() > 0) {
				info = "该用户名已被注册";
			} else if (query("select id from user where nickname=?", nickname).size() > 0) {
				info = "该昵称已被使用";
			} else {
				conn = pool.getConnection();
				// Auto-commit is off so the inserts below are committed together by the commit at
				// the end.
				conn.setAutoCommit(false);
				try {
					execute(conn, "insert into user (loginname,password,nickname,headimage) values (?,?,?,?)",
							loginname, user.getString("password"), nickname, user.getString("headimage"));
					// last_insert_rowid is per connection, so it must run on the same conn as the
					// user insert to return this user's new id.
					Statement stat = JDBCUtil.getStatement(conn);
					ResultSet rs = JDBCUtil.getResultSet(stat, "select last_insert_rowid()");
					rs.next();
					int id = rs.getInt(1);
					JDBCUtil.close(rs);
					JDBCUtil.close(stat);
					// The new hero gets the chosen role at pos 32, as leader, with zhanli 100.
					execute(conn, "insert into hero (user_id,role,pos,isleader,zhanli) values (?,?,32,1,100)", id, obj.getInt("role"));
					// The rank is one above the highest existing rank: 1 for the first user, 6
					// when the highest is 5.
					execute(conn, "insert into rank (user_id,rank) select ?,ifnull(max(rank),0)+1 from rank", id);
					// totaltime starts at the get_timer_lev_1 property, read as minutes and turned
					// into milliseconds, so 5 gives 300000. A missing or non-numeric property
					// throws here, and the reply becomes a failure.
					execute(conn, "insert into onlinetime (user_id,logintime,totaltime) values (?,?,?)", id, System.currentTimeMillis(),
							Long.parseLong(Tools.properties.getProperty("get_timer_lev_1")) * 60 * 1000);
					execute(conn, "insert into uplev (user_id) values (?)", id);
					// The day_mission row uses the user id as its own id too.
					execute(conn, "insert into day_mission (id,user_id) values (?,?)", id, id);
					execute(conn, "insert into myshop (user_id) values (?)", id);
					execute(conn, "insert into tongjiling (user_id) values (?)", id);
					conn.commit();
				} catch (SQLException e) {
					conn.rollback();
					throw e;
				}
			}
		} catch (Exception e) {
			// Any failure, including a field missing from the request, becomes code 1 with "注册失败".
			e.printStackTrace();
			info = "注册失败";
		} finally {
			// conn is set only on the insert path. Auto-commit is restored before the connection
			// goes back to the pool, so the next borrower gets it in its usual mode.
			if (conn != null) {
				try {
					conn.setAutoCommit(true);
				} catch (SQLException e) {
					e.printStackTrace();
				}
				pool.returnConnection(conn);
			}
		}
		try {
			// A null info means no check or insert failed.
			if (info == null) {
				object.put("code", 0);
			} else {
				object.put("code", 1);
				object.put("data", new JSONObject().put("info", info));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		requset.response("regist", object);
	}

	//登录
	@Request("login")
	public void login(@HReq HRequset requset, @SrcParam JSONObject obj) {
		JSONObject object = new JSONObject();
		try {
			JSONArray users = query("select id,loginname,nickname,headimage,user_lev,exp,mcoin,hcoin,power,city,mission_id,mission_status,progress from user where loginname=? and password=?",
					obj.getString("loginname"), obj.getString("password"));
			// The login name and password must both match one row; no match gives code 1.
			if (users.size() == 0) {
				object.put("code", 1);
				object.put("data", new JSONObject().put("info", "用户名或密码错误"));
			} else {
				JSONObject user = users.getJSONObject(0);
				int id = user.getInt("id");
				// The session and the login map are updated before the reply data is gathered.
				online(requset, id, user.getString("nickname"));
				execute("update onlinetime set logintime=? where user_id=?", System.currentTimeMillis(), id);

				JSONObject data = new JSONObject();
				data.put("user", user);
				data.put("heros", query("select * from hero where user_id=?", id));
				data.put("equips", query("select * from bag where user_id=?", id));
				// The whole equip table is sent, not only this user's items.
				data.put("allequip", query("select * from equip"));
				// These per-user rows are the ones regist inserts, and each lookup takes the first
				// row.
				JSONObject onlinetime = query("select totaltime,get_lev_1,get_lev_2,get_lev_3,get_lev_4 from onlinetime where user_id=?", id).getJSONObject(0);
				JSONObject uplev = query("select get_lev_1,get_lev_2,get_lev_3,get_lev_4 from uplev where user_id=?", id).getJSONObject(0);
				onlinetime.put("id", id);
				uplev.put("id", id);
				// Adds the four configured thresholds (get_timer_lev_1 to 4 and get_up_lev_1 to 4)
				// next to the stored get_lev flags, so both reach the client in one object.
				for (int i = 1; i <= 4; i++) {
					onlinetime.put("get_timer_lev_" + i, Tools.properties.getProperty("get_timer_lev_" + i));
					uplev.put("get_up_lev_" + i, Tools.properties.getProperty("get_up_lev_" + i));
				}
				data.put("onlinetimer", onlinetime);
				data.put("uplev", uplev);
				JSONObject shop = query("select * from myshop where user_id=?", id).getJSONObject(0);
				// user_id is removed from the shop row before it is sent.
				shop.remove("user_id");
				data.put("shop", shop);
				data.put("daymission", query("select * from day_mission where user_id=?", id).getJSONObject(0));
				object.put("code", 0);
				object.put("data", data);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		requset.response("login", object);
	}

	/**
	 * 把用户记在会话上并登记推送;同一用户在别的会话上登录时通知那个会话下线
	 */
	private void online(HRequset requset, int id, String nickname) throws JSONException {
		JSONObject curuser = new JSONObject();
		curuser.put("id", id);
		curuser.put("nickname", nickname);
		requset.setAttribute("curuser", curuser);
		HRequset old = idHRequestMapping.get(id);
		// Only a different session is sent "offline" and loses its curuser attribute. Logging in
		// again on the same session sends nothing.
		if (old != null && old.getSession() != requset.getSession()) {
			old.response("offline", 0);
			old.removeAttribute("curuser");
		}
		// The keys are copied to an array first so entries can be removed during the loop. This
		// drops any other id this session was logged in as, so one session maps to at most one id.
		for (Integer key : idHRequestMapping.keySet().toArray(new Integer[0])) {
			if (idHRequestMapping.get(key).getSession() == requset.getSession())
				idHRequestMapping.remove(key);
		}
		// A fresh wrapper with no id is stored, so messages sent through it carry no id.
		idHRequestMapping.put(id, new HRequset(requset.getSession()));
	}

	//修改密码
	@Request("modif")
	public void modif(@HReq HRequset requset, @SrcParam String password) {
		// Replies true when the update changed a row, and false otherwise, for example when no
		// user has that id.
		requset.response("modif", execute("update user set password=? where id=?", password, getUser_id(requset)) > 0);
	}

	//下线
	@Request("offline")
	public void offline(@HReq HRequset requset, @SrcParam Object x) {
		// Closes only a session that has a current user; otherwise nothing happens and no reply is
		// sent.
		if (getCurrentJsonObject(requset) != null)
			sessionClose(requset);
	}

	//查看其他玩家的英雄和装备
	@Request("getHeroById")
	public void getHeroById(@HReq HRequset requset, @SrcParam JSONObject obj) {
		JSONObject object = new JSONObject();
		try {
			int id = obj.getInt("id");
			// Only equipment worn by a hero is included, meaning bag rows whose hero_id is set.
			object.put("equips", getTakeEquip(id));
			object.put("heros", query("select * from hero where user_id=?", id));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		requset.response("getHeroById", object);
	}

	//穿在英雄身上的装备
	public JSONArray getTakeEquip(int user_id) {
		return query("select * from bag where user_id=? and hero_id is not null", user_id);
	}

	//镶嵌的宝石:目录中没有宝石
	public JSONArray getTakeBaoShi(int user_id) {
		// Returns a new empty array for any id.
		return new JSONArray();
	}

	public JSONArray getSkills(int user_id) {
		return query("select * from t_skill where user_id=?", user_id);
	}
}
