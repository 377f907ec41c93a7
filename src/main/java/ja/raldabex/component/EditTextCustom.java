/*
 * EditText that keeps a minimum and maximum length and an Activity used to reach the input method
 * service. setEditText seeds the text, hides the keyboard when focus leaves and applies the
 * maximum as an input filter. setBackTouch hides the keyboard when a background view is touched.
 * checkEditText tests content against the maximum. setActivity and setMaxLength must be called
 * before setEditText, which reads both.
 */
package ja.raldabex.component;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

//エディットテキスト
@SuppressLint("ClickableViewAccessibility") public class EditTextCustom extends EditText{

	private InputMethodManager imm = null;
	private Activity activity = null;
	//１：テキストの最大文字サイズを設定する
	public int textmaxsize = 0;
	public int textminsize = 0;

    public EditTextCustom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
	public EditTextCustom(final Context context, AttributeSet attrs) {
		super(context, attrs);
    }

	public EditTextCustom(final Context context) {
		super(context);
	}



    //画面の取得
	public void setActivity(Activity activity){
		this.activity = activity;
	}
	public void setActivity(FragmentActivity activity){
		this.activity = activity;
	}

    public void setMinLength(int min) {
    	textminsize = min;
    }

    public void setMaxLength(int max) {
    	textmaxsize = max;
    }

	public void setEditText(EditTextCustom etcustom,String strname){

		imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// An empty strname leaves the current text in place, and a null strname throws.
		if (!strname.isEmpty()) {
			etcustom.setText(strname);
		}
		//テキストフォーカスが外れたときのリスナーを登録
		etcustom.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					imm.hideSoftInputFromWindow(v.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		});
		//２：最大文字数を設定する
		etcustom.setFilters(new InputFilter[] {
			    new InputFilter.LengthFilter(textmaxsize)
			});
    }

	//背景がタッチされた時のリスナーを登録
	public void setBackTouch(View touchview){
		touchview.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				InputMethodManager imm2 = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm2.hideSoftInputFromWindow(v.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
				v.requestFocus();
				// Returning false leaves the touch to the view's own handling after focus has
				// moved to it.
				return false;
			}
		});
	}

	//内容確認
	public boolean checkEditText(Editable names,LayoutInflater inflater, String addstr){
		boolean issetstr = true;

		// Text counts as valid only when it is non-empty and at most textmaxsize characters; for
		// example, with a maximum of 10, "abc" passes and an empty string fails.
		if (names.toString().equals("") || names.toString() == null
				|| names.length() > textmaxsize){
			issetstr = false;
		}
		return issetstr;
	}
}
