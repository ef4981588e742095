/*
 * Provides the database and session plumbing that every service class extends. It holds three
 * static fields shared by all subclasses: the connection pool, a map from user id to a request
 * wrapper bound to that user's session, and an in-memory chat store. Each query helper borrows a
 * connection from pool, runs one SQL string or parameterized statement, and returns the connection
 * in finally. Rows come back as JSON objects whose values are all strings, with null turned into
 * "". connect and setUser_id bind a user to the map and mark the request with a curuser attribute,
 * and sessionClose undoes that and writes back the remaining online time. pool must be assigned
 * before any query helper runs.
 */
package com.evdevel.server.services;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.evdevel.anotation.HReq;
import com.evdevel.anotation.Init;
import com.evdevel.anotation.Request;
import com.evdevel.anotation.Service;
import com.evdevel.anotation.SessionClose;
import com.evdevel.anotation.SrcParam;
import com.evdevel.dao.ConnectionPool;
import com.evdevel.mina.handler.HRequset;
import com.evdevel.server.entitys.ChatContainer;
import com.evdevel.server.entitys.ChatRoom;
import com.evdevel.server.utils.JDBCUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

/**
 * 这个类主要是为了连接数据库 耳逻辑处理
 * */
@Service
public class BaseService {
	/**
	 * 与数据库连接
	 * */
	@Init
	static ConnectionPool pool;
	
	/**
	 * Keyed by user id, each value wraps that user's session so any service can push a response to
	 * it, as ChatService does for every entry when broadcasting.
	 */
	static Map<Integer, HRequset> idHRequestMapping = new HashMap<Integer, HRequset>();
	
