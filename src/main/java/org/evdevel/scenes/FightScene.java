/*
 * Plays back a battle that is scripted in full before any animation starts. create builds the
 * field and loads each side twice: one set of roles is drawn on fightLayer, and the other fills
 * the test maps from which FightJsonArray builds every round plus a closing result string.
 * Playback is a callback chain: huihe opens a round, next runs one action, and every action
 * resumes through zhixingNext, either directly or from hitOver once a hit or skill ends. When the
 * rounds run out, win or lose calls sendMess, which posts "fightOver" and applies the reply to
 * user, hero and daily-mission data.
 */
package org.evdevel.scenes;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.evdevel.gdx.core.Director;
import com.evdevel.gdx.core.Scene;
import com.evdevel.gdx.core.adapters.NetDataCallbackAdapter;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.datas.HeroData;
import com.evdevel.gdx.core.datas.MissionData;
import com.evdevel.gdx.core.dialogs.FightMenuDialog;
import com.evdevel.gdx.core.dialogs.FightOverDialog;
import com.evdevel.gdx.core.dialogs.MissionDiaLog;
import com.evdevel.gdx.core.enums.SkillEnum;
import com.evdevel.gdx.core.enums.TransitionType;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.layout.Group;
import com.evdevel.gdx.core.ui.CheckedPane;
import com.evdevel.gdx.core.ui.Progress;
import com.evdevel.gdx.core.utils.Datas;
import com.evdevel.gdx.core.utils.PxsjTools;
import com.evdevel.gdx.core.utils.Singleton;
import com.evdevel.gdx.core.utils.Tools;
import com.evdevel.pxsj.player.Tiexueyongshi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.nornerel.roles.Role;
import org.evdevel.pxsj.fight.FightJsonArray;
import org.evdevel.pxsj.fight.FightLayer;
import org.evdevel.pxsj.fight.GroupLayer;
import org.evdevel.pxsj.fight.ImageLayer;
import org.evdevel.pxsj.fight.LabelLayer;
import org.evdevel.pxsj.fight.PointNode;
import org.evdevel.pxsj.fight.PointNodeGroup;

/**
 * Serves as the Role.World handed to every role through setWorld, so role deaths, finished hits,
 * the pinsi skill and hp changes come back into this scene and its maps.
 */
public class FightScene extends Scene implements Role.World{
	/**
	 * Selects the settlement rules in sendMess. Only type 0 earns stage rewards and mission
	 * progress, type 1 adds rank fields, and types 1 and 2 each bump a daily counter after
	 * settlement.
	 */
	int type = 0;
	boolean isshow = false;

	FightLayer fightLayer;
	PointNodeGroup pointNodeGroup;
	/**
	 * Only playerMaps and enemyMaps hold the drawn roles that lookups and death work on. The Test
	 * maps hold separate instances of the same line-up and are used only to build fightJsonArray.
	 */
	Map<Integer, Role> playerMaps,enemyMaps,playerMapsTest,enemyMapsTest;//己方阵营映射（id->Player）
	Progress leftHpSprite,rightHpSprite;//左右血条
	/**
	 * These are sums of maxhp and hp over the drawn roles, set while loading. jiaXue and jianXue
	 * adjust the current sums and derive the bar percentages from them.
	 */
	float playerMaxHp,enemyMaxHp,playerHp,enemyHp;//左右阵营实时和最大血量数

	//回合动作执行变量
	int huihe = 0,//第几回合
		xingdongshunxu = 0;//第几个动作
	JSONArray huiheArray,roleArray,fightArray;//回合层动作数组，角色动作数组,战斗数组
	/**
	 * Holds the last entry of the latest hit array until hitOver decides whether a skill follows.
	 * hitOver resets it to null before advancing or firing, except for entries that carry a qiequ
	 * value.
	 */
	JSONObject skillObj;//发动技能Object
	/**
	 * Scripts the whole fight from the Test maps. Besides fightArray, it supplies the kill map,
	 * death list and kill array that sendMess reports.
	 */
	FightJsonArray fightJsonArray;
	/**
	 * Enemy definition read by loadEnemy: up to three monster groups, each with a name, a
	 * comma-separated list of positions and a level.
	 */
	JSONObject fightObject;
	
	/**
	 * Set by pinsi and cleared by hitOver, which also removes this role from the field once its
	 * strike ends.
	 */
	Role pinsiRole;//发动拼死技能的角色
	boolean isPInsi;//是否拼死中


	public FightScene(){}
	/**
	 * The no-argument constructor leaves fightObject null, so loadEnemy adds nothing. This one
	 * supplies the enemy definition and the settlement type.
	 */
	public FightScene(JSONObject fightObject,int type) {
		this.fightObject = fightObject;
		this.type = type;
	}

