/*
 * Drives the game screen while ShadowAssetSoundPool records sounds. It covers ten stages, the
 * result intent, replaying a question, the guitar panel, the timer across pause and stop,
 * skipping, and quitting through a confirmation. The helpers are shared with ResultActivityTest:
 * open starts a category with the preselected difficulty, waitForStage waits for a stage to begin,
 * and answer presses a right or wrong button. The question string lives in the view tags of
 * answerText and of each answer button, and notes splits it on "-" into asset names.
 */
package org.raldabex.guitareartraining.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.raldabex.guitareartraining.RobolectricSupport.launch;
import static org.raldabex.guitareartraining.RobolectricSupport.next;
import static org.raldabex.guitareartraining.RobolectricSupport.shownDialogWith;
import static org.raldabex.guitareartraining.RobolectricSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.raldabex.guitareartraining.R;
import org.raldabex.guitareartraining.ShadowAssetSoundPool;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAssetSoundPool.class)
public class PlayActivityTest {

	/**
	 * answer and the choice checks scan the four buttons in this order.
	 */
	private static final int[] BUTTONS = { R.id.answerButtonOne, R.id.answerButtonTwo, R.id.answerButtonThree, R.id.answerButtonFour };

	/** トレーニング1の指定カテゴリをEasyで始める */
	static ActivityController<PlayActivity> open(int category) {
		BeforePlayActivity beforePlay = BeforePlayActivityTest.open();
		int[] categories = { R.id.beforeplay_single, R.id.beforeplay_powercode, R.id.beforeplay_code };
		// category is 1-based: 1 Single notes, 2 Power chords, 3 Chords. On a fresh database, OK
		// accepts the preselected Easy.
		beforePlay.findViewById(categories[category - 1]).findViewById(R.id.toplay).performClick();
		waitUntil(() -> shownDialogWith(R.id.difficultygroup) != null);
		shownDialogWith(R.id.difficultygroup).findViewById(R.id.popupok).performClick();
		// The started intent is launched here instead of through next, so the caller gets the
		// controller to drive pause, stop and restart.
		return launch(PlayActivity.class, shadowOf(beforePlay).getNextStartedActivity());
	}

	/** ステージ番号のカウント表示が終わり、問題の音が鳴るまで待つ */
	static void waitForStage(PlayActivity play, int stage) {
		waitUntil(() -> {
			// The last dialog holding a playCount view must be closed and must show this stage's
			// number, so a closed count from the previous stage does not end the wait.
			Dialog count = shownDialogWith(R.id.playCount);
			return count != null && !count.isShowing()
					&& ((TextView) count.findViewById(R.id.playCount)).getText().equals(String.valueOf(stage));
		});
		assertEquals("Stage " + stage + " / 10", ((TextView) play.findViewById(R.id.playStageText)).getText());
		// The pause marker is INVISIBLE while a question is open and VISIBLE while paused or while
		// an answer is shown.
		assertEquals(View.INVISIBLE, play.findViewById(R.id.timerPause).getVisibility());
		// 本のアニメーションは読み込み後に消える
		assertEquals(null, play.findViewById(R.id.beforeplay_loader_id));
	}

	/** 正解(または不正解)のボタンを押し、答えの表示が消えるまで待つ */
	static void answer(PlayActivity play, boolean right) {
		Object question = play.findViewById(R.id.answerText).getTag();
		for (int id : BUTTONS) {
			// With right true, the first button whose tag equals the question is pressed; with
			// false, the first button that differs. Only one button is pressed.
			if (play.findViewById(id).getTag().equals(question) == right) {
				play.findViewById(id).performClick();
				break;
			}
		}
		// The test waits for the answer to appear and then to hide, so the next stage's wait never
		// starts while the old answer is up.
		waitUntil(() -> play.findViewById(R.id.answerText).getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, play.findViewById(R.id.timerPause).getVisibility());
		waitUntil(() -> play.findViewById(R.id.answerText).getVisibility() == View.GONE);
	}

	/** 今の問題の音(アセット名)、鳴らす順 */
	private static List<String> notes(PlayActivity play) {
		List<String> notes = new ArrayList<String>();
		// For example, a tag of "C-E" becomes guis/aco/C and guis/aco/E, in that order.
		for (String note : ((String) play.findViewById(R.id.answerText).getTag()).split("-")) {
			notes.add("guis/aco/" + note);
		}
		return notes;
	}

	@Test
	public void tenStagesInRandomOrderThenTheResult() {
		// Category 3 is Chords, which plays at least four notes for each question before the
		// buttons are checked.
		PlayActivity play = open(3).get();
		List<String> questions = new ArrayList<String>();
		for (int stage = 1; stage <= 10; stage++) {
			ShadowAssetSoundPool.played.clear();
			waitForStage(play, stage);
			String question = (String) play.findViewById(R.id.answerText).getTag();
			questions.add(question);
			// コードは全弦同時: 1弦から鳴らす
			assertTrue(ShadowAssetSoundPool.played.size() >= 4);
			List<Object> choices = new ArrayList<Object>();
			for (int id : BUTTONS) {
				choices.add(play.findViewById(id).getTag());
			}
			assertTrue(choices.contains(question));
			// The four button tags are distinct, and one of them is the question.
			assertEquals(4, new HashSet<Object>(choices).size());
			ShadowAssetSoundPool.played.clear();
			// Stage 1 is answered wrong and stages 2 to 10 right, so 9 right answers reach the
			// result. The first sound after a press is the OK or NG effect.
			answer(play, stage > 1);
			assertEquals(stage > 1 ? "effs/oksound" : "effs/ngsound", ShadowAssetSoundPool.played.get(0));
		}
		// Ten distinct questions show that a run does not repeat a question.
		assertEquals(10, new HashSet<String>(questions).size());
		waitUntil(() -> play.isFinishing());
		Intent result = shadowOf(play).getNextStartedActivity();
		assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
		assertEquals("1", result.getStringExtra("KEY.Guitarno"));
		assertEquals("3", result.getStringExtra("KEY.Categoryno"));
		assertEquals("0", result.getStringExtra("KEY.Difficulty"));
		// AnswerCnt counts right answers (9). The clear time is only checked as non-negative,
		// because it depends on real waiting.
		assertEquals(9, result.getIntExtra("KEY.AnswerCnt", -1));
		assertTrue(result.getLongExtra("KEY.ClearTime", -1) >= 0);
	}

