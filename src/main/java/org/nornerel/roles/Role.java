/*
 * Role is an animated scene2d actor for a board fight: it holds combat stats, sits on a PointNode,
 * walks between points, plays attack, wound and death animations, and reports progress to an
 * optional World callback. An attack starts with hit or hitMore, which store the pending victims
 * and damage and play FIGHT. onUpdate applies that damage on the last FIGHT frame, and the
 * victims' WOUND or DEATH ends call world.hitOver under the rules in onActEnd. Skill methods set
 * isSkill, so the attacker's own FIGHT end schedules hitOver instead. Effects are built by
 * reflection from a name and added to the role's parent group.
 */
package org.nornerel.roles;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.datas.HeroData;
import com.evdevel.gdx.core.datas.SkillData;
import com.evdevel.gdx.core.editor.normal.ArcticAction;
import com.evdevel.gdx.core.utils.Datas;
import com.evdevel.gdx.core.utils.Goods;
import com.evdevel.gdx.core.utils.Tools;
import com.evdevel.pxsj.player.Tiexueyongshi;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.evdevel.pxsj.effect.Qiangyan;
import org.evdevel.pxsj.effect.Shejian;
import org.evdevel.pxsj.fight.PointNode;

/**
 * 角色
 */
public class Role extends ArcticAction implements Comparable<Role> {
	/**
	 * These values are used both for the state field and as animation indexes, passed to
	 * playAction and matched against animindex in onUpdate and onActEnd.
	 */
	public static final int NORMAL = 0;
	public static final int WALKING = 1;
	public static final int FIGHT = 2;
	public static final int WOUND = 3;
	public static final int DEATH = 4;

	/**
	 * Values of camp.
	 */
	public static final int PLAYER = 0;
	/**
	 * At rest a PLAYER faces positive scaleX and an ENEMY negative scaleX; compareTo also uses the
	 * numeric difference, so PLAYER sorts first on equal agility.
	 */
	public static final int ENEMY = 1;

	/**
	 * Kept two-way with PointNode.setRole by setPointNode and setNextPointNode, so the node always
	 * points back at the role that occupies it.
	 */
	protected PointNode pointNode;
	public Integer id;
	public Integer mubiao;
	public HeroData heroData;
	public SkillData skillData;
	/**
	 * Set by onUpdate on the last entry of a multi-target hit; onActEnd lets only that victim call
	 * hitOver, so one attack reports once.
	 */
	public boolean isLastGongji;// 是否被最后一个攻击
	public boolean isDanTi; // 是否是单体攻击
	/**
	 * Set true by hitMore for the first target when isDanTi and by lianJi and shuangJi; set false
	 * by hitMore for multi-target attacks.
	 */
	public boolean isDanTiGongji;// 是否被单体攻击
	public boolean death = false;
	public int camp;
	/**
	 * Callback from walkTo, posted with Gdx.app.postRunnable when walking finishes and then
	 * cleared so it runs once.
	 */
	protected Runnable runnable;
	public World world;

	/**
	 * The role works without a World: each call is skipped when world is null. hitOver marks that
	 * a hit has fully played out, death follows the DEATH animation, pinsi follows a Tiexueyongshi
	 * reaching zero hp, jianXue follows damage and jiaXue follows the item heal.
	 */
	public interface World {
		Role findRole(Integer target);
		void death(Role role);
		void hitOver();
		void bornth(Role role);
		void pinsi(Role role);
		List<Role> findRoles(int camp);
		void jianXue(Role role, float shanghai);
		void jiaXue(Role role, float xue);
	}

	public boolean isDanTi() {
		return isDanTi;
	}

	public void setDanTi(boolean isDanTi) {
		this.isDanTi = isDanTi;
	}

	public void setWorld(World world) {
		this.world = world;
	}

