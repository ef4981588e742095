/*
 * Builds a two-tab mission screen with a list of missions on the left and a detail panel on the
 * right. The panel shows the title with a status suffix, the story text, the completion condition,
 * and the coin and experience rewards. create lays out both panes and fills the list with main
 * missions. changeTitleBarItem stores the tab index, and setDate refills the adapter for that tab
 * and shows its first row through setData, or blanks the panel through clearData when the tab has
 * no rows. The shared action button either pops the scene (main tab) or posts a reward claim that
 * updates the lingqu flags (daily tab).
 */
package org.evdevel.scenes;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.evdevel.gdx.core.Director;
import com.evdevel.gdx.core.adapters.NetDataCallbackAdapter;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.layout.Table;
import com.evdevel.gdx.core.ui.Adapter;
import com.evdevel.gdx.core.ui.CheckedPane;
import com.evdevel.gdx.core.ui.ListView;
import com.evdevel.gdx.core.ui.TitleBar;
import com.evdevel.gdx.core.ui.TitleBarItem;
import com.evdevel.gdx.core.utils.Datas;
import com.evdevel.gdx.core.utils.Singleton;
import com.evdevel.gdx.core.utils.Tools;

public class TestScene extends UIScence implements TitleBar.TitleBarListener {
	int[] counts = new int[]{
			20,20,20,20,20,
			20,
			1,1,1,
			5,10,
			5,10
	};
	/**
	 * Only slots 0 to 4 are filled, holding the title, story, condition, coin and exp labels that
	 * setData writes; clearData skips the null slots.
	 */
	Label[] labels;
	/**
	 * The single action button, shared by both tabs; setData changes its text, visibility and
	 * touchability for each mission.
	 */
	TextButton qianwang;
	ListView listView;
	Adapter<JSONObject> adapter;
	/**
	 * Rows from the local tab_dayMission query, assigned only in loadData's callback; setDate and
	 * the claim listener read it, the listener by mission id minus one.
	 */
	JSONArray dayMission;
	/**
	 * Current tab, where 0 is the main tab and any other value is the daily tab; getView, the row
	 * click handler and the claim listener all branch on it.
	 */
	int index;
	/**
	 * Claimed flags for daily missions, where entry i belongs to id i+1 and 1 means claimed;
	 * parsed from is_lingqu and joined back into a string when posting a claim.
	 */
	int[] lingqu;
	Table itemTable;
	/**
	 * Max check count 1 keeps a single list row checked; the claim listener reads that row's name
	 * as the mission id.
	 */
	ButtonGroup bg;
	/**
	 * Id of the main-tab row that getView checks as the unfinished mission; create shows
	 * Datas.mission at nowid-1 first.
	 */
	int nowid = 0;
	
