/*
 * A Texiao subclass that only passes the name "beidajitexiao2" upward.
 */
package org.evdevel.pxsj.effect;

import org.nornerel.roles.Texiao;

public class Beidajitexiao2 extends Texiao {

	public Beidajitexiao2() {
		super("beidajitexiao2");
	}
}
