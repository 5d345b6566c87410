/*
 * Confirmation popup for deleting visitor videos. Its headline depends on the TYPE extra, and its
 * answer goes back to the host as the button id plus that same TYPE. The constructor runs
 * Initialize first to pick the headline text, then builds the views with it and arms a finish
 * timer of 5 last. Both buttons play a click, report their own id and finish, while onClose and an
 * outside touch report the CANCEL id. Every step catches exceptions and logs them through LogUtil,
 * so a failure leaves the popup partly built rather than crashing it.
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

import com.artncore.wallpadapi.WallPadAPI;
import com.util.LogUtil;

import kr.co.evnoto.wallpadsecurity.R;
import kr.co.evnoto.wallpadsecurity.declare.Common;
import kr.co.evnoto.wallpadsecurity.declare.ID;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

public class PopupDeleteItem extends WpadScreen {
    static String TAG = "PopupDeleteItem";

    WpadImageView IMG_BACKGROUND;
    WpadImageView BTN_CONFIRM;
    WpadImageView BTN_CANCEL;
    WpadImageView IMG_ICON;
    WpadTextView TXT_TARGET_ITEM;
    WpadTextView TXT_INSTRUCTION;

    /**
     * Read from the intent and echoed in every result, so the host can tell which delete request
     * was answered.
     */
    String strPopupType;

    /**
     * Stays empty when TYPE matches none of the three known values, leaving the headline blank.
     */
    String strTXT_TARGET_ITEM = "";
    String strTXT_INSTRUCTION = "실행하시겠습니까?";

    Context mContext;

    public PopupDeleteItem(Context context, RelativeLayout rl, WallPadAPI wpapi, int operationMode) {
        super(context, rl);
        try {
            mContext = context;

            // Must run before the text views are created, since they take the strings it sets.
            Initialize();

            // draw wallpaper
            ViewRegistration(rl, IMG_BACKGROUND =
                    new WpadImageView(context, 0, 990, 576, R.drawable.bg_popup2, 0, ID.DeleteItemPopup.image.BACKGROUND), 0, 0);

            // Buttons
            ViewRegistration(rl, BTN_CONFIRM =
                    new WpadImageView(context, 1, 360, 80, R.drawable.btn_popup_ok_normal, R.drawable.btn_popup_ok_pressed, ID.DeleteItemPopup.button.OK),
                    Common.PopupAlarmMarginLEFT(275), Common.PopupAlarmMarginTOP(585));

            ViewRegistration(rl, BTN_CANCEL =
                    new WpadImageView(context, 1, 360, 80, R.drawable.btn_popup_cancel_normal, R.drawable.btn_popup_cancel_pressed, ID.DeleteItemPopup.button.CANCEL),
                    Common.PopupAlarmMarginLEFT(645), Common.PopupAlarmMarginTOP(585));

            // Main Icon
            ViewRegistration(rl, IMG_ICON =
                    new WpadImageView(context, 0, 180, 180, R.drawable.popup_image_trash, 0, ID.DeleteItemPopup.image.ICON),
                    Common.PopupAlarmMarginLEFT(550), Common.PopupAlarmMarginTOP(329));

            // TXT_TARGET_ITEM
            ViewRegistration(rl, TXT_TARGET_ITEM =
                    new WpadTextView(context, false, 984, 90, Gravity.CENTER, Color.WHITE, 46, true, ID.DeleteItemPopup.text.TARGET_ITEM),
                    Common.PopupAlarmMarginLEFT(147), Common.PopupAlarmMarginTOP(115));
            TXT_TARGET_ITEM.setText(strTXT_TARGET_ITEM);

            // TXT_INSTRUCTION
            ViewRegistration(rl, TXT_INSTRUCTION =
                    new WpadTextView(context, false, 984, 174, Gravity.CENTER, Color.WHITE, 44, false, ID.DeleteItemPopup.text.INSTRUCTION),
                    Common.PopupAlarmMarginLEFT(147), Common.PopupAlarmMarginTOP(171));
            TXT_INSTRUCTION.setText(strTXT_INSTRUCTION);

            // Set after all views exist; an exception earlier in the constructor skips it along
            // with any remaining views.
            super.setFinishTimerCreate(5);

        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] PopupDeleteItem(Context context, RelativeLayout layout, WallPadAPI wpapi, int operationMode)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    @Override
    protected void onClose() {
        super.onClose();
        try {
            // Closing reports CANCEL together with the stored type.
            setPopupResult(ID.DeleteItemPopup.button.CANCEL, strPopupType);

        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] onClose()");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    @Override
    protected void onTouchEvent(View view, MotionEvent event) {
        super.onTouchEvent(view, event);

        try {
            int action = event.getAction();
            int baseId = view.getId();

            if( action == MotionEvent.ACTION_UP ) {
                // OK and Cancel differ only in the id they report; the host decides what to delete
                // from POPUP_BTN and TYPE.
                if (baseId == ID.DeleteItemPopup.button.OK) {
                    Sound().Play(101);
                    setPopupResult(baseId, strPopupType);
                    super.finish();

                } else if (baseId == ID.DeleteItemPopup.button.CANCEL) {
                    // 취소
                    Sound().Play(101);
                    setPopupResult(baseId, strPopupType);
                    super.finish();

                }
            }
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] onTouchEvent(View v, MotionEvent event)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /**
     * 팝업생성 초기화.
     */
    protected void Initialize()
    {
        try {
            Intent intent = super.getScreenIntent();
            if (intent == null) {
                Log.w(TAG, "[Initialize] mIntent is null !!");
            } else {

                // If TYPE is missing this is null, so the following equals throws; the
                // RuntimeException catch logs it and the headline stays empty.
                strPopupType = intent.getStringExtra("TYPE");
                Log.d(TAG, "[Initialize] strPopupType [" + strPopupType + "]");
                // Example: TYPE "VisitorVideos_All" selects the all-videos headline, and the same
                // string comes back as TYPE when OK is pressed.
                if (strPopupType.equals("VisitorVideos_Delete")) {
                    strTXT_TARGET_ITEM = "선택된 방문자영상 삭제";
                } else if (strPopupType.equals("VisitorVideos_All")) {
                    strTXT_TARGET_ITEM = "전체 방문자영상 삭제";
                } else if (strPopupType.equals("VisitorVideoViewer_Delete")) {
                    strTXT_TARGET_ITEM = "방문자영상 삭제";
                }
            }

        } catch ( RuntimeException e ) {
            LogUtil.errorLogInfo( "", TAG, e );
        } catch ( Exception e ) {
            Log.e(TAG, "[Exception] Initialize()");
            LogUtil.errorLogInfo( "", TAG, e );
        }
    }

    /**
     * call method for activity use
     */
    private void setPopupResult(int popupBtn, String type) {

        try {
            // Builds the result intent with SCREEN, POPUP_BTN and TYPE and hands it to the base
            // screen.
            Intent iResult = new Intent();
            iResult.putExtra("SCREEN", ID.screen.DeleteItemPopupScreen);
            iResult.putExtra("POPUP_BTN", popupBtn);
            iResult.putExtra("TYPE", type);
            super.setPopupResult(iResult);

        } catch ( RuntimeException e ) {
            LogUtil.errorLogInfo( "", TAG, e );
        } catch ( Exception e ) {
            Log.e(TAG, "[Exception] setPopupResult()");
            LogUtil.errorLogInfo( "", TAG, e );
        }
    }

    @Override
    protected void onOutSideTouchExit() {
        try {
            // A touch outside the popup is reported as a Cancel press.
            setPopupResult(ID.DeleteItemPopup.button.CANCEL, strPopupType);

        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] onOutSideTouchExit()");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

}
