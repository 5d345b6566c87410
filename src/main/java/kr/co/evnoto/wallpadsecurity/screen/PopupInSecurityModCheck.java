/*
 * Shows a confirmation popup with an image, OK, Cancel and manual buttons, and acts only on button
 * releases in onTouchEvent. OK writes alarm status 4 through WallpadStatusData and sets a popup
 * result with SCREEN_ALL_EXIT true. It then plays Play(702) and asks PopupActivity for message
 * 100. Cancel plays a ment and asks for the same message, delayed by the ment's returned length.
 * nPlayMentTime is shared by the touch handler and Sound0Handler: while it is positive, releases
 * are ignored, and the handler zeroes it 150 ms after each accepted OK or Cancel.
 */
package kr.co.evnoto.wallpadsecurity.screen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.artncore.WallPadDataMgr.WallpadStatusData;
import com.artncore.wallpadapi.WallPadAPI;

import kr.co.evnoto.wallpadsecurity.MainActivity;
import kr.co.evnoto.wallpadsecurity.PopupActivity;
import kr.co.evnoto.wallpadsecurity.R;
import kr.co.evnoto.wallpadsecurity.declare.Common;
import kr.co.evnoto.wallpadsecurity.declare.ID;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

public class PopupInSecurityModCheck extends WpadScreen 
{
	String TAG = "PopupInSecurityModCheck"; 
	
	/**
	 * Holds the value returned by PlayMent on Cancel. Any positive value makes onTouchEvent drop
	 * releases. The OK path never sets it, so it stays 0 there.
	 */
	int nPlayMentTime = 0;
	
	/**
	 * Message 0 zeroes nPlayMentTime, ending the touch lock. removeMessages then drops any further
	 * queued resets, such as a second one queued by a quick repeat OK.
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
	WpadImageView OkBtn;
	WpadImageView CancelBtn;
	WpadTextView Text1;
	WpadTextView Text2;
	
	private WpadImageView m_Manual;
	
	
	public PopupInSecurityModCheck(Context context, RelativeLayout ScreenLayout, WallPadAPI api, int operationMode)
	{
		super(context, ScreenLayout);
		Log.d(TAG, "[START - Screen] --------------------------------------------");

		super.setFinishTimerCreate(10);
		
		ViewRegistration(ScreenLayout, Background = new WpadImageView(context, 0, 990, 576, R.drawable.bg_popupalarm, 0, ID.InSecurityCheckPopup.image.BACKGROUND), Common.PopupAlarmMarginLEFT(145), Common.PopupAlarmMarginTOP(112));

		
		ViewRegistration(ScreenLayout, Image = new WpadImageView(context, 0, 180, 180, R.drawable.guard_image, 0, ID.InSecurityCheckPopup.image.IMAGE), Common.PopupAlarmMarginLEFT(550), Common.PopupAlarmMarginTOP(329));
		ViewRegistration(ScreenLayout, OkBtn = new WpadImageView(context, 1, 360, 80, R.drawable.but_ok, R.drawable.but_ok_p, ID.InSecurityCheckPopup.button.OK), Common.PopupAlarmMarginLEFT(275), Common.PopupAlarmMarginTOP(585));
		ViewRegistration(ScreenLayout, CancelBtn = new WpadImageView(context, 1, 360, 80, R.drawable.but_popup_cancel, R.drawable.but_popup_cancel_p, ID.InSecurityCheckPopup.button.CANCEL), Common.PopupAlarmMarginLEFT(645), Common.PopupAlarmMarginTOP(585));
		
		// The id 8502 is a bare literal, not an ID constant. onTouchEvent matches the same literal
		// to open the manual, so both must change together.
		m_Manual = new WpadImageView(context, 1, 78, 78, R.drawable.topbar_icon_manual_normal, R.drawable.topbar_icon_manual_pressed, 8502);
		ViewRegistration(ScreenLayout, m_Manual, Common.PopupAlarmMarginLEFT(169), Common.PopupAlarmMarginTOP(120));
		// Visibility follows PopupActivity.getManualUse(). When the button is shown it is also
		// raised with bringToFront at this point in the layout order.
		setManualBtnVisible(PopupActivity.getManualUse());
		
		ViewRegistration(ScreenLayout, Text1 = new WpadTextView(context, false, 984, 174, Gravity.CENTER, Color.WHITE, 46, true, ID.InSecurityCheckPopup.text.TEXT1), Common.PopupAlarmMarginLEFT(148), Common.PopupAlarmMarginTOP(115));
		Text1.setText("재택방범 모드를 실행하시겠습니까?");
		
		
	}
	
	/**
	 * Changes visibility only when it differs from the requested state. INVISIBLE keeps the
	 * button's layout space. Returns true in every case.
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
	
	
	protected void onClose()
	{
		super.onClose();
		
		Log.d(TAG, "[END   - Screen] ********************************************");
	}
	
	
	
	/**
	 * Packs this screen's id, plus bGoMain as SCREEN_ALL_EXIT, into the intent handed to
	 * setPopupResult. The OK branch passes true.
	 */
	private void ExitSendIntent(boolean bGoMain)
	{
		Intent intent = new Intent();
	    intent.putExtra("SCREEN", ID.screen.InSecurityPopupScreen);
	    intent.putExtra("SCREEN_ALL_EXIT", bGoMain);
		super.setPopupResult(intent);
	}
	
