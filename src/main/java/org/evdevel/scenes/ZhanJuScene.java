/*
 * Builds a formation screen where the player places up to three follower heroes on grid cells
 * beside the leader, then saves the layout to the server. create lays out the background, a
 * centered 960x540 fight layer with grid and red-frame images, the portrait selector with its
 * three buttons, and draws the leader at cell 31 and every follower whose stored position is
 * non-zero. A click on the fight layer becomes a cell number through getGeziBianhao, is kept in
 * bianhao and is highlighted by showGeZi, while a click on a portrait sets index. The shared
 * button listener reads index, bianhao, weizhiMap and canzhanShu to place, withdraw or save, and
 * copies positions into the hero data only after the server reports success. On mission 11 with
 * status 1, a bobbing arrow leads the user from the cell to the join button, the save button and
 * the close button.
 */
package org.evdevel.scenes;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.evdevel.gdx.core.Director;
import com.evdevel.gdx.core.Scene;
import com.evdevel.gdx.core.adapters.NetDataCallbackAdapter;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.datas.HeroData;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.layout.LinearGroup;
import com.evdevel.gdx.core.layout.Table;
import com.evdevel.gdx.core.ui.CheckedPane;
import com.evdevel.gdx.core.utils.Datas;
import com.evdevel.gdx.core.utils.PxsjTools;
import com.evdevel.gdx.core.utils.Singleton;
import com.evdevel.gdx.core.utils.Tools;

import java.util.HashMap;

import org.nornerel.roles.Role;
import org.evdevel.pxsj.fight.FightLayer;
import org.evdevel.pxsj.fight.GroupLayer;
import org.evdevel.pxsj.fight.ImageLayer;
import org.evdevel.pxsj.fight.PointNode;
import org.evdevel.pxsj.fight.PointNodeGroup;

public class ZhanJuScene extends Scene {
	FightLayer fightLayer;
	PointNodeGroup pointNodeGroup;

	/**
	 * A list index into the singleton's heroes; the buttons reject 0, and getInfoTable starts it
	 * at 1 to match the pre-checked first portrait.
	 */
	int index;// currently selected hero
	/**
	 * Set only when a clicked cell number is a key of the point-node map.
	 */
	int bianhao;// currently selected cell number

	/**
	 * Counted in create from followers with a stored position, raised by join and lowered by
	 * withdraw; join refuses once it reaches 3.
	 */
	int canzhanShu;// number of heroes placed in battle

	/**
	 * Maps each follower's hero index to its cell number, 0 meaning not placed; getInfoTable seeds
	 * it from stored positions, so it must be filled before any button is used.
	 */
	HashMap<Integer, Integer> weizhiMap;
	TextButton canzhan;
	/**
	 * Kept as a field so the join step can point the tutorial arrow at it.
	 */
	TextButton baocun;
	/**
	 * Kept as a field so the save callback can place the final tutorial arrow next to it.
	 */
	Image close;

