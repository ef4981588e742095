/*
 * Builds the home menu scene: a city-dependent background with animated decorations and clickable
 * buildings, a player header with a combat-power label, a collapsible bottom button bar, a toggle
 * handle and a side button. Every clickable image carries a numeric name and shares one
 * SingleClickListener, which dispatches on that name to push scenes, open dialogs or show toasts.
 * The scene registers with the user data and two timepieces, and update() refreshes the header
 * when they report changes. Mission guidance runs through showJiantou, which points an arrow at
 * the actor with a given name; jixuMission, showOver and comMission2 choose that name from the
 * current mission. changeCity flips the city between 0 and 1 and rebuilds the background through
 * setCenter.
 */
package org.evdevel.scenes;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.color;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.evdevel.gdx.core.Director;
import com.evdevel.gdx.core.Scene;
import com.evdevel.gdx.core.adapters.NetDataCallbackAdapter;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.datas.HeroData;
import com.evdevel.gdx.core.datas.MissionData;
import com.evdevel.gdx.core.datas.UserData;
import com.evdevel.gdx.core.dialogs.MissionDiaLog;
import com.evdevel.gdx.core.dialogs.OnlineDialog;
import com.evdevel.gdx.core.dialogs.RankDialog;
import com.evdevel.gdx.core.dialogs.SelectCityDialog;
import com.evdevel.gdx.core.dialogs.SetDialog;
import com.evdevel.gdx.core.dialogs.UplevDialog;
import com.evdevel.gdx.core.dialogs.YingShiDialog;
import com.evdevel.gdx.core.drawables.MoveHorizontalGroup;
import com.evdevel.gdx.core.drawables.PlayerHeadUI;
import com.evdevel.gdx.core.entity.OnlineTimer;
import com.evdevel.gdx.core.entity.Uplev;
import com.evdevel.gdx.core.enums.Info;
import com.evdevel.gdx.core.enums.MissionEnum;
import com.evdevel.gdx.core.interfaces.InfoListener;
import com.evdevel.gdx.core.interfaces.NoticeListener;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.layout.Group;
import com.evdevel.gdx.core.layout.LinearGroup;
import com.evdevel.gdx.core.layout.Table;
import com.evdevel.gdx.core.utils.PxsjTools;
import com.evdevel.gdx.core.utils.Singleton;
import com.evdevel.gdx.core.utils.Tools;

import java.io.BufferedReader;
import java.io.IOException;

/**
 * 功能菜单
 */

public class HomeScene extends Scene implements InfoListener, NoticeListener, MissionDiaLog.MissionInterface{
	/**
	 * backgroud holds the city background, its decorations and the center buttons; setCenter
	 * clears and refills it, while on_offGroup wraps the toggle handle so it can be mirrored.
	 */
	Group backgroud, on_offGroup;
	/**
	 * Blinking marker over the first center button; it is created in setCenterButtons and hidden
	 * again by showJiantou.
	 */
	Image tanhao;
	/**
	 * Guidance arrow; showJiantou replaces it, and the click listener reads its visibility to
	 * decide whether to block clicks.
	 */
	public Image jiantou;
	PlayerHeadUI playerHeadUI;
	MoveHorizontalGroup downButtons;
	OnlineTimer onlineTimer;
	Label timerLabel;
	public Label zhanli, zhanliLabel;
	Uplev uplev;
	
	/**
	 * Parallel arrays of image and caption drawable names indexed the same way; downButtons skips
	 * index 4, the left loop skips index 0, and upButtons uses all four.
	 */
	String[] downImageString = { "zhanju", "h54", "h49", "h50", "h51", "h53", "h52" },
	        downString = { "zhanjuzi", "h42", "h39", "h14", "h29", "h30", "h20" },
			upImageString = { "h63", "h44", "h25", "h32" }, upString = { "h62", "h43", "h24", "h31" },
			leftImageString = { "h21", "h19" }, leftString = { "h22", "h18" };
    /**
     * xy[city][i] is the position of center button i for city 0 or 1; setCenterButtons reads only
     * i 0 to 4.
     */
    int[][][] xy = {{  { 80, 350 }, { 510, 250 }, { 540, 390 }, { 240, 210 }, { 580, 150 }, { 750, 290 } },
                    { { 250, 370 }, { 450, 220 }, { 650, 390 }, { 220, 190 }, { 610, 200 }, { 840, 290 } },
                  };
    /**
     * buttons[i][city] is the drawable for center button i in the given city, so the city value
     * must be 0 or 1.
     */
    String[][] buttons = { { "jingchazongbu", "mofaxueyuan" }, 
                            		{ "weixiudian", "zhuzhaowu" },
                            		{ "xunlianchang", "xiulianchang" }, { "zhujuejia", "mofazhen" },
                            		{ "ziliaoting", "zhaohuanzhen" },
    								{ "biwuchang", "jingjichang" }};
	
