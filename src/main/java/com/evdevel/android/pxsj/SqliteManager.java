/*
 * Returns the path of the app's private copy of a SQLite database and creates that copy on first
 * use. The content comes from a same-named file on external storage when one exists, otherwise
 * from the named asset.
 */
package com.evdevel.android.pxsj;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class SqliteManager {
	

	/**
	 * 初始化数据库
	 * @param context 获取assets中数据库哟
	 * @param packagename 包名.
	 * @param dbname 新建数据库名
	 * @param assetsdbname 用于拷贝的数据库空版本
	 */
	public static String getDataBasePath(Context context, String packagename,
			String dbname, String assetsdbname) {
		// 获取数据库存放路径
		String dbpath = context.getFilesDir().getPath()
				+ "/" + packagename + "/";

		// mkdir creates only the last directory level, and its result is ignored.
		File f = new File(dbpath);
		f.mkdir();

		dbpath += dbname;

		File file = new File(dbpath);
		System.out.println(dbpath);
		// An existing file is never overwritten, so all later calls just return the path.
		boolean isExist = file.exists();

		try {
			if (!isExist) {
				FileOutputStream fout = new FileOutputStream(file);
				// 沿用旧版本外部存储中的数据库，否则获取assets目录下的数据库
				File legacy = new File(Environment.getExternalStorageDirectory().getPath()
						+ "/" + packagename + "/" + dbname);
				InputStream fin;
				if (legacy.isFile())
					fin = new FileInputStream(legacy);
				else
					fin = context.getAssets().open(assetsdbname);

				// 开始建立数据库
				byte[] ss = new byte[1024];
				// Copies in 1024-byte chunks until read returns -1, writing only the len bytes
				// actually read.
				while (true) {

					int len = fin.read(ss);
					if (len == -1)
						break;
					fout.write(ss, 0, len);
				}

				fout.close();
				fin.close();

				System.out.println("init success!");
			}

		} catch (Exception e) {
			// Failures are only printed; the path is returned anyway, even if the file is missing
			// or partly written.
			e.printStackTrace();
		}

		return dbpath;
	}


}
