/*
 * Shows the visitor videos kept on a remote call server as pages of six thumbnails, and lets the
 * user play one, delete the checked ones or delete them all. Construction reads the server host
 * and port from the device settings database and starts a background HTTP request for the XML
 * video log. Every reply comes back through mHandler on the handler's thread: a list reply
 * rebuilds VideoListBox and refills the static VideoArray, and a delete reply lowers nDelFileCnt
 * until the list is fetched again. Touches switch between play mode and select mode, and delete
 * confirmations return through onPopupResult. The broadcast receiver registered in the constructor
 * must be released by onClose.
 */
package kr.co.evnoto.wallpadsecurity.screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.artncore.WallPadDataMgr.WallpadDeviceSet;
import com.artncore.WallPadDataMgr.WallpadStatusData;
import com.artncore.WallPadDataMgr.wallpaddbmgr;
import com.artncore.wallpadapi.WallPadAPI;
import com.util.LogUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import kr.co.evnoto.wallpadsecurity.MainActivity;
import kr.co.evnoto.wallpadsecurity.R;
import kr.co.evnoto.wallpadsecurity.declare.Common;
import kr.co.evnoto.wallpadsecurity.declare.ID;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Screen-wide views and mode flags live here, while the six thumbnail slots live in mVideoListBox,
 * which is rebuilt on every list reply.
 */
public class VisitorVideoRemoteCallScreen extends WpadScreen {

	//-----------------------------------------------------------------------------------
	// Construct
	private final static String TAG = "VisitorVideoRemoteCall";
	
	/**
	 * Instance field initializers run right after super() returns, so mHandler, mBroadcastReceiver
	 * and the message-key strings declared further down already exist when this body uses them.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public VisitorVideoRemoteCallScreen(Context context, RelativeLayout layout,WallPadAPI wpapi,int operationMode) {
		super(context, layout);
		try{
			Log.d( TAG, "[START - VisitorVideoRemoteCallScreen] --------------------------------------------" );
			mContext = context;
			mLayout = layout;
			
			((MainActivity)mContext).setManualBtnVisible(((MainActivity)mContext).getManualUse(),893);
			
			// 녹화 완료 알림과 서버 통신 오류를 받기 위한 리시버
			IntentFilter tFilter = new IntentFilter();
			// The receiver reloads the list for only one KIND value on this action; the second
			// action is the failure broadcast sent by requestFromStreamSvr.
			tFilter.addAction( "WALLPAD_NOTIFY" ); 	// 녹화 스레드에서 "녹화 완료" 신호를 받기 위함.
			tFilter.addAction( SERVER_FAIL_MSG);
			// Registered before initInfo starts the first request, so a failure broadcast from
			// that request's thread is not missed; onClose unregisters it.
			mContext.registerReceiver( mBroadcastReceiver, tFilter );
			
			// Device SQLite Set...
			initInfo();
			
			// 화면 배경 (bg_body) ===
			SCREEN_BG = new WpadImageView( mContext, 0, 1280, 690, R.drawable.bg_body, R.drawable.bg_body, ID.VisitorVideoRemoteCallID.image.BACKGROUND);	
			ViewRegistration( mLayout, SCREEN_BG, 0, 0);
			
			// 박스 배경 (bg_box) ===
			IMG_LINE_BACKGROUND = new WpadImageView( mContext, 0, 872, 544, R.drawable.bg_box,0, ID.VisitorVideoRemoteCallID.image.BACKGROUND);	
			ViewRegistration( mLayout, IMG_LINE_BACKGROUND, 
					Common.ImgPosion.GetX(70),  Common.ImgPosion.GetY(110));
			
			// 버튼 - 이전 ===
			BTN_PREVIOUS = new WpadImageView( mContext, 1, 110, 110, R.drawable.btn_back_normal, R.drawable.btn_back_pressed,ID.VisitorVideoRemoteCallID.button.PAGE_PREV );
			ViewRegistration( mLayout, BTN_PREVIOUS, Common.ImgPosion.GetX(264), Common.ImgPosion.GetY(670) );
			BTN_PREVIOUS.setTouchDelayMs( 500 );
			
			// 버튼 - 다음 ===
			BTN_NEXT = new WpadImageView( mContext, 1, 110, 110, R.drawable.btn_next_normal, R.drawable.btn_next_pressed,ID.VisitorVideoRemoteCallID.button.PAGE_NEXT );
			ViewRegistration( mLayout, BTN_NEXT, Common.ImgPosion.GetX(638), Common.ImgPosion.GetY(670) );
			BTN_NEXT.setTouchDelayMs( 500 );
			
			// 현재 페이지 위치를 알려주는 라벨
			TXT_PAGE = new WpadTextView(mContext, false, 264, 110, Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL, Color.WHITE, 36, false, ID.VisitorVideoRemoteCallID.text.PAGE);
			ViewRegistration( mLayout, TXT_PAGE, Common.ImgPosion.GetX(374), Common.ImgPosion.GetY(670) );
			
			// Shown only when the list has no pages, with the empty-list message.
			TXT_INSTRUCTION = new WpadTextView(mContext, false, 872,88, Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL, Color.WHITE, 36, false, ID.VisitorVideoRemoteCallID.text.INSTRUCTION);
			ViewRegistration( mLayout, TXT_INSTRUCTION, Common.ImgPosion.GetX(68), Common.ImgPosion.GetY(300) );
			
			// 버튼 - 삭제 ===
			BTN_DELETE = new WpadImageView( mContext, 1, 230, 272, R.drawable.btn_del_normal, R.drawable.btn_del_pressed,ID.VisitorVideoRemoteCallID.button.DELETE );
			ViewRegistration( mLayout, BTN_DELETE, Common.ImgPosion.GetX(980), Common.ImgPosion.GetY(110) );
			
			// 버튼 - 전체 삭제 ===
			BTN_ALL_DELETE = new WpadImageView( mContext, 1, 230, 272, R.drawable.btn_all_del_normal, R.drawable.btn_all_del_pressed,ID.VisitorVideoRemoteCallID.button.ALL_DELETE );
			ViewRegistration( mLayout, BTN_ALL_DELETE, Common.ImgPosion.GetX(980), Common.ImgPosion.GetY(382) );
	
		}catch( RuntimeException e ) {
			LogUtil.errorLogInfo( "" , TAG,e);
		}catch( Exception e ) {
			Log.e( TAG, "[Exception] VisitorVideoRemoteCallScreen(Context context, RelativeLayout layout, WallPadAPI wpapi, int operationMode)" );
			LogUtil.errorLogInfo( "" , TAG,e);
		}		
	}
	
	/**
	 * Reads the server host from the visitor remote call setting and the web port from its own
	 * getter, then requests the video log for this unit's dong and ho. The host is found by taking
	 * the setting's second element, skipping three characters from "IP", removing parentheses and
	 * keeping the text before the first colon. For example, "IP=(host:port)" gives "(host:port)",
	 * then "host:port", then "host". If there is no "IP" or no colon, the previous static value is
	 * kept.
	 */
	private void initInfo() {
		try{
			WallpadDeviceSet deviceSet = new WallpadDeviceSet(mContext);
			String[] strVisitorCam = deviceSet.GetSettingData("방문객원격통화"); 	
			sRemoteCallSvrWebPort = deviceSet.Get_RemoteCallSvr_WebPort();
			deviceSet.closeDB();
			deviceSet = null;
			
			if(strVisitorCam != null) {
				// Assumes the setting array has at least two elements; a shorter one throws and is
				// only logged, so no request is sent.
				if(strVisitorCam[1].contains("IP")) {
					int ipPos = strVisitorCam[1].indexOf("IP");
					String strIP = strVisitorCam[1].substring(ipPos + 3);
					strIP = strIP.replace("(","");
					strIP = strIP.replace(")","");
					if(strIP.contains(":")) {
						sRemoteCallSvrIP = strIP.split(":")[0];
					}
				}
				Log.d( TAG, "[VisitorVideoRemoteCallScreen] sRemoteCallSvrIP [" + sRemoteCallSvrIP + "], sRemoteCallSvrWebPort ["+sRemoteCallSvrWebPort+"]" );
			}
			
			// The dong and ho come from the status database and are put into the query string as
			// they are.
			WallpadStatusData mWallPadData = new WallpadStatusData(mContext);
			wallpaddbmgr.AddressSet localAdress = mWallPadData.getAddressMGR();
			String strDong = localAdress.Dong;
			String strHo = localAdress.Ho;
			mWallPadData.closeDB();
			
			// The reply is the XML read by parseVideoFileList; it is delivered under the
			// LOAD_FILE_MSG key.
			String URL = "http://" + sRemoteCallSvrIP + ":" + sRemoteCallSvrWebPort + "/php/Log.php?dong=" + strDong + "&ho=" + strHo + "&event=hover";
			runHandlerMsg(URL, LOAD_FILE_MSG);
		}
		catch(RuntimeException e){
			LogUtil.errorLogInfo("" , TAG , e);
		}
		catch(Exception e){
			Log.e(TAG , "[Exception] initInfo()");
			LogUtil.errorLogInfo( "" , TAG,e);
		}
	}
	
