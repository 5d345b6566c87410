/*
 * Hosts the wall pad security app's main window. onCreate lays out a top bar and a content area in
 * 1280×800 design units, reads device settings to choose which screen IDs the slide-in menu
 * offers, and mounts a start screen taken from the launching intent, or 4011 when that fails.
 * setChangeScreen is the one switch that tears down the mounted screen object and builds the next
 * one in ScreenLayout, updating the title and top-bar buttons. Top-bar touches and a MENU_EVENT
 * broadcast drive it, and returning child activities can finish this one. Manual and popup screens
 * run as separate activities tracked by static run flags, while a handler polls the WallPadAPI
 * connection before per-gateway initialisation.
 */
package kr.co.evnoto.wallpadsecurity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import com.artncore.WallPadDataMgr.WallpadDeviceSet;
import com.artncore.WallPadDataMgr.WallpadStatusData;
import com.artncore.WallPadDataMgr.wallpaddbmgr;
import com.artncore.commons.API_Menu;
import com.artncore.devicectr.WallPadInterface;
import com.artncore.wallpadapi.WallPadAPI;
import com.util.LogUtil;

import java.io.File;
import java.util.ArrayList;

import kr.co.evnoto.gledeviceinterface.jni;
import kr.co.evnoto.v40ioctl.V40IF;
import kr.co.evnoto.wallpadsecurity.declare.Common;
import kr.co.evnoto.wallpadsecurity.declare.ID;
import kr.co.evnoto.wallpadsecurity.screen.AccessHistoryMainScreen;
import kr.co.evnoto.wallpadsecurity.screen.SecurityMainScreen;
import kr.co.evnoto.wallpadsecurity.screen.SetBedLinkCtrlMainScreen;
import kr.co.evnoto.wallpadsecurity.screen.SetLinkCtrlMainScreen;
import kr.co.evnoto.wallpadsecurity.screen.VisitorVideoRemoteCallScreen;
import kr.co.evnoto.wallpadsecurity.screen.VisitorVideoRemoteCallViewer;
import kr.co.evnoto.wallpadsecurity.screen.VisitorVideoScreen;
import kr.co.evnoto.wallpadsecurity.screen.VisitorVideoViewer;
import kr.co.evnoto.wallpadsupport.Version;
import kr.co.evnoto.wallpadsupport.WpadActivity;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScale;
import kr.co.evnoto.wallpadsupport.WpadSound;
import kr.co.evnoto.wallpadsupport.WpadTextView;
import kr.co.evnoto.wallpadsupport.WpadUtil;

public class MainActivity extends WpadActivity {
	
	/**
	 * Gates only DebugLogOutput; the direct Log.i, Log.d and Log.e calls elsewhere are always
	 * emitted.
	 */
	private final boolean DEBUG_LOG_ON = true;
	private static final String TAG = "MainActivity";

	protected Context mContext = null;
	
	private WallPadAPI wpapi = null;
	/**
	 * Set once in onCreate from Common.GetDeviceSampleMode and passed to every menu screen
	 * constructor; the two viewer screens do not receive it.
	 */
	private int OPERATION_MODE = 0;	// 0 : 일반 모드	1 : Business Sample 전용 모드
	private WallpadStatusData wdb = null;
	/**
	 * Stays 0 unless the RF door camera info reports enabled; it is then one of the listed values,
	 * with 51 as the fallback, and it decides whether 4031 and 4041 enter the menu.
	 */
	public int DcamSetting = 0;
	
	
	private jni mGleInterface = null;

	public static WpadSound mSound;
	public static PowerManager mPowerManager;
	public static V40IF mV40IF;
	/**
	 * -1 means no manual page has been requested; StartManual stores the requested page, and
	 * setManualActivityRun(false) puts it back to -1.
	 */
	public static int mCurrentManualScreenId = -1;
	public static ManualActivity mManualActivity;
	private WpadActivity.Menu mMenu = null;
	private boolean MenuOpen = false;
	/**
	 * These flags are static, so they outlive any single MainActivity instance; onCreate clears
	 * PopupActivityRun but not ManualActivityRun.
	 */
	private static boolean ManualActivityRun = false;
	private static boolean PopupActivityRun = false;

	private RelativeLayout AllLayout;
	private RelativeLayout TopLayout;
	private RelativeLayout MenuLayout;
	private RelativeLayout ScreenLayout;
	private WpadImageView ScreenBackground;
	private WpadImageView TopBackground;
	private WpadImageView MenuBackground;
	private WpadTextView TopTitle;
	private WpadTextView MenuTitle;
	private WpadImageView TopHomeBtn;
	private WpadImageView TopManualBtn;
	private WpadImageView TopBackBtn;
	private WpadImageView TopSetBtn;
	private WpadImageView TopMenuBtn;
	private WpadImageView MenuClose;
	private Menu_AdptMain adptMain;
	private static ExpandableListView mListView;
	private API_Menu.MenuListDataClass menueListDataClass;
	
	
	
	/**
	 * Holds -1 until the first setChangeScreen call; any value above 0 tells setChangeScreen that
	 * a screen is mounted and must be removed first.
	 */
	private int mCurrentScreenId = -1;

	/**
	 * Returns null when the model type is 11100 or when building the interface threw, so callers
	 * must handle null.
	 */
	public static WallPadInterface getWallPadInterface() {
		return mWallPadInterface;
	}
	private static WallPadInterface mWallPadInterface = null;

	private SecurityMainScreen securityMainScreen = null;
	private SetLinkCtrlMainScreen setLinkCtrlMainScreen = null; 
	private AccessHistoryMainScreen accessHistoryMainScreen = null;
	private VisitorVideoScreen visitorVideoScreen = null;
	private VisitorVideoRemoteCallScreen visitorVideoRemoteCallScreen = null;
	
	private VisitorVideoViewer visitorVideoViewer = null;
	private VisitorVideoRemoteCallViewer visitorVideoRemoteCallViewer = null;
	
	/**
	 * True when the remote-call setting is above 0; it then makes 4041 and the viewer case build
	 * the remote-call variants.
	 */
	private boolean bRemoteCallUse = false;
	
	private void DebugLogOutput(String LogText)
	{
		if(DEBUG_LOG_ON) {
			Log.d(TAG, LogText);
		}
	}

	public Context getContext() {
		return mContext;
	}
    public static boolean getPopupActivityRun()
    {
        return PopupActivityRun;
    }
    public static void setPopupActivityRun(boolean bPopupActivityRun)
    {
        PopupActivityRun = bPopupActivityRun;
    }
    
