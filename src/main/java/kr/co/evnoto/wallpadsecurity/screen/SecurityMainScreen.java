/*
 * Shows the wall pad's security-mode screen and starts out, home or bed security from button
 * presses. The constructor loads wait times, guard flags and the smart-switch flag through
 * initInfo. It then builds one of three layouts, chosen by model type and that flag. onTouchEvent
 * reacts on release: unless a setting skips the check, an arming request first passes
 * OutModeCheckSensor or InModeCheckSensor, which read gateway sensor data or the WallPadInterface
 * plus door lock status, and a popup opens through MainActivity only when that check passes. Arrow
 * buttons step the two wait times and the checkboxes toggle password-on-cancel, each change
 * written straight to WallpadStatusData.
 */
package kr.co.evnoto.wallpadsecurity.screen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import kr.co.evnoto.wallpadsecurity.R;
import kr.co.evnoto.wallpadsecurity.declare.Common;
import kr.co.evnoto.wallpadsecurity.declare.ID;
import kr.co.evnoto.wallpadsupport.Version;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

public class SecurityMainScreen extends WpadScreen  
{	
	
	/**
	 * Log tag taken from the runtime class, so a subclass would log under its own name.
	 */
	String TAG = SecurityMainScreen.this.getClass().getSimpleName();

	
	WpadImageView Background;				//백그라운드 이미지
	WpadImageView OutSecurityModeBtn = null;//외출경비 버튼
	WpadImageView InSecurityModeBtn = null;	//재택경비 버튼
	WpadImageView BedSecurityModeBtn = null;//취침경비 버튼

	/**
	 * Arrow buttons, row labels and value texts are created only in the non-11120 layouts; line02
	 * and LineText03 exist only in the smart-switch layout and stay null elsewhere.
	 */
	WpadImageView StopBtn, StatusWindow, lineO1, line02, line03;
	WpadImageView Text_Box01, Text_Box02;
	WpadTextView LineText01, LineText02, LineText03;
	
	WpadTextView textValue01, textValue02;

	private Context mContext;

	private WpadTextView Title;


	/**
	 * Set only by initInfo from the batch switch info; it selects the checkbox layout in the
	 * constructor and, when the guard sensor check is off, lets the out button arm without a
	 * sensor check.
	 */
	private  boolean 	bSmartSwitch485 = false;		//스마트 스위치 485 지원 여부
	/**
	 * Compared with Common.MODE_BUSINESS_SAMPLE in onTouchEvent; in that mode the three security
	 * buttons only play a sound.
	 */
	private 	int 	OPERATION_MODE;//사업모드 타입
	

	/**
	 * Created only in the smart-switch layout, so they stay null in the other two layouts.
	 */
	private WpadTextView UseText , NoUseText;
	
	/**
	 * Drawn as a two-choice pair by DrawCheckBoxPwRelease, with exactly one of them showing its
	 * pressed image.
	 */
	private WpadImageView UseCheckBox, NoUseCheckBox;

	/**
	 * The 01 pair steps m_OutWaitTime and the 02 pair steps m_InWaitTime; all four stay null in
	 * the 11120 layout, which has no wait-time rows.
	 */
	WpadImageView Btn_Left01, Btn_Right01, Btn_Left02, Btn_Right02;