	RelativeLayout mLayout;
	Context mContext;
	
	// --------------------------------------------------------------------------------------------
	// Resource
	WpadImageView SCREEN_BG;
	WpadImageView IMG_LINE_BACKGROUND;
	WpadImageView BTN_PREVIOUS, BTN_NEXT;
	WpadTextView TXT_PAGE;
	WpadTextView TXT_INSTRUCTION;
	WpadImageView BTN_DELETE, BTN_ALL_DELETE;
	
	/**
	 * These strings serve as Bundle keys between worker threads and mHandler; SERVER_FAIL_MSG is
	 * also the broadcast action for request failures.
	 */
	private String LOAD_FILE_MSG = "LOAD_VIDEO_FILE";
	private String DELETE_FILE_MSG = "DELETE_VIDEO_FILE";
	private String SERVER_FAIL_MSG = "SERVER_FAIL";
	
	//-----------------------------------------------------------------------------------
	//설정정보
	public static String sRemoteCallSvrIP = "10.2.110.110";
	/**
	 * Public static, so every instance shares the host and port; initInfo overwrites them and
	 * every request URL and thumbnail path is built from them.
	 */
	public static String sRemoteCallSvrWebPort = "8088";
	
	/**
	 * One server log entry: strFileIdx is the log index as text, parsed to an int when deleting;
	 * strFilePath is the full http URL of the video; strFileInfo is the time text shown under the
	 * thumbnail.
	 */
	public static class VideoClass {
		String strFileIdx;
		String strFilePath;
		String strFileInfo;

		public VideoClass( String strFileIdx, String strFilePath, String strFileInfo )
		{
			this.strFileIdx = strFileIdx;
			this.strFilePath = strFilePath;
			this.strFileInfo = strFileInfo;
		}
	}
	
	/**
	 * Replaced on each list reply and ordered newest first after the reverse in
	 * parseVideoFileList. Page p covers indices p*6 to p*6+5, and the index given to the viewer
	 * screen points into this list.
	 */
	public static List<VideoClass> VideoArray;
	
	/**
	 * Slots per page, laid out as two rows of three.
	 */
	private static final int LIST_CNT = 6;
	/**
	 * Never reassigned here, so each list load draws from the first video.
	 */
	private int startPageIdx = 0;
	
	/**
	 * bSelectMode false means tapping a slot plays it, and true means tapping toggles its check.
	 * bChecked is set only inside deleteCheckedItems and is cleared again before that method
	 * returns.
	 */
	boolean bSelectMode = false;
	boolean bChecked = false;
	
	VideoListBox mVideoListBox;
	
	/**
	 * Holds six slots of preview image, check button and time text; bVideoCheck is indexed by slot
	 * on the page, not by video.
	 */
	public class VideoListBox {
		
		
		WpadImageView[] mVideoPreview = new WpadImageView[LIST_CNT];
		WpadTextView[] mVideoInfoText = new WpadTextView[LIST_CNT];
		
