/*
 * Tests the info screen reached from the title screen: the two-card flipper, the tilted neighbour
 * images, the page markers, flinging between cards, the store intent for the shown card, and both
 * ways back to the title screen. fling synthesizes a down-move-up gesture on the activity and then
 * steps the looper so the flip takes effect. assertShown checks that the flipper index, card
 * title, description and selected marker all agree.
 */
package org.raldabex.guitareartraining.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.raldabex.guitareartraining.RobolectricSupport.launch;
import static org.raldabex.guitareartraining.RobolectricSupport.next;
import static org.raldabex.guitareartraining.RobolectricSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import ja.raldabex.component.info.Rotate3dAnimation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.raldabex.guitareartraining.R;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {

	@Test
	public void flingsBetweenAppsAndDownloadsTheShownOne() {
		TopActivity top = launch(TopActivity.class, null).get();
		top.findViewById(R.id.maininfoid).performClick();
		InfoActivity info = next(top, InfoActivity.class);
		ViewFlipper flipper = (ViewFlipper) info.findViewById(R.id.iconareaflipper);
		assertEquals(2, flipper.getChildCount());
		assertShown(info, 0, "Guitar Ear Training", "Train your ear with single notes, power chords and chords.");
		// 両隣のアプリ画像を傾ける
		ImageView left = (ImageView) flipper.getChildAt(0).findViewById(R.id.leftappimage);
		// Robolectric records the resource id each drawable was created from, and the test
		// compares images by that id.
		assertEquals(R.drawable.app_drumcreator, shadowOf(left.getDrawable()).getCreatedFromResId());
		assertTrue(left.getAnimation() instanceof Rotate3dAnimation);
		assertTrue(flipper.getChildAt(0).findViewById(R.id.rightappimage).getAnimation() instanceof Rotate3dAnimation);

		// A leftward move of 280 px (300 to 20) over 20 ms of event time moves from the first card
		// to the second.
		fling(info, 300, 20);
		assertShown(info, 1, "Drum Creator", "Make your own drum patterns and play them back.");
		// The download intent is built from the card currently shown, so after the flip it points
		// at the second app's store page.
		info.findViewById(R.id.downloadid).performClick();
		Intent download = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals(Uri.parse("market://details?id=org.raldabex.drumcreator"), download.getData());

		// A rightward move of the same length goes back to the first card.
		fling(info, 20, 300);
		assertShown(info, 0, "Guitar Ear Training", "Train your ear with single notes, power chords and chords.");

		// The back button finishes the screen and starts TopActivity. A second instance, launched
		// directly, checks that system back does the same.
		info.findViewById(R.id.backtopid).performClick();
		assertTrue(info.isFinishing());
		next(info, TopActivity.class);
		info = launch(InfoActivity.class, null).get();
		info.onBackPressed();
		next(info, TopActivity.class);
	}

	/** 指でフリックする(左へ: fromX > toX) */
	private static void fling(InfoActivity info, float fromX, float toX) {
		// All three events share the down time and are 10 ms apart, with the move event halfway
		// between the start and end points.
		long down = SystemClock.uptimeMillis();
		info.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		info.dispatchTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
		info.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_UP, toX, 100, 0));
		waitUntil(() -> true);
	}

	private static void assertShown(InfoActivity info, int index, String title, String contents) {
		ViewFlipper flipper = (ViewFlipper) info.findViewById(R.id.iconareaflipper);
		assertEquals(index, flipper.getDisplayedChild());
		assertEquals(title, ((TextView) flipper.getCurrentView().findViewById(R.id.appname)).getText());
		assertEquals(contents, ((TextView) info.findViewById(R.id.appcontents)).getText());
		ViewGroup ovals = (ViewGroup) info.findViewById(R.id.ovalarea);
		// Only the marker at index uses the enabled drawable, and every other marker uses the
		// disabled one.
		for (int i = 0; i < ovals.getChildCount(); i++) {
			int marker = shadowOf(((ImageView) ovals.getChildAt(i)).getDrawable()).getCreatedFromResId();
			assertEquals(i == index ? R.drawable.infoval_able : R.drawable.infoval_disable, marker);
		}
	}
}
