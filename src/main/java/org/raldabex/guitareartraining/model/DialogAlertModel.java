/*
 * Builds the app's confirmation and notice dialogs through the AlertCreate and DialogAlert
 * helpers, using the inflater and activity given to the constructor. Each method inflates or
 * receives a layout, registers it as a dialog with a size from AlertInfo, fills the title and body
 * strings, and attaches an OnClickListenerCustom to its buttons. Values needed at click time are
 * passed to that listener's constructor and read back inside onClick as param, or as prefs in
 * PreferenceAlert. Navigating handlers dismiss the dialog, start the next activity with extras,
 * turn off the transition animation and finish the current activity.
 */
package org.raldabex.guitareartraining.model;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import ja.raldabex.component.AlertCreate;
import ja.raldabex.component.DialogAlert;
import ja.raldabex.listener.OnClickListenerCustom;

import java.util.List;

import org.raldabex.guitareartraining.R;
import org.raldabex.guitareartraining.activity.BeforePlayActivity;
import org.raldabex.guitareartraining.activity.ListActivity;
import org.raldabex.guitareartraining.activity.PlayActivity;
import org.raldabex.guitareartraining.dto.BeforePlayDifficultyDto;
import org.raldabex.guitareartraining.dto.BeforePlaySoundDto;
import org.raldabex.guitareartraining.setting.AlertInfo;
import org.raldabex.guitareartraining.setting.LayoutInfo;
import org.raldabex.guitareartraining.setting.SetPlay;
import org.raldabex.guitareartraining.setting.SoundInfo;

/**
 * ダイアログAlertのModelクラス。
 */
@SuppressLint("InflateParams")
public class DialogAlertModel {

	/**
	 * レイアウトインタフェース
	 */
	private LayoutInflater inflater;

	/**
	 * Activity
	 */
	private Activity activity;

	/**
	 * コンストラクタ
	 * @param inflater インフレイター
	 */
	public DialogAlertModel(LayoutInflater inflater,Activity activity) {
		// The inflater builds the dialog layouts with no parent, and the activity supplies the
		// context, the fragment manager and the screen that handlers later finish.
		this.inflater = inflater;
		this.activity = activity;
	}

	/**
	 * 共通の注意喚起のアラート表示
	 */
	public void appendAlert(){
		//共通ダイアログ
		View view = inflater.inflate(R.layout.alertcommon_single_ok,null);
		//アラートの設定
		DialogAlert dialogalert = AlertCreate.setAlertDto(view, activity.getApplicationContext(), activity.getFragmentManager(), AlertInfo.ALERT_COMMON, true, R.id.closeid, AlertInfo.ALERT_COMMON_WIDTH, AlertInfo.ALERT_COMMON_HEIGHT);
		//Alertのテキストを設定
		DialogAlert.setAlertText(activity.getApplicationContext(), view, R.string.top_append_title, R.string.top_append_contents, null, R.id.alerttitle, R.id.alertcontentsid, null, null);
		//ボタンの決定処理
		Button ok = (Button)view.findViewById(R.id.popupok);
		ok.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		//タッチイベント
		ok.setOnClickListener(new OnClickListenerCustom<Object,Object>(dialogalert){
			@Override
			public void onClick(View view) {
				//ダイアログを消す
				dialogalert.dismiss();
				// Finishes the current screen after dismissing, without opening another one.
				activity.finish();
			}
		});
	}

	/**
	 * プレイ画面からステージ選択ページへのアラート呼び出し
	 */
	public void playExitConfirmAlert(){
		//共通ダイアログ
		View view = inflater.inflate(R.layout.alertcommon_single_ok,null);
		//アラートの設定
		DialogAlert dialogalert = AlertCreate.setAlertDto(view, activity.getApplicationContext(), activity.getFragmentManager(), AlertInfo.ALERT_COMMON, true, R.id.closeid, AlertInfo.ALERT_COMMON_WIDTH, AlertInfo.ALERT_COMMON_HEIGHT);
		//Alertのテキストを設定
		DialogAlert.setAlertText(activity.getApplicationContext(), view, R.string.play_exitconfirm_title, R.string.play_exitconfirm_contents, null, R.id.alerttitle, R.id.alertcontentsid, null, null);
		//ボタンの決定処理
		Button btn = (Button)view.findViewById(R.id.popupok);
		btn.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		//タッチイベント
		btn.setOnClickListener(new OnClickListenerCustom<Object,Object>(dialogalert){
			@Override
			public void onClick(View view) {
				// ListActivity is started here with no guitar number extra, unlike
				// BackTrainingListAlert, which shows the same texts but passes one.
				dialogalert.dismiss();
				//インテント
				Intent intent = new Intent(activity.getApplicationContext(), ListActivity.class);
				//インテント開始
				activity.startActivity(intent);
				// Zero animation IDs turn off the screen transition; finishing afterwards removes
				// this screen from the back stack so Back does not return to it.
				activity.overridePendingTransition(0, 0);
				//前画面の削除
				activity.finish();
			}
		});
	}

