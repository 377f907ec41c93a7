/*
 * Runs the game screen: it builds a PlaySetup, keeps the root RelativeLayout for getParentView,
 * loads a banner ad and pauses or resumes the setup's timer with the activity lifecycle. When send
 * gets status 1 it passes the guitar, category, difficulty, cleared-stage count and elapsed time
 * to ResultActivity and closes. The back key opens a popup through setAlertExe(1) instead of
 * leaving.
 */
package org.raldabex.guitareartraining.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import ja.raldabex.activity.BaseActivity;

import org.raldabex.guitareartraining.R;
import org.raldabex.guitareartraining.setting.LayoutInfo;
import org.raldabex.guitareartraining.setupactivity.PlaySetup;

/**
 * ゲームメインActivity
 */
public class PlayActivity extends BaseActivity<PlaySetup>{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_play);
		
		super.setActivity(PlayActivity.this);
		
		// Assigned before PlaySetup is created, so getParentView returns this layout from then on.
		parentview = (RelativeLayout)findViewById(R.id.parentview);
		
		super.setSetup(new PlaySetup(PlayActivity.this));
		
		setup.setGUIView();
		
		AdRequest adRequest = new AdRequest.Builder().build();
		AdView adView = (AdView)findViewById(R.id.adView);
		adView.loadAd(adRequest);
	}
	
	public RelativeLayout getParentView(){
		return parentview;
	}
	
	/**
	 * Only status 1 acts; any other value is ignored.
	 */
	public void send(int status){
		
		if(status == 1){
			//Intentの異動先を指定
			Intent intent = new Intent(getApplicationContext(), ResultActivity.class);
			intent.putExtra(LayoutInfo.INTENT_GUITARNO, setup.guitarNo);
			intent.putExtra(LayoutInfo.INTENT_CATEGORYNO, setup.categoryNo);
			intent.putExtra(LayoutInfo.INTENT_DIFFICULTY, setup.difficulty);
			intent.putExtra(LayoutInfo.INTENT_ANSWERCNT, setup.clearStageCnt);
			// Elapsed time is read at the moment of sending, after the last stage.
			intent.putExtra(LayoutInfo.INTENT_CLEARTIME, setup.realtimer.getNowTime());
			//画面を遷移します
			startActivity(intent);
			this.overridePendingTransition(0, 0);
			finish();
		}
	}
	
	/**
	 * popBack用
	 */
	public void onBackPressed() {
		//popup有効化
		setup.setAlertExe(1);
	}
	
	@Override
	protected void onPause() {
		// The null checks cover a pause before the setup or its timer exists, as the timer is made
		// only after loading.
		super.onPause();
		//タイマー停止
		if(setup != null && setup.realtimer != null)setup.timerStop();
	}
	
	@Override
	protected void onResume() {
        // Same guard as onPause: a resume during loading finds no timer and skips the start.
        super.onResume();
        //タイマー開始(読み込み中はタイマーがまだない)
        if(setup != null && setup.realtimer != null)setup.timerStart();
    }

}
