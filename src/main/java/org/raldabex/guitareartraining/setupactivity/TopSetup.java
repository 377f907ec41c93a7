/*
 * Sets up the top screen. setGUIView registers the start and info buttons and a privacy-policy
 * link and loads this screen's sound effects. onClick plays a sound and then asks the activity to
 * move on with code 1 or 2.
 */
package org.raldabex.guitareartraining.setupactivity;

import android.view.View;

import org.raldabex.guitareartraining.R;
import org.raldabex.guitareartraining.activity.TopActivity;
import org.raldabex.guitareartraining.model.DialogAlertModel;
import org.raldabex.guitareartraining.setting.SoundInfo;
import org.raldabex.guitareartraining.widget.ExternalView;

/**
 * トップ GUI設定
 *
 */
public class TopSetup extends BaseSetup<TopActivity> {

	/**
	 * コンストラクタ
	 * 
	 * @param ac
	 */
	public TopSetup(TopActivity ac) {
		super(ac, ac);
		// The top screen reads no intent data, so this call does nothing.
		setIntentData();
	}

	/**
	 * インテントデータ設定
	 */
	@Override
	public void setIntentData() {
	}

	/**
	 * 押下処理
	 * 
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Each button plays its own sound index before sending its code to the activity.
		case R.id.tostartid:
			SoundCommon(0);
			action.send(1);
			break;
		case R.id.maininfoid:
			SoundCommon(1);
			action.send(2);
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
		activity.findViewById(R.id.tv_privacy_policy).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ExternalView externalView = new ExternalView(activity);
				// Opens the privacy policy page through ExternalView instead of inside this
				// screen.
				externalView.openUrlPrimary("http://app-site.example/guitareartraining/privacy");
			}
		});
	}

	/**
	 * サウンド設定
	 * 
	 */
	@Override
	public void setSoundPool() {
		setSoundPoolSound(SoundInfo.effect_COUNT_A, SoundInfo.effectinfo_A, SoundInfo.effect_NO);
	}

	/**
	 * アラート起動
	 * 
	 * @param type
	 *            アラートタイプ
	 */
	@Override
	public void setAlertExe(int type) {
		DialogAlertModel alert = new DialogAlertModel(inflater, activity);
		switch (type) {
		// Only type 1 shows a dialog; any other type does nothing.
		case 1:
			alert.appendAlert();
			break;
		}
	}

	/**
	 * ボタン設定
	 */
	@Override
	public void onClickSet() {
		setOnclick(activity.findViewById(R.id.tostartid));
		setOnclick(activity.findViewById(R.id.maininfoid));
	}
}