    /**
     * Name of the actor the arrow currently points at; the listener compares clicked names against
     * it.
     */
    int jiantouIndex;
    UserData userData = Singleton.getIntance().getUserData();
    /**
     * Cleared while the city-change animation plays so the listener ignores clicks; it is set
     * again when the animation ends.
     */
    boolean canclick = true;
	@Override
	public void create() {
        // Order matters here: backgroud is added first so everything added later draws above it,
        // and setCenter needs backgroud to exist.
        super.create();
        backgroud=new Group();
        backgroud.setSize(getWidth(), getHeight());
        addActor(backgroud);
        
        // Both timepieces are also handed to OnlineDialog and UplevDialog in cases 6 and 7, so
        // these fields must be set before any click.
        onlineTimer=Director.getIntance().timepieceAdapters.get("onlinetimer", OnlineTimer.class);
        onlineTimer.addNoticeListenerItem(this);
        uplev=Director.getIntance().timepieceAdapters.get("uplev", Uplev.class);
        uplev.addNoticeListenerItem(this);
        
        Singleton.getIntance().getUserData().addInfoListener(this);

        // jiantou is still null at this point, so setCenterButtons leaves the mission marker
        // visible on first build.
        setCenter();
        // 左上角的玩家头像
        playerHeadUI = new PlayerHeadUI();
        playerHeadUI.setPosition(0, getHeight()-playerHeadUI.getHeight());
        addActor(playerHeadUI);
        
        // The table width of 260 equals the 100 and 160 widths given to the caption and value
        // labels below.
        Table zhanliTable = new Table(260, 40);
        zhanliTable.setPosition(playerHeadUI.getX()+330, playerHeadUI.getY()+80);
        zhanliLabel = new Label("战斗力:  ", ResFactory.getRes().getSkin(), "yellow");
        zhanliLabel.setFontScale(1.4f);
        zhanliLabel.setWidth(100);
        // The caption and the value read as one left-aligned line.
        zhanliLabel.setAlignment(Align.left);
        zhanliTable.add(zhanliLabel);
        // This label holds only the number; update() parses it with Integer.valueOf, so its text
        // must stay numeric.
        zhanli = new Label(userData.getZhanli()+"", ResFactory.getRes().getSkin(), "yellow");
        zhanli.setFontScale(1.4f);
        zhanli.setWidth(160);
        zhanli.setAlignment(Align.left);
        zhanliTable.add(zhanli);
        addActor(zhanliTable);
        
  
        // 创建下面的按钮
        downButtons = downButtons();
        // start() leaves the bar expanded at first, which matches the handle's unmirrored scale of
        // 1.
        downButtons.setPosition(-60, 20);
        downButtons.start();
 
        addActor(downButtons);

        
        Table on_offTable = new Table(ResFactory.getRes().getDrawable("h57"));
        Group coverGroup=new Group();
        coverGroup.setSize(on_offTable.getWidth(), on_offTable.getHeight());
        on_offTable.addActor(coverGroup);
        on_offGroup=new Group();
        Image on_offImage = new Image(ResFactory.getRes().getDrawable("h72"));
        // The name "50" routes clicks on the handle to case 50 of the listener.
        on_offImage.setName("50");
        on_offImage.addListener(listener);
        
        on_offGroup.setSize(on_offImage.getWidth(), on_offImage.getHeight());
        // Centering the origin lets scaleTo(-1, 1) in case 50 mirror the handle in place rather
        // than about its corner.
        on_offGroup.setOrigin(on_offImage.getWidth() / 2, on_offImage.getHeight() / 2);
        on_offGroup.addActor(on_offImage);
        
        

        on_offTable.add(on_offGroup).padTop(30);
        on_offTable.setPosition(getWidth() - 117, 18);
        addActor(on_offTable);

       


        // 左边的按钮

        LinearGroup leftGroup = new LinearGroup(1);
        leftGroup.setMargin(40);
        // Index 0 is skipped, so only one side button is built: i = 1 gives the name 1 + 52 =
        // "53", which opens SetDialog.
        for (int i = 0; i < 2; i++) {
        	if(i==0)continue;
            Table table = new Table();
            Image leftI = new Image(ResFactory.getRes().getDrawable(leftImageString[i]));
            leftI.setName(i + 52 + "");
            leftI.addListener(listener);
            table.add(leftI);
            table.pack();
            Image left = new Image(ResFactory.getRes().getDrawable(leftString[i]));
            left.setTouchable(Touchable.disabled);
            left.setOrigin(left.getWidth() / 2, left.getHeight() / 2);
            left.setScale(0.8f);
            // Centers the caption horizontally under the icon and drops it 15 px below the table's
            // bottom edge.
            left.setPosition((table.getWidth() - left.getWidth()) / 2, -15);
            table.addActor(left);
            leftGroup.addActor(table);
        }
        leftGroup.setPosition(5f, (getHeight() - leftGroup.getHeight()) / 2-50);
        addActor(leftGroup);
		// Called last so the intro overlay, when shown, sits above every other actor.
		yingshi();
	}
	
