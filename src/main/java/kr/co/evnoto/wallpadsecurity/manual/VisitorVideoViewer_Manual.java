/*
 * Builds a full-screen help overlay for the visitor video viewer, registering a background, a
 * general description label, and play, stop and delete markers with their labels into the passed
 * layout. The constructor creates all views in one pass, and onTouchEvent dismisses the overlay
 * through finish() on a touch release. All text comes from string resources read through the
 * stored context.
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

public class VisitorVideoViewer_Manual extends WpadScreen
{
	String TAG = "VisitorVideoViewer_Manual";
	/**
	 * Assigned before any getString call; the label setText calls depend on it.
	 */
	Context mContext;
		
	// Background	
	WpadImageView BACKGROUND;
	
	//설명 	
	WpadImageView IMG_MANUAL_PLAY, IMG_MANUAL_STOP, IMG_MANUAL_DELETE;
	WpadTextView TXT_MANUAL, TXT_MANUAL_PLAY, TXT_MANUAL_STOP, TXT_MANUAL_DELETE;
			
	
	public VisitorVideoViewer_Manual(Context context, RelativeLayout layout)
	{
		super(context, layout);
		// One try block covers every registration, so an exception leaves earlier views in place
		// and later fields null, and it is logged instead of propagated.
		try
		{
			mContext = context;
			
			Log.d("VisitorVideoViewer_Manual", "[VisitorVideoViewer_Manual] =============== START ===============");			
			
			ViewRegistration(layout, BACKGROUND = new WpadImageView(context, 1, 1280, 800,  0, 0, ID.MANUAL.VisitorVideoViewer_MANUAL.image.BACKGROUND), 0, 0);
						
	    	// The three markers share 985 and step the second value by about 180 (138, 318, 500).
	    	ViewRegistration(layout, IMG_MANUAL_PLAY = new WpadImageView(context,  1, 106, 75, R.drawable.cir_s_3, 0, ID.MANUAL.VisitorVideoViewer_MANUAL.image.PLAY), 985, 138);	
	    	ViewRegistration(layout, IMG_MANUAL_STOP = new WpadImageView(context,  1, 106, 75, R.drawable.cir_s_3, 0, ID.MANUAL.VisitorVideoViewer_MANUAL.image.STOP), 985, 318);
	    	ViewRegistration(layout, IMG_MANUAL_DELETE = new WpadImageView(context,  1, 106, 75, R.drawable.cir_s_3, 0, ID.MANUAL.VisitorVideoViewer_MANUAL.image.DELETE), 985, 500);
	    	

	    	// The general description label is wider than the button labels (550 against 183) and
	    	// is placed apart from them, at 162 and 108.
	    	ViewRegistration(layout, TXT_MANUAL = new WpadTextView(context, false, 550, 80, Gravity.LEFT, Color.WHITE, 20, false, ID.MANUAL.VisitorVideoViewer_MANUAL.text.INFO), 162, 108);
	    	TXT_MANUAL.setText(mContext.getString(R.string.manual_visitorvideoviewer));
	    	
	    	// Each button label sits at 1095, after its marker at 985, and 6 above it on the
	    	// second value (132 against 138, 312 against 318, 494 against 500).
	    	ViewRegistration(layout, TXT_MANUAL_PLAY = new WpadTextView(context, false, 183, 87, Gravity.LEFT, Color.WHITE, 20, false, ID.MANUAL.VisitorVideoViewer_MANUAL.text.INFO), 1095, 132);
	    	TXT_MANUAL_PLAY.setText(mContext.getString(R.string.manual_visitorvideoviewer_play));
	    	
	    	ViewRegistration(layout, TXT_MANUAL_STOP = new WpadTextView(context, false, 183, 87, Gravity.LEFT, Color.WHITE, 20, false, ID.MANUAL.VisitorVideoViewer_MANUAL.text.INFO), 1095, 312);
	    	TXT_MANUAL_STOP.setText(mContext.getString(R.string.manual_visitorvideoviewer_stop));
	    	
	    	ViewRegistration(layout, TXT_MANUAL_DELETE = new WpadTextView(context, false, 183, 87, Gravity.LEFT, Color.WHITE, 20, false, ID.MANUAL.VisitorVideoViewer_MANUAL.text.INFO), 1095, 494);
	    	TXT_MANUAL_DELETE.setText(mContext.getString(R.string.manual_visitorvideoviewer_delete));
	    			
		}
		catch(RuntimeException e)
		{
			// RuntimeException is matched first and only passed to LogUtil; other exceptions also
			// log a line naming the constructor.
			LogUtil.errorLogInfo("", TAG, e);
		}
		catch (Exception e)
		{
			Log.e(TAG, "[Exception] VisitorVideoViewer_Manual(Context context, RelativeLayout layout)");
			LogUtil.errorLogInfo("", TAG, e);
		}		
	}



	@Override
	protected void onClose()
	{
		// Adds a log line and leaves the actual close handling to the base class.
		Log.d(TAG, "[onClose]");
		super.onClose();
	}


	@Override
	protected void onTouchEvent(View v, MotionEvent event)
	{
		// The base handler runs first for every event, whatever the action.
		super.onTouchEvent(v, event);
		try
		{
			int nEvent = event.getAction();
			int nID = v.getId();

			Log.v(TAG, "[onTouchEvent] nEvent [" + nEvent + "], nID [" + nID + "]");

			// Only a plain ACTION_UP closes the overlay; the view id is not checked, so a release
			// on any view that delivers here dismisses it.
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
