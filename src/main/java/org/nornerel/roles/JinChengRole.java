/*
 * A Role that overrides two methods to return the fixed strings "daoguang" and "beidajitexiao3".
 */
package org.nornerel.roles;

public class JinChengRole extends Role {

	public JinChengRole(String name) {
		super(name);
	}
	

	@Override
	public String getFighTexiao() {
		return "daoguang";
	}

	@Override
	public String getDarenTexiao() {
		return "beidajitexiao3";
	}
}
