/*
 * A scene2d click listener that reacts only to pointer 0. Each accepted press plays a key sound.
 * Depending on the constructor, the press either enlarges the listening actor by 0.1 scale or
 * tints it, and release reverses the change. Completed clicks are handed to the subclass through
 * onClick.
 */
package com.evdevel.gdx.core.interfaces;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.assets.ResFactory;

public abstract class SingleClickListener extends ClickListener {
	
	private boolean flag = false;
	/**
	 * Release always restores white, not whatever color the actor had before the press.
	 */
	private Color oldColor = Color.WHITE;
	private Color color;
	public SingleClickListener(){
		
	}
	
	public SingleClickListener(int button) {
		super(button);
	}
	/**
	 * draw颜色
	 * @param color 
	 */
	public SingleClickListener(Color color) {
		this.color = color;
	}
	/**
	 * 
	 * @param flag 是否播放动画效果默认为false
	 */
	public SingleClickListener(boolean flag) {
		this.flag = flag;
	}
	
	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		// Presses from other pointers are refused, so multi-touch neither sounds nor scales, and
		// returning false keeps touchUp from arriving for them.
		if (event.getPointer() != 0)
			return false;
		ResFactory.getRes().playSound(LoadPubAssets.anjian);
		if(flag){
			Actor actor = event.getListenerActor();
			actor.setOrigin(actor.getWidth()/2,actor.getHeight()/2);
			// A negative scaleX means a mirrored actor, so the size grows by 0.1 while the sign is
			// kept, e.g. -1 becomes -1.1, and Y grows by 0.1 unflipped. Otherwise setScale sets X
			// and Y alike.
			if(actor.getScaleX()<0){
				actor.setScale((Math.abs(actor.getScaleX()) + 0.1f)*-1, actor.getScaleY() + 0.1f);
			}else{
				actor.setScale(actor.getScaleX() + 0.1f);
			}
		}
		if (color != null) {
			Actor actor = event.getListenerActor();
			actor.setColor(color);
		}
		return super.touchDown(event, x, y, pointer, button);
	}
	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		if (flag) {
			Actor actor = event.getListenerActor();
			actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
			if (actor.getScaleX() < 0) {
				// Mirrors the press, so -1.1 returns to -1 and Y drops by 0.1. The scale only
				// stays balanced if each press is followed by its release.
				actor.setScale((Math.abs(actor.getScaleX()) - 0.1f) * -1, actor.getScaleY() - 0.1f);
			} else {
				actor.setScale(actor.getScaleX() - 0.1f);
			}
		}
		if (color != null) {
			Actor actor = event.getListenerActor();
			actor.setColor(oldColor);
		}
		super.touchUp(event, x, y, pointer, button);
	}
	

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Checked again so onClick never runs for any pointer but 0.
		if (event.getPointer() != 0)
			return;
		onClick(event, x, y);
	}
	
	public abstract void onClick(InputEvent event,float x,float y);
}
