/*
 * Scales a design coordinate by display size over design size and rounds it to the nearest pixel.
 * Width and height are scaled separately, so a display with another aspect ratio stretches
 * layouts.
 */
package kr.co.evnoto.wallpadsupport;

import android.content.res.Resources;

/**
 * Maps the 1280x800 design grid the screens are laid out on to the real display. On a 1280x800
 * display every value maps to itself.
 */
public class WpadScale {
	private static final int DESIGN_WIDTH = 1280;
	private static final int DESIGN_HEIGHT = 800;

	// Static, so PopupActivity and ManualActivity get scaling without turning it on themselves.
	private static boolean mAutoScale = true;

	public static void setAutoScale(boolean bAutoScale) {
		mAutoScale = bAutoScale;
	}

	public static int getWidthPixels() {
		return Resources.getSystem().getDisplayMetrics().widthPixels;
	}

	public static int getHeightPixels() {
		return Resources.getSystem().getDisplayMetrics().heightPixels;
	}

	public static int getWidth(int x) {
		if(!mAutoScale) return x;
		// On a 1920x1200 display, x = 100 gives round(100 * 1920 / 1280) = 150. The float cast
		// keeps the fraction until the rounding step.
		return Math.round((float) x * getWidthPixels() / DESIGN_WIDTH);
	}

	public static int getHeight(int y) {
		if(!mAutoScale) return y;
		return Math.round((float) y * getHeightPixels() / DESIGN_HEIGHT);
	}
}
