/*
 * A stage-selection screen for one chapter (guanka) of the user's current city. The three
 * title-bar tabs each pick an area, and addGuan rebuilds the list of stage panes for that area,
 * locking any stage whose number is above the city's highest open stage. Picking a pane in click
 * stores selectGuanName and refreshes the detail panels through showData. The enter button then
 * spends 5 power through a server post and pushes a FightScene, while the sweep button opens a
 * SaodangDialog. When a qualifying mission is active, bobbing arrows from showJianTou and flashing
 * marks point the player to the right tab, stage and button.
 */
package org.evdevel.scenes;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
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
import com.evdevel.gdx.core.datas.MissionData;
import com.evdevel.gdx.core.dialogs.SaodangDialog;
import com.evdevel.gdx.core.enums.TransitionType;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.layout.Table;
import com.evdevel.gdx.core.ui.Adapter;
import com.evdevel.gdx.core.ui.CheckedPane;
import com.evdevel.gdx.core.ui.ListView;
import com.evdevel.gdx.core.ui.TitleBar;
import com.evdevel.gdx.core.ui.TitleBarItem;
import com.evdevel.gdx.core.utils.Datas;
import com.evdevel.gdx.core.utils.PxsjTools;
import com.evdevel.gdx.core.utils.Singleton;
import com.evdevel.gdx.core.utils.Tools;

public class XuanGuan  extends UIScence2 implements TitleBar.TitleBarListener,ListView.ListViewSelectedIndex {
	/**
	 * Title drawables, with rows indexed by city and columns by chapter. With only two rows and
	 * four columns, setTitle indexes in range only for city 0 or 1 and chapter 0 to 3.
	 */
	String[][] guankaStrs = new String[][]{
			{"h108", "h109","yewaijiaoqu", "h110"},
			{"h104", "h105", "h106", "h107"}
	};
	/**
	 * Three slots, filled by showData from the stage keys guaiwu1 to guaiwu3.
	 */
	Label monster[];

	Label exp;
	Table item;
	Label mcoin;
	Label juqing;
	Table selectTable;
	TextButton jinru;
	/**
	 * Key into Datas.guanka for the current stage. addGuan sets it to the area's first stage and
	 * click sets it to the picked stage; jinru and shaodang read it.
	 */
	String selectGuanName;
	/**
	 * 0 = 第一个区域
	 */
	int quyu = 0;

	/**
	 * Chapter index from the constructor, used to index Datas.guankaName, Datas.guanqiashu and
	 * guankaStrs.
	 */
	int guanka;

	Adapter<Actor> aAdapter;
	ListView listView;
	ButtonGroup bg;


