/*
 * Shows a full-screen help overlay explaining the confirm and cancel choices of the at-home
 * security popup, and closes it on the next finger release. The constructor registers a background
 * image and one large white text block with the layout given to the WpadScreen base. Any exception
 * is logged and leaves the remaining views unbuilt. onTouchEvent passes each event to the base
 * first and calls finish only on ACTION_UP.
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

public class InSecurityPop_Manual  extends WpadScreen {
	String TAG = "InSecurityPop_Manual";
	Context mContext;
    WpadImageView BACKGROUND;
    WpadTextView TXT_EXPLAIN_LINE;
    WpadImageView IMG_EXPLAIN_LINE;
    
	public InSecurityPop_Manual(Context context, RelativeLayout layout) {
        super(context, layout);
        try {
        	mContext = context;
        	Log.d (TAG, "[InSecurityPop_Manual] =============== START ===============");
        	
            BACKGROUND = new WpadImageView(context, 1, 1280, 800, 0, 0, ID.MANUAL.SecurityMainAtHomePop_MANUAL.ELEMENT.IMAGE.BACKGROUND);  
            ViewRegistration(layout, BACKGROUND, 0, 0);

            //설명 - 재택방범 확인/취소 안내
            TXT_EXPLAIN_LINE = new WpadTextView(context, false, 928, 300, Gravity.LEFT, Color.WHITE, 20, false, ID.MANUAL.SecurityMainAtHomePop_MANUAL.ELEMENT.TEXT.EXPLAIN_LINE);
            // One 928 by 300 text view carries both sections. A blank \r\n\r\n line separates the
            // confirm part from the cancel part instead of using separate views.
            ViewRegistration(layout, TXT_EXPLAIN_LINE, 177, 142);
            TXT_EXPLAIN_LINE.setText("[확인]\r\n" + 
            						"재택방범 설정시 세대현관 문이 닫혀있지 않으면 재택방범 기능이 설정되지 않고\r\n" + 
            						"\"기기를 점검하여 주세요\" 라는 안내가 나옵니다.\r\n\r\n" + 
            						"[취소]\r\n" + 
            						"재택방범을 설정하지 않습니다.\r\n" );
            
        } catch (RuntimeException e) {
            // A failure here is logged and swallowed, so the screen may exist with no explanation
            // text registered.
            LogUtil.errorLogInfo("",TAG,e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] InSecurityPop_Manual");
            LogUtil.errorLogInfo("",TAG,e);
        }
    }
    
    protected void onClose() {
        Log.d(TAG, "[onClose]");
        
        super.onClose();
    }
    
    
    protected void onTouchEvent(View v, MotionEvent event) {
        // The base class receives the event before the try block, whatever happens below.
        super.onTouchEvent(v, event);
        
        try {
            // Only an exact ACTION_UP ends the screen; down, move and cancel events fall through
            // without effect.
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
