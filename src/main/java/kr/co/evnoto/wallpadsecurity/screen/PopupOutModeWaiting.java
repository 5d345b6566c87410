/*
 * Shows a countdown popup before out mode is armed, then hands off to a separate out-mode activity
 * when the count runs out. The constructor first loads the wait time, the linked device list and
 * the flags from the status database through initInfo, then lays out the views and starts
 * ImageThread, which posts one message per second to ProgressHandler on the creating thread. Each
 * message decrements mWaitTime and refreshes the mm:ss text through DrawProgress. Once the count
 * goes below zero, it checks sensors, broadcasts a sound kind, launches the out-mode activity and
 * finishes the screen. The cancel button stops the count by clearing bOutModeRun, then either
 * switches to the password popup or restores the previous alarm status.
 */
package kr.co.evnoto.wallpadsecurity.screen;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.artncore.WallPadDataMgr.WallpadDeviceSet;
import com.artncore.WallPadDataMgr.WallpadStatusData;
import com.artncore.devicectr.WallPadInterface;
import com.artncore.wallpadapi.DLockAPI;
import com.artncore.wallpadapi.FP_DlockAPI;
import com.artncore.wallpadapi.IGW200dAPI;
import com.artncore.wallpadapi.IGW300API;
import com.artncore.wallpadapi.WallPadAPI;
import com.util.LogUtil;

import kr.co.evnoto.wallpadsecurity.MainActivity;
import kr.co.evnoto.wallpadsecurity.PopupActivity;
import kr.co.evnoto.wallpadsecurity.R;
import kr.co.evnoto.wallpadsecurity.declare.Common;
import kr.co.evnoto.wallpadsecurity.declare.ID;
import kr.co.evnoto.wallpadsupport.Version;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

public class PopupOutModeWaiting extends WpadScreen {
	String TAG = "PopupOutModeWaiting";
	/**
	 * Length returned by PlayMent for the cancel announcement; while it is above zero,
	 * onTouchEvent ignores every touch so the announcement is not started twice.
	 */
	int nPlayMentTime = 0;
	WpadImageView[] MinProg = new WpadImageView[120];
	private boolean m_Running = false;
	private RelativeLayout m_Layout;
	private RelativeLayout mlayout;
	private ProgressHandler handler;
	private ImageThread m_Thread;
	private int realDrawIdx = 1;
	private Context m_Context = null;
	/**
	 * Full countdown length, copied once in initInfo and never decremented, so DrawProgress can
	 * take elapsed time as OutModeSetWaitTime minus mWaitTime.
	 */
	public int OutModeSetWaitTime = 60;
	/**
	 * Seconds remaining; overwritten from the database in initInfo and decremented once per
	 * handler message, reaching -1 on the tick that ends the countdown.
	 */
	public int mWaitTime = 60;
	/**
	 * Cleared by the handler's expiry branch and by the cancel button, so the out-mode activity is
	 * launched at most once and never after a cancel.
	 */
	public boolean bOutModeRun = true;

	/**
	 * Slash-separated linked device names read from the database; the constructor splits it to
	 * fill Text3 and Text4, and SetOutModeCallElevator searches it for the elevator-call entry.
	 */
	private String strOutModeLinkDeviceList = "";
	/**
	 * When true, cancelling leads to the password popup instead of restoring the alarm status
	 * here.
	 */
	private boolean m_ReleasePwIntput = true;
	private boolean m_UseGuardSensorCheck = true;
	
	/**
	 * Alarm status passed in the screen intent under ALARM_SET, or -1 when absent; the cancel path
	 * uses it because initInfo overwrites the stored status with 5.
	 */
	private int m_beforeAlarmStatus = -1;

	/**
	 * Created at the end of initInfo and stays null if an earlier step there throws, so every use
	 * checks it first.
	 */
	private WallPadAPI m_Wpapi = null;
	private WpadImageView m_Manual;
	// .............. Local Button .............
	WpadImageView Background, CancelBtn;
	WpadTextView Text1, Text2, Text3, Text4;

	WpadImageView Image, OkBtn, StartProg, EndProg;
	DLockAPI doorLockAPI = null;
	FP_DlockAPI FPdoorLockAPI = null;

	Boolean EasyModeUse;