	public XuanGuan(int guanka){
		this.guanka = guanka;
	}
	@Override
	public void create() {
		super.create();

		bg = new ButtonGroup();
		// Only one stage pane can be checked at a time. addGuan empties the group's button list
		// before refilling it.
		bg.setMaxCheckCount(1);

		monster = new Label[3];
		juqing = new Label("",ResFactory.getRes().getSkin());
		juqing.setSize(140, 180);
		juqing.setX(10f);
		juqing.setWrap(true);
		juqing.setAlignment(Align.top, Align.left);


		for(int i=0;i<3;i++){
			monster[i] = new Label("",ResFactory.getRes().getSkin());
			monster[i].setAlignment(Align.left);
			monster[i].setSize(300, 30);
		}
		exp = new Label("",ResFactory.getRes().getSkin());
		exp.setAlignment(Align.left);
		exp.setWidth(100);
		item =new Table(300, 28);
		mcoin = new Label("",ResFactory.getRes().getSkin());
		mcoin.setAlignment(Align.left);
		mcoin.setWidth(100);

		Table layout =new Table(ResFactory.getRes().getDrawable("s25"));
		// The panel spans the UI layer with a 5 px margin on each side.
		layout.setSize(uiLayer.getWidth() -10, 390);
		layout.setPosition(5, 5);
		uiLayer.addActor(layout);

		TitleBar bar = new TitleBar();
		for (int i = 0; i < 3; i++) {
			// Tab labels come from Datas.guankaName by city, chapter and area, so the three tabs
			// map to areas 0, 1 and 2 in changeTitleBarItem.
			String name =Datas.guankaName[Singleton.getIntance().getUserData().getCity()][guanka][i];
			TitleBarItem item = new TitleBarItem(new Label(name, ResFactory
					.getRes().getSkin(),"blue-font"), ResFactory.getRes()
					.getSkin());
			bar.addTitleBarItem(item);
		}
		bar.setPosition(5, layout.getHeight());
		bar.setTitleBarListener(this);
		layout.addActor(bar);

		selectTable = new Table();
		selectTable.setSize(700, 250);
		listView = new ListView(700, 250);
		listView.setListViewSelectedIndex(this);
		listView.setMargin(5, 5);
		// Returns the pane that addGuan stored at that position; the adapter makes no views of its
		// own.
		aAdapter = new Adapter<Actor>() {
			@Override
			public Actor getView(int position) {
				return items.get(position);
			}
		};
		listView.setAdapter(aAdapter, 4);
		selectTable.add(listView);
		// Fills area 0 at creation; showOver refills it with the last chosen tab.
		addGuan(0);
		layout.add(selectTable).expandX();

		Table rightTable = new Table(ResFactory.getRes().getDrawable("s24"));
		rightTable.setSize(160, 230);
		layout.add(rightTable).expandX().row();
		Label jieshaoLabel = new Label("剧情介绍",ResFactory.getRes().getSkin());
		jieshaoLabel.setColor(Color.valueOf(Datas.lan));
		jieshaoLabel.setPosition((rightTable.getWidth() - jieshaoLabel.getWidth())/2, rightTable.getHeight() - 35);

		rightTable.addActor(jieshaoLabel);
		rightTable.addActor(juqing);

		Table downTable = new Table(ResFactory.getRes().getDrawable("s24"));
		downTable.setSize(900, 130);
		layout.add(downTable).colspan(4);

		Table downlefTable = new Table(600, 100);
		downTable.add(downlefTable).padLeft(-100);



		Label monsterLabel  = new Label("怪物信息:",ResFactory.getRes().getSkin());
		Label expLabel  = new Label("经验:  ",ResFactory.getRes().getSkin());
		Label itemLabel  = new Label("道具奖励:",ResFactory.getRes().getSkin());
		Label mcoinLabel  = new Label("金币:  ",ResFactory.getRes().getSkin());
		Table monsterTable = new Table(100, 90);
		monsterTable.add(monster[0]).row();
		monsterTable.add(monster[1]).row();
		monsterTable.add(monster[2]).row();

		Table jiangliTable = new Table(100, 90);
		jiangliTable.add(expLabel).padTop(-15);
		jiangliTable.add(new Image(ResFactory.getRes().getDrawable("exp"))).padRight(10).padTop(-15);
		jiangliTable.add(exp).padTop(-15);;
		jiangliTable.row();
		jiangliTable.add(mcoinLabel).padTop(10);
		jiangliTable.add(new Image(ResFactory.getRes().getDrawable("p3"))).padRight(10).padTop(10);
		jiangliTable.add(mcoin).padTop(10);

		downlefTable.add(monsterLabel);
		downlefTable.add(itemLabel).padLeft(-350).row();
		downlefTable.add(monsterTable).padLeft(215);
		downlefTable.add(item);
		downlefTable.add(jiangliTable).padLeft(-60);


		Table downrightTable = new Table(300, 100);
		downTable.add(downrightTable).padLeft(50);
		jinru = Tools.createTextButton("进入",ResFactory.getRes().getSkin(), "morenlan");
		TextButton saodang = Tools.createTextButton("扫荡",ResFactory.getRes().getSkin(), "morenlan");
		jinru.addListener(listener);
		saodang.addListener(listener);

		downrightTable.add(jinru).expand();
		downrightTable.add(saodang).expand();
		Label xiaohaoLabel = new Label("消耗体力:5", ResFactory.getRes().getSkin());
		xiaohaoLabel.setPosition(190, -10);
		downrightTable.addActor(xiaohaoLabel);

		// By Java precedence this reads (zhuxian OR (canzhan AND more than one hero)) AND mission
		// status 1; the same test appears in addGuan and click.
		if ((MissionData.getIntance().getType().equals("zhuxian")||
				MissionData.getIntance().getType().equals("canzhan")&&Singleton.getIntance().getHeros().size()>1)
				&&Singleton.getIntance().getUserData().getMission_status() ==1) {
			// Progress is used 1-based here. The arrow is placed only when the returned city and
			// chapter match this screen and the area is not 0, since tab 0 needs no pointer.
			int[] info = Datas.getGuanqian(Datas.guanName[Singleton.getIntance().getUserData().getProgress()-1]);
			if(info[0] ==Singleton.getIntance().getUserData().getCity() &&info[1]==guanka&&info[2]!=0){
				// Title bar items are named by their area index, the same names changeTitleBarItem
				// parses as integers; showJianTou steps from tab 0 to the area's tab.
				showJianTou(findActor("0"),info[2]);
			}
		}
	}