    public WallpadStatusData GetDBObj()
    {
        return wdb;
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.i(TAG, "-------------------------------------------------------------");
		Log.i(TAG, "------------------ [START - MainActivity] -------------------");
		Log.i(TAG, "-------------------------------------------------------------");
		super.onCreate(savedInstanceState);
		WpadScale.setAutoScale(true);

		super.AppVersionLogOut();
		Log.i("Version", "<><><><>  WallPadAPI     Version = [2022.10.11.01] <><><><>");
				
		DebugLogOutput("[Create] - Step1 : Data Create");
		
		// The flag is static and may still be true from an earlier instance, so it is cleared
		// before any popup can be started.
		PopupActivityRun = false;
		mContext = this;
		
		mPowerManager = (PowerManager) getSystemService(POWER_SERVICE);
		mV40IF = new V40IF();
		mSound = new WpadSound(this);
		
		DebugLogOutput("[Create] - Step2 : Auto Finish Setting");
		// The timer is pushed back by setFinishTimerReset calls from menu and jog input; its
		// expiry returns through onActivityResult as "FinishTimer" in child activities.
		super.setFinishTimerCreate(Common.FINISH_TIME_SEC); // 화면 Finish 타이머 설정
		
		
		Common.ctrlLCDOnOff(true);
		
		
		DebugLogOutput("[Create] - Step3 : API Call");
        
        // Both modes create WallPadAPI the same way; only the mode value handed to the screens
        // differs.
        if(Common.GetDeviceSampleMode(this)) 
        	OPERATION_MODE = Common.MODE_BUSINESS_SAMPLE;
        else 
        	OPERATION_MODE = Common.MODE_NOMAL;
        
        if(OPERATION_MODE == Common.MODE_NOMAL) {
            Log.d(TAG, "OperationMode = MODE_NOMAL");
            try {
            	// On failure wpapi stays null, which stops the connection poll and leaves onResume
            	// and onPause with nothing to do.
            	wpapi = new WallPadAPI(this);
            } catch(RuntimeException re) {
            	LogUtil.errorLogInfo("", TAG, re);
            } catch(Exception e) {
                Log.e(TAG, "[ExceptionError] - new WallPadAPI : " + e);
            }
        } else if(OPERATION_MODE == Common.MODE_BUSINESS_SAMPLE) {
        	 Log.d(TAG, "OperationMode = MODE_BUSINESS_SAMPLE");
        	 try {
        		 wpapi = new WallPadAPI(this);
        	 } catch(RuntimeException re) {
        		 LogUtil.errorLogInfo("", TAG, re);
             } catch(Exception e) {
                 Log.e(TAG, "[ExceptionError] - new WallPadAPI : " + e);
             }
        }
		
		try {
			// May stay null on failure; onDestroy checks before closing it.
			wdb = new WallpadStatusData(this);
		} catch(RuntimeException re) {
			LogUtil.errorLogInfo("", TAG, re);
		} catch(Exception e) {
            Log.e(TAG, "[ExceptionError] - onCreate->WallpadStatusData Create : " + e);
        }
		
		// For model type 11100 mWallPadInterface is left at its previous value, which is null in a
		// fresh process.
		if(Version.getModelType() != 11100) {
	        try {
	            mWallPadInterface = new WallPadInterface();
	        } catch(RuntimeException re) {
	            LogUtil.errorLogInfo("", TAG, re);
	        } catch(Exception e) {
	            Log.e(TAG, "[ExceptionError] - onCreate->mWallPadInterface Create : " + e);
	        }
		}
		
		//==========================================================================
		CheckIsFolderMake();				// 디렉토리 없을 경우에만 디렉토리생성
		//==========================================================================
		        
		DebugLogOutput("[Create] - Step4 : Layout registration");
		// The root layout spans the scaled full screen and is handed to the base class before the
		// children are added.
		AllLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams FrameParams = new RelativeLayout.LayoutParams(WpadScale.getWidthPixels(), WpadScale.getHeightPixels());
		AllLayout.setLayoutParams(FrameParams);
		AllLayout.setId(ID.main.layout.ALL);
		super.setAllLayoutRegistration(AllLayout);
		
		TopLayout = new RelativeLayout(this);	// Top
		// Top bar occupies y 0 to 110; the screen area below starts at 110 and is 690 tall, so
		// together they fill 800.
		WpadUtil.LayoutRegistration(AllLayout, TopLayout, 1280, 110, 0, 0, ID.main.layout.TOP);
		
		ScreenLayout = new RelativeLayout(this);	// ContentsView Layout
		WpadUtil.LayoutRegistration(AllLayout, ScreenLayout, 1280, 690, 0, 110, ID.main.layout.SCREEN);
		
		// The background added here is wiped by ScreenLayout.removeAllViews on the first screen
		// change after one is mounted.
		ScreenBackground = new WpadImageView(this, 0, 1280, 690, R.drawable.bg_body, R.drawable.bg_body, ID.main.image.SCREEN_BACKGROUND);			// Screen background
		ViewRegistration(ScreenLayout, ScreenBackground, 0, 0);

		
		DebugLogOutput("[Create] - Step5 : Top Menu - ImageView registration");
		
		TopBackground = new WpadImageView(this, 0, 1280, 110, R.drawable.bg_topbar, R.drawable.bg_topbar, ID.main.image.TOP_BACKGROUND);			// Top background
		ViewRegistration(TopLayout, TopBackground, 0, 0);
		
		TopTitle = new WpadTextView(this, false, 247, 80, Gravity.LEFT, Color.WHITE, 44, true, ID.main.text.TITLE);
		ViewRegistration(TopLayout, TopTitle, 133, 15);
		
		TopHomeBtn = new WpadImageView(this, 1, 110, 110, R.drawable.topbar_icon_home_normal, R.drawable.topbar_icon_home_pressed, ID.main.button.HOME);				// Home button
		ViewRegistration(TopLayout, TopHomeBtn, 1145, 0);

		TopManualBtn = new WpadImageView(this, 1, 110, 110, R.drawable.topbar_icon_manual_normal, R.drawable.topbar_icon_manual_pressed, ID.main.button.MANUAL);				// Manual button
		// The manual button starts in the same 1019 slot as the back and set buttons;
		// setTopSetBtnVisible later shifts it left when the set button is shown.
		setManualBtnVisible(getManualUse(), 1019);
		
		TopBackBtn = new WpadImageView(this, 1, 110, 110, R.drawable.topbar_icon_back_normal, R.drawable.topbar_icon_back_pressed, ID.main.button.BACK);				// Back button
		ViewRegistration(TopLayout, TopBackBtn, 1019, 0);
		// Back and set buttons start hidden; setChangeScreen shows them only for the viewer and
		// 4041 screens.
		setTopBackBtnVisible(false);
		
		TopSetBtn = new WpadImageView(this, 1, 110, 110, R.drawable.topbar_icon_set_normal, R.drawable.topbar_icon_set_pressed, ID.main.button.SETTING);				// Setup button
		ViewRegistration(TopLayout, TopSetBtn, 1019, 0);
		setTopSetBtnVisible(false);
		
		TopMenuBtn = new WpadImageView(this, 1, 110, 110, R.drawable.topbar_icon_menu_normal, R.drawable.topbar_icon_menu_pressed, ID.main.button.MENU);				// Menu button
		ViewRegistration(TopLayout, TopMenuBtn, 0, 0);
		
		int[] nRFDCamInfo = { 0, 0 };
		boolean bRecordUse = false;
		boolean bCtrlUse = false;

		// All device settings are read in one open and closed session before the menu is built.
		WallpadDeviceSet wpDeviceSet = new WallpadDeviceSet(mContext);
		
		nRFDCamInfo = wpDeviceSet.Get_RFDoorCAM_Info();
		bRecordUse = wpDeviceSet.Get_Stranger_RecordUse();
		wpDeviceSet.Get_NoiseSensor_Use();
		bCtrlUse = wpDeviceSet.Get_MainGUICtrlUse();
		bRemoteCallUse = wpDeviceSet.Get_RemoteCall_Use() > 0 ? true : false;

		Log.d(TAG, "[Create] bCtrlUse [" + bCtrlUse + "], bRemoteCallUse [" + bRemoteCallUse + "]");
		
		wpDeviceSet.closeDB();
		
		// Only an array of exactly two entries whose first entry is 1 selects a camera setting.
		// For example {1, 56} gives 56, {1, 60} gives 51, and {0, 53} leaves DcamSetting at 0.
		if(nRFDCamInfo.length == 2 && nRFDCamInfo[0] == 1) {
			if (nRFDCamInfo[1] == 53) {
				DcamSetting = 53;
			} else if (nRFDCamInfo[1] == 59) {
				DcamSetting = 59;
			} else if (nRFDCamInfo[1] == 52) {
				DcamSetting = 52;
			} else if (nRFDCamInfo[1] == 56) {
				DcamSetting = 56;
			} else if (nRFDCamInfo[1] == 57) {
				DcamSetting = 57;
			} else if (nRFDCamInfo[1] == 58) {
				DcamSetting = 58;
			} else {
				// 51 Default
				DcamSetting = 51;
			}
		}
		
	    // The stored menu list is deleted and rewritten on every creation, so it always reflects
	    // the current settings.
	    wallpaddbmgr dbMgr = new wallpaddbmgr(this.getApplicationContext());
		dbMgr.DeleteMenuList();
		
		// One group holding screen IDs: 4011 always, 4021 when main GUI control is enabled, 4031
		// for settings 53, 59 or 56, and 4041 for 56, 57 or 58 when recording is on. For example,
		// setting 56 with both flags true gives [4011, 4021, 4031, 4041], while 51 gives at most
		// [4011, 4021].
		ArrayList<ArrayList<Integer>> arrayNestedListID = new ArrayList<ArrayList<Integer>>();
		ArrayList<Integer> arrayList = new ArrayList<Integer>();
		arrayList.add(4011); //외출재택
		if(bCtrlUse) arrayList.add(4021); //연동설정
		if(DcamSetting == 53 || DcamSetting == 59) {
	    	arrayList.add(4031); //출입내역
	    } else if(DcamSetting == 56) {
	    	arrayList.add(4031); //출입내역
	    	if(bRecordUse) arrayList.add(4041); //방문자영상
	    }  else if(DcamSetting == 57 || DcamSetting == 58) {
	    	if(bRecordUse) arrayList.add(4041); //방문자영상
	    } 
		arrayNestedListID.add(arrayList);
		
		dbMgr.SetMenuList(arrayNestedListID);
		
		// The list is read back from the database rather than built in memory; if the read yields
		// null, the hard-coded five-entry list is used instead.
		menueListDataClass = dbMgr.GetMenuList();
		dbMgr.closeDB();
		
		if(menueListDataClass == null) {
			Log.e(TAG, "menueListDataClass == null, Load Default List");
			menueListDataClass = LoadDefaultMenuList();
		}
		        
		mMenu = new WpadActivity.Menu();
        // The freshly built Menu is immediately replaced by the parsed intent; a null result or an
        // ID that setChangeScreen rejects both fall back to 4011.
        mMenu = super.getIntentParsingMenu(getIntent());
        if(mMenu == null)
        {
        	setChangeScreen(4011, false);
        }
        else 
        {  
            if(!setChangeScreen(mMenu.getStartId(), false))
            	setChangeScreen(4011, false);
        }
        
        // Starts the connection poll; message 0 keeps re-posting itself until WallPadAPI reports
        // connected.
        mWallPadApiCheckHandler.sendEmptyMessage(0);

        Intent wpoIntent = getIntent();
        // Defaults of 0 and -1 apply when the launching intent carries no extras.
        int m_StartOptionID = wpoIntent.getIntExtra("MENU_START_OPTION", 0);
        int m_AlarmStatus = wpoIntent.getIntExtra("ALARM_SET", -1);
        
        Log.d(TAG, "m_StartOptionID = "+m_StartOptionID+", AlarmStatus = "+m_AlarmStatus);
        
		//==========================================================================
        // 화면 최종 작업
        //==========================================================================
        
		DebugLogOutput("[Create] - Step7 : setContentView");
		setContentView(AllLayout);
        
        DebugLogOutput("[Create] - Step8 : Window ReSize");
        
		// Receivers are registered here and unregistered in onDestroy, so they live exactly as
		// long as the activity.
		reg_Receiver();
		
		// Start option 1000 opens the waiting popup immediately and forwards the alarm status, -1
		// when absent, inside the popup's data intent.
		if (m_StartOptionID == 1000)
		{
			Intent popupIntent = new Intent();
			popupIntent.putExtra("ALARM_SET", m_AlarmStatus);
			StartPopup(ID.screen.OutSecurityWaitingPopupScreen, popupIntent);	
		}
		
		Log.i(TAG, "End onCreate -------------------------------------------------");
	}