	/**
	 * initInfo must run before the views are built, since it sets mWaitTime and
	 * strOutModeLinkDeviceList, which are read further down; the cast requires context to be a
	 * PopupActivity.
	 */
	public PopupOutModeWaiting(final Context context, RelativeLayout Layout, WallPadAPI API, final int operationMode) {
		super(context, Layout);
		initInfo();
		Log.d(TAG, "[START - Screen] --------------------------------------------");
		
		// Both branches register the same views with the same IDs, but with different images, text
		// sizes, heights and offsets.
		if (EasyModeUse = ((PopupActivity)context).GetEasyModeUXUse()) {
			Log.d(TAG, "[easymode start] --------------------------------------------");
			
			ViewRegistration(Layout, Background = new WpadImageView(context, 0, 990, 576, R.drawable.easymode_background, 0, ID.WaitOutModePopup.image.BACKGROUND), 0, 0);
			ViewRegistration(Layout, CancelBtn = new WpadImageView(context, 1, 360, 80,	R.drawable.easymode_but_cancel, R.drawable.easymode_but_cancel_p, ID.WaitOutModePopup.button.CANCEL), Common.PopupAlarmMarginLEFT(460),Common.PopupAlarmMarginTOP(585));

			ViewRegistration(Layout, Text1 = new WpadTextView(context, false, 990, 174, Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0xffffffff, 46, false, ID.WaitOutModePopup.text.TEXT1), Common.PopupAlarmMarginLEFT(145), Common.PopupAlarmMarginTOP(112));
			ViewRegistration(Layout, Text2 = new WpadTextView(context, false, 990, 140, Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0xffffffff, 120, true, ID.WaitOutModePopup.text.TEXT2), Common.PopupAlarmMarginLEFT(145), Common.PopupAlarmMarginTOP(256));
			ViewRegistration(Layout, Text3 = new WpadTextView(context, false, 288, 160, Gravity.LEFT, 0xffffffff, 34, false, ID.WaitOutModePopup.text.TEXT3), Common.PopupAlarmMarginLEFT(352), Common.PopupAlarmMarginTOP(426));
			ViewRegistration(Layout, Text4 = new WpadTextView(context, false, 288, 160, Gravity.LEFT, 0xffffffff, 34, false, ID.WaitOutModePopup.text.TEXT4), Common.PopupAlarmMarginLEFT(729), Common.PopupAlarmMarginTOP(426));
			
			Text1.setText("외출모드 실행 남은시간");

			ViewRegistration(Layout, m_Manual = new WpadImageView(context, 1, 78, 78, R.drawable.topbar_icon_manual_normal, R.drawable.topbar_icon_manual_pressed, ID.WaitOutModePopup.button.MANUAL), Common.PopupAlarmMarginLEFT(169), Common.PopupAlarmMarginTOP(120));
			setManualBtnVisible(PopupActivity.getManualUse());
		}
		else {
			ViewRegistration(Layout, Background = new WpadImageView(context, 0, 990, 576, R.drawable.popup_1, 0, ID.WaitOutModePopup.image.BACKGROUND), 0, 0);
			ViewRegistration(Layout, CancelBtn = new WpadImageView(context, 1, 360, 80,	R.drawable.but_cancel, R.drawable.but_cancel_p, ID.WaitOutModePopup.button.CANCEL), Common.PopupAlarmMarginLEFT(460),Common.PopupAlarmMarginTOP(585));

			ViewRegistration(Layout, Text1 = new WpadTextView(context, false, 990, 174, Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0xffffffff, 46, true, ID.WaitOutModePopup.text.TEXT1), Common.PopupAlarmMarginLEFT(145), Common.PopupAlarmMarginTOP(112));
			ViewRegistration(Layout, Text2 = new WpadTextView(context, false, 990, 174, Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0xffffffff, 100, true, ID.WaitOutModePopup.text.TEXT2), Common.PopupAlarmMarginLEFT(145), Common.PopupAlarmMarginTOP(286));
			ViewRegistration(Layout, Text3 = new WpadTextView(context, false, 288, 125, Gravity.LEFT, 0xffffffff, 28, true, ID.WaitOutModePopup.text.TEXT3), Common.PopupAlarmMarginLEFT(352), Common.PopupAlarmMarginTOP(460));
			ViewRegistration(Layout, Text4 = new WpadTextView(context, false, 288, 125, Gravity.LEFT, 0xffffffff, 28, true, ID.WaitOutModePopup.text.TEXT4), Common.PopupAlarmMarginLEFT(729), Common.PopupAlarmMarginTOP(460));
			
			Text1.setText("외출모드 실행 남은시간");

			ViewRegistration(Layout, m_Manual = new WpadImageView(context, 1, 78, 78, R.drawable.topbar_icon_manual_normal, R.drawable.topbar_icon_manual_pressed, ID.WaitOutModePopup.button.MANUAL), Common.PopupAlarmMarginLEFT(169), Common.PopupAlarmMarginTOP(120));
			setManualBtnVisible(PopupActivity.getManualUse());
		}

		// Shows the starting time before the first tick; for example, 90 seconds gives 01:30.
		int mTime = mWaitTime;
		int mMinutes = mTime / 60;
		int mSeconds = mTime % 60;
		String strTime = String.format("%02d:%02d", mMinutes, mSeconds);
		
		Text2.setText(strTime);
		
		// Both arrays start as the same split, so when the first token is not the setting name,
		// tokenDevice is used as is.
		String[] tokenList = strOutModeLinkDeviceList.split("/");

		String[] tokenDevice = strOutModeLinkDeviceList.split("/");

		// Drop the leading setting name from the linked device list
		if(tokenList[0].equals("외출방범설정")){
			// Copies tokens 1 to n-1 into a shorter array; a list holding only the setting name
			// leaves it empty, and Text3 is then set to an empty string.
			tokenDevice = new String[tokenList.length - 1];

			for(int jx = 0; jx < (tokenList.length - 1); jx++) {
				tokenDevice[jx] = tokenList[jx+1];
			}
		}
		Log.d(TAG,"[tokenDevice] tokenDevice : "+tokenDevice.length);

		// More than three devices are split into two columns: the first three, joined by newlines,
		// go to Text3 and the rest to Text4, so [A,B,C,D,E] gives A\nB\nC and D\nE. With three or
		// fewer, all go to Text3 and Text4 is left unset.
		if (tokenDevice.length > 3) {
			String strDeviceList1 = "";    
			for (int nLoop = 0; nLoop < 3; nLoop++) {
				strDeviceList1 += tokenDevice[nLoop];
				
				if (nLoop < 2) {
					strDeviceList1 += "\n";
				}
			}

			String strDeviceList2 = "";    
			for (int nLoop = 3; nLoop < tokenDevice.length; nLoop++) {
				strDeviceList2 += tokenDevice[nLoop]; 
				if (nLoop < (tokenDevice.length-1)) {
					strDeviceList2 += "\n";
				}                
			}
			
			Text3.setText(strDeviceList1);
			Text4.setText(strDeviceList2);
		} else {
			String strDeviceList1 = "";    
			for (int nLoop = 0; nLoop < tokenDevice.length; nLoop++) {
				strDeviceList1 += tokenDevice[nLoop];

				if (nLoop < (tokenDevice.length-1)) {
					strDeviceList1 += "\n";
				}
			}
			
			Text3.setText(strDeviceList1);
		}
		
		// The handler is created here, on the constructor's thread, so its messages run on that
		// thread's looper; m_Running must be true before start or the run loop exits at once.
		handler = null;
		m_Thread = null;
		handler = new ProgressHandler();
		m_Thread = new ImageThread(context, Layout);
		m_Running = true;
		m_Thread.start();
	}