	/**
	 * At most one arrow exists, because any actor named "jiantou" is removed first. The new arrow
	 * is placed relative to the given actor and bobs 10 px up and back every 0.6 s.
	 */
	public void showJianTou(Actor actor,int index){
		Actor actorjiantou =	findActor("jiantou");
		if(actorjiantou!=null){
			this.removeActor(actorjiantou);
		}
		Image jiantou = new Image(ResFactory.getRes().getDrawable("h93"));
		jiantou.setName("jiantou");
		jiantou.setOrigin(jiantou.getWidth()/2, jiantou.getHeight()/2);
		jiantou.setRotation(90);
		Vector2 vector2 = new Vector2();
		// Converts the actor's local origin into stage coordinates, so the arrow can be added to
		// the scene rather than to the actor's parent.
		vector2 = actor.localToStageCoordinates(vector2);
		// The index steps across tabs one actor-width at a time. For a 100 px wide actor, a 40 px
		// tall arrow and index 2, x = stage x + 30 + 20 + 200 + 5 = stage x + 255.
		jiantou.setPosition(vector2.x +(actor.getWidth()-jiantou.getHeight())/2 + 20+ actor.getWidth()*index + 5,vector2.y+actor.getHeight() - 10);
		jiantou.addAction(Actions.forever(Actions.sequence(
				Actions.moveTo(jiantou.getX(), jiantou.getY() + 10, 0.3f),
				Actions.moveTo(jiantou.getX(), jiantou.getY(), 0.3f))));
		this.addActor(jiantou);

	}

