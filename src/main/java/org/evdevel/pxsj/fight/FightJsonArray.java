/*
 * Runs a complete turn-based battle on a numbered grid between two maps of roles, keyed by id, and
 * records every action as nested JSON. The constructor places each role on its grid cell and then
 * plays the whole fight before it returns, so callers only read the getters afterwards. There is
 * no loop: huihe starts a round, next resolves one actor, and every path ends in zhixingNext or
 * hitOver, which call next or huihe again. The round counter, the actor index, the current JSON
 * containers and the two role maps are all shared, and deaths shrink the maps. The fight ends with
 * "win" or "lose" when a side's map empties, or with "win" after round 22.
 */
package org.evdevel.pxsj.fight;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.evdevel.gdx.core.enums.SkillEnum;
import com.evdevel.pxsj.player.Qiequmoren;
import com.evdevel.pxsj.player.Tiexueyongshi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.SortedSet;
import java.util.TreeSet;

import org.nornerel.roles.Role;

public class FightJsonArray implements Role.World{
	/**
	 * Round counter, pre-incremented by huihe, so the first round is 1.
	 */
	int huihe = 0;
	/**
	 * Index of the next actor in xingDongList; zhixingNext resets it to 0 when a round ends.
	 */
	int xingdongshunxu = 0;
	
	Map<Integer, Role> playerMaps;
	Map<Integer, Role> enemyMaps;
	/**
	 * Cells keyed by bianhao. findZuiJinEnemy treats the tens digit and the units digit of a
	 * number as two grid coordinates, and qianHaveEnemy uses the units digit as the column.
	 */
	PointNodeGroup pointNodeGroup;
	List<Role> xingDongList;
	SortedSet<Role> roleTree;
	
	
	/**
	 * One huiheArray per round is appended here, then at most one "win" or "lose" string.
	 */
	JSONArray fightArray;
	/**
	 * Holds one roleArray per action in the current round; each roleArray holds the actor's info
	 * followed by its action object.
	 */
	JSONArray huiheArray;
	JSONArray roleArray;
	/**
	 * Overwritten by every hitRoles call; getSkillInfo builds its own local object of the same
	 * name.
	 */
	JSONObject skillObject;
	
	//杀敌Map
	Map<Integer, Integer> shadiMaps;
	/**
	 * Lower-cased simple class name of each role killed by the player camp, one entry per kill.
	 */
	JSONArray shadiInfoArray;
	//死亡英雄
	List<Integer> siwangLists;
	
	
	public FightJsonArray(Map<Integer, Role> playerMaps, Map<Integer,Role> enemyMaps) {
		this.playerMaps = playerMaps;
		this.enemyMaps = enemyMaps;
		pointNodeGroup = new PointNodeGroup();
		
		xingDongList = new ArrayList<Role>();
		fightArray = new JSONArray();
		shadiMaps = new HashMap<Integer, Integer>();
		shadiInfoArray = new JSONArray();
		
		siwangLists = new ArrayList<Integer>();
		
		// Cells must be filled before the fight starts, because target and move searches read
		// roles from the cells, not from the maps.
		loadDate();
		startFirght();
	}

	/**
	 * Writes each role into the cell whose number matches its own point node. A second role on the
	 * same number replaces the first in that cell.
	 */
	public void loadDate() {
		// 将游戏角色加入到格子中
		for (Role role : playerMaps.values()) {
			int bianhao = role.getPointNode().getBianHao();
			pointNodeGroup.getPointNodeMap().get(bianhao).setRole(role);
		}
		for (Role role : enemyMaps.values()) {
			int bianhao = role.getPointNode().getBianHao();
			pointNodeGroup.getPointNodeMap().get(bianhao).setRole(role);
		}
	}

	private void startFirght() {
		huihe();
	}

