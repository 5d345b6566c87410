/*
 * Presents a password keypad popup and reports through setPopupResult whether the typed code
 * matched. The constructor first runs intiInfo, which reads the stored password and the ALARM_SET
 * extra, registers a receiver for a private timeout action and starts MainScreenThread. Only after
 * that are the views laid out. Each accepted release resets the thread's count, digits build
 * InputPassWord up to four characters, and the lock icons mirror its length. OK compares the entry
 * with the stored password. After about ten seconds without a reset, the thread broadcasts the
 * action, and the receiver sets a false result and switches screens. onClose unregisters the
 * receiver and stops the thread.
 */
package kr.co.evnoto.wallpadsecurity.screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.artncore.WallPadDataMgr.WallpadStatusData;
import com.artncore.wallpadapi.WallPadAPI;
import com.util.LogUtil;

import kr.co.evnoto.wallpadsecurity.MainActivity;
import kr.co.evnoto.wallpadsecurity.PopupActivity;
import kr.co.evnoto.wallpadsecurity.R;
import kr.co.evnoto.wallpadsecurity.declare.Common;
import kr.co.evnoto.wallpadsecurity.declare.ID;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

public class PopupInputPw extends WpadScreen 
{
	String TAG = "PopupInputPw";
	
	/**
	 * Holds the value returned by the last PlayMent; while it is positive, onTouchEvent drops
	 * releases.
	 */
	int nPlayMentTime = 0;
	/**
	 * Digits typed so far, at most four. OK compares it with m_PassWord as a whole string.
	 */
	private String InputPassWord = "";
	/**
	 * Replaced by the stored password in intiInfo. It keeps its initial value if that read throws.
	 */
	private String m_PassWord = "1818";
	/**
	 * ALARM_SET from the screen intent, -1 when the intent or extra is missing. It decides which
	 * alarm status a matching password writes.
	 */
	private int m_alarmStatus = -1;
	
	/**
	 * Pairs a view with its two images, view id and position, so the keypad and icon views can be
	 * built in loops.
	 */
	public class NumberKey
	{
		WpadImageView BtnView;
		
		int ImgNormalIdx;
		int ImgPressedIdx;
		int BtnId;
		int PosX;
		int PosY;
		
		public NumberKey(WpadImageView Btn, int ImgNormal, int ImgPressed, int Id, int X, int Y)
		{
			this.BtnView = Btn;
			
			this.ImgNormalIdx = ImgNormal;
			this.ImgPressedIdx = ImgPressed;
			this.BtnId = Id;
			this.PosX = X;
			this.PosY = Y;
		}
	}
	
	private WpadImageView Num00;
	private WpadImageView Num01;
	private WpadImageView Num02;
	private WpadImageView Num03;
	private WpadImageView Num04;
	private WpadImageView Num05;
	private WpadImageView Num06;
	private WpadImageView Num07;
	private WpadImageView Num08;
	private WpadImageView Num09;
	private WpadImageView Back;
	private WpadImageView Clear;
	WpadImageView pwIcon;
	private WpadImageView icon1, icon2, icon3, icon4;
	
	/**
	 * Twelve keys in a 3x4 grid with 136 px steps from 596,175; for example, key 5 sits at
	 * 732,311. The view fields passed here are still null when the array is built, and the
	 * constructor replaces each BtnView.
	 */
	private NumberKey[] mKeyBoard = new NumberKey[]{
			new NumberKey(Num01, R.drawable.num_1, R.drawable.num_1_p, ID.PopupInputPwID.button.NUM01, 596, 175),
			new NumberKey(Num02, R.drawable.num_2, R.drawable.num_2_p, ID.PopupInputPwID.button.NUM02, 732, 175),
			new NumberKey(Num03, R.drawable.num_3, R.drawable.num_3_p, ID.PopupInputPwID.button.NUM03, 868, 175),
			
			new NumberKey(Num04, R.drawable.num_4, R.drawable.num_4_p, ID.PopupInputPwID.button.NUM04, 596, 311),
			new NumberKey(Num05, R.drawable.num_5, R.drawable.num_5_p, ID.PopupInputPwID.button.NUM05, 732, 311),
			new NumberKey(Num06, R.drawable.num_6, R.drawable.num_6_p, ID.PopupInputPwID.button.NUM06, 868, 311),
			
			new NumberKey(Num07, R.drawable.num_7, R.drawable.num_7_p, ID.PopupInputPwID.button.NUM07, 596, 447),
			new NumberKey(Num08, R.drawable.num_8, R.drawable.num_8_p, ID.PopupInputPwID.button.NUM08, 732, 447),
			new NumberKey(Num09, R.drawable.num_9, R.drawable.num_9_p, ID.PopupInputPwID.button.NUM09, 868, 447),
			
			new NumberKey(Num00, R.drawable.num_0, R.drawable.num_0_p, ID.PopupInputPwID.button.NUM00, 732, 583),
			new NumberKey(Back, R.drawable.but_back, R.drawable.but_back_p, ID.PopupInputPwID.button.BACK, 596, 583),
			new NumberKey(Clear, R.drawable.but_del, R.drawable.but_del_p, ID.PopupInputPwID.button.CLEAR, 868, 583)
	};
	
