/*
 * A Texiao subclass that only passes the name "lashen" upward.
 */
package org.evdevel.pxsj.effect;

import org.nornerel.roles.Texiao;

public class Lashen extends Texiao {

	public Lashen() {
		super("lashen");
	}
}
