/*
 * Tests the result screen and its database writes: clear and retry displays and sounds,
 * clear-state and fastest-time rules, unlocking the next training, the confirmations for leaving
 * or replaying, and sharing a saved picture. result opens the screen with the extras PlayActivity
 * sends. query flattens a SQL result into one string so whole tables are compared in a single
 * assertion. The sharing test registers LegacyMediaProvider under the MediaStore authority so its
 * inserts can be inspected.
 */
package org.raldabex.guitareartraining.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.raldabex.guitareartraining.RobolectricSupport.launch;
import static org.raldabex.guitareartraining.RobolectricSupport.next;
import static org.raldabex.guitareartraining.RobolectricSupport.shownDialogWith;
import static org.raldabex.guitareartraining.RobolectricSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.raldabex.guitareartraining.R;
import org.raldabex.guitareartraining.ShadowAssetSoundPool;
import org.raldabex.guitareartraining.model.DBHelperModel;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAssetSoundPool.class)
public class ResultActivityTest {

	/** PlayActivityが送るのと同じ内容で結果画面を開く */
	private static ResultActivity result(String category, String difficulty, int answers, long time) {
		// Training, category and difficulty go as strings, as in the real extras, with answers as
		// int and time as long in the unit of cleartime_fastest.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
				.putExtra("KEY.Guitarno", "1").putExtra("KEY.Categoryno", category).putExtra("KEY.Difficulty", difficulty)
				.putExtra("KEY.AnswerCnt", answers).putExtra("KEY.ClearTime", time);
		return launch(ResultActivity.class, intent).get();
	}

