/*
 * Plays a scripted cutscene in a full-screen dialog: two companion heroes are placed on a battle
 * layer, then the rows of the local table tab_yingshi are played one at a time. Each row passes
 * through a callback chain, next → yiDong (walk) → zhuantou (turn) → duihua (speech) → tanhao
 * (exclamation marks) → xiaoshi (removal), which calls next again, so a step only advances from
 * the end of the previous one. The shared counter buzou picks the row and also switches several
 * hard-coded effects. roleMap ties script keys ("zhujue", "46", "26" or a class name) to the Role
 * actors made by addRole. The user's city is 1 while the scene runs and is set back to 0 when it
 * ends or is skipped.
 */
package com.evdevel.gdx.core.dialogs;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.evdevel.gdx.core.Director;
import com.evdevel.gdx.core.adapters.NetDataCallbackAdapter;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.drawables.ChuanSongMen;
import com.evdevel.gdx.core.enums.TransitionType;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.layout.LinearGroup;
import com.evdevel.gdx.core.layout.Table;
import com.evdevel.gdx.core.ui.Dialog;
import com.evdevel.gdx.core.ui.PrintLabel;
import com.evdevel.gdx.core.utils.Datas;
import com.evdevel.gdx.core.utils.PxsjTools;
import com.evdevel.gdx.core.utils.Singleton;
import com.evdevel.gdx.core.utils.Tools;
import com.evdevel.pxsj.player.Anheijiaozhu;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.nornerel.roles.Role;
import org.evdevel.pxsj.fight.FightLayer;
import org.evdevel.pxsj.fight.PointNode;
import org.evdevel.pxsj.fight.PointNodeGroup;

/**
 * 过场动画
 */
public class YingShiDialog extends Dialog implements Role.World{
	FightLayer fightLayer;
	Table layout;
	PointNodeGroup pointNodeGroup;
	JSONArray duihuaArray;
	int bianhao;
	/**
	 * Names shown for the three heroes, indexed the same way as Datas.player, so npcName1[i]
	 * belongs to Datas.player[i].
	 */
	int npcindex[] = new int[2];
    String npcName1[]={"杰克森","仙蒂","汉尼泽"};
    String npc1,npc2;
    String npc1Name,npc2Name;

