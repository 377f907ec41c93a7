/*
 * Runs the play screen of the ear-training quiz, from a loading animation through up to ten stages
 * to the clear screen. The constructor reads the guitar, category and difficulty from the intent.
 * setGUIView starts the animation and an async loader, whose heavyLogicMethod runs onClickSet,
 * setSoundPool and setPlay on the UI thread, and setAfterFinish then removes the animation and
 * calls gamestart. Each gamestart raises the stage counter and calls setStage, which fills four
 * answer buttons and the notes to play and shows a countdown whose end starts the timer. A chosen
 * answer is checked against the tag of the hidden answer text, which is shown for 2000 ms before
 * gamestart runs again, and pressbuttonflg blocks further answers or skips in between.
 */
package org.raldabex.guitareartraining.setupactivity;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.media.SoundPool;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ja.raldabex.component.AsyncLoaderSetup;
import ja.raldabex.interfaces.AsyncCustomManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.raldabex.guitareartraining.R;
import org.raldabex.guitareartraining.activity.PlayActivity;
import org.raldabex.guitareartraining.component.ThreadAlert;
import org.raldabex.guitareartraining.interfaces.ThreadAlertInterface;
import org.raldabex.guitareartraining.model.DialogAlertModel;
import org.raldabex.guitareartraining.setting.AlertInfo;
import org.raldabex.guitareartraining.setting.LayoutInfo;
import org.raldabex.guitareartraining.setting.SetPlay;
import org.raldabex.guitareartraining.setting.SoundInfo;
import org.raldabex.guitareartraining.setting.db.DBInfo;
import org.raldabex.guitareartraining.util.RealTimer;

/**
 * PlaySetup.java
 * プレイ関連セットアップ
 */
