/*
 * Base for every activity that hosts screens. A subclass registers its root layout, builds pages
 * in onChangeScreen and passes each to setCurrentScreen, which closes the page it replaces; popup
 * results, broadcasts and outside touches are then forwarded to that page. The finish timer runs
 * on the main looper and counts only between onResume and onPause. Touches that reach the base
 * onTouchEvent handlers restart it. A static flag and owner track the timer of whichever activity
 * last changed it, so getFinishTimerEnable answers for the whole app.
 */
package kr.co.evnoto.wallpadsupport;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

/**
 * Base of the app's activities. It hosts the current WpadScreen and passes it popup results,
 * broadcasts and outside touches; it places views in design pixels; and it runs the finish timer,
 * which closes the activity with the result Finish_Kind "FinishTimer" after a time without touches.
 */
public class WpadActivity extends Activity {
	private static final String TAG = "WpadActivity";
	private static final String LIBRARY_VERSION = "1.0";

	private WpadScreen mCurrentScreen = null;
	private RelativeLayout mAllLayout = null;
	private Intent mChangeScreenIntent = null;
	/**
	 * Holds what the subclass asked for through setFinishOnTouchOutside, while the platform's own
	 * flag is always kept false.
	 */
	private boolean mFinishOnTouchOutside = false;

	// Finish timer. It only counts while the activity is resumed; onResume starts it again in full.
	private final Handler mFinishTimerHandler = new Handler(Looper.getMainLooper());
	private int mFinishTimerSec = 0;
	/**
	 * True between onResume and onPause. A timer started while this is false only records its
	 * length and is posted on the next resume.
	 */
	private boolean mTimerResumed = false;
	// whether the timer of the activity that last started or stopped one is on
	private static boolean mFinishTimerEnable = false;
	private static WpadActivity mFinishTimerActivity = null;

	private final Runnable mFinishTimerRunnable = new Runnable() {
		@Override
		public void run() {
			Log.d(TAG, "[FinishTimer] expired");
			// Clears the app-wide flag first. The result then tells the opener that the timer
			// closed the activity, and it replaces any result a screen set earlier.
			setFinishTimerState(false);
			setResult(RESULT_OK, new Intent().putExtra("Finish_Kind", "FinishTimer"));
			finish();
		}
	};

	/** The start of a menu launch intent. */
	public static class Menu {
		private int mStartId = -1;

		public Menu() {
		}

