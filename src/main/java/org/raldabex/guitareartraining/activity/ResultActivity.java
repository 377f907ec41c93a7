/*
 * Shows the result screen through ResultSetup and a banner ad. On the first focus change it builds
 * a bitmap from the root view's drawing cache for setup.twitterbitmap, waits 600 ms and plays a
 * sound. send does nothing here, and the back key opens a popup.
 */
package org.raldabex.guitareartraining.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import ja.raldabex.activity.BaseActivity;

import org.raldabex.guitareartraining.R;
import org.raldabex.guitareartraining.setupactivity.ResultSetup;

/**
 * ゲームリザルトActivity
 */
public class ResultActivity extends BaseActivity<ResultSetup>{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_result);
		
		super.setActivity(ResultActivity.this);
		
		super.setSetup(new ResultSetup(ResultActivity.this));
		
		setup.setGUIView();
		
		AdRequest adRequest = new AdRequest.Builder().build();
		AdView adView = (AdView)findViewById(R.id.adView);
		adView.loadAd(adRequest);
	}
    
    @Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		
		// firstflg is cleared only after the sleep and the sound, so if either throws, the
		// snapshot and sound run again on the next focus change.
		if(setup.firstflg){
			setup.twitterbitmap = Bitmap.createBitmap(setup.parentview.getDrawingCache());
			
			try {
				// Focus changes are delivered on the UI thread, so this blocks it for 600 ms
				// before the sound plays.
				Thread.sleep(600);
				setup.soundPlay();
				setup.firstflg = false;
			} catch (Exception e) {
			}
		}
	}

	//result画面ではポップ不要
	public void send(int id){
		
	}
	
	/**
	 * popBack用
	 */
	public void onBackPressed() {
		//ポップアップ設定
		setup.setAlertExe(1);
	}

}
