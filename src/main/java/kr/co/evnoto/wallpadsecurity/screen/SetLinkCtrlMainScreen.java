/*
 * Builds a settings screen with two columns of checkbox rows, one for actions linked to going out
 * (left, "외출") and one for coming back home (right, "복귀"). makeLinkControlList decides which rows
 * exist from device settings in WallpadDeviceSet, the model type and the heating kind. The
 * constructor then creates one OutModeComponent per label, and initInfo sets each checkbox from
 * values stored in WallpadStatusData. On each tap, onTouchEvent toggles the matching row and
 * saveLinkDevice writes every checked label back as a "/"-terminated string, along with the
 * guard-sensor flag. The label arrays must be built before the rows, and the rows must exist
 * before initInfo runs.
 */
package kr.co.evnoto.wallpadsecurity.screen;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.artncore.WallPadDataMgr.WallpadDeviceSet;
import com.artncore.WallPadDataMgr.WallpadStatusData;
import com.artncore.wallpadapi.WallPadAPI;
import com.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import kr.co.evnoto.wallpadsecurity.MainActivity;
import kr.co.evnoto.wallpadsecurity.R;
import kr.co.evnoto.wallpadsecurity.declare.Common;
import kr.co.evnoto.wallpadsecurity.declare.ID;
import kr.co.evnoto.wallpadsupport.Version;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

/**
 * Screen state lives in two parallel pairs: a label array and a checkbox array for each column,
 * where index i of one always describes the same row as index i of the other.
 */
public class SetLinkCtrlMainScreen extends WpadScreen {

	String TAG = "SetLinkCtrlMainScreen";

	private WallPadAPI m_wAPI;

	private Context m_Context;

	private final int ContentsFontSize = 36;
	private final int TitleFontSize = 36;

    WpadImageView Background, BgLeft, BgRight, LeftBgArray[] =new WpadImageView[6], RightBgArray[] = new WpadImageView[6];

    /**
     * Filled by makeLinkControlList and stays null if that method fails. Labels here are also the
     * tokens stored in the database, so changing a label text changes what initInfo can match in
     * previously saved strings.
     */
    private String mOutModeTextContents[] = null;

    private String mCombackHomeTextContents[] = null;

	WpadTextView Title_Left, Title_Right;
    
    /**
     * One row of the screen: a checkbox image, a white label, and in one constructor variant a
     * "set" button. The checked state is kept in a field and the image is only updated to mirror
     * it.
     */
    public class OutModeComponent
    {
    	private final int IMG_CHECKBOX_WIDTH = 88;
    	private final int IMG_CHECKBOX_HEIGHT = 88;
    	private final int RECT_TEXT_HEIGHT = 88;

    	private final int TEXT_AND_CHECKBOX_GAP = 88;

    	/**
    	 * Resource ids of the checked and unchecked images; ChangeCheckBox refuses to change
    	 * anything unless both are positive.
    	 */
    	private int CheckBoxUseIdx, CheckBoxNotUseIdx;
    	/**
    	 * This flag, not the image, is what GetCheckBoxState returns and what saveLinkDevice
    	 * reads.
    	 */
    	private boolean CheckBoxState;

    	private WpadImageView CheckBox;
    	private WpadTextView OutText;
    	private WpadImageView SetBtn;

