/*
 * Draws a Layer's children in descending order-Y, so smaller values are painted last and end up on
 * top. An actor's order-Y comes from getOrderY if it is Orderable, otherwise from its Y. The
 * children array is rearranged in place on every draw before the normal drawing runs.
 */
package org.evdevel.pxsj.fight;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.SnapshotArray;
import com.evdevel.gdx.core.Layer;
import com.evdevel.gdx.core.interfaces.Orderable;

public class FightLayer extends Layer {
	
	@Override
	protected void drawChildren(SpriteBatch batch, float parentAlpha) {
		SnapshotArray<Actor> children = getChildren();
		// sort children so that higher order Y values are drawn first
		for (int i = 0; i < children.size; i++) {
			for (int j = i + 1; j < children.size; j++) {
				Actor actori = children.items[i];
				float orderyi = 0;
				if (actori instanceof Orderable) {
					orderyi = ((Orderable) actori).getOrderY();
				} else {
					orderyi = actori.getY();
				}
				Actor actorj = children.items[j];
				float orderyj = 0;
				if (actorj instanceof Orderable) {
					orderyj = ((Orderable) actorj).getOrderY();
				} else {
					orderyj = actorj.getY();
				}

				// Example: order-Y values 0, 1000, 900 become 1000, 0, 900 after i=0, then 1000,
				// 900, 0 after i=1.
				if (orderyi < orderyj) {
					Actor temp = children.items[i];
					children.items[i] = children.items[j];
					children.items[j] = temp;
				}
			}
		}
		super.drawChildren(batch, parentAlpha);
	}
	
}
