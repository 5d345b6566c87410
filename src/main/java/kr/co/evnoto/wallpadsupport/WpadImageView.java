/*
 * An image view sized and placed in design pixels that acts as a plain image, a button or a
 * selectable area, depending on its type. It keeps a front and a rear image pair and tracks the
 * pair in use. Disabling can show a separate image, which pair changes leave in place until the
 * view is enabled again. The touch listener is attached only when setOwner runs, which the
 * ViewRegistration methods do, so a view added to a layout directly delivers nothing.
 */
package kr.co.evnoto.wallpadsupport;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Image view placed in design pixels. Type 0 is a plain image that lets touches through. Type 1 is
 * a button: it shows the pressed image while held. Type 3 is a checkbox or selectable area: it
 * never changes its own image, the screen draws it. Touches on types 1 and 3 are consumed and
 * delivered once to the screen or activity that registered the view. A resource id of 0 means no
 * image.
 */
public class WpadImageView extends ImageView {
	private int mType;
	private int mWidth;
	private int mHeight;

	// the ids given to the constructor
	private int mDefaultId;
	private int mPressedId;

	// front and rear {normal, pressed} pairs; null when built from two ids
	private int[] mFrontImages = null;
	private int[] mRearImages = null;

	// the pair in use
	private int mNormalImage;
	private int mPressedImage;

	private boolean mEventOff = false;
	/**
	 * True only while the disabled image from setButtonEventOffEnable(int) is shown. While it is
	 * true, setImagePair does not repaint.
	 */
	private boolean mEventOffImage = false;
	/**
	 * Decided on ACTION_DOWN and kept for the rest of that gesture.
	 */
	private boolean mIgnoreTouch = false;
	private int mTouchDelayMs = 0;
	private long mTouchBlockTime = 0;

	private WpadScreen mOwnerScreen = null;
	private WpadActivity mOwnerActivity = null;

	public WpadImageView(Context context, int type, int w, int h, int normalId, int pressedId, int viewId) {
		super(context);
		init(type, w, h, normalId, pressedId, viewId);
	}

	public WpadImageView(Context context, int type, int w, int h, int[] frontImages, int[] rearImages, int viewId) {
		super(context);
		mFrontImages = frontImages;
		mRearImages = rearImages;
		init(type, w, h, frontImages[0], frontImages[1], viewId);
	}

	private void init(int type, int w, int h, int normalId, int pressedId, int viewId) {
		mType = type;
		mWidth = w;
		mHeight = h;
		mDefaultId = normalId;
		mPressedId = pressedId;
		mNormalImage = normalId;
		mPressedImage = pressedId;
		setId(viewId);
		setScaleType(ScaleType.FIT_XY);
		setImageResource(normalId);
	}

	int getDesignWidth() {
		return mWidth;
	}

	int getDesignHeight() {
		return mHeight;
	}

	public int getDefaultImageID() {
		return mDefaultId;
	}

	public int getPressedImageID() {
		return mPressedId;
	}

	/** Switches to the rear pair; a view built from two ids keeps its images. */
	public void setButtonRearImage() {
		if(mRearImages != null) setImagePair(mRearImages[0], mRearImages[1]);
	}

	/** Switches back to the front pair. */
	public void setButtonFrontImage() {
		if(mFrontImages != null) setImagePair(mFrontImages[0], mFrontImages[1]);
	}

	public void setImageChange(int normalId, int pressedId) {
		setImagePair(normalId, pressedId);
	}

	/** Stops delivering touches and shows disabledId. */
	public void setButtonEventOffEnable(int disabledId) {
		mEventOff = true;
		mEventOffImage = true;
		setImageResource(disabledId);
	}

	/** Stops delivering touches and keeps the image. */
	public void setButtonEventOffEnable() {
		mEventOff = true;
	}

	/** Delivers touches again; the normal image comes back only if a disabled image was shown. */
	public void setButtonEventOffDisable() {
		if(!mEventOff) return;
		mEventOff = false;
		if(mEventOffImage) {
			mEventOffImage = false;
			// Redraws the normal image of the current pair, which may have changed while the view
			// was disabled.
			setImageResource(mNormalImage);
		}
	}

	/** After a touch is handled, new touches on this view are ignored for ms. */
	public void setTouchDelayMs(int ms) {
		mTouchDelayMs = ms;
	}

	private void setImagePair(int normalId, int pressedId) {
		mNormalImage = normalId;
		mPressedImage = pressedId;
		// While the disabled image is shown, the new pair is only stored; setButtonEventOffDisable
		// shows it later.
		if(!mEventOffImage) setImageResource(normalId);
	}

	void setOwner(WpadScreen screen) {
		mOwnerScreen = screen;
		// A view has one owner at a time: setting a screen clears the activity owner, and setting
		// an activity clears the screen owner.
		mOwnerActivity = null;
		setTouchListener();
	}

	void setOwner(WpadActivity activity) {
		mOwnerScreen = null;
		mOwnerActivity = activity;
		setTouchListener();
	}

	private void setTouchListener() {
		if(mType != 1 && mType != 3) return;

		setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();

				// A gesture that starts while the view is off or within the touch delay is ignored to its end.
				if(action == MotionEvent.ACTION_DOWN)
					mIgnoreTouch = mEventOff || SystemClock.uptimeMillis() < mTouchBlockTime;
				// mEventOff is checked again so that turning the view off mid-gesture drops the
				// remaining events. They are still consumed, so nothing beneath receives them.
				if(mIgnoreTouch || mEventOff) return true;

				// With a pressed id of 0, the image stays the same while held, but the button
				// still reports touches.
				if(mType == 1 && mPressedImage != 0) {
					if(action == MotionEvent.ACTION_DOWN) setImageResource(mPressedImage);
					else if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) setImageResource(mNormalImage);
				}
				// The block starts at release. With 500 ms set and an UP at uptime 10000, any DOWN
				// before 10500 is ignored.
				if(action == MotionEvent.ACTION_UP && mTouchDelayMs > 0)
					mTouchBlockTime = SystemClock.uptimeMillis() + mTouchDelayMs;

				// Every event is forwarded, including DOWN, MOVE, UP and CANCEL, so the owner must
				// check the action itself.
				if(mOwnerScreen != null) mOwnerScreen.onTouchEvent(v, event);
				else if(mOwnerActivity != null) mOwnerActivity.onTouchEvent(v, event);
				return true;
			}
		});
	}
}