	SingleClickListener listener = new SingleClickListener(true) {

		@Override
		public void onClick(InputEvent event, float x, float y) {
			if(!canclick)return;
			
			// Actor.toString returns the actor's name when one is set, so every actor using this
			// listener needs an integer-string name or parsing throws.
			int name = Integer.valueOf(event.getListenerActor().toString());
			// Guidance gate: while the arrow is visible and the mission id is below 16, clicking
			// anything other than the arrow's target reopens the mission dialog instead; when the
			// target is 10 or 13, any click passes through.
			if (jiantou != null && jiantou.isVisible() && name != jiantouIndex && jiantouIndex !=10  && jiantouIndex!=13 && Singleton.getIntance().getUserData().getMission_id()<16) {
				MissionDiaLog missionDiaLog=new MissionDiaLog();
				missionDiaLog.show();
			}else {
				
			
			switch (name) {
			case 0:
				Director.getIntance().pushScene(new ShopScene());
				break;
			case 1: // 测试,并不是背包
				Director.getIntance().pushScene(new TestScene());
				break;
			case 2:
				Director.getIntance().pushScene(new BagScene());
				break;
			case 3:
				Director.getIntance().pushScene(new FriendScene());
				break;
			case 4:
				// Example: mission id 6 with status 1 opens PropertyScene, while id 6 with any
				// other status, or any id below 6, shows the toast.
				if(userData.getMission_id()<6||(userData.getMission_status()!=1&&userData.getMission_id()==6)){
					// Returning here instead of breaking skips the arrow hiding at the end of the
					// listener, so the arrow stays up; every gated toast below does the same.
					Director.getIntance().showToast("该功能暂未开发，敬请期待");
					return;
				}else {
					Director.getIntance().pushScene(new PropertyScene());
				}
				break;
			case 5:
				Director.getIntance().pushScene(new XuanZhuangjie());
				break;
				
			case 6:
				OnlineDialog onlineDialog=new OnlineDialog(onlineTimer);
				onlineDialog.show();
				break;
			case 7:
				UplevDialog uplevDialog=new UplevDialog(uplev);
				uplevDialog.show();
				break;
			case 8:
				Director.getIntance().showToast("该功能暂未开发，敬请期待");
				return;
			case 9:
				if(userData.getMission_id()<26){
					Director.getIntance().showToast("该功能暂未开发，敬请期待");
					return;
				}else {
					RankDialog rankDialog=new RankDialog();
					rankDialog.show();
				}
				break;
			case 10:
				// Status 4, or a mission id above 60, is treated as all missions finished.
				if(Singleton.getIntance().getUserData().getMission_status()==4||Singleton.getIntance().getUserData().getMission_id()>60){
					Director.getIntance().showToast("恭喜你完成了所有任务!");
					return;
				}else if(Singleton.getIntance().getUserData().getMission_id()==1&&Singleton.getIntance().getUserData().getMission_status()==1){
					PxsjTools.wanchengMission(false, new MissionDiaLog.MissionInterface(){
						
						@Override
						public void jixuMission() {
							
						}

						@Override
						public void comMission() {
							MissionDiaLog missionDiaLog=new MissionDiaLog();
							missionDiaLog.setMissionInterface(HomeScene.this);
							missionDiaLog.show();
						}
						@Override
						public void comMission2(int i) {
							
						}
					});
				}else {
					MissionDiaLog missionDiaLog=new MissionDiaLog();
					missionDiaLog.setMissionInterface(HomeScene.this);
					missionDiaLog.show();
				}
				break;
			case 11:
				if(userData.getMission_id()<8){
					Director.getIntance().showToast("该功能暂未开发，敬请期待");
					return;
				}else {
					Director.getIntance().pushScene(new ZhouzaoScene());
				}
				
				break;
			case 12:
				if(userData.getMission_id()<13){
					Director.getIntance().showToast("该功能暂未开发，敬请期待");
					return;
				}else {
					Director.getIntance().pushScene(new XiulianchangScene());
				}
				
				break;
			case 13:
				// The dialog gets the current city; its click handler posts setCity with the city
				// from before the switch, and only a true reply starts the transition.
				final SelectCityDialog selectCityDialog=new SelectCityDialog(userData.getCity());
				selectCityDialog.setSingleClickListener(new SingleClickListener() {
					@Override
					public void onClick(InputEvent event, float x, float y) {
						selectCityDialog.hide();
						Director.getIntance().post("setCity", userData.getCity(), new NetDataCallbackAdapter<Boolean>() {
							@Override
							public void callbackSuccess(Boolean data) {
								if(data){
									// Blocks all listener clicks until the last runnable below
									// sets the flag again.
									canclick=false;
									final Image rayImage=new Image(ResFactory.getRes().getDrawable("ray"));
									rayImage.setPosition(200, getHeight()-rayImage.getHeight());
									rayImage.setColor(1, 1, 1, 0);
									addActor(rayImage);
									rayImage.setOrigin(rayImage.getWidth()/2, rayImage.getHeight()/2);
									// Sequence: the ray fades in over 2 s, then scales to 100 and
									// recolors at the same time, then changeCity runs while the
									// ray still covers the screen, then the ray is removed and a
									// second dialog opens.
									rayImage.addAction(sequence(alpha(1, 2, Interpolation.circle), parallel(scaleTo(100, 100, 3), color(new Color(255, 251, 240, 1),1)), run(new Runnable(){

										@Override
										public void run() {
											changeCity();
										}
										
									}),run(new Runnable(){
										@Override
										public void run() {
											rayImage.remove();
											canclick=true;
											// Built after changeCity, so getCity() already holds
											// the new city.
											final SelectCityDialog selectCityDialog=new SelectCityDialog(userData.getCity()+2);
											selectCityDialog.setSingleClickListener(new SingleClickListener() {
												@Override
												public void onClick(InputEvent event, float x, float y) {
													selectCityDialog.hide();
												}
											});
											selectCityDialog.show();
										}
									})));
								}
								else{
									Director.getIntance().showToast("数据错误");
								}
							}

							@Override
							public void callbackFail() {
								Director.getIntance().showToast("数据错误");
							}
						});
					}
				});
				selectCityDialog.show();
				
				break;
			case 14:
				if(Singleton.getIntance().getUserData().getMission_id()==10&&Singleton.getIntance().getUserData().getMission_status()==1){
					Director.getIntance().pushScene(new ZiliaoshiDialog());
				}else {
					if(userData.getMission_id()<10){
						Director.getIntance().showToast("该功能暂未开发，敬请期待");
						return;
					}else {
						Director.getIntance().pushScene(new ZiliaoshiDialog());
					}
				}
				break;
			case 15:
				if (Singleton.getIntance().getUserData().getMission_id() == 26 && Singleton.getIntance().getUserData().getMission_status() == 1) {
					Director.getIntance().pushScene(new RankScene());
				}else {
					if(userData.getMission_id()<26){
						Director.getIntance().showToast("该功能暂未开发，敬请期待");
						return;
					}else {
						Director.getIntance().pushScene(new RankScene());
					}
				}
				break;
			case 50:
				// A false result from toggle() collapses the bar and mirrors the handle; true
				// expands it and restores the handle's scale.
				if(!downButtons.toggle()){
					downButtons.end();
					on_offGroup.addAction(scaleTo(-1, 1, 0.2f));
				}else {
					downButtons.start();
					on_offGroup.addAction(scaleTo(1, 1, 0.2f));
				}
				break;
			case 51:
				Director.getIntance().pushScene(new ChatScene());
				break;
			case 52:
				Director.getIntance().showToast("该功能暂未开发，敬请期待");
				break;
			case 53:
				SetDialog setDialog=new SetDialog();
				setDialog.show();
				break;
			// 123 is the name given to the first bottom-bar button.
			case 123:
				if(userData.getMission_id()<11){
					Director.getIntance().showToast("该功能暂未开发，敬请期待");
					return;
				}else {
					Director.getIntance().pushScene(new ZhanJuScene());
				}
				break;
			}
			// Reached only when a case breaks, so a successful action clears the guidance arrow.
			if (jiantou != null) {
				jiantou.setVisible(false);
			}
			}
		}

	};
	
	
	
