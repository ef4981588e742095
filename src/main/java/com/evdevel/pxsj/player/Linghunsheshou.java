/*
 * Builds a YuanchengRole whose model, attack effect and sound all depend on whether the user's
 * city is 0, and which targets up to three cells on each side of it in its own row. The
 * constructor reads the city once, while getFighTexiao and playSound read it again on every call.
 */
package com.evdevel.pxsj.player;

import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.utils.Singleton;

import java.util.ArrayList;
import java.util.List;

import org.nornerel.roles.YuanchengRole;

public class Linghunsheshou extends YuanchengRole {
	public Linghunsheshou() {
		super(Singleton.getIntance().getUserData().getCity() == 0 ? "linghunlieshou2":"linghunsheshou1");
		rolename = "灵魂射手";
		isDanTi = true;
	}

	@Override
	public List<Integer> getGongJiPoint() {
		// Six entries, ordered three, two and one ahead, then one, two and three behind, where
		// ahead is +1 per step for PLAYER and -1 otherwise.
		int id = 0;
		List<Integer> list = new ArrayList<Integer>();
		// Steps of two and three are replaced by 0 when they leave the row, while steps of one are
		// not checked: for a PLAYER at 31 the list is 34, 33, 32, 30, 0, 0.
		id = camp == PLAYER ? (pointNode.getBianHao() + 3) / 10 == pointNode
				.getBianHao() / 10 ? pointNode.getBianHao() + 3 : 0
				: (pointNode.getBianHao() - 3) / 10 == pointNode
						.getBianHao() / 10 ? pointNode.getBianHao() - 3
						: 0;
		list.add(id);
		id = camp == PLAYER ? (pointNode.getBianHao() + 2) / 10 == pointNode
				.getBianHao() / 10 ? pointNode.getBianHao() + 2 : 0
				: (pointNode.getBianHao() - 2) / 10 == pointNode
						.getBianHao() / 10 ? pointNode.getBianHao() - 2
						: 0;
		list.add(id);
		id = camp == PLAYER ? pointNode.getBianHao() + 1 : pointNode
				.getBianHao() - 1;
		list.add(id);

		id = camp == PLAYER ? pointNode.getBianHao() - 1 : pointNode
				.getBianHao() + 1;
		list.add(id);

		id = camp == PLAYER ? (pointNode.getBianHao() - 2) / 10 == pointNode
				.getBianHao() / 10 ? pointNode.getBianHao() - 2 : 0
				: (pointNode.getBianHao() + 2) / 10 == pointNode
						.getBianHao() / 10 ? pointNode.getBianHao() + 2
						: 0;
		list.add(id);
		id = 0;
		if (camp == PLAYER) {
			if ((pointNode.getBianHao() - 3) / 10 == pointNode.getBianHao() / 10)
				id = pointNode.getBianHao() - 3;
		} else {
			if ((pointNode.getBianHao() + 3) / 10 == pointNode.getBianHao() / 10)
				id = pointNode.getBianHao() + 3;
		}
		list.add(id);
		return list;
	}

	@Override
	public String getSkillCode() {
		return "shuangji";
	}

	@Override
	public String getDarenTexiao() {
		return "beidajitexiao1";
	}

	@Override
	public String getFighTexiao() {
		return Singleton.getIntance().getUserData().getCity() == 0 ? "qiangyan" : "shejian";
	}

	@Override
	public void playSound() {
		if(Singleton.getIntance().getUserData().getCity() == 0)
			ResFactory.getRes().playSound(LoadPubAssets.linghunsheshou);
		else ResFactory.getRes().playSound(LoadPubAssets.linghunsheshou2);
	}

}
