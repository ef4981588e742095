/*
 * Shows a 960x540 shop dialog with one row per item and sends a purchase through the bridge
 * listener. The four parallel arrays are read by the same index. The adapter builds each row from
 * equipment JSON looked up by code, adding the item's description, price and buy button. A
 * confirmed buy calls shengchengDingdan, which orders by pay code and sends "onBillingFinish" to
 * the Director once the payback fires.
 */
package com.evdevel.gdx.core.dialogs;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.evdevel.gdx.core.Director;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.drawables.GoodsBox;
import com.evdevel.gdx.core.enums.TransitionType;
import com.evdevel.gdx.core.interfaces.BridgeListener;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.layout.LinearGroup;
import com.evdevel.gdx.core.layout.Table;
import com.evdevel.gdx.core.ui.Adapter;
import com.evdevel.gdx.core.ui.Dialog;
import com.evdevel.gdx.core.ui.ListView;
import com.evdevel.gdx.core.utils.Datas;
import com.evdevel.gdx.core.utils.Tools;

public class ChongZhiDialog extends Dialog {
	Adapter<JSONObject> adapter;  
	ListView listView;
	ButtonGroup buttonGroup;
	/**
	 * All four arrays must stay the same length and order, because one adapter position indexes
	 * every one of them; adding an item means adding to each array.
	 */
	String[] goods_codes = new String[] { "zb110", "zb140", "zb130", "zb150", "zb340", "zb350", "cl01" };
	String[] goods_xuhao = new String[] { "001", "002", "003", "004", "005", "006", "007" };
	/**
	 * Prices are divided by 100 for display, so 200 shows as "2元". Values under 100 show as "0.1",
	 * and integer division truncates, so 250 would show "2".
	 */
	int[] goods_danjia = new int[] { 10, 200, 400, 600, 800, 1000, 1200 };
	String goods_desc[] = {"装备后提升角色的法力值.","装备后提升角色的敏捷力.",
			"装备提升角色的防御力和生命值.","装备后提升角色的暴击率.",
			"装备后永久提升角色的敏捷力.","装备后永久提升角色的暴击率.",
			"升级技能时所需要的材料."};
	Table layout;

	public ChongZhiDialog() {
		super("", ResFactory.getRes().getSkin(), TransitionType.SLIDEINT);
		// The layout must exist before init runs, since init sizes and centres everything from its
		// width and height.
		layout = new Table(960, 540);
		add(layout).size(layout.getWidth(), layout.getHeight());
		init();
	}

