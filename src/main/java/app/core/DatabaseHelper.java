/*
 * Opens the SQLite database news.db at schema version 3, creating a news table and a smaller
 * history table that share their first six columns, each keyed by id.
 */
package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库帮助类
 * 
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper(Context context) {
		super(context, "news.db", null, 3);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		StringBuffer sb = new StringBuffer();
		// Using create table if not exists lets onUpgrade call onCreate again without failing on a
		// table that is still present.
		sb.append("create table if not exists ").append("news(")
				.append("id varchar(100) primary key ,")
				.append("threefenlei varchar(100) ,")
				.append("tupian varchar(100) ,")
				.append("content varchar(100) ,")
				.append("yinpin varchar(100) ,")
				.append("position varchar(100) ,")
				.append("biaoti varchar(100) ,")
				.append("fenlei varchar(100) ,")
				.append("zishu varchar(100) ,")
				.append("zuowen text ,")
				.append("nianji varchar(100)").append(")");
		db.execSQL(sb.toString());

		StringBuffer sb1 = new StringBuffer();
		sb1.append("create table if not exists ").append("history(")
				.append("id varchar(100) primary key ,")
				.append("threefenlei varchar(100) ,")
				.append("tupian varchar(100) ,")
				.append("content varchar(100) ,")
				.append("yinpin varchar(100) ,")
				.append("position varchar(100)").append(")");
		db.execSQL(sb1.toString());

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only news is dropped, so a version change empties news while history keeps its rows,
		// because the following onCreate skips the existing history table.
		db.execSQL("drop table if exists news");
		onCreate(db);
	}

}
