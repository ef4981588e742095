/*
 * Builds a character-creation screen in three columns: a left list of three role buttons, a middle
 * portrait with a name field, a random-name die and create/back buttons, and a right panel of star
 * ratings, an attack-range grid and skill text for the chosen role. The role buttons share a
 * single-check ButtonGroup, and each click swaps the portrait in roleTable and rebuilds the right
 * panel through setLastTable. Create validates the name, adds role and nickname around the user
 * JSON, and posts it as "regist"; on code 0 it logs in with the stored account. create() must run
 * before setLastTable, because lastTable and the role images are only assigned there.
 */
package org.evdevel.scenes;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.evdevel.gdx.core.Director;
import com.evdevel.gdx.core.Scene;
import com.evdevel.gdx.core.adapters.NetDataCallbackAdapter;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.interfaces.ILogin;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.layout.LinearGroup;
import com.evdevel.gdx.core.layout.Table;
import com.evdevel.gdx.core.ui.CheckedPane;
import com.evdevel.gdx.core.ui.EditView;
import com.evdevel.gdx.core.utils.MinGanCi;
import com.evdevel.gdx.core.utils.Singleton;
import com.evdevel.gdx.core.utils.Tools;
import com.evdevel.gdx.core.utils.WomanName;

import java.util.Random;

