/*
 * Shows a scripted mission conversation, one line at a time, and moves the player's mission
 * through its stages. setType picks a dialogue set and button label from the stored mission
 * status, init builds the speaker portrait, name, text box and one action button, and next
 * advances through the set. The button's current text decides which handler runs; the accept,
 * submit and claim handlers post to the server, update the stored user data, then reload a new
 * dialogue set through setType(true) and next(). The dialog, MissionData and the shared user data
 * all hold mission state, so the order of these calls matters.
 */
package com.evdevel.gdx.core.dialogs;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.evdevel.gdx.core.Director;
import com.evdevel.gdx.core.adapters.NetDataCallbackAdapter;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.datas.MissionData;
import com.evdevel.gdx.core.enums.TransitionType;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.layout.Group;
import com.evdevel.gdx.core.layout.LinearGroup;
import com.evdevel.gdx.core.layout.Table;
import com.evdevel.gdx.core.ui.Dialog;
import com.evdevel.gdx.core.utils.Datas;
import com.evdevel.gdx.core.utils.Singleton;
import com.evdevel.gdx.core.utils.Tools;

public class MissionDiaLog extends Dialog {
	Table layout;

	Label tolename;
	Image role;

	Label duihuaLabel;
	TextButton xiayibu;
	MissionInterface missionInterface;
	JSONObject duihuaObj;
	String type;

	String missionButton;

	int index = 1;
	/**
	 * Indexed by the user's city, so the city must be 0 or 1 wherever this array is read.
	 */
	String[] npcName = new String[] { "白子墨", "黛莉儿" };

	public MissionDiaLog() {
		super("", ResFactory.getRes().getSkin(), TransitionType.SLIDEINT);
		layout = new Table(960, 540);
		add(layout).size(layout.getWidth(), layout.getHeight());
		init();
	}

	public void setMissionInterface(MissionInterface missionInterface) {
		this.missionInterface = missionInterface;
	}