		WpadImageView[] mVideoCheck = new WpadImageView[LIST_CNT];
		boolean[] bVideoCheck = null;
		
		private int nCurrentPage = 0;
		private int nTotalPage = 0;
		
		/**
		 * Slots advance 289 pixels to the right, and the fourth slot starts a second row 271
		 * pixels lower (272 for the text). The check button is registered after the preview with
		 * the same origin, so it lies on top and receives the slot's touches. x+(i*1) adds a
		 * further i-pixel offset, so slot 4 sits at the reset row start +289 +4.
		 */
		public VideoListBox(Context context, RelativeLayout layout) {
			int x = Common.ImgPosion.GetX(72);
			int y = Common.ImgPosion.GetY(112);
			int textX = Common.ImgPosion.GetX(72);
			int textY = Common.ImgPosion.GetY(320);
			
			bVideoCheck = new boolean[LIST_CNT];
			
			for ( int i = 0; i < LIST_CNT; i++ ) {
				bVideoCheck[i] = false;

				// 두 번째 줄로 이동
				if ( i == 3 ) {
					x = Common.ImgPosion.GetX(72)-2;
					y += 271;
					textX = Common.ImgPosion.GetX(72);
					textY += 272;
				}

				mVideoPreview[i] = new WpadImageView( context, 0, 287, 216,
						R.drawable.video_list_viewer, 0, ID.VisitorVideoRemoteCallID.image.VIDEO_PREVIEW_01+i );

				ViewRegistration( layout, mVideoPreview[i], x+(i*1),
						y );
				
				mVideoPreview[i].setVisibility( View.INVISIBLE );

				mVideoCheck[i] = new WpadImageView( context, 1, 288, 216, R.drawable.video_check_normal, R.drawable.video_check_pressed, ID.VisitorVideoRemoteCallID.button.CHECK_01+i );
				ViewRegistration( layout, mVideoCheck[i], x+(i*1), y );
				mVideoCheck[i].setVisibility( View.INVISIBLE );
				
				mVideoInfoText[i] = new WpadTextView( context, false, 281, 48, Gravity.CENTER, Color.WHITE, 21, false, ID.VisitorVideoRemoteCallID.text.VIDEO_TEXT_01+i );
				ViewRegistration( layout, mVideoInfoText[i], textX+(i*1)+3, textY+10 );
				mVideoInfoText[i].setVisibility( View.INVISIBLE );

				x += 289;
				textX += 289;
			}
			
		}
		
		/**
		 * One-based; callers subtract 1 and multiply by LIST_CNT to get the first list index of
		 * the page.
		 */
		public int GetDisplayCurrentPage() {
			return nCurrentPage + 1;
		}

		/**
		 * Wraps around at both ends: with three pages, previous from page 0 goes to page 2, and
		 * next from page 2 goes to page 0.
		 */
		public void SetPageMove( boolean bPrevious ) {
			if ( bPrevious ) {
				nCurrentPage--;
				if ( nCurrentPage < 0 ) {
					nCurrentPage = nTotalPage - 1;
				}
			} else {
				nCurrentPage++;
				if ( nCurrentPage > nTotalPage - 1 ) {
					nCurrentPage = 0;
				}
			}
		}

		public int GetTotalPage() {
			return nTotalPage;
		}
		
		public void DrawListBoxContents(List<VideoClass> videoList, int startIdx) {
			try{
			
				Log.d(TAG, "[DrawListBoxContents] videoList.size() [" + videoList.size() + "], startIdx ["+startIdx+"]");
				// Ceiling division: 13 videos give 2 + 1 = 3 pages, 12 give 2, and 0 give 0.
				nTotalPage = (videoList.size() / LIST_CNT) + (videoList.size() % LIST_CNT != 0? 1 : 0);
				
				// An empty list passes the disabled drawables to all four buttons. Any other list
				// calls the matching Disable method, which also undoes the state left by a server
				// failure.
				if ( videoList.size() == 0 ) {
					//하단 버튼 Disable 처리
					BTN_DELETE.setButtonEventOffEnable( R.drawable.btn_del_disabled );
					BTN_ALL_DELETE.setButtonEventOffEnable( R.drawable.btn_all_del_disabled );
					BTN_PREVIOUS.setButtonEventOffEnable( R.drawable.btn_back_disabled );
					BTN_NEXT.setButtonEventOffEnable( R.drawable.btn_next_disabled );
				} else {
					BTN_DELETE.setButtonEventOffDisable();
					BTN_ALL_DELETE.setButtonEventOffDisable();
					BTN_PREVIOUS.setButtonEventOffDisable();
					BTN_NEXT.setButtonEventOffDisable();
				}

				int nIdx = 0;
				
				// i walks list indices from startIdx while nIdx counts the slots filled, stopping
				// at six slots or the end of the list.
				for ( int i = startIdx; i < startIdx + LIST_CNT; i++ ) {
					if ( i >= videoList.size() ) {
						break;
					}

					if(i < videoList.size()){
						
						// Takes the list index for the data and the slot index for the views.
						drawVideoPreview(i,nIdx);
						String strTextInfo = videoList.get( i ).strFileInfo;
						mVideoInfoText[nIdx].setBackgroundColor(Color.rgb(0, 0, 0));
						mVideoInfoText[nIdx].setText( strTextInfo );
						nIdx++;	
							
					}
				}

				// 남은 칸은 빈 화면으로 채움
				for ( int i = nIdx; i < LIST_CNT; i++ ) {
					// Clearing the tag makes a thumbnail thread still running for this slot drop
					// its bitmap, and hiding the check means the empty slot cannot be tapped.
					mVideoPreview[i].setImageResource( R.drawable.bg_body );
					mVideoPreview[i].setTag( null );
					mVideoPreview[i].setVisibility( View.VISIBLE );
					mVideoCheck[i].setVisibility( View.INVISIBLE );
					mVideoInfoText[i].setBackgroundColor(Color.rgb(0, 0, 0));
					mVideoInfoText[i].setText("");
					mVideoInfoText[i].setVisibility( View.VISIBLE );
				}
			
			}catch( RuntimeException e ) {				
				LogUtil.errorLogInfo( "" , TAG,e);
			}catch( Exception e ) {
				Log.e( TAG, "[Exception] DrawListBoxContents(List<Object> videoList, int startIdx)" );
				LogUtil.errorLogInfo( "" , TAG,e);
			}		
		}
	}
	

