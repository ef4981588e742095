/*
 * A Role whose horizontal scale is forced negative, whatever its sign was, and whose camp is
 * ENEMY.
 */
package org.nornerel.roles;

public class Enemy extends Role {
	public Enemy(String name) {
		super(name);
		// 取反
		setScaleX(-Math.abs(getScaleX()));
		camp = ENEMY;
	}

}
