/*
 * Constants shared by the guitar screens (fret and string counts, image names, intent keys,
 * clear-state codes), plus one helper that draws star marks for a clear state. Image choice works
 * through indices: the integer constants stringsBIG to fletPLAY are positions in guitarImageArray.
 * setStateChange matches a string clear state against the CLEAR_STATE_ strings and updates the
 * views it is given.
 */
package org.raldabex.guitareartraining.setting;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import org.raldabex.guitareartraining.R;

public class LayoutInfo {
	/**
	 * The fret count is 21, which matches the largest value in fletOVALONECHANGE.
	 */
	public static final int guitarFletCount = 21;
	
	public static final int guitarStringsCnt = 6;
	
	/**
	 * Fret numbers, within the range 1 to 21, that are listed for the one-oval change; fret 12 is
	 * kept apart in fletOVALTWOCHANGE.
	 */
	public static final int[] fletOVALONECHANGE = {3, 5, 7, 9, 15, 17, 19, 21};
	
	public static final int[] fletOVALTWOCHANGE = {12};

	/**
	 * The fret number 0 has its own change constant, apart from the oval lists.
	 */
	public static final int fletZEROCHANGE = 0;
	
	/**
	 * These indices select from guitarImageArray: 2 gives "guitar_flet_zero", 3 gives
	 * "guitar_flet_nooval", 4 gives "guitar_flet_oneoval", 5 gives "guitar_flet_twooval" and 6
	 * gives "guitar_maru".
	 */
	public static final int fletOVALNO = 3;
	
	public static final int fletZERO = 2;
	
	public static final int fletOVALONE = 4;
	
	public static final int fletOVALTWO = 5;
	
	public static final int fletPLAY = 6;
	
	/**
	 * Index 0 gives "stringsb" and index 1 gives "stringss" in guitarImageArray.
	 */
	public static final int stringsBIG = 0;
	
	public static final int stringsSMALL = 1;

	/**
	 * The order of the entries must match the index constants above, so adding or moving an entry
	 * shifts every index after it.
	 */
	public static final String guitarImageArray[] = {
		"stringsb",
		"stringss",
		"guitar_flet_zero"
		,"guitar_flet_nooval"
		,"guitar_flet_oneoval"
		,"guitar_flet_twooval"
		,"guitar_maru"
	};

	/**
	 * A prefix string; the part that follows it is not fixed here.
	 */
	public static final String MUTESTRING_ID = "muteimage_";

	/** カテゴリ定義 */
	public static final String CATEGORY_SINGLE = "1";
	public static final String CATEGORY_POWERCODE = "2";
	public static final String CATEGORY_CODE = "3";
	
	/** INTENT定数 */
	public static final String INTENT_CATEGORYNO = "KEY.Categoryno";
	public static final String INTENT_GUITARNO = "KEY.Guitarno";
	public static final String INTENT_DIFFICULTY = "KEY.Difficulty";
	public static final String INTENT_CLEARTIME = "KEY.ClearTime";
	public static final String INTENT_ANSWERCNT = "KEY.AnswerCnt";
	public static final String TARGETTIME_KING = "-10A";
	
	public static final String categoryNoSingle = "1";
	
	/**
	 * 1024 * 1024 * 10 works out to 10485760.
	 */
	public static final int maxcache = 1024 * 1024 * 10;
	
	/**
	 * The value is kept as the string "10", not as an int.
	 */
	public static final String playStageMaxCnt = "10";
	
	/**
	 * These strings are the case labels used by the switch in setStateChange.
	 */
	public static final String CLEAR_STATE_0 = "0";
	public static final String CLEAR_STATE_1 = "1";
	public static final String CLEAR_STATE_2 = "2";
	public static final String CLEAR_STATE_3 = "3";
	public static final String CLEAR_STATE_4 = "4";
	
