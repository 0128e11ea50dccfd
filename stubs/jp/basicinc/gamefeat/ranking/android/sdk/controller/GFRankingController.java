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
	private static final GFRankingController instance = new GFRankingController();

	private final Map<String, List<Integer>> scores = new HashMap<String, List<Integer>>();

	public static GFRankingController getIncetance(Context context) {
		Log.d(TAG, "getIncetance");
		return instance;
	}

	/** gameIds and scores are parallel arrays. */
	public void sendScore(String[] gameIds, String[] scores) {
		for (int i = 0; i < gameIds.length; i++) {
			this.scores.computeIfAbsent(gameIds[i], id -> new ArrayList<Integer>()).add(Integer.parseInt(scores[i]));
		}
		Log.d(TAG, "sendScore " + String.join(",", gameIds) + " " + String.join(",", scores));
	}

	public static void show(Context context, String gameId) {
		List<Integer> best = new ArrayList<Integer>(instance.scores.getOrDefault(gameId, Collections.<Integer>emptyList()));
		best.sort(Collections.reverseOrder());
		Log.d(TAG, "show " + gameId + " " + best);
	}
}
