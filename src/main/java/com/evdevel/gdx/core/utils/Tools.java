/*
 * Static helpers for a libGDX scene2d game: rounding, date and timer text, filling objects from
 * JSON by reflection, an in-place int quicksort, and builders for buttons, mirrored line
 * decorations, titled panels and tutorial dialogs. The JSON helpers form one path: getObjectByMap
 * turns each key into a setter name with initcap and converts the value with get. Equipment
 * helpers look up templates in Datas.equipMap by goods code. Public static fields hold shared
 * mutable state, and step links successive setYindaoTable calls, so a dialog's text depends on how
 * many guide confirmations came before it.
 */
package com.evdevel.gdx.core.utils;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.evdevel.gdx.core.Scene;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.layout.Group;
import com.evdevel.gdx.core.layout.Table;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 工具类
 */
public class Tools {
	public static final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

	public static int enmey_id;// 对手id
	public static String enmey_nickname;//对手昵称
	public static int enmey_rank;//对手攻防数
	public static int user_rank;//自己攻防数
	
	/**
	 * Cosine and sine of the same angle in radians, so V1 and V2 form a unit-length pair.
	 */
	public static final float V1 = (float) Math.cos(1.1344640137963142);
	public static final float V2 = (float) Math.sin(1.1344640137963142);
	
	/**
	 * 四舍五入保留小数
	 * 
	 * @param number
	 *            数
	 * @param effective
	 *            保留 effective-1 位小数 为0或1时就不会保留小数
	 * @return
	 */
	public static float round(double number, int effective) {
		// p is 10 raised to (effective - 1), built as the string "1" plus zeros. Example:
		// round(1.2345, 3) gives p = 100, Math.round(123.45) = 123, result 1.23. When effective is
		// 1, p is 1 and the result is a whole number.
		if (effective != 0) {
			String temp = "1";
			for (int i = 0; i < effective - 1; i++) {
				temp += 0;
			}
			int p = Integer.parseInt(temp);
			return Math.round(p * number) / (p * 1.0f);
		}
		// With effective 0, Math.round(double) yields a long, which widens to float on return.
		return Math.round(number);
	}

	public static String getDateFormat(Date date) {
		return format.format(date);
	}

