/*
 * Label that reveals its original text one character at a time after setSpeed; act grows the shown
 * prefix from elapsed time until it matches the full text.
 */
package com.evdevel.gdx.core.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * 打字效果的Label，文字逐个显示
 */
public class PrintLabel extends Label {
	private String content;
	/** 每个字的秒数，0 为直接全部显示 */
	private float speed;
	private float time;

	public PrintLabel(CharSequence text, Skin skin) {
		super(text, skin);
		content = text.toString();
	}

	/**
	 * 从头开始逐字显示
	 */
	public void setSpeed(float speed) {
		this.speed = speed;
		time = 0;
		setText("");
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (speed > 0 && getText().length() < content.length()) {
			time += delta;
			// The prefix length is elapsed time divided by seconds per character: with speed 0.05,
			// after 0.12 s it shows 2 characters.
			setText(content.substring(0, Math.min(content.length(), (int) (time / speed))));
		}
	}
}
