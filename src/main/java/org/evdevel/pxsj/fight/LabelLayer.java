/*
 * A Label whose order-Y is fixed at 0, so FightLayer's descending sort draws it after, and over,
 * children with positive order-Y.
 */
package org.evdevel.pxsj.fight;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.evdevel.gdx.core.interfaces.Orderable;

public class LabelLayer extends Label implements Orderable {

	public LabelLayer(CharSequence text, LabelStyle style) {
		super(text, style);
	}

	public LabelLayer(CharSequence text, Skin skin) {
		super(text, skin);
	}

	public LabelLayer(CharSequence text, Skin skin, String name) {
		super(text, skin, name);
	}

	@Override
	public float getOrderY() {
		return 0;
	}
	
	

}
