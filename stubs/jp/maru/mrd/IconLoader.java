/*
 * Stand-in for the icon ad SDK's loader: loads no ads and uses no network. It keeps the icon
 * cells handed to it. Each call logs one line under "IconLoader".
 */
package jp.maru.mrd;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class IconLoader<T> {

	private static final String TAG = "IconLoader";

	final List<IconCell> cells = new ArrayList<IconCell>();

	public IconLoader(String mediaCode, Context context) {
		Log.d(TAG, "IconLoader " + mediaCode);
	}

	public void setRefreshInterval(int seconds) {
		Log.d(TAG, "setRefreshInterval " + seconds);
	}

	public void startLoading() {
		Log.d(TAG, "startLoading " + cells.size() + " cells");
	}

	public void stopLoading() {
		Log.d(TAG, "stopLoading");
	}
}
