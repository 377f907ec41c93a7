/*
 * Abstract helper that an Activity uses to build its screen. A subclass supplies intent reading,
 * view setup, sound loading, dialogs and click wiring, and the base class provides the shared
 * pieces. Every view passed to setOnclick sends its clicks to the subclass's onClick. getDBInfo
 * opens a writable and a readable database pair wrapped for queries. setSoundPoolSound loads
 * effect sounds into the shared sp and soundid fields, which SoundCommon then plays by index, so
 * sounds must be loaded before any SoundCommon call.
 */
package org.raldabex.guitareartraining.setupactivity;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.media.SoundPool;
import android.view.LayoutInflater;
import android.view.View;

import ja.raldabex.activity.DBActionActivity;

import org.raldabex.guitareartraining.component.SoundPools;
import org.raldabex.guitareartraining.model.DBHelperModel;
import org.raldabex.guitareartraining.setting.SoundInfo;

/**
 * 各Activityの設定（GUI等）を行うクラス
 */
public abstract class BaseSetup<T> implements View.OnClickListener{

	protected LayoutInflater inflater;
	protected Activity activity = null;
	protected T action = null;
	protected DBActionActivity dbaction;
	protected SoundPool sp = null;
	/**
	 * Filled by setSoundPoolSound, and SoundCommon looks up the sound to play in it by position.
	 */
	protected int[] soundid;

	public abstract void setIntentData();
	public abstract void setGUIView();
	public abstract void setSoundPool();
	public abstract void setAlertExe(int dialogid);
	public abstract void onClickSet();

	public BaseSetup(Activity activity, T action) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.action = action;
	}

	/**
	 * OnClickListenerを設定する
	 * 各アクティビティにincludeしたレイアウトも対応
	 */
	protected void setOnclick(View v) {
		//ViewにOnClickListenerを設定する
		v.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		// The same listener object serves every registered view, so the subclass's onClick must
		// tell buttons apart by view id.
		v.setOnClickListener(this);
	};

	/**
	 * DB関連の取得
	 */
	protected DBActionActivity getDBInfo() {
		DBHelperModel dmodel = new DBHelperModel(activity.getApplicationContext());
		SQLiteDatabase wriddb = dmodel.getWritableDatabase();
		SQLiteDatabase redodb = dmodel.getReadableDatabase();
		return new DBActionActivity(wriddb, redodb);
	}

	/**
	 * 効果音を読み込みSoundPoolとsoundidを設定する
	 */
	protected void setSoundPoolSound(int effectCount, String[] effectStrArray, int soundkind) {
		// Releases the previous pool first, so calling this again does not keep the old pool's
		// native resources.
		if (sp != null) {
			sp.release();
		}
		SoundPools sclass = new SoundPools();
		sclass.setEffectInfo(effectCount, effectStrArray);
		soundid = sclass.getSoundArray(soundkind, activity.getApplicationContext());
		sp = sclass.getSp();
	}

	/**
	 * soundidのindex指定でサウンド再生
	 * @param index
	 */
	protected void SoundCommon(int index) {
		// Requires setSoundPoolSound to have run, because sp and soundid start unset. Both
		// channels use the shared effect volume, and the sound plays once at normal speed.
		sp.play(
				soundid[index],	//サウンドID
				SoundInfo.effectVolume,	//左音量
				SoundInfo.effectVolume,	//右音量
				0,		//優先度
				0,		//ループ回数
				1.0f	//再生速度
		);
	}

}
