/*
 * Role variant that plays liuguangtexiao when attacking and beidajitexiao5 on roles it damages.
 */
package org.nornerel.roles;

public class YuanchengRole extends Role{

	public YuanchengRole(String name) {
		super(name);
	}

	@Override
	public String getFighTexiao() {
		return "liuguangtexiao";
	}
	@Override
	public String getDarenTexiao() {
		return "beidajitexiao5";
	}
}
