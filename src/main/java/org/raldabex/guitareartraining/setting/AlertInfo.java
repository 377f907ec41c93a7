/*
 * Constants for alert settings: each alert kind has a key string and a width and a height factor.
 * The factors run from 0.3 to 1, and the width and height differ only for the asynctask,
 * beforeplay and common kinds.
 */
package org.raldabex.guitareartraining.setting;

public class AlertInfo {
	/** 設定 */
	public static final String ALERT_PREFERENCES = "preferences";
	/**
	 * The width and height factors for the preferences alert are both 0.9.
	 */
	public static final double ALERT_PREFERENCES_WIDTH = 0.9;
	public static final double ALERT_PREFERENCES_HEIGHT = 0.9;
	
	/** 再生設定 */
	public static final String ALERT_PLAYSETTING = "playsetting";
	/**
	 * A factor of 1 gives this alert the full amount of whatever the factors are applied to.
	 */
	public static final double ALERT_PLAYSETTING_WIDTH = 1;
	public static final double ALERT_PLAYSETTING_HEIGHT = 1;
	
	/** 回数設定 */
	public static final String ALERT_PLAYCOUNT = "playcount";
	public static final double ALERT_PLAYCOUNT_WIDTH = 0.3;
	public static final double ALERT_PLAYCOUNT_HEIGHT = 0.3;
	
	/** 非同期処理 */
	public static final String ALERT_ASYNCTASK = "asynctask";
	/**
	 * The width factor of 0.5 is larger than the height factor of 0.4.
	 */
	public static final double ALERT_ASYNCTASK_WIDTH = 0.5;
	public static final double ALERT_ASYNCTASK_HEIGHT = 0.4;
	
	/** プレイ前 */
	public static final String ALERT_BEFOREPLAY = "beforeplay";
	public static final double ALERT_BEFOREPLAY_WIDTH = 0.85 ;
	public static final double ALERT_BEFOREPLAY_HEIGHT = 0.7;
	
	/** 共通 */
	public static final String ALERT_COMMON = "common";
	public static final double ALERT_COMMON_WIDTH = 0.75;
	public static final double ALERT_COMMON_HEIGHT = 0.5;
}
