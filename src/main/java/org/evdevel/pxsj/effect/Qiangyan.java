/*
 * A Texiao subclass that only passes the name "qiangyan" upward.
 */
package org.evdevel.pxsj.effect;

import org.nornerel.roles.Texiao;

public class Qiangyan extends Texiao {

	public Qiangyan() {
		super("qiangyan");
	}

}
