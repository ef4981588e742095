/*
 * Shows the end-of-fight dialog for a fight result JSON object: a win or lost title, one
 * experience bar per fielded hero, the money, exp and item rewards, an animated star rating and
 * the extra rewards. The constructor places everything at fixed positions inside a 738x520
 * background table. It calls addRole first for the hero list, then reads each reward count from
 * the JSON, showing a null object as zeros. The bars and stars animate through delayed scene2d
 * actions. A click anywhere unpauses the Singleton state, pops scenes through Director and hides
 * the dialog, popping two more scenes first when the result marks the mission complete.
 */
package com.evdevel.gdx.core.dialogs;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.evdevel.gdx.core.Director;
import com.evdevel.gdx.core.Scene;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.datas.HeroData;
import com.evdevel.gdx.core.enums.TransitionType;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.layout.LinearGroup;
import com.evdevel.gdx.core.layout.Table;
import com.evdevel.gdx.core.ui.Adapter;
import com.evdevel.gdx.core.ui.CheckedPane;
import com.evdevel.gdx.core.ui.Dialog;
import com.evdevel.gdx.core.ui.ListView;
import com.evdevel.gdx.core.ui.Progress;
import com.evdevel.gdx.core.utils.Singleton;

import org.evdevel.scenes.HomeScene;

/**
 * The fields below are shared by the constructor, addRole and the delayed runnables they schedule,
 * so those runnables see the values as they stand when they run.
 */
public class FightOverDialog extends Dialog {

	/**
	 * Leftover exp within the current level and that level's exp span of the hero row being built.
	 * The delayed bar runnables read the percent taken from them for their own row, not these
	 * fields, which the next hero's row overwrites.
	 */
	int exp;
	/**
	 * Computed as (lev - 1) * 7 + 30, so level 1 needs 30, level 3 needs 44 and level 5 needs 58.
	 */
	int jiange;
	
