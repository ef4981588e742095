/*
 * Table popup that centres itself on a parent group and animates in and out by TransitionType.
 * FADE fades the alpha; every other type slides from or to an offset that getValues gives as a
 * fraction of the parent's width and height. show can follow a hide, because it clears the hiding
 * flag and the touch-cancelling capture listener. hide does nothing while the dialog is already
 * leaving or when it is not on a stage.
 */
package com.evdevel.gdx.core.ui;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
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
		// 整个对话框区域都接受触摸，下面的（包括下一层舞台的）按钮收不到；Table默认只让子元素接受
		setTouchable(Touchable.enabled);
		// Returning true claims the touch-down, so the rest of that gesture is delivered to the
		// dialog.
		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}
		});
	}

	/**
	 * 显示在当前场景上，随场景一起离开；要在场景切换后保留或盖在scriptStage上的对话框之上时用show(Stage)
	 */
	public Dialog show() {
		Director director = Director.getIntance();
		// Centres on the Director's reported width and height, not on the scene group's own size.
		return show(director.scene, director.getWidth(), director.getHeight());
	}

	public Dialog show(Stage stage) {
		return show(stage.getRoot(), stage.getWidth(), stage.getHeight());
	}

	private Dialog show(Group parent, float width, float height) {
		hiding = false;
		// Without this, a dialog shown again after hide would keep cancelling every touch.
		removeCaptureListener(ignoreTouchDown);
		pack();
		// Rounded to whole units: a 300-wide dialog on an 800-wide parent sits at x 250, and a
		// 301-wide one gives 249.5, which rounds to 250.
		float x = Math.round((width - getWidth()) / 2);
		float y = Math.round((height - getHeight()) / 2);
		if (transitionType == TransitionType.FADE) {
			setPosition(x, y);
			getColor().a = 0;
			addAction(Actions.fadeIn(DURATION, Interpolation.fade));
		} else {
			Vector2 from = TransitionType.getValues(transitionType);
			// The start is one scaled offset away from centre; for example, an offset of (0, 1)
			// with height 480 starts 480 above centre and then moves back.
			setPosition(x + from.x * width, y + from.y * height);
			addAction(Actions.moveTo(x, y, DURATION, Interpolation.sineOut));
		}
		parent.addActor(this);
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
		// Capture listeners run before the dialog's own listeners and its children, so cancelling
		// here stops clicks while it animates away.
		addCaptureListener(ignoreTouchDown);
		if (transitionType == TransitionType.FADE) {
			addAction(Actions.sequence(Actions.fadeOut(DURATION, Interpolation.fade), Actions.removeActor()));
		} else {
			Vector2 to = TransitionType.getValues(transitionType);
			// Moves by the same fractions used on entry, so it leaves toward the side it came
			// from; distances use the current stage's size.
			addAction(Actions.sequence(Actions.moveBy(to.x * stage.getWidth(), to.y * stage.getHeight(), DURATION, Interpolation.sineIn),
					Actions.removeActor()));
		}
	}
}
