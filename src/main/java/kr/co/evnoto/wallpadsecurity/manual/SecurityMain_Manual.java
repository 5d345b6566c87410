/*
 * Builds a full-screen help overlay for the security main screen out of a 1280x800 background and
 * pairs of pointer images with white captions. ViewRegistration places each pair on the parent
 * layout at fixed pixel offsets. The constructor reads the batch-switch info from WallpadDeviceSet
 * and closes its database. That info picks one of two bottom layouts: three rows including a
 * password-use row, or only the two wait-time rows placed differently. Construction errors are
 * logged rather than thrown. An ACTION_UP reaching onTouchEvent finishes the screen.
 */
package kr.co.evnoto.wallpadsecurity.manual;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.artncore.WallPadDataMgr.WallpadDeviceSet;
import com.util.LogUtil;

import kr.co.evnoto.wallpadsecurity.R;
import kr.co.evnoto.wallpadsecurity.declare.ID;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

/**
 * @brief		메인 ( SecurityMain )
 * @details		메인 화면에 설명 내용을 띄워줌
 */

public class SecurityMain_Manual extends WpadScreen
{
	/**
	 * Log tag, also passed to LogUtil in every catch block of this class.
	 */
	String				TAG			= "SecurityMain_Manual";
	/**
	 * Set in the constructor and handed to WallpadDeviceSet to read the batch-switch info.
	 */
	Context				mContext	= null;

	// Background
	WpadImageView 		BACKGROUND;

	// Contents
	WpadImageView		IMG_MENU_LINE;
	WpadTextView		TXT_MENU_LINE;
	
	WpadImageView		IMG_SETOUT_LINE;
	WpadTextView		TXT_SETOUT_LINE;
	
	WpadImageView		IMG_SETHOME_LINE;
	WpadTextView		TXT_SETHOME_LINE;
	
	/**
	 * Assigned only in the batch-switch branch; stays null when the else branch runs.
	 */
	WpadImageView		IMG_PWDUSE_DELETE;
	WpadTextView		TXT_PWDUSE_DELETE;
	
	/**
	 * The two wait-time pairs are created in both branches but at different y positions.
	 */
	WpadImageView		IMG_OUT_SET_WAIT;
	WpadTextView		TXT_OUT_SET_WAIT;
	
	WpadImageView		IMG_OUT_RELEASE_WAIT;
	WpadTextView		TXT_OUT_RELEASE_WAIT;
	
