/*
 * Builds a scene2d dialog that shows one hero's record: five portrait buttons across the top,
 * seven basic stats, seven combat stats and a skill block at lower left, and five equipment slots
 * plus a 7x5 attack-range grid at lower right. create builds every widget once and keeps the value
 * labels, slot tables and grid table in fields; setHeroData later rewrites only their text and
 * children, so create must run before any hero is shown. Clicking a portrait calls setHeroData for
 * that hero. Clicking an equipped item opens the shared SkillBox beside it, and a first-pointer
 * touch on the dialog hides it again. The hero list is read from Singleton when the object is
 * built, and entry 0 of it is never shown.
 */
package org.evdevel.scenes;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.datas.HeroData;
import com.evdevel.gdx.core.datas.SkillData;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.layout.LinearGroup;
import com.evdevel.gdx.core.layout.Table;
import com.evdevel.gdx.core.ui.CheckedPane;
import com.evdevel.gdx.core.ui.SkillBox;
import com.evdevel.gdx.core.utils.Equip;
import com.evdevel.gdx.core.utils.Singleton;
import com.evdevel.gdx.core.utils.Tools;

import java.util.Iterator;
import java.util.List;

/**
 * 资料室
 */
public class ZiliaoshiDialog extends UIScence{
    /**
     * Value labels for the basic stats; create makes them empty, setData pairs each with the
     * caption of the same index, and setHeroData fills them in that order (name, level,
     * experience, appearances, kills, deaths, combat power).
     */
    private Label[] atrrLable_ll = new Label[7];
    /**
     * Value labels for the combat stats, each filled as the base value followed by the equipment
     * bonus in brackets.
     */
    private Label[] atrrLable_lr = new Label[7];
    /**
     * Skill value labels in the order of skillStr in create: name, level, mana cost, description.
     */
    private Label[] skilLabel = new Label[4];
    /**
     * One slot per equipment type; an Equip whose getType() is 0 to 4 is drawn in the slot with
     * that index.
     */
    private Table[] equipTables = new Table[5];
    
    private Table layout;
    private Table downTable;
    private Table leftTable;
    private Table leftleftTable;
    private Table leftrightTable;
    private Table rightTable;
    private LinearGroup rightdownGroup;
    private Table zhenxingTable;
    /** 所有英雄集合 */
    private List<HeroData> heroDatas= Singleton.getIntance().getHeros(); 
    
    /**
     * Radio group for the portrait buttons; a max check count of 1 keeps at most one portrait
     * checked.
     */
    ButtonGroup bg;
    /**
     * Single item popup shared by every equipment image; it is created hidden at the end of
     * create.
     */
    SkillBox box;
    
    /**
     * Set to true in create when the guide arrow is added.
     */
    private boolean yingdao;//是否引导中
    public ZiliaoshiDialog() {
        super(2);
    }