	/**
	 * Created without a looper argument, so it handles messages on the looper of the thread that
	 * built this screen. It receives results from runHandlerMsg and thumbnail posts from
	 * drawVideoPreview.
	 */
	Handler mHandler = new Handler() {

		@Override
		public void handleMessage( Message msg ) {
			try{
				Bundle bundle = msg.getData();
				// Each message carries only one of the two keys, so the other getString returns
				// null.
				String str = bundle.getString(LOAD_FILE_MSG);
				String strDelFile = bundle.getString(DELETE_FILE_MSG);

				// A failed request still delivers an empty string, so this branch runs, and if
				// parsing then fails, the rebuilt slots stay hidden. The old eighteen slot views
				// are removed first because a new VideoListBox adds its own, with the page reset
				// to 0 and all checks cleared.
				if ( str != null ) {
					for ( int i = 0; mVideoListBox != null && i < LIST_CNT; i++ ) {
						mLayout.removeView( mVideoListBox.mVideoPreview[i] );
						mLayout.removeView( mVideoListBox.mVideoCheck[i] );
						mLayout.removeView( mVideoListBox.mVideoInfoText[i] );
					}
					mVideoListBox = new VideoListBox( mContext, mLayout );
					parseVideoFileList(str);
				}
				// Every reply counts, whether the server reported success or not; the list is
				// fetched again only after the last outstanding delete has answered.
				if (strDelFile != null) {
					boolean bDelete = parseDeleteFileResult(strDelFile);
					nDelFileCnt--;
					Log.d( TAG, "[mHandler] bDelete [" + bDelete + "], nDelFileCnt [" + nDelFileCnt + "]" );
					if ( nDelFileCnt == 0 ) {
						// 썸네일 다시 그리기
						reDrawVideoPreview();
					}
				}
			}catch( RuntimeException e ) {
				LogUtil.errorLogInfo( "" , TAG,e);
			}catch( Exception e ) {
				Log.e( TAG, "[Exception] mHandler.handleMessage()" );
				LogUtil.errorLogInfo( "" , TAG,e);
			}		
		}
	};

	/**
	 * Acts only on ACTION_UP and dispatches on the touched view's id.
	 */
	@Override
	protected void onTouchEvent( View v, MotionEvent event ) {
		super.onTouchEvent( v, event );
		try{
			int nTouchAction = event.getAction();
			int nViewIndex = v.getId();
			if ( nTouchAction == MotionEvent.ACTION_UP ) {
				if ( nViewIndex == ID.VisitorVideoRemoteCallID.button.DELETE ) {
					Sound().Play( 101 );
					Log.d( TAG, "[onTouchEvent [DELETE]] bSelectMode = " + bSelectMode );
					// Deletion needs two presses: the first shows the check images, and the second
					// opens the confirmation only if some slot is checked.
					if ( bSelectMode ) {
						deleteCheckedItems();
					} else {
						showCheckBox(true);
					}
				} else if ( nViewIndex == ID.VisitorVideoRemoteCallID.button.ALL_DELETE ) {
					Sound().Play( 101 );
					showPopupDeleteAllItem();
				}
				else if ( nViewIndex == ID.VisitorVideoRemoteCallID.button.PAGE_PREV ) {
					// 이전 버튼
					showCheckBox(false);
					// Paging always leaves select mode first, so checks never carry over to
					// another page's videos. The start index is the new zero-based page times six,
					// so page index 1 starts at video 6.
					if(mVideoListBox.nTotalPage > 1) {
						Sound().Play( 101 );
						if ( VideoArray.size() > LIST_CNT ) {
							mVideoListBox.SetPageMove(true);
							mVideoListBox.DrawListBoxContents( VideoArray, (mVideoListBox.GetDisplayCurrentPage()-1)*LIST_CNT );
							drawCurrentPageText();
						}
					}
				}
				else if ( nViewIndex == ID.VisitorVideoRemoteCallID.button.PAGE_NEXT ) {
					// 다음 버튼
					showCheckBox(false);
					if(mVideoListBox.nTotalPage > 1) {
						Sound().Play( 101 );
						if ( VideoArray.size() > LIST_CNT ) {
							mVideoListBox.SetPageMove(false);
							mVideoListBox.DrawListBoxContents( VideoArray, (mVideoListBox.GetDisplayCurrentPage()-1)*LIST_CNT );
							drawCurrentPageText();
						}
					}
				}
				else if ( ID.VisitorVideoRemoteCallID.button.CHECK_01 <= nViewIndex && nViewIndex <= ID.VisitorVideoRemoteCallID.button.CHECK_06 ) {
					// Relies on CHECK_01 to CHECK_06 being consecutive, as the list box assigns
					// CHECK_01+i. The slot is the id minus CHECK_01; in play mode the list index
					// is page*6+slot, so the third page's fifth slot gives 2*6+4 = 16.
					Sound().Play( 101 );
					Log.d( TAG, "[onTouchEvent [CHECK]] bSelectMode [" + bSelectMode + "]" );
					if ( bSelectMode ) {
						checkSelectedLists(nViewIndex-ID.VisitorVideoRemoteCallID.button.CHECK_01);
					} else {
						playVideoContents((mVideoListBox.GetDisplayCurrentPage()-1)*LIST_CNT+(nViewIndex-ID.VisitorVideoRemoteCallID.button.CHECK_01));						
					}
				}
			}
		}catch( RuntimeException e ) {
			LogUtil.errorLogInfo( "" , TAG,e);
		}catch( Exception e ) {
			Log.e( TAG, "[Exception] onTouchEvent(View view, MotionEvent event)" );
			LogUtil.errorLogInfo( "" , TAG,e);
		}		
	}
	
	
	/**
	 * Must run once for each constructed screen to balance the registerReceiver call in the
	 * constructor.
	 */
	@Override
	protected void onClose() {
		super.onClose();
		mContext.unregisterReceiver( mBroadcastReceiver );
	}
	
