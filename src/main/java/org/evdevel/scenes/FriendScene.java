/*
 * Builds a friends screen with four tabs (friend list, recommendations, search and private chat)
 * and drives the server requests behind them. loadData fetches the friend and recommended arrays,
 * and addGroup builds the four tab pages in order, so tables, listViews and buttonGroups all share
 * the tab index 0–3. The title bar then switches pages through updateTable. The field data holds
 * the JSON object of the selected row and is read by the shared click listener, which dispatches
 * on each button's numeric name. Chat lines arrive through friendchat and getChat and are shown
 * through chatAdapter in chatListView.
 */
package org.evdevel.scenes;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.evdevel.anotation.Param;
import com.evdevel.anotation.Request;
import com.evdevel.gdx.core.Director;
import com.evdevel.gdx.core.adapters.ChatAdapter;
import com.evdevel.gdx.core.adapters.NetDataCallbackAdapter;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.datas.HeroData;
import com.evdevel.gdx.core.dialogs.WarningDialog;
import com.evdevel.gdx.core.enums.TransitionType;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.layout.Table;
import com.evdevel.gdx.core.ui.Adapter;
import com.evdevel.gdx.core.ui.CheckedPane;
import com.evdevel.gdx.core.ui.EditView;
import com.evdevel.gdx.core.ui.ListView;
import com.evdevel.gdx.core.ui.TitleBar;
import com.evdevel.gdx.core.ui.TitleBarItem;
import com.evdevel.gdx.core.utils.Equip;
import com.evdevel.gdx.core.utils.Goods;
import com.evdevel.gdx.core.utils.MinGanCi;
import com.evdevel.gdx.core.utils.Singleton;
import com.evdevel.gdx.core.utils.Tools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Scene whose title bar notifies it of tab changes through changeTitleBarItem.
 */
public class FriendScene extends UIScence implements TitleBar.TitleBarListener {
	/**
	 * One group per tab (0–3), each limited to one checked row, so at most one row per tab is
	 * selected at a time.
	 */
	List<ButtonGroup> buttonGroups;

	/**
	 * Indexed by tab: 0 friends, 1 recommendations, 2 search results, 3 chat friend list; filled
	 * in that order by addGroup.
	 */
	List<ListView> listViews;
	/**
	 * Page tables, indexed the same way as listViews; updateTable swaps one of them into content.
	 */
	List<Table> tables;
	/**
	 * Holds the chat lines as String arrays of name, time, content and flag, built by getMessage.
	 */
	ChatAdapter chatAdapter;
	/**
	 * Created once in create but only attached to rightupTable by getChat, after that method has
	 * cleared rightupTable.
	 */
	ListView chatListView;
	EditView editView, rightdownEditView;
	Table rightupTable;
	Table content;
	/**
	 * Index of the tab last chosen through changeTitleBarItem.
	 */
	int index = 0;
	/**
	 * Column headers for the list pages; setUpTable reads the first seven, which is all of them.
	 */
	String[] titleString = { "好友名称", "等级", "职业", "战斗力", "竞技排名", "挑战次数",
			"胜率" };
	/**
	 * Tab captions in title-bar order; create reads exactly four.
	 */
	String[] itemString = { "好友列表", "好友推荐", "好友查询", "好友私聊" };
	/** 定义选中对象 */
	JSONObject data = null;

