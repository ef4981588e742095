/*
 * Builds a player header panel from the shared user data: avatar, level badge, nickname, an
 * experience bar with a current/needed label, compact coin counts and a stamina line. All values
 * are read once in the constructor. Afterwards only updateHead and the int coin setters refresh
 * what is shown, and each writes into whichever actor its field currently holds. The avatar must
 * exist before layout, so setHead runs first. The coin labels must exist before their int setters
 * run at the end.
 */
package com.evdevel.gdx.core.drawables;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.datas.UserData;
import com.evdevel.gdx.core.layout.Table;
import com.evdevel.gdx.core.ui.Progress;
import com.evdevel.gdx.core.utils.Singleton;

public class PlayerHeadUI extends Group{
    /**显示头像*/
    Image head = new Image();
    Label levLabel;
    /**昵称*/
    Label nickname;
    /**
     * Field initializers run before the constructor body, so userData is already set when setHead
     * is called on the constructor's first line.
     */
    UserData userData = Singleton.getIntance().getUserData();
    Label mcoin;
    Label hcoin;
    Progress powerProgress;
    Label expLabel;
    Label powerLabel;

    public PlayerHeadUI() {
        // Replaces the empty placeholder Image with the avatar drawable; this has to happen before
        // head is positioned and added, otherwise the placeholder would be laid out instead.
        setHead();
        Table table = new Table(ResFactory.getRes().getDrawable("h33"));
        addActor(table);
        // The group takes the background table's size so the panel's bounds match its artwork.
        setSize(table.getWidth(), table.getHeight());

        head.setPosition(10, 7);
        table.addActor(head);
        levLabel = new Label(userData.getUser_lev()+"级", ResFactory.getRes().getSkin());
        levLabel.setWidth(40);
        levLabel.setFontScale(0.8f);
        levLabel.setAlignment(Align.center);


        nickname = new Label(userData.getNickname(), ResFactory.getRes().getSkin());
        nickname.setPosition(head.getWidth()+40, 80);
        addActor(nickname);


        Table levTable = new Table(ResFactory.getRes().getDrawable("juxing2"));
        levTable.setPosition(head.getWidth()+20, 45);
        addActor(levTable);
        levTable.add(levLabel);


        //经验
        Progress.ProgressStyle style = new Progress.ProgressStyle();
        style.backgroud = new TextureRegion(ResFactory.getRes().getDrawable("juxing4", TextureRegion.class));
        style.middle = new TextureRegion(ResFactory.getRes().getDrawable("juxing3", TextureRegion.class));
        powerProgress = new Progress(style);
        powerProgress.setWidth(100);
        // Experience needed for the current level is (lev - 1) * 7 + 30, and the ratio is scaled
        // to 100 and truncated; e.g. level 3 needs 44, so 22 exp gives 50. Both operands are
        // doubles, so the division keeps its fraction until the cast.
        int percent =Integer.valueOf((int) (Double.valueOf(userData.getExp() )/Double.valueOf((userData.getUser_lev() - 1) * 7 + 30)*100));
        powerProgress.setPercent(percent);
        powerProgress.setPosition(head.getWidth()+60, 45);
        addActor(powerProgress);

        // Shows the same threshold the bar uses, e.g. "22/44" at level 3.
        expLabel = new Label(userData.getExp() + "/"
                + ((userData.getUser_lev() - 1) * 7 + 30), ResFactory.getRes().getSkin());
        expLabel.setSize(60, 20);
        expLabel.setAlignment(Align.center);
        expLabel.setFontScale(0.7f);
        // The label is a child of the bar, so this position is relative to it; the y value centres
        // the 20-unit-high label on the background region's height.
        expLabel.setPosition(15,(style.backgroud.getRegionHeight()-expLabel.getHeight())/2f);
        powerProgress.addActor(expLabel);
        //end


        Table coinTable = new Table(100,50);
        coinTable.setPosition(head.getWidth()+40, 0);
        addActor(coinTable);


        //m币
        Image mcoinImage = new Image(ResFactory.getRes().getDrawable("p3"));
        mcoinImage.setOrigin(mcoinImage.getWidth()/2f, mcoinImage.getHeight()/2f);
        mcoinImage.setScale(0.7f);
        mcoin = new Label("", ResFactory.getRes().getSkin());
        mcoin.setWidth(40);
        mcoin.setAlignment(Align.left);

        //h币
        Image hcoinImage = new Image(ResFactory.getRes().getDrawable("p4"));
        hcoinImage.setOrigin(hcoinImage.getWidth()/2f, hcoinImage.getHeight()/2f);
        hcoinImage.setScale(0.7f);
        hcoin = new Label("", ResFactory.getRes().getSkin());
        hcoin.setWidth(40);
        hcoin.setAlignment(Align.left);

        Table moneyTable = new Table(100,100);
        moneyTable.add(mcoinImage);
        moneyTable.add(mcoin).row();
        moneyTable.add(hcoinImage);
        moneyTable.add(hcoin);
        // Coordinates are relative to coinTable, so the negative offset places the coin rows left
        // of and below that table's origin.
        moneyTable.setPosition(-160, -80);




        coinTable.addActor(moneyTable);
        //体力
        powerLabel = new Label("体力:"+userData.getPower()+"/200", ResFactory.getRes().getSkin());
        powerLabel.setWidth(130);
        coinTable.add(powerLabel);
        // Called only after the mcoin and hcoin labels exist, since the int setters write into
        // them.
        setMcoin(userData.getMcoin());
        setHcoin(userData.getHcoin());
    }
    public Image getHead() {
        return head;
    }

