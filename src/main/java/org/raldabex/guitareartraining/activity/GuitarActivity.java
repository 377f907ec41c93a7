/*
 * Guitar play screen. onCreate inflates the layout, registers itself and a GuitarSetup with the
 * base class, builds the views and loads a banner ad, then calls setAlertExe(1) on the setup. Back
 * closes the setup's contents before returning to the list screen.
 */
package org.raldabex.guitareartraining.activity;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import ja.raldabex.activity.BaseActivity;

import org.raldabex.guitareartraining.R;
import org.raldabex.guitareartraining.setupactivity.GuitarSetup;

/**
 * ギター画面Activity
 */
public class GuitarActivity extends BaseActivity<GuitarSetup>{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_guitar);
		
		super.setActivity(GuitarActivity.this);
		
		super.setSetup(new GuitarSetup(GuitarActivity.this));
		
		setup.setGUIView();
		
		//AdMob
		AdRequest adRequest = new AdRequest.Builder().build();
		AdView adView = (AdView)findViewById(R.id.adView);
		adView.loadAd(adRequest);
		
		// Runs last, after the views are built and the ad request has been made.
		setup.setAlertExe(1);
	}
	
	//guitar画面ではポップ不要
	public void send(int id){
		
	}
	
	/**
	 * popBack用
	 */
	public void onBackPressed() {
		
		setup.closecontents();
		//Intentの異動先を指定
		Intent intent = new Intent(getApplicationContext(), ListActivity.class);
		//画面を遷移します
		startActivity(intent);
		
		this.overridePendingTransition(0, 0);
		finish();
		
	}
}