	/**
	 * 根据时间戳格式化为日期--- 年-月-日
	 * 
	 * @param time
	 *            时间戳 单位毫秒
	 * @return
	 */
	public static String getDateFormat(long time) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);
		return getDateFormat(calendar.getTime());
	}

	/**
	 * 将Map的键值和类的基本类型属性名和类型想匹配。 匹配成功就为类的属性赋值。
	 * 
	 * @param obj
	 *            要匹配的obj
	 * @param clazz
	 *            要注入的类
	 * @return
	 */
	public static <T> T getObjectByMap(JSONObject obj, Class<T> clazz) {
		// Any exception stops the loop, so keys after the failing one are not applied. The result
		// is the partly filled object, or null if newInstance failed. A JSON key with no matching
		// declared field or public setter also throws here.
		T o = null;
		Iterator<?> it = obj.keys();
		try {
			o = clazz.newInstance();
			while (it.hasNext()) {
				String key = (String) it.next();
				Field field = clazz.getDeclaredField(key);// 获取字段
				field.setAccessible(true);
				Class<?> type = field.getType();
				Method m = clazz.getMethod("set" + initcap(key, UPPERCASE), type);
				// A null means get could not convert this key to the field type, so the setter is
				// skipped and the field keeps its default.
				Object value = get(obj, key, type);
				if (value != null)
					m.invoke(o, value);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return o;

	}

	public static final int UPPERCASE = 1;
	public static final int LOWERCASE = 2;

	public static Object get(JSONObject src, String key, Class<?> cls) throws Exception {
		Object o = null;
		try {
			// The nested conditionals check cls against String, the float, long, int, boolean,
			// byte and char types (primitive or boxed), BigDecimal, BigInteger and Timestamp in
			// that order. Byte narrows an int value, char takes the first character of the string,
			// and the last three parse the string value. An unlisted type gives null, and any
			// exception from the JSON lookup or parsing is swallowed, which also leaves null.
			o = cls.equals(String.class) ? src.getString(key) : ((cls.equals(Float.class) || cls.equals(Float.TYPE)) ? (float) src
					.getDouble(key) : ((cls.equals(Long.class) || cls.equals(Long.TYPE)) ? src.getLong(key) : ((cls.equals(Integer.class) || cls
					.equals(Integer.TYPE)) ? src.getInt(key) : ((cls.equals(Boolean.class) || cls.equals(Boolean.TYPE)) ? (Boolean) src
					.getBoolean(key) : cls.equals(Byte.class) || cls.equals(Byte.TYPE) ? (byte) src.getInt(key) : (cls.equals(Character.TYPE) || cls
					.equals(Character.class)) ? src.getString(key).charAt(0) : (cls.equals(BigDecimal.class) ? (new BigDecimal(src
					.getString(key))) : (cls.equals(BigInteger.class) ? (new BigInteger(src.getString(key)))
					: ((cls.equals(Timestamp.class) ? Timestamp.valueOf(src.getString(key)) : null))))))));
		} catch (Exception e) {
		}
		return o;
	}
	/**
	 * Returns name with its first character upper-cased when type is UPPERCASE, and lower-cased
	 * for any other type. Null or empty input gives null.
	 */
	public static String initcap(String name, int type) {
		if (name != null && !"".equals(name)) {
			String first = name.substring(0, 1);
			return name.replaceFirst(first, (type == Tools.UPPERCASE) ? first.toUpperCase() : first.toLowerCase());
		} else
			return null;
	}

	public static boolean isSpecialChar(String str) {
		// find() means one matching character anywhere in str is enough for true.
		String regEx = "[`~!#$%^&*()+=|{}':;',\\[\\].<>/?~!#￥%......&*（）——+|{}【】‘；：”“’.,、?]";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str);
		return m.find();
	}

	/**
	 * 获取计时格式化的时间
	 * 
	 * @param timeInMillis
	 * @return
	 */
	public static String getTime(long timeInMillis) {
		String result = "";
		// Milliseconds are truncated to whole seconds. Example: 3725000 gives second 3725, h 1,
		// remainder s 125, m 2 and seconds 5, so "01:02:05". Hours above 99 print more than two
		// digits.
		long second = timeInMillis / 1000;
		int h = (int) (second / 3600);
		int s = (int) (second % 3600);
		int m = s / 60;
		result = String.format("%02d:%02d:%02d", h, m, s % 60);
		return result;
	}
	
	public static TextButton createTextButton(String text, Skin skin) {
		return createTextButton(text, skin, "default");
	}

	public static TextButton createTextButton(String text, Skin skin, String styleName) {
		// The anonymous subclass greys out the button and its label while touchable is disabled.
		// It keeps the previous color in a field until touch is re-enabled.
		TextButton textButton = new TextButton(text, skin, styleName) {
			private Color color;

			@Override
			public void setTouchable(Touchable touchable) {
				// Only real state changes are handled. Disabling twice would otherwise overwrite
				// the saved color with gray.
				if (touchable != getTouchable()) {
					if (touchable == Touchable.disabled) {
						color = new Color(getColor());
						setColor(Color.GRAY);
						getLabel().setColor(Color.GRAY);
					} else if (color != null) {
						setColor(color.r, color.g, color.b, color.a);
						getLabel().setColor(color);
						color = null;
					}
					super.setTouchable(touchable);
				}
			}

			@Override
			public void draw(SpriteBatch batch, float parentAlpha) {
				super.draw(batch, parentAlpha);
				// While disabled, the batch color is set after drawing to the saved color scaled
				// by parentAlpha.
				if (color != null) {
					batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
				}
			}
		};
		// Both branches pad the label the same way. Only a button whose up drawable is not a
		// TextureRegionDrawable also gets a fixed 115 by 44 size.
		if (textButton.getStyle().up instanceof TextureRegionDrawable) {
			textButton.getLabelCell().padBottom(16).padLeft(6);
		} else {
			textButton.setSize(115, 44);
			textButton.getLabelCell().padBottom(16).padLeft(6);

		}

		return textButton;
	}

	/**
	 * 快速排序
	 * 
	 * @param n
	 * @param left
	 * @param right
	 */
	public static void quicksort(int[] n, int left, int right) {
		// Sorts n ascending between left and right, both inclusive. Ranges of fewer than two
		// elements stop the recursion.
		if (left < right) {
			int dp = partition(n, left, right);
			quicksort(n, left, dp - 1);
			quicksort(n, dp + 1, right);
		}
	}

	public static int partition(int[] n, int left, int right) {
		// Invariant: n[left..lo] holds values <= pivot and n[hi..right] holds values > pivot. The
		// loop grows one side or swaps the out-of-place pair until the two regions meet. Example:
		// [3,1,4,2] swaps 4 and 2, ends with lo 2, then moves the pivot there, giving [2,1,3,4]
		// and returning 2.
		int pivot = n[left];
		int lo = left - 1;
		int hi = right + 1;

		while (lo + 1 != hi) {
			if (n[lo + 1] <= pivot) {
				++lo;
			} else if (n[hi - 1] > pivot) {
				--hi;
			} else {
				int t = n[lo + 1];
				n[++lo] = n[hi - 1];
				n[--hi] = t;
			}
		}
		// The pivot started at n[left], inside the <= region, so lo >= left. Swapping it into lo
		// puts it in its final sorted position.
		n[left] = n[lo];
		n[lo] = pivot;
		return lo;
	}
	/** 用于存放已选择的步骤 */
	public static int click = -1;
	/**
	 * 设置选择的gourp
	 * @return
	 */
	public static Group setGroup(){
		// Same result as setGroup(90): a nine-patch stretched to a 90 middle width, followed 3
		// units to its right by a second image. Both images are vertically centered on the group's
		// height.
		Group group = new Group();
		NinePatch ninePatch = new NinePatch(ResFactory.getRes().getDrawable("h69", TextureRegion.class), 20, 20, 6, 6);
		ninePatch.setMiddleWidth(90);
		Image image1 = new Image(ninePatch);
		image1.setPosition(0, (group.getHeight() - image1.getHeight()) / 2);
		group.addActor(image1);
		Image image2 = new Image(ResFactory.getRes().getDrawable("h70"));
		image2.setPosition(image1.getWidth() + 3, (group.getHeight() - image2.getHeight()) / 2);
		group.addActor(image2);
		return group;
	}
	/**
	 * 设置选择的gourp
	 * @return
	 */
	public static Group setGroup(float width){
		Group group = new Group();
		// The nine-patch's middle width sets the line length, and the second image is placed just
		// past its right edge.
		NinePatch ninePatch = new NinePatch(ResFactory.getRes().getDrawable("h69", TextureRegion.class), 20, 20, 6, 6);
		ninePatch.setMiddleWidth(width);
		Image image1 = new Image(ninePatch);
		image1.setPosition(0, (group.getHeight() - image1.getHeight()) / 2);
		group.addActor(image1);
		Image image2 = new Image(ResFactory.getRes().getDrawable("h70"));
		image2.setPosition(image1.getWidth() + 3, (group.getHeight() - image2.getHeight()) / 2);
		group.addActor(image2);
		return group;
	}
	/**
	 * 设置更大一点的group
	 * @return
	 */
	public static Group setBigGroup(){
		Group middleGroup = new Group();
		middleGroup.setSize(400, 20);
		Group group1 = setGroup();
		Group group2 = setGroup();
		// Scaling X by -1 around the group's center mirrors the second copy, so the two halves
		// face opposite ways.
		group2.setOrigin(group2.getWidth() / 2, group2.getHeight() / 2);
		group2.setScaleX(-1);
		middleGroup.addActor(group1);
		middleGroup.addActor(group2);
		// The pivot sits 5 units above center, so the 90-degree rotation is not around the exact
		// center before the group is moved to a fixed position.
		middleGroup.setOrigin(middleGroup.getWidth() / 2, middleGroup.getHeight() / 2 + 5);
		middleGroup.setRotation(90);
		middleGroup.setPosition(380, 387);
		return middleGroup;
	}
	/**
	 * 设置一根横向的线
	 * @return
	 */
	public static Group setGroupH(float width,float width2){
		// Like setBigGroup but without rotation or fixed position. width sizes the container and
		// width2 sets each half's middle width.
		Group middleGroup = new Group();
		middleGroup.setSize(width, 20);
		Group group1 = setGroup(width2);
		Group group2 = setGroup(width2);
		group2.setOrigin(group2.getWidth() / 2, group2.getHeight() / 2);
		group2.setScaleX(-1);
		middleGroup.addActor(group1);
		middleGroup.addActor(group2);
		return middleGroup;
	}
	
	/**
	 * 返回一个完整的table
	 * @param str
	 * @return
	 */
	public static Table setTable(String str,float width,float height){
		// Builds a background panel with a 34-high title bar placed 3 units below its top edge.
		// The bar holds a horizontally flipped image at the left and the title label in its cell.
		Table table = new Table(ResFactory.getRes().getDrawable("s24"));
		table.setSize(width, height);
		Table titleupTable = new Table(ResFactory.getRes().getDrawable("s1"));
		titleupTable.setSize(width,34.0f);
		titleupTable.setPosition(0, table.getHeight() - titleupTable.getHeight() - 3);
		table.addActor(titleupTable);
		TextureRegion textureRegion = new TextureRegion(ResFactory.getRes().getDrawable("h71", TextureRegion.class));
		textureRegion.flip(true, false);
		Image image = new Image(textureRegion);
		image.setPosition(5, (titleupTable.getHeight() - image.getHeight()) / 2);
		titleupTable.addActor(image);
		Label upLabel = new Label(str, ResFactory.getRes().getSkin());
		titleupTable.add(upLabel);
		return table;
	}
	
	/**
	 * 返回一个完整的table
	 * @param upLabel
	 * @return
	 */
	public static Table setTable2(Label upLabel,float width,float height){
		// Same layout as setTable, but it adds the caller's label, so the caller keeps the
		// reference and can change the title later.
		Table table = new Table(ResFactory.getRes().getDrawable("s24"));
		table.setSize(width, height);
		Table titleupTable = new Table(ResFactory.getRes().getDrawable("s1"));
		titleupTable.setSize(width,34.0f);
		titleupTable.setPosition(0, table.getHeight() - titleupTable.getHeight() - 3);
		table.addActor(titleupTable);
		TextureRegion textureRegion = new TextureRegion(ResFactory.getRes().getDrawable("h71", TextureRegion.class));
		textureRegion.flip(true, false);
		Image image = new Image(textureRegion);
		image.setPosition(5, (titleupTable.getHeight() - image.getHeight()) / 2);
		titleupTable.addActor(image);
		titleupTable.add(upLabel);
		return table;
	}
	
	/**
	 * 加载道具技能文字介绍
	 * @param object
	 * @return
	 */
	public static String setEquipData(JSONObject object,int lev){
		// Levels count from 1, so level 1 adds no growth. Example: type 4 with effect 5 and
		// effect_up 2 at lev 3 gives 5 + 2*2, so "暴击率+9".
		lev--;
		String dataString = "";
		try {
			// goods_code is checked before code. If neither key exists, the passed object is read
			// as the template itself.
			if(object.has("goods_code")){
				object = Datas.equipMap.get(object.getString("goods_code"));
			}else if(object.has("code")){
				object = Datas.equipMap.get(object.getString("code"));
			}
				
			int type = object.getInt("type");
			// Types 0 and 3 grow by 1 per level, while the others read their growth from effect_up
			// and effect_up2. Any other type, or a JSONException, returns the empty string.
			switch (type) {
			case 0:
				dataString = "法力值+" + (object.getInt("effect") + lev*1);
				break;
			case 1:
				dataString = "攻击力+" +( object.getInt("effect") + object.getInt("effect_up") * lev)
				+ ",命中率+" + (object.getInt("effect2") + object.getInt("effect_up2") * lev);
				break;
			case 2:
				dataString = "生命值+" + (object.getInt("effect") + object.getInt("effect_up") * lev)
				+ ",防御力+" + (object.getInt("effect2") + object.getInt("effect_up2") * lev);
				break;
			case 3:
				dataString = "敏捷+" + (object.getInt("effect") + lev*1);
				break;
			case 4:
				dataString = "暴击率+" + (object.getInt("effect") + object.getInt("effect_up") * lev);
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return dataString;
	}
	
	/**
	 * 获得装备
	 * @param object
	 * @return
	 */
	public static Goods setEquip(JSONObject object){
		Goods goods = null;
		try {
			// Copies template fields from Datas.equipMap into the caller's object in place before
			// wrapping it, so the caller sees these changes.
			JSONObject temp = Datas.equipMap.get(object.getString("goods_code"));
				object.put("type", temp.getInt("type"));
				object.put("effect", temp.getDouble("effect"));
				object.put("effect2", temp.getDouble("effect2"));
				object.put("uplev", temp.getInt("uplev"));
				object.put("dresslev", temp.getInt("dresslev"));
				// mcoin, hcoin and describe are copied only when the template's value is
				// non-empty, so earlier values in object stay otherwise.
				if(!temp.getString("mcoin").equals(""))
					object.put("mcoin", temp.getInt("mcoin"));
				if(!temp.getString("hcoin").equals(""))
					object.put("hcoin", temp.getInt("hcoin"));
				if(!temp.getString("describe").equals(""))
					object.put("describe", temp.getString("describe"));
				object.put("name", temp.getString("name"));
				// Type 6 or below becomes an Equip, higher types a Yao. A JSONException returns
				// null.
				if(temp.getInt("type") <=6){
					goods = new Equip(object);
				}else{
					goods = new Yao(object);
				}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return goods;
	}
	
	
	public static Table setYindaoTable(final Image jiantou){
		return setYindaoTable(jiantou, null);
	}
	public static Table setYindaoTable(final Image jiantou,final Scene scene){
		// Coordinate pairs by row: each mission uses one row for the new arrow and the next for
		// the new dialog (26 uses rows 0 and 1, 5 uses rows 4 and 5, others rows 2 and 3).
		final int[][] xy = {{690,10},{270,5},{700,160},{290,100},{600,160},{190,100}};
		final int id = Singleton.getIntance().getUserData().getMission_id();
		final Table layout = new Table(ResFactory.getRes().getDrawable("s30"));
		layout.setSize(350, 200);
		Table content = new Table(310, 120);
		layout.add(content).padBottom(50);
		final Label nameLabel = new Label("白子墨:", ResFactory.getRes().getSkin(),"yellow");
		content.superAdd(nameLabel).padLeft(-250).padBottom(10);
		content.row();
		
		Image headImage = null;
		/** city 为0 的话就是子墨的头像 */
		if(Singleton.getIntance().getUserData().getCity() == 0){
			TextureRegion textureRegion = new TextureRegion(ResFactory.getRes().getDrawable("npc1", TextureRegion.class));
			// Crops a 100-wide, horizontally centered slice starting 20 in from the region's top
			// edge: 150 high for npc1 and 200 for npc2.
			textureRegion = new TextureRegion(textureRegion, (textureRegion.getRegionWidth()-100) / 2, 20, 100, 150);
			headImage = new Image(textureRegion);
			nameLabel.setText("白子墨:");
		}else{
			TextureRegion textureRegion = new TextureRegion(ResFactory.getRes().getDrawable("npc2", TextureRegion.class));
			textureRegion = new TextureRegion(textureRegion, (textureRegion.getRegionWidth()-100) / 2, 20, 100, 200);
			headImage = new Image(textureRegion);
			nameLabel.setText("黛莉儿:");
		}
		if(headImage != null){
			headImage.setPosition(10, layout.getHeight());
			layout.addActor(headImage);
		}
		
		Label yingdao = null;
		// Text depends on the current mission id and the static step, which becomes 1 after the
		// first confirmation in scene mode. Other mission ids add no text label.
		switch (id) {
		case 3:
			if(step == 0)
				yingdao = new Label(Datas.yingdaos[0],ResFactory.getRes().getSkin());
			else
				yingdao = new Label(Datas.yingdaos[1],ResFactory.getRes().getSkin());
			break;
		case 5:
			if(step == 0)
				yingdao = new Label(Datas.yingdaos[5],ResFactory.getRes().getSkin());
			else
				yingdao = new Label(Datas.yingdaos[6],ResFactory.getRes().getSkin());
			break;
		case 10:
			yingdao = new Label(Datas.yingdaos[2],ResFactory.getRes().getSkin());
			break;
		case 26:
			if(step == 0)
				yingdao = new Label(Datas.yingdaos[3],ResFactory.getRes().getSkin());
			else
				yingdao = new Label(Datas.yingdaos[4],ResFactory.getRes().getSkin());
			break;
		}
		if(yingdao != null){
			yingdao.setWidth(340);
			yingdao.setWrap(true);
			content.superAdd(yingdao).width(340);
		}
		TextButton button  = Tools.createTextButton("确定", ResFactory.getRes().getSkin(),"morenlan");
		button.setPosition(layout.getWidth()-140, layout.getHeight() - 190);
		layout.addActor(button);
		// Without a scene, confirming ends the guide: it completes the mission, makes the arrow
		// bounce forever between x 800 and 820 at y 460, removes the dialog and resets step.
		if(scene == null){
			button.addListener(new SingleClickListener() {
				@Override
				public void onClick(InputEvent event, float x, float y) {
					PxsjTools.wanchengMission(false,null);
					jiantou.setPosition(800, 460);
					jiantou.addAction(Actions.forever(Actions.sequence(Actions.moveTo(820, 460,0.4f), Actions.moveTo(800, 460,0.4f))));
					layout.remove();
					step =0;
				}
			});
		}else{
			button.addListener(new SingleClickListener() {
				@Override
				public void onClick(InputEvent event, float x, float y) {
					// With a scene, confirming increments step, hides the old arrow, and builds a
					// mirrored arrow and a scene-less follow-up dialog. The follow-up shows the
					// second text and completes the mission on its own confirm.
					step++;
					int x1 = -1, y1 = -1, x2 = -1, y2 = -1;
					if(id == 26){
						x1 = xy[0][0];
						y1 = xy[0][1];
						x2 = xy[1][0];
						y2 = xy[1][1];
					}else if(id == 5){
						x1 = xy[4][0];
						y1 = xy[4][1];
						x2 = xy[5][0];
						y2 = xy[5][1];
					} else{
						x1 = xy[2][0];
						y1 = xy[2][1];
						x2 = xy[3][0];
						y2 = xy[3][1];
					}
					jiantou.setVisible(false);
					layout.remove();
					// This local shadows the jiantou parameter from here on. The old arrow was
					// already hidden above.
					Image jiantou = new Image(ResFactory.getRes().getDrawable("h93"));
					jiantou.setPosition(x1, y1);
					jiantou.setScaleX(-1);
					scene.addActor(jiantou);
					Table table = Tools.setYindaoTable(jiantou);
					table.setPosition(x2, y2);
					scene.addActor(table);
				}
			});
		}
		return layout;
	}
	
	/** 记录引导进行到第几步了 当id = 26和id = 5第一次点击确定时 step = 1 */
	public static int step = 0;
	
	public static boolean isQuickRegist = false;
	
	public static Image allow = null;
}
