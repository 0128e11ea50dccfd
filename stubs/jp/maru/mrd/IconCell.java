/*
 * Stand-in for the icon ad SDK's cell: an empty view inflated from layout XML that hands itself
 * to an IconLoader. Each call logs one line under "IconCell".
 */
package jp.maru.mrd;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class IconCell extends View {

	public IconCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addToIconLoader(IconLoader<?> loader) {
		loader.cells.add(this);
		Log.d("IconCell", "addToIconLoader");
	}
}
