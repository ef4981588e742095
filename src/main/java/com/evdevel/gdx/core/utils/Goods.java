/*
 * Holds the common state of an inventory item along with plain accessors. The JSONObject
 * constructor copies each JSON key into the field of the same name by reflection and keeps the raw
 * object in info. The static create(JSONObject) picks the concrete subclass from the JSON's type
 * string and calls its JSONObject constructor, which is how subclasses such as Equip are built
 * from server data.
 */
package com.evdevel.gdx.core.utils;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Iterator;

public class Goods {
    protected JSONObject info;
    protected String goods_code;
    protected int goods_lev;
    protected int user_id;
    protected int count;
    protected int type;
    protected String name;
    protected int hcoin;
    protected int mcoin;

    /**
     * 强化等级
     */
    protected int uplev;

    /**
     * 宝石数
     */
    protected int stone;

    public int getStone() {
        return stone;
    }

    public void setStone(int stone) {
        this.stone = stone;
    }

    protected String describe;

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    /**
     * 效果1
     */
    protected double effect;
    /**
     * 效果2
     */
    protected double effect2;
    /**
     * 强化等级
     */
    protected int dresslev;


    /**
     * Sets only the code and level; every other field keeps its default until a setter runs.
     */
    public Goods(String goods_code, int lev) {
        this.goods_code = goods_code;
        this.goods_lev = lev;
    }

    /**
     * 通用
     *
     * @param goods_code
     * @param lev
     * @param hcoin
     * @param mcoin
     */
    public Goods(String goods_code, int lev, int hcoin, int mcoin) {
        this.goods_code = goods_code;
        this.goods_lev = lev;
        this.hcoin = hcoin;
        this.mcoin = mcoin;
    }

    /**
     * 设置武器类信息
     *
     * @param obj
     */
    public Goods(JSONObject obj) {
        // The raw JSON is stored before any field is set, so info holds every key even when the
        // loop below stops early.
        info= obj;
        // 遍历key ， 取得对应的值，进行设置其属性
        try {
            for (Iterator<?> it = obj.keys(); it.hasNext(); ) {
                String key = (String) it.next();

                // 通过反射设置属性信息
                Field field = this.getClass().getSuperclass()
                        .getDeclaredField(key);
                field.setAccessible(true);
                // Null or empty values are skipped, and the field keeps its previous value.
                if (obj.get(key) == null || obj.get(key).equals("")) {
                    continue;
                }
                // 整数字段
                if ("id".equals(key) || "goods_lev".equals(key)
                        || "user_id".equals(key) || "hero_id".equals(key)
                        || "count".equals(key) || "type".equals(key)
                        || "hcoin".equals(key) || "mcoin".equals(key)
                        || "uplev".equals(key) || "dresslev".equals(key)
                        || "stone".equals(key)) {
                    // Integer keys are listed by name. A new int field must be added here, or it
                    // is set from a String and fails. A "type" holding the class name create()
                    // reads is no number and leaves type as it is.
                    field.set(this, "type".equals(key) ? obj.optInt(key, type) : obj.getInt(key));
                } else if ("effect".equals(key) || "effect2".equals(key)) {
                    // Both effect values are read as doubles. Any other key is stored as a String,
                    // so it must name a String field such as name, goods_code or describe.
                    field.set(this, obj.getDouble(key));
                } else {
                    field.set(this, obj.getString(key));
                }
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public double getEffect() {
        return effect;
    }

    public void setEffect(double effect) {
        this.effect = effect;
    }

    public double getEffect2() {
        return effect2;
    }

    public void setEffect2(double effect2) {
        this.effect2 = effect2;
    }

    /**
     * 强化等级
     *
     * @return
     */
    public int getDresslev() {
        return dresslev;
    }

    public void setDresslev(int dresslev) {
        this.dresslev = dresslev;
    }

    /**
     * 强化等级
     *
     * @return
     */
    public int getUplev() {
        return uplev;
    }

    public void setUplev(int uplev) {
        this.uplev = uplev;
    }

    /**
     * 英雄ID
     */
    protected int hero_id;
    /**
     * id
     */
    protected int id;

    public int getHero_id() {
        return hero_id;
    }

    public void setHero_id(int hero_id) {
        this.hero_id = hero_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public JSONObject getInfo() {
        return info;
    }

    public void setInfo(JSONObject info) {
        this.info = info;
    }

    public String getGoods_code() {
        return goods_code;
    }

    public void setGoods_code(String goods_code) {
        this.goods_code = goods_code;
    }

    public int getGoods_lev() {
        return goods_lev;
    }

    public void setGoods_lev(int goods_lev) {
        this.goods_lev = goods_lev;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getHcoin() {
        return hcoin;
    }

    public void setHcoin(int hcoin) {
        this.hcoin = hcoin;
    }

    public int getMcoin() {
        return mcoin;
    }

    public void setMcoin(int mcoin) {
        this.mcoin = mcoin;
    }

    /**
     * 获得属性名 和属性值 如某个物品,暴击率+3
     *
     * @return
     */
    public String getShuXingNameAndShuXingZhi() {

        return "";
    }

    public static Goods create(int type, String goods_code, int lev) {
        // Delegates with zero hcoin and mcoin.
        return create(type, goods_code, lev, 0, 0);

    }

    public static Goods create(int type, String goods_code, int lev, int hcoin,
                               int mcoin) {
        return null;
    }

    public static Goods create(JSONObject jsonObject) {
        Goods goods = null;
        try {
            // The type string is lowercased and passed through Tools.initcap. The result must be
            // the name of a class in this package that has a public constructor taking a
            // JSONObject, such as Equip.
            String name = jsonObject.getString("type");
            Class<?> clazz = Class.forName("com.evdevel.gdx.core.utils." + Tools.initcap(name.toLowerCase(), Tools.UPPERCASE));
            Constructor<?> constructor = clazz.getConstructor(JSONObject.class);
            goods = (Goods) constructor.newInstance(jsonObject);
        } catch (Exception e1) {
            // Any failure is printed and null is returned, so callers must check for null. This
            // includes a missing type key, an unknown class or a constructor that throws.
            e1.printStackTrace();
        }
        return goods;
    }
}