	/**
	 * 結果画面からステージ選択ページへのアラート呼び出し
	 */
	public void resultExitConfirmAlert(String guitarno){

		//共通ダイアログ
		View view = inflater.inflate(R.layout.alertcommon_single_ok,null);
		//アラートの設定
		DialogAlert dialogalert = AlertCreate.setAlertDto(view, activity.getApplicationContext(), activity.getFragmentManager(), AlertInfo.ALERT_COMMON, true, R.id.closeid, AlertInfo.ALERT_COMMON_WIDTH, AlertInfo.ALERT_COMMON_HEIGHT);
		//Alertのテキストを設定
		DialogAlert.setAlertText(activity.getApplicationContext(), view, R.string.result_backtraining_title, R.string.result_backtraining_contents, null, R.id.alerttitle, R.id.alertcontentsid, null, null);
		//ボタンの決定処理
		Button btn = (Button)view.findViewById(R.id.popupok);
		btn.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		//タッチイベント
		btn.setOnClickListener(new OnClickListenerCustom<String,Object>(dialogalert,guitarno){
			@Override
			public void onClick(View view) {
				dialogalert.dismiss();
				//インテント
				Intent intent = new Intent(activity.getApplicationContext(), BeforePlayActivity.class);
				// param is the guitarno handed to the listener constructor, forwarded under
				// INTENT_GUITARNO to BeforePlayActivity.
				intent.putExtra(LayoutInfo.INTENT_GUITARNO,param);
				//インテント開始
				activity.startActivity(intent);
				activity.overridePendingTransition(0, 0);
				//前画面の削除
				activity.finish();
			}
		});
	}

	/**
	 * Playへ遷移時の確認画面
	 */
	public void beforeplayConfirmAlert(View view,List<String> sendparam,String[] param,BeforePlaySoundDto bpsdto){
		//アラートの設定
		DialogAlert dialogalert = AlertCreate.setAlertDto(view, activity.getApplicationContext(), activity.getFragmentManager(), AlertInfo.ALERT_BEFOREPLAY, true, R.id.closeid, AlertInfo.ALERT_BEFOREPLAY_WIDTH, AlertInfo.ALERT_BEFOREPLAY_HEIGHT);
		//Alertのテキストを設定
		DialogAlert.setAlertText(activity.getApplicationContext(), view, R.string.beforeplay_playconfirm_title, R.string.beforeplay_playconfirm_contents, null, R.id.alerttitle, R.id.alertcontentsid, null, null,param);
		// The DTO carries the difficulty radio group and the send parameters into the listener,
		// because the checked button is only read when OK is tapped.
		BeforePlayDifficultyDto difficultydto = new BeforePlayDifficultyDto();
		//インスタンス生成
		difficultydto.setDifficultygroup((RadioGroup)view.findViewById(R.id.difficultygroup));
		difficultydto.setSendparam(sendparam);
		//ボタンの決定処理
		Button ok = (Button)view.findViewById(R.id.popupok);
		//タッチイベント
		ok.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		// Inside onClick, param resolves to this DTO, the listener's own field, not to the
		// String[] param of this method, which only fills the alert body text.
		ok.setOnClickListener(new OnClickListenerCustom<BeforePlayDifficultyDto,Object>(dialogalert,difficultydto){

			@Override
			public void onClick(View view) {
				// Plays the sound ID at index 1 of bpsdto's array at effectVolume on both
				// channels, priority 0, no loop, normal rate; that array needs at least two
				// entries.
				dialogalert.dismiss();
				//サウンドプール
				bpsdto.getSp().play(bpsdto.getSoundid()[1],SoundInfo.effectVolume, SoundInfo.effectVolume, 0, 0, 1.0f);
				List<String> sparam = param.getSendparam();
				// 終了時
				String guitarno = sparam.get(0);
				// sendparam must hold the guitar number at index 0 and the category number at
				// index 1.
				String cno = sparam.get(1);
				// The difficulty value is looked up from the ID of whichever radio button is
				// checked at the moment OK is tapped.
				String difficulty = SetPlay.getDifficultyFromID(param.getDifficultygroup().getCheckedRadioButtonId());
				//インテント
				Intent intent = new Intent(activity.getApplicationContext(), PlayActivity.class);
				intent.putExtra(LayoutInfo.INTENT_GUITARNO,guitarno);
				intent.putExtra(LayoutInfo.INTENT_CATEGORYNO,cno);
				intent.putExtra(LayoutInfo.INTENT_DIFFICULTY,difficulty);
				//インテント開始
				activity.startActivity(intent);
				activity.overridePendingTransition(0, 0);
				//前画面の削除
				activity.finish();
			}
		});
	}