    @Override
    public void create() {
        // Runs first; every size below is derived from uiLayer's width and height.
        super.create();
        
        
        bg=new ButtonGroup();
        bg.setMaxCheckCount(1);
        
        layout=new Table(ResFactory.getRes().getDrawable("s25"));
        // Widths chain from the layer: if uiLayer is 800 wide, downTable is 800, leftTable 440
        // (400 + 40), each stat column 220, and rightTable 800 - 440 - 60 = 300.
        downTable=new Table(uiLayer.getWidth(), 300);                                    //资料室下面表格
        leftTable=new Table(downTable.getWidth()/2+40,300);                       //左边
        leftleftTable=new Table(leftTable.getWidth()/2,210);
        leftrightTable=new Table(leftTable.getWidth()/2,210);
        rightTable=new Table(downTable.getWidth()-leftTable.getWidth()-60,300);  //右边
        rightdownGroup=new LinearGroup(1);
        zhenxingTable=new Table(300, 120);
        // Value labels start empty and get their text only from setHeroData.
        for (int i = 0; i < atrrLable_ll.length; i++) {
            atrrLable_ll[i]=new Label("", ResFactory.getRes().getSkin());
        }
        for (int i = 0; i < atrrLable_lr.length; i++) {
            atrrLable_lr[i]=new Label("", ResFactory.getRes().getSkin());
        }
        for (int i = 0; i < equipTables.length; i++) {
            equipTables[i]=new Table(ResFactory.getRes().getDrawable("s4"));
        }

        
        layout.setSize(uiLayer.getWidth()-20, uiLayer.getHeight()-80);
        layout.setPosition(10, 10);
        uiLayer.addActor(layout);
        
        Group group=Tools.setGroupH(uiLayer.getWidth(), 250);
        group.setPosition(380, 420);
        layout.addActor(group);
        
        LinearGroup upGroup=new LinearGroup(0);
        upGroup.setMargin(20f);
        CheckedPane[]  button =new CheckedPane[5];
        // Always five portraits whatever the hero count; button i shows hero i + 1, so with four
        // heroes buttons 0 to 2 are live and buttons 3 and 4 show the h46 placeholder and are
        // disabled.
        for (int i = 0; i < button.length; i++) {
            button[i]=new CheckedPane(ResFactory.getRes().getSkin(), "s50");
            bg.add(button[i]);
            // Button 0 starts checked to match the default hero, index 1, loaded further down.
            button[0].setChecked(true);
            upGroup.addActor(button[i]);
            if (i<heroDatas.size()-1) {
                // Captured per button so each listener loads its own hero.
                final HeroData heroData=heroDatas.get(i+1);
                Image image=new Image(ResFactory.getRes().getDrawable("head"+heroData.getRole()));
                button[i].add(image);
                button[i].addListener(new SingleClickListener() {
                    @Override
                    public void onClick(InputEvent event, float x, float y) {
                        setHeroData(heroData);
                    }
                });
            }else {
                Image image=new Image(ResFactory.getRes().getDrawable("h46"));
                button[i].add(image);
                button[i].setDisabled(true);
            }
        }
        // row() ends the portrait row so downTable is placed beneath it.
        layout.add(upGroup).padTop(20f).row();
        
        layout.add(downTable);
        //开始左边绘制
        downTable.add(leftTable).expand();
        leftTable.add(leftleftTable);
        Table lefttitleTable=setImage("基本信息", "", 200);
        // Title bars are pinned to the top-left corner of each stat column by absolute position,
        // outside the table's own cell layout.
        lefttitleTable.setPosition(2,leftleftTable.getHeight()-lefttitleTable.getHeight() );
        leftleftTable.addActor(lefttitleTable);
        //基础信息左表 
        String[] leftlabels={"名称:","等级:","经验:","上场次数:","杀敌次数:","死亡次数:","战斗力:"};
        
        leftTable.add(leftrightTable).row();
        Table righttitleTable=setImage("战斗信息", "",200);
        righttitleTable.setPosition(2,leftrightTable.getHeight()-righttitleTable.getHeight() );
        leftrightTable.addActor(righttitleTable);
        //基础信息右表
        String[] rightlabels={"生命:","法力:","攻击:","防御:","命中:","暴击:","敏捷:"};
        
        // Must run after both stat columns are sized, because setData takes each row's width from
        // the table it is given.
        setData(leftleftTable,leftrightTable,leftlabels, rightlabels);//左右表设置
        
        
        // Skill block sits under both stat columns, spanning their two cells.
        Table leftdownTable=new Table(ResFactory.getRes().getDrawable("s30"));//技能信息表格
        leftdownTable.setSize(leftTable.getWidth(), 80);
        leftTable.add(leftdownTable).colspan(2);
        //英雄技能部分 
        String[] skillStr={"技能名称:","技能等级:","消耗法力:","技能介绍:"};
        
        // Name, level and mana cost share the first row (row() follows index 2); the description
        // gets its own row across three columns, with a wider 330 px label and a smaller font.
        for (int i = 0; i < skillStr.length; i++) {
            LinearGroup skillGroup=new LinearGroup(0);
            skillGroup.setGravity(Align.top);
            Label namelabel=new Label(skillStr[i], ResFactory.getRes().getSkin());
            skillGroup.addActor(namelabel);
            Label label=new Label("", ResFactory.getRes().getSkin());
            skilLabel[i]=label;
            label.setAlignment(Align.left);
            if (i==3) {
                label.setSize(330,28);
                label.setFontScale(0.8f);
            }else {
                label.setSize(50,28);
            }
            skillGroup.addActor(skilLabel[i]);
            if (i==2) {
                leftdownTable.add(skillGroup).row();
            }else if (i==3) {
                leftdownTable.add(skillGroup).colspan(3);
            }else {
                leftdownTable.add(skillGroup);
            }
        }
        
        
        
        //开始右边绘制
        downTable.add(rightTable).expand();
        // Upper right block holds the caption and the five equipment slots.
        Table rightupTable=new Table(ResFactory.getRes().getDrawable("s30"));
        rightupTable.setSize(rightTable.getWidth(), 80);
        rightTable.add(rightupTable).row();
        //角色装备表格
        Label zhuangbeiLabel=new Label(" 侍从装备:", ResFactory.getRes().getSkin());
        zhuangbeiLabel.setSize(rightupTable.getWidth(), 25);
        zhuangbeiLabel.setFontScale(1.1f);
        zhuangbeiLabel.setAlignment(Align.left, Align.top);
        // Negative top padding pulls the caption up toward the block's top edge.
        rightupTable.add(zhuangbeiLabel).padTop(-5).padBottom(5).row();
      
        LinearGroup group2=new LinearGroup(0);
        group2.setMargin(15f);
        // Slots are added in index order, so slot i is the i-th from the left and matches
        // equipment type i.
        for (int i = 0; i < 5; i++) {
            group2.addActor(equipTables[i]);
            
        }
        rightupTable.add(group2);
        //此处为阵型
        
        rightdownGroup.setSize(rightTable.getWidth(), 210);
        rightTable.add(rightdownGroup);
       Label moshiLabel=new Label("       攻击模式:", ResFactory.getRes().getSkin());
       moshiLabel.setSize(rightdownGroup.getWidth(), 25);
       moshiLabel.setFontScale(1.1f);
       moshiLabel.setAlignment(Align.left);
       rightdownGroup.addActor(moshiLabel);
       
       // Empty holder; getFormation replaces its contents each time a hero is loaded.
       rightdownGroup.addActor(zhenxingTable);
       //一个英雄摆放1个方格
       Label baigeLabel=new Label("       白格:当前所在位置", ResFactory.getRes().getSkin());
       baigeLabel.setSize(rightdownGroup.getWidth(), 20);
       baigeLabel.setFontScale(0.9f);
       baigeLabel.setAlignment(Align.left);
       rightdownGroup.addActor(baigeLabel);
       
       Label honggeLabel=new Label("       红格:可攻击范围", ResFactory.getRes().getSkin());
       honggeLabel.setSize(rightdownGroup.getWidth(), 20);
       honggeLabel.setFontScale(0.9f);
       honggeLabel.setAlignment(Align.left);
       rightdownGroup.addActor(honggeLabel);
       
       // Divider is rotated 90 degrees about its centre so it stands vertically between the two
       // halves.
       Group middleGroup=Tools.setGroupH(200, 40);
       middleGroup.setOrigin(middleGroup.getWidth()/2, middleGroup.getHeight()/2);
       middleGroup.setRotation(90);
       middleGroup.setPosition(350,240);
       downTable.addActor(middleGroup);
        
       // Default hero is index 1; with one hero or none nothing is loaded, every portrait is
       // unchecked and the value labels stay empty.
       if (heroDatas.size()>1) {
           setHeroData(heroDatas.get(1));
       }else {
           bg.uncheckAll();
       }
        
        // Added after the layout so it lies above it; the click handler also raises its z-index to
        // 99 when it opens.
        box = new SkillBox(50,50);
        box.setVisible(false);
        addActor(box);
        addListener(new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Only the first pointer closes an open popup; the press is still passed on to the
                // default handling.
                if (pointer==0) {
                    if(box.isVisible()){
                        box.hidden();
                    }
                }
                return super.touchDown(event, x, y, pointer, button);
            }
        });
        
        //引导
        if (Singleton.getIntance().getUserData().getMission_id() ==10 && Singleton.getIntance().getUserData().getMission_status() == 1) {
            yingdao=true;
            Image jiantou = new Image(ResFactory.getRes().getDrawable("h93"));
            jiantou .setPosition(210,300);
            uiLayer.addActor(jiantou);
            
            
            // Hint table is built around the arrow image and placed just below and right of it.
            Table yingdaoTable=Tools.setYindaoTable(jiantou);
            yingdaoTable.setPosition(270,220);
            uiLayer.addActor(yingdaoTable);
            
        }
    }
    
    
    /**
     * Adds one caption/value row per stat to each column, the first row padded 25 down to clear
     * the title bar. Both caption arrays need at least seven entries, since the loop bounds come
     * from the label arrays. Each row's width is the first table's width minus 10; create passes
     * two columns of equal width.
     */
    public void setData(Table leftTable,Table rightTable,String[] leftStr,String[] righStr){
        for (int i = 0; i < atrrLable_ll.length; i++) {

            LinearGroup group2=new LinearGroup(0);
            group2.setGravity(Align.center | Align.top);
            Label label=new Label(leftStr[i], ResFactory.getRes().getSkin());

            // Values are yellow at 0.8 scale, captions at 0.9, so the two read apart.
            atrrLable_ll[i].setColor(Color.YELLOW);
            atrrLable_ll[i].setFontScale(0.8f);

            label.setOrigin(label.getWidth()/2, label.getHeight()/2);
            label.setHeight(25);
            label.setFontScale(0.9f);
            group2.addActor(label);
            group2.addActor(atrrLable_ll[i]);
            group2.setWidth(leftTable.getWidth()-10);
            if (i==0) {
                leftTable.add(group2).padTop(25).row();
            }else{
                leftTable.add(group2).row();
            }
        }
        
        for (int i = 0; i < atrrLable_lr.length; i++) {
            
            LinearGroup group2=new LinearGroup(0);
            group2.setGravity(Align.center | Align.top);
            Label label=new Label(righStr[i], ResFactory.getRes().getSkin());

            atrrLable_lr[i].setColor(Color.YELLOW);
            atrrLable_lr[i].setFontScale(0.8f);

            label.setOrigin(label.getWidth()/2, label.getHeight()/2);
            label.setHeight(25);
            label.setFontScale(0.9f);
            group2.addActor(label);
            group2.addActor(atrrLable_lr[i]);
            group2.setWidth(leftTable.getWidth()-10);
            if (i==0) {
                rightTable.add(group2).padTop(25).row();
            }else{
                rightTable.add(group2).row();
            }
        }
    }
    
    /**
     * Title image depends on the user's city: h115 when the city is 1, h95 for any other value.
     */
    @Override
    public Drawable setTitle() {
        String name;
        if (Singleton.getIntance().getUserData().getCity() == 1) {
            name = "h115";
        } else {
            name = "h95";
        }
        return ResFactory.getRes().getDrawable(name);
    }
    
    /**
     * Builds a title bar from the right half of the s1 region: for a region 200 px wide the bar
     * uses the 100 px starting at x = 100. The width comes from the argument and the height stays
     * the table's own; an icon, the title and an 80 px left-aligned extra label follow in that
     * order.
     */
    public Table setImage(String title,String extra,float width){
        TextureRegion textureRegion=new TextureRegion(ResFactory.getRes().getDrawable("s1",TextureRegion.class));
        TextureRegion temp=new TextureRegion(textureRegion, textureRegion.getRegionWidth()/2,0,textureRegion.getRegionWidth()/2,textureRegion.getRegionHeight());
        Table table=new Table(temp);
        table.setSize(width,table.getHeight());
        Image image=new Image(ResFactory.getRes().getDrawable("h59"));
        Label label=new Label(title, ResFactory.getRes().getSkin());
        Label label2=new Label(extra, ResFactory.getRes().getSkin());
        label2.setWidth(80);
        label2.setAlignment(Align.left);
        table.add(image).padLeft(10);
        table.add(label);
        table.add(label2);
        return table;
    }
    
    
