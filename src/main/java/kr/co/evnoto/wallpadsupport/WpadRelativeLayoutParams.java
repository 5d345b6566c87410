/*
 * Scales the size and the margins set through setMargins from the design grid, so callers pass
 * design values. Margins written straight into the fields are not scaled.
 */
package kr.co.evnoto.wallpadsupport;

import android.widget.RelativeLayout;

/**
 * RelativeLayout.LayoutParams taking design pixels for the size and the margins.
 */
public class WpadRelativeLayoutParams extends RelativeLayout.LayoutParams {
	public WpadRelativeLayoutParams(int w, int h) {
		super(WpadScale.getWidth(w), WpadScale.getHeight(h));
	}

	@Override
	public void setMargins(int left, int top, int right, int bottom) {
		super.setMargins(WpadScale.getWidth(left), WpadScale.getHeight(top), WpadScale.getWidth(right), WpadScale.getHeight(bottom));
	}
}
