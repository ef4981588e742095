/*
 * Shows a settings menu with a mirrored title bar, a close icon and three stacked buttons that
 * share one click listener. Each button is named with its index, and the listener parses that name
 * back to pick an action. The actions are: push the help scene, open a MusicDialog, or ask before
 * returning to the main menu. Confirming hides this dialog and sends "offline". It clears
 * MissionData only if that send returns true, and switches to MenuScene either way.
 */
package com.evdevel.gdx.core.dialogs;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.evdevel.gdx.core.Director;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.datas.MissionData;
import com.evdevel.gdx.core.enums.TransitionType;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.layout.LinearGroup;
import com.evdevel.gdx.core.layout.Table;
import com.evdevel.gdx.core.scenes.MenuScene;
import com.evdevel.gdx.core.ui.Dialog;
import com.evdevel.gdx.core.utils.Tools;

import org.evdevel.scenes.HelpScene;

public class SetDialog extends Dialog {

	String[] buttons = new String[] { "游戏帮助", "游戏设置", "回主菜单" };

	SingleClickListener listener = new SingleClickListener() {

		@Override
		public void onClick(InputEvent event, float x, float y) {
			// Relies on the constructor naming the buttons "0" to "2"; an actor with a non-numeric
			// name would throw NumberFormatException here.
			int name = Integer.valueOf(event.getListenerActor().getName());
			switch (name) {
			case 0:
				Director.getIntance().pushScene(new HelpScene());
				break;
			case 1:
				MusicDialog	 md=new MusicDialog();
				
				
				md.show();
				break;
			case 2:
				final WarningDialog warningDialog = new WarningDialog( "是否回到主菜单?", "确定", "取消");
				warningDialog.show();
				warningDialog.setLeftClickListener(new SingleClickListener() {

					@Override
					public void onClick(InputEvent event, float x, float y) {
						hide();
						// The scene change below runs even when the send returns false; only the
						// data reset depends on the result.
						if (Director.getIntance().send("offline", 0)) {
							MissionData.setNull();
						}
						Director.getIntance().changeScene(TransitionType.SLIDEINR, new MenuScene(), 1, Director.LoadType.UNLOAD_LOAD);
					}
				});
				warningDialog.setRightClickListener(new SingleClickListener() {

					@Override
					public void onClick(InputEvent event, float x, float y) {
						// Cancelling closes only the warning; the settings dialog stays open
						// behind it.
						warningDialog.hide();
					}
				});
				break;
			default:
				break;
			}

		}
	};

	public SetDialog() {
		super("", ResFactory.getRes().getSkin(), TransitionType.SLIDEINT);
		Table layout = new Table(280, 390);
		add(layout);
		// 标题
		Table title = new Table();
		Image left = new Image(ResFactory.getRes().getDrawable("s26"));
		left.setWidth(layout.getWidth() / 2);
		// The right half is a mirrored copy of the left image, so the two halves form a symmetric
		// title band.
		Group rightGroup = setGroup(layout.getWidth() / 2);
		title.add(left);
		title.add(rightGroup);
		title.pack();
		layout.add(title).row();

		// 标题文字
		Image titleImage = new Image(ResFactory.getRes().getDrawable("h101"));
		titleImage.setPosition((title.getWidth() - titleImage.getWidth()) / 2,
				(title.getHeight() - titleImage.getHeight()) / 2);
		title.addActor(titleImage);
		// 关闭按钮
		Image close = new Image(ResFactory.getRes().getDrawable("p2"));
		close.setPosition(title.getWidth() - close.getWidth() - 5, (title.getHeight() - close.getHeight()) / 2);
		title.addActor(close);
		close.addListener(new SingleClickListener(true) {

			@Override
			public void onClick(InputEvent event, float x, float y) {
				hide();
			}
		});
		Table downTable = new Table(ResFactory.getRes().getDrawable("s29"));
		// The body fills whatever height the title leaves of the 390 total, and padTop(-5) pulls
		// it up to overlap the title by 5 pixels.
		downTable.setSize(layout.getWidth(), layout.getHeight() - title.getHeight());
		layout.add(downTable).padTop(-5);

		LinearGroup group = new LinearGroup(1);
		group.setMargin(30);
		for (int i = 0; i < 3; i++) {
			TextButton button = Tools.createTextButton(buttons[i], ResFactory.getRes().getSkin(), "morenlan");
			// The name carries the index that the shared listener switches on.
			button.setName(i + "");
			group.addActor(button);
			button.addListener(listener);
		}
		downTable.add(group);

	}

	/**
	 * Returns a group holding one image stretched to the given width and flipped horizontally. The
	 * origin is set to the group's centre first, so scaleX of -1 mirrors it in place rather than
	 * about its left edge.
	 */
	public Group setGroup(float width) {
		Group group = new Group();
		Image image = new Image(ResFactory.getRes().getDrawable("s26"));
		image.setWidth(width);
		group.addActor(image);
		group.setSize(image.getWidth(), image.getHeight());
		group.setOrigin(group.getWidth() / 2, group.getHeight() / 2);
		group.setScaleX(-1);
		return group;
	}
}
