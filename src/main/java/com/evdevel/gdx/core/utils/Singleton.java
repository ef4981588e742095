/*
 * Holds one shared object with app-wide state: the logged-in user, the hero list, an equipment map
 * keyed by code, a pause flag and the last volume levels. It also wraps the login,
 * quick-registration and registration requests. Login and Regist check their inputs first, showing
 * a toast and returning at the first failure. They then send a JSON request through Director, and
 * the callback branches on the response's "code" field, where 0 means success and 1 means failure.
 * Success saves the account in the Preferences store that getAccount reads back.
 */
package com.evdevel.gdx.core.utils;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.evdevel.gdx.core.Director;
import com.evdevel.gdx.core.adapters.NetDataCallbackAdapter;
import com.evdevel.gdx.core.datas.HeroData;
import com.evdevel.gdx.core.datas.UserData;
import com.evdevel.gdx.core.editor.bone.Toast;
import com.evdevel.gdx.core.interfaces.ILogin;
import com.evdevel.gdx.core.interfaces.IQuickRegist;
import com.evdevel.gdx.core.interfaces.IRegist;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 单个数据处理
 * 
 * 
 */
public class Singleton {
	/**
	 * Created eagerly when the class loads, so every getIntance call returns this same object.
	 */
	private static Singleton singleton = new Singleton();
	private UserData userData;
	/**
	 * Fetched in a field initializer, so Gdx.app must already be set when Singleton is first
	 * touched.
	 */
	private Preferences preferences = Gdx.app.getPreferences("sgsk_info");
	private boolean pause = false ;
	public float lastMusic = 1f , lastSound = 1f;
	/**
	 * Keyed by each entry's "code" string, so a later entry with the same code replaces the
	 * earlier one.
	 */
	private Map<String, JSONObject> equips = new HashMap<String, JSONObject>();
	private List<HeroData> heros = new ArrayList<HeroData>();
	
	
	private Singleton() {

	}

	/**
	 * 获得英雄列表集合
	 */
	public List<HeroData> getHeros() {
		return heros;
	}

	/**
	 * 设置英雄列表集合
	 */
	public void setHeros(List<HeroData> heros) {
		this.heros = heros;
	}

	/**
	 * 获得装备集合
	 */
	public Map<String, JSONObject> getEquips() {
		return equips;
	}