	private static String query(String sql) {
		Cursor c = new DBHelperModel(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(sql, null);
		StringBuilder values = new StringBuilder();
		while (c.moveToNext()) {
			for (int i = 0; i < c.getColumnCount(); i++) {
				// Columns in a row are joined with commas, and rows end with a space that trim
				// removes from the last one. For example, rows (1,1,T), (2,0,0) and (3,0,0) become
				// "1,1,T 2,0,0 3,0,0". A NULL column comes out as "null".
				values.append(c.getString(i)).append(i + 1 < c.getColumnCount() ? "," : " ");
			}
		}
		return values.toString().trim();
	}

	private static int drawable(ResultActivity result, int id) {
		// Compares images by the resource id Robolectric recorded when creating the drawable.
		return shadowOf(((ImageView) result.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void aGameClearedAllRightSavesTheTimeAndGoesBackToTheCategories() {
		// A full single-notes Easy game with ten right answers, so the intent PlayActivity really
		// sends reaches this screen.
		PlayActivity play = PlayActivityTest.open(1).get();
		for (int stage = 1; stage <= 10; stage++) {
			PlayActivityTest.waitForStage(play, stage);
			PlayActivityTest.answer(play, true);
		}
		waitUntil(() -> play.isFinishing());
		// played is cleared just before the result screen starts, so only its own sounds are
		// checked.
		ShadowAssetSoundPool.played.clear();
		ResultActivity result = next(play, ResultActivity.class);
		long time = result.getIntent().getLongExtra("KEY.ClearTime", -1);
		assertEquals("Right answers 10", ((TextView) result.findViewById(R.id.resultClearQuestion)).getText());
		assertEquals("Target 03:00", ((TextView) result.findViewById(R.id.resultTargetTime)).getText());
		assertEquals(R.drawable.result_clear, drawable(result, R.id.stageClearImage));
		assertEquals(R.drawable.guitar_maru, drawable(result, R.id.resultClearOrNgImageTime));
		// On a clear, the retry button is GONE.
		assertEquals(View.GONE, result.findViewById(R.id.againGameButton).getVisibility());
		assertTrue(ShadowAssetSoundPool.played.toString(), ShadowAssetSoundPool.played.contains("effs/clearsound"));
		// Only category 1 clears, with state 1 and this run's time as its fastest. Training 1
		// keeps state 0 because its other categories are still 0, and trainings 2 and 3 stay
		// hidden.
		assertEquals("1,1," + time + " 2,0,0 3,0,0", query("SELECT categoryno, clearstate, cleartime_fastest FROM guitartraining_category WHERE guitartrainno = 1"));
		assertEquals("1,0 0,0 0,0", query("SELECT viewflg, clearstate FROM guitartraining_main"));

		result.findViewById(R.id.fromResulttoListButton).performClick();
		waitUntil(() -> shownDialogWith(R.id.popupok) != null && shownDialogWith(R.id.popupok).isShowing());
		// Leaving for the list asks for confirmation first, and OK opens BeforePlayActivity for
		// the same training instead of the list.
		shownDialogWith(R.id.popupok).findViewById(R.id.popupok).performClick();
		assertEquals("1", next(result, BeforePlayActivity.class).getIntent().getStringExtra("KEY.Guitarno"));
	}

	@Test
	public void aFailureOffersAnotherTryWithTheSameGame() {
		ShadowAssetSoundPool.played.clear();
		// Power chords Normal with 5 right in 100: the time mark passes but the answer mark fails
		// against a target of 6, so the state stays 0.
		ResultActivity result = result("2", "1", 5, 100);
		assertEquals(R.drawable.result_retry, drawable(result, R.id.stageClearImage));
		assertEquals(R.drawable.guitar_maru, drawable(result, R.id.resultClearOrNgImageTime));
		assertEquals(R.drawable.guitar_batu, drawable(result, R.id.resultClearOrNgImageQuestion));
		assertEquals("Target 6", ((TextView) result.findViewById(R.id.resultTargetQuestion)).getText());
		assertTrue(ShadowAssetSoundPool.played.contains("effs/pleaseretry"));
		assertEquals("0", query("SELECT clearstate FROM guitartraining_category WHERE guitartrainno = 1 AND categoryno = 2"));

		assertEquals(View.VISIBLE, result.findViewById(R.id.againGameButton).getVisibility());
		result.findViewById(R.id.againGameButton).performClick();
		waitUntil(() -> shownDialogWith(R.id.popupok) != null && shownDialogWith(R.id.popupok).isShowing());
		Dialog confirm = shownDialogWith(R.id.popupok);
		assertEquals("Play the same game again?", ((TextView) confirm.findViewById(R.id.alertcontentsid)).getText());
		confirm.findViewById(R.id.popupok).performClick();
		Intent again = shadowOf(result).getNextStartedActivity();
		assertEquals(PlayActivity.class.getName(), again.getComponent().getClassName());
		// After confirmation, the retry restarts PlayActivity with the same training, category and
		// difficulty, compared as "1/2/1".
		assertEquals("1/2/1", again.getStringExtra("KEY.Guitarno") + "/" + again.getStringExtra("KEY.Categoryno") + "/" + again.getStringExtra("KEY.Difficulty"));

		// 戻るは「一覧へ」と同じ確認。続けて「もう一度」も開いたとき、閉じるはそれぞれの確認を閉じる
		result = result("2", "1", 10, 1200);
		// A second result screen opens with 10 right in 1200. Back opens the "Back" confirmation,
		// then the retry click opens its own dialog. Closing the earlier one leaves the later one
		// showing, so each close button belongs to its own dialog.
		result.onBackPressed();
		result.findViewById(R.id.againGameButton).performClick();
		waitUntil(() -> shownDialogWith(R.id.popupok) != null && shownDialogWith(R.id.popupok).isShowing());
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		Dialog back = shown.get(shown.size() - 2);
		assertEquals("Back", ((TextView) back.findViewById(R.id.alerttitle)).getText());
		back.findViewById(R.id.closeid).performClick();
		assertFalse(back.isShowing());
		assertTrue(shown.get(shown.size() - 1).isShowing());
	}

	@Test
	public void clearStateFastestTimeAndUnlockingRules() {
		SQLiteDatabase db = new DBHelperModel(RuntimeEnvironment.getApplication()).getWritableDatabase();
		// Categories 1 and 2 of every training start at state 2 with a fastest time of 500.
		db.execSQL("UPDATE guitartraining_category SET clearstate = 2, cleartime_fastest = 500 WHERE categoryno < 3");
		// 目標タイムちょうどはクリアではない
		result("3", "0", 10, 1800);
		// 1800 equals the Chords Easy target time (3:00 in tenths), which does not clear: the time
		// has to be strictly below the target.
		assertEquals("0", query("SELECT clearstate FROM guitartraining_category WHERE categoryno = 3 AND guitartrainno = 1"));
		// 最後のカテゴリをクリア: 次のトレーニングを開放し、トレーニングは最も低いカテゴリの状態に
		result("3", "0", 5, 1799);
		// 1799 with 5 right clears Chords Easy, giving state 1 and fastest 1799. Training 1 takes
		// its lowest category state, the minimum of 2, 2 and 1, which is 1. Training 2 becomes
		// visible at state 0.
		assertEquals("1,1799", query("SELECT clearstate, cleartime_fastest FROM guitartraining_category WHERE categoryno = 3 AND guitartrainno = 1"));
		assertEquals("1,1 1,0 0,0", query("SELECT viewflg, clearstate FROM guitartraining_main"));
		// クリア済みの難易度を遅いタイムで再クリア: 状態も最速タイムも変わらない
		result("1", "0", 10, 900);
		// Clearing Easy again at 900, on a category already at state 2 with a fastest time of 500,
		// changes neither value.
		assertEquals("2,500", query("SELECT clearstate, cleartime_fastest FROM guitartraining_category WHERE categoryno = 1 AND guitartrainno = 1"));
		// 次の難易度を速いタイムでクリア
		result("1", "2", 8, 400);
		// Difficulty 2 on a category at state 2 clears the next level, giving state 3, and 400
		// replaces 500 as the faster time.
		assertEquals("3,400", query("SELECT clearstate, cleartime_fastest FROM guitartraining_category WHERE categoryno = 1 AND guitartrainno = 1"));
	}

	/**
	 * 対象SDK 28の端末のMediaStore: _dataでファイルを登録できる(RobolectricのFakeMediaProviderは対象SDK 29以降の動き)
	 */
	public static class LegacyMediaProvider extends ContentProvider {
		/**
		 * Rows are kept in insert order. The returned uri ends in the row count, so the first
		 * insert gets id 1.
		 */
		final List<ContentValues> inserted = new ArrayList<ContentValues>();

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			inserted.add(values);
			return ContentUris.withAppendedId(uri, inserted.size());
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
	}

	@Test
	public void sharingSavesThePictureAndSendsTheResult() throws IOException {
		// Created under MediaStore.AUTHORITY, so inserts the screen makes through the resolver
		// reach this instance.
		LegacyMediaProvider media = Robolectric.buildContentProvider(LegacyMediaProvider.class).create(MediaStore.AUTHORITY).get();
		ResultActivity result = result("1", "0", 10, 100);
		// 保存の許可を求め、ユーザーが許可する
		result.findViewById(R.id.twitterImage).performClick();
		// The first tap asks for WRITE_EXTERNAL_STORAGE through the permission request intent.
		// Granting it and delivering RESULT_OK with PERMISSION_GRANTED lets the screen carry on
		// with the save and the share.
		Intent request = shadowOf(result).getNextStartedActivity();
		String[] permissions = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
		assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, permissions[0]);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
		shadowOf(result).receiveResult(request, Activity.RESULT_OK, new Intent()
				.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
				.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] { PackageManager.PERMISSION_GRANTED }));
		// One non-empty .jpg lands in the guitareartraining folder on external storage, and its
		// path is what was registered as _data.
		File[] saved = new File(Environment.getExternalStorageDirectory(), "guitareartraining").listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);
		assertEquals(saved[0].getPath(), media.inserted.get(0).getAsString(MediaStore.Images.Media.DATA));
		// With no app resolved for the share, the send intent goes out through a chooser with the
		// share text, the image/jpeg type and the uri returned by the insert.
		Intent chooser = shadowOf(result).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Guitar Ear Training: Training 1, Single notes (Easy) cleared! #GuitarEarTraining", send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("image/jpeg", send.getType());
		assertEquals(Uri.parse("content://media/external/images/media/1"), send.getParcelableExtra(Intent.EXTRA_STREAM));

		// Twitterがあればそこへ直接
		ResolveInfo twitter = new ResolveInfo();
		// Once an app in that package resolves image/jpeg send intents, the next tap starts its
		// activity directly instead of the chooser. The permission is already granted, so no
		// request comes first.
		twitter.activityInfo = new ActivityInfo();
		twitter.activityInfo.packageName = "com.twitter.android";
		twitter.activityInfo.name = "com.twitter.composer.ComposerActivity";
		shadowOf(result.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/jpeg"), twitter);
		result.findViewById(R.id.twitterImage).performClick();
		assertEquals(twitter.activityInfo.name, shadowOf(result).getNextStartedActivity().getComponent().getClassName());

		// 保存先のフォルダが作れなければ、MediaStoreに登録しない
		int registered = media.inserted.size();
		// The folder is emptied and replaced with a plain file of the same name. A tap after that
		// adds no MediaStore row.
		File folder = new File(Environment.getExternalStorageDirectory(), "guitareartraining");
		for (File file : folder.listFiles()) {
			file.delete();
		}
		assertTrue(folder.delete() && folder.createNewFile());
		result.findViewById(R.id.twitterImage).performClick();
		assertEquals(registered, media.inserted.size());

		// 受け取れるアプリがなければトースト
		shadowOf(result.getPackageManager()).removeResolveInfosForIntent(new Intent(Intent.ACTION_SEND).setType("image/jpeg"), "com.twitter.android");
		// With the resolver entry removed and checkActivities on, starting an intent that nothing
		// resolves throws in Robolectric. The screen answers with a toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		result.findViewById(R.id.twitterImage).performClick();
		assertEquals("No app can share this.", ShadowToast.getTextOfLatestToast());
	}
}
