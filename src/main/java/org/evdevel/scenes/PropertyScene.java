/*
 * Builds a hero property screen with a row of hero tabs, a left panel of base and combat stats, a
 * middle panel with the hero image and seven equipment slots, and a right bag grid split into an
 * equipment page and a medicine page. create() loads the bag goods from the user data sorted by
 * id, lays out every panel, then fills them for hero 0. Tab clicks go through changeTitleBarItem,
 * which switches either the current hero (index) or the bag page (index2). The equip/use and
 * take-off buttons post a request, and on success takedownData updates the hero's equip map, the
 * bag list and the goods map, after which shwoOtherGoods rebuilds the views. The button group bg
 * holds the checked box that every action reads.
 */
package org.evdevel.scenes;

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
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.evdevel.gdx.core.Director;
import com.evdevel.gdx.core.adapters.NetDataCallbackAdapter;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.datas.HeroData;
import com.evdevel.gdx.core.datas.UserData;
import com.evdevel.gdx.core.dialogs.MissionDiaLog;
import com.evdevel.gdx.core.dialogs.WarningDialog;
import com.evdevel.gdx.core.drawables.GoodsBox;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.layout.Label;
import com.evdevel.gdx.core.layout.LinearGroup;
import com.evdevel.gdx.core.layout.Table;
import com.evdevel.gdx.core.ui.Adapter;
import com.evdevel.gdx.core.ui.ListView;
import com.evdevel.gdx.core.ui.SkillBox;
import com.evdevel.gdx.core.ui.TitleBar;
import com.evdevel.gdx.core.ui.TitleBarItem;
import com.evdevel.gdx.core.utils.Equip;
import com.evdevel.gdx.core.utils.Goods;
import com.evdevel.gdx.core.utils.PxsjTools;
import com.evdevel.gdx.core.utils.Singleton;
import com.evdevel.gdx.core.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 属性界面
 * 
 */
