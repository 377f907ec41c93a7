/*
 * Builds the screen shown before play for one guitar number taken from the launching Intent.
 * setGUIView puts that number in the title and loads effect sounds, then reads the clear data rows
 * for that number. For each row it picks the layout block for the row's category and fills in
 * clear marks, clear time, clear question and fastest time through setCategory. It then attaches a
 * play button listener that carries the guitar number, category, state and category name in a
 * list, together with the sound pool. When pressed, the listener plays effect 0 and opens a
 * confirmation dialog built from those values. The cursor and database are closed after all rows
 * are handled.
 */
package org.raldabex.guitareartraining.setupactivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ja.raldabex.listener.OnClickListenerCustom;

import java.util.ArrayList;
import java.util.List;

import org.raldabex.guitareartraining.R;
import org.raldabex.guitareartraining.activity.BeforePlayActivity;
import org.raldabex.guitareartraining.dto.BeforePlaySoundDto;
import org.raldabex.guitareartraining.model.DialogAlertModel;
import org.raldabex.guitareartraining.setting.LayoutInfo;
import org.raldabex.guitareartraining.setting.SetPlay;
import org.raldabex.guitareartraining.setting.SoundInfo;
import org.raldabex.guitareartraining.util.RealTimer;

/**
 * プレイ前画面でのGUI設定を行うクラス
 */
@SuppressLint("InflateParams")
public class BeforePlaySetup extends BaseSetup<BeforePlayActivity> {

	/**
	 * Set by setIntentData in the constructor, so it is ready before setGUIView runs. It is null
	 * if the launching Intent had no such extra.
	 */
	public String guitarno;

	public BeforePlaySetup(BeforePlayActivity beforeplayActivity) {
		super(beforeplayActivity, beforeplayActivity);
		// Runs at construction so every later step can read guitarno.
		setIntentData();
	}

	@Override
	public void setIntentData() {
		Intent intent = activity.getIntent();
		guitarno = intent.getStringExtra(LayoutInfo.INTENT_GUITARNO);
	}

	@Override
	public void onClickSet() {

	}

	@Override
	public void onClick(View v) {
		// No view on this screen is routed here, because onClickSet registers nothing. The
		// category buttons use their own listeners from setGUIView.
		int id = v.getId();
		switch (id) {
		default:
			break;
		}
	}

	@Override
	public void setGUIView() {
		onClickSet();
		// Must run before the row loop, because each row's DTO captures sp and soundid as they are
		// at that moment.
		setSoundPool();

		//選択したギターNoを表示
		TextView tv = (TextView)action.findViewById(R.id.beforeplaystageiid);
		String replacename = action.getResources().getString(R.string.list_stage_name);
		// The string resource holds a _NAME0_ placeholder that is swapped for the guitar number,
		// so a template "Stage _NAME0_" with guitarno "3" gives "Stage 3".
		replacename=replacename.replace("_NAME0_", guitarno);
		tv.setText(replacename);

		LinearLayout lview;
		String mode;
		int fastesttime;
		String state;
		String[] statetext;
		String cleartime;
		String clearquestion;
		String categoryname;
		dbaction = getDBInfo();
		// Restricts the clear data query to this guitar number. The query and its columns are
		// defined in SetPlay.
		Cursor cvc = SetPlay.getClearTargetData(dbaction, "guitartrainno = ?", new String[]{guitarno});
		List<String> result;

		while(cvc.moveToNext()){

			//ArrayListを生成
			result = new ArrayList<String>();

			//クリアタイム、クリア問題まとめ
			mode = cvc.getString(cvc.getColumnIndex("categoryno"));
			fastesttime = cvc.getInt(cvc.getColumnIndex("cleartime_fastest"));

			//クリアデータ
			state = cvc.getString(cvc.getColumnIndex("clearstate"));
			// Two entries come back for the current clear state. Index 0 becomes the clear time
			// text and index 1 becomes the clear question text in setCategory.
			statetext = SetPlay.getClearTarget(state, cvc, activity);
			cleartime = statetext[0];
			clearquestion = statetext[1];

			//種類は、1 = single,2 = powercode,3 =code
			switch (mode) {
			// Each category value maps to a fixed block in the layout. If two rows had the same
			// category, the later row would overwrite the earlier one's texts and listener.
			case LayoutInfo.CATEGORY_SINGLE:
				lview = (LinearLayout)action.findViewById(R.id.beforeplay_single);
				break;
			case LayoutInfo.CATEGORY_POWERCODE:
				lview = (LinearLayout)action.findViewById(R.id.beforeplay_powercode);
				break;
			case LayoutInfo.CATEGORY_CODE:
				lview = (LinearLayout)action.findViewById(R.id.beforeplay_code);
				break;
			default:
				lview = null;
			break;
			}

			categoryname = SetPlay.getCategoryName(action.getResources(), mode);

			setCategory(lview, categoryname, state, cleartime, clearquestion, fastesttime);

			// Positions matter. The listener reads index 3 as the dialog title and index 2 as the
			// state for the difficulty view, and it passes the whole list to the dialog.
			result.add(0, guitarno);
			result.add(1, mode);
			result.add(2, state);
			result.add(3, categoryname);

			// A new DTO is made for each row to bundle the current pool and sound ids for the
			// dialog.
			BeforePlaySoundDto soundclass = new BeforePlaySoundDto();
			soundclass.setSoundid(soundid);
			soundclass.setSp(sp);

			// Inside the listener, param and lparam are read back, holding the result list and the
			// DTO given here.
			lview.findViewById(R.id.toplay).setOnClickListener(new OnClickListenerCustom<List<String>, BeforePlaySoundDto>(result, soundclass) {
				@Override
				public void onClick(View v) {
					SoundCommon(0);
					final DialogAlertModel dmodel = new DialogAlertModel(inflater, activity);
					String title = param.get(3);
					dmodel.beforeplayConfirmAlert(SetPlay.setDifficultyView(inflater.inflate(R.layout.alert_beforeplay, null), param.get(2)), param, new String[]{title},lparam);
				}
			});
		}

		// Closed only after the loop, because the cursor reads through this connection.
		cvc.close();
		dbaction.close();
	}