	/**
	 * Clears the list, adapter and button group, then builds one CheckedPane per stage of the
	 * area. Datas.guanqiashu holds three counts per chapter, so chapter 1, area 2 reads entry 5.
	 */
	public void addGuan(int index){
		this.quyu = index;
		bg.getButtons().clear();
		listView.clear();
		aAdapter.clear();
		int count = Datas.guanqiashu[guanka*3+index];
		String maxguan  = Datas.getMaxGuan()[Singleton.getIntance().getUserData().getCity()];
		for(int i=0;i<count;i++){
			CheckedPane button = new CheckedPane(ResFactory.getRes().getSkin(), "s34");
			button.setSize(170, 120);
			String guankaname1 = Datas.getguankaNameByint(Singleton.getIntance().getUserData().getCity(), guanka, quyu, i);
			// The first stage becomes the default selection, so enter and sweep have a target
			// right after a tab switch.
			if(i==0){
				selectGuanName = guankaname1;
			}
			// The background drawable is the 4-character name prefix plus chapter+1 and area+1.
			// For example, "xsgk05" in chapter 0, area 1 uses "xsgk12".
			String guankaname = guankaname1.substring(0, 4);
			Image beijing = new Image(ResFactory.getRes().getDrawable(guankaname+(guanka+1)+(index+1)));
			beijing.setPosition((button.getWidth() - beijing.getWidth())/2, (button.getHeight() - beijing.getHeight())/2);
			button.addActor(beijing);

			// Number overlay named by the 1-based position in the list.
			Image beijingse = new Image(ResFactory.getRes().getDrawable(""+(i+1)));
			beijingse.setPosition((button.getWidth() - beijingse.getWidth())/2, (button.getHeight() - beijingse.getHeight())/2);
			button.addActor(beijingse);

			boolean locked = true;
			// Stage numbers come from stripping the xsgk or mfgk prefix, so "xsgk05" gives 5. A
			// stage is locked when its number exceeds that of the city's max stage.
			int current = Integer.valueOf(guankaname1.replace("xsgk", "").replace("mfgk", ""));
			int maxGuan = Integer.valueOf(maxguan.replace("xsgk", "").replace("mfgk", ""));
			if(current<=maxGuan){
				locked = false;
			}
			if(locked){
				Image image = new Image(ResFactory.getRes().getDrawable("h46"));
				button.add(image);
				// A locked first stage still fills the detail panels, so they are never left
				// showing the previous area.
				if(i==0){
					showData(Datas.guanka.get(guankaname1));
				}
			}else{
				Table table  = new Table(ResFactory.getRes().getDrawable("s1"));
				table.setSize(button.getWidth() - 4, table.getHeight());
				table.setPosition(2,2);
				button.addActor(table);
				try {
					if(i==0){
						showData(Datas.guanka.get(guankaname1));
					}
					Label label = new Label(Datas.guanka.get(guankaname1).getString("name"), ResFactory.getRes().getSkin());
					table.add(label);


					if((MissionData.getIntance().getType().equals("zhuxian")||
							MissionData.getIntance().getType().equals("canzhan")&&Singleton.getIntance().getHeros().size()>1)
							&&Singleton.getIntance().getUserData().getMission_status() == 1){


						// The flashing mark goes on the last stage whose mission_code matches the
						// current mission, which is where the next stage's code differs. The next
						// name is padded to two digits: "xsgk09" becomes "xsgk10" and "xsgk03"
						// becomes "xsgk04".
						if(Datas.guanka.get(guankaname1).getString("mission_code").equals(MissionData.getIntance().getCode())){
							int guan = Integer.valueOf(guankaname1.replace("xsgk", "").replace("mfgk", ""))+1;
							String str = "";
							if(guan<10){
								str = "0"+guan;
							}else{
								str = guan+"";
							}

							String nextGuanka = guankaname1.substring(0, 4)+str;
							if(!Datas.guanka.get(nextGuanka).getString("mission_code").equals(MissionData.getIntance().getCode())){
								Image tanhao = new Image(ResFactory.getRes().getDrawable("273"));
								tanhao.setOrigin(tanhao.getWidth()/2, tanhao.getHeight()/2);
								tanhao.setScale(1.4f);
								tanhao.addAction(Actions.forever(Actions.sequence(Actions.fadeOut(0.7f),Actions.fadeIn(0.7f))));
								tanhao.setPosition((button.getWidth()-tanhao.getWidth())/2, (button.getHeight() - tanhao.getHeight())/2);
								button.addActor(tanhao);
							}
						}
					}
				} catch (JSONException e) {
					// A JSON error is only logged; the pane is still added to the group and the
					// adapter below.
					e.printStackTrace();
				}
			}
			bg.add(button);
			aAdapter.addItem(button);
		}
		// Set again after refilling so the list picks up the new items.
		listView.setAdapter(aAdapter, 4);
	}

	@Override
	public void showOver() {
		// Rebuilds the list for the last tab picked, which is tracked by index rather than quyu.
		super.showOver();
		addGuan(index);
	}
	@Override
	public Drawable setTitle() {
		return ResFactory.getRes().getDrawable(guankaStrs[Singleton.getIntance().getUserData().getCity()][guanka]);
	}
	/**
	 * Last tab chosen by the player. Only changeTitleBarItem writes it, while addGuan writes quyu.
	 */
	int index = 0;
	@Override
	public void changeTitleBarItem(Actor item) {
		Actor actorjiantou =	findActor("jiantou");
		if(actorjiantou!=null){
			this.removeActor(actorjiantou);
		}
		// Tab actors are named "0" to "2". Another numeric name changes nothing, and a non-numeric
		// name makes Integer.valueOf throw.
		switch (Integer.valueOf(item.getName())) {
		case 0:
			index = 0;
			addGuan(0);
			break;
		case 1:
			index = 1;
			addGuan(1);
			break;
		case 2:
			index = 2;
			addGuan(2);
			break;
		}
	}

	public JSONObject getGuanka(String str){
		return null;
	}