	/**
	 * The TYPE extra comes back from the popup as the value set by showPopupDeleteSelectedItem or
	 * showPopupDeleteAllItem. Deletion reads bVideoCheck before resetCheckBox clears it, so this
	 * order has to stay. Both OK and CANCEL leave select mode.
	 */
	@Override
	protected void onPopupResult( Intent data ) {
		try{
			if ( data.getIntExtra( "SCREEN", -1 ) == ID.screen.DeleteItemPopupScreen ) {
				int popupButton = data.getIntExtra( "POPUP_BTN", -1 );
				String strType = data.getStringExtra("TYPE");

				Log.d( TAG, "[onPopupResult] strType [" + strType + "]" );
				if ( popupButton == ID.DeleteItemPopup.button.OK ) {
					Log.d( TAG, "[onPopupResult] ID.DeleteItemPopup.button.OK" );
					if ( strType.equals("VisitorVideos_All") ) {
						deleteVideoFile(true);
					} else if ( strType.equals("VisitorVideos_Delete") ) {
						deleteVideoFile(false);
					}
					resetCheckBox();
				} else if ( popupButton == ID.DeleteItemPopup.button.CANCEL ) {
					Log.d( TAG, "[onPopupResult] ID.DeleteItemPopup.button.CANCEL" );
					resetCheckBox();
				}
			}
		}catch( RuntimeException e ) {
			LogUtil.errorLogInfo( "" , TAG,e);
		}catch( Exception e ) {
			Log.e( TAG, "[Exception] onPopupResult(Intent data)" );
			LogUtil.errorLogInfo( "" , TAG,e);
		}		
	}

	/**
	 * Swapping the normal and pressed drawables makes a checked slot show its pressed image while
	 * idle; the flag array is what deletion reads.
	 */
	private void checkSelectedLists(int idx) {
		try{
			if ( mVideoListBox.bVideoCheck[idx] ) {
				if ( mVideoListBox.mVideoCheck[idx] != null ) {
					mVideoListBox.mVideoCheck[idx].setImageChange( R.drawable.video_check_normal, R.drawable.video_check_pressed );
				}
				mVideoListBox.bVideoCheck[idx] = false;
			} else {
				if ( mVideoListBox.mVideoCheck[idx] != null ) {
					mVideoListBox.mVideoCheck[idx].setImageChange( R.drawable.video_check_pressed, R.drawable.video_check_normal );
				}
				mVideoListBox.bVideoCheck[idx] = true;
			}
	
			for ( int i = 0; i < LIST_CNT; i++ ) {
				Log.d( TAG, "mVideoListBox.bVideoCheck[" + i + "] = " + mVideoListBox.bVideoCheck[i] );
			}
		}catch( RuntimeException e ) {
			LogUtil.errorLogInfo( "" , TAG,e);
		}catch( Exception e ) {
			Log.e( TAG, "[Exception] checkSelectedLists(idx)" );
			LogUtil.errorLogInfo( "" , TAG,e);
		}		
	}
	
	/**
	 * Select mode gives the slots the check drawables, and play mode sets both drawables to 0,
	 * leaving a tap target with no image over the thumbnail.
	 */
	private void showCheckBox( boolean bSelectMode ) {
		try{	
			this.bSelectMode = bSelectMode;
	
			for ( int i = 0; i < LIST_CNT; i++ ) {
				if ( mVideoListBox.mVideoCheck[i] != null ) {
					if ( this.bSelectMode ) {
						mVideoListBox.mVideoCheck[i].setImageChange( R.drawable.video_check_normal, R.drawable.video_check_pressed );
					} else {
						mVideoListBox.mVideoCheck[i].setImageChange( 0, 0 );
					}
				}
			}
	
			// The count is the number of videos on the last page: with 13 videos and 3 pages it is
			// 13 - 2*6 = 1, so only slot 0 is made visible here. Slots made visible by drawing
			// stay visible.
			for ( int i = 0; i < ((VideoArray.size())-(mVideoListBox.GetTotalPage()-1)*LIST_CNT); i++ ) {
				if ( mVideoListBox.mVideoCheck[i] != null ) {
					mVideoListBox.mVideoCheck[i].setVisibility( View.VISIBLE );
				}
			}
		}catch( RuntimeException e ) {
			LogUtil.errorLogInfo( "" , TAG,e);
		}catch( Exception e ) {
			Log.e( TAG, "[Exception] showCheckBox(boolean bShow)" );
			LogUtil.errorLogInfo( "" , TAG,e);
		}		
	}

	/**
	 * bChecked is false whenever the shown callers reach here, so the check images are cleared,
	 * and every slot flag is reset.
	 */
	private void resetCheckBox() {
		try{	
			Log.d( TAG, "[resetCheckBox]" );
			this.bSelectMode = false;
	
			for ( int i = 0; i < LIST_CNT; i++ ) {
				if ( mVideoListBox.mVideoCheck[i] != null ) {
					if ( bChecked ) {
						mVideoListBox.mVideoCheck[i].setImageChange( R.drawable.video_check_normal, R.drawable.video_check_pressed );
					} else {
						mVideoListBox.mVideoCheck[i].setImageChange( 0, 0 );
					}
				}
			}
	
			for ( int i = 0; i < LIST_CNT; i++ ) {
				mVideoListBox.bVideoCheck[i] = false;
			}
		}catch( RuntimeException e ) {
			LogUtil.errorLogInfo( "" , TAG,e);
		}catch( Exception e ) {
			Log.e( TAG, "[Exception] resetCheckBox" );
			LogUtil.errorLogInfo( "" , TAG,e);
		}		
	}

