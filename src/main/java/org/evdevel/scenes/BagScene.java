/*
 * Shows the player's bag as a four-tab grid of item boxes, with a detail panel, coin counts and
 * buttons to wear, use or discard the selected item, plus arrow hints for a tutorial step. create
 * builds the layout once and fills the grid through selectIndex, which filters the key-sorted
 * equipList by goods type. Tab switches, grid clicks and showOver all lead back into selectIndex
 * or setrightdownTable. The fields index, currGoods and the button group bg carry the current tab
 * and selection between UI callbacks and network replies. yingdao counts tutorial progress:
 * loadData sets it to 1 when a starter gift is present, and opening a gift advances it.
 */
package org.evdevel.scenes;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.evdevel.gdx.core.Director;
import com.evdevel.gdx.core.adapters.NetDataCallbackAdapter;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.datas.UserData;
import com.evdevel.gdx.core.dialogs.WarningDialog;
import com.evdevel.gdx.core.drawables.GoodsBox;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.layout.Group;
import com.evdevel.gdx.core.layout.LinearGroup;
import com.evdevel.gdx.core.layout.Table;
import com.evdevel.gdx.core.ui.Adapter;
import com.evdevel.gdx.core.ui.ListView;
import com.evdevel.gdx.core.ui.TitleBar;
import com.evdevel.gdx.core.ui.TitleBarItem;
import com.evdevel.gdx.core.utils.Equip;
import com.evdevel.gdx.core.utils.Goods;
import com.evdevel.gdx.core.utils.Singleton;
import com.evdevel.gdx.core.utils.Tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map.Entry;

public class BagScene extends UIScence implements TitleBar.TitleBarListener,ListView.ListViewSelectedIndex {
	/**
	 * A label's position in this array is its tab index 0 to 3, which selectIndex and
	 * setrightdownTable branch on.
	 */
	String[] titleString={"装备","药品","材料","礼包",};
	Label jinbiLabel2,jinzhuanLabel2;
	Adapter<GoodsBox> adapter;
	ListView listView;
	Table dataTable;
	TextButton diuqi,use,use2;
	/**
	 * Entries of the user's goods map sorted by ascending key; it is rebuilt in create, showOver
	 * and after a gift opens, and shrunk by delete, so between those points it can differ from the
	 * map.
	 */
	List<Entry<Integer, Goods>> equipList;
	UserData userData=Singleton.getIntance().getUserData();
	/**
	 * Current tab, written only by changeTitleBarItem; setrightdownTable reads it to choose the
	 * detail layout.
	 */
	int index=0;
	/**
	 * Goods shown in the detail panel and acted on by the use and discard handlers; null when
	 * nothing is selected.
	 */
	Goods currGoods=null;

