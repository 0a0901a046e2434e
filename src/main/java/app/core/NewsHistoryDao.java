/*
 * Stores CategoryItem records through DatabaseHelper, writing them either to the news table or to
 * the history table, checking history for a matching category and content pair, and reading
 * history back page by page. As in the news DAO, each method opens the database, runs its
 * statement and closes it before returning.
 */
package app.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.core.category.CategoryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库操作类
 * 
 */
public class NewsHistoryDao {

	public DatabaseHelper dbHelper;

	public NewsHistoryDao(Context context) {
		dbHelper = new DatabaseHelper(context);
		dbHelper.getReadableDatabase();
		dbHelper.getWritableDatabase();
	}

	/**
	 * 插入新纪录
	 * 
	 * @param news
	 */
	public void insertNews(CategoryItem news) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Writes into news using only the five columns it shares with history, so biaoti, fenlei,
		// zishu, zuowen and nianji stay null in these rows.
		db.execSQL(
				"insert into news(threefenlei,tupian,content,yinpin,position)values(?,?,?,?,?)",
				new String[] { news.getThreefenlei(), news.getTupian(),
						news.getContent(), news.getYinpin(), news.getPosition() });
		db.close();
	}

	public void insertHistory(CategoryItem history) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.execSQL(
				"insert into history(threefenlei,tupian,content,yinpin,position)values(?,?,?,?,?)",
				new String[] { history.getThreefenlei(), history.getTupian(),
						history.getContent(), history.getYinpin(),
						history.getPosition() });
		db.close();
	}

	/**
	 * 清空news表
	 */
	public void clearNews() {
		// Removes every news row, including rows written by NewsDao, since both DAOs use the same
		// table in news.db.
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		db.execSQL("delete from news");
		db.close();
	}

	/**
	 * 比较制定的一条记录是否存在表中
	 * 
	 * @param threefenlei
	 *            分类
	 * @param content
	 *            内容
	 */
	public Boolean isInHistory(String threefenlei, String content) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor c = db.rawQuery(
				"select * from history where threefenlei = ?  and content = ?",
				new String[] { threefenlei, content });
		// A match needs both threefenlei and content equal; the same content under another
		// category gives false.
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
	 * 查询历史记录
	 * 
	 * @param count
	 *            需要的条数
	 */
	public List<CategoryItem> getHistoryList(int begin, int count) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Paged like the news listing: begin 0, count 5 returns at most the first five history
		// rows, in no set order.
		Cursor c = db.rawQuery("select * from history LIMIT " + begin + ","
				+ count, null);
		List<CategoryItem> list = new ArrayList<CategoryItem>();
		while (c.moveToNext()) {
			CategoryItem news = new CategoryItem();
			news.setThreefenlei(c.getString(c.getColumnIndex("threefenlei")));
			news.setTupian(c.getString(c.getColumnIndex("tupian")));
			news.setContent(c.getString(c.getColumnIndex("content")));
			news.setYinpin(c.getString(c.getColumnIndex("yinpin")));
			news.setPosition(c.getString(c.getColumnIndex("position")));
			list.add(news);
		}
		c.close();
		db.close();
		return list;
	}

}