	/**
	 * Takes the wall pad API used for door lock queries and the operation mode checked on every
	 * security button press, loads settings, then builds the widgets. Each widget is positioned
	 * through Common.ImgPosion and added to mainLayout with ViewRegistration.
	 */
	public SecurityMainScreen(Context context, RelativeLayout mainLayout
			, WallPadAPI wpapi
			, int operationMode)
	{
		super(context, mainLayout);

		// Any failure while loading or building is logged and swallowed, so the screen may be left
		// with only the widgets created before the failure.
		try{
			Log.d(TAG, "[START - Screen] --------------------------------------------");

			mWallPadAPI	= wpapi;
			
			mContext = context;
			// Must run before the layout code below, which branches on bSmartSwitch485 and shows
			// the wait times and checkbox state that initInfo loads. Field initializers have
			// already run at this point, so the loaded values are not overwritten afterwards.
			initInfo();
			
			OPERATION_MODE = operationMode;
			
			((MainActivity)mContext).setManualBtnVisible(((MainActivity)mContext).getManualUse(), 1019);
			
			Background = new WpadImageView(context, 0, 1280, 690, R.drawable.bg_body, 0, ID.SecurityMainScreen.image.BACKGROUND);
			ViewRegistration(mainLayout, Background, Common.ImgPosion.GetX(0), Common.ImgPosion.GetY(110));
			
			// Model 11120 gets three mode buttons and one divider line, with no wait-time rows or
			// checkboxes, so the arrow-state block at the end of the else branch does not apply to
			// it.
			if( Version.getModelType() == 11120 ){
				 
				
				int ImageList01[] 	= {R.drawable.guard_mode_btn_goout_security_normal, R.drawable.guard_mode_btn_goout_security_pressed};
				int ImageList02[] 	= {R.drawable.guard_mode_btn_goout_mode_normal, R.drawable.guard_mode_btn_goout_mode_pressed};
				
				//외출 버튼
				OutSecurityModeBtn = new WpadImageView(context, 1, 245, 292 , ImageList01, ImageList02, ID.SecurityMainScreen.button.OUT_SECURITY);
				ViewRegistration(mainLayout, OutSecurityModeBtn, Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(110));

				//취침 버튼
				int ImageList03[] 	= {R.drawable.guard_mode_btn_sleep_security_normal, R.drawable.guard_mode_btn_sleep_security_pressed};
				int ImageList04[] 	= {R.drawable.guard_mode_btn_sleep_mode_normal, R.drawable.guard_mode_btn_sleep_mode_pressed};
				BedSecurityModeBtn =  new WpadImageView(context, 1, 243, 292 , ImageList03, ImageList04, ID.SecurityMainScreen.button.BED_SECURITY);
				ViewRegistration(mainLayout, BedSecurityModeBtn, Common.ImgPosion.GetX(458), Common.ImgPosion.GetY(110));
				
			
				//재택 버튼
				InSecurityModeBtn = new WpadImageView(context, 1, 244, 292 ,  R.drawable.guard_mode_btn_home_security_normal, R.drawable.guard_mode_btn_home_security_pressed, ID.SecurityMainScreen.button.IN_SECURITY);
				ViewRegistration(mainLayout, InSecurityModeBtn,  Common.ImgPosion.GetX(821), Common.ImgPosion.GetY(110));

				//라인
				lineO1 = new WpadImageView(context, 0, 1094, 2 , R.drawable.control_venti_line, 0, ID.SecurityMainScreen.image.LINE01);
				ViewRegistration(mainLayout, lineO1,  Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(645));
				
				// With the guard sensor check off, setButtonRearImage is applied to the out
				// button, and onTouchEvent arms out mode for this model without running
				// OutModeCheckSensor.
				if(m_UseGuardSensorCheck != true)
					OutSecurityModeBtn.setButtonRearImage();
				
				// With the bed sensor check off, setButtonRearImage is applied to the bed button,
				// and a bed press in onTouchEvent calls Common.BedModeDeviceCtrl directly instead
				// of checking sensors.
				if(Common.GetInBedCheckSensor(getContext()) != true)
				{
					BedSecurityModeBtn.setButtonRearImage();
				}
			} else {
				
				// The smart-switch layout adds the "password on cancel" checkboxes (ids 3208/3209)
				// and moves the wait-time rows down. The other layout has no checkboxes, so
				// UseCheckBox and NoUseCheckBox stay null there.
				if (bSmartSwitch485 == true)
				{
					int ImageList01[] 	= {R.drawable.guard_s_btn_goout_normal, R.drawable.guard_s_btn_goout_pressed};
					int ImageList02[] 	= {R.drawable.guard_btn_goout_normal, R.drawable.guard_btn_goout_pressed};
					//외출 버튼
					OutSecurityModeBtn = new WpadImageView(context, 1, 547, 381 , ImageList01, ImageList02, ID.SecurityMainScreen.button.OUT_SECURITY);
					ViewRegistration(mainLayout, OutSecurityModeBtn, Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(110));
					OutSecurityModeBtn.setTouchDelayMs(500);
	
					//재택 버튼
					InSecurityModeBtn = new WpadImageView(context, 1, 547, 381 , R.drawable.guard_s_btn_home_normal , R.drawable.guard_s_btn_home_pressed, ID.SecurityMainScreen.button.IN_SECURITY);
					ViewRegistration(mainLayout, InSecurityModeBtn,  Common.ImgPosion.GetX(640), Common.ImgPosion.GetY(110));
					InSecurityModeBtn.setTouchDelayMs(500);
					
					//라인1
					lineO1 = new WpadImageView(context, 0, 1094, 2 , R.drawable.control_venti_line, 0, ID.SecurityMainScreen.image.LINE01);
					// The two lines at y 592 and 696 frame the wait-time rows; the plain layout
					// draws a single line at 645.
					ViewRegistration(mainLayout, lineO1,  Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(592));
					//라인2
					line02 = new WpadImageView(context, 0, 1094, 2 , R.drawable.control_venti_line, 0, ID.SecurityMainScreen.image.LINE02);
					ViewRegistration(mainLayout, line02,  Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(696));
					
					//취소시 비번 입력
					LineText03 = new WpadTextView(context, false, 525, 101 ,Gravity.CENTER,Color.rgb(150, 100, 50),36 , true ,3301	);
					// Label for the password-on-cancel setting, on the same row as the two
					// checkboxes that follow.
					ViewRegistration(mainLayout, LineText03, Common.ImgPosion.GetX(116), Common.ImgPosion.GetY(491));
					LineText03.setText("취소시 비밀번호 입력");
					
					UseCheckBox = new WpadImageView(context,3, 88, 88 , R.drawable.but_check_default, R.drawable.but_check_checked, ID.SecurityMainScreen.button.CHECKBOX_USE);
					ViewRegistration(mainLayout, UseCheckBox, Common.ImgPosion.GetX(641), Common.ImgPosion.GetY(495));
					
					UseText = new WpadTextView(context, true, 148,101 ,Gravity.LEFT,Color.WHITE,36 ,true , ID.SecurityMainScreen.text.CHECKBOX_USE	);
					ViewRegistration(mainLayout, UseText, Common.ImgPosion.GetX(731), Common.ImgPosion.GetY(491));
					UseText.setText("사용");
					
					NoUseCheckBox = new WpadImageView(context,3, 88, 88 , R.drawable.but_check_default, R.drawable.but_check_checked, ID.SecurityMainScreen.button.CHECKBOX_NO_USE);
					ViewRegistration(mainLayout, NoUseCheckBox, Common.ImgPosion.GetX(881), Common.ImgPosion.GetY(495));
				
					NoUseText = new WpadTextView(context, true, 148,101 ,Gravity.LEFT,Color.WHITE,36 ,true , ID.SecurityMainScreen.text.CHECKBOX_NO_USE	);
					ViewRegistration(mainLayout, NoUseText, Common.ImgPosion.GetX(972), Common.ImgPosion.GetY(491));
					NoUseText.setText("사용안함");
					
					// Needs UseCheckBox and NoUseCheckBox created just above.
					DrawCheckBoxPwRelease(m_ReleasePwIntput);
					
					//버튼  양쪽 두개 
					//외출설정 대기시간 < , >
					Btn_Left01 = new WpadImageView(context,1, 80, 54 , R.drawable.but_arrow_left, R.drawable.but_arrow_left_p, ID.SecurityMainScreen.button.LEFT_01);
					// Arrow rows sit at y 618 and 722 here, against 541 and 697 in the plain
					// layout, because the checkbox row takes the space starting at 491.
					ViewRegistration(mainLayout, Btn_Left01, Common.ImgPosion.GetX(641), Common.ImgPosion.GetY(618));
	
					Btn_Right01 = new WpadImageView(context,1, 80, 54 , R.drawable.but_arrow_right, R.drawable.but_arrow_right_p, ID.SecurityMainScreen.button.RIGHT_01);
					ViewRegistration(mainLayout, Btn_Right01, Common.ImgPosion.GetX(968), Common.ImgPosion.GetY(618));
	
					//외출복귀 대기시간  < , >
					Btn_Left02 = new WpadImageView(context,1, 80, 54 , R.drawable.but_arrow_left, R.drawable.but_arrow_left_p, ID.SecurityMainScreen.button.LEFT_02);
					ViewRegistration(mainLayout, Btn_Left02, Common.ImgPosion.GetX(641), Common.ImgPosion.GetY(722));
	
					Btn_Right02 = new WpadImageView(context,1, 80, 54 , R.drawable.but_arrow_right, R.drawable.but_arrow_right_p, ID.SecurityMainScreen.button.RIGHT_02);
					ViewRegistration(mainLayout, Btn_Right02, Common.ImgPosion.GetX(968), Common.ImgPosion.GetY(722));
						
					//텍스트 영역
					LineText01 = new WpadTextView(context, false, 525, 102 ,Gravity.CENTER,Color.rgb(150, 100, 50),36 , true , ID.SecurityMainScreen.text.LINE_TEXT_01	);
					ViewRegistration(mainLayout, LineText01, Common.ImgPosion.GetX(116), Common.ImgPosion.GetY(594));
					LineText01.setText( "외출설정 대기시간");
	
					LineText02 = new WpadTextView(context, false, 525,102 ,Gravity.CENTER,Color.rgb(150, 100, 50),36 ,true, ID.SecurityMainScreen.text.LINE_TEXT_02	);
					ViewRegistration(mainLayout, LineText02, Common.ImgPosion.GetX(116), Common.ImgPosion.GetY(698));
					LineText02.setText("외출복귀 대기시간");
					
					textValue01 = new WpadTextView(context, false, 247, 102 ,Gravity.CENTER,Color.WHITE,36 ,true , ID.SecurityMainScreen.text.VALUE_TEXT_01	);
					ViewRegistration(mainLayout, textValue01, Common.ImgPosion.GetX(721), Common.ImgPosion.GetY(594));
					// Shows the wait time loaded by initInfo; OutPrintText falls back to the
					// 30-second label for any value other than 30, 60, 120 or 180.
					OutPrintText(textValue01,m_OutWaitTime);
	
					textValue02 = new WpadTextView(context, false, 247, 102 ,Gravity.CENTER,Color.WHITE,36 ,true , ID.SecurityMainScreen.text.VALUE_TEXT_02	);
					ViewRegistration(mainLayout, textValue02, Common.ImgPosion.GetX(721), Common.ImgPosion.GetY(698));
					OutPrintText(textValue02, m_InWaitTime);
				 
					// This layout has no bed button, so only the out button is changed when the
					// guard sensor check is off.
					if(m_UseGuardSensorCheck != true)
						OutSecurityModeBtn.setButtonRearImage();
				}
				else
				{
					//외출버튼
					OutSecurityModeBtn = new WpadImageView(context, 1, 547, 381 , R.drawable.guard_btn_goout_normal, R.drawable.guard_btn_goout_pressed, ID.SecurityMainScreen.button.OUT_SECURITY);
					ViewRegistration(mainLayout, OutSecurityModeBtn,  Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(110));
					OutSecurityModeBtn.setTouchDelayMs(500);
	
					//재택 버튼
					InSecurityModeBtn = new WpadImageView(context, 1, 547, 381 , R.drawable.guard_btn_home_normal, R.drawable.guard_btn_home_pressed, ID.SecurityMainScreen.button.IN_SECURITY);
					ViewRegistration(mainLayout, InSecurityModeBtn,  Common.ImgPosion.GetX(640), Common.ImgPosion.GetY(110));
					InSecurityModeBtn.setTouchDelayMs(500);
					
					//라인1
					lineO1 = new WpadImageView(context, 0, 1094, 2 , R.drawable.control_venti_line, 0, ID.SecurityMainScreen.image.LINE01);
					ViewRegistration(mainLayout, lineO1,  Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(645));
					
					//버튼  양쪽 두개 
					//외출설정 대기시간 < , >
					Btn_Left01 = new WpadImageView(context,1, 80, 54 , R.drawable.but_arrow_left, R.drawable.but_arrow_left_p, ID.SecurityMainScreen.button.LEFT_01);
					// Without the checkbox row, the two wait-time rows start at y 491 and 647 and
					// are about 154 high instead of 102.
					ViewRegistration(mainLayout, Btn_Left01, Common.ImgPosion.GetX(641), Common.ImgPosion.GetY(541));
	
					Btn_Right01 = new WpadImageView(context,1, 80, 54 , R.drawable.but_arrow_right, R.drawable.but_arrow_right_p, ID.SecurityMainScreen.button.RIGHT_01);
					ViewRegistration(mainLayout, Btn_Right01, Common.ImgPosion.GetX(968), Common.ImgPosion.GetY(541));
	
					//외출복귀 대기시간  < , >
					Btn_Left02 = new WpadImageView(context,1, 80, 54 , R.drawable.but_arrow_left, R.drawable.but_arrow_left_p, ID.SecurityMainScreen.button.LEFT_02);
					ViewRegistration(mainLayout, Btn_Left02, Common.ImgPosion.GetX(641), Common.ImgPosion.GetY(697));
	
					Btn_Right02 = new WpadImageView(context,1, 80, 54 , R.drawable.but_arrow_right, R.drawable.but_arrow_right_p, ID.SecurityMainScreen.button.RIGHT_02);
					ViewRegistration(mainLayout, Btn_Right02, Common.ImgPosion.GetX(968), Common.ImgPosion.GetY(697));
			
					//텍스트 영역
					LineText01 = new WpadTextView(context, false, 525, 154 ,Gravity.CENTER,Color.rgb(150, 100, 50),36 , true , ID.SecurityMainScreen.text.LINE_TEXT_01	);
					ViewRegistration(mainLayout, LineText01, Common.ImgPosion.GetX(116), Common.ImgPosion.GetY(491));
					LineText01.setText( "외출설정 대기시간");
	
					LineText02 = new WpadTextView(context, false, 525,153 ,Gravity.CENTER,Color.rgb(150, 100, 50),36 ,true, ID.SecurityMainScreen.text.LINE_TEXT_02	);
					ViewRegistration(mainLayout, LineText02, Common.ImgPosion.GetX(116), Common.ImgPosion.GetY(647));
					LineText02.setText("외출복귀 대기시간");
					
					textValue01 = new WpadTextView(context, false, 247, 154 ,Gravity.CENTER,Color.WHITE,36 ,true , ID.SecurityMainScreen.text.VALUE_TEXT_01	);
					ViewRegistration(mainLayout, textValue01, Common.ImgPosion.GetX(721), Common.ImgPosion.GetY(491));
					OutPrintText(textValue01,m_OutWaitTime);
	
					textValue02 = new WpadTextView(context, false, 247, 153 ,Gravity.CENTER,Color.WHITE,36 ,true , ID.SecurityMainScreen.text.VALUE_TEXT_02	);
					ViewRegistration(mainLayout, textValue02, Common.ImgPosion.GetX(721), Common.ImgPosion.GetY(647));
					OutPrintText(textValue02, m_InWaitTime);
					
				}
	
				// Sets the initial arrow state for the out wait time by the same rule
				// SetOutModeWaitTime uses: at 180 the right arrow is disabled, at 30 the left one,
				// and any other value enables both. At an end only one arrow is changed, so the
				// other keeps the state it was created with.
				if (m_OutWaitTime == 180)
				{
					Btn_Right01.setButtonEventOffEnable(R.drawable.but_arrow_right_disable);
				}
				else if(m_OutWaitTime == 30)
				{
					Btn_Left01.setButtonEventOffEnable(R.drawable.but_arrow_left_disable);
				}
				else {
					Btn_Right01.setButtonEventOffDisable();
					Btn_Left01.setButtonEventOffDisable();
				}
		
				// Same rule for the come-back wait time and the 02 arrow pair.
				if (m_InWaitTime == 180)
				{
					Btn_Right02.setButtonEventOffEnable(R.drawable.but_arrow_right_disable);
				}
				else if(m_InWaitTime == 30)
				{
					Btn_Left02.setButtonEventOffEnable(R.drawable.but_arrow_left_disable);
				}
				else {
					Btn_Right02.setButtonEventOffDisable();
					Btn_Left02.setButtonEventOffDisable();
				}
			}
			
			Log.d(TAG, "[END - Screen] --------------------------------------------");
		} catch(RuntimeException e) {
			LogUtil.errorLogInfo("", TAG, e);
		} catch(Exception e) {
			Log.e(TAG, "[Exception] SecurityMainScreen(Context context, RelativeLayout layout, WallPadAPI wpapi, int operationMode)");
			LogUtil.errorLogInfo("", TAG, e);
		}
	}

