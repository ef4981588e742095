/*
 * Holds one grid cell: its number, screen position, an attached Role, and its four neighbours'
 * numbers, which the constructor derives from the number (row*10 + column) with 0 at the edges.
 */
package org.evdevel.pxsj.fight;

import org.nornerel.roles.Role;

public class PointNode {

	/**每个节点的编号*/
	int bianHao;
	/**每个节点的位置*/
	private float x,y;
	/**每个节点的四个方向*/
	public int frontPoint,benhindPoint,leftPoint,rightPoint;
	/**每个节点的角色*/
	Role role;			
	public PointNode(int bianhao,float x,float y){
		this.bianHao = bianhao;
		this.x = x;
		this.y = y;
		setRoundPoit(bianhao);
	}
	 
	public void setRole(Role r){
		role = r;
	}
	
	public Role getRole(){
		return role;
	}
	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public int getBianHao() {
		return bianHao;
	}
	
	/**
	 * For 19 (row 1, column 9): front 0, behind 18, left 0, right 29.
	 */
	private void setRoundPoit(int bianhao){
		int hang = bianhao / 10;
		int lie = bianhao % 10;
		if(lie < 9){
			frontPoint = bianhao + 1;
		}else
			frontPoint = 0;
		if(lie > 1){
			benhindPoint = bianhao - 1;
		}else
			benhindPoint = 0;
		if(hang > 1){
			leftPoint = bianhao - 10;
		}else
			leftPoint = 0;
		if(hang < 5){
			rightPoint = bianhao + 10;
		}else
			rightPoint = 0;
	}
}
