package kyn.game.walk0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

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

/** Jobs on the title screen. */
@RunWith(RobolectricTestRunner.class)
public class TitleTest {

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
		int stored = Integer.getInteger("walk0.highScore", 0);
		GameUtil.setHighScore(context, stored);
		Intent launch = context.getPackageManager().getLaunchIntentForPackage("kyn.game.walk0");
		Class<? extends Activity> launcher =
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).setup();
		Activity title = controller.get();

		String shown = ((TextView) title.findViewById(R.id.tv_highscore)).getText().toString();
		System.out.println(title.getClass().getSimpleName() + " high score:" + shown);
		assertEquals(TitleActivity.class, launcher);
		assertEquals("　" + stored, shown);
		assertEquals(2, GameUtil.setPlayCnt(context));
		assertTrue(logs("GameFeatAppController").contains("activateGF TitleActivity false false false"));
		assertTrue(logs("AppCCloud").contains("initCutin"));
		assertTrue(logs("IconLoader").contains("startLoading 3 cells"));
		assertTrue(title.onCreateOptionsMenu(new RoboMenu(title)));
		controller.pause();
		assertTrue(logs("IconLoader").contains("stopLoading"));
	}
}
