/*
 * Popup screen where the user turns suspicious-person recording for the door camera on or off and
 * picks its recording time, then pushes the choice to the smart-key door controller and stores it
 * in the wallpad database. The constructor checks the WallPadAPI connection and adds the single
 * settings row (initInfo), loads the stored values (GetDBConfigValue), and then draws the views
 * (DrawContents), which has to come last because drawing reads both. Touches only change the
 * in-memory bCurrentRecordingSet and mCurrentRecordTime and redraw them. Nothing is saved until OK
 * posts SAVE_SMARTIOT_CONFIG to MainHandler, which configures the camera and LED, writes the
 * database and closes the popup; the cancel buttons close it without saving.
 */
package kr.co.evnoto.wallpadsecurity.screen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.artncore.WallPadDataMgr.WallpadStatusData;
import com.artncore.wallpadapi.SmartKeyRfDoorAPI;
import com.artncore.wallpadapi.WallPadAPI;
import com.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import kr.co.evnoto.wallpadsecurity.PopupActivity;
import kr.co.evnoto.wallpadsecurity.R;
import kr.co.evnoto.wallpadsecurity.declare.Common;
import kr.co.evnoto.wallpadsecurity.declare.ID;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

/**
 * Extends WpadScreen, which supplies ViewRegistration, Sound, finish and getLayout used
 * throughout. Most methods catch their own exceptions and only log them through LogUtil, so a
 * failure inside one step does not reach its caller.
 */
public class PopupSmartIOTCam extends WpadScreen {

    String TAG = "PopupSmartIOTCam";
    Context mContext;

    WpadImageView Background;
    WpadImageView Line_Background;
    WpadImageView topCancelBtn;
    WpadImageView ManualBtn;
    WpadImageView OkBtn;
    WpadImageView CancelBtn;

    WpadTextView title;
    WpadTextView titleText;
    WpadImageView useCheckBox;
    WpadImageView unUseCheckBox;
    WpadTextView useText;
    WpadTextView unUseText;

    /**
     * Sizes the four per-row view arrays and bounds every loop over them. DrawContents reads
     * SettingData.get(i) for each i below it, so SettingData must hold at least this many entries;
     * initInfo adds exactly one.
     */
    static int SET_CNT = 1;
    WpadTextView[] textTitle = new WpadTextView[SET_CNT];
    WpadTextView[] textValue = new WpadTextView[SET_CNT];
    WpadImageView[] btnPrev = new WpadImageView[SET_CNT];
    WpadImageView[] btnNext = new WpadImageView[SET_CNT];

    /**
     * Serves both as the starting value of bCurrentRecordingSet and as the value SetIOTCamConfig
     * compares against to decide whether to call the door controller at all.
     */
    private static final boolean bDefaultRecordingSet = true;
    private boolean bCurrentRecordingSet = bDefaultRecordingSet;
    /**
     * Record time in seconds. ChangeRecordTime moves it in steps of 10 between MIN_RECORD_TIME and
     * MAX_RECORD_TIME, so starting from a multiple of ten the buttons reach only 10, 20 and 30.
     */
    private static final int mDefaultRecordTime = 30;
    private int mCurrentRecordTime = mDefaultRecordTime;
    private final int MIN_RECORD_TIME = 10; // sec
    private final int MAX_RECORD_TIME = 30; // sec

    /**
     * TXT_RECORDING_TIME doubles as a lookup key: DrawContents and DrawRecordTime find the
     * record-time row by comparing SetKind titles with it, so the title passed in initInfo must be
     * this same constant.
     */
    public final String TXT_MINUTE = "분";
    public final String TXT_SECOND = "초";
    public final String TXT_RECORDING_SETTING = "거동수상자 녹화 설정";
    public final String TXT_RECORDING_TIME = "녹화시간 설정";

    private final byte DEFINE_SENSOR_SENSITIVITY = 5;
    private final byte DEFINE_SENSOR_DURATION = 5;


    /**
     * One SetKind per settings row, filled by initInfo. DrawContents uses the list order to assign
     * each row's view index, and getViewIdx searches it by title.
     */
    private List<SetKind> SettingData = new ArrayList<PopupSmartIOTCam.SetKind>();

    /**
     * Connection supplied by the caller. initInfo rejects a null or disconnected instance and
     * takes the door controller from it, so smartKeyRfDoorAPI stays null if that check fails.
     */
    WallPadAPI mWallPadAPI;
    SmartKeyRfDoorAPI smartKeyRfDoorAPI;