	/**
	 * Nothing is deleted here; the checked flags stay set until the popup's OK reaches
	 * deleteVideoFile.
	 */
	private void deleteCheckedItems() {
		try{	
			Log.d( TAG, "[deleteCheckedItems]" );
			for ( int i = 0; i < LIST_CNT; i++ ) {
				if ( mVideoListBox.bVideoCheck[i] ) {
					bChecked = true;
				}
			}
	
			if ( bChecked ) {
				showPopupDeleteSelectedItem();
			} else {
				resetCheckBox();
			}
	
			bChecked = false;
		}catch( RuntimeException e ) {
			LogUtil.errorLogInfo( "" , TAG,e);
		}catch( Exception e ) {
			Log.e( TAG, "[Exception] deleteCheckedItems" );
			LogUtil.errorLogInfo( "" , TAG,e);
		}		
	}

	/**
	 * The TYPE string must match the comparison in onPopupResult exactly.
	 */
	private void showPopupDeleteSelectedItem() {
		try{	
			Intent intent = new Intent();
			intent.putExtra( "TYPE", "VisitorVideos_Delete" );
			((MainActivity) getContext()).StartPopup( ID.screen.DeleteItemPopupScreen, intent );
		}catch( RuntimeException e ) {
			LogUtil.errorLogInfo( "" , TAG,e);
		}catch( Exception e ) {
			Log.e( TAG, "[Exception] showPopupDeleteSelectedItem()" );
			LogUtil.errorLogInfo( "" , TAG,e);
		}		
	}

	private void showPopupDeleteAllItem() {
		try{	
			Intent intent = new Intent();
			intent.putExtra( "TYPE", "VisitorVideos_All" );
			((MainActivity) getContext()).StartPopup( ID.screen.DeleteItemPopupScreen, intent );
		}catch( RuntimeException e ) {
			LogUtil.errorLogInfo( "" , TAG,e);
		}catch( Exception e ) {
			Log.e( TAG, "[Exception] showPopupDeleteAllItem()" );
			LogUtil.errorLogInfo( "" , TAG,e);
		}		
	}

	/**
	 * Holds the last parsed log index; it is only meaningful inside deleteVideoFile.
	 */
	int nDelFileIdx = -1;

	/**
	 * Sends one logDelete request per positive log index and counts it in nDelFileCnt before the
	 * request thread starts. Both the increment and the handler's decrement run on the handler's
	 * thread, so the reload waits for every reply. For selected deletion, list index i pairs with
	 * slot j starting at the current page's first video: page 1 with slot 2 checked deletes
	 * VideoArray[8]. If no index is positive, the count stays 0 and no reload happens.
	 */
	private void deleteVideoFile(boolean bAll) {
		try{	
			int nStartIdx, nLastIdx;
	
			if ( !bAll ) {
				if ( mVideoListBox.nCurrentPage  == 0)
					nStartIdx = 0;
				else
					nStartIdx = mVideoListBox.nCurrentPage * LIST_CNT;
				nLastIdx = ( mVideoListBox.GetTotalPage() * LIST_CNT ) - 1;
				int j = 0;
	
				for ( int i = nStartIdx; i <= nLastIdx; i++ ) {
					if ( mVideoListBox.bVideoCheck[j] ) {
						nDelFileIdx = Integer.parseInt( VideoArray.get( i ).strFileIdx);
						Log.d( TAG, "[deleteVideoFile] nDelFileIdx [" + nDelFileIdx + "]" );
						
						if ( nDelFileIdx > 0 ) {
							nDelFileCnt++;
							Log.d( TAG, "[deleteVideoFile] nDelFileCnt [" + nDelFileCnt + "]" );
							// 파일 삭제 명령 전송
							String URL = "http://" + sRemoteCallSvrIP + ":" + sRemoteCallSvrWebPort + "/php/logDelete.php?logIndex=" + nDelFileIdx;
							runHandlerMsg(URL, DELETE_FILE_MSG);
						}
					}
					// Stops after the six slots of the current page, before nLastIdx can be
					// reached on later pages.
					if ( ++j == LIST_CNT ) {
						return;
					}
				}
	
			} else {
				// 전체 삭제
				for ( int i = 0; i < VideoArray.size(); i++ ) {
					// A non-numeric index throws NumberFormatException, which ends the loop;
					// requests already sent stay counted.
					nDelFileIdx = Integer.parseInt( VideoArray.get( i ).strFileIdx);
					Log.d( TAG, "[deleteVideoFile] nDelFileIdx [" + nDelFileIdx + "]" );
					
					if ( nDelFileIdx > 0 ) {
						nDelFileCnt++;
						Log.d( TAG, "[deleteVideoFile] nDelFileCnt [" + nDelFileCnt + "]" );
						// 파일 삭제 명령 전송
						String URL = "http://" + sRemoteCallSvrIP + ":" + sRemoteCallSvrWebPort + "/php/logDelete.php?logIndex=" + nDelFileIdx;
						runHandlerMsg(URL, DELETE_FILE_MSG);
					}
				}
			}
		}catch( RuntimeException e ) {
			LogUtil.errorLogInfo( "" , TAG,e);
		}catch( Exception e ) {
			Log.e( TAG, "[Exception] deleteVideoFile(boolean bAll)" );
			LogUtil.errorLogInfo( "" , TAG,e);
		}		
	}
	
	// 요청 결과를 strKey로 핸들러에 전달
	private void runHandlerMsg(final String strURL, final String strKey) {
		// One thread per request. Whatever text was read, empty on failure, goes into the Bundle
		// under strKey, so mHandler can tell list replies from delete replies.
		Thread t = new Thread() {
			public void run() {
				String str = requestFromStreamSvr(strURL);
				Bundle bun = new Bundle();
				bun.putString(strKey, str);
				Message msg = mHandler.obtainMessage();
				msg.setData(bun);
				mHandler.sendMessage(msg);
			}
		};
		t.start();
	}
	
