/*
 * Builds a scrollable list screen on top of the parent UI scene's layer. A background panel holds
 * a header row of three yellow column labels and a ListView under it. An anonymous adapter creates
 * each row as a fixed-width text strip plus a button. Twenty empty JSON objects fill the adapter
 * before it is attached to the list.
 */
package org.evdevel.scenes;

import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.layout.Table;
import com.evdevel.gdx.core.ui.Adapter;
import com.evdevel.gdx.core.ui.ListView;
import com.evdevel.gdx.core.utils.Tools;

public class UptopScene extends UIScence{

	public UptopScene() {
		super(4);
	}

	@Override
	public Drawable setTitle() {
		return ResFactory.getRes().getDrawable("h100");
	}

	@Override
	public void create() {
		super.create();	

		// Panel is 20 narrower and 90 shorter than the UI layer; x = (W - (W - 20)) / 2 = 10
		// centres it horizontally, and it sits 20 above the bottom edge.
		Table layout = new Table(ResFactory.getRes().getDrawable("s31"));
		layout.setSize(uiLayer.getWidth()-20, uiLayer.getHeight() - 90);
		layout.setPosition((uiLayer.getWidth() - layout.getWidth())/2, 20);
		uiLayer.addActor(layout);

		Table upTable = new Table(layout.getWidth(), 50);
		// The large bottom padding pushes the header row toward the top of the panel, above the
		// list area.
		layout.add(upTable).padBottom(370);

		Label nameLabel = new Label("道具名称", ResFactory.getRes().getSkin(), "yellow");
		nameLabel.setFontScale(1.3f);
		Label dataLabel = new Label("道具说明", ResFactory.getRes().getSkin(), "yellow");
		dataLabel.setFontScale(1.3f);
		Label buyLabel = new Label("购买单价", ResFactory.getRes().getSkin(), "yellow");
		buyLabel.setFontScale(1.3f);
		
		upTable.add(nameLabel).padLeft(-130);
		upTable.add(dataLabel).padLeft(170);
		upTable.add(buyLabel).padLeft(270);

		// List height leaves room for the 50-high header plus 25 of spacing; with position 10,10
		// it fills the rest of the panel.
		ListView listView = new ListView(layout.getWidth() -20, layout.getHeight() - upTable.getHeight() - 25);
		listView.setPosition(10, 10);
		listView.setMargin(10, 10);
		layout.addActor(listView);

		Adapter<JSONObject> adapter = new Adapter<JSONObject>() {
			@Override
			public Actor getView(final int position) {
				Table table = new Table();

				Table leftTable = new Table(ResFactory.getRes().getDrawable("s36"));
				leftTable.setSize(750, 60);
				table.add(leftTable);

				// Label widths 200, 450 and 100 add up to the 750 strip width, so the three
				// left-aligned columns line up across rows.
				Label nameLabel = new Label("         10元金砖", ResFactory.getRes().getSkin());
				nameLabel.setWidth(200);
				nameLabel.setAlignment(Align.left);

				Label dataLabel = new Label("OOOOOOOOOOOOOOOOOOOOOOO", ResFactory.getRes().getSkin());
				dataLabel.setWidth(450);
				dataLabel.setAlignment(Align.left);
				
				Label moneyLabel = new Label("    100点", ResFactory.getRes().getSkin());
				moneyLabel.setWidth(100);
				moneyLabel.setAlignment(Align.left);

				leftTable.add(nameLabel);
				leftTable.add(dataLabel);
				leftTable.add(moneyLabel);

				TextButton button = Tools.createTextButton("购买", ResFactory.getRes().getSkin(), "morenlan");
				table.add(button);

				// pack sizes the row to its strip and button so the ListView gets a real row
				// height.
				table.pack();
				return table;
			}
		};
		// Each empty object becomes one row, giving twenty rows.
		for(int i=0; i < 20; i++){
			JSONObject object = new JSONObject();
			adapter.addItem(object);
		}
		listView.setAdapter(adapter, 1);
	}



}