    	/**
    	 * Variant with a set button. The label sits at PosX + 38 instead of PosX + 88, and the
    	 * button at PosX + 288 and PosY + 16, for example PosX 701 gives the label at 739 and the
    	 * button at 989. If any step throws, the later fields stay null and the row is left half
    	 * built.
    	 */
    	public OutModeComponent(Context m_Context, RelativeLayout layout, String CheckBoxText, int PosX, int PosY, int rectTextSize, int IDimgCheck, int IDtext, int IDsetBtn, boolean initState)
    	{
    		try{
	    		CheckBoxUseIdx = (R.drawable.but_check_checked);
				CheckBoxNotUseIdx = (R.drawable.but_check_default);
	    		CheckBox  = new WpadImageView(m_Context, 3, IMG_CHECKBOX_WIDTH, RECT_TEXT_HEIGHT, CheckBoxUseIdx, CheckBoxNotUseIdx, IDimgCheck);

	    		ViewRegistration(layout, CheckBox, PosX, PosY);

	    		OutText = new WpadTextView(m_Context, false, rectTextSize, RECT_TEXT_HEIGHT, Gravity.CENTER, Color.WHITE, TitleFontSize, true, IDtext);

	    		ViewRegistration(layout, OutText, PosX + TEXT_AND_CHECKBOX_GAP - 50, PosY);

	    		OutText.setText(CheckBoxText);

	    		SetBtn = new WpadImageView(m_Context, 1, 90, 54, R.drawable.btn_set_normal, R.drawable.btn_set_pressed, IDsetBtn);
	    		ViewRegistration(layout, SetBtn, PosX + TEXT_AND_CHECKBOX_GAP + 200, PosY + 16);

	    		// Sets the field and the image together so that state and picture agree from the
	    		// start.
	    		if(initState)
				{
	    			CheckBoxState = true;
					CheckBox.setImageResource(CheckBoxUseIdx);
				}
				else
				{
	    			CheckBoxState = false;
					CheckBox.setImageResource(CheckBoxNotUseIdx);
				}

    		}catch (RuntimeException e){
    			LogUtil.errorLogInfo("",TAG,e);	
    		}catch (Exception e){
    			Log.e(TAG, "[Exception] OutModeComponent(Context context, RelativeLayout layout, String CheckBoxText, int PosX, int PosY, int rectTextSize, int IDimgCheck, int IDtext, int IDsetBtn, boolean initState)");
    			LogUtil.errorLogInfo("",TAG,e);	
    		}
    	}

    	/**
    	 * Variant without a button; the label starts one checkbox width (88 px) to the right of
    	 * the checkbox.
    	 */
    	public OutModeComponent(Context m_Context, RelativeLayout layout, String CheckBoxText, int PosX, int PosY, int rectTextSize, int IDimgCheck, int IDtext, boolean initState)
    	{
    		try{
	    		CheckBoxUseIdx = (R.drawable.but_check_checked);
				CheckBoxNotUseIdx = (R.drawable.but_check_default);
	    		CheckBox  = new WpadImageView(
						m_Context,
						3,
						IMG_CHECKBOX_WIDTH,
						RECT_TEXT_HEIGHT,
						CheckBoxUseIdx,
						CheckBoxNotUseIdx,
						IDimgCheck);

	    		ViewRegistration(layout, CheckBox, PosX, PosY);
	    		OutText = new WpadTextView(
						m_Context,
						false,
						rectTextSize, RECT_TEXT_HEIGHT,
						Gravity.CENTER,
						Color.WHITE,
						TitleFontSize,
						true,
						IDtext);
	    		ViewRegistration(layout, OutText, PosX + TEXT_AND_CHECKBOX_GAP, PosY);
	    		OutText.setText(CheckBoxText);

				if(initState)
				{
	    			CheckBoxState = true;
					CheckBox.setImageResource(CheckBoxUseIdx);
				}
				else
				{
	    			CheckBoxState = false;
					CheckBox.setImageResource(CheckBoxNotUseIdx);
				}

    		}catch (RuntimeException e){
    			LogUtil.errorLogInfo("",TAG,e);	
    		}catch (Exception e){
    			Log.e(TAG, "[Exception] OutModeComponent(Context context, RelativeLayout layout, String CheckBoxText, int PosX, int PosY, int rectTextSize, int IDimgCheck, int IDtext, boolean initState)");
    			LogUtil.errorLogInfo("",TAG,e);	
    		}
    	}

    	/**
    	 * Returns the logical state, which callers use to decide the next toggle and what to save.
    	 */
    	public boolean GetCheckBoxState()
    	{
    		return CheckBoxState;
    	}

    	/**
    	 * Keeps state and image in step. When either resource id is not positive, only a log line
    	 * is written and the previous state is kept.
    	 */
    	public void ChangeCheckBox(boolean Use)
    	{
    		try{
				if(CheckBoxUseIdx > 0 && CheckBoxNotUseIdx > 0)
				{
					if(Use)
					{
						CheckBoxState = true;
						CheckBox.setImageResource(CheckBoxUseIdx);
					}
					else
					{
						CheckBoxState = false;
						CheckBox.setImageResource(CheckBoxNotUseIdx);
					}
				}
				else
				{
					// drawible 프로젝트에 미등록
					Log.d(TAG, "Image Resource not registeration ");
				}
			}catch (RuntimeException e){
    			LogUtil.errorLogInfo("",TAG,e);	
    		}catch (Exception e){
    			Log.e(TAG, "[Exception] ChangeCheckBox(boolean Use)");
    			LogUtil.errorLogInfo("",TAG,e);	
    		}
    	}
    }

