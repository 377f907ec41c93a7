/*
 * Builds the stage result screen and records progress. The constructor reads the played stage,
 * category, difficulty, answer count and play time from the launching intent. setGUIView then
 * loads the category's stored targets, binds the views, shows pass or fail marks and writes
 * progress back to the database. Two flags set in setResultData decide the clear image, the sound
 * picked by soundPlay, the share text and whether dbUpdate writes anything, so setGUIView must run
 * before those. Button presses go to onClick, which opens confirmation dialogs or builds an image
 * share intent.
 */
package org.raldabex.guitareartraining.setupactivity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import ja.raldabex.component.sd.WriteStrage;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.raldabex.guitareartraining.R;
import org.raldabex.guitareartraining.activity.ResultActivity;
import org.raldabex.guitareartraining.dto.BeforePlaySoundDto;
import org.raldabex.guitareartraining.helper.PermissionHelper;
import org.raldabex.guitareartraining.model.DialogAlertModel;
import org.raldabex.guitareartraining.setting.LayoutInfo;
import org.raldabex.guitareartraining.setting.SNSInfo;
import org.raldabex.guitareartraining.setting.SetPlay;
import org.raldabex.guitareartraining.setting.SoundInfo;
import org.raldabex.guitareartraining.setting.db.DBInfo;
import org.raldabex.guitareartraining.util.RealTimer;

/**
 * ステージ結果 GUI設定
 *
 */
@SuppressLint({"ClickableViewAccessibility", "InflateParams"})
public class ResultSetup extends BaseSetup<ResultActivity> {
	/* レイアウト */
	public RelativeLayout parentview;
	private TextView resultPlayStageText, resultPlayCategoryText;
	private TextView resultPlayDifficultyText;
	private ImageView stageClearImage;
	private TextView resultClearTime, resultTargetTime;
	private ImageView resultClearOrNgImageTime;
	private Button againGameButton;
	private TextView resultClearQuestion, resultTargetQuestion;
	private ImageView resultClearOrNgImageQuestion;
	/* タイムクリアフラグ */
	private boolean timeclearflg = false;
	/* 問題クリアフラグ */
	private boolean timequestionflg = false;
	/* 過去の目標達成タイム */
	private int dbcleartime;
	/* 過去の目標達成の問題数 */
	private int dbclearquestion;
	/* ギターNo */
	public String guitarNo;
	/* カテゴリーNo */
	public String categoryNo;
	/* 難易度 */
	public String difficulty;
	/* 回答した問題数 */
	public int answercnt;
	/* ステージプレイ時間 */
	public long cleartime;
	/* twiiter用 */
	public Bitmap twitterbitmap;
	/* 初回フラグ */
	public boolean firstflg = true;

	/**
	 * コンストラクタ
	 * 
	 * @param ac
	 */
	public ResultSetup(ResultActivity ac) {
		super(ac, ac);
		// Intent extras are read here so every field is set before setGUIView uses it; a missing
		// answer count or play time defaults to 0.
		setIntentData();
	}

	/**
	 * インテントデータ設定
	 */
	@Override
	public void setIntentData() {
		guitarNo = activity.getIntent().getStringExtra(LayoutInfo.INTENT_GUITARNO);
		categoryNo = activity.getIntent().getStringExtra(LayoutInfo.INTENT_CATEGORYNO);
		difficulty = activity.getIntent().getStringExtra(LayoutInfo.INTENT_DIFFICULTY);
		answercnt = activity.getIntent().getIntExtra(LayoutInfo.INTENT_ANSWERCNT, 0);
		cleartime = activity.getIntent().getLongExtra(LayoutInfo.INTENT_CLEARTIME, 0);
	}

