/*
 * Builds a full-screen help overlay for the smart camera settings popup: a background image, four
 * highlight boxes with their explanation labels, and markers with labels for OK and CANCEL, each
 * registered into the passed layout at fixed positions. Label text comes from string resources
 * resolved through the stored context. The overlay has no controls of its own, and a touch release
 * that reaches onTouchEvent closes it through finish().
 */
package kr.co.evnoto.wallpadsecurity.manual;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.util.LogUtil;

import kr.co.evnoto.wallpadsecurity.R;
import kr.co.evnoto.wallpadsecurity.declare.ID;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

public class SmartIOTCamSetting_Manual extends WpadScreen
{
	String TAG = "SmartIOTCamSetting_Manual";

	/**
	 * Kept so the label setText calls can resolve string resources; it is assigned before the
	 * first getString call.
	 */
	Context mContext;

	// Background
	WpadImageView BACKGROUND;

	// 설정 메뉴 박스	
	WpadImageView IMG_SETTING_01, IMG_SETTING_02, IMG_SETTING_03, IMG_SETTING_04;
	WpadTextView TXT_SETTING_01, TXT_SETTING_02, TXT_SETTING_03, TXT_SETTING_04;
	WpadImageView IMG_SETTING_05;
	WpadTextView TXT_SETTING_05;
	// 확인/취소 버튼
	WpadImageView IMG_OK, IMG_CANCEL;
	WpadTextView TXT_OK, TXT_CANCEL;



