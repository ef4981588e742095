/*
 * Shows a ranking reward dialog that asks the server for the player's rank and claim status. It
 * then lists seven rank bands, each with a reward icon and quantity, and makes clickable only the
 * band that holds the rank. Clicking that row turns a semicolon-separated entry from
 * Datas.onlineMap into a reward request and posts it. On success it stores the returned goods,
 * adds reward1 to mcoin and disables the row. The rank field links the two steps: the
 * constructor's callback writes it and the click listener reads it.
 */
package com.evdevel.gdx.core.dialogs;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.evdevel.gdx.core.Director;
import com.evdevel.gdx.core.adapters.NetDataCallbackAdapter;
import com.evdevel.gdx.core.adapters.RewardAdapter;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.editor.bone.Toast;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.ui.ListView;
import com.evdevel.gdx.core.utils.Datas;
import com.evdevel.gdx.core.utils.Goods;
import com.evdevel.gdx.core.utils.Singleton;
import com.evdevel.gdx.core.utils.Tools;

import java.util.Random;

public class RankDialog extends RewardDialog {
	/**
	 * Parallel to counts and to the seven bands built below: index i gives row i its icon drawable
	 * and the quantity shown as "x" plus the count.
	 */
	String imageStr[] = {"ypts02","cl03","cl01","cl02","p3","p3","p3"};
	String counts[] = {"10","10","10","5","2000","2000","1000"};
	/**
	 * Stays 0 until the getmyrank response arrives, and is then reused by the click listener to
	 * decide the random suffix on the second reward.
	 */
	int rank = 0;

	public RankDialog() {
		super(ResFactory.getRes().getDrawable("jingji"));
		Director.getIntance().post("getmyrank", 0,new NetDataCallbackAdapter<JSONObject>() {
			@Override
			public void callbackSuccess(JSONObject data) {
				// Nothing is built unless code is 0, so a failed lookup leaves the dialog with
				// only its frame and a toast.
				if(data != null){
					try {
						if(data.getInt("code") == 0){
							rank = data.getInt("rank");
							int status = data.getInt("status");
							ListView listView = new ListView(uilayer.getWidth() - 20, uilayer.getHeight() - 100);
							listView.setPosition(10, 20);
							listView.setMargin(30, 10);
							uilayer.addActor(listView);
							
							RewardAdapter adapter = new RewardAdapter();
							// listener is a field initializer, so it already exists by the time
							// the constructor body starts the post whose callback reads it here.
							adapter.setLinster(listener);
							// Each pair is an exclusive lower and inclusive upper rank bound; the
							// first row holds only its upper bound (5) and the last only its lower
							// bound (1000).
							int a[][] = {{5,0},{5,10},{10,50},{50,100},{100,500},{500,1000},{1000}};
							String str[] = {"前5名","5到10名","10到50名","50到100名","100到500名","500到1000名","1000名以后"};
							for(int i=0;i<7;i++){
								try {
									JSONObject object = new JSONObject();
									object.put("title", str[i]);
									object.put("image", imageStr[i]);
									object.put("count", "x" + counts[i]);
									// Only the row whose band holds rank gets click true, and only
									// when status is 1; e.g. rank 30 matches {10,50} since 30 > 10
									// and 30 <= 50, and rank 1500 matches only the last row.
									if(i == 0){
										if(rank <= a[i][0] && status == 1){
											object.put("click", true);
										}else{
											object.put("click", false);
										}
									}else if(i == 6){
										if(rank  > a[i][0] && status == 1){
											object.put("click", true);
										}else{
											object.put("click", false);
										}
									}else{
										if(rank > a[i][0] && rank <= a[i][1] && status == 1){
											object.put("click", true);
										}else{
											object.put("click", false);
										}
									}
									adapter.addItem(object);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
							
							listView.setAdapter(adapter,7);
							// Following libGDX ScrollPane's (x, y) order, this keeps horizontal
							// scrolling and turns off vertical scrolling.
							listView.getGridLayout().getPane().setScrollingDisabled(false, true);
							
							Label label = new Label("您当前的排名是第" + rank + "名", ResFactory.getRes().getSkin());
							label.setPosition(10, 10);
							uilayer.addActor(label);
						}else{
							Director.getIntance().showToast("数据错误");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
		
	}

	SingleClickListener listener = new SingleClickListener(){
		@Override
		public void onClick(InputEvent event, float x, float y) {
			// The clicked actor's name must parse as an integer; it is shifted by 9 to pick the
			// Datas.onlineMap entry whose "data" string holds this row's rewards.
			int name = Integer.valueOf(event.getListenerActor().getName());
			final Button button = (Button) event.getListenerActor();
			String data = "";
			try {
				data = Datas.onlineMap.get(name + 9).getString("data");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Each ';' part becomes reward(i+1), and a "name,amount" part also sets count(i+1);
			// e.g. "500;cl,3" yields reward1=500, reward2=cl, count2=3 and count=2.
			String datas[] = data.split(";");
			JSONObject object = new JSONObject();
			int count = 0;
			try {
				for(int i=0;i<datas.length;i++){
					if(datas[i].indexOf(",")>0){
						String goods[] = datas[i].split(",");
						// For ranks 5 and under, the second reward's name gets a random digit 1 to
						// 6 appended, e.g. "cl" may become "cl4".
						if(rank <= 5 && i == 1){
							goods[0] = goods[0] + (new Random().nextInt(6) + 1);
						}
						object.put("reward" + (i + 1), goods[0]);
						object.put("count" + (i + 1), goods[1]);
					} else {
						object.put("reward" + (i + 1), datas[i]);
					}
					count ++;
				}
				object.put("count", count);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Director.getIntance().post("rankraward", object,new NetDataCallbackAdapter<JSONObject>() {
				@Override
				public void callbackSuccess(JSONObject data) {
					try {
						if(data != null){
							if(data.has("array0")){
								// Reads arrays array0, array1, … up to one fewer than the
								// response's key count, so a response with three keys reads array0
								// and array1; each element becomes a Goods stored by id, replacing
								// any goods with the same id.
								for (int i = 0; i < data.length()-1; i++) {

									JSONArray array = data.getJSONArray("array" +i);
									for (int j = 0; j < array.length(); j++) {
										JSONObject object = array.getJSONObject(j);
										Goods goods = Tools.setEquip(object);
										Singleton.getIntance().getUserData().getGoodsMap().put(goods.getId(), goods);
									}
								}
							}
							// reward1 must be numeric here, since it is read as an int and added
							// to mcoin.
							Singleton.getIntance().getUserData().update("mcoin", Singleton.getIntance().getUserData().getMcoin() + object.getInt("reward1"));
							Toast.makeText(Director.getIntance().scriptStage, "恭喜你获得" + object.getInt("reward1") + "金钱").show();
							// Disabling touch stops the same row from being claimed twice in this
							// dialog.
							button.setTouchable(Touchable.disabled);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
			
		}
		
	};
}