	/**
	 * Sets up the fixed frame only; the tab pages are built later by addGroup once loadData's
	 * request returns.
	 */
	@Override
	public void create() {
		super.create();
		listViews = new ArrayList<ListView>();
		tables = new ArrayList<Table>();
		buttonGroups = new ArrayList<ButtonGroup>();
		chatAdapter = new ChatAdapter();
		// Sized to fit inside the 690x250 rightupTable that chat builds.
		chatListView = new ListView(660, 220);
		chatListView.setPosition(15, 15);
		Table layout = new Table(920, 460);
		// Centres the 920-wide frame horizontally and places it 5 units above the bottom of
		// uiLayer.
		layout.setPosition((uiLayer.getWidth() - layout.getWidth()) / 2, 5);
		uiLayer.addActor(layout);
		TitleBar bar = new TitleBar();
		for (int i = 0; i < 4; i++) {
			Label label = new Label(itemString[i], ResFactory.getRes()
					.getSkin(), "blue-font");
			TitleBarItem item = new TitleBarItem(label, ResFactory.getRes()
					.getSkin());
			bar.addTitleBarItem(item);
		}
		bar.setPosition(5, layout.getHeight() - bar.getHeight());
		bar.setTitleBarListener(this);
		layout.addActor(bar);
		// Container that holds only the current tab page; updateTable clears it and adds the page.
		content = new Table(900, 390);
		layout.add(content).padTop(10);

		// The button groups must exist before any adapter row is built, because getView adds each
		// row to buttonGroups.get(index).
		createTable();
	}

	/**
	 * Creates the four button groups for tabs 0–3; with a max check count of 1, checking one row
	 * unchecks the previous one.
	 */
	public void createTable() {
		for (int i = 0; i < 4; i++) {
			ButtonGroup bg = new ButtonGroup();
			bg.setMaxCheckCount(1);
			buttonGroups.add(bg);
		}

	}

