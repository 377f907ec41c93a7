package org.raldabex.guitareartraining.interfaces;

/**
 * タッチサークルビューのリスナー
 */
public interface TouchStringsListener {
	/**
	 * 弦No設定
	 * @param strings 弦のno
	 */
	public void setStringsNo(int strings);

	/**
	 * フレットNo設定
	 * @param fret フレットno
	 */
	public void setFletNo(int fret);
}
