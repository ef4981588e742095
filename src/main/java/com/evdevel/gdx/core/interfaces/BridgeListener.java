/*
 * Declares the calls the game core makes to its host platform: database setup, more games, exit,
 * fetching a JSON array by URL, and paid orders that take a PayBack callback.
 */
package com.evdevel.gdx.core.interfaces;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;

public interface BridgeListener {
	/**
	 * 初始化数据库
	 */
	public void initDatabase();
	/**
	 * 更多游戏
	 */
	public void moreGame();
	/**
	 * 退出游戏
	 */
	public void exitGame();
	/**
	 * 获得json
	 * @param url
	 */
	public JSONArray getJson(String url)throws JSONException;
	public interface PayBack {
		public void payback();
	}
	
	/**
	 * 调用支付接口
	 * @param Payflag 计费标识
	 */
	public void order(final String Payflag, final PayBack pay);
}
