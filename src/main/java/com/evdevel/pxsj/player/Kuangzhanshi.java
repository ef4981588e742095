/*
 * Builds a JinChengRole from the "kuangzhanshi" resources that strikes the cells directly above
 * and below its own, reading its level stats by reflection from the Datas field "kuangzhanshi".
 */
package com.evdevel.pxsj.player;

import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.utils.Datas;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.nornerel.roles.JinChengRole;

/**
 * 狂战士
 *
 */
public class Kuangzhanshi extends JinChengRole {
	
	public Kuangzhanshi() {
		super("kuangzhanshi");
		rolename = "狂战士";
		isDanTi = false;
	}

	@Override
	public List<Integer> getGongJiPoint() {
		// Both targets keep the column and move one row each way, so cell 34 gives 24 and 44, with
		// no range check and the same result for either camp.
		List<Integer> list = new ArrayList<Integer>();
		list.add(pointNode.getBianHao() - 10);
		list.add(pointNode.getBianHao() + 10);
		return list;
	}

	@Override
	public void setData(int lev) {
		try {
			Field field = Datas.class.getField("kuangzhanshi");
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
		return "kuangzhanshi-head";
	}

	@Override
	public void playSound() {
		ResFactory.getRes().playSound(LoadPubAssets.kuangzhanshi);
	}

}
