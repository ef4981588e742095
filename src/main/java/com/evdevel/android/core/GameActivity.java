/*
 * Base activity for the game: onCreate builds a single EditInterface and hands it to the
 * subclass's initGame. When initialize runs, the game view is set up first, then the input view is
 * added over it, filling the whole screen.
 */
package com.evdevel.android.core;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

/**
 * 游戏Activity: 创建输入框并启动游戏
 */
public abstract class GameActivity extends AndroidApplication {

	private EditInterface editInterface;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before initGame so the subclass receives a non-null view and initialize can add
		// it.
		editInterface = new EditInterface(this);
		initGame(savedInstanceState, editInterface);
	}

	public abstract void initGame(Bundle savedInstanceState, EditInterface editInterface);

	/**
	 * 输入框铺满屏幕盖在游戏视图上: 它只记录触摸, 触摸落到下面的游戏视图
	 */
	@Override
	public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
		super.initialize(listener, config);
		// Added after super.initialize so it stacks above the game view that call installs.
		addContentView(editInterface, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}
}
