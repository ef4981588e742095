/*
 * Builds a chapter selection screen: a framed table holds a row of four chapter cards, each with
 * an image and a title picked by the user's city. Cards for open chapters (per
 * Datas.panduanIsopen) get a "进入" button whose click records the chapter and pushes XuanGuan.
 * Closed cards get a "未开通" strip instead. While the cards are built, one open chapter's button may
 * be chosen as the guide target, and showJianTou then places a bobbing "jiantou" image over it;
 * clicking any button removes that image.
 */
package org.evdevel.scenes;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.evdevel.gdx.core.Director;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.datas.MissionData;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.layout.LinearGroup;
import com.evdevel.gdx.core.layout.Table;
import com.evdevel.gdx.core.utils.Datas;
import com.evdevel.gdx.core.utils.Singleton;
import com.evdevel.gdx.core.utils.Tools;

/**
 * 选择章节
 * 1.创建界面布局
 * 2.绑定各章节的图片、名称和开放状态
 * 3.绑定事件
 *  3.1章节选择
 * 4.引导
 */
public class XuanZhuangjie extends UIScence2 {


    /**
     * Rows are indexed by getCity() and columns by the chapter index 0 to 3, so the city must be 0
     * or 1 or the lookups at 66 and 121 throw.
     */
    String[][] imageStr = new String[][] { { "h7", "h8", "h10", "h9" }, { "h5", "h4", "h2", "h3" } };
    String[][] titleStr = new String[][] { { "h76", "h83", "h92", "h77" }, { "h73", "h82", "h91", "h78" } };

    public XuanZhuangjie() {
        super(1);

    }

