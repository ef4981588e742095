/*
 * A Texiao subclass that only passes the name "beidajitexiao5" upward.
 */
package org.evdevel.pxsj.effect;

import org.nornerel.roles.Texiao;

public class Beidajitexiao5 extends Texiao {

	public Beidajitexiao5() {
		super("beidajitexiao5");
	}

}