	@Override
	protected void onTouchEvent(View view, MotionEvent event) 
	{
		super.onTouchEvent(view, event);
		
		int Button = view.getId();
		
		// Only a release acts on a button; the super call above still sees every event.
		if (event.getAction() == MotionEvent.ACTION_UP)
		{
			// Releases are dropped while a ment length is pending, until Sound0Handler zeroes
			// nPlayMentTime.
			if ( nPlayMentTime > 0 ) 
			{
				return;
			}
			
			if( Button == ID.InSecurityCheckPopup.button.OK )
			{
				try 
				{
					// Alarm status 4 is written before the result is set. If opening or writing
					// the DB throws, the error tone plays and the popup stays open, unset.
					WallpadStatusData statusDB = new WallpadStatusData(getContext());
					statusDB.SetAlarmStatus(4);
					Log.d(TAG, "[DB SAVE]-WallpadStatusData.GUARD_IN");
					
					ExitSendIntent(true);
					statusDB.closeDB();
					
				} 
				catch (RuntimeException Re)
				{
					Log.e(TAG, "[Exception]-"+Re.toString());
					Sound().Play(102);
					return;
				} 
				catch (Exception e)
				{
					Log.e(TAG, "[Exception]-"+e.toString());
					Sound().Play(102);
					return;
				}
				
				// Reached only when the status write and setting the result both succeeded; the
				// catch blocks return early.
				Sound().Play(702);
				
				super.setSoundNoRelease(true);
				
				Log.d(TAG, "OK BUTTON !!!");
				
				// Queues the touch-lock reset after 150 ms. nPlayMentTime is still 0 on this path,
				// so the PopupActivity request that follows carries a 0 delay.
				Sound0Handler.sendEmptyMessageDelayed(0, 150);
				( (PopupActivity)getContext() ).sendHandlerMsgDelayed(100, 0, 0, nPlayMentTime);
			}
			else if( Button == ID.InSecurityCheckPopup.button.CANCEL )
			{
				MainActivity.mSound.Play(101);
				
				// PlayMent's return value serves as both the touch lock and the delay for
				// PopupActivity message 100 below.
				nPlayMentTime = MainActivity.mSound.PlayMent(101);
				
				Log.i(TAG, "[onTouchEvent] CANCEL - TOUCH_LATCHED time : " + nPlayMentTime);
				
				Log.d(TAG, "CANCEL BUTTON !!!");
				
				// The lock is lifted after 150 ms, whatever value PlayMent returned, not after the
				// ment's full length.
				Sound0Handler.sendEmptyMessageDelayed(0, 150);
				
				( (PopupActivity)getContext() ).sendHandlerMsgDelayed(100, 0, 0, nPlayMentTime);
			}
			else
			{
				// This opens this popup's manual page through PopupActivity, after Play(101).
				if (Button == 8502)
				{
					Log.i(TAG, "onTouchEvent [MANUAL] BUTTON !!!");
					MainActivity.mSound.Play(101);
					( (PopupActivity)getContext() ).StartManual(ID.MANUAL.MANUAL_SecurityMainAtHomePop);
				}
			}
		}
    }
	
	
}
