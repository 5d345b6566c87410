/*
 * Shows a confirmation popup for deleting access history entries, either all of them or one
 * numbered entry, and passes the choice back to the host through the popup result. The constructor
 * reads DEL_TYPE and DEL_NUMBER from the screen intent. It then builds the background, icon, two
 * buttons and two text lines, and fills in the text for the chosen mode. On OK, onTouchEvent plays
 * a click, sends an intent carrying the screen id, delete type and number, and finishes; Cancel
 * just finishes. A missing screen intent ends the popup at once.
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

import kr.co.evnoto.wallpadsecurity.R;
import kr.co.evnoto.wallpadsecurity.declare.Common;
import kr.co.evnoto.wallpadsecurity.declare.ID;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

public class AccessHistoryPopupDelScreen extends WpadScreen {

    private final String TAG = "AHPopupDelScreen";
    private final boolean DEBUG_LOG_ON = true;

    /**
     * Stays 0 unless the intent carries a positive DEL_TYPE, so a missing extra or -1 means delete
     * all.
     */
    private int mDelType = 0;   // 0:전체삭제, 1:1개삭제
    /**
     * Read only when the type is 1, and kept at -1 when DEL_NUMBER is absent or not positive; it
     * is passed back unchanged on OK.
     */
    private int mDelNumber = -1;
    private String TARGET_NAME = "출입";

    private WpadImageView Background;
    private WpadImageView Image;
    private WpadImageView OkBtn;
    private WpadImageView CancelBtn;

    private WpadTextView Text1;
    private WpadTextView Text2;

    public AccessHistoryPopupDelScreen(Context context, RelativeLayout layout) {
        super(context, layout);
        Log.i(TAG, "[START - Screen] --------------------------------------------");

        int ScreenId = ID.screen.AccessHistoryPopupDelScreen;
        Intent intent;
        int value = -1;
        WpadImageView wpadImgView;

        DebugLogOutput("[Create] - Step1 : Data Create");
        intent = super.getScreenIntent();
        if (intent != null) {
            // Example: DEL_TYPE 1 with DEL_NUMBER 3 sets type 1 and number 3, so Text1 reads "3 번
            // 출입 정보를".
            value = intent.getIntExtra("DEL_TYPE", -1);
            if (value > 0){
                mDelType = value;
            }
            if(mDelType == 1){
                value = intent.getIntExtra("DEL_NUMBER", -1);
                if (value > 0){
                    mDelNumber = value;
                }
            }

            DebugLogOutput("[Create] - Step2 : Device API Load & Update");

            DebugLogOutput("[Create] - Step3 : Image Create");
            // View ids are offsets from the screen id: the 100s for images, the 200s for buttons
            // and the 300s for text.
            wpadImgView = Background = new WpadImageView(context, 0, 990, 576, R.drawable.bg_popupalarm, 0, ScreenId + 100);
            ViewRegistration(layout, wpadImgView, 0, 0);

            wpadImgView = Image = new WpadImageView(context, 0, 180, 180, R.drawable.image_del, 0, ScreenId + 101);
            ViewRegistration(layout, wpadImgView, Common.PopupAlarmMarginLEFT(550), Common.PopupAlarmMarginTOP(329));


            DebugLogOutput("[Create] - Step4 : Button Create");

            wpadImgView = OkBtn = new WpadImageView(context, 1, 360, 80, R.drawable.but_ok, R.drawable.but_ok_p, ScreenId + 200);
            ViewRegistration(layout, wpadImgView, Common.PopupAlarmMarginLEFT(275), Common.PopupAlarmMarginTOP(585));

            wpadImgView = CancelBtn = new WpadImageView(context, 1, 360, 80, R.drawable.but_popup_cancel, R.drawable.but_popup_cancel_p, ScreenId + 201);
            ViewRegistration(layout, wpadImgView, Common.PopupAlarmMarginLEFT(645), Common.PopupAlarmMarginTOP(585));


            DebugLogOutput("[Create] - Step5 : Text Create");
            Text1 = new WpadTextView(context, false, 984, 87, Gravity.CENTER, Color.WHITE, 46, true, ScreenId + 300);
            ViewRegistration(layout, Text1, Common.PopupAlarmMarginLEFT(148), Common.PopupAlarmMarginTOP(115));

            Text2 = new WpadTextView(context, false, 984, 87, Gravity.CENTER, Color.WHITE, 46, true, ScreenId + 301);
            // Text2 sits one text height (87) below Text1, so the two lines stack as one message.
            ViewRegistration(layout, Text2, Common.PopupAlarmMarginLEFT(148), Common.PopupAlarmMarginTOP(115) + 87);

            // Only types 0 and 1 get prompt text; any other positive type leaves both lines empty.
            if (mDelType == 0) {
                Text1.setText("전체 " + TARGET_NAME + " 정보를");
                Text2.setText("삭제 하시겠습니까?");
            } else if (mDelType == 1) {
                Text1.setText(String.format("%d 번 " + TARGET_NAME + " 정보를", mDelNumber));
                Text2.setText("삭제 하시겠습니까?");
            }
        }else{
            Log.e(TAG, "getScreenIntent - data null !!!");
            // Without an intent no views are built, so the popup is closed immediately.
            super.finish();

        }

    }

    private void DebugLogOutput(String msg) {
        if (DEBUG_LOG_ON)
            Log.d(TAG, msg);

    }

    @Override
    protected void onClose() {
        super.onClose();
        Log.i(TAG, "[END   - Screen] ********************************************");
    }

    @Override
    protected void onBrReceive(Intent intent) {
        super.onBrReceive(intent);
    }


    @Override
    protected void onTouchEvent(View view, MotionEvent event) {
        super.onTouchEvent(view, event);
        int action = event.getAction();
        int baseId = view.getId();

        if (action == MotionEvent.ACTION_UP) {
            // Buttons are matched on release by literal ids rather than through the button fields:
            // 12200 is handled as OK and 12201 as Cancel.
            if (baseId == 12200) {
                DebugLogOutput("onTouchEvent [OK] BUTTON !!!");

                Sound().Play(101);

                Intent i = new Intent();
                i.putExtra("SCREEN", ID.screen.AccessHistoryPopupDelScreen);
                i.putExtra("DEL_TYPE", mDelType);
                i.putExtra("DEL_NUMBER", mDelNumber);
                // The result is set before finish so the host receives the delete request along
                // with the closing popup.
                super.setPopupResult(i);
                super.finish(); /*화면삭제*/

            }else if (baseId == 12201) {
                DebugLogOutput("onTouchEvent [CANCEL] BUTTON !!!");
                Sound().Play(101);
                // Cancel sets no popup result, so the host gets no delete request.
                super.finish(); /*화면삭제*/

            }
        }
    }

}