	/** 创建好友列表和推荐列表 */
	public void friendAndNear(final int index, JSONArray array) {
		// Builds tab 0 or tab 1 depending on index. It must be called with 0 and then 1, before
		// search and chat, so that the list and page land at the same position in listViews and
		// tables.
		Table layout = new Table(900, 390);
		Table content = new Table(ResFactory.getRes().getDrawable("s24"));
		content.setSize(900, 330);
		layout.add(content).padTop(50).row();
		Table upTable = setUpTable(index);
		upTable.setPosition(0, content.getHeight() - upTable.getHeight());
		content.addActor(upTable);
		ListView listView = new ListView(890, 270);
		listView.setMargin(0, 5);
		listView.setPosition(5, 5);
		content.addActor(listView);
		// A row that fails to parse is logged and skipped, so the list can be shorter than the
		// array.
		Adapter<JSONObject> adapter = setAdapter(index);
		for (int i = 0; i < array.length(); i++) {
			try {
				JSONObject object = array.getJSONObject(i);
				adapter.addItem(object);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		listView.setAdapter(adapter, 1);
		listViews.add(listView);

		Table downTable = new Table(900, 70);
		layout.add(downTable);
		// The friend tab gets challenge, view and delete buttons, named "0" to "2" for the shared
		// listener; every other index gets the recommendation layout with an add button named "3".
		if (index == 0) {
			// The count comes from the array at build time, so later adds or deletes do not change
			// this text.
			Label label = new Label("您已添加" + array.length() + "位好友",
					ResFactory.getRes().getSkin());
			label.setPosition(content.getWidth() - label.getWidth() - 200,
					content.getHeight() + 15);
			content.addActor(label);

			TextButton tiaozhan = Tools.createTextButton("挑战",
					ResFactory.getRes().getSkin(), "morenlan");
			TextButton chakan = Tools.createTextButton("查看",
					ResFactory.getRes().getSkin(), "morenlan");
			TextButton shanchu = Tools.createTextButton("删除",
					ResFactory.getRes().getSkin(), "morenlan");
			
			tiaozhan.setName("0");
			chakan.setName("1");
			shanchu.setName("2");
			tiaozhan.addListener(listener);
			chakan.addListener(listener);
			shanchu.addListener(listener);
			downTable.add(tiaozhan).padLeft(480);
			downTable.add(chakan).expand();
			downTable.add(shanchu).padRight(20);
		} else {
			Label label = new Label("为您推荐以下对象:",
					ResFactory.getRes().getSkin());
			label.setPosition(content.getWidth() - label.getWidth() - 200,
					content.getHeight() + 15);
			content.addActor(label);
			TextButton tianjia = Tools.createTextButton("添加",
					ResFactory.getRes().getSkin(), "morenlan");
			tianjia.setName("3");
			tianjia.addListener(listener);
			downTable.add(tianjia);

			// Fixed text; no count is computed here.
			Label label2 = new Label("您还可以添加100位好友",
					ResFactory.getRes().getSkin());
			downTable.add(label2).padLeft(500);
		}
		tables.add(layout);
	}

	/** 查询页面 */
	public void search() {
		// Builds tab 2. Its list starts without an adapter; case 4 of the listener sets one after
		// each search. It also stores the input box in editView, which that case reads.
		Table layout = new Table(900, 390);
		Table searchTable = new Table(ResFactory.getRes().getDrawable("s24"));
		searchTable.setSize(900, 50);
		layout.add(searchTable).padTop(40).row();
		Label nameLabel = new Label("输入您要查询的好友名称:       ", ResFactory
				.getRes().getSkin());
		nameLabel.setFontScale(1.2f);
		editView = new EditView("", ResFactory.getRes().getSkin(), "s32",
				Director.getIntance().keyBoardInterface);
		editView.setSize(150, 35);
		TextButton search = Tools.createTextButton("搜索", ResFactory.getRes()
				.getSkin(), "morenlan");
		search.setName("4");
		search.addListener(listener);
		searchTable.add(nameLabel);
		searchTable.add(editView).padLeft(50);
		searchTable.add(search).padLeft(70).padTop(2);

		/** 列表 */
		Table content = new Table(ResFactory.getRes().getDrawable("s24"));
		content.setSize(900, 270);
		layout.add(content).row();
		// Reuses the same seven-column header as the friend pages.
		Table upTable = setUpTable(2);
		upTable.setPosition(0, content.getHeight() - upTable.getHeight());
		content.addActor(upTable);
		ListView listView = new ListView(890, 220);
		listView.setMargin(0, 5);
		listView.setPosition(5, 5);
		content.addActor(listView);
		listViews.add(listView);

		Table downTable = new Table(900, 70);
		layout.add(downTable);
		Label label = new Label("为您推荐以下对象:", ResFactory.getRes().getSkin());
		label.setPosition(layout.getWidth() - label.getWidth() - 200,
				layout.getHeight() - 5);
		layout.addActor(label);
		TextButton tianjia = Tools.createTextButton("添加",
				ResFactory.getRes().getSkin(), "morenlan");
		// Shares name "3" with the recommendation tab's add button, so both add whichever row data
		// currently points at.
		tianjia.setName("3");
		tianjia.addListener(listener);
		downTable.add(tianjia);
		Label label2 = new Label("您还可以添加100位好友", ResFactory.getRes()
				.getSkin());
		downTable.add(label2).padLeft(500);
		tables.add(layout);
	}

	/** 好友聊天 */
	public void chat(JSONArray array) {
		// Builds tab 3. It must run after friendAndNear and search so its page and list take index
		// 3. It fills rightupTable and rightdownEditView, which getChat and the send button depend
		// on.
		Table layout = new Table(900, 390);
		// Added before the page is filled; only the position in tables matters.
		tables.add(layout);

		Table leftTable = new Table(ResFactory.getRes().getDrawable("s27"));
		leftTable.setSize(200, 330);
		layout.add(leftTable).padTop(50);

		Label titleLabel = new Label("好友名称", ResFactory.getRes().getSkin());
		titleLabel.setSize(200, 55);
		titleLabel.setFontScale(1.2f);
		titleLabel.setAlignment(Align.center);
		titleLabel.setPosition(0, leftTable.getHeight() - titleLabel.getHeight());
		leftTable.addActor(titleLabel);

		ListView listView = new ListView(200, 275);
		listView.setMargin(0, 5);
		listView.setPosition(5, 0);
		leftTable.addActor(listView);

		// Rows go into button group 3, so selecting a friend here unchecks any other chat row.
		Adapter<JSONObject> adapter = setAdapter2(3);
		// Uses the same "friend" array as tab 0, so the friend list and the chat list start with
		// the same entries.
		for (int i = 0; i < array.length(); i++) {
			try {
				JSONObject object = array.getJSONObject(i);
				adapter.addItem(object);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		listView.setAdapter(adapter);
		listViews.add(listView);

		Table rightTable = new Table(690, 330);
		layout.add(rightTable).padTop(50).row();
		rightupTable = new Table(ResFactory.getRes().getDrawable("s27"));
		rightupTable.setSize(690, 250);
		
		rightTable.add(rightupTable).padBottom(10).colspan(2).row();

		rightdownEditView = new EditView("", ResFactory.getRes().getSkin(),
				"s27", Director.getIntance().keyBoardInterface);
		rightdownEditView.setSize(550, 60);
		rightTable.add(rightdownEditView);
		TextButton fasong = Tools.createTextButton("发送", ResFactory.getRes()
				.getSkin(), "morenlan");
		// Names "5" (send) and "6" (clear) select the matching cases in the shared listener.
		fasong.setName("5");
		fasong.addListener(listener);
		rightTable.add(fasong);

		Table downTable = new Table(900, 70);
		layout.add(downTable).colspan(2);
		TextButton qingkong = Tools.createTextButton("清空", ResFactory.getRes()
				.getSkin(), "morenlan");
		qingkong.setName("6");
		qingkong.addListener(listener);
		downTable.add(qingkong);
	}

	/** 标题栏 */
	public Table setUpTable(final int index) {
		Table table = new Table(900, 60);
		int n;

		if (index == 0) {
			n = 7;
		} else {
			n = 7;
		}
		for (int i = 0; i < n; i++) {
			Label label = new Label(titleString[i], ResFactory.getRes()
					.getSkin());
			if (i == 0) {
				label.setWidth(150);
			} else {
				label.setWidth(100);
			}
			label.setFontScale(1.2f);
			label.setAlignment(Align.center);
			table.add(label).expand();
		}
		return table;
	}

	/**
	 * Shared by every action button. The actor's name is parsed as an integer, so any button given
	 * this listener must have a numeric name, or Integer.valueOf throws NumberFormatException.
	 */
	SingleClickListener listener = new SingleClickListener() {

		@Override
		public void onClick(InputEvent event, float x, float y) {
			int name = Integer.valueOf(event.getListenerActor()
					.getName());
			switch (name) {
			// Challenge: loads the selected player's heroes and opens the PK scene (type 1).
			case 0:
				try {
					System.out.println(data);
					if (data != null) {
						getHeroDatas(data.getInt("id"),1);
					}
				} catch (JSONException e3) {
					e3.printStackTrace();
				}
				break;
			// View: same request as challenge, but type 0 opens the property scene instead.
			case 1:
				try {
					if (data != null) {
						getHeroDatas(data.getInt("id"),0);
					}
				} catch (JSONException e2) {
					e2.printStackTrace();
				}
				break;
			case 2:
				if (data != null) {
					// Deletion only happens after confirming in the dialog; cancelling just hides
					// it.
					final WarningDialog warningDialog = new WarningDialog("是否删除该好友",
							"确定", "取消");
					warningDialog.show();
					warningDialog.setLeftClickListener(new SingleClickListener() {
						@Override
						public void onClick(InputEvent event, float x, float y) {
							try {
								Director.getIntance().post("delfriend", data.getInt("id"),
										new NetDataCallbackAdapter<JSONObject>() {
											@Override
											public void callbackSuccess(JSONObject data) {
												try {
													if (data.getInt("code") == 0) {
														// Order matters: delete(0) removes the object that
														// data points to, while delete(3) then reassigns
														// data for the chat tab. Reversing them would remove
														// a different object from list 0.
														delete(0);
														delete(3);
													} else {
														Director.getIntance()
																.showToast(data.getString("info"));
													}
													// Reached on both success and error replies; it is
													// skipped only if reading the reply throws.
													warningDialog.hide();
												} catch (JSONException e) {
													e.printStackTrace();
												}
											}

										});
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
					warningDialog.setRightClickListener(new SingleClickListener() {

						@Override
						public void onClick(InputEvent event, float x, float y) {
							warningDialog.hide();
						}
					});
				}
				break;
			case 3: // 添加好友
				try {
					if (data != null) {
						// Adds the selected row's player; on code 0 the same JSON object is
						// appended to list 0 and to the chat list (index 3).
						Director.getIntance().post("addfriend", data.getInt("id"),
								new NetDataCallbackAdapter<JSONObject>() {

							@Override
							public void callbackSuccess(JSONObject data) {
								try {
									if (data.getInt("code") == 0) {
										Adapter<JSONObject> adapter = (Adapter<JSONObject>) listViews
												.get(0).getAdapter();
										// FriendScene.this.data is needed because the callback
										// parameter named data is the server reply.
										adapter.addItem(FriendScene.this.data);
										Adapter<JSONObject> adapter2 = (Adapter<JSONObject>) listViews
												.get(3).getAdapter();
										adapter2.addItem(FriendScene.this.data);
										Director.getIntance().showToast("添加成功");
									} else {
										Director.getIntance().showToast(
												data.getString("info"));
									}

								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 4:// 搜索
				// An empty query sends nothing and leaves the old results shown.
				final String searchname = editView.getText().toString();
				if (!searchname.equals("")) {
					Director.getIntance().post("search", searchname, new NetDataCallbackAdapter<JSONArray>() {
						@Override
						public void callbackSuccess(JSONArray array) {
							// A non-empty reply replaces the list with a fresh adapter. An empty
							// reply shows a toast and keeps the previous results.
							if (array.length() > 0) {
								if (listViews.get(2).getAdapter() != null)
									listViews.get(2).getAdapter().clear();
								Adapter<JSONObject> adapter = setAdapter(2);
								for (int i = 0; i < array.length(); i++) {
									try {
										JSONObject object = array
												.getJSONObject(i);
										adapter.addItem(object);
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
								listViews.get(2).setAdapter(adapter);
							} else {
								Director.getIntance().showToast("搜索失败");
							}
						}
					});

				}
				break;
			case 5:// 发送
				if (data != null) {
					// Time is formatted as hours, minutes and seconds, e.g. 14:05:09, and sent
					// with the message.
					SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");// 设置日期格式
					Date date = new Date();
					String time = df.format(date);
					String content = rightdownEditView.getText();
					if (content.equals("")) {
						Director.getIntance().showToast("请至少输入一个字符");
					} else if (content.length() > 128) {
						Director.getIntance().showToast("您发送的信息过长");
					} else if (MinGanCi.isMinGan(content)) {
						Director.getIntance().showToast("您输入的内容包含敏感词");
					} else {
						// The box is cleared before sending, and nothing is added to chatAdapter
						// here; lines appear only when a friendchat request reaches the friendchat
						// handler.
						rightdownEditView.setText("");
						JSONObject obj = new JSONObject();
						try {
							obj.put("user_name", Singleton.getIntance()
									.getUserData().getNickname());
							obj.put("time", time);
							obj.put("content", content);
							// your_id is the selected friend's id, so the message goes to
							// whichever row data points at.
							obj.put("your_id", data.getInt("id"));
							Director.getIntance().send("friendchat", obj);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
				break;
			case 6:// 清空
				if (data != null) {
					// The dialog only appears when there is a selected friend and at least one
					// chat line.
					if (chatAdapter.getCount() > 0) {
						final WarningDialog warningDialog = new WarningDialog("是否清空聊天记录",
								"确定", "取消");
						warningDialog.show();
						warningDialog
								.setLeftClickListener(new SingleClickListener() {
									@Override
									public void onClick(InputEvent event,
											float x, float y) {
										try {
											Director.getIntance().post("deletemsg", data.getInt("id"), new NetDataCallbackAdapter<JSONObject>() {
												@Override
												public void callbackSuccess(JSONObject object) {
													try {
														if (object.getInt("code") == 0) {
															// Clears local lines only after the server reports
															// code 0; resetting the adapter redraws the
															// now-empty list.
															chatAdapter.clear();
															chatListView.clear();
															chatListView.setAdapter(chatAdapter);
															Director.getIntance().showToast("聊天记录已清除");
														}else {
															Director.getIntance().showToast("清除失败");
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

								});
						warningDialog
								.setRightClickListener(new SingleClickListener() {
									@Override
									public void onClick(InputEvent event,
											float x, float y) {
										warningDialog.hide();
									}
								});
					}
				}
				break;
			}

		}
	};

	/**
	 * Shows the page for the given tab and, when its list has items, makes the first item the
	 * selection. If the list is empty or has no adapter, data keeps whatever was selected before.
	 * Tab 3 also reloads the conversation for that selection.
	 */
	public void updateTable(int index) {
		content.clear();
		content.add(tables.get(index));
		if (listViews.get(index).getAdapter() != null
				&& listViews.get(index).getAdapter().getCount() != 0) {
			data = (JSONObject) listViews.get(index).getAdapter().getItem(0);
		}
		if (index == 3) {
			getChat();
		}
	}

	/** 列表内容 */
	public Adapter<JSONObject> setAdapter(final int index) {
		Adapter<JSONObject> adapter = new Adapter<JSONObject>() {

			@Override
			public Actor getView(int position) {

				final JSONObject object = getItem(position);
				CheckedPane checkedPane = null;
				// A null item yields a null view; no row is built for it.
				if (object != null) {
					checkedPane = new CheckedPane(ResFactory.getRes()
							.getSkin(), "s36");
					checkedPane.setSize(888, 50);
					buttonGroups.get(index).add(checkedPane);
					try {
						Label name = new Label("    " + object.getString("nickname"),
								ResFactory.getRes().getSkin());
						Label lev = new Label(object.getInt("lev") + "级", ResFactory
								.getRes().getSkin());
						String roleString;
						// A role of 1 or 2 picks its own class label; any other value, including
						// 0, falls through to the third label.
						if(object.getInt("role")==1){
							roleString = "圣光剑士";
						}else if(object.getInt("role")==2){
							roleString = "幽灵法师";
						}else {
							roleString = "灵魂射手";
						}
						Label role = new Label(roleString,
								ResFactory.getRes().getSkin());

						Label zhanli = new Label(object.getString("zhanli"),
								ResFactory.getRes().getSkin());
						Label rank = new Label(object.getString("rank")+"",
								ResFactory.getRes().getSkin());
						// Challenge count and win rate are fixed at "0" and "0%" and are not read
						// from the object.
						Label tiaozhan = new Label("0", ResFactory.getRes()
								.getSkin());
						Label shenglv = new Label("0%", ResFactory.getRes()
								.getSkin());

						checkedPane.add(name).center().width(150).expand();
						checkedPane.add(lev).width(80).expand();
						checkedPane.add(role).width(100).expand();
						checkedPane.add(zhanli).width(100).expand();
						checkedPane.add(rank).width(90).expand();
						checkedPane.add(tiaozhan).width(90).expand();
						checkedPane.add(shenglv).width(40).expand();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					checkedPane.addListener(new SingleClickListener() {
						@Override
						public void onClick(InputEvent event, float x, float y) {
							FriendScene.this.data = object;
						}
					});
				}
				return checkedPane;
			}

		};
		return adapter;
	}

	/** 好友聊天列表 */
	public Adapter<JSONObject> setAdapter2(final int index) {
		Adapter<JSONObject> adapter = new Adapter<JSONObject>() {

			@Override
			public Actor getView(int position) {

				final JSONObject object = getItem(position);
				CheckedPane checkedPane = new CheckedPane(ResFactory.getRes()
						.getSkin(), "s36");
				checkedPane.setSize(190, 50);
				buttonGroups.get(index).add(checkedPane);
				try {
					Label name = new Label(object.getString("nickname"), ResFactory
							.getRes().getSkin());
					checkedPane.add(name);

				} catch (JSONException e) {
					e.printStackTrace();
				}
				checkedPane.addListener(new SingleClickListener() {
					@Override
					public void onClick(InputEvent event, float x, float y) {
						FriendScene.this.data = object;
						getChat();
					}
				});
				return checkedPane;
			}
		};
		return adapter;
	}

	/**
	 * Entry point for the tab pages: requests "friend" with argument 0 and hands the reply to
	 * addGroup.
	 */
	@Override
	public void loadData() {
		Director.getIntance().post("friend", 0, new NetDataCallbackAdapter<JSONObject>() {
			@Override
			public void callbackSuccess(JSONObject data) {
				addGroup(data);
			}
		});
	}

	/**
	 * The reply must have "friend" and "near" arrays. If either is missing, the JSONException
	 * stops the remaining steps, so later tabs are never built and tab 0 is not shown.
	 */
	public void addGroup(JSONObject object) {
		try {
			friendAndNear(0, object.getJSONArray("friend")); // 好友
			friendAndNear(1, object.getJSONArray("near")); // 推荐
			search(); // 查询
			chat(object.getJSONArray("friend")); // 好友私聊
			// Shows tab 0 first, which also selects its first friend if there is one.
			updateTable(0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public Drawable setTitle() {
		return ResFactory.getRes().getDrawable("h100");
	}

	/**
	 * The title item's name is parsed as the tab index and must be 0–3 to match tables, listViews
	 * and buttonGroups. updateTable runs first, then the first row is checked so the highlight
	 * matches the selection it set.
	 */
	@Override
	public void changeTitleBarItem(Actor actor) {
		int name = Integer.valueOf(actor.getName());
		index = name;
		updateTable(index);
		if (buttonGroups.get(index).getButtons().size != 0) {
			buttonGroups.get(index).getButtons().get(0)
					.setChecked(true);
		}
	}

	/**
	 * Removes the selected object from one tab's list, along with the checked row from that tab's
	 * button group, then checks the new first row if one is left. Only tab 3 moves data to its new
	 * first item, or to null when the list is empty; for other tabs data still points at the
	 * removed object.
	 */
	public void delete(int index) {
		Adapter<JSONObject> adapter = (Adapter<JSONObject>) listViews.get(
				index).getAdapter();
		adapter.removeItem(data);
		Button button = buttonGroups.get(index).getChecked();
		buttonGroups.get(index).remove(button);
		// The button is also dropped from the group's checked list, so getChecked no longer
		// returns the removed row.
		buttonGroups.get(index).getAllChecked()
				.removeValue(button, true);
		Director.getIntance().showToast("删除成功");
		if (buttonGroups.get(index).getButtons().size > 0) {
			buttonGroups.get(index).getButtons().get(0)
					.setChecked(true);
			if (index == 3) {
				data = (JSONObject) listViews.get(index).getAdapter().getItem(0);
			}
		} else {
			if (index == 3) {
				data = null;
			}
		}
	}

	/**
	 * Handles incoming "friendchat" requests, whose parameters are bound by name. A message whose
	 * my_id is the current user is appended with an empty flag; one from the selected friend gets
	 * flag "1". Messages from any other friend are dropped.
	 */
	@Request("friendchat")
	public void friendchat(@Param("user_name") String name,
			@Param("time") String time,@Param("content") String content,@Param("my_id") int my_id) {
		try {
			if (my_id == Singleton.getIntance().getUserData().getId()) {
				getMessage(name, time, content, "");
			} else {
				if (data != null && my_id == data.getInt("id")) {
					getMessage(name, time, content, "1");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** 添加聊天内容 */
	public void getMessage(String... data) {
		chatAdapter.addItem(data);
	}

	/**
	 * Reloads the conversation with the selected friend; it does nothing when no friend is
	 * selected. It needs chat to have created rightupTable first. Local lines are cleared before
	 * the request, so the list stays empty if the request fails.
	 */
	private void getChat() {
		if (data != null) {
			chatAdapter.clear();
			chatListView.clear();
			rightupTable.clear();
			try {
				Director.getIntance().post("getchat", data.getInt("id"), new NetDataCallbackAdapter<JSONArray>() {
					@Override
					public void callbackSuccess(JSONArray array) {
						try {
							for (int i = 0; i < array.length(); i++) {
								// Picks the sender name by comparing each record's my_id with the
								// current user's id. Stored records are shown without a time, and
								// every line gets an empty flag.
								if (array.getJSONObject(i).getInt("my_id") == Singleton.getIntance().getUserData().getId()) {
									getMessage(Singleton.getIntance().getUserData().getNickname(),
											"", array.getJSONObject(i).getString("content"), "");
								} else {
									getMessage(FriendScene.this.data.getString("nickname"), "",
											array.getJSONObject(i).getString("content"), "");
								}
							}

							chatListView.setAdapter(chatAdapter);
							// Lays out the pane first so its maximum scroll is up to date;
							// scrolling to that maximum then shows the newest lines.
							chatListView.getGridLayout().getPane().layout();
							chatListView.getGridLayout().getPane().setScrollY(chatListView.getGridLayout().getPane().getMaxY());
							// Re-attaches the list because rightupTable.clear() removed it before
							// the request.
							rightupTable.addActor(chatListView);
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
	/** 根据id获取heros&equips */
	public void getHeroDatas(int id,final int type) {
		try {
			final List<HeroData> herolist = new ArrayList<HeroData>();
			JSONObject sendObj = new JSONObject();
			sendObj.put("id", id);
			Director.getIntance().post("getHeroById", sendObj, new NetDataCallbackAdapter<JSONObject>() {
				@Override
				public void callbackSuccess(JSONObject data) {
					try {
						Map<Integer, Equip> equips = new HashMap<Integer, Equip>();
						JSONArray equipArray = data
								.getJSONArray("equips");
						for (int i = 0; i < equipArray.length(); i++) {
							JSONObject object = equipArray.getJSONObject(i);
							Goods goods = Tools.setEquip(object);
							// Only equipment with a non-zero hero id is kept, keyed by its own id,
							// so unequipped items are dropped.
							if (goods.getHero_id() != 0) {
								equips.put(goods.getId(), (Equip) goods);
							}
						}
						JSONArray heros = data.getJSONArray("heros");
						for (int i = 0; i < heros.length(); i++) {
							JSONObject object = heros.getJSONObject(i);
							HeroData heroData = new HeroData(object);
							heroData.setProperty();

							// Each hero is checked against every kept item, and each item whose
							// hero id matches is attached; with h heroes and e items that is h × e
							// checks.
							for (int r : equips.keySet()) {
								Equip equip = equips.get(r);
								if (heroData.getId() == equip
										.getHero_id()) {
									heroData.setEquipMap(equip);
								}
							}

							herolist.add(heroData);
						}
						// The scene is pushed only after every hero is built; a parse error
						// anywhere stops the push entirely.
						if(type == 0){
							Director.getIntance().pushScene(new PropertyScene(herolist));
						}else{
							Director.getIntance().pushScene(TransitionType.SLIDEINR, new PkScene(herolist,2), 2, Director.LoadType.NOUNLOAD_LOAD);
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
