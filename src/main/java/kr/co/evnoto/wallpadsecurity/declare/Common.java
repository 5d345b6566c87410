/*
 * Holds app-wide constants and static helpers for a wall-pad security app: popup and manual window
 * sizes, coordinate offsets, broadcast action names and extra keys, and helpers that read device
 * settings from the WallPadDataMgr databases. Two gateway controllers are cached in static fields
 * by initIGW200 and initIGW300. Those init calls must run before getIGW200UpdateData or
 * getIGW300UpdateData, which return null while their field is unset. ctrlLCDOnOff chooses how to
 * test the screen through getCompareBSPVersion, then uses either checkLCDOnByCMD or the
 * PowerManager held by MainActivity. Many helpers catch exceptions, log them and return a fixed
 * fallback instead of throwing.
 */
package kr.co.evnoto.wallpadsecurity.declare;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.artncore.WallPadDataMgr.WallpadDeviceSet;
import com.artncore.WallPadDataMgr.WallpadSalesSampleData;
import com.artncore.WallPadDataMgr.WallpadStatusData;
import com.artncore.wallpadapi.IGW200dAPI;
import com.artncore.wallpadapi.IGW300API;
import com.artncore.wallpadapi.WallPadAPI;
import com.util.LogUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;

import kr.co.evnoto.wallpadsecurity.MainActivity;

public final class Common {
    public static final String TAG = "Common";

    public static int logLevel;

    /*
     * DEBUG
     */
    public static final boolean DEBUG_LOG_ON = true;                    //log 사용여부

    public static final int MODE_NOMAL = 0;
    public static final int MODE_BUSINESS_SAMPLE = 1;
    /**
     * MODE is a static final constant that can hold MODE_NOMAL or MODE_BUSINESS_SAMPLE, so
     * changing it takes a rebuild rather than a runtime setting.
     */
    public static final int MODE = MODE_NOMAL;

    public static final boolean FINISH_TIME_ENABLE = true;
    public static final int FINISH_TIME_SEC = 30;
    public static final int FINISH_TIME_MANUAL_SEC = 10;
    public static final int FINISH_TIME_POPUP_NORMAL_SEC = 30;
    public static final int FINISH_TIME_POPUP_ALARM_SEC = 10;     //미확인 알림
    public static final int FINISH_TIME_POPUP_DELETE_ITEMS = 5;   //각종 삭제 팝업 Auto Close Time

    /**
     * These two values are subtracted from raw coordinates by CtrlMarginLEFT and CtrlMarginTOP.
     */
    public static final int CTRL_MARGIN_LEFT = 200;
    public static final int CTRL_MARGIN_TOP = 19;

    public static final int BTN_DELAY_DEVCTRL = 300;
    public static final int BTN_DELAY_SHOWPOPUP = 500;

    /**
     * Style codes used as keys by getPopupScreenSize_W and getPopupScreenSize_H;
     * MANUAL_STYLE_NORMAL is the only key the manual size getters accept.
     */
    public static final int POPUP_STYLE_NOMAL = 0;
    public static final int POPUP_STYLE_ALARM = 1;
    public static final int POPUP_STYLE_VIDEO = 2;

    public static final int MANUAL_STYLE_NORMAL = 0;

    public static final int SCREEN_SIZE_MANUAL_W = 1280;            //메뉴얼 팝업 정의( 가로,세로 )
    public static final int SCREEN_SIZE_MANUAL_H = 800;

    public static final int SCREEN_SIZE_POPUP_NOMAL_W = 990;        //일반창
    public static final int SCREEN_SIZE_POPUP_NOMAL_H = 680;

    public static final int SCREEN_SIZE_POPUP_ALARM_W = 990;        //미확인알림창
    public static final int SCREEN_SIZE_POPUP_ALARM_H = 576;

    public static final int SCREEN_SIZE_POPUP_VIDEO_W = 1040;        //방문자영상창
    public static final int SCREEN_SIZE_POPUP_VIDEO_H = 585;

    /*==============iHN1010GLE======================================================================================*/
    public static final String GLE_MODEL = "AN_8935_iHN1010GLE";
    /*
    *==============iHN1010GLE=======================================================================================
    */