    public void setHead(Image head) {
        // Only swaps the field; the actor already added to the table stays where it is, and later
        // updateHead calls change this new image instead.
        this.head = head;
    }

    public Label getLevLabel() {
        return levLabel;
    }

    public void setLevLabel(Label levLabel) {
        this.levLabel = levLabel;
    }

    public Label getNickname() {
        return nickname;
    }

    public void setNickname(Label nickname) {
        this.nickname = nickname;
    }

    public UserData getUserData() {
        return userData;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
    }

    public Label getMcoin() {
        return mcoin;
    }

    public void setMcoin(Label mcoin) {
        // Later setMcoin(int) calls write to the label passed here, not to the one placed in
        // moneyTable.
        this.mcoin = mcoin;
    }

    public Label getHcoin() {
        return hcoin;
    }

    public void setHcoin(Label hcoin) {
        this.hcoin = hcoin;
    }

    public Progress getPowerProgress() {
        return powerProgress;
    }

    public void setPowerProgress(Progress powerProgress) {
        this.powerProgress = powerProgress;
    }

    public void setHead() {
        String imageName = userData.getHeadimage();
        // Removes every "headimage" occurrence and parses what remains, e.g. "headimage3" gives 3;
        // a remainder that is not an integer throws NumberFormatException.
        int reshead = Integer.parseInt(imageName.replace("headimage", ""));
        // The drawable key joins "role", that number and the user's city value.
        this.head = new Image(ResFactory.getRes().getDrawable("role"+reshead+userData.getCity()));
    }
    public void updateHead(){
        String imageName = userData.getHeadimage();
        int reshead = Integer.parseInt(imageName.replace("headimage", ""));
        // Reuses the existing Image and only changes its drawable, so its position and parent stay
        // as laid out.
        head.setDrawable(ResFactory.getRes().getDrawable("role"+reshead+userData.getCity()));
    }
    public void setMcoin(int mcoin) {
        // Amounts from 10000 up are shown in whole units of 万 with the remainder truncated, e.g.
        // 25999 becomes "2万"; smaller values, negatives included, are shown as plain numbers.
        if(mcoin>=10000){
            int i = mcoin/10000;
            this.mcoin.setText(i+"万");
        }else{
            this.mcoin.setText(mcoin+"");
        }

    }

    public void setHcoin(int hcoin) {
        // Same rule as setMcoin(int), applied to the hcoin label.
        if(hcoin>=10000){
            int i = hcoin/10000;
            this.hcoin.setText(i+"万");
        }else{
            this.hcoin.setText(hcoin+"");
        }
    }

    public Label getExpLabel() {
        return expLabel;
    }

    public void setExpLabel(Label expLabel) {
        this.expLabel = expLabel;
    }
    public Label getPowerLabel() {
        return powerLabel;
    }
    public void setPowerLabel(Label powerLabel) {
        this.powerLabel = powerLabel;
    }


}
