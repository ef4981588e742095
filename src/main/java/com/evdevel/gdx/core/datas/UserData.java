/*
 * Holds the player's state: the server's user row, total hero power, owned goods, shop purchase
 * flags and listeners for changes. update changes one numeric stat by key and notifies every
 * InfoListener. setZhanli recomputes power from Singleton's heroes without notifying anyone.
 * setShop(JSONObject) must run before the int overload.
 */
package com.evdevel.gdx.core.datas;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import atg.taglib.json.util.JSONObject;

import com.evdevel.gdx.core.enums.Info;
import com.evdevel.gdx.core.interfaces.InfoListener;
import com.evdevel.gdx.core.utils.Goods;
import com.evdevel.gdx.core.utils.Singleton;

/**
 * 玩家数据。登录返回的 user 行由 Tools.getObjectByMap 按字段名填入，
 * 所以这里的字段名就是服务器 user 表返回的列名（id 到 progress），不能多也不能少。
 */
public class UserData {

	private int id;
	private String loginname;
	private String nickname;
	private String headimage;
	private int user_lev;
	private int exp;
	private int mcoin;
	private int hcoin;
	private int power;
	private int city;
	private int mission_id;
	private int mission_status;
	private int progress;

	// 以下不是 user 表的列
	private int zhanli;
	/**
	 * Set from outside; stays null until setGoodsMap is called.
	 */
	private Map<Integer, Goods> goodsMap;
	/**
	 * One 0/1 flag per shop slot; column "n" of the row is stored at index n-1.
	 */
	private int[] shop;
	/**
	 * Notified in registration order; there is no way to remove one.
	 */
	private List<InfoListener> listeners = new ArrayList<InfoListener>();

	public UserData() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getLoginname() {
		return loginname;
	}

	public void setLoginname(String loginname) {
		this.loginname = loginname;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getHeadimage() {
		return headimage;
	}

	public void setHeadimage(String headimage) {
		this.headimage = headimage;
	}

	public int getUser_lev() {
		return user_lev;
	}

	public void setUser_lev(int user_lev) {
		this.user_lev = user_lev;
	}

	public int getExp() {
		return exp;
	}

	public void setExp(int exp) {
		this.exp = exp;
	}

	public int getMcoin() {
		return mcoin;
	}

	public void setMcoin(int mcoin) {
		this.mcoin = mcoin;
	}

	public int getHcoin() {
		return hcoin;
	}

	public void setHcoin(int hcoin) {
		this.hcoin = hcoin;
	}

	public int getPower() {
		return power;
	}

	public void setPower(int power) {
		this.power = power;
	}

	public int getCity() {
		return city;
	}

	public void setCity(int city) {
		this.city = city;
	}

	public int getMission_id() {
		return mission_id;
	}

	public void setMission_id(int mission_id) {
		this.mission_id = mission_id;
	}

	public int getMission_status() {
		return mission_status;
	}

	public void setMission_status(int mission_status) {
		this.mission_status = mission_status;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public int getZhanli() {
		return zhanli;
	}

	/**
	 * 战斗力为所有英雄战斗力之和
	 */
	public void setZhanli() {
		// Replaces zhanli with a fresh sum but does not notify listeners, unlike update("zhanli",
		// v).
		int sum = 0;
		for (HeroData heroData : Singleton.getIntance().getHeros()) {
			sum += heroData.getZhanli();
		}
		this.zhanli = sum;
	}

	public Map<Integer, Goods> getGoodsMap() {
		return goodsMap;
	}

	public void setGoodsMap(Map<Integer, Goods> goodsMap) {
		this.goodsMap = goodsMap;
	}

	public int[] getShop() {
		return shop;
	}

	/**
	 * myshop 行：列 "1".."N" 为 0/1，存到 shop[n-1]
	 */
	public void setShop(JSONObject obj) {
		// The array length is the largest numeric key, e.g. keys "id", "1", "3" give length 3, and
		// the missing slot "2" reads as 0.
		int size = 0;
		Iterator<?> it = obj.keys();
		while (it.hasNext()) {
			String key = (String) it.next();
			// Non-numeric keys are skipped; a digit string beyond int range makes parseInt throw.
			if (key.matches("\\d+"))
				size = Math.max(size, Integer.parseInt(key));
		}
		shop = new int[size];
		for (int i = 0; i < size; i++) {
			// optInt yields 0 for a missing or non-numeric value.
			shop[i] = obj.optInt("" + (i + 1));
		}
	}

	public void setShop(int index) {
		// Index is 0-based and must fall inside the array built by setShop(JSONObject); otherwise
		// this throws.
		shop[index] = 1;
	}

	public void addInfoListener(InfoListener listener) {
		listeners.add(listener);
	}

	/**
	 * 修改一项数值并通知监听者
	 */
	public void update(String key, int value) {
		// Stays null for an unknown key, so nothing changes and no listener is called.
		Info info = null;
		if ("mcoin".equals(key)) {
			mcoin = value;
			info = Info.UPDATE_MCOIN;
		} else if ("hcoin".equals(key)) {
			hcoin = value;
			info = Info.UPDATE_HCOIN;
		} else if ("power".equals(key)) {
			power = value;
			info = Info.UPDATE_POWER;
		} else if ("progress".equals(key)) {
			progress = value;
			info = Info.UPDATE_PROGRESS;
		} else if ("zhanli".equals(key)) {
			zhanli = value;
			info = Info.UPDATE_ZHANLI;
		} else if ("user_lev".equals(key)) {
			user_lev = value;
			info = Info.UPDATE_USER_LEV;
		} else if ("exp".equals(key)) {
			exp = value;
			info = Info.UPDATE_EXP;
		}
		if (info == null)
			return;
		for (InfoListener listener : listeners) {
			// Every listener gets the same int, boxed, as the new value.
			listener.update(info, value);
		}
	}
}
