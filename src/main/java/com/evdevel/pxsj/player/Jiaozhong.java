/*
 * Builds a JinChengRole from the "jiaozhong" resources whose two targets lie straight ahead in its
 * row, with the direction set by camp and the stats read from Datas by reflection.
 */
package com.evdevel.pxsj.player;

import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.utils.Datas;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.nornerel.roles.JinChengRole;

public class Jiaozhong extends JinChengRole {

	public Jiaozhong() {
		super("jiaozhong");
		rolename = "教众";
		isDanTi = false;
	}
	@Override
	public List<Integer> getGongJiPoint() {
		List<Integer> list = new ArrayList<Integer>();
		// The cell two ahead is kept only if it stays in the same row (number divided by ten),
		// otherwise 0 is added in its place: a PLAYER at 37 gets 39, while one at 38 gets 0 since
		// 40/10 is 4.
		int id = 0 ; 
		if (camp == PLAYER) {
			if ((pointNode.getBianHao() + 2) / 10 == pointNode.getBianHao() / 10)
				id = pointNode.getBianHao() + 2;
		} else {
			if ((pointNode.getBianHao() - 2) / 10 == pointNode.getBianHao() / 10)
				id = pointNode.getBianHao() - 2;
		}
		list.add(id);
		// The adjacent cell one ahead is added without any row check.
		id = camp == PLAYER ? pointNode.getBianHao() + 1 : pointNode.getBianHao() - 1;
		list.add(id);
		return list;
	}

	@Override
	public void setData(int lev) {
		try {
			Field field = Datas.class.getField("jiaozhong");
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
		return "jiaozhong-head";
	}

	@Override
	public String getDarenTexiao() {
		return "beidajitexiao1";
	}

	@Override
	public void playSound() {
		ResFactory.getRes().playSound(LoadPubAssets.zhongjiao);
	}

}
