/*
 * Shows a top-up reward list of four rows, all using the "p3" image and all unclickable, plus a
 * fixed line of text about the recharge amount. The adapter is given no click listener.
 */
package com.evdevel.gdx.core.dialogs;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.evdevel.gdx.core.adapters.RewardAdapter;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.ui.ListView;

public class UptopDialog extends RewardDialog {

	public UptopDialog() {
		super(ResFactory.getRes().getDrawable("chongzhi"));
		
		ListView listView = new ListView(uilayer.getWidth() - 20, uilayer.getHeight() - 100);
		listView.setPosition(10, 20);
		listView.setMargin(30, 10);
		uilayer.addActor(listView);
		RewardAdapter adapter = new RewardAdapter();
		for (int i = 0; i < 4; i++) {
			try {
				JSONObject object = new JSONObject();
				// Amounts grow by 50 per row: 50, 100, 150, 200.
				object.put("title", "充值数量" + (i + 1)*50);
				object.put("image", "p3");
				object.put("click", false);
				adapter.addItem(object);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		listView.setAdapter(adapter, 4);
		listView.getGridLayout().getPane().setScrollingDisabled(false, true);
		Label label=new Label("您当前的充值金额为0元",ResFactory.getRes().getSkin());
		label.setPosition(10, 10);
		uilayer.addActor(label);
	}
	
	
}
