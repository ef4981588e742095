/*
 * A Role built with the given name and put in the PLAYER camp.
 */
package org.nornerel.roles;

public class Plyer extends Role {
	public Plyer(String name) {
		super(name);
		camp = PLAYER;
	}

}
