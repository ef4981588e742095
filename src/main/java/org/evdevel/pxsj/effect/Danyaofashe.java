/*
 * A Texiao subclass that only passes the name "danyaofashe" upward.
 */
package org.evdevel.pxsj.effect;

import org.nornerel.roles.Texiao;

public class Danyaofashe extends Texiao {

	public Danyaofashe() {
		super("danyaofashe");
	}

}
