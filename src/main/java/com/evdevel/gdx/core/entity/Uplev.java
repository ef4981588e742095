/*
 * Claims the gifts a player gets on leveling up. Each gift button is named with its zero-based
 * index. takeRaward reads the reward text for that index, posts it to the server, and on success
 * marks the matching get_lev_N flag claimed. It then disables the button, stores any goods from
 * the reply, and shows a toast. No countdown is involved, and unlike OnlineTimer the coin balance
 * is not changed locally.
 */
package com.evdevel.gdx.core.entity;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.evdevel.gdx.core.Director;
import com.evdevel.gdx.core.adapters.NetDataCallbackAdapter;
import com.evdevel.gdx.core.interfaces.TimerListener;
import com.evdevel.gdx.core.utils.Datas;
import com.evdevel.gdx.core.utils.Goods;
import com.evdevel.gdx.core.utils.Singleton;
import com.evdevel.gdx.core.utils.Tools;

/**
 * 玩家升级后获得礼包
 */
public class Uplev extends TimerListener {

    int id;
    /**
     * Not read directly by this class; nothing here looks them up by name either.
     */
    int get_up_lev_1;
    int get_up_lev_2;
    int get_up_lev_3;
    int get_up_lev_4;
    /**
     * Claimed flags for each gift, written by name as "get_lev_N" with the value 1 after a
     * successful claim.
     */
    int get_lev_1;
    int get_lev_2;
    int get_lev_3;
    int get_lev_4;
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public int getGet_lev_1() {
        return get_lev_1;
    }
    public void setGet_lev_1(int get_lev_1) {
        this.get_lev_1 = get_lev_1;
    }
    public int getGet_lev_2() {
        return get_lev_2;
    }
    public void setGet_lev_2(int get_lev_2) {
        this.get_lev_2 = get_lev_2;
    }
    public int getGet_lev_3() {
        return get_lev_3;
    }
    public void setGet_lev_3(int get_lev_3) {
        this.get_lev_3 = get_lev_3;
    }
    public int getGet_lev_4() {
        return get_lev_4;
    }
    public void setGet_lev_4(int get_lev_4) {
        this.get_lev_4 = get_lev_4;
    }
    public int getGet_up_lev_1() {
        return get_up_lev_1;
    }
    public void setGet_up_lev_1(int get_up_lev_1) {
        this.get_up_lev_1 = get_up_lev_1;
    }
    public int getGet_up_lev_2() {
        return get_up_lev_2;
    }
    public void setGet_up_lev_2(int get_up_lev_2) {
        this.get_up_lev_2 = get_up_lev_2;
    }
    public int getGet_up_lev_3() {
        return get_up_lev_3;
    }
    public void setGet_up_lev_3(int get_up_lev_3) {
        this.get_up_lev_3 = get_up_lev_3;
    }
    public int getGet_up_lev_4() {
        return get_up_lev_4;
    }
    public void setGet_up_lev_4(int get_up_lev_4) {
        this.get_up_lev_4 = get_up_lev_4;
    }

    /**
     * Nothing to prepare, because claims depend only on the button pressed.
     */
    @Override
    public void initialize() {

    }

    public void takeRaward(final Button button) {
        // The button name must parse as an integer index; e.g. name "0" reads onlineMap key 5 and
        // claims gift 1.
        final int name = Integer.valueOf(button.getName());
        String data = null;
        try {
            // Level-up gifts share Datas.onlineMap with online rewards, offset by 5 from the
            // button index.
            data = Datas.onlineMap.get(name + 5).getString("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Same money;goods_code,count text as the online rewards; the part after ';' is optional.
        String[] datas = data.split(";");
        int money = Integer.valueOf(datas[0]);
        JSONObject object = new JSONObject();
        try {
            object.put("money", money);
            object.put("num", name + 1);
            if (datas.length > 1) {
                String[] goods = datas[1].split(",");
                object.put("goods_code", goods[0]);
                object.put("count", Integer.valueOf(goods[1]));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Director.getIntance().post("uplevRaward", object, new NetDataCallbackAdapter<JSONObject>() {
            @Override
            public void callbackSuccess(JSONObject data) {
                try {
                    // A null reply and a non-zero mess both show the "数据错误" toast and leave the
                    // flag and button unchanged.
                    if (data != null && data.getInt("mess") == 0) {
                        set("get_lev_" + (name + 1), 1);
                        button.setTouchable(Touchable.disabled);
                        // Goods from the reply go into the user's goods map by id, replacing any
                        // entry with the same id.
                        if (data.has("datas")) {
                            JSONArray array = data.getJSONArray("datas");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject obj = array.getJSONObject(i);
                                Goods goods = Tools.setEquip(obj);
                                Singleton
                                        .getIntance()
                                        .getUserData()
                                        .getGoodsMap()
                                        .put(goods.getId(), goods);
                            }
                        }
                        Director.getIntance().showToast("领取成功");
                    } else {
                        Director.getIntance().showToast("数据错误");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
