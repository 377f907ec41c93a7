/*
 * Static helpers for the play settings screen, with no shared state between calls.
 * getClearTargetData queries the category table for a row's clear state, its per-difficulty target
 * times and question counts, and its fastest time. The caller moves the returned cursor onto a row
 * and passes it to getClearTarget with a difficulty code from "0" to "4". The other methods turn
 * that code into radio-button state, string resource ids and the next level, shuffle stage and
 * question numbers, and format the sound notation used in answers.
 */
package org.raldabex.guitareartraining.setting;

import android.app.Activity;
import android.content.res.Resources;
import android.database.Cursor;
import android.view.View;
import android.widget.RadioButton;

import ja.raldabex.activity.DBActionActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.raldabex.guitareartraining.R;
import org.raldabex.guitareartraining.setting.db.DBInfo;

public class SetPlay {

	/**
	 * 引数で指定した条件のクリア情報を抽出するメソッド.
	 *
	 * @return クリア情報の抽出結果
	 */
	public static Cursor getClearTargetData(DBActionActivity dbAction, String whereStr, String[] whereArray) {
		String table = DBInfo.sql_table_category;
		String[] column = {"categoryno", "clearstate", "cleartime_one", "cleartime_two", "cleartime_three",
				"cleartime_four", "clearquestion_one", "clearquestion_two", "clearquestion_three", "clearquestion_four",
				"cleartime_fastest"};
		// Rows come back sorted by guitartrainno ascending; the where clause and its arguments are
		// passed through unchanged.
		String orderBy = "guitartrainno asc";
		return dbAction.select(table, column, whereStr, whereArray, null, null, orderBy);
	}

	/**
	 * カテゴリ情報からクリア数値を求めるメソッド.
	 *
	 * @param difficulty
	 *            難易度
	 * @param cursor
	 *            クリアステージのカーソルデータ
	 * @param activity
	 *            Activity
	 * @return クリア時間とクリア問題数
	 */
	public static String[] getClearTarget(String difficulty, Cursor cursor, Activity activity) {
		// Both values stay empty when difficulty is outside "0" to "4". For codes "0" to "3" the
		// cursor must already be positioned on a row before this call.
		String cleartime = "";
		String clearquestion = "";
		// A switch on a String throws NullPointerException when difficulty is null, and the same
		// holds for the other switches in this class. For example, "2" reads cleartime_three and
		// clearquestion_three.
		switch (difficulty) {
		case "0":
			cleartime = cursor.getString(cursor.getColumnIndex("cleartime_one"));
			clearquestion = cursor.getString(cursor.getColumnIndex("clearquestion_one"));
			break;
		case "1":
			cleartime = cursor.getString(cursor.getColumnIndex("cleartime_two"));
			clearquestion = cursor.getString(cursor.getColumnIndex("clearquestion_two"));
			break;
		case "2":
			cleartime = cursor.getString(cursor.getColumnIndex("cleartime_three"));
			clearquestion = cursor.getString(cursor.getColumnIndex("clearquestion_three"));
			break;
		case "3":
			cleartime = cursor.getString(cursor.getColumnIndex("cleartime_four"));
			clearquestion = cursor.getString(cursor.getColumnIndex("clearquestion_four"));
			break;
		// Code "4" never touches the cursor; it takes a fixed target time and a text resource
		// instead.
		case "4":
			cleartime = LayoutInfo.TARGETTIME_KING;
			clearquestion = activity.getResources().getString(R.string.beforeplay_cateogry_clear_question_complete);
			break;
		}

		return new String[] { cleartime, clearquestion };
	}

	/**
	 * クリア条件の数値の状態から難易度の数値に変換するメソッド.
	 *
	 * @param difficulty
	 *            問題の状態
	 * @return 難易度の数値
	 */
	public static String getClearTargetDifficult(String difficulty) {
		// Each code maps to the code one above it, capped at "4", so "3" and "4" both give "4".
		// Any other input returns null.
		String difficult = null;

		switch (difficulty) {
		case "0":
			difficult = "1";
			break;
		case "1":
			difficult = "2";
			break;
		case "2":
			difficult = "3";
			break;
		case "3":
			difficult = "4";
			break;
		case "4":
			difficult = "4";
			break;
		}
		return difficult;
	}

	/**
	 * ステージNoをランダムに並び替えるメソッド.
	 *
	 * @return 並び替え後のステージNo
	 */
	public static List<Integer> getRandomNo() {
		List<Integer> list = new ArrayList<Integer>();
		// The list holds the stage numbers 1 through DBInfo.stage_cnt inclusive, and it is empty
		// if stage_cnt is below 1.
		for (int i=1; i<=DBInfo.stage_cnt; i++) {
			list.add(i);
		}
		Collections.shuffle(list);
		return list;
	}

	/**
	 * 問題No.をランダムに並び替えるメソッド.
	 *
	 * @return 並び替え後の問題No.
	 */
	public static List<Integer> getRandomQuestion() {
		List<Integer> list = new ArrayList<Integer>();
		// Each call builds a new list of question numbers 1 to 4 and returns it in random order.
		list.add(0, 1);
		list.add(1, 2);
		list.add(2, 3);
		list.add(3, 4);
		Collections.shuffle(list);
		return list;
	}

	/**
	 * 音の表記から"_"以降を取り除く.
	 *
	 * @param sound
	 *            音の表記
	 * @return "_"より前の表記
	 */
	public static String setFormatSingle(String sound) {
		// String.split reads the separator as a regular expression. An input with no separator
		// comes back whole.
		return sound.split(DBInfo.DBSound_SingleValuePrefix)[0];
	}

