/*
 * Abstract Runnable base that only holds one public payload of type D, optionally set by the
 * constructor; subclasses supply run.
 */
package org.raldabex.guitareartraining.component;

/**
 * カスタムランナブル（親クラス）
 * @param <D> リスト等）
 */
public abstract class RunnableCustom<D> implements Runnable {

	/**
	 * 送信パラメータ
	 */
	public D param;

	public RunnableCustom(){
	}

	public RunnableCustom(D param){
		this.param = param;
	}

}
