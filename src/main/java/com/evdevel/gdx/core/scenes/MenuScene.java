/*
 * Main menu scene that shows a background, a logo that drops in from the top, a column of menu
 * buttons, and separate login and quit buttons. One shared click listener handles every named
 * button by reading the actor's name as an integer and switching on it. The account and
 * registration panels are rebuilt each time they open and are cleared by their back buttons. Login
 * and registration results come back through the ILogin, IQuickRegist and IRegist methods. A
 * successful login parses the server payload on a worker thread into shared Singleton and Datas
 * state, then posts the switch to HomeScene back to the render thread.
 */
package com.evdevel.gdx.core.scenes;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.evdevel.gdx.core.Director;
import com.evdevel.gdx.core.Scene;
import com.evdevel.gdx.core.adapters.NetDataCallbackAdapter;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.datas.HeroData;
import com.evdevel.gdx.core.datas.MissionData;
import com.evdevel.gdx.core.dialogs.MusicDialog;
import com.evdevel.gdx.core.entity.OnlineTimer;
import com.evdevel.gdx.core.entity.Uplev;
import com.evdevel.gdx.core.enums.TransitionType;
import com.evdevel.gdx.core.interfaces.ILogin;
import com.evdevel.gdx.core.interfaces.IQuickRegist;
import com.evdevel.gdx.core.interfaces.IRegist;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.layout.LinearGroup;
import com.evdevel.gdx.core.layout.Table;
import com.evdevel.gdx.core.ui.EditView;
import com.evdevel.gdx.core.ui.TextImageButton;
import com.evdevel.gdx.core.utils.Datas;
import com.evdevel.gdx.core.utils.Equip;
import com.evdevel.gdx.core.utils.Goods;
import com.evdevel.gdx.core.utils.Singleton;
import com.evdevel.gdx.core.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.evdevel.scenes.AboutScene;
import org.evdevel.scenes.HelpScene;
import org.evdevel.scenes.HomeScene;
import org.evdevel.scenes.SelectScene;

/**
 * 主菜单场景
 */
