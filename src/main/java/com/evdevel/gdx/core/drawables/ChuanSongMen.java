/*
 * Shows a 186x202 group layer that plays a looping five-frame animation. Each frame is drawn at
 * the layer's x and y after the group's own children.
 */
package com.evdevel.gdx.core.drawables;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.evdevel.gdx.core.assets.ResFactory;

import org.evdevel.pxsj.fight.GroupLayer;

public class ChuanSongMen extends GroupLayer {

	private Animation animation;
	private float stateTime =0;
	public ChuanSongMen() {
		setSize(186, 202);
		// 设置动画播放的每一帧画面
		Array<TextureRegion> anim = new Array<TextureRegion>();
		for (int i = 0; i < 5; ++i){
			// Frames are looked up by name, "image1" through "image5", in order.
			TextureRegion textureRegion = ResFactory.getRes().getDrawable(
					"image" + (i + 1), TextureRegion.class);
			anim.add(textureRegion);
		}
		// At 0.1 seconds per frame, the five frames make one 0.5 second cycle.
		animation = new Animation(0.1f, anim,Animation.LOOP);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		
			// The time only advances while draw is being called, so a layer that is not drawn
			// keeps its frame.
			stateTime += Gdx.graphics.getDeltaTime();
			TextureRegion currentFrame = animation.getKeyFrame(stateTime, true);
			if (currentFrame != null) {
				batch.draw(currentFrame, getX(), getY());
			}
		
	}
}
