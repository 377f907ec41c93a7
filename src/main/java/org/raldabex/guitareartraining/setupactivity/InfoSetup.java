/*
 * Sets up the info screen, which shows a flipper of app entries read from a string array resource
 * named apparray. setGUIView wires the download and back buttons, sets the flipper's animations
 * and sizes a row of oval indicators to hold one oval per entry. It then hands the flipper the
 * entry list and icon sizes. A GestureDetector that uses the flipper as its listener is stored on
 * the activity. The download button opens the URL the flipper returns in a view intent, and the
 * back button calls send(1) on the activity.
 */
package org.raldabex.guitareartraining.setupactivity;

import android.content.Intent;
import android.net.Uri;
import android.view.GestureDetector;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import ja.raldabex.component.info.AppFlipperCustom;

import org.raldabex.guitareartraining.R;
import org.raldabex.guitareartraining.activity.InfoActivity;

/**
 * インフォ画面でのGUI設定を行うクラス
 */
public class InfoSetup extends BaseSetup<InfoActivity> {

	private String packagename;
	private AppFlipperCustom flipper;

	public InfoSetup(InfoActivity infoActivity) {
		super(infoActivity, infoActivity);
		// Kept for getIdentifier, which looks up resources by name in this package.
		this.packagename = infoActivity.getPackageName();
		setIntentData();
	}

	@Override
	public void setIntentData() {

	}

	@Override
	public void onClickSet() {
		setOnclick(activity.findViewById(R.id.downloadid));
		setOnclick(activity.findViewById(R.id.backtopid));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.backtopid:
			action.send(1);
			break;
		case R.id.downloadid:
			// Parses the URL the flipper returns at click time and lets the system choose an app
			// to view it.
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(flipper.getUrl()));
			activity.startActivity(i);
			break;
		default:
			break;
		}
	}

	@Override
	public void setGUIView() {
		onClickSet();
		setSoundPool();
		flipper = (AppFlipperCustom)activity.findViewById(R.id.iconareaflipper);
		flipper.setBeforeInfo(activity);
		flipper.setFlipperAnimation(
				R.anim.background_left_in,R.anim.background_left_out,
				R.anim.background_right_in,R.anim.background_right_out);
		// Resolved by name at run time instead of through R, so an array named apparray must exist
		// in this package.
		String[] packages = action.getResources().getStringArray(action.getResources().getIdentifier("apparray", "array", packagename));

		RelativeLayout.LayoutParams rparams;
		int width;

		LinearLayout ovalarea = (LinearLayout)action.findViewById(R.id.ovalarea);
		// Each oval counts once with both of its side margins. For example, 4 entries with a 10px
		// oval and a 5px margin give 10*4 + 5*8 = 80. Each dimension is cast to int before it is
		// multiplied.
		width = (int)action.getResources().getDimension(R.dimen.info_iconarea_ovalarea_oval_widthheight)*packages.length
				+(int)action.getResources().getDimension(R.dimen.info_iconarea_ovalarea_oval_margin_leftright)*(packages.length*2);
		rparams=new RelativeLayout.LayoutParams(width, (int)action.getResources().getDimension(R.dimen.info_iconarea_ovalarea_height));
		// Pins the oval row to the bottom centre, lifted by the icon area padding.
		rparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
		rparams.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
		rparams.setMargins(0, 0, 0, (int)action.getResources().getDimension(R.dimen.info_iconarea_padding));
		ovalarea.setLayoutParams(rparams);
		flipper.setOvalInfo(
				ovalarea,
				R.layout.infoflipper_oval,
				(int)action.getResources().getDimension(R.dimen.info_iconarea_ovalarea_oval_widthheight),
				(int)action.getResources().getDimension(R.dimen.info_iconarea_ovalarea_oval_margin_leftright),
				(int)action.getResources().getDimension(R.dimen.info_iconarea_ovalarea_oval_margin_topbottom));
		flipper.makeFlipper(
				packages, R.layout.infoflipper, R.id.appname, R.id.appcontents, R.id.leftappimage, R.id.centerappimage, R.id.rightappimage,
				(int)action.getResources().getDimension(R.dimen.info_iconarea_iconarea_icon_widthheight_leftright),
				(int)action.getResources().getDimension(R.dimen.info_iconarea_iconarea_icon_margin_leftright)
				);
		// The flipper acts as the gesture listener for the detector stored on the activity.
		action.gesture = new GestureDetector(action.getApplicationContext(), flipper);
	}


	@Override
	public void setSoundPool() {
	}

	@Override
	public void setAlertExe(int dialogid) {
	}
}
