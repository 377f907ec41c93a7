/*
 * Builds a title-less Dialog that cannot be cancelled by back press or outside touch, showing a
 * given View sized as fractions of a display size.
 */
package ja.raldabex.component;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.view.View;
import android.view.Window;

//レイアウトを表示するだけのダイアログを作成するクラス
public class SimpleDialog {

	//layoutviewを表示し、画面サイズに対する割合(sizes)で大きさを決めたダイアログを返す
	public static Dialog setDialog(Activity activity, Point disp, View layoutview, double[] sizes) {
		Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(layoutview);
		dialog.setCancelable(false);
		// sizes[0] scales width and sizes[1] height, so disp 1080x1920 with {0.8, 0.5} gives
		// 864x960.
		dialog.getWindow().setLayout((int) (disp.x * sizes[0]), (int) (disp.y * sizes[1]));
		return dialog;
	}
}
