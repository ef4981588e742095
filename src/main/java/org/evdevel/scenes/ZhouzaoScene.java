/*
 * Builds an equipment-forging screen with a column of hero buttons, a grid of equipment boxes, a
 * preview of the chosen item's next level with its cost in stones and coins, and a forge button.
 * create() sorts the bag goods, lays everything out, and then calls setEquip(), which fills the
 * grid for the hero at index. Clicking a hero button changes index and refills the grid, and
 * clicking a box previews it through showEquipData. The labels array is shared state:
 * showEquipData writes the cost into slots 3 and 4, slots 5 and 6 hold the owned stones and coins,
 * and the forge handler parses these texts to check and send its request. The scene registers as
 * an InfoListener on the user data so coin changes reach label 6.
 */
package org.evdevel.scenes;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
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
import com.evdevel.gdx.core.Director;
import com.evdevel.gdx.core.adapters.NetDataCallbackAdapter;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.datas.HeroData;
import com.evdevel.gdx.core.datas.UserData;
import com.evdevel.gdx.core.dialogs.MissionDiaLog;
import com.evdevel.gdx.core.drawables.GoodsBox;
import com.evdevel.gdx.core.enums.Info;
import com.evdevel.gdx.core.interfaces.InfoListener;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.layout.Table;
import com.evdevel.gdx.core.ui.Adapter;
import com.evdevel.gdx.core.ui.CheckedPane;
import com.evdevel.gdx.core.ui.ListView;
import com.evdevel.gdx.core.utils.Datas;
import com.evdevel.gdx.core.utils.Equip;
import com.evdevel.gdx.core.utils.Goods;
import com.evdevel.gdx.core.utils.PxsjTools;
import com.evdevel.gdx.core.utils.Singleton;
import com.evdevel.gdx.core.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class ZhouzaoScene extends UIScence implements InfoListener{
	

	/**
	 * Two grids share one panel: slot 0 is filled by setEquip with the hero's worn equipment and
	 * slot 1 by setBag with equipList. Each method makes its own grid visible and hides the other.
	 */
	ListView[] listViews;
	
	/**
	 * Shared by both grids. Each fill clears it and adds one GoodsBox per slot, and getView hands
	 * back the stored box itself.
	 */
	Adapter<GoodsBox> adapter;
	/**
	 * bg holds the six hero buttons and bg2 the equipment boxes of the grid being shown. Both
	 * allow one checked button, so bg2.getChecked() is the item the forge button acts on.
	 */
	ButtonGroup bg,bg2;
	
	/**当前显示*/
	int index2 = 0;

	/**
	 * Read by index: 0 name, 1 level change, 2 description, 3 stone cost with a leading '*', 4
	 * coin cost, 5 stones owned, 6 coins owned.
	 */
	Label[] labels;
	/**
	 * Sum of the counts of all bag goods of type 15, the stones a forge consumes. After each
	 * success it is lowered by the cost read from label 3.
	 */
	int moshicount = 0;
	

	//英雄
	List<HeroData> heroDatas = Singleton.getIntance().getHeros();//所有英雄
	
	UserData userData = Singleton.getIntance().getUserData();//用户数据
	
	/**
	 * Bag goods of type 4 or less, in ascending key order, listed by setBag.
	 */
	List<Goods> equipList;
	/**
	 * Tutorial arrow, created only when mission 8 is at status 1. Once that mission completes, it
	 * is moved to point at the close button.
	 */
	Image jiantou;
	boolean yingdao = false;

	public ZhouzaoScene() {
		super(1);
	}

	@Override
	public void create() {
		super.create();
		bg = new ButtonGroup();bg.setMaxCheckCount(1);
		bg2 = new ButtonGroup();bg2.setMaxCheckCount(1);
		listViews = new ListView[2];
		equipList = new ArrayList<Goods>();
		adapter = new Adapter<GoodsBox>() {

			@Override
			public Actor getView(int position) {
				return items.get(position);
			}
		};
		labels = new Label[7];
		// Registering here lets update() keep label 6 in step with the coin total.
		Singleton.getIntance().getUserData().addInfoListener(this);;
		
		// Sorts the keys ascending by swapping every out-of-order pair. The keys must be Integers
		// or the casts fail. Example: 7,2,5 becomes 2,5,7.
		Object[] key = userData.getGoodsMap().keySet().toArray();
		for(int i = 0;i<key.length;i++){
			
			for(int j = i+1;j<key.length;j++){
				if((Integer)key[i] >(Integer) key[j]){
					Object temp = key[i];
					key[i]=key[j];
					key[j] = temp;
				}
			}
		}
		for(int i = 0;i<key.length;i++){
			//已排序
			if(userData.getGoodsMap().get(key[i]).getType()<=4){
				
				equipList.add(userData.getGoodsMap().get(key[i]));
			}
		}
		
		//界面布局
		Table layout = new Table(uiLayer.getWidth()-10,400);
		layout.setPosition((uiLayer.getWidth()-layout.getWidth())/2, 10);
		uiLayer.addActor(layout);
		
		Label titleLabel = new Label("选择角色:", ResFactory.getRes().getSkin());
		titleLabel.setPosition(10, layout.getHeight()+10);
		layout.addActor(titleLabel);
		
		titleLabel = new Label("选择装备:", ResFactory.getRes().getSkin());
		titleLabel.setPosition(400, layout.getHeight()+10);
		layout.addActor(titleLabel);
		
		Table leftTable = new Table(uiLayer.getWidth()/2-15,380);
		layout.add(leftTable);
		
		CheckedPane headbigTable = new CheckedPane(ResFactory.getRes().getSkin(), "s15");
		// Hero button names are the indexes 0 to 5, which heroListener parses back into an index
		// into heroDatas.
		headbigTable.setName("0");
		TextureRegion temp = new TextureRegion(ResFactory.getRes().getDrawable("r"+heroDatas.get(0).getRole()+userData.getCity(),TextureRegion.class));
		// Crops the first hero's portrait, picked by role and city, to a window centred
		// horizontally and 30 smaller than the pane each way. Example: a 300-wide region in a
		// 200-wide pane starts at x 50 and is 170 wide.
		TextureRegion temp1 = new TextureRegion(temp, (int)(temp.getRegionWidth()-headbigTable.getWidth())/2,0, (int)headbigTable.getWidth()-30,(int) headbigTable.getHeight()-30);
		Image image = new Image(temp1);
		headbigTable.add(image);
		headbigTable.addListener(heroListener);
		bg.add(headbigTable);
		leftTable.add(headbigTable).padRight(5);
		
		Table leftTable2 = new Table();
		for(int i=0;i<2;i++){
			Table table = new Table();
			
			CheckedPane button = new CheckedPane(ResFactory.getRes().getSkin(), "s50");
			button.setName(""+(i+1));
			bg.add(button);
			button.addListener(heroListener);
			table.add(button).row();
			
			Image head = new Image();
			button.add(head);
			Label label = new Label("血色精灵", ResFactory.getRes().getSkin());
			label.setHeight(24);
			label.setFontScale(0.8f);
			label.setAlignment(Align.center);
			table.add(label);
			table.pack();
			
			// Slots with no hero get the placeholder head, an empty name and no touch, so they can
			// never be picked.
			if(heroDatas.size()>i+1){
				head.setDrawable(ResFactory.getRes().getDrawable("head"+heroDatas.get(i+1).getRole()));
				label.setText(heroDatas.get(i+1).getName(true));
			}
			else{
				head.setDrawable(ResFactory.getRes().getDrawable("h46"));
				label.setText("");
				button.setTouchable(Touchable.disabled);
			}
			leftTable2.add(table).row();
		}
		leftTable2.pack();
		leftTable.add(leftTable2).row();
		
		Table downTable2 = new Table();
		for(int i=0;i<3;i++){
			Table table = new Table();
			
			CheckedPane button = new CheckedPane(ResFactory.getRes().getSkin(), "s50");
			button.setName(""+(i+3));
			bg.add(button);
			button.addListener(heroListener);
			table.add(button).row();
			
			Image head = new Image();
			button.add(head);
			Label label = new Label("血色精灵", ResFactory.getRes().getSkin());
			label.setHeight(24);
			label.setFontScale(0.8f);
			label.setAlignment(Align.center);
			table.add(label);
			table.pack();
			if(heroDatas.size()>i+3){
				head.setDrawable(ResFactory.getRes().getDrawable("head"+heroDatas.get(i+3).getRole()));
				label.setText(heroDatas.get(i+3).getName(true));
			}
			else{
				head.setDrawable(ResFactory.getRes().getDrawable("h46"));
				label.setText("");
				button.setTouchable(Touchable.disabled);
			}
			downTable2.add(table).padRight(5);
		}
		downTable2.pack();
		leftTable.add(downTable2).colspan(2).row();
		
		Table rightTable = new Table(uiLayer.getWidth()/2-15,390);
		layout.add(rightTable);
		
		Table rightupTable = new Table(ResFactory.getRes().getDrawable("s24"));
		rightupTable.setSize(rightTable.getWidth(),180);
		rightTable.add(rightupTable).colspan(2).row();
		
		for (int i = 0; i < 2; i++) {
			ListView listView = new ListView(rightTable.getWidth() - 20, 170);
			listView.setMargin(12, 12);
			listView.setPosition(15, 5);
			listView.setVisible(false);
			listViews[i] = listView;
			rightupTable.addActor(listViews[i]);
		}
		
		Table downTable = new Table(ResFactory.getRes().getDrawable("s24"));
		downTable.setSize(rightupTable.getWidth()/2, 220);
		rightTable.add(downTable);
		
		Label yulanlabel = new Label("装备铸造预览:", ResFactory.getRes().getSkin(),"yellow");
		downTable.add(yulanlabel).padTop(-40).padLeft(-10).colspan(2).row();
		Label name = new Label("名称:", ResFactory.getRes().getSkin());
		Label nameLabel = new Label("", ResFactory.getRes().getSkin());
		nameLabel.setWidth(100);
		nameLabel.setAlignment(Align.left);
		labels[0] = nameLabel;
		Label lev = new Label("等级:", ResFactory.getRes().getSkin());
		Label levLabel = new Label("", ResFactory.getRes().getSkin());
		levLabel.setWidth(100);
		levLabel.setAlignment(Align.left);
		labels[1] = levLabel;
		Label desc = new Label("功能:", ResFactory.getRes().getSkin());
		Label descLabel = new Label("", ResFactory.getRes().getSkin());
		descLabel.setSize(100,40);
		descLabel.setAlignment(Align.left, Align.top);
		labels[2] = descLabel;
		downTable.add(name);
		downTable.add(nameLabel).row();
		downTable.add(lev);
		downTable.add(levLabel).row();
		downTable.add(desc).padLeft(-100).colspan(2).row();
		downTable.add(descLabel).padLeft(-70).colspan(2);
		
		Table rightdownTable = new Table(ResFactory.getRes().getDrawable("s24"));
		rightdownTable.setSize(rightTable.getWidth()/2, 220);
		rightTable.add(rightdownTable);
		
		Label xiaohaoLabel = new Label("铸造消耗:", ResFactory.getRes().getSkin(),"yellow");
		rightdownTable.add(xiaohaoLabel).padTop(-130).padLeft(-80).colspan(3).row();
		
		Label stone = new Label("刻印魔石:", ResFactory.getRes().getSkin());
		Table stoneTable = new Table(ResFactory.getRes().getDrawable("s4"));
		
		Image stoneImage = new Image(ResFactory.getRes().getDrawable("cl02"));
		stoneImage.setSize(stoneTable.getWidth(), stoneTable.getHeight());
		stoneTable.add(stoneImage);
		

		Label stonecount= new Label("", ResFactory.getRes().getSkin());
		stonecount.setWidth(1);
		stonecount.setAlignment(Align.left);
		labels[3] = stonecount;
		Label needmoney = new Label("需要金钱:", ResFactory.getRes().getSkin());
		
		Image moneyImage = new Image(ResFactory.getRes().getDrawable("p3"));
		moneyImage.setOrigin(moneyImage.getWidth()/2, moneyImage.getHeight()/2);
		moneyImage.setScale(0.7f);
		
		Label needmoneyLabel = new Label("", ResFactory.getRes().getSkin());
		needmoneyLabel.setWidth(50);
		needmoneyLabel.setAlignment(Align.left);
		labels[4] = needmoneyLabel;
		
		Label countLabel = new Label("0", ResFactory.getRes().getSkin());
		countLabel.setWidth(300);
		countLabel.setAlignment(Align.left);
		for(Goods r:userData.getGoodsMap().values()){
			if(r.getType() ==15){
				moshicount+=r.getCount();
			}
		}
		countLabel.setText(moshicount+"");
		labels[5] = countLabel;
		
		Label mymoneyLabel = new Label(userData.getMcoin()+"", ResFactory.getRes().getSkin());
		mymoneyLabel.setWidth(250);
		mymoneyLabel.setAlignment(Align.left);
		labels[6] = mymoneyLabel;
		
		rightdownTable.add(stone).padTop(-60);
		rightdownTable.add(stoneTable).padTop(-60);
		rightdownTable.add(stonecount).padLeft(-45).padTop(-60).row();
		
		rightdownTable.add(needmoney);
		rightdownTable.add(moneyImage);
		rightdownTable.add(needmoneyLabel).row();
		
		final TextButton zhuzao = Tools.createTextButton("铸造", ResFactory.getRes().getSkin(),"morenlan");
		zhuzao.setPosition((rightdownTable.getWidth()-zhuzao.getWidth())/2, 20);
		rightdownTable.addActor(zhuzao);
		
		//教学
		if(userData.getMission_id()==8&&userData.getMission_status()==1){
			yingdao=true;
			jiantou = new Image(ResFactory.getRes().getDrawable("h93"));
			float x = 850,y = 20;
			jiantou.setPosition(x, y);
			addActor(jiantou);
			jiantou.addAction(Actions.forever(Actions.sequence(Actions.moveTo(x+5, y, 0.4f),Actions.moveTo(x, y, 0.4f))));
		}
		
		zhuzao.addListener(new SingleClickListener() {

			@Override
			public void onClick(InputEvent event, float x, float y) {
				
				// Needs an equipment box to be checked; the checked goods are treated as Equip.
				// A hero or bag without equipment has none, and then there is nothing to forge.
				if(bg2.getChecked()==null)return;
				final Equip equip = (Equip)((GoodsBox)bg2.getChecked()).getGoods();
				
				//判断装备等级是否达到上限
				if(equip.getGoods_lev() >= equip.getUplev() ){
					Director.getIntance().showToast("该装备等级已达到最大，无法继续升级");
					return;
				}
				else if(Integer.valueOf(labels[5].getText().toString())<Integer.valueOf(labels[3].getText().toString().substring(1))){
					Director.getIntance().showToast("您的刻印魔石不足，无法升级");
					return;
				}else if(Integer.valueOf(labels[6].getText().toString())<Integer.valueOf(labels[4].getText().toString())){
					Director.getIntance().showToast("您的金钱不足哦，无法升级");
					return;
				}
				// The request carries the item id and the stone and coin costs read back from
				// labels 3 and 4, as the last showEquipData call wrote them.
				final JSONObject obj = new JSONObject();
				try {
					obj.put("id", equip.getId());
					obj.put("count", Integer.valueOf(labels[3].getText().toString().substring(1)));
					obj.put("money", Integer.valueOf(labels[4].getText().toString()));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Director.getIntance().post("upEquip", obj, new NetDataCallbackAdapter<Boolean>() {

					@Override
					public void callbackSuccess(Boolean data) {
						// Only a non-null true counts as success; null or false shows the failure
						// toast and changes nothing locally.
						if(data!=null){
							if(data){
								//教学
								if(userData.getMission_id()==8&&userData.getMission_status()==1){
									PxsjTools.wanchengMission(false, new MissionDiaLog.MissionInterface() {
										
										@Override
										public void jixuMission() {
										}
										
										@Override
										public void comMission() {
											yingdao=false;
											//引导结束 此处编写事件
											jiantou.setVisible(true);
											jiantou.clearActions();
											jiantou.setOrigin(jiantou.getWidth()/2, jiantou.getHeight()/2);
											jiantou.setScaleX(-1);
											jiantou.setPosition(uiLayer.getClose().getX()-10, (uiLayer.getClose().getHeight()-jiantou.getHeight())/2+uiLayer.getClose().getY());
											jiantou.addAction(Actions.forever(Actions.sequence(Actions.moveTo(jiantou.getX()+10, jiantou.getY(), 0.4f),Actions.moveTo(jiantou.getX(), jiantou.getY(), 0.4f))));
											
										}
										
										@Override
										public void comMission2(int type) {
										}
									});
								}
								
								
								// This local shadows the field: it starts as the stone cost and is
								// used below as the amount still to remove from the bag.
								int moshicount = Integer.valueOf(labels[3].getText().toString().substring(1));
								ZhouzaoScene.this.moshicount-=moshicount;
								labels[5].setText(ZhouzaoScene.this.moshicount+"");
								//将消耗刻印钻石金钱变化
								
								userData.update("mcoin", userData.getMcoin()-Integer.valueOf(labels[4].getText().toString()));
								// For an item worn by a hero (nonzero hero id), that hero drops
								// the item's old bonus before the level rises and gains the new
								// one after, so the bonus is never counted twice. index is the
								// hero whose grid is shown.
								if(equip.getHero_id()!=0){
									heroDatas.get(index).jianshuxing(equip);
									equip.setGoods_lev(equip.getGoods_lev()+1);
									heroDatas.get(index).jiashuxing(equip);
									showEquipData(equip);
								}else{
									// An unworn item has getShuXing called after the level rises,
									// before the preview is redrawn for the new level.
									equip.setGoods_lev(equip.getGoods_lev()+1);
									equip.getShuXing();
									showEquipData(equip);
								}
								
								// Takes the spent stones from type-15 stacks in map order,
								// iterating a copy so entries can be removed from the map.
								// Example: a cost of 5 with stacks of 3 and 4 removes the first
								// stack and leaves 2 in the second.
								for(Goods r:new ArrayList<Goods>(userData.getGoodsMap().values())){
									if(moshicount<=0)break;
									if(r.getType() ==15){
										if(moshicount>=r.getCount()){
											moshicount-=r.getCount();
											userData.getGoodsMap().remove(r.getId());//删除背包里相应的道具
										}else{
											r.setCount(r.getCount()-moshicount);
											moshicount = 0;
										}
									}
								}
								try {
									// Bumps the daily up_equip counter. The success toast shows
									// only if that read and write succeed.
									Datas.dayMisiionObj.put("up_equip", Datas.dayMisiionObj.getInt("up_equip")+1);
									Director.getIntance().showToast("升级成功");
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
							else{
								Director.getIntance().showToast("升级失败");
							}
						}else{
							Director.getIntance().showToast("升级失败");
						}
					}
				});
			}
		});
		
		//循环创建装备列表显示在listview中
		setEquip();
		if(bg2.getChecked()!=null)
			showEquipData((Equip)((GoodsBox)bg2.getChecked()).getGoods());		//默认显示第一个数据
	}
	
	
	
	/**当前英雄*/
	int index=0;
	SingleClickListener heroListener = new SingleClickListener() {
		
		@Override
		public void onClick(InputEvent event, float x, float y) {
			// The button name is the hero index. An index past the hero list, or the one already
			// shown, is ignored; any other refills the grid for that hero.
			int name = Integer.valueOf(event.getListenerActor().getName());
			
			if(name>=heroDatas.size()||name==index)
				return;
			index =name;
			
			setEquip();
		}
	};

	
	
	
	
	
	/**
	 * 点击列表事件
	 */
	SingleClickListener listener = new SingleClickListener() {
		
		@Override
		public void onClick(InputEvent event, float x, float y) {
			// Previews whichever box bg2 has checked, treating its goods as Equip.
			Goods goods = ((GoodsBox)bg2.getChecked()).getGoods();
			showEquipData((Equip)goods);
		}
	};
	/**
	 * 装备属性显示
	 * @param equip
	 */
	public void showEquipData(Equip equip){
		// Only types below 5 are previewed; for any other type the labels keep their earlier text.
		// The level reads like "3->4", and the first space in the description becomes a line
		// break. Labels 3 and 4 get the stone and coin cost for the current level.
		if(equip.getType()<5){
			String desc = "";
			if(equip.getDesc()==null)equip.getShuXing();
			labels[0].setText(equip.getName());
			labels[1].setText(equip.getGoods_lev()+"->"+(equip.getGoods_lev()+1));
			if(equip.getDesc()!=null)
				desc = equip.getDesc().replaceFirst(" ", "\n");
			labels[2].setText("  "+desc+"");
			labels[3].setText("*"+Equip.getStone(equip.getGoods_lev()));
			labels[4].setText(Equip.getMcoin(equip.getGoods_lev())+"");
		}
	}
	/**
	 * 清空属性显示
	 */
	public void clearEquipData(){
		// Clears only labels 0 to 4; the owned stones and coins in 5 and 6 stay.
		for(int i = 0;i<5;i++){
			labels[i].setText("");
		}
	}
	
	/**设置背包面板*/
	public void setBag(){
		if(index2 == 1){
			// Drops the old boxes from the adapter and from bg2's lists, so boxes from the
			// previous fill cannot stay in the group or stay checked.
			adapter.clear();
			bg2.getAllChecked().clear();
			bg2.getButtons().clear();
			
			listViews[0].setVisible(false);
			listViews[1].setVisible(true);
			if(listViews[1].getGridLayout()!=null)
				listViews[1].getGridLayout().clear();
			
			// Pads the grid to at least 8 boxes. With 3 items there are 3 filled boxes and 5 empty
			// ones with null goods, and the empty ones join neither bg2 nor the click listener.
			// The first item's box starts checked.
			for(int i = 0;i< Math.max(equipList.size(), 8);i++){
				GoodsBox goodsBox = new GoodsBox(ResFactory.getRes().getSkin(), "s5");
				if(equipList.size()>i){
					goodsBox.setName(equipList.get(i).getId()+"");
					bg2.add(goodsBox);
					Goods goods = equipList.get(i);
					goodsBox.setGoods(goods);
					if(i==0)
						goodsBox.setChecked(true);
					goodsBox.addListener(listener);
				}else{
					goodsBox.setGoods(null);
				}
				
				adapter.addItem(goodsBox);
			}
			listViews[1].setAdapter(adapter,4);
			if(equipList.size()>0)
				showEquipData((Equip)equipList.get(0));
			else
				clearEquipData();
		}
	}
	
	/**设置装备面板*/
	public void setEquip(){
		if(index2 == 0){
			adapter.clear();	//清空Adapter
			bg2.getAllChecked().clear();bg2.getButtons().clear();
			listViews[0].setVisible(true);
			listViews[1].setVisible(false);
			if(listViews[0].getGridLayout()!=null)
				listViews[0].getGridLayout().clear();
			List<Equip> lists = new ArrayList<Equip>();
			for(Equip r:heroDatas.get(index).getEquipMap().values()){
				lists.add(r);
			}
			// Pads to 8 like setBag, but items of type above 4 are skipped without a box, so the
			// grid then has fewer slots. If item 0 is such a type, no box starts checked.
			for(int i=0;i<Math.max(lists.size(), 8);i++){
				GoodsBox goodsBox = new GoodsBox(ResFactory.getRes().getSkin(), "s5");
				if(lists.size()>i&&lists.get(i)!=null){
					if(lists.get(i).getType()>4){
						continue;
					}
					goodsBox.setName(lists.get(i).getId()+"");
					bg2.add(goodsBox);
					Goods goods = lists.get(i);
					goodsBox.setGoods(goods);
					if(i==0)
						goodsBox.setChecked(true);
					goodsBox.addListener(listener);
				}else{
					goodsBox.setGoods(null);
				}
				
				adapter.addItem(goodsBox);
			}
			listViews[0].setAdapter(adapter,4);
			if(lists.size()>0)
				showEquipData(lists.get(0));
			else
				clearEquipData();
		}
	}
	@Override
	public Drawable setTitle() {
		
		String name;
		// City 1 takes one title drawable, and any other city takes the other.
		if(Singleton.getIntance().getUserData().getCity() == 1){
			name = "h96";
		}else{
			name = "h112";
		}
		return ResFactory.getRes().getDrawable(name);
	}



	/**
	 * userData 数据变更
	 */
	@Override
	public void update(Info info, Object val) {
		// Only the coin notice is written to the money label, which 铸造 checks the cost against.
		if(info==Info.UPDATE_MCOIN)
			labels[6].setText(val+"");
	}
	
}