    public PopupSmartIOTCam(Context context, RelativeLayout layout, WallPadAPI wpapi, int operationMode) {
        super(context, layout);
        try {
            Log.d(TAG, "[START - PopupSmartIOTCam] --------------------------------------------");
            this.mContext = context;
            this.mWallPadAPI = wpapi;

            // Fails when the WallPadAPI is null or not connected, or when getting the controller
            // throws; the settings row is added only after those steps succeed.
            if (initInfo() == false) {
                Log.e(TAG, "[PopupSmartIOTCam] initInfo() is false!! [FINISH - PopupSmartIOTCam]");
                Sound().Play(102);
                finish();
            }

            // If the read throws partway, fields assigned before the exception keep their new
            // values and the rest keep the defaults (recording on, 30 seconds).
            if (GetDBConfigValue() == false) {
                Log.e(TAG, "[PopupSmartIOTCam] GetDBConfigValue() is false!! [FINISH - PopupSmartIOTCam]");
                Sound().Play(102);
                finish();
            }

            Background = new WpadImageView(context, 0, 990, 680, R.drawable.popup_bg_a, 0, ID.SmartIOTCamPopup.image.BACKGROUND);
            ViewRegistration(layout, Background, 0, 0);
            Line_Background = new WpadImageView(context, 0, 870, 182, R.drawable.bg_line_1, 0, ID.SmartIOTCamPopup.image.BACKGROUND);
            ViewRegistration(layout, Line_Background, Common.PopupNomalMarginLEFT(205), Common.PopupNomalMarginTOP(259));


            topCancelBtn = new WpadImageView(context, 1, 80, 80, R.drawable.topbar_icon_close_normal, R.drawable.topbar_icon_close_pressed, ID.SmartIOTCamPopup.button.CANCEL_TOP);
            ViewRegistration(layout, topCancelBtn, Common.PopupNomalMarginLEFT(1048), Common.PopupNomalMarginTOP(67));
            ManualBtn = new WpadImageView(context, 1, 98, 98, R.drawable.topbar_icon_manual_normal, R.drawable.topbar_icon_manual_pressed, ID.SmartIOTCamPopup.button.MANUAL);
            ViewRegistration(layout, ManualBtn, Common.PopupNomalMarginLEFT(149), Common.PopupNomalMarginTOP(60));
            // The cast assumes the hosting context is a PopupActivity; any other context throws
            // ClassCastException, which the RuntimeException catch below logs, leaving the
            // remaining views unbuilt.
            setManualBtnVisible(((PopupActivity) mContext).GetManualUse());
            OkBtn = new WpadImageView(context, 1, 360, 80, R.drawable.btn_popup_ok_normal, R.drawable.btn_popup_ok_pressed, ID.SmartIOTCamPopup.button.OK);
            ViewRegistration(layout, OkBtn, Common.PopupNomalMarginLEFT(275), Common.PopupNomalMarginTOP(638));
            CancelBtn = new WpadImageView(context, 1, 360, 80, R.drawable.btn_popup_cancel_normal, R.drawable.btn_popup_cancel_pressed, ID.SmartIOTCamPopup.button.CANCEL);
            ViewRegistration(layout, CancelBtn, Common.PopupNomalMarginLEFT(645), Common.PopupNomalMarginTOP(638));

            title = new WpadTextView(context, false, 990, 90, Gravity.CENTER, Color.WHITE, 46, true, ID.SmartIOTCamPopup.text.TITLE);
            ViewRegistration(layout, title, 0, 0);

            title.setText("현관카메라 설정");

            DrawContents();
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] PopupSmartIOTCam(Context context, RelativeLayout layout, WallPadAPI wpapi, int operationMode)");
            LogUtil.errorLogInfo("", TAG, e);
        }

    }

    @Override
    protected void onClose() {
        super.onClose();
        Log.d(TAG, "[END   - Screen] --------------------------------------------");
    }

    /**
     * Acts only on ACTION_UP and dispatches by the touched view's id. The check-box, OK, cancel
     * and manual ids are set when the views are created, and the arrow ids come from the SetKind
     * built in initInfo.
     */
    @Override
    protected void onTouchEvent(View v, MotionEvent event) {
        super.onTouchEvent(v, event);
        int id = v.getId();
        if (event.getAction() == MotionEvent.ACTION_UP) {

            if (id == ID.SmartIOTCamPopup.button.OK) {
                Log.d(TAG, "onTouchEvent [OK] BUTTON !!!");

                // Saving is posted to MainHandler instead of running inline, so the controller
                // calls, the database write and finish run on the main looper after this touch
                // callback has returned.
                sendHandlerMsg(HANDLERMSG.SAVE_SMARTIOT_CONFIG, 0, 0);
            } else if (id == ID.SmartIOTCamPopup.button.CANCEL_TOP || id == ID.SmartIOTCamPopup.button.CANCEL) {
                Log.d(TAG, "onTouchEvent [CANCEL] BUTTON !!!");
                Sound().Play(101);
                // Closes without saving: touches only changed the in-memory fields, so the
                // database and the door controller keep their previous state.
                super.finish();

            } else if (id == ID.SmartIOTCamPopup.button.CHECK_USE) {
                // The two check boxes act as a radio pair: choosing one redraws both, and touching
                // the one already selected does nothing (see changeRecordingSet).
                changeRecordingSet(true);
            } else if (id == ID.SmartIOTCamPopup.button.CHECK_NOTUSE) {
                changeRecordingSet(false);
            } else if (id == ID.SmartIOTCamPopup.button.PREV4) {
                ChangeRecordTime(false); // down
            } else if (id == ID.SmartIOTCamPopup.button.NEXT4) {
                ChangeRecordTime(true); // up
            } else if (id == ID.SmartIOTCamPopup.button.MANUAL) {
                Log.d(TAG, "[onTouchEvent] [MANUAL] BUTTON !!!");
                Sound().Play(101);
                ((PopupActivity) mContext).StartManual(ID.MANUAL.MANUAL_SmartIOTSetPopupScreen);
            }
        }
    }

    // Setting
    private boolean initInfo() {
        // Returns false when the WallPadAPI is missing or disconnected, or when a step throws. On
        // the connection failure SettingData is left empty, which DrawContents later depends on.
        try {
            if (mWallPadAPI == null || !mWallPadAPI.Check_Connect()) {
                Log.w(TAG, "[initInfo] mWallPadAPI.Check_Connect() FAIL!!");
                return false;
            } else {
                Log.d(TAG, "[initInfo] mWallPadAPI.Check_Connect() SUCCESS!!");
            }

            smartKeyRfDoorAPI = mWallPadAPI.Get_SmartKeyRfDoorController();

            // The ids passed here become the arrow button ids, and they must match the PREV4/NEXT4
            // cases in onTouchEvent.
            SettingData.add(new SetKind(ID.SmartIOTCamPopup.button.PREV4, ID.SmartIOTCamPopup.button.NEXT4, TXT_RECORDING_TIME));


        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
            return false;
        } catch (Exception e) {
            Log.e(TAG, "[Exception] initInfo()");
            LogUtil.errorLogInfo("", TAG, e);
            return false;
        }

        return true;
    }

    /**
     * Hides with INVISIBLE rather than GONE, so the button keeps its space in the layout.
     * Visibility is only set when it differs, and when shown the button is also brought to the
     * front so later-added views do not cover it.
     */
    private void setManualBtnVisible(boolean bSet) {
        if (bSet) {
            if (ManualBtn.getVisibility() != View.VISIBLE) {
                ManualBtn.setVisibility(View.VISIBLE);
            }
            ManualBtn.bringToFront();
        } else {
            if (ManualBtn.getVisibility() != View.INVISIBLE) {
                ManualBtn.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Opens WallpadStatusData, reads the on/off flag and the record time, and closes it. Only the
     * upper bound is enforced: a stored 60 becomes 30 and is written back, while a stored 5 is
     * kept as read; ChangeRecordTime's clamping then applies on the next arrow touch, e.g. prev
     * from 5 gives -5, clamped to 10.
     */
    private boolean GetDBConfigValue() {
        try {
            WallpadStatusData wsd = new WallpadStatusData(getContext());
            bCurrentRecordingSet = wsd.GetStrangerRecordingOnOff();
            mCurrentRecordTime = wsd.GetSmartDoorCamRecordTime();
            if (mCurrentRecordTime > MAX_RECORD_TIME) {
                Log.d(TAG, "[GetDBConfigValue] mCurrentRecordTime [" + mCurrentRecordTime + "]");
                mCurrentRecordTime = MAX_RECORD_TIME;
                wsd.SetSmartDoorCamRecordTime(mCurrentRecordTime);
            }
            wsd.closeDB();
            Log.d(TAG, "[GetDBConfigValue] RecordingSet [" + bCurrentRecordingSet + "], RecordTime [" + mCurrentRecordTime + "]");
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
            return false;
        } catch (Exception e) {
            Log.e(TAG, "[Exception] GetDBConfigValue()");
            LogUtil.errorLogInfo("", TAG, e);
            return false;
        }
        return true;
    }

    /**
     * Writes both fields as they stand at call time, so any change SetIOTCamConfig made to
     * bCurrentRecordingSet just before is what gets stored. Returns true only if every step
     * completed without throwing; MainHandler uses that to choose between closing and staying
     * open.
     */
    private boolean SaveDBConfigValue() {
        try {
            WallpadStatusData wsd = new WallpadStatusData(getContext());
            wsd.SetStrangerRecordingOnOff(bCurrentRecordingSet);
            wsd.SetSmartDoorCamRecordTime(mCurrentRecordTime);
            wsd.closeDB();
            Log.d(TAG, "[SaveDBConfigValue] RecordingSet [" + bCurrentRecordingSet + "], RecordTime [" + mCurrentRecordTime + "]");
            return true;
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] SaveDBConfigValue()");
            LogUtil.errorLogInfo("", TAG, e);
        }
        return false;
    }

    // DRAW
    private void DrawContents() {
        // Removes any views left from an earlier call before creating new ones, so calling it
        // again rebuilds the section instead of stacking duplicates. Each SettingData entry
        // becomes one row at top offset 278 + 90 * idx: row 0 sits at 278 and a second row would
        // sit at 368.
        try {
            // Each array holds the normal and pressed drawables for an arrow button; the disabled
            // arrays repeat one drawable for both states.
            int[] btnPrevImages = {R.drawable.btn_box_back_normal, R.drawable.btn_box_back_pressed,};
            int[] btnPrevDisabledImages = {R.drawable.btn_box_back_disabled, R.drawable.btn_box_back_disabled,};
            int[] btnNextImages = {R.drawable.btn_box_next_normal, R.drawable.btn_box_next_pressed,};
            int[] btnNextDisabledImages = {R.drawable.btn_box_next_disabled, R.drawable.btn_box_next_disabled,};

            if (titleText != null) {
                getLayout().removeView(titleText);
                titleText = null;
            }
            if (useCheckBox != null) {
                getLayout().removeView(useCheckBox);
                useCheckBox = null;
            }
            if (unUseCheckBox != null) {
                getLayout().removeView(unUseCheckBox);
                unUseCheckBox = null;
            }
            if (useText != null) {
                getLayout().removeView(useText);
                useText = null;
            }
            if (unUseText != null) {
                getLayout().removeView(unUseText);
                unUseText = null;
            }
            for (int i = 0; i < SET_CNT; i++) {
                if (textTitle[i] != null) {
                    getLayout().removeView(textTitle[i]);
                    textTitle[i] = null;
                }
                if (textValue[i] != null) {
                    getLayout().removeView(textValue[i]);
                    textValue[i] = null;
                }
                if (btnPrev[i] != null) {
                    getLayout().removeView(btnPrev[i]);
                    btnPrev[i] = null;
                }
                if (btnNext[i] != null) {
                    getLayout().removeView(btnNext[i]);
                    btnNext[i] = null;
                }

            }

            // 거동수상자 녹화설정
            titleText = new WpadTextView(getContext(), true, 360, 54, Gravity.LEFT, 0xFF966432, 36, false, ID.SmartIOTCamPopup.text.USE_TEXT);
            ViewRegistration(getLayout(), titleText, Common.PopupNomalMarginLEFT(236), Common.PopupNomalMarginTOP(188));
            titleText.setText(TXT_RECORDING_SETTING);

            //사용버튼
            useCheckBox = new WpadImageView(getContext(), 3, 80, 80, R.drawable.but_check_default, R.drawable.but_check_checked, ID.SmartIOTCamPopup.button.CHECK_USE);
            ViewRegistration(getLayout(), useCheckBox, Common.PopupNomalMarginLEFT(635), Common.PopupNomalMarginTOP(171));

            useText = new WpadTextView(getContext(), true, 123, 54, Gravity.LEFT, Color.WHITE, 36, true, ID.SmartIOTCamPopup.text.CHECK_USE);
            ViewRegistration(getLayout(), useText, Common.PopupNomalMarginLEFT(723), Common.PopupNomalMarginTOP(188));
            useText.setText("사용");

            //미사용버튼
            unUseCheckBox = new WpadImageView(getContext(), 3, 80, 80, R.drawable.but_check_default, R.drawable.but_check_checked, ID.SmartIOTCamPopup.button.CHECK_NOTUSE);
            ViewRegistration(getLayout(), unUseCheckBox, Common.PopupNomalMarginLEFT(846), Common.PopupNomalMarginTOP(171));

            unUseText = new WpadTextView(getContext(), true, 143, 54, Gravity.LEFT, Color.WHITE, 36, true, ID.SmartIOTCamPopup.text.CHECK_NOTUSE);
            ViewRegistration(getLayout(), unUseText, Common.PopupNomalMarginLEFT(934), Common.PopupNomalMarginTOP(188));
            unUseText.setText("사용안함");

            int idx = 0;
            SetKind setKind = null;
            // The loop is bounded by SET_CNT, not SettingData.size(), so if initInfo added no row,
            // get(0) throws IndexOutOfBoundsException; the catch below logs it, and neither the
            // rows nor the check-box state get drawn.
            for (int i = 0; i < SET_CNT; i++) {
                setKind = SettingData.get(i);
                // idx advances only for entries that get a row, so a null entry leaves no gap in
                // the vertical layout and the row arrays stay packed from index 0.
                if (setKind == null) continue;

                // Title
                textTitle[idx] = new WpadTextView(getContext(), false, 360, 54, Gravity.LEFT, 0xFF966432, 36, false, ID.SmartIOTCamPopup.text.SET_TEXT);
                if (textTitle[idx] != null) {
                    ViewRegistration(getLayout(), textTitle[idx], Common.PopupNomalMarginLEFT(236), Common.PopupNomalMarginTOP(278 + (90 * idx)));
                    textTitle[idx].setText(setKind.mTitle);
                }
                // Value
                textValue[idx] = new WpadTextView(getContext(), false, 254, 54, Gravity.CENTER, Color.WHITE, 36, true, (ID.SmartIOTCamPopup.text.TEXT1 + idx));
                if (textValue[idx] != null) {
                    ViewRegistration(getLayout(), textValue[idx], Common.PopupNomalMarginLEFT(717), Common.PopupNomalMarginTOP(278 + (90 * idx)));
                }
                // Prev
                btnPrev[idx] = new WpadImageView(getContext(), 1, 80, 54, btnPrevImages, btnPrevDisabledImages, setKind.mPrev);
                if (btnPrev[idx] != null)
                    ViewRegistration(getLayout(), btnPrev[idx], Common.PopupNomalMarginLEFT(637), Common.PopupNomalMarginTOP(278 + (90 * idx)));
                // Next
                btnNext[idx] = new WpadImageView(getContext(), 1, 80, 54, btnNextImages, btnNextDisabledImages, setKind.mNext);
                if (btnNext[idx] != null)
                    ViewRegistration(getLayout(), btnNext[idx], Common.PopupNomalMarginLEFT(971), Common.PopupNomalMarginTOP(279 + (90 * idx)));

                // The view index must be stored before DrawRecordTime runs, because DrawRecordTime
                // finds its row through getViewIdx; until this call mViewIdx holds its default of
                // 0.
                setKind.SetViewIdx(idx);

                if (setKind.mTitle.equals(TXT_RECORDING_TIME)) {
                    DrawRecordTime(mCurrentRecordTime);
                }
                idx++;
            }
            // Runs once after all rows exist, because it touches every row's arrow buttons and,
            // when recording is on, redraws the time.
            DrawRecordingSet(bCurrentRecordingSet);

        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] DrawContents()");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /**
     * Linear search of SettingData by title. Returns the first match's view index, or -1 when no
     * title matches or the search throws. Callers index their arrays with the result directly, so
     * a -1 raises ArrayIndexOutOfBoundsException there, which their own catch blocks log.
     */
    private int getViewIdx(String strTitle) {
        try {
            if (SettingData != null) {
                for (int i = 0; i < SettingData.size(); i++) {
                    if (SettingData.get(i).mTitle.equals(strTitle))
                        return SettingData.get(i).mViewIdx;
                }
            }

        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] getViewIdx(String searchName)");
            LogUtil.errorLogInfo("", TAG, e);
        }
        return -1;
    }

    /**
     * The new value lives only in the field until OK triggers SetIOTCamConfig and
     * SaveDBConfigValue; cancel discards it.
     */
    private void changeRecordingSet(boolean bUse) {
        try {
            Log.d(TAG, "[changeRecordingSet] bUse [" + bUse + "], bCurrentRecordingSet [" + bCurrentRecordingSet + "]");
            if (bUse == bCurrentRecordingSet) return;

            bCurrentRecordingSet = bUse;

            DrawRecordingSet(bUse);
            Log.d(TAG, "[changeRecordingSet] bCurrentRecordingSet [" + bCurrentRecordingSet + "]");

        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] changeRecordingSet(boolean bUse)");
            LogUtil.errorLogInfo("", TAG, e);
        }

    }

    /**
     * Applies the recording choice to the door controller before it is saved. When the choice
     * equals bDefaultRecordingSet (on), no controller call is made and both results are set to 1,
     * which counts as success. Otherwise it sends the sensor setting, then camera mode 3 and LED
     * mode 6, and success needs both results to be zero or above. On failure, or when
     * smartKeyRfDoorAPI is null, the flag is forced to false and sound 105 plays.
     */
    protected void SetIOTCamConfig() {
        try {
            boolean rtn = true;
            Log.d(TAG, "[changeRecordingSet] bCurrentRecordingSet [" + bCurrentRecordingSet + "]");
            if (smartKeyRfDoorAPI != null) {
                int ledMode = 0;
                int mode = 0;
                if (bCurrentRecordingSet == bDefaultRecordingSet) {
                    mode = 1;
                    ledMode = 1;
                }
                else {
                    // The reply is split on ';', and a first field containing SUCCESS is only
                    // logged; the sensor result has no effect on rtn.
                    String return_Message = smartKeyRfDoorAPI.SetSensorConfig(DEFINE_SENSOR_SENSITIVITY, (byte) 64);
                    String SetSensorConfig[] = return_Message == null ? null : return_Message.split(";");
                    if (SetSensorConfig != null && SetSensorConfig[0].contains("SUCCESS")) {
                        Log.d(TAG, "[changeRecordingSet] SetSensorConfig SUCCESS!!!");
                    }
                    mode = ctrlSmartIOTCamStatusMode((byte) 3);
                    ledMode = ctrlSmartIOTCamLEDMode((byte) 6);
                }
                Log.d(TAG, "[changeRecordingSet] cam [" + mode + "], led [" + ledMode + "]");
                rtn = (mode >= 0 && ledMode >= 0 ) ? true : false;
            } else {
                Log.w(TAG, "[changeRecordingSet] smartKeyRfDoorAPI is null!!");
                rtn = false;
            }

            if (!rtn) {
                bCurrentRecordingSet = false;
                Sound().Play(105);
            }

        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] changeRecordingSet(boolean bUse)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /**
     * Returns the controller's result unchanged, or -1 when smartKeyRfDoorAPI is null or the call
     * throws; SetIOTCamConfig treats any negative value as failure.
     */
    public int ctrlSmartIOTCamStatusMode(byte amode) {
        try {
            if (smartKeyRfDoorAPI != null) {
                int mode = smartKeyRfDoorAPI.SetCAMERAmode(amode);
                Log.d(TAG, "[ctrlSmartIOTCamStatusMode] result [" + mode + "]");
                return mode;
            } else {
                Log.w(TAG, "[ctrlSmartIOTCamStatusMode] smartKeyRfDoorAPI is null!!");
            }

        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] ctrlSmartIOTCamStatusMode(byte mode)");
            LogUtil.errorLogInfo("", TAG, e);
        }
        return -1;
    }

    /**
     * Same contract as ctrlSmartIOTCamStatusMode, applied to SetLEDmode.
     */
    public int ctrlSmartIOTCamLEDMode(byte amode) {
        try {
            if (smartKeyRfDoorAPI != null) {
                int mode = smartKeyRfDoorAPI.SetLEDmode(amode);
                Log.d(TAG, "[ctrlSmartIOTCCamLEDMode] result [" + mode + "]");
                return mode;
            } else {
                Log.w(TAG, "[ctrlSmartIOTCCamLEDMode] smartKeyRfDoorAPI is null!!");
            }

        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] ctrlSmartIOTCamLEDMode(byte mode)");
            LogUtil.errorLogInfo("", TAG, e);
        }
        return -1;
    }

    // 거동수상자 녹화설정
    private void DrawRecordingSet(boolean bUse) {
        // Needs the views built by DrawContents; if they are null, the NullPointerException is
        // caught and logged. The selected box shows its pressed image and the other its default
        // one. When on, OkBtn and the arrows go through setButtonEventOffDisable and the time is
        // redrawn so its end-of-range arrow images are set again. When off, the arrows go through
        // setButtonEventOffEnable with the disabled drawables.
        try {
            Log.d(TAG, "[DrawRecordingSet] bSet [" + bUse + "]");
            if (bUse) { // 사용
                // 체크박스
                useCheckBox.setImageResource(useCheckBox.getPressedImageID());
                unUseCheckBox.setImageResource(unUseCheckBox.getDefaultImageID());
                // 확인버튼
                OkBtn.setButtonEventOffDisable();
                // 설정리스트
                for (int i = 0; i < SET_CNT; i++) {
                    btnPrev[i].setButtonEventOffDisable();
                    btnNext[i].setButtonEventOffDisable();
                }
                DrawRecordTime(mCurrentRecordTime);
            } else {
                // 체크박스
                useCheckBox.setImageResource(useCheckBox.getDefaultImageID());
                unUseCheckBox.setImageResource(unUseCheckBox.getPressedImageID());
                // 설정리스트
                for (int i = 0; i < SET_CNT; i++) {
                    btnPrev[i].setButtonEventOffEnable(R.drawable.btn_box_back_disabled);
                    btnNext[i].setButtonEventOffEnable(R.drawable.btn_box_next_disabled);
                }
            }
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] DrawRecordingSet(boolean bSet)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    // 녹화시간 설정
    private void ChangeRecordTime(boolean bUp) {
        // Steps by 10 seconds and clamps to the range. The touch sound plays only when the value
        // is not already at the bound being pushed toward, so next at 30 is silent: 30 + 10 = 40
        // clamps back to 30. From 20, next gives 30 and prev gives 10. An off-grid value keeps its
        // offset: 25 goes to 15 on prev, and next gives 35, clamped to 30.
        try {
            if (bUp) { // next
                if (mCurrentRecordTime != MAX_RECORD_TIME)
                    Sound().Play(101);

                mCurrentRecordTime += 10;
                if (mCurrentRecordTime >= MAX_RECORD_TIME) {
                    mCurrentRecordTime = MAX_RECORD_TIME;
                }
            } else { // prev
                if (mCurrentRecordTime != MIN_RECORD_TIME)
                    Sound().Play(101);

                mCurrentRecordTime -= 10;
                if (mCurrentRecordTime <= MIN_RECORD_TIME) {
                    mCurrentRecordTime = MIN_RECORD_TIME;
                }
            }

            DrawRecordTime(mCurrentRecordTime);

        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] ChangeRecordTime(boolean Up)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /**
     * Finds the record-time row through getViewIdx, writes the formatted value and sets the arrow
     * images by bound: at 30 the next arrow gets its rear image, at 10 the prev arrow does, and in
     * between both get their front image. At a bound only that one arrow is changed, so the other
     * keeps the image from the previous call.
     */
    private void DrawRecordTime(int val) {
        try {
            Log.d(TAG, "[DrawRecordTime] val [" + val + "]");
            int idx = getViewIdx(TXT_RECORDING_TIME);
            String strTime = changeSecToMin(val);
            if (strTime != null) {
                if (textValue[idx] != null) textValue[idx].setText(strTime);

                if (val == MAX_RECORD_TIME) {
                    if (btnNext[idx] != null) btnNext[idx].setButtonRearImage();
                } else if (val == MIN_RECORD_TIME) {
                    if (btnPrev[idx] != null) btnPrev[idx].setButtonRearImage();
                } else {
                    if (btnNext[idx] != null) btnNext[idx].setButtonFrontImage();
                    if (btnPrev[idx] != null) btnPrev[idx].setButtonFrontImage();
                }
            } else {
                Log.w(TAG, "[DrawRecordTime] strTime is NULL!!");
            }

        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] DrawRecordTime(int val)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /**
     * Formats seconds with the minute and second unit strings: 30 gives 30초, 90 gives 1분 30초, and
     * 60 gives 1분 followed by a trailing space, because the empty seconds part is still joined
     * with a space. Within the 10 to 30 range only the seconds form appears. Returns null only if
     * formatting throws, which DrawRecordTime checks for.
     */
    private String changeSecToMin(int val) {
        try {
            String minText = "";
            String secText = "";
            if (val / 60 > 0) minText = val / 60 + TXT_MINUTE;
            if (val % 60 > 0) secText = val % 60 + TXT_SECOND;
            String timeText = minText.equals("") ? secText : minText + " " + secText;
            Log.d(TAG, "[changeSecToMin] strTime [" + timeText + "]");
            return timeText;
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] changeSecToMin(int val)");
            LogUtil.errorLogInfo("", TAG, e);
        }
        return null;
    }


    // 핸들러 ---------------------------------------------------------------------------------- //
    public final class HANDLERMSG {
        /**
         * Codes for MainHandler's what field; they serve as switch case labels, so each must
         * differ from the others.
         */
        public static final int PLAY_TOUCH_UNLATCHED = 100;
        public static final int SAVE_SMARTIOT_CONFIG = 200;
        public static final int FINISH_POPUP = 300;
    }

    /**
     * Bound to the main looper, so every message is handled on the UI thread whichever thread
     * posts it, and the view updates and finish() run there.
     */
    public Handler MainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Log.d(TAG, "[MainHandler] MainHandler : what [" + msg.what + "], arg1 [" + msg.arg1 + "], arg2 [" + msg.arg2 + "]");

            switch (msg.what) {
                case HANDLERMSG.PLAY_TOUCH_UNLATCHED:
                    Sound().Play(102);
                    sendHandlerMsgDelayed(HANDLERMSG.FINISH_POPUP, 0, 0, 20);
                    break;
                // SetIOTCamConfig must run before SaveDBConfigValue, since it may clear
                // bCurrentRecordingSet on a controller failure and the save then stores that
                // result. The StrangeRecordDelayInit broadcast goes out only when recording ends
                // up on. If the database write fails, sound 102 plays and the popup stays open.
                case HANDLERMSG.SAVE_SMARTIOT_CONFIG:
                    SetIOTCamConfig();
                    boolean ret = SaveDBConfigValue();
                    if (ret) {
                        if (bCurrentRecordingSet) {
                            Intent intent = new Intent();
                            intent.setAction("StrangeRecordDelayInit");
                            mContext.sendBroadcast(intent);
                        }
                        Sound().Play(101);
                        finish();
                    } else Sound().Play(102);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * obtainMessage takes a Message from the Android pool with its target already set to
     * MainHandler. Only what, arg1 and arg2 are filled, and the message is queued behind anything
     * already pending.
     */
    public void sendHandlerMsg(int what, int arg1, int arg2) {
        try {
            Message msg = MainHandler.obtainMessage();
            msg.what = what;
            msg.arg1 = arg1;
            msg.arg2 = arg2;
            MainHandler.sendMessage(msg);
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] sendHandlerMsg(msg)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /**
     * Same as sendHandlerMsg, except that the message is delivered delay milliseconds after this
     * call.
     */
    public void sendHandlerMsgDelayed(int what, int arg1, int arg2, long delay) {
        try {
            Message msg = MainHandler.obtainMessage();
            msg.what = what;
            msg.arg1 = arg1;
            msg.arg2 = arg2;
            MainHandler.sendMessageDelayed(msg, delay);
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] sendHandlerMsgDelayed(msg)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    // 클래스 ---------------------------------------------------------------------------------- //
    public class SetKind {

        /**
         * Describes one settings row: the view ids for its prev and next arrow buttons, its title
         * (which getViewIdx uses as the lookup key), and the row index that DrawContents assigns
         * through SetViewIdx. As a non-static inner class, each instance holds a reference to the
         * popup.
         */
        public SetKind(int prev, int next, String title) {
            mPrev = prev;
            mNext = next;
            mTitle = title;
        }

        public void SetViewIdx(int idx) {
            mViewIdx = idx;
        }

        public int mViewIdx;
        public int mPrev;
        public int mNext;
        public String mTitle;
    }
}
