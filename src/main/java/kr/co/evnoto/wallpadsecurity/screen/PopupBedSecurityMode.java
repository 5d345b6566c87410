/*
 * Asks whether to turn on the bedtime security mode. On OK it stores alarm status 4 through
 * WallpadStatusData and reports a result with SCREEN_ALL_EXIT true under screen id 8200. After
 * either button, a voice prompt plays and PopupActivity is sent message 100, delayed by the value
 * PlayMent returned, which leaves the closing to that handler. nPlayMentTime acts as a guard: once
 * a prompt has started, further touch releases are ignored. A finish timer of 10 is armed when the
 * popup is built.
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

import com.artncore.WallPadDataMgr.WallpadStatusData;
import com.artncore.wallpadapi.WallPadAPI;

import kr.co.evnoto.wallpadsecurity.MainActivity;
import kr.co.evnoto.wallpadsecurity.PopupActivity;
import kr.co.evnoto.wallpadsecurity.R;
import kr.co.evnoto.wallpadsecurity.declare.Common;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

public class PopupBedSecurityMode extends WpadScreen {
	

    String TAG = "PopupBedSecurityMode";

	WpadImageView Background;
	WpadImageView Image;
	WpadImageView OkBtn;
	WpadImageView CancelBtn;

	WpadTextView Text1;
	WpadTextView Text2;

	/**
	 * Holds the value returned by the last PlayMent; any positive value blocks further button
	 * handling.
	 */
	int nPlayMentTime=0;
	
	public PopupBedSecurityMode(Context context, RelativeLayout rl, WallPadAPI wpapi, int operationMode)
	{
		super(context, rl);
		Log.d(TAG, "[START - Screen] --------------------------------------------");
		
		super.setFinishTimerCreate(10);
		
		// Fixed id base; the same 8200 is sent back as the SCREEN extra.
		int ScreenID = 8200;
		
		WpadImageView wpview;
		
		// draw wallpaper
		wpview = Background = new WpadImageView(context, 0, 594, 427, R.drawable.bg_popupalarm, 0, ScreenID+100);
		ViewRegistration(rl, wpview, 0 ,0);
		
		wpview = Image = new WpadImageView(context, 0, 585, 187, R.drawable.guard_image, 0, ScreenID+101);
		ViewRegistration(rl, wpview, Common.PopupAlarmMarginLEFT(220), Common.PopupAlarmMarginTOP(229));
		
		wpview = OkBtn = new WpadImageView(context, 1, 258, 60, R.drawable.but_ok, R.drawable.but_ok_p, ScreenID+200);
		ViewRegistration(rl, wpview, Common.PopupAlarmMarginLEFT(250), Common.PopupAlarmMarginTOP(425));
		
		wpview = CancelBtn = new WpadImageView(context, 1, 258, 60, R.drawable.but_popup_cancel, R.drawable.but_popup_cancel_p, ScreenID+201);
		ViewRegistration(rl, wpview, Common.PopupAlarmMarginLEFT(517), Common.PopupAlarmMarginTOP(425));
		
		Text1 = new WpadTextView(context, false, 585, 44, Gravity.CENTER, Color.BLACK, 30, true, ScreenID+300);
		ViewRegistration(rl, Text1,Common.PopupAlarmMarginLEFT(220), Common.PopupAlarmMarginTOP(134));
		
		Text1.setText("취침방범 모드를 실행하시겠습니까?");
	}

	@Override
	protected void onClose()
	{
		super.onClose();
		Log.d(TAG, "[END   - Screen] ********************************************");
	}
	
	 /**
     * 가정방범 상태 전송
     */
    private void ExitSendIntent(boolean bGoMain) {
        Intent intent = new Intent();
        // SCREEN identifies this popup to the host, and SCREEN_ALL_EXIT tells it whether to exit
        // all screens.
        intent.putExtra("SCREEN", 8200);
        intent.putExtra("SCREEN_ALL_EXIT", bGoMain);
        super.setPopupResult(intent);
    }

	@Override
	protected void onTouchEvent(View view, MotionEvent event)
	{
		super.onTouchEvent(view, event);
		int id = view.getId();
		int action = event.getAction();
		
		if( action == MotionEvent.ACTION_UP )
		{
			// Stops a second tap from repeating the save or stacking prompts while one is already
			// under way.
			if(nPlayMentTime>0)
				return;
			
			if( id == OkBtn.getId() )
			{
		        try {
		            WallpadStatusData wdata = new WallpadStatusData(getContext());
		            // The status is written before the result is set, so the result is only sent
		            // once the DB write has not thrown.
		            wdata.SetAlarmStatus(4);
		            Log.d(TAG, "[DB SAVE]-WallpadStatusData.GUARD_IN");
		            
		            // 종료 매시지 전송.
		            ExitSendIntent(true);
		            wdata.closeDB();            
		        } catch (RuntimeException e) {
		            // Not set: the error tone plays and the popup stays open.
		            Log.e(TAG, "[Exception]-" + e.toString());
		            MainActivity.mSound.Play(102);
		            return;
		        } catch (Exception e) {
		            Log.e(TAG, "[Exception]-" + e.toString());
		            MainActivity.mSound.Play(102);
		            return;
		        } 				
				
				// Reached only when the save and the result both succeeded; the returned value
				// later delays the close message.
				nPlayMentTime = MainActivity.mSound.PlayMent(702);
				Log.d(TAG, "OK BUTTON !!!");
				
				((PopupActivity)getContext()).sendHandlerMsgDelayed(100, 0, 0, nPlayMentTime);
			}
			else if( id == CancelBtn.getId() )
			{
				// Cancel plays prompt 101 without touching the stored status or setting a result.
				nPlayMentTime = MainActivity.mSound.PlayMent(101);
				
				Log.d(TAG, "CANCEL BUTTON !!!");
				
				((PopupActivity)getContext()).sendHandlerMsgDelayed(100, 0, 0, nPlayMentTime);
			}
		}
	}

	

}
