/*
 * Runs the online-reward countdown and claims its rewards in up to four tiers. initialize sets the
 * countdown from totaltime and counts the tiers already claimed to find the current tier num. tick
 * lowers onlinetime by the elapsed milliseconds and pushes the value to listeners through update.
 * takeRaward posts the current tier's reward, and on success marks the tier claimed, moves num on,
 * and loads the next tier's countdown. When no tier is left, onlinetime is -1 and tick stops
 * counting.
 */
package com.evdevel.gdx.core.entity;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.evdevel.gdx.core.Director;
import com.evdevel.gdx.core.adapters.NetDataCallbackAdapter;
import com.evdevel.gdx.core.editor.bone.Toast;
import com.evdevel.gdx.core.interfaces.NoticeListener;
import com.evdevel.gdx.core.interfaces.Performable;
import com.evdevel.gdx.core.interfaces.TimerListener;
import com.evdevel.gdx.core.utils.Datas;
import com.evdevel.gdx.core.utils.Goods;
import com.evdevel.gdx.core.utils.Singleton;
import com.evdevel.gdx.core.utils.Tools;

/**
 * 在线奖励倒计时
 */
public class OnlineTimer extends TimerListener {

    int id;
    /**
     * Current tier, starting at 1; initialize and each successful claim raise it, up to 5 once all
     * four tiers are claimed.
     */
    int num = 1;
    /**
     * Countdown in milliseconds that initialize copies into onlinetime for the first unclaimed
     * tier.
     */
    long totaltime;
    /**
     * Per-tier durations, read by name as "get_timer_lev_N" and treated as minutes when takeRaward
     * loads the next countdown.
     */
    int get_timer_lev_1;
    int get_timer_lev_2;
    int get_timer_lev_3;
    int get_timer_lev_4;
    /**
     * Per-tier claimed flags, read and written by name as "get_lev_N"; the value 1 means the tier
     * is claimed.
     */
    int get_lev_1;
    int get_lev_2;
    int get_lev_3;
    int get_lev_4;

    public int getGet_timer_lev_1() {
        return get_timer_lev_1;
    }
    public void setGet_timer_lev_1(int get_timer_lev_1) {
        this.get_timer_lev_1 = get_timer_lev_1;
    }
    public int getGet_timer_lev_2() {
        return get_timer_lev_2;
    }
    public void setGet_timer_lev_2(int get_timer_lev_2) {
        this.get_timer_lev_2 = get_timer_lev_2;
    }
    public int getGet_timer_lev_3() {
        return get_timer_lev_3;
    }
    public void setGet_timer_lev_3(int get_timer_lev_3) {
        this.get_timer_lev_3 = get_timer_lev_3;
    }
    public int getGet_timer_lev_4() {
        return get_timer_lev_4;
    }
    public void setGet_timer_lev_4(int get_timer_lev_4) {
        this.get_timer_lev_4 = get_timer_lev_4;
    }
    public int getNum() {
        return num;
    }
    public void setNum(int num) {
        this.num = num;
    }
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public long getTotaltime() {
        return totaltime;
    }
    public void setTotaltime(long totaltime) {
        this.totaltime = totaltime;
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

    @Override
    public void initialize() {
        onlinetime = totaltime;
        // Counting stops at the first tier not equal to 1, so num ends one above the run of
        // claimed tiers from tier 1; e.g. tiers 1 and 2 claimed and tier 3 not gives num 3.
        for (int i = 0; i < 4; i++) {
            Integer b = get("get_lev_" + (i + 1), Integer.class);
            if (b == 1) {
                num++;
                // All four tiers claimed, so -1 turns the countdown off in tick.
                if (i == 3) {
                    onlinetime = -1;
                }
            } else {
                break;
            }
        }
    }

    /**
     * Remaining milliseconds for the current tier; -1 means no further tier, and tick skips
     * negative values.
     */
    long onlinetime;

    public long getOnlinetime() {
        return onlinetime;
    }
    @Override
    public void tick(float delta) {

        if (onlinetime >= 0) {
            // delta is scaled to milliseconds, and Math.min keeps the result from going below 0;
            // e.g. 5000 with delta 0.016 gives 4984. At 0 it stays 0, and listeners are still told
            // each tick.
            onlinetime -= Math.min(1000 * delta, onlinetime);
            update(new Performable() {

                @Override
                public void execute(NoticeListener listener) {
                    listener.updateOnline(onlinetime);

                }
            });
        }
        super.tick(delta);
    }
    /**
     * The reward text from Datas.onlineMap for num has the form money;goods_code,count, and the
     * goods part is optional; e.g. "500;A1,2" sends money 500, goods_code A1 and count 2.
     */
    public void takeRaward(final Button button) {
        String data = null;
        try {
            data = Datas.onlineMap.get(getNum()).getString("data");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        String[] datas = data.split(";");
        int money = Integer.valueOf(datas[0]);
        final JSONObject object = new JSONObject();
        try {
            object.put("money", money);
            object.put("num", getNum());
            if (datas.length > 1) {
                String[] goods = datas[1].split(",");
                object.put("goods_code", goods[0]);
                object.put("count", Integer.valueOf(goods[1]));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply changes state only when mess is 0; any other value shows the failure toast,
        // and a null reply does nothing.
        Director.getIntance().post("onlineRaward", object, new NetDataCallbackAdapter<JSONObject>() {
            @Override
            public void callbackSuccess(JSONObject data) {
                try {
                    if (data != null) {
                        if (data.getInt("mess") == 0) {
                            // Tiers 1 to 3 have a next tier, whose duration in minutes becomes
                            // milliseconds; e.g. get_timer_lev_2 of 5 gives 300000. Claiming tier
                            // 4 ends the countdown with -1.
                            if(getNum()<=3){
                                set("get_lev_" + getNum(), 1);
                                setNum(getNum() + 1);
                                onlinetime = get(
                                        "get_timer_lev_" + getNum(),
                                        Integer.class) * 60 * 1000;
                            }else{
                                set("get_lev_" + getNum(), 1);
                                setNum(getNum() + 1);
                                onlinetime = -1;
                            }


                            // Goods from the reply go into the user's goods map by id, replacing
                            // any entry with the same id.
                            if (data.has("datas")) {
                                JSONArray array = data.getJSONArray("datas");
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject obj = array.getJSONObject(i);
                                    Goods goods = Tools.setEquip(obj);
                                    Singleton.getIntance().getUserData()
                                            .getGoodsMap()
                                            .put(goods.getId(), goods);
                                }
                            }

                            // The coin increase uses the money that was sent in the request, not a
                            // value from the reply.
                            Singleton.getIntance().getUserData().update("mcoin",Singleton.getIntance().getUserData().getMcoin() + object.getInt("money"));

                            Toast.makeText(Director.getIntance().scriptStage,
                                    "奖励已成功领取").show();
                            // The button is disabled only after a successful claim, so a failed
                            // request leaves it usable.
                            button.setTouchable(Touchable.disabled);

                        } else {
                            Toast.makeText(Director.getIntance().scriptStage,
                                    "奖励领取失败").show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