	/**
	 * Connect and read each time out after 3 seconds. Lines are joined with "\n". A non-success
	 * status makes getInputStream throw, which is caught here: it sends the SERVER_FAIL_MSG
	 * broadcast and returns what was read so far, usually "".
	 */
	private String requestFromStreamSvr(String url) {
		String result = "";
		HttpURLConnection http = null;
		InputStreamReader input = null;
		BufferedReader buffer = null;
		
		try {
			http = (HttpURLConnection) (new URL(url)).openConnection();
			http.setConnectTimeout(3000);
			http.setReadTimeout(3000);
			input = new InputStreamReader(http.getInputStream());
			buffer = new BufferedReader(input);
			String inputLine;
			while ((inputLine = buffer.readLine()) != null) {
				result += inputLine + "\n";
			}
		} catch(RuntimeException e ) {
			LogUtil.errorLogInfo( "" , TAG,e);
			
			Intent intent = new Intent();
			intent.setAction(SERVER_FAIL_MSG);
			mContext.sendBroadcast(intent);
			
		}catch (Exception e) {
			Log.e( TAG, "[Exception] requestFromStreamSvr(String strURL)" );
			LogUtil.errorLogInfo( "" , TAG,e);
			
			Intent intent = new Intent();
			intent.setAction(SERVER_FAIL_MSG);
			mContext.sendBroadcast(intent);			
		} 
		finally {
			// Each resource is closed in its own try, so a failure closing one still lets the
			// others close.
			if (http != null) {
				try {
					http.disconnect();
				}
				catch( RuntimeException e ) {
					LogUtil.errorLogInfo( "" , TAG,e);
				}catch (Exception e) {
					Log.e( TAG, "[Exception] requestFromStreamSvr() ===  http.disconnect() ===" );
					LogUtil.errorLogInfo( "" , TAG,e);
				}
			}
			
			if (input != null) {
				try {
					input.close();
				}
				catch( RuntimeException e ) {
					LogUtil.errorLogInfo( "" , TAG,e);
				}catch (Exception e) {
					Log.e( TAG, "[Exception] requestFromStreamSvr() === input.close() ===" );
					LogUtil.errorLogInfo( "" , TAG,e);
				}			  
			}
			
			if (buffer != null) {
				try {
					buffer.close();
				}
				catch( RuntimeException e ) {
					LogUtil.errorLogInfo( "" , TAG,e);
				}catch (Exception e) {
					Log.e( TAG, "[Exception] requestFromStreamSvr() === buffer.close() ===" );
					LogUtil.errorLogInfo( "" , TAG,e);
				}
			}
		}
		return result;
	}


