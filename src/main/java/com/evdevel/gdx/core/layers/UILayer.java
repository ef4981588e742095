/*
 * Base for dialog-style layers. The subclass supplies a background table, whose size becomes the
 * layer's size. An optional title is centered near the top, and a close button in the top-right
 * corner pops the current scene.
 */
package com.evdevel.gdx.core.layers;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.evdevel.gdx.core.Director;
import com.evdevel.gdx.core.Layer;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.layout.Table;

public abstract class UILayer extends Layer {
	Image close;

	public UILayer(Drawable titleDrawable, int type) {
		// Called from the constructor, before subclass fields are set. A null table leaves the
		// layer's size unchanged, and the title and close positions are computed from that size.
		Table table = setBackgroudTable();
		if (table != null) {
			addActor(table);
			setSize(table.getWidth(), table.getHeight());
		}
		if (titleDrawable != null) {
			Image title = new Image(titleDrawable);
			if (type == 0)
				title.setPosition((getWidth() - title.getWidth()) / 2,
						getHeight() - title.getHeight() - 7);
			else
				title.setPosition((getWidth() - title.getWidth()) / 2,
						getHeight() - title.getHeight() - 15);
			addActor(title);
		}
		String typeString;
		// Type 0 selects drawable p2 with a 7-pixel title margin, and any other type selects p1
		// with 15.
		if(type == 0){
			typeString = "p2";
		}else{
			typeString = "p1";
		}
		close = new Image(ResFactory.getRes().getDrawable(typeString));
		close.addListener(new SingleClickListener(true) {
			@Override
			public void onClick(InputEvent event, float x, float y) {
				shut();
			}
		});
		close.setPosition(getWidth() - close.getWidth() - 5,
				getHeight() - close.getHeight() - 5);
		addActor(close);
	}
	public Image getClose(){
		return close;
	}

	public void shut() {
		Director.getIntance().popScene();
	}
	
	public abstract Table setBackgroudTable();

}