	/**
	 * Builds six bottom buttons from indices 0 to 6, skipping 4: i = 0 is named "123", i = 1 to 3
	 * become "0" to "2", and i = 5 and 6 become "4" and "5", so this bar creates no actor named
	 * "3".
	 */
	public MoveHorizontalGroup downButtons() {
		MoveHorizontalGroup mhGroup = new MoveHorizontalGroup();
		mhGroup.setGravity(MoveHorizontalGroup.Dir.RIGHT);
		mhGroup.setMargin(3);
		for (int i = 0; i < 7; i++) {

			if (i == 4)
				continue;
			Table table = new Table(ResFactory.getRes().getDrawable("h56"));
			Image downI = new Image(ResFactory.getRes().getDrawable(downImageString[i]));
			downI.setOrigin(downI.getWidth() / 2, downI.getHeight() / 2);
			downI.setScale(0.9f);
			if (i == 0) {
				downI.setName("123");
			} else
				downI.setName(i - 1 + "");
			downI.addListener(listener);
			table.add(downI).padTop(30);

			Image down = new Image(ResFactory.getRes().getDrawable(downString[i]));
			down.setTouchable(Touchable.disabled);
			// Centers the caption under the icon, 7 px below the table's bottom edge.
			down.setPosition((table.getWidth() - down.getWidth()) / 2, -7);

			table.addActor(down);
			// Clipping is turned off so the caption, which lies outside the table bounds, is still
			// drawn.
			table.setClip(false);
			mhGroup.addActor(table);
		}
		return mhGroup;

	}
	
	
	/**
	 * Builds four buttons named "6" to "9"; the first one also gets the timer label.
	 */
	public LinearGroup upButtons() {
		LinearGroup upGroup = new LinearGroup(0);
		upGroup.setMargin(40);
		for (int i = 0; i < 4; i++) {

			Table table = new Table();
			Image upI = new Image(ResFactory.getRes().getDrawable(upImageString[i]));
			upI.setName(i + 6 + "");
			upI.addListener(listener);
			table.add(upI);
			table.pack();
			Image up = new Image(ResFactory.getRes().getDrawable(upString[i]));
			up.setTouchable(Touchable.disabled);
			up.setPosition((table.getWidth() - up.getWidth()) / 2, -10);
			table.addActor(up);
			if (i == 0) {
				timerLabel = new Label("00:00:00", ResFactory.getRes().getSkin(), "yellow");
				// Centers the timer horizontally on the icon and places it inside the icon's lower
				// area, 28 px above a full icon height down.
				timerLabel.setPosition((upI.getWidth() - timerLabel.getWidth()) / 2, -upI.getHeight() + 28);
				timerLabel.setOrigin(timerLabel.getWidth() / 2, timerLabel.getHeight() / 2);
				timerLabel.setFontScale(0.8f);
				timerLabel.setAlignment(Align.center);
				table.addActor(timerLabel);
			}
			upGroup.addActor(table);
		}
		return upGroup;
	}
	