	/*
	 * 下一回合
	 */
	public void huihe() {
		huihe++;
		// A battle that reaches round 23 is recorded as a win.
		if (huihe > 22) {
			win();
		} else {
			huiheArray = new JSONArray();
			fightArray.add(huiheArray);
			System.out.println("开始第" + huihe + "回合");
			// If a side is already empty, the round array stays empty and no further round is
			// started.
			if (playerMaps.size() != 0 && enemyMaps.size() != 0) {
				// Turn order comes from Role's natural ordering, which sets every role apart, so
				// each role in the maps acts once.
				Iterator<Role> iterator = paiXu();
				xingDongList.clear();
				while (iterator.hasNext()) {
					Role role = iterator.next();
					xingDongList.add(role);
				}
				next();
			}
		}

	}

	/*
	 * 下一个战斗角色进行战斗
	 */
	public void next() {
		// Resolves exactly one actor and then advances exactly once: on a strike through hitRoles
		// and hitOver, and otherwise through zhixingNext.
		try {
			
			Role role = xingDongList.get(xingdongshunxu);
			xingdongshunxu++;
			roleArray = new JSONArray();
			huiheArray.add(roleArray);
			roleArray.add(role.getInfo());
			JSONObject xingdongObj = new JSONObject();
			roleArray.add(xingdongObj);
			
			
			// 判断进行攻击动作的角色是否死亡
			if (!role.isDeath() && !role.isChenMo) {
				xingdongObj.put("isDeath",false);
				xingdongObj.put("isChenMo",false);
				// 找到他能攻击到的角色
				ArrayList<Role> mubiao1s = findKeGongJiRoles(role);
				int count1 = mubiao1s.size();
				if (count1 != 0) {// 有目标
					xingdongObj.put("xingdong", "hit");
					JSONArray hitArray = hitRoles(role, mubiao1s, false);
					xingdongObj.put("fhitArray", hitArray);
				} else {
					// 找到他在行走后能够攻击到角色的位置
					PointNode nextPointNode = findMovePointNode(role);
					if (nextPointNode != null) {
						System.out.println(role.getInfo() + "行走到"
								+ nextPointNode.getBianHao() + "格子");
						xingdongObj.put("xingdong", "walker");
						xingdongObj.put("walkPointBianhao",nextPointNode.getBianHao());
						// The old cell is emptied before setNextPointNode, so the second target
						// search runs from the new position.
						pointNodeGroup.getPointNodeMap()
								.get(role.getPointNode().getBianHao())
								.setRole(null);
						role.setNextPointNode(nextPointNode);
						
						ArrayList<Role> mubiao2s = findKeGongJiRoles(role);
						
						int count2 = mubiao2s.size();
						if (count2 != 0) {
							xingdongObj.put("isHit",true);
							JSONArray hitArray = hitRoles(role, mubiao2s, false);
							xingdongObj.put("shitArray", hitArray);
						} else {
							xingdongObj.put("isHit",false);
							System.out.println(role.getInfo() + "行走后没有找到目标，换下一个角色进行动作");
							zhixingNext();
						}
					} else {
						xingdongObj.put("xingdong", "nothing");
						zhixingNext();
					}
				}
			} else {
				if(role.isChenMo){
					xingdongObj.put("isChenMo",true);
					xingdongObj.put("isDeath",false);
					// Silence lasts for one action: the flag is cleared as the skipped turn is
					// recorded.
					role.isChenMo = false;
					zhixingNext();
				}else{
					xingdongObj.put("isDeath",true);
					xingdongObj.put("isChenMo",false);
					zhixingNext();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/*
	 * 打击
	 */
	public JSONArray hitRoles(Role role, ArrayList<Role> hitMuBiao,
			boolean isPinsi) {
		

		JSONArray hitaArray = new JSONArray();
		// For area attacks every listed target is struck, but the follow-up skill is resolved
		// against the first target only.
		if (!role.isDanTi) {// 多体攻击
			for (Role mubiao : hitMuBiao) {
				System.out.println(role.getInfo() + "多体攻击:" + mubiao.getInfo());
				JSONObject hitObject = hitInfo(role, mubiao, isPinsi);
				hitaArray.add(hitObject);
			}
			skillObject = getSkillInfo(role, hitMuBiao.get(0));
			hitaArray.add(skillObject);
			// isPinsi marks a strike caused by a death rather than a turn. In both branches it
			// keeps hitOver from advancing turn order a second time.
			if (!isPinsi) {
				hitOver();
			}
		} else {// 单体攻击
			System.out.println(role.getInfo() + "单体攻击:"
					+ hitMuBiao.get(0).getInfo());
			JSONObject hitObject = hitInfo(role, hitMuBiao.get(0), isPinsi);
			hitaArray.add(hitObject);
			skillObject = getSkillInfo(role, hitMuBiao.get(0));
			hitaArray.add(skillObject);
			if (!isPinsi) {
				hitOver();
			}
		}
		return hitaArray;
	}

	/*
	 * 角色被打后，判断角色的发动技能的情况
	 */
	public JSONObject getSkillInfo(Role role, Role mubiao) {
		JSONObject skillObject = new JSONObject();
		try {
			// 角色判断被攻击技能情况
			if (!role.isDeath() && !mubiao.isDeath()) {
				if (mubiao instanceof Qiequmoren) {
					JSONObject qiequObject = new JSONObject();
					skillObject.put("qiequ", qiequObject);
					// 判断能否发动技能
					if (mubiao.skillData != null
							&& mubiao.mp >= mubiao.skillData.getXiaoHaoFaLi()) {
						System.out.println("发动技能：盗取");
						qiequObject.put("skill_code", mubiao.getSkillCode());
						qiequObject.put("isSkill", true);
						qiequObject.put("zuoyong", role.getInfo());
						qiequObject.put("fadong", mubiao.getInfo());

						role.mp -= mubiao.skillData.getXiaoGuo();
						mubiao.mp -= mubiao.skillData.getXiaoHaoFaLi();
						
						panduanJiaFa(mubiao);
						panduanJiaFa(role);

					} else {
						qiequObject.put("isSkill", false);
					}
				}
			}

			// An empty skill code means no skill. For any other code, the mp cost is paid before
			// the branch below runs, even if that branch then records isSkill false.
			if (role.getSkillCode().equals("")) {
				skillObject.put("isSkill", false);
			} else {
				// 判断能否发动技能
				if (role.skillData != null
						&& !role.isDeath()
						&& role.mp >= role.skillData.getXiaoHaoFaLi()) {
					System.out.println("发动技能：" + role.getSkillCode());
					role.mp -= role.skillData.getXiaoHaoFaLi();
					
					panduanJiaFa(role);

					skillObject.put("skill_code", role.getSkillCode());
					skillObject.put("fadong", role.getInfo());
					// The code is upper-cased so it can match a SkillEnum constant name through
					// valueOf.
					switch (SkillEnum.valueOf(skillObject.getString(
							"skill_code").toUpperCase())) {
					case LIANJI:// 连击
						Role lmubiao2 = findKeGongJiRole(role);
						if (lmubiao2 != null) {
							skillObject.put("isSkill", true);
							skillObject.put("zuoyong", lmubiao2.getInfo());
							// Skill damage is attacker gongJi² × jiJin × getXiaoGuo ÷ (target
							// gongJi + fangYu). For example, 10·10·1·1.5 ÷ (8+12) gives 7.5.
							float shanghai = (role.gongJi * role.gongJi
									* role.jiJin * role.skillData
										.getXiaoGuo())
									/ (lmubiao2.gongJi + lmubiao2.fangYu);
							lmubiao2.hp -= shanghai;
							skillObject.put("shanghai", shanghai);
							isDeath(role, lmubiao2);
						} else {
							skillObject.put("isSkill", false);
						}
						break;
					case SHUANGJI:// 双击
						if (!mubiao.isDeath()) {
							skillObject.put("isSkill", true);
							skillObject.put("zuoyong", mubiao.getInfo());
							float shanghai = (role.gongJi * role.gongJi
									* role.jiJin * role.skillData
										.getXiaoGuo())
									/ (mubiao.gongJi + mubiao.fangYu);
							mubiao.hp -= shanghai;
							skillObject.put("shanghai", shanghai);
							isDeath(role, mubiao);
						} else {
							skillObject.put("isSkill", false);
						}
						break;
					case JIJIN:// 集中
						// The caller's own camp is chosen, so the caster itself can be picked. The
						// added jiJin multiplies that role's next normal hit and is then reset in
						// hitInfo.
						List<Role> huobans = findRoles(role.camp == Role.PLAYER ? Role.PLAYER
								: Role.ENEMY);
						if (huobans.size() != 0) {
							Role jmubiao1 = huobans.get(new Random().nextInt(huobans.size()));
							skillObject.put("isSkill", true);
							skillObject.put("zuoyong", jmubiao1.getInfo());
							skillObject.put("jijin", role.skillData.getXiaoGuo());
							jmubiao1.jiJin += role.skillData.getXiaoGuo();
						}else{
							skillObject.put("isSkill", false);
						}
						break;
					case YILIAO:// 医疗
						List<Role> huoban = findRoles(role.camp == Role.PLAYER ? Role.PLAYER
								: Role.ENEMY);
						if (huoban.size() != 0) {
							Role ymubiao1 = null;
							// Picks the living ally with the lowest hp among those at or below
							// half maxhp. With allies at 40/100, 30/100 and 60/100, the one at 30
							// is healed.
							for (Role friend : huoban) {
								if (!friend.isDeath()) {
									if(ymubiao1 == null){
										if(friend.hp <= friend.maxhp / 2)
											ymubiao1 = friend;
									}else{
										if(friend.hp <= friend.maxhp / 2){
											if(friend.hp < ymubiao1.hp){
												ymubiao1 = friend;
											}
										}
									}
								}
							}
							if (ymubiao1 != null) {
								skillObject.put("isSkill", true);
								skillObject.put("zuoyong",ymubiao1.getInfo());
								float shengming = role.skillData.getXiaoGuo();
								skillObject.put("shengming", shengming);
								ymubiao1.hp += shengming;
							}else{
								skillObject.put("isSkill", false);
							}
						}else{
							skillObject.put("isSkill", false);
						}

						break;
					case PINSI:
						skillObject.put("isSkill", false);
						break;
					case JITUI:// 击退
						if (!mubiao.isDeath()) {
							skillObject.put("isSkill", true);
							skillObject.put("zuoyong", mubiao.getInfo());
							mubiao.getPointNode().setRole(null);
							// Pushes the target one cell back: bianhao - 1 for camp 0, + 1
							// otherwise. "bianhao" 0 in the output means the target stays on its
							// cell, because the cell behind does not exist or holds another role.
							PointNode pointNode = pointNodeGroup
									.getPointNodeMap().get(
											mubiao.camp == Role.PLAYER ? mubiao
													.getPointNode().getBianHao() - 1
													: mubiao.getPointNode()
															.getBianHao() + 1);
							if (pointNode != null && pointNode.getRole() == null)
								mubiao.setPointNode(pointNode);
							else {
								mubiao.getPointNode().setRole(mubiao);
								pointNode = null;
							}
							skillObject.put("bianhao", pointNode == null ? 0
									: pointNode.getBianHao());
						} else {
							skillObject.put("isSkill", false);
						}
						break;
					case YOUSHUI:// 沉默
						if (!mubiao.isDeath()) {
							// getXiaoGuo acts as a probability here: 0.3 silences the target for
							// its next action about 30% of the time.
							double jilv = role.skillData.getXiaoGuo();
							if(new Random().nextDouble() <= jilv){
								skillObject.put("isSkill", true);
								skillObject.put("zuoyong", mubiao.getInfo());
								mubiao.isChenMo = true;
							}else{
								skillObject.put("isSkill", false);
							}
						}else{
							skillObject.put("isSkill", false);
						}
						break;
					case DAOQU:
						skillObject.put("isSkill",false);
						break;
					default:
						break;
					}
				} else {
					skillObject.put("isSkill", false);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return skillObject;
	}
	
	//判断角色加法
	public void  panduanJiaFa(Role role){
		if (role.mp < role.maxmp / 2) {
			if (role.lan != 0) {
				role.lan = 0;
				role.mp += role.maxmp * 0.2f;
			}
		}
		
	}

	public JSONObject hitInfo(Role role, Role mubiao, boolean isPinsi) {
		JSONObject hitObject = new JSONObject();
		try {
			hitObject.put("hitRoleInfo", mubiao.getInfo());
			// 判断敌兵是否闪避
			float mingzhonglv = 0.4f + role.mingZhong / 1000.0f;
			boolean isMingZhong = new Random().nextFloat() < mingzhonglv;
			hitObject.put("isMingZhong",isMingZhong);
			if (isMingZhong) {// 没闪避
				
				// Critical chance is baoJi/1000.
				float baojilv = role.baoJi / 1000.0f;
				boolean isBaoJi = new Random().nextFloat() < baojilv;
				hitObject.put("isBaoJi",isBaoJi);
				
				// Base damage is attacker gongJi² × jiJin ÷ (target gongJi + fangYu). A critical
				// hit deducts 2.5 times this, but "shanghai" records the base value: with 10·10·1
				// ÷ 20 = 5, a critical removes 12.5 hp and still records 5.
				float shanghai = (role.gongJi * role.gongJi * role.jiJin)
						/ (mubiao.gongJi + mubiao.fangYu);
				// jiJin is only consumed on a hit, so a miss keeps a JIJIN bonus for the next
				// attack.
				role.jiJin = 1.0f;// 角色集中置为1
				mubiao.hp -= (isBaoJi ? 2.5f : 1.0f) * shanghai;
				hitObject.put("shanghai", shanghai);
				isDeath(role, mubiao);
			} else {
				hitObject.put("isBaoJi",false);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return hitObject;
	}

	/*
	 * 判断角色是否死亡
	 */
	public void isDeath(Role hitRole, Role role) {
		if (role.hp <= 0) {
			if(hitRole.camp == Role.PLAYER){
				if(shadiMaps.containsKey(hitRole.heroData.getId())){
					shadiMaps.put(hitRole.heroData.getId(), shadiMaps.get(hitRole.heroData.getId())+1);
				}else{
					shadiMaps.put(hitRole.heroData.getId(),1);
				}
				
				// Turns "class a.b.Tiexueyongshi" into "tiexueyongshi".
				String str = role.getClass().toString().replace("class", "").trim();
				System.out.println(str);
				int index = str.lastIndexOf(".");
				String name = str.substring(index+1, str.length()).toLowerCase();
				System.out.println(name);
				shadiInfoArray.add(name.trim().toLowerCase());
			}else if(role.camp == Role.PLAYER){
				siwangLists.add(role.heroData.getId());
			}
			
			
			role.setDeath(true);
			role.getPointNode().setRole(null);
			// A dying Tiexueyongshi strikes every role of the opposite camp, with isPinsi true so
			// that this death does not advance turn order. Those strikes can kill and trigger this
			// method again.
			if (role instanceof Tiexueyongshi) {
				death(role);
				List<Role> roles = findRoles(role.camp == Role.PLAYER ? Role.ENEMY : Role.PLAYER);
				hitRoles(role, (ArrayList)roles,true);
			} else {
				death(role);
			}
		} else {
			// One-time survival heal: below half maxhp with nonzero xue, hp gains 30% of maxhp and
			// xue is zeroed. With maxhp 100 and hp 40, hp becomes 70.
			if (role.hp < role.maxhp / 2) {
				if (role.xue != 0) {
					role.hp += role.maxhp * 0.3f;
					role.xue = 0;
				}
			}
		}
	}

	/*
	 * 执行下一个角色的战斗状态
	 */
	public void zhixingNext() {
		// The index has passed the last actor, so this round is over and the next one starts.
		if (xingdongshunxu >= xingDongList.size()) {
			System.out.println(huihe + "回合结束");
			xingdongshunxu = 0;
			huihe();
		} else {
			next();
		}
	}

	/*
	 * 攻击结束
	 */
	@Override
	public void hitOver() {
		System.out.println("打击结束");
		// Checked after every strike. If both maps are empty, the result is a win.
		if (enemyMaps.size() == 0) {
			win();
		} else if (playerMaps.size() == 0) {
			lose();
		} else {
			zhixingNext();
		}
	}

	/*
	 * 将所有的角色放入到排序的集合里面
	 */
	public Iterator<Role> paiXu() {
		if (roleTree == null) {
			roleTree = new TreeSet<Role>();
		}
		roleTree.clear();
		for (int key : playerMaps.keySet()) {
			roleTree.add(playerMaps.get(key));
		}
		for (int key : enemyMaps.keySet()) {
			roleTree.add(enemyMaps.get(key));
		}
		return roleTree.iterator();
	}

	/*
	 * 找到角色最近的敌人
	 */
	public Role findZuiJinEnemy(Role role) {
		// Finds the nearest opposing role by the sum of the differences in tens digit and units
		// digit. For example, 23 and 47 are |4−2|+|7−3| = 6 apart. Only distances below 14 count,
		// ties keep the first role found, and null means none is found.
		Role mubiao = null;
		int jiange = 14;
		Map<Integer, Role> maps;
		if (role.camp == Role.PLAYER) {
			maps = enemyMaps;
		} else {
			maps = playerMaps;
		}
		for (int key : maps.keySet()) {
			Role enemy = maps.get(key);
			int roleBianHao = role.getPointNode().getBianHao();
			int enemyBianHao = enemy.getPointNode().getBianHao();
			int gezishu = Math.abs(enemyBianHao / 10 - roleBianHao / 10)
					+ Math.abs(enemyBianHao % 10 - roleBianHao % 10);
			if (gezishu < jiange) {
				jiange = gezishu;
				mubiao = enemy;
			}

		}
		return mubiao;
	}

	/*
	 * 找到该角色能够攻击到的第一个角色
	 */
	public Role findKeGongJiRole(Role role) {
		Role mubiao = null;
		// Scans the numbers in getGongJiPoint order, skips numbers that are not on the grid, and
		// returns the first cell holding a role of another camp.
		for (int bianhao : role.getGongJiPoint()) {
			if (!pointNodeGroup.getPointNodeMap().containsKey(bianhao)) {
				continue;
			}
			PointNode pointNode = pointNodeGroup.getPointNodeMap().get(bianhao);
			if (pointNode.getRole() != null) {
				if (pointNode.getRole().camp != role.camp) {
					mubiao = pointNode.getRole();
					break;
				}
			}
		}
		return mubiao;
	}

	/*
	 * 找到该角色能够攻击到的所有的角色
	 */
	public ArrayList<Role> findKeGongJiRoles(Role role) {
		ArrayList<Role> roles = new ArrayList<Role>();
		// Collects every cell in attack range that holds a role of the other camp, in
		// getGongJiPoint order; an empty list means no target.
		for (int bianhao : role.getGongJiPoint()) {
			if (pointNodeGroup.getPointNodeMap().containsKey(bianhao)) {
				PointNode pointNode = pointNodeGroup.getPointNodeMap().get(
						bianhao);
				if (pointNode.getRole() != null) {
					if (pointNode.getRole().camp != role.camp) {
						roles.add(pointNode.getRole());
					}
				}
			}
		}
		return roles;
	}

	/*
	 * 找到能够行走的第一个点node
	 */
	public PointNode findMovePointNode(Role role) {
		PointNode pointNode = null;
		boolean qianhave =qianHaveEnemy(role);
		// Outside column 5, a player-camp role tries wangqian and any other role tries wanghou. In
		// column 5, the sideways move is tried first unless the role is a leader, with the
		// opposite forward or backward move as the fallback.
		if (role.getPointNode().getBianHao() % 10 != 5) {//当前点不是在中间
			if(qianhave){
				if(role.camp == Role.PLAYER){
					pointNode = wangqian(role);
				}else{
					pointNode = wanghou(role);
				}
			}else{
				if (role.camp == Role.PLAYER) {
					pointNode = wangqian(role);
				} else {
					pointNode = wanghou(role);
				}
			}
		} else {// 在中间
			// 领队不能到中间
			if(role.getHeroData() != null){
				if(role.getHeroData().getIsleader() != 1){
					pointNode  = wangLeftOrRight(role);
				}
			}else{
				pointNode  = wangLeftOrRight(role);
			}
			if (pointNode == null) {
				if (role.camp == Role.PLAYER) {
					pointNode = wanghou(role);
				} else {
					pointNode = wangqian(role);
				}

			}
		}
		return pointNode;
	}

	/**
	 *前面有没敌人
	 */
	public boolean qianHaveEnemy(Role role){
		boolean is = false;
		int selPointBianhao = role.getPointNode().getBianHao();
		// Player-camp roles look for any opponent in a higher column, and other roles look for any
		// opponent in a lower column.
		int lie = selPointBianhao % 10;
		Map<Integer, Role> roleMap;
		if(role.camp == Role.PLAYER){
			roleMap = enemyMaps;
		}else{
			roleMap = playerMaps;
		}
		for(int key : roleMap.keySet()){
			Role emeniRole = roleMap.get(key);
			int enelie = emeniRole.getPointNode().getBianHao() % 10;
			if(role.camp == Role.PLAYER){
				if (enelie > lie) {
					is = true;
					break;
				}
			}else{
				if (enelie < lie) {
					is = true;
					break;
				}
			}
		}
		
		return is;
	}
	
	
	/**
	 * Takes the empty front cell unless its tens digit is 5 or 1; in that case, or when the front
	 * cell is missing or occupied, it falls back to wangLeftOrRight. For example, a front cell of
	 * 52 is passed over.
	 */
	public PointNode wangqian(Role role){
		PointNode pointNode =  null;
		if (pointNodeGroup.getPointNodeMap().containsKey(
				role.getPointNode().frontPoint)) {// 前边有没有
			if (pointNodeGroup.getPointNodeMap()
					.get(role.getPointNode().frontPoint).getRole() == null) {// 没有角色
				pointNode = pointNodeGroup.getPointNodeMap().get(
						role.getPointNode().frontPoint);
				if (pointNode.getBianHao() / 10 == 5
						|| pointNode.getBianHao() / 10 == 1) {// 在中间或者
																// 第一排
					pointNode = wangLeftOrRight(role);
				}
			} else {
				pointNode = wangLeftOrRight(role);
			}
		} else {
			pointNode = wangLeftOrRight(role);
		}
		return pointNode;
	}
	
	/**
	 * Tries the behind cell under the same tens-digit rule, then a sideways cell, then the front
	 * cell if it exists and is empty. That last fallback does not apply the tens-digit rule.
	 */
	public PointNode wanghou(Role role){
		PointNode pointNode =  null;
		if (pointNodeGroup.getPointNodeMap().containsKey(
				role.getPointNode().benhindPoint)) {
			if (pointNodeGroup.getPointNodeMap()
					.get(role.getPointNode().benhindPoint).getRole() == null) {
				pointNode = pointNodeGroup.getPointNodeMap().get(
						role.getPointNode().benhindPoint);
				if (pointNode.getBianHao() / 10 == 5
						|| pointNode.getBianHao() / 10 == 1) {
					pointNode = wangLeftOrRight(role);
				}
				if (pointNode == null) {
					if (pointNodeGroup.getPointNodeMap().containsKey(
							role.getPointNode().frontPoint)) {// 前边有没有
						if (pointNodeGroup.getPointNodeMap()
								.get(role.getPointNode().frontPoint).getRole() == null) {// 没有角色
							pointNode = pointNodeGroup.getPointNodeMap().get(
									role.getPointNode().frontPoint);
						}
					}
				}
			} else {
				pointNode = wangLeftOrRight(role);
				if (pointNode == null) {
					if (pointNodeGroup.getPointNodeMap().containsKey(
							role.getPointNode().frontPoint)) {// 前边有没有
						if (pointNodeGroup.getPointNodeMap()
								.get(role.getPointNode().frontPoint).getRole() == null) {// 没有角色
							pointNode = pointNodeGroup.getPointNodeMap().get(
									role.getPointNode().frontPoint);
						}
					}
				}
			}
		} else {
			pointNode = wangLeftOrRight(role);
			if (pointNode == null) {
				if (pointNodeGroup.getPointNodeMap().containsKey(
						role.getPointNode().frontPoint)) {// 前边有没有
					if (pointNodeGroup.getPointNodeMap()
							.get(role.getPointNode().frontPoint).getRole() == null) {// 没有角色
						pointNode = pointNodeGroup.getPointNodeMap().get(
								role.getPointNode().frontPoint);
					}
				}
			}
		}
		return pointNode;
	}
	
	
	/*
	 * 左右的格子，左边优先
	 */
	public PointNode wangLeftOrRight(Role role){
		// Left is tried first and right second. Either is taken only if it exists, is empty and
		// has a tens digit other than 5 or 1; otherwise the result is null.
		PointNode pointNode = null;
		if (pointNodeGroup.getPointNodeMap().containsKey(
				role.getPointNode().leftPoint)) {
			if (pointNodeGroup.getPointNodeMap()
					.get(role.getPointNode().leftPoint).getRole() == null) {
				pointNode = pointNodeGroup.getPointNodeMap().get(
						role.getPointNode().leftPoint);
				if (pointNode.getBianHao() / 10 != 5
						&& pointNode.getBianHao() / 10 != 1) {
					return pointNode;
				}
				pointNode = null;
			}
		}
		if (pointNodeGroup.getPointNodeMap().containsKey(
				role.getPointNode().rightPoint)) {
			if (pointNodeGroup.getPointNodeMap()
					.get(role.getPointNode().rightPoint).getRole() == null) {
				pointNode = pointNodeGroup.getPointNodeMap().get(
						role.getPointNode().rightPoint);
				if (pointNode.getBianHao() / 10 == 5
						|| pointNode.getBianHao() / 10 == 1) {
					pointNode = null;
				}
			}
		}
		return pointNode;
	}
	
	@Override
	public void death(Role role) {
		System.out.println(role.getInfo() + "死亡");
		role.getPointNode().setRole(null);
		if (role.camp == Role.PLAYER) {
			// Removing the role from its camp's map is what lets hitOver detect the end of the
			// fight.
			if (playerMaps.containsKey(role.getId())) {
				playerMaps.remove(role.getId());
			}
		} else if (role.camp == Role.ENEMY) {
			if (enemyMaps.containsKey(role.getId())) {
				enemyMaps.remove(role.getId());
			}
		}
	}

	@Override
	public void bornth(Role role) {

	}


	@Override
	public List<Role> findRoles(int roletype) {
		// Returns a new list built from the chosen camp's map; any other roletype gives an empty
		// list.
		List<Role> roles = new ArrayList<Role>();
		if (roletype == Role.PLAYER) {// 我方
			for (int key : playerMaps.keySet()) {
				Role role = playerMaps.get(key);
				roles.add(role);
			}
		} else if (roletype == Role.ENEMY) {// 敌方
			for (int key : enemyMaps.keySet()) {
				Role role = enemyMaps.get(key);
				roles.add(role);
			}
		}
		return roles;
	}

	@Override
	public Role findRole(Integer id) {
		Role role = null;
		// The player map is checked first, so an id in both maps resolves to the player role.
		if (playerMaps.containsKey(id)) {
			role = playerMaps.get(id);
		} else if (enemyMaps.containsKey(id)) {
			role = enemyMaps.get(id);
		}
		return role;
	}
	@Override
	public void pinsi(Role role) {

	}

	@Override
	public void jiaXue(Role role, float xue) {

	}

	@Override
	public void jianXue(Role role, float xue) {

	}
	
	public void win(){
		System.out.println("战斗胜利");
		fightArray.add("win");
	}
	public void lose(){
		System.out.println("战斗失败");
		fightArray.add("lose");
	}
	
	/**
	 * Complete only after the constructor returns, because the constructor plays the whole battle.
	 */
	public JSONArray getFightArray(){
		return fightArray;
	}

	public Map<Integer, Integer> getShaDiMap() {
		return shadiMaps;
	}

	public JSONArray getShaInfoDiArray() {
		return shadiInfoArray;
	}

	public List<Integer> getSiWangList() {
		return siwangLists;
	}

	
}
