/*
 * Builds one reward cell per JSONObject: a title, an image on the "s12" background with an
 * optional count overlay, and a button. The button's name is the row position, so the one shared
 * listener can tell the rows apart.
 */
package com.evdevel.gdx.core.adapters;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.layout.Table;
import com.evdevel.gdx.core.ui.Adapter;
import com.evdevel.gdx.core.utils.Tools;

public class RewardAdapter extends Adapter<JSONObject> {
	SingleClickListener listener;
	@Override
	public Actor getView(int position) {
		JSONObject  item = getItem(position);
		Table group = new Table();
		
		try {
			Label title = new Label(item.getString("title"), ResFactory.getRes().getSkin());
			Table imagebg = new Table(ResFactory.getRes().getDrawable("s12"));
			Image image = new Image(ResFactory.getRes().getDrawable(item.getString("image")));
			imagebg.add(image);
			if(item.has("count")){
				Label count = new Label(item.getString("count"), ResFactory.getRes().getSkin());
				// addActor places the count outside the table layout, centered on the background's
				// current width and 5 units above its bottom edge.
				count.setPosition((imagebg.getWidth()-count.getWidth())/2, 5);
				imagebg.addActor(count);
			}
			TextButton lingqu = Tools.createTextButton("领取", ResFactory.getRes().getSkin(), "morenlan");
			lingqu.setName(position+"");
			// The listener is read when the row is built, so setLinster must run before getView;
			// rows built earlier keep the old listener.
			lingqu.addListener(listener);
			// A false "click" leaves the button visible but stops touches from reaching the
			// listener.
			if(!item.getBoolean("click")){
				lingqu.setTouchable(Touchable.disabled);
			}
			
			group.add(title).row();
			group.add(imagebg).row();
			group.add(lingqu).padTop(20);
			
			group.pack();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		
		return group;
	}
	public void setLinster(SingleClickListener listener) {
		this.listener = listener;
	}

}
