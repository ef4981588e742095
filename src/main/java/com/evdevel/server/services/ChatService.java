/*
 * Handles room chat over BaseService's shared state. chat stamps an incoming message with server
 * time, appends it to chatinfos and pushes it to every user in idHRequestMapping, sender included.
 * chatHistory answers with everything that store holds.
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
import com.evdevel.server.entitys.ChatRoom;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@Service
public class ChatService extends BaseService{
	
	//聊天
	@Request("chat")
	public void chat(@HReq HRequset requset,@SrcParam JSONObject object){
		JSONObject obj = new JSONObject();
		try {
			String name = object.getString("user_name");
			obj.put("user_name", name);
			String msg = object.getString("content");
			obj.put("content", msg);
			// The time is formatted as HH:mm:ss on the server clock, so messages carry no date.
			SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");//设置日期格式
			Date date = new Date();
			String timeStr = df.format(date);
			obj.put("time", timeStr);
			
			ChatRoom chatRoom = new ChatRoom();
			chatRoom.setName(name);
			chatRoom.setTime(timeStr);
			chatRoom.setContent(msg);
			chatinfos.add(chatRoom);
			
			// Only users bound by connect or setUser_id, and not yet removed by sessionClose,
			// receive the message.
			for(int key : idHRequestMapping.keySet()){
				HRequset hrequset =  idHRequestMapping.get(key);
				System.out.println("dfdsf:"+hrequset.getSession());
				hrequset.response("chat", obj);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	//聊天历史纪录
	@Request("chatHistory")
	public void chatHistory(@HReq HRequset requset,@SrcParam int x){
		try {
		List<ChatRoom> chatrooms = chatinfos.getAllItems();
		JSONArray array = new JSONArray();
		for(ChatRoom chat: chatrooms){
			JSONObject in =new JSONObject();
			// History entries use the key name, where live chat messages use user_name.
			in.put("content", chat.getContent());
			in.put("name", chat.getName());
			in.put("time", chat.getTime());
			array.put(in);
		}
		requset.response("chatHistory", array);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
