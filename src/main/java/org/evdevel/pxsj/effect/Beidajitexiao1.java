/*
 * A Texiao subclass that only passes the name "beidajitexiao1" upward.
 */
package org.evdevel.pxsj.effect;

import org.nornerel.roles.Texiao;

public class Beidajitexiao1 extends Texiao {

	public Beidajitexiao1() {
		super("beidajitexiao1");
	}
	
}