public class SelectScene extends Scene {
	/**
	 * Parallel to rolehead by index: button i shows rolenames[i] under the drawable rolehead[i].
	 */
	String[] rolenames = {"圣光剑士","幽冥法师","灵魂射手"}; 
	String[] rolehead = {"head10","head20","head30"}; 
	/**
	 * Row id-1 holds one role's star counts, one per stat label in setLastTable in the same order;
	 * for example, role 2 gets 5 stars on the second label.
	 */
	int[][] xingxing = {{5,2,3,4,3,2,2},{3,5,3,2,3,2,3},{3,2,4,2,3,4,3}};
	Table roleTable,lastTable;
	Image role1Image,role2Image,role3Image;
	ButtonGroup bg;
	private JSONObject user;//注册需要的参数
	private ILogin iLogin;
	public SelectScene( JSONObject user,ILogin iLogin) {
		this.user = user;
		this.iLogin = iLogin;
	}
	@Override
	public void create() {
		super.create();
		bg = new ButtonGroup();
		// With a maximum of one checked pane, bg.getChecked() in the create listener always points
		// at the single selected role.
		bg.setMaxCheckCount(1);
		Image bgImage = new Image(ResFactory.getRes().getDrawable("7"));
		bgImage.setSize(getWidth(), getHeight());
		addActor(bgImage);
		
		// 总体布局
		Table layout = new Table(getWidth(), getHeight());
		addActor(layout);
		
		// 左边table
		Table leftTable = new Table(200, bgImage.getHeight());
		layout.add(leftTable);
		Label lefttitle = new Label("选择你要召唤的角色",ResFactory.getRes().getSkin());
		leftTable.add(lefttitle).row();
		
		LinearGroup lgroup = new LinearGroup(1);
		for(int i = 0 ; i < 3 ; i++){
			Table table = new Table(); 
			final CheckedPane btn = new CheckedPane(ResFactory.getRes().getSkin(), "s50");
			// The 1-based id (1 to 3) is stored as the actor name and parsed back in the
			// listeners; it matches the switch cases and the xingxing row id-1.
			btn.setName(""+(i+1));
			bg.add(btn);
			Image head = new Image(ResFactory.getRes().getDrawable(rolehead[i]));
			btn.add(head);
			
			Label roleName = new Label(rolenames[i], ResFactory.getRes().getSkin());
			roleName.setFontScale(1.2f);
			roleName.setWidth(100);
			roleName.setAlignment(Align.center);
			
		 
			table.add(btn).row();
			table.add(roleName);
			table.pack();
			lgroup.addActor(table);
			btn.addListener(new SingleClickListener() {
				@Override
				public void onClick(InputEvent event, float x, float y) {
					int id =Integer.valueOf(event.getListenerActor().getName());
					// Clearing first keeps only the newly chosen portrait in the table.
					roleTable.clear();
					switch (id) {
					case 1:
						roleTable.add(role1Image);
						break;
					case 2:
						roleTable.add(role2Image);
						break;
					case 3:
						roleTable.add(role3Image);
						break;

					default:
						break;
					}
					// The right panel is rebuilt from scratch for the clicked role.
					setLastTable(id);
				}
			});
		}
		leftTable.add(lgroup);
		
		// 中间的大table
		Table middleTable = new Table(480, getHeight());
		layout.add(middleTable);
		
		roleTable = new Table(400, 350);
		// colspan(2) lets the portrait span both button columns added at the bottom.
		middleTable.add(roleTable).colspan(2).row();
		
		role1Image = new Image(ResFactory.getRes().getDrawable("r10"));
		role2Image = new Image(ResFactory.getRes().getDrawable("r20"));
		role3Image = new Image(ResFactory.getRes().getDrawable("r30"));
		// Role 1's portrait is shown at start, matching setLastTable(1) at the end of create().
		roleTable.add(role1Image);
		
		Table shuruTable = new Table(ResFactory.getRes().getDrawable("s2"));
		shuruTable.setSize(400, 50);
		middleTable.add(shuruTable).colspan(2).row();
		Label shurutitleLabel = new Label("输入角色名称:", ResFactory.getRes().getSkin());
		shuruTable.add(shurutitleLabel);
		
		// The field starts filled with a random name from getName().
		final EditView editView = new EditView(getName(), ResFactory.getRes().getSkin(),
				"s27", Director.getIntance().keyBoardInterface);
		shuruTable.add(editView);
		
		Image shaizi = new Image(ResFactory.getRes().getDrawable("181"));
		// Centring the origin makes setScale shrink the die around its middle rather than its
		// corner.
		shaizi.setOrigin(shaizi.getWidth() / 2, shaizi.getHeight() / 2);
		shaizi.setScale(.9f);
		shuruTable.add(shaizi);
		shaizi.addListener(new SingleClickListener(true) {
			@Override
			public void onClick(InputEvent event, float x, float y) {
				// 随机生成一个名称
				editView.setText(getName());
				
			}
		});
		
		final TextButton chuangjian = Tools.createTextButton("创建", ResFactory.getRes()
				.getSkin(), "morenlan");
		TextButton fanhui = Tools.createTextButton("返回", ResFactory.getRes()
				.getSkin(), "morenlan");
		// Create and back sit side by side in the two columns under the spanning rows.
		middleTable.add(chuangjian).padTop(20).padBottom(-30);
		middleTable.add(fanhui).padTop(20).padBottom(-30);
		fanhui.addListener(new SingleClickListener() {
			@Override
			public void onClick(InputEvent event, float x, float y) {
				Director.getIntance().popScene();
			}
		});
		chuangjian.addListener(new SingleClickListener() {
			@Override
			public void onClick(InputEvent event, float x, float y) {
				int id = Integer.valueOf(bg.getChecked().getName());
				// Checks run in order: a role is selected, the name is non-empty, it has no
				// sensitive words, and String.length() is at most 8; each failure shows a toast
				// and stops.
				if(Integer.valueOf(bg.getChecked().getName()) <= 0){
					Director.getIntance().showToast("请选择一个角色");
				}else{
					//创建角色
					String nickname = editView.getText();
					if("".equals(nickname) || nickname == null){
						Director.getIntance().showToast("名称不能为空!");
						return ;
					}
					if(MinGanCi.isMinGan(nickname)){
						Director.getIntance().showToast("名称不能含有敏感词!");
						return ;
					}
					if(nickname.length() > 8){
						Director.getIntance().showToast("名称不能大于8个字节");
						return ;
					}
					try {
						// The head image key is derived from the role id, so role 3 sends
						// "headimage3".
						user.put("headimage",  "headimage"+id);
						JSONObject obj = new JSONObject();
						obj.put("role", id);
						obj.put("nickname", nickname);
						obj.put("user", user);
						Singleton.getIntance().getAccount();
						// The request body nests the user object beside role and nickname; the
						// reply is handled asynchronously in callbackSuccess.
						Director.getIntance().post("regist", obj, new NetDataCallbackAdapter<JSONObject>() {
							@Override
							public void callbackSuccess(JSONObject data) {
								try {
									// Code 0 logs in with the account pair held by Singleton and
									// hands iLogin on; code 1 shows the server's info text; any
									// other code is ignored.
									switch (data.getInt("code")) {
									case 0:// 注册成功
										String account[] = Singleton.getIntance().getAccount();
										Singleton.getIntance().login(account[0], account[1], iLogin);
										if(Tools.isQuickRegist ){
											Tools.isQuickRegist = false;
										}
										break;
									case 1:
										Director.getIntance().showToast("创建角色失败,"+data.getJSONObject("data").getString("info"));
										break;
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
		});
		
		// 右边table
		lastTable = new Table(300, getHeight());
		layout.add(lastTable);
		setLastTable(1); 
	}

	@Override
	public String getName() {  
		String names[] = new WomanName().woman;
		Random r = new Random();
		return names[r.nextInt(names.length)];
	}
	/**
	 * id must be 1 to 3, because xingxing[id-1] is indexed directly. Each call clears lastTable
	 * and refills it with seven stat rows, then a box with the range title and formation grid,
	 * then the skill text.
	 */
	public void setLastTable(int id) {
		lastTable.clear();
		Table upTable = new Table(300, 200);
		lastTable.add(upTable).padTop(30).padBottom(50).row();

		String rightlabels[] = new String[] { "生命:","法力:", "攻击:", "防御:", "命中:", "暴击:", "敏捷:"};
		for (int i = 0; i < rightlabels.length; i++) {
			LinearGroup hlgroup = new LinearGroup(0);
			hlgroup.setGravity(Align.top);
			
			Label label = new Label(rightlabels[i], ResFactory.getRes().getSkin());
			label.setFontScale(1.2f);
			label.setSize(50, 40);
			label.setAlignment(Align.center);
			hlgroup.addActor(label);
			
			LinearGroup hlgroup2 = new LinearGroup(0);
			hlgroup2.setMargin(-10);
			hlgroup2.setWidth(250);
			hlgroup2.setGravity(Align.top);
			hlgroup.addActor(hlgroup2);
			
			// The star count comes from the role's row; for example, id 1 and i 0 give
			// xingxing[0][0] = 5 stars.
			for(int j = 0 ; j< xingxing[id-1][i] ; j++){
				Image xing = new Image(ResFactory.getRes().getDrawable("xing"));
				xing.setScale(.7f);
				hlgroup2.addActor(xing);
			}
			upTable.add(hlgroup).row();

		}
		Label title = new Label("" , ResFactory.getRes().getSkin());
		title.setSize(180,30);
		title.setAlignment(Align.left);
		title.setFontScale(0.9f);
		
		Table downTable = new Table(ResFactory.getRes().getDrawable("s25"));
		downTable.setSize(280, 180);
		lastTable.add(downTable).padLeft(-50).padBottom(5).row();
		downTable.add(title).padLeft(-80).padTop(5).padBottom(10).row();

		Table table = null;
		String skillinfo ="";
		// Every role uses grid cell 17 as its own position and passes the cells its attack
		// reaches.
		switch (id) {
		case 1:    
			table = getFormation(17, new int[]{10,16,18,24});
			skillinfo  = "连击:完成1次攻击,若对向死亡,则向四周的敌人再发动1次攻击.";
			title.setText("方向:四方向           范围:1格\n数量:单体");
			break;
		case 2:   
			table = getFormation(17, new int[]{15,16,18,19});
			skillinfo = "游说:完成1次攻击,若对象未死,则有概率进入沉默状态.";
			title.setText("方向:前后方向           范围:2格\n数量:多体");
			break;
		case 3:   
			table = getFormation(17, new int[]{14,15,16,18,19,20});
			skillinfo = "双击:完成1次攻击,若对象未死,则再进行1次攻击.";
			title.setText("方向:前后方向           范围:3格\n数量:单体");
			break;
		default:
			break;
		}
		// For an id outside 1 to 3, table stays null and skillinfo stays empty.
		downTable.add(table).padLeft(-20).row();
		
		Label msLabel = new Label(skillinfo, ResFactory.getRes().getSkin());
		msLabel.setAlignment(Align.left);
		msLabel.setFontScale(.9f);
		msLabel.setWidth(300);
		msLabel.setWrap(true);
		lastTable.add(msLabel).padTop(10);
		
	}

	/**
	 * Draws a 5x7 grid with cells numbered row by row from 0 to 34 by k; the cell pos uses "bai",
	 * cells listed in arry use "hong" and the rest use "lan". Cell 17 is row 2, column 3, the
	 * centre. So 10, 16, 18 and 24 are the four neighbours one step away; 15, 16, 18 and 19 are
	 * two cells on each side in the same row; and 14 to 20 without 17 are three cells on each
	 * side.
	 */
	private Table getFormation(int pos,int[] arry){
		Table table = new Table(300,120);
		VerticalGroup vgroup = new VerticalGroup();
		// k is declared with i, so it keeps counting across rows instead of restarting at each
		// row.
		for(int i= 0,k = 0;i < 5 ; i++){
			HorizontalGroup hgroup = new HorizontalGroup();
			for(int j =0 ;j <7 ;j++){
				if(k == pos){
					Image img = new Image(ResFactory.getRes().getDrawable("bai"));
					hgroup.addActor(img);
				}else if(inArray(k, arry)){
					Image img = new Image(ResFactory.getRes().getDrawable("hong"));
					hgroup.addActor(img);
				}else{
					Image img = new Image(ResFactory.getRes().getDrawable("lan"));
					hgroup.addActor(img);
				}
				k++;
			}
			vgroup.addActor(hgroup);
		}
		vgroup.setSize(245, 120);
		table.add(vgroup);
		return table;
	}
	/**
	 * Linear scan that stops at the first match; an empty array yields false.
	 */
	private boolean inArray(int a, int[] array){
	       boolean get = false;
	       for(int i=0;i<array.length;i++){
	           if(a == array[i]){
	               get = true;
	               break;
	           }
	       }
	       return get;
	   }
}