	/**
	 * Three XPath queries collect the time, resource and index text of every log element, paired
	 * by position. Entries with an empty resource are skipped, and each path is the server base
	 * URL followed by the resource, which therefore must begin with "/". The list is reversed so
	 * the last log element comes first. For example, indexes 1, 2, 3 where 2 has no resource give
	 * VideoArray [3, 1].
	 */
	private void parseVideoFileList(String xmlStr) {
		try{			
			
			ArrayList<Object> time = new ArrayList<Object>();
			ArrayList<Object> resource = new ArrayList<Object>();
			ArrayList<Object> index = new ArrayList<Object>();
			
		    InputSource is = new InputSource(new StringReader(xmlStr));
		    // An empty or malformed reply throws here; the catch below logs it, leaving the
		    // previous VideoArray and hidden slots.
		    Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is);
		    XPath xpath = XPathFactory.newInstance().newXPath();
		    NodeList nodes;

		    //time에 해당하는 값들을 ArrayList에 저장
		    nodes = (NodeList) xpath.evaluate("//log/time", doc, XPathConstants.NODESET);
		    for (int i = 0; i < nodes.getLength() ; i++) {
		        time.add(nodes.item(i).getTextContent());
		    }
		    
		    //resource에 해당하는 값들을 ArrayList에 저장
		    nodes = (NodeList) xpath.evaluate("//log/resource", doc, XPathConstants.NODESET);
		    for (int i = 0; i < nodes.getLength() ; i++) {
		    	resource.add(nodes.item(i).getTextContent());

		    }
		    
		    //index에 해당하는 값들을 ArrayList에 저장
		    nodes = (NodeList) xpath.evaluate("//log/index", doc, XPathConstants.NODESET);
		    for (int i = 0; i < nodes.getLength() ; i++) {
		    	index.add(nodes.item(i).getTextContent());

		    }

		    VideoArray = new ArrayList<VideoClass>();
		    VideoArray.clear();
		    
			for (int i = 0; i < resource.size(); i++) {
				if ( !((String) resource.get( i )).equals("") ) {
					String strPath = "http://" + sRemoteCallSvrIP + ":" + sRemoteCallSvrWebPort + (String) resource.get( i );
					// The time and index lists must be at least as long as resource and in the
					// same order; otherwise get throws and the list is not drawn.
					VideoArray.add( new VideoClass( (String) index.get( i ), strPath, (String) time.get( i ) ) );
				}
			}
		    Collections.reverse( VideoArray );
		    // Draws first, then shows the checks in play mode and updates the page label, which
		    // reads the new total from the list box.
		    mVideoListBox.DrawListBoxContents( VideoArray, startPageIdx );
		    showCheckBox(false);
		    drawCurrentPageText();
		}catch( RuntimeException e ) {
			LogUtil.errorLogInfo( "" , TAG,e);
		}catch( Exception e ) {
			Log.e( TAG, "[Exception] parseVideoFileList(String fileList)" );
			LogUtil.errorLogInfo( "" , TAG,e);
		}		
	}
	
	int nDelFileCnt = 0;

	// <result> 뒤의 첫 글자가 "0"이면 삭제 성공
	private boolean parseDeleteFileResult(String fData) {
		try{			
			int nPos = fData.lastIndexOf("<result>") + 8;
			String str = fData.substring(nPos);
			str = str.substring( 0, 1 );
			Log.d( TAG, "[parseDeleteFileResult] str [" + str + "]" );
			if (str.equals("0")) {
				return true;
			}
		}catch( RuntimeException e ) {
			LogUtil.errorLogInfo( "" , TAG,e);
		}catch( Exception e ) {
			Log.e( TAG, "[Exception] parseDeleteFileResult(String result)" );
			LogUtil.errorLogInfo( "" , TAG,e);
		}		
		return false;
	}
  
	/**
	 * nIdx is the list index and cnt is the slot. The slot's old bitmap is cleared and its three
	 * views are shown at once; the frame arrives later.
	 */
	private void drawVideoPreview(int nIdx, int cnt) {
		try{			
			final String strVideoPath = VideoArray.get( nIdx ).strFilePath;
			final ImageView preview = mVideoListBox.mVideoPreview[cnt];
	        
	        //color
	        mVideoListBox.mVideoPreview[cnt].setBackgroundColor(Color.rgb(255, 255, 255));
	        mVideoListBox.mVideoPreview[cnt].setScaleType(ImageView.ScaleType.FIT_XY);
	        mVideoListBox.mVideoPreview[cnt].setImageBitmap(null);
	        mVideoListBox.mVideoPreview[cnt].setVisibility( View.VISIBLE );
			mVideoListBox.mVideoCheck[cnt].setVisibility( View.VISIBLE );
			mVideoListBox.mVideoInfoText[cnt].setVisibility( View.VISIBLE );

			// The frame is fetched from the server off the UI thread, and shown only while the slot
			// still holds this video.
			preview.setTag(strVideoPath);
			new Thread() {
				public void run() {
			        MediaMetadataRetriever media =new MediaMetadataRetriever();
			        try {
			        	media.setDataSource(strVideoPath, new HashMap<String, String>());
			        	// getFrameAtTime takes microseconds, so this asks for the frame near one
			        	// second in; it may return null, which leaves the slot blank.
			        	final Bitmap bitmap = media.getFrameAtTime(1000000); // The time you want to get image.
			        	mHandler.post(new Runnable() {
			        		public void run() {
			        			// The tag check drops a frame whose slot has since been given
			        			// another video or cleared by a page change or reload.
			        			if (strVideoPath.equals(preview.getTag()))
			        				preview.setImageBitmap(bitmap);
			        		}
			        	});
			        }catch( Exception e ) {
			        	LogUtil.errorLogInfo( "" , TAG,e);
			        }finally {
			        	try {
			        		media.release();
			        	}catch( Exception e ) {
			        		LogUtil.errorLogInfo( "" , TAG,e);
			        	}
			        }
				}
			}.start();
		}catch( RuntimeException e ) {
			LogUtil.errorLogInfo( "" , TAG,e);
		}catch( Exception e ) {
			Log.e( TAG, "[Exception] drawVideoPreview(int idx, int cnt)" );
			LogUtil.errorLogInfo( "" , TAG,e);
		}		
	}
	
	/**
	 * The page reset is superseded by the fresh VideoListBox that the list reply builds, since
	 * initInfo both re-reads the settings and requests the list again.
	 */
	private void reDrawVideoPreview() {
		try{			
			Log.d( TAG, "[reDrawVideoPreview] VideoArray.size() = " + VideoArray.size() );
			mVideoListBox.nCurrentPage = 0;
			initInfo();
		}catch( RuntimeException e ) {
			LogUtil.errorLogInfo( "" , TAG,e);
		}catch( Exception e ) {
			Log.e( TAG, "[Exception] reDrawVideoPreview()" );
			LogUtil.errorLogInfo( "" , TAG,e);
		}		
	}
	
	/**
	 * With no pages it shows "0/0" and the empty message; otherwise it shows "current/total", such
	 * as "2/3". bringToFront is needed because the message was registered before the slot views,
	 * which would otherwise cover it.
	 */
	private void drawCurrentPageText() {
		try{			
			if (mVideoListBox.GetTotalPage() == 0) {
				TXT_PAGE.setText("0/0");
				TXT_INSTRUCTION.setText("방문자영상이 없습니다.");
				TXT_INSTRUCTION.setVisibility( View.VISIBLE );
				TXT_INSTRUCTION.bringToFront();
			} else {
				TXT_PAGE.setText( mVideoListBox.GetDisplayCurrentPage() + "/" + mVideoListBox.GetTotalPage());
				TXT_INSTRUCTION.setVisibility( View.INVISIBLE );
			}
		}catch( RuntimeException e ) {
			LogUtil.errorLogInfo( "" , TAG,e);
		}catch( Exception e ) {
			Log.e( TAG, "'[Exception] drawCurrentPageText()" );
			LogUtil.errorLogInfo( "" , TAG,e);
		}		
	}
	
	/**
	 * The bounds check ignores taps on empty slots of a partly filled last page; the viewer gets
	 * the index into VideoArray.
	 */
	private void playVideoContents(int nIdx){
		try{
			if(nIdx < VideoArray.size()){
				Intent mIntent = new Intent();
				mIntent.putExtra( "VISITOR_VIDEO_INDEX", nIdx );
				super.setChangeScreen( ID.screen.VisitorVideoViewer, mIntent );
			}
		}catch( RuntimeException e ) {
			LogUtil.errorLogInfo( "" , TAG,e);
		}catch( Exception e ) {
			Log.e( TAG, "[Exception] playVideoContents(int idx)" );
			LogUtil.errorLogInfo( "" , TAG,e);
		}		
		
	}
	
	
	/**
	 * Runs on the main thread even when the failure broadcast comes from a request thread. After a
	 * failure the buttons stay disabled until DrawListBoxContents draws a non-empty list.
	 */
	BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive( Context context, Intent intent ) {	

			String tAction = intent.getAction();
			if(tAction.equals("WALLPAD_NOTIFY")) {
				int kind = intent.getIntExtra( "KIND", 0 );
				switch(kind) {
				// Only this KIND value triggers a reload; all others are ignored.
				case 1606:
					Log.d( TAG, "[mBroadcastReceiver] NOTIFY_FINISH_RECORD_STRANGER" );
					initInfo();
					break;
				}	
			}
			else if(tAction.equals(SERVER_FAIL_MSG)) {
				Toast.makeText(getContext(), "스트림 서버 통신 오류", Toast.LENGTH_SHORT).show();
				BTN_DELETE.setButtonEventOffEnable( R.drawable.btn_del_disabled );
				BTN_ALL_DELETE.setButtonEventOffEnable( R.drawable.btn_all_del_disabled );
				BTN_PREVIOUS.setButtonEventOffEnable( R.drawable.btn_back_disabled );
				BTN_NEXT.setButtonEventOffEnable( R.drawable.btn_next_disabled );
			}
		}
	};	
	
}