	public TestScene() {
		super(1);
	}
	@Override
	public void create() {
		super.create();
		
		
		
		labels = new Label[9];
		bg=new ButtonGroup();
		bg.setMaxCheckCount(1);
		// Each row is a checkable pane named by the item's id and joined to bg. On the main tab,
		// ids below the user's mission_id get the h16 finished mark, and any other row is checked
		// and recorded in nowid. On the daily tab, the mark appears when chufa is at most the
		// counter stored under the item's code in Datas.dayMisiionObj. For example, chufa 5 with a
		// counter of 7 is marked, and with a counter of 3 it is not.
		adapter = new Adapter<JSONObject>() {
			@Override
			public Actor getView(final int position) {
				final JSONObject object = getItem(position);
				final CheckedPane checkedPane =new CheckedPane(ResFactory.getRes().getSkin(), "s20");
				try {
					checkedPane.setName(object.getString("id"));
					bg.add(checkedPane);
					Label titleLabel = new Label(object.getString("name"),ResFactory.getRes().getSkin());
					titleLabel.setFontScale(1.4f);
					titleLabel.setWidth(100);
					titleLabel.setAlignment(Align.center);
					titleLabel.setColor(Color.valueOf(Datas.lan));
					checkedPane.add(titleLabel);
					// The click reads TestScene.this.index when the click happens, not when the
					// row was built.
					checkedPane.addListener(new SingleClickListener() {
						@Override
						public void onClick(InputEvent event, float x, float y) {
							TestScene.this.setData(object, TestScene.this.index);
						}
					});
					
					if(position==0)
						checkedPane.setChecked(true);
					if(TestScene.this.index == 0){
						if(object.getInt("id") < Singleton.getIntance().getUserData().getMission_id()){
							Image wanchengImage = new Image(ResFactory.getRes().getDrawable("h16"));
							wanchengImage.setPosition(50, 3);
							checkedPane.addActor(wanchengImage);
						}else{
							checkedPane.setChecked(true);
							nowid = object.getInt("id");
						}
						
					}else{
						if(object.getInt("chufa") <= Datas.dayMisiionObj.getInt(object.getString("code"))){
							Image wanchengImage = new Image(ResFactory.getRes().getDrawable("h16"));
							wanchengImage.setPosition(50, 3);
							checkedPane.addActor(wanchengImage);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return checkedPane;
			}
		};
		
		// Expects is_lingqu to hold at least 13 comma-separated integers; entry i becomes the
		// claimed flag for daily mission id i+1.
		lingqu = new int[13];
		try {
			
			String[] lingqus = Datas.dayMisiionObj.getString("is_lingqu").split(",");
			for (int i = 0; i < lingqu.length; i++) {
				lingqu[i] = Integer.valueOf(lingqus[i]);
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		Table layout = new Table(920,460);
		// Centres the 920-wide layout horizontally inside uiLayer, 5 units above its bottom edge.
		layout.setPosition((uiLayer.getWidth() - layout.getWidth()) / 2, 5);
		uiLayer.addActor(layout);
		
		TitleBar bar = new TitleBar();
		TitleBarItem item1 = new TitleBarItem(new Label("主线任务", ResFactory.getRes().getSkin(), "blue-font"), ResFactory.getRes().getSkin());
		TitleBarItem item2 = new TitleBarItem(new Label("每日任务", ResFactory.getRes().getSkin(), "blue-font"), ResFactory.getRes().getSkin());
		bar.addTitleBarItem(item1);
		bar.addTitleBarItem(item2);
		
		bar.setPosition(80, layout.getHeight() - bar.getHeight());
		bar.setTitleBarListener(this);
		layout.addActor(bar);
		
		// While mission 3 is in progress (status 1), the daily tab is made untouchable, which
		// matches the guide arrow added at the end of create.
		if(Singleton.getIntance().getUserData().getMission_id() == 3 && Singleton.getIntance().getUserData().getMission_status() == 1)
			item2.setTouchable(Touchable.disabled);
		
		listView = new ListView(190,390);
		listView.setMargin(5,25);
		

		// The main tab lists Datas.mission entries 0 through mission_id-1; for example, a
		// mission_id of 4 lists four missions.
		for (int i = 0; i < Singleton.getIntance().getUserData().getMission_id(); i++) {
			adapter.addItem(Datas.mission.get(i));
		}
		listView.setAdapter(adapter);
		
		layout.add(listView).padLeft(10).padTop(50);
		

		// The right panel stacks four bands: the title, the story, the condition with the action
		// button, and the rewards with itemTable below them.
		Table rightTable = new Table(ResFactory.getRes().getDrawable("s24"));
		rightTable.setSize(560,390);
		
		layout.add(rightTable).padTop(50);
		
		Table table1 = new Table(ResFactory.getRes().getDrawable("s2"));
		table1.setSize(rightTable.getWidth()-10, 60);
		rightTable.add(table1).expand().row();
		
		Label titleLabel = new Label("",ResFactory.getRes().getSkin());
		titleLabel.setWidth(200);
		titleLabel.setAlignment(Align.center);
		table1.add(titleLabel);
		labels[0] = titleLabel;
		

		Table table2 = new Table(ResFactory.getRes().getDrawable("s2"));
		table2.setSize(rightTable.getWidth()-10, 80);
		rightTable.add(table2).expand().row();
		
		Label label2 = new Label("任务剧情:",ResFactory.getRes().getSkin());
		Label juqing = new Label("",ResFactory.getRes().getSkin());
		juqing.setWidth(rightTable.getWidth()-100);
		juqing.setWrap(true);
		juqing.setAlignment(Align.left);
		labels[1] = juqing;
		table2.add(label2);
		table2.add(juqing);
		

		Table table3 = new Table(ResFactory.getRes().getDrawable("s2"));
		table3.setSize(rightTable.getWidth()-10, 70);
		rightTable.add(table3).expand().row();
		
		Label label3 = new Label("完成条件:",ResFactory.getRes().getSkin());
		Label tiaojian = new Label("",ResFactory.getRes().getSkin());
		tiaojian.setWidth(rightTable.getWidth()-230);
		tiaojian.setAlignment(Align.left);
		labels[2] = tiaojian;
		
		qianwang = Tools.createTextButton("前往", ResFactory.getRes().getSkin(), "morenlan");
		qianwang.addListener(listener);
		
		
		table3.add(label3);
		table3.add(tiaojian);
		table3.add(qianwang);
		

		Table table4 = new Table(ResFactory.getRes().getDrawable("s2"));
		table4.setSize(rightTable.getWidth()-10, 130);
		rightTable.add(table4).expand();
		
		Label label4 = new Label("任务奖励:",ResFactory.getRes().getSkin());
		Label mcoinLabel = new Label("金钱",ResFactory.getRes().getSkin());
		Image mcoinImage = new Image(ResFactory.getRes().getDrawable("p3"));
		Label mcoin = new Label("",ResFactory.getRes().getSkin());
		mcoin.setWidth(150);
		mcoin.setAlignment(Align.left);
		labels[3] = mcoin;
		Label expLabel = new Label("经验奖励:",ResFactory.getRes().getSkin());
		Label exp = new Label("",ResFactory.getRes().getSkin());
		exp.setWidth(150);
		exp.setAlignment(Align.left);
		labels[4] = exp;
		
		// Placed under the reward row and spanning its six cells; nothing in this class adds
		// actors to it.
		itemTable = new Table(rightTable.getWidth()-80,50);
		
		table4.add(label4);
		table4.add(mcoinLabel);
		table4.add(mcoinImage);
		table4.add(mcoin);
		table4.add(expLabel);
		table4.add(exp).row();
		table4.add(itemTable).colspan(6);
		
		// The initial detail view is the main-tab mission that getView recorded in nowid, read
		// from the 0-based list at nowid-1.
		setData(Datas.mission.get(nowid-1),0);
		// The guide overlay (arrow image plus the table from Tools.setYindaoTable) is shown only
		// in the same mission-3 state that locks the daily tab, and it sets yingdao.
		if(Singleton.getIntance().getUserData().getMission_id() == 3 && Singleton.getIntance().getUserData().getMission_status() == 1){
			yingdao = true;
			Image jiantou = new Image(ResFactory.getRes().getDrawable("h93"));
			jiantou.setPosition(340, 150);
			addActor(jiantou);
			
			Table yingdaoTable = Tools.setYindaoTable(jiantou,this);
			yingdaoTable.setPosition(400, 100);
			addActor(yingdaoTable);
		}
	}
	
	
	boolean yingdao = false;
	/**
	 * On the main tab the button just pops the scene. On the daily tab it builds a request from
	 * the checked mission's mcoin and exp plus all 13 claim flags, and posts it as "lingqu".
	 */
	SingleClickListener listener = new SingleClickListener() {
		@Override
		public void onClick(InputEvent event, float x, float y) {
			try {
				final TextButton button = (TextButton) event.getListenerActor();
				final int name = Integer.valueOf(bg.getChecked().getName());
				if(index != 0){
					// mission ids are 1-based
					JSONObject missionObj = dayMission.getJSONObject(name - 1);
					final JSONObject object = new JSONObject();
					object.put("mcoin", missionObj.getInt("mcoin"));
					object.put("exp", missionObj.getInt("exp"));
					
					// The flag is set before posting so that the joined string includes this
					// claim; it is reset to 0 when the response is null or has a nonzero code.
					lingqu[name - 1] = 1;

					String lingqus = "";
					// Joins the flags without a trailing comma; for example, with only id 2
					// claimed the result is "0,1,0,0,0,0,0,0,0,0,0,0,0".
					for (int i = 0; i < 13; i++) {
						if(i==12 ){
							lingqus += lingqu[i];
						}else{
							lingqus += lingqu[i] + ","; 
						}
					}
					object.put("lingqu", lingqus);
					Director.getIntance().post("lingqu", object, new NetDataCallbackAdapter<JSONObject>() {
						@Override
						public void callbackSuccess(JSONObject data) {
							try {
								if (data != null) {
									// On code 0, the new flag string is written back into
									// Datas.dayMisiionObj so a later parse of is_lingqu sees the
									// claim. Coins are then added, experience goes through
									// Datas.upLev, and the button is disabled.
									if(data.getInt("code") == 0){
										Datas.dayMisiionObj.put("is_lingqu", object.getString("lingqu"));
										Singleton.getIntance().getUserData().update("mcoin", Singleton.getIntance().getUserData().getMcoin() + object.getInt("mcoin"));
										Datas.upLev(true, object.getInt("exp"));
										Director.getIntance().showToast("领取成功");
										button.setTouchable(Touchable.disabled);
									}else{
										lingqu[name - 1] = 0;
										Director.getIntance().showToast("领取失败");
									}
									
								}else {
									lingqu[name - 1] = 0;
									Director.getIntance().showToast("领取失败");
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
					
				}else{
					Director.getIntance().popScene();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};
	
	@Override
	public Drawable setTitle() {
		return ResFactory.getRes().getDrawable("h40");
	}

	@Override
	public void loadData() {
		// dayMission stays unset until this callback runs, and setDate's daily branch calls size()
		// on it.
		Director.getIntance().local("select * from tab_dayMission", new NetDataCallbackAdapter<JSONArray>() {
			@Override
			public void callbackSuccess(JSONArray data) {
				dayMission = data;
			}
		});
	}

	@Override
	public void changeTitleBarItem(Actor actor) {
		int index = Integer.valueOf(actor.getName());
		this.index = index;
		setDate(index);
	}

	
	/**
	 * Clears the list and adapter, then refills them. The main tab uses the same range as create.
	 * The daily tab keeps rows whose rec_lev is at most the user level; for example, level 10
	 * keeps rec_lev 10 but drops 11. Afterwards it shows the first row, or clears the panel when
	 * the tab has none.
	 */
	public void setDate(int index){
		listView.clear();
		adapter.clear();
		if(index == 0){
			for (int i = 0; i < Singleton.getIntance().getUserData().getMission_id(); i++) {
				adapter.addItem(Datas.mission.get(i));
			}
		}else{
			int size = dayMission.size();
			for (int i = 0; i < size; i++) {
				try {
					if(dayMission.getJSONObject(i).getInt("rec_lev") <= Singleton.getIntance().getUserData().getUser_lev()){
						adapter.addItem(dayMission.getJSONObject(i));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		listView.setAdapter(adapter);
		if(adapter.getItems().size() <= 0){
			clearData();
		}else{
			setData(adapter.getItem(0),index);
		}
	}
	
	/**
	 * Main tab: the current mission reads unfinished if its status is 1, otherwise not accepted
	 * with the button disabled, and earlier missions read finished with the button disabled. Daily
	 * tab: the button is disabled when the counter is below chufa or the id's claimed flag is 1.
	 */
	public void setData(JSONObject object,int index){
		try {
			// Undoes the hiding done by clearData when the previous tab was empty.
			qianwang.setVisible(true);
			if(index == 0){//主线
				qianwang.setText("前往");
				qianwang.setTouchable(Touchable.enabled);
				String wancheng;
				if(object.getInt("id") == Singleton.getIntance().getUserData().getMission_id() ){
					if(Singleton.getIntance().getUserData().getMission_status()== 1){
						wancheng = "(未完成)";
					}else{
						wancheng = "(未接受)";
						qianwang.setTouchable(Touchable.disabled);
					}
				}else{
					wancheng = "(已完成)";
					qianwang.setTouchable(Touchable.disabled);
				}
				labels[0].setText(object.getString("name") + wancheng);
				labels[1].setText(object.getString("juqing"));
				labels[2].setText(object.getString("wancheng"));
				labels[3].setText(object.getString("mcoin"));
				labels[4].setText(object.getString("exp"));
				
			}else{	//每日
				qianwang.setText("领取");
				qianwang.setTouchable(Touchable.enabled);
				if(object.getInt("chufa") > Datas.dayMisiionObj.getInt(object.getString("code"))||lingqu[object.getInt("id")-1]==1){
					qianwang.setTouchable(Touchable.disabled);
				}
				
				String wancheng;
				if(object.getInt("chufa") <= Datas.dayMisiionObj.getInt(object.getString("code"))){
					wancheng = "(已完成)";
				}else{
					wancheng = "(未完成)";
				}
				labels[0].setText(object.getString("name") + wancheng);
				labels[1].setText(object.getString("desc"));
				// Every "x" in the condition template is replaced by the current counter text; for
				// example, a counter of 3 puts "3" wherever x appeared.
				String desc = object.getString("wancheng").replace("x", Datas.dayMisiionObj.getString(object.getString("code")));
				labels[2].setText(desc);
				labels[3].setText(object.getString("mcoin"));
				labels[4].setText(object.getString("exp"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Used when the selected tab has no rows: blanks every filled label and hides the action
	 * button.
	 */
	public void clearData(){
		for (int i = 0; i < labels.length; i++) {
			if(labels[i]!=null)
				labels[i].setText("");
		}
		qianwang.setVisible(false);
	}
	
}