	private void init() {
		listView = new ListView(800, 500);
		buttonGroup = new ButtonGroup();
		// With both the minimum and maximum at 1, exactly one row's GoodsBox is checked at any
		// time; the group is shared by every row that getView builds.
		buttonGroup.setMaxCheckCount(1);
		buttonGroup.setMinCheckCount(1);

		adapter = new Adapter<JSONObject>() {
			@Override
			public Actor getView(int position) {
				// This is a final copy so the nested confirm listener can pass the row index to
				// shengchengDingdan.
				final int pos = position;
				JSONObject object = getItem(position);
				GoodsBox checkedPane = new GoodsBox(ResFactory.getRes()
						.getSkin(), "s5");
				checkedPane.setTouchable(Touchable.enabled);

				Table table = new Table(ResFactory.getRes().getDrawable("s30"));
				table.setSize(800, 100);

				
				checkedPane.setPosition(15, (table.getHeight() - checkedPane
						.getHeight()) / 2);
				table.addActor(checkedPane);
				// Every pane this method creates is registered in the shared button group, so
				// selecting one row unchecks the others.
				buttonGroup.add(checkedPane);

				// If "code" or "name" is missing, getString throws and the rest of the row is
				// skipped; the row table is still returned, holding only the empty pane.
				try {
					Image image = new Image(ResFactory.getRes().getDrawable(object.getString("code")));
					image.setSize(60, 60);
					image.setPosition(
							(checkedPane.getWidth() - image.getWidth()) / 2,
							(checkedPane.getHeight() - image.getHeight()) / 2);

					Label name = new Label("名称"+":"
							+ object.getString("name"), ResFactory.getRes().getSkin());
					Label desc = new Label(goods_desc[position], ResFactory.getRes().getSkin());

					// For example, position 0 (10) gives "花费:0.1元", and position 6 (1200) gives
					// "花费:12元".
					Label danjia = new Label("花费:"+(goods_danjia[position]<100?"0.1":(goods_danjia[position]/100))+"元", ResFactory.getRes().getSkin());
					danjia.setColor(Color.YELLOW);
					TextButton goumai = Tools.createTextButton("购买", ResFactory.getRes().getSkin(),"morenlan");
					goumai.addListener(new SingleClickListener() { // 点击购买
						
						@Override
						public void onClick(InputEvent event, float x, float y) {
							// Only the left (确定) button has a listener, so only it starts the
							// order; the dialog is shown before its listener is attached.
							WarningDialog warningDialog = new WarningDialog("是否购买该商品?", "确定", "取消");
							warningDialog.show();
							warningDialog.setLeftClickListener(new SingleClickListener() {
								
								@Override
								public void onClick(InputEvent event, float x, float y) {
									shengchengDingdan(pos);
								}
							});
						}
					});

					checkedPane.addActor(image);

					LinearGroup hor = new LinearGroup(0);
					hor.setMargin(15);
					hor.addActor(name);
					hor.addActor(danjia);

					LinearGroup ver = new LinearGroup(1);
					ver.setGravity(2);
					ver.addActor(hor);
					ver.addActor(desc);
					// The vertical group is placed to the right of the icon pane, in the pane's
					// own coordinates, and is vertically centred on the pane's height.
					ver.setPosition(checkedPane.getX()+checkedPane.getWidth()+15, (checkedPane.getHeight() - ver.getHeight()) / 2);
					checkedPane.addActor(ver);
					
					// The x position is measured from the row table's width, 80 pixels in from its
					// right edge, while the button itself is added to the pane.
					goumai.setPosition(table.getWidth()-goumai.getWidth()-80, (checkedPane.getHeight()-goumai.getHeight())/2);
					checkedPane.addActor(goumai);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return table;
			}
		};
		// Items are added in array order, so adapter position i matches index i of goods_desc,
		// goods_danjia and goods_xuhao.
		for (int i = 0; i < goods_codes.length; i++) {
			JSONObject obj = Datas.equipMap.get(goods_codes[i]);
			adapter.addItem(obj);
		}

		Table table = new Table(ResFactory.getRes().getDrawable("s31"));
		table.setSize(layout.getWidth(), layout.getHeight());
		// The background is added before the list view, so the list draws on top of it; the close
		// image is later attached to this background.
		layout.addActor(table);

		listView.setAdapter(adapter);
		listView.setPosition((layout.getWidth() - listView.getWidth()) / 2,
				(layout.getHeight() - listView.getHeight()) / 2);
		layout.addActor(listView);

		final Image close = new Image(ResFactory.getRes().getDrawable("p2"));
		close.setPosition(table.getWidth() - close.getWidth() - 10,
				table.getHeight() - close.getHeight() - 10);
		table.addActor(close);
		close.addListener(new SingleClickListener(true) {

			@Override
			public void onClick(InputEvent event, float x, float y) {
				hide();
			}
		});
	}

	public void shengchengDingdan(int pos) {
		// If building the payload throws, the exception is only printed and the order is never
		// placed.
		try {
			final JSONObject sendObj = new JSONObject();
			sendObj.put("goods_id", pos);
			sendObj.put("Paycode", goods_xuhao[pos]);
			// The payload is captured as final and sent only when the bridge calls payback; it
			// carries the row index and its pay code.
			Director.getIntance().bridgeListener.order(goods_xuhao[pos], new BridgeListener.PayBack() {
				
				@Override
				public void payback() {
					Director.getIntance().send("onBillingFinish", sendObj);
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