	/**
	 * SelectedIndex   提供
	 */
	@Override
	public void click(int pos) {
		String guankaname =  Datas.getguankaNameByint(Singleton.getIntance().getUserData().getCity(), guanka, quyu, pos);
		selectGuanName = guankaname;
		showData(Datas.guanka.get(guankaname));
		Actor  actorjiantou = findActor("jiantou");
		if(actorjiantou!=null){
			this.removeActor(actorjiantou);
		}

		try {
			if((MissionData.getIntance().getType().equals("zhuxian")||
					MissionData.getIntance().getType().equals("canzhan")&&Singleton.getIntance().getHeros().size()>1)
					&&Singleton.getIntance().getUserData().getMission_status() == 1){


				if(Datas.guanka.get(guankaname).getString("mission_code").equals(MissionData.getIntance().getCode())){
					int guan = Integer.valueOf(guankaname.replace("xsgk", "").replace("mfgk", ""))+1;
					String str = "";
					if(guan<10){
						str = "0"+guan;
					}else{
						str = guan+"";
					}
					String nextGuanka = guankaname.substring(0, 4)+str;
					if(!Datas.guanka.get(nextGuanka).getString("mission_code").equals(MissionData.getIntance().getCode())){
						// Index 0 keeps the arrow over the button itself rather than stepping
						// sideways.
						showJianTou(jinru, 0);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Dispatches on the button's text, so the labels "进入" and "扫荡" set in create must match these
	 * strings.
	 */
	SingleClickListener listener = new SingleClickListener() {

		@Override
		public void onClick(InputEvent event, float x, float y) {
			TextButton textButton = (TextButton) event.getListenerActor();
			if(textButton.getText().toString().equals("进入")){
				jinru();
			}else if(textButton.getText().toString().equals("扫荡")){
				shaodang();
			}
		}
	};

	/**
	 * Fills the story, monster, experience, item and coin panels from a stage's JSON. A monster's
	 * count is the number of comma-separated entries in its weizhi value, so "1,3,5" shows 3. An
	 * empty monster name leaves its slot blank, and the item table is cleared and rebuilt on each
	 * call.
	 */
	public void showData(JSONObject object){
		try {
			juqing.setText(PxsjTools.zhuanzhi(object.getString("jianjie")));
			for(int i=0;i<3;i++){
				monster[i].setText("");
				if(!object.getString("guaiwu"+(i+1)+"_name").equals("")){

					monster[i].setText(showNanme(object.getString("guaiwu"+(i+1)+"_name"))+"   *   "+object.getString("guaiwu"+(i+1)+"_weizhi").split(",").length+" ");
				}
			}
			exp.setText(object.getString("win_exp"));
			item.clear();

			// Each reward icon is drawn at 70% scale, and its backing table is sized to 70% of the
			// icon so the frame matches.
			Image $m = new Image(ResFactory.getRes().getDrawable("cl01"));
			$m.setOrigin($m.getWidth()/2, $m.getHeight()/2);
			$m.setScale(0.7f);
			Table $mTable = new Table(80, 80);
			Table $mb= new Table(ResFactory.getRes().getDrawable("s5"));
			$mb.setSize($m.getWidth()*0.7f,$m.getHeight()*0.7f);
			$mb.add($m);
			Label $mLab = new Label("魔法水晶",ResFactory.getRes().getSkin());
			$mTable.add($mb).row();$mTable.add($mLab);
			Label $mLabel = new Label("*"+object.getString("mofashuijing"),ResFactory.getRes().getSkin());
			$mLabel.setFontScale(1.2f);


			Table $yTable = new Table(80, 80);
			Image $y = new Image(ResFactory.getRes().getDrawable("cl02"));
			$y.setOrigin($y.getWidth()/2, $y.getHeight()/2);
			$y.setScale(0.7f);
			Table $yb= new Table(ResFactory.getRes().getDrawable("s5"));
			$yb.setSize($y.getWidth()*0.7f,$y.getHeight()*0.7f);
			$yb.add($y);
			Label $yLab = new Label("刻印魔石",ResFactory.getRes().getSkin());
			$yTable.add($yb).row();$yTable.add($yLab);
			Label $yLabel = new Label("*"+object.getString("yinkemoshi"),ResFactory.getRes().getSkin());
			$yLabel.setFontScale(1.2f);

			// The negative pads pull the cells left inside the fixed 300 px item table.
			item.add($mTable).padLeft(-240);
			item.add($mLabel).padLeft(-140);
			item.add($yTable).padLeft(-40);
			item.add($yLabel).padRight(50);
			mcoin.setText(object.getString("win_mcoin"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps monster keys from the stage data to display names; any unlisted key yields an empty
	 * string.
	 */
	public String showNanme(String str){
		String nameStr = "";
		if(str.equals("dijing")){
			nameStr = "地精";
		}else if(str.equals("qiequmoren")){
			nameStr = "窃取魔人";
		}else if(str.equals("yongbing")){
			nameStr = "佣兵";
		}else if(str.equals("shouwei")){
			nameStr = "守卫";
		}else if(str.equals("jiaozhong")){
			nameStr = "教众";
		}else if(str.equals("kuangzhanshi")){
			nameStr = "狂战士";
		}else if(str.equals("anheijiaozhu")){
			nameStr = "暗黑教主";
		}else if(str.equals("xuesejingling")){
			nameStr = "血色精灵";
		}else if(str.equals("kuangmohuwei")){
			nameStr = "狂魔护卫";
		}else if(str.equals("zongjiaolingxiu")){
			nameStr = "宗教领袖";
		}else if(str.equals("tiexueyongshi")){
			nameStr = "铁血勇士";
		}else if (str.equals("jingshenboshi")) {
			nameStr = "精神博士";
		}
		return nameStr;
	}

	/**
	 * Checks the lock again against selectGuanName, then requires at least 5 power, the cost shown
	 * by the label in create. It posts jianTiLi and, only on a response of 0, applies the
	 * deduction and starts the fight; any other response does nothing.
	 */
	public void jinru(){
		Actor actorjiantou =	findActor("jiantou");
		if(actorjiantou!=null){
			this.removeActor(actorjiantou);
		}
		String maxguan  = Datas.getMaxGuan()[Singleton.getIntance().getUserData().getCity()];
		int current = Integer.valueOf(selectGuanName.replace("xsgk", "").replace("mfgk", ""));
		int maxGuan = Integer.valueOf(maxguan.replace("xsgk", "").replace("mfgk", ""));
		if(current<=maxGuan){
			if(Singleton.getIntance().getUserData().getPower()>=5){
				
				try {
					// Declared final so the callback can read isJianTiLi from the same object that
					// was sent.
					final JSONObject sendObj = new JSONObject();
					sendObj.put("isJianTiLi", true);
					Director.getIntance().post("jianTiLi", sendObj,new NetDataCallbackAdapter<Integer>() {
						@Override
						public void callbackSuccess(Integer data) {
							if(data==0){
								try {
									if(sendObj.getBoolean("isJianTiLi")){
										// Local power is reduced only after the server confirms,
										// so a failed post leaves it unchanged.
										Singleton.getIntance().getUserData().update("power", Singleton.getIntance().getUserData().getPower() - 5);
									}
								} catch (JSONException e2) {
									e2.printStackTrace();
								}
								int size = Singleton.getIntance().getHeros().size();
								for(int i=0;i<size;i++){
									HeroData heroData = Singleton.getIntance().getHeros().get(i);
									// A hero counts as taking part if it is the leader or has a
									// nonzero pos, and each such hero's appearance count goes up
									// by one.
									if(heroData.getIsleader()==1||heroData.getPos()!=0)
										heroData.setShangchang(heroData.getShangchang()+1);
								}
								// The stage JSON is left in Datas.fightObject as well as passed to
								// FightScene.
								Datas.fightObject = Datas.guanka.get(selectGuanName);
								Director.getIntance().pushScene(TransitionType.SLIDEINR, new FightScene(Datas.fightObject ,0), 2, Director.LoadType.NOUNLOAD_LOAD);

						}
					}
				});
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				

			}else{
				Director.getIntance().showToast("体力不足!");
			}
		}else{
			Director.getIntance().showToast("该关卡暂未开放!");
		}
	}

	/**
	 * Uses the same lock test as jinru, but a locked stage gets no toast here and no power is
	 * checked before the dialog opens.
	 */
	public void shaodang(){
		String maxguan  = Datas.getMaxGuan()[Singleton.getIntance().getUserData().getCity()];
		int current = Integer.valueOf(selectGuanName.replace("xsgk", "").replace("mfgk", ""));
		int maxGuan = Integer.valueOf(maxguan.replace("xsgk", "").replace("mfgk", ""));
		if(current<=maxGuan){
			Datas.fightObject = Datas.guanka.get(selectGuanName);
			SaodangDialog saodangDialog = new SaodangDialog(Datas.fightObject);
			saodangDialog.show();
		}
	}
}
