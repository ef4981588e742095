/*
 * A Texiao named "huoyanzhuiluo" whose getPianYiY override always returns 0.
 */
package org.evdevel.pxsj.effect;

import org.nornerel.roles.Texiao;

public class Huoyanzhuiluo extends Texiao {

	public Huoyanzhuiluo() {
		super("huoyanzhuiluo");
	}
	@Override
	public int getPianYiY() {
		
		return 0;
	}

}
