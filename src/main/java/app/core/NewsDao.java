/*
 * Reads and writes the news table through DatabaseHelper: insert, delete and existence check by
 * the biaoti column, plus paged listing. Each method opens the database, runs one statement and
 * closes it before returning, so no connection is held between calls.
 */
package app.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.core.news.NewsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库操作类
 * 
 */
public class NewsDao {

	public DatabaseHelper dbHelper;

	public NewsDao(Context context) {
		dbHelper = new DatabaseHelper(context);
		// Opening both handles makes SQLiteOpenHelper create or upgrade the database when the DAO
		// is built rather than on first use.
		dbHelper.getReadableDatabase();
		dbHelper.getWritableDatabase();
	}

	/**
	 * 插入新纪录
	 * 
	 * @param news
	 */
	public void insertNews(NewsItem news) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.execSQL(
				"insert into news(biaoti,fenlei,zishu,zuowen,nianji)values(?,?,?,?,?)",
				new String[] { news.getBiaoti(), news.getFenlei(),
						news.getZishu(), news.getZuowen(), news.getNianji() });
		db.close();
	}

	/**
	 * 删除记录
	 * 
	 * @param biaoti记录标题
	 */
	public void deleteNews(String biaoti) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		db.execSQL("delete from news where biaoti = ?", new Object[] { biaoti });
		db.close();
	}

	/**
	 * 比较制定的一条记录是否存在表中
	 * 
	 * @param biaoti
	 *            记录
	 */
	public Boolean isNewsExist(String biaoti) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor c = db.rawQuery("select * from news where biaoti = ?",
				new String[] { biaoti });
		// Any matching row counts, so several rows with one title still give true.
		if (c.getCount() > 0) {
			c.close();
			db.close();
			return true;
		} else {
			c.close();
			db.close();
			return false;
		}
	}

	/**
	 * 查询记录
	 * 
	 * @param count
	 *            需要的条数
	 */
	public List<NewsItem> getNewsList(int begin, int count) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// LIMIT begin,count skips begin rows and returns up to count, e.g. begin 20, count 10
		// gives rows 21 to 30; with no ORDER BY the order is whatever SQLite returns.
		Cursor c = db.rawQuery("select * from news LIMIT " + begin + ","
				+ count, null);
		List<NewsItem> list = new ArrayList<NewsItem>();
		while (c.moveToNext()) {
			NewsItem news = new NewsItem();
			news.setBiaoti(c.getString(c.getColumnIndex("biaoti")));
			news.setFenlei(c.getString(c.getColumnIndex("fenlei")));
			news.setZishu(c.getString(c.getColumnIndex("zishu")));
			news.setZuowen(c.getString(c.getColumnIndex("zuowen")));
			news.setNianji(c.getString(c.getColumnIndex("nianji")));
			list.add(news);
		}
		c.close();
		db.close();
		return list;
	}

}
