/*
 * Hosts one popup screen at a time in a resizable window, picked by the integer "ScreenId" extra
 * of the launching intent. onCreate resets leftover static state, builds the WallPadAPI in normal
 * mode and a WallPadInterface, and registers a root RelativeLayout with the base class. It then
 * passes the id to setChangeScreen, which builds the matching screen, sizes the window for its
 * style and arms or removes the auto-finish timer. The camera screen waits until a polling handler
 * sees the API connected. Static context, a create-complete flag and manual-screen state are
 * shared with other classes, and helpers launch ManualActivity, finish the popup after a delay and
 * read manual and easy-mode settings.
 */
package kr.co.evnoto.wallpadsecurity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.artncore.WallPadDataMgr.WallpadDeviceSet;
import com.artncore.WallPadDataMgr.WallpadStatusData;
import com.artncore.devicectr.WallPadInterface;
import com.artncore.wallpadapi.WallPadAPI;
import com.util.LogUtil;

import kr.co.evnoto.wallpadsecurity.declare.Common;
import kr.co.evnoto.wallpadsecurity.declare.ID;
import kr.co.evnoto.wallpadsecurity.screen.AccessHistoryPopupDelScreen;
import kr.co.evnoto.wallpadsecurity.screen.PopupBedSecurityMode;
import kr.co.evnoto.wallpadsecurity.screen.PopupDeleteItem;
import kr.co.evnoto.wallpadsecurity.screen.PopupFullVideo;
import kr.co.evnoto.wallpadsecurity.screen.PopupInSecurityModCheck;
import kr.co.evnoto.wallpadsecurity.screen.PopupInputPw;
import kr.co.evnoto.wallpadsecurity.screen.PopupOutModeWaiting;
import kr.co.evnoto.wallpadsecurity.screen.PopupSmartIOTCam;
import kr.co.evnoto.wallpadsecurity.screen.PopupWelcomeLightSelect;
import kr.co.evnoto.wallpadsupport.WpadActivity;
import kr.co.evnoto.wallpadsupport.WpadScale;

/**
 * The base WpadActivity supplies what this class calls into: layout registration, current-screen
 * tracking, window resizing, the finish timer and the broadcast, touch and key hooks.
 */
public class PopupActivity extends WpadActivity
{ // 팝업 액티비티
	private final String TAG = "PopupActivity";
	private final boolean DEBUG_LOG_ON = true;
	
	/**
	 * Static so other classes can reach it through getWallPadInterface(). setStaticVariablesInit
	 * does not clear it, so it keeps the last instance after a destroy.
	 */
	private static WallPadInterface mWallPadInterface = null;
	// Reference to WallPadAPI
	private WallPadAPI wpapi = null;

	/**
	 * Fixed at 0 and never reassigned here; which onCreate branch runs depends on how it compares
	 * with Common's mode constants.
	 */
	private int OPERATION_MODE = 0; // 0 : 일반모드, 1 : 비지니스용 Sample
	/**
	 * Starts at -1, so the first setChangeScreen call skips view removal.
	 */
	private int mCurrentScreenId = -1; // 현재화면
	/**
	 * Compared with each new screen's style; the window is resized and the content view set only
	 * when the style changes.
	 */
	private int mCurrentStyle = -1; // 현재 스타일
	/**
	 * Held until the API check handler reaches message 1 and builds this screen.
	 */
	private int mTempCurrentScreenId = -1; // API 연결 후 표시할 화면

	private RelativeLayout AllLayout; // AllLayout(Root)

	private static Context mContext = null; // 화면 Context
	/**
	 * Static because getCreateComplete is static. setChangeScreen returns false while this is
	 * false, which covers the time before onCreate accepts a valid id and the time after
	 * onDestroy.
	 */
	private static boolean mCreateComplete = false; // onCreate에서 값 설정이 마쳤는지 값(Destroy 구문 중복방지)

	

	/**
	 * Each field keeps the screen object that setChangeScreen built for its id; the same object is
	 * also registered with the base class through setCurrentScreen.
	 */
	private PopupInputPw InputPwPopup = null; // PopupInputPw
	private PopupInSecurityModCheck InSecurityModeCheckPopup = null; // PopupInSecurityModCheck
	private PopupOutModeWaiting OutModeWaitPopup = null; // PopupOutModeWaiting
	private AccessHistoryPopupDelScreen accessHistoryPopupDelScreen = null;	// PopupDelList
	private PopupBedSecurityMode m_BedSecurityPopup = null; // PopupBedSecurityMode
	private PopupSmartIOTCam mSmartFrontCamPopup = null;
	private PopupDeleteItem mPopupDeleteItem = null;
	private PopupFullVideo mPopupFullVideo = null;
	private PopupWelcomeLightSelect mpopupWelcomeLightSelect = null;


