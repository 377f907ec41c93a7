/*
 * Reads the display's pixel width and height from the context's resource metrics and returns them
 * as a Point, x width and y height.
 */
package ja.raldabex.util;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

//端末の画面情報を取得するクラス
public class WindowInfo {

	//画面サイズ(ピクセル)をPointで返す
	public static Point getDispPoint(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return new Point(metrics.widthPixels, metrics.heightPixels);
	}
}