	/**
	 * 设置装备集合
	 */
	public void setEquips(JSONArray array) {
		// Adds to the existing map rather than replacing it; an element that is not an object or
		// lacks "code" is logged and skipped while the loop goes on.
		for (int i = 0; i < array.length(); i++) {
			try {
				JSONObject object = array.getJSONObject(i);
				equips.put(object.getString("code"), object);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	

	public static Singleton getIntance() {
		// The static field is assigned at class load and never cleared here, so the null branch is
		// not taken; if it were, each call would return a new, unshared instance.
		return singleton == null ? new Singleton() : singleton;
	}

	/**
	 * 设置是否被暂停，防止多次进入暂停
	 */
	public void setPause(boolean pause) {
		if(this.pause != pause){
			this.pause = pause;
		}
	}
	/**
	 * 是不是在Paused
	 */
	public boolean isPause() {
		return this.pause;
	}

	public UserData getUserData() {
		return userData;
	}

	public void setUserData(UserData userData) {
		this.userData = userData;
	}

	public String[] getAccount() {
		String name = preferences.getString("loginname", null);
		String password = preferences.getString("password", null);
		// Returns null unless both keys were stored; both values are trimmed, so " bob " comes
		// back as "bob".
		if(name !=null && password != null){
			return new String[] { name.trim() , password.toString().trim()};
		}
		return null;
	}

	public void setAccount(String name, String password) {
		// Clear removes every key in the store before the pair is written, and flush persists the
		// change.
		preferences.clear();
		preferences.putString("loginname", name);
		preferences.putString("password", password);
		preferences.flush();
	}

	/**
	 * Only the password is overwritten; the stored login name is kept.
	 */
	public void setAccount(String password) {
		preferences.putString("password", password);
		preferences.flush();
	}

	/**
	 * 登陆方法
	 * @param loginName
	 * @param pwd
	 * @param iLogin
	 */
	public void login(final String loginName, final String pwd, final ILogin iLogin) {
		// "".equals(null) is false, so checking null second does not throw.
		if ("".equals(loginName) || loginName == null) {
			Toast.makeText(Director.getIntance().scriptStage, "用户名不能为空!").show();
			return;
		}else if ("".equals(pwd) || pwd == null) {
			Toast.makeText(Director.getIntance().scriptStage, "密码不能为空!").show();
			return;
		} else {
			try {
				JSONObject obj = new JSONObject();
				obj.put("loginname", loginName);
				obj.put("password", pwd);
				Director.getIntance().post1("login", obj,
						new NetDataCallbackAdapter<JSONObject>() {
							@Override
							public void callbackSuccess(JSONObject data) {
								try {
									// Codes other than 0 and 1, and any JSONException, end here
									// without calling the listener at all.
									switch (data.getInt("code")) {
									case 0:
										JSONObject user = data
												.getJSONObject("data")
												.getJSONObject("user");
										UserData userData = Tools
												.getObjectByMap(user,
														UserData.class);
										// The user and account are saved before Login_Success, so
										// the listener can already read getUserData.
										Singleton.getIntance().setUserData(
												userData);
										// 记录账号密码
										Singleton.getIntance().setAccount(
												loginName, pwd);
										iLogin.Login_Success(data
												.getJSONObject("data"));
										break;
									case 1:
										iLogin.Login_Fail(data
												.getJSONObject("data"));
										break;
									default:
										break;
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 快速注册方法
	 * @param iQuickRegist
	 */
	public void quickRegist(final IQuickRegist iQuickRegist) {
		// Sends an empty body and uses the same 0/1 dispatch, but saves nothing locally.
		Director.getIntance().post("quickRegist", new JSONObject(),
				new NetDataCallbackAdapter<JSONObject>() {
					@Override
					public void callbackSuccess(JSONObject data) {
						try {
							switch (data.getInt("code")) {
							case 0:
								iQuickRegist.QuickRegist_Success(data
										.getJSONObject("data"));
								break;
							case 1:
								iQuickRegist.QuickRegist_Fail(data
										.getJSONObject("data"));
								break;
							default:
								break;
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 注册方法
	 * @param loginName
	 * @param pwd
	 * @param pwdRe
	 * @param extraData
	 * @param iRegist
	 */
	public void Regist(final String loginName, final String pwd,
			final String pwdRe, final JSONObject extraData,
			final IRegist iRegist) {
		if ("".equals(loginName) || loginName == null) {
			Toast.makeText(Director.getIntance().scriptStage, "登录名不能为空!").show();
			System.out.println("登录名不能为空");
			return;
		} else {
			// The sensitive-word check is skipped while Tools.isQuickRegist is true.
			if (MinGanCi.isMinGan(loginName) && !Tools.isQuickRegist) {
				Toast.makeText(Director.getIntance().scriptStage, "用户名不能含有敏感词!").show();
				return;
			}
			if ("".equals(pwd) || pwd == null) {
				Toast.makeText(Director.getIntance().scriptStage, "密码不能为空!").show();
				System.out.println("密码不能为空！");
				return;
			}
			if ("".equals(pwdRe) || pwdRe == null) {
				Toast.makeText(Director.getIntance().scriptStage, "重复密码不能为空!").show();
				System.out.println("重复密码不能为空！");
				return;
			}
			// pwdRe is known to be non-null here because of the check above.
			if (!pwdRe.equals(pwd)) {
				Toast.makeText(Director.getIntance().scriptStage, "两次密码不一致！").show();
				System.out.println("两次密码不一致！");
				return;
			}
			try {
				final JSONObject obj = new JSONObject();
				obj.put("loginname", loginName);
				obj.put("password", pwd);
				// The optional extra object is sent under "extra" only when supplied.
				if (extraData != null) {
					obj.put("extra", extraData);
				}
				Director.getIntance().post("hasregist", obj,
						new NetDataCallbackAdapter<JSONObject>() {
							@Override
							public void callbackSuccess(JSONObject data) {
								try {
									switch (data.getInt("code")) {
									case 0:
										// 密码记录
										Singleton.getIntance().setAccount(
												loginName, pwd);
										// The listener receives the request object obj, holding
										// loginname, password and any extra, rather than the
										// response data.
										iRegist.Regist_Success(obj);
										break;
									case 1:
										iRegist.Regist_Fail(data
												.getJSONObject("data"));
										break;
									default:
										break;
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