	/**
	 * Four lock icons sit 69 px apart in one row at y 360, from x 318 to 525.
	 */
	private NumberKey[] mPwIcon = new NumberKey[]{
			new NumberKey(icon1, R.drawable.lock, R.drawable.lock, ID.PopupInputPwID.image.ICON, 318, 360),
			new NumberKey(icon2, R.drawable.lock, R.drawable.lock, ID.PopupInputPwID.image.ICON, 387, 360),
			new NumberKey(icon3, R.drawable.lock, R.drawable.lock, ID.PopupInputPwID.image.ICON, 456, 360),
			new NumberKey(icon4, R.drawable.lock, R.drawable.lock, ID.PopupInputPwID.image.ICON, 525, 360)
	};
	
	private WpadImageView m_Manual;
	
	// Counts idle seconds; after 10 without a touch it broadcasts the timeout.
	public class MainScreenThread extends Thread
	{
		/**
		 * Whole seconds since the last resetCount. The worker thread increments it and the touch
		 * handler zeroes it.
		 */
		private int TimerCount = 0;
		private boolean bRun = true;
		
		public void resetCount()
		{
			TimerCount = 0;
		}
		
		public void Exit()
		{
			bRun = false;
		}
		
	    public void run()
	    {
	        // bRun is checked once per pass, so after Exit the thread can sleep up to one more
	        // second before leaving.
	        while(bRun)
	        {
		    	try
		    	{
		        	try 
		        	{
		        		// An interrupt or other exception from sleep is only logged, and that
		        		// second still counts.
		        		sleep(1000);
		        	}
		        	catch(RuntimeException e) 
		    		{
		        		LogUtil.errorLogInfo("", TAG, e);
					}
					catch (Exception e) 
					{
						LogUtil.errorLogInfo("", TAG, e);
					}
		        	
		        	TimerCount++;
		        	
		        	Log.d(TAG, "===========>  TimerCount : " + TimerCount);
		        	
		        	// The tenth second ends the loop and leads to the broadcast.
		        	if(TimerCount >= 10)
		        	{
		        		break;
		        	}
		        	else if(TimerCount > 100000)
		        	{
		        		TimerCount = 0;
		        	}
		    	}
		    	catch(RuntimeException e) 
	    		{
		    		LogUtil.errorLogInfo("", TAG, e);
				}
				catch (Exception e) 
				{
					Log.e(TAG, "Thread Exception :" + e);
					LogUtil.errorLogInfo("", TAG, e);
				}
	        }
	        
	        // The broadcast goes out however the loop ended, even after Exit from onClose, by
	        // which time this screen's receiver is unregistered. A receiver registered without a
	        // handler runs on the main thread, so the result and screen change happen there, not
	        // on this worker thread.
	        Log.d(TAG, "===========>  Thread Exit ");
	       
	        Intent intent = new Intent(PW_SCREEN_TIMEOUT_EIXT, null);
	        getContext().sendBroadcast(intent);
	    }
	}
	
	private MainScreenThread m_Thread = null;
	
	/**
	 * Message 0 zeroes nPlayMentTime. Only the wrong-password path schedules it, 150 ms after the
	 * retry ment starts.
	 */
	protected Handler Sound0Handler = new Handler() 
	{
		public void handleMessage(Message msg) 
		{
			if ( msg.what == 0 )
			{
				nPlayMentTime = 0;
				Sound0Handler.removeMessages(0);
			}
		}
	};
	
	WpadImageView Background;
	WpadImageView Image;
	WpadImageView ExitBtn;
	WpadImageView OkBtn;
	