	/**
	 * Fills one category block. If cleartime equals the king target marker, the completion text is
	 * shown instead of a time. Otherwise cleartime is parsed as an integer and formatted by
	 * RealTimer.getMinSec.
	 */
	public void setCategory(View category, String categoryname, String state, String cleartime, String clearquestion, int fastesttime) {
		String statetext;

		((TextView)category.findViewById(R.id.beforeplay_codename)).setText(categoryname);
		ImageView one = (ImageView)category.findViewById(R.id.list_clear_one);
		ImageView two = (ImageView)category.findViewById(R.id.list_clear_two);
		ImageView three = (ImageView)category.findViewById(R.id.list_clear_three);
		ImageView king = (ImageView)category.findViewById(R.id.list_clear_king);
		ImageView backimage = (ImageView)category.findViewById(R.id.clearstatebackimage);
		LayoutInfo.setStateChange(action.getResources(), state, one, two, three, king, backimage);

		//クリアタイム関連
		statetext = !cleartime.equals(LayoutInfo.TARGETTIME_KING) ? RealTimer.getMinSec(Integer.valueOf(cleartime)) : activity.getResources().getString(R.string.beforeplay_cateogry_clear_time_complete);
		((TextView)category.findViewById(R.id.cleartime_text)).setText(action.getResources().getString(R.string.beforeplay_cateogry_clear_time).concat(statetext));

		//得点関連
		((TextView)category.findViewById(R.id.cleartime_question)).setText(action.getResources().getString(R.string.beforeplay_cateogry_clear_question).concat(clearquestion));

		//最速タイム
		TextView timeview = (TextView)category.findViewById(R.id.fastesttime_text);
		// The fastest time is always formatted as a time, with no marker case like the clear time
		// has.
		statetext = RealTimer.getMinSec(Integer.valueOf(fastesttime));
		timeview.setText(action.getResources().getString(R.string.beforeplay_cateogry_fasterst_time).concat(statetext));
	}

	@Override
	public void setSoundPool() {
		// Loads the C effect set. The play listeners' SoundCommon(0) plays soundid[0] from it.
		setSoundPoolSound(SoundInfo.effect_COUNT_C, SoundInfo.effectinfo_C, SoundInfo.effect_NO);
	}

	@Override
	public void setAlertExe(int dialogid) {
		final DialogAlertModel dmodel = new DialogAlertModel(inflater, activity);
		switch (dialogid) {
		// Only dialog id 1 shows anything, and other ids are ignored.
		case 1:
			dmodel.CommonAttentionAlert(R.string.top_append_title, R.string.top_append_contents, new String[]{});
			break;
		}
	}
}
