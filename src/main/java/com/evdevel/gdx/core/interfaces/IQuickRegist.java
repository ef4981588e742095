/*
 * Callbacks for a quick registration, each receiving the server's JSON reply.
 */
package com.evdevel.gdx.core.interfaces;

import atg.taglib.json.util.JSONObject;

/**
 * 快速注册回调
 */
public interface IQuickRegist {
	public void QuickRegist_Success(JSONObject object);

	public void QuickRegist_Fail(JSONObject object);
}
