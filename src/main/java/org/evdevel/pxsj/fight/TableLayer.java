/*
 * A Table, built with or without a Drawable, whose order-Y is fixed at 0, the same as
 * LabelLayer's.
 */
package org.evdevel.pxsj.fight;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.evdevel.gdx.core.interfaces.Orderable;
import com.evdevel.gdx.core.layout.Table;

public class TableLayer extends Table implements Orderable {

	public TableLayer() {

	}
	
	public TableLayer(Drawable drawable) {
		super(drawable);
	}
	@Override
	public float getOrderY() {		
		return 0;
	}
}
