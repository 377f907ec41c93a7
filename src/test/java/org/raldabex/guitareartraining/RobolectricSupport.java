/*
 * Helpers that drive activities under Robolectric with frame callbacks held by a paused
 * choreographer. launch brings an activity to a resumed, focused state, and next follows the
 * intent the previous screen started. waitUntil interleaves real background threads with posted
 * main-thread work, and shownDialogWith finds a dialog by a view it contains. Tests call next only
 * after the action that starts a screen, and call waitUntil whenever the code under test posts
 * work or starts threads.
 */
package org.raldabex.guitareartraining;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/**
 * テスト用: 画面遷移をたどる、バックグラウンドスレッドを待ちながらメインLooperを進める、表示されたダイアログを探す。
 */
public class RobolectricSupport {

	/** システムと同じく画面を起動して表示し、フォーカスを渡す(背景アニメーションはLooperの時計で進める) */
	public static <T extends Activity> ActivityController<T> launch(Class<T> activity, Intent intent) {
		// With the choreographer paused, frames and animations advance only with the looper clock.
		// The first 100 ms idle lets setup's posted work and layout run, and the second lets
		// focus-triggered work run.
		ShadowChoreographer.setPaused(true);
		ActivityController<T> controller = Robolectric.buildActivity(activity, intent).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		controller.windowFocusChanged(true);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return controller;
	}

	/** fromが最後に開いた画面がexpectedであることを確かめ、そのIntentで起動する */
	public static <T extends Activity> T next(Activity from, Class<T> expected) {
		// getNextStartedActivity removes the intent from Robolectric's queue of started
		// activities, so each screen start can be followed once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
		return launch(expected, intent).get();
	}

	/** メインLooperを少なくとも一度進め、条件が満たされるまで続ける(実時間で最大20秒) */
	public static void waitUntil(BooleanSupplier condition) {
		// The limit uses wall-clock time, not looper time, because conditions may wait on real
		// threads. Each pass advances the looper 10 ms and sleeps 5 ms so those threads can run.
		// Because the loop checks after the first pass, waitUntil(() -> true) is a single looper
		// step.
		long limit = System.currentTimeMillis() + 20000;
		do {
			if (System.currentTimeMillis() > limit) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		} while (!condition.getAsBoolean());
	}

	/** 指定IDのViewを持つ、最後に表示されたダイアログ */
	public static Dialog shownDialogWith(int viewId) {
		// Each match overwrites found, so with several matching dialogs the one shown last wins,
		// and null means none matched. Closed dialogs stay in the shown list, so callers check
		// isShowing themselves.
		Dialog found = null;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.findViewById(viewId) != null) {
				found = dialog;
			}
		}
		return found;
	}
}
