/*
 * Drives a background job through the platform LoaderManager. startLoader restarts a loader with a
 * spinner flag in its arguments. onCreateLoader builds a SpinnerAsyncTaskLoaderCustom that runs
 * the AsyncTaskExeInterface job. The AsyncTaskLoadExe presenter is told before the load starts,
 * after it finishes and on reset. Call setDialogInfo before a load with flag 1, since the dialog
 * is built from the stored layout and sizes.
 */
package ja.raldabex.component;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Loader;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;

import ja.raldabex.interfaces.AsyncCustomManager;
import ja.raldabex.util.WindowInfo;

//Loderを表示する場合処理するクラス
public class AsyncLoaderSetup implements LoaderManager.LoaderCallbacks<String>{

	//共通処理を管理するInterfaceの設定
	private AsyncCustomManager.AsyncTaskExeInterface atei = null;
	private AsyncCustomManager.AsyncTaskLoadExe atlei = null;
	//onLoadFinishedの処理を一度だけ行うためのフラグ
	private boolean onloadfinishflg = false;
	//Dialogの設定
    private double[] dialogsize = null;
    private View layoutView = null;
	//LoaderManagerのARGSカギ
	private final String flgKeyName = "BundleKeyName";
    //　Componentの管理変数として保存
    private Activity activity;

	public AsyncLoaderSetup(Activity activity,AsyncCustomManager.AsyncTaskExeInterface aiimpl,AsyncCustomManager.AsyncTaskLoadExe presenter){
		this.activity = activity;
		this.atei = aiimpl;
		this.atlei = presenter;
	}

	//レイアウトを登録
	public void setDialogInfo(double[] dialogsize,View layoutView){
		this.dialogsize = dialogsize;
		this.layoutView = layoutView;
	}

	//ロード処理
	public void startLoader(final int loaderid,final int spinnerflg){

		//TODO:１つのアクティビティ上では同じKEYを登録し使いまわす。警告が出るが気にしなく
		Bundle args = new Bundle();
		// The flag travels in the loader arguments, so a restart with the same loaderid and a new
		// flag builds a fresh loader using the new value.
		args.putInt(flgKeyName, spinnerflg);
		//Loaderの実行
		activity.getLoaderManager().restartLoader(loaderid, args, this);
	}

	@Override
	public Loader<String> onCreateLoader(int id, Bundle args) {
		//必ずtrue
		onloadfinishflg = true;
		//赤丸クルクルを表示するか
		int flg = args.getInt(flgKeyName);
		//AsyncCustomManagerを生成、インタフェースを設定し、このクラス
		//内のonloadFinishメソッドへスレッド内処理の結果を返す。
		SpinnerAsyncTaskLoaderCustom atlc = new SpinnerAsyncTaskLoaderCustom(
				activity,flg);
		//処理クラスをセットし、別スレッドへ渡す
		atlc.setAsyncListener(atei);
		//赤クルクルの場合はダイアログをセット
		if (flg == 1) {
			// Only flag 1 gets a dialog; any other value runs the job without one.
			Point disp = WindowInfo.getDispPoint(activity);
			atlc.setDialog(disp, layoutView, dialogsize);
		}
		//コール元のOnCreateLoaderメソッド実行前処理
		atlei.setOnCreateLoader();
		//実行　*これされないとonLoadFinishがなぜか呼ばれない
		atlc.forceLoad();
		//Loderをコール元へ返し、別スレッドでの処理
		return atlc;
	}

	@Override
	public void onLoadFinished(Loader<String> loader, String data) {

		// The flag is set each time a loader is created and cleared here, so setAfterFinish runs
		// once per created loader even if onLoadFinished is called again for the same load.
		if (!onloadfinishflg) {
			return;
		}
		onloadfinishflg = false;
		//スレッドが終了した後の続きの処理
		atlei.setAfterFinish();
	}
	@Override
	public void onLoaderReset(Loader<String> loader) {
		atlei.setOnLoaderReset();
	}

}
