/*
 * Guitar screen setup that keeps the base guitar behaviour but runs sound loading through a loader
 * with a progress dialog. setSoundPool is called at the end of the base setGUIView. It inflates a
 * progress layout with a guitar loading title and starts an AsyncLoaderSetup with this object as
 * both callback targets. The loader then calls heavyLogicMethod, which runs the base sound loading
 * into the guitar's pool. closecontents releases the effect pool and the guitar pool.
 */
package org.raldabex.guitareartraining.setupactivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import ja.raldabex.component.AsyncLoaderSetup;
import ja.raldabex.interfaces.AsyncCustomManager;

import org.raldabex.guitareartraining.R;
import org.raldabex.guitareartraining.activity.GuitarActivity;
import org.raldabex.guitareartraining.model.DialogAlertModel;
import org.raldabex.guitareartraining.setting.AlertInfo;
import org.raldabex.guitareartraining.setting.PreferenceInfo;

/**
 * ギターのGUI処理を行うクラス
 */
@SuppressLint("InflateParams")
public class GuitarSetup extends GuitarBaseSetup<GuitarActivity> implements AsyncCustomManager.AsyncTaskLoadExe,AsyncCustomManager.AsyncTaskExeInterface{

	/**
	 * Checks each pool for null, so it can be called whether or not a pool was loaded.
	 */
	public void closecontents() {
		if (sp != null) {
			sp.release();
		}
		if (guitarClass.sp != null) {
			guitarClass.sp.release();
		}
	}

	public GuitarSetup(GuitarActivity guitaractivity) {
		super(guitaractivity, guitaractivity);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	/**
	 * GUI設定処理を行う
	 */
	@Override
	public void setGUIView() {
		super.setGUIView();
	}

	/**
	 * サウンド読み込みをAsyncLoaderSetupで開始する
	 */
	@Override
	public void setSoundPool() {
		//プログレスバー作成
		View view = inflater.inflate(R.layout.asynctask_loader, null);
		((TextView)view.findViewById(R.id.progressbar_title)).setText(R.string.common_Loading_title_guitar);
		// This object serves both as the loader callbacks and as the task whose heavyLogicMethod
		// does the work.
		AsyncLoaderSetup asyncsetup = new AsyncLoaderSetup(activity, this, this);
		asyncsetup.setDialogInfo(new double[]{AlertInfo.ALERT_ASYNCTASK_WIDTH,AlertInfo.ALERT_ASYNCTASK_HEIGHT}, view);
		asyncsetup.startLoader(1, 1);
	}

	/**
	 * AsyncTaskLoaderでsetSoundPool以降をバックスレッドで処理
	 * @see ja.raldabex.interfaces.AsyncCustomManager.AsyncTaskExeInterface#heavyLogicMethod()
	 */
	@Override
	public void heavyLogicMethod() {
		// Calls the base loading directly, because this class's own setSoundPool would start
		// another loader instead.
		super.setSoundPool();
	}

	/**
	 * heavyLogicMethod後にUIスレッドで行う処理を記載
	 * @see ja.raldabex.interfaces.AsyncCustomManager.AsyncTaskLoadExe#setAfterFinish()
	 */
	@Override
	public void setAfterFinish() {
	}

	@Override
	public void setOnCreateLoader() {
	}

	@Override
	public void setOnLoaderReset() {
	}

	@Override
	public void setIntentData() {
	}

	@Override
	public void onClickSet() {
		super.onClickSet();
	}

	@Override
	public void setAlertExe(int dialogid) {
		final DialogAlertModel dmodel = new DialogAlertModel(inflater, activity);
		switch (dialogid) {
		// Only id 1 shows a dialog. It passes the settings preferences, the guitar key, the title,
		// the text, the image and the image size to PreferenceAlert.
		case 1:
			dmodel.PreferenceAlert(activity.getSharedPreferences("settings",
					Activity.MODE_PRIVATE),
					PreferenceInfo.KEY_GUITAR, R.string.preference_Guitar_title, R.string.preference_Guitar_contents,
					new int[]{R.drawable.prefarence_guitar}, R.dimen.guitar_preference_image_width, R.dimen.guitar_preference_image_height);
			break;
		}
	}
}