	/**
	 * Remaining walk distance; updateWalk subtracts each frame's step from it and ends the walk
	 * once it is zero or below.
	 */
	protected float walkdis = 0;
	protected float walkspeed = 1; // 移动速度系数
	public Vector2 walkvector2 = new Vector2(0, 0);
	/**
	 * 角色状态
	 */
	protected int state = NORMAL;
	/**
	 * Last index passed to playAction.
	 */
	public int stated = 0;
	/**
	 * maxhp and maxmp stay 1000 until a setData overload replaces them; maxhp sets the threshold
	 * and amount of the item heal in onActEnd.
	 */
	public float hp, mp, gongJi, fangYu, mingZhong, baoJi, minJie, maxhp = 1000, maxmp = 1000;
	/**
	 * Multiplies damage in hitMore, lianJi and shuangJi; hitMore resets it to 1, so a boost from
	 * the jiJin skill lasts one hitMore.
	 */
	public float jiJin = 1;
	public String rolename;
	public boolean isChenMo = false;
	public boolean isMingZhong = false;// 是否命中
	public boolean isBaoJi = false;// 是否暴击
	/**
	 * Set by skill methods so the end of this role's FIGHT animation schedules hitOver itself.
	 */
	private boolean isSkill =false;
	/**
	 * Set on the victim by jiTui so its WOUND end skips hitOver; onActEnd clears it.
	 */
	private boolean isbeiSkill =false;
	/**
	 * Equipment-map keys found by setData(HeroData) for codes yphf01 and yphf02; 0 means none, and
	 * xue is cleared once its item is used.
	 */
	public int xue=0,lan=0;

	public Role() {
		super();
	}

	public Role(String path, Texture... textures) {
		super(path, textures);
	}

	public Role(String path, TextureRegion... textureRegions) {
		super(path, textureRegions);
	}

	public Role(Anim[] anims, TextureRegion... textureRegions) {
		super(anims, textureRegions);
	}

	/**
	 * Loads the animation file arc/<name>.arc and the drawable of the same name through
	 * ResFactory.
	 */
	public Role(String name) {
		super(ResFactory.getRes().getAnims("arc/" + name + ".arc"), ResFactory.getRes().getDrawable(name, TextureRegion.class));
	}

