/*
 * Lists the four online-time rewards in a horizontal list inside a RewardDialog. Each row's title,
 * image key and count come from the same index of three parallel arrays. At most one row is
 * clickable: the one for the timer's current step, and only once its remaining time is zero or
 * less. Clicks pass the pressed button to OnlineTimer.takeRaward.
 */
package com.evdevel.gdx.core.dialogs;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.evdevel.gdx.core.adapters.RewardAdapter;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.entity.OnlineTimer;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.ui.ListView;

public class OnlineDialog extends RewardDialog {

	OnlineTimer onlineTimer;

	String[] strs = new String[] { "5分钟", "30分钟", "1小时", "3小时" };
	String[] imageStr = new String[] { "p3", "cl01", "cl02", "cl03" };// 物品的图片key
	String[] counts = new String[] { "100", "2", "2", "2" };

	RewardAdapter adapter;
	/**
	 * One listener is shared by every row; the pressed button is taken from the event's listener
	 * actor.
	 */
	SingleClickListener listener = new SingleClickListener() {
		@Override
		public void onClick(InputEvent event, float x, float y) {
			onlineTimer.takeRaward((Button) event.getListenerActor());
		}
	};

	public OnlineDialog(OnlineTimer onlineTimer) {
		super(ResFactory.getRes().getDrawable("zaixian"));

		this.onlineTimer = onlineTimer;

		ListView listView = new ListView(uilayer.getWidth() - 20,
				uilayer.getHeight() - 100);
		listView.setPosition(10, 20);
		listView.setMargin(30, 10);
		uilayer.addActor(listView);

		adapter = new RewardAdapter();
		adapter.setLinster(listener);

		// The count of 4 must not exceed the length of any of the three arrays.
		for (int i = 0; i < 4; i++) {
			try {
				JSONObject object = new JSONObject();
				object.put("title", strs[i]);
				object.put("image", imageStr[i]);
				object.put("count", "x" + counts[i]);
				// getNum() is 1-based: with num 2 and online time 0, only the second row ("30分钟")
				// can be clicked.
				if (onlineTimer.getOnlinetime() <= 0
						&& ((onlineTimer.getNum() - 1) == i)) {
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
		// Vertical scrolling is turned off and horizontal scrolling stays on, so the four rows
		// scroll sideways only.
		listView.getGridLayout().getPane().setScrollingDisabled(false, true);

	}

}
