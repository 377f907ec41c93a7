/*
 * Tests the training list: which trainings are listed, how clear states map to stars and the king
 * mark, opening the pre-game screen for a row, and the once-only how-to dialog. open follows the
 * title screen's Start button, and other test classes reuse it to reach deeper screens. The
 * database is changed directly between two opens, so the second open lists the new rows.
 */
package org.raldabex.guitareartraining.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.raldabex.guitareartraining.RobolectricSupport.launch;
import static org.raldabex.guitareartraining.RobolectricSupport.next;
import static org.raldabex.guitareartraining.RobolectricSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.raldabex.guitareartraining.R;
import org.raldabex.guitareartraining.model.DBHelperModel;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListActivityTest {

	/** タイトル画面のStartから開く */
	static ListActivity open() {
		TopActivity top = launch(TopActivity.class, null).get();
		top.findViewById(R.id.tostartid).performClick();
		return next(top, ListActivity.class);
	}

	@Test
	public void showsVisibleTrainingsWithStarsAndOpensBeforePlay() {
		ListActivity list = open();
		ListView listView = (ListView) list.findViewById(R.id.listguitarlist);
		// With the default rows, training 1 is the only one listed.
		assertEquals(1, listView.getAdapter().getCount());
		View row = listView.getAdapter().getView(0, null, listView);
		assertEquals("Training 1", ((TextView) row.findViewById(R.id.list_stagename)).getText());
		// An uncleared training shows frames for the second and third stars and hides the king as
		// INVISIBLE, not GONE.
		assertStars(row, R.drawable.starframe, R.drawable.starframe, View.INVISIBLE);

		// トレーニング1を星2つ、2を開放、3を星4つ(キング)で開放した状態
		new DBHelperModel(list).getWritableDatabase().execSQL(
				"UPDATE guitartraining_main SET viewflg = 1, clearstate = guitartrainno * 2 - 2 WHERE guitartrainno > 1");
		// The update before this line sets viewflg so trainings 2 and 3 are listed, and gives them
		// states 2 and 4 (guitartrainno * 2 - 2). This line then sets training 1 to state 2.
		new DBHelperModel(list).getWritableDatabase().execSQL("UPDATE guitartraining_main SET clearstate = 2 WHERE guitartrainno = 1");
		list = open();
		listView = (ListView) list.findViewById(R.id.listguitarlist);
		assertEquals(3, listView.getAdapter().getCount());
		// State 2 fills only the second star. State 4, on row 2, fills both stars and shows the
		// king.
		assertStars(listView.getAdapter().getView(0, null, listView), R.drawable.star, R.drawable.starframe, View.INVISIBLE);
		assertStars(listView.getAdapter().getView(2, null, listView), R.drawable.star, R.drawable.star, View.VISIBLE);

		row = listView.getAdapter().getView(1, null, listView);
		// Row 1 is training 2, which is passed on as "2", and the list finishes itself on the
		// click.
		row.findViewById(R.id.tobeforeplay).performClick();
		assertTrue(list.isFinishing());
		BeforePlayActivity beforePlay = next(list, BeforePlayActivity.class);
		assertEquals("2", beforePlay.getIntent().getStringExtra("KEY.Guitarno"));
	}

	@Test
	public void howToShowsOnceAndBackReturnsToTitle() {
		ListActivity list = open();
		// The how-to fragment is added through posted work, so the test waits for it instead of
		// expecting it right after open.
		waitUntil(() -> list.getFragmentManager().findFragmentByTag("preferences") != null);
		DialogFragment howto = (DialogFragment) list.getFragmentManager().findFragmentByTag("preferences");
		howto.getDialog().findViewById(R.id.closeid).performClick();
		// Closing the dialog stores firstlist_initflg in the "settings" preferences. The second
		// open checks that this flag keeps the dialog away.
		assertTrue(list.getSharedPreferences("settings", Activity.MODE_PRIVATE).getBoolean("firstlist_initflg", false));
		ListActivity again = open();
		waitUntil(() -> true);
		assertNull(again.getFragmentManager().findFragmentByTag("preferences"));

		// Back from the list finishes it and starts TopActivity.
		again.onBackPressed();
		assertTrue(again.isFinishing());
		next(again, TopActivity.class);
	}

	/** 2つ目と3つ目の星と、キングの表示 */
	private static void assertStars(View row, int second, int third, int king) {
		assertEquals(second, shadowOf(((ImageView) row.findViewById(R.id.list_clear_two)).getDrawable()).getCreatedFromResId());
		assertEquals(third, shadowOf(((ImageView) row.findViewById(R.id.list_clear_three)).getDrawable()).getCreatedFromResId());
		assertEquals(king, row.findViewById(R.id.list_clear_king).getVisibility());
	}
}