    /**
     * Six slots per column. makeLinkControlList adds at most six out-mode labels (security,
     * elevator, lights-off, gas or cooktop, heating, ventilation) and at most five come-back
     * labels, so the row loops stay in bounds.
     */
    private OutModeComponent m_OutModeCheckBox[] = new OutModeComponent[6];
    private OutModeComponent m_CombackHomeCheckBox[] = new OutModeComponent[6];

	/**
	 * Builds the label lists first, then the fixed background, panels and titles, then one row per
	 * label, and finally loads the saved states. Any exception stops construction at that point
	 * and is only logged.
	 */
	public SetLinkCtrlMainScreen(Context context, RelativeLayout layout, WallPadAPI wpapi, int operationMode) {
		super(context, layout);
		
		try{
			this.m_Context = context;
			
			m_wAPI = wpapi;
			
			// Must run before the row loops. If it fails, the label arrays stay null,
			// GetOutModeLinkCount throws, and the catch below leaves the screen without rows.
			makeLinkControlList();
			((MainActivity)m_Context).setManualBtnVisible(((MainActivity)m_Context).getManualUse(), 1019);
	        
	        Log.d(TAG, "[START - Screen] --------------------------------------------");

            Background = new WpadImageView(m_Context, 0, 1280, 690, R.drawable.bg_body, 0, ID.LinkCtrlMainID.image.BACKGROUND);
            ViewRegistration(layout, Background, 0, 0);

            // The two 477 x 622 panels are placed at x 142 and x 661, so the right column is
            // offset 519 px from the left one; the row x positions 182 and 701 keep the same
            // offset.
            BgLeft = new WpadImageView(m_Context, 0, 477, 622, R.drawable.guard_link_box_bgr, 0, ID.LinkCtrlMainID.image.BG_LEFT);
            ViewRegistration(layout, BgLeft, Common.ImgPosion.GetX(142), Common.ImgPosion.GetY(110));

            BgRight = new WpadImageView(m_Context, 0, 477, 622, R.drawable.guard_link_box_bgr, 0, ID.LinkCtrlMainID.image.BG_RIGHT);
            ViewRegistration(layout, BgRight, Common.ImgPosion.GetX(661), Common.ImgPosion.GetY(110));
            
            // The titles are as wide as their panels and cover the panel's top 84 px, above the
            // first row at y 194.
            Title_Left = new WpadTextView(m_Context, false, 477, 84, Gravity.CENTER, Color.BLACK, TitleFontSize, true, ID.LinkCtrlMainID.text.TITLE_L);
            ViewRegistration(layout, Title_Left, Common.ImgPosion.GetX(142), Common.ImgPosion.GetY(110));
            Title_Left.setText("외출");
            
            Title_Right = new WpadTextView(m_Context, false, 477, 84, Gravity.CENTER, Color.BLACK, TitleFontSize, true, 4313);
            ViewRegistration(layout, Title_Right, Common.ImgPosion.GetX(661), Common.ImgPosion.GetY(110));
            Title_Right.setText("복귀");
            
            // Row i is placed at y 194 + 90 * i, so the sixth row lands at 644. Its ids are
            // CHECKBOX_L_01 + i and LINE_L_01 + i, and onTouchEvent maps a tap back to row i by
            // comparing against the named constants CHECKBOX_L_01 to CHECKBOX_L_06. Rows start
            // checked here, and initInfo then sets the real state.
            for(int i = 0; i < GetOutModeLinkCount(); i++)
            {
	            m_OutModeCheckBox[i] = new OutModeComponent(m_Context, layout, mOutModeTextContents[i], Common.ImgPosion.GetX(182), Common.ImgPosion.GetY(194 + (i * 90)), 274, ID.LinkCtrlMainID.button.CHECKBOX_L_01 + i, ID.LinkCtrlMainID.text.LINE_L_01 + i, true);
            }
            
            // Right-column rows follow the same layout and id scheme as the left column, using
            // CHECKBOX_R_01 + i and LINE_R_01 + i.
            for(int i = 0; i < GetInModeLinkCount(); i++)
            {
            	// Only the welcome-light row gets the button variant. Its button id is always
            	// SETBTN_R_01, whatever the row index, and onTouchEvent opens the welcome-light
            	// popup for that id.
            	if(mCombackHomeTextContents[i].equals("웰컴조명")) {
    	                
    	                m_CombackHomeCheckBox[i] = new OutModeComponent(m_Context, layout, mCombackHomeTextContents[i], Common.ImgPosion.GetX(701), Common.ImgPosion.GetY(194 + (i * 90)), 274, ID.LinkCtrlMainID.button.CHECKBOX_R_01 + i, ID.LinkCtrlMainID.text.LINE_R_01 + i, ID.LinkCtrlMainID.button.SETBTN_R_01, true);
            		        
            	}
            	else
            		            	
            	m_CombackHomeCheckBox[i] = new OutModeComponent(m_Context, layout, mCombackHomeTextContents[i], Common.ImgPosion.GetX(701), Common.ImgPosion.GetY(194 + (i * 90)), 274, ID.LinkCtrlMainID.button.CHECKBOX_R_01 + i, ID.LinkCtrlMainID.text.LINE_R_01 + i, true);
            }

            // Runs last because it calls ChangeCheckBox on the rows created above.
            initInfo();
	        
    	}catch (RuntimeException e){
			LogUtil.errorLogInfo("",TAG,e);	
		}catch (Exception e){
			Log.e(TAG, "[Exception] SetLinkCtrlMainScreen(Context context, RelativeLayout layout, WallPadAPI wpapi, int operationMode)");
			LogUtil.errorLogInfo("",TAG,e);	
		}
	}
	