public class MenuScene extends Scene implements ILogin, IQuickRegist, IRegist {
	/**
	 * The first-column loop reads indices 1 to 4 only, so those buttons are named "1" to "4" and
	 * match switch cases 1 to 4.
	 */
	String[] menus = { "m15", "m16", "m17", "m2", "m14" };
	/**
	 * Buttons built from these keys are named "5" to "9" in array order, so "m6" dispatches case 6
	 * and "m4" dispatches case 8.
	 */
	String[] menus2 = { "m7", "m6", "m5", "m4", "m3" };
	LinearGroup menu1;
	LinearGroup menu2;
	/**
	 * denglu is named "10" and tuichu "11"; both stay hidden until the logo animation finishes.
	 */
	TextImageButton tuichu, denglu;
	Table menuTable;
	/**
	 * Both panels are created once in create(), but they are added to the scene and filled only
	 * when qiehuanTable() or dengluTable() runs.
	 */
	Table dengluTable, qiehuanTable;
	/**
	 * Gate for button "5": case 10 sets it false, and any other button sets it back to true, so
	 * "5" is ignored between a login press and the next other click.
	 */
	boolean isclick = true;
	SingleClickListener listener = new SingleClickListener() {

		@Override
		public void onClick(InputEvent event, float x, float y) {
			// Every actor using this listener needs a numeric name, or Integer.valueOf throws
			// NumberFormatException.
			int i = Integer.valueOf(event.getListenerActor().getName());
			if (i != 5) {
				isclick = true;
			} else {
				if (!isclick) {
					return;
				}
			}
			switch (i) {
			case 0:
				Director.getIntance().showToast("该功能尚未开放");
				break;
			case 1:
				Director.getIntance().pushScene(new HelpScene(5));
				break;
			case 2:
				Director.getIntance().pushScene(new AboutScene());
				break;
			case 3:
				MusicDialog musicDialog = new MusicDialog();
				musicDialog.show();
				break;
			case 4:
				Director.getIntance().moreGame();
				break;
			// Cases 6 and 8 swap the menu column for a panel: clear menuTable, build the panel
			// (which adds it hidden), then show it.
			case 6:
				menuTable.clear();
				qiehuanTable();
				qiehuanTable.setVisible(true);

				break;
			case 8:
				menuTable.clear();
				dengluTable();
				dengluTable.setVisible(true);
				break;
			// Restores the first column and shows the login and quit buttons again.
			case 9:
				menuTable.clear();
				menuTable.add(menu1);
				denglu.setVisible(true);
				tuichu.setVisible(true);
				break;
			case 10:
				// Blocks button "5" until some other button is clicked.
				isclick = false;
				String[] account = Singleton.getIntance().getAccount();
				// With no stored account, the server is asked for a generated one, which is then
				// registered using its password as both password and confirmation.
				if (account == null) {
					Director.getIntance().post("quickRegist2", 0, new NetDataCallbackAdapter<JSONObject>() {
						public void callbackSuccess(JSONObject data) {
							if (data != null) {
								try {
									Tools.isQuickRegist = true;
									Singleton.getIntance().Regist(data.getString("username"), data.getString("password"), data.getString("password"), null, MenuScene.this);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}

					});
				} else {
					// The stored pair holds the username at index 0 and the password at index 1.
					Singleton.getIntance().login(account[0], account[1], MenuScene.this);
				}
				break;
			case 11:
				Director.getIntance().exitGame();
				break;
			default:
				break;
			}

		}
	};

	@Override
	public void create() {
		super.create();
		menu1 = new LinearGroup(1);
		menu1.setMargin(10);
		// Hidden now and faded in by the logo's completion action.
		menu1.setVisible(false);
		menu2 = new LinearGroup(1);
		menu2.setMargin(10);
		Image bg = new Image(ResFactory.getRes().getDrawable("m1"));
		bg.setSize(getWidth(), getHeight());
		addActor(bg);

		Image logo = new Image(ResFactory.getRes().getDrawable("logo_sgsk"));
		// scene2d positions are bottom-left, so y = height starts the logo just above the top
		// edge. With height 480 and a 120-high logo, it swings down to y 330 over 1 second.
		logo.setPosition(400, getHeight());
		addActor(logo);
		logo.addAction(Actions.sequence(Actions.moveTo(400, getHeight() - logo.getHeight() - 30, 1, Interpolation.swing), Actions.run(new Runnable() {
			@Override
			public void run() {
				menu1.setVisible(true);
				// Alpha is set to 0 after setVisible(true), so each actor fades from transparent
				// to opaque over 0.7 seconds instead of popping in.
				menu1.setColor(1, 1, 1, 0);
				menu1.addAction(Actions.alpha(1, 0.7F));
				denglu.setVisible(true);
				denglu.setColor(1, 1, 1, 0);
				denglu.addAction(Actions.alpha(1, 0.7F));
				tuichu.setVisible(true);
				tuichu.setColor(1, 1, 1, 0);
				tuichu.addAction(Actions.alpha(1, 0.7F));

			}
		})));

		dengluTable = new Table(ResFactory.getRes().getDrawable("m21"));
		dengluTable.setPosition(100, 50);

		qiehuanTable = new Table(ResFactory.getRes().getDrawable("m22"));
		qiehuanTable.setPosition(100, 96);

		// Each style takes three drawables, with the first one repeated as the third.
		TextImageButton.TextImageButtonStyle style = new TextImageButton.TextImageButtonStyle(ResFactory.getRes().getDrawable("m10"), ResFactory.getRes().getDrawable("m11"),
				ResFactory.getRes().getDrawable("m10"));
		TextImageButton.TextImageButtonStyle style2 = new TextImageButton.TextImageButtonStyle(ResFactory.getRes().getDrawable("m18"), ResFactory.getRes().getDrawable("m19"),
				ResFactory.getRes().getDrawable("m18"));

		TextImageButton.TextImageButtonStyle style3 = new TextImageButton.TextImageButtonStyle(ResFactory.getRes().getDrawable("m9"), ResFactory.getRes().getDrawable("m8"),
				ResFactory.getRes().getDrawable("m9"));
		denglu = new TextImageButton(ResFactory.getRes().getDrawable("m13", TextureRegion.class), style2);
		denglu.setPosition(650, 140);
		denglu.setName("10");
		denglu.addListener(listener);
		this.addActor(denglu);
		denglu.setVisible(false);

		tuichu = new TextImageButton(ResFactory.getRes().getDrawable("m12", TextureRegion.class), style3);
		tuichu.setPosition(750, 60);
		tuichu.setName("11");
		tuichu.addListener(listener);
		this.addActor(tuichu);
		tuichu.setVisible(false);

		// Holds one column at a time; the listener and back buttons swap its contents with clear()
		// and add().
		menuTable = new Table(180, 320);
		menuTable.setPosition(450, 50);
		this.addActor(menuTable);

		// 菜单1
		for (int i = 1; i < 5; i++) {
			TextureRegion tRegion = ResFactory.getRes().getDrawable(menus[i], TextureRegion.class);
			TextImageButton button = new TextImageButton(tRegion, style);
			if (i == 4) {
				button.setBorderColor(new Color(255, 0, 0, 255));

			}
			menu1.addActor(button);
			// The name is the key the shared listener switches on.
			button.setName(i + "");
			button.addListener(listener);
		}

		// 菜单2
		for (int i = 0; i < 5; i++) {
			TextImageButton button = new TextImageButton(ResFactory.getRes().getDrawable(menus2[i], TextureRegion.class), style);
			menu2.addActor(button);

			button.setName((5 + i) + "");
			button.addListener(listener);
		}

		// Only the first column is shown at start; menu2 is added only by the panel back buttons.
		menuTable.add(menu1);

	}

	/**
	 * Adds the account panel to the scene hidden, then appends an input table and a button row.
	 * Because each call appends again, the back button must clear the panel so the next open
	 * starts empty.
	 */
	public void qiehuanTable() {
		this.addActor(qiehuanTable);
		qiehuanTable.setVisible(false);

		Table inputTable = new Table(350, 140);
		qiehuanTable.add(inputTable).padTop(10).row();
		Label label1 = new Label("用户账号:", ResFactory.getRes().getSkin());
		label1.setFontScale(1f);
		final EditView editView1 = new EditView("", ResFactory.getRes().getSkin(), "s27", Director.getIntance().keyBoardInterface);
		editView1.setHint("用户名不能超过10个字符");
		editView1.setSize(260, 45);
		Label label2 = new Label("用户密码:", ResFactory.getRes().getSkin());
		label2.setFontScale(1f);
		final EditView editView2 = new EditView("", ResFactory.getRes().getSkin(), "s27", Director.getIntance().keyBoardInterface);
		editView2.setHint("密码不能超过10个字符");
		editView2.setSize(260, 45);
		// Masks the typed password with asterisks.
		editView2.setPasswordCharacter('*');
		editView2.setPasswordMode(true);
		inputTable.add(label1).padRight(15);
		inputTable.add(editView1).row();
		inputTable.add(label2).padRight(15).padTop(10);
		inputTable.add(editView2).padTop(10).row();

		Table buttonTable = new Table(400, 50);
		qiehuanTable.add(buttonTable).padTop(40);
		TextButton button1 = Tools.createTextButton("登录", ResFactory.getRes().getSkin(), "morenlan");
		button1.addListener(new SingleClickListener() {

			@Override
			public void onClick(InputEvent event, float x, float y) {
				// Sends the text exactly as typed, and this scene receives Login_Success or
				// Login_Fail.
				Singleton.getIntance().login(editView1.getText(), editView2.getText(), MenuScene.this);
			}
		});
		TextButton button2 = Tools.createTextButton("返回", ResFactory.getRes().getSkin(), "morenlan");
		button2.addListener(new SingleClickListener() {

			@Override
			public void onClick(InputEvent event, float x, float y) {
				// Hides and empties the panel, but it stays attached to the scene; menuTable then
				// shows menu2.
				qiehuanTable.setVisible(false);
				qiehuanTable.clear();
				menuTable.add(menu2);
			}
		});
		buttonTable.add(button1).expand();
		buttonTable.add(button2).expand();
	}

	/**
	 * Registration panel built the same way as qiehuanTable(), with a title image and a third
	 * field for repeating the password.
	 */
	public void dengluTable() {
		this.addActor(dengluTable);
		dengluTable.setVisible(false);

		Image title = new Image(ResFactory.getRes().getDrawable("183"));
		title.setPosition(50, 170);
		dengluTable.addActor(title);

		Table inputTable = new Table(350, 140);
		dengluTable.add(inputTable).padTop(10).row();
		Label label1 = new Label("用户账号:", ResFactory.getRes().getSkin());
		label1.setFontScale(1f);
		final EditView editView1 = new EditView("", ResFactory.getRes().getSkin(), "s27", Director.getIntance().keyBoardInterface);
		editView1.setHint("用户名不能超过10个字符");
		editView1.setSize(260, 45);
		Label label2 = new Label("用户密码:", ResFactory.getRes().getSkin());
		label2.setFontScale(1f);
		final EditView editView2 = new EditView("", ResFactory.getRes().getSkin(), "s27", Director.getIntance().keyBoardInterface);
		editView2.setHint("密码不能超过10个字符");
		editView2.setSize(260, 45);
		editView2.setPasswordCharacter('*');
		editView2.setPasswordMode(true);

		Label label3 = new Label("重复密码:", ResFactory.getRes().getSkin());
		label3.setFontScale(1f);
		final EditView editView3 = new EditView("", ResFactory.getRes().getSkin(), "s27", Director.getIntance().keyBoardInterface);
		editView3.setHint("密码不能超过10个字符");
		editView3.setSize(260, 45);
		editView3.setPasswordCharacter('*');
		editView3.setPasswordMode(true);
		inputTable.add(label1).padRight(15);
		inputTable.add(editView1).row();
		inputTable.add(label2).padRight(15).padTop(10);
		inputTable.add(editView2).padTop(10).row();
		inputTable.add(label3).padRight(15).padTop(10);
		inputTable.add(editView3).padTop(10);

		Table buttonTable = new Table(400, 50);
		dengluTable.add(buttonTable).padTop(40);
		TextButton button1 = Tools.createTextButton("注册", ResFactory.getRes().getSkin(), "morenlan");
		button1.addListener(new SingleClickListener() {

			@Override
			public void onClick(InputEvent event, float x, float y) {
				// Passes the password and its repeat separately, with null as the fourth argument.
				Singleton.getIntance().Regist(editView1.getText(), editView2.getText(), editView3.getText(), null, MenuScene.this);
			}
		});
		TextButton button2 = Tools.createTextButton("返回", ResFactory.getRes().getSkin(), "morenlan");
		button2.addListener(new SingleClickListener() {

			@Override
			public void onClick(InputEvent event, float x, float y) {
				dengluTable.setVisible(false);
				dengluTable.clear();
				menuTable.add(menu2);
			}
		});
		buttonTable.add(button1).expand();
		buttonTable.add(button2).expand();
	}

	@Override
	public void loadData() {
		// Runs connect() on a worker thread so it does not block the caller.
		Director.getIntance().runThread(new Runnable() {

			@Override
			public void run() {
				Director.getIntance().connect();

			}
		});
	}

	@Override
	public void Regist_Success(JSONObject object) {
		try {
			Singleton.getIntance().setAccount(object.getString("loginname"), object.getString("password"));
			Director.getIntance().pushScene(new SelectScene(object,MenuScene.this));
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void Regist_Fail(JSONObject object) {
		try {
			// Shows the server's "info" text as a toast.
			Director.getIntance().showToast(object.getString("info"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void QuickRegist_Success(JSONObject object) {
		// Handled the same way as Regist_Success.
		try {
			Singleton.getIntance().setAccount(object.getString("loginname"), object.getString("password"));
			Director.getIntance().pushScene(new SelectScene(object,MenuScene.this));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void QuickRegist_Fail(JSONObject object) {
	}

	@Override
	public void Login_Success(final JSONObject extra) {

		Director.getIntance().runThread(new Runnable() {

			@Override
			public void run() {
				try {
					Datas.getAllEquip(extra.getJSONArray("allequip"));
					OnlineTimer onlineTimer=Tools.getObjectByMap(extra.getJSONObject("onlinetimer"), OnlineTimer.class);
					onlineTimer.initialize();
					Director.getIntance().timepieceAdapters.put("onlinetimer", onlineTimer);
					Uplev uplev=Tools.getObjectByMap(extra.getJSONObject("uplev"), Uplev.class);
					uplev.initialize();
					Director.getIntance().timepieceAdapters.put("uplev", uplev);
					// Items with hero_id 0 go into the user's goods map, and the others are cast
					// to Equip and attached to the hero with the matching id. For example, item 7
					// with hero_id 3 ends up in hero 3's equip map.
					Map<Integer, Equip> equips = new HashMap<Integer, Equip>();
					JSONArray equipArray = extra.getJSONArray("equips");
					HashMap<Integer, Goods> equipMap = new HashMap<Integer, Goods>();
					for (int i = 0; i < equipArray.length(); i++) {
						Goods goods = Tools.setEquip(equipArray.getJSONObject(i));
						if (goods.getHero_id() == 0) {
							equipMap.put(goods.getId(), goods);
						} else {
							equips.put(goods.getId(), (Equip) goods);
						}
					}
					Singleton.getIntance().getUserData().setGoodsMap(equipMap);

					JSONArray heros = extra.getJSONArray("heros");
					List<HeroData> herolist = new ArrayList<HeroData>();
					for (int i = 0; i < heros.length(); i++) {
						JSONObject object = heros.getJSONObject(i);
						HeroData data = new HeroData(object);
						data.setProperty();
						// Each hero scans every equipped item, so the cost is heroes times
						// equipped items.
						for (Integer integer : equips.keySet()) {
							Equip equip = equips.get(integer);
							if (data.getId() == equip.getHero_id()) {
								data.setEquipMap(equip);
							}
						}
						herolist.add(data);
					}
					Singleton.getIntance().setHeros(herolist);
					Singleton.getIntance().getUserData().setZhanli();
					Singleton.getIntance().getUserData().setShop(extra.getJSONObject("shop"));
					// Daily missions are optional in the payload, so the previous value is kept
					// when the key is absent.
					if (extra.has("daymission")) {
						Datas.dayMisiionObj = extra.getJSONObject("daymission");
					}

					// Reward rows come from a local query and are keyed by "id". A row that fails
					// is printed and skipped, and the loop continues.
					JSONArray jiangliArray = Director.getIntance().bridgeListener.getJson("select * from reward");
					int jiangliSize = jiangliArray.size();
					for (int i = 0; i < jiangliSize; i++) {
						try {
							JSONObject obj = jiangliArray.getJSONObject(i);
							Datas.onlineMap.put(obj.getInt("id"), obj);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					// Mission rows are appended only when the list already exists, and they are
					// added to whatever it already holds.
					if (Datas.mission != null) {
						JSONArray array = Director.getIntance().bridgeListener.getJson("select * from tab_mission");
						int size = array.length();
						for (int i = 0; i < size; i++) {
							JSONObject object = array.getJSONObject(i);
							Datas.mission.add(object);
						}
					}
					JSONArray guanqiaArray = Director.getIntance().bridgeListener
							.getJson("select * from tab_guanqia INNER JOIN tab_guanwu on tab_guanqia.id=tab_guanwu.id");
					// Rows are keyed by "shijie", so a repeated value keeps only the last row. A
					// null result skips the step.
					if (guanqiaArray != null) {
						int size = guanqiaArray.length();
						for (int i = 0; i < size; i++) {
							JSONObject object = guanqiaArray.getJSONObject(i);
							Datas.guanka.put(object.getString("shijie"), object);
						}
					}

					// Runs on the render thread: hides the progress indicator, slides to
					// HomeScene, then empties the director's scene stack if it has entries.
					Director.getIntance().postRunnable(new Runnable() {

						@Override
						public void run() {
							Director.getIntance().hiddenProgress();
							Director.getIntance().changeScene(TransitionType.SLIDEINR, new HomeScene(), 3, Director.LoadType.UNLOAD_LOAD);
							if (!Director.getIntance().scenes.isEmpty()) {
								Director.getIntance().scenes.clear();
							}
						}
					});
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});

	}

	@Override
	public void showOver() {
		// Resets mission state each time this scene finishes showing.
		MissionData.setNull();
	}

	@Override
	public void Login_Fail(JSONObject info) {
		try {
			// Shows the server's failure message. A missing "info" key only prints the exception.
			Director.getIntance().showToast(info.getString("info"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
