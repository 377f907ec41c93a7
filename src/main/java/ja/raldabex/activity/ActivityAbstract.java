package ja.raldabex.activity;

import android.app.Activity;

import com.google.android.gms.ads.AdView;

//Google Analytics、AdMob、Customizeの基本情報をセットするクラス
public abstract class ActivityAbstract<S> {
	//各値を外部から連携する
	public interface commonActivity<S>{
		//起動するアプリの画面を設定
		void setActivity(Activity contxt);
		//画面ごとに設定する設定値をセットする
		void setSetup(S setup);
		//AdMobの設定
		void setAdView(AdView adview);
		//Google Trackerの設定
		void setTracke(int appid);
	}
}
