/*
 * An Image, built from a Drawable or Texture, whose order-Y is fixed at 1000, so FightLayer's
 * descending sort puts it ahead of GroupLayer's 900.
 */
package org.evdevel.pxsj.fight;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.evdevel.gdx.core.interfaces.Orderable;

public class ImageLayer extends Image implements Orderable {
	public ImageLayer(Drawable drawable) {
		super(drawable);
	}

	public ImageLayer(Texture texture) {
		super(texture);
	}


	@Override
	public float getOrderY() {
		return 1000;
	}

}
