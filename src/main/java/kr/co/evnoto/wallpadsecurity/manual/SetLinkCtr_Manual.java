/*
 * Builds a full-screen help overlay for the linked-control settings screen from a background, a
 * menu pointer with its caption, and one large left-aligned text block. The block lists the out
 * and return options, and its content depends on Version.getModelType(). Five model codes get an
 * extra welcome-lighting line; all others get the list without it. Both variants then get a notice
 * that supported functions vary by site. Construction errors are logged rather than thrown, and an
 * ACTION_UP reaching onTouchEvent finishes the screen.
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
import kr.co.evnoto.wallpadsupport.Version;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

/**
 * @brief		외출 연동 제어 설정 ( SetLinkCtr )
 * @details		연동 제어 설정 화면에 설명 내용을 띄워줌
 */

public class SetLinkCtr_Manual extends WpadScreen
{
	String				TAG			= "SetLinkCtr_Manual";
	Context				mContext	= null;

	// Background
	WpadImageView 		BACKGROUND;

	// Contents
	WpadImageView		IMG_MENU_LINE;
	WpadTextView		TXT_MENU_LINE;
	
	WpadImageView		IMG_EXPLAIN_LINE;
	/**
	 * Shows the explanation text assembled in the constructor.
	 */
	WpadTextView		TXT_EXPLAIN_LINE;
	