	/**
	 * Adds the five center buttons named "10" to "14". Example: in city 1, i = 2 gives the name
	 * "12", the drawable buttons[2][1], and the position (650, 390).
	 */
	public void setCenterButtons(){
        for (int i = 0; i < 6; i++) {
            if (i == 5 )
                continue;
            Image buttonI=new Image(ResFactory.getRes().getDrawable(buttons[i][userData.getCity()]));
            buttonI.setName(i + 10 + "");
            buttonI.setPosition(xy[userData.getCity()][i][0], xy[userData.getCity()][i][1]);
            backgroud.addActor(buttonI);
            buttonI.addListener(listener);
            
            if (i == 0) {
                // Status 0 or 1 picks one marker drawable and status 2 picks another; other
                // statuses create no new marker.
                if (userData.getMission_status() == 1||userData.getMission_status() == 0) {
                    tanhao = new Image(ResFactory.getRes().getDrawable("273"));
                } else if(userData.getMission_status() == 2){
                    tanhao = new Image(ResFactory.getRes().getDrawable("274"));
                }
                if (tanhao != null) {
                	tanhao.setOrigin(tanhao.getWidth()/2, tanhao.getHeight()/2);
                	tanhao.setScale(1.4f);
                    tanhao.setPosition(buttonI.getX() + (buttonI.getWidth() - tanhao.getWidth()) / 2, buttonI.getY()
                            + (buttonI.getHeight() - tanhao.getHeight()) / 2);
                    // The marker blinks forever: fade out for 0.5 s, then fade in for 0.5 s.
                    tanhao.addAction(Actions.forever(Actions.sequence(Actions.fadeOut(0.5f), Actions.fadeIn(0.5f))));
                    backgroud.addActor(tanhao);
                    // It shares the button's name, so a click on the marker runs the same case 10
                    // as the button.
                    tanhao.setName(i + 10 + "");
                    tanhao.addListener(listener);
                    tanhao.setVisible(true);
                    // The mission's city comes from its code: codes containing "xs" belong to city
                    // 0 and all others to city 1. The marker is hidden when an arrow exists and an
                    // in-progress main-line mission is in the current city.
                    if(MissionData.getIntance().getType().equals("zhuxian")
							&&Singleton.getIntance().getUserData().getMission_status() == 1&&(MissionData.getIntance().getCode().contains("xs") ? 0 : 1)==Singleton.getIntance().getUserData().getCity()&&jiantou!=null){
                    	tanhao.setVisible(false);
                    }
                }
            }
        }
	}
	
