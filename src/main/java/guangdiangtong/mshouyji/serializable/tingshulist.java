/*
 * Serializable program record holding three category levels, an image, content, an audio address
 * and a position, all as strings. CategoryLoader fills it from JSON keys with the same names.
 * Subclasses such as AudioItem travel in intent extras and in the shared playlist.
 */
package guangdiangtong.mshouyji.serializable;

import java.io.Serializable;

/**
 * 节目条目：一二三级分类、图片、内容、音频地址和位置。
 */
public class tingshulist implements Serializable {
	public String firstfenlei;
	public String secondfenlei;
	public String threefenlei;
	public String tupian;
	public String content;
	/**
	 * The audio source that PlayService passes to MediaPlayer.setDataSource.
	 */
	public String yinpin;
	/**
	 * Kept as a string, exactly as received from the server.
	 */
	public String position;

	public String getFirstfenlei() {
		return firstfenlei;
	}

	public void setFirstfenlei(String firstfenlei) {
		this.firstfenlei = firstfenlei;
	}

	public String getSecondfenlei() {
		return secondfenlei;
	}

	public void setSecondfenlei(String secondfenlei) {
		this.secondfenlei = secondfenlei;
	}

	public String getThreefenlei() {
		return threefenlei;
	}

	public void setThreefenlei(String threefenlei) {
		this.threefenlei = threefenlei;
	}

	public String getTupian() {
		return tupian;
	}

	public void setTupian(String tupian) {
		this.tupian = tupian;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getYinpin() {
		return yinpin;
	}

	public void setYinpin(String yinpin) {
		this.yinpin = yinpin;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}
}