	/**
	 * Gives the live PopupActivity, or null before the first onCreate and after onDestroy. The
	 * manual and easy-mode lookups below build their database helpers from it.
	 */
	public static Context getContext()
	{
		return mContext;
	}

	protected static boolean getCreateComplete()
	{
		return mCreateComplete;
	}

	protected static void setCreateComplete(boolean val)
	{
		mCreateComplete = val;
	}

	/**
	 * Resets the statics that outlive an activity instance and detaches every view from the root
	 * layout. onCreate calls it first so an earlier popup's state does not carry over; onDestroy
	 * calls it after the screens are removed.
	 */
	private void setStaticVariablesInit()
	{
		mContext = null; // 화면 Context
		mCreateComplete = false; // onCreate에서 값 설정이 마쳤는지 값(Destroy 구문 중복방지)

		if (AllLayout != null)
		{
			AllLayout.removeAllViews();
			AllLayout = null;
		}
	}

	public static WallPadInterface getWallPadInterface()
	{
		return mWallPadInterface;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		Log.i(TAG, "-------------------------------------------------------------");
		Log.i(TAG, "------------------ [START - PopupActivity] ------------------");
		Log.i(TAG, "-------------------------------------------------------------");

		super.onCreate(savedInstanceState);

		DebugLogOutput("[Create] - Step1 : Data Create");

		setStaticVariablesInit();

		// Set after the reset so that getContext() points at this instance.
		mContext = this;

		DebugLogOutput("[Create] - Step2 : Auto Finish Setting");

		DebugLogOutput("[Create] - Step3 : API Call");

		// wpapi is built only in the normal branch. In the business sample branch it stays null,
		// so screens receive a null API and onResume and onPause skip it.
		if (OPERATION_MODE == Common.MODE_NOMAL)
		{ // 일반모드
			Log.d(TAG, "OperationMode = MODE_NOMAL");
			wpapi = new WallPadAPI(this);
		}
		else if (OPERATION_MODE == Common.MODE_BUSINESS_SAMPLE)
		{ // 비지니스용 Sample PRJ
			Log.d(TAG, "OperationMode = MODE_BUSINESS_SAMPLE");
		}

		// Wallpad Interface 생성
		try
		{
			// A failure here is only logged, so the popup keeps running and getWallPadInterface()
			// returns null.
			mWallPadInterface = new WallPadInterface();
		}
		catch (RuntimeException e)
		{
			LogUtil.errorLogInfo("", TAG, e);
		}
		catch (Exception e)
		{
			Log.e(TAG, "[ExceptionError] - onCreate->mWallPadInterface Create : " + e);
		}

		DebugLogOutput("[Create] - Step4 : Layout registration");

		// The root is registered before any screen is built, because every screen receives
		// AllLayout as its parent.
		AllLayout = new RelativeLayout(this);
		AllLayout.setId(ID.popup.layout.ALL);
		super.setAllLayoutRegistration(AllLayout);

		// A missing extra yields -1, which the check below rejects before closing the popup.
		int screenId = getIntent().getIntExtra("ScreenId", -1);
		Log.d(TAG, "ScreenId = " + screenId);

		if (screenId < 0)
		{
			Log.e(TAG, "[Error] ScreenId  Out of range (" + screenId + ")");
			finish();
		}
		else
		{
			// Must be set before any screen call, because setChangeScreen refuses to run while
			// this flag is false.
			mCreateComplete = true;

			// 화면호출
			if (screenId == ID.screen.SmartIOTCamPopupScreen)
			{ // 스마트IOT 카메라 - API 연결 확인 후 화면호출
				// The id is parked and message 0 starts the polling; the screen is built once the
				// API reports a connection.
				mTempCurrentScreenId = ID.screen.SmartIOTCamPopupScreen;
				mWallPadApiCheckHandler.sendEmptyMessage(0);
			}
			else
			{ // 그 외 화면호출
				// An unknown id, a constructor that throws or an undefined style size all return
				// false here, and the popup closes.
				if (!setChangeScreen(screenId, false))
				{
					Log.e(TAG, "[Error] setChangeScreen false...");
					finish();
				}
			}
		}
		Log.i(TAG, "End onCreate -------------------------------------------------");
	}