	public void setCenter() {
		// Clearing first lets changeCity call this again without stacking old decorations and
		// buttons.
		backgroud.getChildren().clear();
		Image bg=new Image(ResFactory.getRes().getDrawable("homebg"+userData.getCity()));
		bg.setSize(getWidth(), getHeight());
		backgroud.addActor(bg);
		if(userData.getCity()==1){
			Image ball=new Image(ResFactory.getRes().getDrawable("ball"));
			ball.setPosition(660, 180);
			backgroud.addActor(ball);
			// The ball bobs 10 px up and back, taking 4 s each way.
			ball.addAction(forever(sequence(moveTo(660, 190, 4, Interpolation.swing), moveTo(660, 180, 4, Interpolation.swing))));
			
			Image moon = new Image(ResFactory.getRes().getDrawable("moon"));
			moon.setPosition(450, 370);
			backgroud.addActor(moon);
			float[][] xycloud = { { 780, 340 }, { 145, 380 }, { 600, 460 }, 
					{ 450, 430 }, { 100, 240 },{ 320, 220 }, 
					{ 400, 190 }, { 540, 290}, { 40, 10 } };
			// xycloud and durcloud have nine entries, but the loop below reads only the first
			// eight.
			float[] durcloud = { 33, 40, 29, 42, 15, 19, 24, 22, 10 };

			
			float[][] xy = { { 380, 450 }, { 430, 390 }, { 580, 420 }, { 360, 480 } };
			float[] duration = { 3, 2.2f, 4.2f, 1.4f };
			for (int i = 0; i < 4; i++) {
				Image star=new Image(ResFactory.getRes().getDrawable("star"));
				star.setPosition(xy[i][0], xy[i][1]);
				backgroud.addActor(star);
				// Each star waits its own delay, then fades out over 1 s and back in over 1 s, so
				// the four stars twinkle out of step.
				star.addAction(forever(sequence(delay(duration[i]), alpha(0, 1), alpha(1, 1))));
			}
			for (int i = 0; i < 8; i++) {
				String imageString;
				if(i<3){
					// The first three clouds use a city-specific drawable; for example, i = 1 in
					// city 1 gives "cloud21", and the rest end in "0".
					imageString="cloud" + (i + 1) + userData.getCity();
				}else {
					imageString="cloud" + (i + 1) + "0";
				}
				final Image cloud = new Image(ResFactory.getRes().getDrawable(imageString));
				cloud.setPosition(xycloud[i][0], xycloud[i][1]);
				backgroud.addActor(cloud);
				// Each cloud drifts to just past the right edge in durcloud[i] seconds, then jumps
				// to just left of the screen; later passes cover the full width in the same
				// duration.
				cloud.addAction(forever(sequence(moveTo(getWidth() + cloud.getWidth(), cloud.getY(), durcloud[i]), run(new Runnable(){

					@Override
					public void run() {
						cloud.setPosition(-cloud.getWidth(), cloud.getY());
					}
					
				}))));
			}
		}else {
			float[][] xycloud = { { 780, 340 }, { 145, 380 }, { 600, 350 }, 
					{ 450, 430 }, { 100, 240 },{ 320, 220 }, 
					{ 400, 190 }, { 540, 290 } };
			float[] durcloud = { 33, 40, 29, 42, 15, 19, 24, 22 };
		
			Image son=new Image(ResFactory.getRes().getDrawable("son"));
			son.setPosition(300, 400);
			backgroud.addActor(son);
			for (int i = 0; i < 8; i++) {
				String imageString;
				if(i<3){
					imageString="cloud" + (i + 1) + userData.getCity();
				}else {
					imageString="cloud" + (i + 1) + "0";
				}
				// Index 3 is skipped, so city 0 shows seven clouds.
				if(i!=3){
					final Image cloud = new Image(ResFactory.getRes().getDrawable(imageString));
					cloud.setPosition(xycloud[i][0], xycloud[i][1]);
					backgroud.addActor(cloud);
					cloud.addAction(forever(sequence(moveTo(getWidth() + cloud.getWidth(), cloud.getY(), durcloud[i]), run(new Runnable(){

						@Override
						public void run() {
							cloud.setPosition(-cloud.getWidth(), cloud.getY());
						}
						
					}))));
				}
				
			}
		}
		setCenterButtons();
	}
	public int setRayX(){
		// Returns 50 for city 0 and 0 for any other city.
		return userData.getCity()==0?50:0;
	}
	
	/**
	 * Removes any earlier arrow by name before adding a new one, so only one arrow exists. If no
	 * actor has the given name, the arrow is still added at its default position and jiantouIndex
	 * keeps its old value.
	 */
	public void showJiantou(int index, boolean isButtom) {
		if(tanhao!=null)
		tanhao.setVisible(false);
		Actor actorjiantou=findActor("jiantou");
		if (actorjiantou!=null) {
			removeActor(actorjiantou);
		}
		jiantou = new Image(ResFactory.getRes().getDrawable("h93"));
		jiantou.setName("jiantou");
		jiantou.setOrigin(jiantou.getWidth() / 2, jiantou.getHeight() / 2);
		Actor actor = findActor(index + "");
		if (actor != null) {
			jiantouIndex=index;
			if (isButtom) {
				Vector2 vector = new Vector2();
				// Bottom-bar buttons sit inside nested groups, so x is converted to stage
				// coordinates; y still comes from the actor's local position.
				Vector2 vector2 = actor.localToStageCoordinates(vector);
				System.out.println(vector2.x);
				jiantou.setRotation(90);
				jiantou.setPosition(vector2.x + (actor.getWidth() - jiantou.getHeight()) / 2 + 13, actor.getY() + actor.getHeight() + 35);
				
				// moveTo reads the arrow's position when the action is built, so the arrow bounces
				// 10 px up from its placed spot and back, every 0.3 s.
				jiantou.addAction(forever(sequence(moveTo(jiantou.getX(), jiantou.getY() + 10, .3f), moveTo(jiantou.getX(), jiantou.getY(), .3f))));
			} else {
				jiantou.setRotation(180);
				jiantou.setPosition(actor.getX() - jiantou.getWidth() - 15, actor.getY() + (actor.getHeight() - jiantou.getHeight()) / 2);
				jiantou.addAction(forever(sequence(moveTo(jiantou.getX() + 10, jiantou.getY(), .3f), moveTo(jiantou.getX(), jiantou.getY(), .3f))));
			}
		}
		addActor(jiantou);
	}