	/**
	 * Holds only boxes that were filled with goods, one checked at a time; getChecked is the box
	 * the buttons and tutorial arrow refer to.
	 */
	ButtonGroup bg;
	Image jiantou;
	/* 
	 * 背包界面
	 * 0 显示装备
	 * 1 显示药品
	 * 2 显示材料
	 * 3 显示礼包
	 */
	@Override
	public void create() {
		super.create();
		jiantou=new Image(ResFactory.getRes().getDrawable("h93"));
		bg=new ButtonGroup();
		bg.setMaxCheckCount(1);
		adapter=new Adapter<GoodsBox>() {

			@Override
			public Actor getView(int position) {
				return items.get(position);
			}
		};

		dataTable=new Table(300, 250);
		use=Tools.createTextButton("穿戴", ResFactory.getRes().getSkin(), "morenlan");
		use2=Tools.createTextButton("使用", ResFactory.getRes().getSkin(), "morenlan");
		diuqi=Tools.createTextButton("丢弃", ResFactory.getRes().getSkin(), "morenlan");

		// use and use2 share one spot; setrightdownTable shows exactly one of them depending on
		// the tab.
		use2.setPosition(10, -50);
		use2.setVisible(false);
		use.setPosition(10, -50);
		diuqi.setPosition(dataTable.getWidth()- 10-diuqi.getWidth(), -50);

		// These names are the switch keys in listener: 0 wears, 1 uses, 2 discards.
		use.setName("0");
		use2.setName("1");
		diuqi.setName("2");
		use.addListener(listener);
		use2.addListener(listener);
		diuqi.addListener(listener);

		Table layout=new Table(920, 460);
		layout.setPosition((uiLayer.getWidth()- layout.getWidth())/2, 5);
		uiLayer.addActor(layout);


		TitleBar bar=new TitleBar();
		for(int i=0;i< 4;i++){
			Label label=new Label(titleString[i], ResFactory.getRes().getSkin(),"blue-font");
			TitleBarItem item=new TitleBarItem(label, ResFactory.getRes().getSkin());
			bar.addTitleBarItem(item);
		}
		bar.setPosition(5, layout.getHeight()-bar.getHeight());
		bar.setTitleBarListener(this);
		layout.addActor(bar);


		Group middleGroup=Tools.setBigGroup();
		layout.addActor(middleGroup);

		listView=new ListView(600, 350);
		listView.setMargin(15, 15);
		listView.setListViewSelectedIndex(this);

		// Sorting by key keeps the grid order stable, for example keys 7, 2, 5 become 2, 5, 7.
		equipList=new ArrayList<Entry<Integer,Goods>>(userData.getGoodsMap().entrySet());
		//升序排列Map
		Collections.sort(equipList, new Comparator<Entry<Integer,Goods>>() {
			@Override
			public int compare(Entry<Integer, Goods> o1,
					Entry<Integer, Goods> o2) {
				return o1.getKey().compareTo(o2.getKey());
			}
		});
		// The field index is still 0 here, so the detail layout matches the tab being filled.
		selectIndex(0);
		layout.add(listView).padTop(40);


		Table rightTable=new Table(300, 400);
		layout.add(rightTable).padTop(60);
		{
			Label jinbiLabel=new Label("金币数量:", ResFactory.getRes().getSkin());
			Image jinbiImage=new Image(ResFactory.getRes().getDrawable("p3"));
			// Coin counts are written once here and refreshed in showOver.
			jinbiLabel2=new Label(new StringBuilder().append(Singleton.getIntance().getUserData().getMcoin()).toString(), ResFactory.getRes().getSkin());
			jinbiLabel2.setWidth(50);
			jinbiLabel2.setAlignment(Align.left);
			rightTable.add(jinbiLabel).expandY();
			rightTable.add(jinbiImage).expandY().padLeft(-70).padTop(5);
			rightTable.add(jinbiLabel2).expandY().padLeft(-60).row();
		}
		{
			Label jinzhuanLabel=new Label("金砖数量:", ResFactory.getRes().getSkin());
			Image jinzhuanImage=new Image(ResFactory.getRes().getDrawable("p4"));
			jinzhuanLabel2=new Label(new StringBuilder().append(Singleton.getIntance().getUserData().getHcoin()).toString(), ResFactory.getRes().getSkin());
			jinzhuanLabel2.setWidth(50);
			jinzhuanLabel2.setAlignment(Align.left);
			rightTable.add(jinzhuanLabel).expandY();
			rightTable.add(jinzhuanImage).expandY().padLeft(-70).padTop(5);
			rightTable.add(jinzhuanLabel2).expandY().padLeft(-60).row();
		}
		Table rightdownTable=Tools.setTable("道具介绍", 300, 280);
		rightTable.add(rightdownTable).expandY().colspan(3);
		{
			rightdownTable.add(dataTable).padBottom(100);
		}

		// selectIndex always adds at least 40 boxes, so item 0 exists; its goods is null when the
		// tab is empty.
		if(adapter.getItem(0).getGoods()!=null){
			currGoods=adapter.getItem(0).getGoods();
			setrightdownTable(adapter.getItem(0).getGoods());
		}
	}
	/*
	 * 当点击图标时,设置右下角Table的内容
	 * @param goods
	 */
	public void setrightdownTable(Goods goods){
		// An empty box passes null, which leaves the panel as it is.
		if(goods==null){
			return ;
		}
		dataTable.clear();
		
		String[] dataStrs=null;
		String[] goodsStrs=null;
		// Equipment gets four rows; with level 3 and max level 10 the level row reads "3级(满级10级)".
		if(index==0){
			dataStrs=new String[]{"道具名称:","道具等级:","功能描述:","穿戴需求:"};
			goodsStrs=new String[]{goods.getName(),goods.getGoods_lev()+"级(满级"+goods.getUplev()+"级)",Tools.setEquipData(goods.getInfo(), goods.getGoods_lev()),goods.getDresslev()+"级"};
			use.setVisible(true);
			use2.setVisible(false);
		}else if(index==1||index==2||index==3){
			dataStrs=new String[]{"道具名称:","功能描述:"};
			goodsStrs=new String[]{goods.getName(),goods.getDescribe()};
			use.setVisible(false);
			use2.setVisible(true);
		}

		for(int i=0;i< dataStrs.length;i++){
			LinearGroup group=new LinearGroup(0);
			group.setGravity(Align.left);

			Label label=new Label(dataStrs[i]+"    ", ResFactory.getRes().getSkin());
			label.setFontScale(0.9f);
			label.setSize(80, 25);

			Label label2=new Label( goodsStrs[i], ResFactory.getRes().getSkin());
			label2.setFontScale(0.9f);
			label2.setSize(180, 25);
			label2.setAlignment(Align.left);

			// On the gift tab the last row, the description, wraps inside a 100-high label.
			if(index==3&&i==dataStrs.length-1){
				label2.setWrap(true);
				label2.setSize(180, 100);
			}

			group.addActor(label);
			group.addActor(label2);		

			if(index==3&&i==0){
				dataTable.add(group).padTop(20).colspan(2).row();
			}else
				dataTable.add(group).colspan(2).row();
		}
		// The buttons are added after the rows, so every rebuild of the panel carries them again.
		dataTable.addActor(use);
		dataTable.addActor(use2);
		dataTable.addActor(diuqi);
	}
	/*
	 * 根据index来判断GoodsBox的显示
	 */

