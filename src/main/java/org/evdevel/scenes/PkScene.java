/*
 * Fills a fight scene with enemies built from a given hero list. loadEnemy creates one Role per
 * placed hero by reflection, from a class name taken from Datas.player. It flips each enemy to
 * face the other way and puts it on a mirrored grid node. It then adds the enemy either to the
 * live enemy map, the stage and the HP totals, or, in test mode, only to the separate test map.
 */
package org.evdevel.scenes;

import com.evdevel.gdx.core.datas.HeroData;
import com.evdevel.gdx.core.utils.Datas;
import com.evdevel.gdx.core.utils.Tools;

import java.util.List;

import org.nornerel.roles.Role;

public class PkScene extends FightScene{
	private List<HeroData> heros;
	
	public PkScene(List<HeroData> heros,int type) {
		this.heros = heros;
		// Sets the type field inherited from FightScene; RankScene passes 1.
		this.type = type;
	}

	@Override
	public void loadEnemy(boolean isTest) {
		try {
			for(int i=0;i<heros.size();i++){
				HeroData heroData = heros.get(i);
				// A hero with position 0 gets no enemy.
				if(heroData.getPos()!=0){
					// getRole is 1-based, so role 1 reads Datas.player[0].
					String playerName = Datas.player[heroData.getRole()-1];
					Class<?> cl = Class.forName("com.evdevel.pxsj.player."
							+ Tools.initcap(playerName, Tools.UPPERCASE));
					// The loaded class must be a Role with an accessible no-argument constructor;
					// reflection errors are caught below, but a failed cast is not.
					Role enemy = (Role) cl.newInstance();
					
					enemy.setData(heroData);
					enemy.setWorld(this);
					enemy.camp = Role.ENEMY;
					if(heroData.getIsleader() == 1){
						// Leaders always go to node 39, whatever their stored position.
						enemy.setPointNode(pointNodeGroup.getPointNodeMap().get(39));
					}else{
						// mirror the column so the enemy stands on the opposite side
						enemy.setPointNode(pointNodeGroup.getPointNodeMap().get(heroData.getPos()/10*10 + (10-(heroData.getPos()%10))));
					}
					// A negative scaleX mirrors the sprite, with its size taken from this scene's
					// own scaleX.
					enemy.setScaleX(-Math.abs(getScaleX()));
					if(!isTest){
						// Ids run 1, 2, 3… in the order enemies are added; test mode numbers a
						// separate map and touches neither the stage nor the HP totals.
						enemy.setId(enemyMaps.size()+1);
						enemyMaps.put(enemy.getId(), enemy);
						fightLayer.addActor(enemy);
						enemyMaxHp += enemy.maxhp;
						enemyHp += enemy.hp;
					}else{
						enemy.setId(enemyMapsTest.size()+1);
						enemyMapsTest.put(enemy.getId(), enemy);
					}
				}
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

}