	@Override
	public void create() {
		super.create();

		// Clears any pause left from an earlier scene, since act does nothing while Singleton
		// reports a pause.
		Singleton.getIntance().setPause(false);
		if(Singleton.getIntance().getUserData().getMission_id() == 2){
			isshow = true;
		}
		

		// The point-node group must exist before roles load, because every role is placed on one
		// of its nodes.
		pointNodeGroup = new PointNodeGroup();
		playerMaps = new HashMap<Integer, Role>();
		enemyMaps = new HashMap<Integer, Role>();
		playerMapsTest = new HashMap<Integer, Role>();
		enemyMapsTest = new HashMap<Integer, Role>();
		fightLayer = new FightLayer();   							   

		//战斗背景
		Image bg = new Image(ResFactory.getRes().getDrawable(Singleton.getIntance().getUserData().getCity() == 0 ? "xssj"+Datas.selectZhangJie : "mfsj"+Datas.selectZhangJie));
		bg.setSize(getWidth(), getHeight());
		this.addActor(bg);


		// The field is fixed at 960 by 540 and centred in the scene. Roles, grids and floating
		// labels are positioned in these coordinates.
		fightLayer.setSize(960, 540);
		fightLayer.setPosition((getWidth() - fightLayer.getWidth()) / 2, (getHeight() - fightLayer.getHeight()) / 2);
		this.addActor(fightLayer);

		//战斗格子
		ImageLayer gezi = new ImageLayer(ResFactory.getRes().getDrawable((Singleton.getIntance().getUserData().getCity() == 0 ? "xssj" : "mfsj") + "Ge"));
		gezi.setPosition((fightLayer.getWidth() - gezi.getWidth()) / 2, 80);
		fightLayer.addActor(gezi);

		TextButton fight = Tools.createTextButton("战斗菜单", ResFactory.getRes().getSkin(), "morenlan");
		fight.setPosition((getWidth() - fight.getWidth()) / 2, 10);
		addActor(fight);
		// The menu pauses playback while it is open. Its tiaoguo override ends the fight at once,
		// using the result string already stored as the last element of fightArray.
		fight.addListener(new SingleClickListener() {
			@Override
			public void onClick(InputEvent event, float x, float y) {
				FightMenuDialog fightMenuDialog = new FightMenuDialog(){
					@Override
					public void tiaoguo() {
						super.tiaoguo();
						try {
							if(fightArray.getString(fightArray.size()-1).equals("win")){
								win();
							}else{
								lose();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				};
				fightMenuDialog.show(Director.getIntance().scriptStage);
				Singleton.getIntance().setPause(true);
			}
		});

		//加载角色
		loadPlayer(false);
		// Each side is loaded twice from the same data: drawn roles first, then test roles. Both
		// sets must be in place before the portraits read id 1 and before fightJsonArray is built
		// below.
		loadEnemy(false);
		loadPlayer(true);
		loadEnemy(true);
		// Portraits show the role with id 1 on each side. For players that is the hero at index 0
		// of the hero list, so that hero must have a non-zero pos, and fightObject must define at
		// least one enemy.
		Group left = addTouXiang(playerMaps.get(1), false);;
		//头像
		left.setPosition(-18, -15);
		addActor(left);

		Group right = addTouXiang(enemyMaps.get(1), true);
		right.setPosition(getWidth() - right.getWidth() + 18, -15);
		addActor(right);

		//左血条
		leftHpSprite = new Progress(ResFactory.getRes().getSkin()){
			@Override
			public void draw(SpriteBatch batch, float parentAlpha) {
				// Draws the skin by hand. The background goes at the actor position; the middle
				// and front strips are shifted by offx+movex and offy+movey, with the front raised
				// two pixels and cut to towidth pixels of its region.
				if (isVisible()) {
					Color color = getColor();
					batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
					if (style.backgroud != null)
						batch.draw(style.backgroud, getX(), getY(), getOriginX(), getOriginY(),
								style.backgroud.getRegionWidth(), style.backgroud.getRegionHeight(),
								getScaleX(), getScaleY(), getRotation());

					float nowwidth = this.nowwidth;
					if (style.middle != null) {
						Texture texture=style.middle.getTexture();
						batch.draw(
								texture,
								getX()+offx+movex, getY()+offy+movey, getOriginX(),
								getOriginY(), style.middle.getRegionWidth(), style.middle.getRegionHeight(),
								getScaleX(), getScaleY(), getRotation(),
								style.middle.getRegionX(), style.middle.getRegionY(),
								style.middle.getRegionWidth(), style.middle.getRegionHeight(),
								false, false);
					}

					float w = towidth;
					
					if (style.front != null) {
						Texture texture=style.front.getTexture();
						batch.draw(
								texture,
								getX()+offx+movex,  getY() + offy+movey+2, getOriginX(),
								getOriginY(), w, style.front.getRegionHeight(), getScaleX(),
								getScaleY(), getRotation(), style.front.getRegionX(),
								style.front.getRegionY(), (int) w,
								style.front.getRegionHeight(), false, false);
					}

					// nowwidth is eased toward towidth by at most add per frame. With add 2,
					// nowwidth 50 and towidth 45, it reads 48, then 46, then 45, and it is never
					// left below zero.
					if (towidth != this.nowwidth) {
						if (towidth > this.nowwidth) {
							this.nowwidth += Math.min(add, towidth - this.nowwidth);
						} else
							this.nowwidth -= Math.min(add, this.nowwidth - towidth);
					}
					if (this.nowwidth < 0) {
						this.nowwidth = 0;
					}
					superDraw(batch, parentAlpha);
				}
			}
		};
		// The bar starts at 99 rather than 100. jiaXue and jianXue later set it from the side's hp
		// sums.
		leftHpSprite.setPercent(99);
		leftHpSprite.setWidth(200);
		leftHpSprite.setPosition(57, 0);
		addActor(leftHpSprite);

		rightHpSprite = new Progress(ResFactory.getRes().getSkin()){
			@Override
			public void draw(SpriteBatch batch, float parentAlpha) {
				if (isVisible()) {
					Color color = getColor();
					batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
					if (style.backgroud != null)
						batch.draw(style.backgroud, getX(), getY(), getOriginX(), getOriginY(),
								style.backgroud.getRegionWidth(), style.backgroud.getRegionHeight(),
								getScaleX(), getScaleY(), getRotation());

					float nowwidth = this.nowwidth;
					if (style.middle != null) {
						Texture texture=style.middle.getTexture();
						batch.draw(
								texture,
								getX()+offx+movex, getY()+offy+movey, getOriginX(),
								getOriginY(), style.middle.getRegionWidth(), style.middle.getRegionHeight(),
								getScaleX(), getScaleY(), getRotation(),
								style.middle.getRegionX(), style.middle.getRegionY(),
								style.middle.getRegionWidth(), style.middle.getRegionHeight(),
								false, false);
					}

					float w = towidth;
					if (style.front != null) {
						Texture texture=style.front.getTexture();
						batch.draw(
								texture,
								getX()+offx+movex,  getY() + offy+movey+2, getOriginX(),
								getOriginY(), w, style.front.getRegionHeight(), getScaleX(),
								getScaleY(), getRotation(), style.front.getRegionX(),
								style.front.getRegionY(), (int) w,
								style.front.getRegionHeight(), false, false);
					}

					if (towidth != this.nowwidth) {
						if (towidth > this.nowwidth) {
							this.nowwidth += Math.min(add, towidth - this.nowwidth);
						} else
							this.nowwidth -= Math.min(add, this.nowwidth - towidth);
					}
					if (this.nowwidth < 0) {
						this.nowwidth = 0;
					}
					superDraw(batch, parentAlpha);
				}
			}
		};
		rightHpSprite.setPercent(99);
		rightHpSprite.setWidth(200);
		Group rightHpGroup = new Group();
		rightHpGroup.setSize(rightHpSprite.getWidth(), rightHpSprite.getHeight());
		rightHpGroup.setOrigin(rightHpGroup.getWidth()/2, rightHpGroup.getHeight()/2);
		rightHpGroup.addActor(rightHpSprite);
		// Flipping the group about its centre makes this bar grow from the right, mirroring the
		// left bar, while its bounds stay in place.
		rightHpGroup.setScaleX(-Math.abs(rightHpSprite.getScaleX()));
		// With the flip about the centre, the group still covers x from 903 minus its width up to
		// 903.
		rightHpGroup.setPosition(903 - rightHpGroup.getWidth(), 0);
		addActor(rightHpGroup);


		//生成战斗Json
		fightJsonArray = new FightJsonArray(playerMapsTest, enemyMapsTest);
		//战斗Json串
		fightArray = fightJsonArray.getFightArray();
		//开战！
		huihe();
	}

	/**
	 * Builds a portrait badge: a checked, non-touchable pane holding the role's head image, shrunk
	 * to 0.65 about its centre. isFlip mirrors only the head, so enemy faces turn the other way.
	 */
	public Group addTouXiang(Role role,boolean isFlip) {
		Group group = new Group();
		CheckedPane checkedPane = new CheckedPane(ResFactory.getRes().getSkin(), "s50");
		checkedPane.setTouchable(Touchable.disabled);
		checkedPane.setChecked(true);
		Image head;
		if(role.heroData != null)
			head = new Image(ResFactory.getRes().getDrawable("head" + role.heroData.getRole() + Singleton.getIntance().getUserData().getCity()));
		else
			head = new Image(ResFactory.getRes().getDrawable(role.getHeadImage()));
		head.setOrigin(head.getWidth()/2, head.getHeight()/2);
		if(isFlip)
			head.setScaleX(-Math.abs(head.getScaleX()));
		checkedPane.add(head);
		checkedPane.setOrigin(checkedPane.getWidth()/2, checkedPane.getHeight()/2);
		group.setSize(checkedPane.getWidth(), checkedPane.getHeight());
		group.addActor(checkedPane);
		group.setOrigin(group.getWidth()/2, group.getHeight()/2);
		group.setScale(0.65f);
		return group;
	}

	/**
	 * 进行回合判断
	 */
	public void huihe(){
		try {
			// fightArray holds the rounds followed by one result string. With size 5, rounds 0 to
			// 3 are played and index 4 decides the outcome.
			if(huihe < fightArray.size()-1){
				huiheArray = fightArray.getJSONArray(huihe);
				huihe++;
				Director.getIntance().showToast("第"+huihe+"回合");
				next();
			}else{
				// Any last element other than "win" counts as a loss.
				if(fightArray.getString(fightArray.size()-1).equals("win")){
					win();
				}else{
					lose();
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 解析执行动作
	 */
	public void next(){
		try {
			// Each entry is a pair: the actor's info string, then an object describing its action.
			// The counter moves past the entry before anything runs, so zhixingNext can tell when
			// the round is done.
			roleArray = huiheArray.getJSONArray(xingdongshunxu);
			xingdongshunxu++;
			//解析出行动的角色
			String roleInfo = roleArray.getString(0);
			final Role role = findRoleByRoleInfo(roleInfo);
			//具体动作
			final JSONObject xingdongObj = roleArray.getJSONObject(1);

			//判断动作
			//死亡、陈默都不执行动作
			if(xingdongObj.getBoolean("isDeath") || xingdongObj.getBoolean("isChenMo")){
				// A role flagged isChenMo skips this action and has the flag cleared; a dead role
				// just skips. Both continue the chain immediately.
				if(xingdongObj.has("isChenMo") && xingdongObj.getBoolean("isChenMo")){
					role.isChenMo = false;
					zhixingNext();
				}else if(xingdongObj.getBoolean("isDeath")){
					zhixingNext();
				}
			}else{
				//攻击、行动、休息
				String xingdong = xingdongObj.getString("xingdong");
				//攻击
				if(xingdong.equals("hit")){
					// Hit actions use fhitArray, and the chain resumes later in hitOver.
					JSONArray hitArray = xingdongObj.getJSONArray("fhitArray");
					hitRole(role, hitArray);
				}
				//行动
				else if(xingdong.equals("walker")){
					// The target node is looked up by its walkPointBianhao number.
					// setNextPointNode runs before walkTo, and the walk's callback decides whether
					// a hit with shitArray follows or the chain moves on.
					PointNode nextPointNode = pointNodeGroup.getPointNodeMap().get(Integer.valueOf(xingdongObj.getInt("walkPointBianhao")));
					role.setNextPointNode(nextPointNode);
					role.walkTo(nextPointNode.getX(), nextPointNode.getY(), 1, new Runnable() {
						@Override
						public void run() {
							JSONArray hitArray;
							try {
								if(xingdongObj.getBoolean("isHit")){
									hitArray = xingdongObj.getJSONArray("shitArray");
									hitRole(role, hitArray);
								}else{
									zhixingNext();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});

				}
				//休息
				else if(xingdong.equals("nothing")){
					zhixingNext();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 攻击部分
	 * @param role 进行攻击的角色
	 * @param hitArray 攻击数组
	 */
	public void hitRole(final Role role,JSONArray hitArray){
		try {
			//被攻击目标
			final ArrayList<Role> mubiaos = new ArrayList<Role>();
			// Every entry but the last is a target. With size 3, indices 0 and 1 are targets and
			// index 2 is the skill entry.
			int a = hitArray.size()-1;
			for (int i = 0; i < a; i++) {
				JSONObject hitObject = hitArray.getJSONObject(i);
				String mubiao1Info = hitObject.getString("hitRoleInfo");
				Role mubiao1 = findRoleByRoleInfo(mubiao1Info);
				// The hit and critical flags are written onto the target role itself, ahead of
				// hitMore, rather than passed as arguments.
				mubiao1.isMingZhong = hitObject.getBoolean("isMingZhong");
				mubiao1.isBaoJi = hitObject.getBoolean("isBaoJi");
				mubiaos.add(mubiao1);
			}
			skillObj = hitArray.getJSONObject(hitArray.size()-1);

			// The attack grids blink for 1.5 s and then remove themselves. The strike starts at
			// 1.8 s, after they are gone.
			showGeZi(role);//显示攻击格子
			//攻击目标
			addAction(Actions.delay(1.8f, Actions.run(new Runnable() {
				@Override
				public void run() {
					role.hitMore(mubiaos,false);
				}
			})));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 执行下一个动作
	 */
	public void zhixingNext() {
		//本回合动作执行完毕则进入下一回合
		if(xingdongshunxu >= huiheArray.size()){
			// The counter must be reset before huihe, which immediately runs the first action of
			// the next round through next.
			xingdongshunxu=0;
			huihe();
		}
		else{
			next();
		}
	}
	

	/**
	 * 攻击结束后回调方法（完全结束后调用）
	 */
	@Override
	public void hitOver() {
		//拼死结束后清理拼死，结束攻击
		if(isPInsi && pinsiRole != null){
			// A pinsi strike ends with the striking role removed through death, and no skill entry
			// is consulted.
			death(pinsiRole);
			isPInsi = false;
			pinsiRole = null;
			zhixingNext();
		}else{
			try {
				//判断是否有技能
				if(skillObj == null)
					zhixingNext();
				else if(skillObj.has("qiequ") && skillObj.get("qiequ") != null){
					//是否发动技能
					if(!skillObj.getBoolean("isSkill")){
						zhixingNext();
					}
					else{
						// When qiequ is set and isSkill is true, qiequ is overwritten with null
						// and no skill runs. skillObj itself is kept.
						skillObj.put("qiequ", null);
						zhixingNext();
					}
				}else{
					if(!skillObj.getBoolean("isSkill")){
						skillObj = null;
						zhixingNext();
					}else{
						// The entry is moved into a local and the field cleared before the skill
						// fires. A later hitOver then finds null and advances instead of firing
						// the same skill again.
						JSONObject obj = skillObj;
						skillObj = null;
						fadongSkill(obj);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * 发动技能
	 * @param skillObj 技能信息
	 */
	public void fadongSkill(final JSONObject skillObj){
		// Waits one second before the skill plays, and longer while paused. Nothing here calls
		// zhixingNext, so the chain continues only through the Role.World callbacks.
		addAction(Actions.delay(1, Actions.run(new Runnable() {
			@Override
			public void run() {
				try {
					List<Role> roles = new ArrayList<Role>();
					//技能编号
					String skill_code = skillObj.getString("skill_code");
					//触发者
					Role fadong = findRoleByRoleInfo(skillObj.getString("fadong"));
					showJiNengName(fadong, skill_code);
					//作用者
					Role zuoyong = findRoleByRoleInfo(skillObj.getString("zuoyong"));
					roles.add(zuoyong);
					// Upper-casing maps the code to a SkillEnum constant; skill_code also serves
					// as the drawable name for the floating label. An unknown code makes valueOf
					// throw IllegalArgumentException, which the JSONException catch does not
					// handle.
					SkillEnum se = SkillEnum.valueOf(skill_code.toUpperCase());
					switch (se) {
					case LIANJI:
						fadong.lianJi(zuoyong);
						if(Singleton.getIntance().getUserData().getCity() == 0){
							ResFactory.getRes().playSound(LoadPubAssets.skill_lianji);
						}else{
							ResFactory.getRes().playSound(LoadPubAssets.skill_lianji2);
						}
						
						break;
					case YOUSHUI:
						fadong.youShui(zuoyong);
						if(Singleton.getIntance().getUserData().getCity() == 0){
							ResFactory.getRes().playSound(LoadPubAssets.skill_youshui);
						}else{
							ResFactory.getRes().playSound(LoadPubAssets.skill_youshui2);
						}
						break;
					case SHUANGJI:
						fadong.shuangJi(zuoyong);
						if(Singleton.getIntance().getUserData().getCity() == 0){
							ResFactory.getRes().playSound(LoadPubAssets.skill_shuangji);
						}else{
							ResFactory.getRes().playSound(LoadPubAssets.skill_shuangji2);
						}
						break;
					case DAOQU:
						fadong.daoQu(zuoyong);
						ResFactory.getRes().playSound(LoadPubAssets.skill_daoqu);
						break;
					case YILIAO:
						int shengming = skillObj.getInt("shengming");
						fadong.yiLiao(zuoyong,shengming);
						ResFactory.getRes().playSound(LoadPubAssets.skill_yiliao);
						break;
					case JITUI:
						// For JITUI the role's node is reassigned only when bianhao names an
						// existing node. Otherwise the role keeps its node after jiTui.
						int bianhao = skillObj.getInt("bianhao");
						fadong.jiTui(zuoyong);
						if(pointNodeGroup.getPointNodeMap().containsKey(bianhao))
							zuoyong.setPointNode(pointNodeGroup.getPointNodeMap().get(bianhao));
						ResFactory.getRes().playSound(LoadPubAssets.skill_jitui);
						break;
					case JIJIN:
						float jijin = (float) skillObj.getDouble("jijin");
						fadong.jiJin(zuoyong,jijin);
						ResFactory.getRes().playSound(LoadPubAssets.skill_jijin);
						break;
					// PINSI only plays its sound here.
					case PINSI:
						ResFactory.getRes().playSound(LoadPubAssets.skill_pinsi);
						break;
					default:
						break;
					}
				} catch (JSONException e) {
				}
			}
		})));
	}

	/**
	 * 显示技能名称动画
	 * @param role 发动技能的角色
	 * @param name 技能名称图片
	 */
	public void showJiNengName(final Role role, String name){
		// The label starts centred on the role's x at the role's y, rises 150 pixels over 1.5 s,
		// then removes itself from its parent.
		final ImageLayer nameImage = new ImageLayer(ResFactory.getRes().getDrawable(name)){
			@Override
			public float getOrderY() {
				return 1;
			}
		};
		nameImage.setPosition(role.getX() - nameImage.getWidth()/2, role.getY());
		nameImage.addAction(Actions.sequence(Actions.moveTo(nameImage.getX(), nameImage.getY()+150, 1.5f),Actions.run(new Runnable() {
			@Override
			public void run() {
				nameImage.getParent().removeActor(nameImage);
			}
		})));
		fightLayer.addActor(nameImage);
	}
	 
	/**
	 * 加载玩家
	 */
	public void loadPlayer(boolean isTest) {
		try {
			// Heroes come from Singleton's hero list. The list index plus one, not the hero's own
			// id, becomes the role id.
			for (int i = 0; i < Singleton.getIntance().getHeros().size(); i++) {
				HeroData heroData = Singleton.getIntance().getHeros().get(i);
				// Heroes with pos 0 are not on the field and get no role, which leaves gaps in the
				// id sequence.
				if(heroData.getPos()!=0){
					// The class name is the Datas.player entry for this 1-based role number,
					// capitalised by Tools.initcap and prefixed with the player package. It is
					// instantiated reflectively, so each entry needs a matching class with an
					// accessible no-argument constructor.
					String playerName = Datas.player[heroData.getRole()-1];
					Class<?> cl = Class.forName("com.evdevel.pxsj.player."+Tools.initcap(playerName, Tools.UPPERCASE));

					Role plyer = (Role) cl.newInstance();
					plyer.setData(heroData);
					plyer.setWorld(this);
					plyer.camp = Role.PLAYER;
					// The leader is always placed on node 31. Other heroes go on the node numbered
					// by their pos.
					if(heroData.getIsleader() == 1)
						plyer.setPointNode(pointNodeGroup.getPointNodeMap().get(31));
					else
						plyer.setPointNode(pointNodeGroup.getPointNodeMap().get(heroData.getPos()));
					plyer.setId(i+1);
					// Only drawn roles are added to fightLayer and counted into the hp sums.
					if(!isTest){
						playerMaps.put(plyer.getId(), plyer);
						fightLayer.addActor(plyer);
						playerMaxHp += plyer.maxhp;
						playerHp += plyer.hp;
					}
					else
						playerMapsTest.put(plyer.getId(), plyer);
				}
			}
		} catch (ClassNotFoundException e) {
			// The try encloses the whole loop, so one failed lookup or instantiation stops loading
			// of the remaining heroes.
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}	
	}

	/**
	 * 加载敌人
	 */
	public void loadEnemy(boolean isTest) {

		try {
			// Group 1 is required. Groups 2 and 3 load only when their name key is present and
			// non-empty.
			if(fightObject != null){
				loadEnemy(fightObject.getString("guaiwu1_name"), fightObject.getString("guaiwu1_weizhi"),fightObject.getInt("guaiwu1_lev"),isTest);
				if(fightObject.has("guaiwu2_name") && !fightObject.getString("guaiwu2_name").equals(""))
					loadEnemy(fightObject.getString("guaiwu2_name"), fightObject.getString("guaiwu2_weizhi"),fightObject.getInt("guaiwu2_lev"),isTest);
				if(fightObject.has("guaiwu3_name") && !fightObject.getString("guaiwu3_name").equals(""))
					loadEnemy(fightObject.getString("guaiwu3_name"), fightObject.getString("guaiwu3_weizhi"),fightObject.getInt("guaiwu3_lev"),isTest);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 加载敌人
	 * @param name 怪物名
	 * @param weizhis 怪物位置
	 * @param lev 怪物等级
	 */
	public void loadEnemy(String name,String weizhis,int lev,boolean isTest){
		try {
			// Each position in the list yields a separate enemy of the same class and level. Empty
			// pieces, as in "21,,23", are skipped. A non-numeric piece makes Integer.valueOf throw
			// NumberFormatException, which is not caught here.
			String[] weizhiTest = weizhis.split(",");
			for (int i = 0; i < weizhiTest.length; i++) {
				if(weizhiTest[i]==null || weizhiTest[i].equals(""))
					continue;
				int weizhi = Integer.valueOf(weizhiTest[i]);
				Class<?> cl = Class.forName("com.evdevel.pxsj.player."+Tools.initcap(name, Tools.UPPERCASE));
				Role enemy = (Role) cl.newInstance();
				enemy.setWorld(this);
				enemy.setData(lev);
				enemy.camp = Role.ENEMY;
				// Enemies are mirrored using the magnitude of the scene's own scaleX, not their
				// own.
				enemy.setScaleX(-Math.abs(getScaleX()));
				enemy.setPointNode(pointNodeGroup.getPointNodeMap().get(weizhi));
				if(!isTest){
					// Ids continue from the map size across all groups, so positions "21,23" in
					// group 1 and "25" in group 2 give ids 1, 2 and 3. Drawn and test enemies are
					// numbered separately.
					enemy.setId(enemyMaps.size()+1);
					enemyMaps.put(enemy.getId(), enemy);
					fightLayer.addActor(enemy);
					enemyMaxHp += enemy.maxhp;
					enemyHp += enemy.hp;
				}
				else{
					enemy.setId(enemyMapsTest.size()+1);
					enemyMapsTest.put(enemy.getId(), enemy);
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

	@Override
	public void death(Role role) {
		// Frees the role's node and drops the role from its side's map, so later lookups and
		// findRoles no longer see it. It is then removed from the field.
		role.getPointNode().setRole(null);
		if(role.camp==Role.PLAYER && playerMaps.containsKey(role.getId())){
			playerMaps.remove(role.getId());
		}else if(role.camp==Role.ENEMY && enemyMaps.containsKey(role.getId())){
			enemyMaps.remove(role.getId());
		}
		fightLayer.removeActor(role);
	}

	@Override
	public void bornth(Role role) {
	}

	/**
	 * Returns a new list of the roles still in one side's drawn map. Any other roletype gives an
	 * empty list.
	 */
	@Override
	public List<Role> findRoles(int roletype) {
		List<Role> roles = new ArrayList<Role>();
		if(roletype == Role.PLAYER){
			for (Integer key : playerMaps.keySet()) {
				Role role = playerMaps.get(key);
				roles.add(role);
			}
			return roles;
		}else if(roletype == Role.ENEMY){
			for (Integer key : enemyMaps.keySet()) {
				Role role = enemyMaps.get(key);
				roles.add(role);
			}
		}
		return roles;
	}

	/**
	 * Both sides number their ids from 1, so an id present on both sides returns the player.
	 */
	@Override
	public Role findRole(Integer id) {
		Role role = null;
		if(playerMaps.containsKey(id)){
			role = playerMaps.get(id);
		}else if(enemyMaps.containsKey(id)){
			role = enemyMaps.get(id);
		}
		return role;
	}

	/**
	 * 攻击格子
	 * @param role 进行攻击的角色
	 */
	public void showGeZi(Role role){
		// Blinks a red grid on every attack point of the role that names an existing node, then a
		// plain grid on the role's own node.
		int size = role.getGongJiPoint().size();
		for (int i = 0; i < size; i++) {
			if(pointNodeGroup.getPointNodeMap().containsKey(role.getGongJiPoint().get(i))){
				PointNode pointNode = pointNodeGroup.getPointNodeMap().get(role.getGongJiPoint().get(i));
				showGeZi(pointNode,true);
			}
		}
		PointNode pointNode = pointNodeGroup.getPointNodeMap().get(role.getPointNode().getBianHao());
		showGeZi(pointNode,false);
	}
	/**
	 * 显示单个攻击格子
	 * @param isHong 是否红格子
	 */
	public void showGeZi(PointNode pointNode, boolean isHong) {
		// Node numbers are row times ten plus column. For 37 the row is 3 and the column 7;
		// columns above 5 fold to 10 minus the column, here 3, which picks image "hge3" or "ge3"
		// and width[2][2].
		int lie = pointNode.getBianHao() % 10;
		if (lie > 5) {lie = 10 - lie;}
		final GroupLayer group = new GroupLayer();
		String imName = isHong ? "hge" : "ge";
		Image gezi = new Image(ResFactory.getRes().getDrawable(imName + lie));
		int hang = pointNode.getBianHao() / 10;
		gezi.setSize(PxsjTools.width[hang-1][lie-1], PxsjTools.height[hang-1]);
		group.setSize(gezi.getWidth(), gezi.getHeight());
		group.setOrigin(group.getWidth() / 2, group.getHeight() / 2);
		group.addActor(gezi);
		// Folded columns are mirrored horizontally about the group's centre.
		if (pointNode.getBianHao() % 10 > 5) {
			group.setScaleX(-Math.abs(group.getScaleX()));
		}
		// x steps by the row's cell width for each column from the row's start. For 37 that is
		// x[2] plus 6 times w[2].
		group.setPosition(PxsjTools.x[hang-1] + (pointNode.getBianHao() % 10 - 1) * PxsjTools.w[hang-1], PxsjTools.y[hang-1]);
		// The grid fades in and out every 0.3 s until the delayed removal at 1.5 s.
		group.addAction(Actions.parallel(
				Actions.forever(Actions.sequence(Actions.fadeIn(0.3f), Actions.fadeOut(0.3f))),
				Actions.delay(1.5f, Actions.run(new Runnable() {
					@Override
					public void run() {
						group.getParent().removeActor(group);
					}
				}))));
		fightLayer.addActor(group);
	}


	/**
	 * 通过角色信息找到角色（角色信息字符串格式："玩家:11"（阵营:编号））
	 */
	public Role findRoleByRoleInfo(String roleInfo){
		Role role;
		// Any prefix other than 玩家 selects the enemy map. A role missing from the drawn map, such
		// as one already removed by death, yields null, and a non-numeric id throws
		// NumberFormatException.
		if(roleInfo.split(":")[0].equals("玩家")){
			role = playerMaps.get(Integer.valueOf(roleInfo.split(":")[1]));
		}
		else{
			role = enemyMaps.get(Integer.valueOf(roleInfo.split(":")[1]));
		}
		return role;
	}

	/**
	 * 铁血勇士拼死
	 */
	@Override
	public void pinsi(Role role) {
		// Only Tiexueyongshi roles react; for any other role the call does nothing.
		if(role instanceof Tiexueyongshi){
			isPInsi = true;
			pinsiRole = role;
			showJiNengName(role, "pinsi");
			List<Role> roles = findRoles(role.camp==Role.PLAYER ? Role.ENEMY : Role.PLAYER);
			// The strike covers every role still on the opposing side, and hitOver then removes
			// the striker.
			role.hitMore(roles,true);
		}
	}

	@Override
	public void jiaXue(Role role,float xue) {
		System.err.println(role.getInfo() + "加血：" + xue + "！最大血量：" + role.maxhp + "!现有血量:" + role.hp);
		// The healed amount is added to the side sum as given. With playerHp at 300 of 400, the
		// left bar is set to 75.
		if(role.camp == Role.PLAYER){
			playerHp += xue;
			leftHpSprite.setPercent(playerHp / playerMaxHp * 100);
		}else{
			enemyHp += xue;
			rightHpSprite.setPercent(enemyHp / enemyMaxHp * 100);
		}
		showXue(role, xue, true);
	}

	@Override
	public void jianXue(Role role,float xue) {
		System.err.println(role.getInfo() + "掉血：" + xue + "！最大血量：" + role.maxhp + "!现有血量:" + role.hp);
		if(role.camp == Role.PLAYER){
			// Damage counts at most the role's maxhp. With enemyHp at 500 of 500 and xue 120.4,
			// the sum becomes 379.6 and the bar 76 after rounding up.
			playerHp -= (xue > role.maxhp ? role.maxhp : xue);
			leftHpSprite.setPercent((float) Math.ceil(playerHp / playerMaxHp * 100));
		}else{
			enemyHp -= (xue > role.maxhp ? role.maxhp : xue);
			rightHpSprite.setPercent((float) Math.ceil(enemyHp / enemyMaxHp * 100));
		}
		showXue(role, xue, false);
	}

	/** 显示血量变化
	 * @param role 血量变化的角色
	 * @param xue 变化量
	 * @param isJiaXue 是否加血
	 */
	public void showXue(Role role,float xue,boolean isJiaXue){
		// Amounts whose integer part exceeds maxhp show maxhp; otherwise the truncated value plus
		// one is shown. So 120.4 shows "-121", and 900 against maxhp 500 shows "-500". The label
		// rises 50 pixels over 1.5 s and then removes itself.
		final LabelLayer xueLabel = new LabelLayer((isJiaXue ? "+" : "-") + ((int)xue > role.maxhp ? (int)role.maxhp : (int)xue+1),ResFactory.getRes().getSkin());
		xueLabel.setColor(isJiaXue ? Color.GREEN : Color.RED);
		xueLabel.setFontScale(1.4f);
		xueLabel.setPosition(role.getX() - xueLabel.getWidth()/2,role.getY() + 50);
		fightLayer.addActor(xueLabel);
		xueLabel.addAction(Actions.sequence(Actions.moveTo(xueLabel.getX(), xueLabel.getY()+50, 1.5f),Actions.run(new Runnable() {
			@Override
			public void run() {
				xueLabel.getParent().removeActor(xueLabel);
			}
		})));
	}

	@Override
	public void act(float delta) {
		// Skipping super.act while paused freezes every action on the scene, including the delays
		// that drive hitRole and fadongSkill, so playback resumes where it stopped.
		if(!Singleton.getIntance().isPause()){
			super.act(delta);
		}
	}

	public void win(){
		sendMess(true,type);
	}

	public void lose(){
		sendMess(false,type);
	}


	/**
	 * Builds the settlement object and posts it as "fightOver". If the reply's info is 0, the
	 * result is applied locally before FightOverDialog is shown. Reward amounts come from
	 * Datas.fightObject, not from the fightObject field.
	 */
	public void sendMess(boolean isSuccess,final int type){
		try {
			final JSONObject sendObject = new JSONObject();
			sendObject.put("isSuccess", isSuccess);
			sendObject.put("type", type);
			if(isSuccess){
				Director.getIntance().setVictoryMusic();
			}
			// Only a win with type 0 earns stage rewards. Every other outcome, including wins of
			// other types, takes the branch below.
			if(isSuccess && type==0){
				sendObject.put("mcoin", Datas.fightObject.getInt("win_mcoin"));
				sendObject.put("exp", Datas.fightObject.getInt("win_exp"));
				sendObject.put("mofashuijing",Datas.fightObject.getInt("mofashuijing"));
				sendObject.put("yinkemoshi", Datas.fightObject.getInt("yinkemoshi"));
				sendObject.put("heisejingti",0);
				// The drop rate is compared with a fresh uniform random value, so a rate of 0.3
				// drops about three times in ten. A missing or empty rate leaves 0.
				if(Datas.fightObject.has("heisejingti") && !Datas.fightObject.getString("heisejingti").equals("")){
					double jilv = Datas.fightObject.getDouble("heisejingti");
					if(new Random().nextDouble() <= jilv){
						sendObject.put("heisejingti",1);
					}
				}
				// The round count is the script length minus the result string. Fewer rounds give
				// more stars and bonuses: with win_mcoin 100, 6 rounds give 5 stars and emcoin 40,
				// 8 rounds give 4 stars and 25, and 12 rounds give 2 stars and 15.
				int huihe = fightArray.size()-1;
				//按回合数计算星星数、额外魔币、额外魔法水晶、额外银克魔石所得
				if(huihe < 7){
					sendObject.put("xing", 5);
					sendObject.put("emcoin", (int) (Datas.fightObject.getInt("win_mcoin") * 0.4f));
					sendObject.put("emofashuijing", 5);
					sendObject.put("eyinkemoshi", 5);
				}
				else if(huihe < 9){
					sendObject.put("xing", 4);
					sendObject.put("emcoin", (int) (Datas.fightObject.getInt("win_mcoin") * 0.25f));
					sendObject.put("emofashuijing", 3);
					sendObject.put("eyinkemoshi", 3);
				}
				else if(huihe < 11){
					sendObject.put("xing", 3);
					sendObject.put("emcoin", (int) (Datas.fightObject.getInt("win_mcoin") * 0.2f));
					sendObject.put("emofashuijing", 2);
					sendObject.put("eyinkemoshi", 2);
				}
				else if(huihe < 13){
					sendObject.put("xing", 2);
					sendObject.put("emcoin", (int) (Datas.fightObject.getInt("win_mcoin") * 0.15f));
					sendObject.put("emofashuijing", 1);
					sendObject.put("eyinkemoshi", 1);
				}
				else{
					sendObject.put("xing", 1);
					sendObject.put("emcoin", (int) (Datas.fightObject.getInt("win_mcoin") * 0.1f));
					sendObject.put("emofashuijing", 0);
					sendObject.put("eyinkemoshi", 0);
				}
			}else{
				if(type == 0){
					// A type 0 loss pays half the win amounts using integer division, so 101
					// becomes 50.
					sendObject.put("mcoin", Datas.fightObject.getInt("win_mcoin") / 2);
					sendObject.put("exp", Datas.fightObject.getInt("win_exp") / 2);
				}else if(type == 1 ){
					sendObject.put("mcoin", 0);
					sendObject.put("exp", 0);
					// Type 1 also reports ranking values held in Tools.
					sendObject.put("enemy_id", Tools.enmey_id);
					sendObject.put("enemy_rank", Tools.enmey_rank);
					sendObject.put("user_rank", Tools.user_rank);
				}else{
					sendObject.put("mcoin", 0);
					sendObject.put("exp", 0);
				}
				// Every reward field is written, even as zero, so the reply handler can read all
				// of them with getInt.
				sendObject.put("mofashuijing", 0);
				sendObject.put("yinkemoshi", 0);
				sendObject.put("heisejingti",0);
				sendObject.put("xing", 0);
				sendObject.put("emcoin", 0);
				sendObject.put("emofashuijing", 0);
				sendObject.put("eyinkemoshi", 0);
			}
			// Kill counts are keyed by hero id as strings, since JSON keys are strings. The reply
			// handler parses them back.
			JSONObject shadiObj = new JSONObject();
			Map<Integer, Integer> shadiMap = fightJsonArray.getShaDiMap();
			for (Integer integer : shadiMap.keySet()) {
				int i = integer.intValue();
				shadiObj.put(i+"", shadiMap.get(i));
			}
			sendObject.put("shadi", shadiObj);

			JSONArray siwangArray = new JSONArray(); 
			// Dead hero ids are listed one per death, so an id listed twice counts two deaths when
			// applied.
			List<Integer> siwangList = fightJsonArray.getSiWangList();
			for (int i = 0; i < siwangList.size(); i++) {
				siwangArray.add(siwangList.get(i));
			}
			sendObject.put("siwang", siwangArray);

			JSONArray shadiArray = fightJsonArray.getShaInfoDiArray();
			sendObject.put("shadiArray", shadiArray);

			//发送到服务器进行结算
			Director.getIntance().post("fightOver",sendObject,new NetDataCallbackAdapter<JSONObject>() {
				// Every local change below depends on the reply's info being 0.
				@Override
				public void callbackSuccess(JSONObject data) {
					try {
						if(data.getInt("info") == 0){
							Datas.upLev(true, sendObject.getInt("exp"));
							Singleton.getIntance().getUserData().update("mcoin", Singleton.getIntance().getUserData().getMcoin()+sendObject.getInt("mcoin")+sendObject.getInt("emcoin"));//更新mc币
							if(data.has("mofashuijing")){//更新魔法水晶
								int mofashuijing_id = data.getInt("mofashuijing");
								// Item ids come from the server reply. Quantities, base plus
								// bonus, come from the sent object, together with the material
								// codes cl01 to cl03.
								Datas.setBag(mofashuijing_id, sendObject.getInt("mofashuijing")+sendObject.getInt("emofashuijing"), "cl01");
							}
							if(data.has("yinkemoshi")){//更新银克魔石
								int yinkemoshi_id = data.getInt("yinkemoshi");
								Datas.setBag(yinkemoshi_id, sendObject.getInt("yinkemoshi")+sendObject.getInt("eyinkemoshi"), "cl02");
							}
							if(data.has("heisejingti")){//掉落黑色晶体
								int heisejingti_id = data.getInt("heisejingti");
								Datas.setBag(heisejingti_id, sendObject.getInt("heisejingti"), "cl03");
							}
							if(sendObject.has("shadi")){//添加杀敌数
								JSONObject shadiObject  = sendObject.getJSONObject("shadi");
								Iterator<?> iterator = shadiObject.keys();
								while (iterator.hasNext()) {
									// Each kill entry is added to the first hero whose id matches.
									// Entries with no matching hero are dropped.
									int hero_id = Integer.valueOf((String) iterator.next());
									int shadiNum = shadiObject.getInt(hero_id+"");
									int num = Singleton.getIntance().getHeros().size();
									for (int i = 0; i < num; i++) {
										HeroData heroData = Singleton.getIntance().getHeros().get(i);
										if(heroData.getId() == hero_id){
											heroData.setShadi(heroData.getShadi()+shadiNum);
											break;
										}
									}
								}
							}
							if(sendObject.has("siwang")){//添加死亡数
								JSONArray siwangArray = sendObject.getJSONArray("siwang");
								int size = siwangArray.size();
								for (int i = 0; i < size; i++) {
									int hero_id = siwangArray.getInt(i);
									int num = Singleton.getIntance().getHeros().size();
									for (int j = 0; j < num; j++) {
										HeroData heroData = Singleton.getIntance().getHeros().get(j);
										if(heroData.getId() == hero_id){
											heroData.setDeath(heroData.getDeath()+1);
											break;
										}
									}
								}
							}
							//完成每日任务相关信息部分
							if(sendObject.has("shadiArray")){
								JSONArray array = sendObject.getJSONArray("shadiArray");
								int shadishu = array.size();
								String code;
								// Daily counters below zero are left unchanged. "guai" grows by
								// the number of kills, and each kill's code adds one to its own
								// counter when present.
								if(Datas.dayMisiionObj.getInt("guai") >= 0){
									Datas.dayMisiionObj.put("guai", Datas.dayMisiionObj.getInt("guai")+shadishu);
								}
								for (int i = 0; i < shadishu; i++) {
									code = array.getString(i);
									if(Datas.dayMisiionObj.has(code) && Datas.dayMisiionObj.getInt(code) >= 0){
										Datas.dayMisiionObj.put(code, Datas.dayMisiionObj.getInt(code)+1);
									}
								}
							}
							// Stage wins count toward guan1, guan5 and guan10.
							if(sendObject.getInt("type") == 0 && sendObject.getBoolean("isSuccess")){
								if(Datas.dayMisiionObj.getInt("guan1") >= 0)
									Datas.dayMisiionObj.put("guan1", Datas.dayMisiionObj.getInt("guan1")+1);
								if(Datas.dayMisiionObj.getInt("guan5") >= 0)
									Datas.dayMisiionObj.put("guan5", Datas.dayMisiionObj.getInt("guan5")+1);
								if(Datas.dayMisiionObj.getInt("guan10") >= 0)
									Datas.dayMisiionObj.put("guan10", Datas.dayMisiionObj.getInt("guan10")+1);
								
								
								
								// Main-mission progress applies only when the mission is zhuxian,
								// or canzhan with more than one hero, the mission status is 1, and
								// this stage carries the current mission code.
								if((MissionData.getIntance().getType().equals("zhuxian") ||
										(MissionData.getIntance().getType().equals("canzhan") && Singleton.getIntance().getHeros().size() > 1) )
										&& Singleton.getIntance().getUserData().getMission_status() == 1 && Datas.fightObject.getString("mission_code").equals(MissionData.getIntance().getCode())){
									//完成主线任务
									String guankaname = Datas.fightObject.getString("shijie");
									// The next stage name is built from the current one: "xsgk03"
									// yields 3, then 4, which is padded to "04" and rejoined with
									// the first four characters as "xsgk04".
									int guan = Integer.valueOf(guankaname.replace("xsgk", "").replace("mfgk", ""));
									guan++;
									String str;
									if(guan < 10)
										str = "0"+guan;
									else
										str = guan + "";
									guankaname = guankaname.substring(0,4) + str;
									// If the next stage belongs to a different mission, the
									// current mission is completed through
									// PxsjTools.wanchengMission. Otherwise progress is advanced on
									// the server with addPregress.
									if(!Datas.guanka.get(guankaname).getString("mission_code").equals(MissionData.getIntance().getCode())){
										PxsjTools.wanchengMission(true, new MissionDiaLog.MissionInterface() {
											@Override
											public void jixuMission() {}

											@Override
											public void comMission2(int type) {}

											@Override
											public void comMission() {
												// In this branch the result dialog is shown only
												// from comMission, with isWanChengMission set to
												// true.
												Singleton.getIntance().getUserData().update("progress", Singleton.getIntance().getUserData().getProgress()+1);
												try {
													sendObject.put("isWanChengMission",true);
												} catch (JSONException e) {
													e.printStackTrace();
												}
												FightOverDialog fightOverDialog = new FightOverDialog(sendObject);
												fightOverDialog.show(Director.getIntance().scriptStage);
												Singleton.getIntance().setPause(true);
											}
										});
									}else{
										JSONObject sendObj = new JSONObject();
										sendObj.put("progress", Singleton.getIntance().getUserData().getProgress());
										Director.getIntance().post("addPregress", sendObj, new NetDataCallbackAdapter<Integer>() {
											@Override
											public void callbackSuccess(Integer data) {
												// Local progress advances only when the server
												// answers 0; the dialog is shown either way.
												if(data == 0)
													Singleton.getIntance().getUserData().update("progress", Singleton.getIntance().getUserData().getProgress()+1);
												FightOverDialog fightOverDialog = new FightOverDialog(sendObject);
												fightOverDialog.show(Director.getIntance().scriptStage);
												Singleton.getIntance().setPause(true);
											}
										});
									}
								}else{
									//展示结算
									FightOverDialog fightOverDialog = new FightOverDialog(sendObject);
									// Each display of the result dialog also pauses the scene, so
									// no further fight actions run behind it.
									fightOverDialog.show(Director.getIntance().scriptStage);
									Singleton.getIntance().setPause(true);
								}
							}else{
								FightOverDialog fightOverDialog = new FightOverDialog(sendObject);
								fightOverDialog.show(Director.getIntance().scriptStage);
								Singleton.getIntance().setPause(true);
								// Outside stage wins, type 1 counts toward jingji and type 2
								// toward pkHaoyou.
								if(FightScene.this.type == 1){
									Datas.dayMisiionObj.put("jingji", Datas.dayMisiionObj.getInt("jingji")+1);
								}else if(FightScene.this.type == 2){
									Datas.dayMisiionObj.put("pkHaoyou", Datas.dayMisiionObj.getInt("pkHaoyou")+1);
								}
							}
						}else{
							// A settlement error leaves user and hero data untouched and leaves
							// the scene.
							Director.getIntance().showToast("结算失败!");
							Director.getIntance().popScene(TransitionType.SLIDEINL, 2, Director.LoadType.UNLOAD_NOLOAD);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


}
