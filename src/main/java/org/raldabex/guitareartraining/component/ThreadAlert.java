/*
 * Shows a non-cancelable dialog with given text for a set time. A worker thread does the waiting,
 * and a Handler does the dialog work. setLayoutInfo must be called before startPlay, since the
 * posted tasks use the view, the text view, the size and the sleep time it sets. run posts dialog
 * creation, sleeps 500 ms, then posts setting the text and showing the dialog. It then sleeps
 * sleeptime and calls exeMethod on the worker thread. Finally it posts the dismiss followed by
 * exeMethod2.
 */
package org.raldabex.guitareartraining.component;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Point;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import ja.raldabex.util.WindowInfo;

import org.raldabex.guitareartraining.interfaces.ThreadAlertInterface;

/**
 * スレッドを使用して別画面の表示を行う
 */
public class ThreadAlert implements Runnable{

	/**
	 * アクティビティ
	 */
	private Activity activity;

	/**
	 * スレッド（自分）
	 */
	private Thread mlooper = null;
	
	/**
	 * ハンドラー
	 */
	private Handler mHandler = new Handler();
	
	/**
	 * インターフェースオブジェクト
	 */
	private ThreadAlertInterface threadinterface;
	
	/**
	 * 引数で受け取った文字列
	 */
	private String settext;
	
	/**
	 * 表示に使用するVIEW
	 */
	private View AlertView;
	
	/**
	 * 表示するTextView
	 */
	private TextView AlertText;

	/**
	 *  表示の横サイズ
	 */
	private int width;

	/**
	 * 表示の縦サイズ
	 */
	private int height;

	/**
	 * スレッドをスリープする時間
	 */
	private int sleeptime;

	/**
	 * アラートビルダー
	 */
	private AlertDialog.Builder alert = null;

	/**
	 * アラート
	 */
	private AlertDialog countalert = null;

	/**
	 * レイアウトインタフェース
	 */
	private LayoutInflater inflater;

	/**
	 * コンストラクタ
	 * @param activity アクティビティ
	 * @param threadinterface　インターフェース
	 */
	public ThreadAlert(Activity activity,ThreadAlertInterface threadinterface) {
		// mHandler is created with this object, so posted tasks run on the constructing thread's
		// looper, which that thread must therefore have.
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		this.threadinterface = threadinterface;
	}

	/**
	 * レイアウト情報などの設定
	 * @param layoutinclude　レイアウトXML
	 * @param idinfo　レイアウト内のID
	 * @param dispsize　表示範囲の大きさ
	 * @param sleeptime　スリープ時間
	 */
	public void setLayoutInfo(int layoutinclude,int idinfo,double[] dispsize,int sleeptime) {
		//インクルードからViewを作成する
		this.AlertView = inflater.inflate(layoutinclude, null);
		//Textview
		this.AlertText = (TextView)AlertView.findViewById(idinfo);
		//画面サイズ取得
		Point point = WindowInfo.getDispPoint(activity);
		//横サイズ
		this.width = (int)(point.x * dispsize[0]);
		//縦サイズ
		this.height = (int)(point.y * dispsize[1]);
		//スリープ時間
		this.sleeptime = sleeptime;
	}

	/**
	 * スレッド開始
	 * @param settext　表示文字列
	 */
	public void startPlay(String settext){
		// A posted task reads settext later, so a second startPlay before that task runs changes
		// the text shown.
		this.settext = settext;
		//スレッド開始
		mlooper = new Thread(this);
		mlooper.start();
	}

	/**
	 * スレッド本体
	 */
	@Override
	public void run() {
		//アラートビルダー生成
		alert = new AlertDialog.Builder(activity);
		if (mHandler != null) {
			mHandler.post(new Runnable() {
				public void run() {
					// The dialog is built once and reused by later startPlay calls on this
					// instance. Its size comes from setLayoutInfo: dispsize {0.8, 0.5} on a
					// 1080x1920 screen gives 864x960, truncated by the int cast.
					if(countalert == null){
						//アラート作成
						countalert = alert.create();
						countalert.setView(AlertView);
						countalert.setCancelable(false);
						//アラートの大きさ
						countalert.getWindow().setLayout(width, height);
					}
				}
			});
		}
		// An interrupted sleep skips the rest of the try, but exeMethod and the dismiss post still
		// run.
		try {
			//通知の時間
			Thread.sleep(500);
			if (mHandler != null) {
				// Posts run in queue order, so countalert already exists when this task runs.
				mHandler.post(new Runnable() {
						@Override
						public void run() {
							//アラート表示範囲内のテキストの編集
							AlertText.setText(settext);
							//アラート開始
							countalert.show();
							while(!countalert.isShowing()) {
								countalert.show();
							}
						}
				});
			}
			//一定時間経過まで待機
			Thread.sleep(sleeptime);
		} catch (Exception e) {
			e.getStackTrace();
		}

		//1回目の呼び出しが終わった時の）メソッド呼び出し
		threadinterface.exeMethod();
		if (mHandler != null) {
			//アラートの終了呼び出し
			//アラートの削除
			//２回目の呼び出し
			mHandler.post(new Runnable() {
				public void run() {
					// exeMethod2 runs on the handler thread only after the dialog is dismissed.
					countalert.dismiss();
					threadinterface.exeMethod2();
				}
			});
		}
	}
}