	/**
	 * 複数音の表記を単音ごとに分割する.
	 *
	 * @param sounds
	 *            複数音の表記
	 * @return 単音の表記の配列
	 */
	public static String[] getMultiFormatSingle(String sounds) {
		return sounds.split(DBInfo.DBSound_MultiValuePrefix);
	}

	/*
	 * answerテキストの表示を統一.
	 */
	public static String setAnswerTextFormat(String sounds) {
		String text = "";
		boolean isFirst = true;
		// Each sound is trimmed by setFormatSingle, and the sounds are joined with " >\n". For
		// example, three parts A, B and C give "A >\nB >\nC".
		String[] soundArray = getMultiFormatSingle(sounds);
		for (String anser : soundArray) {
			// The flag keeps the separator from being added before the first sound.
			if (isFirst) {
				text += setFormatSingle(anser);
				isFirst = false;
			} else {
				text += " >\n" + setFormatSingle(anser);
			}
		}
		return text;
	}

	/**
	 * Shows the buttons up to the given level and checks the highest one shown. It never hides a
	 * button, so any button not listed keeps its layout visibility, and an unknown code leaves the
	 * view unchanged.
	 */
	public static View setDifficultyView(View v, String difficulty) {
		RadioButton difficultyEasy = (RadioButton) v.findViewById(R.id.difficultyEasy);
		RadioButton difficultyNormal = (RadioButton) v.findViewById(R.id.difficultyNormal);
		RadioButton difficultyHard = (RadioButton) v.findViewById(R.id.difficultyHard);
		RadioButton difficultyImpossible = (RadioButton) v.findViewById(R.id.difficultyImpossible);
		switch (difficulty) {
		case "0":
			difficultyEasy.setVisibility(View.VISIBLE);// 難易度Easy表示
			difficultyEasy.setChecked(true);
			break;
		case "1":
			difficultyEasy.setVisibility(View.VISIBLE);// 難易度Easy表示
			difficultyNormal.setVisibility(View.VISIBLE);// 難易度Normal表示
			difficultyNormal.setChecked(true);
			break;
		case "2":
			difficultyEasy.setVisibility(View.VISIBLE);// 難易度Easy表示
			difficultyNormal.setVisibility(View.VISIBLE);// 難易度Normal表示
			difficultyHard.setVisibility(View.VISIBLE);// 難易度Hard表示
			difficultyHard.setChecked(true);
			break;
		// Code "4" shares the "3" branch, so both select Impossible.
		case "4":
		case "3":
			difficultyEasy.setVisibility(View.VISIBLE);// 難易度Easy表示
			difficultyNormal.setVisibility(View.VISIBLE);// 難易度Normal表示
			difficultyHard.setVisibility(View.VISIBLE);// 難易度Hard表示
			difficultyImpossible.setVisibility(View.VISIBLE);// 難易度Impossible表示
			difficultyImpossible.setChecked(true);
			break;
		}
		return v;
	}

	/**
	 * Maps a checked radio button id back to a code. It returns only "0" to "3", never "4", and an
	 * unknown id gives "".
	 */
	public static String getDifficultyFromID(int id){
		String difficulty = "";
		switch (id) {
		case R.id.difficultyEasy:
			difficulty = "0";
			break;
		case R.id.difficultyNormal:
			difficulty = "1";
			break;
		case R.id.difficultyHard:
			difficulty = "2";
			break;
		case R.id.difficultyImpossible:
			difficulty = "3";
			break;
		}
		return difficulty;
	}

	/**
	 * Returns a string resource id rather than text, and 0 when the code is not matched.
	 */
	public static int getSelectedDifficulty(String difficulty) {
		int difficult = 0;
		switch (difficulty) {
		case "0":
			difficult = R.string.play_difficulty_easy_name;
			break;
		case "1":
			difficult = R.string.play_difficulty_normal_name;
			break;
		case "2":
			difficult = R.string.play_difficulty_Hard_name;
			break;
		case "3":
		case "4":
			difficult = R.string.play_difficulty_Impossible_name;
			break;
		}
		return difficult;
	}

	/**
	 * Gives the same ids as getSelectedDifficulty for every code.
	 */
	public static int getClearDifficulty(String difficulty) {
		int clearDifficult = 0;
		switch (difficulty) {
		case "0":
			clearDifficult = R.string.play_difficulty_easy_name;
			break;
		case "1":
			clearDifficult = R.string.play_difficulty_normal_name;
			break;
		case "2":
			clearDifficult = R.string.play_difficulty_Hard_name;
			break;
		case "3":
		case "4":
			clearDifficult = R.string.play_difficulty_Impossible_name;
			break;
		}
		return clearDifficult;
	}

	/**
	 * The case labels must be compile-time String constants from LayoutInfo. A category number
	 * that matches none of them returns "".
	 */
	public static String getCategoryName(Resources res, String selectCategoryNO) {
		String categoryName = "";
		switch(selectCategoryNO){
		case LayoutInfo.CATEGORY_SINGLE:
			categoryName = res.getString(R.string.beforeplay_cateogryname_single);
			break;
		case LayoutInfo.CATEGORY_POWERCODE:
			categoryName = res.getString(R.string.beforeplay_cateogryname_powercode);
			break;
		case LayoutInfo.CATEGORY_CODE:
			categoryName = res.getString(R.string.beforeplay_cateogryname_code);
			break;
		}
		return categoryName;
	}
}
