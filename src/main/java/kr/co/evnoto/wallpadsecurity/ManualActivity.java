/*
 * Hosts one help page at a time in a darkened window of fixed size. onCreate builds the root
 * layout, sizes the window and shows the page named by the launch extra, and finishes at once if
 * that fails; onChangeScreen lets the base class switch pages later. setChangeScreen always clears
 * the previous page before it builds the next one, and each successful build restarts the finish
 * timer. Other activities reach the live instance through the static context, so onDestroy clears
 * it only if it still points at this instance.
 */
package kr.co.evnoto.wallpadsecurity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import com.artncore.WallPadDataMgr.WallpadDeviceSet;
import com.artncore.WallPadDataMgr.WallpadStatusData;
import com.util.LogUtil;

import kr.co.evnoto.wallpadsecurity.declare.Common;
import kr.co.evnoto.wallpadsecurity.declare.ID;
import kr.co.evnoto.wallpadsecurity.manual.AccessHistory_Manual;
import kr.co.evnoto.wallpadsecurity.manual.InSecurityPop_Manual;
import kr.co.evnoto.wallpadsecurity.manual.InputPwd_Manual;
import kr.co.evnoto.wallpadsecurity.manual.OutWaitPop_Manual;
import kr.co.evnoto.wallpadsecurity.manual.SecurityMain_Manual;
import kr.co.evnoto.wallpadsecurity.manual.SetLinkCtr_Manual;
import kr.co.evnoto.wallpadsecurity.manual.SmartIOTCamSetting_Manual;
import kr.co.evnoto.wallpadsecurity.manual.VisitorVideoMain_Manual;
import kr.co.evnoto.wallpadsecurity.manual.VisitorVideoViewer_Manual;
import kr.co.evnoto.wallpadsupport.WpadActivity;
import kr.co.evnoto.wallpadsupport.WpadScale;

/**
 * Shows one help page (manual) at a time over the screen that opened it, chosen by the "ScreenId"
 * intent extra. MainActivity and PopupActivity start it and reach the live instance through the
 * static getContext to switch pages. A touch release anywhere closes it.
 */
public class ManualActivity extends WpadActivity
{
	private final String TAG = "ManualActivity";

	/**
	 * Set in onCreate and cleared in onDestroy only by the same instance, so an older manual that
	 * is destroyed late does not wipe a newer manual's context.
	 */
	private static Context mContext = null; // 화면 Context
	private int mCurrentScreenId = -1; // 현재화면
	private RelativeLayout AllLayout; // AllLayout(Root)

	public static Context getContext()
	{
		return mContext;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		mContext = this;

		AllLayout = new RelativeLayout(this);
		AllLayout.setId(3001);
		// The pages are white captions and arrows over the screen below, so the page is darkened.
		AllLayout.setBackgroundColor(Color.argb(176, 0, 0, 0));
		super.setAllLayoutRegistration(AllLayout);

		// Sizes are given on the 1280x800 design grid and scaled to the display. They are applied
		// to the root layout and, through WindowReSize, to the window.
		int w = WpadScale.getWidth(Common.getManualScreenSize_W(Common.MANUAL_STYLE_NORMAL));
		int h = WpadScale.getHeight(Common.getManualScreenSize_H(Common.MANUAL_STYLE_NORMAL));
		AllLayout.setLayoutParams(new RelativeLayout.LayoutParams(w, h));
		setContentView(AllLayout);
		super.WindowReSize(w, h, false);

		int screenId = getIntent().getIntExtra("ScreenId", -1);
		Log.d(TAG, "ScreenId = " + screenId);

		// A missing extra (-1) or an unknown id leaves nothing to show, so the activity finishes
		// instead of showing an empty overlay.
		if (screenId < 0 || !setChangeScreen(screenId, false))
		{
			Log.e(TAG, "[Error] ScreenId not shown (" + screenId + ")");
			finish();
		}
	}

	@Override
	protected void onDestroy()
	{
		// OnlyRemove clears the views and closes the current page through setCurrentScreen(null)
		// without building a new one.
		setChangeScreen(mCurrentScreenId, true); // Remove All

		if (mContext == this)
			mContext = null;

		// Either activity may have started this one, so both running flags are cleared.
		MainActivity.setManualActivityRun(false);
		PopupActivity.setManualActivityRun(false);

		super.onDestroy();
	}

	@Override
	protected boolean onChangeScreen(int screenId)
	{
		super.onChangeScreen(screenId);
		return setChangeScreen(screenId, false);
	}