	@Override
	public void update(Info info, Object val) {
        switch (info) {
            case UPDATE_MCOIN:
                playerHeadUI.setMcoin(Integer.valueOf(val.toString()));
                break;
            case UPDATE_HCOIN:
                playerHeadUI.setHcoin(Integer.valueOf(val.toString()));
                break;
            case UPDATE_USER_LEV:
                playerHeadUI.getLevLabel().setText(val.toString() + "级");
                break;
            case UPDATE_POWER:
                // Power is measured out of 200; for example, a value of 150 sets the bar to 75.
                playerHeadUI.getPowerProgress().processTo(Float.valueOf(val.toString()) / 200 * 100);
                playerHeadUI.getPowerLabel().setText("体力:" + userData.getPower() + "/200");
                break;
            case UPDATE_EXP:
                // Experience needed is (level - 1) * 7 + 30; at level 3 that is 44, so 22 exp
                // shows 50 percent and "22/44".
                playerHeadUI.getPowerProgress().processTo(Float.valueOf(userData.getExp()) / ((userData.getUser_lev() - 1) * 7 + 30) * 100);
                playerHeadUI.getExpLabel().setText(userData.getExp() + "/" + ((userData.getUser_lev() - 1) * 7 + 30));
                break;
          case UPDATE_ZHANLI:
    		// Posts only when the label disagrees with the user data. The payload holds id1..idN
    		// and zhanli1..zhanliN for each hero plus count, and the label updates only on a true
    		// reply.
    		if(Integer.valueOf(zhanli.getText().toString())!=userData.getZhanli()){
    			JSONObject object = new JSONObject();
    			try {
    				for (int i = 0; i < Singleton.getIntance().getHeros().size(); i++) {
    					 HeroData heroData = Singleton.getIntance().getHeros().get(i);
    					object.put("id" + (i+1), heroData.getId());
    					object.put("zhanli" + (i+1), heroData.getZhanli());
    				}
    				object.put("count", Singleton.getIntance().getHeros().size());
    			} catch (JSONException e) {
    				e.printStackTrace();
    			}
    			Director.getIntance().post("zhanli", object, new NetDataCallbackAdapter<Boolean>() {
    				@Override
    				public void callbackSuccess(Boolean data) {
    					if(data!=null&&data){
    						zhanli.setText(userData.getZhanli()+"");
    					}
    				}
    			});
    		}	
    		break;
        }
        
    }
	
	public void changeCity(){
		if(userData.getCity()==0){
			userData.setCity(1);
		}else {
			userData.setCity(0);
		}
		playerHeadUI.updateHead();
		Director.getIntance().setMusic(this, true);
		setCenter();
		if(MissionData.getIntance().getType().equals("zhuxian")
				&&Singleton.getIntance().getUserData().getMission_status() == 1&&(MissionData.getIntance().getCode().contains("xs") ? 0 : 1)==Singleton.getIntance().getUserData().getCity()){
			showJiantou(5, true);
		}
		
	}
	
	@Override
	public void updateOnline(long onlinetime) {
	}

	@Override
	public void jixuMission() {
		if (userData.getMission_status()==0) {
			showJiantou(10, false);
		}else {
			// The mission type string is upper-cased to match a MissionEnum constant; Enum.valueOf
			// throws for an unmatched name.
			MissionEnum missionEnum=MissionEnum.valueOf(MissionData.getIntance().getType().toUpperCase());
			switch (missionEnum) {
			case ZHUXIAN:
				// If the mission's city is the current one, the arrow points at bottom button "5";
				// otherwise it points at center button 13, which switches city.
				if((MissionData.getIntance().getCode().contains("xs") ? 0 : 1)==Singleton.getIntance().getUserData().getCity()){
					showJiantou(5, true);
				}else {
					showJiantou(13, false);
				}
				break;
			case JINGCHAJU:
				System.out.println("警察局");
				showJiantou(10, false);
				break;
			case RENWU:
				showJiantou(1, true);
				break;
				
			case BEIBAO:
				if((MissionData.getIntance().getCode().contains("xs") ? 0 : 1)==Singleton.getIntance().getUserData().getCity()){
					showJiantou(2, true);
				}else {
					showJiantou(13, false);
				}
				break;
			case JUESE:
				showJiantou(4, true);
				break;
			case ZHUANGBEI:
				showJiantou(11, false);
				break;
			case SHICONG:
				showJiantou(14, false);
				break;
			case CANZHAN:
				// Counts heroes that are not the leader and have a non-zero pos; with none, the
				// arrow goes to the bottom button named "123" instead.
				int size=Singleton.getIntance().getHeros().size();
				int chuzhan=0;
				for (int i = 0; i < size; i++) {
					HeroData heroData=Singleton.getIntance().getHeros().get(i);
					if(heroData.getIsleader()!=1&&heroData.getPos()!=0)
						chuzhan++;
				}
				if(chuzhan>0){
					if((MissionData.getIntance().getCode().contains("xs") ? 0 : 1)==Singleton.getIntance().getUserData().getCity()){
						showJiantou(5, true);
					}else {
						showJiantou(13, false);
					}
				}else {
					showJiantou(123, true);
				}
				break;
			case JINENG:
				showJiantou(12, false);
				break;
			case SHANGDIAN:
				showJiantou(0, true);
				break;
			case JINGJI:
				showJiantou(15, false);
				break;
			case YANFA:
				showJiantou(0, true);
				break;
			}
		}
	}
	@Override
	public void comMission() {
		
	}

