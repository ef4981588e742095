/*
 * Fills a reward list with four level-up rows, each built as a JSON item from the Uplev data, then
 * shows the user's current level below. A tap on any row goes to the shared listener, which hands
 * the tapped button to uplev.takeRaward.
 */
package com.evdevel.gdx.core.dialogs;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.evdevel.gdx.core.adapters.RewardAdapter;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.entity.Uplev;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.ui.ListView;
import com.evdevel.gdx.core.utils.Singleton;

public class UplevDialog extends RewardDialog {
	/**
	 * Parallel to counts: index i of both arrays describes the same reward row.
	 */
	String[] imageStr = new String[] { "p3", "cl01", "cl02", "cl03" };
	String[] counts = new String[] { "500", "3", "5", "10" };

	Uplev uplev;

	public UplevDialog(Uplev uplev) {
		super(ResFactory.getRes().getDrawable("shengji"));
		this.uplev = uplev;
		ListView listView = new ListView(uilayer.getWidth() - 20, uilayer.getHeight() - 100);
		listView.setPosition(10, 20);
		listView.setMargin(30, 10);
		uilayer.addActor(listView);
		RewardAdapter adapter = new RewardAdapter();
		adapter.setLinster(listener);
		for (int i = 0; i < 4; i++) {
			try {
				JSONObject object = new JSONObject();
				// Keys are 1-based, so row i reads get_up_lev_(i+1).
				object.put("title", uplev.get("get_up_lev_" + (i + 1), Integer.class) + "级");
				object.put("image", imageStr[i]);
				object.put("count", "x" + counts[i]);
				// A row is clickable only when the user has reached its required level and its
				// get_lev_ value is 0. For example, a required level of 10, user level 12 and
				// get_lev_2 of 0 enable row 2.
				if (uplev.get("get_up_lev_" + (i + 1), Integer.class) <= Singleton.getIntance().getUserData().getUser_lev()
						&& uplev.get("get_lev_" + (i + 1), Integer.class) == 0) {
					object.put("click", true);
				} else {
					object.put("click", false);
				}
				adapter.addItem(object);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		listView.setAdapter(adapter, 4);
		// Vertical scrolling is turned off, leaving only horizontal scrolling.
		listView.getGridLayout().getPane().setScrollingDisabled(false, true);

		Label label = new Label("您当前的等级为" + Singleton.getIntance().getUserData().getUser_lev() + "级",
				ResFactory.getRes().getSkin());
		label.setPosition(10, 10);
		uilayer.addActor(label);

	}

	SingleClickListener listener = new SingleClickListener() {

		@Override
		public void onClick(InputEvent event, float x, float y) {
			uplev.takeRaward((Button) event.getListenerActor());
		}
	};
}