	boolean isUplev = false;
	/**
	 * Index of the next star to check; only the repeated star action advances it, one star per
	 * run.
	 */
	int xingindex = 0;
	/**
	 * Number of stars to light, counted in the star loop and only when the fight succeeded, so it
	 * stays 0 on a loss.
	 */
	int xing = 0;
	Table layout;
	boolean isSuccess;		//战斗是否成功
	JSONObject fightObject;
	public FightOverDialog(JSONObject fightObject) {
		super("", ResFactory.getRes().getSkin(),TransitionType.SLIDEINT);
		try {
			// On a null object, or when getBoolean throws, isSuccess keeps its default of false
			// and the dialog shows the lost title and no stars.
			isSuccess = fightObject != null && fightObject.getBoolean("isSuccess");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		this.fightObject = fightObject;
		// Every later child is added with addActor at an absolute position inside this 738x520
		// table, so these sizes are the coordinate frame for the whole dialog.
		layout = new Table(ResFactory.getRes().getDrawable("s25"));
		layout.setSize(738, 520);
		add(layout).size(738, 520);
		
		// 不管战斗是否成功 都显示标题
		Image titleBg = new Image(ResFactory.getRes().getDrawable("h66"));
		// Centered horizontally and flush with the top; for example, a 400-wide image gets x =
		// (738 - 400) / 2 = 169.
		titleBg.setPosition((layout.getWidth() - titleBg.getWidth()) / 2,
				layout.getHeight() - titleBg.getHeight());
		layout.addActor(titleBg);
		Image title = new Image(ResFactory.getRes().getDrawable(isSuccess?"win":"lost"));
		title.setPosition((layout.getWidth() - title.getWidth()) / 2,
				layout.getHeight() - title.getHeight() - 15);
		layout.addActor(title);
		// Must run after layout has its size, because addRole centers the hero list using
		// layout.getWidth().
		addRole(); // 战斗者
		
		// A JSONException from any getInt in this block jumps straight to the catch, so every
		// widget after the failing key is never built or added.
		try
		{
			
			LinearGroup linearGroup = new LinearGroup(0);    //第一页
			linearGroup.setMargin(50);
			Label huodeijinqian = new Label("获得金钱:",ResFactory.getRes().getSkin());
			Image mcoinImage = new Image(ResFactory.getRes().getDrawable("p3"));
			// The origin is centered so the 0.7 scale shrinks the coin around its middle rather
			// than toward its lower-left corner.
			mcoinImage.setOrigin(mcoinImage.getWidth() / 2, mcoinImage.getHeight() / 2);
			mcoinImage.setScale(0.7f);
			Label mcoin = new Label((fightObject == null?0:fightObject.getInt("mcoin"))+"", ResFactory.getRes().getSkin());
			mcoin.setWidth(40);
			Label huodeijingyan = new Label("获得经验:",ResFactory.getRes().getSkin());
			Image expImage = new Image(ResFactory.getRes().getDrawable("exp"));
			Label exp = new Label((fightObject == null?0:fightObject.getInt("exp"))+"", ResFactory.getRes().getSkin());
			exp.setWidth(40);
			
			Label huodeidaoju = new Label("获得道具:  ",ResFactory.getRes().getSkin());
			// 魔法水晶
			Table mofashuijingTable = new Table();
			mofashuijingTable.setSize(60, 60);
			
			Table mofaTable = new Table(ResFactory.getRes().getDrawable("s5"));
			mofaTable.setSize(55, 55);
			Image mofashuijing = new Image(ResFactory.getRes().getDrawable("cl01"));
			mofashuijing.setSize(50, 50);
			mofaTable.add(mofashuijing);
			
			// The negative bottom pad pulls the name label 5 units up toward the icon frame.
			mofashuijingTable.add(mofaTable).padTop(5).padBottom(-5).row();
			Label mofashuijingLable = new Label("魔法水晶", ResFactory.getRes().getSkin());
			mofashuijingLable.setAlignment(Align.center); // 居中
			mofashuijingLable.setWidth(40);
			
			mofashuijingTable.add(mofashuijingLable);
			// Shown as a star followed by the count, for example "*3", or "*0" when there is no
			// result object.
			Label mofashuijingNum = new Label("*"+(fightObject == null?0 : fightObject.getInt("mofashuijing")), ResFactory.getRes().getSkin());
			mofashuijingNum.setFontScale(1.3f);
			mofashuijingNum.setWidth(50);
			mofashuijingNum.setAlignment(Align.center);
			
			// 印刻魔石
			Table yinkemoshiTable = new Table();
			yinkemoshiTable.setSize(60, 60);
			
			Table yinkeTable = new Table(ResFactory.getRes().getDrawable("s5"));
			yinkeTable.setSize(55, 55);
			Image yinkemoshi = new Image(ResFactory.getRes().getDrawable("cl02"));
			yinkemoshi.setSize(50, 50);
			yinkeTable.add(yinkemoshi);
			yinkemoshiTable.add(yinkeTable).padTop(5).padBottom(-5).row();
			
			Label yinkemoshiLabel = new Label("印刻魔石", ResFactory.getRes().getSkin());
			yinkemoshiLabel.setAlignment(Align.center);
			yinkemoshiLabel.setWidth(40);
			yinkemoshiTable.add(yinkemoshiLabel);
			
			Label yinkemoshiNum = new Label("*"+(fightObject == null?0 : fightObject.getInt("yinkemoshi")), ResFactory.getRes().getSkin());
			yinkemoshiNum.setFontScale(1.3f);
			yinkemoshiNum.setWidth(50);
			yinkemoshiNum.setAlignment(Align.center);
			
			// 红色晶体
			Table heisejingtiTable = new Table();
			heisejingtiTable.setSize(60, 60);
			
			Table heiseTable = new Table(ResFactory.getRes().getDrawable("s5"));
			heiseTable.setSize(55, 55);
			
			Image heisejingti = new Image(ResFactory.getRes().getDrawable("cl03"));
			heisejingti.setSize(50, 50);
			heiseTable.add(heisejingti);
			heisejingtiTable.add(heiseTable).padTop(5).padBottom(-5).row();
			
			Label heisejingtiLabel = new Label("红色晶体", ResFactory.getRes().getSkin());
			heisejingtiLabel.setAlignment(Align.center);
			heisejingtiLabel.setWidth(40);
			heisejingtiTable.add(heisejingtiLabel);
			
			Label heisejingtiNum = new Label("*"+(fightObject == null?0 : fightObject.getInt("heisejingti")), ResFactory.getRes().getSkin());
			heisejingtiNum.setFontScale(1.3f);
			heisejingtiNum.setWidth(50);
			heisejingtiNum.setAlignment(Align.center);
			
			// 把上面的组合起来
			Table mcoinexpTable = new Table(200, 80);
			mcoinexpTable.add(huodeijinqian).expandX();
			mcoinexpTable.add(mcoinImage).expandX();
			mcoinexpTable.add(mcoin).expandX().row();
			mcoinexpTable.add(huodeijingyan).expandX();
			mcoinexpTable.add(expImage).expandX();
			mcoinexpTable.add(exp).expandX();
			
			Table itemTable = new Table(400, 80);
			itemTable.add(huodeidaoju).padLeft(50);
			itemTable.add(mofashuijingTable);
			// The negative left and top pads pull each count up and left so it overlaps the edge
			// of the icon cell before it.
			itemTable.add(mofashuijingNum).padLeft(-10).padRight(20).padTop(-10);
			itemTable.add(yinkemoshiTable);
			itemTable.add(yinkemoshiNum).padLeft(-10).padRight(20).padTop(-10);
			itemTable.add(heisejingtiTable);
			itemTable.add(heisejingtiNum).padLeft(-10).padRight(20).padTop(-10);
			
			linearGroup.addActor(mcoinexpTable);
			linearGroup.addActor(itemTable);
			// The reward rows are stacked from the bottom of the 520-high layout: extras at y 30,
			// stars at 80, this block at 140 and the hero list at 215.
			linearGroup.setPosition(25, 140);
			layout.addActor(linearGroup);    	//第一页End
			
			//第二页开始
			LinearGroup pingjiHor = new LinearGroup(0);
			Label pingjiLabel = new Label("通过评级:",ResFactory.getRes().getSkin(),"yellow");
			pingjiHor.addActor(pingjiLabel);
			
			// Declared final so the anonymous star Runnable below can index into it after the
			// constructor returns.
			final CheckedPane[] xings = new CheckedPane[5];
			for(int i = 0;i<xings.length;i++){
				CheckedPane.CheckedDivisionStyle style = new CheckedPane.CheckedDivisionStyle(ResFactory.getRes().getDrawable("xing"), ResFactory.getRes().getDrawable("xingkeng"));
				CheckedPane checkedPane = new CheckedPane(style);
				xings[i] = checkedPane;
				if(isSuccess){
					// Because the test is i < count inside a loop of five, xing is capped at 5;
					// for example, a count of 3 gives xing = 3, and a count of 8 still gives 5.
					if(i<(fightObject == null ?0 : fightObject.getInt("xing"))){
						xing++;
					}
				}
				
				checkedPane.setTouchable(Touchable.disabled);
				pingjiHor.addActor(checkedPane);
			}		
			// Repeats xing times, checking one star every 0.30 s, so 3 stars light at 0.3, 0.6 and
			// 0.9 s; with xing = 0 nothing runs. The action sits on the dialog itself, so it only
			// advances while the dialog is acting on a stage.
			addAction(Actions.repeat(xing, Actions.sequence(Actions.delay(0.30f),Actions.run(new Runnable() {
				
				@Override
				public void run() {
					// The guard keeps xingindex inside both xing and the five-element array.
					if(xingindex<xing){
						xings[xingindex].setChecked(true);
						xingindex++;
					}
				}
			}))));
			pingjiHor.setPosition(25, 80);
			layout.addActor(pingjiHor);   //第二页end
			
			// 第三页  
			LinearGroup ewaijiangliHor = new LinearGroup(0);    
			Label ehuodeijinqian = new Label("额外金钱:",ResFactory.getRes().getSkin());
			Image emcoinImage = new Image(ResFactory.getRes().getDrawable("p3"));
			emcoinImage.setOrigin(emcoinImage.getWidth() / 2,emcoinImage.getHeight() / 2);
			emcoinImage.setScale(0.7f);
			Label emcoin = new Label((fightObject == null?0:fightObject.getInt("emcoin"))+"", ResFactory.getRes().getSkin());
			emcoin.setWidth(70);
		
			Label ehuodeidaoju = new Label("额外道具:   ",ResFactory.getRes().getSkin());
			ehuodeidaoju.setWidth(140);
			// The fixed 140 width with right alignment pushes the text against the item icons that
			// follow.
			ehuodeidaoju.setAlignment(Align.right); // 右对齐
			// 魔法水晶
			Table emofaTable = new Table();
			emofaTable.setSize(50, 37);
			
			Table emofashuijingTable = new Table(ResFactory.getRes().getDrawable("s5"));
			emofashuijingTable.setSize(55, 55);
			Image emofashuijing = new Image(ResFactory.getRes().getDrawable("cl01"));
			emofashuijing.setSize(50, 50);
			emofashuijingTable.add(emofashuijing);
			emofaTable.add(emofashuijingTable).padTop(5).padBottom(-5).row();
			Label emofashuijingLable = new Label("魔法水晶", ResFactory.getRes().getSkin());
			emofashuijingLable.setAlignment(Align.center);
			emofashuijingLable.setWidth(40);
			
			emofaTable.add(emofashuijingLable);
			Label emofashuijingNum = new Label("*"+(fightObject == null?0 : fightObject.getInt("emofashuijing")), ResFactory.getRes().getSkin());
			emofashuijingNum.setFontScale(1.3f);
			emofashuijingNum.setWidth(50);
			emofashuijingNum.setAlignment(Align.center);
			
			// 印刻魔石
			Table eyinkeTable = new Table();
			eyinkeTable.setSize(50, 37);
			
			Table eyinkemoshiTable = new Table(ResFactory.getRes().getDrawable("s5"));
			eyinkemoshiTable.setSize(55, 55);
			Image eyinkemoshi = new Image(ResFactory.getRes().getDrawable("cl02"));
			eyinkemoshi.setSize(50, 50);
			eyinkemoshiTable.add(eyinkemoshi);
			eyinkeTable.add(eyinkemoshiTable).padTop(5).padBottom(-5).row();
			Label ekeyinmoshiLable = new Label("刻印魔石", ResFactory.getRes().getSkin());
			ekeyinmoshiLable.setAlignment(Align.center);
			ekeyinmoshiLable.setWidth(40);
			
			eyinkeTable.add(ekeyinmoshiLable);
			Label eyinkemoshiNum = new Label("*"+(fightObject == null?0 : fightObject.getInt("eyinkemoshi")), ResFactory.getRes().getSkin());
			eyinkemoshiNum.setFontScale(1.3f);
			eyinkemoshiNum.setWidth(50);
			eyinkemoshiNum.setAlignment(Align.center);
			
			Table ewaijingqianTable = new Table(200 , 40);
			ewaijingqianTable.add(ehuodeijinqian).padLeft(30).expandX();
			ewaijingqianTable.add(emcoinImage).padLeft(60).padRight(60).expandX();
			ewaijingqianTable.add(emcoin).expandX();
			
			Table ewaiTable = new Table(300, 10);
			ewaiTable.add(ehuodeidaoju).padLeft(90);
			ewaiTable.add(emofaTable);
			ewaiTable.add(emofashuijingNum).padLeft(-10).padRight(30).padTop(-10);
			ewaiTable.add(eyinkeTable);
			ewaiTable.add(eyinkemoshiNum).padLeft(-10).padRight(30).padTop(-10);
			
			ewaijiangliHor.addActor(ewaijingqianTable);
			ewaijiangliHor.addActor(ewaiTable);
			ewaijiangliHor.setPosition(25, 30);
			layout.addActor(ewaijiangliHor);  //第三页End
			
		}catch (JSONException e) {
			e.printStackTrace();
		}	
		// Attached to the whole dialog, so a click anywhere on it closes the result screen.
		addListener(new SingleClickListener() {
			
			@Override
			public void onClick(InputEvent event, float x, float y) {
				try {
					// null and has() are checked first so no result, or one without this key,
					// closes normally instead of throwing.
					if(FightOverDialog.this.fightObject != null && FightOverDialog.this.fightObject.has("isWanChengMission")){
						// When the result marks the mission complete, two more scenes are popped
						// off Director's stack before the normal close. The first is always
						// disposed, and the second is disposed unless it is the HomeScene.
						if(FightOverDialog.this.fightObject.getBoolean("isWanChengMission")){
							Scene s =Director.getIntance().scenes.pop();
							s.dispose();
							Scene scene = Director.getIntance().scenes.pop();
							if(!(scene instanceof HomeScene)){
								scene.dispose();
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				// Runs whether or not the mission branch ran; a JSONException there is only
				// printed and control still falls through to this close sequence.
				Singleton.getIntance().setPause(false);
				com.evdevel.gdx.core.Director.getIntance().popScene(TransitionType.SLIDEINL,2,Director.LoadType.UNLOAD_NOLOAD);

				hide();
			}
		});
	}

	/**
	 * Builds the hero list shown at the top of the dialog. Only heroes that are the leader or have
	 * a nonzero pos get a row, each made of a head image, an animated experience bar with a level
	 * label, and an empty table that receives the level-up label. Rows keep the order of
	 * Singleton's hero list.
	 */
	private void addRole() {
		int size = Singleton.getIntance().getHeros().size();

		ListView listView = new ListView(708, 240);
		listView.setMargin(10, 10);
		final Adapter<Actor> adapter = new Adapter<Actor>() {
			@Override
			public Actor getView(int position) {
				// Returns rows by position from the adapter's items, filled by addItem below.
				return items.get(position);
			}
		};

		for (int i = 0; i < size; i++) {
			final HeroData heroData = Singleton.getIntance().getHeros().get(i);
			if (heroData.getIsleader() == 1 || heroData.getPos() != 0) {
				LinearGroup hor = new LinearGroup(0);
				Table headTable = new Table(ResFactory.getRes().getDrawable("s50"));
				headTable.setSize(109, 109);
				Image head;
				// The leader's head drawable name also carries the user's city, so role 2 in city
				// 1 gives "head21", while other heroes use only "head" plus the role.
				if (heroData.getIsleader() == 1) {
					head = new Image(ResFactory.getRes().getDrawable(
							"head"
									+ heroData.getRole()
									+ Singleton.getIntance().getUserData()
											.getCity()));
				} else {
					head = new Image(ResFactory.getRes().getDrawable(
							"head" + heroData.getRole()));
				}
				headTable.add(head);
				
				Progress.ProgressStyle progressStyle = new Progress.ProgressStyle(ResFactory.getRes().getDrawable("s49", TextureRegion.class), ResFactory.getRes().getDrawable("s44", TextureRegion.class));
				// Overrides draw so the bar animates. The middle layer is drawn at nowwidth and
				// moves toward towidth each frame, while the front layer is drawn at towidth at
				// once. When the two widths match, the stored runnable is handed to zhixing.
				final Progress  progress = new Progress(progressStyle){
					Runnable runnable;
					@Override
					public void draw(SpriteBatch batch,float parentAlpha) 
					{
						if(isVisible())
						{
							Color c = getColor();			
							batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
							if(style.backgroud != null)
								batch.draw(style.backgroud,getX(), getY(), getOriginX(), getOriginY(),
										style.backgroud.getRegionWidth(), style.backgroud.getRegionHeight(), 
										getScaleX(), getScaleY(), getRotation());

							float w = nowwidth;
							// The middle layer's drawn height comes from the background region,
							// not from its own region.
							if(style.middle != null)
								batch.draw(style.middle.getTexture(),getX()+offx+movex, getY(), getOriginX(),getOriginY(),
										w,style.backgroud.getRegionHeight(),getScaleX(), getScaleY(), getRotation(),
										style.middle.getRegionX(),style.middle.getRegionY(),Math.round(w), style.middle.getRegionHeight(), false, false);

							 w = towidth;
							if(style.front != null)
								batch.draw(style.front.getTexture(), getX()+offx+movex, getY()+offy+movey+2,
										getOriginX(),getOriginY(),
										w,style.front.getRegionHeight(), getScaleX(), getScaleY(), getRotation(),
										style.front.getRegionX(), style.front.getRegionY(), (int)w , style.front.getRegionHeight(), false, false);

							
							
							
								// Steps nowwidth by at most add per frame without overshooting;
								// for example, 20 toward 50 with add 8 goes 28, 36, 44, then 50
								// using min(8, 6).
								if(towidth != nowwidth)
								{
									if(towidth > nowwidth)
									{
										nowwidth += Math.min(add, towidth - nowwidth);
									}else
									{
										nowwidth -= Math.min(add, nowwidth - towidth);
									}
								}else
								{
									// Reached on every frame while the widths match, so a runnable
									// that should run once must clear itself, as the level-up
									// runnable does.
									zhixing(runnable);
								}
							
							// Clamps so that shrinking the bar never leaves a negative width.
							if(nowwidth <0)
								nowwidth =0;
							
							superDraw(batch, parentAlpha);
						}
					};
					
					
					public void zhixing(Runnable r)
					{
						if(r != null){
							// Posting defers the runnable to the start of the next frame instead
							// of running it inside this draw call.
							Gdx.app.postRunnable(r);
						}
					}
					
					@Override
					public void setRunnable(Runnable run)
					{
						this.runnable = run;
					}
				};
				final Label shengji = new Label("升级", ResFactory.getRes().getSkin(),"yellow");
				final Label levLabel = new Label("LV." + heroData.getLev(),
						ResFactory.getRes().getSkin());
				final Table shengjiTable = new Table(30,30);
				//根据升级动画
				try {
					final int oldlev = heroData.getLev();
					int lev = heroData.getLev();
					 // Worked example: at level 3 with 100 exp, the span is 44, so the loop leaves
					 // 56 at level 4 (span 51), then 5 at level 5 (span 58). The result is a
					 // percent of 5 / 58 * 100, about 8.6. Exp exactly equal to the span does not
					 // level up: 44 at level 3 gives 100 percent.
					 jiange = (lev - 1) * 7 + 30;
					exp = heroData.getExp();
					int addExp = fightObject == null ? 0 : fightObject.getInt("exp");
					int jiuexp = exp;
					while(exp > jiange){
						exp = exp - jiange;
						lev ++;
						jiange = (lev - 1) * 7 + 30;
					}
					final float percent = (float)exp/jiange*100;
					// The bar animates only when the hero's starting exp fits within the final
					// span. Level 1 with 32 exp ends at level 2 with 2 of 37 and animates, while
					// the 100 exp example above exceeds 58 and gets no bar action.
					if(jiuexp<=jiange){
						if(oldlev==lev){
							// The 1 s delay lets the dialog appear before the bar starts filling.
							progress.addAction(Actions.delay(1f,Actions.run(new Runnable() {

								@Override
								public void run() {
									progress.processTo(percent);
								}
							})));
						}else{
							// For a level-up, the bar first fills to 100, and the callback fires
							// once the fill reaches it.
							progress.addAction(Actions.delay(1f,Actions.run(new Runnable() {

								@Override
								public void run() {
									progress.processTo(100);
									progress.setRunnable(new Runnable() {
										
										@Override
										public void run() {
											// Resets the bar and clears the callback so it does
											// not fire again. It then fills to the leftover
											// percent, about 5.4 for the 2 of 37 example, and adds
											// the level-up label to this row.
											progress.setPercent(0);
											progress.setRunnable(null);
											progress.processTo(percent);
											levLabel.setText("LV." + heroData.getLev());
											shengjiTable.add(shengji);
										}
									});
								}
							})));
						}
						
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				
				
				// Sized to the bar so the level label at (10, 20) sits over the bar itself.
				Table progressTable = new Table(progress.getWidth(),progress.getHeight());
				progressTable.add(progress);
				levLabel.setPosition(10, 20);
				
				progressTable.addActor(levLabel);

				hor.addActor(headTable);
				hor.addActor(progressTable);
				hor.addActor(shengjiTable);
				adapter.addItem(hor);
			}
		}

		listView.setAdapter(adapter, 2);
		
		// Centered horizontally: (738 - 708) / 2 = 15, and placed at y 215, above the reward rows.
		listView.setPosition((layout.getWidth() - listView.getWidth()) / 2, 215);
		layout.addActor(listView);
	}

}