	@Override
	protected void onDestroy()
    {
		// Passing true only unmounts the current screen and releases it from the base class; it
		// does not mount a new one.
		setChangeScreen(mCurrentScreenId, true);
		// Removing the pending messages keeps the handler from calling into wpapi after the
		// activity is gone.
		mWallPadApiCheckHandler.removeCallbacksAndMessages(null); // stops the connection poll
        
    	if(wdb != null)
    		wdb.closeDB();
    	
    	unregisterReceiver(mWallPadAlertBR);
    	unregisterReceiver(mWallPadJogBR);
        
        mSound.Release();

        super.setFinishTimerDestroy();
        super.onDestroy();
        
    	Log.i(TAG, "*************************************************************");
        Log.i(TAG, "****************** [END   - MainActivity] *******************");
		Log.i(TAG, "*************************************************************");
    }

	@Override
	protected void onResume() 
	{
	    super.onResume();
	    
	    // wpapi is null when its construction failed in onCreate, so the lifecycle forwarding is
	    // skipped.
	    if(wpapi != null)
	    	wpapi.Resume();
	    
	    DebugLogOutput("@@@@@@@@ [onResume] @@@@@@@@");
	}

	@Override
	protected void onPause()
	{
	    super.onPause();
		if(wpapi != null)
			wpapi.Pause();
		DebugLogOutput("@@@@@@@@ [onPause] @@@@@@@@");
	}

