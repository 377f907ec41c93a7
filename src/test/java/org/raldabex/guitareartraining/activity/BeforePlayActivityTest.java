/*
 * Tests the screen shown before a game: per-category target and fastest-time texts, which
 * difficulties the chooser offers for a given clear state, and the intent that starts
 * PlayActivity. open reaches the screen through the title screen and the training list, and
 * PlayActivityTest reuses it. Tests change clear states directly in the database before opening
 * the screen.
 */
package org.raldabex.guitareartraining.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.raldabex.guitareartraining.RobolectricSupport.next;
import static org.raldabex.guitareartraining.RobolectricSupport.shownDialogWith;
import static org.raldabex.guitareartraining.RobolectricSupport.waitUntil;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.raldabex.guitareartraining.R;
import org.raldabex.guitareartraining.model.DBHelperModel;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BeforePlayActivityTest {

	/** トレーニング一覧の1つ目から開く */
	static BeforePlayActivity open() {
		ListActivity list = ListActivityTest.open();
		ListView listView = (ListView) list.findViewById(R.id.listguitarlist);
		// getView inflates a new row for position 0 instead of reading a laid-out child, so the
		// click does not depend on the list having been drawn.
		listView.getAdapter().getView(0, null, listView).findViewById(R.id.tobeforeplay).performClick();
		return next(list, BeforePlayActivity.class);
	}

	@Test
	public void showsTargetsOfTheNextDifficultyAndPlaysTheChosenOne() {
		// パワーコードはNormalまでクリア済み(最速 02:03.4)、コードは全てクリア済み
		new DBHelperModel(RuntimeEnvironment.getApplication()).getWritableDatabase().execSQL(
				"UPDATE guitartraining_category SET clearstate = categoryno * 2 - 2, cleartime_fastest = 1234 WHERE categoryno > 1");
		// Seeded state: categoryno * 2 - 2 gives Power chords (2) state 2 and Chords (3) state 4,
		// while Single notes keeps its default row. The fastest time of 1234 is shown as 02:03,
		// which is consistent with tenths of a second (123.4 s).
		BeforePlayActivity beforePlay = open();
		assertEquals("Training 1", ((TextView) beforePlay.findViewById(R.id.beforeplaystageiid)).getText());
		// Single notes was not updated, so its fastest time reads 00:00. Power chords at state 2
		// shows the targets of its next difficulty. Chords at state 4 shows "all cleared" for both
		// targets but still shows its fastest time.
		assertCategory(beforePlay, R.id.beforeplay_single, "Single notes", "03:00", "5", "00:00");
		assertCategory(beforePlay, R.id.beforeplay_powercode, "Power chords", "01:00", "8", "02:03");
		assertCategory(beforePlay, R.id.beforeplay_code, "Chords", "all cleared", "all cleared", "02:03");
		// 1つ目のカテゴリの背景画像が画面を占めず、次のカテゴリも表示される
		assertTrue(beforePlay.findViewById(R.id.beforeplay_powercode).getHeight() > 0);

		beforePlay.findViewById(R.id.beforeplay_powercode).findViewById(R.id.toplay).performClick();
		// The chooser dialog appears through posted work, so the looper has to run before it can
		// be found.
		waitUntil(() -> shownDialogWith(R.id.difficultygroup) != null);
		Dialog dialog = shownDialogWith(R.id.difficultygroup);
		assertEquals("Play Power chords. Choose the difficulty.", ((TextView) dialog.findViewById(R.id.alertcontentsid)).getText());
		// At state 2 the chooser offers Hard, hides Impossible and preselects Hard. The test then
		// picks Normal, so the difficulty passed on differs from the preselected one.
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.difficultyHard).getVisibility());
		assertEquals(View.GONE, dialog.findViewById(R.id.difficultyImpossible).getVisibility());
		assertEquals(R.id.difficultyHard, ((RadioGroup) dialog.findViewById(R.id.difficultygroup)).getCheckedRadioButtonId());
		((RadioGroup) dialog.findViewById(R.id.difficultygroup)).check(R.id.difficultyNormal);
		dialog.findViewById(R.id.popupok).performClick();
		// Confirming finishes this screen instead of leaving it under the game.
		assertTrue(beforePlay.isFinishing());
		PlayActivity play = next(beforePlay, PlayActivity.class);
		assertEquals("1", play.getIntent().getStringExtra("KEY.Guitarno"));
		assertEquals("2", play.getIntent().getStringExtra("KEY.Categoryno"));
		// Training 1 is the first list row, and category 2 is Power chords. Normal travels as "1",
		// while Easy travels as "0" in PlayActivityTest.
		assertEquals("1", play.getIntent().getStringExtra("KEY.Difficulty"));
	}

	@Test
	public void firstDifficultyOnlyAndBackReturnsToTheList() {
		BeforePlayActivity beforePlay = open();
		beforePlay.findViewById(R.id.beforeplay_single).findViewById(R.id.toplay).performClick();
		waitUntil(() -> shownDialogWith(R.id.difficultygroup) != null);
		Dialog dialog = shownDialogWith(R.id.difficultygroup);
		// With no clear state, Single notes offers Easy alone.
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.difficultyEasy).getVisibility());
		assertEquals(View.GONE, dialog.findViewById(R.id.difficultyNormal).getVisibility());

		// Back does more than pop: the screen finishes and starts ListActivity, which next then
		// follows.
		beforePlay.onBackPressed();
		assertTrue(beforePlay.isFinishing());
		next(beforePlay, ListActivity.class);
	}

	/**
	 * All three category blocks use the same child ids, so each lookup is scoped to the block
	 * found by id first.
	 */
	private static void assertCategory(BeforePlayActivity beforePlay, int id, String name, String time, String answers, String fastest) {
		View category = beforePlay.findViewById(id);
		assertEquals(name, ((TextView) category.findViewById(R.id.beforeplay_codename)).getText());
		assertEquals("Target time: " + time, ((TextView) category.findViewById(R.id.cleartime_text)).getText());
		assertEquals("Target answers: " + answers, ((TextView) category.findViewById(R.id.cleartime_question)).getText());
		assertEquals("Fastest time: " + fastest, ((TextView) category.findViewById(R.id.fastesttime_text)).getText());
	}
}
