/*
 * Builds the skill-training screen, where the player picks one of their heroes' skills and pays
 * gold and magic crystals to raise its level. create lays out six slots plus the detail panels,
 * then fills them through setInfo(0). A slot click stores the chosen hero in index and calls
 * setInfo, which also caches that hero's skill in skillData. The train button reads both fields
 * and plans which crystal stacks to consume. It posts an "upSkill" request and, only on a zero
 * result, applies the same level, gold and stack changes to the local Singleton data.
 */
package org.evdevel.scenes;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.evdevel.gdx.core.Director;
import com.evdevel.gdx.core.adapters.NetDataCallbackAdapter;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.datas.HeroData;
import com.evdevel.gdx.core.datas.SkillData;
import com.evdevel.gdx.core.enums.Info;
import com.evdevel.gdx.core.interfaces.InfoListener;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.layout.LinearGroup;
import com.evdevel.gdx.core.layout.Table;
import com.evdevel.gdx.core.ui.CheckedPane;
import com.evdevel.gdx.core.utils.Datas;
import com.evdevel.gdx.core.utils.Goods;
import com.evdevel.gdx.core.utils.PxsjTools;
import com.evdevel.gdx.core.utils.Singleton;
import com.evdevel.gdx.core.utils.Tools;

/**
 * 修炼厂场景
 * 
 */
public class XiulianchangScene extends UIScence implements InfoListener {
	/**
	 * Value labels that setInfo rewrites for the selected skill; the text given at construction is
	 * overwritten by setInfo(0) at the end of create.
	 */
	Label jieshaoLabel, skillName, skillSuoShu;
	Label levLabel, faliLabel, xiaoHaoJinQian, yongYouJinQian, xiaohaoMoShi,
			yongYouMoShi;
	/**
	 * Skill of the hero at index, refreshed by setInfo; the train listener and its network
	 * callback read cost and level from it.
	 */
	SkillData skillData;
	/**
	 * Position of the selected hero in Singleton's hero list, shared by the slot listener, the
	 * train listener and its network callback.
	 */
	int index = 0;