	@Test
	public void skipRepeatGuitarTimerPauseAndBack() {
		ActivityController<PlayActivity> controller = open(1);
		PlayActivity play = controller.get();
		ShadowAssetSoundPool.played.clear();
		waitForStage(play, 1);
		List<String> notes = notes(play);
		// When the stage starts, the question's notes play once in tag order.
		assertEquals(notes, ShadowAssetSoundPool.played);

		ShadowAssetSoundPool.played.clear();
		play.findViewById(R.id.repeatSound).performClick();
		// Repeat spreads the notes over time, so the test waits until all of them are recorded.
		waitUntil(() -> ShadowAssetSoundPool.played.size() == notes.size());
		assertEquals(notes, ShadowAssetSoundPool.played);

		play.findViewById(R.id.guitarViewImage).performClick();
		assertEquals(View.VISIBLE, play.findViewById(R.id.playGuitarArea).getVisibility());
		play.findViewById(R.id.guitarViewImage).performClick();
		assertEquals(View.GONE, play.findViewById(R.id.playGuitarArea).getVisibility());

		// タイマーは進み、一時停止中は止まる
		waitUntil(() -> !((TextView) play.findViewById(R.id.nowTimeText)).getText().equals("00:00"));
		// The timer must first leave 00:00. After pause and stop the marker shows, and one looper
		// step later the time has not moved. Restart and resume hide the marker again.
		controller.pause().stop();
		CharSequence paused = ((TextView) play.findViewById(R.id.nowTimeText)).getText();
		assertEquals(View.VISIBLE, play.findViewById(R.id.timerPause).getVisibility());
		waitUntil(() -> true);
		assertEquals(paused, ((TextView) play.findViewById(R.id.nowTimeText)).getText());
		controller.restart().resume();
		assertEquals(View.INVISIBLE, play.findViewById(R.id.timerPause).getVisibility());

		play.findViewById(R.id.playSkipButton).performClick();
		waitForStage(play, 2);
		// A skip counts as not right: after the skip the line still reads 0 right against the Easy
		// target of 5.
		assertEquals("Right 0 / target 5", ((TextView) play.findViewById(R.id.targetQuestionText)).getText());

		play.onBackPressed();
		waitUntil(() -> shownDialogWith(R.id.popupok) != null && shownDialogWith(R.id.popupok).isShowing());
		Dialog confirm = shownDialogWith(R.id.popupok);
		assertEquals("Quit", ((TextView) confirm.findViewById(R.id.alerttitle)).getText());
		// Back only opens the "Quit" confirmation. The screen finishes after OK and starts
		// ListActivity, not the pre-game screen.
		assertFalse(play.isFinishing());
		confirm.findViewById(R.id.popupok).performClick();
		assertTrue(play.isFinishing());
		assertNotEquals(null, next(play, ListActivity.class));
	}

	@Test
	public void repeatLeavesTheScreenFreeAndSkipWaitsForTheShownAnswer() {
		// トレーニング2の単音は複数の音(一覧で開放された後に開始画面が送るのと同じ内容で開く)
		PlayActivity play = launch(PlayActivity.class, new Intent(RuntimeEnvironment.getApplication(), PlayActivity.class)
				.putExtra("KEY.Guitarno", "2").putExtra("KEY.Categoryno", "1").putExtra("KEY.Difficulty", "0")).get();
		// Launched directly with training 2, single notes and Easy, the extras BeforePlayActivity
		// sends once that training is unlocked.
		waitForStage(play, 1);
		List<String> notes = notes(play);
		ShadowAssetSoundPool.played.clear();
		play.findViewById(R.id.repeatSound).performClick();
		// 次の音は800ms後: 画面のスレッドはそれを待たない
		assertTrue(ShadowAssetSoundPool.played.size() < notes.size());
		waitUntil(() -> ShadowAssetSoundPool.played.size() == notes.size());
		assertEquals(notes, ShadowAssetSoundPool.played);

		// 答えの表示中のスキップは受け付けない
		play.findViewById(R.id.answerButtonOne).performClick();
		// Pressing the first button, right or wrong, shows the answer. A skip pressed during that
		// display is ignored, and the game still moves on to stage 2 once the answer hides.
		waitUntil(() -> play.findViewById(R.id.answerText).getVisibility() == View.VISIBLE);
		play.findViewById(R.id.playSkipButton).performClick();
		waitForStage(play, 2);
		assertEquals(View.GONE, play.findViewById(R.id.answerText).getVisibility());
	}
}
