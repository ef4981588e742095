/*
 * Arena ranking screen. create builds the panel: a label for remaining challenges, an "增加" button
 * whose TiaozhanDialog reports bought challenges through Iupdate, a seven-column header and an
 * empty playerTable. loadData posts "rank", stores the player's rank and count, and fills
 * playerTable with rows from setPlayerTable. Each row's button calls tiaozhan, which checks count,
 * asks for confirmation, stores the ids and ranks in Tools' static fields and posts "getHeroById".
 * From the reply it rebuilds the opponent's heroes with their equipment and pushes a PkScene.
 * loadData writes to widgets made in create, so create must run first.
 */
package org.evdevel.scenes;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.evdevel.gdx.core.Director;
import com.evdevel.gdx.core.adapters.NetDataCallbackAdapter;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.datas.HeroData;
import com.evdevel.gdx.core.datas.UserData;
import com.evdevel.gdx.core.dialogs.TiaozhanDialog;
import com.evdevel.gdx.core.dialogs.WarningDialog;
import com.evdevel.gdx.core.enums.TransitionType;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.layout.LinearGroup;
import com.evdevel.gdx.core.layout.Table;
import com.evdevel.gdx.core.utils.Equip;
import com.evdevel.gdx.core.utils.Goods;
import com.evdevel.gdx.core.utils.Singleton;
import com.evdevel.gdx.core.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankScene extends UIScence {
	Table playerTable;
	Label countLabel;
	/**
	 * Seven header labels; the last is blank, to leave a column over the challenge buttons.
	 */
	String[] titleString = {"竞技排名","名称","等级","职业","战斗力","竞技胜率","                  "};
	
	/**
	 * The player's own rank from the "rank" reply; copied to Tools.user_rank when a challenge
	 * starts.
	 */
	int rank = 0;
	
	UserData userData = Singleton.getIntance().getUserData();
	/**
	 * Remaining challenges: set by loadData, raised by Iupdate and checked by tiaozhan before a
	 * challenge.
	 */
	int count = 0;
	boolean yingdao = false;
	
	public RankScene() {
		super(2);
	}
	
	@Override
	public void create() {
		super.create();
		
		

		
		Table layout = new Table(ResFactory.getRes().getDrawable("s25"));
		layout.setSize(uiLayer.getWidth()-20, uiLayer.getHeight()-80);
		layout.setPosition(10, 10);
		uiLayer.addActor(layout);
		

		Table center = new Table(ResFactory.getRes().getDrawable("s31"));
		center.setSize(layout.getWidth()-20, layout.getHeight()-80);

		layout.add(center).padBottom(10).colspan(2).row();
		
		

		// The initial "10" is shown only until loadData replaces it with the server count.
		countLabel = new Label("您今天还可以挑战10次", ResFactory.getRes().getSkin());
		TextButton button = Tools.createTextButton("增加", ResFactory.getRes().getSkin(), "morenlan");

		layout.add(countLabel).padLeft(300);
		layout.add(button);
		
		// Adds the bought challenges and takes the same number of hcoin, e.g. buying 2 with 50
		// hcoin gives count + 2 and 48 hcoin.
		final Iupdate iupdate = new Iupdate() {
			@Override
			public void update(int count) {
				RankScene.this.count += count;
				countLabel.setText("您今天还可以挑战"+RankScene.this.count+"次");
				userData.update("hcoin", userData.getHcoin()-count);
			}
		};
		button.addListener(new SingleClickListener() {
			@Override
			public void onClick(InputEvent event, float x, float y) {

				TiaozhanDialog tiaozhanDialog = new TiaozhanDialog(iupdate);
				tiaozhanDialog.show();


			}
		});
		
		
		LinearGroup titleGroup = new LinearGroup(0);
		titleGroup.setMargin(50);
		// The bound 7 matches the length of titleString.
		for(int i=0;i<7;i++){
			Label label = new Label(titleString[i],ResFactory.getRes().getSkin(),"yellow");
			// The origin is centered, so the 1.3 scale grows each label around its middle;
			// setFontScale enlarges the glyphs as well.
			label.setOrigin(label.getWidth()/2, label.getHeight()/2);
			label.setScale(1.3f);
			label.setFontScale(1.3f);
			titleGroup.addActor(label);
		}

		center.add(titleGroup).row().padBottom(-30);

		// The row area fills the inner frame minus the header's height and 10 pixels.
		playerTable = new Table(center.getWidth()-10,center.getHeight()-titleGroup.getHeight() - 10);
		center.add(playerTable);

		// When the user's mission id and status equal these values, a mirrored arrow and a guide
		// table from Tools.setYindaoTable are added on top of the scene, and yingdao is set.
		if(Singleton.getIntance().getUserData().getMission_id() == 26 && Singleton.getIntance().getUserData().getMission_status() == 1){
			yingdao = true;
			Image jiantou = new Image(ResFactory.getRes().getDrawable("h93"));
			jiantou.setPosition(700, 200);
			jiantou.setScaleX(-1);
			addActor(jiantou);
			Table yingdaoTable = Tools.setYindaoTable(jiantou, this);
			yingdaoTable.setPosition(280, 150);
			addActor(yingdaoTable);
		}
	}
	
	
	@Override
	public void dispose() {
		// Resets the shared Tools.step counter when the scene is disposed.
		Tools.step = 0;
	}
	
	@Override
	public void loadData() {
		Director.getIntance().post("rank", 0, new NetDataCallbackAdapter<JSONObject>() {
			@Override
			public void callbackSuccess(JSONObject data) {
				if(data!=null){
					// Clearing first keeps repeated loads from stacking rows.
					playerTable.clear();
					try {
						
						rank = data.getJSONObject("myRank").getInt("rank");
						count = data.getJSONObject("myRank").getInt("count");
						countLabel.setText("您今天还可以挑战"+count+"次");

						JSONArray array = data.getJSONArray("other");
						// The "first" entry gets its own row only when "other" holds 4 or fewer
						// players.
						if(array.length()<=4){
							JSONObject first = data.getJSONObject("first");
							Table firstTable = setPlayerTable(first);
							playerTable.add(firstTable).row().padTop(10);
						}

						// Rows are added from the last array element to the first, so the array's
						// end is shown at the top.
						for(int i=array.length()-1;i>=0;i--){
							Table table = setPlayerTable(array.getJSONObject(i));
							playerTable.add(table).row().padTop(10);
						}
						// pad the list with empty rows
						for(int i=0;i<4-array.length();i++){
							Table table = new Table(playerTable.getWidth()-5,50);
							playerTable.add(table).row().padTop(10);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
		
	}
	
	/**
	 * Builds one 50-high row for a player, or returns null if a field is missing.
	 */
	public Table setPlayerTable(final JSONObject object){
		try {
			String drawString;
			// Rank 1 gets the s37 background; all other ranks get s36.
			if(object.getInt("rank") == 1){
				drawString = "s37";
			}else{
				drawString = "s36";
			}
			final Table table = new Table(ResFactory.getRes().getDrawable(drawString));
			table.setSize(playerTable.getWidth()-5,50);
			// The player's own row is found by nickname, tinted blue, and its challenge button is
			// hidden further down.
			if(object.getString("nickname").equals(userData.getNickname())){
				table.setColor(Color.BLUE);
			}
			
			Label rank = new Label(object.getString("rank"), ResFactory.getRes().getSkin());
			rank.setWidth(60);
			Label name = new Label("   "+object.getString("nickname"), ResFactory.getRes().getSkin());
			name.setWidth(120);
			Label lev = new Label("    Lv."+object.getString("user_lev"), ResFactory.getRes().getSkin());
			lev.setWidth(100);
			
			Label role = new Label("", ResFactory.getRes().getSkin());
			// Strips "headimage" from the value, so "headimage2" gives "2" and 幽灵法师; any value
			// other than 1 to 3 leaves the label empty.
			String roleStr = object.getString("headimage").replace("headimage", "");
			if(roleStr.equals("1")){
				role.setText("圣光剑士");
			}else if(roleStr.equals("2")){
				role.setText("幽灵法师");
			}else if(roleStr.equals("3")){
				role.setText("灵魂射手");
			}
			role.setWidth(100);
			Label zhanli = new Label("   "+object.getInt("zhanli"), ResFactory.getRes().getSkin());
			zhanli.setWidth(150);
			zhanli.setAlignment(Align.left);
			// Win rate is truncated to an integer: 7 wins and 3 losses give 70%; 0 and 0 give NaN,
			// which the int cast turns into 0%.
			Label shenglv = new Label((int)(object.getDouble("victory_count")/(object.getDouble("victory_count")+object.getDouble("fail_count"))*100)+"%", ResFactory.getRes().getSkin());
			shenglv.setWidth(30);
			shenglv.setAlignment(Align.right);
			TextButton button = Tools.createTextButton("挑战", ResFactory.getRes().getSkin(), "morenlan");
			button.addListener(new SingleClickListener() {
				@Override
				public void onClick(InputEvent event, float x, float y) {
					tiaozhan(object);
				}
			});
			
			table.add(rank);
			table.add(name);
			table.add(lev);
			table.add(role);
			table.add(zhanli);
			table.add(shenglv);
			table.add(button).padLeft(20).padRight(-15);
			if(object.getString("nickname").equals(userData.getNickname())){
				button.setVisible(false);
			}
			return table;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public Drawable setTitle() {
		String name = "";
		// City 1 uses title h98; any other city uses h116.
		if(Singleton.getIntance().getUserData().getCity() == 1){
			name = "h98";
		}else{
			name = "h116";
		}
		return ResFactory.getRes().getDrawable(name);
	}

	public void tiaozhan(final JSONObject obj){
		// With no challenges left, only a toast is shown.
		if(count<=0){
			Director.getIntance().showToast("没有挑战次数了!");
		}else{
			try {
				// The self-check compares the user's id with the row's "id"; if the field cannot
				// be read, the error is logged and the dialog still opens.
				if(userData.getId()==obj.getInt("id")){
					Director.getIntance().showToast("不能挑战您自己");
					return;
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			try {
				WarningDialog warningDialog = new WarningDialog("是否挑战玩家"+obj.getString("nickname")+"?", "确定", "取消");
				warningDialog.setLeftClickListener(new SingleClickListener() {

					@Override
					public void onClick(InputEvent event, float x, float y) {
						try {
							JSONObject sendObj = new JSONObject();
							// The request uses the row's "user_id", while the self-check and
							// Tools.enmey_id use "id".
							sendObj.put("id", obj.get("user_id"));
							// These static fields are set before the request is posted, so they
							// already hold the opponent and both ranks when the fight scene opens.
							Tools.enmey_id = obj.getInt("id");
							Tools.enmey_rank = obj.getInt("rank");
							Tools.user_rank = rank;
							Director.getIntance().post("getHeroById", sendObj, new NetDataCallbackAdapter<JSONObject>() {
								@Override
								public void callbackSuccess(JSONObject data) {
									try {
										// Keeps only items with a nonzero hero_id, keyed by item
										// id; the cast assumes Tools.setEquip returns an Equip for
										// these.
										Map<Integer, Equip> equips = new HashMap<Integer, Equip>();
										JSONArray equipArray = data.getJSONArray("equips");
										for (int i = 0; i < equipArray.length(); i++) {
											JSONObject object2 = equipArray.getJSONObject(i);
											Goods goods = Tools.setEquip(object2);
											if(goods.getHero_id()!=0){
												equips.put(goods.getId(), (Equip) goods);
											}
										}
										JSONArray heros = data.getJSONArray("heros");
										List<HeroData> herolist = new ArrayList<HeroData>();
										for (int i = 0; i < heros.length(); i++) {
											JSONObject object2 = heros.getJSONObject(i);
											HeroData heroData = new HeroData(object2);
											heroData.setProperty();
											// Each hero checks every kept item and attaches the
											// ones whose hero_id equals its own id.
											for(int r : equips.keySet()){
												Equip equip = equips.get(r);
												if(heroData.getId()==equip.getHero_id()){
													heroData.setEquipMap(equip);
												}
											}
											herolist.add(heroData);
										}

										// PkScene is pushed with type 1 only when at least one
										// hero came back; otherwise a line is printed to stdout
										// and the scene stays.
										if(herolist.size()!=0){
											Director.getIntance().pushScene(TransitionType.SLIDEINR,new PkScene(herolist,1), 2,Director.LoadType.NOUNLOAD_LOAD);
										}else{
											System.out.println("没有英雄");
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
				warningDialog.show();
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		
		}
	}

	/**
	 * Callback through which TiaozhanDialog reports how many challenges were bought.
	 */
	public interface Iupdate{
		public void update(int count);
	}
}
