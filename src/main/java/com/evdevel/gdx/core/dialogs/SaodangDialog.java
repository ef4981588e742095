/*
 * Lets the player repeat a cleared fight automatically for a chosen number of rounds, each costing
 * 5 power. The +/- controls change count, checked against current power. saodang() shows per-round
 * rewards from the rewards object and posts the totals to "fightOver". When that call succeeds, it
 * applies experience, coins, the power cost and bag items to the local user data. The one click
 * listener routes every control by its actor name.
 */
package com.evdevel.gdx.core.dialogs;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.evdevel.gdx.core.Director;
import com.evdevel.gdx.core.adapters.NetDataCallbackAdapter;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.enums.TransitionType;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.layout.Table;
import com.evdevel.gdx.core.ui.Adapter;
import com.evdevel.gdx.core.ui.Dialog;
import com.evdevel.gdx.core.ui.ListView;
import com.evdevel.gdx.core.utils.Datas;
import com.evdevel.gdx.core.utils.Singleton;
import com.evdevel.gdx.core.utils.Tools;

import java.util.Random;

public class SaodangDialog extends Dialog {

	/**
	 * Number of rounds; it never drops below 1, and the power cost everywhere is count * 5.
	 */
	int count = 1;
	/**
	 * Reward values for one round, read on every sweep: win_mcoin, win_exp, mofashuijing,
	 * yinkemoshi, and an optional heisejingti chance.
	 */
	JSONObject object;
	Label countLabel,tiliLabel;
	ListView listView;
	
	SingleClickListener listener = new SingleClickListener(true){
		@Override
		public void onClick(InputEvent event, float x, float y) {
			// Every control's name is a number: 1 sweep, 2 close, 3 one round fewer, 4 one round
			// more; a name that is not numeric makes the parse throw.
			int i = Integer.valueOf(event.getListenerActor().getName());
			switch (i) {
			case 1:
				saodang();
				break;
			case 2:
				hide();
				break;
			case 3:
				// Stops at 1, and both labels are refreshed so the shown cost stays count * 5.
				if(count > 1){
					count--;
					countLabel.setText(count + "");
					tiliLabel.setText("消耗体力" + count * 5 + "点");
				}
				break;
			case 4:
				// Refuses the increase when the next round's cost would exceed power; e.g. with
				// power 12 and count 2, 3 * 5 = 15 > 12 shows the toast and count stays at 2.
				if((count + 1) * 5 > Singleton.getIntance().getUserData().getPower()){
					Director.getIntance().showToast("您的体力不足");
					break;
				}
				count++;
				countLabel.setText(count + "");
				tiliLabel.setText("消耗体力" + count * 5 + "点");
				break;
			}
			
		}
	};