	/**
	 * Attached only to slots that have a hero, so the parsed index is always within the hero list.
	 */
	SingleClickListener listener = new SingleClickListener() {
		public void onClick(InputEvent event, float x, float y) {
			// Each slot's name is its loop position, so slot 3 yields index 3.
			index = Integer.valueOf(event.getListenerActor().getName());
			setInfo(index);
		}
	};
	/**
	 * Train button handler: checks funds, builds the upgrade request and applies the result
	 * locally when the server returns 0.
	 */
	SingleClickListener xiulian = new SingleClickListener() {
		public void onClick(InputEvent event, float x, float y) {

			// Gold is checked against the user's mcoin, but crystals are checked against the
			// number shown in yongYouMoShi. That label starts from getMoFaShuiJingNum and is
			// lowered after each successful upgrade.
			if (skillData.getShengjiMcoin() > Singleton.getIntance()
					.getUserData().getMcoin()) {
				Director.getIntance().showToast("金币不足,无法升级技能!");

			} else if (skillData.getShengjiShuijing() > Integer.valueOf(yongYouMoShi.getText().toString())) {
				Director.getIntance().showToast("魔法水晶不足,无法升级技能!");
			} else {
				// Any guide arrow from showJiantou is removed once an upgrade is actually
				// attempted.
				Actor actorjiantou = findActor("jiantou");
				if (actorjiantou != null) {
					removeActor(actorjiantou);
				}
				// Crystals still to be taken from stacks, lowered as whole stacks are marked for
				// deletion.
				int xiaohaoMofashuijing = skillData.getShengjiShuijing();
				final JSONObject sendObj = new JSONObject();
				try {
					sendObj.put("user_id", Singleton.getIntance().getUserData()
							.getId());
					sendObj.put("hero_id", Singleton.getIntance().getHeros()
							.get(index).getId());
					sendObj.put("mcoin", skillData.getShengjiMcoin());

					
					JSONArray bagArray =new JSONArray();
					// Walks the user's goods and uses only "cl01" stacks, in the map's key
					// iteration order, until the cost is covered.
					for (int key :Singleton.getIntance().getUserData().getGoodsMap().keySet()) {
						Goods goods = Singleton.getIntance().getUserData()
								.getGoodsMap().get(key);
						if(!goods.getGoods_code().equals("cl01")){
							continue;
						}
						// A stack larger than what is still needed is only reduced, and the walk
						// stops. With a cost of 6 and stacks of 4 then 5, the 4-stack is deleted
						// and the 5-stack is reduced by 2.
						if (goods.getCount() > xiaohaoMofashuijing) {
							JSONObject bagObject = new JSONObject();
							bagObject.put("id", goods.getId());
							bagObject.put("isDelete", false);
							bagObject.put("count", xiaohaoMofashuijing);
							bagArray.add(bagObject);
							break;
						} else if(goods.getCount() != xiaohaoMofashuijing){
							JSONObject bagObject = new JSONObject();
							bagObject.put("id", goods.getId());
							bagObject.put("isDelete", true);
							xiaohaoMofashuijing -= goods.getCount();
							bagArray.add(bagObject);
						} else{
							// A stack exactly equal to the remaining need is deleted and ends the
							// walk.
							JSONObject bagObject = new JSONObject();
							bagObject.put("id", goods.getId());
							bagObject.put("isDelete", true);
							bagArray.add(bagObject);
							break;
						}
					}
					sendObj.put("bag", bagArray);

					// On success the callback replays the request locally, so the client stays in
					// step with what was sent.
					Director.getIntance().post("upSkill", sendObj, new NetDataCallbackAdapter<Integer>() {
								public void callbackSuccess(Integer data) {
									try {
										Director.getIntance().showToast(
												"修炼" + (data == 0 ?"成功!": "失败!"));
										// A non-zero result only shows the failure toast and
										// changes nothing.
										if(data == 0){
											// Lowers the shown crystal total by the cost before
											// the skill level is raised below.
											yongYouMoShi.setText((Integer.valueOf(yongYouMoShi.getText().toString()) - skillData.getShengjiShuijing())+"");
											int lev = skillData.getSkill_lev() + 1;
											skillData.setSkill_lev(lev);
											Singleton.getIntance().getHeros().get(index).setSkill_lev(lev);
											// Subtracts the mcoin value stored in the request
											// rather than reading skillData again. The owned-gold
											// label changes only when update receives
											// UPDATE_MCOIN.
											Singleton.getIntance().getUserData().update("mcoin", Singleton.getIntance().getUserData().getMcoin()- sendObj.getInt("mcoin"));
											// Applies each planned bag entry: deleted stacks leave
											// the goods map, and a reduced stack loses its
											// "count".
											JSONArray bagaArray = sendObj.getJSONArray("bag");
											for (int i = 0; i < bagaArray.size(); i++) {
												JSONObject bagObject = bagaArray.getJSONObject(i);
												if (bagObject.getBoolean("isDelete")) {
													Singleton.getIntance().getUserData().getGoodsMap().remove(bagObject.getInt("id"));
												} else {
													Goods goods = Singleton.getIntance().getUserData().getGoodsMap().get(bagObject.getInt("id"));
													goods.setCount(goods.getCount() - bagObject.getInt("count"));
												}
											}
											// Refreshes the labels so they show the new level and
											// the costs read from skillData after the level
											// change.
											setInfo(index);
											//任务
											Datas.dayMisiionObj.put("up_skill", Datas.dayMisiionObj.getInt("up_skill")+1);
											// Mission 13 in status 1 is the same condition under
											// which create shows the arrow, so an upgrade here
											// completes it.
											if(Singleton.getIntance().getUserData().getMission_id() == 13 && Singleton.getIntance().getUserData().getMission_status() == 1){
												PxsjTools.wanchengMission(false, null);
											}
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
	};

	public XiulianchangScene() {
		super(2);
	}

	/**
	 * Registers the scene for user-data updates and builds the layout, top to bottom: the slot
	 * row, the name and owner row, then the preview panel (left) and the cost panel with the train
	 * button (right).
	 */
	@Override
	public void create() {
		super.create();
		// Needed for update to receive UPDATE_MCOIN and refresh the owned-gold label.
		Singleton.getIntance().getUserData().addInfoListener(this);
		Table layout = new Table(ResFactory.getRes().getDrawable("s25"));
		layout.setSize(uiLayer.getWidth() - 20, uiLayer.getHeight() - 80);
		layout.setPosition(10, 10);
		uiLayer.addActor(layout);

		Group group = Tools.setGroupH(uiLayer.getWidth(), 250);
		group.setPosition(380, 420);
		layout.addActor(group);

		Table upTable = new Table(layout.getWidth(), 100);
		layout.add(upTable).padTop(20).padBottom(20).row();

		Label skillsLabel = new Label("选择你要修炼的技能:",
				ResFactory.getRes().getSkin());
		skillsLabel.setColor(Color.valueOf(Datas.lan));
		upTable.add(skillsLabel).padRight(10);

		LinearGroup skillsGroup = new LinearGroup(0);
		ButtonGroup buttonGroup = new ButtonGroup();
		// Min and max check count of 1 keep exactly one slot selected at all times.
		buttonGroup.setMaxCheckCount(1);
		buttonGroup.setMinCheckCount(1);
		// Always draws six slots; heroes beyond the sixth get no slot.
		for (int i = 0; i < 6; i++) {
			final CheckedPane table = new CheckedPane(
					ResFactory.getRes().getSkin(), "s12");
			table.setName(i + "");
			// A slot with a hero shows that hero's skill icon, taken by skill code, and becomes
			// clickable.
			if (i < Singleton.getIntance().getHeros().size()) {
				SkillData skillData = Singleton.getIntance().getHeros().get(i)
						.getSkillData();
				Image jineng = new Image(ResFactory.getRes().getDrawable(
						skillData.getSkill_code()));
				jineng.setSize(table.getWidth() - 10, table.getHeight() - 10);
				table.add(jineng);
				table.addListener(listener);
			} else {
				// An empty slot shows a placeholder image and is made untouchable, so it can never
				// set index.
				Image jineng = new Image(ResFactory.getRes().getDrawable("h46"));
				jineng.setSize(table.getWidth() - 10, table.getHeight() - 10);
				table.add(jineng);
				table.setTouchable(Touchable.disabled);
			}
			buttonGroup.add(table);
			skillsGroup.addActor(table);
		}
		upTable.add(skillsGroup);

		Table midTable = new Table(ResFactory.getRes().getDrawable("s24"));
		midTable.setSize(layout.getWidth() - 20, 70);
		layout.add(midTable).padBottom(5).row();

		skillName = new Label("连击", ResFactory.getRes().getSkin());
		Table midlefTable = setImage("技能名称:  ", skillName, 300);
		midlefTable.setColor(Color.valueOf(Datas.lan));
		midTable.add(midlefTable).padLeft(-35).padRight(100);

		skillSuoShu = new Label("血色精灵", ResFactory.getRes().getSkin());
		Table midrightTable = setImage("技能所属:  ", skillSuoShu, 300);
		midTable.add(midrightTable);

		Table downTable = new Table(layout.getWidth(), 200);
		layout.add(downTable);

		Table leftTable = new Table(ResFactory.getRes().getDrawable("s24"));
		leftTable.setSize(midTable.getWidth() - 450, 200);
		downTable.add(leftTable).padRight(5);

		Table xiaohaoTable = setImage("修炼技能预览", new Label("",
				ResFactory.getRes().getSkin()), leftTable.getWidth() - 6);
		xiaohaoTable.setPosition(3, leftTable.getHeight()
				- xiaohaoTable.getHeight() - 8);
		leftTable.addActor(xiaohaoTable);

		LinearGroup ver = new LinearGroup(1);
		ver.setGravity(Align.top);
		ver.setWidth(midTable.getWidth() - 480);
		levLabel = new Label("1", ResFactory.getRes().getSkin(), "yellow");
		faliLabel = new Label("23", ResFactory.getRes().getSkin(), "yellow");
		jieshaoLabel = new Label("好金额高啊空间的花费i啊",
				ResFactory.getRes().getSkin(), "yellow");
		jieshaoLabel.setWidth(170);
		jieshaoLabel.setWrap(true);
		jieshaoLabel.setAlignment(Align.top | Align.left);
		// These locals shadow the fields of the same name and are the static captions; the this.
		// labels beside them carry the values.
		Label levLabel = new Label("技能等级:", ResFactory.getRes().getSkin());
		Label faliLabel = new Label("消耗法力:", ResFactory.getRes().getSkin());
		Label jieshaoLabel = new Label("技能介绍:",
				ResFactory.getRes().getSkin());
		ver.addActor(getHor(levLabel, this.levLabel));
		ver.addActor(getHor(faliLabel, this.faliLabel));
		ver.addActor(getHor(jieshaoLabel, this.jieshaoLabel));
		// Centers the detail column in the left panel and then raises it by 12 pixels.
		ver.setPosition((leftTable.getWidth() - ver.getWidth()) / 2, (leftTable
				.getHeight() - ver.getHeight()) / 2 + 12);
		leftTable.addActor(ver);

		Table rightTable = new Table(ResFactory.getRes().getDrawable("s24"));
		rightTable.setSize(midTable.getWidth() - leftTable.getWidth() - 5, 200);
		downTable.add(rightTable);

		Label xiulianLabel = new Label("修炼消耗:",
				ResFactory.getRes().getSkin());
		xiulianLabel.setColor(Color.valueOf(Datas.lan));
		xiulianLabel.setPosition(10, rightTable.getHeight() - 40);
		rightTable.addActor(xiulianLabel);

		Label mofashuijing = new Label("魔法水晶: ",
				ResFactory.getRes().getSkin());
		Table mofashuijingTable = new Table(ResFactory.getRes().getDrawable("s4"));
		mofashuijingTable.setSize(37, 37);
		Image moImage = new Image(ResFactory.getRes().getDrawable("cl01"));
		moImage.setSize(mofashuijingTable.getWidth(), mofashuijingTable.getHeight());
		mofashuijingTable.add(moImage);
		xiaohaoMoShi = new Label("*6", ResFactory.getRes().getSkin(), "yellow");
		LinearGroup shuijingHor = new LinearGroup(0);
		shuijingHor.setGravity(Align.center | Align.top);
		shuijingHor.addActor(mofashuijing);
		shuijingHor.addActor(mofashuijingTable);
		shuijingHor.addActor(xiaohaoMoShi);
		shuijingHor.setPosition(30, 123);
		rightTable.addActor(shuijingHor);

		Label zongshu = new Label("总数:", ResFactory.getRes().getSkin());
		// Starts from the summed count of all "cl01" stacks; after this it is changed only by
		// successful upgrades.
		yongYouMoShi = new Label( getMoFaShuiJingNum() +"", ResFactory.getRes().getSkin(), "yellow");
		LinearGroup moshiHor = new LinearGroup(0);
		moshiHor.setGravity(Align.top);
		moshiHor.addActor(zongshu);
		moshiHor.addActor(yongYouMoShi);
		moshiHor.setPosition(115, 85);
		rightTable.addActor(moshiHor);
		
		LinearGroup huafeiHor = new LinearGroup(0);
		Label xuyao = new Label("需要金钱:", ResFactory.getRes().getSkin());
		Image qian = new Image(ResFactory.getRes().getDrawable("p3"));
		xiaoHaoJinQian = new Label("10000", ResFactory.getRes().getSkin(),"yellow");
		huafeiHor.addActor(xuyao);
		huafeiHor.addActor(qian);
		huafeiHor.addActor(xiaoHaoJinQian);
		
		LinearGroup yongyouHor = new LinearGroup(0);
		Label yongyou = new Label("拥有金钱:", ResFactory.getRes().getSkin());
		Image qian1 = new Image(ResFactory.getRes().getDrawable("p3"));
		yongYouJinQian = new Label(Singleton.getIntance().getUserData().getMcoin()+ "",
				ResFactory.getRes().getSkin(), "yellow");
		yongyouHor.addActor(yongyou);
		yongyouHor.addActor(qian1);
		yongyouHor.addActor(yongYouJinQian);

		LinearGroup jinqianVer = new LinearGroup(1);
		jinqianVer.setGravity(Align.top);
		jinqianVer.setMargin(10);
		jinqianVer.addActor(huafeiHor);
		jinqianVer.addActor(yongyouHor);
		jinqianVer.setPosition(rightTable.getWidth()- jinqianVer.getWidth() - 25, 80);
		rightTable.addActor(jinqianVer);	
		
		// The button's position depends on its own width, so it is set after creation.
		TextButton xiulianButton = Tools.createTextButton("修炼",
				ResFactory.getRes().getSkin(), "morenlan");
		xiulianButton.setPosition(rightTable.getWidth()
				- xiulianButton.getWidth() - 30, 10);
		xiulianButton.addListener(xiulian);
		rightTable.addActor(xiulianButton);
		// Requires at least one hero, since setInfo reads the hero list at this index.
		setInfo(0);
		// Shows the guide arrow at the train button while mission 13 is in status 1.
		if(Singleton.getIntance().getUserData().getMission_id() == 13 && Singleton.getIntance().getUserData().getMission_status() == 1){
			showJiantou(xiulianButton);
		}
	}
	/**
	 * Keeps a single arrow named "jiantou" (any earlier one is removed first) and animates it next
	 * to the given actor.
	 */
	public void showJiantou(Actor actor){
		Actor actorjiantou = findActor("jiantou");
		if (actorjiantou != null) {
			removeActor(actorjiantou);
		}
		 final Image jiantou = new Image(ResFactory.getRes().getDrawable("h93"));
			jiantou.setName("jiantou");
			jiantou.setOrigin(jiantou.getWidth() / 2,
					jiantou.getHeight() / 2);
			jiantou.setRotation(180);
			Vector2 vector2 = new Vector2();
			// Converts the actor's local origin to stage coordinates, so the arrow lands correctly
			// whatever panels contain the button.
			vector2 = actor.localToStageCoordinates(vector2);
			// The x offset is (actor width minus arrow height) / 2 plus 200 from the actor's stage
			// x; y matches the actor's.
			jiantou.setPosition(vector2.x
					+ (actor.getWidth() - jiantou
							.getHeight()) / 2 + 200, vector2.y);
			// Moves the arrow 10 pixels right and back, 0.3 seconds each way, repeating forever
			// until the arrow is removed.
			jiantou.addAction(Actions.forever(Actions.sequence(Actions.moveTo(
					jiantou.getX() + 10, jiantou.getY(), 0.3f), Actions
					.moveTo(jiantou.getX(), jiantou.getY(), 0.3f))));
			addActor(jiantou);
	}

	/**
	 * Puts a caption and its value side by side with a 5-pixel gap, aligned top-left.
	 */
	public LinearGroup getHor(Label kaishi, Label zhi) {
		LinearGroup group = new LinearGroup(0);
		group.setMargin(5);
		group.setGravity(Align.top | Align.left);
		group.addActor(kaishi);
		group.addActor(zhi);
		return group;
	}

	/**
	 * Title image depends on the user's city: "h97" for city 1, otherwise "h113".
	 */
	public Drawable setTitle() {
		String name = Singleton.getIntance().getUserData().getCity() == 1 ? "h97"
				: "h113";
		return ResFactory.getRes().getDrawable(name);
	}

	/**
	 * Builds a one-row bar of icon, caption and value label; the value label is recolored yellow,
	 * set to 80 wide and left-aligned.
	 */
	public Table setImage(String text, final Label valueLabel, float width) {
		TextureRegion textureRegion = new TextureRegion(ResFactory.getRes()
				.getDrawable("s1", TextureRegion.class));
		// Uses only the right half of the "s1" region as background; a 200-wide region gives x
		// from 100 with width 100.
		TextureRegion temp = new TextureRegion(textureRegion,
				textureRegion.getRegionWidth() / 2, 0,
				textureRegion.getRegionWidth() / 2,
				textureRegion.getRegionHeight());
		Table table = new Table(temp);
		// Only the width is changed; the height stays whatever the table took from the background
		// region.
		table.setSize(width, table.getHeight());
		Image image = new Image(ResFactory.getRes().getDrawable("h59"));
		Label label = new Label(text, ResFactory.getRes().getSkin());
		label.setColor(Color.valueOf(Datas.lan));
		valueLabel.setColor(Color.YELLOW);
		valueLabel.setWidth(80);
		valueLabel.setAlignment(Align.left);
		table.add(image).padLeft(-40);
		table.add(label);
		table.add(valueLabel);
		return table;
	}

	/**
	 * 根据玩家选择的对英雄技能,设置相关信息
	 * 
	 * @param index
	 *            传入玩家拥有的英雄的index
	 */
	public void setInfo(int index) {
		// Keeps the field in step, so callers such as create need not set index themselves.
		this.index = index;
		// index must be a valid position in the hero list, or get throws.
		HeroData heroData = Singleton.getIntance().getHeros().get(index);
		skillData = heroData.getSkillData();

		levLabel.setText(skillData.getSkill_lev() + "");
		faliLabel.setText(skillData.getXiaoHaoFaLi() + "");
		jieshaoLabel.setText(skillData.getSkill_desc() + "");
		skillName.setText(skillData.getSkill_name() + "");
		skillSuoShu.setText(heroData.getName(true) + "");
		xiaoHaoJinQian.setText(skillData.getShengjiMcoin() + "");
		xiaohaoMoShi.setText("*" + skillData.getShengjiShuijing());
	}

	/**
	 * Sums counts over every "cl01" stack; stacks of 4 and 5 give 9, and no stacks give 0.
	 */
	public int getMoFaShuiJingNum() {
		int shu = 0;
		for (int key :Singleton.getIntance().getUserData().getGoodsMap().keySet()) {
			Goods goods = Singleton.getIntance().getUserData().getGoodsMap().get(key);
			if (goods.getGoods_code().equals("cl01")) {
				shu += goods.getCount();
			}
		}
		return shu;
	}

	/**
	 * Only UPDATE_MCOIN is handled; it writes the new gold value into the owned-gold label, and
	 * other Info values are ignored.
	 */
	@Override
	public void update(Info info, Object val) {

		switch (info) {
		case UPDATE_MCOIN:
			yongYouJinQian.setText(val + "");
			break;
		}

	}

}
