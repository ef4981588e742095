/*
 * Defines a ranged role whose resource key and sound both depend on whether the user's city is 0.
 * Its attack points are one and two steps along its row, ordered by camp, with out-of-row two-step
 * points zeroed.
 */
package com.evdevel.pxsj.player;

import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.utils.Singleton;

import java.util.ArrayList;
import java.util.List;

import org.nornerel.roles.YuanchengRole;

public class Youmingfashi extends YuanchengRole {

	public Youmingfashi() {
		// City 0 selects the key "youmingfashi2"; any other city selects "youmingfashi1".
		super("youmingfashi"
				+ (Singleton.getIntance().getUserData().getCity() == 0 ? 2 : 1));
		rolename = "幽冥法师";
		isDanTi = false;
	}

	@Override
	public List<Integer> getGongJiPoint() {
		List<Integer> list = new ArrayList<Integer>();
		list.add(camp == PLAYER ? pointNode.getBianHao() + 2 : pointNode
				.getBianHao() - 2);
		list.add(camp == PLAYER ? pointNode.getBianHao() + 1 : pointNode
				.getBianHao() - 1);
		list.add(camp == PLAYER ? pointNode.getBianHao() - 1 : pointNode
				.getBianHao() + 1);
		list.add(camp == PLAYER ? pointNode.getBianHao() - 2 : pointNode
				.getBianHao() + 2);

		// points that leave the current row of ten become 0
		if (camp == PLAYER) {
			// Only the two-step points are checked. Removing and re-adding at the same index
			// overwrites that slot. For number 38 as PLAYER, the list 40, 39, 37, 36 becomes 0,
			// 39, 37, 36.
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
		return "youshui";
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
		// Repeats the constructor's city test at call time to choose between two sound assets.
		if (Singleton.getIntance().getUserData().getCity() == 0)
			ResFactory.getRes().playSound(LoadPubAssets.youminfashi);
		else {
			ResFactory.getRes().playSound(LoadPubAssets.youminfashi2);
		}
	}
}
