/*
 * Draws a health bar that tracks a Role. On each draw it compares the role's hp with the last
 * value it saw and, on a change, passes the new percentage to processTo. It then places itself
 * 37.5 left of and 150 above the role. The position setters subtract half the screen size from
 * every coordinate. getOrderY reports the role's y for depth ordering.
 */
package com.evdevel.gdx.core.drawables;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.evdevel.gdx.core.Constant;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.interfaces.Orderable;
import com.evdevel.gdx.core.ui.Progress;

import org.nornerel.roles.Role;

public class HPSprite extends Progress implements Orderable{
	private Role src;
	private float lasthp;
	public HPSprite(Role role) {
		super(ResFactory.getRes().getSkin());
		this.src = role;
		this.lasthp = src.hp;
		// Raises maxhp to hp when hp is larger, so the starting percentage never exceeds 100; for
		// example, hp 120 with maxhp 100 becomes 120/120, which is 100.
		if(src.maxhp < src.hp){
			src.maxhp = src.hp;
		}
		setPercent(src.hp/src.maxhp*100);
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if(lasthp != src.hp){
			lasthp = src.hp;
			processTo(src.hp/src.maxhp*100);
		}
		// This goes through the overridden setPosition, so the bar also ends up shifted by half
		// the screen width and height.
		setPosition(src.getX()-37.5f,src.getY()+150);
		super.draw(batch, parentAlpha);
	}
	@Override
	public float getOrderY() {
		return src.getY();
	}
	
	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x-Constant.SCREEN_WIDTH/2, y-Constant.SCREEN_HEIGHT/2);
	}
	
	public void setPosition(Vector2 newPos) {
		setPosition(newPos.x, newPos.y);
	}
	
	@Override
	public void setX(float x) {
		super.setX(x-Constant.SCREEN_WIDTH/2);
	}
	
	@Override
	public void setY(float y) {
		super.setY(y-Constant.SCREEN_HEIGHT/2);
	}
	
}