	@Override
	public void showOver() {
		// Runs only when the mission's city matches the current city; otherwise the arrow directs
		// the player to the city switch.
		if((MissionData.getIntance().getCode().contains("xs") ? 0 : 1)==Singleton.getIntance().getUserData().getCity()){
			if(Singleton.getIntance().getUserData().getMission_status() == 2||Singleton.getIntance().getUserData().getMission_status() == 3){
				MissionDiaLog missionDiaLog=new MissionDiaLog();
				missionDiaLog.setMissionInterface(this);
				missionDiaLog.show();
			}else {
				jixuMission();
			}
			
			if (Singleton.getIntance().getUserData().getMission_id()==1&&Singleton.getIntance().getUserData().getMission_status()==0) {
				MissionDiaLog missionDiaLog=new MissionDiaLog();
				missionDiaLog.setMissionInterface(this);
				missionDiaLog.show();
			}
			
			// The caption prefix is stripped before parsing; the label holds only digits, so the
			// replace changes nothing there.
			if(Integer.valueOf(zhanli.getText().toString().replace("战斗力:  ", ""))!=userData.getZhanli()){
    			JSONObject object = new JSONObject();
    			try {
    				for (int i = 0; i < Singleton.getIntance().getHeros().size(); i++) {
    					 HeroData heroData = Singleton.getIntance().getHeros().get(i);
    					object.put("id" + (i+1), heroData.getId());
    					object.put("zhanli" + (i+1), heroData.getZhanli());
    				}
    				object.put("count", Singleton.getIntance().getHeros().size());
    			} catch (JSONException e) {
    				e.printStackTrace();
    			}
    			Director.getIntance().post("zhanli", object, new NetDataCallbackAdapter<Boolean>() {
    				@Override
    				public void callbackSuccess(Boolean data) {
    					if(data!=null&&data){
    						zhanli.setText(userData.getZhanli()+"");
    					}
    				}
    			});
    		}	
		}else {
			showJiantou(13, false);
		}
	}

	@Override
	public void creatOver() {
		
	}
	
	public void yingshi(){
		// The intro plays only for mission 1 in status 0.
		if (Singleton.getIntance().getUserData().getMission_id()==1&&Singleton.getIntance().getUserData().getMission_status()==0) {
			final Image image = new Image(ResFactory.getRes().getDrawable("qianyan"));
			image.setSize(getWidth(), getHeight());
			String qianyan="";
			BufferedReader reader;
			try {
				// The intro text is read as GBK; on an IOException the text collected so far,
				// possibly empty, is still shown.
				reader = new BufferedReader(Gdx.files.internal("jieshao.txt").reader("GBK"));
				String info = "";
	    		while ((info=reader.readLine())!=null) {
	    			qianyan+=(info+"\n");
	    		}
			} catch (IOException e) {
				e.printStackTrace();
			}
			image.setColor(Color.GRAY);
			addActor(image);
			String name=userData.getNickname();
			// Replaces the placeholder "XXX" in the intro with the player's nickname.
			qianyan=qianyan.replace("XXX", name);
			
			final Label label = new Label(qianyan, ResFactory.getRes().getSkin(), "yellow");
			label.setWidth(600);
			label.setWrap(true);
			// Starts the label fully below the screen, 100 px past its own height, so the move
			// action scrolls it up into view.
			label.setPosition((getWidth() - label.getWidth()) / 2, -label.getHeight() - 100);
			addActor(label);
			
			final TextButton close = Tools.createTextButton("跳过", ResFactory.getRes().getSkin(), "morenlan");
			final Runnable runnable = new Runnable() {
				public void run() {
					// Hiding this dialog tears down the overlay and opens the mission dialog, so
					// the intro always hands off to mission guidance.
					YingShiDialog yingshi=new YingShiDialog(){
						@Override
						public void hide() {
							super.hide();
							MissionDiaLog missionDiaLog=new MissionDiaLog();
							missionDiaLog.setMissionInterface(HomeScene.this);
							missionDiaLog.show();
							image.remove();
							label.remove();
							close.remove();
						}
					};
					yingshi.show();
				}
			};
			// The text scrolls to the center over 25 s, stays for 10 s, then runs the hand-off
			// runnable.
			final Action action = sequence(moveTo((getWidth() - label.getWidth()) / 2, (getHeight() - label.getHeight()) / 2, 25), delay(10), run(runnable));
			
			close.setPosition(getWidth()-close.getWidth()-50, getHeight()-close.getHeight()-5);
			addActor(close);
			close.addListener(new SingleClickListener(true) {
				
				@Override
				public void onClick(InputEvent event, float x, float y) {
					// Removing the action first keeps the hand-off from running a second time when
					// the scroll would have finished.
					label.removeAction(action);
					runnable.run();
					close.remove();
				}
			});

			label.addAction(action);
		}
	}

	@Override
	public void comMission2(int i) {
		// 0 points the arrow at center button 10; any other value points it at the city-switch
		// button 13.
		if(i==0){
			showJiantou(10, false);
		}else {
			showJiantou(13, false);
		}
		
	}

}