	/**
	* @brief 생성자
	* @param context : 부모 액티비티
	* @param parentLayout : 상위 레이아웃
	*/
	public SecurityMain_Manual(Context context, RelativeLayout parentLayout) {
		super(context, parentLayout);

		// Wraps all view creation and the device lookup, so an exception stops the remaining views
		// from being built without escaping the constructor.
		try {
			
			mContext	= context;
			Log.d(TAG, "[" + TAG + "]" + " =============== START ===============");
			
			RelativeLayout baseLayout = parentLayout;
			
			BACKGROUND = new WpadImageView(context, 1, 1280, 800, 0, 0, ID.MANUAL.SecurityMain_MANUAL.ELEMENT.IMAGE.BACKGROUND);
			ViewRegistration(baseLayout, BACKGROUND, 0, 0);
			
			IMG_MENU_LINE = new WpadImageView(context, 1, 106, 75, R.drawable.manual_default_right, 0, ID.MANUAL.SecurityMain_MANUAL.ELEMENT.IMAGE.MENU_LINE);
			// Pointer spans x 33 to 139 (33 + 106), which is exactly where TXT_MENU_LINE starts.
			ViewRegistration(baseLayout, IMG_MENU_LINE, 33, 18);
			
			TXT_MENU_LINE = new WpadTextView(context, false, 270, 75, Gravity.LEFT, Color.WHITE, 20, false, ID.MANUAL.SecurityMain_MANUAL.ELEMENT.TEXT.MENU_LINE);
			ViewRegistration(baseLayout, TXT_MENU_LINE, 139, 18);
			TXT_MENU_LINE.setText("방범 메뉴를 확인할 수 있습니다.");
			
			IMG_SETOUT_LINE = new WpadImageView(context, 1, 264, 294, R.drawable.manual_securitymain_out_btn, 0, ID.MANUAL.SecurityMain_MANUAL.ELEMENT.IMAGE.OUT_BTN_LINE);
			// Pointer and caption share x 235 and width 264, so the centered caption lines up with
			// the pointer below it.
			ViewRegistration(baseLayout, IMG_SETOUT_LINE, 235, 138);
			
			TXT_SETOUT_LINE = new WpadTextView(context, false, 264, 80, Gravity.CENTER, Color.WHITE, 20, false, ID.MANUAL.SecurityMain_MANUAL.ELEMENT.TEXT.OUT_BTN_LINE);
			ViewRegistration(baseLayout, TXT_SETOUT_LINE, 235, 81);
			TXT_SETOUT_LINE.setText("외출설정을 하고자\r\n할 때 누르세요.");
			
			// 재택설정 아이콘 설명
			IMG_SETHOME_LINE = new WpadImageView(context, 1, 264, 294, R.drawable.manual_securitymain_out_btn, 0, ID.MANUAL.SecurityMain_MANUAL.ELEMENT.IMAGE.ATHOME_BTN_LINE);
			// Reuses the out-button drawable, shifted right to x 781 to point at the at-home
			// button.
			ViewRegistration(baseLayout, IMG_SETHOME_LINE, 781, 138);
			
			// Taller than the out caption (150 versus 80) to fit the four caption lines.
			TXT_SETHOME_LINE = new WpadTextView(context, false, 300, 150, Gravity.CENTER, Color.WHITE, 20, false, ID.MANUAL.SecurityMain_MANUAL.ELEMENT.TEXT.ATHOME_BTN_LINE);
			ViewRegistration(baseLayout, TXT_SETHOME_LINE, 781, 33);
			TXT_SETHOME_LINE.setText("재택설정을 하고자 할 때 누르세요.\r\n재택 설정된 경우 메인 화면에\r\n아이콘이 표시됩니다. 재택 설정을\r\n하면 메인화면으로 이동합니다.");
			
			// 단지 정보 객체 생성
			WallpadDeviceSet deviceInfo = new WallpadDeviceSet(mContext);
			
			// 일괄소등 정보를 가져옴
			int BatchSW[] = deviceInfo.Get_BatchSW_Info();
			
			// 단지정보 DB는 더이상 사용하지 않음. 닫아줌
			deviceInfo.closeDB();
			
			// 일괄소등 정보에 따라 비밀번호 입력 유무 항목을 추가로 표시
			if((BatchSW[0] == 1 && BatchSW[1] == 22) || (BatchSW[0] == 1 && BatchSW[1] == 26))			
			{
					// Runs only when BatchSW[0] is 1 and BatchSW[1] is 22 or 26; a null or
					// shorter-than-two array throws there and is caught below, leaving none of the
					// bottom rows built.
					IMG_PWDUSE_DELETE = new WpadImageView(context, 1, 874, 76, R.drawable.manual_securitymain_list_left, 0, ID.MANUAL.SecurityMain_MANUAL.ELEMENT.IMAGE.OUT_PWD_USE_LINE);
					ViewRegistration(baseLayout, IMG_PWDUSE_DELETE, 188, 503);
					
					TXT_PWDUSE_DELETE = new WpadTextView(context, false, 200, 180, Gravity.RIGHT, Color.WHITE, 18, false, ID.MANUAL.SecurityMain_MANUAL.ELEMENT.TEXT.OUT_PWD_USE_LINE);
					// Right-aligned in a 200-wide box at x 2, so the text ends at x 202, next to
					// where the left-pointing image starts at 188.
					ViewRegistration(baseLayout, TXT_PWDUSE_DELETE, 2, 388);
					TXT_PWDUSE_DELETE.setText("외출방범 취소 시\r\n비밀번호 입력 유무를\r\n설정하고자 할 때\r\n누르세요.\r\n비밀번호는\r\n환경설정에서 설정된\r\n비밀번호와 동일합니다.");
					
					IMG_OUT_SET_WAIT = new WpadImageView(context, 1, 874, 76, R.drawable.manual_securitymain_list_right, 0, ID.MANUAL.SecurityMain_MANUAL.ELEMENT.IMAGE.OUT_SET_WAIT_TIME_LINE);
					// Rows stack at y 503, 606 and 710, about 103 px apart, alternating right- and
					// left-pointing images.
					ViewRegistration(baseLayout, IMG_OUT_SET_WAIT, 220, 606);
					
					TXT_OUT_SET_WAIT = new WpadTextView(context, false, 220, 180, Gravity.LEFT, Color.WHITE, 18, false, ID.MANUAL.SecurityMain_MANUAL.ELEMENT.TEXT.OUT_SET_WAIT_TIME_LINE);
					// Left-aligned caption at x 1074, on the right side beside the right-pointing
					// image.
					ViewRegistration(baseLayout, TXT_OUT_SET_WAIT, 1074, 540);
					TXT_OUT_SET_WAIT.setText("외출설정 대기시간을\r\n설정하고자 할 때 화살표\r\n아이콘을 누르세요.\r\n외출설정 대기시간은\r\n외출방범이 설정되기까지\r\n소요되는 시간을\r\n의미합니다.");
					
					IMG_OUT_RELEASE_WAIT = new WpadImageView(context, 1, 874, 76, R.drawable.manual_securitymain_list_left, 0, ID.MANUAL.SecurityMain_MANUAL.ELEMENT.IMAGE.OUT_RELEASE_WAIT_TIME_LINE);
					ViewRegistration(baseLayout, IMG_OUT_RELEASE_WAIT, 188, 710);
					
					TXT_OUT_RELEASE_WAIT = new WpadTextView(context, false, 200, 220, Gravity.RIGHT, Color.WHITE, 18, false, ID.MANUAL.SecurityMain_MANUAL.ELEMENT.TEXT.OUT_RELEASE_WAIT_TIME_LINE);
					ViewRegistration(baseLayout, TXT_OUT_RELEASE_WAIT, 2, 590);
					TXT_OUT_RELEASE_WAIT.setText("외출복귀 대기시간을\r\n설정하고자 할 때\r\n누르세요.\r\n외출복귀 대기시간은\r\n귀가시 세대기에\r\n비밀번호를 입력하여\r\n외출방범을 해제하기까지\r\n소요되는 시간을\r\n의미합니다. ");
				
			}
			else
			{
				IMG_OUT_SET_WAIT = new WpadImageView(context, 1, 874, 76, R.drawable.manual_securitymain_list_right, 0, ID.MANUAL.SecurityMain_MANUAL.ELEMENT.IMAGE.OUT_SET_WAIT_TIME_LINE);
				// Without the password row the two rows sit at y 531 and 686, and their captions
				// move to y 460 and 520.
				ViewRegistration(baseLayout, IMG_OUT_SET_WAIT, 220, 531);
				
				TXT_OUT_SET_WAIT = new WpadTextView(context, false, 220, 180, Gravity.LEFT, Color.WHITE, 18, false, ID.MANUAL.SecurityMain_MANUAL.ELEMENT.TEXT.OUT_SET_WAIT_TIME_LINE);
				ViewRegistration(baseLayout, TXT_OUT_SET_WAIT, 1084, 460);
				TXT_OUT_SET_WAIT.setText("외출설정 대기시간을\r\n설정하고자 할 때 화살표\r\n아이콘을 누르세요.\r\n외출설정 대기시간은\r\n외출방범이 설정되기까지\r\n소요되는 시간을\r\n의미합니다.");
				
				
				IMG_OUT_RELEASE_WAIT = new WpadImageView(context, 1, 874, 76, R.drawable.manual_securitymain_list_left, 0, ID.MANUAL.SecurityMain_MANUAL.ELEMENT.IMAGE.OUT_RELEASE_WAIT_TIME_LINE);
				ViewRegistration(baseLayout, IMG_OUT_RELEASE_WAIT, 188, 686);
				
				TXT_OUT_RELEASE_WAIT = new WpadTextView(context, false, 200, 220, Gravity.RIGHT, Color.WHITE, 18, false, ID.MANUAL.SecurityMain_MANUAL.ELEMENT.TEXT.OUT_RELEASE_WAIT_TIME_LINE);
				ViewRegistration(baseLayout, TXT_OUT_RELEASE_WAIT,  2, 520);
				TXT_OUT_RELEASE_WAIT.setText("외출복귀 대기시간을\r\n설정하고자 할 때\r\n누르세요.\r\n외출복귀 대기시간은\r\n귀가시 세대기에\r\n비밀번호를 입력하여\r\n외출방범을 해제하기까지\r\n소요되는 시간을\r\n의미합니다. ");
				 
			}
		} catch (RuntimeException e) {
			// RuntimeExceptions only go to LogUtil; other exceptions below also get an error line
			// in Log.
			LogUtil.errorLogInfo("", TAG, e);
		} catch (Exception e) {
			Log.e(TAG, "[Exception] SecurityMain_Manual");
			LogUtil.errorLogInfo("", TAG, e);
		}
	}
	