	/**
	 * Thin wrapper over Log.d with this screen's tag; called only for the 3300 touch id.
	 */
	private void DebugLogOutput(String strData)
	{
		Log.d(TAG, strData);
	}

	/**
	 * Assigned from the constructor argument; this null initializer runs before the constructor
	 * body, so it does not undo that assignment. Read only by the two sensor check methods for
	 * door lock queries.
	 */
	private WallPadAPI mWallPadAPI = null;

	/**
	 * Both wait times default to 30 and keep that value if initInfo fails before reading them;
	 * ValueChange moves them through 30, 60, 120 and 180.
	 */
	private int 		m_OutWaitTime = 30;		//외출설정 대기시간
	private int 		m_InWaitTime = 30;		//외출복귀 대기시간

	/**
	 * When false, the out button on model 11120 or on a smart-switch unit arms out mode at once,
	 * without OutModeCheckSensor.
	 */
	private boolean 	m_UseGuardSensorCheck = true;	//외출경비 동작시 센서 감지 여부 사용
	/**
	 * Drives which checkbox is drawn as chosen, and is written back through SetUseGuardReleasePw
	 * whenever a checkbox touch changes it.
	 */
	private boolean 	m_ReleasePwIntput = true;		//경비해제 동작시 비밀번호 입력 사용
	/**
	 * Loads the four guard settings from the status database and closes it before opening the
	 * device database to set bSmartSwitch485. A failure is logged, and the fields keep whatever
	 * was loaded before it.
	 */
	private void initInfo() 
	{
		try{
			WallpadStatusData statusDB = new WallpadStatusData(getContext());

			m_OutWaitTime = statusDB.GetOutModeWaitTime();
			m_InWaitTime = statusDB.GetComeBackWaitTime();

			m_UseGuardSensorCheck = statusDB.GetUseGuardSensorCheck();
			m_ReleasePwIntput = statusDB.GetUseGuardReleasePW();
			statusDB.closeDB();
			// Model 11100 never reads batch switch info, so bSmartSwitch485 stays false there.
			if(Version.getModelType() != 11100)
			{
				WallpadDeviceSet deviceDB = new WallpadDeviceSet(getContext());
				// Only info[0] and info[1] are read: a smart switch needs info[0] == 1 and an
				// info[1] value that depends on the model group.
				int[] info = deviceDB.Get_BatchSW_Info();
				deviceDB.closeDB();

				// For these nine model types info[1] must be 26, so info {1, 26} on model 31100
				// sets the flag while {1, 22} does not; every other model needs 22.
				if(	Version.getModelType() == 31100
						|| Version.getModelType() == 31500
						|| Version.getModelType() == 31170
						|| Version.getModelType() == 31570
						|| Version.getModelType() == 31120
						|| Version.getModelType() == 31520
						|| Version.getModelType() == 31640
						|| Version.getModelType() == 31660
						|| Version.getModelType() == 31630
						){
					if(info[0] == 1 && info[1] == 26){
						bSmartSwitch485 = true;
					}
				} else {
					if(info[0] == 1 && info[1] == 22){
						bSmartSwitch485 = true;
					}
				}
			}
			Log.d(TAG, "[initInfo] mOutWaitTime [" + m_OutWaitTime + 
					"], mInWaitTime [" + m_InWaitTime +
					"], m_UseGuardSensorCheck [" + m_UseGuardSensorCheck +
					"], m_ReleasePwIntput [" + m_ReleasePwIntput + "]");
		} catch(RuntimeException e) {
			LogUtil.errorLogInfo("", TAG, e);
		} catch(Exception e) {
			Log.e(TAG, "[Exception] initInfo()");
			LogUtil.errorLogInfo("", TAG, e);
		}
	}


