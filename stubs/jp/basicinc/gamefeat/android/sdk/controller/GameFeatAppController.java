/*
 * Stand-in for the GameFeat ad SDK's controller: shows no ads and uses no network. Each call logs
 * one line under "GameFeatAppController". It keeps the icon views handed to it.
 */
package jp.basicinc.gamefeat.android.sdk.controller;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GameFeatAppController {

	private static final String TAG = "GameFeatAppController";

	public final List<View> iconViews = new ArrayList<View>();

	public void init(Context context) {
		Log.d(TAG, "init " + context.getClass().getSimpleName());
	}

	public void activateGF(Activity activity, boolean first, boolean second, boolean third) {
		Log.d(TAG, "activateGF " + activity.getClass().getSimpleName() + " " + first + " " + second + " " + third);
	}

	public void show(Context context) {
		Log.d(TAG, "show " + context.getClass().getSimpleName());
	}

	public void setRefreshInterval(int seconds) {
		Log.d(TAG, "setRefreshInterval " + seconds);
	}

	public void startIconAd() {
		Log.d(TAG, "startIconAd " + iconViews.size() + " views");
	}

	public void stopIconAd() {
		Log.d(TAG, "stopIconAd");
	}
}
