/*
 * These tests drive the app's screens in the order a player meets them (title, stage screen, game)
 * and pass each result back by hand through Robolectric shadows, because no real activity stack
 * runs here. openStage builds the title and the stage screen. nextStage starts a game from the
 * stage screen and keeps its controller in game. pressOk closes the end dialog and feeds the
 * game's result to the stage. Game time passes only through runClock, and clearStage and
 * loseStageByTime chain these steps to reach later stages or a loss.
 */
package kyn.game.walk0;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import kyn.game.walk0.activity.GameActivity;
import kyn.game.walk0.activity.StageActivity;
import kyn.game.walk0.activity.TitleActivity;
import kyn.game.walk0.model.GameUtil;
import kyn.game.walk0.model.WalkObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * A run from the title screen: each started activity's result goes back to its caller as Android
 * hands it on. The app's clock follows Robolectric's, which the tests drive.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "kyn.game.walk0")
public class StageFlowTest {

	/**
	 * Kept so a test can hand the stage screen's result back to it by receiveResult.
	 */
	private TitleActivity title;
	private StageActivity stage;
	/**
	 * A controller rather than the activity, so the finished game can be paused, stopped and
	 * destroyed; each nextStage call replaces it.
	 */
	private ActivityController<GameActivity> game;

	/**
	 * Must run before nextStage, which reads the stage field; the stage is built from the very
	 * Intent the title asked to start, so it sees the title's extras.
	 */
	private void openStage() {
		title = Robolectric.buildActivity(TitleActivity.class).setup().get();
		title.findViewById(R.id.start_btn1).performClick();
		// getNextStartedActivity also removes the Intent from the shadow's queue, so each click is
		// read once.
		Intent started = shadowOf(title).getNextStartedActivity();
		stage = Robolectric.buildActivity(StageActivity.class, started).setup().get();
	}

	/**
	 * Each call consumes the stage screen's next started Intent, so it pairs with exactly one
	 * start_btn click.
	 */
	private GameActivity nextStage() {
		stage.findViewById(R.id.start_btn).performClick();
		Intent started = shadowOf(stage).getNextStartedActivity();
		game = Robolectric.buildActivity(GameActivity.class, started).setup();
		return game.get();
	}

	/** Moves the game's clock on and lets its redraw thread post at least once. */
	private static void runClock(long millis) throws InterruptedException {
		// Advancing the shadow clock alone moves the game's time, but its updates reach the screen
		// only once the redraw thread has woken within the sleep and the paused main looper has
		// run what it posted.
		ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
		Thread.sleep(120);
		shadowOf(getMainLooper()).idle();
	}

