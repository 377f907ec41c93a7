package org.raldabex.guitareartraining.interfaces;

/**
 * スレッドアラート用のインターフェース
 */
public interface ThreadAlertInterface {
	/**
	 * スレッド用のインターフェース
	 */
	public void exeMethod();
	/**
	 * スレッド用のインターフェース
	 */
	public void exeMethod2();
}