	@Override
	protected void onBrReceive(Intent intent) {
		super.onBrReceive(intent);
		DebugLogOutput("Receive BR " + intent.getAction());
	}

	@Override
	protected void onTouchEvent(View view, MotionEvent event) {
		super.onTouchEvent(view, event);
		
		int nTag = view.getId();

        // Only the finger-up action triggers buttons, so a press that never lifts does nothing.
        if(event.getAction() == MotionEvent.ACTION_UP) {
        	if(nTag == ID.main.button.HOME) {
				DebugLogOutput("onTouchEvent [HOME] BUTTON !!!");
				mSound.Play(101);

            	// The "HomeButton" finish kind is reported to whoever started this activity;
            	// onActivityResult here acts only on "FinishTimer".
            	Intent FinishIntent = new Intent();
            	FinishIntent.putExtra("Finish_Kind", "HomeButton");
                setResult(RESULT_OK, FinishIntent);
                finish();
            	
			} else if(nTag == ID.main.button.BACK) { //BackBtn
				DebugLogOutput("onTouchEvent [BACK] BUTTON !!!");
				mSound.Play(101);
				
				DebugLogOutput("[onTouchEvent] mCurrentScreenId = " + mCurrentScreenId);
				// Back works only from the two viewer screens and always returns to the 4041 list
				// screen; on any other screen it just plays the sound.
				if(mCurrentScreenId == ID.screen.VisitorVideoViewer || mCurrentScreenId == ID.screen.VisitorVideoRemoteCallViewer) {
					setChangeScreen(4041, false);
				}

			}  else if(nTag == ID.main.button.SETTING) { //SetBtn
				DebugLogOutput("onTouchEvent [SETTING] BUTTON !!!");
                mSound.Play(101);
                StartPopup(ID.screen.SmartIOTCamPopupScreen);
			}  else if(nTag == ID.main.button.MENU) { //MenuBtn
				DebugLogOutput("onTouchEvent [MENU] BUTTON !!!");
				// Returns before the sound plays, so a second tap while the menu is open is
				// silent.
				if(MenuOpen == true) return;
				mSound.Play(101);
				OpenMenuLayout();
				
			} else if(nTag == ID.main.button.MENUCLOSE) { //Menu Close
				if(MenuOpen == true){
					mSound.Play(101);
					CloseMenuLayout();
				}
            } else if(nTag == ID.main.button.MANUAL) { //Manual Btn
				DebugLogOutput("onTouchEvent [MANUAL] BUTTON !!! mCurrentScreenId [" + mCurrentScreenId + "]");
				mSound.Play(101);

				// Maps the mounted screen to its manual page; screens with no entry here, such as
				// 4022, open nothing.
				if(mCurrentScreenId == 4041)
				StartManual(ID.MANUAL.MANUAL_VisitorMainScreen);
				else if(mCurrentScreenId == ID.screen.VisitorVideoViewer || mCurrentScreenId == ID.screen.VisitorVideoRemoteCallViewer)
				StartManual(ID.MANUAL.MANUAL_VisitorViewerScreen);
				else if(mCurrentScreenId == 4011)
				StartManual(ID.MANUAL.MANUAL_SecurityMain);
				else if(mCurrentScreenId == 4021)
				StartManual(ID.MANUAL.MANUAL_SetLinkCtr);
				else if(mCurrentScreenId == 4031)
				StartManual(ID.MANUAL.MANUAL_AccessHistoryDoor);
			}
        }
	}
	
	@Override
	public boolean onKeyDown(int KeyCode, KeyEvent event) {
		Log.i(TAG,"[onKeyDown] keyCode : "+KeyCode+", Action : "+event.getAction());
	    return super.onKeyDown(KeyCode, event);
	}
	
	/**
	 * Always returns true. bringToFront is needed because the back and set buttons share the same
	 * x position 1019.
	 */
	public boolean setTopBackBtnVisible(boolean bEnable) {
		if(bEnable) {
			if(TopBackBtn.getVisibility() != View.VISIBLE) TopBackBtn.setVisibility(View.VISIBLE);
			TopBackBtn.bringToFront();
		} else {
			if(TopBackBtn.getVisibility() != View.INVISIBLE) TopBackBtn.setVisibility(View.INVISIBLE);
		}
		return true;
	}
	
	public boolean setTopSetBtnVisible(boolean bEnable) {
		if(bEnable) {
			if(TopSetBtn.getVisibility() != View.VISIBLE) TopSetBtn.setVisibility(View.VISIBLE);
			TopSetBtn.bringToFront();
			// With the set button shown, the manual button moves 126 units left, to 1019 - 126 =
			// 893, so the two do not overlap; hiding it moves the manual button back to 1019.
			if(TopSetBtn.getVisibility() == View.VISIBLE) WpadUtil.ViewMove(TopManualBtn, 1019 - 126, 0);
		} else {
			if(TopSetBtn.getVisibility() != View.INVISIBLE) TopSetBtn.setVisibility(View.INVISIBLE);
			if(TopSetBtn.getVisibility() == View.INVISIBLE) WpadUtil.ViewMove(TopManualBtn, 1019, 0);
		}
		return true;
	}
	
	/**
	 * Changes visibility and then re-registers the button at the given left margin, which is how
	 * its position is reset.
	 */
	public void setManualBtnVisible(boolean bEnable, int MarginLeft) {
		try
		{
			Log.d(TAG, "[setManualBtnVisible] bEnable ["+bEnable+"], marginLeft ["+MarginLeft+"]");

			if(bEnable) {
				TopManualBtn.setVisibility(View.VISIBLE);
			} else {
				TopManualBtn.setVisibility(View.INVISIBLE);
			}
			
			// The button is removed first so the registration below attaches it again at the new
			// margin instead of adding it twice.
			TopLayout.removeView(TopManualBtn);
			ViewRegistration(TopLayout, TopManualBtn, MarginLeft, 0);
		} catch(RuntimeException re) {
			LogUtil.errorLogInfo("", TAG, re);
		} catch(Exception e) {
            Log.e(TAG, "[Exception] setManualBtnVisible(boolean bEnable)");
            LogUtil.errorLogInfo("", TAG, e);
        }
	}
	
	/**
	 * Returns false on a null setting, on a missing element 1, or on any exception, so the manual
	 * button defaults to hidden.
	 */
	public boolean getManualUse() {
		try {
			String[] sListMenu_Item = null;
			boolean bResult = false;
			
			WallpadDeviceSet wallpadDeviceSet = new WallpadDeviceSet(mContext);
			sListMenu_Item = wallpadDeviceSet.GetSettingData("매뉴얼");
			wallpadDeviceSet.closeDB();

			if(sListMenu_Item != null)
			{
				// Element 1 counts as enabled only when the marker text occurs after its first
				// character; a match at index 0 yields false.
				if(sListMenu_Item[1].indexOf("사용함") > 0)
				{
					bResult = true;
					Log.d(TAG, "[getManualUse] Use Manual");
				}
				else
				{
					bResult = false;
					Log.d(TAG, "[getManualUse] Not Use Manual [1]");
				}
			}
			else
			{
				bResult = false;
				Log.d(TAG, "[getManualUse] Not Use Manual [2]");
			}
			
			return bResult;
		} catch(RuntimeException re) {
			LogUtil.errorLogInfo("", TAG, re);
		} catch(Exception e) {
            Log.e(TAG, "[getManualUse] - Exception !!!");
            LogUtil.errorLogInfo("", TAG, e);
        }
		
		return false;
	}
	