	/**
	 * Throws NullPointerException if makeLinkControlList did not get as far as assigning the
	 * array.
	 */
	private int GetOutModeLinkCount()
	{
		return mOutModeTextContents.length;
	}
	
	private int GetInModeLinkCount()
	{
		return mCombackHomeTextContents.length;
	}
	
	/**
	 * Reads device settings once, then appends labels in a fixed order, and that order decides the
	 * row positions. The security pair is appended first, so when it exists it is index 0 in both
	 * lists, which initInfo and onTouchEvent rely on. The heating pair is appended whatever the
	 * settings, so each list has at least one entry.
	 */
	private void makeLinkControlList()
	{
		try{
            WallpadDeviceSet wallpadDeviceSet = new WallpadDeviceSet(getContext());
            // Element 0 equal to 1 is treated as "batch switch in use" by the lights-off check
            // below.
            int[] BatchSWInfo = wallpadDeviceSet.Get_BatchSW_Info();
            int[] BatchSWDetailInfo = wallpadDeviceSet.Get_BatchSW_Info();
            int GAS = wallpadDeviceSet.Get_GAS_Info();
            int[] ventilInfo = wallpadDeviceSet.Get_Ventil_Info();
            int DistributionPannelTypeInfo = wallpadDeviceSet.Get_DistributionPannelType_Info();
            boolean CookTopConcent = wallpadDeviceSet.Get_CookTopConcent_Use();
            int ElevatorInfo = wallpadDeviceSet.Get_Elevator_Info();
            // The device-settings database is closed before any list is built; everything after
            // this line uses the local copies only.
            wallpadDeviceSet.closeDB();
            
            List<String> nameArrayOutMode = new ArrayList<String>();
            List<String> nameArrayCombackHome = new ArrayList<String>();
            WallpadStatusData wallpadStatusData = new WallpadStatusData(getContext());  
            
            // Model type 11100 never gets the security pair. The first model group below needs
            // element 1 of the batch-switch info to be 26, other models need 22, and model 11120
            // gets the pair without that check.
            if (Version.getModelType() != 11100) {
            
	            if (Version.getModelType() == 31100 ||
	            	Version.getModelType() == 31500 ||
	            	Version.getModelType() == 31170 ||
	            	Version.getModelType() == 31570 ||
	            	Version.getModelType() == 31120 ||
	            	Version.getModelType() == 31520 ||
	            	Version.getModelType() == 31640 ||
	            	Version.getModelType() == 31660 ||
	            	Version.getModelType() == 31630) {
	            	
	            	if(BatchSWDetailInfo[0] == 1 && BatchSWDetailInfo[1] == 26  ) {
	                 	nameArrayOutMode.add("외출방범설정");
	                 	nameArrayCombackHome.add("외출방범해제");
	            	}
            	
	            } else {
	            	
	            	if(BatchSWDetailInfo[0] == 1 && BatchSWDetailInfo[1] == 22  ) {
	            		 	nameArrayOutMode.add("외출방범설정");
	            		    nameArrayCombackHome.add("외출방범해제");
	            		
	            		 } else if(Version.getModelType() == 11120) {
	            		 	nameArrayOutMode.add("외출방범설정");
	            		    nameArrayCombackHome.add("외출방범해제");
	            		}
	            }    
            }            
            
            // The elevator row is added only to the out-mode list, when the elevator info is 52 or
            // 53.
            if (ElevatorInfo ==52 || ElevatorInfo ==53) nameArrayOutMode.add("엘리베이터호출");            
            
            // 일괄소등 사용 시
            if(BatchSWInfo[0] == 1)
            {
	            nameArrayOutMode.add("일괄소등");
	            nameArrayCombackHome.add("일괄소등해제");
            }
            
            // 가스
            if(GAS == 1) {
            	nameArrayOutMode.add("가스닫기");
            } else if (CookTopConcent) {
            	nameArrayOutMode.add("쿡탑콘센트차단");            	
            }            
            // 난방일시정지
            if (Version.getGatewayUsage()) {
            	nameArrayOutMode.add("난방일시정지");
	            nameArrayCombackHome.add("난방일시정지해제");
            } else {
	            if(m_wAPI.GetHeatingKind() == 1) {
	            	// 난방 1단 제어
	            	nameArrayOutMode.add("난방일시정지");
		            nameArrayCombackHome.add("난방일시정지해제");
	            } else {
	            	// 난방 2단 제어
		            nameArrayOutMode.add("난방외출모드");
		            nameArrayCombackHome.add("난방외출모드해제");
	            }
            }
            
            if (ventilInfo[0] == 1) {
            	nameArrayOutMode.add("환기끄기");
            	nameArrayCombackHome.add("환기동작");
            }
            
            // The welcome-light row is only for the come-back list and, when present, is always
            // its last entry; it needs panel type 1 and one of the five listed model types.
            if (DistributionPannelTypeInfo == 1)
            	if(Version.getModelType() == 31100 || Version.getModelType() == 31500 || Version.getModelType() == 31170
                    || Version.getModelType() == 31570 || Version.getModelType() == 31630 )
            	nameArrayCombackHome.add("웰컴조명");

            wallpadStatusData.closeDB();
            
            // The lists are copied into the arrays last, so the fields are only assigned once the
            // whole list was built without an exception.
            mOutModeTextContents = new String[nameArrayOutMode.size()];
            for (int i = 0; i < nameArrayOutMode.size(); i ++) mOutModeTextContents[i] = nameArrayOutMode.get(i);
            mCombackHomeTextContents = new String[nameArrayCombackHome.size()];
            for (int i = 0; i < nameArrayCombackHome.size(); i ++) mCombackHomeTextContents[i] = nameArrayCombackHome.get(i);
            
		}catch (RuntimeException e){
			LogUtil.errorLogInfo("",TAG,e);	
		}catch (Exception e){
			Log.e(TAG, "[Exception] makeLinkControlList()");
			LogUtil.errorLogInfo("",TAG,e);	
		}
	}
	