	/**
	 * Shared by the sensor check methods, which reassign them from mWallPadAPI on each wired door
	 * lock query.
	 */
	DLockAPI doorLockAPI = null;
	FP_DlockAPI FPdoorLockAPI = null;
	
	
	/**
	 * Returns true only when no tripped sensor is found and the door lock reads Close, which is
	 * the condition for opening the out-mode waiting popup. The source depends on model type:
	 * IGW200 data for 11100, IGW300 data for the nine 31xxx types, and WallPadInterface.DoControl
	 * for all others. A true bUseOutModeWaitting drops indoor motion from the check, and the 11100
	 * branch ignores the parameter. Any exception yields false.
	 */
	private boolean OutModeCheckSensor(boolean bUseOutModeWaitting){
		boolean returnVal = false;
		try {
			if(Version.getModelType() == 11100){

				boolean bMotionSensor = false; 		//모션센서 
				boolean bMagneticSensor = false; 	//마그네틱 센서
				// The door starts as Close, so a null or disconnected wall pad API leaves the lock
				// treated as closed and only the sensors decide.
				byte hDoorLockState = DLockAPI.DOORSTATUS.Close;

				IGW200dAPI.Data iGW200Status = Common.getIGW200UpdateData();

				// With no IGW200 data returnVal stays false, so the out-mode check fails.
				if(iGW200Status != null)
				{
					bMotionSensor = iGW200Status.senIn.Motion;
					bMagneticSensor = iGW200Status.senIn.Magnetic;

					Log.d(TAG, "[OutModeCheckSensor] bMotionSensor [" + bMotionSensor
							+ "], bMagneticSensor [" + bMagneticSensor + "]");

					hDoorLockState = DLockAPI.DOORSTATUS.Close;
					if(mWallPadAPI != null)
					{
						if(mWallPadAPI.Check_Connect() == true){
							// This local shadows the doorLockAPI field, so this branch leaves the
							// field unchanged.
							DLockAPI doorLockAPI = mWallPadAPI.Get_DLockController();
							doorLockAPI.Refresh(true);
							hDoorLockState = doorLockAPI.data.DoorStatus;
							Log.d(TAG, "[OutModeCheckSensor] hDoorLockState: " + hDoorLockState);
						}else{
							Log.w(TAG, "[OutModeCheckSensor] mWallPadAPI.Check_Connect() is false!!!");
						}
					}else{
						Log.w(TAG, "[OutModeCheckSensor] mWallPadAPI is null!!");
					}

					//무선 도어락은 닫힘 상태로 간주
					if(Common.isWirelessDoorlock(getContext())){
						// A wireless door lock overrides any status read above.
						hDoorLockState = DLockAPI.DOORSTATUS.Close;
					}

					// Example: motion false, magnetic false and door Close return true; a true
					// value from either sensor returns false.
					if( bMotionSensor != true && bMagneticSensor != true &&
							hDoorLockState == DLockAPI.DOORSTATUS.Close) {
						returnVal = true;
					}
				}
			} else if(Version.getModelType() == 31100 ||
					Version.getModelType() == 31500 ||
					Version.getModelType() == 31170 ||
					Version.getModelType() == 31570 ||
					Version.getModelType() == 31120 ||
					Version.getModelType() == 31520 ||
					Version.getModelType() == 31640 ||
					Version.getModelType() == 31660 ||
					Version.getModelType() == 31630) {

				boolean bMotionSensor = false; 		//모션센서
				boolean bMotionSensor_Out = false;
				boolean bMagneticSensor = false; 	//마그네틱 센서

				byte hDoorLockState = DLockAPI.DOORSTATUS.Close;
				
				IGW300API.Data iGW300Status = Common.getIGW300UpdateData();
				// Without IGW300 data the method returns false.
				if(iGW300Status != null){
					bMagneticSensor = iGW300Status.senIn.Magnetic;
					
					Log.d(TAG, "----------------- bMagneticSensor :  "+bMagneticSensor);

					WallpadDeviceSet deviceDB = new WallpadDeviceSet(getContext());
					
					String pstrName = "디지털도어락";
					// DoorLockData[1] holds the lock setting text that picks which controller to
					// query; a null result ends the check with false.
					String[] DoorLockData = deviceDB.GetSettingData(pstrName);
					deviceDB.closeDB();
					
					if(DoorLockData == null){
						Log.w(TAG, "[OutModeCheckSensor] GetSettingData(" + pstrName + ") is null");
						return false;
					}else{
						// An array with fewer than two entries throws here, and the catch below
						// returns false.
						Log.d(TAG, "[OutModeCheckSensor] GetSettingData(" + pstrName + ") is value: " + DoorLockData[1]);
						// A value that lacks both keywords leaves the door at Close without
						// querying a lock.
						if(DoorLockData[1].indexOf("유선") >= 0) // 유선도어락
						{
							// The wired keyword is tested first, so a value containing both
							// keywords queries the plain DLock controller rather than the
							// fingerprint one.
							Log.d(TAG, "[OutModeCheckSensor] WiredDoorlock");
							if(mWallPadAPI != null)
							{
								if(mWallPadAPI.Check_Connect() == true){
									doorLockAPI = mWallPadAPI.Get_DLockController();
									doorLockAPI.Refresh(true);
									hDoorLockState = doorLockAPI.data.DoorStatus;
									Log.d(TAG, "[OutModeCheckSensor] hDoorLockState: " + hDoorLockState);
								}else{
									Log.w(TAG, "[OutModeCheckSensor] mWallPadAPI.Check_Connect() is false!!!");
								}
							}else{
								Log.w(TAG, "[OutModeCheckSensor] mWallPadAPI is null!!");
							}
						}
						else if(DoorLockData[1].indexOf("지문인식") >= 0) // 유선 지문인식 도어락
						{
							Log.d(TAG, "[OutModeCheckSensor] WiredDoorlock (FingerPrint)");
							if(mWallPadAPI != null)
							{
								if(mWallPadAPI.Check_Connect() == true){
									// The fingerprint lock has its own controller, but its status
									// is compared against the same DLockAPI.DOORSTATUS constants.
									FPdoorLockAPI = mWallPadAPI.Get_FP_DLockController();
									FPdoorLockAPI.Refresh(true);
									hDoorLockState = FPdoorLockAPI.data.DoorStatus;
									Log.d(TAG, "[OutModeCheckSensor] hDoorLockState: " + hDoorLockState);
								}else{
									Log.w(TAG, "[OutModeCheckSensor] mWallPadAPI.Check_Connect() is false!!!");
								}
							}else{
								Log.w(TAG, "[OutModeCheckSensor] mWallPadAPI is null!!");
							}
						}
					}
					
					//무선 도어락은 닫힘 상태로 간주
					if(Common.isWirelessDoorlock(getContext())){
						hDoorLockState = DLockAPI.DOORSTATUS.Close;
					}


					// info[0] == 1 enables the indoor motion sensor and info[1] == 1 enables the
					// outdoor one; a disabled sensor stays false and cannot block arming.
					int[] info = Common.GetInSensorUseOfNotFromDB(getContext());
					if(info[0] == 1){
						bMotionSensor = iGW300Status.senIn.In_Motion;
						Log.d(TAG, "[OutModeCheckSensor] In Motion USE !!! : " + bMotionSensor);
					}
					if(info[1] == 1){
						bMotionSensor_Out = iGW300Status.senIn.Out_Motion;
						Log.d(TAG, "[OutModeCheckSensor] Out Motion USE !!! : " + bMotionSensor_Out);
					}
					
					 //외출모드 동작 체크시 재택에서는 모션 제외
					 if(bUseOutModeWaitting == true){
						// Indoor motion is cleared after being read, so in out-mode checks its
						// value is only logged.
						bMotionSensor = false;
					 }
					
					Log.d(TAG, "[OutModeCheckSensor] bMotionSensor_In ["+bMotionSensor+ "], bMotionSensor_Out [" + bMotionSensor_Out
							+ "], bMagneticSensor [" + bMagneticSensor + "]");

					// Only Close passes here; unlike InModeCheckSensor, Close_LockingForce blocks
					// out mode.
					if( bMotionSensor != true && bMotionSensor_Out != true 
							&& bMagneticSensor != true
							&& hDoorLockState == DLockAPI.DOORSTATUS.Close){
						returnVal = true;
					}
				}
				
			} else {
				MainActivity mMain = (MainActivity) super.getContext();

				// Without an interface the method returns false straight away.
				WallPadInterface wif = MainActivity.getWallPadInterface();

				if(wif == null){
					Log.e(TAG, "[OutModeCheckSensor] Wallpadinterface is null!!");
					return returnVal;
				}

				// Each DoControl result counts as a tripped sensor when it is nonzero; this
				// reading is always taken, while the two motion readings depend on the sensor-use
				// setting.
				int mDoor = wif.DoControl(63489, 0);	//magnetic sensor

				int[] info = Common.GetInSensorUseOfNotFromDB(getContext());

				int mIn = 0;
				if(info[0] == 1){
					mIn = wif.DoControl(63492, 0);	//재택센서
				}

				int mOut = 0;
				if(info[1] == 1){
					mOut = wif.DoControl(63493, 0); //외출센서
				}

				// When out motion is set to be converted to in motion, the outdoor reading is
				// discarded.
				if(Common.GetUseOutMotionConvertInMotionSetting() == true){
					mOut = 0;
				}

				//외출모드 동작 체크시 재택에서는 모션 제외
				if(bUseOutModeWaitting == true){
					mIn = 0;
				}

				Log.d(TAG, "[OutModeCheckSensor] nSensorIn [" + mIn + "], nSensorOut [" + mOut +
						"], nSensorMagnetic [" + mDoor + "]");
				// Example: mIn 0, mOut 0 and mDoor 1 return false because the magnetic reading is
				// nonzero.
				if( mIn == 0 && mOut == 0 && mDoor == 0 ){
					returnVal = true;
				}
			}
		} catch(RuntimeException e) {
			// An exception counts as a failed check, so the caller plays the warning ment instead
			// of opening a popup.
			LogUtil.errorLogInfo("", TAG, e);
			returnVal = false;
		} catch (Exception e) {
			Log.e(TAG, "[Exception] OutModeCheckSensor(boolean bUseOutModeWaiting)");
			LogUtil.errorLogInfo("", TAG, e);
			returnVal = false;
		}
		return returnVal;
	}

