/*
 * Tests the fretboard screen: the board layout, loading a chord from the two spinners, strumming
 * it, and touching cells in play and mute modes, with sounds read back through
 * ShadowAssetSoundPool. A cell counts as marked when it holds exactly two children. Cells and mute
 * views are found by resource names built from fret and string numbers.
 */
package org.raldabex.guitareartraining.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.raldabex.guitareartraining.RobolectricSupport.launch;
import static org.raldabex.guitareartraining.RobolectricSupport.next;
import static org.raldabex.guitareartraining.RobolectricSupport.shownDialogWith;
import static org.raldabex.guitareartraining.RobolectricSupport.waitUntil;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.raldabex.guitareartraining.R;
import org.raldabex.guitareartraining.ShadowAssetSoundPool;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAssetSoundPool.class)
public class GuitarActivityTest {

	private GuitarActivity guitar;

	@Before
	public void openFromTheTrainingList() {
		ListActivity list = ListActivityTest.open();
		list.findViewById(R.id.toguitar).performClick();
		// The setup wait needs a loading dialog to have been created and then closed, because a
		// check for "not showing" alone would pass before loading starts. played is cleared
		// afterwards so loading sounds never count.
		guitar = next(list, GuitarActivity.class);
		// ギター音は読み込み中ダイアログの裏でバックグラウンド読み込み
		waitUntil(() -> shownDialogWith(R.id.progressbar_title) != null && !shownDialogWith(R.id.progressbar_title).isShowing());
		ShadowAssetSoundPool.played.clear();
	}

	@Test
	public void fretboardChordSetPlayTouchAndMute() {
		LinearLayout board = (LinearLayout) guitar.findViewById(R.id.guitarGuitarMainInArea);
		assertEquals(21, board.getChildCount());
		for (int string = 1; string <= 6; string++) {
			// The mute views are labelled with their string numbers, 1 to 6.
			assertEquals(String.valueOf(string), ((TextView) mute(string).findViewById(R.id.stringsNoText)).getText());
		}
		// 初期表示はC: x 3 5 5 5 3
		assertTrue(marked(3, 5) && marked(5, 4) && marked(3, 1));
		assertTrue(muted(6));

		// Dm を選んでセット: x 5 7 7 6 5
		((Spinner) guitar.findViewById(R.id.codeselect_major_id)).setSelection(2);
		((Spinner) guitar.findViewById(R.id.codeselect_sub_id)).setSelection(8);
		// Spinner positions 2 and 8 select Dm in the adapters' order. This looper step lets the
		// posted selection callbacks run before the set button reads them.
		waitUntil(() -> true);
		guitar.findViewById(R.id.codesetbutton).performClick();
		waitUntil(() -> true);
		assertTrue(marked(5, 5) && marked(7, 4) && marked(7, 3) && marked(6, 2) && marked(5, 1));
		assertFalse(marked(3, 5));
		assertTrue(muted(6));
		int fretWidth = guitar.getResources().getDimensionPixelSize(R.dimen.guitar_guitararea_flet_width_normal);
		// The scroll is checked after the chord is set: Dm's lowest fretted position is fret 5, so
		// scrollX should reach 5 × the normal fret width. The scroll happens through the looper,
		// so it is polled.
		waitUntil(() -> guitar.findViewById(R.id.guitarGuitarMainArea).getScrollX() == fretWidth * 5);

		guitar.findViewById(R.id.codeplaybutton).performClick();
		// The strum plays strings 5 down to 1 in order and skips muted string 6, giving five
		// sounds.
		assertEquals(Arrays.asList("guis/aco/D", "guis/aco/A_2", "guis/aco/D_2", "guis/aco/F_3", "guis/aco/A_3"), ShadowAssetSoundPool.played);

		// 演奏モード: 6弦3フレットを押すとGが鳴り、ミュートが外れる
		ShadowAssetSoundPool.played.clear();
		touch(3, 6);
		assertEquals(Arrays.asList("guis/aco/G"), ShadowAssetSoundPool.played);
		assertTrue(marked(3, 6));
		assertFalse(muted(6));

		// ミュートモード: 1弦を押すと鳴らずにミュート
		ShadowAssetSoundPool.played.clear();
		// In mute mode, touching fret 0 of string 1 clears that string's fret-5 mark and mutes it
		// without sound. The next strum then starts with string 6's G and leaves string 1 out.
		guitar.findViewById(R.id.codedisablebutton).performClick();
		touch(0, 1);
		assertTrue(ShadowAssetSoundPool.played.isEmpty());
		assertFalse(marked(5, 1));
		assertTrue(muted(1));
		guitar.findViewById(R.id.codeplaybutton).performClick();
		assertEquals(Arrays.asList("guis/aco/G", "guis/aco/D", "guis/aco/A_2", "guis/aco/D_2", "guis/aco/F_3"), ShadowAssetSoundPool.played);
	}

	@Test
	public void howToShowsOnceAndBackReturnsToTheList() {
		DialogFragment howto = (DialogFragment) guitar.getFragmentManager().findFragmentByTag("preferences");
		howto.getDialog().findViewById(R.id.popupok).performClick();
		assertTrue(guitar.getSharedPreferences("settings", Activity.MODE_PRIVATE).getBoolean("firstguitar_initflg", false));

		// A second instance is launched without an intent to check that the saved
		// firstguitar_initflg keeps the how-to fragment away. The looper step gives a posted
		// fragment time to be added.
		Activity again = launch(GuitarActivity.class, null).get();
		waitUntil(() -> true);
		assertNull(again.getFragmentManager().findFragmentByTag("preferences"));

		// Back on the first instance finishes it and starts ListActivity.
		guitar.onBackPressed();
		assertTrue(guitar.isFinishing());
		next(guitar, ListActivity.class);
	}

	private ViewGroup cell(int fret, int string) {
		// Cells are found by the identifier of a string resource named
		// fletstrings_<fret>_<string>, for example fletstrings_3_5 for fret 3 on string 5. Mute
		// views use an id resource instead.
		return (ViewGroup) guitar.findViewById(guitar.getResources().getIdentifier("fletstrings_" + fret + "_" + string, "string", guitar.getPackageName()));
	}

	/** 押弦マークがある(弦の画像に加えてマークの画像がある) */
	private boolean marked(int fret, int string) {
		// A count other than two, including more than two, reads as unmarked.
		return cell(fret, string).getChildCount() == 2;
	}

	private View mute(int string) {
		return guitar.findViewById(guitar.getResources().getIdentifier("muteimage_" + string, "id", guitar.getPackageName()));
	}

	private boolean muted(int string) {
		return mute(string).findViewById(R.id.stringsMuteImage).getVisibility() == View.VISIBLE;
	}

	private void touch(int fret, int string) {
		long now = SystemClock.uptimeMillis();
		// A single ACTION_DOWN at (1, 1) inside the cell is all that is sent; the test expects
		// this alone to trigger the press.
		cell(fret, string).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
	}
}