	private boolean setChangeScreen(int NextLayoutId, boolean OnlyRemove)
	{
		Log.d(TAG, "setChangeScreen - CurrentScreenId : " + mCurrentScreenId + " / NextLayoutId : " + NextLayoutId
				+ " / OnlyRemove : " + OnlyRemove);

		// The teardown runs before every change: the views are removed and setCurrentScreen(null)
		// closes the old page, so the new page starts on an empty layout. An id of 0 or -1 skips
		// this step.
		if (mCurrentScreenId > 0)
		{
			AllLayout.removeAllViews();
			super.setCurrentScreen(null);
		}

		if (OnlyRemove == true)
		{
			return true;
		}

		// The id is stored before the build, so even after a failed build onDestroy later tears
		// down with this id.
		mCurrentScreenId = NextLayoutId;

		try
		{
			// Each page is built on AllLayout and then made the current screen, which routes popup
			// results, broadcasts and outside touches to it.
			switch (mCurrentScreenId)
			{
				case ID.MANUAL.MANUAL_SecurityMain :
					super.setCurrentScreen(new SecurityMain_Manual(this, AllLayout));
					break;
				case ID.MANUAL.MANUAL_OutWaitingPop :
					super.setCurrentScreen(new OutWaitPop_Manual(this, AllLayout));
					break;
				case ID.MANUAL.MANUAL_InputPwdPop :
					super.setCurrentScreen(new InputPwd_Manual(this, AllLayout));
					break;
				case ID.MANUAL.MANUAL_SecurityMainAtHomePop :
					super.setCurrentScreen(new InSecurityPop_Manual(this, AllLayout));
					break;
				case ID.MANUAL.MANUAL_SetLinkCtr :
					super.setCurrentScreen(new SetLinkCtr_Manual(this, AllLayout));
					break;
				case ID.MANUAL.MANUAL_AccessHistoryDoor :
					super.setCurrentScreen(new AccessHistory_Manual(this, AllLayout));
					break;
				case ID.MANUAL.MANUAL_VisitorMainScreen :
					super.setCurrentScreen(new VisitorVideoMain_Manual(this, AllLayout));
					break;
				case ID.MANUAL.MANUAL_VisitorViewerScreen :
					super.setCurrentScreen(new VisitorVideoViewer_Manual(this, AllLayout));
					break;
				case ID.MANUAL.MANUAL_SmartIOTSetPopupScreen :
					super.setCurrentScreen(new SmartIOTCamSetting_Manual(this, AllLayout));
					break;

				default:
					Log.e(TAG, "[Error] setChangeScreen - ScreenId Not found!!! (" + mCurrentScreenId + ")");
					return false;
			}
		}
		catch (RuntimeException e)
		{
			// Exceptions while building a page are logged and reported as false, so the caller
			// sees the failure; onCreate then finishes the activity.
			LogUtil.errorLogInfo("", TAG, e);
			return false;
		}
		catch (Exception e)
		{
			Log.e(TAG, "[ExceptionError] - setChangeScreen->Screen Create : " + e);
			return false;
		}

		// Its finish timer ends the app like any other front activity (MainActivity finishes on
		// "FinishTimer"), so it gets the app's 30 s; FINISH_TIME_MANUAL_SEC would end it after 10.
		super.setFinishTimerCreate(Common.FINISH_TIME_SEC);

		return true;
	}

	/**
	 * 이지모드 사용유무 Get
	 */
	public boolean GetEasyModeUXUse()
	{
		// Returns true only when the device supports easy mode and the status store has it turned
		// on. A failure while reading either value returns false.
		boolean bSupport = false;
		boolean bUse = false;
		try
		{
			WallpadDeviceSet WpSet = new WallpadDeviceSet(this);
			bSupport = WpSet.Get_EasyModeUX_Support();
			WpSet.closeDB();

			WallpadStatusData wpStatus = new WallpadStatusData(this);
			bUse = wpStatus.GetEasyModeUxUse();
			wpStatus.closeDB();

			Log.d(TAG, "[GetEasyModeUXUse] bSupport [" + bSupport + "], bUse [" + bUse + "]");
		}
		catch (RuntimeException e)
		{
			LogUtil.errorLogInfo("", TAG, e);
			return false;
		}
		catch (Exception e)
		{
			Log.e(TAG, "[Exception] GetEasyModeUXUse()");
			LogUtil.errorLogInfo("", TAG, e);
			return false;
		}

		return bSupport && bUse;
	}
}