	/**
	 * An interrupt only cuts the current sleep short; the loop keeps posting until m_Running is
	 * cleared.
	 */
	public class ImageThread extends Thread {
		public ImageThread(final Context context, RelativeLayout Layout) {

		}

		@Override
		public void run() {
			while (m_Running) {
				try {
					Log.d(TAG, "ImageThread !!! :");
					sleep(1000);
					// handler is read on this thread; StopThread clears it only after join
					// returns, so it is still set for the final message sent after m_Running turns
					// false.
					Message msg = handler.obtainMessage();
					handler.sendMessage(msg);
				} catch (InterruptedException e) {
					Log.d(TAG, "InterruptedException !!! :" + e.toString());
				} finally {
					Log.d(TAG, "InterruptedException finally!!! :");
				}
			}
		}
	}

	public class ProgressHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// Drops messages that arrive after StopThread cleared m_Running, such as the one
			// ImageThread sends when it wakes from its last sleep.
			if (m_Running == false)
				return;
			Log.d(TAG, "Messag Receive: ");

			int mMinutes = mWaitTime / 60;
			int mSeconds = mWaitTime % 60;
			
			String strTime = String.format("%02d:%02d", mMinutes, mSeconds);
			// DrawProgress shows the decremented value: with 60 seconds, the first tick shows
			// 00:59 and the 60th shows 00:00.
			mWaitTime--;
			// Plays sound 105 on every fourth remaining second while above zero (56, 52, ... 4 for
			// a 60-second wait), skipping it while an announcement is playing.
			if(mWaitTime%4 == 0 && mWaitTime > 0){
				if(!MainActivity.mSound.isPlayMent()){
					MainActivity.mSound.Play(105);
				}else{
					Log.d(TAG,"---^^^^^^^^^^^--Sound().isPlayMent --"+mWaitTime);
				}
			}

