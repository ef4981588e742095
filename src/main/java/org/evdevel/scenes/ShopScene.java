/*
 * Builds a shop screen that lists the items of Datas.equipMap in tabs chosen by each item's
 * numeric "type", shows the selected item's details and price on the right, and lets the player
 * buy it or, for locked equipment, research it. create lays out the widgets and fills the adapter,
 * and changeTitleBarItem refills it through selectIndex when a tab changes. Row clicks and tab
 * changes both go through setData, which rewrites the shared label arrays, countLabel and coinType
 * that the buy and research handlers later read. Buying and researching post to the server, and on
 * success the handlers adjust the UserData balances, the goods map and the local stonecount. When
 * a guided mission is active, yingdao holds 30 or 15, which limits clicks and moves the bobbing
 * arrow jiantou to the next step.
 */
package org.evdevel.scenes;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.evdevel.gdx.core.Constant;
import com.evdevel.gdx.core.Director;
import com.evdevel.gdx.core.adapters.NetDataCallbackAdapter;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.datas.UserData;
import com.evdevel.gdx.core.dialogs.ChongZhiDialog;
import com.evdevel.gdx.core.editor.bone.Toast;
import com.evdevel.gdx.core.enums.Info;
import com.evdevel.gdx.core.interfaces.InfoListener;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.layout.Group;
import com.evdevel.gdx.core.layout.LinearGroup;
import com.evdevel.gdx.core.layout.Table;
import com.evdevel.gdx.core.ui.Adapter;
import com.evdevel.gdx.core.ui.CheckedPane;
import com.evdevel.gdx.core.ui.ListView;
import com.evdevel.gdx.core.ui.TitleBar;
import com.evdevel.gdx.core.ui.TitleBarItem;
import com.evdevel.gdx.core.utils.Datas;
import com.evdevel.gdx.core.utils.Goods;
import com.evdevel.gdx.core.utils.PxsjTools;
import com.evdevel.gdx.core.utils.Singleton;
import com.evdevel.gdx.core.utils.Tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopScene extends UIScence implements TitleBar.TitleBarListener, InfoListener {
	/**
	 * Guide arrow image. It is added to uiLayer only when a guided mission is active, and is then
	 * repositioned on each step.
	 */
	Image jiantou;//引导箭头
	/**
	 * 0 normally, or 30 or 15 when mission 30 or 15 is in status 1. Row clicks, buying, tab
	 * changes and both server callbacks read it.
	 */
	int yingdao = 0;
	UserData userData = Singleton.getIntance().getUserData();
	Table coinTable;//金币图片界面
	ListView listView;
	String[] titleString = { "装备", "药品", "材料", "预留" };
	/**
	 * Every entry of Datas.equipMap, sorted by key. Each tab is built by filtering this list on
	 * the item's "type".
	 */
	List<Map.Entry<String, JSONObject>> equipList;
	Adapter<JSONObject> adapter;
	Table equipTable;
	/**
	 * [0] is the "p3" icon and [1] is the "p4" icon. coinTable holds whichever one matches the
	 * selected item's currency.
	 */
	Image[] coinImage;
	/**
	 * stoneTable (quantity, cost and buy controls) and stoneTable2 (research preview) sit at the
	 * same spot inside rightdownTable, and setData shows only one of them.
	 */
	Table rightdownTable, stoneTable,stoneTable2;
	Table rightupTable;
	/**
	 * Headings of the upper and lower right panels. setData renames them to switch between the buy
	 * view and the research view.
	 */
	Label[] labels;
	/**
	 * Five value labels created once and reused for every item. setData fills them and places each
	 * one in a new row next to its caption.
	 */
	Label[] equipdatas;
	Label[] coins;
	/**
	 * Purchase quantity. It is reset to 1 on every selection, and the plus and minus handlers keep
	 * it at 1 or more.
	 */
	int count = 1;
	int index = 0;
	/**
	 * Currency of the selected item. setData sets it from whether "mcoin" is empty, and the buy
	 * handler, the plus check and update all read it.
	 */
	int coinType = Constant.MCOIN;//价格类型
	/**
	 * Local total of goods of type 16. create counts it, a type 16 purchase raises it, and
	 * research lowers it. setData shows it as the crystal count owned.
	 */
	int stonecount = 0;
	/**
	 * Holds the list panes, with at most one checked. The checked pane's name is the item code
	 * used by the buy and research handlers.
	 */
	ButtonGroup bg;
	Image moneyImage;
	Label mycountLabel;
	Label countLabel;
	Label numLabel;
	TextButton yanfa;
	Map<Integer, ListView> map;

	/**
	 * Builds the whole screen once. It registers for balance updates, defines how list rows are
	 * built, counts owned type 16 goods, lays out the tabs and both right panels, and selects the
	 * first item. If a guided mission is active, it also places the arrow.
	 */
	@Override
	public void create() {
		super.create();
		coins = new Label[2];
		jiantou = new Image(ResFactory.getRes().getDrawable("h93"));
		// Registering here is what lets update refresh the owned-balance label when a balance
		// changes elsewhere.
		Singleton.getIntance().getUserData().addInfoListener(this);
		labels = new Label[2];
		equipdatas = new Label[5];
		coinImage = new Image[2];
		coinTable = new Table(43, 34);
		for (int i = 0; i < 5; i++) {
			Label la = new Label("", ResFactory.getRes().getSkin());
			la.setFontScale(0.8f);
			la.setSize(320, 24);
			la.setAlignment(Align.left);
			equipdatas[i] = la;
		}
		map = new HashMap<Integer, ListView>();
		bg = new ButtonGroup();
		bg.setMaxCheckCount(1);
		// 设置adapter
		adapter = new Adapter<JSONObject>() {

			@Override
			public Actor getView(int position) {
				final JSONObject object = getItem(position);
				final CheckedPane checkedPane = new CheckedPane(ResFactory
						.getRes().getSkin(), "default");
				// The first row starts checked, which matches the setData call for item 0 that
				// follows every fill.
				if (position == 0) {
					checkedPane.setChecked(true);
				}
				// Every new pane joins the group. selectIndex empties the group before a refill,
				// so panes from an earlier tab do not stay in it.
				bg.add(checkedPane);
				final Table table = new Table(checkedPane.getWidth(),
						checkedPane.getHeight());
				table.addActor(checkedPane);
				try {
					// The pane name carries the item code that the buy and research handlers send
					// to the server.
					checkedPane.setName(object.getString("code"));
					Table lefTable = new Table(80, 80);
					table.add(lefTable);
					// 添加头像区域
					String imageString = object.getString("code");
					// Items of type 17 and above all share the "lb0" picture instead of an image
					// named by their code.
					if (object.getInt("type") >= 17) {
						imageString = "lb0";
					}
					Image image = new Image(ResFactory.getRes().getDrawable(
							imageString));
					lefTable.add(image);

					Table rightTable = new Table(190, 80);
					rightTable.setName("" + position);
					table.add(rightTable);
					setNameAndMoney(rightTable, object);
					// Stores the row's 1-based position in the item object itself. yanfa reads
					// "index" minus 1 to find this row and its shop slot again. For example, the
					// third row gets 3 and maps to slot 2.
					object.put("index", position + 1);

					// 未开发的加一个遮罩
					if (object.getInt("type") <= 4
							&& Singleton.getIntance().getUserData().getShop()[position] == 0) {
						rightTable.clear();
						Label la = new Label("未开发", ResFactory.getRes()
								.getSkin(), "green");
						la.setFontScale(1.4f);
						la.setWidth(200);
						la.setAlignment(Align.center);
						rightTable.add(la);
					}

					// A group the size of the pane is laid over the row so that one click listener
					// handles the whole row.
					Group group = new Group();
					group.setSize(checkedPane.getWidth(),
							checkedPane.getHeight());
					table.addActor(group);
					group.addListener(new SingleClickListener() {

						@Override
						public void onClick(InputEvent event, float x, float y) {
							// During mission 30 only the pane named zb110 reacts. The arrow then
							// moves to (850, 230) and bobs 10 px right and back, taking 0.4 s each
							// way. Mission 15 does the same for yphf01 at (740, 10).
							if (yingdao == 30) {
								if (!checkedPane.getName().equals("zb110")) {
									return;
								}
								jiantou.clearActions();
								jiantou.setPosition(850, 230);
								jiantou.addAction(Actions.forever(Actions
										.sequence(
												Actions.moveTo(860, 230, 0.4f),
												Actions.moveTo(850, 230, 0.4f))));
							} else if (yingdao == 15) {
								if (!checkedPane.getName().equals("yphf01")) {
									return;
								}
								jiantou.clearActions();
								jiantou.setPosition(740, 10);
								jiantou.addAction(Actions.forever(Actions
										.sequence(
												Actions.moveTo(750, 10, 0.4f),
												Actions.moveTo(740, 10, 0.4f))));
							}
							checkedPane.setChecked(true);
							// Refreshes the right panel for the current tab. The row position is
							// passed as the shop slot that decides between the buy and research
							// views.
							setData(object, index, position);
							count = 1;
							numLabel.setText(count + "");
							try {
								// An empty "mcoin" means the item is priced in hcoin, so the owned
								// balance and icon switch to that currency.
								if (!object.getString("mcoin").equals("")) {
									mycountLabel.setText(Singleton
											.getIntance().getUserData()
											.getMcoin()
											+ "");
									coinTable.clear();
									coinTable.add(coinImage[0]);
								} else {
									mycountLabel.setText(Singleton
											.getIntance().getUserData()
											.getHcoin()
											+ "");
									coinTable.clear();
									coinTable.add(coinImage[1]);
								}

							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

					});

				} catch (JSONException e) {
					e.printStackTrace();
				}

				return table;
			}

		};

		// Totals the counts of all type 16 stacks. This total is checked against an item's "stone"
		// cost before research.
		for (Goods good : Singleton.getIntance().getUserData().getGoodsMap()
				.values()) {
			if (good.getType() == 16) {
				stonecount += good.getCount();
			}
		}

		Table layout = new Table(920, 460);
		layout.setPosition((uiLayer.getWidth() - layout.getWidth()) / 2, 5);
		uiLayer.addActor(layout);
		Group middleGroup = Tools.setBigGroup();
		layout.addActor(middleGroup);

		TitleBar bar = new TitleBar();
		// Four tabs are made. While mission 30 is in status 1, tabs 1 to 3 cannot be touched. Tab
		// 3 is always hidden.
		for (int i = 0; i < 4; i++) {
			Label label = new Label(titleString[i], ResFactory.getRes()
					.getSkin(), "blue-font");
			TitleBarItem item = new TitleBarItem(label, ResFactory.getRes()
					.getSkin());
			bar.addTitleBarItem(item);
			//不能选药品和材料
			if ((userData.getMission_id() == 30) && (userData.getMission_status() == 1)&& i > 0) {
				item.setTouchable(Touchable.disabled);
			}
			if(i == 3){
				item.setVisible(false);
			}
		}
		bar.setPosition(5, layout.getHeight() - bar.getHeight());
		bar.setTitleBarListener(this);
		layout.addActor(bar);

		Table leftTable = new Table(600, 400);// 左表
		leftTable.setPosition(0, 5);
		layout.addActor(leftTable);
		listView = new ListView(580, 374);
		listView.setMargin(5, 5);
		equipList = new ArrayList<Map.Entry<String, JSONObject>>(
				Datas.equipMap.entrySet());
		// Keys are compared as strings, so "zb10" sorts before "zb2". Row order, and so each
		// "index" value, follows this order.
		Collections.sort(equipList,
				new Comparator<Map.Entry<String, JSONObject>>() {
					@Override
					public int compare(Map.Entry<String, JSONObject> o1,
							Map.Entry<String, JSONObject> o2) {
						return (o1.getKey()).compareTo(o2.getKey());
					}
				});
		// The first fill matches tab 0, which holds items of type 4 or less, the same filter
		// selectIndex uses for case 0.
		for (Map.Entry<String, JSONObject> mapping : equipList) {
			try {
				if (mapping.getValue().getInt("type") <= 4) {
					adapter.addItem(mapping.getValue());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		listView.setAdapter(adapter, 2);
		leftTable.add(listView);

		Table rightTable = new Table(350, 400);// 右表
		rightTable.setPosition(585, 5);
		layout.addActor(rightTable);
		Label label = new Label("道具介绍", ResFactory.getRes().getSkin());
		label.setWidth(100);
		label.setAlignment(Align.center);
		labels[0] = label;
		rightupTable = Tools.setTable2(label, 309, 170);
		rightTable.add(rightupTable).row();
		equipTable = new Table(300, 170);
		rightupTable.add(equipTable);
		Label la2 = new Label("购买数量", ResFactory.getRes().getSkin());
		labels[1] = la2;
		rightdownTable = Tools.setTable2(la2, 309, 225);
		rightTable.add(rightdownTable);

		// Research preview pane, centred like stoneTable and hidden until setData shows it for a
		// locked item.
		stoneTable = new Table(309, 180);
		stoneTable.setPosition((rightdownTable.getWidth() - stoneTable
				.getWidth()) / 2, 20);
		rightdownTable.addActor(stoneTable);

		stoneTable2 = new Table(309, 180);
		stoneTable2.setPosition((rightdownTable.getWidth() - stoneTable2
				.getWidth()) / 2, 20);
		rightdownTable.addActor(stoneTable2);
		stoneTable2.setVisible(false);
		
		Table numTable = new Table(309, 42);
		stoneTable.add(numTable).padTop(30).row();
		Image jian = new Image(ResFactory.getRes().getDrawable("h-"));
		// The names "0" to "4" on the minus, plus, buy, top-up and research controls are parsed by
		// the shared listener to pick its case.
		jian.setName("0");
		jian.addListener(listener);
		numLabel = new Label("1", ResFactory.getRes().getSkin(), "black");
		numLabel.setFontScale(1.2f);
		numLabel.setSize(140, 40);
		numLabel.setAlignment(Align.center);
		Image jia = new Image(ResFactory.getRes().getDrawable("h+"));
		jia.setName("1");
		jia.addListener(listener);
		numTable.add(jian).expand();
		numTable.add(numLabel);
		numTable.add(jia).expand();

		Table moneyTable = new Table(309, 36);
		stoneTable.add(moneyTable).row();
		Label moneyLabel = new Label("花费金钱:", ResFactory.getRes().getSkin());
		coins[0] = moneyLabel;
		moneyImage = new Image(ResFactory.getRes().getDrawable("p3"));
		// Starts with the first sorted entry's mcoin. The setData call below overwrites it with
		// the first item of tab 0.
		try {
			countLabel = new Label(equipList.get(0).getValue()
					.getString("mcoin"), ResFactory.getRes().getSkin());
			countLabel.setWidth(100);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		moneyTable.add(moneyLabel);
		moneyTable.add(moneyImage).padTop(5);
		moneyTable.add(countLabel);

		Table mymoneyTable = new Table(309, 36);
		stoneTable.add(mymoneyTable).row();
		Label mymoneyLabel = new Label("拥有金钱:",
				ResFactory.getRes().getSkin());
		coins[1] = mymoneyLabel;
		Image mymoneyImage = new Image(ResFactory.getRes().getDrawable("p3"));
		Image mymoneyImage2 = new Image(ResFactory.getRes().getDrawable("p4"));
		coinImage[0] = mymoneyImage;
		coinImage[1] = mymoneyImage2;
		coinTable.add(mymoneyImage);
		mycountLabel = new Label(Singleton.getIntance().getUserData()
				.getMcoin()
				+ "", ResFactory.getRes().getSkin());
		mycountLabel.setWidth(100);

		mymoneyTable.add(mymoneyLabel);
		mymoneyTable.add(coinTable).padTop(5);
		mymoneyTable.add(mycountLabel);

		Table buttonTable = new Table(309, 46);
		stoneTable.add(buttonTable);
		TextButton buy = Tools.createTextButton("购买", ResFactory.getRes()
				.getSkin(), "morenlan");
		buy.setName("2");
		buy.addListener(listener);
		TextButton top = Tools.createTextButton("充值", ResFactory.getRes()
				.getSkin(), "morenlan");
		top.setName("3");
		top.addListener(listener);
		buttonTable.add(buy).expand();
		buttonTable.add(top).expand();

		yanfa = Tools.createTextButton("研发", ResFactory.getRes().getSkin(),
				"morenlan");
		yanfa.setName("4");
		yanfa.addListener(listener);
		setData(adapter.getItem(0), index, 0);
		
		// Mission 30 points the arrow at (590, 30). It raises the local stonecount to at least 5
		// so that the research check in yanfa can pass.
		if((userData.getMission_id()==30)&&(userData.getMission_status()==1)){
			yingdao = 30;
			jiantou.setPosition(590, 30);
			jiantou.addAction(Actions.forever(Actions.sequence(
					Actions.moveTo(600, 30, 0.4f),
					Actions.moveTo(590, 30, 0.4f))));
			uiLayer.addActor(jiantou);

			if (stonecount < 5) {
				stonecount = 5;
			}
			
		}else if ((userData.getMission_id() == 15)&&(userData.getMission_status() == 1)) {
			
			String str = coins[0].getText().toString();
			str.substring(str.indexOf(":")+1, str.length());
			// Mission 15 tops the mcoin balance up to 1000 if it is lower, then points the arrow
			// at (250, 400).
			if(Singleton.getIntance().getUserData().getMcoin()<1000){
				userData.update("mcoin", 1000);
			}
			yingdao = 15;
			jiantou.setPosition(250, 400);
			jiantou.addAction(Actions.forever(Actions.sequence(
					Actions.moveTo(260, 400, 0.4f),
					Actions.moveTo(250, 400, 0.4f))));
			uiLayer.addActor(jiantou);

		}
	}

	/**
	 * Rebuilds the list for tab index. It empties the group, the adapter and the grid, refills by
	 * type (0: 4 or less, 1: 5 to 13, 2: 14 to 16, 3: 17 or more), then selects item 0. It relies
	 * on the tab holding at least one item, because item 0 is read afterwards.
	 */
	public void selectIndex(int index) {
		bg.getButtons().clear();
		bg.getAllChecked().clear();
		// The group was emptied above, and the one-checked limit is set again before the new panes
		// are added.
		bg.setMaxCheckCount(1);
		adapter.clear();
		listView.getGridLayout().getChildren().clear();
		equipTable.clear();
		switch (index) {
		case 0:
			// 设置adapter的选项
			for (Map.Entry<String, JSONObject> mapping : equipList) {
				try {
					if (mapping.getValue().getInt("type") <= 4) {
						adapter.addItem(mapping.getValue());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
			break;
		case 1:
			for (Map.Entry<String, JSONObject> mapping : equipList) {
				try {
					if (mapping.getValue().getInt("type") > 4
							&& mapping.getValue().getInt("type") <= 13) {
						adapter.addItem(mapping.getValue());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
			break;
		case 2:
			for (Map.Entry<String, JSONObject> mapping : equipList) {
				try {
					if (mapping.getValue().getInt("type") > 13
							&& mapping.getValue().getInt("type") <= 16) {
						adapter.addItem(mapping.getValue());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
			break;
		case 3:
			for (Map.Entry<String, JSONObject> mapping : equipList) {
				try {
					if (mapping.getValue().getInt("type") > 16) {
						adapter.addItem(mapping.getValue());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
			break;
		default:
			break;
		}
		// Selects the first item of the new tab and resets the quantity to 1, so the cost shown is
		// the price of one unit.
		setData(adapter.getItem(0), index, 0);
		count = 1;
		numLabel.setText(count + "");
		try {
			if (!adapter.getItem(0).getString("mcoin").equals("")) {
				mycountLabel.setText(Singleton.getIntance().getUserData()
						.getMcoin()
						+ "");
				coinTable.clear();
				coinTable.add(coinImage[0]);
			} else {
				mycountLabel.setText(Singleton.getIntance().getUserData()
						.getHcoin()
						+ "");
				coinTable.clear();
				coinTable.add(coinImage[1]);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Giving the adapter to the list view again runs getView for each item, which adds the new
		// panes to the group and checks the first one.
		listView.setAdapter(adapter, 2);
	}

	/**
	 * Shared click handler for the controls named "0" to "4": decrease, increase, buy, open the
	 * top-up dialog, and research.
	 */
	SingleClickListener listener = new SingleClickListener() {

		@Override
		public void onClick(InputEvent event, float x, float y) {
			int name = Integer.valueOf(event.getListenerActor().getName());
			switch (name) {
			case 0:
			case 1:
				count = Integer.valueOf(numLabel.getText().toString());

				// The unit price is recovered from the shown total, so the total must always equal
				// count times the unit price. For example, 300 shown with count 3 gives 100, and
				// pressing plus then shows 400. The plus check compares against the balance of the
				// item's currency (coinType), and a refused plus leaves count as shown.
				int money = Integer.valueOf(countLabel.getText().toString())
						/ count;
				if (name == 0) {
					// The quantity never goes below 1.
					if (count != 1) {
						count--;
						numLabel.setText(count + "");
						countLabel.setText(count * money + "");
					}
				} else if (name == 1) {
					count++;
					if (count * money > (coinType == Constant.MCOIN ? Singleton.getIntance().getUserData()
							.getMcoin() : Singleton.getIntance().getUserData().getHcoin())) {
						Toast.makeText(
								Director.getIntance().scriptStage,
								"您的金钱不足").show();
						;
						count--;
					} else {
						numLabel.setText(count + "");
						countLabel.setText(count * money + "");
					}
				}
				break;
			case 2:
				// During mission 30, buying is ignored unless the checked item is zb110.
				if (yingdao == 30) {
					if (!bg.getChecked().getName().equals("zb110")) {
						return;
					}
				}
				// The shown total is compared with the balance of the selected item's currency. If
				// the balance is lower, a toast is shown and nothing is sent.
				if (coinType == Constant.MCOIN) {
					if (Integer.valueOf(countLabel.getText().toString()) > Singleton
							.getIntance().getUserData().getMcoin()) {
						Director.getIntance()
								.showToast("您的金钱不足,无法购买");
						return;
					}
				} else {
					if (Integer.valueOf(countLabel.getText().toString()) > Singleton
							.getIntance().getUserData().getHcoin()) {
						Director.getIntance()
								.showToast("您的金砖不足,无法购买");
						return;
					}
				}
				// Request body: the checked item's code, the quantity, the shown total, the
				// currency, and the item's "type" from equipMap.
				JSONObject object = new JSONObject();
				try {
					object.put("goods_code", bg.getChecked().getName());
					object.put("goods_count", count);
					object.put("money", Integer.valueOf(countLabel.getText()
							.toString()));
					object.put("type", coinType);
					object.put("equipType",
							Datas.equipMap.get(bg.getChecked().getName())
									.getInt("type"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// On reply, mess 0 means success. The total is subtracted from the matching
				// balance, each returned goods entry is stored in the goods map by its id, and
				// type 16 purchases raise stonecount by the quantity. For example, buying 3 at 100
				// mcoin with 1000 leaves 700.
				Director.getIntance().post("buyItem", object,
						new NetDataCallbackAdapter<JSONObject>() {

							@Override
							public void callbackSuccess(JSONObject data) {
								try {
									if (data.getInt("mess") == 0) {
										Director.getIntance().showToast(
												"购买成功!");
										UserData userData = Singleton
												.getIntance().getUserData();
										JSONArray array = data
												.getJSONArray("datas");
										switch (coinType) {
										case Constant.MCOIN:
											// countLabel is read again when the reply arrives, so
											// the amount deducted is the total shown at that
											// moment.
											userData
													.update(
															"mcoin",
															userData.getMcoin()
																	- Integer
																			.valueOf(countLabel
																					.getText()
																					.toString()));
											break;
										case Constant.HCOIN:
											userData
													.update(
															"hcoin",
															userData.getHcoin()
																	- Integer
																			.valueOf(countLabel
																					.getText()
																					.toString()));
											break;
										}
										for (int i = 0; i < array.length(); i++) {
											JSONObject obj = array
													.getJSONObject(i);
											Goods goods = Tools.setEquip(obj);
											userData.getGoodsMap().put(
													goods.getId(), goods);
										}

										if (object.getInt("equipType") == 16) {
											stonecount += object
													.getInt("goods_count");
										}
										// Buying yphf01 during mission 15 completes the mission.
										// The arrow is flipped and placed 80 px left of the close
										// button, centred on its height, and then bobs.
										if ((yingdao == 15)&&object.getString("goods_code").equals("yphf01")) {//回复药
											PxsjTools.wanchengMission(false, null);
											jiantou.clearActions();
											jiantou.setOrigin(jiantou.getWidth() / 2,jiantou.getHeight() / 2);
											jiantou.setScaleX(-1);
											jiantou.setPosition(uiLayer.getClose().getX() - 80,(uiLayer.getClose().getHeight() - jiantou.getHeight())/ 2 + uiLayer.getClose().getY());
											jiantou.addAction(Actions.forever(Actions
															.sequence(Actions.moveTo(jiantou.getX() + 10,jiantou.getY(), 0.4f),Actions.moveTo(jiantou.getX(),jiantou.getY(), 0.4f))));
										} 
										
									} else {
										Director
												.getIntance()
												.showToast("购买失败");
									}

								} catch (JSONException e) {

									e.printStackTrace();
								}

							}

						});
				break;

			case 3:
				ChongZhiDialog chongZhiDialog = new ChongZhiDialog();
				chongZhiDialog.show();
				break;
			case 4:
				yanfa();
				break;
			default:
				break;
			}

		}
	};

	/**
	 * Fills the right side for one item. If the shop slot at postion is 1, or the item is not
	 * equipment (type above 4), the buy panel is shown. Otherwise the research panel is shown with
	 * the crystal cost, the current stonecount and the research button. Both views set the
	 * currency, the price label and coinType.
	 */
	public void setData(JSONObject object, int index, int postion) {
		// Both tables are cleared first because the caption rows and the crystal line are added
		// again on every call.
		equipTable.clear();
		stoneTable2.clear();
		try {
			String[] rightStrs = null;
			if ((Singleton.getIntance().getUserData().getShop()[postion] == 1)
					|| (object.getInt("type") > 4)) {
				stoneTable.setVisible(true);
				stoneTable2.setVisible(false);
				try {
					labels[0].setText("道具介绍");
					labels[1].setText("购买数量");
					if (!object.getString("mcoin").equals("")) {
						moneyImage.setDrawable(ResFactory.getRes().getDrawable(
								"p3"));
						equipdatas[1]
								.setText(object.getString("mcoin") + "金币");
						countLabel.setText(object.getString("mcoin") + "");
						coinType = Constant.MCOIN;
						coins[0].setText("花费金币:");
						coins[1].setText("拥有金币:");
					} else {
						moneyImage.setDrawable(ResFactory.getRes().getDrawable(
								"p4"));
						equipdatas[1]
								.setText(object.getString("hcoin") + "金砖");
						countLabel.setText(object.getString("hcoin") + "");
						coinType = Constant.HCOIN;
						coins[0].setText("花费金砖:");
						coins[1].setText("拥有金砖:");
					}

					equipdatas[0].setText(object.getString("name"));

					// Tab 0 shows five rows: name, price, wear level, equipment level and the
					// stats from Tools.setEquipData at level 1. Tabs 1 to 3 show three rows ending
					// with "describe", and tab 3 wraps it in a label 60 high.
					if (index == 0) {
						rightStrs = new String[] { "道具名称:", "出售价格:", "穿戴需求:",
								"装备等级:", "功能描述:" };
						equipdatas[2].setFontScale(0.8f);
						equipdatas[2].setSize(320, 24);
						equipdatas[2].setAlignment(Align.left);
						equipdatas[2].setText(object.getString("dresslev")
								+ "级");
						equipdatas[3].setText("1级");

						equipdatas[4].setText(Tools.setEquipData(object, 1)); // 一级
					} else if (index == 1 || index == 2 || index == 3) {
						rightStrs = new String[] { "道具名称:", "出售价格:", "功能描述:" };
						equipdatas[2].setFontScale(0.8f);
						equipdatas[2].setSize(320, 24);
						equipdatas[2].setAlignment(Align.left);

						if (index == 3) {
							equipdatas[2].setFontScale(0.7f);
							equipdatas[2].setSize(320, 60);
							equipdatas[2].setWrap(true);
						}
						
						equipdatas[2].setText(object.getString("describe"));

						equipdatas[3].setText("");
						equipdatas[4].setText("");
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

				// Each caption is paired with equipdatas[i] in a LinearGroup. The first row gets
				// 30 extra top padding and every row is indented by 100.
				for (int i = 0; i < rightStrs.length; i++) {
					LinearGroup group = new LinearGroup(0);
					Label label = new Label(rightStrs[i],
							ResFactory.getRes().getSkin());
					label.setFontScale(0.8f);
					label.setSize(70, 24);
					group.addActor(label);
					group.addActor(equipdatas[i]);
					if (i == 0) {
						equipTable.add(group).padLeft(100).padTop(30).row();
					} else {
						equipTable.add(group).padLeft(100).row();
					}
				}
			} else {
				try {
					stoneTable.setVisible(false);
					stoneTable2.setVisible(true);

					labels[0].setText("需求研发对象");
					labels[1].setText("研发预览");
					if (!object.getString("mcoin").equals("")) {
						moneyImage.setDrawable(ResFactory.getRes().getDrawable(
								"p3"));
						equipdatas[1]
								.setText(object.getString("mcoin") + "金币");
						countLabel.setText(object.getString("mcoin"));
						coinType = Constant.MCOIN;
					} else {
						moneyImage.setDrawable(ResFactory.getRes().getDrawable(
								"p4"));
						equipdatas[1]
								.setText(object.getString("hcoin") + "金砖");
						countLabel.setText(object.getString("hcoin"));
						coinType = Constant.HCOIN;
					}

					equipdatas[0].setText(object.getString("name"));
					if (index == 0) {
						rightStrs = new String[] { "道具名称:", "出售价格:", "穿戴需求:",
								"装备等级:", "功能描述:" };
						equipdatas[2].setFontScale(0.8f);
						equipdatas[2].setSize(320, 24);
						equipdatas[2].setAlignment(Align.left);
						equipdatas[2].setText(object.getString("dresslev")
								+ "级");
						equipdatas[3].setText("1级");
						equipdatas[4].setText(Tools.setEquipData(object, 1)); // 一级
					} else if (index == 1 || index == 2 || index == 3) {
						rightStrs = new String[] { "道具名称:", "出售价格:", "功能描述:" };
						equipdatas[2].setFontScale(0.8f);
						equipdatas[2].setSize(320, 24);
						equipdatas[2].setAlignment(Align.left);

						if (index == 3) {
							equipdatas[2].setFontScale(0.8f);
							equipdatas[2].setSize(320, 60);
							equipdatas[2].setWrap(true);
						}
						equipdatas[2].setText(object.getString("describe"));
						equipdatas[3].setText("");
						equipdatas[4].setText("");
					}

					// The crystal line shows the item's "stone" cost and the local stonecount,
					// which yanfa compares before posting.
					Label stoneLabel = new Label(
							"红色晶体 *"
									+ object.getString("stone")
									+ "(当前拥有" + stonecount + ")",
							ResFactory.getRes().getSkin());
					equipTable.add(stoneLabel).padTop(30).row();
					equipTable.add(yanfa).padTop(20);

					for (int i = 0; i < rightStrs.length; i++) {
						LinearGroup group = new LinearGroup(0);
						Label label = new Label(rightStrs[i],
								ResFactory.getRes().getSkin());
						label.setFontScale(0.8f);
						label.setSize(70, 24);
						group.addActor(label);
						group.addActor(equipdatas[i]);
						if (i == 0) {
							stoneTable2.add(group).padLeft(100).padTop(30).row();
						} else {
							stoneTable2.add(group).padLeft(100).row();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public void setRightdownTable() {
		
	}

	/**
	 * Fills a row's name and price block. The placeholder price text is replaced by mcoin, or by
	 * hcoin when mcoin is empty, with the matching icon.
	 */
	public void setNameAndMoney(Table rightTable, JSONObject object) {
		rightTable.clear();
		try {
			Label namela = new Label("名称:", ResFactory.getRes().getSkin());
			Label moneyla = new Label("售价:", ResFactory.getRes().getSkin());
			Label name = new Label(object.getString("name"), ResFactory
					.getRes().getSkin());
			Label money = new Label("9999999", ResFactory.getRes().getSkin());
			Image moneyImage;
			if (!object.getString("mcoin").equals("")) {
				moneyImage = new Image(ResFactory.getRes().getDrawable("p3"));
				money.setText(object.getString("mcoin"));
			} else {
				moneyImage = new Image(ResFactory.getRes().getDrawable("p4"));
				money.setText(object.getString("hcoin"));
			}
			rightTable.add(namela).left();
			rightTable.add(name).colspan(2).row();
			rightTable.add(moneyla).left();
			rightTable.add(moneyImage);
			rightTable.add(money);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void loadData() {
		super.loadData();

	}

	/**
	 * Drawable used as the scene's title.
	 */
	@Override
	public Drawable setTitle() {
		return ResFactory.getRes().getDrawable("h41");

	}

	/**
	 * The tab actor's name is its index. After the rebuild, mission 30 shows the arrow only on tab
	 * 0. Mission 15 points it at (300, 400) away from tab 1, and at (260, 320) on tab 1.
	 */
	@Override
	public void changeTitleBarItem(Actor actor) {
		index = Integer.valueOf(actor.getName());
		selectIndex(index); 
		if(yingdao == 30){
			if(index != 0){
				jiantou.setVisible(false);
			}else{
				jiantou.setVisible(true);
			}
		}else if(yingdao == 15){
			if(index != 1){
				jiantou.clearActions();
				jiantou.setPosition(300, 400);
				jiantou.addAction(Actions.forever(Actions
						.sequence(Actions.moveTo(310,400, 0.4f),Actions.moveTo(300,400, 0.4f))));
			}else{
				jiantou.clearActions();
				jiantou.setPosition(260,320);
				jiantou.addAction(Actions.forever(Actions
						.sequence(Actions.moveTo(270,320, 0.4f),Actions.moveTo(260,320, 0.4f))));
			}
		}
	}

	@Override
	public void update(Info info, Object val) {
		// val must parse as an integer. The label shows only the balance of the currency it
		// displays (coinType), not other currencies or values.
		if (info == (coinType == Constant.MCOIN ? Info.UPDATE_MCOIN : Info.UPDATE_HCOIN))
			mycountLabel.setText(""+Integer.valueOf(val.toString()));
	}

	/**
	 * Researches the checked locked item. It posts the item object, including the "index" stored
	 * by getView, if stonecount covers its "stone" cost. For example, a cost of 5 with 3 owned
	 * stops with a toast.
	 */
	public void yanfa() {
		final JSONObject goods = Datas.equipMap.get(bg.getChecked().getName());
		Singleton.getIntance().getUserData().getGoodsMap()
				.get(bg.getChecked().getName());
		try {
			if (goods.getInt("stone") > stonecount) {
				Director.getIntance().showToast("红色晶体不足,不能研发");
				return;
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		Director.getIntance().post("yanfa", goods,
				new NetDataCallbackAdapter<Boolean>() {

					@Override
					public void callbackSuccess(Boolean data) {
						// A null or false reply leaves everything unchanged.
						if (data != null) {
							try {
								if (data) {
									Singleton
											.getIntance()
											.getUserData()
											.setShop(goods.getInt("index") - 1);
									// Calling setData with the same slot redraws the right side
									// for the researched item.
									setData(goods, index,
											goods.getInt("index") - 1);
									adapter.getItems()
											.set(goods.getInt("index") - 1,
													goods);
									adapter.setItems(adapter.getItems());
									// Rebuilding the rows runs getView again, so this row is drawn
									// without its 未开发 mask.
									listView.clear();
									listView.setAdapter(adapter, 2);
									// The rebuild checks the first pane; the researched one is
									// checked again, so that buying sends the item the panel shows.
									((CheckedPane) ((Table) listView.getGridLayout().getChildren()
											.get(goods.getInt("index") - 1)).getChildren().first())
											.setChecked(true);
									
									if (Singleton.getIntance().getUserData()
											.getGoodsMap() != null) {
										int stone = goods.getInt("stone");
										// stonecount drops by the full cost at once. The loop
										// below then removes the same amount from the stacks
										// themselves.
										stonecount -= stone;
										// A copy of the values is iterated because stacks are
										// removed from the goods map inside the loop.
										for (Goods g : new ArrayList<Goods>(Singleton
												.getIntance().getUserData()
												.getGoodsMap().values())) {
											// Research cost is taken from type 16 stacks in map
											// order, as the server does. If a stack holds more than
											// what is left of the cost, that is subtracted and the
											// loop stops: needing 5 from stacks of 3 and 8 removes
											// the 3 and leaves 6. stonecount drops by the cost.
											if (g.getType() == 16) {
												// A stack exactly equal to the remaining cost is
												// removed and the remaining cost reaches 0. The next
												// type 16 stack then loses 0 and ends the loop.
												if (stone < g
														.getCount()) {
													g.setCount(g.getCount()
															- stone);
													break;
												}
												Singleton
														.getIntance()
														.getUserData()
														.getGoodsMap()
														.remove(g.getId());
												stone -= g.getCount();
											}
										}
									}

									Director.getIntance().showToast("研发成功");
									
									// Finishing research in mission 30 completes the mission. The
									// arrow then points, flipped, at the close button, as after
									// the mission 15 purchase.
									if (yingdao == 30) {
										PxsjTools
												.wanchengMission(false, null);
										jiantou.clearActions();
										jiantou.setOrigin(jiantou.getWidth() / 2,jiantou.getHeight() / 2);
										jiantou.setScaleX(-1);
										jiantou.setPosition(uiLayer.getClose().getX() - 80,(uiLayer.getClose().getHeight() - jiantou.getHeight())/ 2 + uiLayer.getClose().getY());
										jiantou.addAction(Actions.forever(Actions
														.sequence(Actions.moveTo(jiantou.getX() + 10,jiantou.getY(), 0.4f),Actions.moveTo(jiantou.getX(),jiantou.getY(), 0.4f))));
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}
					}

				});
	}
}
