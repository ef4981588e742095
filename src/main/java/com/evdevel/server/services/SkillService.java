/*
 * Handles the skill upgrade request by running four changes in one JDBC transaction: it deducts
 * mcoin, raises the hero's skill level, consumes the listed bag items and bumps the daily mission
 * counter. Each step records its own success flag. It commits and replies SUCCESS only when all
 * four flags hold; otherwise it rolls back and replies FAIL. In every case the borrowed pooled
 * connection is rolled back, switched back to auto-commit and returned in finally.
 */
package com.evdevel.server.services;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.evdevel.anotation.HReq;
import com.evdevel.anotation.Request;
import com.evdevel.anotation.Service;
import com.evdevel.anotation.SrcParam;
import com.evdevel.mina.handler.HRequset;
import com.evdevel.server.utils.Constant;

import java.sql.Connection;
import java.sql.SQLException;

@Service
public class SkillService extends BaseService {

	@Request("upSkill")
	public void upSkill(@HReq HRequset req, @SrcParam JSONObject json) {
		Connection conn = null;
		try {
			int user_id = getUser_id(req);
			setUser_id(user_id, req);
			int hero_id = json.getInt("hero_id");
			int mcoin = json.getInt("mcoin");

			boolean success1 = false;
			boolean success2 = false;
			boolean success3 = false;
			boolean success4 = false;

			//四项修改同在一个事务里:有一项不成就都不做
			conn = pool.getConnection();
			conn.setAutoCommit(false);
			// The mcoin > 0 test short-circuits zero or negative costs. The mcoin>=? guard makes a
			// short balance match no row: a balance of 50 with a cost of 80 updates 0 rows, so the
			// flag is false.
			success1 = mcoin > 0 && execute(conn, "update user set mcoin=mcoin-? where id=? and mcoin>=?", mcoin, user_id, mcoin) == 1;
			// The user_id condition means a hero owned by someone else matches 0 rows and fails
			// the upgrade.
			success2 = execute(conn, "update hero set skill_lev=skill_lev+1 where id=? and user_id=?", hero_id, user_id) == 1;

			JSONArray bagArray = json.getJSONArray("bag");
			JSONObject bag;
			// An empty bag list counts as failure. Starting true lets each item AND its own result
			// in.
			success3 = bagArray.size() > 0;
			for (int i = 0; i < bagArray.size(); i++) {
				bag = bagArray.getJSONObject(i);
				if (bag.getBoolean("isDelete")) {
					// The delete runs before && success3, so later items are still processed after
					// an earlier failure; the rollback undoes them anyway.
					success3 = execute(conn, "delete from bag where id=? and user_id=?", bag.getInt("id"), user_id) == 1 && success3;
				} else {
					// The count>=? guard stops stock from going negative: holding 2 and consuming
					// 3 matches no row.
					success3 = bag.getInt("count") > 0 && execute(conn, "update bag set count=count-? where id=? and user_id=? and count>=?",
							bag.getInt("count"), bag.getInt("id"), user_id, bag.getInt("count")) == 1 && success3;
				}
			}

			// Accepting 0 rows means a user without a day_mission row can still upgrade.
			success4 = execute(conn, "update day_mission set up_skill=up_skill+1 where user_id=?", user_id) >= 0;

			if (success1 && success2 && success3 && success4) {
				conn.commit();
				req.response("upSkill", Constant.SUCCESS);
			} else {
				conn.rollback();
				req.response("upSkill", Constant.FAIL);
			}
		} catch (JSONException e) {
			// A malformed request only logs and sends no reply; finally still undoes partial
			// updates.
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
			req.response("upSkill", Constant.FAIL);
		} finally {
			if (conn != null) {
				try {
					//出错时没有提交的修改也撤回
					conn.rollback();
					// Auto-commit is restored before the connection goes back to the pool, so the
					// next borrower does not inherit manual-commit mode.
					conn.setAutoCommit(true);
				} catch (SQLException e) {
					e.printStackTrace();
				}
				pool.returnConnection(conn);
			}
		}

	}

}
