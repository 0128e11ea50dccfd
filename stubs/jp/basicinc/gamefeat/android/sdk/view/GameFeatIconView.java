/*
 * Stand-in for the GameFeat ad SDK's icon view: an empty view inflated from layout XML that hands
 * itself to the controller. Each call logs one line under "GameFeatIconView".
 */
package jp.basicinc.gamefeat.android.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;

public class GameFeatIconView extends View {

	public GameFeatIconView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addLoader(GameFeatAppController controller) {
		controller.iconViews.add(this);
		Log.d("GameFeatIconView", "addLoader");
	}
}
