/*
 * Pre-game notice screen. onCreate sets the layout, registers itself and a BeforePlaySetup with
 * the base class, builds the views through that setup and loads a banner ad. send(1) moves to the
 * guitar screen and Back returns to the list screen; both replace this activity.
 */
package org.raldabex.guitareartraining.activity;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import ja.raldabex.activity.BaseActivity;

import org.raldabex.guitareartraining.R;
import org.raldabex.guitareartraining.setupactivity.BeforePlaySetup;

/**
 * ゲーム前情報と注意事項画面
 */
public class BeforePlayActivity extends BaseActivity<BeforePlaySetup>{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_beforeplay);
		
		super.setActivity(BeforePlayActivity.this);
		
		super.setSetup(new BeforePlaySetup(BeforePlayActivity.this));
		
		setup.setGUIView();
		
		AdRequest adRequest = new AdRequest.Builder().build();
		AdView adView = (AdView)findViewById(R.id.adView);
		adView.loadAd(adRequest);
	}
	
	public void send(int status){
		
		Intent intent = null;
		switch(status){
		case 1://画面遷移(ゲーム開始)
			intent = new Intent(getApplicationContext(), GuitarActivity.class);
			break;
		default:
			break;
		}
		startActivity(intent);
		
		// Passing 0 for both animations switches screens with no transition, and finish() removes
		// this screen from the back stack.
		this.overridePendingTransition(0, 0);
		finish();
	}
	
	/**
	 * popBack用
	 */
	public void onBackPressed() {
		//Intentの異動先を指定
		Intent intent = new Intent(getApplicationContext(), ListActivity.class);
		//画面を遷移します
		startActivity(intent);
		
		this.overridePendingTransition(0, 0);
		finish();
	}
	
	
}
