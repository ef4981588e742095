/*
 * Modal loading overlay: a dark, 60% transparent panel with a centred label, added on top of
 * Director's scriptStage, and it swallows touches. show resizes it to the stage on every call and
 * can schedule a self-hide followed by timer.timeout. cancel drops that schedule before removing
 * the layer, while hide only removes it.
 */
package com.evdevel.gdx.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.interfaces.TimerInterface;

/**
 * 读取层：盖住scriptStage并挡住输入，直到hide或超时
 */
public class ReadingLayer extends Layer {
	private Image backgroud;
	private Label label;

	public ReadingLayer() {
		// The tint's alpha of .6 is what lets the scene show dimly through the panel.
		backgroud = new Image(new NinePatch(ResFactory.getRes().getDrawable("point", NinePatch.class), new Color(0, 0, 0, .6f)));
		addActor(backgroud);
		label = new Label("读取中...", ResFactory.getRes().getSkin());
		addActor(label);
		// Returning true claims every touch on the layer, so actors underneath never receive it.
		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}
		});
	}

	/**
	 * @param timeout 毫秒，大于0时到时自动隐藏并通知timer
	 */
	public void show(long timeout, final TimerInterface timer) {
		// Drops any pending timeout from an earlier show, so only the latest timer can fire.
		clearActions();
		Stage stage = Director.getIntance().scriptStage;
		setSize(stage.getWidth(), stage.getHeight());
		backgroud.setSize(getWidth(), getHeight());
		// Centred from the label's own size, e.g. a 100x20 label on 800x480 sits at (350, 230).
		label.setPosition((getWidth() - label.getWidth()) / 2, (getHeight() - label.getHeight()) / 2);
		// Re-adding an actor that is already on the stage moves it to the end, so it draws above
		// everything else.
		stage.addActor(this);
		if (timeout > 0) {
			// The timeout is in milliseconds but delay takes seconds, e.g. 5000 becomes 5s.
			addAction(Actions.delay(timeout / 1000f, Actions.run(new Runnable() {
				@Override
				public void run() {
					// The layer is removed before timeout runs, so the callback sees the overlay
					// gone.
					hide();
					if (timer != null)
						timer.timeout();
				}
			})));
		}
	}

	/**
	 * 停止计时并隐藏
	 */
	public void cancel() {
		clearActions();
		hide();
	}

	/**
	 * Pending timeout actions stay in place here; the next show or cancel clears them.
	 */
	public void hide() {
		remove();
	}
}