	/**
	 * リトライ時の確認ダイアログ
	 */
	public void retryConfirmAlert(List<String> sendparam,BeforePlaySoundDto bpsdto){
		//共通ダイアログ
		View view = inflater.inflate(R.layout.alertcommon_single_ok,null);
		//アラートの設定
		DialogAlert dialogalert = AlertCreate.setAlertDto(view, activity.getApplicationContext(), activity.getFragmentManager(), AlertInfo.ALERT_COMMON, true, R.id.closeid, AlertInfo.ALERT_COMMON_WIDTH, AlertInfo.ALERT_COMMON_HEIGHT);
		//Alertのテキストを設定
		DialogAlert.setAlertText(activity.getApplicationContext(), view, R.string.result_retryconfirm_title, R.string.result_retryconfirm_contents, null, R.id.alerttitle, R.id.alertcontentsid, null, null);
		//ボタンの決定処理
		Button btn = (Button)view.findViewById(R.id.popupok);
		btn.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		//タッチイベント
		btn.setOnClickListener(new OnClickListenerCustom<List<String>,Object>(dialogalert,sendparam){

			@Override
			public void onClick(View view) {
				dialogalert.dismiss();
				// Index 3 of the sound ID array is played here, so it needs at least four entries;
				// param is the sendparam list given to the listener.
				bpsdto.getSp().play(bpsdto.getSoundid()[3],SoundInfo.effectVolume, SoundInfo.effectVolume, 0, 0, 1.0f);
				//受け渡し値
				String guitarno = param.get(0);
				String cno = param.get(1);
				// Unlike the play confirmation, the difficulty comes from index 2 of the list
				// instead of a radio group, so the list must hold three entries: guitar, category
				// and difficulty.
				String difficulty = param.get(2);
				//インテント
				Intent intent = new Intent(activity.getApplicationContext(), PlayActivity.class);
				intent.putExtra(LayoutInfo.INTENT_GUITARNO,guitarno);
				intent.putExtra(LayoutInfo.INTENT_CATEGORYNO,cno);
				intent.putExtra(LayoutInfo.INTENT_DIFFICULTY,difficulty);
				//インテント開始
				activity.startActivity(intent);
				activity.overridePendingTransition(0, 0);
				//前画面の削除
				activity.finish();
			}
		});
	}

	/**
	 * トレーニング一覧へ戻る確認アラート
	 */
	public void BackTrainingListAlert(String guitarno){
		//共通ダイアログ
		View view = inflater.inflate(R.layout.alertcommon_single_ok,null);
		//アラートの設定
		DialogAlert dialogalert = AlertCreate.setAlertDto(view, activity.getApplicationContext(), activity.getFragmentManager(), AlertInfo.ALERT_COMMON, true, R.id.closeid, AlertInfo.ALERT_COMMON_WIDTH, AlertInfo.ALERT_COMMON_HEIGHT);
		//Alertのテキストを設定
		DialogAlert.setAlertText(activity.getApplicationContext(), view, R.string.play_exitconfirm_title, R.string.play_exitconfirm_contents, null, R.id.alerttitle, R.id.alertcontentsid, null, null);
		//ボタンの決定処理
		Button btn = (Button)view.findViewById(R.id.popupok);
		btn.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		//タッチイベント
		btn.setOnClickListener(new OnClickListenerCustom<String,Object>(dialogalert,guitarno){
			@Override
			public void onClick(View view) {
				dialogalert.dismiss();
				//インテント
				Intent intent = new Intent(activity.getApplicationContext(), ListActivity.class);
				// param is the guitarno given to the listener, passed on to ListActivity.
				intent.putExtra(LayoutInfo.INTENT_GUITARNO,param);
				//インテント開始
				activity.startActivity(intent);
				activity.overridePendingTransition(0, 0);
				//前画面の削除
				activity.finish();
			}
		});
	}