	/**
	 * These ints hold the same values 0 to 4 as the string forms above.
	 */
	public static final int CLEAR_STATE_INT_0 = 0;
	public static final int CLEAR_STATE_INT_1 = 1;
	public static final int CLEAR_STATE_INT_2 = 2;
	public static final int CLEAR_STATE_INT_3 = 3;
	public static final int CLEAR_STATE_INT_4 = 4;
	
	/**
	 * Sets three star images, the visibility of the fourth star and the clear-area view for one
	 * clear state. The state from "0" to "3" sets that many of the first three stars to star, and
	 * the rest to starframe.
	 */
	public static void setStateChange(Resources res, String starCount, ImageView firststarimg, ImageView secondstarimg,
			ImageView thirdstarimg, ImageView fourthstarimg, ImageView cleartimeimg){
		
		// A null starCount throws a NullPointerException here, and a string outside "0" to "4"
		// matches no case, so no view is changed.
		switch(starCount){
			case CLEAR_STATE_0:
				// ノークリア
				firststarimg.setImageDrawable(res.getDrawable(R.drawable.starframe));
				secondstarimg.setImageDrawable(res.getDrawable(R.drawable.starframe));
				thirdstarimg.setImageDrawable(res.getDrawable(R.drawable.starframe));
				// The fourth star is hidden in states 0 to 3 and shown only in state 4.
				fourthstarimg.setVisibility(View.INVISIBLE);
				// ListBackground
				cleartimeimg.setBackgroundColor(res.getColor(android.R.color.white));
				break;
			case CLEAR_STATE_1:
				// 1回クリア : listitemのクリアマークリスト表示
				firststarimg.setImageDrawable(res.getDrawable(R.drawable.star));
				secondstarimg.setImageDrawable(res.getDrawable(R.drawable.starframe));
				thirdstarimg.setImageDrawable(res.getDrawable(R.drawable.starframe));
				fourthstarimg.setVisibility(View.INVISIBLE);
				// ListBackground
				cleartimeimg.setBackgroundColor(res.getColor(android.R.color.white));
				break;
			case CLEAR_STATE_2:
				// 2回クリア : listitemのクリアマークリスト表示
				firststarimg.setImageDrawable(res.getDrawable(R.drawable.star));
				secondstarimg.setImageDrawable(res.getDrawable(R.drawable.star));
				thirdstarimg.setImageDrawable(res.getDrawable(R.drawable.starframe));
				fourthstarimg.setVisibility(View.INVISIBLE);
				// ListBackground
				cleartimeimg.setBackgroundColor(res.getColor(android.R.color.white));
				break;
			case CLEAR_STATE_3:
				// 3回クリア : listitemのクリアマークリスト表示
				firststarimg.setImageDrawable(res.getDrawable(R.drawable.star));
				secondstarimg.setImageDrawable(res.getDrawable(R.drawable.star));
				thirdstarimg.setImageDrawable(res.getDrawable(R.drawable.star));
				fourthstarimg.setVisibility(View.INVISIBLE);
				// ListBackground
				cleartimeimg.setBackgroundColor(res.getColor(android.R.color.white));
				break;
			case CLEAR_STATE_4:
				// キング
				firststarimg.setImageDrawable(res.getDrawable(R.drawable.star));
				secondstarimg.setImageDrawable(res.getDrawable(R.drawable.star));
				thirdstarimg.setImageDrawable(res.getDrawable(R.drawable.star));
				fourthstarimg.setVisibility(View.VISIBLE);
				// ListBackground
				cleartimeimg.setImageDrawable(res.getDrawable(R.drawable.background_list_cleararea));
				break;
		}
	}

	public static final String FletStringsStringValue = "fletstrings";

	/**
	 * The separator string is "_".
	 */
	public static final String FletStringsStringValuePrefix = "_";
	
	public static final String ANSWER_PREFIX = ">";
	
	public static final String ENTER_LINEBREAK = "\n";
}
