package com.evdevel.gdx.core.ui;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.evdevel.gdx.core.Director;
import com.evdevel.gdx.core.enums.TransitionType;

/**
 * 对话框：居中显示在舞台上，按过渡方式进入和离开
 */
public class Dialog extends Table {
	private static final float DURATION = 0.3f;
	private TransitionType transitionType;
	private boolean hiding;
	/** 离开时不再接受触摸 */
	private InputListener ignoreTouchDown = new InputListener() {
		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			event.cancel();
			return false;
		}
	};

	public Dialog(String title, Skin skin, TransitionType transitionType) {
		super(skin);
		this.transitionType = transitionType;
	}

	/**
	 * 显示在scriptStage上，场景切换时保留
	 */
	public Dialog show() {
		return show(Director.getIntance().scriptStage);
	}

	public Dialog show(Stage stage) {
		hiding = false;
		removeCaptureListener(ignoreTouchDown);
		pack();
		float x = Math.round((stage.getWidth() - getWidth()) / 2);
		float y = Math.round((stage.getHeight() - getHeight()) / 2);
		if (transitionType == TransitionType.FADE) {
			setPosition(x, y);
			getColor().a = 0;
			addAction(Actions.fadeIn(DURATION, Interpolation.fade));
		} else {
			Vector2 from = TransitionType.getValues(transitionType);
			setPosition(x + from.x * stage.getWidth(), y + from.y * stage.getHeight());
			addAction(Actions.moveTo(x, y, DURATION, Interpolation.sineOut));
		}
		stage.addActor(this);
		return this;
	}

	/**
	 * 离开后从舞台移除，重复调用无效
	 */
	public void hide() {
		Stage stage = getStage();
		if (hiding || stage == null)
			return;
		hiding = true;
		addCaptureListener(ignoreTouchDown);
		if (transitionType == TransitionType.FADE) {
			addAction(Actions.sequence(Actions.fadeOut(DURATION, Interpolation.fade), Actions.removeActor()));
		} else {
			Vector2 to = TransitionType.getValues(transitionType);
			addAction(Actions.sequence(Actions.moveBy(to.x * stage.getWidth(), to.y * stage.getHeight(), DURATION, Interpolation.sineIn),
					Actions.removeActor()));
		}
	}
}