	@Override
	protected void onDestroy()
	{
		// Runs while mCreateComplete is still true, so the guard lets it clear the views and the
		// base class's current screen. OnlyRemove stops the call before anything new is built.
		setChangeScreen(mCurrentScreenId, true); // Remove All
		// Stops a connection poll that may still be rescheduling itself every 10 ms.
		mWallPadApiCheckHandler.removeCallbacksAndMessages(null); // API 연결 체크 중지

		setStaticVariablesInit(); // Static 변수 재 설정(Activity가 살아있음)
		
		// 팝업 실행상태 해제
		MainActivity.setPopupActivityRun(false);
		PopupActivity.setCreateComplete(false);

		super.onDestroy();

		Log.i(TAG, "*************************************************************");
		Log.i(TAG, "****************** [END   - PopupActivity] ******************");
		Log.i(TAG, "*************************************************************");
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		if (wpapi != null)
			wpapi.Resume();

		Log.d(TAG, "@@@@@@@@ [onResume] @@@@@@@@");
	}

	@Override
	protected void onPause()
	{
		super.onPause();

		if (wpapi != null)
			wpapi.Pause();

		Log.d(TAG, "@@@@@@@@ [onPause] @@@@@@@@");
	}

	@Override
	protected void onBrReceive(Intent intent)
	{
		super.onBrReceive(intent);

		Log.d(TAG, "Receive alert BR " + intent.getAction());
	}