	/**
	 * Returns true when the sensors that matter for home or bed security are quiet and the door
	 * lock reads Close or Close_LockingForce. Model 11100 checks motion (unless the indoor mode
	 * sensor use setting is 0) and magnetic; the 31xxx types check outdoor motion and magnetic;
	 * other models check the magnetic reading, plus the outdoor one unless gateway usage is on.
	 * Any exception yields false.
	 */
	private boolean InModeCheckSensor(){
		boolean returnVal = false;
		try {
			if(Version.getModelType() == 11100){

				boolean bMotionSensor = false; 		//모션센서
				boolean bMagneticSensor = false; 	//마그네틱 센서

				byte hDoorLockState = DLockAPI.DOORSTATUS.Close;

				IGW200dAPI.Data iGW200Status = Common.getIGW200UpdateData();

				if(iGW200Status != null)
				{
					bMotionSensor = iGW200Status.senIn.Motion;
					bMagneticSensor = iGW200Status.senIn.Magnetic;

					Log.d(TAG, "[InModeCheckSensor] bMotionSensor [" + bMotionSensor
							+ "], bMagneticSensor [" + bMagneticSensor + "]");


					WallpadDeviceSet deviceDB = new WallpadDeviceSet(getContext());
					
					String pstrName = "디지털도어락";
					String[] DoorLockData = deviceDB.GetSettingData(pstrName);
					deviceDB.closeDB();

					// A missing door lock setting ends the check with false, even though the
					// motion and magnetic values were already read.
					if(DoorLockData == null){
						Log.w(TAG, "[InModeCheckSensor] GetSettingData(" + pstrName + ") is null");
						return false;
					}else{
						Log.d(TAG, "[InModeCheckSensor] GetSettingData(" + pstrName + ") is value: " + DoorLockData[1]);
						if(DoorLockData[1].indexOf("유선") >= 0) // 유선도어락
						{
							Log.d(TAG, "[InModeCheckSensor] WiredDoorlock");
							if(mWallPadAPI != null)
							{
								if(mWallPadAPI.Check_Connect() == true){
									doorLockAPI = mWallPadAPI.Get_DLockController();
									doorLockAPI.Refresh(true);
									hDoorLockState = doorLockAPI.data.DoorStatus;
									Log.d(TAG, "[InModeCheckSensor] hDoorLockState: " + hDoorLockState);
								}else{
									Log.w(TAG, "[InModeCheckSensor] mWallPadAPI.Check_Connect() is false!!!");
								}
							}else{
								Log.w(TAG, "[InModeCheckSensor] mWallPadAPI is null!!");
							}
						}
						else if(DoorLockData[1].indexOf("지문인식") >= 0) // 유선 지문인식 도어락
						{
							Log.d(TAG, "[InModeCheckSensor] WiredDoorlock (FingerPrint)");
							if(mWallPadAPI != null)
							{
								if(mWallPadAPI.Check_Connect() == true){
									FPdoorLockAPI = mWallPadAPI.Get_FP_DLockController();
									FPdoorLockAPI.Refresh(true);
									hDoorLockState = FPdoorLockAPI.data.DoorStatus;
									Log.d(TAG, "[InModeCheckSensor] hDoorLockState: " + hDoorLockState);
								}else{
									Log.w(TAG, "[InModeCheckSensor] mWallPadAPI.Check_Connect() is false!!!");
								}
							}else{
								Log.w(TAG, "[InModeCheckSensor] mWallPadAPI is null!!");
							}
						}
					}

					// 재택모드 센서 사용 안함이면 모션 제외
					WallpadDeviceSet indoorDB = new WallpadDeviceSet(getContext());
					// A setting of 0 drops motion from the decision; any other value keeps it.
					int nIndoorSensorUse = indoorDB.Get_Security_IndoorMode_Sensor_Use();
					indoorDB.closeDB();
					if(nIndoorSensorUse == 0){
						bMotionSensor = false;
					}
					//무선 도어락은 닫힘 상태로 간주
					if(Common.isWirelessDoorlock(getContext())){
						hDoorLockState = DLockAPI.DOORSTATUS.Close;
					}

					Log.d(TAG, "[InModeCheckSensor] bMotionSensor [" + bMotionSensor
							+ "], bMagneticSensor [" + bMagneticSensor + "], hDoorLockState [" + hDoorLockState + "]");
					// Example: motion false, magnetic false and door Close_LockingForce give true,
					// a state that OutModeCheckSensor would reject.
					if(bMotionSensor == false && bMagneticSensor == false &&
							(hDoorLockState == DLockAPI.DOORSTATUS.Close ||
									hDoorLockState == DLockAPI.DOORSTATUS.Close_LockingForce	)){
						returnVal = true;
					}

				}

			} else if(Version.getModelType() == 31100 ||
					Version.getModelType() == 31500 ||
					Version.getModelType() == 31170 ||
					Version.getModelType() == 31570 ||
					Version.getModelType() == 31120 ||
					Version.getModelType() == 31520 ||
					Version.getModelType() == 31640 ||
					Version.getModelType() == 31660 ||
					Version.getModelType() == 31630) {

				IGW300API.Data iGW300Status = Common.getIGW300UpdateData();

				/////////외출 모션일때////////
				boolean bMotionSensor_Out = false;
				// Outdoor motion is read only when info[1] of the sensor-use setting is 1 and
				// IGW300 data exists; indoor motion is not part of this branch.
				if(Common.GetInSensorUseOfNotFromDB(getContext())[1] == 1 && iGW300Status != null)
				{
					bMotionSensor_Out = iGW300Status.senIn.Out_Motion;
				}

				boolean bMagneticSensor = false; 	//마그네틱 센서

				byte hDoorLockState = DLockAPI.DOORSTATUS.Close;

				// No IGW300 data leaves returnVal false.
				if(iGW300Status != null)
				{
					bMagneticSensor = iGW300Status.senIn.Magnetic;

					Log.d(TAG, "[InModeCheckSensor] bMotionSensor_Out [" + bMotionSensor_Out  
							+ "], bMagneticSensor [" + bMagneticSensor + "]");


					WallpadDeviceSet deviceDB = new WallpadDeviceSet(getContext());
					
					String pstrName = "디지털도어락";
					String[] DoorLockData = deviceDB.GetSettingData(pstrName);
					deviceDB.closeDB();

					if(DoorLockData == null){
						Log.w(TAG, "[InModeCheckSensor] GetSettingData(" + pstrName + ") is null");
						return false;
					}else{
						Log.d(TAG, "[InModeCheckSensor] GetSettingData(" + pstrName + ") is value: " + DoorLockData[1]);
						if(DoorLockData[1].indexOf("유선") >= 0) // 유선도어락
						{
							Log.d(TAG, "[InModeCheckSensor] WiredDoorlock");
							if(mWallPadAPI != null)
							{
								if(mWallPadAPI.Check_Connect() == true){
									doorLockAPI = mWallPadAPI.Get_DLockController();
									doorLockAPI.Refresh(true);
									hDoorLockState = doorLockAPI.data.DoorStatus;
									Log.d(TAG, "[InModeCheckSensor] hDoorLockState: " + hDoorLockState);
								}else{
									Log.w(TAG, "[InModeCheckSensor] mWallPadAPI.Check_Connect() is false!!!");
								}
							}else{
								Log.w(TAG, "[InModeCheckSensor] mWallPadAPI is null!!");
							}
						}
						else if(DoorLockData[1].indexOf("지문인식") >= 0) // 유선 지문인식 도어락
						{
							Log.d(TAG, "[InModeCheckSensor] WiredDoorlock (FingerPrint)");
							if(mWallPadAPI != null)
							{
								if(mWallPadAPI.Check_Connect() == true){
									FPdoorLockAPI = mWallPadAPI.Get_FP_DLockController();
									FPdoorLockAPI.Refresh(true);
									hDoorLockState = FPdoorLockAPI.data.DoorStatus;
									Log.d(TAG, "[InModeCheckSensor] hDoorLockState: " + hDoorLockState);
								}else{
									Log.w(TAG, "[InModeCheckSensor] mWallPadAPI.Check_Connect() is false!!!");
								}
							}else{
								Log.w(TAG, "[InModeCheckSensor] mWallPadAPI is null!!");
							}
						}
					}


					//무선 도어락은 닫힘 상태로 간주
					if(Common.isWirelessDoorlock(getContext())){
						hDoorLockState = DLockAPI.DOORSTATUS.Close;
					}


					Log.d(TAG, "[InModeCheckSensor] bMotionSensor_Out [" + bMotionSensor_Out
							+ "], bMagneticSensor [" + bMagneticSensor + 
							"], hDoorLockState [" + hDoorLockState + "]");

					if(bMotionSensor_Out == false && 
							bMagneticSensor == false &&
							(	hDoorLockState == DLockAPI.DOORSTATUS.Close ||
									hDoorLockState == DLockAPI.DOORSTATUS.Close_LockingForce
							))
					{
						returnVal = true;
					}
				}
			}	else {
				MainActivity mMain = (MainActivity) super.getContext();

				WallPadInterface wif = MainActivity.getWallPadInterface();

				// If getWallPadInterface returns null, this call throws and the RuntimeException
				// catch below returns false.
				int mDoor = wif.DoControl(63489, 0);	//magnetic sensor

				int mOut = 0;
				int[] infoCheck2 = Common.GetInSensorUseOfNotFromDB(getContext());
				if(infoCheck2[1] == 1){
					mOut = wif.DoControl(63493, 0); //외출센서
				}

				if(Common.GetUseOutMotionConvertInMotionSetting() == true){
					mOut = 0;
				}

				// With gateway usage on only the magnetic reading decides; otherwise the outdoor
				// and magnetic readings must both be zero. Indoor motion is never read in this
				// branch.
				if(Version.getGatewayUsage() == true){
					if( mDoor == 0 ){
						returnVal = true;
					}
				} else {
					if( mOut == 0 && mDoor == 0 ){
						returnVal = true;
					}
				}
			}
		} catch(RuntimeException e) {
			LogUtil.errorLogInfo("", TAG, e);
			returnVal = false;
		} catch (Exception e) {
			Log.e(TAG, "[Exception] InModeCheckSensor()");
			LogUtil.errorLogInfo("", TAG, e);
			returnVal = false;
		}
		return returnVal;
	}