    public static int getPopupScreenSize_W(final int m_nPopupStyle){
        // Maps a popup style to its width, for example POPUP_STYLE_VIDEO (2) gives 1040. Any other
        // style is logged as an error and yields 0, so a window sized from an unknown style gets
        // zero width.
        if(m_nPopupStyle == POPUP_STYLE_NOMAL){
            return SCREEN_SIZE_POPUP_NOMAL_W;
        }else if(m_nPopupStyle == POPUP_STYLE_ALARM){
            return SCREEN_SIZE_POPUP_ALARM_W;
        }else if(m_nPopupStyle == POPUP_STYLE_VIDEO){
            return SCREEN_SIZE_POPUP_VIDEO_W;
        }

        Log.e(TAG, "getPopupScreenSize_W - Out of range !!! (" + m_nPopupStyle + ")");

        return 0;
    }

    public static int getPopupScreenSize_H(final int m_nPopupStyle){
        // Height counterpart of the width lookup, for example POPUP_STYLE_ALARM (1) gives 576.
        // Unknown styles log an error and return 0.
        if(m_nPopupStyle == POPUP_STYLE_NOMAL){
            return SCREEN_SIZE_POPUP_NOMAL_H;
        }else if(m_nPopupStyle == POPUP_STYLE_ALARM){
            return SCREEN_SIZE_POPUP_ALARM_H;
        }else if(m_nPopupStyle == POPUP_STYLE_VIDEO){
            return SCREEN_SIZE_POPUP_VIDEO_H;
        }

        Log.e(TAG, "getPopupScreenSize_H - Out of range !!! (" + m_nPopupStyle + ")");

        return 0;
    }

    public static int getManualScreenSize_W(final int m_nPopupStyle){
        // Only MANUAL_STYLE_NORMAL (0) is recognised and gives 1280; any other value logs and
        // returns 0.
        if(m_nPopupStyle == MANUAL_STYLE_NORMAL){
            return SCREEN_SIZE_MANUAL_W;
        }

        Log.e(TAG, "getManualScreenSize_W - Out of range !!! (" + m_nPopupStyle + ")");

        return 0;
    }

    public static int getManualScreenSize_H(final int m_nPopupStyle){
        // Same single-style rule as the width getter: style 0 gives 800, anything else logs and
        // returns 0.
        if(m_nPopupStyle == MANUAL_STYLE_NORMAL){
            return SCREEN_SIZE_MANUAL_H;
        }

        Log.e(TAG, "getManualScreenSize_H - Out of range !!! (" + m_nPopupStyle + ")");

        return 0;
    }

    public static int CtrlMarginLEFT(int x){
        // Shifts x by CTRL_MARGIN_LEFT and clamps negatives to 0, for example x=250 gives 50,
        // x=200 gives 0 without a log, and x=150 computes -50, which is logged and returned as 0.
        final int nRet = x - CTRL_MARGIN_LEFT;

        if(nRet < 0){
            Log.e(TAG, "CtrlMarginLEFT - Out of range !!! (" + x + ")");
            return 0;
        }

        return nRet;
    }

    public static int CtrlMarginTOP(int y){
        // Same clamp on the vertical axis: y=19 returns 0 silently, while y=10 computes -9, logs
        // it and returns 0.
        final int nRet = y - CTRL_MARGIN_TOP;

        if(nRet < 0){
            Log.e(TAG, "CtrlMarginTOP - Out of range !!! (" + y + ")");
            return 0;
        }

        return nRet;
    }

    public static int PopupNomalMarginLEFT(int x){
        // Uses a literal offset of 145 rather than a named constant, for example x=300 gives 155;
        // results below zero are logged and clamped to 0.
        int ret = x - 145;

        if( ret < 0){
            Log.e(TAG, "PopupNomalMarginLEFT - Out of range !!! (" + x + ")");
            return 0;
        }

        return ret;
    }

