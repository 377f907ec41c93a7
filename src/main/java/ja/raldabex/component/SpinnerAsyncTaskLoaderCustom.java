/*
 * Loader that runs the job of an AsyncTaskExeInterface on a background thread and, when created
 * with flag 1, shows a dialog while the job runs. The dialog is shown by posting to the handler
 * made in the constructor, so the loader must be created on a thread with a Looper.
 * setAsyncListener must be called before loading, and for flag 1 setDialog must be called too.
 */
package ja.raldabex.component;

import android.app.Activity;
import android.app.Dialog;
import android.content.AsyncTaskLoader;
import android.graphics.Point;
import android.os.Handler;
import android.view.View;

import ja.raldabex.interfaces.AsyncCustomManager;

//赤で　クルクルする処理
public class SpinnerAsyncTaskLoaderCustom extends AsyncTaskLoader<String> {
    //ユーザが定義したダイアログを実装するクラス
    private Dialog dialog = null;
    //インタフェース
    private AsyncCustomManager.AsyncTaskExeInterface atl = null;
    //フラグを設定
    private int logicflg = 0;
    //ハンドラ実装用のヘルパー
    private Handler mHandler = null;
    //ダイアログ生成に使うActivity
    private Activity activity = null;

	public SpinnerAsyncTaskLoaderCustom(Activity activity,int jyouken) {
		super(activity.getApplicationContext());
		this.activity = activity;
		//生成したスレッドのハンドラを保持
		mHandler = new Handler();
		logicflg = jyouken;
	}

	public void setDialog(Point disp,View layoutview,double[] sizes){
		//ダイアログの設定
        dialog = SimpleDialog.setDialog(activity, disp,
        		layoutview, sizes);
	}

	public void setAsyncListener(AsyncCustomManager.AsyncTaskExeInterface ail){
		atl = ail;
	}
	//別スレッドでの処理
	@Override
	public String loadInBackground() {
		//赤丸していする場合の処理
		if (logicflg == 1) {
			// Posting moves show onto the handler's thread, since loadInBackground runs on a
			// worker thread.
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					//ダイアログの開始
					dialog.show();
				}
			});
			//重い処理を実行
	        atl.heavyLogicMethod();

			dialog.dismiss();

		}else{
	        atl.heavyLogicMethod();
		}

		// The loader's result is always null, so callers learn of completion only through the
		// finish callback.
		return null;
	}
}
