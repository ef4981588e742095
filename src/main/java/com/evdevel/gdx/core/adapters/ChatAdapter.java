/*
 * Turns each String array item into a chat row: getView builds a Table with a sender label above a
 * wrapped message label, and both labels use one skin label style picked from the array.
 */
package com.evdevel.gdx.core.adapters;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.layout.Table;
import com.evdevel.gdx.core.ui.Adapter;

public class ChatAdapter extends Adapter<String[]> {
	

	@Override
	public Actor getView(int position) {
		String[] data = getItem(position);
		Table division = new Table();

		String colorString = "";
		// An empty fourth element picks the "green" style and anything else picks "yellow", so
		// each item needs at least four entries and data[3] must be non-null.
		if(data[3].equals(""))
			colorString  ="green";
		else{
			colorString="yellow";
		}
		
		Label label_name = new Label(data[0] + " :", ResFactory.getRes().getSkin(),colorString);
		label_name.setAlignment(Align.left);
		Label label_content = new Label(data[2], ResFactory.getRes().getSkin(),colorString);
		label_content.setAlignment(Align.left);
		label_content.setWrap(true);
		
		
		
		
		division.add(label_name).left().top().row();
		// The fixed 750 width gives the wrapping label a limit to break long messages against.
		division.superAdd(label_content).padLeft(10f).top().left().width(750f);
		division.layout();
		division.pack();

		return division;
	}

	
	
}
