/*
 * Base for fragment screens that holds a shared Activity and a per-screen setup object of type S,
 * and wires ads and analytics through the commonActivity callbacks. The Activity given to
 * setActivity is what onStart and onStop report to Google Analytics, so it must be set before the
 * screen starts.
 */
package ja.raldabex.activity;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;

import ja.raldabex.component.AdviewCode;

public abstract class BaseFragmentActivity<S> extends FragmentActivity implements ActivityAbstract.commonActivity<S> {

	//共通的な設定を保管する変数
	private Activity activity = null;
	//画面ごとの設定を保管する変数
	protected S setup = null;

	//全画面で共通の変数
	//TODO:余力のある時に↓の変数はXMLに登録するようにする
	protected RelativeLayout parentview = null;
	protected boolean startanimationflg = false;

	//抽象メソッド
	public abstract void send(int arg);
	//Activityの基本設定をセットする
	@Override
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void setSetup(S setup) {
		this.setup = setup;
	}

	//AdMobの設定
	@Override
	public void setAdView(AdView adview) {
		AdviewCode.setAdview(adview);
	}

	//GoogleTrackerの設定
	@Override
	public void setTracke(int appid) {
		// The cast works only when the application object is a GoogleTrackerApp; the returned
		// tracker is not kept, and the call only makes sure it has been created.
		GoogleTrackerApp application = (GoogleTrackerApp) getApplication();
		application.getTracker(appid);
	}

	@Override
	public void onStart() {
	   super.onStart();
	   GoogleAnalytics.getInstance(activity).reportActivityStart(activity);

	}

	@Override
	public void onStop() {
	   super.onStop();
	   GoogleAnalytics.getInstance(activity).reportActivityStop(activity);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		System.gc();
	}
}