	@Override
	protected void onClose() {
		super.onClose();
	}

	@Override
	public void Close() {
		super.Close();
		

	}

	/**
	 * Draws the two checkboxes as a pair, with the pressed image on the active choice and the
	 * default image on the other. It changes neither m_ReleasePwIntput nor the database, which
	 * callers handle. With the checkboxes null, as outside the smart-switch layout, the call
	 * throws and is logged.
	 */
	private void DrawCheckBoxPwRelease(boolean bUse)
	{
		try {
			if (bUse)
			{
				UseCheckBox.setImageResource(UseCheckBox.getPressedImageID());
				NoUseCheckBox.setImageResource(NoUseCheckBox.getDefaultImageID());
			}
			else
			{
				UseCheckBox.setImageResource(UseCheckBox.getDefaultImageID());
				NoUseCheckBox.setImageResource(NoUseCheckBox.getPressedImageID());
			}
		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("", TAG, e);
		} catch (Exception e){
			Log.e(TAG, "[Exception] DrawCheckBoxPwRelease(boolean bUse)");
			LogUtil.errorLogInfo("", TAG, e);
		} 

	}

	/**
	 * Steps the out wait time one notch, refreshes its text and arrows, then stores it. The
	 * database write has its own try, so the screen updates even when the write fails, while
	 * errors in the UI steps propagate to onTouchEvent's catch.
	 */
	private void SetOutModeWaitTime(boolean bUp)
	{
		m_OutWaitTime = ValueChange(m_OutWaitTime, bUp);

		OutPrintText(textValue01, m_OutWaitTime);

		// At an end only the arrow that would go past it is disabled; stepping back into the
		// middle re-enables both.
		if (m_OutWaitTime == 180)
		{
			Btn_Right01.setButtonEventOffEnable(R.drawable.but_arrow_right_disable);
		}
		else if(m_OutWaitTime == 30)
		{
			Btn_Left01.setButtonEventOffEnable(R.drawable.but_arrow_left_disable);
		}
		else {
			Btn_Right01.setButtonEventOffDisable();
			Btn_Left01.setButtonEventOffDisable();
		}

		try {
			WallpadStatusData statusDB = new WallpadStatusData(getContext());
			statusDB.SetOutModeWaitTime(m_OutWaitTime);
			statusDB.closeDB();
		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("", TAG, e);
		} catch (Exception e) {
			Log.w(TAG, "[Exception] SetOutModeWaitTime(boolean bUp)");
			LogUtil.errorLogInfo("", TAG, e);
		} 
	}
	/**
	 * Steps a wait time through 30, 60, 120 and 180. Up: 30 becomes 60 and any larger value gains
	 * 60, capped at 180, so 60 goes to 120, 120 to 180, and 180 stays 180. Down: 60 becomes 30 and
	 * any larger value loses 60, so 180 goes to 120 and 120 to 60, while 30 stays 30. Values below
	 * 30 come back unchanged either way.
	 */
	private int ValueChange(int nTime, boolean bPlus)
	{
		int nRet = nTime;
		if (bPlus)
		{
			if (nRet ==30)
			{
				nRet = 60;
			}
			else if (nRet > 30)
			{
				nRet += 60;

				// Only the up branch needs a cap; going down, 60 maps to 30 and values below 60
				// are left as they are.
				if(nRet > 180)
					nRet = 180;

			}
		}
		else
		{
			if (nRet==60)
			{
				nRet = 30;
			}
			else if (nRet > 60)
			{
				nRet -= 60;
			}

		}

		return nRet;
	}