	public SmartIOTCamSetting_Manual(Context context, RelativeLayout layout)
	{
		super(context, layout);
		// All views are built inside one try block, so an exception part way leaves the earlier
		// views registered and the later fields null; the exception is only logged, so
		// construction still returns normally.
		try
		{
			mContext = context;

			ViewRegistration(layout, BACKGROUND = new WpadImageView(context, 1, 1280, 800,  0, 0, ID.MANUAL.SmartIoTSetPopup_MANUAL.image.BACKGROUND), 0, 0);
			
			// The four boxes share 215 as the first position argument and step the second by 90
			// (177, 267, 357, 447), the same values labels 02 to 04 use beside them at 618.
			ViewRegistration(layout, IMG_SETTING_01 = new WpadImageView(context,  0, 396, 76, R.drawable.cir_l_6, 0, ID.MANUAL.SmartIoTSetPopup_MANUAL.image.SETTING_01), 215, 177);
			ViewRegistration(layout, IMG_SETTING_02 = new WpadImageView(context,  0, 396, 76, R.drawable.cir_l_6, 0, ID.MANUAL.SmartIoTSetPopup_MANUAL.image.SETTING_02), 215, 267);
			ViewRegistration(layout, IMG_SETTING_03 = new WpadImageView(context,  0, 396, 76, R.drawable.cir_l_6, 0, ID.MANUAL.SmartIoTSetPopup_MANUAL.image.SETTING_03), 215, 357);
			ViewRegistration(layout, IMG_SETTING_04 = new WpadImageView(context,  0, 396, 76, R.drawable.cir_l_6, 0, ID.MANUAL.SmartIoTSetPopup_MANUAL.image.SETTING_04), 215, 447);
			
			// 설정 텍스트 		
			ViewRegistration(layout, TXT_SETTING_01 = new WpadTextView(context, false, 540, 101, Gravity.LEFT, Color.WHITE, 20, false, ID.MANUAL.SmartIoTSetPopup_MANUAL.text.INFO), 618, 152);
			TXT_SETTING_01.setText(mContext.getString(R.string.manual_smartiotset_recordingset));
			ViewRegistration(layout, TXT_SETTING_02 = new WpadTextView(context, false, 540, 76, Gravity.LEFT, Color.WHITE, 20, false, ID.MANUAL.SmartIoTSetPopup_MANUAL.text.INFO), 618, 267);
			TXT_SETTING_02.setText(mContext.getString(R.string.manual_smartiotset_sensitivity));
			ViewRegistration(layout, TXT_SETTING_03 = new WpadTextView(context, false, 540, 76, Gravity.LEFT, Color.WHITE, 20, false, ID.MANUAL.SmartIoTSetPopup_MANUAL.text.INFO), 618, 357);
			TXT_SETTING_03.setText(mContext.getString(R.string.manual_smartiotset_duration));
			ViewRegistration(layout, TXT_SETTING_04 = new WpadTextView(context, false, 540, 76, Gravity.LEFT, Color.WHITE, 20, false, ID.MANUAL.SmartIoTSetPopup_MANUAL.text.INFO), 618, 447);
			TXT_SETTING_04.setText(mContext.getString(R.string.manual_smartiotset_recordingtime));
			
			// OK/CANCEL 버튼
			ViewRegistration(layout, IMG_OK = new WpadImageView(context, 0, 106, 75, R.drawable.cir_s_2, 0, ID.MANUAL.SmartIoTSetPopup_MANUAL.image.OK), 389, 640);
			ViewRegistration(layout, IMG_CANCEL = new WpadImageView(context, 0, 106, 75, R.drawable.cir_s_3, 0, ID.MANUAL.SmartIoTSetPopup_MANUAL.image.CANCEL), 785, 640);
			
			// The OK label is right-aligned and placed at 35, to the left of the OK marker at 389,
			// while the CANCEL label below is left-aligned and placed at 896, after the CANCEL
			// marker at 785, so the two texts sit on the outer sides of their markers.
			ViewRegistration(layout, TXT_OK = new WpadTextView(context, false, 350, 80, Gravity.RIGHT, Color.WHITE, 20, false, ID.MANUAL.SmartIoTSetPopup_MANUAL.text.INFO), 35, 640);
			TXT_OK.setText(mContext.getString(R.string.manual_smartiotset_ok));
			
			ViewRegistration(layout, TXT_CANCEL = new WpadTextView(context, false, 350, 75, Gravity.LEFT, Color.WHITE, 20, false, ID.MANUAL.SmartIoTSetPopup_MANUAL.text.INFO), 896, 640);
			TXT_CANCEL.setText(mContext.getString(R.string.manual_smartiotset_cancel));
		}
		catch(RuntimeException e)
		{
			// RuntimeException is matched first and only passed to LogUtil; any other exception
			// also gets a Log.e line before the same LogUtil call.
			LogUtil.errorLogInfo("", TAG, e);
		}
		catch (Exception e)
		{
			Log.e(TAG, "[Exception] SmartIOTCamSetting_Manual(Context context, RelativeLayout layout)");
			LogUtil.errorLogInfo("", TAG, e);
		}
	}



	@Override
	protected void onClose()
	{
		// Only adds a log line; the base class still does its own close handling.
		Log.d(TAG, "[onClose]");
		super.onClose();
	}


	@Override
	protected void onTouchEvent(View v, MotionEvent event)
	{
		// The base handler runs first for every event, including down and move, before this screen
		// checks for a release.
		super.onTouchEvent(v, event);
		try
		{
			int nEvent = event.getAction();
			int nID = v.getId();
			

			Log.v(TAG, "[onTouchEvent] nEvent [" + nEvent + "], nID [" + nID + "]");

			// getAction() is compared whole, so only a plain ACTION_UP (the last pointer lifted)
			// matches; down and move events are ignored, and nID is only logged, so a release on
			// any view closes the overlay.
			if(nEvent == MotionEvent.ACTION_UP)
			{
				super.finish();
			}
		}
		catch(RuntimeException e)
		{
			LogUtil.errorLogInfo("", TAG, e);
		}
		catch(Exception e)
		{
			Log.e(TAG, "[Exception] onTouchEvent(View v, MotionEvent event)");
			LogUtil.errorLogInfo("", TAG, e);
		}
	}
}
