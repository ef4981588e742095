/*
 * Native input box contract: libGDX's OnscreenKeyboard plus setters for text, hint and password
 * mode, and show, which opens it for one Editable.
 */
package com.evdevel.gdx.core.interfaces;

import com.badlogic.gdx.scenes.scene2d.ui.TextField.OnscreenKeyboard;

/**
 * 启动组件和窗口交互接口：本地输入框
 */
public interface KeyBoardInterface extends OnscreenKeyboard {

	public void setValue(String text);

	public void setHit(String hit);

	public String getValue();

	public void setPassword(boolean p);

	/**
	 * 为可编辑控件打开输入框
	 */
	public void show(Editable editable);
}
