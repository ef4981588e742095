/*
 * A Texiao subclass that only passes the name "daoguang" upward.
 */
package org.evdevel.pxsj.effect;

import org.nornerel.roles.Texiao;

public class Daoguang extends Texiao {

	public Daoguang() {
		super("daoguang");
	}
}
