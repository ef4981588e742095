/*
 * Lets the player pick how many extra challenges to buy. It shows the chosen count, the gold-brick
 * cost (always equal to the count) and the bricks owned. The minus and plus images share one
 * listener that keeps the count between 1 and the user's hcoin, updating the count and cost labels
 * together. Confirm compares the cost label with the owned label and, only if affordable, posts
 * "upcount" with the count. On success it passes the count to the scene's Iupdate callback and
 * hides the dialog.
 */
package com.evdevel.gdx.core.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.evdevel.gdx.core.Director;
import com.evdevel.gdx.core.adapters.NetDataCallbackAdapter;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.editor.bone.Toast;
import com.evdevel.gdx.core.enums.TransitionType;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.layout.Table;
import com.evdevel.gdx.core.ui.Dialog;
import com.evdevel.gdx.core.utils.Singleton;
import com.evdevel.gdx.core.utils.Tools;

import org.evdevel.scenes.RankScene;

public class TiaozhanDialog extends Dialog {

	/**
	 * Starts at 1, and the minus button never lowers it below 1.
	 */
	int count = 1;
	Label mycountLabel, countLabel, numLabel;

	public TiaozhanDialog(final RankScene.Iupdate iupdate) {
		super("", ResFactory.getRes().getSkin(), TransitionType.SLIDEINT);
		Table layout = new Table(320, 280);
		add(layout);
		Table content = new Table(ResFactory.getRes().getDrawable("s29"));
		content.setSize(320, 280);
		layout.add(content);

		Label titleLabel = new Label("挑战增加   ", ResFactory.getRes().getSkin());
		titleLabel.setScale(1.2f);
		titleLabel.setFontScale(1.2f);
		content.add(titleLabel).colspan(2).padBottom(30).row();

		Label titleLabel2 = new Label("选择增加挑战的次数:", ResFactory.getRes().getSkin());
		content.add(titleLabel2).colspan(2).row();
		Table countTable = new Table(280, 60);
		content.add(countTable).colspan(2).row();
		Image left = new Image(ResFactory.getRes().getDrawable("h-"));
		// The names "0" and "1" tell the shared listener whether minus or plus was pressed.
		left.setName("0");
		// Field initializers run before the constructor body, so listener is already set here even
		// though it is declared further down.
		left.addListener(listener);
		numLabel = new Label(count + "", ResFactory.getRes().getSkin(), "s27");
		numLabel.setSize(100, 45);
		numLabel.setAlignment(Align.center);
		Image right = new Image(ResFactory.getRes().getDrawable("h+"));
		right.setName("1");
		right.addListener(listener);
		countTable.add(left).expand();
		countTable.add(numLabel).expand();
		countTable.add(right).expand();

		Label jinzhuan = new Label("需要金砖:", ResFactory.getRes().getSkin());
		content.add(jinzhuan);
		countLabel = new Label(count + "", ResFactory.getRes().getSkin());
		countLabel.setWidth(100);
		countLabel.setAlignment(Align.left);
		content.add(countLabel).row();
		Label myjinzhuan = new Label("拥有金砖:", ResFactory.getRes().getSkin());
		content.add(myjinzhuan);
		mycountLabel = new Label(Singleton.getIntance().getUserData().getHcoin() + "", ResFactory.getRes().getSkin());
		mycountLabel.setWidth(100);
		mycountLabel.setAlignment(Align.left);
		content.add(mycountLabel).row();

		TextButton sure = Tools.createTextButton("确定", ResFactory.getRes().getSkin(), "morenlan");
		TextButton cancel = Tools.createTextButton("取消", ResFactory.getRes().getSkin(), "morenlan");
		content.add(sure);
		content.add(cancel);
		sure.addListener(new SingleClickListener() {

			@Override
			public void onClick(InputEvent event, float x, float y) {
				// Compares the text of the two labels, not the count field. With 0 bricks owned,
				// the starting cost of 1 already fails this check.
				if (Integer.valueOf(countLabel.getText().toString()) > Integer.valueOf(mycountLabel.getText()
						.toString())) {
					Director.getIntance().showToast("您的金砖不足");
				} else {
					Director.getIntance().post("upcount", count, new NetDataCallbackAdapter<Boolean>() {

						@Override
						public void callbackSuccess(Boolean data) {

							// count is read when the server answers, so it holds the field's value
							// at that moment.
							iupdate.update(count);
							TiaozhanDialog.this.hide();
						}
					});

				}
			}
		});

		cancel.addListener(new SingleClickListener() {

			@Override
			public void onClick(InputEvent event, float x, float y) {

				hide();
			}
		});
	}

	SingleClickListener listener = new SingleClickListener(true) {

		@Override
		public void onClick(InputEvent event, float x, float y) {
			int name = Integer.valueOf(event.getListenerActor().getName());
			// Re-reads the count from the label, so the field always matches what is displayed
			// before it is changed.
			count = Integer.valueOf(numLabel.getText().toString());
			if (name == 0) {
				if (count != 1) {
					count--;
					numLabel.setText(count + "");
					countLabel.setText(count + "");
				}
			} else {
				// Increments first and rolls back on overflow. With 3 bricks and a count of 3, a
				// press makes 4; since 4 > 3, the toast shows, count returns to 3 and the labels
				// stay unchanged.
				count++;
				if (count > Singleton.getIntance().getUserData().getHcoin()) {
					Toast.makeText(Director.getIntance().scriptStage, "您的金砖不足").show();
					count--;
				} else {
					numLabel.setText(count + "");
					countLabel.setText(count + "");
				}

			}
		}
	};

}