@SuppressLint({"UseSparseArrays", "InflateParams"})
public class PlaySetup
extends GuitarBaseSetup<PlayActivity>
implements ThreadAlertInterface, AsyncCustomManager.AsyncTaskExeInterface, AsyncCustomManager.AsyncTaskLoadExe {

	/**
	 * プレイ画面背景GIFアニメーション
	 * frameAnimation:フレームアニメーション用
	 * animationView:アニメーションView
	 */
	private AnimationDrawable frameAnimation;
	// Loading overlay; setAfterFinish removes it from the parent view once loading is done.
	private RelativeLayout animationView;

	/**プレイ画面View*/
	private TextView answerText,        //正解テキスト
					 answerButtonOneText, answerButtonTwoText, answerButtonThreeText, answerButtonFourText, //選択肢テキスト(順番はViewの配置順と同じ)
					 targetQuestionText, //クリア条件表示テキスト
					 playStageText;		//現在ステージ情報表示
	private ImageView guitarViewImage,      //ギター表示領域表示ボタン
					  answerButtonOne, answerButtonTwo, answerButtonThree, answerButtonFour, //選択肢用ボタン(順番はViewの配置順と同じ)
					  timerPause;		//ゲームタイマー用
	private RelativeLayout playGuitarArea;	//ギター表示領域

	// Read from the intent in the constructor; setPlay uses guitarNo and categoryNo as query
	// arguments, and categoryNo picks the single-note or chord path in setStage and soundPlay.
	public String guitarNo,		//プレイ対象ギター
				  categoryNo,	//プレイ対象カテゴリ
				  difficulty;	//プレイ対象難易度
	/**プレイ情報格納用
	 * nowstagecnt:現在ステージ
	 * stageQuestionInfo:全問題格納用(key:ステージNo)
	 * stringsSingleArray:単音用音名格納用
	 * stringsMultiArray:マルチトーン用設定情報格納用
	 * clearquestion:クリア条件表記格納
	 * dbNoShuffleArray:プレイ問題シャッフルリスト
	 * pressbuttonflg:回答ボタン、スキップボタン連続クリック防止用
	 */
	private int nowstagecnt = 0;
	// Value element 0 comes from the question column and setStage treats it as the correct answer;
	// elements 1 to 4 come from the four answer columns.
	private Map<Integer, String[]> stageQuestionInfo;
	// Filled only for the single-note category; soundPlay uses each entry as a key into
	// guitarClass.allmap.
	private String[] stringsSingleArray;
	// One map per chord in the current answer, from string number to fret value; setStage assigns
	// a new list instead of clearing the old one, so a playing thread keeps its own list.
	private List<Map<Integer, Integer>> stringsMultiArray = new ArrayList<Map<Integer, Integer>>();
	// Counts correct answers over all stages and is shown in the target text of each stage.
	public int clearStageCnt = 0;
	private String clearquestion = null;
	// Entry nowstagecnt-1 gives the stageQuestionInfo key for the current stage.
	private List<Integer> dbNoShuffleArray = new ArrayList<Integer>();
	// True while one answer or skip can be taken; gamestart sets it before each stage, and the
	// first answer or skip clears it.
	private boolean pressbuttonflg = false;

	/**カウントアップタイマー*/
	public RealTimer realtimer;

	/**カウントダウンウェイト用スレッド*/
	private ThreadAlert threadalert = null;

	/**コンストラクタ*/
	public PlaySetup(PlayActivity activity) {
		// The intent is read right after the base constructor, so the three fields are set before
		// setGUIView or the loader use them.
		super(activity, activity);
		setIntentData();
	}

	/**インテント情報登録*/
	@Override
	public void setIntentData() {
		// Each extra is null if the intent lacks it, and categoryNo.equals in setStage would then
		// throw.
		guitarNo   = activity.getIntent().getStringExtra(LayoutInfo.INTENT_GUITARNO);
		categoryNo = activity.getIntent().getStringExtra(LayoutInfo.INTENT_CATEGORYNO);
		difficulty = activity.getIntent().getStringExtra(LayoutInfo.INTENT_DIFFICULTY);
	}

	/**GUIセットアップ*/
	@Override
	public void setGUIView() {
		/**プレイ画面初期配置*/
		animationView = (RelativeLayout)activity.findViewById(R.id.beforeplay_loader_id);
		// This image carries the frame animation shown while play data loads.
		ImageView mimageview = (ImageView) animationView.findViewById(R.id.beforeplay_bookimage);
		mimageview.setBackgroundResource(R.drawable.playbefore_animation);
		frameAnimation = (AnimationDrawable) mimageview.getBackground();
		/**GIFアニメーション開始*/
		mimageview.post(new Runnable(){
			@Override
			public void run() {
				frameAnimation.start();
			}
		});
		TextView beforebookText = (TextView)animationView.findViewById(R.id.progressbar_loading);
		Animation mAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.beforeplay_text);
		beforebookText.startAnimation(mAnimation);
		super.setGUIView();

		// This object is passed as both loader callbacks; heavyLogicMethod and setAfterFinish
		// below hold the loading work and the game start.
		new AsyncLoaderSetup(activity, this, this).startLoader(2, 2);
	}

	/**プレイ情報設定*/
	private void setPlay() {
		// Both queries below go through this handle.
		dbaction = getDBInfo();

		/**
		 * クリア対象情報取得DB
		 * guitartrainno:ギターNo
		 * categoryno:カテゴリNo
		 */
		Cursor dbc = SetPlay.getClearTargetData(dbaction, "guitartrainno = ? AND categoryno = ?", new String[]{ guitarNo, categoryNo });
		// If several rows match, the last row's values are kept; if none match, clearcount stays
		// null and Integer.valueOf below throws.
		String clearcount = null;
		while(dbc.moveToNext()){
			String clearinfo[] = SetPlay.getClearTarget(difficulty, dbc, activity);
			clearcount = clearinfo[0];
			clearquestion = clearinfo[1];
		}
		dbc.close();

		// A new map per call, keyed by stage number; a repeated stage number overwrites the
		// earlier row.
		stageQuestionInfo = new HashMap<Integer, String[]>();
		/**プレイ情報取得DB*/
		Cursor stageInfocursor = dbaction.select(
			DBInfo.sql_table_stage,
			new String[] {"stageno", "question", "answerstrone", "answerstrtwo", "answerstrthree", "answerstrfour" },
			"guitartrainno = ? AND categoryno = ?",
			new String[]{ guitarNo, categoryNo },
			null,
			null,
			"stageno asc");
		// The stage number column is read as a string and parsed, so it must hold digits.
		while (stageInfocursor.moveToNext()){
			stageQuestionInfo.put(
				Integer.valueOf(stageInfocursor.getString(stageInfocursor.getColumnIndex("stageno"))),
				new String[]{
					stageInfocursor.getString(stageInfocursor.getColumnIndex("question")),
					stageInfocursor.getString(stageInfocursor.getColumnIndex("answerstrone")),
					stageInfocursor.getString(stageInfocursor.getColumnIndex("answerstrtwo")),
					stageInfocursor.getString(stageInfocursor.getColumnIndex("answerstrthree")),
					stageInfocursor.getString(stageInfocursor.getColumnIndex("answerstrfour")) });
		}
		stageInfocursor.close();

		/**プレイ画面設定*/
		//クリア条件表示設定
		((TextView)activity.findViewById(R.id.targetTimeText)).setText(RealTimer.getMinSec(Integer.valueOf(clearcount)));
		((TextView)activity.findViewById(R.id.targetDifficultyText)).setText(action.getResources().getString(SetPlay.getSelectedDifficulty(difficulty)));
		//プレイ画面関連Viewを設定
		targetQuestionText   = (TextView)activity.findViewById(R.id.targetQuestionText);
		// These views are looked up once here and used by setStage and onClick, so setPlay must
		// finish before gamestart.
		playStageText  = (TextView)activity.findViewById(R.id.playStageText);
		answerText           = (TextView)activity.findViewById(R.id.answerText);
		guitarViewImage      = (ImageView)activity.findViewById(R.id.guitarViewImage);
		answerButtonOne      = (ImageView)activity.findViewById(R.id.answerButtonOne);
		answerButtonTwo      = (ImageView)activity.findViewById(R.id.answerButtonTwo);
		answerButtonThree    = (ImageView)activity.findViewById(R.id.answerButtonThree);
		answerButtonFour     = (ImageView)activity.findViewById(R.id.answerButtonFour);
		answerButtonOneText  = (TextView)activity.findViewById(R.id.answerButtonOneText);
		answerButtonTwoText  = (TextView)activity.findViewById(R.id.answerButtonTwoText);
		answerButtonThreeText= (TextView)activity.findViewById(R.id.answerButtonThreeText);
		answerButtonFourText = (TextView)activity.findViewById(R.id.answerButtonFourText);
		playGuitarArea       = (RelativeLayout)activity.findViewById(R.id.playGuitarArea);
		timerPause           = (ImageView)activity.findViewById(R.id.timerPause);

		//リアルタイムタイマーを設定
		realtimer = new RealTimer((TextView)activity.findViewById(R.id.nowTimeText));

		//問題番号シャッフル用リストを作成
		dbNoShuffleArray = SetPlay.getRandomNo();
	}

	/**現在ステージ設定*/
	private void gamestart(){
		/**タイマー一時停止*/
		timerStop();
		//現在ステージに1追加
		nowstagecnt++;
		//ステージ数上限チェック(現在は10ステージのみ)
		if(nowstagecnt > 10){
			/**リソース解放*/
			if(sp          != null) sp         .release();
			// Both sound pools are released before moving to the clear screen, since no stage
			// follows.
			if(guitarClass.sp != null) guitarClass.sp.release();
			//クリア画面へ遷移
			action.send(1);
		/**問題ステージ設定*/
		}else{
			// Opens answers and skip again for the stage that is about to be shown.
			pressbuttonflg = true;
			setStage();
		}
	}

	/** 現在ステージ設定 */
	public void setStage() {
		// _NAME0_ takes the current stage and _NAME1_ the maximum, for example stage 3 of
		// LayoutInfo.playStageMaxCnt.
		String stagetitleName = action.getResources().getString(R.string.play_nowstage_name);
		stagetitleName = stagetitleName.replace("_NAME0_", String.valueOf(nowstagecnt));
		//限界ステージは現在は10のみ
		stagetitleName = stagetitleName.replace("_NAME1_", LayoutInfo.playStageMaxCnt);
		//ステージ表示名をセット
		playStageText.setText(stagetitleName);

		//問題回答順番をランダムで取得
		List<Integer> randomQuestion = SetPlay.getRandomQuestion();

		//設問セットに必要な情報を取得
		/**
		 * answerstrone  :回答選択肢一
		 * answerstrtwo  :回答選択肢二
		 * answerstrthree:回答選択肢三
		 * answerstrfour :回答選択肢四
		 * answerstron   :正解格納用
		 */
		String answerstrone   = stageQuestionInfo.get(dbNoShuffleArray.get(nowstagecnt-1))[randomQuestion.get(0)];
		// nowstagecnt is already raised to 1 for the first stage, hence the -1; each button takes
		// the element at the index from randomQuestion, so an order of [3,1,4,2] would put element
		// 3 on button one.
		String answerstrtwo   = stageQuestionInfo.get(dbNoShuffleArray.get(nowstagecnt-1))[randomQuestion.get(1)];
		String answerstrthree = stageQuestionInfo.get(dbNoShuffleArray.get(nowstagecnt-1))[randomQuestion.get(2)];
		String answerstrfour  = stageQuestionInfo.get(dbNoShuffleArray.get(nowstagecnt-1))[randomQuestion.get(3)];
		// The correct answer is element 0; a choice counts as right only when its raw string
		// equals this one exactly.
		String answerstron    = stageQuestionInfo.get(dbNoShuffleArray.get(nowstagecnt-1))[0];

		//選択肢ボタンへテキストをセット
		answerButtonOneText.setText(SetPlay.setAnswerTextFormat(answerstrone));
		answerButtonTwoText.setText(SetPlay.setAnswerTextFormat(answerstrtwo));
		answerButtonThreeText.setText(SetPlay.setAnswerTextFormat(answerstrthree));
		answerButtonFourText.setText(SetPlay.setAnswerTextFormat(answerstrfour));
		//正解をセット
		answerText.setText(SetPlay.setAnswerTextFormat(answerstron));

		// Single notes are split into note names to play one after another; other categories build
		// one fret map per part of the answer.
		if(categoryNo.equals(LayoutInfo.CATEGORY_SINGLE)){
			//単音問題の場合正解を単音に分ける
			stringsSingleArray = SetPlay.getMultiFormatSingle(answerstron);
		}else{
			/**
			 * マルチトーン、パワーコードの場合は各弦に対して再生する音を設定
			 * pressFretNo:弦に対しての押弦No
			 */
			Map<Integer, Integer> pressFretNo;
			//再生中のスレッドが前の問題のリストを読み続けられるよう、新しいリストにする
			stringsMultiArray = new ArrayList<Map<Integer, Integer>>();
			for(String defString : SetPlay.getMultiFormatSingle(answerstron)){
				//押する弦ごとに設定
				pressFretNo = new HashMap<Integer, Integer>();
				// The array resource name is the string file prefix plus the part with one marker
				// swapped for another.
				String resourcename = SoundInfo.stringFileName + defString.replace(SoundInfo.codeErrorReplacePrefix, SoundInfo.codeOggPrefix);
				// Power chords read from a separate set of arrays named with an extra suffix.
				if(categoryNo.equals(LayoutInfo.CATEGORY_POWERCODE)){
					//パワーコードの場合は特定の弦のみ可のため別階層で設定
					resourcename += SoundInfo.stringFilePowerName;
				}
				// getIdentifier returns 0 when no such array exists, and getIntArray then throws
				// Resources.NotFoundException.
				int[] nowstring = action.getResources().getIntArray(action.getResources().getIdentifier(resourcename, "array", action.getPackageName()));
				// Keys count down from guitarStringsCnt, so the first array value goes to the
				// highest string number; with 6 strings, [a,b,c,d,e,f] gives 6 to a and 1 to f,
				// and soundPlay reads keys 1 to 6.
				int count = LayoutInfo.guitarStringsCnt;
				//押弦位置セット
				for(int fretNo : nowstring){
					pressFretNo.put(Integer.valueOf(count), Integer.valueOf(fretNo));
					count--;
				}
				//設定したリストを結合
				stringsMultiArray.add(pressFretNo);
			}
		}

		//タグ用に選択肢、正解を設定
		answerButtonOne   .setTag(answerstrone);
		// Tags keep the raw strings, not the formatted button text, because onClick compares tags.
		answerButtonTwo   .setTag(answerstrtwo);
		answerButtonThree .setTag(answerstrthree);
		answerButtonFour  .setTag(answerstrfour);
		answerText        .setTag(answerstron);

		//クリア条件を表示テキストを設定
		targetQuestionText.setText(action.getResources().getString(R.string.play_clearquestion_name).replace("_NAME0_", String.valueOf(clearStageCnt)) + clearquestion);

		//カウントダウンアラート表示
		viewCountAlert();
	}

	/**
	 * ステージ表示中カウントアップ用アラート
	 */
	public void viewCountAlert(){
		// A new alert is made each stage; exeMethod2 clears the reference when the countdown ends.
		threadalert = new ThreadAlert(activity, this);
		threadalert.setLayoutInfo(R.layout.alert_play_count, R.id.playCount, new double[] { AlertInfo.ALERT_PLAYCOUNT_WIDTH, AlertInfo.ALERT_PLAYCOUNT_HEIGHT }, 1200);
		threadalert.startPlay(String.valueOf(nowstagecnt));
		/* ロード完了リスナーを設定(処理なし) */
		guitarClass.sp.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener(){
			@Override
			public void onLoadComplete(SoundPool arg0, int arg1, int arg2) {
			}
		});
	}

	/**音源ロード*/
	@Override
	public void setSoundPool(){
		// The base sounds are loaded first, then the countdown effect is added to the same pool.
		super.setSoundPool();
		//効果音を追加設定
		setSoundPoolSound(SoundInfo.effect_COUNT_D, SoundInfo.effectinfo_D, SoundInfo.effect_NO);
	}

	/**クリックイベントセット*/
	@Override
	public void onClickSet(){
		// The base click targets are set first, then the play screen's own buttons.
		super.onClickSet();
		/**スキップボタン*/
		setOnclick(activity.findViewById(R.id.playSkipButton));
		/**ギター領域表示*/
		setOnclick(activity.findViewById(R.id.guitarViewImage));
		/**音再生*/
		setOnclick(activity.findViewById(R.id.repeatSound));
		/**回答選択肢*/
		setOnclick(activity.findViewById(R.id.answerButtonOne));
		setOnclick(activity.findViewById(R.id.answerButtonTwo));
		setOnclick(activity.findViewById(R.id.answerButtonThree));
		setOnclick(activity.findViewById(R.id.answerButtonFour));
	}


	/**クリックイベント*/
	@Override
	public void onClick(View v) {
		// The base handling runs for every click before the play cases below.
		super.onClick(v);
		switch(v.getId()){
			case R.id.answerButtonOne:	//選択肢一番目
			case R.id.answerButtonTwo:	//選択肢二番目
			case R.id.answerButtonThree://選択肢三番目
			case R.id.answerButtonFour:	//選択肢四番目
				//連続ボタンクリック時処理中は回答を受け付けない
				if(pressbuttonflg == false) return;
				pressbuttonflg = false;
				//選択チェックを入れる
				v.setActivated(true);
				// Sound 0 marks a correct answer and sound 1 a wrong one; only a correct answer
				// raises clearStageCnt.
				if(v.getTag().toString().equals(answerText.getTag().toString())){ //正解の場合
					//クリアカウントプラス
					clearStageCnt++;
					//正解音を鳴らす
					SoundCommon(0);
				}else{
					//不正解音を鳴らす
					SoundCommon(1);
				}
				//正解を視覚的に2秒間表示
				new ThreadVissible().startPlay(answerText, 2000, v);
				// The flag stays false until ThreadVissible calls gamestart, which sets it again
				// for the next stage.
				break;
			// Toggles the guitar area and sets the open or close image to match the new state.
			case R.id.guitarViewImage:	//ギター領域表示、非表示
				//イメージを一度クリア
				guitarViewImage.setImageDrawable(null);
				//非表示ならば表示処理
				if(playGuitarArea.getVisibility() == View.GONE){
					//非表示から表示に変更し開閉画像を変更する
					playGuitarArea.setVisibility(View.VISIBLE);
					guitarViewImage.setImageDrawable(action.getResources().getDrawable(R.drawable.guitararea_close));
				}else{
					//表示から非表示に変更し開閉画像を変更する
					playGuitarArea.setVisibility(View.GONE);
					guitarViewImage.setImageDrawable(action.getResources().getDrawable(R.drawable.guitararea_open));
				}
				break;
			case R.id.playSkipButton:	//スキップボタン
				//正解の表示中は次の問題へ進む処理中のため受け付けない
				if(pressbuttonflg == false) return;
				pressbuttonflg = false;
				gamestart();
				break;
			case R.id.repeatSound:	//音再生
				//音の間の待機で画面を止めないよう、別スレッドで音再生メソッドを呼ぶ
				new Thread(new Runnable(){
					@Override
					public void run() {
						soundPlay();
					}
				}).start();
				break;
			default:
				break;
		}
	}

	/**
	 * 音再生処理
	 */
	public void soundPlay(){
		/* ロード完了リスナーを設定(処理なし) */
		guitarClass.sp.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener(){
			@Override
			public void onLoadComplete(SoundPool arg0, int arg1, int arg2) {
			}
		});

		// The category chosen in setStage decides whether stringsSingleArray or stringsMultiArray
		// is read.
		if(categoryNo.equals(LayoutInfo.CATEGORY_SINGLE)){
			//単音系分処理
			boolean notFirstPlay = true;
			for(String strint : stringsSingleArray){
				if (notFirstPlay) {
					notFirstPlay = false;
				} else {
					try {
						Thread.sleep(800);
					} catch (Exception e) {}
				}
				// Each note name must be a key in allmap, since a null ID cannot be unboxed for
				// play.
				guitarClass.sp.play(guitarClass.allmap.get(strint), 1.0f, 1.0f, 0, 0, 1.0f);
			}
		}else{
			//マルチトーン、パワーコード再生処理
			boolean notFirstPlay = true,
					notFirst = true;
			/**
			 * stringsNo:弦のキーNo
			 * stringsFretNo:各弦の音ファイル名ナンバー
			 * tmpsound:音再生時変数格納用
			 */
			int stringsNo = 0,
				stringsFretNo,
				tmpsound;
			// Each map is one chord, and all its strings are sounded together.
			for(Map<Integer, Integer> pushpose : stringsMultiArray){
				//2音目以降は800ms待機してから再生
				if (notFirstPlay) {
					notFirstPlay = false;
				} else {
					try {
						Thread.sleep(800);
					} catch (Exception e) {}
				}
				if(notFirst){	//初回の場合
					//最初に使用する弦を選択
					if(pushpose.get(1) != SoundInfo.muteNumber){
						stringsNo = 1;
					}else if(pushpose.get(2) != SoundInfo.muteNumber){
						stringsNo = 2;
					}else if(pushpose.get(3) != SoundInfo.muteNumber){
						stringsNo = 3;
					}else if(pushpose.get(4) != SoundInfo.muteNumber){
						stringsNo = 4;
					}else if(pushpose.get(5) != SoundInfo.muteNumber){
						stringsNo = 5;
					}else if(pushpose.get(6) != SoundInfo.muteNumber){
						stringsNo = 6;
					}
					/**
					 * soundからpushpose内の選択弦を抽出し、再生が受け付けられるまで無音の準備音を鳴らす(1回のみ実行)
					 */
					if(stringsNo != 0){
						// This warm-up runs only before the first chord.
						String sound = SoundInfo.stringsOne[pushpose.get(stringsNo)];
						tmpsound = guitarClass.allmap.get(sound);
						// SoundPool.play returns 0 when it fails, so the zero-volume sound is
						// retried until a stream starts.
						for(;;){
							if(guitarClass.sp.play(tmpsound, 0,0,0,0,1.0f) !=0){
								break;
							}
						}
					}
					// Later chords skip the warm-up.
					notFirst = false;
				}
				/**
				 * 実際の音を再生
				 * stringsFretNoは各弦固有のナンバー
				 */
				if(pushpose.get(1) != SoundInfo.muteNumber){
					// Every string that is not muted plays at full volume from its own table, with
					// the fret value as the index into that table.
					stringsFretNo = pushpose.get(1);
					guitarClass.sp.play(guitarClass.allmap.get(SoundInfo.stringsOne[stringsFretNo]), 1.0f,1.0f,0,0,1.0f);
				}
				if(pushpose.get(2) != SoundInfo.muteNumber){
					stringsFretNo = pushpose.get(2);
					guitarClass.sp.play(guitarClass.allmap.get(SoundInfo.stringsTwo[stringsFretNo]), 1.0f,1.0f,0,0,1.0f);
				}
				if(pushpose.get(3) != SoundInfo.muteNumber){
					stringsFretNo = pushpose.get(3);
					guitarClass.sp.play(guitarClass.allmap.get(SoundInfo.stringsThree[stringsFretNo]), 1.0f,1.0f,0,0,1.0f);
				}
				if(pushpose.get(4) != SoundInfo.muteNumber){
					stringsFretNo = pushpose.get(4);
					guitarClass.sp.play(guitarClass.allmap.get(SoundInfo.stringsFour[stringsFretNo]), 1.0f,1.0f,0,0,1.0f);
				}
				if(pushpose.get(5) != SoundInfo.muteNumber){
					stringsFretNo = pushpose.get(5);
					guitarClass.sp.play(guitarClass.allmap.get(SoundInfo.stringsFive[stringsFretNo]), 1.0f,1.0f,0,0,1.0f);
				}
				if(pushpose.get(6) != SoundInfo.muteNumber){
					stringsFretNo = pushpose.get(6);
					guitarClass.sp.play(guitarClass.allmap.get(SoundInfo.stringsSix[stringsFretNo]), 1.0f,1.0f,0,0,1.0f);
				}
			}
		}
	}

	/**
	 * アラート表示中処理
	 * type:ダイアログの種類を指定するための数値
	 */
	@Override
	public void setAlertExe(int type){
		// Only type 1 has an action here, the alert to return to the training list for this
		// guitar.
		DialogAlertModel dialog = new DialogAlertModel(inflater, activity);
		/**
		 * Type==1:プレイ終了アラート
		 */
		if(type == 1){
			dialog.BackTrainingListAlert(guitarNo);
		}
	}

	/**非同期処理から音を再生*/
	@Override
	public void exeMethod() {
		// Plays on whatever thread the caller uses, so the 800 ms sleeps block that thread.
		soundPlay();
	}

	/**カウント表示終了後にタイマーを開始*/
	@Override
	public void exeMethod2() {
		// The clock runs only after the countdown, and the alert reference is dropped.
		timerStart();
		threadalert = null;
	}

	/*-------------------------------------
	 * AsyncLoader用メソッド
	 * -----------------------------------*/
	@Override
	public void setOnCreateLoader(){};

	/**非同期処理で重い処理はこのメソッドで処理を実行する*/
	@Override
	public void heavyLogicMethod() {
		//一旦UIスレッドに戻して実行する
		activity.runOnUiThread(new Runnable(){
			// Posted to the UI thread since all three steps touch views; setPlay needs the sound
			// pool and click setup before gamestart uses them.
			@Override
			public void run() {
				onClickSet();
				setSoundPool();
				setPlay();
			}
		});
	}

	// Called when loading ends, it removes the overlay and starts stage 1.
	@Override
	public void setAfterFinish() {
		//アニメーションビューを削除
		action.getParentView().removeView(animationView);
		//ゲーム開始
		gamestart();
	}

	@Override
	public void setOnLoaderReset(){}

	/**タイマー開始*/
	public void timerStart(){
		// The pause icon is shown while the clock is stopped and hidden while it runs.
		realtimer.start();
		timerPause.setVisibility(View.INVISIBLE);
	}
	/**タイマー停止*/
	public void timerStop(){
		realtimer.stop();
		timerPause.setVisibility(View.VISIBLE);
	}
	/**正解を一時表示するスレッド処理*/
	private class ThreadVissible implements Runnable{
		/**
		 * mlooper:バックグラウンド用スレッド
		 * mHandler:スレッド制御用ハンドラ
		 */
		private Thread mlooper = null;
		/**
		 * A Handler made without a Looper binds to the creating thread, here the UI thread in
		 * onClick.
		 */
		private Handler mHandler = new Handler();
		private TextView manswerText;
		private int sleeptime;
		private View selectbutton;

		/**
		 * Each answer makes a new instance and thread, so the fields hold this answer's view and
		 * wait time.
		 */
		public void startPlay(TextView answerText, int sleeptimeval, View button){
			manswerText = answerText;
			sleeptime = sleeptimeval;
			selectbutton = button;
			mlooper = new Thread(this);
			mlooper.start();
		}
		@Override
		public void run() {
			try{
				if(mHandler != null){
					mHandler.post(new Runnable(){
						@Override
						public void run() {
							manswerText.setVisibility(View.VISIBLE);
							timerStop();
						}
					});
				}
				Thread.sleep(sleeptime);
			}catch(Exception e){
				e.getStackTrace();
			}
			if(mHandler != null){
				mHandler.post(new Runnable(){
					@Override
					public void run() {
						// Hides the outer answerText, the same view passed in as manswerText.
						answerText.setVisibility(View.GONE);
					}
				});
			}
			// gamestart stops the timer again, then sets the next stage or goes to the clear
			// screen after ten.
			activity.runOnUiThread(new Runnable(){
				@Override
				public void run() {
					//選択肢選択状態を解除
					selectbutton.setActivated(false);
					//次問題へ
					gamestart();
				}
			});
		}
	}
}
