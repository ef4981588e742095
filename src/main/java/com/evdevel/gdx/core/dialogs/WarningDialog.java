/*
 * A message dialog with fixed keys for its button style and background, which also dims the whole
 * screen behind itself while shown. show sets showBackgroud and hide clears it. draw paints the
 * dimming layer only while that flag is set, and paints it before the dialog itself.
 */
package com.evdevel.gdx.core.dialogs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.evdevel.gdx.core.Director;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.ui.Dialog;
import com.evdevel.gdx.core.ui.MessageDialog;

public class WarningDialog extends MessageDialog {
	private NinePatchDrawable backgroud;
	private boolean showBackgroud;

	public WarningDialog( String content , String left, String right,
			boolean isChar) {
		super(content, left, right, isChar);
	}

	public WarningDialog(String content, String left, String right) {
		super(content, left, right);
	}

	@Override
	public String getButtonStyleName() {
		return "morenlan";
	}

	@Override
	public String getDialogBackgroud() {
		return "s25";
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if (showBackgroud) {
			Color color = getColor();
			// Multiplying by parentAlpha makes the dim layer fade along with the dialog.
			batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
			// Covers the full Director size from 0,0, not just the dialog's own bounds.
			backgroud.draw(batch, 0, 0, Director.getIntance().getWidth(), Director.getIntance().getHeight());
		}
		super.draw(batch, parentAlpha);
	}

	@Override
	protected void build() {
		backgroud = new NinePatchDrawable(new NinePatch(
				ResFactory.getRes().getDrawable("point", NinePatch.class), new Color(0, 0, 0, .6f)));
		super.build();
	}

	@Override
	public Dialog show() {
		showBackgroud = true;
		return super.show();
	}

	@Override
	public Dialog show(Stage stage) {
		showBackgroud = true;
		return super.show(stage);
	}

	@Override
	public void hide() {
		showBackgroud = false;
		super.hide();
	}

	/**
	 * True from show until hide, so callers can check whether the warning is up.
	 */
	public boolean isShow() {
		return showBackgroud;
	}
}
