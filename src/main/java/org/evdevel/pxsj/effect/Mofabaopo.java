/*
 * A Texiao subclass that only passes the name "mofabaopo" upward.
 */
package org.evdevel.pxsj.effect;

import org.nornerel.roles.Texiao;

public class Mofabaopo extends Texiao {

	public Mofabaopo() {
		super("mofabaopo");
	}

}