	public void selectIndex(int index) {
		// Group, adapter, grid and detail panel are reset before refilling; the parameter index
		// shadows the field.
		bg.getButtons().clear();
		bg.getAllChecked().clear();
		bg.setMaxCheckCount(1);
		adapter.clear();
		if(listView.getGridLayout()!=null)
			listView.getGridLayout().getChildren().clear();
		dataTable.clear();
		// At least 40 slots are made. Goods outside the tab are skipped without a box, and empty
		// boxes follow the list until the grid holds 40; with 10 goods of which 3 match, the grid
		// holds 3 filled and 37 empty boxes, and a tab with none of 50 goods still gets 40 empty.
		for(int i=0;i< equipList.size()||adapter.getCount()<40;i++){
			GoodsBox goodsBox=new GoodsBox(ResFactory.getRes().getSkin(),"s5");
			if(equipList.size()>i){
				// Type ranges per tab: 0 takes types up to 4, 1 takes 5 to 13, 2 takes 14 to 16, 3
				// takes 17 and above.
				if((index==0&&equipList.get(i).getValue().getType()>4)
						||(index==1&&(equipList.get(i).getValue().getType()<=4||equipList.get(i).getValue().getType()>13))
						||(index==2&&(equipList.get(i).getValue().getType() <=13||equipList.get(i).getValue().getType()>16))
						||(index==3&&equipList.get(i).getValue().getType()<=16)
						)
					continue;

				// The box name is the goods id as text.
				goodsBox.setName(new StringBuilder().append(equipList.get(i).getValue().getId()).toString());
				bg.add(goodsBox);
				Goods goods=equipList.get(i).getValue();
				goodsBox.setGoods(goods);
				// A box starts checked only when its entry is first in equipList, so tabs whose
				// goods are not first start with nothing checked.
				if(i==0){
					goodsBox.setChecked(true);
				}
			}else{
				goodsBox.setGoods(null);
			}
			adapter.addItem(goodsBox);
		}
		listView.setAdapter(adapter,6);
		// If the first box is empty, the panel stays cleared and currGoods keeps its previous
		// value.
		setrightdownTable(adapter.getItem(0).getGoods());
		if(adapter.getItem(0).getGoods()!=null){
			currGoods=adapter.getItem(0).getGoods();
		}
	}
	int yingdao=0;
	@Override
	public void loadData() {
		super.loadData();
		// Tutorial trigger: city 1, mission 5 in status 1, and a non-empty bag.
		if(userData != null && userData.getCity() == 1 && userData.getMission_id() == 5 && userData.getMission_status() == 1 && userData.getGoodsMap().size() > 0){
			boolean hasLB = false;
			for(Goods r : userData.getGoodsMap().values()){
				// A goods with code lb00 decides whether guidance starts at the gift stage or goes
				// straight to the item table.
				if(r.getGoods_code().equals("lb00")){
					hasLB = true;
					break;
				};
			};
			if(hasLB){//引导开始礼包
				yingdao = 1;//开始引导礼包
				jiantou.setPosition(500, 400);
				// The arrow slides between x 500 and 520, 0.4 seconds each way, until its actions
				// are cleared.
				jiantou.addAction(Actions.forever(Actions.sequence(Actions.moveTo(520, 400, 0.4f), Actions.moveTo(500, 400, 0.4f))));
				uiLayer.addActor(jiantou);
			}else{
				yingdaoTable();
			}
		}
	}
	