	/**
	* @brief 종료 함수
	*/	
	@Override
	protected void onClose()
	{
		Log.d(TAG, "[onClose]");
		
		// Only logs before handing closing to the base class.
		super.onClose();
	}	
	
	/**
	* @brief 터치 이벤트 처리
	* @param v : 해당 뷰
	* @param event : 이벤트
	*/	
	@Override
	protected void onTouchEvent(View v, MotionEvent event)
	{
		// The base handler runs before the action check, so it sees the event even when this
		// screen then finishes.
		super.onTouchEvent(v, event);
		
		try 
		{
			// Read only for the verbose log; the switch below calls getAction again.
			int nEvent = event.getAction();
			int nID = v.getId();
	
			Log.v(TAG, "[onTouchEvent] nEvent [" + nEvent + "], nID [" + nID + "]");
			
			switch(event.getAction())
			{
				case MotionEvent.ACTION_DOWN	: break;	// 화면 클릭
				case MotionEvent.ACTION_MOVE	: break;	// 드래그
				// A release closes the manual. DOWN, MOVE and CANCEL are ignored, so a gesture
				// cancelled before release leaves it open.
				case MotionEvent.ACTION_UP		: super.finish();	// 종료
						break;	// 화면 클릭 해제
				case MotionEvent.ACTION_CANCEL	: break;	// ACTION_UP 이후 SKip - 동일한 버튼을 2번 누를때
				default 						: break;
			}
		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("", TAG, e);
		} catch (Exception e) {
			Log.e(TAG, "[Exception] onTouchEvent(View v, MotionEvent event)");
			LogUtil.errorLogInfo("", TAG, e);
		}
	}
}
