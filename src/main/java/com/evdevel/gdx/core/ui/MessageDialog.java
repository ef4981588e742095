/*
 * Message popup that slides in from the top, with a fixed 400 by 220 panel holding wrapped text
 * and one or two buttons. Both buttons close it, and callers attach extra listeners through the
 * setters. build runs inside the constructor, so overrides of build or of the style and background
 * getters run before the subclass's own fields are initialised. hit returns the dialog for touches
 * outside the panel, so actors beneath it get no input while it is shown.
 */
package com.evdevel.gdx.core.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.enums.TransitionType;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.layout.Table;
import com.evdevel.gdx.core.utils.Tools;

/**
 * 消息框：一段文字和一到两个按钮，点按钮后自己关闭。显示时挡住其下的输入
 */
public class MessageDialog extends Dialog {
	private String content, left, right;
	private TextButton leftButton, rightButton;

	public MessageDialog(String content, String left, String right) {
		this(content, left, right, false);
	}

	/**
	 * @param right 为null或""时只有左按钮
	 * @param isChar 未使用
	 */
	public MessageDialog(String content, String left, String right, boolean isChar) {
		super("", ResFactory.getRes().getSkin(), TransitionType.SLIDEINT);
		this.content = content;
		this.left = left;
		this.right = right;
		setTouchable(Touchable.enabled);
		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}
		});
		build();
	}

	/**
	 * 创建内容，在构造时调用
	 */
	protected void build() {
		Table layout = new Table(ResFactory.getRes().getDrawable(getDialogBackgroud()));
		layout.setSize(400, 220);
		// Only a non-null, non-empty right label gives a two-button layout; the text row then
		// spans both columns.
		boolean two = right != null && !right.equals("");
		Label label = new Label(content, ResFactory.getRes().getSkin());
		label.setWrap(true);
		label.setAlignment(Align.center);
		// superAdd keeps the label's preferred height, while the fixed width of 340 gives the
		// wrapped text a width to break on.
		layout.superAdd(label).width(340).expand().colspan(two ? 2 : 1).row();
		ClickListener hide = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				hide();
			}
		};
		leftButton = Tools.createTextButton(left, ResFactory.getRes().getSkin(), getButtonStyleName());
		leftButton.addListener(hide);
		// Table.add pins the button cell to the button's size at this moment.
		layout.add(leftButton).expandX().padBottom(20);
		if (two) {
			rightButton = Tools.createTextButton(right, ResFactory.getRes().getSkin(), getButtonStyleName());
			rightButton.addListener(hide);
			layout.add(rightButton).expandX().padBottom(20);
		}
		// The panel's cell is pinned to its 400 by 220 size; pack in Dialog.show then sizes the
		// dialog around it.
		add(layout).size(layout.getWidth(), layout.getHeight());
	}

	public String getButtonStyleName() {
		return "default";
	}

	public String getDialogBackgroud() {
		return "s25";
	}

	/**
	 * The closing listener was added first, so it runs before this one on each click.
	 */
	public void setLeftClickListener(SingleClickListener listener) {
		leftButton.addListener(listener);
	}

	public void setRightClickListener(SingleClickListener listener) {
		rightButton.addListener(listener);
	}

	/**
	 * 框外的触摸也落在对话框上
	 */
	@Override
	public Actor hit(float x, float y, boolean touchable) {
		Actor hit = super.hit(x, y, touchable);
		// super.hit misses only outside the dialog's bounds, because the dialog itself is
		// touchable; returning this there makes a tap outside the panel reach the dialog instead
		// of what lies below.
		if (hit == null && (!touchable || getTouchable() == Touchable.enabled))
			return this;
		return hit;
	}
}
