/*
 * Callbacks for a registration attempt, each receiving the server's JSON reply.
 */
package com.evdevel.gdx.core.interfaces;

import atg.taglib.json.util.JSONObject;

/**
 * 注册回调
 */
public interface IRegist {
	public void Regist_Success(JSONObject object);

	public void Regist_Fail(JSONObject object);
}
