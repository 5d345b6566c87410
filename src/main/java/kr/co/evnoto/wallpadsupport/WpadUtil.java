/*
 * Adds and moves views on a RelativeLayout by turning design-pixel sizes and positions into layout
 * params through WpadScale. Widths and x go through getWidth and heights and y through getHeight,
 * and a position is always the left and top margin.
 */
package kr.co.evnoto.wallpadsupport;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Places layouts and views on a RelativeLayout in design pixels.
 */
public class WpadUtil {
	public static void LayoutRegistration(RelativeLayout parent, RelativeLayout child, int w, int h, int x, int y, int id) {
		child.setId(id);
		addView(parent, child, w, h, x, y);
	}

	/**
	 * Moves a view that is already on a RelativeLayout to (x, y).
	 */
	public static void ViewMove(View view, int x, int y) {
		// The cast assumes the view already sits in a RelativeLayout; any other params type throws
		// ClassCastException. Only the margins change, so the width and height set when it was
		// added stay.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
		params.leftMargin = WpadScale.getWidth(x);
		params.topMargin = WpadScale.getHeight(y);
		view.setLayoutParams(params);
	}

	/**
	 * Adds view to parent with a w x h box whose top left corner is at (x, y), all in design pixels.
	 */
	static void addView(RelativeLayout parent, View view, int w, int h, int x, int y) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(WpadScale.getWidth(w), WpadScale.getHeight(h));
		params.leftMargin = WpadScale.getWidth(x);
		params.topMargin = WpadScale.getHeight(y);
		parent.addView(view, params);
	}
}