//  ================================================== 刷新英雄信息 ==================================================
    
    private void setHeroData(HeroData curHero){
        // Any exception is printed and dropped, leaving earlier steps applied: if getSkillData
        // returns null, the stats and equipment show the new hero while the skill labels and grid
        // keep the previous one.
        try {
            if (curHero != null) {
                // 1、设置属性数据
                this.atrrLable_ll[0].setText(curHero.getName(true));
                // Numbers become text by appending an empty string.
                this.atrrLable_ll[1].setText(curHero.getLev() + "");
                this.atrrLable_ll[2].setText(curHero.getExp() + "");
                this.atrrLable_ll[3].setText(curHero.getShangchang() + "");
                this.atrrLable_ll[4].setText(curHero.getShadi() + "");
                this.atrrLable_ll[5].setText(curHero.getDeath() + "");
                this.atrrLable_ll[6].setText(curHero.getZhanli() + "");

                // Base and bonus are joined as text, e.g. hp 120 with 30 from equipment shows "120
                // (+30)".
                this.atrrLable_lr[0].setText(curHero.getHp() + "  (+" + curHero.getEquiphp() + ")");
                this.atrrLable_lr[1].setText(curHero.getMp() + "  (+" + curHero.getEquipmp() + ")");
                this.atrrLable_lr[2].setText(curHero.getAtk() + "  (+" + curHero.getEquipatk() + ")");
                this.atrrLable_lr[3].setText(curHero.getDef() + "  (+" + curHero.getEquipdef() + ")");
                this.atrrLable_lr[4].setText(curHero.getHit() + "  (+" + curHero.getEquiphit() + ")");
                this.atrrLable_lr[5].setText(curHero.getCrit() + "  (+" + curHero.getEquipcrit() + ")");
                this.atrrLable_lr[6].setText(curHero.getAgility() + "  (+" + curHero.getEquipagility() + ")");

                // 将图片重置
                curHero.getRole();
                // Slots are emptied first so the last hero's items do not remain; a hero without
                // an equipment map ends with five empty slots.
                for (int i = 0; i < equipTables.length; i++) {
                    equipTables[i].clear();
                }

                // 2、将英雄已佩从的装备都添加到界面
                if (curHero.getEquipMap() != null) {
                    for (Iterator<Equip> iterator = curHero.getEquipMap().values().iterator(); iterator
                            .hasNext();) {
                        final Equip equip = iterator.next();
                        // Type is used directly as the slot index; two items of the same type are
                        // both added to one slot.
                        if (equip.getType() < 5) {

                            final Image image = new Image(ResFactory.getRes().getDrawable(equip.getGoods_code()));
                            // Item image is stretched to fill its slot.
                            image.setSize(equipTables[equip.getType()].getWidth(),
                            equipTables[equip.getType()].getHeight());
                            equipTables[equip.getType()].add(image);

                            // Each image keeps its own Equip, so the popup shows the item that was
                            // clicked.
                            image.addListener(new SingleClickListener(true) {
                                @Override
                                public void onClick(InputEvent evt, float x, float y) {
                                    box.setVisible(true);
                                    box.setZIndex(99);
                                    box.showdata(equip);

                                    // Starts one popup-width left of the image's bottom-left, in
                                    // stage coordinates. If that falls past the stage's left edge
                                    // it moves right by image width plus popup width: image at x
                                    // 50, width 60, popup 200 gives -150, then 110, the image's
                                    // right edge. The y value puts the popup's bottom 10 px below
                                    // the image's top, and x is moved 10 further left.
                                    Vector2 vector2 = new Vector2(-box.getWidth(), 0);
                                    image.localToStageCoordinates(vector2);
                                    if (vector2.x < 0) {
                                        vector2.x += image.getWidth() + box.getWidth();
                                    }
                                    box.setPosition(vector2.x - 10, vector2.y + image.getHeight() - 10);
                                }
                            });
                        }
                    }
                }

                // 3、分别设置技能信息
                SkillData skillData = curHero.getSkillData();
                // Skill labels are filled in the same order as the captions built in create.
                this.skilLabel[0].setText(skillData.getSkill_name());
                this.skilLabel[1].setText(skillData.getSkill_lev() + "");
                this.skilLabel[2].setText(skillData.getXiaoHaoFaLi() + "");
                this.skilLabel[3].setText(skillData.getSkill_desc());

                // 4、分别设置不同英雄的阵型
                switch (curHero.getRole()) {
                // Cells are numbered 0 to 34 row by row on a 7-wide grid, so 17 is row 2, column
                // 3. Role 4 marks the four diagonal neighbours (9, 11, 23, 25) and role 5 the four
                // straight ones (10, 16, 18, 24). Any role outside 4 to 8 leaves the previous grid
                // showing.
                case 4:
                    getFormation(17, new int[] { 9, 11, 23, 25 });
                    break;
                case 5:
                    getFormation(17, new int[] { 10, 16, 18, 24 });
                    break;
                case 6:
                    getFormation(24, new int[] { 3, 10, 17, 31 });
                    break;
                case 7:
                    getFormation(17, new int[] { 3, 15, 19, 31 });
                    break;
                case 8:
                    getFormation(17, new int[] { 11, 25 });
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    
    /**
     * 得到7*5的阵型排列
     */
    private void getFormation(int curPos,int[] pos){
        
        // Old grid is removed before the new one is built, so only one grid is ever held.
        zhenxingTable.clearChildren();
        
        VerticalGroup group=new VerticalGroup();
        int index=0;
        // Five rows of seven cells; index runs 0 to 34 across rows, matching the numbers passed by
        // setHeroData.
        for (int i = 0; i < 5; i++) {
            HorizontalGroup hGroup=new HorizontalGroup();
            for (int j = 0; j < 7; j++) {
                // Position is checked first, so a cell listed both as position and in range is
                // drawn white.
                if(index==curPos){
                    Image image=new Image(ResFactory.getRes().getDrawable("bai"));
                    hGroup.addActor(image);
                }else if (inArray(index, pos)) {
                    Image image=new Image(ResFactory.getRes().getDrawable("hong"));
                    hGroup.addActor(image);
                }else {
                    Image image=new Image(ResFactory.getRes().getDrawable("lan"));
                    hGroup.addActor(image);
                }
                index++;
            }
            group.addActor(hGroup);
        }
        // Fixed 245 by 120 grid size, set after all 35 cells are added.
        group.setSize(245, 120);
        zhenxingTable.add(group);
    }
    
    /**
     * Linear scan returning true on the first match; an empty array always gives false.
     */
    private boolean inArray(int value,int[] pos) {
        boolean result=false;
        for (int i = 0; i < pos.length; i++) {
            if (value==pos[i]) {
                result=true;
                break;
            }
        }
        return result;
    }
    
}
