/*
 * Information screen. onCreate inflates the layout and builds the views through an InfoSetup. Each
 * touch goes through the normal view dispatch and then to the gesture detector, whose result is
 * returned. send(1) and Back both open the top screen and close this one.
 */
package org.raldabex.guitareartraining.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import ja.raldabex.activity.BaseActivity;

import org.raldabex.guitareartraining.R;
import org.raldabex.guitareartraining.setupactivity.InfoSetup;

/**
 * インフォメーションActivity
 */
public class InfoActivity extends BaseActivity<InfoSetup>{
	public GestureDetector gesture = null;
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_info);
		
		super.setActivity(InfoActivity.this);
		
		super.setSetup(new InfoSetup(InfoActivity.this));
		
		setup.setGUIView();
	}
	
	//タッチリスナー
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		super.dispatchTouchEvent(event);
		// gesture starts as null, so a detector must be assigned to it before the first touch
		// arrives here.
		return gesture.onTouchEvent(event);
	}
	
	public void send(int status){
		
		Intent intent = null;
		switch(status){
		case 1://シングルタップ=>top画面
			intent = new Intent(getApplicationContext(), TopActivity.class);
			break;
		default:
			break;
		}
		startActivity(intent);
		
		this.overridePendingTransition(0, 0);
		finish();
	}
	
	/**
	 * popBack用
	 */
    public void onBackPressed() {
		//Intentの異動先を指定
    	send(1);
	}

}
