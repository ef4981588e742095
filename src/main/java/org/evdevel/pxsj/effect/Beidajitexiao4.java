/*
 * A Texiao subclass that only passes the name "beidajitexiao4" upward.
 */
package org.evdevel.pxsj.effect;

import org.nornerel.roles.Texiao;

public class Beidajitexiao4 extends Texiao {

	public Beidajitexiao4() {
		super("beidajitexiao4");
	}
}
