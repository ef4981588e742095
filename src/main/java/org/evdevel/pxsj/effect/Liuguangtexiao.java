/*
 * A Texiao named "liuguangtexiao" whose getPianYiY override returns a fixed 150.
 */
package org.evdevel.pxsj.effect;

import org.nornerel.roles.Texiao;

public class Liuguangtexiao extends Texiao {

	public Liuguangtexiao() {
		super("liuguangtexiao");
	}

	@Override
	public int getPianYiY() {
		return 150;
	}
	

}