	public SaodangDialog(JSONObject rewards) {
		super("", ResFactory.getRes().getSkin(), TransitionType.SLIDEINT);
		this.object = rewards;
		
		Table layout = new Table(530, 380);
		this.add(layout);
		
		Table uilayer = new Table(ResFactory.getRes().getDrawable("s25"));
		uilayer.setSize(layout.getWidth(), layout.getHeight());
		layout.add(uilayer);
		
		Table uptable = new Table(500,50);
		uilayer.add(uptable).row();
		
		Label saodangLabel = new Label("扫荡     ", ResFactory.getRes().getSkin());
		Image jia = new Image(ResFactory.getRes().getDrawable("h-"));
		// The "h-" image carries name 3 and so lowers count, and the "h+" image carries name 4 and
		// raises it.
		jia.setName(3 + "");
		jia.addListener(listener);
		Table countTable = new Table(ResFactory.getRes().getDrawable("s27"));
		countTable.setSize(80, 30);
		countLabel = new Label( count + "", ResFactory.getRes().getSkin());
		countTable.add(countLabel);
		Image jian = new Image(ResFactory.getRes().getDrawable("h+"));
		jian.setName(4 + "");
		jian.addListener(listener);
		Label lunLabel = new Label("   轮", ResFactory.getRes().getSkin());
		tiliLabel = new Label("消耗体力" + count * 5 + "点", ResFactory.getRes().getSkin());
		
		uptable.add(saodangLabel);
		uptable.add(jia).padRight(15);
		uptable.add(countTable);
		uptable.add(jian).padLeft(15);
		uptable.add(lunLabel);
		uptable.add(tiliLabel).padLeft(10);
		
		Table middleTable = new Table(ResFactory.getRes().getDrawable("s29"));
		middleTable.setSize(500, 200);
		uilayer.add(middleTable).row();
		
		listView = new ListView(490,190);
		listView.setMargin(0, 10);
		listView.setPosition(5, 5);
		middleTable.addActor(listView);
		
		Table buttonTable = new Table(500,60);
		uilayer.add(buttonTable);
		
		TextButton saodang = Tools.createTextButton("扫荡", ResFactory.getRes().getSkin(), "morenlan");
		saodang.setName(1 + "");
		saodang.addListener(listener);
		TextButton fanhui = Tools.createTextButton("返回", ResFactory.getRes().getSkin(), "morenlan");
		fanhui.setName(2+"");
		fanhui.addListener(listener);
		buttonTable.add(saodang).expand();
		buttonTable.add(fanhui).expand();
	}
	public void saodang(){
		try {
			// Power is checked again here because it may have changed since count was last raised.
			if(Singleton.getIntance().getUserData().getPower() < count * 5){
				Director.getIntance().showToast("您的体力不足,无法扫荡");
				return;
			}
			// Clears earlier results so a second sweep replaces the rows instead of adding to
			// them.
			if(listView.getGridLayout() != null){
				listView.getGridLayout().clear();
			}
			
			Adapter<JSONObject> adapter = setAdapter();
			int mcoin = 0 ,exp = 0,mofashuijing = 0,yinkemoshi = 0,heisejingti = 0;
			// Every round gets the same fixed rewards, and the totals add up across rounds; e.g.
			// win_mcoin 100 over 3 rounds sends mcoin 300.
			for(int i=0;i<count;i++){
				JSONObject obj = new JSONObject();
				obj.put("mcoin", object.getInt("win_mcoin"));
				obj.put("exp",object.getInt("win_exp"));
				obj.put("mofashuijing", object.getInt("mofashuijing"));
				obj.put("yinkemoshi",object.getInt("yinkemoshi"));
				obj.put("heisejingti", 0);
				// heisejingti is an optional per-round chance: when the key is present and not an
				// empty string, its double value is the probability. A Random draw in [0,1) at or
				// below it gives that round one crystal, so 0.25 yields about one round in four.
				if(object.has("heisejingti")){
					if(!object.getString("heisejingti").equals("")){
						double jilv = object.getDouble("heisejingti");
						if(new Random().nextDouble() <= jilv){
							obj.put("heisejingti", 1);
						}
					}
				}
				
				adapter.addItem(obj);
				mcoin += obj.getInt("mcoin");
				exp +=obj.getInt("exp");
				mofashuijing += obj.getInt("mofashuijing");
				yinkemoshi += obj.getInt("yinkemoshi");
				heisejingti += obj.getInt("heisejingti");
			}
			// The rows are shown before the post, so they appear whether or not the server call
			// succeeds.
			listView.setAdapter(adapter);
			final JSONObject sendObject = new JSONObject();
			sendObject.put("mcoin", mcoin);
			sendObject.put("exp", exp);
			sendObject.put("mofashuijing", mofashuijing);
			// The e-prefixed extras are always 0 here, but the callback still adds them, so a
			// non-zero value would be counted in.
			sendObject.put("emofashuijing", 0);
			sendObject.put("yinkemoshi", yinkemoshi);
			sendObject.put("eyinkemoshi", 0);
			sendObject.put("heisejingti", heisejingti);
			sendObject.put("type", 0);
			sendObject.put("isSuccess", true);
			sendObject.put("saodang", count*5);//添加扫荡消耗体力值
			sendObject.put("emcoin", 0);
			
			Director.getIntance().post("fightOver",sendObject, new NetDataCallbackAdapter<JSONObject>() {
				@Override
				public void callbackSuccess(JSONObject data) {
					try {
						// Local state changes only after success: experience goes to Datas.upLev,
						// coins are added, and power drops by count * 5 using count as it stands
						// when the response arrives.
						Datas.upLev(true, sendObject.getInt("exp"));
						Singleton.getIntance().getUserData().update("mcoin", Singleton.getIntance().getUserData().getMcoin()
								+ sendObject.getInt("mcoin") + sendObject.getInt("emcoin"));
						Singleton.getIntance().getUserData().update("power", Singleton.getIntance().getUserData().getPower() - count * 5);
						// Each item type is added to the bag only when the response returns an id
						// for it, with the summed amount and the drawable key used to show it.
						if(data.has("mofashuijing")){
							int mofashuijing_id = data.getInt("mofashuijing");
							Datas.setBag(mofashuijing_id, sendObject.getInt("mofashuijing") + sendObject.getInt("emofashuijing"),"cl01");
						}
						if(data.has("yinkemoshi")){
							int yinkemoshi_id = data.getInt("yinkemoshi");
							Datas.setBag(yinkemoshi_id, sendObject.getInt("yinkemoshi")+ sendObject.getInt("eyinkemoshi"),"cl02");
						}
						if(data.has("heisejingti")){
							int heisejingti_id = data.getInt("heisejingti");
							Datas.setBag(heisejingti_id, sendObject.getInt("heisejingti"),"cl03");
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
	
	/**
	 * Makes a fresh adapter for each sweep. Row n shows "第n+1轮" with coins and experience on top
	 * and the three item icons with their "*" counts below. It reads fields that saodang() always
	 * puts in each round object.
	 */
	public Adapter<JSONObject> setAdapter(){
		Adapter<JSONObject> adapter = new Adapter<JSONObject>() {

			@Override
			public Actor getView(int position) {
				Table table = null;
				JSONObject object = getItem(position);
				
				try {
					table = new Table(490,180);
					
					Table table2 = new Table(490,80);
					Table table3 = new Table(490,100);
					table.add(table2).row();
					table.add(table3);
					
					Label titileLabel = new Label("     " + "第" + (position + 1) + "轮" , ResFactory.getRes().getSkin());
					Label mcoin = new Label("金币:  ",ResFactory.getRes().getSkin());
					Image mcoinImage = new Image(ResFactory.getRes().getDrawable("p3"));
					Label mcoinLabel = new Label(object.getString("mcoin"),ResFactory.getRes().getSkin());
					
					Label exp = new Label("   经验:  ",ResFactory.getRes().getSkin());
					Image expImage = new Image(ResFactory.getRes().getDrawable("exp"));
					Label expLabel = new Label(object.getString("exp"),ResFactory.getRes().getSkin());
					
					Table mofaTable = new Table(120,100);
					Image mofaImage = new Image(ResFactory.getRes().getDrawable("cl01"));
					// Setting the origin to the centre before scaling to 0.8 shrinks each icon
					// about its middle, while its backing s5 table keeps the full unscaled size.
					mofaImage.setOrigin(mofaImage.getWidth()/2, mofaImage.getHeight()/2);
					mofaImage.setScale(0.8f);
					Table mofablack = new Table(ResFactory.getRes().getDrawable("s5"));
					mofablack.setSize(mofaImage.getWidth(), mofaImage.getHeight());
					mofablack.add(mofaImage);
					mofaTable.add(mofablack).row();
					Label mofaName = new Label("魔法水晶",ResFactory.getRes().getSkin());
					mofaTable.add(mofaName);
					Label mofaLabel = new Label("*" + object.getString("mofashuijing"),ResFactory.getRes().getSkin());
					
					Table yinkeTable = new Table(120,100);
					Image yinkemoshi = new Image(ResFactory.getRes().getDrawable("cl02"));
					yinkemoshi.setOrigin(yinkemoshi.getWidth()/2, yinkemoshi.getHeight()/2);
					yinkemoshi.setScale(0.8f);
					Table yinkeblack = new Table(ResFactory.getRes().getDrawable("s5"));
					yinkeblack.setSize(yinkemoshi.getWidth(), yinkemoshi.getHeight());
					yinkeblack.add(yinkemoshi);
					yinkeTable.add(yinkeblack).row();
					Label yinkeName = new Label("印刻魔石",ResFactory.getRes().getSkin());
					yinkeTable.add(yinkeName);
					Label yinkeLabel = new Label("*" + object.getString("yinkemoshi"),ResFactory.getRes().getSkin());
					
					Table heiseTable = new Table(120,100);
					Image heiseImage = new Image(ResFactory.getRes().getDrawable("cl03"));
					Table heiseblack = new Table(ResFactory.getRes().getDrawable("s5"));
					heiseblack.setSize(heiseImage.getWidth(), heiseImage.getHeight());
					heiseblack.add(heiseImage);
					heiseTable.add(heiseblack).row();
					Label heiseName = new Label("红色晶体",ResFactory.getRes().getSkin());
					heiseTable.add(heiseName);
					heiseImage.setOrigin(heiseImage.getWidth()/2, heiseImage.getHeight()/2);
					heiseImage.setScale(0.8f);
					Label heiseLabel = new Label("*" + object.getString("heisejingti"),ResFactory.getRes().getSkin());
					
					table2.add(titileLabel).padBottom(10).colspan(5).row();
					table2.add(mcoin).padLeft(40);
					table2.add(mcoinImage);
					table2.add(mcoinLabel).padRight(120);
					table2.add(exp);
					table2.add(expImage);
					table2.add(expLabel).padRight(50);
					
					table3.add(mofaTable);
					table3.add(mofaLabel);
					table3.add(yinkeTable);
					table3.add(yinkeLabel);
					table3.add(heiseTable);
					table3.add(heiseLabel);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				// table is created at the start of the try, so a JSONException on a later field
				// returns it partly filled; null is returned only if that first construction
				// fails.
				return table;
			}
		};
		return adapter;
	}

}
