/*
 * Builds a YuanchengRole from the "kuangmohuwei" resources that targets its whole column in the
 * other rows, with skill "jitui" and stats from setData(6, lev).
 */
package com.evdevel.pxsj.player;

import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.assets.ResFactory;

import java.util.ArrayList;
import java.util.List;

import org.nornerel.roles.YuanchengRole;

public class Kuangmohuwei extends YuanchengRole {

	public Kuangmohuwei() {
		super("kuangmohuwei");
		
		rolename = "狂魔护卫";
		isDanTi = false;
	}

	@Override
	public List<Integer> getGongJiPoint() {
		List<Integer> list = new ArrayList<Integer>();
		int hang = pointNode.getBianHao() / 10 ; 
		int lie = pointNode.getBianHao()  % 10 ; 
		// Rows 1 to 5 are scanned, so cell 23 (row 2, column 3) gives 13, 33, 43, 53; a row
		// outside 1 to 5 yields all five.
		for(int i = 1 ; i< 6 ; i++){
			if (i != hang) {
				list.add(i * 10 + lie);
			}
		}
		return list;
	}

	@Override
	public String getSkillCode() {
		return "jitui";
	}
	@Override
	public void setData(int lev) {
		setData(6,lev);
	}
	@Override
	public String getHeadImage() {
		return "head6";
	}

	@Override
	public void playSound() {
		ResFactory.getRes().playSound(LoadPubAssets.kuangmohuwei);
	}
	
}