	/**
	 * 内部変数を渡す共通アラート
	 * @param titleint タイトルID
	 * @param contentsint コンテンツID
	 * @param variable 内部変数
	 */
	public void CommonAttentionAlert(int titleint,int contentsint,String[] variable){
		//共通ダイアログ
		View view = inflater.inflate(R.layout.alertcommon_single_ok,null);

		// Same common layout and size as the other notices; variable is passed to setAlertText
		// along with the text IDs, and OK only dismisses without navigating.
		DialogAlert dialogalert = AlertCreate.setAlertDto(view, activity.getApplicationContext(), activity.getFragmentManager(), AlertInfo.ALERT_COMMON, true, R.id.closeid, AlertInfo.ALERT_COMMON_WIDTH, AlertInfo.ALERT_COMMON_HEIGHT);

		//Alertのテキストを設定
		DialogAlert.setAlertText(activity.getApplicationContext(), view, titleint, contentsint, null, R.id.alerttitle, R.id.alertcontentsid, null, null, variable);

		//ボタンの決定処理
		Button ok = (Button)view.findViewById(R.id.popupok);
		ok.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		//タップ時のイベント
		ok.setOnClickListener(new OnClickListenerCustom<Object,Object>(dialogalert){
			@Override
			public void onClick(View view) {
				dialogalert.dismiss();
			}
		});
	}

	/**
	 * プリファレンス情報を保有する場合はアラートから説明画面を表示する。
	 * @param pref プリファレンス
	 * @param keyname キー名
	 * @param titleint タイトル名
	 * @param contentsint 内容のタイトル
	 * @param contentsres 説明画像のリソースID
	 * @param contentswidth 画像の横サイズのディメンションID
	 * @param contentsheight 画像の縦サイズのディメンションID
	 */
	public void PreferenceAlert(SharedPreferences pref,String keyname,int titleint,int contentsint,int[] contentsres,int contentswidth,int contentsheight){
		//表示済みでない場合
		if(!pref.getBoolean(keyname, false)){
			//説明共通
			View view = inflater.inflate(R.layout.alertcommon_preferences,null);
			//画像リスト
			LinearLayout imagelayout = (LinearLayout)view.findViewById(R.id.preferencesimageid);
			// One ImageView is inflated for each entry in contentsres, in array order, each sized
			// from the width and height dimension resources; an empty array leaves the image row
			// empty.
			for(int res : contentsres){
				//画像ビュー生成
				ImageView iv = (ImageView)inflater.inflate(R.layout.include_preferences_image, null);
				// getDimension returns pixels as a float, and the int cast drops the fraction.
				iv.setLayoutParams(new LinearLayout.LayoutParams((int)view.getResources().getDimension(contentswidth), (int)view.getResources().getDimension(contentsheight)));
				//詳細画像
				iv.setImageDrawable(view.getResources().getDrawable(res));
				//レイアウトに画像を設定
				imagelayout.addView(iv);
			}
			//アラートの設定
			DialogAlert dialogalert = AlertCreate.setAlertDto(view, activity.getApplicationContext(), activity.getFragmentManager(), AlertInfo.ALERT_PREFERENCES, true, R.id.closeid, AlertInfo.ALERT_PREFERENCES_WIDTH, AlertInfo.ALERT_PREFERENCES_HEIGHT);
			//Alertのテキストを設定
			DialogAlert.setAlertText(activity.getApplicationContext(), view, titleint, contentsint, null, R.id.alerttitle, R.id.alertcontentsid, null, null);

			//閉じるボタンの決定処理
			View close = view.findViewById(R.id.closeid);
			// A view keeps one click listener, so this replaces any listener set on the close view
			// earlier and makes closing record the flag as well.
			close.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			//タッチイベント
			close.setOnClickListener(new OnClickListenerCustom<Object,Object>(dialogalert,pref){
				@Override
				public void onClick(View view) {
					dialogalert.dismiss();
					// Writing true under keyname makes the next call with this key skip the
					// dialog; commit writes synchronously. The flag is written here and in the OK
					// handler below.
					prefs.edit().putBoolean(keyname, true).commit();
				}
			});
			View ok = view.findViewById(R.id.popupok);
			ok.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			//タッチイベント
			ok.setOnClickListener(new OnClickListenerCustom<Object,Object>(dialogalert,pref){
				@Override
				public void onClick(View view) {
					dialogalert.dismiss();
					// Same as the close button: dismiss, then store the flag so the guide is not
					// shown again for this key.
					prefs.edit().putBoolean(keyname, true).commit();
				}
			});
		}
	}
}
