/*
 * A Texiao subclass that only passes the name "shejian" upward.
 */
package org.evdevel.pxsj.effect;

import org.nornerel.roles.Texiao;

public class Shejian extends Texiao {

	public Shejian() {
		super("shejian");
	}
}