	public static boolean getManualActivityRun()
	{
		Log.d(TAG, "[getManualActivityRun] ManualActivityRun: " + ManualActivityRun);
		return ManualActivityRun;
	}
	
	/**
	 * Clearing the flag also resets the requested manual page, so StartManual will launch again
	 * even for the same page.
	 */
	public static void setManualActivityRun(boolean bManualActivityRun)
	{
		ManualActivityRun = bManualActivityRun;
		if(!ManualActivityRun) resetCurrentManualScreenID();
	}
	
	public static void resetCurrentManualScreenID() {
		try {
			mCurrentManualScreenId = -1;
		} catch(RuntimeException re) {
			LogUtil.errorLogInfo("", TAG, re);
		} catch(Exception e) {
            Log.e(TAG, "[Exception] resetCurrentManualScreenID()");
            LogUtil.errorLogInfo("", TAG, e);
        }
	}
	
	/**
	 * When the manual activity is already running, the request is forwarded to its ChangeScreen
	 * and that result is returned. Otherwise a repeat of the last requested page returns false
	 * without launching. A new page sets the run flag before starting the activity, so a second
	 * call arriving before it is up is forwarded rather than launching twice.
	 */
	public boolean StartManual(int nScreenId)
	{
		Log.d(TAG, "[StartManual] ScreenId ["+nScreenId+"], mCurrentManualScreenId ["+mCurrentManualScreenId+"]");

		if(getManualActivityRun())
		{
			mCurrentManualScreenId = nScreenId;
			return ((WpadActivity)ManualActivity.getContext()).ChangeScreen(nScreenId);
		}
		else
		{
			if(mCurrentManualScreenId == nScreenId) return false;
			
			mCurrentManualScreenId = nScreenId;
			setManualActivityRun(true);
			Intent intent = new Intent(mContext, ManualActivity.class);
			intent.putExtra("ScreenId", nScreenId);

			overridePendingTransition(0, 0);
			startActivityForResult(intent, 0);
			return true;
		}
	}
	
	/**
	 * If a popup is already running, the new screen is switched inside it; otherwise the flag is
	 * set and PopupActivity is started with the screen ID.
	 */
	public boolean StartPopup(int nScreenId)
	{
		if(getPopupActivityRun())
		{
			return ((WpadActivity)PopupActivity.getContext()).ChangeScreen(nScreenId);
		}
		else
		{
			setPopupActivityRun(true);
			
			Intent intent = new Intent(mContext, PopupActivity.class);
			intent.putExtra("ScreenId", nScreenId);

			overridePendingTransition(0, 0);
			startActivityForResult(intent, 0);
			return true;
		}
	}
	