	@Override
	public Drawable setTitle() {
		return ResFactory.getRes().getDrawable("h13");
	}

	@Override
	public void changeTitleBarItem(Actor actor) {
		// The tab index comes from the actor's name, so the name must parse as an integer or
		// valueOf throws NumberFormatException.
		int name=Integer.valueOf(actor.getName());
		index = name;
		selectIndex(name);
		
		// While mission 5 is in status 1, the arrow follows the tutorial stage in yingdao.
		if(userData.getMission_id() == 5 && userData.getMission_status() == 1){//引导开始
			if(yingdao == 1){//礼包
				if(index==3){//开始引导使用道具
					jiantou.setVisible(true);
					jiantou.clearActions();
					// The arrow sits at the checked box's right edge, 320 below its top; a box at
					// (40, 300) sized 80 by 80 puts it at (120, 60).
					jiantou.setPosition(bg.getChecked().getWidth()+bg.getChecked().getX(), bg.getChecked().getHeight()+bg.getChecked().getY()-320);
					jiantou.addAction(Actions.forever(Actions.sequence(Actions.moveTo(jiantou.getX()+20, jiantou.getY(), 0.4f), Actions.moveTo(jiantou.getX(), jiantou.getY(), 0.4f))));
				}else{
					jiantou.clearActions();
					jiantou.setPosition(500, 400);
					jiantou.addAction(Actions.forever(Actions.sequence(Actions.moveTo(520, 400, 0.4f), Actions.moveTo(500, 400, 0.4f))));
				}
			}else if(yingdao == 2){//道具
				if(index==0){
					// In the item stage, returning to the equipment tab hands over to the guidance
					// table.
					yingdaoTable();
				}else{
					jiantou.clearActions();
					jiantou.setPosition(130, 400);
					jiantou.addAction(Actions.forever(Actions.sequence(Actions.moveTo(150, 400, 0.4f), Actions.moveTo(130, 400, 0.4f))));
				}				
			}
		}
	}
	
	public void yingdaoTable(){
		// The field arrow is hidden and a separate local arrow is passed with this scene to
		// Tools.setYindaoTable.
		jiantou.setVisible(false);
		Image jiantou=new Image(ResFactory.getRes().getDrawable("h93"));
		jiantou.setPosition(400, 150);
		uiLayer.addActor(jiantou);
		Table yingdaoTable=Tools.setYindaoTable(jiantou,this);
		yingdaoTable.setPosition(460, 100);
		uiLayer.addActor(yingdaoTable);
	}
	