	public YingShiDialog(){
		super("", ResFactory.getRes().getSkin(), TransitionType.FADE);
		// City 1 is set before any dialog is built, because RenwuDialog appends the city number to
		// the player's portrait name.
		Director.getIntance().setMusic2(LoadPubAssets.xianshi);
		Singleton.getIntance().getUserData().setCity(1);
		roleMap = new HashMap<String,Role>();
		Image backImage = new Image(ResFactory.getRes().getDrawable("s5"));
		backImage.setSize(Director.getIntance().scriptStage.getWidth(), Director.getIntance().scriptStage.getHeight());
		addActor(backImage);
		layout = new Table();
		layout.setSize(Director.getIntance().scriptStage.getWidth(), Director.getIntance().scriptStage.getHeight());
		add(layout).size(Director.getIntance().scriptStage.getWidth(), Director.getIntance().scriptStage.getHeight());
		init();
	}
	public void init(){
		pointNodeGroup = new PointNodeGroup();
		//布局
		Image bg = new Image(ResFactory.getRes().getDrawable("mfsj1"));
		bg.setSize(layout.getWidth(), layout.getHeight());
		layout.addActor(bg);

		//环绕层 主角相关内容在上面添加
		fightLayer = new  FightLayer();
		// Fixed 960x540 stage for all actors, centred inside the screen-sized layout; point nodes
		// and role positions are in this layer's coordinates.
		fightLayer.setSize(960,540);
	
		fightLayer.setPosition((layout.getWidth() - fightLayer.getWidth())/2,(layout.getHeight() - fightLayer.getHeight())/2);
		layout.addActor(fightLayer);
		
		ChuanSongMen chuanSongMen = new ChuanSongMen();
		chuanSongMen.setPosition((fightLayer.getWidth() - chuanSongMen.getWidth())/2, (fightLayer.getHeight() - chuanSongMen.getHeight())/2+50);
		fightLayer.addActor(chuanSongMen);
		
		TextButton close = Tools.createTextButton("跳过", ResFactory.getRes().getSkin(), "morenlan");
		close.setPosition(layout.getWidth()-close.getWidth()-50, layout.getHeight()-close.getHeight()-5);
		layout.addActor(close);
		// A high z-index keeps the skip button above actors that layout gets later, such as the
		// closing overlay.
		close.setZIndex(999);
		close.addListener(new SingleClickListener(true) {
			public void onClick(InputEvent event, float x, float y) {
				Singleton.getIntance().getUserData().setCity(0);
				Director.getIntance().setMusic2(LoadPubAssets.xianshi);
				// A speech dialog may still be open when the scene is skipped, so it is hidden
				// along with this dialog.
				if(renwuDialog != null)
					renwuDialog.hide();
				hide();
			}

		});
		//添加人物
		int shu = 0;
	     String matUrl = "";
	  
	     
	     // Getting the hero's role number minus one turns the player's 1-based hero into an index,
	     // and that index is skipped. Example: hero role 2 skips i=1, so i=0 goes to point 46
	     // under key "46" and i=2 to point 26 under key "26".
	     for(int i=0;i<3;i++){
	    	if(i != Singleton.getIntance().getHeros().get(0).getRole()-1){
	    		 
		    	
			    	if(shu == 0){
			    		 matUrl = "46";
			    		 addRole(Datas.player[i], 46, 1, matUrl);
			    		 npc1 = Datas.player[i];
			    		 npc1Name = npcName1[i];
			    	}else{
			    		matUrl = "26";
			    		 addRole(Datas.player[i], 26, 1, matUrl);
			    		 npc2 = Datas.player[i];
			    		 npc2Name = npcName1[i];
			    	}
			    	shu += 1; 
	    	
	    	}
	     }
	    
		// Playback starts only once the script rows arrive; next is called from this callback and
		// never earlier.
		Director.getIntance().local("select * from tab_yingshi", new NetDataCallbackAdapter<JSONArray>() {
			@Override
			public void callbackSuccess(JSONArray data) {
				duihuaArray = data;
				next();
			}
		});
	
		
	}
	/**
	 * Index of the next script row. next increments it before the row is played, so in every later
	 * callback it equals the 1-based number of the current row.
	 */
	int buzou = 0;
	public void next(){
		try {
			int size = duihuaArray.size();
			// 读取脚本 取出动作参数
			if(buzou == 22){
				npc1Name += "(暗黑教主)";
			}
			
			// All rows are done. The closing scene runs dailierGroup at once, waits 3s, fades the
			// backdrop in over 3s, then after 3s more resets the city and music and hides the
			// dialog, about 9s in all.
			if (buzou == size) {
			    layout.addAction(Actions.sequence(Actions.run(new Runnable() {
                    
                    @Override
                    public void run() {
                        // 过场结束
                        Image image = new Image(ResFactory.getRes().getDrawable("s5"));
                        image.setColor(1, 1, 1, 0);
                        image.setSize(layout.getWidth(), layout.getHeight());
                        layout.addActor(image);
                        image.addAction(Actions.sequence( Actions.run(new Runnable() {
                            public void run() {
                                dailierGroup();
                            }
                        }),Actions.delay(3f),Actions.fadeIn(3f),Actions.delay(3f,Actions.run(new Runnable() {
    
                            @Override
                            public void run() {
                                Singleton.getIntance().getUserData().setCity(0);
                                Director.getIntance().setMusic2(LoadPubAssets.xianshi);
                                hide();
                                
                            }   
                        }))));
                    }
			        
                })));
			} else {
				final JSONObject obj = duihuaArray.getJSONObject(buzou);
				buzou = buzou + 1;
				String renwu = obj.getString("renwu");
				// A non-zero value is the point node where a new actor appears; zero means the row
				// uses an actor already in roleMap.
				int chuaxian = obj.getInt("chuxian_bianhao");
				if (chuaxian != 0) {
					int chaoxiang = obj.getInt("chaoxiang");
					String matUrl = renwu;
					// "46" and "26" map back to the two companions chosen in init, and "zhujue" to
					// the player's hero; any other value is used as the class name itself, while
					// the key stays the script value.
					if(renwu.equals("zhujue")){
						matUrl = Datas.player[Singleton.getIntance().getHeros().get(0).getRole()-1];
						addRole(matUrl, chuaxian, chaoxiang,  renwu);	
					}else if(renwu.equals("46")){
				    	matUrl = npc1;
						addRole(matUrl, chuaxian, chaoxiang,  renwu);
			    	}else if(renwu.equals("26")){
			    		matUrl = npc2;
						addRole(matUrl, chuaxian, chaoxiang,  renwu);
			    	}else{
				    	matUrl = renwu;
						addRole(matUrl, chuaxian, chaoxiang,  renwu);
				    }
					final Role role = roleMap.get(renwu);
					
					// These rows had their actor created black in addRole; fading to white over 2s
					// makes it appear before it moves. The matching fade-outs to black in xiaoshi
					// happen one row earlier (14, 22, 45).
					if (buzou == 15 || buzou == 23 || buzou == 46) {
						role.addAction(Actions.sequence(Actions.color(Color.WHITE,2.0f),Actions.run(new Runnable() {
							
							@Override
							public void run() {
								yiDong(role, obj);
							}
						})));
						
					} else {
						yiDong(role, obj);
					}

				} else {
					final Role role = roleMap.get(renwu);
					yiDong(role, obj);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void yiDong(final Role role,final JSONObject obj) {
		try {
			// Zero means no movement and the chain goes straight to turning.
			int yidong = obj.getInt("yidong_bianhao");
			if (yidong != 0) {
				final PointNode pointNode = pointNodeGroup.getPointNodeMap().get(yidong);
				role.walkTo(pointNode.getX(), pointNode.getY(), 1, new Runnable() {

					@Override
					public void run() {
						role.setPointNode(pointNode);
						try {
							// Any actor other than the hero is set to a negative x scale after
							// walking, the same mirroring addRole uses for chaoxiang 1.
							if (!obj.getString("renwu").equals("zhujue")) {
								role.setScaleX( -Math.abs(role.getScaleX()));
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
						zhuantou(role, obj);
					}
				});
			} else {
				zhuantou(role, obj);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public void zhuantou(final Role role, final JSONObject obj) {

		try {
			int zhuantou = obj.getInt("zhuantou");
			if (zhuantou == 0) {
				duihua(role, obj);
			} else {
				// Turning is done as two walks, first to the node behind the current one and then
				// to the node in front, updating the role's node after each walk so that the next
				// lookup uses it.
				final PointNode futernode = pointNodeGroup.getPointNodeMap().get(role.getPointNode().benhindPoint);
				role.walkTo(futernode.getX(), futernode.getY(), 1, new Runnable() {
					@Override
					public void run() {
						role.setPointNode(futernode);
						final PointNode qiannode = pointNodeGroup.getPointNodeMap().get(role.getPointNode().frontPoint);
						role.walkTo(qiannode.getX(), qiannode.getY(), 1, new Runnable() {
							@Override
							public void run() {
								role.setPointNode(qiannode);
								duihua(role, obj);
							}
						});
					}
				});
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	RenwuDialog renwuDialog;

	public void duihua(final Role role, final JSONObject obj) {
		try {
			if (obj.has("duihua") && obj.getString("duihua")!=null && !obj.getString("duihua").equals("")) {
				renwuDialog = new RenwuDialog(obj);
				renwuDialog.show();
				// The speech stays 3s on rows where the speaker stays (xiaoshi 0) and 1s where it
				// leaves; rows 16 and 18 are held to 1s either way.
				float time = 1;
				if (obj.getInt("xiaoshi") == 0) {
					time = 3;
				}
				if (buzou == 16 || buzou == 18) {
					time = 1f;
				}
				renwuDialog.addAction(Actions.delay(time, Actions.run(new Runnable() {
					@Override
					public void run() {
						renwuDialog.hide();
						renwuDialog = null;
						// renwuDialog is cleared before the chain goes on, so the skip button only
						// hides a dialog that is still showing.
						tanhao(role, obj);
					}

				})));
			} else {
				// A row without speech still waits 1.5s, so silent steps do not run together.
				addAction(Actions.delay(1.5f,Actions.run(new Runnable() {
					@Override
					public void run() {
						tanhao(role, obj);
					}
				})));	
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public void tanhao(final Role role, final JSONObject obj) {
		try {
			int tanhao = obj.getInt("tanhao");
			if (tanhao == 0) {
				xiaoshi(role, obj);
			} else {
				// When the hero acts, both companions get a mark, but only the "26" one goes on
				// with the chain; otherwise the mark goes on "anheijiaozhu". The role that goes on
				// is the one passed to xiaoshi, not the speaker.
				if (obj.getString("renwu").equals("zhujue")) {
					addTanHao(roleMap.get("46"), false, obj);
					addTanHao(roleMap.get("26"), true, obj);
				} else {
					addTanHao(roleMap.get("anheijiaozhu"), true, obj);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void addTanHao(final Role role, final boolean isShow, final JSONObject obj) {
		
		final Image tanhao = new Image(ResFactory.getRes().getDrawable("273"));
		// Placed 130 units above the role's origin and 15 to the left, in fightLayer coordinates,
		// and blinking with 0.7s fades until it is removed.
		tanhao.setPosition(role.getX() - 15, role.getY() + 130.0f);
		tanhao.addAction(Actions.forever(Actions.sequence(Actions.fadeOut(0.7f),Actions.fadeIn(0.7f))));
		fightLayer.addActor(tanhao);
		// After 2s the mark removes itself; only the call with isShow set goes on, so the chain
		// carries on once even when two marks are shown.
		tanhao.addAction(Actions.delay(2.0f, Actions.run(new Runnable() {
			@Override
			public void run() {
				tanhao.getParent().removeActor(tanhao);
				if (isShow)
					xiaoshi(role, obj);
			}
		})));
	}

	public void xiaoshi(final Role role, final JSONObject obj) {
		try {
			int xiaoshi = obj.getInt("xiaoshi");
			if (xiaoshi == 0) {
				next();
			}else{
				// On rows 17 and 19 the role only plays its death animation and next is not called
				// here; the death callback at the bottom of this class removes the role and calls
				// next.
				if(buzou == 17 || buzou == 19){
					role.playAction(Role.DEATH);
				
				}else if(buzou == 14 || buzou == 22 || buzou ==45){
					role.addAction(Actions.sequence(Actions.color(Color.BLACK,2.0f),Actions.run(new Runnable() {
						
						@Override
						public void run() {
							role.getParent().removeActor(role);
							roleMap.remove(role);
							next();
						}
					})));
				}else{
					// Row 50 removes the role, then after 1s shakes the layout 5 times (±30 on x
					// and ±20 on y, each pair taking 0.16s, so 0.8s), puts it back at (0,0) and
					// waits 2s before the next row.
					if(buzou == 50){
						role.getParent().removeActor(role);
						roleMap.remove(role);
						//抖屏
						layout.addAction(Actions.sequence(Actions.delay(1.0f),Actions.repeat(5, Actions.parallel(Actions.sequence(Actions.moveTo(-30, 0, 0.08f),Actions.moveTo(30, 0, 0.08f)),Actions.sequence(Actions.moveTo(0, -20, 0.08f),Actions.moveTo(0, 20, 0.08f)))) , Actions.moveTo(0, 0),Actions.delay(2f), Actions.run(new Runnable() {
							
							@Override
							public void run() {
								next();
							}
						})));
					}else{
						role.getParent().removeActor(role);
						roleMap.remove(role);
						next();
					}
					
					
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
 Map<String,Role> roleMap;
	public void addRole(String playerName, int weizhi, int chaoxiang, String key) {
		// 角色名，位置，朝向
		try {
			// The actor class is found by reflection in com.evdevel.pxsj.player from playerName
			// via Tools.initcap; if lookup or creation fails, the error is only printed and
			// nothing is added under key.
			Class cl = Class.forName("com.evdevel.pxsj.player." + Tools.initcap(playerName, Tools.UPPERCASE));
			final Role plyer = (Role) cl.newInstance();
			// chaoxiang 1 mirrors the actor by making its x scale negative; other values leave the
			// class's default facing.
			if (chaoxiang == 1) {
				plyer.setScaleX(-Math.abs(plyer.getScaleX()));
			}
			PointNode pointNode = pointNodeGroup.getPointNodeMap().get(weizhi);
			plyer.setPointNode(pointNode);
			// Registering this dialog as the role's World routes its callbacks, such as death,
			// back to the script.
			plyer.setWorld(this);
			roleMap.put(key, plyer);
			fightLayer.addActor(plyer);
			// Creating this actor also stages an attack. Before row 40 the music is stopped and
			// each companion that exists is hit with the "huoyanzhuiluo" effect, set to 1 hp and
			// shown wounded.
			if (plyer instanceof Anheijiaozhu) {
				plyer.playAction(Role.FIGHT);
				Role npc1 = roleMap.get("46");
				Role npc2 = roleMap.get("26");
				if(buzou<40){
					Director.getIntance().setMusic(null, true);
					if (npc1 != null) {
						plyer.bofangTeXiao(npc1, "huoyanzhuiluo", false);
						npc1.hp = 1;
						npc1.playAction(Role.WOUND);
					}
					if (npc2 != null) {
						plyer.bofangTeXiao(npc2, "huoyanzhuiluo", false);
						npc2.hp = 1;
						npc2.playAction(Role.WOUND);
					}
				}
			}
			// Same rows as the white fade in next; the actor starts black so that fade reveals it.
			if (buzou == 15 || buzou == 23 || buzou == 46) {
				plyer.setColor(Color.BLACK);

			}

		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
	Image role;
	Table bgTable;
	/**
	 * Final line of the closing scene: a portrait and a name on an s31 panel for 3s. The panel is
	 * 650x150, and on a 960x540 layout it sits at ((960-650)/2+95, (540-150)/2-20) = (250, 175).
	 */
	public void dailierGroup(){
		role = new Image(ResFactory.getRes().getDrawable("npc2"));
		Label rolename = new Label("黛莉儿",ResFactory.getRes().getSkin());
		rolename.setColor(Color.YELLOW);			
		role.setSize(292, 350);
		role.setPosition(100f, 85f);
		
		bgTable = new com.evdevel.gdx.core.layout.Table(ResFactory.getRes().getDrawable("s31"));
		bgTable.setSize(650, 150);
		bgTable.setPosition((layout.getWidth() - bgTable.getWidth()) / 2 + 95, (layout.getHeight() - bgTable.getHeight()) / 2 - 20);
		layout.addActor(bgTable);
		
		layout.addActor(role);
		rolename.setPosition(130, 115);
		
		bgTable.addActor(rolename);

		Label duihuaLabel = new Label("可恶，还是来晚一步吗.......", ResFactory.getRes().getSkin());

		duihuaLabel.setWidth(500);
		duihuaLabel.setWrap(true);
		duihuaLabel.setAlignment(Align.top | Align.left);
		duihuaLabel.setColor(Color.valueOf("defdf8"));
		duihuaLabel.setPosition(130, 85);
		bgTable.addActor(duihuaLabel);
		
		bgTable.addAction(Actions.sequence(Actions.delay(3f),Actions.run(new Runnable() {
			
			@Override
			public void run() {
				bgTable.remove();
				role.remove();
			}
		})));
	}

	/**
	 * Speech dialog built from one script row: picks a portrait and a speaker name from its
	 * "renwu" value, fills in the placeholders and shows the text on a panel. The enclosing dialog
	 * shows it, times it and hides it.
	 */
	private class RenwuDialog extends Dialog {
		Table layout;
		JSONObject duihuaObj;
		PrintLabel duihuaLabel;
		Image role;
		Label tolename;

		public RenwuDialog(final JSONObject duihuaObj) {
			super("",ResFactory.getRes().getSkin(),TransitionType.FADE);
			// 盖满屏幕，空白处的触摸留给下面影视对话框的"跳过"
			setTouchable(Touchable.childrenOnly);
			this.duihuaObj = duihuaObj;
			layout  = new Table(960,540);
			add(layout).size(layout.getWidth(), layout.getHeight());
			init();
		}
		 
		private void init() {
			try {
               // "N/A" is treated as no speech here, while duihua only checks for an empty string,
               // so an "N/A" row still opens an empty dialog.
               if(duihuaObj.getString("duihua")!=null && !duihuaObj.getString("duihua").equals("N/A")){	
            	  // "XXX" becomes the player's nickname, "AA" the first companion's name and "BB"
            	  // the second's, before PxsjTools.zhuanzhi is applied.
            	  String duihua = PxsjTools.zhuanzhi(duihuaObj.getString("duihua").replace("XXX", Singleton.getIntance().getUserData().getNickname()).replace("AA", npc1Name).replace("BB", npc2Name));
            	  String roleString;
				String duixiang = duihuaObj.getString("renwu");
				if (duixiang.equals("zhujue")) {
					// Portrait name is "halfr" plus the headimage value with "headimage" removed,
					// plus the city. Example: "headimage2" with city 1 gives "halfr21".
					role = new Image(ResFactory.getRes().getDrawable("halfr"+ Singleton.getIntance().getUserData().getHeadimage().replace("headimage", "")+ Singleton.getIntance().getUserData().getCity()));
					role.setPosition(weizhiX("halfr"+ Singleton.getIntance().getUserData().getHeadimage().replace("headimage", "")+ Singleton.getIntance().getUserData().getCity()), 85);
					tolename =new Label(Singleton.getIntance().getUserData().getNickname()+ ":",ResFactory.getRes().getSkin());
					tolename.setColor(Color.YELLOW);

				} else if (duixiang.equals("46")) {
					// Companions map to fixed portraits: shengguangjianshi to halfr11,
					// linghunsheshou to halfr31, any other to halfr21.
					if(npc1.equals("shengguangjianshi")){
						 roleString = "halfr11";
						
					}else if(npc1.equals("linghunsheshou")){
						 roleString = "halfr31";
						
					}else{
						 roleString = "halfr21";
						
					}
					role = new Image(ResFactory.getRes().getDrawable(roleString));
					role.setPosition(weizhiX(roleString), 85);
					
					tolename = new Label(npc1Name+ ":",ResFactory.getRes().getSkin());
					tolename.setColor(Color.YELLOW);
					
				} else if(duixiang.equals("26")) {
					if(npc2.equals("shengguangjianshi")){
	                     roleString = "halfr11";
					 }else if(npc2.equals("linghunsheshou")){
						 roleString = "halfr31";
					 }else{
						 roleString = "halfr21";
					 }
						role = new Image(ResFactory.getRes().getDrawable(roleString));
					role.setSize(292, 350);
					role.setPosition(weizhiX(roleString), 85);
					tolename = new Label( npc2Name + ":",ResFactory.getRes().getSkin());
					tolename.setColor(Color.YELLOW);
				}else{
				    // Any other speaker gets a fixed portrait and name at x 100, the same value
				    // weizhiX gives for most portraits.
				    role = new Image(ResFactory.getRes().getDrawable("heianjiaozhu"));
					role.setSize(292, 350);
					role.setPosition(100, 85);
					tolename = new Label("黑暗教主:",ResFactory.getRes().getSkin());
					tolename.setColor(Color.YELLOW);
					
				}
				// 创建label
				Table bgTable = new com.evdevel.gdx.core.layout.Table(ResFactory.getRes().getDrawable("s30"));
				bgTable.setSize(650, 150);
				bgTable.setPosition((layout.getWidth() - bgTable.getWidth()) / 2 + 95, (layout.getHeight() - bgTable.getHeight()) / 2 - 20);
				layout.addActor(bgTable);
				
				layout.addActor(role);
				tolename.setPosition(130, 115);
				
				bgTable.addActor(tolename);

				duihuaLabel = new PrintLabel(duihua, ResFactory.getRes().getSkin());

				duihuaLabel.setWidth(500);
				duihuaLabel.setWrap(true);
				duihuaLabel.setAlignment(Align.top | Align.left);
				duihuaLabel.setColor(Color.valueOf("defdf8"));
				duihuaLabel.setPosition(130, 85);
				duihuaLabel.setSpeed(0.03f);
				bgTable.addActor(duihuaLabel);
				// Empty row with a 50 margin added to the panel; no buttons are put in it in this
				// code.
				LinearGroup buttonHor = new LinearGroup(0);
				buttonHor.setMargin(50.0f);
				bgTable.addActor(buttonHor);
               }
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		

	}
	
	/**
	 * Left offset of a portrait: 70 for halfr11 and 100 for any other, since the halfr21 branch
	 * also gives 100.
	 */
	private float weizhiX(String role){
		float q = 100;
		if(role.equals("halfr21")){
			q = 100;
		}else if(role.equals("halfr11")){
			q = 70;
		}
		return q;
	}
	@Override
	public void death(Role role) {
		role.getParent().removeActor(role);
		roleMap.remove(role);
		this.next();	
	}
	@Override
	public void bornth(Role role) {
		
	}
	@Override
	public void pinsi(Role role) {
		
	}
	@Override
	public List<Role> findRoles(int roletype) {
		return null;
	}
	@Override
	public Role findRole(Integer id) {
		return null;
	}
	@Override
	public void hitOver() {
		
	}
	@Override
	public void jianXue(Role role, float xue) {
		
	}
	@Override
	public void jiaXue(Role role, float xue) {
		
	}
}