	@Override
	public void create() {
		super.create();
		pointNodeGroup = new PointNodeGroup();

		// Created before getInfoTable runs, because that method writes into it.
		weizhiMap = new HashMap<Integer, Integer>();
		Image bg = new Image(ResFactory.getRes().getDrawable("mfsj4"));
		bg.setSize(getWidth(), getHeight());
		addActor(bg);
		Image upTitleBg = new Image(ResFactory.getRes().getDrawable("h55"));
		upTitleBg.setWidth(getWidth());
		upTitleBg.setPosition(0, getHeight() - upTitleBg.getHeight());
		addActor(upTitleBg);

		Image zhanju = new Image(ResFactory.getRes().getDrawable("zhanjutitle"));
		zhanju.setPosition((getWidth() - zhanju.getWidth()) / 2, getHeight() - zhanju.getHeight() - 7);
		addActor(zhanju);

		fightLayer = new FightLayer();
		fightLayer.setSize(960, 540);
		// Centers the layer; for a 1280-wide scene the x is (1280 - 960) / 2 = 160.
		fightLayer.setPosition((getWidth() - fightLayer.getWidth()) / 2, (getHeight() - fightLayer.getHeight()) / 2);
		addActor(fightLayer);

		ImageLayer gezi = new ImageLayer(ResFactory.getRes().getDrawable("mfsjGe"));

		gezi.setPosition((fightLayer.getWidth() - gezi.getWidth()) / 2, 80);

		fightLayer.addActor(gezi);
		close = new Image(ResFactory.getRes().getDrawable("p2"));
		close.setPosition(getWidth() - close.getWidth() - 3, getHeight() - close.getHeight() - 5);
		addActor(close);
		// Leaving pops the scene without writing weizhiMap into the hero data, so unsaved
		// placements are dropped.
		close.addListener(new SingleClickListener(true) {

			@Override
			public void onClick(InputEvent event, float x, float y) {
				Director.getIntance().popScene();
			}
		});
		ImageLayer hongge = new ImageLayer(ResFactory.getRes().getDrawable("hongkuang2"));
		hongge.setPosition((fightLayer.getWidth() - gezi.getWidth()) / 2, 80);
		fightLayer.addActor(hongge);
		// hero 0 is the leader
		addRole(Singleton.getIntance().getHeros().get(0), 31);
		// Starts at 1 so the leader, drawn at fixed cell 31 just above, is neither drawn twice nor
		// counted in canzhanShu.
		for (int i = 1, renshu = Singleton.getIntance().getHeros().size(); i < renshu; i++) {// hero 0 is the leader
			HeroData heroData = Singleton.getIntance().getHeros().get(i);
			if (heroData.getPos() != 0) {
				addRole(heroData, heroData.getPos());
				canzhanShu++;
			}
		}
		LinearGroup jiantouHor = getJiantouHor();
		jiantouHor.setPosition(250, 150);
		addActor(jiantouHor);
		Table rightTable = getInfoTable();
		rightTable.setPosition(getWidth() - rightTable.getWidth() - 10, 250);
		addActor(rightTable);

		// Click numbers that are not keys of the point-node map, including 0 for a miss, are
		// ignored and keep the previous selection.
		fightLayer.addListener(new SingleClickListener() {

			@Override
			public void onClick(InputEvent event, float x, float y) {
				int bianhao = getGeziBianhao(x, y);
				if (pointNodeGroup.getPointNodeMap().containsKey(bianhao)) {
					ZhanJuScene.this.bianhao = bianhao;
					showGeZi(pointNodeGroup.getPointNodeMap().get(bianhao), false);
				}
			}
		});

		int size = Singleton.getIntance().getHeros().size();
		int chuzhan = 0;
		for (int i = 0; i < size; i++) {
			HeroData heroData = Singleton.getIntance().getHeros().get(i);
			if (heroData.getIsleader() == 1) {
				continue;
			}
			if (heroData.getPos() != 0) {
				chuzhan++;
			}
		}
		if (Singleton.getIntance().getUserData().getMission_id() == 11 && Singleton.getIntance().getUserData().getMission_status() == 1) {
		}

	}

	/**
	 * Keeps at most one tutorial arrow by removing any actor named jiantou first; setPosition must
	 * come before addAction because the moveTo targets are taken from the position at that moment.
	 */
	public void showJiantou(Actor actor) {
		Actor actorjiantou = findActor("jiantou");
		if (actorjiantou != null) {
			removeActor(actorjiantou);
		}
		Image jiantou = new Image(ResFactory.getRes().getDrawable("h93"));
		jiantou.setName("jiantou");
		jiantou.setOrigin(jiantou.getWidth() / 2, jiantou.getHeight() / 2);
		if (actor == null) {
			jiantou.setPosition(250, 170);
			jiantou.addAction(Actions.forever(Actions.sequence(Actions.moveTo(jiantou.getX() + 10, jiantou.getY(), 0.3f), Actions.moveTo(jiantou.getX(), jiantou.getY(), 0.3f))));
		} else {
			Vector2 vector2 = new Vector2();
			vector2 = actor.localToStageCoordinates(vector2);
			// Rotation turns the arrow upright, so its height is used to center it across the
			// actor's width. For an actor at (1000, 10) sized 115x44 and an arrow 40 high, x =
			// 1000 + 37.5 + 15 = 1052.5 and y = 10 + 44 - 10 = 44.
			jiantou.setPosition(vector2.x + (actor.getWidth() - jiantou.getHeight()) / 2 + 15, vector2.y + actor.getHeight() - 10);
			jiantou.setRotation(90);
			jiantou.addAction(Actions.forever(Actions.sequence(Actions.moveTo(jiantou.getX(), jiantou.getY() + 10, 0.3f), Actions.moveTo(jiantou.getX(), jiantou.getY(), 0.3f))));
		}
		addActor(jiantou);
	}