	private String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	/** Presses OK on the end dialog and hands the game's result to the stage screen. */
	private Intent pressOk() {
		// The click's handler may post work, so the looper is drained before the finish and result
		// are read.
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		GameActivity finished = game.get();
		assertTrue(finished.isFinishing());
		Intent result = shadowOf(finished).getResultIntent();
		// The game was built from the Intent the stage started, so passing that Intent lets
		// Robolectric match the stage's own request and call its result handler.
		shadowOf(stage).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), result);
		// Takes the finished game through the rest of its lifecycle before the next one is built.
		game.pause().stop().destroy();
		return result;
	}

	/**
	 * Clearing stage one rests on this reaching every walker; other children of toplayout are
	 * skipped.
	 */
	private void clickEveryWalker(GameActivity activity) {
		ViewGroup layout = activity.findViewById(R.id.toplayout);
		for (int i = 0; i < layout.getChildCount(); i++) {
			if (layout.getChildAt(i) instanceof WalkObject) {
				layout.getChildAt(i).performClick();
			}
		}
	}

	/** Taps a bottom corner of the screen that no walker covers. */
	private void tapBackground(GameActivity activity) {
		ViewGroup layout = activity.findViewById(R.id.toplayout);
		// Tries the bottom-left pixel first, for example (1, 299) on a layout 300 high, and
		// switches to the bottom-right pixel if a walker's hit rectangle covers it.
		int x = 1;
		int y = layout.getHeight() - 1;
		Rect hit = new Rect();
		for (int i = 0; i < layout.getChildCount(); i++) {
			layout.getChildAt(i).getHitRect(hit);
			if (layout.getChildAt(i) instanceof WalkObject && hit.contains(x, y)) {
				x = layout.getWidth() - 1;
			}
		}
		// Both events go through the activity's dispatch, so the game's own touch handling sees a
		// full tap at one time stamp.
		long now = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
	}

	/**
	 * The first 2000 ms cover the countdown, and the next 3500 ms leave the stage-one timer at
	 * 006.xx before every walker is clicked.
	 */
	private void clearStage() throws InterruptedException {
		GameActivity activity = nextStage();
		runClock(2000);
		runClock(3500);
		clickEveryWalker(activity);
		pressOk();
	}

	/**
	 * After the 2000 ms countdown, 10000 ms is past the point where stageEndsWhenTimeIsUp sees the
	 * time-up dialog appear.
	 */
	private void loseStageByTime() throws InterruptedException {
		nextStage();
		runClock(2000);
		runClock(10000);
		pressOk();
	}

	@Test
	public void startButtonOpensStageOne() {
		openStage();
		assertEquals("Next Stage 1", text(stage, R.id.tv_stage));
		assertEquals("Score 0", text(stage, R.id.tv_score));
		assertEquals("NEXT STAGE", text(stage, R.id.start_btn));
		assertEquals(View.INVISIBLE, stage.findViewById(R.id.end_btn).getVisibility());
		assertEquals(View.INVISIBLE, stage.findViewById(R.id.charaview).getVisibility());
	}

	@Test
	public void clearingStageOneGivesBonusAndRaisesHighScore() throws InterruptedException {
		openStage();
		GameActivity activity = nextStage();
		assertEquals(1, activity.getIntent().getIntExtra("stage", 0));
		// The countdown shows START!! after 1000 ms, and a second 1000 ms ends it.
		runClock(1000);
		assertEquals("START!!", text(activity, R.id.tv_countdown));
		runClock(1000);
		runClock(3500);
		// With 3500 ms played and 006.xx left, the stage-one limit lies between 9.5 and 10.5
		// seconds.
		assertTrue(text(activity, R.id.tv_point2).startsWith("006."));
		clickEveryWalker(activity);

		assertEquals("Nice Play!!", shadowOf(dialog()).getTitle().toString());
		String message = shadowOf(dialog()).getMessage().toString();
		// The two digits after the point are matched by pattern rather than fixed.
		assertTrue(message, message.matches("time left：006\\.\\d\\dsec\nBonus Score：8"));
		Intent result = pressOk();
		// The flg extra tells the outcomes apart: 0 here on a clear, 1 on time up and 2 when power
		// runs out.
		assertEquals(0, result.getIntExtra("flg", -1));
		assertEquals(8, result.getIntExtra("score", -1));
		assertEquals(5, result.getIntExtra("power", -1));

		// The stage screen carries the bonus of 8 into its score, stores it as the high score and
		// moves the last stage on to 2.
		assertEquals("Next Stage 2", text(stage, R.id.tv_stage));
		assertEquals("Score 8", text(stage, R.id.tv_score));
		assertEquals(View.VISIBLE, stage.findViewById(R.id.tv_highscore).getVisibility());
		assertEquals(8, GameUtil.getHighScore(stage));
		assertEquals(2, GameUtil.getLastStage(stage));
	}

	@Test
	public void missedTapsCostPowerUntilTheStageEnds() throws InterruptedException {
		openStage();
		GameActivity activity = nextStage();
		ProgressBar power = activity.findViewById(R.id.progress_power);
		// A tap made during the countdown costs no power, and Back does not close the game.
		tapBackground(activity);
		assertEquals(5, power.getProgress());
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(activity.isFinishing());

		runClock(2000);
		// Once play starts, each missed tap costs one: four taps take 5 to 1 with no dialog yet.
		for (int i = 0; i < 4; i++) {
			tapBackground(activity);
		}
		assertEquals(1, power.getProgress());
		assertNull(ShadowAlertDialog.getLatestDialog());
		// The fifth tap brings power to 0 and opens the end dialog at once.
		tapBackground(activity);
		assertEquals("Power is 0！", shadowOf(dialog()).getMessage().toString());
		Intent result = pressOk();
		assertEquals(2, result.getIntExtra("flg", -1));
		assertEquals(0, result.getIntExtra("power", -1));
	}

	@Test
	public void stageEndsWhenTimeIsUp() throws InterruptedException {
		openStage();
		nextStage();
		runClock(2000);
		// No dialog after 9500 ms of play but one by 10000 ms, which matches the 006.xx seen after
		// 3500 ms.
		runClock(9500);
		assertNull(ShadowAlertDialog.getLatestDialog());
		runClock(500);
		assertEquals("GameOver", shadowOf(dialog()).getTitle().toString());
		assertEquals("Time's up！", shadowOf(dialog()).getMessage().toString());
		assertEquals(1, pressOk().getIntExtra("flg", -1));
	}

	@Test
	public void stageFourShowsTheFirstCharacter() throws InterruptedException {
		openStage();
		// Each clear moves the stage on by one, so three clears reach stage 4.
		for (int i = 0; i < 3; i++) {
			clearStage();
		}
		assertEquals("Next Stage 4", text(stage, R.id.tv_stage));
		// charaview was hidden at stage 1, so stage 4 is where it first appears.
		assertEquals(View.VISIBLE, stage.findViewById(R.id.charaview).getVisibility());
		assertEquals(View.VISIBLE, stage.findViewById(R.id.textView1).getVisibility());
		assertEquals(4, GameUtil.getLastStage(stage));
	}

	@Test
	public void lossOffersRetryAndSendsTheScore() throws InterruptedException {
		openStage();
		clearStage();
		// Stage one's clear left a score of 8, which the loss then sends to the ranking.
		loseStageByTime();
		assertEquals("RETRY", text(stage, R.id.start_btn));
		assertEquals(View.VISIBLE, stage.findViewById(R.id.end_btn).getVisibility());
		assertEquals(View.INVISIBLE, stage.findViewById(R.id.charaview).getVisibility());
		// logs is TitleTest's helper, which reads every line logged under a tag.
		assertTrue(TitleTest.logs("GFRankingController").contains("sendScore kyn.game.walk0.001 8"));

		GameActivity retry = nextStage();
		// The retry starts again from stage 1 with score 0 and full power 5.
		assertEquals(1, retry.getIntent().getIntExtra("stage", 0));
		assertEquals(0, retry.getIntent().getIntExtra("score", -1));
		assertEquals(5, retry.getIntent().getIntExtra("power", 0));
		// The retry game is never ended through pressOk, so it is closed here.
		game.pause().stop().destroy();
	}

	/** END after a loss, then the world ranking on the title shows the score that was sent. */
	@Test
	public void endReturnsToTitleWhichShowsHighScoreAndRanking() throws InterruptedException {
		openStage();
		clearStage();
		loseStageByTime();
		stage.findViewById(R.id.end_btn).performClick();
		assertTrue(stage.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(stage).getResultCode());
		// Hands the stage screen's result to the title, since no stack delivers it.
		shadowOf(title).receiveResult(stage.getIntent(), Activity.RESULT_OK, shadowOf(stage).getResultIntent());
		// The title shows the saved high score after a leading character.
		assertEquals("　8", text(title, R.id.tv_highscore));

		title.findViewById(R.id.world_rank_btn).performClick();
		List<String> shown = TitleTest.logs("GFRankingController");
		// The last ranking line is the show call, and its list starts with 8, the best score sent.
		assertTrue(shown.get(shown.size() - 1).startsWith("show kyn.game.walk0.001 [8"));
	}

	@Test
	public void backOnTheStageScreenReturnsToTitle() {
		openStage();
		// Back on the stage screen finishes it with RESULT_OK and no game started.
		stage.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(stage.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(stage).getResultCode());
	}
}
