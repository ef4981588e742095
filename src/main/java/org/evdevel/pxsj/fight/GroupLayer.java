/*
 * A Group whose order-Y is fixed at 900, whatever its position.
 */
package org.evdevel.pxsj.fight;

import com.evdevel.gdx.core.interfaces.Orderable;
import com.evdevel.gdx.core.layout.Group;

public class GroupLayer extends Group implements Orderable {

	@Override
	public float getOrderY() {
		return 900;
	}
}
