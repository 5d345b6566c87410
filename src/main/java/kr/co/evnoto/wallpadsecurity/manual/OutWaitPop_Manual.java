/*
 * Shows a full-screen help overlay for the away-mode waiting popup and closes it on the next
 * finger release. The size of its text block depends on a flag read from the hosting activity. The
 * constructor registers a background, asks the ManualActivity context whether the easy-mode UX is
 * in use, and picks one of two text-view geometries before setting a single long explanation.
 * Exceptions, including a failed cast of the context, are logged and end setup early. Touch
 * handling forwards to the base and calls finish on ACTION_UP.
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

import kr.co.evnoto.wallpadsecurity.ManualActivity;
import kr.co.evnoto.wallpadsecurity.declare.ID;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

public class OutWaitPop_Manual extends WpadScreen {
	String TAG = "OutWaitPop_Manual";
	Context mContext;
	/**
	 * Easy-mode flag copied from the activity during construction and read only there to choose
	 * the text box size.
	 */
	boolean EasyModeUse;
    WpadImageView BACKGROUND;
    WpadTextView TXT_EXPLAIN_LINE;
    WpadImageView IMG_EXPLAIN_LINE;
    
	public OutWaitPop_Manual(Context context, RelativeLayout layout) {
        super(context, layout);
        try {
        	mContext = context;
        	Log.d (TAG, "[OutWaitPop_Manual] =============== START ===============");
        	
            BACKGROUND = new WpadImageView(context, 1, 1280, 800, 0, 0, ID.MANUAL.OutWaitingPop_MANUAL.ELEMENT.IMAGE.BACKGROUND);  
            ViewRegistration(layout, BACKGROUND, 0, 0);

            // The context must be a ManualActivity. Any other type makes this cast throw
            // ClassCastException, which the RuntimeException handler logs, leaving
            // TXT_EXPLAIN_LINE null and no explanation shown.
            EasyModeUse = ((ManualActivity)context).GetEasyModeUXUse();
            // Easy mode gets a 600-high box at offset 72, and otherwise the box is 500 at 122.
            // Both choices keep the same midpoint: 72 + 600/2 and 122 + 500/2 are both 372.
            if (EasyModeUse) {
                TXT_EXPLAIN_LINE = new WpadTextView(context, false, 928, 600, Gravity.LEFT, Color.WHITE, 20, false, ID.MANUAL.OutWaitingPop_MANUAL.ELEMENT.TEXT.EXPLAIN_LINE);
                ViewRegistration(layout, TXT_EXPLAIN_LINE, 177, 72);            	
            } else {
	            TXT_EXPLAIN_LINE = new WpadTextView(context, false, 928, 500, Gravity.LEFT, Color.WHITE, 20, false, ID.MANUAL.OutWaitingPop_MANUAL.ELEMENT.TEXT.EXPLAIN_LINE);
	            ViewRegistration(layout, TXT_EXPLAIN_LINE, 177, 122);
            }
            // Both branches create the view and the text is the same for either, so setText comes
            // after the if/else rather than inside it.
            TXT_EXPLAIN_LINE.setText(
								"외출방범 설정 중 화면입니다.\r\n" + 
								"사용자가 설정한 외출설정 대기시간이 타이머로 동작하며 팝업 화면에 표시됩니다.\r\n\r\n" + 
								"외출방범 설정 시 세대현관 문이 닫혀있지 않으면 외출방범 기능이 설정되지 않고 \"기기를 점검하여 주세요\"라는 안내가 나옵니다.\r\n" + 
								"이때는 문이 닫혀 있는지 확인하여 주십시오.\r\n" + 
								"외출방범을 설정하면 지정된 시간에 모든 센서가 동작합니다.\r\n" + 
								"설정을 마친 이후 지정된 시간 내에 외부로 외출하지 않으면, 침입으로 간주하여 침입 경보가 발생하고 경비실로 통보될 수 있습니다.\r\n" + 
								"지정된 시간 내에 외출하지 못하여 비상음이 울릴 때는 세대단말기에 비밀번호를 정확히 입력하면 해제됩니다.\r\n" + 
								"화면의 취소 버튼을 누르면 설정이 취소되며 해제화면이 나타납니다.\r\n" + 
								"외출설정 대기시간은 외출설정 화면에서 변경할 수 있습니다.\r\n" + 
								"복층세대/병합세대 서브 단말기에서는 외출방범 설정 및 해제기능이 지원되지 않습니다." + 
								"\r\n\r\n※ 외출방범 설정시 실내에 사람이 있는지 반드시 확인해 주십시오."
								);
            
        } catch (RuntimeException e) {
            // A RuntimeException, including a failed cast, is only passed to LogUtil. Other
            // exceptions also get a Log.e line, and the object is still constructed.
            LogUtil.errorLogInfo("",TAG,e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] OutWaitPop_Manual");
            LogUtil.errorLogInfo("",TAG,e);
        }
    }
    
    protected void onClose() {
        Log.d(TAG, "[onClose]");
        
        super.onClose();
    }
    
    
    protected void onTouchEvent(View v, MotionEvent event) {
        // The base handler sees every event first, before the try block.
        super.onTouchEvent(v, event);
        
        try {
            // Only an exact ACTION_UP calls finish. Down, move and cancel events do nothing beyond
            // logging, and the view id plays no part in the decision.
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
