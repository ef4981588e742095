/*
 * A Texiao subclass that only passes the name "qiequmorenpujixiaoguo" upward.
 */
package org.evdevel.pxsj.effect;

import org.nornerel.roles.Texiao;

public class Qiequmorenpujixiaoguo extends Texiao {

	public Qiequmorenpujixiaoguo() {
		super("qiequmorenpujixiaoguo");
	}
}
