/*
 * Serializable essay record. It travels between screens as an intent extra, and Autolistactivity
 * filters it by title or grade.
 */
package app.core.news;

import java.io.Serializable;

/**
 * 作文：标题、分类、字数、正文、年级。
 */
public class NewsItem implements Serializable {
	public String biaoti;
	public String fenlei;
	public String zishu;
	public String zuowen;
	/**
	 * Compared with the saved "cur_nianji" value when an essay list is built by grade.
	 */
	public String nianji;

	public String getBiaoti() {
		return biaoti;
	}

	public void setBiaoti(String biaoti) {
		this.biaoti = biaoti;
	}

	public String getFenlei() {
		return fenlei;
	}

	public void setFenlei(String fenlei) {
		this.fenlei = fenlei;
	}

	public String getZishu() {
		return zishu;
	}

	public void setZishu(String zishu) {
		this.zishu = zishu;
	}

	public String getZuowen() {
		return zuowen;
	}

	public void setZuowen(String zuowen) {
		this.zuowen = zuowen;
	}

	public String getNianji() {
		return nianji;
	}

	public void setNianji(String nianji) {
		this.nianji = nianji;
	}
}