	/**
	 * 押下処理
	 * 
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fromResulttoListButton:
			/* カテゴリ選択画面へ遷移 */
			setAlertExe(1);
			break;
		case R.id.againGameButton:
			/* ゲーム画面へ戻る */
			setAlertExe(2);
			break;
		case R.id.twitterImage:
			/* twitterに投稿 */
			PermissionHelper permission = new PermissionHelper(activity);
			// The share runs inside the permission helper's callback, so it happens only when that
			// helper invokes it; the callback returns null as its Unit result.
			permission.callback(new Function0<Unit>() {
				@Override
				public Unit invoke() {
					// Fills the four placeholders of the share text: stage number, difficulty
					// name, category name, and a clear or failed word, where clear is chosen only
					// when both the time and question flags are set.
					try {
						/* 投稿内容 */
						final String str = action
								.getResources()
								.getString(R.string.result_twitter_contents)
								.replace("_NAME0_", guitarNo)
								.replace(
										"_NAME1_",
										action.getResources().getString(
												SetPlay.getClearDifficulty(difficulty)))
								.replace("_NAME2_",
										SetPlay.getCategoryName(action.getResources(), categoryNo))
								.replace(
										"_NAME3_",
										timeclearflg && timequestionflg ? action.getResources()
												.getString(R.string.result_twitter_clear) : action
												.getResources().getString(
														R.string.result_twitter_failed));
						/* ACTION_SENDと、投稿内容の組み合わせでintent作成 */
						boolean twitterflg = false;
						Intent intent = new Intent(Intent.ACTION_SEND);
						/* キャプチャして画像格納用にライター作成 */
						WriteStrage capture = new WriteStrage(activity);
						// Writes twitterbitmap under a name made of the app name prefix plus the
						// current time as year-month-day-_hour.minute.second, then attaches the
						// resulting Uri as a JPEG stream next to the text.
						capture.setWriteInfo(
								twitterbitmap,
								1,
								SNSInfo.appnameinfo
										+ DateFormat.format("yyyy-MM-dd-_kk.mm.ss", System.currentTimeMillis()).toString(),
								SNSInfo.folderinfo);
						capture.execute();
						Uri fileUri = capture.getUri();
						intent.putExtra(Intent.EXTRA_TEXT, str);
						intent.putExtra(Intent.EXTRA_STREAM, fileUri);
						intent.setType("image/jpeg");
						/* アプリインストール確認 */
						List<ResolveInfo> infoList = activity.getPackageManager()
								.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
						// Takes the first resolved activity whose class name contains "twitter"
						// and targets the intent at it directly, so no chooser appears.
						for (ResolveInfo info : infoList) {
							if (info.activityInfo.name.contains("twitter")) {
								intent.setClassName(info.activityInfo.packageName,
										info.activityInfo.name);
								twitterflg = true;
								break;
							}
						}
						/* twitter未インストールの場合twitter以外のアプリも対象にして選択 */
						if (!twitterflg) {
							// With no such match, the chooser offers every app that accepts this
							// image share.
							intent = Intent.createChooser(
									intent,
									activity.getResources().getString(
											R.string.result_twitter_notinstall_chooser));
						}
						activity.startActivity(intent);
					} catch (ActivityNotFoundException e) {
						// startActivity throws this when nothing can handle the intent; the user
						// gets a short toast instead of a crash.
						Toast.makeText(
								activity,
								activity.getResources().getString(
										R.string.result_twitter_notinstall), Toast.LENGTH_SHORT)
								.show();
					}
					return null;
				}
			});
			break;
		}
	}

	/**
	 * GUI設定
	 */
	@Override
	public void setGUIView() {
		onClickSet();
		setSoundPool();
		dbaction = getDBInfo();
		/* 対象カテゴリDB取得 */
		String[] ds = { guitarNo, categoryNo };
		// If several rows match, the loop keeps the last row's values; if none match, the state
		// stays an empty string and the targets keep their earlier values, 0 by default.
		Cursor categoryCursor = SetPlay.getClearTargetData(dbaction,
				"guitartrainno = ? AND categoryno = ?", ds);
		String nowstagestate = "";
		int nowcleartime = 0;
		while (categoryCursor.moveToNext()) {
			nowstagestate = categoryCursor.getString(categoryCursor
					.getColumnIndex("clearstate"));
			nowcleartime = categoryCursor.getInt(categoryCursor
					.getColumnIndex("cleartime_fastest"));
			/* 目標タイム・目標の問題数を設定 */
			String[] cleartarget = SetPlay.getClearTarget(difficulty, categoryCursor, activity);
			// Index 0 holds the target time and index 1 the target question count, both as numeric
			// strings.
			dbcleartime = Integer.valueOf(cleartarget[0]);
			dbclearquestion = Integer.valueOf(cleartarget[1]);
		}
		categoryCursor.close();
		// Order matters: targets must be loaded before setResultData computes the flags, and
		// dbUpdate relies on those flags.
		setGUIComponent();
		setResultData();
		dbUpdate(nowstagestate, nowcleartime);
		/* スクリーンショット用に親ビュー設定 */
		parentview = (RelativeLayout) action.findViewById(R.id.parentview);
		// Enables the drawing cache and drops any cached image so a later capture reflects the
		// current screen.
		parentview.setDrawingCacheEnabled(true);
		parentview.destroyDrawingCache();
	}

	/**
	 * 部品の設定
	 * 
	 */
	private void setGUIComponent() {
		/* 設定画面の設定 */
		resultPlayStageText = (TextView) action
				.findViewById(R.id.resultPlayStageText);
		resultPlayCategoryText = (TextView) action
				.findViewById(R.id.resultPlayCategoryText);
		resultPlayDifficultyText = (TextView) action
				.findViewById(R.id.resultPlayDifficultyText);
		stageClearImage = (ImageView) action
				.findViewById(R.id.stageClearImage);
		resultClearTime = (TextView) action.findViewById(R.id.resultClearTime);
		resultTargetTime = (TextView) action
				.findViewById(R.id.resultTargetTime);
		resultClearOrNgImageTime = (ImageView) action
				.findViewById(R.id.resultClearOrNgImageTime);
		resultClearQuestion = (TextView) action
				.findViewById(R.id.resultClearQuestion);
		resultTargetQuestion = (TextView) action
				.findViewById(R.id.resultTargetQuestion);
		resultClearOrNgImageQuestion = (ImageView) action
				.findViewById(R.id.resultClearOrNgImageQuestion);
		againGameButton = (Button) action.findViewById(R.id.againGameButton);
	}

	/**
	 * 結果画面で表示する内容設定
	 * 
	 */
	private void setResultData() {
		// Both flags are reset and recomputed on each call. The time passes only when strictly
		// below the target, so a target of 60 with a play time of 60 fails. The questions pass
		// once the answer count reaches the target, so a target of 10 with 10 answers passes.
		timeclearflg = false;
		timequestionflg = false;
		if (dbcleartime > cleartime) {
			timeclearflg = true;
		}
		if (dbclearquestion <= answercnt) {
			timequestionflg = true;
		}
		resultPlayStageText.setText(action.getResources().getString(R.string.result_playstage_name)
				.replace("_NAME0_", guitarNo));
		resultPlayCategoryText.setText(action.getResources()
				.getString(R.string.result_playcategory_name)
				.replace("_NAME0_", SetPlay.getCategoryName(action.getResources(), categoryNo)));
		resultPlayDifficultyText.setText(action.getResources().getString(
				SetPlay.getClearDifficulty(difficulty)));
		if (timeclearflg && timequestionflg) {
			stageClearImage.setImageDrawable(action.getResources().getDrawable(
					R.drawable.result_clear));
		} else {
			stageClearImage.setImageDrawable(action.getResources().getDrawable(
					R.drawable.result_retry));
			// The retry button is shown only on failure; otherwise it keeps the visibility set by
			// the layout.
			againGameButton.setVisibility(View.VISIBLE);
		}
		resultClearTime.setText(action
				.getResources()
				.getString(R.string.result_playtimetext_name)
				.replace("_NAME0_", RealTimer.getMinSec(cleartime)));
		resultTargetTime.setText(action.getResources()
				.getString(R.string.result_targettimetext_name)
				.replace("_NAME0_", RealTimer.getMinSec(dbcleartime)));
		resultClearQuestion.setText(action
				.getResources()
				.getString(R.string.result_playquestiontext_name)
				.replace(
						"_NAME0_",
						String.valueOf(answercnt)));
		resultTargetQuestion
				.setText(action
						.getResources()
						.getString(R.string.result_targetquestiontext_name)
						.replace(
								"_NAME0_",
								String.valueOf(dbclearquestion)));
		// Each condition gets its own mark image, independent of the overall result.
		if (timeclearflg) {
			resultClearOrNgImageTime.setImageDrawable(action.getResources()
					.getDrawable(R.drawable.guitar_maru));
		} else {
			resultClearOrNgImageTime.setImageDrawable(action.getResources()
					.getDrawable(R.drawable.guitar_batu));
		}
		if (timequestionflg) {
			resultClearOrNgImageQuestion.setImageDrawable(action.getResources()
					.getDrawable(R.drawable.guitar_maru));
		} else {
			resultClearOrNgImageQuestion.setImageDrawable(action.getResources()
					.getDrawable(R.drawable.guitar_batu));
		}
	}

	/**
	 * ゲーム情報更新
	 * 
	 * @param nowstagestate
	 *            クリアステータス
	 * @param nowcleartime
	 *            クリアタイム
	 */
	private void dbUpdate(String nowstagestate, int nowcleartime) {
		// Nothing is written unless both conditions passed.
		if (timeclearflg && timequestionflg) {
			/* 更新必要フラグ */
			boolean updateelementsflg = false;
			/* クリアタイムDB更新フラグ */
			boolean updateclearflg = nowcleartime == 0 || nowcleartime > cleartime;
			/* クリアステータス更新必要フラグ */
			boolean updatestateflg = false;
			// The best time is replaced when none is stored (0) or the new time is faster. The
			// category state advances by one when the played difficulty is at or above it: state 2
			// played at difficulty 2 becomes 3, while difficulty 1 leaves it at 2.
			int newstate = Integer.valueOf(nowstagestate);
			if (Integer.valueOf(difficulty) >= newstate) {
				updatestateflg = true;
				++newstate;
			}
			if (updateclearflg || updatestateflg) {
				updateelementsflg = true;
			}
			if (updateelementsflg) {
				// Only the columns that changed are put into the update.
				ContentValues values = new ContentValues();
				if (updateclearflg) {
					values.put("cleartime_fastest", cleartime);
				}
				if (updatestateflg) {
					values.put("clearstate", newstate);
				}
				String wherestring = "guitartrainno"
						+ " = '" + guitarNo
						+ "' AND "
						+ "categoryno" + " = '"
						+ categoryNo + "'";
				getDBInfo().update(DBInfo.sql_table_category, values, wherestring);
			}
			/* 開放の必要があるか判定 */
			Cursor c = dbaction
					.select(DBInfo.sql_table_category, new String[] {
							"clearstate" },
							"guitartrainno = ?", new String[] { guitarNo },
							null, null,
							"categoryno asc");
			/* カテゴリステータス配列 */
			List<Integer> statearray = new ArrayList<>();
			/* ステージクリア判定（Category） */
			boolean statecheck = true;
			// Reads every category state of this stage in category order; any category still at
			// CLEAR_STATE_INT_0 keeps the next stage locked.
			while (c.moveToNext()) {
				int state = c.getInt(c
						.getColumnIndex("clearstate"));
				if (state == LayoutInfo.CLEAR_STATE_INT_0) {
					statecheck = false;
				}
				statearray.add(state);
			}
			c.close();
			if (statecheck) {
				ContentValues values = new ContentValues();
				values.put("viewflg", 1);
				// Unlocks the next stage by setting viewflg, skipped when this stage is the last
				// main stage.
				int nextstage = Integer.valueOf(guitarNo) + 1;
				if (nextstage <= DBInfo.mainStageCnt) {
					String wherestring = "guitartrainno"
							+ " = '" + nextstage + "'";
					getDBInfo().update(DBInfo.sql_table_main, values, wherestring);
				}
			}
			/* クリアステータス（Stage） */
			int updatestate = 0;
			/* ステートフラグ */
			boolean stateflg = true;
			// The stage state is one level above the highest level that the first three categories
			// all exceed. For example, if all three exceed CLEAR_STATE_INT_2 but one does not
			// exceed CLEAR_STATE_INT_3, the stage becomes CLEAR_STATE_INT_3.
			if (statearray.get(0) > LayoutInfo.CLEAR_STATE_INT_3 && statearray.get(1) > LayoutInfo.CLEAR_STATE_INT_3 && statearray.get(2) > LayoutInfo.CLEAR_STATE_INT_3) {
				updatestate = LayoutInfo.CLEAR_STATE_INT_4;
			} else if (statearray.get(0) > LayoutInfo.CLEAR_STATE_INT_2 && statearray.get(1) > LayoutInfo.CLEAR_STATE_INT_2 && statearray.get(2) > LayoutInfo.CLEAR_STATE_INT_2) {
				updatestate = LayoutInfo.CLEAR_STATE_INT_3;
			} else if (statearray.get(0) > LayoutInfo.CLEAR_STATE_INT_1 && statearray.get(1) > LayoutInfo.CLEAR_STATE_INT_1 && statearray.get(2) > LayoutInfo.CLEAR_STATE_INT_1) {
				updatestate = LayoutInfo.CLEAR_STATE_INT_2;
			} else if (statearray.get(0) > LayoutInfo.CLEAR_STATE_INT_0 && statearray.get(1) > LayoutInfo.CLEAR_STATE_INT_0 && statearray.get(2) > LayoutInfo.CLEAR_STATE_INT_0) {
				updatestate = LayoutInfo.CLEAR_STATE_INT_1;
			} else {
				// If any of the three is not above CLEAR_STATE_INT_0, the stage row is left
				// unchanged.
				stateflg = false;
			}
			if (stateflg) {
				ContentValues values = new ContentValues();
				values.put("clearstate", updatestate);
				String wherestring = "guitartrainno" + " = '"
						+ guitarNo + "'";
				getDBInfo().update(DBInfo.sql_table_main, values, wherestring);
			}
		}
	}

	/**
	 * サウンド設定
	 * 
	 */
	@Override
	public void setSoundPool() {
		setSoundPoolSound(SoundInfo.effect_COUNT_E, SoundInfo.effectinfo_E, SoundInfo.effect_NO);
	}

	/**
	 * サウンド鳴らす
	 */
	public void soundPlay() {
		// Sound index 0 plays on a full clear and 1 on failure; index 2 is the button sound used
		// in setAlertExe.
		if (timeclearflg && timequestionflg) {
			SoundCommon(0);
		} else {
			SoundCommon(1);
		}
	}

	/**
	 * ボタン設定
	 */
	@Override
	public void onClickSet() {
		// All three views route their clicks to onClick in this class.
		setOnclick(activity.findViewById(R.id.fromResulttoListButton));
		setOnclick(activity.findViewById(R.id.againGameButton));
		setOnclick(activity.findViewById(R.id.twitterImage));
	}

	/**
	 * アラート起動
	 * 
	 * @param type
	 *            アラートタイプ
	 */
	@Override
	public void setAlertExe(int type) {
		// Type 1 shows the exit confirmation for this stage. Type 2 shows the retry confirmation,
		// passing stage, category and difficulty in that order plus the current sound id and pool.
		DialogAlertModel alert = new DialogAlertModel(inflater, activity);
		switch (type) {
		case 1:
			SoundCommon(2);
			alert.resultExitConfirmAlert(guitarNo);
			break;
		case 2:
			SoundCommon(2);
			List<String> alertinfolis = new ArrayList<>();
			alertinfolis.add(guitarNo);
			alertinfolis.add(categoryNo);
			alertinfolis.add(difficulty);
			BeforePlaySoundDto dto = new BeforePlaySoundDto();
			dto.setSoundid(soundid);
			dto.setSp(sp);
			alert.retryConfirmAlert(alertinfolis, dto);
			break;
		default:
			break;
		}
	}
}
