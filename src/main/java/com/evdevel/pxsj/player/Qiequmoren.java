/*
 * Builds a JinChengRole from the "qiequmoren" resources that hits the four diagonal cells, with
 * skill "daoqu", effects "qiequmorenpujixiaoguo" and "daoguang", and stats from setData(4, lev).
 */
package com.evdevel.pxsj.player;

import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.assets.ResFactory;

import java.util.ArrayList;
import java.util.List;

import org.nornerel.roles.JinChengRole;

public class Qiequmoren extends JinChengRole {
	public Qiequmoren() {
		super("qiequmoren");
		rolename = "窃取魔人";
		isDanTi = true;
	}

	@Override
	public List<Integer> getGongJiPoint() {
		// Both camps get the same four cells in a different order, the two on the forward side
		// first: for cell 23, PLAYER gives 14, 34, 12, 32 and the other camp gives 12, 32, 14, 34.
		List<Integer> list = new ArrayList<Integer>();
		list.add(camp == PLAYER ? pointNode.getBianHao() - 9 : pointNode
				.getBianHao() - 11);
		list.add(camp == PLAYER ? pointNode.getBianHao() + 11 : pointNode
				.getBianHao() + 9);
		list.add(camp == PLAYER ? pointNode.getBianHao() - 11 : pointNode
				.getBianHao() - 9);
		list.add(camp == PLAYER ? pointNode.getBianHao() + 9 : pointNode
				.getBianHao() + 11);
		return list;
	}

	@Override
	public String getSkillCode() {
		return "daoqu";
	}

	@Override
	public String getDarenTexiao() {
		return "qiequmorenpujixiaoguo";
	}

	@Override
	public String getFighTexiao() {
		return "daoguang";
	}

	@Override
	public void setData(int lev) {
		setData(4, lev);

	}

	@Override
	public String getHeadImage() {
		return "head4";
	}

	@Override
	public void playSound() {
		ResFactory.getRes().playSound(LoadPubAssets.qiequmoren);
	}

}