	WpadTextView Text1;
	WpadTextView Text2;
	
	
	/**
	 * The thread's broadcast and the receiver's filter both use this action string, so they stay
	 * in step.
	 */
	private final String PW_SCREEN_TIMEOUT_EIXT = "PW_SCREEN_TIMEOUT_EIXT";
	
	public PopupInputPw(Context context, RelativeLayout ScreenLayout, WallPadAPI api, int operationMode)
	{
		super(context, ScreenLayout);
		
		// Runs before any view exists: it reads the DB, registers the receiver and starts the
		// timeout thread, so counting begins while the screen is still being built.
		intiInfo();
		
		Log.d(TAG, "[START - Screen] --------------------------------------------");

		super.setFinishTimerCreate(10);
		
		ViewRegistration(ScreenLayout, Background = new WpadImageView(context, 0, 990, 680, R.drawable.bg_popup, 0, ID.PopupInputPwID.image.BACKGROUND), 0, 0);
		ViewRegistration(ScreenLayout, Image = new WpadImageView(context, 0, 720, 540, R.drawable.bg_pw, 0, 8200), Common.PopupNomalMarginLEFT(280), Common.PopupNomalMarginTOP(175));
		
		ViewRegistration(ScreenLayout, ExitBtn = new WpadImageView(context, 1, 80, 80, R.drawable.but_close, R.drawable.but_close_p, ID.PopupInputPwID.button.EXIT), Common.PopupNomalMarginLEFT(1048), Common.PopupNomalMarginTOP(67));
		ViewRegistration(ScreenLayout, OkBtn = new WpadImageView(context, 1, 312, 132, R.drawable.but_lock, R.drawable.but_unlcok_p, ID.PopupInputPwID.button.OK), Common.PopupNomalMarginLEFT(280), Common.PopupNomalMarginTOP(583));
		
		ViewRegistration(ScreenLayout, Text1 = new WpadTextView(context, false, 990, 90, Gravity.CENTER, Color.WHITE, 46, true, ID.PopupInputPwID.text.TITLE), Common.PopupNomalMarginLEFT(147), Common.PopupNomalMarginTOP(62));
		Text1.setText("비밀번호를 입력하시오.");
		
		// The id 8502 is matched as the same literal in onTouchEvent.
		m_Manual = new WpadImageView(context, 1, 78, 78, R.drawable.topbar_icon_manual_normal, R.drawable.topbar_icon_manual_pressed, 8502);
		ViewRegistration(ScreenLayout, m_Manual, Common.PopupAlarmMarginLEFT(169), Common.PopupAlarmMarginTOP(120));
		setManualBtnVisible(PopupActivity.getManualUse());
		
		
		// Each key view is created here and stored back into mKeyBoard. onTouchEvent then
		// identifies keys by view id, not through this array.
		for(int i = 0; i < mKeyBoard.length; i++){
			mKeyBoard[i].BtnView = new WpadImageView(context, 1, 132, 132, mKeyBoard[i].ImgNormalIdx, mKeyBoard[i].ImgPressedIdx, mKeyBoard[i].BtnId);
			ViewRegistration(ScreenLayout, mKeyBoard[i].BtnView, Common.PopupNomalMarginLEFT(mKeyBoard[i].PosX), Common.PopupNomalMarginTOP(mKeyBoard[i].PosY));
		}
		
		for(int i = 0; i < mPwIcon.length; i++){
			mPwIcon[i].BtnView = new WpadImageView(context, 1, 34, 34, mPwIcon[i].ImgNormalIdx, mPwIcon[i].ImgPressedIdx, mPwIcon[i].BtnId);
			ViewRegistration(ScreenLayout, mPwIcon[i].BtnView, Common.PopupNomalMarginLEFT(mPwIcon[i].PosX), Common.PopupNomalMarginTOP(mPwIcon[i].PosY));
			// Icons start hidden; DrawInputPw later shows one per typed digit.
			mPwIcon[i].BtnView.setVisibility(View.INVISIBLE);
		}
	}
	
	
	/**
	 * If the DB read or the intent lookup throws, the error is only logged and the fields keep
	 * their earlier values. The receiver and thread still start.
	 */
	private void intiInfo()
	{
		try 
		{
			WallpadStatusData statusDB = new WallpadStatusData(getContext());
			m_PassWord =  statusDB.GetUserPW();
			statusDB.closeDB();
			
			Log.d(TAG, "[CurrentPassWord]-loaded");
			
			// When getScreenIntent returns null, m_alarmStatus stays -1.
			Intent intent = super.getScreenIntent();
	        if ( intent != null )
	        {
	        	m_alarmStatus = intent.getIntExtra("ALARM_SET", -1);
	        }
	        
	        Log.d(TAG, "[intiInfo] m_alarmStatus [" + m_alarmStatus + "]");
		} 
		catch(RuntimeException e) 
		{
			LogUtil.errorLogInfo("", TAG, e);
		}
		catch (Exception e) 
		{
			Log.d(TAG, "[Exception]-"+e.toString());
		}
		
		// The receiver is registered before the thread starts, so the timeout broadcast always
		// finds it registered.
		registerEventAlarmBr();
		m_Thread = new MainScreenThread(); 
		m_Thread.start(); 
	}
	
