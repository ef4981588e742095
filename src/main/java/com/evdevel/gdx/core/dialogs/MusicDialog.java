/*
 * Builds a small settings panel with two sliders, one for music volume and one for sound effects,
 * plus a close button. Each slider starts at the level Director currently reports and, on every
 * change, sends the new level to Director and stores it in the shared Singleton as the last music
 * or sound value.
 */
package com.evdevel.gdx.core.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.evdevel.gdx.core.Director;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.enums.TransitionType;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.layout.Table;
import com.evdevel.gdx.core.ui.Dialog;
import com.evdevel.gdx.core.utils.Singleton;
import com.evdevel.gdx.core.utils.Tools;

public class MusicDialog extends Dialog {

	public MusicDialog() {
		super("", ResFactory.getRes().getSkin(), TransitionType.SLIDEINT);
		final Table layout = new Table(370, 270);
		add(layout);

		Table content = new Table(ResFactory.getRes().getDrawable("s25"));
		content.setSize(layout.getWidth(), layout.getHeight());
		layout.add(content);

		// Both sliders share this style, with "s48" as background and "h81" as knob; knobBefore
		// fills the track to the left of the knob with "s49".
		Slider.SliderStyle style = new Slider.SliderStyle(ResFactory.getRes()
				.getDrawable("s48"), ResFactory.getRes().getDrawable("h81"));
		style.knobBefore = ResFactory.getRes().getDrawable("s49");

		Label yinyue = new Label("音乐", ResFactory.getRes().getSkin(), "white-font");
		Label yinxiao = new Label("音效", ResFactory.getRes().getSkin(), "white-font");


		// Range 0 to 1 in steps of 0.1, matching the level passed to Director.setVolume.
		final Slider music = new Slider(0, 1, 0.1f, false, style);
		music.setWidth(270);
		music.setValue(Director.getIntance().getVolume());
		music.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				float f = ((Slider) actor).getValue();
				Director.getIntance().setVolume(f);
				// Storing the value in the Singleton as well as Director keeps the last chosen
				// level available elsewhere.
				Singleton.getIntance().lastMusic = f;
			}
		});
		final Slider effect = new Slider(0, 1, 0.1f, false, style);
		effect.setWidth(270);
		effect.setValue(Director.getIntance().getEffect());
		effect.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				float f = ((Slider) actor).getValue();
				Director.getIntance().setEffect(f);
				Singleton.getIntance().lastSound = f;
			}
		});

		// Two columns: a label and its slider per row. The negative top padding lifts each label
		// to line up with its slider.
		content.add(yinyue).padTop(-20).expandX().padBottom(40);
		content.add(music).expandX().padBottom(40).row();
		content.add(yinxiao).padTop(-20).expandX().padBottom(10);
		content.add(effect).expandX().padBottom(10).row();
		

		TextButton button = Tools.createTextButton("关闭", ResFactory.getRes()
				.getSkin(), "morenlan");

		// colspan(2) centres the close button across both columns; the negative bottom padding
		// pulls it toward the panel's lower edge.
		content.add(button).colspan(2).padBottom(-10);
		button.addListener(new SingleClickListener() {

			@Override
			public void onClick(InputEvent event, float x, float y) {
				hide();

			}
		});

	}
}
