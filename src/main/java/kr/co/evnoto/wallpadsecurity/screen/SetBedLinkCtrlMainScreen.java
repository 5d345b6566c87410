/*
 * Builds a settings screen with two columns of checkbox rows, one under each title, and keeps the
 * ticked labels of each column stored in WallpadStatusData as a slash-separated string. The
 * constructor first fills the two label arrays in makeLinkControlList, then lays out the boxes,
 * titles and one OutModeComponent per label, and finally iniInfo ticks each row whose label occurs
 * in the stored string. Each touch release on a row toggles it, and saveLinkDevice rebuilds both
 * strings from the checkbox states and writes them back. Label arrays and checkbox arrays share
 * their indexes, so the order of labels decides row position, view ids and stored text.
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
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

public class SetBedLinkCtrlMainScreen extends WpadScreen
{
    WpadImageView Background;

	String TAG = "SetLinkCtrlMainScreen";

	private final int ContentsFontSize = 36;
	private final int TitleFontSize = 36;

	WpadImageView BgLeft, BgRight;;
	WpadTextView Title_Left, Title_Right;

	WpadImageView LeftBgArray[] = new WpadImageView[6];
	WpadImageView RightBgArray[] = new WpadImageView[6];

    private WallPadAPI m_wAPI = null;
    private Context m_Context;

    /**
     * One row: a checkbox image with a text label placed directly to its right, offset by the
     * checkbox width of 88, plus a boolean that mirrors which drawable is shown.
     */
    public class OutModeComponent
    {
    	private WpadImageView CheckBox;
    	private WpadTextView OutText;

    	/**
    	 * The screen reads the row state from this flag, not from the image, so it must stay in
    	 * step with the drawable.
    	 */
    	private boolean CheckBoxState;

		private final int IMG_CHECKBOX_WIDTH = 88;
		private final int IMG_CHECKBOX_HEIGHT = 88;
		private final int RECT_TEXT_HEIGHT = 88;
		private final int TEXT_AND_CHECKBOX_GAP = 88;

		private int CheckBoxUseIdx = R.drawable.but_check_checked;
		private int CheckBoxNotUseIdx = R.drawable.but_check_default;

		public OutModeComponent(Context context, RelativeLayout vg,String Text, int x ,int y , int w, int CheckboxId, int TextId, boolean boolChecked)
		{

			CheckBox = new WpadImageView(context, 3, IMG_CHECKBOX_WIDTH, IMG_CHECKBOX_HEIGHT, CheckBoxUseIdx, CheckBoxNotUseIdx, CheckboxId);
			ViewRegistration(vg,CheckBox, x,y);

			OutText = new WpadTextView(context, false, w, RECT_TEXT_HEIGHT, Gravity.CENTER, Color.WHITE, ContentsFontSize, true , TextId);
			ViewRegistration(vg,OutText, x + IMG_CHECKBOX_WIDTH, y );
			OutText.setText(Text);

			// The screen always passes true here, but iniInfo overwrites every row right after
			// construction.
			if(boolChecked)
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
		public boolean GetCheckBoxState()
		{
			return CheckBoxState;
		}
		public void ChangeCheckBox(boolean newState)
		{

			// The state and image change only when both drawable ids are positive; otherwise the
			// old state stays and only a log line is written.
			if(CheckBoxUseIdx>0 && CheckBoxNotUseIdx>0)
			{
				if(newState)
				{
					CheckBoxState = true;
					CheckBox.setImageResource(CheckBoxUseIdx);
				}
				else
				{
					CheckBoxState = false;
					CheckBox.setImageResource(CheckBoxNotUseIdx);
				}
			}else
				Log.d(TAG, "Image Resource not registeration ");


		}

    }

	/**
	 * Sized 6, so each label list may hold at most six entries or the constructor loops run past
	 * the array; the lists built in makeLinkControlList hold four and three.
	 */
	private OutModeComponent[] m_InBedCheckBox = new OutModeComponent[6];
	private String[] mInBedTextContents = null;
	private OutModeComponent[] m_OutBedCheckBox = new OutModeComponent[6];
	private String[] mOutBedTextContents = null;


	/**
	 * Depends on makeLinkControlList having assigned the array; while it is still null this call
	 * throws.
	 */
	private int GetInBedModeLinkCount()
	{
		return mInBedTextContents.length;
	}
		private int GetOutBedModeLinkCount()
		{
			return mOutBedTextContents.length;
		}

    public SetBedLinkCtrlMainScreen(Context context, RelativeLayout root, WallPadAPI wapi, int operationMode) {
        super(context, root);
        m_wAPI = wapi;
        m_Context = context;
		// Must run before the layout loops below, which size themselves by the label arrays.
		makeLinkControlList();
		((MainActivity) m_Context).setManualBtnVisible(((MainActivity) m_Context).getManualUse(),1019);


		Log.d(TAG, "[START - Screen] --------------------------------------------");
		Background = new WpadImageView(context,0,1280, 690,R.drawable.bg_body,0,4100);
		ViewRegistration(root,Background, 0,0);

		BgLeft = new WpadImageView(context, 0, 477, 622, R.drawable.guard_link_box_bgr, 0, 4101);
		// The left box sits at GetX(142) and the right at GetX(661); each title uses the same
		// origin as its box so it lies along the box's top.
		ViewRegistration(root, BgLeft, Common.ImgPosion.GetX(284/2), Common.ImgPosion.GetY(220/2));
		BgRight = new WpadImageView(context, 0, 477, 622, R.drawable.guard_link_box_bgr, 0, 4102);
		ViewRegistration(root, BgRight, Common.ImgPosion.GetX(1322/2), Common.ImgPosion.GetY(220/2));

		Title_Left = new WpadTextView(context, false, 477, 84, Gravity.CENTER, Color.BLACK, TitleFontSize, true, 4313);
		ViewRegistration(root, Title_Left, Common.ImgPosion.GetX(284/2), Common.ImgPosion.GetY(220/2));
		Title_Left.setText("취침모드실행");
		Title_Right = new WpadTextView(context, false, 477, 84, Gravity.CENTER, Color.BLACK, TitleFontSize, true, 4313);
		ViewRegistration(root, Title_Right, Common.ImgPosion.GetX(1322/2), Common.ImgPosion.GetY(220/2));
		Title_Right.setText("취침모드해제");

		// Row i is placed at GetY(194 + i*90) with checkbox id 4200+i and text id 4301+i; for
		// example row 2 gets GetY(374), ids 4202 and 4303.
		for(int i=0;i<GetInBedModeLinkCount();i++)
		{

			m_InBedCheckBox[i] = new OutModeComponent(context,root,mInBedTextContents[i],Common.ImgPosion.GetX(364/2) ,Common.ImgPosion.GetY(388/2+i*90),548/2, 4200+i, 4301+i, true);
		}

		for(int i=0;i<GetOutBedModeLinkCount();i++)
		{
            // Right-column checkbox ids continue from the left column at 4206+i, which is the
            // range the touch handler maps to m_OutBedCheckBox.
            m_OutBedCheckBox[i] = new OutModeComponent(context, root, mOutBedTextContents[i], Common.ImgPosion.GetX(1402/2), Common.ImgPosion.GetY(388/2 + i * 90), 548/2, 4206+i, 4307+i, true);


		}
		// Runs last so the stored selection replaces the initial ticked state of every row.
		iniInfo();


    }
	private boolean iniInfo()
	{
		// Both strings start empty, so if the read fails, indexOf finds no label and every row is
		// unticked, except the locked first right row.
		String strInBedLinkDevice = ""; String strOutBedLinkDevice = "";

		try {

			WallpadStatusData WSD = new WallpadStatusData(getContext());
			strInBedLinkDevice = WSD.GetInBedLinkDevice();
			strOutBedLinkDevice = WSD.GetOutBedLinkDevice() ;
			WSD.closeDB();
			Log.d(TAG, "[DB SAVE]-WallpadStatusData.GUARD_IN");
		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("", TAG, e);
		} catch (Exception e) {
		    Log.d(TAG,"[Exception]-"+e.toString());
		}

    	Log.d(TAG,"[Load strOutModeLinkDevice] "+ strInBedLinkDevice);
    	Log.d(TAG,"[Load strComeBackLinkDevice] "+ strOutBedLinkDevice);

    	for(int i=0;i<mInBedTextContents.length;i++)
		{
			// Matching is by substring, so a stored "가스닫기/환기끄기/" ticks left rows 2 and 3 and
			// unticks rows 0 and 1.
			if(strInBedLinkDevice.indexOf(mInBedTextContents[i])>=0)
			{
	    		m_InBedCheckBox[i].ChangeCheckBox(true);
			}
			else
			{
				m_InBedCheckBox[i].ChangeCheckBox(false);
			}
		}

    	for(int i=0;i<mOutBedTextContents.length;i++)
		{
			// The first release item is always shown as checked
			if (i == 0 && mOutBedTextContents[0].equals("취침방범해제")) {

				m_OutBedCheckBox[i].ChangeCheckBox(true);

			} else if (strOutBedLinkDevice.indexOf(mOutBedTextContents[i]) >= 0) {
	    		m_OutBedCheckBox[i].ChangeCheckBox(true);
			}
			else
			{
				m_OutBedCheckBox[i].ChangeCheckBox(false);
			}
		}

	    return true;
	}
	/**
	 * Appends each ticked label followed by "/"; with left rows 0 and 2 ticked the string is
	 * "취침방범설정/가스닫기/", and with none ticked it is empty. Returns true whether or not the write
	 * succeeds.
	 */
	private boolean saveLinkDevice()
	 {
    	String strInBedLinkDevice = ""; String strOutBedLinkDevice = "";

    	for(int i=0;i<mInBedTextContents.length;i++)
		{
			if(m_InBedCheckBox[i].GetCheckBoxState())
			{
	    		strInBedLinkDevice += mInBedTextContents[i]+"/";
			}
		}

    	for(int i=0;i<mOutBedTextContents.length;i++)
		{
			if(m_OutBedCheckBox[i].GetCheckBoxState())
			{
	    		strOutBedLinkDevice += mOutBedTextContents[i]+"/";
			}
		}
    	Log.d(TAG,"[Save strInBedLinkDevice] "+ strInBedLinkDevice);
    	Log.d(TAG,"[Save strOutBedLinkDevice] "+ strOutBedLinkDevice);

		try {
			WallpadStatusData WSD = new WallpadStatusData(getContext());
			WSD.SetInBedLinkDevice(strInBedLinkDevice);
			WSD.SetOutBedLinkDevice(strOutBedLinkDevice);
			WSD.closeDB();

		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("", TAG, e);
		} catch (Exception e) {
		    Log.d(TAG,"[Exception]-"+e.toString());
		}

        return true;
	}
	/**
	 * 현재의 화면 리소스들 폐기 되기 전에 호출 되는 함수
	 */
	@Override
	protected void onClose() {
		super.onClose();
		Log.d(TAG, "[onClose - Screen] --------------------------------------------");
	}

	@Override
	public void Close() {
		super.Close();
		Log.d(TAG, "[Close - Screen] --------------------------------------------");
	}

	@Override
	protected void onTouchEvent(View v, MotionEvent e) {
		super.onTouchEvent(v, e);

		final int id = v.getId();
		final int action = e.getAction();
		
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_UP:
			// The click sound plays on every release, including ids the switch below ignores.
			Sound().Play(101);
			Log.d(TAG, "BUTTON ACTION_UP : " + id);
			boolean boolSettingRenewal = false;
			switch(id)
			{
			// Each case accepts the row's checkbox id and a second id from 4103–4112; left rows
			// 0–5 map to 4200–4205 and right rows 0–3 to 4206–4209.
			case  4200: case  4103:

				// Toggles the row: a ticked box becomes unticked and the reverse.
				if(m_InBedCheckBox[0].GetCheckBoxState())	m_InBedCheckBox[0].ChangeCheckBox(false);
				else	m_InBedCheckBox[0].ChangeCheckBox(true);
				boolSettingRenewal = true;
				break;
			case 4201: case 4104:
				if(m_InBedCheckBox[1].GetCheckBoxState())	m_InBedCheckBox[1].ChangeCheckBox(false);
				else	m_InBedCheckBox[1].ChangeCheckBox(true);
				boolSettingRenewal = true;
				break;
			case 4202: case 4105:
				if(m_InBedCheckBox[2].GetCheckBoxState())	m_InBedCheckBox[2].ChangeCheckBox(false);
				else	m_InBedCheckBox[2].ChangeCheckBox(true);
				boolSettingRenewal = true;
				break;
			case 4203: case 4106:
				if(m_InBedCheckBox[3].GetCheckBoxState())	m_InBedCheckBox[3].ChangeCheckBox(false);
				else	m_InBedCheckBox[3].ChangeCheckBox(true);
				boolSettingRenewal = true;
				break;
			case 4204: case 4107:
				if(m_InBedCheckBox[4].GetCheckBoxState())	m_InBedCheckBox[4].ChangeCheckBox(false);
				else	m_InBedCheckBox[4].ChangeCheckBox(true);
				boolSettingRenewal = true;
				break;
			case 4205: case 4108:
				if(m_InBedCheckBox[5].GetCheckBoxState())	m_InBedCheckBox[5].ChangeCheckBox(false);
				else	m_InBedCheckBox[5].ChangeCheckBox(true);
				boolSettingRenewal = true;
				break;
			case 4206: case 4109:
				// The locked first right row is neither toggled nor saved; break leaves
				// boolSettingRenewal false.
				if (mOutBedTextContents[0].equals("취침방범해제")) {
					break;
				}
				if(m_OutBedCheckBox[0].GetCheckBoxState())	m_OutBedCheckBox[0].ChangeCheckBox(false);
				else	m_OutBedCheckBox[0].ChangeCheckBox(true);
				boolSettingRenewal = true;
				break;
			case 4207: case 4110:
				if(m_OutBedCheckBox[1].GetCheckBoxState())	m_OutBedCheckBox[1].ChangeCheckBox(false);
				else	m_OutBedCheckBox[1].ChangeCheckBox(true);
				boolSettingRenewal = true;
				break;
			case 4208: case 4111:
				if(m_OutBedCheckBox[2].GetCheckBoxState())	m_OutBedCheckBox[2].ChangeCheckBox(false);
				else	m_OutBedCheckBox[2].ChangeCheckBox(true);
				boolSettingRenewal = true;
				break;
			case 4209: case 4112:
				if(m_OutBedCheckBox[3].GetCheckBoxState())	m_OutBedCheckBox[3].ChangeCheckBox(false);
				else	m_OutBedCheckBox[3].ChangeCheckBox(true);
				boolSettingRenewal = true;
				break;
			default :

				boolSettingRenewal = false;
			}

			// Saving only after a toggle rewrites both columns' strings at once, not just the
			// touched one.
			if(boolSettingRenewal)
			{
				saveLinkDevice();
			}
			break;
		}
	}
	private void makeLinkControlList() {

		try {

			WallpadDeviceSet WDS = new WallpadDeviceSet(getContext());
			WDS.Get_BatchSW_Info();
			WDS.closeDB();

			List<String> nameArrayInBed;
			nameArrayInBed = new ArrayList<String>();

			List<String> nameArrayOutBed;
			nameArrayOutBed = new ArrayList<String>();

			WallpadStatusData WSD = new WallpadStatusData(getContext());

			// Labels are added in pairs per line; the third left label has no partner, so after
			// row 1 a left row and the right row at the same index no longer sit on the same line.
			nameArrayInBed.add("취침방범설정");		nameArrayOutBed.add("취침방범해제");
			nameArrayInBed.add("일괄소등");		nameArrayOutBed.add("일괄소등해제");
			nameArrayInBed.add("가스닫기");
			nameArrayInBed.add("환기끄기"); 		nameArrayOutBed.add("환기동작");
			WSD.closeDB();

			// Copies the lists into arrays, whose lengths the constructor loops and iniInfo use as
			// row counts.
			mInBedTextContents = new String[nameArrayInBed.size()];
			for (int i = 0; i < nameArrayInBed.size(); i++)
				mInBedTextContents[i] = nameArrayInBed.get(i);

			mOutBedTextContents = new String[nameArrayOutBed.size()];
			for (int i = 0; i < nameArrayOutBed.size(); i++)
				mOutBedTextContents[i] = nameArrayOutBed.get(i);


		} catch(RuntimeException e){
			LogUtil.errorLogInfo("",TAG,e);
		}catch (Exception e) {
			LogUtil.errorLogInfo("",TAG,e);
		}

	}
	/**
	 * Both overloads only forward to the base class with the same arguments.
	 */
	@Override
	public void ViewRegistration(RelativeLayout root,WpadImageView img, int x, int y)
	{
		super.ViewRegistration(root, img, x, y);
	}

	@Override
	public void ViewRegistration(RelativeLayout root,WpadTextView text, int x, int y)
	{
		super.ViewRegistration(root, text, x, y);
	}
}
