/*
 * Shows a background and a progress bar whose fill width follows a percentage animated toward a
 * target. Once loadData is called, each act frame calls Director.cycle. It then moves the shown
 * percentage toward the target raised through processTo, and marks progress finished at 100. The
 * bar is drawn as two centered background regions with the fill region on top.
 */
package com.evdevel.gdx.core.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.evdevel.gdx.core.Director;
import com.evdevel.gdx.core.Scene;
import com.evdevel.gdx.core.assets.ResFactory;

public class LoadingScene extends Scene {

	private TextureRegion progressBg;
	private TextureRegion progressBg2;
	private TextureRegion progressRegion;
	/**
	 * Full width of the fill region, captured before update shrinks it, so it serves as 100%.
	 */
	private float width;
	private int nowPercent;
	private int toPercent;
	private boolean progressFinish;
	private boolean isloadData;

	public LoadingScene(float _width, float _height) {
		TextureAtlas loading = new TextureAtlas(Gdx.files.internal("loading.pack"));
		Skin skin = new Skin();
		skin.addRegions(loading);
		ResFactory.getRes().putDrawable("loading.pack", skin);
		progressBg = ResFactory.getRes().getDrawable("ui-loading-backgroud",
				TextureRegion.class);
		progressBg2 = ResFactory.getRes().getDrawable("ui-loading-backgroud2",
				TextureRegion.class);
		progressRegion = ResFactory.getRes().getDrawable(
				"ui-loading-progress", TextureRegion.class);
		Image image = new Image(ResFactory.getRes().getDrawable("ui-backgroud"));
		image.setSize(_width, _height);
		addActor(image);
		width = progressRegion.getRegionWidth();
		setOrigin(getWidth() / 2, getHeight() / 2);
		reset();
	}

	@Override
	public void loadData() {
		isloadData = true;
	}

	public void processTo(float percent) {
		// The target only rises: after a target of 25, processTo(0.1f) leaves 25 and
		// processTo(0.8f) raises it to 80.
		toPercent = Math.max(toPercent, (int) (100 * percent));
	}

	public void reset() {
		update(0f);
		nowPercent = 0;
		// The bar animates toward 25% even before any processTo call.
		toPercent = 25;
		progressFinish = false;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (isloadData) {
			Director.getIntance().cycle();
			if (nowPercent < toPercent) {
				// Once the target is 100 the step becomes 5, so 97 jumps to 102. That overshoot is
				// clamped by update and still sets progressFinish.
				if (toPercent == 100)
					nowPercent += 5;
				else
					nowPercent++;
			}
			update(nowPercent * 1.0f / 100);
			if (nowPercent >= 100) {
				progressFinish = true;
			}
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// The regions use the scene's origin, scale and rotation. The fill is centered using its
		// full width, so a partial fill grows from the left edge of that slot.
		batch.draw(progressBg, getX()
				+ (getWidth() - progressBg.getRegionWidth()) / 2, getY(),
				getOriginX(), getOriginY(), progressBg.getRegionWidth(),
				progressBg.getRegionHeight(), getScaleX(), getScaleY(),
				getRotation());
		batch.draw(progressBg2, getX()
				+ (getWidth() - progressBg2.getRegionWidth()) / 2, getY()
				+ (progressBg.getRegionHeight() - progressBg2.getRegionHeight())
				/ 2, getOriginX(), getOriginY(), progressBg2.getRegionWidth(),
				progressBg2.getRegionHeight(), getScaleX(), getScaleY(),
				getRotation());

		batch.draw(progressRegion, getX() + (getWidth() - width) / 2, getY()
				+ (progressBg.getRegionHeight() - progressRegion
						.getRegionHeight()) / 2, getOriginX(), getOriginY(),
				progressRegion.getRegionWidth(),
				progressRegion.getRegionHeight(), getScaleX(), getScaleY(),
				getRotation());
	}

	public void update(float progress) {
		// A progress above 1 is clamped to the full width, which absorbs any overshoot.
		progressRegion.setRegionWidth((int) (Math.min(1, progress) * width));
	}

	public boolean isIsloadData() {
		return isloadData;
	}

	public void setIsloadData(boolean isloadData) {
		this.isloadData = isloadData;
	}

	public boolean isProgressFinish() {
		return progressFinish;
	}

	public void setProgressFinish(boolean progressFinish) {
		this.progressFinish = progressFinish;
	}

}
