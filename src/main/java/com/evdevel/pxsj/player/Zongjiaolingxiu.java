/*
 * Defines a ranged role whose attack points are two steps along its row in both directions, plus
 * offsets of 20 either way. Level data is loaded through setData(7, lev).
 */
package com.evdevel.pxsj.player;

import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.assets.ResFactory;

import java.util.ArrayList;
import java.util.List;

import org.nornerel.roles.YuanchengRole;

public class Zongjiaolingxiu extends YuanchengRole {
	public Zongjiaolingxiu() {
		super("zongjiaolingxiu");
		rolename = "宗教领袖";
		isDanTi = true;
	}
	
	@Override
	public List<Integer> getGongJiPoint() {
		List<Integer> list = new ArrayList<Integer>();
		list.add(camp==PLAYER?pointNode.getBianHao()+2:pointNode.getBianHao()-2);
		// The ±20 points ignore camp and are never checked or zeroed, unlike the ±2 points at
		// positions 0 and 3.
		list.add(pointNode.getBianHao()-20);
		list.add(pointNode.getBianHao()+20);
		list.add(camp==PLAYER?pointNode.getBianHao()-2:pointNode.getBianHao()+2);
		
		// points that leave the current row of ten become 0
		if (camp == PLAYER) {
			// For number 21 as PLAYER, the list 23, 1, 41, 19 becomes 23, 1, 41, 0, because 19 is
			// in row 1 while 21 is in row 2.
			if ((pointNode.getBianHao() + 2) / 10 != pointNode.getBianHao() / 10) {
				list.remove(0);
				list.add(0, 0);
			}
			if ((pointNode.getBianHao() - 2) / 10 != pointNode.getBianHao() / 10) {
				list.remove(3);
				list.add(3, 0);
			}
		} else {
			if ((pointNode.getBianHao() - 2) / 10 != pointNode.getBianHao() / 10) {
				list.remove(0);
				list.add(0, 0);
			}
			if ((pointNode.getBianHao() + 2) / 10 != pointNode.getBianHao() / 10) {
				list.remove(3);
				list.add(3, 0);
			}
		}
		return list;
	}
	@Override
	public String getSkillCode() {
		return "jijin";
	}
	@Override
	public void setData(int lev) {
		setData(7, lev);
	}
	@Override
	public String getHeadImage() {
		return "head7";
	}
	
	@Override
	public String getDarenTexiao() {
		return "beidajitexiao5";
	}
	@Override
	public String getFighTexiao() {
		return "liuguangtexiao";
	}
	@Override
	public void playSound() {
		ResFactory.getRes().playSound(LoadPubAssets.zongjiaolingxiu);
	}
}
