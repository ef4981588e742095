/*
 * Builds a 280x390 battle pause menu with a title bar and four buttons. The title is two halves of
 * the same image, the right half mirrored, with a title image and close icon laid over them. All
 * four buttons share one listener, which picks an action by parsing the button's name back into
 * its index. Closing or continuing clears the Singleton pause flag, and exiting asks for
 * confirmation before popping the scene.
 */
package com.evdevel.gdx.core.dialogs;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.evdevel.gdx.core.Director;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.enums.TransitionType;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.layout.LinearGroup;
import com.evdevel.gdx.core.layout.Table;
import com.evdevel.gdx.core.ui.Dialog;
import com.evdevel.gdx.core.utils.Singleton;
import com.evdevel.gdx.core.utils.Tools;

public class FightMenuDialog extends Dialog {


	String[] buttons = new String[] { "游戏设置", "继续战斗", "跳过战斗", "退出战斗" };

	public FightMenuDialog() {
		super("", ResFactory.getRes().getSkin(), TransitionType.SLIDEINT);
		Table layout = new Table(280, 390);
		add(layout);

		Table title = new Table();
		Image left = new Image(ResFactory.getRes().getDrawable("s26"));
		left.setWidth(layout.getWidth() / 2);
		Group rightGroup = setGroup(layout.getWidth() / 2);

		title.add(left);
		title.add(rightGroup);
		// Packing gives the title its size, which the title image, the close icon and downTable's
		// height are all computed from.
		title.pack();

		layout.add(title).row();
		Image titleImage = new Image(ResFactory.getRes().getDrawable("h101"));
		titleImage.setPosition((title.getWidth() - titleImage.getWidth()) / 2,
				(title.getHeight() - titleImage.getHeight()) / 2);
		title.addActor(titleImage);

		Image close = new Image(ResFactory.getRes().getDrawable("p2"));
		close.setPosition(title.getWidth() - close.getWidth() - 5,
				(title.getHeight() - close.getHeight()) / 2);
		title.addActor(close);
		close.addListener(new SingleClickListener(true) {
			@Override
			public void onClick(InputEvent event, float x, float y) {
				Singleton.getIntance().setPause(false);
				hide();
			}
		});

		Table downTable = new Table(ResFactory.getRes().getDrawable("s29"));
		// The body fills what is left below the title: 390 minus the title height.
		downTable.setSize(layout.getWidth(), layout.getHeight()
				- title.getHeight());
		// The negative padding pulls the body 5 pixels up so it overlaps the title bar.
		layout.add(downTable).padTop(-5);

		LinearGroup group = new LinearGroup(1);
		group.setMargin(30);
		for (int i = 0; i < 4; i++) {
			TextButton button = Tools.createTextButton(buttons[i], ResFactory
					.getRes().getSkin(), "morenlan");
			// The name holds the index as text ("0" to "3"), and the shared listener parses it to
			// choose an action.
			button.setName(i+"");
			group.addActor(button);

			// The listener field's initializer has already run before this constructor body, so it
			// is not null here even though it is declared lower down.
			button.addListener(listener);
		}

		downTable.add(group);
	}

	// 左右旋转
	public Group setGroup(float width) {
		// The image is wrapped in a group so it can be mirrored as one unit.
		Group group = new Group();
		Image image = new Image(ResFactory.getRes().getDrawable("s26"));
		image.setWidth(width);
		group.addActor(image);
		group.setSize(image.getWidth(), image.getHeight());

		// Scaling by -1 about the centre flips the image in place; about the default origin it
		// would be drawn to the left of its position.
		group.setOrigin(group.getWidth() / 2, group.getHeight() / 2);
		group.setScaleX(-1);
		return group;
	}

	SingleClickListener listener = new SingleClickListener() {
		@Override
		public void onClick(InputEvent event, float x, float y) {
			int name = Integer.valueOf(event.getListenerActor().getName());
			switch (name) {
			case 0:
				MusicDialog musicDialog=new MusicDialog();
				// The settings dialog opens on top, and this menu stays open underneath it.
				musicDialog.show(Director.getIntance().scriptStage);
				break;
			case 1:
				Singleton.getIntance().setPause(false);
				hide();
				break;
			case 2:
				tiaoguo();
				break;
			case 3:
				final WarningDialog warningDialog = new WarningDialog(
						"是否退出战斗?", "确定", "取消");
				warningDialog.show(Director.getIntance().scriptStage);
				warningDialog.setLeftClickListener(new SingleClickListener() {
					@Override
					public void onClick(InputEvent event, float x, float y) {
						// On confirm the menu is hidden, the pause is cleared and the scene is
						// popped; the warning dialog itself is not hidden here.
						hide();
						Singleton.getIntance().setPause(false);
						Director.getIntance().popScene(TransitionType.SLIDEINL,2,Director.LoadType.UNLOAD_NOLOAD);
					}
				});

				warningDialog.setRightClickListener(new SingleClickListener() {
					@Override
					public void onClick(InputEvent event, float x, float y) {
						// Cancel closes only the warning, leaving the menu open and the game
						// paused.
						warningDialog.hide();
					}
				});
				break;
			}
		}
	};

	/**
	 * In this class, skipping only hides the menu and leaves the pause flag as it is.
	 */
	public void tiaoguo() {
		hide();
	}
}
