/*
 * Copies the bundled SQLite file from the app's assets over the copy in the database directory on
 * every initialization, then opens it read-only as one shared instance. initManager must run with
 * a Context before getManager, which returns null until then. Calling initManager again closes the
 * previous database before copying and opening a fresh one. Dao reads the opened database from
 * here.
 */
package com.evdevel.android.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 客户端只读数据库: 随assets发布, 每次启动拷贝到数据库目录后打开
 */
public class AssetsDatabaseManager {

	public static final String DATABASE = "pxsj_client.sqlite";

	private static AssetsDatabaseManager manager;
	private SQLiteDatabase database;

	private AssetsDatabaseManager(Context context) {
		File file = context.getDatabasePath(DATABASE);
		// On first run the database directory may not exist yet, and FileOutputStream would fail
		// without it.
		file.getParentFile().mkdirs();
		try {
			InputStream in = context.getAssets().open(DATABASE);
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[1024];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			out.close();
			in.close();
		} catch (IOException e) {
			// A failed copy aborts construction, so manager keeps whatever value it had before.
			throw new RuntimeException("cannot copy asset " + DATABASE, e);
		}
		database = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
	}

	public static void initManager(Context context) {
		if (manager != null) {
			// The old handle is closed before the file is overwritten, so a re-init does not leave
			// an open database behind.
			manager.database.close();
		}
		manager = new AssetsDatabaseManager(context);
	}

	public static AssetsDatabaseManager getManager() {
		return manager;
	}

	public SQLiteDatabase getDatabase() {
		return database;
	}
}
