/*
 * Defines a JinChengRole under the key "yongbing". Its attack points are offsets of 9 and 11 from
 * its own number, and its level data is read by reflection from a static table in Datas.
 */
package com.evdevel.pxsj.player;

import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.utils.Datas;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.nornerel.roles.JinChengRole;

public class Yongbing extends JinChengRole {
	public Yongbing() {
		super("yongbing");
		rolename = "佣兵";
		isDanTi = true;
	}

	@Override
	public List<Integer> getGongJiPoint() {
		List<Integer> list = new ArrayList<Integer>();
		// Both camps get the same four offsets in a different order. For number 35, PLAYER gets
		// 26, 46, 24, 44 and the other camp gets 24, 44, 26, 46. No row check is applied.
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
	public void setData(int lev) {
		try {
			Field field = Datas.class.getField("yongbing");
			// If the field is missing or unreadable, the trace is printed and no data is set.
			int[][] datass = (int[][]) field.get(Datas.class);
			setData(datass, lev);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getHeadImage() {
		return "yongbing-head";
	}

	@Override
	public void playSound() {
		ResFactory.getRes().playSound(LoadPubAssets.yongbing);
	}

}