	@Override
	public void click(int index) {
		// index is the position in the adapter, which follows grid order.
		GoodsBox goodsBox=adapter.getItem(index);
		setrightdownTable(goodsBox.getGoods());
		currGoods=goodsBox.getGoods();
		// Clicking the first box during the tutorial moves the arrow to the bottom right at (740,
		// 10).
		if(userData.getMission_id() == 5 && userData.getMission_status() == 1 && index == 0){
			jiantou.clearActions();
			jiantou.setPosition(740, 10);
			jiantou.addAction(Actions.forever(Actions.sequence(Actions.moveTo(760, 10, 0.4f), Actions.moveTo(740, 10, 0.4f))));
		}
		
	}
	@Override
	public void showOver() {
		// The list is rebuilt from the map so goods changed by other scenes show; then the current
		// tab is refilled and the coin labels refreshed.
		equipList=new ArrayList<Entry<Integer,Goods>>(userData.getGoodsMap().entrySet());
		//升序排列Map
		Collections.sort(equipList, new Comparator<Entry<Integer,Goods>>() {
			@Override
			public int compare(Entry<Integer, Goods> o1,
					Entry<Integer, Goods> o2) {
				return o1.getKey().compareTo(o2.getKey());
			}
		});
		selectIndex(index);
		if(adapter.getItem(0).getGoods()!=null){
			currGoods=adapter.getItem(0).getGoods();
			setrightdownTable(adapter.getItem(0).getGoods());
		}
		jinbiLabel2.setText(new StringBuilder().append(userData.getMcoin()).toString());
		jinzhuanLabel2.setText(new StringBuilder().append(userData.getHcoin()).toString());
	}
	public void shwoOtherGoods(){
		boolean isChange=false;
		// Boxes emptied by use or discard stay in the group, so they are skipped; the first box
		// still holding goods becomes the selection.
		for(Button bu:bg.getButtons()){
			if(((GoodsBox)bu).getGoods()!=null){
				bu.setChecked(true);
				currGoods=((GoodsBox)bu).getGoods();
				setrightdownTable(((GoodsBox)bu).getGoods());
				isChange=true;
				break;
			}
		}
		// With no goods left in the tab, selection and panel are cleared.
		if(!isChange){
			bg.uncheckAll();
			currGoods=null;
			dataTable.clear();
		}
	}

