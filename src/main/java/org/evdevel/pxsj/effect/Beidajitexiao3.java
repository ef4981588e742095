/*
 * A Texiao subclass that only passes the name "beidajitexiao3" upward.
 */
package org.evdevel.pxsj.effect;

import org.nornerel.roles.Texiao;

public class Beidajitexiao3 extends Texiao {

	public Beidajitexiao3() {
		super("beidajitexiao3");
	}
}
