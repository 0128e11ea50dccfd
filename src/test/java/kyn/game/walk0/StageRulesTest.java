/*
 * These tests check the rules code away from the game screen: GameUtil's stored records,
 * StageManager's walker set and background for each stage, and WalkObject's move steps. Each test
 * gets a fresh plain Activity from setUp, used only as a Context and a host for views.
 */
package kyn.game.walk0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import kyn.game.walk0.model.GameUtil;
import kyn.game.walk0.model.StageManager;
import kyn.game.walk0.model.WalkObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules the stages rest on: stored records, stage building and walker moves. */
@RunWith(RobolectricTestRunner.class)
public class StageRulesTest {

	private Activity act;

	@Before
	public void setUp() {
		// A new activity for each test, so no views are shared between tests.
		act = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void gameUtilKeepsTheMaximum() {
		Context context = act;
		// A later, smaller write leaves the stored value alone, so 12 and 40 remain.
		GameUtil.setLastStage(context, 12);
		GameUtil.setLastStage(context, 3);
		GameUtil.setHighScore(context, 40);
		GameUtil.setHighScore(context, 25);
		assertEquals(12, GameUtil.getLastStage(context));
		assertEquals(40, GameUtil.getHighScore(context));
	}

	@Test
	public void walkerCountsAndRowsFollowTheStage() {
		// Walker counts do not rise steadily with the stage: stage 3 has two walkers but stage 16
		// has only one.
		assertEquals(1, StageManager.getWalkObject(16, act).length);
		assertEquals(2, StageManager.getWalkObject(3, act).length);
		assertEquals(2, StageManager.getWalkObject(17, act).length);
		assertEquals(3, StageManager.getWalkObject(25, act).length);
		assertEquals(4, StageManager.getWalkObject(50, act).length);

		// stage 17: walker 0 on row 16, walker 1 on row 6 with its y speed from the second table
		WalkObject[] walk = StageManager.getWalkObject(17, act);
		assertEquals(9, walk[0].speedX);
		assertEquals(13, walk[0].speedY);
		assertEquals(9, walk[1].speedX);
		assertEquals(11, walk[1].speedY);

		// rows clamp to 49 above and to 0 below
		walk = StageManager.getWalkObject(1000, act);
		assertEquals(42, walk.length);
		assertEquals(12, walk[41].speedX);
		assertEquals(22, walk[41].speedY);
		walk = StageManager.getWalkObject(0, act);
		assertEquals(7, walk[1].speedX);
		assertEquals(4, walk[1].speedY);
	}

	@Test
	public void backgroundsChangeAtTheRangeEdges() {
		// setBackground looks up toplayout, so the game layout must be set first.
		act.setContentView(R.layout.activity_game);
		// Each pair is a stage and the drawable expected there, taken on both sides of each range
		// edge.
		int[][] expected = {
			{5, R.drawable.bg}, {6, R.drawable.bg00}, {10, R.drawable.bg00}, {11, R.drawable.bg01},
			{20, R.drawable.bg01}, {21, R.drawable.bg02}, {31, R.drawable.bg03}, {41, R.drawable.bg04},
			{60, R.drawable.bg04}, {61, R.drawable.bg05}, {81, R.drawable.bg06}, {100, R.drawable.bg06},
			{101, R.drawable.bg07},
		};
		for (int[] row : expected) {
			StageManager.setBackground(row[0], act);
			int shown = shadowOf(act.findViewById(R.id.toplayout).getBackground()).getCreatedFromResId();
			assertEquals("stage " + row[0], row[1], shown);
		}
	}

	@Test
	public void walkerTurnsAtTheEdgesAndTypeOneSwapsSpeeds() {
		WalkObject plain = new WalkObject(act, 0, 0);
		plain.setDisplaySize(300, 300);
		plain.setSpeed(10, 4);
		plain.x = 295;
		plain.isRight = true;
		// Moving right at speed 10 from 295 lands at 305, past the 300 width, so the walker turns
		// left.
		plain.move(5);
		assertEquals(305, plain.x);
		assertFalse(plain.isRight);
		plain.x = 5;
		plain.move(5);
		assertTrue(plain.isRight);
		assertEquals(10, plain.speedX);

		// Type 1 swaps its speeds when it turns at an edge, so 10 and 4 become 4 and 10.
		WalkObject swapping = new WalkObject(act, 1, 0);
		swapping.setDisplaySize(300, 300);
		swapping.setSpeed(10, 4);
		swapping.x = 295;
		swapping.y = 100;
		swapping.isRight = true;
		swapping.isBottom = true;
		swapping.move(5);
		assertEquals(4, swapping.speedX);
		assertEquals(10, swapping.speedY);
	}

	@Test
	public void typeFiveSpeedsUpThenSlowsDown() {
		WalkObject walker = new WalkObject(act, 5, 0);
		walker.setDisplaySize(300, 300);
		walker.setSpeed(3, 3);
		// The first 25 moves raise speedX from 3 to 28, a net gain of 25, and the next 25 bring it
		// back to 3.
		for (int i = 0; i < 25; i++) {
			walker.move(5);
		}
		assertEquals(28, walker.speedX);
		for (int i = 0; i < 25; i++) {
			walker.move(5);
		}
		assertEquals(3, walker.speedX);
	}
}