    public static int PopupNomalMarginTOP(int y){
        // Vertical offset for normal popups is 60, for example y=50 computes -10, which is logged
        // and returned as 0.
        int ret = y - 60;

        if(ret < 0){
            Log.e(TAG, "PopupNomalMarginTOP - Out of range !!! (" + y + ")");
            return 0;
        }

        return ret;
    }

    public static int PopupAlarmMarginLEFT(int x){
        // Alarm popups use the same 145 horizontal offset as normal popups, so both left helpers
        // return identical values.
        int ret = x - 145;

        if( ret < 0){
            Log.e(TAG, "PopupAlarmMarginLEFT - Out of range !!! (" + x + ")");
            return 0;
        }

        return ret;
    }

    public static int PopupAlarmMarginTOP(int y){
        // Alarm popups use a larger vertical offset of 112 than normal popups, for example y=200
        // gives 88.
        int ret = y - 112;

        if(ret < 0){
            Log.e(TAG, "PopupAlarmMarginTOP - Out of range !!! (" + y + ")");
            return 0;
        }

        return ret;
    }

    public static void Sleep(int millis){
        // An interruption ends the sleep early and is only logged. The method returns normally
        // either way, so callers cannot tell a full sleep from an interrupted one.
        try{
            Thread.sleep(millis);
        }catch(InterruptedException e){
            Log.d(TAG, "Thread Exception : " + e);
        }
    }

    public static boolean GetDeviceSampleMode(Context context){
        // Opens the sales sample database, reads entry 6, closes the database and returns true
        // only when that entry equals 1. Any exception is logged and leaves the result false.
        boolean bRet = false;

        WallpadSalesSampleData objSampleData = null;
        int nSampleMode = 0;

        try{
            objSampleData = new WallpadSalesSampleData(context);
            nSampleMode = objSampleData.getSalesSampleData(6);
            objSampleData.closeDB();
            Log.d(TAG, "[GetSampleMode] mode = " + nSampleMode);

            if(nSampleMode == 1){
                bRet = true;
            }
        }catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        }
        catch (Exception e){
            Log.e(TAG, "[ExceptionError] - GetDeviceSampleMode");
            LogUtil.errorLogInfo("", TAG, e);
        }

