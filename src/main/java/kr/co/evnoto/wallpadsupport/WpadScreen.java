/*
 * Base for a page. A subclass builds its views on the given layout, registers them so their
 * touches arrive at onTouchEvent, and overrides the hooks the host forwards to. Switching pages
 * goes back through the host activity and can carry data that the next page reads with
 * getScreenIntent. Close does its work once: it runs onClose and then releases the sound, which is
 * created on first use. Several helpers cast the context to Activity or WpadActivity, so the
 * context must be one.
 */
package kr.co.evnoto.wallpadsupport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * One screen shown inside a WpadActivity. It keeps the context (the hosting WpadActivity) and the
 * layout it was built on, so it works from its own constructor on, before it becomes the current
 * screen. The host closes it with Close() when the next screen replaces it.
 */
public class WpadScreen {
	private Context mContext;
	private RelativeLayout mLayout;
	private WpadSound mSound = null;
	private boolean mSoundNoRelease = false;
	private boolean mClosed = false;

	public WpadScreen(Context context, RelativeLayout layout) {
		mContext = context;
		mLayout = layout;
	}

	protected Context getContext() {
		return mContext;
	}

	protected RelativeLayout getLayout() {
		return mLayout;
	}

	/** The screen's own sound, released when the screen closes unless setSoundNoRelease(true). */
	protected WpadSound Sound() {
		// Created only on first use, so a page that never plays a sound holds no tone generator.
		if(mSound == null) mSound = new WpadSound(mContext);
		return mSound;
	}

	protected void setSoundNoRelease(boolean bNoRelease) {
		// With true, Close skips Release, so the tone generator is not freed together with the
		// page.
		mSoundNoRelease = bNoRelease;
	}

	/** Finishes the hosting activity; a result already set stays. */
	protected void finish() {
		((Activity) mContext).finish();
	}

	/** Runs onClose once and releases the screen's sound. */
	protected void Close() {
		if(mClosed) return;
		mClosed = true;
		onClose();
		// onClose runs first so it can still use the sound.
		if(mSound != null && !mSoundNoRelease) mSound.Release();
	}

	protected void onClose() {
	}

	/** Gets every event of this screen's type 1 and 3 views. The base restarts the host's finish timer. */
	protected void onTouchEvent(View v, MotionEvent event) {
		// An override that does not call super loses the timer restart on touch.
		if(mContext instanceof WpadActivity) ((WpadActivity) mContext).setFinishTimerReset();
	}

	/** The result data of a popup or manual this screen's activity opened; may be null. */
	protected void onPopupResult(Intent data) {
	}

	protected void onBrReceive(Intent intent) {
	}

	/** Runs before the popup finishes on a touch outside its window. */
	protected void onOutSideTouchExit() {
	}

	protected void OutSideTouchExit() {
		onOutSideTouchExit();
		// The subclass hook runs before finish, so it can still set a popup result.
		finish();
	}

	/** Adds the view to layout at (x, y) in design pixels; touches on type 1 and 3 come to onTouchEvent. */
	protected void ViewRegistration(RelativeLayout layout, WpadImageView view, int x, int y) {
		WpadUtil.addView(layout, view, view.getDesignWidth(), view.getDesignHeight(), x, y);
		view.setOwner(this);
	}

	protected void ViewRegistration(RelativeLayout layout, WpadTextView view, int x, int y) {
		WpadUtil.addView(layout, view, view.getDesignWidth(), view.getDesignHeight(), x, y);
	}

	protected boolean setChangeScreen(int screenId) {
		// Passing null also clears any data an earlier change left in the host.
		return setChangeScreen(screenId, null);
	}

	/** Hands data to the next screen (read there with getScreenIntent) and switches to it. */
	protected boolean setChangeScreen(int screenId, Intent data) {
		WpadActivity host = (WpadActivity) mContext;
		// The data is stored before the change, so the new page can already read it while it is
		// being built.
		host.setChangeScreenIntent(data);
		return host.ChangeScreen(screenId);
	}

	/**
	 * The data given with the last setChangeScreen, else the "PopupScreenDataIntent" the activity
	 * was started with, else null.
	 */
	protected Intent getScreenIntent() {
		if(mContext instanceof WpadActivity) {
			Intent data = ((WpadActivity) mContext).getChangeScreenIntent();
			if(data != null) return data;
		}
		// Falls back to the launch extra, which is how a popup's first page gets its data; the
		// result is null when that extra is absent too.
		return ((Activity) mContext).getIntent().getParcelableExtra("PopupScreenDataIntent");
	}

	/** Sets the popup's result at once, so a later setResult (e.g. the finish timer) can replace it. */
	protected void setPopupResult(Intent result) {
		((Activity) mContext).setResult(Activity.RESULT_OK, result);
	}

	protected void setFinishTimerCreate(int sec) {
		((WpadActivity) mContext).setFinishTimerCreate(sec);
	}

	protected void setFinishTimerDestroy() {
		((WpadActivity) mContext).setFinishTimerDestroy();
	}
}