	SingleClickListener listener=new SingleClickListener() {


		@Override
		public void onClick(InputEvent event, float x, float y) {
			// The button's name selects the action.
			int name=Integer.valueOf(event.getListenerActor().getName());
			switch (name) {
			case 0:
				/**
				 * 穿戴装备，跳入属性界面
				 */
				if(userData.getMission_id() > 6 && (userData.getMission_status() >= 1 || userData.getMission_id() != 6))
					Director.getIntance().pushScene(new PropertyScene());
				else
					Director.getIntance().showToast("该功能暂未开发，敬请期待");
				break;
			case 1:
				if( bg.getButtons().size>=0){
					int type=((GoodsBox)bg.getChecked()).getGoods().getType();
					// The checked goods' type picks the target scene; type 21 opens a gift through
					// the server instead.
					if(type<=13){
						Director.getIntance().pushScene(new PropertyScene());
					}else if(type==14){
						Director.getIntance().pushScene(new XiulianchangScene());
					}else if(type==15){
						Director.getIntance().pushScene(new ZhouzaoScene());
					}else if(type==16){
						Director.getIntance().pushScene(new ShopScene());
					}else if(type==21){//打开礼包

						Director.getIntance().post("getliwu", 0,new NetDataCallbackAdapter<JSONArray>() {
							@Override
							public void callbackSuccess(JSONArray data) {
								try {
									if(data!=null){
										if(Singleton.getIntance().getUserData().getGoodsMap()!=null){
											// Each returned goods is stored under its id, so an id
											// already in the map is overwritten.
											for(int i=0;i< data.size();i++){
												JSONObject goodsObj=data.getJSONObject(i);
												Goods goods=Tools.setEquip(goodsObj);
												Singleton.getIntance().getUserData().getGoodsMap().put(goodsObj.getInt("id"), goods);


											}
										}
										// The gift leaves the map, then delete(true) removes its
										// list entry while currGoods still points at it;
										// shwoOtherGoods must come after, because it replaces
										// currGoods.
										Singleton.getIntance().getUserData().getGoodsMap().remove(currGoods.getId());
										delete(true);
										((GoodsBox)bg.getChecked()).setGoods(null);
										shwoOtherGoods();
										// Rebuilding the list lets later delete calls find the new
										// goods; the grid itself only shows them after a tab
										// switch or showOver.
										equipList=null;
										equipList=new ArrayList<Entry<Integer,Goods>>(userData.getGoodsMap().entrySet());
										//升序排列Map
										Collections.sort(equipList, new Comparator<Entry<Integer,Goods>>() {
											@Override
											public int compare(Entry<Integer, Goods> o1,
													Entry<Integer, Goods> o2) {
												return o1.getKey().compareTo(o2.getKey());
											}
										});
										
										// yingdao moving from 1 to 2 switches the tutorial to the
										// item stage, so the arrow points at the first tab.
										yingdao++;
										jiantou.clearActions();
										jiantou.setPosition(130, 400);
										jiantou.addAction(Actions.forever(Actions.sequence(Actions.moveTo(150, 400, 0.4f), Actions.moveTo(130, 400, 0.4f))));

									}else{
										Director.getIntance().showToast("礼包打开失败!");
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});
					}
				}
				break;
			case 2:
				/**
				 * 弹出框，丢弃物品
				 */
				if(userData.getMission_id() == 5 && userData.getMission_status() == 1){
					break;
				}
				if(!(userData.getMission_id() > 6 && (userData.getMission_status() >= 1 || userData.getMission_id() != 6))){
					Director.getIntance().showToast("该功能暂未开发，敬请期待");
					break;
				}
				if(currGoods==null)
					break;
				WarningDialog mess=new WarningDialog("是否丢弃该物品?", "确定", "取消");
				mess.show();
				mess.setLeftClickListener(new SingleClickListener() {

					@Override
					public void onClick(InputEvent event, float x, float y) {

						JSONObject object=new JSONObject();
						boolean isDelete = false;
						try {
							object.put("bag_id", currGoods.getId());
							// The whole entry is removed for equipment or a last unit; with count
							// 3 isDelete is false and only one unit goes.
							object.put("isDelete", isDelete = ((currGoods instanceof Equip)||currGoods.getCount()==1 ));
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						// A copy for the callback, since isDelete was reassigned.
						final boolean isdel=isDelete;
						Director.getIntance().post("deleteBag", object, new NetDataCallbackAdapter<JSONObject>() {
							@Override
							public void callbackSuccess(JSONObject info) {
								try {
									if(info.getInt("mess")==0){
										Director.getIntance().showToast("丢弃成功!");
										// delete runs before shwoOtherGoods, so it still matches
										// the discarded goods through currGoods.
										delete(isdel);
										if(isdel){
											((GoodsBox)(bg.getChecked())).setGoods(null);
											shwoOtherGoods();
										}
										// The map update is keyed by bag_id from the request, so
										// it hits the discarded goods even after the selection
										// moved.
										if(object.getBoolean("isDelete")){
											Singleton.getIntance().getUserData().getGoodsMap().remove(object.getInt("bag_id"));
										}else{
											
											// A partial discard lowers the stored count by one,
											// for example 3 to 2.
											Singleton.getIntance().getUserData().getGoodsMap().get(object.getInt("bag_id")).setCount(Singleton.getIntance().getUserData().getGoodsMap().get(object.getInt("bag_id")).getCount()-1);

										}
										
									}else{
										Director.getIntance().showToast("丢弃失败!");
									}

								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});
					}
				});
				break;
			}

		}
	};
	public void delete (boolean isdelete){
		// Walks a copy of the list and stops at the first entry whose goods equals currGoods.
		Object[] os=equipList.toArray();
		for(Object o:os){
			Goods goods=((Entry<Integer, Goods>)o).getValue();
			if(goods.equals(currGoods)){
				if(isdelete)
					equipList.remove(o);
				else {
					GoodsBox gd=(GoodsBox)bg.getChecked();
					// The checked box's count drops by one; going from 2 to 1 hides the number.
					gd.setNum(gd.getNum()-1);
					if(gd.getNum()==1)//当=1时不显示数量
						gd.setShowNum(false);
				}
				break;
			}
		}
		
	}
}