        return bRet;
    }

    public static boolean GetSensorSampleMode(Context context){
        // Reads entry 10 of the same table. Unlike GetDeviceSampleMode, it returns true when the
        // entry is 0. An exception still yields false.
        boolean bRet = false;

        WallpadSalesSampleData objSampleData = null;
        int nSampleMode = 0;

        try{
            objSampleData = new WallpadSalesSampleData(context);
            nSampleMode = objSampleData.getSalesSampleData(10);
            objSampleData.closeDB();
            Log.d(TAG, "[GetSampleMode] mode = " + nSampleMode);

            if(nSampleMode == 0){
                bRet = true;
            }
        }catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        }
        catch (Exception e){
            Log.e(TAG, "[ExceptionError] - GetSensorSampleMode");
            LogUtil.errorLogInfo("", TAG, e);
        }

        return bRet;
    }

    /**
     * Command codes in three ranges (1000–1007, 1020–1021, 1030–1031). An int such as these is
     * what command_iGW200 places in its KIND extra.
     */
    public static final int IGW200_DOOR_MONITERING = 1000;
    public static final int IGW200_DOOR_CONNECT = 1001;
    public static final int IGW200_DOOR_SUBPHONE_CONNECT = 1002;
    public static final int IGW200_DOOR_CLOSE = 1003;
    public static final int IGW200_PSTN_CONNECT = 1004;
    public static final int IGW200_PSTN_CLOSE = 1005;
    public static final int IGW200_MOIP_SUBPHONE_CONNECT = 1006;
    public static final int IGW200_MOIP_CLOSE = 1007;
    public static final int IGW200_VIDEO_FRONT = 1020;
    public static final int IGW200_VIDEO_LOBBY = 1021;
    public static final int IGW200_EMER_ACK = 1030;
    public static final int IGW200_SENSOR_CHECK = 1031;

    /**
     * Stores the controller obtained from wallPadAPI in the static iGW200dAPI field read by
     * getIGW200UpdateData. A null controller is only logged, so later updates return null instead
     * of failing here.
     */
    public static void initIGW200(WallPadAPI wallPadAPI){

        iGW200dAPI = wallPadAPI.Get_IGW200dController();

        if(iGW200dAPI == null){
            Log.d("NUll", "iGW200dAPI == null");
        }
    }

    public static IGW200dAPI.Data getIGW200UpdateData(){
        // Refreshes the cached controller and returns its data object. The result is null when the
        // controller was never set, when Refresh returns a negative code (logged with the
        // controller's error string), or on any exception, so every caller must null-check.
        int nRet = 0;

        if(iGW200dAPI == null){
            Log.e(TAG, "[Device_Update] - iGW200dAPI unload !!!");
            return null;
        }

        try {
            nRet = iGW200dAPI.Refresh(false);
            if (nRet < 0) {
                Log.e(TAG, "[Device_Update] getState - ret (" + nRet + ")   ErrorCode = " + iGW200dAPI.ErrorCode.ErrStr());
                return null;
            }
        }catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
            return null;
        }catch (Exception e){
            Log.e(TAG, "[Device_Update] - " + e.toString());
            LogUtil.errorLogInfo("", TAG, e);
            return null;
        }

        return iGW200dAPI.data;
    }

    /**
     * Shared across the app through static access; in this class only initIGW200 assigns it.
     */
    public static IGW200dAPI iGW200dAPI = null;

    /**
     * Stores the IGW300 controller in igw300API for getIGW300UpdateData; a null controller is only
     * logged.
     */
    public static void initIGW300(WallPadAPI wallPadAPI){

        igw300API = wallPadAPI.Get_IGW300Controller();

        if(igw300API == null){
            Log.d("NUll", "igw300API == null");
        }
    }

    public static IGW300API.Data getIGW300UpdateData(){
        // Mirrors getIGW200UpdateData for the IGW300 controller. It returns null when the
        // controller is unset, when Refresh reports a negative code, or on any exception, and
        // otherwise returns the controller's data field.
        int nRet = 0;

        if(igw300API == null){
            Log.e(TAG, "[Device_Update] - igw300API unload !!!");
            return null;
        }

        try {
            nRet = igw300API.Refresh(false);
            if (nRet < 0) {
                Log.e(TAG, "[Device_Update] getState - ret (" + nRet + ")   ErrorCode = " + igw300API.ErrorCode.ErrStr());
                return null;
            }
        }catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
            return null;
        }catch (Exception e){
            Log.e(TAG, "[Device_Update] - " + e.toString());
            LogUtil.errorLogInfo("", TAG, e);
            return null;
        }

        return igw300API.data;
    }

    /**
     * Shared static handle, assigned in this class only by initIGW300.
     */
    public static IGW300API igw300API = null;

    public static void command_iGW200(Context context, int kind){
        // Sends an asynchronous broadcast with action BR_IGW200FILTER and the given kind under the
        // KIND extra; nothing is returned to the caller about whether it was handled.
        Intent BR_Intent = new Intent();
        BR_Intent.setAction(Common.BR_IGW200FILTER);

        BR_Intent.putExtra("KIND", kind);

        context.sendBroadcast(BR_Intent);
    }

    /**
     * Action name and extra key for main-screen notifications, with the codes carried in KIND.
     * BedModeDeviceCtrl sends GO_BAD_CTRL_WORKING (1009) or OUT_BAD_CTRL_WORKING (1010).
     */
    public static final class BR_MAIN_NOTI {
        public static final String ACNAME_MAIN_NOTI = "kr.co.evnoto.wallpad.BR_MAIN_NOTI";
        public static final String KIND = "KIND";

        public static final int ARRIVED_CAR = 1001;                 //도착차량
        public static final int DOOR_SOUND_OUTMODE = 1002;          //현관문 소리 설정
        public static final int DOOR_SOUND_DEVICECHECK = 1003;      //현관문 기기 체크
        public static final int CALL_ELEVATOR_DOWN = 1004;          //엘리베이터 호출 Down
        public static final int CALL_ELEVATOR_UP = 1005;            //엘리베이터 호출 UP
        public static final int OUTMODE_CTRL_WORKING=1006;          //외출방범설정 모션동작중
        public static final int COMBACK_CTRL_WORKING = 1007;        //귀가방범해제 모션동작중
        public static final int APK_EXIT_MAIN_CHECK = 1008;         //메인에 메인을 제외한 모든 APK Exit Check
        public static final int GO_BAD_CTRL_WORKING = 1009;         //침대방범설정 모션동작중
        public static final int OUT_BAD_CTRL_WORKING=1010;          //침대방범해제 모션동작중
        public static final int UI_UPDATE_PARCEL=1011;          //택배, 우유 UI 업데이트
    }

    public static final String BR_NOTIFY_ACNAME = "NOTIFY_ACNAME";
    public static final String MENU_DETAIL_INFO = "MENU_DETAIL_INFO";

    /**
     * Broadcast action strings; BR_IGW200FILTER is the action command_iGW200 sends.
     */
    public static final String BR_IGW200FILTER = "kr.co.evnoto.wallpad.BR_IGW200FILTER";
    public static final String BR_EMER_LED_CONTROL = "kr.co.evnoto.wallpad.BR_EMER_LED_CONTROL";
    public static final String BR_DOOR_CALL_RECEIVED = "kr.co.evnoto.wallpad.BR_DOOR_CALL_RECEIVED";
    public static final String BR_PSTN_CALL_RECEIVED = "kr.co.evnoto.wallpad.BR_PSTN_CALL_RECEIVED";
    public static final String BR_PSTN_RING_FINISH = "kr.co.evnoto.wallpad.BR_PSTN_RING_FINISH";
    public static final String BR_DOOR_SOUND_OUT = "kr.co.evnoto.wallpad.BR_DOOR_SOUND_OUT";

    /**
     * Display labels for mode actions, held in a non-static inner class. That is allowed because
     * static final String fields with constant initialisers are compile-time constants.
     */
    public final class MODE_TEXT {
        public static final String CALL_ELEVATOR = "엘리베이터호출";
        public static final String CHANGE_AIR_RUN = "환기동작";
        public static final String CHANGE_AIR_STOP = "환기끄기";
        public static final String GAS_STOP = "가스닫기";
        public static final String WELCOME_LIGHT_D101 = "웰컴조명";
        public static final String HEATING_STOP = "난방일시정지";
        public static final String HEATING_STOP_RELEASE = "난방일시정지해제";
        public static final String HEATING_OUT = "난방외출모드";
        public static final String HEATING_OUT_Release = "난방외출모드해제";
        public static final String OUT_GUARD = "외출방범설정";
        public static final String RELEASE_GUARD = "외출방범해제";
        public static final String BED_GUARD  = "취침방범설정";
        public static final String RELEASE_BED_GUARD  = "취침방범해제";
        public static final String IGAL_RUN = "일괄소등";
        public static final String IGAL_RELEASE = "일괄소등해제";
        public static final String COOKTOP_CONCENT_CUTOFF = "쿡탑콘센트차단";
    }

    /**
     * Font sizes named by their value; _26_DEFAULT and _32_POPUP_TITLE also mark the role of that
     * size.
     */
    public final class fontsize {
        public static final int _18 = 18;
        public static final int _20 = 20;
        public static final int _21 = 21;
        public static final int _22 = 22;
        public static final int _24 = 24;
        public static final int _26_DEFAULT = 26;
        public static final int _28 = 28;
        public static final int _30 = 30;
        public static final int _32_POPUP_TITLE = 32;
        public static final int _34 = 34;
        public static final int _35 = 35;
        public static final int _36 = 36;
        public static final int _46 = 46;
        public static final int _50 = 50;
        public static final int _52 = 52;
        public static final int _64 = 64;
        public static final int _100 = 100;
        public static final int _120 = 120;
        public static final int _44 = 44;
        public static final int _77 = 77;
        public static final int _86 = 86;
        public static final int _80 = 80;
    }

    /**
     * Absolute external-storage paths, each ending in a slash so file names can be appended
     * directly.
     */
    public static final String USB_USERSKIN_PATH = "/storage/emulated/0/UserSkin/";
    public static final String USERSKIN_PATH = "/storage/emulated/0/Bestin/UserSkin/";

    public static final String SKIN_01 = "SKIN_01";
    public static final String SKIN_02 = "SKIN_02";
    public static final String SKIN_03 = "SKIN_03";
    public static final String SKIN_04 = "SKIN_04";

    /**
     * GetX and GetY are static and never read the x and y instance fields. GetX returns its input
     * unchanged and GetY shifts it up by 110, for example 300 becomes 190.
     */
    public static class ImgPosion {
        int x = 0;
        int y = 0;

        public static int  GetX(int x) { return x + 0; }
        public static int  GetY(int y) { return y - 110; }
    }

    public static final String SKIN_PATH = "/storage/emulated/0/Bestin/Skin/";
    public static final String BESTIN_ROOT = "/storage/emulated/0/Bestin/";

    /**
     * Action name and extra keys for a visitor-video notification: index, file path, count and
     * file date.
     */
    public static final class BR_VISITOR_VIDEO {
        public static final String NOTI_VISITOR_VIDEO = "NOTIFY_VISITOR_VIDEO";

        public static final String VISITOR_VIDEO_INDEX = "VISITOR_VIDEO_INDEX";
        public static final String VISITOR_VIDEO_FILE_PATH = "VISITOR_VIDEO_FILE_PATH";
        public static final String VISITOR_VIDEO_COUNT = "VISITOR_VIDEO_COUNT";
        public static final String VISITOR_VIDEO_FILE_DATE = "VISITOR_VIDEO_FILE_DATE";
    }


    public static boolean GetInBedCheckSensor(Context context){
        // Reads the in-bed linked-device string from the status database and returns true when it
        // contains the same text as MODE_TEXT.BED_GUARD, written here as a literal. Exceptions are
        // not caught here and reach the caller.
        boolean bResult = false;
        String strLinkDevice = null;
        WallpadStatusData objStatusData = new WallpadStatusData(context);

        strLinkDevice = objStatusData.GetInBedLinkDevice();
        objStatusData.closeDB();

        if(strLinkDevice.indexOf("취침방범설정") >= 0){
            bResult = true;
        }

        return bResult;
    }

    public static void BedModeDeviceCtrl(Context context, boolean bBedModeCtrl){
        try{
            // Broadcasts on ACNAME_MAIN_NOTI with KIND set to GO_BAD_CTRL_WORKING when
            // bBedModeCtrl is true, else OUT_BAD_CTRL_WORKING. Any failure to send is logged and
            // swallowed.
            Intent intent = new Intent(BR_MAIN_NOTI.ACNAME_MAIN_NOTI, null);
            if(bBedModeCtrl){
                intent.putExtra(BR_MAIN_NOTI.KIND, BR_MAIN_NOTI.GO_BAD_CTRL_WORKING);
            }else{
                intent.putExtra(BR_MAIN_NOTI.KIND, BR_MAIN_NOTI.OUT_BAD_CTRL_WORKING);
            }
            context.sendBroadcast(intent);
        }
        catch (RuntimeException e) {
            Log.d(TAG, "[Ctrl Exception]-" + e.toString());
        }
        catch (Exception e){
            Log.d(TAG, "[Ctrl Exception]-" + e.toString());
        }
    }

    /**
     * LED mode bytes 0x00–0x06. These do not line up with SmartRFCamStatusMode: auto-on is 5 here
     * but 2 there, so values must not be passed between the two sets.
     */
    public static class SmartRFCamLEDMode{
        public static final byte LED_OFF = 0x00;
        public static final byte LED_ON = 0x01;
        public static final byte LED_FLASH1 = 0x02;
        public static final byte LED_FLASH2 = 0x03;
        public static final byte LED_FLASH3 = 0x04;
        public static final byte LED_AUTO_ON = 0x05;
        public static  final byte LED_AUTO_OFF = 0x06;
    }

    /**
     * Status codes 0–3, numbered separately from the LED mode bytes.
     */
    public static class SmartRFCamStatusMode{
        public static final byte STATUS_OFF = 0;
        public static final byte STATUS_ON = 1;
        public static final byte STATUS_AUTO_ON = 2;
        public static final byte STATUS_AUTO_OFF = 3;
    }

    public static int[] GetInSensorUseOfNotFromDB(Context context)
    {
        // Index 0 holds the IN motion-sensor flag and index 1 the OUT flag, with 1 meaning in use.
        // Both start at 1, so a missing setting row, or a parse failure before either flag is
        // written, leaves both sensors enabled.
        int[] nSensorUseOf = new int[2];
        nSensorUseOf[0] = 1;
        nSensorUseOf[1] = 1;

        try{
            String[] strSensorUseOf = null;
            String[] tempUseOfOnOff;

            WallpadDeviceSet objDeviceSet = new WallpadDeviceSet(context);
            strSensorUseOf = objDeviceSet.GetSettingData("동체설정");
            objDeviceSet.closeDB();

            if(strSensorUseOf == null){
                Log.e("Common", "GetSettingData(동체설정) is null");

                return nSensorUseOf;
            }

            // Turns '(', ':' and ')' into '_' and splits on '_', so each of those characters ends
            // a token, for example A(B:C)D:E yields A,B,C,D,E and index 3 is D. split drops
            // trailing empty tokens but keeps inner ones, so adjacent separators such as ")(" add
            // an empty token that shifts later indexes.
            tempUseOfOnOff = strSensorUseOf[1].replace('(','_').replace(':','_').replace(')','_').split("_");

            // Token 3 acts as a master switch. When it matches the not-in-use label, both flags
            // become 0 and tokens 5 and 7 are never read.
            if(tempUseOfOnOff[3].equals("사용안함")){
                nSensorUseOf[0] = 0;
                nSensorUseOf[1] = 0;

                Log.d(TAG, "move sensor is not use");

                return nSensorUseOf;
            }

            // Token 7 sets the IN flag and is read before token 5. If the row is too short, the
            // index exception comes before either flag is written, so both keep their default of
            // 1.
            if(tempUseOfOnOff[7].equals("사용함")){
                nSensorUseOf[0] = 1;
                Log.d(TAG, "IN Move sensor is use");
            }
            else{
                nSensorUseOf[0] = 0;
                Log.d(TAG, "IN Move sensor is not use");
            }

            // Token 5 sets the OUT flag; any text other than the exact in-use label counts as off.
            if(tempUseOfOnOff[5].equals("사용함")){
                nSensorUseOf[1] = 1;
                Log.d(TAG, "OUT Move sensor is use");
            }
            else{
                nSensorUseOf[1] = 0;
                Log.d(TAG, "OUT Move sensor is not use");
            }
        }catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        }catch (Exception e){
            LogUtil.errorLogInfo("", TAG, e);
        }

        return nSensorUseOf;
    }

    public static boolean isWirelessDoorlock(Context context)
    {
        // Reads the doorlock setting row and returns true when element 1 contains the wireless
        // label. A null row returns false; exceptions are not caught.
        WallpadDeviceSet objDeviceSet = new WallpadDeviceSet(context);
        String[] strDoorlockMode = objDeviceSet.GetSettingData("디지털도어락");
        objDeviceSet.closeDB();

        if(strDoorlockMode == null){
            Log.e(TAG, "GetSettingData(디지털도어락) is null");
            return false;
        }

        Log.d(TAG, "GetSettingData(디지털도어락) is value : " + strDoorlockMode[1]);

        if (strDoorlockMode[1].indexOf("무선") >= 0)
        {
            Log.d(TAG, "Wireless Doorlock");
            return true;
        }

        return false;
    }

    public static final int PSTN_RING_V40 = 264;

    // Only wakes the LCD when bOn is set; returns false only on an exception
    public static boolean ctrlLCDOnOff(boolean bOn){
        try{
            Log.i(TAG, "[ctrlLCDOnOff] bOn [" + bOn + "]");
            if(bOn){
                Log.d(TAG, "[ctrlLCDOnOff] Screen On: " + MainActivity.mPowerManager.isScreenOn());

                // On builds where getCompareBSPVersion is true, the screen state comes from the
                // system property through checkLCDOnByCMD; otherwise PowerManager.isScreenOn is
                // used. In both branches LcdWakeUp is called only when the check reports the
                // screen off. checkLCDOnByCMD also returns false for unknown values or errors, so
                // those cases trigger a wake-up too.
                if(getCompareBSPVersion()){
                    if(!checkLCDOnByCMD()){
                        Log.d(TAG, "[ctrlLCDOnOff] V40Interface LcdWakeUp Call!!");
                        MainActivity.mV40IF.LcdWakeUp();
                    }
                }else{
                    if (!MainActivity.mPowerManager.isScreenOn()) {
                        Log.d(TAG, "[ctrlLCDOnOff] V40Interface LcdWakeUp Call!!");
                        MainActivity.mV40IF.LcdWakeUp();
                    }
                }
            }

            return true;
        }
        catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        }
        catch (Exception e){
            Log.e(TAG, "[Exception] ctrlLCDOnOff(bOn) : " + e);
            LogUtil.errorLogInfo("", TAG, e);
        }

        return false;
    }

    // Reads the persist.sys.lcdcon property: "0" means LCD on, "1" means LCD off
    public static boolean checkLCDOnByCMD(){
        try{
            String strLCDValue = null;
            // Runs getprop as a child process and reads its standard output.
            Process process =  Runtime.getRuntime().exec("getprop persist.sys.lcdcon");
            BufferedReader r = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String s;

            // Keeps only the last line read. Empty output leaves strLCDValue null, which falls
            // through to the false result.
            while((s = r.readLine()) != null){
                strLCDValue = s;
            }
            // The output is fully drained before waitFor, so the child cannot stall on a full
            // output pipe while this thread waits for it to exit.
            r.close();
            process.waitFor();

            if(strLCDValue != null){
                if(strLCDValue.equals("0")){
                    Log.e(TAG, "[checkLCDOnByCMD] LCD On");
                    return true;
                }else if(strLCDValue.equals("1")){
                    Log.e(TAG, "[checkLCDOnByCMD] LCD Off");
                    return false;
                }else{
                    Log.e(TAG, "[checkLCDOnByCMD] Unknown value [" + strLCDValue + "], return false!!!");
                }
            }
        }catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        }catch (Exception e){
            Log.e(TAG, "[Exception] checkLCDOnByCMD()");
            LogUtil.errorLogInfo("", TAG, e);
        }

        return false;
    }

    public static boolean getCompareBSPVersion(){
        // Parses the start of Build.DISPLAY with the yyyy.MM.dd pattern and returns true when that
        // date is on or after DEF_COMPARE_DATE; an equal date counts because compareTo >= 0 is
        // tested. A display string that does not begin with a date in that pattern throws
        // ParseException, which is logged and gives false.
        try{
            StringBuffer mDisplayBufer = new StringBuffer();
            mDisplayBufer.append(Build.DISPLAY);

            final String DEF_COMPARE_DATE = "2020.09.18";

            String result = "" + mDisplayBufer.toString();
            Log.d(TAG, "[getCompareBSPVersion] result [" + result + "]");

            // SimpleDateFormat is lenient by default and parse stops after the matched pattern.
            // Trailing text after the date is ignored, and out-of-range fields roll over instead
            // of failing.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
            Date originDate = formatter.parse(result);
            Date iconDate = formatter.parse(DEF_COMPARE_DATE);

            if (originDate.compareTo(iconDate) >= 0) {
                Log.d(TAG, "[getCompareBSPVersion] BSP VERSION OVER!");
                return true;
            }
        }catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        }catch (Exception e){
            Log.e(TAG, "[Exception] getCompareBSPVersion()");
            LogUtil.errorLogInfo("", TAG, e);
        }

        return false;
    }

    public static boolean GetUseOutMotionConvertInMotionSetting()
    {
        // Returns false unconditionally; no setting is read.
        return false;
    }
}
