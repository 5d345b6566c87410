/*
 * Shows a full-screen help overlay for the password-entry popup used to turn off away mode, and
 * closes it on the next finger release. The constructor adds a background image and a single white
 * text block to the layout passed to WpadScreen. A failure is logged and stops further setup.
 * Touch events go to the base class first, and only ACTION_UP calls finish.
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

import kr.co.evnoto.wallpadsecurity.declare.ID;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

public class InputPwd_Manual extends WpadScreen {
	String TAG = "InputPwd_Manual";
	Context mContext;
    WpadImageView BACKGROUND;
    WpadTextView TXT_EXPLAIN_LINE;
    WpadImageView IMG_EXPLAIN_LINE;
    
	public InputPwd_Manual(Context context, RelativeLayout layout) {
        super(context, layout);
        try {
        	mContext = context;
        	Log.d (TAG, "[InputPwd_Manual] =============== START ===============");
        	
            BACKGROUND = new WpadImageView(context, 1, 1280, 800, 0, 0, ID.MANUAL.InputPwdPop_MANUAL.ELEMENT.IMAGE.BACKGROUND);  
            ViewRegistration(layout, BACKGROUND, 0, 0);

            TXT_EXPLAIN_LINE = new WpadTextView(context, false, 928, 300, Gravity.LEFT, Color.WHITE, 20, false, ID.MANUAL.InputPwdPop_MANUAL.ELEMENT.TEXT.EXPLAIN_LINE);
            // This uses the same 928 by 300 text geometry as the at-home popup help but is
            // registered at vertical offset 92 instead of 142. The text holds two paragraphs split
            // by a blank \r\n\r\n line.
            ViewRegistration(layout, TXT_EXPLAIN_LINE, 177, 92);
            TXT_EXPLAIN_LINE.setText("외출모드를 해제할 때 비밀번호를 입력하는 화면입니다.\r\n사용자 비밀번호 네자리를 입력하면 외출모드가 해제됩니다.\r\n\r\n※ 초기 비밀번호는 '0000'입니다. 외출방범 중에 침입이 감지되고 지정한 시간 내에 해제하지 않으면\r\n외부인의 침입으로 감지하여 침입경보를 발생시키고 경비실로 통보합니다." );
            
        } catch (RuntimeException e) {
            // An exception is logged and swallowed, and the screen is still created with whatever
            // was registered before it.
            LogUtil.errorLogInfo("",TAG,e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] InputPwd_Manual");
            LogUtil.errorLogInfo("",TAG,e);
        }
    }
    
    protected void onClose() {
        Log.d(TAG, "[onClose]");
        
        super.onClose();
    }
    
    
    protected void onTouchEvent(View v, MotionEvent event) {
        // The base handler runs before the try block, so it sees each event regardless of the
        // checks below.
        super.onTouchEvent(v, event);
        
        try {
            // The full action value must equal ACTION_UP; any other action is ignored, and the
            // view id is only logged.
            int nEvent = event.getAction(); 
            int nID = v.getId();

            Log.v(TAG, "[onTouchEvent] nEvent [" + nEvent + "], nID [" + nID + "]");
            
            // any touch release closes the manual screen
            if (nEvent == MotionEvent.ACTION_UP) {
                super.finish();
                return;
            }
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("",TAG,e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] onTouchEvent(View v, MotionEvent event)");
            LogUtil.errorLogInfo("",TAG,e);
        }
    }

}