	/**
	 * Same steps as SetOutModeWaitTime for the come-back wait time, except that the UI update and
	 * the database write share one try, so a UI failure also skips the write.
	 */
	private void SetInModeWaitTime(boolean bUp)
	{
		try {
			m_InWaitTime = ValueChange(m_InWaitTime, bUp);

			OutPrintText(textValue02, m_InWaitTime);

			if (m_InWaitTime == 180)
			{
				Btn_Right02.setButtonEventOffEnable(R.drawable.but_arrow_right_disable);
			}
			else if(m_InWaitTime == 30)
			{
				Btn_Left02.setButtonEventOffEnable(R.drawable.but_arrow_left_disable);
			}
			else {
				Btn_Right02.setButtonEventOffDisable();
				Btn_Left02.setButtonEventOffDisable();
			}

			WallpadStatusData statusDB = new WallpadStatusData(getContext());
			statusDB.SetComeBackWaitTime(m_InWaitTime);
			statusDB.closeDB();
		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("", TAG, e);
		} catch (Exception e) {
			Log.e(TAG, "[Exception] SetInModeWaitTime(boolean bUp)");
			LogUtil.errorLogInfo("", TAG, e);
		}
	}

	/**
	 * Maps 30, 60, 120 and 180 to their labels; any other value shows the same label as 30.
	 */
	private void OutPrintText(WpadTextView TXTView, int nTime)  // 텍스트 시간 출력 
	{
		try {
			String strTime = "30초";

			if(nTime == 30)
				strTime = "30초";
			else if(nTime == 60)
				strTime = "1분";
			else if(nTime == 120)
				strTime = "2분";
			else if(nTime == 180)
				strTime = "3분";

			TXTView.setText(strTime);
		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("", TAG, e);
		} catch (Exception e){
			Log.e(TAG, "[Exception] OutPrintText(WpadTextView TXTView, int nTime)");
			LogUtil.errorLogInfo("", TAG, e);
		}

	}

	/**
	 * Handles results of popups opened from this screen, keyed by the SCREEN extra (-1 when
	 * absent, which matches neither branch). A password popup result is only logged whatever its
	 * INPUT_PW value; an InSecurityPopupScreen result with SCREEN_ALL_EXIT true closes this screen
	 * through finish.
	 */
	@Override
	protected void onPopupResult(Intent intent) 
	{
		super.onPopupResult(intent);
		try {
			Log.d(TAG, "@@@@@@@@ [onPopupResult] @@@@@@@@");
			if (intent != null) {
				int nScreen = intent.getIntExtra("SCREEN", -1);
				Log.d(TAG, "[onPopupResult] nScreen [" + nScreen + "]");
				if(nScreen == ID.screen.InputPwPopupScreen)
				{	
					boolean bPW =  intent.getBooleanExtra("INPUT_PW", false);
					Log.d(TAG, "[onPopupResult] nScreen [" + nScreen + "]");
					Log.d(TAG, "[onPopupResult] bPW [" + bPW + "]");
					if (!bPW)
					{
						Log.d(TAG, "[onPopupResult]-------------OutSecurityWaitingPopupScreen : " + "");
					}
				}
				else if (nScreen == ID.screen.InSecurityPopupScreen)
				{
					boolean bExit = intent.getBooleanExtra("SCREEN_ALL_EXIT", false);
					Log.d(TAG, "[onPopupResult] bPW [" + bExit + "]");
					if(bExit)
						this.finish();
				}
			} else {
				Log.w(TAG, "[Exception] intent is null!!");
			}
		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("", TAG, e);
		} catch (Exception e){
			Log.e(TAG, "[Exception] onPopupResult(Intent intent)");
			LogUtil.errorLogInfo("", TAG, e);
		}
	}	