		public int getStartId() {
			return mStartId;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before the subclass calls setContentView, which it does
		// only after super.onCreate returns.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Dialog themes close on an outside touch by themselves; that close must go through the screen.
		super.setFinishOnTouchOutside(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mTimerResumed = true;
		if(mFinishTimerSec > 0) startFinishTimer();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mTimerResumed = false;
		// Only the pending post is removed. mFinishTimerSec stays, so onResume can start the timer
		// again.
		mFinishTimerHandler.removeCallbacks(mFinishTimerRunnable);
	}

	@Override
	protected void onDestroy() {
		mFinishTimerSec = 0;
		mFinishTimerHandler.removeCallbacks(mFinishTimerRunnable);
		// Only the owner clears the static flag, so a closing popup does not switch off the timer
		// state of the activity that took over.
		if(mFinishTimerActivity == this) setFinishTimerState(false);
		// Closes the current page, so its onClose runs and its sound is released before the
		// activity goes.
		setCurrentScreen(null);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every popup result goes to the current page whatever the requestCode or resultCode; data
		// may be null.
		if(mCurrentScreen != null) mCurrentScreen.onPopupResult(data);
	}

	/** Makes screen the current one and closes the one before it; null only closes. */
	protected void setCurrentScreen(WpadScreen screen) {
		WpadScreen before = mCurrentScreen;
		mCurrentScreen = screen;
		// Setting the current screen again does nothing, so a page is never closed while it is
		// still current.
		if(before != null && before != screen) before.Close();
	}

	/** Switches to the screen id; the subclass builds it in onChangeScreen. */
	public boolean ChangeScreen(int screenId) {
		// WpadScreen.setChangeScreen enters here. The base onChangeScreen does nothing and reports
		// success.
		return onChangeScreen(screenId);
	}

	protected boolean onChangeScreen(int screenId) {
		return true;
	}

	void setChangeScreenIntent(Intent data) {
		// Overwritten on each WpadScreen.setChangeScreen, with null when no data is given.
		mChangeScreenIntent = data;
	}

	Intent getChangeScreenIntent() {
		return mChangeScreenIntent;
	}

	protected void onBrReceive(Intent intent) {
		if(mCurrentScreen != null) mCurrentScreen.onBrReceive(intent);
	}

	/** Gets every event of the type 1 and 3 views this activity registered. The base restarts the finish timer. */
	protected void onTouchEvent(View v, MotionEvent event) {
		setFinishTimerReset();
	}

	/** The root layout; the subclass sets it as content view itself. */
	protected void setAllLayoutRegistration(RelativeLayout layout) {
		mAllLayout = layout;
	}

	protected void ViewRegistration(RelativeLayout layout, WpadImageView view, int x, int y) {
		WpadUtil.addView(layout, view, view.getDesignWidth(), view.getDesignHeight(), x, y);
		view.setOwner(this);
	}

	protected void ViewRegistration(RelativeLayout layout, WpadTextView view, int x, int y) {
		WpadUtil.addView(layout, view, view.getDesignWidth(), view.getDesignHeight(), x, y);
	}

	/** Sizes the window to w x h pixels, centred, with no frame, so the content gets all of it. */
	protected void WindowReSize(int w, int h, boolean b) {
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getWindow().setLayout(w, h);
		getWindow().setGravity(Gravity.CENTER);
	}

	/** Returns the launch menu, or null when the intent has no MENU_START_ID. */
	protected Menu getIntentParsingMenu(Intent intent) {
		// Checks for the extra first because -1 is also the default value; an extra that is
		// present with the value -1 still yields a Menu.
		if(intent == null || !intent.hasExtra("MENU_START_ID")) return null;
		Menu menu = new Menu();
		menu.mStartId = intent.getIntExtra("MENU_START_ID", -1);
		return menu;
	}

	protected void AppVersionLogOut() {
		String appVersion = "";
		try {
			appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch(PackageManager.NameNotFoundException e) {
			Log.e(TAG, "[AppVersionLogOut] " + e);
		}
		Log.i("Version", "<><><><>  " + getPackageName() + " Version = [" + appVersion + "] <><><><>");
		Log.i("Version", "<><><><>  WallpadSupport Version = [" + LIBRARY_VERSION + "] <><><><>");
	}

	/** (Re)starts the finish timer with sec seconds, replacing a running one. */
	protected void setFinishTimerCreate(int sec) {
		mFinishTimerSec = sec;
		startFinishTimer();
	}

	protected void setFinishTimerDestroy() {
		mFinishTimerSec = 0;
		mFinishTimerHandler.removeCallbacks(mFinishTimerRunnable);
		setFinishTimerState(false);
	}

	/** Starts the running timer's count again. */
	protected void setFinishTimerReset() {
		if(mFinishTimerSec > 0) startFinishTimer();
	}

	public static boolean getFinishTimerEnable() {
		return mFinishTimerEnable;
	}

	private void startFinishTimer() {
		mFinishTimerHandler.removeCallbacks(mFinishTimerRunnable);
		// With 30 seconds the runnable is posted 30000 ms ahead. Each reported touch removes it
		// and posts it again for the full time.
		if(mTimerResumed) mFinishTimerHandler.postDelayed(mFinishTimerRunnable, mFinishTimerSec * 1000L);
		// Claims the static flag for this activity when sec is above 0 and releases it otherwise.
		setFinishTimerState(mFinishTimerSec > 0);
	}

	private void setFinishTimerState(boolean bEnable) {
		mFinishTimerEnable = bEnable;
		mFinishTimerActivity = bEnable ? this : null;
	}

	/** Records whether a touch outside the window closes it; the close runs through the screen's OutSideTouchExit. */
	@Override
	public void setFinishOnTouchOutside(boolean finish) {
		mFinishOnTouchOutside = finish;
		// The platform flag stays false, so every outside touch reaches onTouchEvent, where the
		// page can react first.
		super.setFinishOnTouchOutside(false);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(mFinishOnTouchOutside && isOutsideTouch(event)) {
			if(mCurrentScreen != null) mCurrentScreen.OutSideTouchExit();
			else finish();
			return true;
		}
		return super.onTouchEvent(event);
	}

	private boolean isOutsideTouch(MotionEvent event) {
		// ACTION_OUTSIDE arrives when the window watches outside touches. Otherwise a DOWN beyond
		// the decor view's bounds counts as outside, for example x = -5 or y greater than the
		// height.
		if(event.getAction() == MotionEvent.ACTION_OUTSIDE) return true;
		if(event.getAction() != MotionEvent.ACTION_DOWN) return false;
		View decor = getWindow().getDecorView();
		float x = event.getX();
		float y = event.getY();
		return x < 0 || y < 0 || x > decor.getWidth() || y > decor.getHeight();
	}
}
