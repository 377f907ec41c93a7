/*
 * Loads an ad into the given AdView with a plain default AdRequest.
 */
package ja.raldabex.component;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

//AdMobを設置する
public class AdviewCode {

	public static void setAdview(AdView adview) {
		AdRequest adRequest = new AdRequest.Builder().build();

		//AdMob表示の開始
		adview.loadAd(adRequest);
	}
}
