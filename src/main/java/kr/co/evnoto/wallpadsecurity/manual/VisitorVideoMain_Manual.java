/*
 * Builds a full-screen help overlay for the visitor video list screen, placing a background, a
 * menu hint line, and markers with labels for delete, delete all, previous and next into the
 * passed layout at fixed positions. The constructor registers every view, and onTouchEvent closes
 * the overlay through finish() when a touch is released. Most label text comes from string
 * resources through the stored context; the menu hint is set from a literal.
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

public class VisitorVideoMain_Manual extends WpadScreen
{
	String TAG = "VisitorVideoMain_Manual";
	/**
	 * Set at the start of the try block and used only to resolve the label string resources.
	 */
	Context mContext;
		
	// Background	
	WpadImageView BACKGROUND;	
	
	// 메뉴 안내 라인
	WpadImageView IMG_MENU_LINE;
	WpadTextView TXT_MENU_LINE;
	
	// 버튼
	WpadImageView IMG_MANUAL_DELETE, IMG_MANUAL_ALLDELETE, IMG_MANUAL_PREV, IMG_MANUAL_NEXT;
	WpadTextView TXT_MANUAL_DELETE, TXT_MANUAL_ALLDELETE, TXT_MANUAL_PREV, TXT_MANUAL_NEXT;
	
		
	
	public VisitorVideoMain_Manual(Context context, RelativeLayout layout)
	{
		super(context, layout);		

		// A failure part way through is caught and logged, not rethrown, so the views registered
		// before it stay in the layout and the remaining fields stay null.
		try
		{
			// Uses a literal tag equal to TAG, so these lines filter together with the rest of
			// this class's logs.
			Log.d("VisitorVideoMain_Manual", "[VisitorVideoMain_Manual] =============== START ===============");
			
			mContext = context;			
			
			ViewRegistration(layout, BACKGROUND = new WpadImageView(context, 1, 1280, 800,  0, 0, ID.MANUAL.VisitorVideoMain_MANUAL.image.BACKGROUND), 0, 0);
			
			// 메뉴 보여주는 라인 		
			ViewRegistration(layout, IMG_MENU_LINE = new WpadImageView(context,  1, 106, 75, R.drawable.manual_default_right, 0, ID.MANUAL.VisitorVideoMain_MANUAL.image.MENU_BTN), 33, 18);	
			// The hint label starts at 139, right after the menu marker at 33, and shares its
			// second position value of 18.
			ViewRegistration(layout, TXT_MENU_LINE = new WpadTextView(context, false, 270, 75, Gravity.LEFT, Color.WHITE, 20, false, ID.MANUAL.VisitorVideoMain_MANUAL.text.MENU_BTN), 139, 18);
			// Set from a literal rather than a string resource, so unlike the other labels this
			// text does not change with the resource locale.
			TXT_MENU_LINE.setText("방범 메뉴를 확인할 수 있습니다.");
					
	    	// 방문자 비디오 삭제/전체삭제/이전/다음 버튼
	    	ViewRegistration(layout, IMG_MANUAL_DELETE = new WpadImageView(context,  1, 75, 106, R.drawable.cir_s_1, 0, ID.MANUAL.VisitorVideoMain_MANUAL.image.DELETE), 1058, 152);	    	
	    	ViewRegistration(layout, IMG_MANUAL_ALLDELETE = new WpadImageView(context,  1, 75, 106, R.drawable.cir_s_4, 0, ID.MANUAL.VisitorVideoMain_MANUAL.image.ALL_DELETE), 1058, 454);	    	
	    	ViewRegistration(layout, IMG_MANUAL_PREV = new WpadImageView(context,  1, 75, 106, R.drawable.cir_s_1, 0, ID.MANUAL.VisitorVideoMain_MANUAL.image.PREV), 285, 658);
	    	ViewRegistration(layout, IMG_MANUAL_NEXT = new WpadImageView(context,  1, 75, 106, R.drawable.cir_s_1, 0, ID.MANUAL.VisitorVideoMain_MANUAL.image.NEXT), 648, 658);
	    	
	    	
	    	// The delete label is placed at 72, above its marker at 152, while the delete-all
	    	// label below is placed at 551, after its marker at 454.
	    	ViewRegistration(layout, TXT_MANUAL_DELETE = new WpadTextView(context, false, 183, 87, Gravity.LEFT, Color.WHITE, 20, false, ID.MANUAL.VisitorVideoMain_MANUAL.text.INFO), 1004, 72);   
	    	TXT_MANUAL_DELETE.setText(mContext.getString(R.string.manual_visitorvideo_del));  
	    	ViewRegistration(layout, TXT_MANUAL_ALLDELETE = new WpadTextView(context, false, 183, 87, Gravity.LEFT, Color.WHITE, 20, false, ID.MANUAL.VisitorVideoMain_MANUAL.text.INFO), 1004, 551);	    	
	    	TXT_MANUAL_ALLDELETE.setText(mContext.getString(R.string.manual_visitorvideo_alldel)); 
	    	// The previous and next labels sit at 581, above their markers at 658, and each starts
	    	// 54 before its marker (231 against 285, 594 against 648).
	    	ViewRegistration(layout, TXT_MANUAL_PREV = new WpadTextView(context, false, 183, 87, Gravity.LEFT, Color.WHITE, 20, false, ID.MANUAL.VisitorVideoMain_MANUAL.text.INFO), 231, 581);
	    	TXT_MANUAL_PREV.setText(mContext.getString(R.string.manual_visitorvideo_prev)); 
	    	ViewRegistration(layout, TXT_MANUAL_NEXT = new WpadTextView(context, false, 183, 87, Gravity.LEFT, Color.WHITE, 20, false, ID.MANUAL.VisitorVideoMain_MANUAL.text.INFO), 594, 581);
	    	TXT_MANUAL_NEXT.setText(mContext.getString(R.string.manual_visitorvideo_next)); 
	    		    	
		}
		catch(RuntimeException e)
		{
			// RuntimeException is matched first and only passed to LogUtil; other exceptions also
			// write a Log.e line naming the constructor.
			LogUtil.errorLogInfo("", TAG, e);
		}
		catch (Exception e)
		{
			Log.e(TAG, "[Exception] VisitorVideoMain_Manual(Context context, RelativeLayout layout)");
			LogUtil.errorLogInfo("", TAG, e);
		}		
	}



	@Override
	protected void onClose()
	{
		// Logs and then delegates, so any close handling in the base class still runs.
		Log.d(TAG, "[onClose]");
		super.onClose();
	}


	@Override
	protected void onTouchEvent(View v, MotionEvent event)
	{
		// The base class sees every event first; this override only adds closing on release.
		super.onTouchEvent(v, event);
		try
		{
			int nEvent = event.getAction();
			int nID = v.getId();

			Log.v(TAG, "[onTouchEvent] nEvent [" + nEvent + "], nID [" + nID + "]");

			// Comparing the whole getAction() value means only a plain ACTION_UP matches, so
			// presses and moves are ignored; nID is only logged, so releasing on any view that
			// reports here closes the overlay.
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
