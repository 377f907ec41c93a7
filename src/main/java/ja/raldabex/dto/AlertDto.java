/*
 * Plain mutable holder pairing a View with an int width and height. Fields stay null and 0 until
 * their setters run, and no value is checked.
 */
package ja.raldabex.dto;

import android.view.View;

//アラートに登録する画面レイアウトと画面サイズを保持するDTO
public class AlertDto {
	//アラートに表示するView
	private View otherview;
	//アラートの横幅
	private int width;
	//アラートの縦幅
	private int height;

	public View getOtherview() {
		return otherview;
	}

	public void setOtherview(View otherview) {
		this.otherview = otherview;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}
}