	/**
	 * Shows the first nCount icons and hides the rest. For example, nCount 2 shows icons 0 and 1
	 * and hides 2 and 3, and 0 hides all four.
	 */
	private void DrawInputPw(int nCount)
	{
		for(int i = 0; i < mPwIcon.length; i++){
			if(i < nCount){
				mPwIcon[i].BtnView.setVisibility(View.VISIBLE);
			}
			else{
				mPwIcon[i].BtnView.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	/**
	 * Changes visibility only when it differs from the requested state and raises the button when
	 * shown. Returns true in every case.
	 */
	private boolean setManualBtnVisible(boolean bVisible)
	{
		boolean bRet = true;
		if (bVisible)
		{
			if (m_Manual.getVisibility() != View.VISIBLE)
			{
				m_Manual.setVisibility(View.VISIBLE);
			}
			
			m_Manual.bringToFront();
		}
		else
		{
			if (m_Manual.getVisibility() != View.INVISIBLE)
			{
				m_Manual.setVisibility(View.INVISIBLE);
			}
		}
		
		return bRet;
	}
	
	/**
	 * Unregisters the receiver from intiInfo and asks a live thread to stop. The thread may still
	 * finish its current sleep and send its broadcast.
	 */
	protected void onClose()
	{
		super.onClose();
		
		getContext().unregisterReceiver(m_EventAlarmDrawBR);
		
		if (m_Thread != null && m_Thread.isAlive())
        {
			m_Thread.Exit();
        }
		
		
		Log.d(TAG, "[END   - Screen] ********************************************");
	}
	
	/**
	 * Result for the caller: this screen's id plus INPUT_PW, which is true after a match and false
	 * on timeout.
	 */
	private void ExitSendIntent(boolean bInputPW)
	{
		Intent intent = new Intent();
	    intent.putExtra("SCREEN", ID.screen.InputPwPopupScreen);
	    intent.putExtra("INPUT_PW", bInputPW);
		super.setPopupResult(intent);
	}
	
	/**
	 * Used on timeout; it goes to the same screen as the close button.
	 */
	private void TimeOutChangeScreen()
	{
		super.setChangeScreen(ID.screen.OutSecurityWaitingPopupScreen);
	}
	
	@Override
	protected void onTouchEvent(View view, MotionEvent event) 
	{
		super.onTouchEvent(view, event);
		
		int Button = view.getId();
		
		if (event.getAction() == MotionEvent.ACTION_UP)
		{
			// Releases during a pending ment are dropped and do not reset the idle count.
			if ( nPlayMentTime > 0 ) 
			{
				return;
			}
			
			// Any other release restarts the idle count, even on a view that no branch below
			// handles.
			if (m_Thread != null && m_Thread.isAlive())
	        {
	        	m_Thread.resetCount();
	        }
			
			// Close changes screen without calling ExitSendIntent, so this path sets no INPUT_PW
			// result.
			if( Button == ID.PopupInputPwID.button.EXIT )
			{
				Log.d(TAG, "ID.PopupInputPwID.button.EXIT !!!");

				MainActivity.mSound.Play(101);
				
				super.setChangeScreen(ID.screen.OutSecurityWaitingPopupScreen);
			}
			else if( Button == 8502)
			{
				Log.i(TAG, "onTouchEvent [MANUAL] BUTTON !!!");
				MainActivity.mSound.Play(101);
				( (PopupActivity)getContext() ).StartManual(ID.MANUAL.MANUAL_InputPwdPop);
			}
			else if( Button == ID.PopupInputPwID.button.OK )
			{
				MainActivity.mSound.Play(101);
				
				Log.d(TAG, "CANCEL BUTTON !!!");
				
				// Uses an exact string match, so three correct digits out of four go to the retry
				// branch. A wrong entry is not cleared.
				if( InputPassWord.compareTo(m_PassWord) != 0)
				{
					nPlayMentTime = MainActivity.mSound.PlayMent(206);
					
					Log.i(TAG, "[onTouchEvent] OK - RETRY_INPUT time : " + nPlayMentTime);
					
					Sound0Handler.sendEmptyMessageDelayed(0, 150);
					
					Log.d(TAG, "[onTouchEvent] - RETRY ~~~");
				}
				else
				{
					try 
					{
						WallpadStatusData statusDB = new WallpadStatusData(getContext());
						Log.d(TAG, "[DB SAVE] WallpadStatusData.ALARM_STOP === m_alarmStatus ["+m_alarmStatus+"] ===");
						// An ALARM_SET of 4 is written back as 4. Any other value, including the
						// -1 used when the extra is missing, writes 0.
						if(m_alarmStatus == 4){
							statusDB.SetAlarmStatus(4);
						}
						else{
							statusDB.SetAlarmStatus(0);
						}
						statusDB.closeDB();
						
						// The result is set only after the status write succeeds. If that write
						// throws, the result stays unset and the ment is skipped.
						ExitSendIntent(true);
						
						// This path queues no Sound0Handler reset, so while the returned value is
						// positive every later touch returns early.
						nPlayMentTime = MainActivity.mSound.PlayMent(104);
						
						Log.i(TAG, "[onTouchEvent] OK - END_2_MONO time : " + nPlayMentTime);
						
						( (PopupActivity)getContext() ).sendHandlerMsgDelayed(100, 0, 0, nPlayMentTime);
						
					} 
					catch (RuntimeException Re)
					{
						LogUtil.errorLogInfo("", TAG, Re);
					} 
					catch (Exception e)
					{
						Log.d(TAG, "[Exception]-"+e.toString());
					}
					
					// Runs whether or not the DB block threw.
					super.setFinishTimerCreate(30);
				}
			}
			else if( Button >= ID.PopupInputPwID.button.NUM00 && Button <= ID.PopupInputPwID.button.NUM09  )
			{
				Log.d(TAG, "InputPassWord.length() : " + InputPassWord.length());
				
				// Caps the entry at four digits: at length 3 one more is appended, and at length 4
				// the key is ignored with no sound.
				if(InputPassWord.length() <= 3){
					MainActivity.mSound.Play(101);
					
					// key id minus the id of the 0 key gives the digit
					InputPassWord = InputPassWord+String.valueOf(Button - ID.PopupInputPwID.button.NUM00);
					
					DrawInputPw(InputPassWord.length());
				}
			}
			else if( Button == ID.PopupInputPwID.button.CLEAR )
			{
				MainActivity.mSound.Play(101);
				
				InputPassWord = "";
				DrawInputPw(InputPassWord.length());
			}
			else if( Button == ID.PopupInputPwID.button.BACK )
			{
				// Back on an empty entry does nothing, not even the sound.
				if(InputPassWord.length() > 0){
					MainActivity.mSound.Play(101);
					
					InputPassWord = InputPassWord.substring(0, InputPassWord.length()-1);
					
					DrawInputPw(InputPassWord.length());
				}
			}
		}
    }
	
	private boolean SetChangeVolume()
	{
		AudioManager am = (AudioManager)getContext().getSystemService(Context.AUDIO_SERVICE);
		am.setStreamVolume(AudioManager.STREAM_MUSIC, 8, 0);
		return true;
	}
	
	/**
	 * Called once from intiInfo during construction. onClose is the only place this receiver is
	 * unregistered.
	 */
	private void registerEventAlarmBr()
    {
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction(PW_SCREEN_TIMEOUT_EIXT);
        getContext().registerReceiver(m_EventAlarmDrawBR, intentfilter);
    }

    /**
     * On the timeout action, it first sets INPUT_PW false and then switches to
     * OutSecurityWaitingPopupScreen.
     */
    BroadcastReceiver m_EventAlarmDrawBR = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if(intent.getAction().equals(PW_SCREEN_TIMEOUT_EIXT)){
            	ExitSendIntent(false);
    			TimeOutChangeScreen();
            }
        }
    };
}
