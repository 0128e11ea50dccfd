/*
 * Stand-in for the GameFeat world ranking service: no network. Scores sent are kept in memory for
 * each game id, and show logs those of one id, best first. Each call logs one line under
 * "GFRankingController".
 */
package jp.basicinc.gamefeat.ranking.android.sdk.controller;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GFRankingController {

	private static final String TAG = "GFRankingController";
	private static GFRankingController instance;

	private final Map<String, List<Integer>> scores = new HashMap<String, List<Integer>>();

	public static synchronized GFRankingController getIncetance(Context context) {
		if (instance == null) {
			instance = new GFRankingController();
		}
		Log.d(TAG, "getIncetance");
		return instance;
	}

	/** gameIds and scores are parallel arrays. */
	public synchronized void sendScore(String[] gameIds, String[] scores) {
		for (int i = 0; i < gameIds.length; i++) {
			List<Integer> kept = this.scores.get(gameIds[i]);
			if (kept == null) {
				kept = new ArrayList<Integer>();
				this.scores.put(gameIds[i], kept);
			}
			kept.add(Integer.parseInt(scores[i]));
		}
		Log.d(TAG, "sendScore " + String.join(",", gameIds) + " " + String.join(",", scores));
	}

	public static void show(Context context, String gameId) {
		GFRankingController controller = getIncetance(context);
		List<Integer> best;
		synchronized (controller) {
			List<Integer> kept = controller.scores.get(gameId);
			best = kept == null ? new ArrayList<Integer>() : new ArrayList<Integer>(kept);
		}
		Collections.sort(best, Collections.reverseOrder());
		Log.d(TAG, "show " + gameId + " " + best);
	}
}