	/**
	 * Shared message store that chat appends to and chatHistory reads back.
	 */
	static ChatContainer<ChatRoom> chatinfos = new ChatContainer<ChatRoom>();
	@SessionClose
	public void sessionClose(HRequset requset) {
		// Null when the session never bound an id through connect or setUser_id, in which case
		// nothing is written or removed.
		JSONObject curJsonObject = getCurrentJsonObject(requset);
		if(curJsonObject != null){
			try {
				if(curJsonObject.getInt("id") != 0){
					//登录时间
					JSONObject onlineTime = getUniqueResult("select * from onlinetime where user_id="+curJsonObject.getInt("id"));
					long logintime = onlineTime.getLong("logintime");
					long now = System.currentTimeMillis();
					long totaltime = 0;
					// totaltime is reduced by the milliseconds elapsed since logintime and floors
					// at 0, e.g. logintime 1000 and now 4000 with totaltime 5000 gives 2000, while
					// totaltime 2500 gives 0.
					if(now - logintime <= onlineTime.getLong("totaltime")){
						totaltime = onlineTime.getLong("totaltime") - (now - logintime);
					}
					set("update onlinetime set totaltime="+totaltime+" where user_id="+curJsonObject.getInt("id"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Dropping the map entry and clearing curuser on the stored wrapper stops later broadcasts
		// from reaching this user.
		if(curJsonObject != null && idHRequestMapping.containsKey(getUser_id(requset))){
			idHRequestMapping.remove(getUser_id(requset)).removeAttribute("curuser");
		}
	}
	
	//连接
	@Request("connect")
	public void connect(@HReq HRequset requset,@SrcParam Object data){
		// A blank payload still gets the empty connect response but binds no user.
		String s=data.toString();
		if(s.trim().length()>0&&!s.trim().equals("")){
			try {
				JSONObject obj = new JSONObject(s);
				if(obj.has("id")){
					JSONObject curuser = new JSONObject();
					curuser.put("id", obj.getInt("id"));
					requset.setAttribute("curuser", curuser);
					// put replaces any earlier wrapper for the same id, so the newest connection
					// receives broadcasts, whereas setUser_id keeps the first one.
					idHRequestMapping.put(obj.getInt("id"), new HRequset(requset.getSession()));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		requset.response("connect", "");
	}
	
	
	/**
	 * 执行修改
	 * @param sql
	 */
	public static boolean set(String sql) {
		// Returns false only on SQLException; the statement is closed and the connection returned
		// on both paths.
		Connection conn = null;
		Statement stat = null;
		try {
			//每次修改数据库 的时候 先从数据库连接池中得到一个数据库连接
			conn = pool.getConnection();
			//从该数据库连接上获得一个Statment量
			stat=JDBCUtil.getStatement(conn);
			
			stat.execute(sql);
			System.err.println(sql);
		} catch (SQLException e) {
			e.printStackTrace();
			// 修改失败
			return false;
		}finally{
			JDBCUtil.close(stat);
			//返还连接
			pool.returnConnection(conn);
		}
		return true;
	}
	
	//安批量执行
	public static boolean batch(String[] sqls){
		Connection conn = null;
		Statement stat = null;
		try {
			//每次修改数据库 的时候 先从数据库连接池中得到一个数据库连接
			conn = pool.getConnection();
			//从该数据库连接上获得一个Statment量
			stat=JDBCUtil.getStatement(conn);
			
			// All statements are added to one Statement and sent in a single executeBatch; an
			// empty array still returns true.
			for(int i = 0; i<sqls.length;i++){
				String sql = sqls[i];
				stat.addBatch(sql);
				System.err.println(sql);
			}
			stat.executeBatch();
		} catch (SQLException e) {
			e.printStackTrace();
			// 修改失败
			return false;
		}finally{
			JDBCUtil.close(stat);
			//返还连接
			pool.returnConnection(conn);
		}
		return true;
	}
	/**
	 * 查询 得到结果集
	 * @param sql
	 * @return
	 * */
	public JSONArray get(String sql){
		// On an error the rows added so far are returned, so an empty array means either no rows
		// or a failure.
		JSONArray arrays = new JSONArray();
		Connection conn = null;
		Statement stat = null;
		ResultSet rs = null;
		try {
			conn = pool.getConnection();
			stat=JDBCUtil.getStatement(conn);
			System.err.println(sql);
			rs = JDBCUtil.getResultSet(stat, sql);
			ResultSetMetaData data = rs.getMetaData();
			while(rs.next()){
				JSONObject obj = new JSONObject();
				int count = data.getColumnCount();
				for(int i = 0; i < count; i++){
					// Keys use the column label, so an alias such as count(*) AS n becomes key n;
					// JDBC column indexes start at 1.
					String name = data.getColumnLabel(i+1);
					String object = rs.getString(i+1);
					if(object == null)
						object = "";
					obj.put(name, object );
				}
				arrays.add(obj);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			JDBCUtil.close(rs);
			JDBCUtil.close(stat);
			pool.returnConnection(conn);
		}
		return arrays;
	}
	
	//添加
	public int insert(String sql) {
		System.err.println(sql);
		Connection conn = null;
		Statement stat = null;
		// Stays -1 when execution fails or the id query yields no row.
		int r=-1;
		try {
			conn = pool.getConnection();
			stat=JDBCUtil.getStatement(conn);
			stat.execute(sql);
			//执行之后对应的id;
			ResultSet rs=JDBCUtil.getResultSet(stat, "select last_insert_rowid()");
			if(rs.next())
				r=rs.getInt(1);
		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
			JDBCUtil.close(stat);
			pool.returnConnection(conn);
		}
		return r;
	}
	/**
	 * 查询 得到结果集,保存案某个值
	 * @param sql
	 * @return
	 * */
	public JSONObject getWithKeyValue(String sql,String keyname,boolean keepkeyname){
		// Groups rows by the string value of the keyname column, e.g. rows with hero_id 3, 3 and 5
		// give {"3":[row,row],"5":[row]}. With keepkeyname false, that key is dropped from each
		// stored row.
		JSONObject arrays = new JSONObject();
		Connection conn = null;
		Statement stat = null;
		ResultSet rs = null;
		try {
			conn = pool.getConnection();
			stat=JDBCUtil.getStatement(conn);
			rs = JDBCUtil.getResultSet(stat, sql);
			ResultSetMetaData data = rs.getMetaData();
			while(rs.next()){
				JSONObject obj = new JSONObject();
				int count = data.getColumnCount();
				for(int i = 0; i < count; i++){
					String name = data.getColumnLabel(i+1);
					String object = rs.getString(i+1);//按照 columnIndex来取值
					if(object == null)
						object = "";
					obj.put(name, object );
				}
				JSONArray array;
				if(arrays.has(obj.getString(keyname))){
					array = arrays.getJSONArray(obj.getString(keyname));
				}else{
					array = new JSONArray();
					arrays.put(obj.getString(keyname), array);
				}
				if(!keepkeyname)
					obj.remove(keyname);
				array.add(obj);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			JDBCUtil.close(rs);
			JDBCUtil.close(stat);
			pool.returnConnection(conn);
		}
		return arrays;
	}
	/**
	 * 唯一 结果集
	 * @param sql
	 * @return
	 */
	public static JSONObject getUniqueResult(String sql){
		Connection conn = null;
		Statement stat = null;
		ResultSet rs = null;
		// With no matching row, or on error, this empty object is returned instead of null.
		JSONObject obj = new JSONObject();
		try {
			conn = pool.getConnection();
			stat=JDBCUtil.getStatement(conn);
			System.err.println(sql);
			rs = JDBCUtil.getResultSet(stat, sql);
			ResultSetMetaData data = rs.getMetaData();
			if(rs.next()){
				int count = data.getColumnCount();
				for(int i = 0; i < count; i++){
					// Keys come from getColumnName here, unlike get, which uses getColumnLabel.
					String name = data.getColumnName(i+1);
					String object = rs.getString(i+1);
					if(object == null)
						object = "";
					obj.put(name, object );
				}
				
				return obj;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			JDBCUtil.close(rs);
			JDBCUtil.close(stat);
			pool.returnConnection(conn);
		}
		return obj;
	}
	/**
	 * 查询 得到记录数
	 * @param sql
	 * @return
	 */
	public static Integer getCount(String sql){
		Connection conn = null;
		Statement stat = null;
		ResultSet rs = null;
		Integer count = 0;
		try {
			conn = pool.getConnection();
			stat=JDBCUtil.getStatement(conn);	
			rs = JDBCUtil.getResultSet(stat, sql);
			if(rs.next()){
				// The query must name its count column rowCount, e.g. select count(*) as rowCount
				// from bag; no row or an error leaves 0.
				count = rs.getInt("rowCount");
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
			JDBCUtil.close(rs);
			JDBCUtil.close(stat);
			//返还连接
			pool.returnConnection(conn);
		}
		return count;
	}
	
	public JSONObject getCurrentJsonObject(HRequset request){
		return (JSONObject)request.getAttribute("curuser");
	}
	
	public int getUser_id(HRequset requset){
		// Returns 0 when the stored object has no readable id.
		int currentUserId = 0;
		try {
			currentUserId = getCurrentJsonObject(requset).getInt("id");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return currentUserId;
	}
	public void setUser_id(int user_id,HRequset requset){
		try {
			// Only the first binding for a user id is kept; if the id is already mapped, neither
			// the map nor this request's curuser attribute changes.
			if(!idHRequestMapping.containsKey(user_id)){
				JSONObject curuser = new JSONObject();
				curuser.put("id", user_id);
				requset.setAttribute("curuser", curuser);
				idHRequestMapping.put(user_id, new HRequset(requset.getSession()));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 带参数的查询,每行的值都是字符串,null为""
	 */
	static JSONArray query(String sql, Object... params) {
		// Same row conversion as get, but with values bound through prepare instead of
		// concatenated into the SQL.
		JSONArray array = new JSONArray();
		Connection conn = null;
		PreparedStatement stat = null;
		ResultSet rs = null;
		try {
			conn = pool.getConnection();
			stat = prepare(conn, sql, params);
			rs = stat.executeQuery();
			ResultSetMetaData data = rs.getMetaData();
			while (rs.next()) {
				JSONObject obj = new JSONObject();
				for (int i = 1; i <= data.getColumnCount(); i++) {
					String value = rs.getString(i);
					obj.put(data.getColumnLabel(i), value == null ? "" : value);
				}
				array.add(obj);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			JDBCUtil.close(rs);
			JDBCUtil.close(stat);
			pool.returnConnection(conn);
		}
		return array;
	}

	/**
	 * 带参数的修改,返回修改的行数,出错时为-1
	 */
	static int execute(String sql, Object... params) {
		Connection conn = null;
		try {
			conn = pool.getConnection();
			return execute(conn, sql, params);
		} catch (SQLException e) {
			e.printStackTrace();
			// -1 marks a failure, since executeUpdate itself never returns a negative count.
			return -1;
		} finally {
			pool.returnConnection(conn);
		}
	}

	/**
	 * Leaves the connection open for the caller, so several statements can share one connection;
	 * only the prepared statement is closed here.
	 */
	static int execute(Connection conn, String sql, Object... params) throws SQLException {
		PreparedStatement stat = prepare(conn, sql, params);
		try {
			return stat.executeUpdate();
		} finally {
			JDBCUtil.close(stat);
		}
	}

	static PreparedStatement prepare(Connection conn, String sql, Object... params) throws SQLException {
		System.err.println(sql);
		PreparedStatement stat = conn.prepareStatement(sql);
		// JDBC parameter indexes start at 1, so params[0] fills the first ? placeholder.
		for (int i = 0; i < params.length; i++) {
			stat.setObject(i + 1, params[i]);
		}
		return stat;
	}
}
