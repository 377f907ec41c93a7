/*
 * Shows the top screen: it builds a TopSetup for the GUI, loads a banner ad and starts a
 * falling-drop background animation on the first focus change. send(1) opens ListActivity and
 * send(2) opens InfoActivity, each with no transition animation and closing this screen. The back
 * key opens a popup through setAlertExe(1).
 */
package org.raldabex.guitareartraining.activity;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import ja.raldabex.activity.BaseActivity;
import ja.raldabex.component.dropanim.BackAnimation;
import ja.raldabex.component.dropanim.BackAnimationSetting;

import org.raldabex.guitareartraining.R;
import org.raldabex.guitareartraining.setupactivity.TopSetup;

/**
 * トップActivity
 */
public class TopActivity extends BaseActivity<TopSetup>{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The layout must be set before the ad view and animation area can be found by id.
		setContentView(R.layout.activity_top);
		
		super.setActivity(TopActivity.this);
		
		super.setSetup(new TopSetup(TopActivity.this));
		
		setup.setGUIView();
		
		AdRequest adRequest = new AdRequest.Builder().build();
		AdView adView = (AdView)findViewById(R.id.adView);
		adView.loadAd(adRequest);
	}
	
	//アニメーション処理
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// The inherited flag makes the animation start only once, on the first focus change of
		// either kind.
		if(!startanimationflg){
			startanimationflg = true;
			startAnimation();
		}
	}
	
	public void startAnimation(){
		//アニメーション処理
		int[] dropspeed = new int[]{5000, 6000, 7000};
		// Parallel to dropspeed and imageno: index 1 pairs the yellow drop with CENTER and 6000;
		// typecnt 3 matches the array length.
		int[] position = new int[]{BackAnimationSetting.LEFT, BackAnimationSetting.CENTER, BackAnimationSetting.RIGHT_MOST};
		
		int[] imageno = new int[]{
				R.drawable.drop_four_green,
				R.drawable.drop_four_yellow,
				R.drawable.drop_toon
		};
		
		int typecnt = 3;
		
		// Dimension values are floats in pixels and are cut to int before being passed.
		BackAnimation bganim = new 
				BackAnimation(TopActivity.this, findViewById(R.id.animationAreaLayoutID), imageno, (int)getResources().getDimension(R.dimen.common_background_image_width), (int)getResources().getDimension(R.dimen.common_background_image_height), typecnt, dropspeed, position);
		
		bganim.makeAnimation();
		bganim.animStart();
	}
	
	public void send(int status){
		
		Intent intent = null;
		switch(status){
		case 1://リストへ
			intent = new Intent(getApplicationContext(), ListActivity.class);
			break;
		case 2://about（インフォメーションへ）
			intent = new Intent(getApplicationContext(), InfoActivity.class);
			break;
		default:
			break;
		}
		startActivity(intent);
		
		// Passing 0, 0 turns off the switch animation; finish removes the top screen, so
		// ListActivity later returns here by opening a new TopActivity.
		this.overridePendingTransition(0, 0);
		finish();
	}
	
	/**
	 * popBack用
	 */
	public void onBackPressed() {
		//popup有効化
		setup.setAlertExe(1);
	}

}