	public String getSkillCode() {
		return "";
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setMubiao(Integer mubiao) {
		this.mubiao = mubiao;
	}

	public Integer getMubiao() {
		return mubiao;
	}

	public int getCamp() {
		return camp;
	}

	public void setAsCamp(int camp) {
		this.camp = camp;
	}

	public PointNode getPointNode() {
		return pointNode;
	}

	/**
	 * A null node is ignored; otherwise the old node is released, the new one claimed and the role
	 * snapped to its coordinates.
	 */
	public void setPointNode(PointNode pointNode) {
		if (pointNode != null) {
			if (this.pointNode != null) {
				this.pointNode.setRole(null);
			}
			this.pointNode = pointNode;
			this.pointNode.setRole(this);
			setPosition(pointNode.getX(), pointNode.getY());
		}
	}

	/**
	 * Same ownership change as setPointNode but without moving the actor, so the caller can walk
	 * it there.
	 */
	public void setNextPointNode(PointNode pointNode) {
		if (pointNode != null) {
			if (this.pointNode != null) {
				this.pointNode.setRole(null);
			}
			this.pointNode = pointNode;
			this.pointNode.setRole(this);
		}
	}

	/**
	 * Requires pointNode. The four neighbour values come in priority order, and front and behind
	 * swap for ENEMY because the two camps face each other.
	 */
	public List<Integer> getGongJiPoint() {
		List<Integer> list = new ArrayList<Integer>();
		// 1 2 3 4攻击
		list.add(camp == PLAYER ? pointNode.frontPoint : pointNode.benhindPoint);
		list.add(pointNode.rightPoint);
		list.add(pointNode.leftPoint);
		list.add(camp == PLAYER ? pointNode.benhindPoint : pointNode.frontPoint);

		return list;
	}

	/**
	 * Runs each WALKING frame. Example: walkspeed 1 and delta 0.016 give a step of 2.4, so 10
	 * remaining becomes 7.6; when the remainder is below the step only the remainder is moved,
	 * walkdis goes negative, and the next frame ends the walk: state NORMAL, callback posted,
	 * NORMAL played and facing reset to the camp's side.
	 */
	protected final void updateWalk(float delta) {
		if (walkdis <= 0) {
			walkdis = 0;
			state = NORMAL;
			if (runnable != null) {
				Gdx.app.postRunnable(runnable);
				runnable = null;
			}
			playAction(NORMAL);

			if (camp == PLAYER) {
				this.setScaleX(Math.abs(this.getScaleX()));
			} else if (camp == ENEMY) {
				this.setScaleX(-Math.abs(this.getScaleX()));
			}
		} else {
			// 150 units per second, scaled by walkspeed.
			float dis = walkspeed * delta * 150;
			if (walkdis <= dis) {
				setX(getX() + walkdis * walkvector2.x);
				setY(getY() + walkdis * walkvector2.y);
			} else {
				setX(getX() + walkvector2.x * dis);
				setY(getY() + walkvector2.y * dis);
			}
			walkdis -= dis;
		}
	}

	protected void walk(float delta) {
		updateWalk(delta);
	}

	@Override
	public void playAction(int index) {
		stated = index;
		super.playAction(index);
	}

	public float targetDis(Role role) {
		return targetDis(role.getX(), role.getY());
	}

	public float targetDis(float x, float y) {
		Vector2 vector2 = new Vector2(x - getX(), y - getY());
		return vector2.len();
	}

	/**
	 * Only frames where changed is true act: frame 1 plays the sound and the last frame deals the
	 * stored damage.
	 */
	@Override
	protected void onUpdate(float delta, int animindex, int framindex, int framsize, boolean changed) {
		switch (animindex) {
		case WALKING:
			walk(delta);
			break;
		case FIGHT:
			if (isDanTi) {// 单体
				// Damage is dealt only while hitMuBiao exists and its hp is not negative.
				if (hitMuBiao != null && hitMuBiao.hp >= 0 && changed) {
					if (framindex == 1) {
						playSound();
					}
					if (framindex == framsize - 1) {
						System.out.println("单体攻击");
						// Crit multiplies the damage by 2.5, so 100 becomes 250.
						if (hitMuBiao.isMingZhong) {// 命中
							if (!hitMuBiao.isBaoJi) {
								hitMuBiao.onWound(hitShangHai, this);
							} else {
								hitMuBiao.onWound(hitShangHai * 2.5f, this);
							}
						} else
							hitMuBiao.addAction(Actions.sequence(Actions.moveTo(hitMuBiao.camp == PLAYER ? hitMuBiao.getX() - 20 : hitMuBiao.getX() + 20, hitMuBiao.getY(), 0.15f), Actions.moveTo(hitMuBiao.getX(), hitMuBiao.getY(), 0.15f), Actions.run(new Runnable() {

								@Override
								public void run() {
									if (world != null)
										world.hitOver();
								}
							})));
						// Clearing the pending fields makes damage apply once per FIGHT animation.
						hitMuBiao = null;
						hitShangHai = 0;
						hitMoreMuBiao = null;
						hitMoreShangHai = null;
					}
				}
			} else {// 多体
				if (changed && framindex == 1 && hitMoreMuBiao != null && hitMoreShangHai != null) {
					playSound();
				}
				if (changed && framindex == framsize - 1 && hitMoreMuBiao != null && hitMoreShangHai != null) {
					System.out.println("多体攻击");
					int a = hitMoreMuBiao.size();
					for (int i = 0; i < a; i++) {
						final Role mubiao = hitMoreMuBiao.get(i);
						float shanghai = hitMoreShangHai.get(i);
						mubiao.isLastGongji = false;
						// Only the final victim is marked, so only its wound end or dodge calls
						// hitOver.
						if (i == a - 1){
							mubiao.isLastGongji = true;
						}
						if (mubiao != null && mubiao.hp >= 0) {
							if (mubiao.isMingZhong) {// 命中
								if (!mubiao.isBaoJi)
									mubiao.onWound(shanghai, this);
								else
									mubiao.onWound(shanghai * 2.5f, this);
							} else {
								mubiao.addAction(Actions.sequence(Actions.moveTo(mubiao.camp == PLAYER ? mubiao.getX() - 20 : mubiao
										.getX() + 20, mubiao.getY(), 0.15f), Actions.moveTo(mubiao.getX(), mubiao.getY(), 0.15f), Actions.run(new Runnable() {

									@Override
									public void run() {
										if (world != null)
											if(mubiao.isLastGongji)
												world.hitOver();
									}
								})));
							}
						}
					}
					hitMoreMuBiao = null;
					hitMoreShangHai = null;
				}
			}
			break;
		}
	}

	public void playSound() {

	}
	@Override
	protected void onActEnd(int animindex, float delta) {
		switch (animindex) {
		case WALKING:
			walk(delta);
			break;
		case FIGHT:
			// Returns to NORMAL and restores the camp's facing, since hit or hitMore may have
			// flipped the actor.
			playAction(NORMAL);

			if (camp == PLAYER) {
				this.setScaleX(Math.abs(this.getScaleX()));
			} else {
				this.setScaleX(-Math.abs(this.getScaleX()));
			}
			// The skill methods other than jiTui start no WOUND on a victim, and jiTui suppresses
			// its victim's hitOver, so the attacker reports after one second.
			if(isSkill){//技能
				isSkill = false;
				addAction(Actions.delay(1, Actions.run(new Runnable() {
					
					@Override
					public void run() {
						if (world != null) {
							world.hitOver();
						}
						
					}
				})));
			}
			break;
		case WOUND:
			// Zero or below starts DEATH; a Tiexueyongshi also calls world.pinsi at this point.
			if (hp <= 0) {
				if(this instanceof Tiexueyongshi){
					death();
					if (world != null) {
						world.pinsi(this);
					}
				}else{
					death();
				}
				
			} else {
				playAction(NORMAL);
				// One-time item heal: with maxhp 1000 and hp 400, hp becomes 700, the item is
				// removed from the equipment map and xue is cleared.
				if(xue!=0&&hp<maxhp/2){
					hp += maxhp*0.3f;
					heroData.getEquipMap().remove(xue);
					xue = 0;
					if(world!=null)
						world.jiaXue(this,maxhp*0.3f);
				}
				// A single-target victim always reports; a multi-target victim reports only if it
				// was last. Either way isbeiSkill suppresses the report once and is reset.
				if (isDanTiGongji) {// 单体
					if (world != null&&!isbeiSkill) {
						world.hitOver();
					}else
						isbeiSkill = false;
				} else {
					if (isLastGongji  && world != null&&!isbeiSkill){
						world.hitOver();
					}else
						isbeiSkill = false;
				}
			}
			break;
		// death becomes true only here, after the DEATH animation, not when death() is called.
		case DEATH:
			death = true;
			System.out.println("是否单体攻击"+isDanTiGongji);
			if(world!=null)
				world.death(this);
			// Tiexueyongshi skips hitOver here because it already called pinsi when wounded.
			if(!(this instanceof Tiexueyongshi)){
				if (isDanTiGongji) {// 单体
					if (world != null) {
						world.hitOver();
					}
				} else {
					if (isLastGongji  && world != null) {
						world.hitOver();
					}
				}
			}
			break;
		}
	}

	/**
	 * Stores the unit direction and distance for updateWalk; a null runnable keeps any earlier
	 * callback, and facing flips only when x differs.
	 */
	@Override
	public void walkTo(float x, float y, float speed, Runnable runnable) {
		walkvector2.x = x - getX();
		walkvector2.y = y - getY();
		walkdis = walkvector2.len();
		walkvector2.nor();
		if (getAnimIndex() != WALKING)
			playAction(WALKING);
		if (runnable != null) {
			this.runnable = runnable;
		}
		if(x>getX()){
			this.setScaleX(Math.abs(this.getScaleX()));
		}else if(x < getX()){
			this.setScaleX(-Math.abs(this.getScaleX()));
		}
	}

	@Override
	public void walkTo(float x, float y, float speed) {
		walkTo(x, y, speed, null);
	}

	/**
	 * Pending attack state between hit or hitMore and the last FIGHT frame, where onUpdate
	 * consumes and clears it.
	 */
	float hitShangHai;
	Role hitMuBiao;
	List<Role> hitMoreMuBiao;
	List<Float> hitMoreShangHai;

	/**
	 * 单体攻击
	 * 
	 * @param shanghai
	 *            伤害
	 * @param role
	 *            目标
	 */
	public void hit(float shanghai, Role role) {
		hitMuBiao = role;
		hitShangHai = shanghai;

		// Column is bianHao % 10, so node 23 is column 3; the attacker turns toward a target in a
		// column behind its own facing, and each branch plays the same attack effect.
		int mubiaoLie = hitMuBiao.getPointNode().getBianHao() % 10;
		int lie = this.getPointNode().getBianHao() % 10;
		if (camp == PLAYER && mubiaoLie < lie) {
			this.setScaleX(-Math.abs(this.getScaleX()));
			if(getParent()!=null)
				bofangTeXiao(this,getFighTexiao(),true);
		} else if (camp == ENEMY && mubiaoLie > lie) {
			this.setScaleX(Math.abs(this.getScaleX()));
			if(getParent()!=null)
				bofangTeXiao(this,getFighTexiao(),true);
		}else{
			if(getParent()!=null)
				bofangTeXiao(this,getFighTexiao(),true);
		}
		playAction(FIGHT);
	}

	/**
	 * 掉血
	 * 
	 * @param shanghai
	 */
	public void onWound(float shanghai,Role role) {
		// hp may go negative; the effect shown is the attacker's getDarenTexiao, and the WOUND end
		// decides death, healing and hitOver.
		hp -= shanghai;
		if(getParent()!=null)
			bofangTeXiao(this,role.getDarenTexiao(),false);
		if(world!=null)
			world.jianXue(this, shanghai);
		playAction(WOUND);
	}

	/**
	 * 多体攻击
	 * 
	 * @param mubiaos
	 *            多个目标
	 * @param isPinsi
	 *            是否必定命中
	 */
	public void hitMore(List<Role> mubiaos, boolean isPinsi) {
		hitMoreMuBiao = mubiaos;
		List<Float> hitshanghais = new ArrayList<Float>();
		for (Role role : mubiaos) {
			// Damage is gongJi² × jiJin / (target gongJi + fangYu): attack 100 and jiJin 1 against
			// 60 + 40 give 100. A zero divisor yields a float infinity or NaN.
			float shanghai = gongJi * gongJi * jiJin / (role.gongJi + role.fangYu);

			// Without isPinsi, isMingZhong and isBaoJi keep whatever the caller set.
			if (isPinsi) {
				role.isMingZhong = true;
			}
			if(!isDanTi)
				role.isDanTiGongji = false;
			 
			hitshanghais.add(shanghai);
		}
		jiJin = 1;
		hitMoreShangHai = hitshanghais;
		// Requires a non-empty list here: the first target and its damage become the single-target
		// hit, turning the attacker as hit does.
		if(isDanTi){
			mubiaos.get(0).isDanTiGongji = true;
			
			hitMuBiao = mubiaos.get(0);
			hitShangHai = hitshanghais.get(0);
			
			int mubiaoLie = hitMuBiao.getPointNode().getBianHao() % 10;
			int lie = this.getPointNode().getBianHao() % 10;
			if (camp == PLAYER && mubiaoLie < lie) {
				this.setScaleX(-Math.abs(this.getScaleX()));
				if(getParent()!=null)
					bofangTeXiao(this,getFighTexiao(),true);
			} else if (camp == ENEMY && mubiaoLie > lie) {
				this.setScaleX(Math.abs(this.getScaleX()));
				if(getParent()!=null)
					bofangTeXiao(this,getFighTexiao(),true);
			}else{
				if(getParent()!=null)
					bofangTeXiao(this,getFighTexiao(),true);
			}
		}else if(getParent()!=null)
			bofangTeXiao(this,getFighTexiao(),false);
		playAction(FIGHT);
	}

	/**
	 * 播放技能特效
	 * @param role 英雄对象
	 * @param name 特效名
	 * @param isFight 是否是攻击特效
	 */
	public void bofangTeXiao(Role role,String name,boolean isFight){
		try {
			// The class name comes from Tools.initcap on name within org.evdevel.pxsj.effect; it
			// must be a Texiao with a public no-argument constructor.
			Class<?> cal = Class.forName("org.evdevel.pxsj.effect."+Tools.initcap(name, Tools.UPPERCASE));
			Texiao texiao = (Texiao) cal.newInstance();
			// PLAYER effects are mirrored unless Shejian and placed half their width to the right,
			// Qiangyan 100 further; ENEMY effects mirror only Shejian and sit half a width to the
			// left, while Qiangyan sits half a width right, less 100.
			if(role.camp==PLAYER){
				if(!(texiao instanceof Shejian)){
					texiao.setScaleX(-Math.abs(texiao.getScaleX()));
				}
				if(texiao instanceof Qiangyan){
					texiao.setPosition(role.getX()+texiao.getWidth()/2+100, role.getY()+texiao.getPianYiY());
				}else
					texiao.setPosition(role.getX()+texiao.getWidth()/2, role.getY()+texiao.getPianYiY());
				
			}else{
				if(texiao instanceof Shejian){
					texiao.setScaleX(-Math.abs(texiao.getScaleX()));
				}
				if(texiao instanceof Qiangyan){
					texiao.setPosition(role.getX()+texiao.getWidth()/2-100, role.getY()+texiao.getPianYiY());
				}else
					texiao.setPosition(role.getX()-texiao.getWidth()/2, role.getY()+texiao.getPianYiY());
			}
			if(isFight&&(texiao instanceof Qiangyan||texiao instanceof Shejian)){
				texiao.setScaleX(-Math.abs(texiao.getScaleX()));
			}
			// Requires role to be in a group; reflection failures are printed and no effect is
			// shown.
			role.getParent().addActor(texiao);
			texiao.playAction(0);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Default effect names, read when attacking and when damaging; subclasses may override them.
	 */
	public String getFighTexiao() {
		return "shejian";
	}

	public String getDarenTexiao() {
		return "mofabaopo";
	}

	public HeroData getHeroData() {
		return heroData;
	}

	public void setHeroData(HeroData heroData) {
		this.heroData = heroData;
	}

	/**
	 * Starts the DEATH animation; onActEnd sets death and notifies World when it ends.
	 */
	public void death() {
		playAction(DEATH);
	}

	/**
	 * Higher agility first. On equal agility players come before enemies, and within a camp the
	 * higher id first.
	 */
	@Override
	public int compareTo(Role o) {
		if (this == o)
			return 0;
		else if (this.camp == o.camp) {
			// Equal agility within a camp compares id, so both ids must be non-null.
			if (this.minJie == o.minJie)
				return o.id - this.id;
			else
				return Float.compare(o.minJie, this.minJie);
		} else {
			if (this.minJie == o.minJie)
				return this.camp - o.camp;
			else
				return Float.compare(o.minJie, this.minJie);
		}
	}

	public String getInfo() {
		return (camp == PLAYER) ? "玩家:" + id : "敌人:" + id;
	}

	public boolean isDeath() {
		return death;
	}

	public void setDeath(boolean death) {
		this.death = death;
	}
	//技能：扣减目标魔法
	public void daoQu(Role role){
		// Without skillData no mp is taken; mp can go below zero.
		if(skillData!=null){
			role.mp-=skillData.getXiaoGuo();
		}
		isSkill = true;
		playAction(FIGHT);
		bofangTeXiao(role,"qiequmorenpujixiaoguo",false);
	}
	//技能：提高目标下次攻击的伤害系数
	public void jiJin(Role role,float jijin){
		// Adds to the target's multiplier, used up by the target's next hitMore.
		role.jiJin+=jijin;
		isSkill = true;
		playAction(FIGHT);
		bofangTeXiao(role,"mofabaopo",false);
	}
	//技能：击退
	public void jiTui(Role role){
		// Deals no damage: the target only plays WOUND, whose end still starts DEATH if its hp is
		// already zero or below.
		isSkill = true;
		playAction(FIGHT);
		role.isbeiSkill = true;
		role.playAction(WOUND);
	}
	//道具技能连击
	public void lianJi(Role role){
		// Needs skillData; forces a non-crit hit and scales the hitMore formula by
		// skillData.getXiaoGuo(). shuangJi computes the same.
		float shanghai = gongJi * gongJi * jiJin * skillData.getXiaoGuo() / (role.gongJi + role.fangYu);
		role.isMingZhong = true;// 命中
		role.isBaoJi = false;
		role.isDanTiGongji = true;
		hit(shanghai, role);
	}
	//道具技能双击
	public void shuangJi(Role role){
		float shanghai = gongJi * gongJi * jiJin * skillData.getXiaoGuo() / (role.gongJi + role.fangYu);
		role.isMingZhong = true;// 命中
		role.isBaoJi = false;
		role.isDanTiGongji = true;
		hit(shanghai, role);
	}
	//道具技能医疗
	public void yiLiao(Role role,int shengming){
		// hp is not capped at maxhp.
		role.hp += shengming;
		isSkill = true;
		playAction(FIGHT);
		bofangTeXiao(role,"beidajitexiao4",false);
	}
	//技能：使目标沉默
	public void youShui(Role role){
		role.isChenMo = true;
		isSkill = true;
		playAction(FIGHT);
		bofangTeXiao(role,"beidajitexiao5",false);
	}

	public void setData(HeroData heroData) {
		this.heroData = heroData;
		hp = heroData.getHp();
		mp = heroData.getMp();
		maxhp=heroData.getHp();
		maxmp=heroData.getMp();
		gongJi = heroData.getAtk();
		fangYu = heroData.getDef();
		baoJi = heroData.getCrit();
		// mingZhong is fixed at 600 here rather than read from heroData.
		mingZhong = 600;
		minJie = heroData.getAgility();
		skillData = heroData.getSkillData();
		// 记录回血、回蓝道具所在的装备位
		for(Integer key: heroData.getEquipMap().keySet()){
			Goods goods = heroData.getEquipMap().get(key);
			if(goods.getGoods_code().equals("yphf01")){
				xue=key;
			}else if(goods.getGoods_code().equals("yphf02")){
				lan = key;
			}
		}
	}

	public void setData(int lev) {

	}

	protected void setData(int[][] datas,int lev){
		// lev is 1-based: row lev-1 holds hp, attack, defence, mingZhong, baoJi, mp and minJie in
		// columns 0 to 6; lev 0 throws.
		hp = datas[lev-1][0];maxhp = datas[lev-1][0];
		gongJi = datas[lev-1][1];
		fangYu = datas[lev-1][2];
		mingZhong = datas[lev-1][3];
		baoJi = datas[lev-1][4];
		mp = datas[lev-1][5];maxmp = datas[lev-1][5];
		minJie = datas[lev-1][6];
		xue=0;
		lan = 0;
	}

	protected void setData(int role, int lev) {
		int[] property = Datas.getHeroProperty(role, lev);

		hp = property[0];
		maxhp = property[0];
		gongJi = property[1];
		fangYu = property[2];
		mingZhong = property[3];
		baoJi = property[4];
		// mp and maxmp are zeroed whatever the property table holds.
		mp = 0;
		maxmp = 0;
		minJie = property[6];
		// The skill is built by reflection from Datas.skill_code[role-1] with a one-argument
		// JSONObject constructor; on any failure skillData keeps its previous value.
		JSONObject skillObj = new JSONObject();
		try {
			skillObj.put("skill_lev", 1);
			String skill_code = Datas.skill_code[role - 1];
			skillObj.put("skill_code", skill_code);
			Class<?> cal = Class.forName("org.evdevel.pxsj.skill." + Tools.initcap(skill_code, Tools.UPPERCASE));
			Constructor<?> constructor = cal.getConstructor(JSONObject.class);
			skillData = (SkillData) constructor.newInstance(skillObj);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		xue = 0;
		lan = 0;
	}

	public String getHeadImage() {
		return "";
	}

}