	/**
	 * Loads the two stored link strings and the sensor flag. If that read fails, the strings stay
	 * empty and the flag stays true, so only the security rows end up checked. A row is checked
	 * when its label occurs anywhere in the stored string: with labels [외출방범설정, 일괄소등, 가스닫기,
	 * 난방일시정지] and stored "일괄소등/가스닫기/", rows 1 and 2 are checked, row 3 is not, and row 0 follows
	 * the sensor flag.
	 */
	private boolean initInfo()
    {
    	try{
    		WallpadStatusData wallpadStatusData;
    		String strOutModeLinkDevice = "";
    		String strComeBackLinkDevice = "";
    		boolean bUseSensorCheck = true;

    		try{
    			// DB에서 연계할 장비 리스트 로딩
    			wallpadStatusData = new WallpadStatusData(getContext());

    			strOutModeLinkDevice= wallpadStatusData.GetOutModeLinkDevice();
    			strComeBackLinkDevice= wallpadStatusData.GetComeBackLinkDevice();
    			bUseSensorCheck = wallpadStatusData.GetUseGuardSensorCheck();

    			wallpadStatusData.closeDB();

    			Log.d(TAG, "[DB SAVE]-WallpadStatusData.GUARD_IN");
    		}catch (RuntimeException e){
	            LogUtil.errorLogInfo("",TAG,e);    
			}catch (Exception e) {
				Log.e(TAG, "[Exception]-" + e.toString());
				LogUtil.errorLogInfo("",TAG,e);
			}

    		Log.d(TAG, "[Load strOutModeLinkDevice] " + strOutModeLinkDevice);
    		Log.d(TAG, "[Load strComeBackLinkDevice] " + strComeBackLinkDevice);

    		// 외출모드
    		for(int i = 0; i < mOutModeTextContents.length; i++)
    		{
    			// The out-mode security row ignores the stored string and takes its state only
    			// from the guard-sensor flag, which saveLinkDevice writes from this same row.
    			if(i == 0 && mOutModeTextContents[0].equals("외출방범설정"))
    			{
    				if (bUseSensorCheck)
    					m_OutModeCheckBox[i].ChangeCheckBox(true);
    				else
    					m_OutModeCheckBox[i].ChangeCheckBox(false);
    			} else if(strOutModeLinkDevice.indexOf(mOutModeTextContents[i]) >= 0) {
    				m_OutModeCheckBox[i].ChangeCheckBox(true);
    			} else {
    				m_OutModeCheckBox[i].ChangeCheckBox(false);
    			}

    		}

    		// 복귀, 들어올때
    		for(int i = 0; i < mCombackHomeTextContents.length; i++)
    		{
    			// The come-back security row is always shown checked, whatever was stored, and
    			// onTouchEvent never lets it be toggled, so it is saved as checked each time.
    			if(i == 0 && mCombackHomeTextContents[i].equals("외출방범해제"))
    			{
    				// 디폴트 value, DB 세팅에서 못읽어오는 값
    				m_CombackHomeCheckBox[0].ChangeCheckBox(true);
    			} else if(strComeBackLinkDevice.indexOf(mCombackHomeTextContents[i]) >= 0) {
    				m_CombackHomeCheckBox[i].ChangeCheckBox(true);
    			} else {
    				m_CombackHomeCheckBox[i].ChangeCheckBox(false);
    			}
    		}

    		// True only when every row was updated; any exception, such as a null row, returns
    		// false after logging.
    		return true;
    	}catch (RuntimeException e){
            LogUtil.errorLogInfo("",TAG,e);
    	}catch (Exception e){
    		Log.e(TAG, "[Exception] initInfo()");
    		LogUtil.errorLogInfo("",TAG,e);
    	}
        return false;
    }
	
