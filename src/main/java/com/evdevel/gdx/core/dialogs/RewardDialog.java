/*
 * Gives reward dialogs a shared frame: a 490x360 background layer, a centred title plate at the
 * top that shows the passed drawable, and a close image that hides the dialog.
 */
package com.evdevel.gdx.core.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.enums.TransitionType;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.layout.Table;
import com.evdevel.gdx.core.ui.Dialog;

public class RewardDialog extends Dialog {

	/**
	 * Subclasses place their content on this layer, which is sized to the outer frame.
	 */
	Table uilayer;

	public RewardDialog(Drawable drawable) {
		super("", ResFactory.getRes().getSkin(), TransitionType.SLIDEINT);
		Table layout = new Table(490, 360);
		add(layout);

		uilayer = new Table(ResFactory.getRes().getDrawable("s25"));
		uilayer.setSize(layout.getWidth(), layout.getHeight());
		layout.add(uilayer);
		Table titleTable = new Table(ResFactory.getRes().getDrawable("h66"));
		titleTable.setPosition(
				(uilayer.getWidth() - titleTable.getWidth()) / 2, uilayer.getHeight() - titleTable.getHeight());
		uilayer.addActor(titleTable);
		
		Image titleImage = new Image(drawable);
		titleTable.add(titleImage);

		Image close = new Image(ResFactory.getRes().getDrawable("p1"));
		// Puts the close image in the frame's top-right corner, inset 5 from the right edge and 15
		// from the top.
		close.setPosition(layout.getWidth() - close.getWidth() - 5,
				layout.getHeight() - close.getHeight() - 15);
		layout.addActor(close);

		close.addListener(new SingleClickListener(true) {

			@Override
			public void onClick(InputEvent event, float x, float y) {
				hide();
			}
		});
	}

}
