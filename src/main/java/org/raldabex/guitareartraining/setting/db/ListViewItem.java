package org.raldabex.guitareartraining.setting.db;

/**
 * リストビューのセルの情報を保持するクラス
 *
 */
public class ListViewItem {

	public String guitartrainno;
	public String clearstate;

	/**
	 * コンストラクタ.
	 *
	 * @param name_arg
	 *            ラベル名
	 * @param state_arg
	 *            Cleared判定文字列
	 */
	public ListViewItem(String name_arg, String state_arg) {
		this.guitartrainno = name_arg;
		this.clearstate = state_arg;
	}

}
