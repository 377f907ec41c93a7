package org.raldabex.guitareartraining.setting;

/**
 * 共有情報
 */
public class SNSInfo {
	/** アプリ名 */
	public static final String appnameinfo = "GuitarEarTraining";
	
	/** フォルダ名 */
	public static final String folderinfo = "guitareartraining";
}
