/*
 * Builds and shows a non-cancelable dialog around a given view, sized as fractions of the screen,
 * and can let one child view dismiss it.
 */
package ja.raldabex.component;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Point;
import android.view.View;

import ja.raldabex.dto.AlertDto;
import ja.raldabex.util.WindowInfo;

//アラートを表示するクラス
@SuppressLint("ClickableViewAccessibility") public class AlertCreate {
	//アラートに登録するDTO、動的な画面と固定Viewを登録し、画面幅を決定。
	public static DialogAlert setAlertDto(View otherview, Context context,
			FragmentManager manager, String tag, boolean purflg,int id, double... sizes) {
		AlertDto alertdto = new AlertDto();
		Point disp = WindowInfo.getDispPoint(context);
		//画面レイアウトを登録する。
		alertdto.setOtherview(otherview);
		// sizes needs at least two entries, the width and height fractions of the display; for
		// example, 0.8 on a 1080-pixel-wide screen gives 864.
		alertdto.setWidth((int) (disp.x * sizes[0]));//使う画像サイズに影響されないような感じで
		alertdto.setHeight((int) (disp.y * sizes[1]));
		//alertのインスタンスを取得
		DialogAlert dialogclass = DialogAlert.newInstance(alertdto);
		//ダイアログ以外の所をTouchしてもアラートが消えない様に調整
		dialogclass.setCancelable(false);
		//アラートを表示する
		dialogclass.show(manager, tag);
		//画面消去処理を設定
		if (purflg) {
			//特定ビューを押した時に、アラートを消すような設定
			DialogAlert.dismissAlert(otherview.findViewById(id), dialogclass);
		}

		return dialogclass;
	}
}
