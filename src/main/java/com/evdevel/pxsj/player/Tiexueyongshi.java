/*
 * Builds a JinChengRole from the "tiexueyongshi" resources with skill "pinsi", stats from
 * setData(8, lev) and two diagonal targets.
 */
package com.evdevel.pxsj.player;

import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.assets.ResFactory;

import java.util.ArrayList;
import java.util.List;

import org.nornerel.roles.JinChengRole;

public class Tiexueyongshi extends JinChengRole {

	
	
	public Tiexueyongshi() {
		super("tiexueyongshi");
		rolename = "铁血勇士";
		isDanTi = false;
		
	}
	@Override
	public List<Integer> getGongJiPoint() {
		// Only the forward diagonals are taken, column +1 for PLAYER and -1 otherwise: cell 23
		// gives 14 and 34 for PLAYER, 12 and 32 otherwise.
		List<Integer> list = new ArrayList<Integer>();
		list.add(camp == PLAYER ? pointNode.getBianHao() - 9 : pointNode.getBianHao() - 11);
		list.add(camp == PLAYER ? pointNode.getBianHao() + 11 : pointNode.getBianHao() + 9);
		return list;
	}

	@Override
	public String getSkillCode() {
		return "pinsi";
	}
	@Override
	public void setData(int lev) {
		setData(8,lev);
		
	}
	@Override
	public String getHeadImage() {
		return "head8";
	}
	@Override
	public void playSound() {
		ResFactory.getRes().playSound(LoadPubAssets.tiexueyongzhe);
	}
}
