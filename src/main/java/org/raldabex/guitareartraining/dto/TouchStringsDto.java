/*
 * Holds the fletno and stringsno values of a touch on the guitar strings or pick mark, with plain
 * getters and setters.
 */
package org.raldabex.guitareartraining.dto;

/**
 * ギターの弦、ピックマークのタッチ時のデータ取得
 */
public class TouchStringsDto {

	/**
	 * フレット
	 */
	private int fletno;

	/**
	 * 弦
	 */
	private int stringsno;

	public int getFletno() {
		return fletno;
	}

	public void setFletno(int fletno) {
		this.fletno = fletno;
	}

	public int getStringsno() {
		return stringsno;
	}

	public void setStringsno(int stringsno) {
		this.stringsno = stringsno;
	}
}
