/*
 * Holds two nested callback interfaces for background work: one with a single work method for
 * task-based execution, and one with three loader hooks. The two styles are not meant to be mixed.
 */
package ja.raldabex.interfaces;

/**
 * 非同期処理に使う独自インターフェース一覧を管理
 */
public abstract class AsyncCustomManager {
	/**
	 * (Custom)AsyncTask専用インターフェース。
	 * handlerを用いたLoader用インターフェースと混ぜると動作がかみ合わない
	 */
	public interface AsyncTaskExeInterface {
        public abstract void heavyLogicMethod();
    }
	
	/**
	 * Loaderを用いたAsync処理
	 * Loader用。AsyncTaskLoadExecuteを使う
	 * AsyncTaskを用いたAsync処理と混ぜると動作がかみ合わない
	 */
	public interface AsyncTaskLoadExe {
	    public abstract void setOnCreateLoader();
	    public abstract void setOnLoaderReset();
	    public abstract void setAfterFinish();
	}
}
