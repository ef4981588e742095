/*
 * Builds a short-lived text popup on a stage, optionally framed by a nine-patch background. The
 * popup settles from a slight zoom, then floats up while fading and removes itself. The factories
 * only build it. show places and animates it, first removing any actor named "toast" already under
 * the stage root, so default toasts replace one another.
 */
package com.evdevel.gdx.core.editor.bone;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.layout.Group;

public class Toast extends Group {
	private Stage stage;

	private Toast(Stage stage, CharSequence text,boolean isbg,String skinName) {
		this.stage = stage;
		final Label content = new Label(text, ResFactory.getRes().getSkin(),skinName);

		if(isbg){
			NinePatch ninePatch = new NinePatch(ResFactory.getRes().getSkin().getPatch("s23"));
			Image backgroud = new Image(ninePatch);
			// The frame is 20 wider and 10 taller than the text, leaving 10 units of padding on
			// each side horizontally and 5 vertically.
			backgroud.setSize(content.getWidth()+20, content.getHeight()+10);
			setSize(backgroud.getWidth(), backgroud.getHeight());
			addActor(backgroud);
		}
		

		// Centres the text in the group's current size, which is the frame's size when a
		// background was added.
		content.setPosition((getWidth() - content.getWidth()) / 2, (getHeight() - content.getHeight()) / 2);
		addActor(content);

		// This name is what show looks up to dismiss an earlier toast.
		setName("toast");
	}

	public static Toast makeText(Stage stage,CharSequence text,boolean isbg,String skinName){
		return new Toast(stage,text,isbg,skinName);
	}
	public static Toast makeText(Stage stage,CharSequence text) {
		return new Toast(stage,text,true,"default");
	}

	/**
	 * 
	 * @param offx 水平位置
	 * @param offy  垂直位置
	 */
	public void show(float offx,float offy){
		Actor actor = stage.getRoot().findActor("toast");
		if (actor != null) {
			// Clearing actions matters when the found actor is this same toast, so its old
			// sequence does not run alongside the new one.
			actor.clearActions();
			actor.remove();
		}
		setPosition(offx,offy);

		// Scaling about the centre keeps the 1.1 zoom from shifting the box.
		setOrigin(getWidth() / 2, getHeight() / 2);
		setScale(1.1f);
		// Timeline: a 0.3 s shrink to normal size, a 0.2 s pause, then 1.5 s rising to 60 units
		// above offy while fading out, after which the toast detaches itself, about 2 s in total.
		addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.3f, Interpolation.sineOut), Actions.delay(0.2f),
				Actions.parallel(Actions.moveTo(offx, 60+offy, 1.5f), Actions.alpha(0, 1.5f)),
				Actions.run(new Runnable() {
					public void run() {
						Toast.this.remove();
					}
				})));
		stage.addActor(this);
	}
	/**
	 * 屏幕中央
	 */
	public void show() {
		// Centred horizontally, with the vertical position set 130 units above the centre.
		show((stage.getWidth() - getWidth()) / 2, (stage.getHeight() - getHeight()) / 2+130);
	}

	public void show(float offy,String name){
		// Under a name other than "toast", this popup is not removed by later show calls.
		setName(name);
		show((stage.getWidth() - getWidth()) / 2, (stage.getHeight() - getHeight()) / 2+offy);
	}
}