    @Override
    public void create() {
        super.create();

        Table layout = new Table(ResFactory.getRes().getDrawable("s25"));
        // Together with the position below, this leaves 10 px on each side, 5 px at the bottom and
        // 95 px at the top.
        layout.setSize(uiLayer.getWidth() - 20, uiLayer.getHeight() - 100);
        layout.setPosition(10, 5);
        uiLayer.addActor(layout);
        LinearGroup content = new LinearGroup(0);

        LinearGroup group;
        Table table;
        Image image, suoImage;
        Table cycleTable;
        Image image1;
        TextButton button;
        Label label;
        Table downTable;
        Table table2;
        content.setMargin(2f);
        // Holds the guide target; a later chapter that also matches at 98 overwrites an earlier
        // one.
        Actor actor = null;
        for (int i = 0; i < 4; i++) {

            group = new LinearGroup(1);
            table = new Table(ResFactory.getRes().getDrawable("s34"));
            image = new Image(ResFactory.getRes().getDrawable(imageStr[Singleton.getIntance().getUserData().getCity()][i]));
            // The frame is 4 px larger than the image, so the image placed at (2,2) gets a 2 px
            // border on every side.
            table.setSize(image.getWidth() + 4, image.getHeight() + 4);
            image.setPosition(2, 2);
            table.addActor(image);
            boolean is = Datas.panduanIsopen(i);
            if (is) {// 判断当前章节是否开启
                cycleTable = new Table(ResFactory.getRes().getDrawable("s50"));

                table.add(cycleTable);
                suoImage = new Image(ResFactory.getRes().getDrawable("h47"));

                cycleTable.add(suoImage);

                button = Tools.createTextButton("进入", ResFactory.getRes().getSkin(), "morenlan");
                button.setPosition((table.getWidth() - button.getWidth()) / 2, 0);
                table.addActor(button);
                // The shared listener reads this name back at 92 to learn which chapter was
                // clicked, so it must stay a plain integer string.
                button.setName(i + "");

                button.addListener(new SingleClickListener() {

                    @Override
                    public void onClick(InputEvent event, float x, float y) {
                        // Removes the guide image so it does not remain on this scene after the
                        // player moves on.
                        Actor jiantou = findActor("jiantou");
                        if (jiantou != null) {
                            removeActor(jiantou);
                        }
                        int guanka = Integer.valueOf(event.getListenerActor().getName());
                        // The selected chapter is stored 1-based; for example, button "2" pushes
                        // XuanGuan(2) and sets selectZhangJie to 3.
                        Datas.selectZhangJie = guanka + 1;
                        Director.getIntance().pushScene(new XuanGuan(guanka));
                    }
                });

                // The guide is only offered when all of these hold. The chapter must be the last
                // open one: index 3, or the next chapter is closed. The mission type must be
                // "zhuxian", or "canzhan" with more than one hero. The mission status must be 1.
                // The mission's city must match the user's city: a code containing "xs" means city
                // 0, any other code means city 1.
                if ((i == 3 || !Datas.panduanIsopen(i + 1)) && (MissionData.getIntance().getType().equals("zhuxian") || (MissionData.getIntance().getType().equals("canzhan") && Singleton.getIntance().getHeros().size() > 1)) && Singleton.getIntance().getUserData().getMission_status() == 1
                		&&((MissionData.getIntance().getCode().contains("xs")?0:1)==Singleton.getIntance().getUserData().getCity())) {
                    // 根据当前任务的类型和状态，在最后一个已开启的章节上显示引导
                    actor = button;
                }

            } else {
                cycleTable = new Table(ResFactory.getRes().getDrawable("s50"));
                table.add(cycleTable);
                suoImage = new Image(ResFactory.getRes().getDrawable("h46"));
                cycleTable.add(suoImage);
                downTable = new Table(ResFactory.getRes().getDrawable("s1"));
                // The strip is 2 px narrower than the card and offset by 1 px, so it stays inside
                // the frame.
                downTable.setSize(table.getWidth() - 2, downTable.getHeight());
                downTable.setPosition(1, 3);
                table.addActor(downTable);
                label = new Label("未开通", ResFactory.getRes().getSkin());
                downTable.add(label);


            }
            group.addActor(table);
            table2 = new Table(ResFactory.getRes().getDrawable("h86"));
            group.addActor(table2);
            image1 = new Image(ResFactory.getRes().getDrawable(titleStr[Singleton.getIntance().getUserData().getCity()][i]));
            table2.add(image1);

            content.addActor(group);
        }
        layout.add(content);

        if (null != actor) {
            showJianTou(actor);
        }
    }

    public void showJianTou(Actor actor) {
        // Clears any earlier guide image so only one with this name is shown.
        Actor jiantou1 = findActor("jiantou");
        if (jiantou1 != null) {
            removeActor(jiantou1);
        }
        final Image jiantou = new Image(ResFactory.getRes().getDrawable("h93"));
        jiantou.setName("jiantou");
        jiantou.setOrigin(jiantou.getWidth() / 2, jiantou.getHeight() / 2);
        jiantou.setRotation(90f);
        Vector2 vector2 = new Vector2();
        vector2 = actor.localToStageCoordinates(vector2);
        // Converts the actor's origin to stage coordinates. Because the image is rotated 90°, its
        // height is used to centre it across the button, then it is shifted 45 px right and placed
        // 15 px above the button's top.
        jiantou.setPosition(vector2.x + (actor.getWidth() - jiantou.getHeight()) / 2 + 45, vector2.y + actor.getHeight() + 15);
        // Bobs 10 px up and back every 0.6 s, always relative to the position captured here.
        jiantou.addAction(Actions.forever(Actions.sequence(Actions.moveTo(jiantou.getX(), jiantou.getY() + 10, 0.3f), Actions.moveTo(jiantou.getX(), jiantou.getY(), 0.3f))));
        addActor(jiantou);
    }

    @Override
    public Drawable setTitle() {
        // City 0 uses "h103"; any other city uses "h102".
        return ResFactory.getRes().getDrawable(Singleton.getIntance().getUserData().getCity() == 0 ? "h103" : "h102");
    }
}