			Log.d(TAG, "-----mOutWaitTime --" + mWaitTime);
			DrawProgress(OutModeSetWaitTime-mWaitTime);

			// Reached one tick after the display shows 00:00, so a 60-second wait ends on the 61st
			// message; mWaitTime is then clamped back to 0.
			if (mWaitTime < 0) {
				mWaitTime = 0;
				MainActivity.mSound.StopRepeat();
				
				if(bOutModeRun) {
					bOutModeRun = false;
					Log.d(TAG, "-----bOutModeRun --" + bOutModeRun);
					
					// Runs on the handler's thread and blocks in join until ImageThread finishes
					// its current sleep, up to about a second.
					StopThread();

					// In sensor sample mode the check is skipped; otherwise it only chooses which
					// sound kind is broadcast, since the out-mode activity is launched in both
					// cases.
					if (Common.GetSensorSampleMode(m_Context)) {
						command_sound(Common.BR_MAIN_NOTI.DOOR_SOUND_OUTMODE);
						CallOutModeRunActivity();
					} else {
						if ( OutModeCheckSensor() ) {
							command_sound(Common.BR_MAIN_NOTI.DOOR_SOUND_OUTMODE);
							CallOutModeRunActivity();
						}else {
							command_sound(Common.BR_MAIN_NOTI.DOOR_SOUND_DEVICECHECK);
							CallOutModeRunActivity();
						}
					}
					// Runs after the launch, reporting RESULT_OK with Finish_Kind FinishTimer to
					// the hosting PopupActivity.
					ScreenExit();
				} // end of - if(bOutModeRun)
			} // end of - if(mWaitTime < 0)
		}
	}

	/**
	 * Time is elapsed seconds, and val is its percentage of OutModeSetWaitTime (15 of 60 gives
	 * 25), used only in the log. The text comes from mWaitTime rather than Time and reads 00:00
	 * once mWaitTime is zero or below.
	 */
	private void DrawProgress(int Time) {
		int val = (Time * 100) / OutModeSetWaitTime;

		int mTime = mWaitTime;
		int mMinutes = mTime / 60;
		int mSeconds = mTime % 60;
		
		if(mWaitTime <= 0){
			mMinutes = 0;
			mSeconds = 0;
		}
		
		String strTime = String.format("%02d:%02d", mMinutes, mSeconds);

		Text2.setText(strTime);

		Log.d(TAG, "[START - Screen] -----------Time : " + Time + "----------------Percent : " + String.valueOf(val));
	}

	/**
	 * Reads in a fixed order: screen intent, status database, device database, then the elevator
	 * broadcast and the API object. An exception at any step skips all later steps, so fields not
	 * yet set keep their initial values, such as the 60-second wait.
	 */
	private void initInfo() {
		try {
			Intent screenIntent = super.getScreenIntent();
			
			if (screenIntent != null) {
				m_beforeAlarmStatus = screenIntent.getIntExtra("ALARM_SET", -1);
			}
			
			Log.d(TAG, "[initInfo] m_beforeAlarmStatus [" + m_beforeAlarmStatus + "]");
			
			WallpadStatusData Data = new WallpadStatusData(
					super.getContext());

			mWaitTime = Data.GetOutModeWaitTime();
			strOutModeLinkDeviceList = Data.GetOutModeLinkDevice();

			m_ReleasePwIntput = Data.GetUseGuardReleasePW();

			m_UseGuardSensorCheck = Data.GetUseGuardSensorCheck();
			
			// Stores status 5 while waiting; the value to go back to on cancel comes from the
			// intent, not from this database.
			Data.SetAlarmStatus(5);
			Data.closeDB();

			// Elevator option check
			WallpadDeviceSet DevSet = new WallpadDeviceSet(super.getContext());

			int eIndex = DevSet.Get_Elevator_Info();
			
			DevSet.closeDB();

			// For this one model type, unless the elevator index is 51, the elevator-call entry is
			// appended so that SetOutModeCallElevator below sends its broadcast.
			if(Version.getModelType()==11130
			&& eIndex != 51) {
				strOutModeLinkDeviceList += "엘리베이터호출";
			}

			// Copied after the database read, so the progress base matches the configured length.
			OutModeSetWaitTime = mWaitTime;
			
			Log.d(TAG, "[DB] --------mOutWaitTime --" + mWaitTime);
			Log.d(TAG, "[Load strOutModeLinkDeviceList] " + strOutModeLinkDeviceList);

			super.setFinishTimerDestroy();
			Log.i(TAG, "finish timer destroy : " + MainActivity.getFinishTimerEnable());
			
			// 엘리베이터 호출 처리
			SetOutModeCallElevator();

			// Created last; OutModeCheckSensor and onClose treat null as no API.
			m_Wpapi = new WallPadAPI(super.getContext());
		}  catch (RuntimeException e) {
			LogUtil.errorLogInfo("", TAG, e);
		} catch (Exception ex) {
			Log.d(TAG, "[Exception]-" + ex.toString());
		}
	}

	/**
	 * Sends one CALL_ELEVATOR_DOWN broadcast when the list contains the elevator-call entry,
	 * whether that entry came from the database or was appended in initInfo; it is called only
	 * from initInfo.
	 */
	private void SetOutModeCallElevator() {
		Intent i;

		if ( strOutModeLinkDeviceList.indexOf("엘리베이터호출") >= 0 ) {
			i = new Intent("kr.co.evnoto.wallpad.BR_MAIN_NOTI", null);
			i.putExtra("KIND", Common.BR_MAIN_NOTI.CALL_ELEVATOR_DOWN);
			super.getContext().sendBroadcast(i);
		}
	}

	/**
	 * When activate is true, shows the manual button and raises it above the other views;
	 * otherwise hides it with INVISIBLE, which keeps its layout space. Visibility is changed only
	 * when it differs, and the result is always true.
	 */
	private boolean setManualBtnVisible(boolean activate){
		
		if(activate){
			if(m_Manual.getVisibility() != View.VISIBLE){
				m_Manual.setVisibility(View.VISIBLE);
			}
			m_Manual.bringToFront();
		}else{
			if(m_Manual.getVisibility() != View.INVISIBLE){
				m_Manual.setVisibility(View.INVISIBLE);
			}
		}
		return true;
	}

	protected void onClose() {
		super.onClose();
		if (m_Wpapi != null) {
			m_Wpapi.Pause();
		}
		// m_Thread is null after an earlier StopThread, such as the one on expiry, so a second
		// stop is skipped here.
		if (m_Thread != null)
			StopThread();
		Log.d(TAG, "[END   - Screen] ********************************************");
	}

	/**
	 * Clearing m_Running before join lets the run loop exit after its current sleep, and handler
	 * is cleared only after join returns. If the calling thread is interrupted while waiting, the
	 * catch leaves m_Thread and handler set.
	 */
	private void StopThread() {
		try {
			m_Running = false;
			if (m_Thread != null) {
				m_Thread.join();
				m_Thread = null;
			}
			if (handler != null) {
				handler = null;
			}
		} catch (InterruptedException e) {
			Log.d(TAG, "InterruptedException !!! :" + e.toString());
		}
	}

	public void OutSideTouchExit() {
		super.OutSideTouchExit();
	}

	@Override
	protected void onBrReceive(Intent intent) {
		super.onBrReceive(intent);
	}

	@Override
	protected void onTouchEvent(View view, MotionEvent event) {
		super.onTouchEvent(view, event);
		int ViewId = view.getId();

		// Acts only on release, so presses and moves do nothing.
		if (event.getAction() != MotionEvent.ACTION_UP) {
			return;
		}

		if(nPlayMentTime > 0){// 멘트 중복 재생 막음
			return;
		}

		if (ViewId == ID.WaitOutModePopup.button.CANCEL) {//CANCEL BUTTON !!!
			MainActivity.mSound.Play(101);
			Log.d(TAG,"CANCEL BUTTON !!!");

			// Cleared first, so a tick that expires while this screen is still up launches
			// nothing.
			bOutModeRun = false;

			if(m_ReleasePwIntput){
				// 이전 동작 상태로 설정
				Intent intent = new Intent();
				// Forwards the status received in this screen's intent to the password popup.
				intent.putExtra("ALARM_SET", m_beforeAlarmStatus);
				this.setChangeScreen(ID.screen.InputPwPopupScreen, intent);
			}else{
				WallpadStatusData Data = new WallpadStatusData(super.getContext());
				
				Log.d(TAG, "[DB SAVE] WallpadStatusData.ALARM_STOP === m_beforeAlarmStatus [" + m_beforeAlarmStatus + "] ===");
				
				// Status 4 is written back as is; every other prior value, including -1 when none
				// was passed, becomes 0.
				if (m_beforeAlarmStatus == 4) {
					Data.SetAlarmStatus(4);
				} else {
					Data.SetAlarmStatus(0);
				}

				Data.closeDB();

				// Reports SCREEN 8100 with INPUT_PW true as the popup result, then arms the finish
				// timer with 30.
				ExitSendIntent(true);
				
				super.setFinishTimerCreate(30);
				
				StopThread(); // 맨트 재생 동안 Thread Stop
				// The returned length both blocks further touches through nPlayMentTime and delays
				// message 100 to PopupActivity by that amount.
				nPlayMentTime = MainActivity.mSound.PlayMent(104);
				
				((PopupActivity)super.getContext()).sendHandlerMsgDelayed(100, 0, 0, nPlayMentTime);
			}
		} else if (ViewId == ID.WaitOutModePopup.button.MANUAL) {//MANUAL BUTTON !!!
			Log.i(TAG, "onTouchEvent [MANUAL] BUTTON !!!");
			MainActivity.mSound.Play(101);
			
			((PopupActivity)super.getContext()).StartManual(ID.MANUAL.MANUAL_OutWaitingPop);
		}
	}

	/**
	 * Starts the out-mode activity by explicit component, with extras naming a single menu ID 8011
	 * and the detail WallPadUICall. A failed start, such as ActivityNotFoundException, is a
	 * RuntimeException and is only logged, so the caller still exits the screen.
	 */
	public void CallOutModeRunActivity(){
		try
		{
			int[] MenuIdList = {8011};

			Intent OutModeRunIntent = new Intent(Intent.ACTION_MAIN);

			OutModeRunIntent.putExtra("MENU_ID_LIST", MenuIdList);
			OutModeRunIntent.putExtra("MENU_START_ID", 8011);
			OutModeRunIntent.putExtra("MENU_START_OPTION", -1);
			OutModeRunIntent.putExtra("MENU_DETAIL_INFO", "WallPadUICall");
			OutModeRunIntent.setComponent(new ComponentName("kr.co.evnoto.wallpadoutmoderun","kr.co.evnoto.wallpadoutmoderun.MainActivity"));
			
			super.getContext().startActivity(OutModeRunIntent);
		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("", TAG, e);
		} catch (Exception ex) {
			LogUtil.errorLogInfo("", TAG, ex);
		}
	} /*  End of [CallOutModeRunActivity] */

	private void ScreenExit() {
		Intent resultIntent = new Intent();
		resultIntent.putExtra("Finish_Kind", "FinishTimer");
		((PopupActivity)super.getContext()).setResult(Activity.RESULT_OK, resultIntent);
		super.finish(); /*화면종료하기*/
	}

	/**
	 * Returns true only when every checked sensor is idle and the door lock reads Close; where the
	 * readings come from depends on the model type. When either of the first two branches gets
	 * null update data, it falls through to the final false.
	 */
	private boolean OutModeCheckSensor() {
		
		if (Version.getModelType() == 11100 ) {
			Log.d(TAG, "[OutModeCheckSensor] ========== MODEL_TYPE.IHN_1020GL ==========");
			IGW200dAPI.Data mWallPadData = Common.getIGW200UpdateData();
			if (mWallPadData != null) {
				Log.d(TAG, "[OutModeCheckSensor] Sensor : " + mWallPadData.senIn.Motion
						+ " ," + mWallPadData.senIn.Magnetic);

				// Door status starts as Close, so with no connected API the door counts as closed
				// and only the sensors decide.
				byte DoorStatus = DLockAPI.DOORSTATUS.Close;
				
				try {
					if (m_Wpapi != null && m_Wpapi.Check_Connect()) {
						doorLockAPI = m_Wpapi.Get_DLockController();
			
						doorLockAPI.Refresh(true);
						
						DoorStatus = doorLockAPI.data.DoorStatus;

						Log.d(TAG, "[OutModeCheckSensor] DoorLock State [" + DoorStatus + "]");
					}
				} catch (RuntimeException e) {
					LogUtil.errorLogInfo("", TAG, e);
				} catch (Exception ex) {
					LogUtil.errorLogInfo("", TAG, ex);
				}

				// 무선 도어락 설정인 경우 도어락 체크하지 않음
				if(Common.isWirelessDoorlock(super.getContext())){
					DoorStatus = DLockAPI.DOORSTATUS.Close;
				}

				// Any motion or magnetic reading, or a door that is not Close, fails the check.
				if (mWallPadData.senIn.Motion || mWallPadData.senIn.Magnetic || DoorStatus != DLockAPI.DOORSTATUS.Close ) {
					return false;
				}else{
					return true;
				}
			}
		} else if ( Version.getModelType() == 31100 ||
					Version.getModelType() == 31500 ||
					Version.getModelType() == 31170 ||
					Version.getModelType() == 31570 ||
					Version.getModelType() == 31120 ||
					Version.getModelType() == 31520 ||
					Version.getModelType() == 31640 ||
					Version.getModelType() == 31660 ||
					Version.getModelType() == 31630 ) {
			Log.d(TAG, "[OutModeCheckSensor] ========== IHN-D101(-I)/IHN-D101K(-I)/IHN-1010GL(-I) ==========");
			IGW300API.Data mWallPadData = Common.getIGW300UpdateData();

			if (mWallPadData != null) {
				boolean MotionSensor_In = mWallPadData.senIn.In_Motion;
				boolean MotionSensor_Out = mWallPadData.senIn.Out_Motion;
				boolean MagneticSensor = mWallPadData.senIn.Magnetic;

				Log.w(TAG, "[OutModeCheckSensor] === 1 == MotionSensor_In [" + MotionSensor_In + "], " 
						+ "MotionSensor_Out ["	+ MotionSensor_Out + "], " 
						+ "MagneticSensor ["	+ MagneticSensor + "]");

				byte DoorStatus = DLockAPI.DOORSTATUS.Close;

				try {
					WallpadDeviceSet mDeviceSet = new WallpadDeviceSet(super.getContext());

					// Element 1 of the stored setting names the door lock type: wired reads the
					// plain door lock controller, fingerprint reads the fingerprint one, and any
					// other type keeps Close.
					String[] DigitalDoorLockValue = mDeviceSet.GetSettingData("디지털도어락");

					mDeviceSet.closeDB();

					// A missing setting fails the check at once, before the sensor masks are
					// applied.
					if (DigitalDoorLockValue == null) {
						Log.e("Common", "GetSettingData(디지털도어락) is null");
						return false;
					}
					Log.d("Common", "GetSettingData(디지털도어락) is value : " + DigitalDoorLockValue[1]);

					if (DigitalDoorLockValue[1].indexOf("유선") >= 0) {
						Log.d("Common", "Normal Line Doorlock");
						if (m_Wpapi != null && m_Wpapi.Check_Connect()) {
							doorLockAPI = m_Wpapi.Get_DLockController();
				
							doorLockAPI.Refresh(true);
							
							DoorStatus = doorLockAPI.data.DoorStatus;

							Log.d(TAG, "Normal Line DoorLock State : ==> " + DoorStatus);
						}
					} else if (DigitalDoorLockValue[1].indexOf("지문인식") >= 0) {
						if (m_Wpapi != null && m_Wpapi.Check_Connect()) {
							FPdoorLockAPI =  m_Wpapi.Get_FP_DLockController();

							FPdoorLockAPI.Refresh(true);

							DoorStatus = FPdoorLockAPI.data.DoorStatus;

							Log.d(TAG, "FingerPrint DoorLock State : ==> " + DoorStatus);
						}
					}
				} catch (RuntimeException e) {
					LogUtil.errorLogInfo("", TAG, e);
				} catch (Exception ex) {
					LogUtil.errorLogInfo("", TAG, ex);
				}
				
				// 무선 도어락 설정인 경우 도어락 체크하지 않음
				if(Common.isWirelessDoorlock(super.getContext())){
					DoorStatus = DLockAPI.DOORSTATUS.Close;
				}

				// 외출방범설정 활성화 여부를 체크하여 사용하지 않는 센서의 상태는 무시한다.
				int[] SensorDB = Common.GetInSensorUseOfNotFromDB(getContext());
				Log.w(TAG, "[OutModeCheckSensor] SensorInfoDB.length = " + SensorDB.length);
				// Element 0 masks the inner and element 1 the outer motion sensor; 0 means unused,
				// so that reading is ignored. The magnetic sensor and door status are never
				// masked.
				if ( SensorDB[1] == 0 ) {
					MotionSensor_Out = false;
				}
				if ( SensorDB[0] == 0 ) {
					MotionSensor_In = false;
				}
				Log.w(TAG, "[OutModeCheckSensor] === 2 === MotionSensor_In [" + MotionSensor_In + "], " 
						+ "MotionSensor_Out ["	+ MotionSensor_Out + "], " 
						+ "MagneticSensor ["	+ MagneticSensor + "], "
						+ "DoorLockState ["	+ DoorStatus  + "]");

				if (MotionSensor_In || MotionSensor_Out || MagneticSensor ||
					DoorStatus != DLockAPI.DOORSTATUS.Close) {

					return false;
				} else {
					return true;
				}
			}
		} else {
			Log.d(TAG, "[OutModeCheckSensor] ========== MODEL_TYPE.ELSE ==========");
			
			PopupActivity pa = (PopupActivity)super.getContext();
			WallPadInterface wallpad = PopupActivity.getWallPadInterface();

			int SensorValue_Mag, SensorValue_In, SensorValue_Out;
			// The magnetic value is always read; the inner and outer values are read only when
			// their database flag is exactly 1 and are taken as 0 otherwise. Any nonzero value
			// fails the check.
			SensorValue_Mag = 	wallpad.DoControl(0xf801, 0);
			int[] SensorInfoDB = Common.GetInSensorUseOfNotFromDB(getContext());

			if ( SensorInfoDB[0] == 1 ) {
				SensorValue_In = 	wallpad.DoControl(0xf804, 0);
			} else {
				SensorValue_In = 0;
			}
			
			if ( SensorInfoDB[1] == 1 ) {
				SensorValue_Out = 	wallpad.DoControl(0xf805, 0);
			} else {
				SensorValue_Out = 0;
			}

			Log.w(TAG, "[OutModeCheckSensor] sensorMag [" + SensorValue_Mag 
					+ "], sensorIn [" + SensorValue_In 
					+ "], sensorOut [" + SensorValue_Out + "]");

			// When out-motion conversion is on, the outer value is dropped even if it was read.
			if ( Common.GetUseOutMotionConvertInMotionSetting() ) {
				SensorValue_Out = 0;
			}

			if ( SensorValue_Mag == 0 && SensorValue_In == 0 && SensorValue_Out == 0 )
				return true;
			else
				return false;
		}

		return false;
	}
	
	/**
	 * Broadcasts bellType as KIND on the main notification action; the expiry branch uses it for
	 * the outmode or device-check sound.
	 */
	protected void command_sound(int bellType) {
		Intent i = new Intent();
		i.setAction("kr.co.evnoto.wallpad.BR_MAIN_NOTI");
		i.putExtra("KIND", bellType);
		super.getContext().sendBroadcast(i);
	}
	
	/**
	 * Sets the popup result with SCREEN 8100 and the given INPUT_PW flag; only the no-password
	 * cancel path calls it, and it passes true.
	 */
	private void ExitSendIntent(boolean input_pw){
		Intent mIntent = new Intent();
		mIntent.putExtra("SCREEN", 8100);
		mIntent.putExtra("INPUT_PW", input_pw);
		super.setPopupResult(mIntent);
	}
}
