/*
 * Runs raw SQL against the database held by AssetsDatabaseManager and turns each result row into a
 * JSONObject, collected in order into one JSONArray.
 */
package com.evdevel.android.core;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

/**
 * 查询客户端数据库: 每行一个JSONObject, 键为列名, 值为字符串, NULL为""
 */
public class Dao {

	private SQLiteDatabase database;

	public Dao() {
		// Requires AssetsDatabaseManager.initManager to have run first, otherwise getManager
		// returns null and this throws.
		database = AssetsDatabaseManager.getManager().getDatabase();
	}

	public JSONArray getJson(String sql) throws JSONException {
		JSONArray array = new JSONArray();
		Cursor cursor = null;
		try {
			cursor = database.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				JSONObject obj = new JSONObject();
				for (int i = 0; i < cursor.getColumnCount(); i++) {
					String value = cursor.getString(i);
					// Every column key is always present: SQL NULL becomes "", and other values
					// are read back as their string form.
					obj.put(cursor.getColumnName(i), value == null ? "" : value);
				}
				array.add(obj);
			}
		} catch (SQLException e) {
			// SQL errors are rethrown as JSONException, so callers handle one exception type.
			throw new JSONException(e);
		} finally {
			// cursor stays null when rawQuery itself throws, so it is only closed once it exists.
			if (cursor != null) {
				cursor.close();
			}
		}
		return array;
	}
}