	@Override
	protected void onTouchEvent(View v, MotionEvent event)
	{
		super.onTouchEvent(v, event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		DebugLogOutput("onKeyDown -  / keyCode : " + keyCode + " / Action : " + event.getAction());
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected boolean onChangeScreen(int screenId)
	{
		super.onChangeScreen(screenId);
		// Screen changes that come through the base class use the same build path as the launch
		// intent.
		return setChangeScreen(screenId, false);
	}

	/**
	 * With OnlyRemove set, it only clears the current screen and returns true. Otherwise it
	 * returns true once a screen is built and its style has a positive size. Example:
	 * InputPwPopupScreen gets the NOMAL style, no finish on outside touch and no auto-finish
	 * timer.
	 */
	private boolean setChangeScreen(int NextLayoutId, boolean OnlyRemove)
	{
		DebugLogOutput("setChangeLayout - CurrentScreenId : " + mCurrentScreenId + " / NextLayoutId : " + NextLayoutId
				+ " / OnlyRemove : " + OnlyRemove);

		if (PopupActivity.getCreateComplete() == false)
		{
			Log.w(TAG, "[Waring] setChangeLayout - CreateComplete is false !!!");
			return false;
		}

		// Views are removed only when a current id above 0 exists. On the first run
		// mCurrentScreenId is -1, so nothing is cleared.
		if (mCurrentScreenId > 0)
		{ // 초기실행이 아니면 화면을 모두 삭제 한다.
			AllLayout.removeAllViews();
			super.setCurrentScreen(null);
		}

		if (OnlyRemove == true)
		{ // 제거 및 종료
			return true;
		}

		// Stored before the switch, so an id that matches no case still becomes the current id.
		mCurrentScreenId = NextLayoutId;

		// Screen Create
		boolean mbFinishOnTouchOutside = false;
		// The video style is the default. The welcome-light and full-video screens keep it, and
		// every other case overrides it.
		int nPopupStyle = Common.POPUP_STYLE_VIDEO; // 팝업 크기 스타일 (Common.getPopupScreenSize_W/H 인덱스)
		try
		{
			switch (mCurrentScreenId)
			{
				case ID.screen.PopupWelcomeLightSelect : // WelcomeLightSelect
					super.setCurrentScreen(mpopupWelcomeLightSelect = new PopupWelcomeLightSelect(mContext,
							AllLayout, wpapi, OPERATION_MODE));
					mbFinishOnTouchOutside = true;
					break;
				case ID.screen.InputPwPopupScreen :// InputPw
					super.setCurrentScreen(InputPwPopup = new PopupInputPw(mContext, AllLayout, wpapi,
							OPERATION_MODE));
					nPopupStyle = Common.POPUP_STYLE_NOMAL;
					break;
				case ID.screen.InSecurityPopupScreen : // 재실모드 체크 팝업
					super.setCurrentScreen(InSecurityModeCheckPopup = new PopupInSecurityModCheck(mContext,
							AllLayout, wpapi, OPERATION_MODE));
					mbFinishOnTouchOutside = true;
					nPopupStyle = Common.POPUP_STYLE_ALARM;
					break;
				case ID.screen.OutSecurityWaitingPopupScreen : // 외출모드 대기
					super.setCurrentScreen(OutModeWaitPopup = new PopupOutModeWaiting(mContext, AllLayout,
							wpapi, OPERATION_MODE));
					nPopupStyle = Common.POPUP_STYLE_ALARM;
					break;
				case ID.screen.BedSecurityPopupScreen : // 침실모드 대기
					super.setCurrentScreen(m_BedSecurityPopup = new PopupBedSecurityMode(mContext,
							AllLayout, wpapi, OPERATION_MODE));
					mbFinishOnTouchOutside = true;
					nPopupStyle = Common.POPUP_STYLE_ALARM;
					break;
				case ID.screen.AccessHistoryPopupDelScreen : // 출입기록 삭제
					super.setCurrentScreen(accessHistoryPopupDelScreen = new AccessHistoryPopupDelScreen(mContext, AllLayout));
					mbFinishOnTouchOutside = true;
					nPopupStyle = Common.POPUP_STYLE_ALARM;
					break;

				case ID.screen.SmartIOTCamPopupScreen : // 스마트IOT - 카메라설정
					super.setCurrentScreen(mSmartFrontCamPopup = new PopupSmartIOTCam(mContext, AllLayout,
							wpapi, OPERATION_MODE));
					mbFinishOnTouchOutside = true;
					nPopupStyle = Common.POPUP_STYLE_NOMAL;
					break;
				case ID.screen.DeleteItemPopupScreen : // 아이템 삭제
					super.setCurrentScreen(mPopupDeleteItem = new PopupDeleteItem(mContext, AllLayout,
							wpapi, OPERATION_MODE));
					mbFinishOnTouchOutside = true;
					nPopupStyle = Common.POPUP_STYLE_ALARM;
					break;
				case ID.screen.FullVideoPopupScreen : // 전체영상표시
					super.setCurrentScreen(mPopupFullVideo = new PopupFullVideo(mContext, AllLayout,
							wpapi, OPERATION_MODE));
					mbFinishOnTouchOutside = true;
					break;
			
				// The previous views were already removed above, so a false return here leaves the
				// root layout empty.
				default: // 없는화면
					Log.e(TAG, "[Error] setChangeLayout - OnlyRemove Input ID Not found!!!");
					return false;
			}
		} 
		catch (RuntimeException e)
		{
			LogUtil.errorLogInfo("", TAG, e);
			return false;
		} 
		catch (Exception e)
		{
			Log.e(TAG, "[ExceptionError] - setChangeScreen->Screen Create : " + e);
			return false;
		}

		// 팝업 바깥 터치시 종료 여부
		setFinishOnTouchOutside(mbFinishOnTouchOutside);

		// 스타일 변경
		if(mCurrentStyle != nPopupStyle)
		{
			// Common gives the width and height for the style index, and WpadScale scales them. A
			// zero or negative result means the style has no size entry.
			int w = WpadScale.getWidth(Common.getPopupScreenSize_W(nPopupStyle));
			int h = WpadScale.getHeight(Common.getPopupScreenSize_H(nPopupStyle));

			if (w <= 0 || h <= 0)
			{
				Log.e(TAG, "[Error] Style  UnDefined !!! (" + nPopupStyle + ")");
				return false;
			}
			else
			{
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h);
				AllLayout.setLayoutParams(params);

				// This runs only on a style change, so moving between two screens of the same
				// style keeps the current window.
				setContentView(AllLayout);
				super.WindowReSize(w, h, false);

				mCurrentStyle = nPopupStyle;
			}
		}

		// The away-mode waiting screen and the password screen get no auto-finish: any timer left
		// by the previous screen is destroyed. Every other screen closes after
		// Common.FINISH_TIME_POPUP_NORMAL_SEC.
		if(mCurrentScreenId == ID.screen.OutSecurityWaitingPopupScreen || mCurrentScreenId == ID.screen.InputPwPopupScreen)
		{ // 외출모드 대기, 비밀번호 입력 화면은 자동종료 없음
			super.setFinishTimerDestroy(); // 타이머 제거
		}
		else
		{
			super.setFinishTimerCreate(Common.FINISH_TIME_POPUP_NORMAL_SEC);
		}

		return true;
	}

	// API 연결 체크
	protected Handler mWallPadApiCheckHandler = new Handler()
	{
		// Message 0 checks wpapi.Check_Connect and reposts itself after 10 ms until the check
		// succeeds, then posts message 1. Message 1 drops any queued polls and builds
		// mTempCurrentScreenId, finishing the popup if that fails. If wpapi is null, message 0 is
		// consumed without a repost, so polling stops and no screen is shown.
		public void handleMessage(Message msg)
		{
			if (msg.what == 0)
			{ // Hadnler Call(0)
				if (wpapi != null)
				{
					if (wpapi.Check_Connect())
					{ // API 조건 충족
						mWallPadApiCheckHandler.sendEmptyMessageDelayed(1, 10);
					}
					else
					{ // 조건충족 실패
						mWallPadApiCheckHandler.sendEmptyMessageDelayed(0, 10);
					}
				}
			}
			else if (msg.what == 1)
			{ // Handler Finish
				Log.d(TAG, "[mWallPadApiCheckHandler.handleMessage] Handler finish!! [mTempCurrentScreenId] " + mTempCurrentScreenId);

				mWallPadApiCheckHandler.removeMessages(0); // 메세지 제거
				if (!setChangeScreen(mTempCurrentScreenId, false))
				{
					finish();
				}
			}
		}
	};

	private void DebugLogOutput(String msg)
	{
		if (DEBUG_LOG_ON)
			Log.d(TAG, msg);
	}
	
	/***************************************************************************************
	 * Manual Screen
	 ***************************************************************************************/
	
	private static boolean ManualActivityRun = false; // Manual Activity Run 변수
	/**
	 * The last manual screen requested. StartManual will not relaunch for the same id until
	 * setManualActivityRun(false) resets this to -1.
	 */
	private static int mCurrentManualScreenId = -1; // 메뉴얼 ScreenId(동시화면 표시 방지)
	
	// 메뉴얼 화면 실행 여부
	public static boolean getManualActivityRun()
	{
		return ManualActivityRun;
	}

	// Static 변수 설정
	public static void setManualActivityRun(boolean val)
	{
		// Clearing the flag also resets the stored id, so the next StartManual call can launch
		// with any id.
		ManualActivityRun = val;
		
		if(val == false)
			resetCurrentManualScreenID(); // Manual ScreenId Reset
	}
	
	/**
	 * If the manual screen is already marked running, the id is forwarded to its ChangeScreen and
	 * that result is returned. Otherwise a repeat of the stored id returns false, and a new id is
	 * stored, marked as running and launched in ManualActivity through the ScreenId extra with
	 * request code 0.
	 */
	public boolean StartManual(int screenId)
	{// 메뉴얼 팝업 호출
		Log.d(TAG, "[StartManual] ScreenId [" + screenId + "], mCurrentManualScreenId [" + mCurrentManualScreenId + "]");
		
		if(getManualActivityRun()) // 메뉴얼화면이 동작중인지 체크
		{
			mCurrentManualScreenId = screenId;
			// Casts ManualActivity.getContext() to WpadActivity, which assumes that context is set
			// whenever the run flag is true.
			return ((WpadActivity) ManualActivity.getContext()).ChangeScreen(screenId); 
		}
		else
		{
			if(mCurrentManualScreenId == screenId) // Lock 체크
				return false;
			
			mCurrentManualScreenId = screenId; // 스크린ID 저장
			setManualActivityRun(true); // 메뉴얼 화면 실행상태 셋팅
			
			Intent i = new Intent(mContext, ManualActivity.class);
			i.putExtra("ScreenId", screenId);
			overridePendingTransition(0, 0);
			startActivityForResult(i, 0);
			
			return true;
		}
	}
	
	// 메뉴얼 ScreenId 초기화
	public static void resetCurrentManualScreenID()
	{
		mCurrentManualScreenId = -1;
	}
	
	/**
	 * 매뉴얼 사용 유무
	 */
	public boolean GetManualUse()
	{
		// Reads the settings row for the escaped key and closes the database before inspecting the
		// row. It returns true only when indexOf of the escaped marker in the row's second element
		// is above 0; a null row returns false. It needs a live PopupActivity context.
		WallpadDeviceSet WpSet = new WallpadDeviceSet(PopupActivity.getContext());
		String[] InfoData = WpSet.GetSettingData("\ub9e4\ub274\uc5bc");
		WpSet.closeDB();
		
		if(InfoData != null)
		{
			if (InfoData[1].indexOf("\uc0ac\uc6a9\ud568") > 0)
			{
				Log.d(TAG, "[GetManualUse] Use Manual");
				return true;
			}
			else
			{
				Log.d(TAG, "[GetManualUse] Not Use Manual");
				return false;
			}
		}
		else
		{
			Log.w(TAG, "[GetManualUse] DBInfo is null");
			return false;
		}
	}
	
	/**
	 * Same lookup and rule as GetManualUse, but callable without an instance; it logs with a
	 * literal tag because TAG is an instance field.
	 */
	static public boolean getManualUse()
	{
		WallpadDeviceSet WpSet = new WallpadDeviceSet(PopupActivity.getContext());
		String[] InfoData = WpSet.GetSettingData("\ub9e4\ub274\uc5bc");
		WpSet.closeDB();

		if(InfoData != null)
		{
			if (InfoData[1].indexOf("\uc0ac\uc6a9\ud568") > 0)
			{
				Log.d("PopupActivity", "[getManualUse] Use Manual");
				return true;
			}
			else
			{
				Log.d("PopupActivity", "[getManualUse] Not Use Manual");
				return false;
			}
		}
		else
		{
			Log.w("PopupActivity", "[getManualUse] DBInfo is null");
			return false;
		}
	}
	
	// 핸들러(Delay전송)
	protected Handler PopupScreenHandler = new Handler()
    {
        public void handleMessage(Message msg)
        {// 핸들러 소비형식
            // Only nHANDLER_SCREEN_FINISH is acted on; arg1 and arg2 are never read.
            if (msg.what == nHANDLER_SCREEN_FINISH)
            {
            	finishPopup();
            }
        }
    };
	
    /**
     * The handler reads this when a message arrives, after instance initialisation has finished,
     * so declaring it after the handler has no effect.
     */
    int nHANDLER_SCREEN_FINISH = 100;

	/**
	 * 핸들러 호출(Delay)
	 */
	public void sendHandlerMsgDelayed(int what, int arg1, int arg2, long delay)
	{
		try
		{
			// Example: sendHandlerMsgDelayed(100, 0, 0, 500) finishes the popup about 500 ms
			// later. Any other what value is queued but does nothing.
			Log.d(TAG, "[sendHandlerMsgDelayed] what [" + what + "], arg1 [" + arg1 + "], arg2 [" + arg2 + "], delay [" + delay + "]");

			// Handler 전송
			Message msg = PopupScreenHandler.obtainMessage();
			msg.what = what;
			msg.arg1 = arg1;
			msg.arg2 = arg2;
			PopupScreenHandler.sendMessageDelayed(msg, delay);
		}
		catch (RuntimeException e)
		{
			LogUtil.errorLogInfo("", TAG, e);
		}
		catch (Exception e)
		{
			Log.e(TAG, "[Exception] sendHandlerMsgDelayed(msg)");
			LogUtil.errorLogInfo("", TAG, e);
		}
	}
	
	private void finishPopup()
	{
		try
		{
			// Calls the base finish with errors only logged, so a delayed finish cannot throw out
			// of the handler.
			super.finish();
		}
		catch(RuntimeException e)
		{
			LogUtil.errorLogInfo("", TAG, e);
		}
		catch(Exception e)
		{
			Log.e(TAG, "[Exception] finishPopup()");
			LogUtil.errorLogInfo("", TAG, e);
		}
	}
	
	/**
	 * 이지모드 사용유무 Get
	 */
	public boolean GetEasyModeUXUse()
	{
		// Both flags start false and any exception returns false. Easy mode counts as used only
		// when the device settings report support and the status data reports it as in use.
		boolean bSupport = false;
		boolean bUse = false;
		try
		{
			WallpadDeviceSet WpSet = new WallpadDeviceSet(PopupActivity.getContext());
			bSupport = WpSet.Get_EasyModeUX_Support();
			WpSet.closeDB();

			WallpadStatusData wpStatus = new WallpadStatusData(PopupActivity.getContext());
			bUse = wpStatus.GetEasyModeUxUse();
			wpStatus.closeDB();
			
			Log.d(TAG, "[GetEasyModeUXUse] EasymodeSupport" + bSupport + "], bUse [" + bUse + "]");
		}
		catch(RuntimeException e)
		{
			LogUtil.errorLogInfo("", TAG, e);
			return false;
		}
		catch(Exception e)
		{
			Log.e(TAG, "[Exception] GetEasyModeUXUse()");
			LogUtil.errorLogInfo("", TAG, e);
			return false;
		}
		
		return bSupport && bUse;
	}
}
