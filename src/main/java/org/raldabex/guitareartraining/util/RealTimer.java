/*
 * Counts elapsed time in tenths of a second and shows it as MM:SS in a TextView. start sets the
 * flag and runs one tick at once, each tick reschedules itself 100 ms later, and stop clears the
 * flag so the next tick ends the chain.
 */
package org.raldabex.guitareartraining.util;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

public class RealTimer extends Handler{
	private TextView nowTimeText;
	public long timercnt=0;
	private boolean isUpdate;

	public RealTimer(TextView nowTimeText){
		super();
		this.nowTimeText=nowTimeText;
	}

	public boolean getisUpdate(){
		return isUpdate;
	}

	//再開する始まり
	public void start(){
		isUpdate=true;
		Message msg= new Message();
		handleMessage(msg);
	}

	//止まる
	public void stop(){
		isUpdate=false;
	}

	//タイマーのカウント
	public void handleMessage(Message msg) {
		// Dropping pending ticks first keeps repeated start calls from running parallel chains.
		removeMessages(0);
		if(isUpdate==true){
			nowTimeText.setText(getMinSec(timercnt));
			//0.1秒ごとに更新
			sendMessageDelayed(obtainMessage(0), 100);
			//カウントアップ
			timercnt++;
		}
	}

	//タイマーを分秒表示（00：00）にまとめて返す
	public static String getMinSec(long timercnt){
		// For example, 754 tenths gives 75 s, then 1 min 15 s, shown as "01:15".
		long nowTimerSec = timercnt/10;
		long nowTimerMin = nowTimerSec/60;
		nowTimerSec = nowTimerSec%60;
		// Minutes wrap at 60, so a full hour displays as "00:00".
		nowTimerMin = nowTimerMin%60;

		String nowTimerSecstr = String.valueOf(nowTimerSec);
		String nowTimerMinstr = String.valueOf(nowTimerMin);

		if(nowTimerSec<10){
			nowTimerSecstr = "0"+nowTimerSecstr;
		}

		if(nowTimerMin<10){
			nowTimerMinstr = "0"+nowTimerMinstr;
		}

	    return nowTimerMinstr+":"+nowTimerSecstr;
	}

	public long getNowTime(){
		return timercnt;
	}
}
