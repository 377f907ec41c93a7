/*
 * Key strings for flags that record whether guitar and list screens were initialised.
 */
package org.raldabex.guitareartraining.setting;

public class PreferenceInfo {
	/**
	 * ギター画面初期処理済みか
	 */
	public static final String KEY_GUITAR ="firstguitar_initflg";
	
	/** リスト画面初期処理済みか */
	public static final String KEY_LIST = "firstlist_initflg";
}