	/**
	 * Builds the hint row: an arrow that slides 20 px right and back every 0.8 s, next to a boxed
	 * instruction label centered in its table.
	 */
	public LinearGroup getJiantouHor() {
		LinearGroup linearGroup = new LinearGroup(0);
		linearGroup.setMargin(50);
		Image jiantou = new Image(ResFactory.getRes().getDrawable("h93"));
		jiantou.setOrigin(jiantou.getWidth() / 2, jiantou.getHeight() / 2);

		Table table = new Table(ResFactory.getRes().getDrawable("s39"));
		Label label = new Label("请选择放置侍从的位置 (红线区域) ", ResFactory.getRes().getSkin());
		label.setPosition((table.getWidth() - label.getWidth()) / 2, (table.getHeight() - label.getHeight()) / 2);
		table.addActor(label);

		jiantou.addAction(Actions.forever(Actions.sequence(Actions.moveTo(jiantou.getX() + 20, jiantou.getY(), 0.4f), Actions.moveTo(jiantou.getX(), jiantou.getY(), 0.4f))));
		linearGroup.addActor(jiantou);
		linearGroup.addActor(table);
		return linearGroup;
	}

	/**
	 * Creates the hero's sprite by reflection and attaches it to the point node for bianhao;
	 * reflection failures are printed and no role is added.
	 */
	public void addRole(HeroData heroData, int bianhao) {
		try {
			System.out.println(heroData.getRole());
			// The role value is 1-based, so role 1 reads Datas.player[0].
			String playerName = Datas.player[heroData.getRole() - 1];
			System.out.println(playerName);
			// the player class is looked up by the role's name
			Class<?> cl = Class.forName("com.evdevel.pxsj.player."+Tools.initcap(playerName, Tools.UPPERCASE));
			Role plyer = (Role) cl.newInstance();
			plyer.playAction(Role.NORMAL);
			plyer.setPointNode(pointNodeGroup.getPointNodeMap().get(bianhao));
			fightLayer.addActor(plyer);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	// handles the join, withdraw and save buttons
	SingleClickListener listener = new SingleClickListener() {
		// Dispatches on the button's text, so the labels set in getInfoTable must match these
		// strings exactly.
		@Override
		public void onClick(InputEvent event, float x, float y) {
			TextButton textButton = (TextButton) event.getListenerActor();
			if (textButton.getText().toString().equals("参战")) {
				// Checks run in order: a follower is selected, it is not yet placed, a known cell
				// is chosen, that cell is empty, fewer than three are placed; the first failure
				// shows its toast.
				if (index != 0) {// 0 is the leader
					if (weizhiMap.get(index) == 0) {// 0 means not placed
						if (pointNodeGroup.getPointNodeMap().containsKey(bianhao)) {
							PointNode pointNode = pointNodeGroup.getPointNodeMap().get(bianhao);
							if (pointNode.getRole() == null) {
								if (canzhanShu < 3) {
									weizhiMap.put(index, bianhao);
									HeroData heroData = Singleton.getIntance().getHeros().get(index);
									addRole(heroData, bianhao);
									canzhanShu++;
									// Tutorial step: after placing, point at the save button.
									if (Singleton.getIntance().getUserData().getMission_id() == 11 && Singleton.getIntance().getUserData().getMission_status() == 1) {
										showJiantou(baocun);
									}
								}else {
									Director.getIntance().showToast("已达参战的最高人数!");
								}
							} else {
								Director.getIntance().showToast("该参战位置已有角色占用了!");
							}
						} else {
							Director.getIntance().showToast("请选择参战的位置!");
						}
					} else {
						Director.getIntance().showToast("该角色已参战!");
					}
				} else {
					Director.getIntance().showToast("请选择角色!");
				}
			} else if (textButton.getText().toString().equals("撤下")) {
				if (index != 0) {// 0 is the leader
					if (weizhiMap.get(index) != 0) {// 0 means not placed
						int bianhao = weizhiMap.get(index);
						// The entry is reset before the cell is checked; the counter drops only
						// when a role was actually on that cell.
						weizhiMap.put(index, 0);
						Role role = pointNodeGroup.getPointNodeMap().get(bianhao).getRole();
						if (role != null) {
							fightLayer.removeActor(role);
							// Clearing the node's role lets the join check accept this cell again.
							pointNodeGroup.getPointNodeMap().get(bianhao).setRole(null);
							canzhanShu--;
						}
					} else {
						Director.getIntance().showToast("该角色未参战!");
					}
				} else {
					Director.getIntance().showToast("请选择角色!");
				}
			} else if (textButton.getText().toString().equals("保存战局")) {
				// The tutorial arrow is removed before saving; the callback may add a new one.
				Actor actorjiantou = findActor("jiantou");
				if (actorjiantou != null) {
					removeActor(actorjiantou);
				}
				try {
					JSONObject sendObj = new JSONObject();
					// Every entry is sent, including zeros, keyed by hero id as text; a hero with
					// id 105 on cell 23 gives "105": 23.
					for (Integer key : weizhiMap.keySet()) {
						int bianhao = weizhiMap.get(key);
						sendObj.put("" + Singleton.getIntance().getHeros().get(key).getId(), bianhao);
					}
					Director.getIntance().post("baocunzhanju", sendObj, new NetDataCallbackAdapter<Integer>() {
						@Override
						public void callbackSuccess(Integer data) {
							// A reply of 0 means success and anything else failure.
							Director.getIntance().showToast("保存战局"+(data == 0?"成功":"失败")+"!");
							if (data == 0) {
								// Positions reach the hero data only on success, so the next
								// opening of the scene draws these placements; on failure the
								// stored ones stay.
								for (Integer key : weizhiMap.keySet()) {
									HeroData heroData = Singleton.getIntance().getHeros().get(key);
									int bianhao = weizhiMap.get(key);
									heroData.setPos(bianhao);
								}
								
								if (Singleton.getIntance().getUserData().getMission_id() == 11 && Singleton.getIntance().getUserData().getMission_status() == 1) {
									Image jiantou = new Image(ResFactory.getRes().getDrawable("h93"));
									jiantou.setName("jiantou");
									jiantou.setOrigin(jiantou.getWidth() / 2, jiantou.getHeight() / 2);
									// Mirrored around its centered origin so the arrow points
									// toward the close button, 80 px left and 40 px below it.
									jiantou.setScaleX(-1);
									jiantou.setPosition(close.getX() - 80, close.getY() - 40);
									jiantou.addAction(Actions.forever(Actions.sequence(Actions.moveTo(jiantou.getX() + 10, jiantou.getY(), 0.3f), Actions.moveTo(jiantou.getX(), jiantou.getY(), 0.3f))));
									addActor(jiantou);
								}
							}
						};
					});
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
	};

	public Table getInfoTable() {
		// One check at most and one at least keep exactly one portrait selected.
		ButtonGroup buttonGroup = new ButtonGroup();
		buttonGroup.setMaxCheckCount(1);
		buttonGroup.setMinCheckCount(1);
		Table table = new Table(ResFactory.getRes().getDrawable("s30"));
		table.setSize(586, 231);

		Label label = new Label("选择要放置的侍从,再点击" + "左侧的红色区域!", ResFactory.getRes().getSkin());

		label.setPosition(10, 195);
		table.addActor(label);

		LinearGroup hor = new LinearGroup(0);
		// Always five slots: slot i shows hero i + 1, and indexes past 5 get no slot.
		for (int i = 0; i < 5; i++) {
			Image head;
			CheckedPane checkedPane = new CheckedPane(ResFactory.getRes().getSkin(), "s50");
			int size = Singleton.getIntance().getHeros().size();
			if (i + 1 < size) {
				HeroData heroData = Singleton.getIntance().getHeros().get(i + 1);
				head = new Image(ResFactory.getRes().getDrawable("head" + heroData.getRole()));
				// The name holds the hero index so the click listener can recover it with
				// Integer.valueOf.
				checkedPane.setName("" + (i + 1));
				// Matches the first slot, which is pre-checked just below.
				index = 1;
				weizhiMap.put(i + 1, Singleton.getIntance().getHeros().get(i + 1).getPos());
				checkedPane.addListener(new SingleClickListener() {

					@Override
					public void onClick(InputEvent event, float x, float y) {
						index = Integer.valueOf(event.getListenerActor().getName());
					}
				});
				if (i == 0 && size > 1) {
					checkedPane.setChecked(true);
				} else if (size == 1) {
					buttonGroup.setMinCheckCount(0);
				}
			} else {
				head = new Image(ResFactory.getRes().getDrawable("h46"));
				// Empty slots show a placeholder and cannot be clicked or selected.
				checkedPane.setTouchable(Touchable.disabled);
				checkedPane.setChecked(false);
			}
			buttonGroup.add(checkedPane);
			checkedPane.add(head);
			hor.addActor(checkedPane);
		}
		hor.setPosition((table.getWidth() - hor.getWidth()) / 2, 77);
		table.addActor(hor);

		// All three buttons share listener, which tells them apart by their text.
		canzhan = Tools.createTextButton("参战", ResFactory.getRes().getSkin(), "morenlan");
		canzhan.setSize(115, 44);
		canzhan.setPosition(10, 10);
		canzhan.addListener(listener);
		table.addActor(canzhan);

		TextButton chexia = Tools.createTextButton("撤下", ResFactory.getRes().getSkin(), "morenlan");
		chexia.setSize(115, 44);
		chexia.addListener(listener);
		chexia.setPosition(10 + canzhan.getWidth() + 20, 10);
		table.addActor(chexia);

		baocun = Tools.createTextButton("保存战局", ResFactory.getRes().getSkin(), "morenlan");
		baocun.setSize(115, 44);
		baocun.addListener(listener);
		baocun.setPosition(table.getWidth() - baocun.getWidth() - 30, 10);
		table.addActor(baocun);

		return table;
	}

	/**
	 * Highlights the selected cell.
	 * 
	 * @param pointNode
	 *            the selected cell
	 * @param isHong
	 *            whether to use the red cell images
	 */
	public void showGeZi(PointNode pointNode, boolean isHong) {
		// Tutorial step: after a cell is chosen, point at the join button.
		if (Singleton.getIntance().getUserData().getMission_id() == 11 && Singleton.getIntance().getUserData().getMission_status() == 1) {
			showJiantou(canzhan);
		}
		// Only one highlight exists at a time; the previous group named gezi is removed.
		if (fightLayer.findActor("gezi") != null) {
			fightLayer.removeActor(fightLayer.findActor("gezi"));
		}
		// Columns 6 to 9 mirror columns 4 to 1; for example column 7 becomes 3 and uses image
		// "ge3".
		int lie = pointNode.getBianHao() % 10;
		if (lie > 5) {
			lie = 10 - lie;
		}
		GroupLayer group = new GroupLayer();
		Image gezi = new Image(ResFactory.getRes().getDrawable((isHong ? "hge" : "ge") + lie));
		int hang = pointNode.getBianHao() / 10;
		// Width comes from the row and mirrored column, height from the row alone.
		gezi.setSize(PxsjTools.width[hang - 1][lie - 1], PxsjTools.height[hang - 1]);
		group.setSize(gezi.getWidth(), gezi.getHeight());
		group.setOrigin(group.getWidth() / 2, group.getHeight() / 2);
		group.addActor(gezi);
		// Mirrored columns are flipped horizontally around the group's centered origin, so the
		// image flips in place.
		if (pointNode.getBianHao() % 10 > 5) {
			group.setScaleX(-Math.abs(group.getScaleX()));
		}
		// Uses the unmirrored column; cell 27 gives x = PxsjTools.x[1] + 6 * PxsjTools.w[1] - 5
		// and y = PxsjTools.y[1] - 5.
		group.setPosition(PxsjTools.x[hang - 1] + (pointNode.getBianHao() % 10 - 1) * PxsjTools.w[hang - 1] - 5, PxsjTools.y[hang - 1] - 5);
		group.setName("gezi");
		fightLayer.addActor(group);
	}

	/**
	 * Maps a click to a cell number, row * 10 + column. Rows come from fixed y bands, 1 at the
	 * bottom to 5 at the top, and columns from the row's PxsjTools.x and w. For example, y = 200
	 * falls in row 2, and x in the row's first column gives 21. A y outside every band, or exactly
	 * on a band edge such as 170, returns 0. Only columns 1 and 2 are matched; any other x leaves
	 * the column at 0 and yields hang * 10.
	 */
	public int getGeziBianhao(float x, float y) {
		int hang = 0;
		int lie = 0;
		if (y > 85 && y < 170) {
			hang = 1;
		} else if (y > 170 && y < 247) {
			hang = 2;
		} else if (y > 247 && y < 312) {
			hang = 3;
		} else if (y > 312 && y < 374) {
			hang = 4;
		} else if (y > 374 && y < 422) {
			hang = 5;
		}
		if (hang == 0) {
			return 0;
		}
		if (x > PxsjTools.x[hang - 1] && x < PxsjTools.x[hang - 1] + PxsjTools.w[hang - 1]) {
			lie = 1;
		} else if (x > PxsjTools.x[hang - 1] + PxsjTools.w[hang - 1] && x < PxsjTools.x[hang - 1] + PxsjTools.w[hang - 1] * 2) {
			lie = 2;
		}
		// The fight-layer listener ignores results such as 20 that are not keys of the point-node
		// map.
		return hang * 10 + lie;
	}

}
