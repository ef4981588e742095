/*
 * Static game helpers: fixed name and size tables, a request that reports the current mission as
 * finished and merges the server's reward into the shared user data, and a text converter for
 * dialogue. wanchengMission reads the mission id and progress from the Singleton user data and
 * posts them through Director. On reply it updates the mission status, the goods map and the hero
 * list, then notifies the caller.
 */
package com.evdevel.gdx.core.utils;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.evdevel.gdx.core.Director;
import com.evdevel.gdx.core.adapters.NetDataCallbackAdapter;
import com.evdevel.gdx.core.datas.HeroData;
import com.evdevel.gdx.core.dialogs.MissionDiaLog;

public class PxsjTools {
    /**
     * player and enemy each hold seven names. height, x, y and w hold five numbers each and width
     * holds five rows of five, so their valid indexes run from 0 to 4.
     */
    public static String[] player = new String[]{"shengguangjianshi", "qiequmoren",
            "xuesejingling", "tiexueyongshi", "zongjiaolingxiu",
            "kuangmohuwei", "anheijiaozhu"};
    public static String[] enemy = new String[]{"dijing", "yongbing", "jingshenboshi",
            "jiaozhong", "jingshenboshi", "kuangmohuwei", ""};
    public static int[] height = new int[]{90, 80, 70, 64, 52};
    public static int[][] width = new int[][]{{134, 125, 119, 109, 109},
            {121, 118, 111, 105, 105}, {113, 111, 104, 98, 101},
            {104, 104, 99, 93, 96}, {100, 98, 93, 88, 92}};
    public static int[] x = new int[]{26, 59, 85, 107, 128};
    public static int[] y = new int[]{85, 170, 247, 312, 374};
    public static float[] w = new float[]{100, 92.85f, 87.45f, 82.45f, 78};

    // 完成任务
    public static void wanchengMission(final boolean isAddProgress, final MissionDiaLog.MissionInterface missionInterface) {
        JSONObject sendobj = new JSONObject();
        // A JSONException while building the request is only printed, so the post still goes out
        // with whatever keys were already put.
        try {
            sendobj.put("mission_id", Singleton.getIntance().getUserData()
                    .getMission_id());
            sendobj.put("isAddProgress", isAddProgress);
            sendobj.put("progress", Singleton.getIntance().getUserData()
                    .getProgress());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        Director.getIntance().post("setMissionComplete", sendobj,
                new NetDataCallbackAdapter<JSONObject>() {

                    @Override
                    public void callbackSuccess(JSONObject data) {
                        try {
                            // info 0 is the only success value; only then is mission status set to
                            // 2 and the rewards applied.
                            int info = data.getInt("info");
                            Director.getIntance()
                                    .showToast(
                                            info == 0 ? "恭喜完成任务，快去相应NPC处领取奖励!"
                                                    : "完成任务失败!");
                            if (info == 0) {
                                Singleton.getIntance().getUserData()
                                        .setMission_status(2);
                                // 获得道具(可以为药水等)
                                if (data.has("goods")) {
                                    JSONArray array = data.getJSONArray("goods");
                                    if (Singleton.getIntance().getUserData()
                                            .getGoodsMap() != null) {
                                        for (int i = 0; i < array.size(); i++) {
                                            JSONObject goodsObj = array
                                                    .getJSONObject(i);
                                            Goods goods = Tools
                                                    .setEquip(goodsObj);
                                            Singleton.getIntance().getUserData()
                                                    .getGoodsMap()
                                                    .put(goodsObj.getInt("id"),
                                                            goods);
                                        }
                                    }
                                }
                                // 获得英雄
                                if (data.has("hero")) {
                                    JSONObject object = data
                                            .getJSONObject("hero");
                                    HeroData heroData = new HeroData(object);
                                    // setProperty runs before the hero is added, so the shared
                                    // list receives the hero with its properties already set.
                                    heroData.setProperty();//设置属性
                                    Singleton.getIntance().getHeros()
                                            .add(heroData);
                                }
                            }
                            // The caller is notified on both success and failure replies. A
                            // JSONException earlier in this block skips the notice, for example a
                            // reply without info or a goods entry without id.
                            if(missionInterface!=null){
                                missionInterface.comMission();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public static String zhuanzhi(String str) {
        // The nickname is inserted first, so any full-width punctuation in it is converted too;
        // for example "XXX，你好！" with nickname Ann becomes "Ann,你好!". The nickname must be
        // non-null, since String.replace throws NullPointerException on a null replacement.
        str = str.replace("XXX", Singleton.getIntance().getUserData()
                .getNickname());
        str = str.replace("，", ",");// 全角逗号转半角
        str = str.replace("。", ".");// 全角句号转半角
        str = str.replace("！", "!");// 全角感叹号转半角
        str = str.replace("？", "?");// 全角问号转半角
        str = str.replace("（", "(");// 全角左括号转半角
        str = str.replace("）", ")");
        return str;
    }
}
