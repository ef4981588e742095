/*
 * Wraps one session for a single request. response builds a JSON object with "do", "param" and,
 * only when an id was set, "id", and writes its text to the session. The attribute calls go
 * straight to the session's own map, so values set here outlive the request and are seen by every
 * HRequset on the same session.
 */
package com.evdevel.mina.handler;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.evdevel.net.IoSession;

/**
 * 一次请求:回复写回它的会话,属性保存在会话上
 */
public class HRequset {
	private IoSession session;
	private String id;

	public HRequset(IoSession session) {
		this.session = session;
	}

	public void setId(String id) {
		this.id = id;
	}

	public IoSession getSession() {
		return session;
	}

	/**
	 * 回复{"do":name,"param":param,"id":id};没有id时是推送
	 */
	public void response(String name, Object param) {
		try {
			JSONObject data = new JSONObject();
			data.put("do", name);
			// A null param is put as JSONObject.NULL, so the message still carries a param value.
			data.put("param", param == null ? JSONObject.NULL : param);
			if (id != null)
				data.put("id", id);
			session.write(data.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public Object getAttribute(String key) {
		return session.getAttribute(key);
	}

	public void setAttribute(String key, Object value) {
		session.setAttribute(key, value);
	}

	public Object removeAttribute(String key) {
		return session.removeAttribute(key);
	}
}