	/**
	 * Builds one "/"-terminated string per column from the checked rows, in row order. For
	 * example, checked 일괄소등 and 가스닫기 give "일괄소등/가스닫기/", and no checked rows give "". The sensor
	 * flag stays false unless a 외출방범설정 row exists and is checked. Returns false if building or
	 * writing throws, and true otherwise.
	 */
	private boolean saveLinkDevice()
	{		
		try
		{
            String strOutMode = "";
            String strComback = "";
            
            boolean bUseSensorCheck = false;

            for(int i = 0; i <  mOutModeTextContents.length; i ++)
            {
            	if(m_OutModeCheckBox[i].GetCheckBoxState())
            		strOutMode += (mOutModeTextContents[i] + "/");
            	
            	// The security row's state is written both into the out-mode string and as the
            	// separate sensor flag; initInfo reads only the flag back.
            	if(mOutModeTextContents[i].equals("외출방범설정"))
            		bUseSensorCheck = m_OutModeCheckBox[i].GetCheckBoxState();
            	
            	
            }
            
            
            for(int i = 0; i <  mCombackHomeTextContents.length; i ++)
            {
            	if(m_CombackHomeCheckBox[i].GetCheckBoxState())
            		strComback += (mCombackHomeTextContents[i] + "/");
            }
            
            Log.d(TAG, "[Save saveLinkDevice] strOutModeLinkDevice: " + strOutMode + 
            									", strComeBackLinkDevice: " + strComback);
            
			// All three values are written through one database handle before it is closed. An
			// exception partway skips closeDB, and the later writes are not made.
			try{
				WallpadStatusData wallpadStatusData = new WallpadStatusData(getContext());

				wallpadStatusData.SetOutModeLinkDevice(strOutMode);

				wallpadStatusData.SetComeBackLinkDevice(strComback);

				wallpadStatusData.SetUseGuardSensorCheck(bUseSensorCheck);

				wallpadStatusData.closeDB();

				Log.d(TAG, "[DB SAVE]-WallpadStatusData.GUARD_IN -- bUseSensorCheck : " + bUseSensorCheck);

			} catch (RuntimeException e) {
				LogUtil.errorLogInfo("",TAG,e);
				return false;
			}catch (Exception e) {
				Log.d(TAG, "[Exception] saveLinkDevice() -> DB");
				LogUtil.errorLogInfo("",TAG,e);
				return false;
			}
            
		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("",TAG,e);
			return false;
		}catch (Exception e) {
			Log.e(TAG, "[Exception] saveLinkDevice()");
			LogUtil.errorLogInfo("",TAG,e);
			return false;
		}

		return true;
	}

