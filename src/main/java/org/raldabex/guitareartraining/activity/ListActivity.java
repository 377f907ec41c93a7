/*
 * Shows the list screen: it builds a ListSetup for the GUI, loads a banner ad, starts a
 * falling-drop background animation on the first focus change and moves to another screen through
 * send. send(1) opens GuitarActivity and send(2) goes back to TopActivity; the back key also calls
 * send(2) instead of closing the app.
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
import org.raldabex.guitareartraining.setupactivity.ListSetup;

/**
 * リストActivity
 */
public class ListActivity extends BaseActivity<ListSetup>{
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The layout must be set before findViewById can find the ad view and the animation area
        // below.
        setContentView(R.layout.activity_list);
        
        super.setActivity(ListActivity.this);
		
		// ListSetup receives this activity; setGUIView and setAlertExe are then called on setup.
		super.setSetup(new ListSetup(ListActivity.this));
        
        setup.setGUIView();
        
        AdRequest adRequest = new AdRequest.Builder().build();
		AdView adView = (AdView)findViewById(R.id.adView);
		adView.loadAd(adRequest);
		
		setup.setAlertExe(1);
	}
	
	//アニメーション処理
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// The inherited flag makes the animation start once, on the first focus change of either
		// kind; later changes do nothing.
		if(!startanimationflg){
			startanimationflg = true;
			startAnimation();
		}
	}
	
	public void startAnimation(){
		//アニメーション処理
		int[] dropspeed = new int[]{5000, 6000, 7000};
		int[] position = new int[]{BackAnimationSetting.LEFT, BackAnimationSetting.CENTER, BackAnimationSetting.RIGHT_MOST};
		
		int[] imageno = new int[]{
				R.drawable.drop_four_green,
				R.drawable.drop_four_yellow,
				R.drawable.drop_toon
		};
		
		int typecnt = 3;
		
		// Dimension values are floats in pixels and are cut to int before being passed.
		BackAnimation bganim = new 
				BackAnimation(ListActivity.this, findViewById(R.id.animationAreaLayoutID), imageno, (int)getResources().getDimension(R.dimen.common_background_image_width), (int)getResources().getDimension(R.dimen.common_background_image_height), typecnt, dropspeed, position);
		
		bganim.makeAnimation();
		// makeAnimation builds the animation before animStart runs it.
		bganim.animStart();
	}
	
	public void send(int status){
		
		Intent intent = null;
		switch(status){
		case 1://ギター画面へ
			intent = new Intent(getApplicationContext(), GuitarActivity.class);
			break;
		case 2://top画面へ戻る
			intent = new Intent(getApplicationContext(), TopActivity.class);
			break;
		default:
			break;
		}
		startActivity(intent);
		
		// Passing 0, 0 turns off the switch animation; finish removes this screen so back does not
		// return to it.
		this.overridePendingTransition(0, 0);
		finish();
	}
	
	/**
	 * popBack用
	 */
    public void onBackPressed() {
    	//Intentの異動先を指定
    	send(2);
	}

}
