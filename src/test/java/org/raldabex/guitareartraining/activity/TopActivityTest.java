/*
 * Robolectric tests that drive TopActivity through clicks and back presses, then check the Intent
 * it starts next, the latest toast and the dialog fragment tagged "common". Each test gets its
 * activity from start() or directly from RobolectricSupport.launch. One test also rebuilds the
 * activity from saved state. The privacy test feeds fake browser entries to the shadow package
 * manager through browser().
 */
package org.raldabex.guitareartraining.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.raldabex.guitareartraining.RobolectricSupport.launch;
import static org.raldabex.guitareartraining.RobolectricSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.raldabex.guitareartraining.MyApplication;
import org.raldabex.guitareartraining.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TopActivityTest {

	private TopActivity start() {
		// Returns the activity held by the controller that launch gives back, so each call yields
		// a separate TopActivity.
		return launch(TopActivity.class, null).get();
	}

	@Test
	public void startAndInfoOpenTheirScreens() {
		TopActivity top = start();
		assertTrue(top.getApplication() instanceof MyApplication);
		top.findViewById(R.id.tostartid).performClick();
		assertEquals(new ComponentName(top, ListActivity.class), shadowOf(top).getNextStartedActivity().getComponent());
		// The start button also finishes TopActivity, so ListActivity replaces it instead of
		// stacking on top of it.
		assertTrue(top.isFinishing());

		// A new activity is taken because the first one is already finishing.
		top = start();
		top.findViewById(R.id.maininfoid).performClick();
		assertEquals(new ComponentName(top, InfoActivity.class), shadowOf(top).getNextStartedActivity().getComponent());
	}

	@Test
	public void privacyPolicyOffersBrowsersOrSaysNoneIsThere() {
		TopActivity top = start();
		top.findViewById(R.id.tv_privacy_policy).performClick();
		// No activity resolves the privacy URL yet, so the click only shows this toast.
		assertEquals("browser not found", ShadowToast.getTextOfLatestToast());

		// ブラウザが2つ(うち1つは除外対象のdrumcreator)ある場合
		Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://app-site.example/guitareartraining/privacy"));
		// The shadow package manager answers this exact intent with both entries; the test later
		// asserts that the chooser target carries this same URI.
		shadowOf(top.getPackageManager()).addResolveInfoForIntent(view, browser("org.example.browser"));
		shadowOf(top.getPackageManager()).addResolveInfoForIntent(view, browser("org.raldabex.drumcreator"));
		top.findViewById(R.id.tv_privacy_policy).performClick();
		Intent chooser = shadowOf(top).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// Only the browser whose package is not drumcreator is kept as the chooser target.
		assertEquals("org.example.browser", target.getPackage());
		assertEquals(view.getData(), target.getData());
		// The kept browser is already the chooser's main target, so no extra initial intents
		// remain.
		assertEquals(0, chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS).length);
	}

	@Test
	public void backAsksAndOkFinishesTheApp() {
		// 確認の表示中に画面が作り直されたら(回転など)、古い画面の確認は閉じる
		ActivityController<TopActivity> controller = launch(TopActivity.class, null);
		controller.get().onBackPressed();
		// The dialog appears only after a delay, so the test polls until the fragment exists.
		waitUntil(() -> controller.get().getFragmentManager().findFragmentByTag("common") != null);
		Bundle state = new Bundle();
		// The first activity is torn down after saving its state, as a rotation would do.
		controller.pause().saveInstanceState(state).stop().destroy();
		TopActivity top = Robolectric.buildActivity(TopActivity.class).setup(state).get();
		// The restored screen must drop the old confirmation dialog, so the test waits for the
		// fragment to be gone.
		waitUntil(() -> top.getFragmentManager().findFragmentByTag("common") == null);

		top.onBackPressed();
		waitUntil(() -> top.getFragmentManager().findFragmentByTag("common") != null);
		DialogFragment dialog = (DialogFragment) top.getFragmentManager().findFragmentByTag("common");
		assertTrue(dialog.getDialog().isShowing());
		// Showing the confirmation alone must not finish the activity; only OK does.
		assertFalse(top.isFinishing());
		dialog.getDialog().findViewById(R.id.popupok).performClick();
		assertTrue(top.isFinishing());
	}

	/**
	 * Builds a minimal ResolveInfo whose activity name is the package plus ".Browser", for example
	 * org.example.browser.Browser; the package is what the chooser assertions compare.
	 */
	private static ResolveInfo browser(String packageName) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = packageName;
		info.activityInfo.name = packageName + ".Browser";
		return info;
	}
}