	/**
	 * Only adds a log line after the base class handles the close.
	 */
	@Override
	protected void onClose() {
		super.onClose();
		Log.d(TAG, "[onClose - Screen] --------------------------------------------");
	}

	/**
	 * Only adds a log line after the base class closes the screen.
	 */
	@Override
	public void Close()
    {
        super.Close();
        Log.d(TAG, "[Close - Screen] --------------------------------------------");
    }

	/**
	 * Acts only on ACTION_UP. It plays sound 101, flips the state of the row whose checkbox or
	 * background id was tapped, and saves both columns at once, so every toggle is persisted
	 * immediately. The set button opens a popup without saving.
	 */
	@Override
	protected void onTouchEvent(View v, MotionEvent event) {
		super.onTouchEvent(v, event);
		try
		{
			int IDbtn =  v.getId();
			switch (event.getAction())
			{	
			case MotionEvent.ACTION_DOWN:
				break;

			case MotionEvent.ACTION_UP:
				// Sound Play
				Sound().Play(101);

				Log.d(TAG, "BUTTON ACTION_UP : " + IDbtn);

				boolean bOutModeLinkSave = false;
				boolean bCombackHomeLinkSave = false;


				// 외출 항목
				if(IDbtn == ID.LinkCtrlMainID.button.CHECKBOX_L_01 || IDbtn == ID.LinkCtrlMainID.image.LINE_L_BG_01) {
					if (m_OutModeCheckBox[0].GetCheckBoxState())
						m_OutModeCheckBox[0].ChangeCheckBox(false);
					else
						m_OutModeCheckBox[0].ChangeCheckBox(true);

					bOutModeLinkSave = true;
				}
				else if (IDbtn == ID.LinkCtrlMainID.button.CHECKBOX_L_02 || IDbtn == ID.LinkCtrlMainID.image.LINE_L_BG_02) {
					if (m_OutModeCheckBox[1].GetCheckBoxState())
						m_OutModeCheckBox[1].ChangeCheckBox(false);
					else
						m_OutModeCheckBox[1].ChangeCheckBox(true);

					bOutModeLinkSave = true;
				}
				else if (IDbtn == ID.LinkCtrlMainID.button.CHECKBOX_L_03 || IDbtn == ID.LinkCtrlMainID.image.LINE_L_BG_03) {
					if (m_OutModeCheckBox[2].GetCheckBoxState())
						m_OutModeCheckBox[2].ChangeCheckBox(false);
					else
						m_OutModeCheckBox[2].ChangeCheckBox(true);

					bOutModeLinkSave = true;
				}
				else if (IDbtn == ID.LinkCtrlMainID.button.CHECKBOX_L_04 || IDbtn == ID.LinkCtrlMainID.image.LINE_L_BG_04) {
					if (m_OutModeCheckBox[3].GetCheckBoxState())
						m_OutModeCheckBox[3].ChangeCheckBox(false);
					else
						m_OutModeCheckBox[3].ChangeCheckBox(true);

					bOutModeLinkSave = true;
				}
				else if (IDbtn == ID.LinkCtrlMainID.button.CHECKBOX_L_05 || IDbtn == ID.LinkCtrlMainID.image.LINE_L_BG_05) {
					if (m_OutModeCheckBox[4].GetCheckBoxState())
						m_OutModeCheckBox[4].ChangeCheckBox(false);
					else
						m_OutModeCheckBox[4].ChangeCheckBox(true);

					 bOutModeLinkSave = true;
				}
				else if (IDbtn == ID.LinkCtrlMainID.button.CHECKBOX_L_06 || IDbtn == ID.LinkCtrlMainID.image.LINE_L_BG_06) {
					if (m_OutModeCheckBox[5].GetCheckBoxState())
						m_OutModeCheckBox[5].ChangeCheckBox(false);
					else
						m_OutModeCheckBox[5].ChangeCheckBox(true);

					bOutModeLinkSave = true;
				}
				
				// 복귀 항목
				else if (IDbtn == ID.LinkCtrlMainID.button.CHECKBOX_R_01 || IDbtn == ID.LinkCtrlMainID.image.LINE_R_BG_01) {
					// The break leaves the switch before any toggle or save, which keeps the
					// come-back security row permanently checked.
					if(mCombackHomeTextContents[0].equals("외출방범해제"))
						break;
					
					if (m_CombackHomeCheckBox[0].GetCheckBoxState())
						m_CombackHomeCheckBox[0].ChangeCheckBox(false);
					else
						m_CombackHomeCheckBox[0].ChangeCheckBox(true);

					bCombackHomeLinkSave = true;
				}

				else if (IDbtn == ID.LinkCtrlMainID.button.CHECKBOX_R_02 || IDbtn == ID.LinkCtrlMainID.image.LINE_R_BG_02) {
					if (m_CombackHomeCheckBox[1].GetCheckBoxState())
						m_CombackHomeCheckBox[1].ChangeCheckBox(false);
					else
						m_CombackHomeCheckBox[1].ChangeCheckBox(true);

					bCombackHomeLinkSave = true;
				}
				
				else if (IDbtn == ID.LinkCtrlMainID.button.CHECKBOX_R_03 || IDbtn == ID.LinkCtrlMainID.image.LINE_R_BG_03) {
					if (m_CombackHomeCheckBox[2].GetCheckBoxState())
						m_CombackHomeCheckBox[2].ChangeCheckBox(false);
					else
						m_CombackHomeCheckBox[2].ChangeCheckBox(true);

					bCombackHomeLinkSave = true;
				}
				
				else if (IDbtn == ID.LinkCtrlMainID.button.CHECKBOX_R_04 || IDbtn == ID.LinkCtrlMainID.image.LINE_R_BG_04) {
					if (m_CombackHomeCheckBox[3].GetCheckBoxState())
						m_CombackHomeCheckBox[3].ChangeCheckBox(false);
					else
						m_CombackHomeCheckBox[3].ChangeCheckBox(true);

					bCombackHomeLinkSave = true;
				}
				
				else if (IDbtn == ID.LinkCtrlMainID.button.CHECKBOX_R_05 || IDbtn == ID.LinkCtrlMainID.image.LINE_R_BG_05) {
					if (m_CombackHomeCheckBox[4].GetCheckBoxState())
						m_CombackHomeCheckBox[4].ChangeCheckBox(false);
					else
						m_CombackHomeCheckBox[4].ChangeCheckBox(true);

					bCombackHomeLinkSave = true;
				}
				
				else if (IDbtn == ID.LinkCtrlMainID.button.CHECKBOX_R_05 || IDbtn == ID.LinkCtrlMainID.image.LINE_R_BG_05) {
					if (m_CombackHomeCheckBox[5].GetCheckBoxState())
						m_CombackHomeCheckBox[5].ChangeCheckBox(false);
					else
						m_CombackHomeCheckBox[5].ChangeCheckBox(true);

					bCombackHomeLinkSave = true;
				}
				
				else if(IDbtn == ID.LinkCtrlMainID.button.SETBTN_R_01)
				{
                    MainActivity mainActivity = (MainActivity)getContext();
                    mainActivity.StartPopup(ID.screen.PopupWelcomeLightSelect);
				}
				
				// At most one flag is set per tap, and either one triggers the same full save of
				// both columns and the sensor flag.
				if (bOutModeLinkSave == true)
				{
					saveLinkDevice();
				}
				else if (bCombackHomeLinkSave == true)
				{
					saveLinkDevice();
				}
				
				break;

			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_MOVE:
				break;
			default:
				break;
			}
		}catch (RuntimeException e){
			LogUtil.errorLogInfo("",TAG,e);
		}catch (Exception e){
    		Log.e(TAG, "[Exception] onTouchEvent(View v, MotionEvent event)");
    		LogUtil.errorLogInfo("",TAG,e);
    	}
	}

	/**
	 * Pass-through to the base registration for image views, placing the view at the given x and
	 * y.
	 */
	@Override
	public void ViewRegistration(RelativeLayout layout, WpadImageView img,
			int x, int y) {

		super.ViewRegistration(layout, img, x, y);

	}

	/**
	 * Pass-through to the base registration for text views, placing the view at the given x and y.
	 */
	@Override
	public void ViewRegistration(RelativeLayout layout, WpadTextView text,
			int x, int y) {

		super.ViewRegistration(layout, text, x, y);

	}

}
