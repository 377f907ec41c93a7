/*
 * Shows a caller-supplied view inside an AlertDialog fragment at a fixed size, and offers static
 * helpers to fill title and body text views and to close a dialog on click. newInstance copies
 * width, height and view from the AlertDto into fields, not into the arguments bundle. A fragment
 * recreated by the system therefore has no view and closes itself in onCreate. The window size is
 * applied in onStart, once the dialog exists.
 */
package ja.raldabex.component;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import ja.raldabex.dto.AlertDto;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

//Dialogを表示させるためのダイアログクラス
public class DialogAlert extends DialogFragment{
	//初期表示サイズの変数
	private int memberwidth = 0;
	private int memberheight = 0;
	//ダイアログごとのView(画面の再生成で復元されたダイアログは持たない)
	private View view = null;

	//画面レイアウトと画面サイズをセットするインスタンス
	public static final DialogAlert newInstance(AlertDto dto) {
		Bundle bundle = new Bundle();
		final DialogAlert dialog = new DialogAlert();
		//画面サイズを保持
		dialog.memberwidth = dto.getWidth();
		dialog.memberheight = dto.getHeight();
		dialog.view = dto.getOtherview();
		dialog.setArguments(bundle);
		return dialog;
	}
	//画面の再生成で復元された場合は、表示するViewがないので閉じる
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (view == null) {
			setShowsDialog(false);
			dismiss();
		}
	}
	//画面レイアウトをセットして、アラートのインスタンスを生成
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		//ダイアログにヒモ付けするViewをセット
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		//ALERTにVIEWを登録
		builder.setView(view);
		return builder.create();
	}
	//画面サイズを登録
	@Override
	public void onStart() {
		super.onStart();
		// After onCreate has called setShowsDialog(false), no dialog is built, so the resize is
		// skipped.
		if (getDialog() == null)
			return;
		//画面サイズの設定
		getDialog().getWindow().setLayout(memberwidth, memberheight);
	}
	//アラートのクリックリスナーを設定
	public static void dismissAlert(View v,final DialogAlert dialog){
		v.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	//Viewに文字列を登録
	public static void setAlertText(final Context context, final View layoutview,final int title,int mainid,String skey, int titleid,int mainview,
			String linkkey,final String link,String...replacetext){
		//TITLE登録
		if (title != 0) {
			TextView titleview = (TextView)layoutview.findViewById(titleid);
			titleview.setText(context.getResources().getString(title));
		}

		if (mainid != 0) {
			TextView text = (TextView)layoutview.findViewById(mainview);
			String mainstr = context.getResources().getString(mainid);
			//_NAMEn_ を置換文字列に差し替える
			if (replacetext != null && replacetext.length > 0) {
				// Example: with replacetext {"A","B"}, _NAME0_ becomes A and _NAME1_ becomes B;
				// placeholders with no matching argument stay as written.
				for (int i=0;i < replacetext.length;i++) {
					String key = "_NAME" + i + "_";
					mainstr = mainstr.replace(key,replacetext[i]);
				}
			}
			// skey is appended after the replacements, so it is never scanned for placeholders.
			text.setText((skey == null) ? mainstr : mainstr.concat(skey));

			if (link != null && linkkey != null) {
				// Each match of the linkkey regex becomes a link, and the transform filter makes
				// every one open link itself rather than the matched text.
				Pattern pattern = Pattern.compile(linkkey);
				Linkify.addLinks(text, pattern, link, null, new Linkify.TransformFilter() {
					@Override
					public String transformUrl(Matcher match, String url) {
						return link;
					}
				});
			}
		}
	}
}