public class PropertyScene extends UIScence implements TitleBar.TitleBarListener,
		ListView.ListViewSelectedIndex {

	/**
	 * Shown as the middle panel's title and rewritten after every equip, use or take-off.
	 */
	com.badlogic.gdx.scenes.scene2d.ui.Label zhanli;// 战力
	/**
	 * Prefixes for the upper stat rows; the position of each prefix is the index of the matching
	 * upLabels entry.
	 */
	String[] names1 = { "名称:", "等级:", "经验:", "体力:" };
	/**
	 * Prefixes for the combat rows; the position of each prefix is the index of the matching
	 * downLabels entry.
	 */
	String[] names2 = { "生命:", "法力:", "攻击:", "防御:", "命中:", "暴击:", "敏捷:" };
	Label[] upLabels;// 左上方的文本Label
	Label[] downLabels;// 左下方的文本Label
	Table middleTable2;// 英雄形象和装备
	TextButton[] buttons;
	String[] names3 = { "装备", "药品" };
	/**
	 * Slot captions; the position of each caption is the goods type stored in equipTable, so types
	 * 5 and 6 are the two medicine slots.
	 */
	String[] names4 = { "头饰", "武器", "衣服", "鞋子", "饰品", "血瓶", "蓝瓶" };
	/**
	 * Indexed by goods type 0 to 6; showmiddleTable and takedownData put goods at
	 * equipTable[type].
	 */
	GoodsBox[] equipTable; // 装备格子组
	ListView listView;
	Table rightdownTable;
	Adapter<GoodsBox> adapter; // listView的适配器
	/**
	 * After selectIndex has run, it holds only the goods boxes of the current bag page.
	 */
	ButtonGroup bg; // 装备的按钮组
	SkillBox box; // 点击物品弹出的信息框

	List<HeroData> heroDatas = Singleton.getIntance().getHeros();
	/**
	 * Current hero position in heroDatas, used by every request and by each data update.
	 */
	int index = 0;
	/**
	 * 10 for the equipment page and 11 for the medicine page, matching the names given to the
	 * right-hand tabs.
	 */
	int index2 = 10;// 选择的属性页Index
	List<Goods> equipList; // 背包物品集合

	Image jiantou; // 新手引导的箭头
	boolean yingdao;// 剧情中是否指引状态
	/**
	 * The list constructor sets this to null, which leaves the bag empty.
	 */
	UserData userData = Singleton.getIntance().getUserData();// 用户数据；为null时只查看英雄

	/**
	 * 获取所有有关数据
	 */
	public void getHeroData(HeroData heroData) {
		// Writes the texts, recolours the bonus parts, then writes the texts again after setColor
		// has rebuilt the label caches.
		getHeroData2(heroData);
		setColor(heroData);
		getHeroData2(heroData); //更新2次
	}

	public void getHeroData2(HeroData h) {
		zhanli.setText("战斗力:" + h.getZhanli());
		upLabels[0].setText(h.getName(true));
		upLabels[1].setText(h.getLev() + "");
		// Experience needed is (lev - 1) * 7 + 30, so level 3 shows 44 as the target.
		upLabels[2].setText(h.getExp() + "/" + ((h.getLev() - 1) * 7 + 30));
		// Stamina comes from the singleton's user data rather than the userData field and is shown
		// against a cap of 200.
		upLabels[3].setText(Singleton.getIntance().getUserData().getPower()
				+ "/200");

		// Each combat line has the form "base  (+bonus)"; setColor finds the parentheses in this
		// text.
		downLabels[0].setText(h.getHp() + "  (+" + h.getEquiphp() + ")");
		downLabels[1].setText(h.getMp() + "  (+" + h.getEquipmp() + ")");
		downLabels[2].setText(h.getAtk() + "  (+" + h.getEquipatk() + ")");

		downLabels[3].setText(h.getDef() + "  (+" + h.getEquipdef() + ")");
		downLabels[4].setText(h.getHit() + "  (+" + h.getEquiphit() + ")");
		downLabels[5].setText(h.getCrit() + "  (+" + h.getEquipcrit() + ")");
		downLabels[6].setText(h.getAgility() + "  (+" + h.getEquipagility()
				+ ")");
	}

	/**
	 * 改变主属性的颜色
	 */
	public void setColor(HeroData h) {
		// For "120  (+15)" the "(" is at 5 and the ")" at 9, so characters 6 to 8, "+15", turn
		// yellow.
		for (int i = 0; i < 7; i++) {
			int start = downLabels[i].getText().toString().indexOf("(");
			int end = downLabels[i].getText().toString().indexOf(")");
			// Rebuilds the font cache for the full text at x 0 and y height - 6 so that the colour
			// range maps onto the glyphs of this text.
			downLabels[i].getCache().setText(downLabels[i].getText().toString(), 0,
					downLabels[i].getHeight() - 6, 0, downLabels[i].getText().toString().length());
			downLabels[i].getCache().setColor(Color.YELLOW, start + 1, end);
		}
	}
////////////////////////////////以上是属性////////////////////////////////////////////////////////


	@Override
	public void create() {
		super.create();
		yingdao = false;
		jiantou = new Image(ResFactory.getRes().getDrawable("h93"));

		upLabels = new Label[4];
		downLabels = new Label[7];
		equipTable = new GoodsBox[7];
		bg = new ButtonGroup();
		bg.setMaxCheckCount(1);// 设置能选中的个数
		equipList = new ArrayList<Goods>();
		adapter = new Adapter<GoodsBox>() {
			@Override
			public Actor getView(int position) {
				return items.get(position);
			}
		};
		buttons = new TextButton[2];
		// The bag is filled only when user data exists; in view-only mode equipList stays empty.
		if (userData != null) {
			Object[] key = userData.getGoodsMap().keySet().toArray();
			// 按物品ID从小到大排序
			for (int i = 0; i < key.length; i++) {
				for (int j = i + 1; j < key.length; j++) {
					if ((Integer) key[i] > (Integer) key[j]) {
						Object o = key[i];
						key[i] = key[j];
						key[j] = o;
					}
				}
			}
			for (int i = 0; i < key.length; i++)
				equipList.add(userData.getGoodsMap().get(key[i]));
		}

		Table layout = new Table(910, 460);
		layout.setPosition((uiLayer.getWidth() - layout.getWidth()) / 2, 5);// 预留底边距
		uiLayer.addActor(layout);

		TitleBar titleBar = new TitleBar();

		// One tab for each owned hero, in heroDatas order; the tab in position 1 uses the
		// three-argument overload.
		for (int i = 0; i < heroDatas.size(); i++) {
			com.badlogic.gdx.scenes.scene2d.ui.Label label = new com.badlogic.gdx.scenes.scene2d.ui.Label(
					heroDatas.get(i).getName(false), ResFactory.getRes().getSkin(), "blue-font");
			TitleBarItem titleBarItem = new TitleBarItem(label,
					ResFactory.getRes().getSkin());
			if (i == 1) {
				titleBar.addTitleBarItem(titleBarItem, false, 120);
			} else
				titleBar.addTitleBarItem(titleBarItem);
		}
		// Pads the bar to six tabs with grey, untouchable placeholders; two heroes give four
		// placeholders. With only the leader, the first placeholder takes position 1 and so gets
		// the same three-argument call.
		for (int i = 0; i < 6 - heroDatas.size(); i++) {
			com.badlogic.gdx.scenes.scene2d.ui.Label label = new com.badlogic.gdx.scenes.scene2d.ui.Label("未获得",
					ResFactory.getRes().getSkin(), "blue-font");
			label.setColor(Color.GRAY);
			TitleBarItem titleBarItem = new TitleBarItem(label, ResFactory
					.getRes().getSkin());
			titleBarItem.setTouchable(Touchable.disabled);// 未获得的英雄不能点击
			titleBarItem.setColor(Color.BLACK);
			if (heroDatas.size() == 1) {// 如果只有领队
				if (i == 0)
					titleBar.addTitleBarItem(titleBarItem, false, 120);
				else
					titleBar.addTitleBarItem(titleBarItem);// 剩余的没开放的英雄不能点击
			} else {
				titleBar.addTitleBarItem(titleBarItem);// 剩余的没开放的英雄不能点击
			}

		}
		titleBar.setPosition(5, layout.getHeight() - titleBar.getHeight());
		titleBar.setTitleBarListener(this);
		layout.addActor(titleBar);

		// 左边表格的布局
		Table table = Tools.setTable("基本信息", 220, 390);
		layout.add(table).expand().padTop(50);
		// Four rows for name, level, experience and stamina, each a prefix followed by a 150-wide
		// value label aligned left and bottom.
		for (int j = 0; j < 4; j++) {
			LinearGroup linearGroup = new LinearGroup(0);
			Label lb = new Label(names1[j], ResFactory.getRes().getSkin());
			Label label = new Label("", ResFactory.getRes().getSkin());
			label.setSize(150, lb.getHeight());
			label.setAlignment(Align.left, Align.bottom);
			upLabels[j] = label;
			linearGroup.addActor(lb);
			linearGroup.addActor(label);

			if (j == 0) {
				table.add(linearGroup).padTop(35).row();
			} else
				table.add(linearGroup).row();
		}
		// 隔开，左边表格的布局
		Table table2 = new Table(ResFactory.getRes()
				.getDrawable("s1"));
		table2.setSize(220, 34);
		table.add(table2).padTop(10).padBottom(10).row();
		TextureRegion region = new TextureRegion(ResFactory.getRes()
				.getDrawable("h71", TextureRegion.class));
		// The divider icon is flipped horizontally.
		region.flip(true, false);
		Image image = new Image(region);
		image.setPosition(5, (table2.getHeight() - image.getHeight()) / 2);
		table2.addActor(image);

		Label label = new Label("战斗信息", ResFactory.getRes().getSkin());
		table2.add(label).row();

		// 左边表格下面的属性布局
		for (int j = 0; j < 7; j++) {
			LinearGroup linearGroup = new LinearGroup(0);
			Label lb = new Label(names2[j], ResFactory.getRes().getSkin());
			Label lb2 = new Label("", ResFactory.getRes().getSkin());
			lb2.setSize(150, label.getHeight());
			lb2.setAlignment(Align.left, Align.bottom);
			downLabels[j] = lb2;
			linearGroup.addActor(lb);
			linearGroup.addActor(lb2);

			if (j == 0) {
				table.add(linearGroup).padTop(-15).row();
			} else
				table.add(linearGroup).row();
		}
		
		//中间Table
		zhanli = new com.badlogic.gdx.scenes.scene2d.ui.Label("战斗力:" + heroDatas.get(0).getZhanli(),
				ResFactory.getRes().getSkin());
		Table table3 = Tools.setTable2(zhanli, 400, 390);
		layout.add(table3).expand().padTop(50);
		LinearGroup linearGroup = new LinearGroup(0);

		LinearGroup linearGroup2 = new LinearGroup(1);
		// Left column: slots 0 to 2 for headwear, weapon and clothes, each given its caption.
		for (int i = 0; i < 3; i++) {
			GoodsBox goodsBox = new GoodsBox(ResFactory.getRes().getSkin(), "s5");
			goodsBox.setGoods(null);
			linearGroup2.addActor(goodsBox);
			equipTable[i] = goodsBox;
			bg.add(goodsBox);
			com.badlogic.gdx.scenes.scene2d.ui.Label nameLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label(
					names4[i], ResFactory.getRes().getSkin());
			goodsBox.setTypeLabel(nameLabel);
		}
		linearGroup.addActor(linearGroup2);

		middleTable2 = new Table(ResFactory.getRes().getDrawable("s5"));
		middleTable2.setSize(220, 234);
		linearGroup.addActor(middleTable2);

		LinearGroup linearGroup3 = new LinearGroup(1);
		// Right column: three boxes are made, but only the first two enter equipTable as slots 3
		// and 4; the third has no caption and is still added to bg.
		for (int i = 0; i < 3; i++) {
			GoodsBox goodsBox = new GoodsBox(ResFactory.getRes().getSkin(), "s5");
			goodsBox.setGoods(null);
			linearGroup3.addActor(goodsBox);
			if (i != 2){
				equipTable[i + 3] = goodsBox;
			}
			bg.add(goodsBox);
			if(i<2){
				com.badlogic.gdx.scenes.scene2d.ui.Label nameLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label(
						names4[i + 3], ResFactory.getRes().getSkin());
				goodsBox.setTypeLabel(nameLabel);
			}
		}
		linearGroup.addActor(linearGroup3);
		table3.add(linearGroup).padBottom(-5).row();
		
		Group group = Tools.setGroupH(400, 90);
		table3.add(group).padLeft(400).row();
		LinearGroup linearGroup4 = new LinearGroup(0);		
		linearGroup4.setMargin(130);
		// Bottom row with the medicine slots 5 and 6, spaced by a margin of 130.
		for (int i = 0; i < 2; i++) {
			GoodsBox goodsBox = new GoodsBox(ResFactory.getRes().getSkin(),
					"s5");
			goodsBox.setGoods(null);
			linearGroup4.addActor(goodsBox);
			equipTable[i + 5] = goodsBox;
			bg.add(goodsBox);
			com.badlogic.gdx.scenes.scene2d.ui.Label nameLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label(
					names4[i + 5], ResFactory.getRes().getSkin());
			goodsBox.setTypeLabel(nameLabel);
		}
		table3.add(linearGroup4).padTop(15).padBottom(-35);
		
		Label huodai = new Label("携带药品:",ResFactory.getRes().getSkin());
		huodai.setPosition((table3.getWidth()-huodai.getWidth())/2, 60);//底部显示携带药品:
		table3.addActor(huodai);

		//右边表格布局
		Table tableRight = new Table();
		tableRight.setSize(280, 390);
		layout.add(tableRight).expand().padTop(50);
		
		//右边表格中间
		rightdownTable = new Table(ResFactory.getRes().getDrawable("s24"));//右边表格
		rightdownTable.setSize(280, 340);
		tableRight.add(rightdownTable).padTop(50);
		// The list is put into rightdownTable only by selectIndex, which removes it and adds it
		// back on each rebuild.
		listView = new ListView(248, 238);
		listView.setMargin(7,7);
		listView.setPosition(21, 80);
		listView.setListViewSelectedIndex(this);

		//右下角按钮Table
		final Table buttonTable = new Table(280, 80);
		buttonTable.setPosition(0, 0);
		rightdownTable.addActor(buttonTable);
		
		//装备和卸下按钮
		TextButton queding = Tools.createTextButton("装备", ResFactory.getRes().getSkin(),"morenlan");//装备按钮
		buttons[0] = queding;
		TextButton xiexia = Tools.createTextButton("卸下", ResFactory.getRes().getSkin(),"morenlan");//卸下按钮
		buttons[1] = xiexia;
		// These names are the switch keys read by listener.
		queding.setName("0");
		xiexia.setName("1");
		queding.addListener(listener);
		xiexia.addListener(listener);
		if(userData ==null){
			buttons[0].setVisible(true);
			buttons[1].setVisible(true);
		}
		buttonTable.add(queding).expand();//装备按钮
		buttonTable.add(xiexia).expand();//卸下按钮

		//右边表格顶部
		TitleBar titleBar2 = new TitleBar();
		// The right-hand tabs are named "10" and "11" so that changeTitleBarItem can tell them
		// from hero tabs.
		for (int i = 0; i < 2; i++) {
			com.badlogic.gdx.scenes.scene2d.ui.Label label11 = new com.badlogic.gdx.scenes.scene2d.ui.Label(
					names3[i], ResFactory.getRes().getSkin(), "blue-font");
			TitleBarItem item = new TitleBarItem(label11, ResFactory.getRes()
					.getSkin());
			titleBar2.addTitleBarItem(item);
			item.setName((i + 10) + "");
		}
		titleBar2.setPosition(5, tableRight.getHeight() - titleBar2.getHeight());
		titleBar2.setTitleBarListener(this);
		tableRight.addActor(titleBar2); //右边装备和药品Table

		//预设
		showmiddleTable(heroDatas.get(0));			//中间界面2
		selectIndex(10);							//右界面
		getHeroData(heroDatas.get(0));	//左界面
	
		// Guide step for mission 6 with status 1. With goods in the bag, an arrow bounces between
		// x 760 and 770 next to the equip button, taking 0.4 s each way. With an empty bag, the
		// mission is completed at once, and comMission opens BagScene.
		if(userData!=null)
		if (userData.getMission_id() == 6
				&& userData.getMission_status() == 1) {// 引导任务
			if (userData.getGoodsMap().size() > 0) {
				yingdao = true;
				jiantou.setPosition(760, buttons[0].getY() + 10);
				jiantou.addAction(Actions.forever(Actions.sequence(Actions
						.moveTo(770, buttons[0].getY() + 10, 0.4f), Actions
						.moveTo(760, buttons[0].getY() + 10, 0.4f))));
				uiLayer.addActor(jiantou);
			} else {
				PxsjTools.wanchengMission(false, new MissionDiaLog.MissionInterface() {
					@Override
					public void jixuMission() {
					}

					@Override
					public void comMission() {
						Director.getIntance().pushScene(new BagScene());
					}

					@Override
					public void comMission2(int lev_info) {
					}
				});
			}
		}

		box = new SkillBox(50, 50);
		box.setVisible(false);
		addActor(box);
		// A touch with pointer 0 anywhere on the scene hides a visible info box; calling super
		// keeps normal click handling.
		addListener(new ClickListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,	int pointer, int button) {
				//隐藏弹框
				if (pointer == 0) {
					if (box.isVisible()) {
						box.hidden();
					}
				}
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		
		//左界面属性显示
		addAction(Actions.sequence(Actions.delay(0.1f), Actions.run(new Runnable() {

			@Override
			public void run() {
				getHeroData(heroDatas.get(0));
			}
		})));

	}

	//按钮监听
	SingleClickListener listener = new SingleClickListener() {
		@Override
		public void onClick(InputEvent event, float x, float y) {
			int i = Integer.valueOf(event.getListenerActor().getName());
			switch (i) {
			case 0:
				if(bg.getButtons().size!=0){
					Goods goods = ((GoodsBox)bg.getChecked()).getGoods();
					if(goods.getType()>=7 && goods.getType()<=13){
						useIt();
					}else{
						takeIt();
					}
				}
				break;
			case 1:
				if (!yingdao) {
					takeDown();
				}
				break;
			}

		}
	};

	/**
	 * View-only mode: heroes come from the caller, the bag stays empty, and the leader image uses
	 * city 0.
	 */
	public PropertyScene(List<HeroData> heroDatas) {
		this.heroDatas = heroDatas;
		this.userData = null;
	}
	
	/**
	 * Uses the heroes and user data that the field initialisers take from the singleton.
	 */
	public PropertyScene(){

	}
	@Override
	public void loadData() {
		super.loadData();
	}
	@Override
	public Drawable setTitle() {
		return ResFactory.getRes().getDrawable("h99");
	}

	
	@Override
	public void changeTitleBarItem(Actor actor) {
		// Names of 10 or more are bag-page tabs; during the guide the arrow shows only on the
		// equipment page.
		if (Integer.valueOf(actor.getName()) >= 10) {
			index2 = Integer.valueOf(actor.getName());
			selectIndex(index2);
			if(yingdao){
				if(index2==10){
					jiantou.setVisible(true);
				}else
					jiantou.setVisible(false);
			}
		} else {
			// Switching hero redraws the middle panel at once and the stats after a 0.01 s delay.
			index = Integer.valueOf(actor.getName());
			addAction(Actions.sequence(Actions.delay(0.01f), Actions.run(new Runnable() {

				@Override
				public void run() {
					getHeroData(heroDatas.get(index));
				}
			})));
			showmiddleTable(heroDatas.get(index));
		}
	}

	/**
	 * 显示中间Table视图
	 * 
	 * @param h
	 */
	public void showmiddleTable(HeroData h) {
		// Empties all seven slots, then places each of the hero's equips at equipTable[type], so
		// types must lie in 0 to 6.
		middleTable2.clear();
		for (int i = 0; i < equipTable.length; i++) {
			equipTable[i].setGoods(null);
		}
		for (int key : h.getEquipMap().keySet()) {
			Equip equip = h.getEquipMap().get(key);
			equipTable[equip.getType()].setGoods(equip);

		}
		Image image;
		// The leader image key adds the city, so role 2 in city 1 gives "r21"; other heroes use
		// "r" plus role. The image is scaled to 0.68 around its centre.
		if (h.getIsleader() == 1) {
			int city = 0;
			if (userData != null) {
				city = userData.getCity();
			}
			image = new Image(ResFactory.getRes().getDrawable(
					"r" + h.getRole() + city));
		} else
			image = new Image(ResFactory.getRes().getDrawable("r" + h.getRole()));
		image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
		image.setScale(0.68f);
		middleTable2.add(image);
	}

	/**
	 * Rebuilds the bag grid for page ind. bg is emptied first so that only this page's boxes can
	 * be checked.
	 */
	public void selectIndex(int ind) {
		bg.uncheckAll();
		bg.getButtons().clear();
		bg.setMaxCheckCount(1);
		adapter.clear();
		if (listView.getGridLayout() != null) {
			listView.getGridLayout().getChildren().clear();
		}
		rightdownTable.removeActor(listView);
		// The loop runs up to max(bag size, 40). Page 10 skips types above 4 and page 11 keeps
		// types 5 to 13. A skipped goods adds no cell, so 12 goods with 5 skipped give 7 filled
		// cells and 28 empty ones.
		for (int i = 0; i < Math.max(equipList.size(), 40); i++) {
			GoodsBox goodsBox = new GoodsBox(ResFactory.getRes().getSkin(), "s5");
			if (equipList.size() > i) {
				if (ind == 10 && equipList.get(i).getType() >4)
					continue;
				if (ind == 11
						&& (equipList.get(i).getType() <=4 || equipList.get(i)
								.getType()>13))
					continue;
				goodsBox.setName(equipList.get(i).getId()+"");
				bg.add(goodsBox);
				final Goods goods = equipList.get(i);
				goodsBox.setGoods(goods);
				// Only the goods at bag position 0 is pre-checked, and only if it passes the page
				// filter.
				if (i == 0) { // 第一个默认选中
					goodsBox.setChecked(true);
				}
				goodsBox.addListener(new SingleClickListener() {

					@Override
					public void onClick(InputEvent event, float x, float y) {

						box.setVisible(true);
						box.setZIndex(99);
						box.showdata(goods);
						Vector2 vector2 = new Vector2(0, 0);
						goodsBox.localToStageCoordinates(vector2);
						// The info box opens to the right of the clicked box, or to its left when
						// it would pass x 940; x is clamped at 0, and the box is centred
						// vertically on the clicked box.
						if (vector2.x < 0) {
							vector2.x = 0;
						} else {
							if (vector2.x + box.getWidth() + goodsBox.getWidth() > 940) {
								vector2.x -= box.getWidth();
							} else
								vector2.x += goodsBox.getWidth();
						}
						box.setPosition(vector2.x, vector2.y-(box.getHeight()-goodsBox.getHeight())/2);
					}
				});
			} else {
				goodsBox.setGoods(null);
			}

			adapter.addItem(goodsBox);
		}
		listView.setAdapter(adapter, 3);
		rightdownTable.addActor(listView);
	}

	/**
	 * 使用药品
	 */
	public void useIt() {
		// The stat string is built before the request, from the hero's stat array with the item's
		// point already added.
		if (bg.getChecked() != null) {
			final Goods goods = ((GoodsBox) bg.getChecked()).getGoods();
			final String property = addProperty(goods.getType());
			final JSONObject object = new JSONObject();
			try {
				object.put("equip_id", goods.getId());
				object.put("equip_type", goods.getType());
				object.put("equip_code", goods.getGoods_code());
				object.put("equip_count", goods.getCount());
				object.put("hero_id", heroDatas.get(index).getId());
				object.put("property", property);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			Director.getIntance().post("useit", object,new NetDataCallbackAdapter<Boolean>() {
						@Override
						public void callbackSuccess(Boolean data) {
							// On success the hero takes the new stats and one item is taken off
							// the stack; the goods map entry goes only when the count sent was 1.
							if (data!=null && data) {
								heroDatas.get(index).setProperty(property);
								heroDatas.get(index).setProperty();
								Goods equip = ((GoodsBox) bg.getChecked()).getGoods();
								takedownData(1, equip, 0);
								
								shwoOtherGoods();
								heroDatas.get(index).setZhanli();
								zhanli.setText("战斗力:" + heroDatas.get(index).getZhanli());
								Director.getIntance().showToast("基础属性提升了");

								try {
									if (object.getInt("equip_count") == 1){
										Singleton.getIntance().getUserData().getGoodsMap().remove(Integer.valueOf(object.getInt("equip_id")));
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
								
							}
						}
					});
		}
	}

	/**
	 * 装备
	 */
	public void takeIt() {
		if (bg.getChecked() != null) {
			Goods getEquip = ((GoodsBox) bg.getChecked()).getGoods();
			// Only goods not worn by any hero and with a type of 6 or less can be put on. A filled
			// medicine slot refuses another medicine.
			if (getEquip.getHero_id() == 0  && getEquip.getType() <= 6) {
				if ((getEquip.getType() == 5 || getEquip.getType() == 6)
						&& equipTable[getEquip.getType()].getGoods() != null)// 判断血瓶和蓝瓶不能叠加
					return;
				if (heroDatas.get(index).getLev() < getEquip.getDresslev()) {
					Director.getIntance().showToast("人物等级太低,无法装备");
					return;
				}
				// The profession check runs only for hero 0 with a weapon; profession 0 needs role
				// 1.
				if(getEquip.getType() ==1 && index==0){							//武器和职业不符
					if(heroDatas.get(index).getRole() !=((Equip)getEquip).getProfession()+1){
						Director.getIntance().showToast("职业不符，不能装备");
						return;
					}
				}
				Goods temp = null;

				final JSONObject object = new JSONObject();
				try {
					object.put("equip_id", getEquip.getId());
					object.put("equip_type", getEquip.getType());
					object.put("equip_count", getEquip.getCount());
					object.put("equip_code", getEquip.getGoods_code());
					object.put("hero_id", heroDatas.get(index).getId());
					// Any goods already in the target slot is sent as oldequip_id and returned to
					// the bag after success.
					if (equipTable[getEquip.getType()].getGoods() != null) {
						temp = equipTable[getEquip.getType()].getGoods();
						object.put("oldequip_id", temp.getId());
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				final Goods oldEquip = temp;

				Director.getIntance().post("takeit", object,
						new NetDataCallbackAdapter<JSONObject>() {
							@Override
							public void callbackSuccess(JSONObject data) {
								if (data!=null) {
									try {
										// Code 0 means success. An "id" in the reply is the id of
										// the single item split off a stack; without it, 0 is
										// passed on.
										if (data.getInt("code") == 0) {
											Goods getEquip = ((GoodsBox) bg.getChecked()).getGoods();
											int id = 0;
											if(data.has("id")){
												id = data.getInt("id");
											}
											takedownData(1, (Equip)getEquip, id);
											if (oldEquip != null) {
												takedownData(0, (Equip)oldEquip);
											}
											shwoOtherGoods();
											heroDatas.get(index).setZhanli();
											zhanli.setText("战斗力:" + heroDatas.get(index).getZhanli());
											//修改缓存
											if( object.getInt("equip_count") ==1){
												Singleton.getIntance().getUserData().getGoodsMap().remove(Integer.valueOf(object.getInt("equip_id")));//移除缓存数据
											}
											//穿装备引导
											if (yingdao) {
												PxsjTools.wanchengMission(false, null);
												jiantou.clearActions();
												jiantou.setOrigin(jiantou.getWidth() / 2,jiantou.getHeight() / 2);
												jiantou.setScaleX(-1);
												jiantou.setPosition(uiLayer.getClose().getX() - 80,
														(uiLayer.getClose().getHeight() - jiantou.getHeight()) / 2 + uiLayer.getClose().getY());
												jiantou.addAction(Actions.forever(Actions.sequence(Actions.moveTo(jiantou.getX() + 10,jiantou.getY(), 0.4f),
																Actions.moveTo(jiantou.getX(),jiantou.getY(), 0.4f))));
												yingdao = false;
											}
										} else 
											Director.getIntance().showToast("装备失败");
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
							}
						});
			}
		}
	}

	/**
	 * 卸下装备
	 */
	public void takeDown() {
		if (bg.getChecked() != null) {
			final Goods equip = ((GoodsBox) bg.getChecked()).getGoods();
			// Only goods with a nonzero hero id get the confirmation dialog; the left button posts
			// the goods info plus the current hero id.
			if (equip.getHero_id() != 0) {
				final WarningDialog warningDialog = new WarningDialog("是否卸下这个装备?",
						"确定", "取消");
				warningDialog.show();
				warningDialog
						.setLeftClickListener(new SingleClickListener() {

							@Override
							public void onClick(InputEvent event, float x, float y) {
								final JSONObject equipObject = equip.getInfo();
								try {
									equipObject.put("hero_id", heroDatas.get(index).getId());
								} catch (JSONException e1) {
									e1.printStackTrace();
								}
								Director.getIntance().post("takedown",equipObject,new NetDataCallbackAdapter<JSONObject>() {
									@Override
									public void callbackSuccess(JSONObject data) {
										try {
											if (data!=null) {
												// On code 0 the checked goods goes back to the bag.
												if (data.getInt("code") == 0) {
													Goods equip = ((GoodsBox) bg.getChecked()).getGoods();
													takedownData(0, (Equip) equip);
													shwoOtherGoods();
													heroDatas.get(index).setZhanli();
													zhanli.setText("战斗力:" + heroDatas.get(index).getZhanli());
												}
											} else 
												Director.getIntance().showToast("卸下失败");
										} catch (JSONException e) {
											e.printStackTrace();
										}
									}
								});
							}
						});
				warningDialog.setRightClickListener(new SingleClickListener() {

					@Override
					public void onClick(InputEvent event, float x, float y) {
						warningDialog.hide();
					}
				});
			}
		}
	}

	/***
	 * 玩家数据修改装备
	 * 
	 * @param type 0代表脱下，1代表装备
	 */
	public void takedownData(int type, Equip equip) {
		// Same as the three-argument form with id 0, which means no stack split.
		takedownData(type, equip, 0);
	}
	/**
	 * 装备操作修改玩家数据
	 * @param type 0代表脱下，1代表装备
	 * @param equip
	 * @param id 拆分叠加装备时新装备的id，0表示不拆分
	 */
	public void takedownData(int type, Goods equip,int id) {
		if (type == 0) // 0代表脱下，1代表装备
		{
			// Type 0 is take-off. A medicine is merged into the first bag goods of the same type
			// by raising its count by 1, or added as a new bag entry if none exists.
			if (equip.getType() == 5 || equip.getType() == 6) {// 药品单独处理，把药品叠加走
				heroDatas.get(index).removeEquip((Equip)equip);// 删除自己的装备数据
				boolean isadd = true;
				for (Object obj : equipList.toArray()) {// toArray防止报错
					Goods temp = (Goods) obj;
					if (temp.getType() == equip.getType()) {
						temp.setCount(temp.getCount() + 1);
						userData.getGoodsMap().put(temp.getId(), temp);
						isadd = false;
						break;
					}
				}
				if (isadd) {// 背包中没有同类药品时直接加入
					userData.getGoodsMap().put(equip.getId(), equip);
					equipList.add(equip);
				}
				return;
			}
			// Other equipment goes back into the goods map and the bag list, and leaves the hero's
			// equip map.
			userData.getGoodsMap().put(equip.getId(), equip);// 用户数据加上此装备数据
			heroDatas.get(index).removeEquip((Equip)equip);// 删除自己的装备数据
			equipList.add(equip);// 加到背包（集合）中并展示
		} else {
			// Type 1 is put-on or use. A count of 1 moves the whole goods to the hero and slot (if
			// it is an Equip) and removes it from the bag.
			if(equip.getCount() ==1){
				if(equip instanceof Equip){
					heroDatas.get(index).setEquipMap((Equip)equip);
					equipTable[equip.getType()].setGoods(equip);
				}
				equipList.remove(equip);// 移除
			}else{
				// For a stack with a server id, a copy with count 1 and that id fills the slot; a
				// stack of 3 with id 57 leaves a slot item 57 and a bag stack of 2. With id 0, as
				// from useIt, only the count drops.
				if(id!=0){
					Equip newEquip = Equip.cloneEquip((Equip)equip); 
					newEquip.setCount(1);
					newEquip.setId(id);
					try {
						newEquip.getInfo().put("id", id);
					} catch (JSONException e) {}
					heroDatas.get(index).setEquipMap(newEquip);
					equipTable[equip.getType()].setGoods(newEquip); 		//加上修改后的新装备，把原来的覆盖掉
				}
				equip.setCount(equip.getCount() - 1);//该装备数量减1
			}						
		}
	}

	/**
	 * 装备或卸下后显示剩余的其他装备
	 */
	public void shwoOtherGoods() {
		((GoodsBox) bg.getChecked()).setGoods(null);
		// After the used box is emptied, the first group box still holding goods is checked, or
		// all are unchecked; selectIndex then rebuilds the page from equipList, and the stats
		// refresh now and again 0.1 s later.
		boolean isOk = false;
		for (Button b : bg.getButtons()) { // 选中第一件还有物品的格子
			if (((GoodsBox) b).getGoods() != null) {
				b.setChecked(true);
				isOk = true;
				break;
			}
		} 
		if(!isOk)
			bg.uncheckAll();
		selectIndex(index2);
		getHeroData(heroDatas.get(index));
		addAction(Actions.sequence(Actions.delay(0.1f), Actions.run(new Runnable() {

			@Override
			public void run() {
				getHeroData(heroDatas.get(index));
			}
		})));
	}

	
	@Override
	public void click(int i) {
		// Called by the list on selection: type 7 or more relabels the first button to use, lower
		// types to equip.
		GoodsBox box = adapter.getItem(i);
		if (box.getGoods().getType() >= 7)
			buttons[0].getLabel().setText("使用");
		else
			buttons[0].getLabel().setText("装备");
	}
	
	/**
	 * 使用药品加属性打印出字符串
	 * 
	 * @param type
	 * @return
	 */
	public String addProperty(int type) {
		// Types 7 to 13 each add one point to a stat. The pro order is HeroData's: 0 life, 1
		// attack, 2 defense, 3 hit, 4 crit, 5 mana, 6 agility. Other types change nothing.
		int[] pro = heroDatas.get(index).getPro();
		switch (type) {
		case 7:
			pro[0]++;// 生命
			break;
		case 8:
			pro[4]++;// 暴击
			break;
		case 9:
			pro[5]++;// 法力
			break;
		case 10:
			pro[1]++;// 攻击
			break;
		case 11:
			pro[6]++;// 敏捷
			break;
		case 12:
			pro[3]++;// 命中
			break;
		case 13:
			pro[2]++;// 防御
			break;
		default:
		}
		// Joins the seven values with commas and no trailing comma, so {5,3,2,1,0,4,6} gives
		// "5,3,2,1,0,4,6".
		String property = "";
		for (int i = 0; i < 7; i++) {
			if (i == 6)
				property += pro[i];
			else
				property += pro[i] + ",";
		}
		return property;
	}






}