	/**
	 * Acts only on ACTION_UP. A checkbox touch that leaves the stored choice unchanged returns at
	 * once with no sound; every other release plays sound 101, then dispatches by view id to the
	 * arming flows or the wait-time arrows. Exceptions, including those from the wait-time steps,
	 * are logged here.
	 */
	@Override
	protected void onTouchEvent(View v, MotionEvent event) {
		super.onTouchEvent(v, event);
		try {
			int id = v.getId();
			switch(event.getAction())
			{
			case MotionEvent.ACTION_DOWN:
				break;
			case MotionEvent.ACTION_UP:
				if(id == ID.SecurityMainScreen.button.CHECKBOX_USE) {	//취소시 비밀번호 입력 사용

					// Already on Use: returning here skips the database write and the sound later
					// in this branch.
					if(m_ReleasePwIntput == true) return;
					if(m_ReleasePwIntput == false){
						m_ReleasePwIntput = true;
						DrawCheckBoxPwRelease(m_ReleasePwIntput);
						// The new choice is persisted immediately with SetUseGuardReleasePw.
						WallpadStatusData statusDB = new WallpadStatusData(getContext());
						statusDB.SetUseGuardReleasePw(m_ReleasePwIntput);
						statusDB.closeDB();
					}
				}
				else if(id == ID.SecurityMainScreen.button.CHECKBOX_NO_USE){	//취소시 비밀번호 입력 사용안함

					if(m_ReleasePwIntput == false) return;
					if(m_ReleasePwIntput == true){
						m_ReleasePwIntput = false;
						DrawCheckBoxPwRelease(m_ReleasePwIntput);
						WallpadStatusData statusDB = new WallpadStatusData(getContext());
						statusDB.SetUseGuardReleasePw(m_ReleasePwIntput);
						statusDB.closeDB();
					}
				}	

				// Played for every release that reaches this point; id 3300 and the sample-mode
				// branches play it a second time.
				MainActivity.mSound.Play(101);

				if(id == 3300){
					DebugLogOutput("onTouchEvent - ID: " + 3300);
					MainActivity.mSound.Play(101);
				}

				Log.d(TAG, "[onTouchEvent] TargetId -> " + id);

				if (id == ID.SecurityMainScreen.button.OUT_SECURITY) //외출경비
				{
					//OUT_SECURITY : MODE_BUSINESS_SAMPLE
					if(OPERATION_MODE == Common.MODE_BUSINESS_SAMPLE){
						// Sample mode only plays the sound again, with no sensor check or popup.
						MainActivity.mSound.Play(101);
						Log.d(TAG, "[onTouchEvent] - OUT_SECURITY - MODE_BUSINESS_SAMPLE");
					}else{

						// On model 11120 or a smart-switch unit with the guard sensor check off,
						// out mode is armed at once: alarm status 6 is stored, the out-mode
						// broadcast is sent and ment 703 plays. Every other case runs
						// OutModeCheckSensor first.
						if((Version.getModelType() == 11120 && m_UseGuardSensorCheck != true) ||
								(bSmartSwitch485 == true && m_UseGuardSensorCheck != true)){
							WallpadStatusData statusDB = new WallpadStatusData(getContext());
							statusDB.SetAlarmStatus(6);
							statusDB.closeDB();
							OutModeDeviceCtrl(false);
							// The value PlayMent returns is passed as the last argument of
							// MainActivity's delayed handler message with code 100.
							int nVoice = MainActivity.mSound.PlayMent(703);

							((MainActivity)getContext()).sendHandlerMsgDelayed(100, 0, 0, nVoice);

						}else{
							// Passing true drops indoor motion from the check; a failed check
							// plays ment 701 and no popup opens.
							if(OutModeCheckSensor(true) == false){
								MainActivity.mSound.PlayMent(701);
							}else{
								((MainActivity) getContext()).StartPopup(ID.screen.OutSecurityWaitingPopupScreen);
							}
						}
					}
				}
				else if (id == ID.SecurityMainScreen.button.IN_SECURITY)		//재택경비
				{
					//OUT_SECURITY : MODE_BUSINESS_SAMPLE
					if(OPERATION_MODE == Common.MODE_BUSINESS_SAMPLE){
						MainActivity.mSound.Play(101);
						Log.d(TAG, "[onTouch] - OUT_SECURITY - MODE_BUSINESS_SAMPLE");
					}else{

						// With sensor sample mode on, the home popup opens without checking
						// sensors.
						if(Common.GetSensorSampleMode(getContext()) == true){
							((MainActivity) getContext()).StartPopup(ID.screen.InSecurityPopupScreen);
						}else{
							if(InModeCheckSensor() == false){
								MainActivity.mSound.PlayMent(701);
							}else{
								((MainActivity) getContext()).StartPopup(ID.screen.InSecurityPopupScreen);
							}
						}
					}
				}
				else if (id == ID.SecurityMainScreen.button.BED_SECURITY)		//취침경비
				{
					if(OPERATION_MODE == Common.MODE_BUSINESS_SAMPLE){
						MainActivity.mSound.Play(101);

					}else{

						// With the bed sensor check on, bed mode uses the same check as home mode;
						// with it off, Common.BedModeDeviceCtrl is called directly and no popup
						// opens.
						if(Common.GetInBedCheckSensor(getContext()) == true){
							if(InModeCheckSensor() == false){
								MainActivity.mSound.PlayMent(701);
							}else{
								((MainActivity) getContext()).StartPopup(ID.screen.BedSecurityPopupScreen);
							}
						}else{
							Common.BedModeDeviceCtrl(getContext(), true);
						}

					}
				}
				else if (id == ID.SecurityMainScreen.button.LEFT_01)//외출버튼 왼쪽
				{
					// The 01 arrows step the out wait time and the 02 arrows the come-back wait
					// time, left stepping down and right stepping up.
					SetOutModeWaitTime(false);
				}
				else if (id == ID.SecurityMainScreen.button.RIGHT_01)//외출버튼 오른쪽
				{
					SetOutModeWaitTime(true);
				}
				else if (id == ID.SecurityMainScreen.button.LEFT_02)//외출복귀 버튼 왼쪽
				{
					SetInModeWaitTime(false);
				}
				else if (id == ID.SecurityMainScreen.button.RIGHT_02)//외출복귀 버튼 오른쪽
				{
					SetInModeWaitTime(true);
				}				

				break;
			}
		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("", TAG, e);
		}catch (Exception e) {
			Log.e(TAG, "[Exception] onTouchEvent(View v, MotionEvent event)");
			LogUtil.errorLogInfo("", TAG, e);
		} 

	}



	@Override
	public void ViewRegistration(RelativeLayout mainLayout, WpadImageView mainView, int x, int y)
	{
		super.ViewRegistration(mainLayout, mainView, x, y);
	}

	@Override
	public void ViewRegistration(RelativeLayout mainLayout, WpadTextView mainView, int x, int y)
	{
		super.ViewRegistration(mainLayout, mainView, x, y);
	}
	
	/**
	 * Sends a BR_MAIN_NOTI broadcast whose KIND extra is OUTMODE_CTRL_WORKING; the Called extra
	 * set to 1 is added only when mCalled is true. The out button passes false, so this screen
	 * never adds the Called extra.
	 */
	private void OutModeDeviceCtrl(boolean mCalled)
	{
		try {
			Intent outMode = new Intent("kr.co.evnoto.wallpad.BR_MAIN_NOTI", null);
			outMode.putExtra("KIND", Common.BR_MAIN_NOTI.OUTMODE_CTRL_WORKING);
			if(mCalled == true){
				outMode.putExtra("Called", 1);
			}
			getContext().sendBroadcast(outMode);	
		} catch(RuntimeException e) {
			LogUtil.errorLogInfo("", TAG, e);
		} catch(Exception e) {
			Log.d(TAG,"[Ctrl Exception]-" + e.toString());
		}
	}	
	
	/************************************************************************
	 * Name     : GetX
	 * Des      : Screen 좌표 X 이미지 기준 좌표 설정 
	 * Param    : x ( Screen 좌표 X )
	 * Return   : int x (이미지 좌표 X)
	 *************************************************************************/
	public static class ImgPosion{
		int x = 0;
		int y = 0;
		/**
		 * Converts a screen x to an image x by subtracting 200, so GetX(293) gives 93.
		 */
		public static int GetX(int x){
			x = x -200;
			return x;
		}
		/**
		 * Subtracts 110 and then adds 49, a net shift of minus 61, so GetY(110) gives 49 and
		 * GetY(171) gives 110.
		 */
		public static int GetY(int y){
			y = y -110;
			y = y+49;
			return y;
		}
	}	
}