	/**
	 * Unlike the one-argument version, this refuses with false when a popup is already running
	 * instead of redirecting it, and the data intent travels nested under "PopupScreenDataIntent".
	 */
	public boolean StartPopup(int nScreenId, Intent intentData)
	{
		Log.d(TAG, "[StartPopup] ScreenId ["+nScreenId+"], getPopupActivityRun() ["+getPopupActivityRun()+"]");
		
		if(getPopupActivityRun())
		{
			return false;
		}
		else
		{
			setPopupActivityRun(true);
			
			Intent intent = new Intent(mContext, PopupActivity.class);
			intent.putExtra("ScreenId", nScreenId);
			intent.putExtra("PopupScreenDataIntent", intentData);

			overridePendingTransition(0, 0);
			startActivityForResult(intent, 0);
			return true;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		Log.d(TAG, "@@@@@@@@ [onActivityResult] @@@@@@@@");
    	// Both child activities are started with request code 0, so the result is judged only by
    	// its code and finish kind.
    	if(resultCode == RESULT_OK)
    	{
    		try
    		{
	        	// A null data intent or a missing extra raises a runtime exception that the catch
	        	// below logs, and the activity then stays open.
	        	String strFinishKind = (String)data.getExtras().get("Finish_Kind");
	        	Log.d(TAG, "Finish_Kind : " + strFinishKind);
	        	
	        	// A child closing on its finish timer cascades, so this activity finishes too.
	        	if(strFinishKind.equals("FinishTimer")) {
	        		Log.d(TAG, "FinishTimer finish");
					finish();
				}
    		}
    		catch(RuntimeException re) {
    			LogUtil.errorLogInfo("", TAG, re);
			}
    		catch(Exception e) {
                Log.e(TAG, "[Exception Error] [onActivityResult] - data.getExtras().get");
            }
    	}
	}
	
    @Override
	protected boolean onChangeScreen(int nLayoutId) {
		super.onChangeScreen(nLayoutId);
		// Base-class screen-change requests go through the same switch, and its success or failure
		// is returned unchanged.
		return setChangeScreen(nLayoutId, false);
	}
    
    /**
     * Returns true after mounting a known ID, or after a remove-only call. Returns false for an
     * unknown ID or when screen construction throws, leaving the screen area empty; callers then
     * retry with 4011.
     */
    private boolean setChangeScreen(int nLayoutId, boolean bRemove) {
		DebugLogOutput("setChangeScreen - CurrentSelectDeviceId : " + mCurrentScreenId + " / NextLayoutId : " + nLayoutId + " / OnlyRemove : " + bRemove);
		
		// Skipped when nothing is mounted yet, for example the initial -1 during onCreate.
		if(mCurrentScreenId > 0)
		{
			ScreenLayout.removeAllViews();
			super.setCurrentScreen(null);
		}
		
		// Remove-only keeps mCurrentScreenId unchanged, which onDestroy relies on.
		if(bRemove) return true;
		
		// Stored before the switch, so an ID that fails below still remains as the current ID.
		mCurrentScreenId = nLayoutId;
						
		// Both optional buttons are reset first; only the 4041 and viewer cases turn one back on.
		setTopBackBtnVisible(false);
		setTopSetBtnVisible(false);
		
		try
		{
			switch(mCurrentScreenId)
			{
				case 4011:
				    SetTitleText("외출·재택");
					super.setCurrentScreen(securityMainScreen = new SecurityMainScreen(this, ScreenLayout, wpapi, OPERATION_MODE));
					break;
				case 4021:
					SetTitleText("연동설정");
					super.setCurrentScreen(setLinkCtrlMainScreen = new SetLinkCtrlMainScreen(this, ScreenLayout, wpapi, OPERATION_MODE));
					break;
				case 4022:
					SetTitleText("취침연동설정");
					super.setCurrentScreen(new SetBedLinkCtrlMainScreen(this, ScreenLayout, wpapi, OPERATION_MODE));
					break;
	            case 4031:
	                SetTitleText("출입내역");
	                super.setCurrentScreen(accessHistoryMainScreen = new AccessHistoryMainScreen(this, ScreenLayout, wpapi, OPERATION_MODE));
	                break;
	            case 4041:
	                SetTitleText("방문자영상");
	                // The remote-call setting picks which list screen is built; both are stored in
	                // their own fields and registered as the current screen.
	                if(bRemoteCallUse)
	                	super.setCurrentScreen(visitorVideoRemoteCallScreen = new VisitorVideoRemoteCallScreen(this, ScreenLayout, wpapi, OPERATION_MODE));
	                else
	                	super.setCurrentScreen(visitorVideoScreen = new VisitorVideoScreen(this, ScreenLayout, wpapi, OPERATION_MODE));
	                setTopSetBtnVisible(true);
	                break;
	            // Only the VisitorVideoViewer ID has a case; the viewer class built under it still
	            // depends on bRemoteCallUse.
	            case ID.screen.VisitorVideoViewer:
	            	if(bRemoteCallUse)
	                	super.setCurrentScreen(visitorVideoRemoteCallViewer = new VisitorVideoRemoteCallViewer(this, ScreenLayout));
	                else
	                	super.setCurrentScreen(visitorVideoViewer = new VisitorVideoViewer(this, ScreenLayout));
	            	setTopBackBtnVisible(true);
	                break;
	            	
				default:
					Log.e(TAG, "[Error] setChangeScreen - nScreenId Not found!!! (" + mCurrentScreenId + ")");
					return false;
			}
		} catch(RuntimeException re) {
			LogUtil.errorLogInfo("", TAG, re);
			return false;
		} catch(Exception e) {
            Log.e(TAG, "[ExceptionError] - setChangeScreen->Screen Create : " + e);
            return false;
        }
		return true;
    }
    
    /**
     * Creates three directories with mkdir, which makes one level at a time, so the root must come
     * first for the Skin and UserSkin subfolders to succeed.
     */
    private void CheckIsFolderMake() {
    	File file;

        file = new File("/storage/emulated/0/Bestin/");                             
        if(!file.isDirectory()) {
			Log.d(TAG, "[SKIN_PATH] ---------Common.BESTIN_ROOT----mkdir------" + file.mkdir());
		}
        
        file = new File("/storage/emulated/0/Bestin/Skin/");
        // file 이 dir 인지 아닌지 체크
        if(!file.isDirectory()) {
			// 해당 dir 을 만들어준다.
			Log.d(TAG, "[SKIN_PATH] ---------Common.SKIN_PATH----mkdir------" + file.mkdir());
		}
        
        file = new File("/storage/emulated/0/Bestin/UserSkin/");
        // file 이 dir 인지 아닌지 체크
        if(!file.isDirectory()) {
			// 해당 dir 을 만들어준다.
			Log.d(TAG, "[SKIN_PATH] ---------Common.USERSKIN_PATH----mkdir------" + file.mkdir());
		}
    }
    
    private void SetTitleText(String strTitle)
    {
    	if (strTitle != null)
    	{
    		TopTitle.setText(strTitle);
    	}
    }
    
    /**
     * Builds the menu panel from scratch on each opening, highlighting the group and child of the
     * mounted screen; it returns without opening when no child title matches.
     */
    private void OpenMenuLayout() {
    	if(MenuOpen == true) return;
    	
    	if(menueListDataClass == null) return;
    	//4011 외출재택
    	//4021 연동설정
    	//4031 출입내역
    	//4041 방문자영상
    	int nChildIndex = 0, nGroupIndex = 0;
    	// Rounds the screen ID down to its thousand to find the group, for example 4031 / 1000 *
    	// 1000 = 4000.
    	String strGroupTitle = API_Menu.GetGroupNameByID((mCurrentScreenId / 1000 ) * 1000);
    	for(int nIdx = 0; nIdx < menueListDataClass.arrayGroup.size(); nIdx ++) {
    		if(menueListDataClass.arrayGroup.get(nIdx).equals(strGroupTitle))
    		{
    			nGroupIndex = nIdx;
    			break;
    		}
    	}
    	
    	String strChildTitle = null;
    	
    	// The viewer check sits inside the loop, so it fires on the first entry whose ID does not
    	// match; it then forces the group and child titles to the visitor video entry.
    	for(int nIdx = 0; nIdx < menueListDataClass.idMappingTable.length; nIdx ++)
		{
    		if(menueListDataClass.idMappingTable[nIdx].Id == mCurrentScreenId)
    		{
    			strChildTitle = menueListDataClass.idMappingTable[nIdx].Name;
    			break;
    		}

    		if(ID.screen.VisitorVideoViewer == mCurrentScreenId || ID.screen.VisitorVideoRemoteCallViewer == mCurrentScreenId)
    		{
    			strGroupTitle = "방범";
    			strChildTitle = "방문자영상";
    			break;
    		}
		}
    	
    	// Without a child title no highlight can be chosen, so the menu stays closed and MenuOpen
    	// remains false.
    	if(strChildTitle == null) return;
    	
    	// arrayChild must contain the group title as a key; the lookup result is iterated directly
    	// with no null check.
    	for(int nIdx = 0; nIdx < menueListDataClass.arrayChild.get(strGroupTitle).size(); nIdx ++)
		{
			if(menueListDataClass.arrayChild.get(strGroupTitle).get(nIdx).equals(strChildTitle))
			{
				nChildIndex = nIdx;
				break;
			}
		}
    	
        // Dims the top bar and screen while the menu is open; the close animation's end restores
        // full opacity.
        TopLayout.setAlpha((float) 0.5);
        ScreenLayout.setAlpha((float) 0.5);
        
    	MenuLayout = new RelativeLayout(this);
    	// The menu layout covers the whole 1280×800 area, so taps outside the 460-wide panel reach
    	// its touch listener.
    	WpadUtil.LayoutRegistration(AllLayout, MenuLayout, 1280, 800, 0, 0, ID.main.layout.MENU);
    	
    	// Any tap outside the list closes the menu and counts as activity for the finish timer;
    	// returning true consumes the event.
    	MenuLayout.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_UP) {
	            	setFinishTimerReset();
					CloseMenuLayout();
	            }	
				return true;
			}
    	});
    	
		MenuBackground = new WpadImageView(this, 1, 460, 800, R.drawable.bg_menu, R.drawable.bg_menu, 1110);			// Menu background
		
		// Slides the panel in from 460 units left of the screen to 0 over 200 ms.
		TranslateAnimation am = new TranslateAnimation(WpadScale.getWidth(-460), 0.0f, 0.0f, 0.0f);
        am.setDuration(200);
        am.setInterpolator(new AccelerateInterpolator());
        MenuLayout.setAnimation(am);
				
		ViewRegistration(MenuLayout, MenuBackground, 0, 0);
		
		MenuTitle = new WpadTextView(this, false, 247, 80, Gravity.LEFT, Color.WHITE, 44, true, ID.main.text.TITLE);
		ViewRegistration(MenuLayout, MenuTitle, 133, 15);
		
		MenuTitle.setText(strGroupTitle);
		
		MenuClose = new WpadImageView(this, 1, 80, 80, R.drawable.topbar_icon_close_normal, R.drawable.topbar_icon_close_pressed, ID.main.button.MENUCLOSE);				// Menu close button
		MenuClose.setTouchDelayMs(1000);
		ViewRegistration(MenuLayout, MenuClose, 380, 15);
				
		mListView = new ExpandableListView(this);
		// The list is 460 by 690 and starts at y 112, just below the panel's title row.
		AbsListView.LayoutParams Params = new AbsListView.LayoutParams(WpadScale.getWidth(460), WpadScale.getHeight(690));
		mListView.setLayoutParams(Params);
		mListView.setX(WpadScale.getWidth(0));	
		mListView.setY(WpadScale.getHeight(112));
		mListView.setBackgroundColor(Color.BLACK);	
		mListView.setId(1400);
		mListView.setGroupIndicator(null);
		mListView.setDividerHeight(0);
		mListView.setDivider(null);
		
		mListView.setFocusable(true);
		mListView.setSmoothScrollbarEnabled(true);
		mListView.setTranscriptMode(ExpandableListView.TRANSCRIPT_MODE_DISABLED);
		mListView.setScrollbarFadingEnabled(true);
		
		MenuLayout.addView(mListView);
		
		// The adapter receives the located group and child indexes; both stay 0 when no match was
		// found.
		adptMain = new Menu_AdptMain(this, menueListDataClass.arrayGroup, menueListDataClass.arrayChild, nGroupIndex, nChildIndex);
		mListView.setAdapter(adptMain);
		mListView.setSelectedGroup(nGroupIndex);
		mListView.expandGroup(nGroupIndex);
		
		// 리스트 터치시 Event 처리
		
		mListView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false lets the list handle the touch normally while still resetting
				// the finish timer.
				if(event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP) {
					setFinishTimerReset();
				}
				
				return false;
			}
		});
		
		mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				DebugLogOutput("group click = " + groupPosition);
				setFinishTimerReset();
				// Returning false keeps the list's own expand or collapse behaviour.
				return false;
			}
		});
		
		mListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
            	DebugLogOutput("groupPosition Open Event = " + groupPosition);
            	mSound.Play(101);
            	setFinishTimerReset();
            }
        });
		
		mListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
            	DebugLogOutput("groupPosition Close Event = " + groupPosition);
            	mSound.Play(101);
            	setFinishTimerReset();
            }
		});
    	
    	// Set only after every view is built, so an early return above leaves the menu closed.
    	MenuOpen = true;
	}

    /**
     * MenuOpen is cleared when the animation starts, not here, and the panel is removed and
     * opacity restored only when it ends.
     */
    private void CloseMenuLayout() {
    	if(MenuOpen == false) return;
    	
        TranslateAnimation am = new TranslateAnimation(0.0f, WpadScale.getWidth(-460), 0.0f, 0.0f);
        am.setDuration(200);
        am.setInterpolator(new AccelerateInterpolator());
        am.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				MenuOpen = false;
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				AllLayout.removeView(MenuLayout);
				TopLayout.setAlpha((float) 1);
		        ScreenLayout.setAlpha((float) 1);
			}
		});
    	
    	MenuLayout.startAnimation(am);
    }
    
    /**
     * Works on the list created by OpenMenuLayout, so the menu must have been opened at least once
     * before this is called.
     */
    public static void SetListViewGroupExpand_Collapse(int nGroupID, boolean bIsExpand)
	{
		if(bIsExpand) mListView.expandGroup(nGroupID);
		else mListView.collapseGroup(nGroupID);
	}
    
    /**
     * Builds one group with five children and a mapping table in the same order, pairing each
     * child name with its ID and name.
     */
    private API_Menu.MenuListDataClass LoadDefaultMenuList() {
		API_Menu.MenuListDataClass list = new API_Menu.MenuListDataClass();
		list.SetArrayGroup("방범");
		
		ArrayList<String> listChild = new ArrayList<String>();
		listChild.add("외출·재택");
		listChild.add("연동설정");
		listChild.add("취침연동설정");
        listChild.add("출입내역");
        listChild.add("방문자영상");
		
		list.SetArrayChild("방범", listChild);
		
		list.idMappingTable = new API_Menu.MenuListDataClass.ChildIDMapping[listChild.size()];
		
		for(int nIdx = 0; nIdx < listChild.size(); nIdx ++)
		{
			list.idMappingTable[nIdx] = new API_Menu.MenuListDataClass.ChildIDMapping();
			
            // Each name is matched independently; a child with none of these names would keep a
            // default ID and a null name.
            if(listChild.get(nIdx).equals("외출·재택"))             list.idMappingTable[nIdx].Id = 4011;
            if(listChild.get(nIdx).equals("연동설정"))              list.idMappingTable[nIdx].Id = 4021;
            if(listChild.get(nIdx).equals("취침연동설정"))      list.idMappingTable[nIdx].Id = 4022;
			if(listChild.get(nIdx).equals("출입내역"))            	list.idMappingTable[nIdx].Id = 4031;
            if(listChild.get(nIdx).equals("방문자영상"))              list.idMappingTable[nIdx].Id = 4041;
			
            if(listChild.get(nIdx).equals("외출·재택"))     			list.idMappingTable[nIdx].Name = "외출·재택";
            if(listChild.get(nIdx).equals("연동설정"))      				list.idMappingTable[nIdx].Name = "연동설정";
            if(listChild.get(nIdx).equals("취침연동설정"))    		list.idMappingTable[nIdx].Name = "취침연동설정";
            if(listChild.get(nIdx).equals("출입내역"))         		list.idMappingTable[nIdx].Name = "출입내역";
            if(listChild.get(nIdx).equals("방문자영상"))         		list.idMappingTable[nIdx].Name = "방문자영상";
		}
		
		return list;
	}
    
    /* 메뉴 선택 BroadCast Receiver*/
	BroadcastReceiver mWallPadAlertBR = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{ 
	        // A MENU_EVENT with missing positions reads -1 and is ignored, as is any event while
	        // the menu is closed.
	        int groupPosition = intent.getIntExtra("groupPosition", -1);
	        int childPosition = intent.getIntExtra("childPosition", -1);
	        
	        Log.i(TAG, "groupPosition :"+groupPosition+", childPosition :"+childPosition);
	        
	        if(groupPosition >= 0 && childPosition >= 0 && MenuOpen == true)
	        {
	        	mSound.Play(101);

				// The close animation only starts here; the screen switch below proceeds at once
				// without waiting for it to finish.
				CloseMenuLayout();
				
				if(menueListDataClass == null) return;

				// The positions index straight into the group and child lists with no bounds
				// check.
				String strChildName = menueListDataClass.arrayChild.get(menueListDataClass.arrayGroup.get(groupPosition)).get(childPosition);
				int ChildID = 0;
				API_Menu api;
				int myGroupID, getWallpadGroupId;
				
				for(int nIdx = 0; nIdx < menueListDataClass.idMappingTable.length; nIdx ++)
				{
					if(menueListDataClass.idMappingTable[nIdx].Name.equals(strChildName))
					{
						api = new API_Menu();
						// The child ID's thousand is compared with this package's own group ID to
						// decide between switching screens here and launching another app's
						// screen.
						myGroupID = api.GetMyGroupID(getApplicationContext().getPackageName());
						ChildID = menueListDataClass.idMappingTable[nIdx].Id;
						// For example ID 4031 gives group 4000.
						getWallpadGroupId = (ChildID / 1000) * 1000;
						
						Log.i(TAG, "Child ID :"+ChildID);

						// A group ID of 0 from the lookup stops handling before any screen change
						// or launch.
						if(myGroupID == 0) return;
						
						// Same group: swap the screen in place, falling back to 4011 on failure.
						if(getWallpadGroupId == myGroupID)
						{
							if(!setChangeScreen(ChildID, false)) setChangeScreen(4011, false);
							
							setFinishTimerReset();
						}
						else
						{
							// Other group: start that group's app at the chosen ID and finish with
							// the "HomeButton" result, as the home button does.
							api.startSubScreenActivity(getApplicationContext(), menueListDataClass.idMappingTable[nIdx].Id, API_Menu.MENU_START_OPTION_1, api.GetAPK_Name_ByID(getWallpadGroupId));

							Intent FinishIntent = new Intent();
			            	FinishIntent.putExtra("Finish_Kind", "HomeButton");
			                MainActivity.this.setResult(RESULT_OK, FinishIntent);

							finish();
						}

						break;
					}
				}
	        }
		}
	};
	
	
	/* Jog Event 처리를 위한 BroadCast Receiver */
	BroadcastReceiver mWallPadJogBR = new BroadcastReceiver()
	{
		// Fires for both dial actions registered in reg_Receiver; it does nothing but postpone
		// auto-finish.
		@Override
		public void onReceive(Context context, Intent intent)
		{ 
			setFinishTimerReset(); 	// 자동 종료 타이머 리셋
		}
	};
    
    /**
     * Registration errors are only logged, so the activity continues without menu or dial events.
     */
    private void reg_Receiver() {
		try
		{
			IntentFilter WallPadAlertBR = new IntentFilter();
			WallPadAlertBR.addAction("MENU_EVENT");
			registerReceiver(mWallPadAlertBR,WallPadAlertBR);
			
			IntentFilter intentDEventFilter = new IntentFilter();
			intentDEventFilter.addAction("WALLPAD_DIAL");
			intentDEventFilter.addAction("WALLPAD_DIAL_GLOBALSCREEN_TOUCH");
	      
			registerReceiver(mWallPadJogBR, intentDEventFilter);
		}
		catch(RuntimeException re) {
			LogUtil.errorLogInfo("", TAG, re);
		}
		catch(Exception e) {
			LogUtil.errorLogInfo("", TAG, e);
		}
	}
    
	/**
	 * Broadcasts a device-control event carrying a key-up event for the given code and the raw
	 * code. Returns 0 on success or -100 on any exception.
	 */
	private int setSendEventBR(final int nKeyCode)
	{
		try
		{
	        final KeyEvent event = new KeyEvent(KeyEvent.ACTION_UP, nKeyCode);
			Intent send_dCode = new Intent("EVENT_DEVICE_CONTROL", null);
			send_dCode.putExtra(Intent.EXTRA_KEY_EVENT, event);
			send_dCode.putExtra("keycode", nKeyCode);
			getContext().sendBroadcast(send_dCode);
		}
		catch(RuntimeException re) {
			LogUtil.errorLogInfo("", TAG, re);
			return -100;
		}
		catch(Exception e) {
			Log.e(TAG, "[setSendEventBR] - [Exception Error] code:"+ nKeyCode);
			LogUtil.errorLogInfo("", TAG, e);
			return -100;
		}
		return 0;
	}
	
	/**
	 * Queues a message on FinishScreenHandler; only a what value equal to nHANDLER_SCREEN_FINISH
	 * (100) has an effect, for example (100, 0, 0, 3000) finishes the activity after 3 seconds.
	 */
	public void sendHandlerMsgDelayed(int nWhat, int nArg1, int nArg2, long lnDelayMillis)
	{
		try
		{
			Log.d(TAG, "[sendHandlerMsgDelayed] what ["+nWhat+"], arg1 ["+nArg1+"], arg2 ["+nArg2+"], delay ["+lnDelayMillis+"]");

			Message msg = FinishScreenHandler.obtainMessage();
			msg.what = nWhat;
			msg.arg1 = nArg1;
			msg.arg2 = nArg2;
			FinishScreenHandler.sendMessageDelayed(msg, lnDelayMillis);
		} catch(RuntimeException re) {
        	LogUtil.errorLogInfo("", TAG, re);
        } catch(Exception e) {
            Log.e(TAG, "[Exception] sendHandlerMsgDelayed(msg)");
            LogUtil.errorLogInfo("", TAG, e);
        }
	}
	
	private void finishScreen()
	{
		try {
			super.finish();
		} catch(RuntimeException re) {
        	LogUtil.errorLogInfo("", TAG, re);
        } catch(Exception e) {
            Log.e(TAG, "[Exception] finishPopup()");
            LogUtil.errorLogInfo("", TAG, e);
        }
	}

    /**
     * Message code matched by FinishScreenHandler; any other code is ignored.
     */
    int nHANDLER_SCREEN_FINISH = 100;
    
	protected Handler FinishScreenHandler	= new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == nHANDLER_SCREEN_FINISH)		finishScreen();
		}
	};
	
	// WallPadAPI 연결 확인 후 게이트웨이 타입별 초기화
	protected Handler mWallPadApiCheckHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// Message 0 polls every 10 ms until Check_Connect is true, then posts 1. With a null
			// wpapi nothing is posted, and the poll stops.
			if(msg.what == 0)
			{
				if(wpapi != null)
				{
					if(wpapi.Check_Connect()) mWallPadApiCheckHandler.sendEmptyMessageDelayed(1, 10);
					else mWallPadApiCheckHandler.sendEmptyMessageDelayed(0, 10);
				}
			}
			else if(msg.what == 1)
			{
				// Message 1 is only ever posted after wpapi proved non-null, so it is used without
				// a check; gateway types 200 and 300 each get their own Common initialiser, and
				// other types are only logged.
				if(wpapi.getGatewayType() == 200)
				{
					Common.initIGW200(wpapi);
				}
				else if(wpapi.getGatewayType() == 300)
				{
					Common.initIGW300(wpapi);
				}
				else
				{
					Log.w(TAG, "[mWallPadApiCheckHandler] not supported gateway type -> " + wpapi.getGatewayType());
				}
			}
		}
	};
}
