/*
 * Stand-in for the AppC Cloud ad SDK: shows no ads and uses no network. The cut-in's finish call
 * finishes the activity this was made with. Each call logs one line under "AppCCloud".
 */
package net.app_c.cloud.sdk;

import android.app.Activity;
import android.util.Log;

public class AppCCloud {

	private static final String TAG = "AppCCloud";

	private final Activity activity;
	public final Cutin Ad = new Cutin();

	public AppCCloud(Activity activity) {
		this.activity = activity;
		Log.d(TAG, "AppCCloud " + activity.getClass().getSimpleName());
	}

	public AppCCloud start() {
		Log.d(TAG, "start");
		return this;
	}

	public class Cutin {

		public void initCutin() {
			Log.d(TAG, "initCutin");
		}

		public void callCutinFinish() {
			Log.d(TAG, "callCutinFinish");
			activity.finish();
		}
	}
}