	private void init() {
		setType(false);

		// type and index must be set by setType before this lookup.
		duihuaObj = MissionData.getIntance().getDuiHua(type, index);
		try {

			// An absent or "N/A" line returns before any widget is built, so the dialog shows only
			// the empty layout and duihuaLabel and xiayibu stay null.
			if (duihuaObj.getString("duihua") == null
					|| duihuaObj.getString("duihua").equals("N/A"))
				return;
			// A "tishi" marker inside the text is stripped before display; jieshouMission reads
			// the same marker to decide whether to continue at once.
			String duihua = duihuaObj.getString("duihua").replace("tishi", "");
			String duixiang = duihuaObj.getString("duixiang");
			boolean islast = duihuaObj.getBoolean("isLast");

			if (duixiang.equals("主角")) {
				// The head image is stored as "headimage" followed by a number; that number picks
				// the portrait offset below and, with the city appended, the "halfr" drawable. A
				// non-numeric remainder makes Integer.valueOf throw NumberFormatException, which
				// the JSONException handler does not catch.
				int roleindex = Integer.valueOf(Singleton.getIntance()
						.getUserData().getHeadimage()
						.replace("headimage", ""));
				role = new Image(ResFactory.getRes().getDrawable(
						"halfr"
								+ Singleton.getIntance().getUserData()
										.getHeadimage()
										.replace("headimage", "")
								+ Singleton.getIntance().getUserData().getCity()));

				if (roleindex == 1) {
					role.setPosition(50, 85);
				} else if (roleindex == 2) {
					role.setPosition(100, 85);

				} else {
					role.setPosition(80, 100);
				}
				tolename = new Label(Singleton.getIntance().getUserData()
						.getNickname()
						+ ":", ResFactory.getRes().getSkin());
				tolename.setColor(Color.YELLOW);
			} else {
				// Any speaker other than the protagonist gets the city's NPC: drawable "npc" plus
				// city + 1, so city 0 loads "npc1".
				role = new Image(ResFactory
						.getRes()
						.getDrawable(
								"npc"
										+ (Singleton.getIntance().getUserData()
												.getCity() + 1)));
				tolename = new Label(npcName[Singleton.getIntance()
						.getUserData().getCity()]
						+ ":", ResFactory.getRes().getSkin());
				tolename.setColor(Color.YELLOW);

				if (Singleton.getIntance().getUserData().getCity() == 0) {
					role.setPosition(140, 85);
				} else {
					role.setPosition(30, 85);
				}
			}
			// 特殊处理 第一个城市的第5个任务由NPC说固定的一句话
			if (Singleton.getIntance().getUserData().getMission_id() == 5
					&& Singleton.getIntance().getUserData().getCity() == 0) {
				role = new Image(ResFactory
						.getRes()
						.getDrawable(
								"npc"
										+ (Singleton.getIntance().getUserData()
												.getCity() + 1)));
				tolename = new Label(npcName[Singleton.getIntance()
						.getUserData().getCity()]
						+ ":", ResFactory.getRes().getSkin());
				tolename.setColor(Color.YELLOW);

				if (Singleton.getIntance().getUserData().getCity() == 0) {
					role.setPosition(140, 95);
				} else {
					role.setPosition(30, 85);
				}

				duihua = "今天工作够辛苦的,建议你好好休息.";
			}

			Table bgTable = new Table(ResFactory.getRes().getDrawable("s30"));
			bgTable.setSize(650, 150);
			// With the 960x540 layout this puts the 650x150 box at x = 155 + 95 = 250 and y = 195
			// - 20 = 175.
			bgTable.setPosition((layout.getWidth() - bgTable.getWidth()) / 2
					+ 95, (layout.getHeight() - bgTable.getHeight()) / 2 - 20);

			layout.addActor(bgTable);

			role.setZIndex(0);
			Group roleGroup = new Group();
			roleGroup.setSize(layout.getWidth(), layout.getHeight());
			roleGroup.addActor(role);
			// Offsetting the group by the box's position (-250, -175) lets the portrait
			// coordinates be given relative to the full layout even though it is a child of the
			// box. Adding it first draws it beneath the name and the text.
			roleGroup.setPosition(-bgTable.getX(), -bgTable.getY());
			bgTable.addActor(roleGroup);

			tolename.setPosition(130, 115);
			bgTable.addActor(tolename);

			duihuaLabel = new Label(duihua, ResFactory.getRes().getSkin());
			duihuaLabel.setWidth(500);
			duihuaLabel.setWrap(true);
			duihuaLabel.setAlignment(Align.top | Align.left);
			duihuaLabel.setColor(Color.valueOf("defdf8"));
			duihuaLabel.setPosition(130, 85);
			bgTable.addActor(duihuaLabel);

			LinearGroup buttonHor = new LinearGroup(0);
			buttonHor.setMargin(50);
			// Only the last line of a set shows the stage action from setType; every earlier line
			// shows "下一步" (next step).
			xiayibu = Tools
					.createTextButton(islast ? missionButton : "下一步",
							ResFactory.getRes().getSkin(), "morenlan");
			xiayibu.setSize(115, 44);

			int city = 0;
			// The mission code counts as city 1 only when "mf" occurs after its first character; a
			// code starting with "mf" still gives 0.
			if (MissionData.getIntance().getCode().toString().indexOf("mf") > 0) {
				city = 1;
			}

			// When the mission belongs to the other city, the conversation is replaced by a fixed
			// NPC line and a "确定" (confirm) button, which routes the click to lingquwancheng.
			if (city != Singleton.getIntance().getUserData().getCity()) {
				role.setDrawable(ResFactory.getRes().getDrawable(
						"npc"
								+ (Singleton.getIntance().getUserData()
										.getCity() + 1)));
				tolename.setText(npcName[Singleton.getIntance().getUserData()
						.getCity()] + ":");
				tolename.setColor(Color.YELLOW);

				if (Singleton.getIntance().getUserData().getCity() == 0) {
					role.setPosition(140, 95);
				} else {
					role.setPosition(100, 85);
				}

				if (Singleton.getIntance().getUserData().getCity() == 0) {
					duihuaLabel.setText("今天工作够辛苦的,建议你好好休息.");
				} else {
					duihuaLabel.setText("该去那个世界看看了.");
				}

				xiayibu.setText("确定");
			}

			xiayibu.addListener(new SingleClickListener() {

				@Override
				public void onClick(InputEvent event, float x, float y) {

					// Dispatch is by the button's visible text, so these strings must match the
					// labels set in setType, next and above; an empty label, as setType leaves for
					// an unknown status, matches no branch.
					if (xiayibu.getText().toString().equals("下一步")) {
						next();
					} else if (xiayibu.getText().toString().equals("接受任务")) {
						jieshouMission();
					} else if (xiayibu.getText().toString().equals("继续任务")) {
						jixuMission();
					} else if (xiayibu.getText().toString().equals("提交任务")) {
						tijiaoMission();
					} else if (xiayibu.getText().toString().equals("领取奖励")) {
						lingquMission();
					} else if (xiayibu.getText().toString().equals("确定")) {
						// 完成城市
						lingquwancheng();
					}
				}
			});

			buttonHor.addActor(xiayibu);
			buttonHor.setPosition(bgTable.getWidth() - buttonHor.getWidth()
					- 20, 5);
			bgTable.addActor(buttonHor);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Claims the mission reward. On a server result of 0 it adds the mission coins, passes the
	 * experience to Datas.upLev, writes zhanli back through update and advances the mission id.
	 */
	protected void lingquMission() {

		JSONObject sendJson = new JSONObject();
		try {
			sendJson.put("mission_id",
					Singleton.getIntance().getUserData().getMission_id());
			sendJson.put("mcoin", MissionData.getIntance().getMcoin());
			sendJson.put("exp", MissionData.getIntance().getExp());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Director.getIntance().post("setNextMission", sendJson,
				new NetDataCallbackAdapter<Integer>() {
					@Override
					public void callbackSuccess(Integer data) {

						if (data == 0) {
							Director.getIntance().showToast("领取任务奖励成功!");
							Singleton
									.getIntance()
									.getUserData()
									.update("mcoin",
											Singleton.getIntance().getUserData()
													.getMcoin()
													+ MissionData
															.getIntance()
															.getMcoin());
							Datas.upLev(true, MissionData.getIntance()
									.getExp());
							Singleton
									.getIntance()
									.getUserData()
									.update("zhanli",
											Singleton.getIntance().getUserData()
													.getZhanli());
							// Id 25 is advanced an extra step here, so 25 becomes 27 after the
							// increment below.
							if (Singleton.getIntance().getUserData()
									.getMission_id() == 25) {
								Singleton.getIntance().getUserData()
										.setMission_id(Singleton.getIntance().getUserData()
												.getMission_id() + 1);
							}
							Singleton.getIntance().getUserData()
									.setMission_id(Singleton.getIntance().getUserData()
											.getMission_id() + 1);
							// Ids below 60 start the next mission at status 0: once MissionData
							// has loaded it, the callback resets to that set, shows its first line
							// and then calls lingquwancheng. From 60 on, status 4 is stored and
							// the dialog closes.
							if (Singleton.getIntance().getUserData()
									.getMission_id() < 60) {
								Singleton.getIntance().getUserData()
										.setMission_status(0);
								MissionData.setMissionData(Singleton.getIntance().getUserData()
										.getMission_id(),
										new MissionData.SetMissionInterface() {

											@Override
											public void setMissionOver() {
												setType(true);
												next();

												lingquwancheng();
											}
										});
							} else {
								Singleton.getIntance().getUserData()
										.setMission_status(4);
								hide();
							}

						} else {
							Director.getIntance().showToast("领取任务奖励失败!");
						}
					}
				});

	}

	/**
	 * Closes the dialog and tells the listener whether the mission code matches the user's city: 0
	 * if it does, 1 if not. The code must have at least four characters or substring throws.
	 */
	protected void lingquwancheng() {
		hide();

		int city = 0;
		// Characters 2 and 3 equal to "xs" mean city 0; anything else is city 1. With the user in
		// city 0, an "xs" code sends 0.
		if (MissionData.getIntance().getCode().substring(2, 4).equals("xs")) {
			city = 0;
		} else {
			city = 1;
		}
		int type = (city == Singleton.getIntance().getUserData().getCity() ? 0
				: 1);
		if (missionInterface != null) {
			missionInterface.comMission2(type);
		}

	}

	protected void jixuMission() {
		hide();
		if (missionInterface != null) {
			missionInterface.jixuMission();
		}

	}

	/**
	 * After the server accepts (result 0), status becomes 1 and the dialog switches to the "tishi"
	 * set.
	 */
	protected void jieshouMission() {
		Director.getIntance().post("setMissionStatus", new JSONObject(),
				new NetDataCallbackAdapter<Integer>() {
					@Override
					public void callbackSuccess(Integer data) {

						if (data == 0) {
							Director.getIntance().showToast("接受任务成功!");
							Singleton.getIntance().getUserData()
									.setMission_status(1);
							setType(true);
							try {
								int hastishi = MissionData
										.getIntance()
										.getDuiHua(type, index + 1)
										.getString("duihua").indexOf("tishi");
								next();
								if (hastishi >= 0) {
									jixuMission();
								}

							} catch (JSONException e) {
								e.printStackTrace();
							}

						} else {
							Director.getIntance().showToast("接受任务失败!");
						}
					}
				});
	}

	/**
	 * On success, status 3 is stored and the "lingqu" set starts at its first line.
	 */
	private void tijiaoMission() {

		JSONObject sendJson = new JSONObject();

		Director.getIntance().post("tijiaoMission", sendJson,
				new NetDataCallbackAdapter<Integer>() {
					@Override
					public void callbackSuccess(Integer data) {

						if (data == 0) {
							Director.getIntance().showToast("提交任务成功!");
							Singleton.getIntance().getUserData()
									.setMission_status(3);
							setType(true);
							next();

						} else {
							Director.getIntance().showToast("提交任务失败!");
						}
					}
				});

	}

	/**
	 * Advances to the next line, reusing the portrait, name label and button that init created, so
	 * it must run only after init has built them.
	 */
	private void next() {
		index++;
		try {
			duihuaObj = MissionData.getIntance().getDuiHua(type, index);
			String duihua = duihuaObj.getString("duihua")
					.replace("tishi", "")
					;
			String duixiang = duihuaObj.getString("duixiang");
			boolean islast = duihuaObj.getBoolean("isLast");

			if (duixiang.equals("主角")) {

				int roleindex = Integer.valueOf(Singleton.getIntance()
						.getUserData().getHeadimage()
						.replace("headimage", ""));

				if (roleindex == 1) {
					role.setPosition(50, 85);
				} else if (roleindex == 2) {
					role.setPosition(100, 85);

				} else {
					role.setPosition(80, 100);
				}

				role.setDrawable(ResFactory.getRes().getDrawable(
						"halfr"
								+ Singleton.getIntance().getUserData()
										.getHeadimage()
										.replace("headimage", "")
								+ Singleton.getIntance().getUserData().getCity()));
				tolename.setText(Singleton.getIntance().getUserData()
						.getNickname()
						+ ":");

			} else if (duixiang.equals("NPC")) {

				role.setDrawable(ResFactory
						.getRes()
						.getDrawable(
								"npc"
										+ (Singleton.getIntance().getUserData()
												.getCity() + 1)));
				tolename.setText(npcName[Singleton.getIntance().getUserData()
						.getCity()]
						+ ":");

				if (Singleton.getIntance().getUserData().getCity() == 0) {
					role.setPosition(140, 95);
				} else {
					role.setPosition(30, 85);
				}

			}
			duihuaLabel.setText(duihua);
			if (islast) {
				xiayibu.setText(missionButton);
			} else {
				xiayibu.setText("下一步");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	private void setType(boolean isLing) {
		index = (isLing ? 0 : 1);
		type = "fabu";
		missionButton = "";
		switch (Singleton.getIntance().getUserData().getMission_status()) {
		case 0:
			type = "fabu";
			missionButton = "接受任务";
			break;
		case 1:
			type = "tishi";
			missionButton = "继续任务";
			break;
		case 2:
			type = "tijiao";
			missionButton = "提交任务";
			break;
		case 3:
			type = "lingqu";
			missionButton = "领取奖励";
			break;

		default:
			break;
		}
	}

	/**
	 * Implemented by the screen that opens the dialog. jixuMission runs when the player continues
	 * a mission. comMission2 receives 0 for a same-city mission and 1 for the other city.
	 */
	public interface MissionInterface {
		void jixuMission();

		void comMission();

		void comMission2(int type);
	}

}
