/*
 * Builds a TextView whose text size is set in raw pixels from a design-pixel font size, and keeps
 * the unscaled design width and height for whoever places it later.
 */
package kr.co.evnoto.wallpadsupport;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Text view placed in design pixels, with its gravity, colour and font size (design pixels) fixed
 * at construction. singleLine keeps the text on one line; bold draws it bold.
 */
public class WpadTextView extends TextView {
	private int mWidth;
	private int mHeight;

	public WpadTextView(Context context, boolean singleLine, int w, int h, int gravity, int color, int fontSize, boolean bold, int viewId) {
		super(context);
		mWidth = w;
		mHeight = h;
		setId(viewId);
		setGravity(gravity);
		setTextColor(color);
		// COMPLEX_UNIT_PX makes the value from WpadScale.getHeight the final size, with no further
		// density scaling on top.
		setTextSize(TypedValue.COMPLEX_UNIT_PX, WpadScale.getHeight(fontSize));
		if(singleLine) setSingleLine(true);
		if(bold) setTypeface(Typeface.DEFAULT_BOLD);
	}

	int getDesignWidth() {
		return mWidth;
	}

	int getDesignHeight() {
		return mHeight;
	}
}
