/*
 * Callbacks for a login attempt, each receiving the server's JSON reply.
 */
package com.evdevel.gdx.core.interfaces;

import atg.taglib.json.util.JSONObject;

/**
 * 登录回调
 */
public interface ILogin {
	public void Login_Success(JSONObject object);

	public void Login_Fail(JSONObject object);
}