	/**
	* @brief 생성자
	* @param context : 부모 액티비티
	* @param parentLayout : 상위 레이아웃
	*/
	public SetLinkCtr_Manual(Context context, RelativeLayout parentLayout) {
		super(context, parentLayout);

		// Any exception from view creation stops the remaining views from being built and is only
		// logged.
		try {
			
			mContext	= context;
			Log.d(TAG, "[" + TAG + "]" + " =============== START ===============");
			
			RelativeLayout baseLayout = parentLayout;
			
			BACKGROUND = new WpadImageView(context, 1, 1280, 800, 0, 0, ID.MANUAL.SetLinkCtr_MANUAL.ELEMENT.IMAGE.BACKGROUND);
			ViewRegistration(baseLayout, BACKGROUND, 0, 0);
			
			IMG_MENU_LINE = new WpadImageView(context, 1, 106, 75, R.drawable.manual_default_right, 0, ID.MANUAL.SetLinkCtr_MANUAL.ELEMENT.IMAGE.MENU_LINE);
			// Same placement as the security main manual: the pointer ends at x 139, where the
			// menu caption begins.
			ViewRegistration(baseLayout, IMG_MENU_LINE, 33, 18);
			
			TXT_MENU_LINE = new WpadTextView(context, false, 270, 75, Gravity.LEFT, Color.WHITE, 20, false, ID.MANUAL.SetLinkCtr_MANUAL.ELEMENT.TEXT.MENU_LINE);
			ViewRegistration(baseLayout, TXT_MENU_LINE, 139, 18);
			TXT_MENU_LINE.setText("방범 메뉴를 확인할 수 있습니다.");
			
			// Left without an initializer; both branches assign it before the append below uses
			// it.
			String strExplainText;
			
			// 웰컴조명 설명은 일부 모델에서만 표시
			if(Version.getModelType() == 31100 || Version.getModelType() == 31500 ||
			   Version.getModelType() == 31170 || Version.getModelType() == 31570 ||
			   Version.getModelType() == 31630 ) {
				
				// Same text as the else branch plus a final welcome-lighting line; getModelType
				// may be called up to five times while the condition is checked.
				strExplainText	= "[외출]\r\n외출 또는 복귀시 연동하고자 하는 제어 기능을 선택하시면 됩니다.\r\n" +
					 			  "엘리베이터 호출 : 체크하시면 외출 실행시 엘리베이터를 호출합니다.\r\n" +
					 			  "일괄소등 : 체크하시면 외출 실행 시 일괄소등을 실행합니다.\r\n" +
					 			  "가스닫기 : 체크하시면 외출 실행 시 가스밸브가 잠깁니다.\r\n" +
					 			  "난방일시정지/외출 : 체크하시면 외출 실행 시 난방이 일시정지/외출모드가 됩니다.\r\n" +
					 			  "환기 끄기 : 체크하시면 외출 실행 시 환기가 꺼집니다.\r\n\r\n" +
					 			  "[복귀]\r\n" +
					 			  "일괄소등 해제 : 체크하시면 외출 복귀 시 일괄소등된 조명이 해제 됩니다.\r\n" +
					 			  "난방일시정지/외출 해제 : 체크하시면 외출 복귀 시 난방이 평상시 상태로 복귀됩니다.\r\n" +
					 			  "환기동작 : 체크하시면 외출 복귀 시 환기가 동작됩니다.\r\n" +
					 			  "웰컴조명 : 거실등/복도등/주방등을 선택하여 외출 해제시 조명을 켭니다.(일괄소등 해제인 경우)\r\n";
			}
			else {
				
				strExplainText = "[외출]\r\n외출 또는 복귀시 연동하고자 하는 제어 기능을 선택하시면 됩니다.\r\n" +
					 			  "엘리베이터 호출 : 체크하시면 외출 실행시 엘리베이터를 호출합니다.\r\n" +
					 			  "일괄소등 : 체크하시면 외출 실행 시 일괄소등을 실행합니다.\r\n" +
					 			  "가스닫기 : 체크하시면 외출 실행 시 가스밸브가 잠깁니다.\r\n" +
					 			  "난방일시정지/외출 : 체크하시면 외출 실행 시 난방이 일시정지/외출모드가 됩니다.\r\n" +
					 			  "환기 끄기 : 체크하시면 외출 실행 시 환기가 꺼집니다.\r\n\r\n" +
					 			  "[복귀]\r\n" +
					 			  "일괄소등 해제 : 체크하시면 외출 복귀 시 일괄소등된 조명이 해제 됩니다.\r\n" +
					 			  "난방일시정지/외출 해제 : 체크하시면 외출 복귀 시 난방이 평상시 상태로 복귀됩니다.\r\n" +
					 			  "환기동작 : 체크하시면 외출 복귀 시 환기가 동작됩니다.\r\n";
			}
			
			// Appended after the branch, after a blank line, so both variants end with the same
			// notice.
			strExplainText +="\r\n" + "※ 현장에 따라 지원되는 기능이 달라질 수 있습니다.";
			// A 928x450 box at (177, 142), spanning x 177 to 1105, holds the whole multi-line text
			// at size 20.
			TXT_EXPLAIN_LINE = new WpadTextView(context, false, 928, 450, Gravity.LEFT, Color.WHITE, 20, false, ID.MANUAL.SetLinkCtr_MANUAL.ELEMENT.TEXT.EXPLAIN_LINE);
			ViewRegistration(baseLayout, TXT_EXPLAIN_LINE, 177, 142);
			TXT_EXPLAIN_LINE.setText(strExplainText);
		} catch (RuntimeException e) {
			// RuntimeExceptions only go to LogUtil; other exceptions also get an error line in
			// Log.
			LogUtil.errorLogInfo("", TAG, e);
		} catch (Exception e) {
			Log.e(TAG, "[Exception] SetLinkCtr_Manual");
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
		// Base handling happens first, then the action decides whether to finish.
		super.onTouchEvent(v, event);
		
		try {
			// Used only for the verbose log line.
			int nEvent = event.getAction();
			int nID = v.getId();
	
			Log.v(TAG, "[onTouchEvent] nEvent [" + nEvent + "], nID [" + nID + "]");
			
			switch(event.getAction())
			{
				case MotionEvent.ACTION_DOWN	: break;	// 화면 클릭
				case MotionEvent.ACTION_MOVE	: break;	// 드래그
				// Any release closes the manual; DOWN, MOVE and CANCEL leave it open.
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
