/*
 * Builds a full-screen help overlay for the access-history screen and dismisses it on the first
 * finger release. The constructor adds a background image to the layout handed to the WpadScreen
 * base through ViewRegistration. It then adds four callouts, each an arrow image plus a white,
 * left-aligned text label. All construction runs in one try block, so an exception skips the
 * remaining callouts, but the object is still created. Afterwards the views are only held in
 * fields, and touch handling just waits for ACTION_UP and calls finish.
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

public class AccessHistory_Manual extends WpadScreen {
	/**
	 * Log tag used by every log call in this class and passed to LogUtil.errorLogInfo along with
	 * any caught exception.
	 */
	String TAG = "AccessHistory_Manual";
	
	Context mContext;
	
    WpadImageView BACKGROUND;
    WpadImageView IMG_MENU_LINE;
    WpadTextView TXT_MENU_LINE;
    
    WpadImageView IMG_EXPLAIN_LINE;
    WpadTextView TXT_EXPLAIN_LINE;
    
    WpadImageView IMG_DEL_BTN_LINE;
    WpadTextView TXT_DEL_BTN_LINE;
    
    WpadImageView IMG_ALLDEL_BTN_LINE;
    WpadTextView TXT_ALLDEL_BTN_LINE;
    
    
	public AccessHistory_Manual(Context context, RelativeLayout layout) {
        super(context, layout);
        try {
        	mContext = context;
        	Log.d (TAG, "[AccessHistory_Manual] =============== START ===============");
        	
            BACKGROUND = new WpadImageView(context, 1, 1280, 800, 0, 0, ID.MANUAL.AccessHistoryDoor_MANUAL.ELEMENT.IMAGE.BACKGROUND);  
            // The background is registered first, at offsets 0, 0, and every callout below is
            // registered after it.
            ViewRegistration(layout, BACKGROUND, 0, 0);
            
            
            //좌측 상단 - 방범 메뉴를 확인할 수 있습니다.
            IMG_MENU_LINE = new WpadImageView(context, 1, 106, 75, R.drawable.manual_default_right, 0, ID.MANUAL.AccessHistoryDoor_MANUAL.ELEMENT.IMAGE.MENU_LINE);
            // Each callout follows the same order: build the view, register it with the layout,
            // then set the text on the label.
            ViewRegistration(layout, IMG_MENU_LINE, 33, 18);
            TXT_MENU_LINE = new WpadTextView(context, false, 270, 75, Gravity.LEFT, Color.WHITE, 20, false, ID.MANUAL.AccessHistoryDoor_MANUAL.ELEMENT.TEXT.MENU_LINE);
            ViewRegistration(layout, TXT_MENU_LINE, 139, 18);
            TXT_MENU_LINE.setText("방범 메뉴를 확인할 수 있습니다.");
            

            //우측 중앙 - 내역이 리스트에 저장됩니다
            IMG_EXPLAIN_LINE = new WpadImageView(context, 1, 971, 538, R.drawable.manual_accesshistory_listline, 0, ID.MANUAL.AccessHistoryDoor_MANUAL.ELEMENT.IMAGE.EXPLAIN_LINE);
            ViewRegistration(layout, IMG_EXPLAIN_LINE, 28, 114);
            TXT_EXPLAIN_LINE = new WpadTextView(context, false, 246, 150, Gravity.LEFT, Color.WHITE, 18, false, ID.MANUAL.AccessHistoryDoor_MANUAL.ELEMENT.TEXT.EXPLAIN_LINE);
            ViewRegistration(layout, TXT_EXPLAIN_LINE, 999, 314);
            // The \r\n separators break this explanation into four lines. Its text view is built
            // with 150, where the two-line labels use 85 and the one-line menu label uses 75.
            TXT_EXPLAIN_LINE.setText("출입내역이 리스트에 저장됩니다.\r\n월패드에서 문을 연 경우,\r\n스마트키로 문을 연 경우가\r\n내역에 추가됩니다.");
            
            //우측 상단 - 출입 내역을 1개씩 삭제할 수 있습니다.
            IMG_DEL_BTN_LINE = new WpadImageView(context, 1, 75, 106, R.drawable.manual_default_up, 0, ID.MANUAL.AccessHistoryDoor_MANUAL.ELEMENT.IMAGE.Del_Btn_Line);
            // The delete and delete-all arrows share x offset 1080 and the same 75 by 106 size.
            // They differ only in drawable (up versus down) and vertical offset (151 versus 453).
            ViewRegistration(layout, IMG_DEL_BTN_LINE, 1080, 151);
            TXT_DEL_BTN_LINE = new WpadTextView(context, false, 190, 85, Gravity.LEFT, Color.WHITE, 20, false, ID.MANUAL.AccessHistoryDoor_MANUAL.ELEMENT.TEXT.Del_Btn_Line);
            ViewRegistration(layout, TXT_DEL_BTN_LINE, 1023, 66);
            TXT_DEL_BTN_LINE.setText("출입 내역을 1개씩\r\n삭제할 수 있습니다.");
            
            //우측 하단 - 출입 내역을 전부 삭제할 수 있습니다.
            IMG_ALLDEL_BTN_LINE = new WpadImageView(context, 1, 75, 106, R.drawable.manual_default_down, 0, ID.MANUAL.AccessHistoryDoor_MANUAL.ELEMENT.IMAGE.AllDel_Btn_Line);
            ViewRegistration(layout, IMG_ALLDEL_BTN_LINE, 1080, 453);
            TXT_ALLDEL_BTN_LINE = new WpadTextView(context, false, 190, 85, Gravity.LEFT, Color.WHITE, 20, false, ID.MANUAL.AccessHistoryDoor_MANUAL.ELEMENT.TEXT.AllDel_Btn_Line);
            ViewRegistration(layout, TXT_ALLDEL_BTN_LINE, 1023, 559);
            TXT_ALLDEL_BTN_LINE.setText("출입 내역을 전부\r\n삭제할 수 있습니다.");
            
        } catch (RuntimeException e) {
            // A RuntimeException is only passed to LogUtil, while any other exception also gets a
            // Log.e line first. Either way the constructor returns normally, keeping whatever
            // views were registered before the failure and leaving later fields null.
            LogUtil.errorLogInfo("",TAG,e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] AccessHistory_Manual");
            LogUtil.errorLogInfo("",TAG,e);
        }
    }
    
    /**
     * Only logs and defers to WpadScreen.onClose; no views are released here.
     */
    protected void onClose() {
        Log.d(TAG, "[onClose]");
        
        super.onClose();
    }
    
    
    protected void onTouchEvent(View v, MotionEvent event) {
        // The base handler runs before the try block, so it sees every event even if the code
        // below throws.
        super.onTouchEvent(v, event);
        
        try {
            // getAction() is compared whole, so ACTION_DOWN, ACTION_MOVE and ACTION_CANCEL are
            // ignored. Only ACTION_UP (value 1) matches; a second finger's pointer-up carries a
            // different value.
            int nEvent = event.getAction(); 
            // The view id only appears in the log line; which view was touched makes no difference
            // to the outcome.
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
