/*
 * These tests cover the title screen's own jobs and the calls it makes to the ad and ranking
 * libraries, which here only log. Assertions read those calls through logs, which StageFlowTest
 * also uses. start launches the app as the package manager would. The other tests build
 * TitleActivity directly and follow the Intents it starts by hand.
 */
package kyn.game.walk0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kyn.game.walk0.activity.CollectionActivity;
import kyn.game.walk0.activity.TitleActivity;
import kyn.game.walk0.model.GameUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;

/** Jobs on the title screen: the start, collection, scoreboard and Back. */
@RunWith(RobolectricTestRunner.class)
public class TitleTest {

	/**
	 * Returns the message text of each line logged under the tag, in logged order.
	 */
	static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/**
	 * The app's start, as the README runs it: the launcher activity from the package manager.
	 * -Dwalk0.highScore=N stores N as the high score first.
	 */
	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Defaults to 0, and it is stored before launch so the title reads it while it is created.
		int stored = Integer.getInteger("walk0.highScore", 0);
		GameUtil.setHighScore(context, stored);
		// The launcher class is found from the manifest through the launch Intent and loaded by
		// name, so the test also checks which activity the app opens with.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage("kyn.game.walk0");
		Class<? extends Activity> launcher =
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).setup();
		Activity title = controller.get();

		String shown = ((TextView) title.findViewById(R.id.tv_highscore)).getText().toString();
		System.out.println(title.getClass().getSimpleName() + " high score:" + shown);
		assertEquals(TitleActivity.class, launcher);
		assertEquals("　" + stored, shown);
		// The launch already counted one play, so this call returns 2.
		assertEquals(2, GameUtil.setPlayCnt(context));
		// Setting up the title turns on GameFeat with three false flags, prepares the cut-in and
		// starts loading 3 icon cells.
		assertTrue(logs("GameFeatAppController").contains("activateGF TitleActivity false false false"));
		assertTrue(logs("AppCCloud").contains("initCutin"));
		assertTrue(logs("IconLoader").contains("startLoading 3 cells"));
		assertTrue(title.onCreateOptionsMenu(new RoboMenu(title)));
		// Pausing the title stops the icon loading.
		controller.pause();
		assertTrue(logs("IconLoader").contains("stopLoading"));
	}

	@Test
	public void collectionShowsCharactersUpToTheLastStage() {
		Context context = RuntimeEnvironment.getApplication();
		// Set before the title is built, so the collection it opens sees stage 20.
		GameUtil.setLastStage(context, 20);
		TitleActivity title = Robolectric.buildActivity(TitleActivity.class).setup().get();
		title.findViewById(R.id.col_btn).performClick();
		Intent started = shadowOf(title).getNextStartedActivity();
		assertEquals(CollectionActivity.class.getName(), started.getComponent().getClassName());
		ActivityController<CollectionActivity> controller =
				Robolectric.buildActivity(CollectionActivity.class, started).setup();
		CollectionActivity collection = controller.get();
		EditText text = collection.findViewById(R.id.introductionText);

		// The third character has a bitmap, and clicking it shows its introduction.
		ImageButton third = collection.findViewById(R.id.charaBtn3);
		assertTrue(third.getDrawable() instanceof BitmapDrawable);
		third.performClick();
		assertTrue(text.getText().toString().startsWith("意味深なサングラス"));

		// The fourth has no bitmap, and clicking it leaves the third's text in place.
		ImageButton fourth = collection.findViewById(R.id.charaBtn4);
		assertFalse(fourth.getDrawable() instanceof BitmapDrawable);
		fourth.performClick();
		assertTrue(text.getText().toString().startsWith("意味深なサングラス"));

		// The collection hands 4 icon views to GameFeat before starting them and stops them when
		// it is paused and stopped.
		assertTrue(logs("GameFeatAppController").contains("startIconAd 4 views"));
		controller.pause().stop();
		assertTrue(logs("GameFeatAppController").contains("stopIconAd"));
	}

	@Test
	public void scoreboardShowsGameFeat() {
		TitleActivity title = Robolectric.buildActivity(TitleActivity.class).setup().get();
		title.findViewById(R.id.rank_btn).performClick();
		assertTrue(logs("GameFeatAppController").contains("show TitleActivity"));
	}

	/** Back takes the cut-in's finish about half the time and the default Back otherwise. */
	@Test
	public void backClosesTheTitleEitherWay() {
		// The loop ends once both branches are seen, or after 60 runs; if each branch comes about
		// half the time, missing one in all 60 runs has a chance near 2 × 0.5^60.
		boolean cutin = false;
		boolean plain = false;
		for (int i = 0; i < 60 && !(cutin && plain); i++) {
			// Cleared on each run so the check below sees only this title's log.
			ShadowLog.clear();
			TitleActivity title = Robolectric.buildActivity(TitleActivity.class).setup().get();
			// Both key events are sent, since Android's default Back acts on the key going up.
			title.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			title.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			assertTrue(title.isFinishing());
			if (logs("AppCCloud").contains("callCutinFinish")) {
				cutin = true;
			} else {
				plain = true;
			}
		}
		assertTrue(cutin && plain);
	}
}
