/*
 * Checks the SQLite master data seeded by DBHelperModel and the chord fret arrays in resources
 * against music theory. The first test reads the main, category and stage tables and checks each
 * answer against assets or array resources. The second test walks every root and chord type, turns
 * frets into pitch classes through the SoundInfo string tables, and compares them with INTERVALS.
 * code() maps a chord name to an array resource id and pitch() maps a note name to its index in
 * SoundInfo.codeinfo.
 */
package org.raldabex.guitareartraining.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.raldabex.guitareartraining.setting.SetPlay;
import org.raldabex.guitareartraining.setting.SoundInfo;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * マスターデータ: DB作成時の内容、問題と選択肢、コードの押弦位置が音楽的に正しいこと
 */
@RunWith(RobolectricTestRunner.class)
public class MasterDataTest {

	/** コードの種類ごとの構成音(ルートからの半音) */
	private static final Map<String, List<Integer>> INTERVALS = new HashMap<String, List<Integer>>();
	static {
		// Interval lists pair with SoundInfo.codePrefix by position, so reordering either array
		// breaks the chord check, and a codePrefix longer than these 14 entries throws here.
		String[] intervals = { "0,4,7", "0,4,7,10", "0,4,7,11", "0,4,7,9", "0,5,7", "0,5,7,10", "0,2,4,7", "0,4,8",
				"0,3,7", "0,3,7,10", "0,3,6", "0,3,7,9", "0,3,7,11", "0,7" };
		for (int i = 0; i < SoundInfo.codePrefix.length; i++) {
			// The string "0,4,7" becomes the list [0, 4, 7] for the type at the same index.
			INTERVALS.put(SoundInfo.codePrefix[i], Arrays.stream(intervals[i].split(",")).map(Integer::valueOf).toList());
		}
	}

	private final Resources res = RuntimeEnvironment.getApplication().getResources();

	@Test
	public void databaseIsCreatedWithTheMasterData() throws Exception {
		// getReadableDatabase creates the database on first open, so this query sees the helper's
		// creation contents.
		SQLiteDatabase db = new DBHelperModel(RuntimeEnvironment.getApplication()).getReadableDatabase();
		Cursor main = db.rawQuery("SELECT viewflg, clearstate FROM guitartraining_main ORDER BY guitartrainno", null);
		StringBuilder mains = new StringBuilder();
		while (main.moveToNext()) {
			mains.append(main.getString(0)).append(main.getString(1)).append(' ');
		}
		// Three rows joined as viewflg then clearstate: the first has viewflg 1 and clearstate 0,
		// the others both 0.
		assertEquals("10 00 00 ", mains.toString());
		Cursor category = db.rawQuery("SELECT * FROM guitartraining_category", null);
		assertEquals(9, category.getCount());
		category.moveToFirst();
		// 難易度が上がるほど短いタイムと多い正解数
		String[] times = SetPlay.getClearTarget("0", category, null);
		for (String difficulty : new String[] { "1", "2", "3" }) {
			String[] next = SetPlay.getClearTarget(difficulty, category, null);
			// Each higher difficulty needs a strictly smaller value at index 0 and a strictly
			// larger value at index 1, capped at 10.
			assertTrue(Integer.parseInt(next[0]) < Integer.parseInt(times[0]));
			assertTrue(Integer.parseInt(next[1]) > Integer.parseInt(times[1]) && Integer.parseInt(next[1]) <= 10);
			times = next;
		}

		// Asset file names under guis/aco; category 1 answers must each have a matching ".ogg"
		// there.
		Set<String> keys = new HashSet<String>(Arrays.asList(RuntimeEnvironment.getApplication().getAssets().list("guis/aco")));
		Cursor stage = db.rawQuery("SELECT categoryno, question, answerstrone, answerstrtwo, answerstrthree, answerstrfour FROM guitartraining_stage", null);
		assertEquals(135, stage.getCount());
		while (stage.moveToNext()) {
			List<String> answers = Arrays.asList(stage.getString(2), stage.getString(3), stage.getString(4), stage.getString(5));
			assertTrue(answers.contains(stage.getString(1)));
			// 表示上も4つとも違う
			assertEquals(4, answers.stream().map(SetPlay::setAnswerTextFormat).distinct().count());
			for (String answer : answers) {
				// Each answer may name several parts, and each part is checked by category:
				// category 2 needs a "Power" array, and other categories need a plain array.
				// code() returns 0 when the resource is absent.
				for (String part : SetPlay.getMultiFormatSingle(answer)) {
					switch (stage.getInt(0)) {
					case 1:
						assertTrue(part, keys.contains(part + ".ogg"));
						break;
					case 2:
						assertTrue(part, code(part + "Power") != 0);
						break;
					default:
						assertTrue(part, code(part) != 0 && !part.endsWith("Power"));
					}
				}
			}
		}
	}

	@Test
	public void everyChordArrayIsAPlayableVoicingOfItsChord() {
		String[][] strings = { SoundInfo.stringsSix, SoundInfo.stringsFive, SoundInfo.stringsFour, SoundInfo.stringsThree,
				SoundInfo.stringsTwo, SoundInfo.stringsOne };
		for (String root : SoundInfo.codeinfo) {
			for (String type : SoundInfo.codePrefix) {
				// Every root and type pair needs one fret number for each of the six strings.
				int[] frets = res.getIntArray(code(root + type));
				assertEquals(6, frets.length);
				Set<Integer> played = new HashSet<Integer>();
				Integer bass = null;
				for (int string = 0; string < 6; string++) {
					if (frets[string] == SoundInfo.muteNumber) {
						continue;
					}
					assertTrue(root + type, frets[string] >= 0 && frets[string] <= 20);
					// Pitch class relative to the root: a note at index 4 over a root at index 9
					// gives (4 - 9 + 12) % 12 = 7.
					int tone = (pitch(SetPlay.setFormatSingle(strings[string][frets[string]])) - pitch(root) + 12) % 12;
					played.add(tone);
					// The first string that is not muted sets the bass, so the lowest sounding
					// string must be the root (tone 0).
					bass = bass == null ? tone : bass;
				}
				Set<Integer> chord = new HashSet<Integer>(INTERVALS.get(type));
				assertEquals(root + type, Integer.valueOf(0), bass);
				assertTrue(root + type, chord.containsAll(played));
				chord.removeAll(played);
				// 省略してよいのは5度だけ
				assertTrue(root + type, chord.isEmpty() || chord.equals(Set.of(7)));
			}
		}
	}

	private int code(String name) {
		// A '#' becomes '_', so a name such as F#7 would look up CODE_F_7.
		return res.getIdentifier("CODE_" + name.replace("#", "_"), "array", RuntimeEnvironment.getApplication().getPackageName());
	}

	private static int pitch(String note) {
		return Arrays.asList(SoundInfo.codeinfo).indexOf(note);
	}
}
