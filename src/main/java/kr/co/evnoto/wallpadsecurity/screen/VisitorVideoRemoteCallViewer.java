/*
 * Steps through the video entries in the shared VisitorVideoRemoteCallScreen.VideoArray, showing a
 * thumbnail, an info line and a page counter for the entry at nFileIndex, playing it, and deleting
 * it on a remote server. The constructor lays out the views, reads the starting index from the
 * screen intent and places the first thumbnail in a ViewFlipper. PREVIOUS and NEXT wrap the index
 * around the list and swap between two ImageViews in the flipper. PLAY lays a fresh VideoView over
 * the thumbnail and starts a per-second countdown in TXT_INFO, which STOP, paging, deletion and
 * Close tear down. Deletion runs in order: confirmation popup, onPopupResult, an HTTP request on a
 * worker thread, then mHandler, which parses the reply and on success removes the entry and moves
 * on.
 */
package kr.co.evnoto.wallpadsecurity.screen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;
import android.widget.ViewFlipper;

import com.util.LogUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import kr.co.evnoto.wallpadsecurity.MainActivity;
import kr.co.evnoto.wallpadsecurity.R;
import kr.co.evnoto.wallpadsecurity.declare.Common;
import kr.co.evnoto.wallpadsecurity.declare.ID;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadRelativeLayoutParams;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

public class VisitorVideoRemoteCallViewer extends WpadScreen {
	String TAG = "VisitorVideoRemoteCallViewer";
	
	// UI
	WpadImageView SCREEN_BG;		// 뒷배경
	/**
	 * Frame image at 724x544, registered at (142,110), two units outside the 720x540 box at
	 * (144,112) where the thumbnail, VideoView and NO_IMAGE sit.
	 */
	WpadImageView IMG_VIDEO;
	WpadImageView BTN_PLAY;
	WpadImageView BTN_STOP;
	WpadImageView BTN_DELETE;
	WpadImageView BTN_PREVIOUS;
	WpadImageView BTN_NEXT;
	WpadTextView TXT_PAGE;
	/**
	 * Holds one of the two thumbnail ImageViews between page moves; initPageInfo adds it to the
	 * layout only when the list is non-empty at construction.
	 */
	ViewFlipper mFlipper;
	ImageView mThumbImage;
	ImageView mThumbImageNext;
	WpadTextView TXT_INFO;
	
	// 동영상 플레이어
	VideoView mVideoView = null;
	/**
	 * Read by setBTNStatus; set to Play when playback starts and back to Stop by stopVideoFile,
	 * the countdown's onFinish or a playback failure.
	 */
	private VIDEO_STATE mVideoState = VIDEO_STATE.Stop;
	
	/**
	 * Position in VisitorVideoRemoteCallScreen.VideoArray of the entry on screen; -1 until
	 * initInfo reads it from the intent, and every page move wraps it back into 0..size-1.
	 */
	int nFileIndex = -1;
	
	/**
	 * Placed in TXT_INFO between an entry's info text and its length or remaining time.
	 */
	String strVideoInfoDelimiter = "     /     ";
	
	/**
	 * Countdown for the clip now playing; stopVideoFile cancels and clears it so a later onFinish
	 * cannot rewrite TXT_INFO after the user has moved on.
	 */
	CountDownTimer mTimer = null;
	
	Context mContext;
	
	/**
	 * mThumbBitmap holds the first thumbnail; mThumbBitmapNext holds the one most recently built
	 * by loadPrevImage or loadNextImage.
	 */
	Bitmap mThumbBitmap;
	Bitmap mThumbBitmapNext;
	
	// 녹화리모트 Handler
	Handler mHandler = new Handler() {				
		// The no-argument Handler is bound to the looper of the thread that built this screen, so
		// the list and view changes below run there, not on the worker thread started by
		// deleteVisitorVideo.
		public void handleMessage(Message msg) {
			try {
				String lastMessage = msg.getData().getString("DELETE_VIDEO_FILE");
				// A null or empty reply from a failed request parses as false, so the list is left
				// as it was.
				boolean bResult = parseDeleteFileResult(lastMessage);
				Log.d(TAG, "[mHandler] bResult [" + bResult + "]");
				
				if (bResult) {
					VisitorVideoRemoteCallScreen.VideoArray.remove(nFileIndex);
					Log.d(TAG, "[mHandler] VideoArray.size() = " + VisitorVideoRemoteCallScreen.VideoArray.size());	
					
					// The last item is gone. Playback is stopped, NO_IMAGE covers the thumbnail
					// area and every button is switched off, so no handler can index the empty list.
					if (VisitorVideoRemoteCallScreen.VideoArray.size() == 0) {
						stopVideoFile();
						NO_IMAGE = new WpadImageView(getContext(), 1, 720, 540, R.drawable.bg_noimage, 0, ID.VisitorVideoRemoteCallViewerID.image.NOIMAGE);
						ViewRegistration(getLayout(), NO_IMAGE, Common.ImgPosion.GetX(144), Common.ImgPosion.GetY(112));
						
						BTN_PREVIOUS.setButtonEventOffEnable(R.drawable.btn_back_disabled);
						BTN_NEXT.setButtonEventOffEnable(R.drawable.btn_next_disabled);
						BTN_DELETE.setButtonEventOffEnable(R.drawable.btn3_del_disabled);
						BTN_PLAY.setButtonEventOffEnable(R.drawable.btn3_play_disabled);
						
						drawPageText();
					} else {
						// Steps back one, wrapping, so movePage(false) steps forward onto the
						// entry that followed the deleted one. Example: size 3, index 1 deleted
						// gives size 2, index 0, then movePage gives 1, the former third entry;
						// index 0 of 3 deleted gives -1, wrapped to 1, then movePage gives 2,
						// wrapped to 0.
						nFileIndex--;
						if(nFileIndex < 0) {
							nFileIndex = VisitorVideoRemoteCallScreen.VideoArray.size() - 1;
							Log.d(TAG, "[deleteVisitorVideo] nFileIndex [" + nFileIndex + "]");
						}
						// movePage also stops playback, swaps the thumbnail and redraws the page
						// text.
						movePage(false);
					}
				}
			} catch (RuntimeException re) {
				LogUtil.errorLogInfo("", TAG, re);
			} catch (Exception e) {
				Log.e(TAG, "[Exception] mHandler.handleMessage()");
				LogUtil.errorLogInfo("", TAG, e);
			}	
		}
	};
	
	/**
	 * Built only when the last entry is deleted, and registered at the thumbnail's position.
	 */
	WpadImageView NO_IMAGE;
	
	/**
	 * Views are registered before initInfo because it calls setBTNStatus and drawPageText, which
	 * use the buttons and TXT_PAGE; initPageInfo runs last because it needs nFileIndex. An
	 * exception is logged and leaves the screen built up to that point.
	 */
	public VisitorVideoRemoteCallViewer(Context context, RelativeLayout layout) {
		super(context, layout);
		try {
			Log.d(TAG, "[START - VisitorVideoRemoteCallViewer] --------------------------------------------");
			mContext = context;
			
			// UI 초기화
			// 배경
			SCREEN_BG = new WpadImageView(context, 0, 1280, 690, R.drawable.bg_body, R.drawable.bg_body, ID.VisitorVideoRemoteCallViewerID.image.BACKGROUND);			
			ViewRegistration(layout, SCREEN_BG, 0, 0);
			
			// 이미지
			IMG_VIDEO = new WpadImageView(context, 0, 724, 544, R.drawable.bg_viewer, R.drawable.bg_viewer, ID.VisitorVideoRemoteCallViewerID.image.VIDEO);
			ViewRegistration(layout, IMG_VIDEO, Common.ImgPosion.GetX(142), Common.ImgPosion.GetY(110));
			
			// 버튼
			BTN_PLAY = new WpadImageView(context, 1, 230, 181, R.drawable.btn3_play_normal, R.drawable.btn3_play_pressed, ID.VisitorVideoRemoteCallViewerID.button.PLAY);
			ViewRegistration(layout, BTN_PLAY, Common.ImgPosion.GetX(908), Common.ImgPosion.GetY(110));
			BTN_STOP = new WpadImageView(context, 1, 230, 182, R.drawable.btn3_stop_normal, R.drawable.btn3_stop_pressed, ID.VisitorVideoRemoteCallViewerID.button.STOP);
			ViewRegistration(layout, BTN_STOP, Common.ImgPosion.GetX(908), Common.ImgPosion.GetY(291));
			BTN_DELETE = new WpadImageView(context, 1, 230, 181, R.drawable.btn3_del_normal, R.drawable.btn3_del_pressed, ID.VisitorVideoRemoteCallViewerID.button.DELETE);
			ViewRegistration(layout, BTN_DELETE, Common.ImgPosion.GetX(908), Common.ImgPosion.GetY(473));
			BTN_PREVIOUS = new WpadImageView(context, 1, 110, 110, R.drawable.btn_back_normal, R.drawable.btn_back_pressed, ID.VisitorVideoRemoteCallViewerID.button.PREVIOUS);
			ViewRegistration(layout, BTN_PREVIOUS, Common.ImgPosion.GetX(264), Common.ImgPosion.GetY(670));
			BTN_PREVIOUS.setTouchDelayMs(500);			
			BTN_NEXT = new WpadImageView(context, 1, 110, 110, R.drawable.btn_next_normal, R.drawable.btn_next_pressed, ID.VisitorVideoRemoteCallViewerID.button.NEXT);
			ViewRegistration(layout, BTN_NEXT, Common.ImgPosion.GetX(638), Common.ImgPosion.GetY(670));
			BTN_NEXT.setTouchDelayMs(500);			
			
			// 페이지 텍스트
			TXT_PAGE = new WpadTextView(context, false, 264, 110, Gravity.CENTER, Color.WHITE, 36, false, ID.VisitorVideoRemoteCallViewerID.text.PAGE);
			ViewRegistration(layout, TXT_PAGE, Common.ImgPosion.GetX(374), Common.ImgPosion.GetY(670));
			
			// 썸네일 이미지
			mFlipper = new ViewFlipper(context);
			mFlipper.setBackgroundColor(Color.rgb(0, 0, 0));
			mThumbImage = new ImageView(context);
			mThumbImageNext = new ImageView(context);
			
			// info
			TXT_INFO = new WpadTextView(context, false, 720, 107, Gravity.CENTER, Color.WHITE, 26, false, ID.VisitorVideoRemoteCallViewerID.text.INFO);
			ViewRegistration(layout, TXT_INFO, Common.ImgPosion.GetX(144), Common.ImgPosion.GetY(551));
			
			// 정보 초기화
			initInfo();
			
			// Page 값 초기화
			initPageInfo();
		}catch(RuntimeException re){
			LogUtil.errorLogInfo("", TAG, re);
		}catch (Exception e) {
			LogUtil.errorLogInfo("", TAG, e);
		}
	}
	
	@Override
	public void Close() {
		Log.d(TAG, "[Close]");
		// The base class closes first, then playback is stopped so the countdown is cancelled and
		// the VideoView removed.
		super.Close();
		
		try {
			stopVideoFile();
		}catch(RuntimeException re){
			LogUtil.errorLogInfo("", TAG, re);
		} catch (Exception e) {
			Log.e(TAG, "[Exception] Close()");
			LogUtil.errorLogInfo("", TAG, e);
		}
	}
	
	@Override
	protected void onTouchEvent(View v, MotionEvent event) {
		super.onTouchEvent(v, event);
		try {
			int action = event.getAction();
			int id = v.getId();
			// Only ACTION_UP acts, so each press fires once, on release.
			if (action == MotionEvent.ACTION_UP) {
				if (id == ID.VisitorVideoRemoteCallViewerID.button.PLAY) {
					Sound().Play(101);
					playVideoFile();
				}
				else if (id == ID.VisitorVideoRemoteCallViewerID.button.STOP) {
					Sound().Play(101);
					stopVideoFile();
				}
				else if (id == ID.VisitorVideoRemoteCallViewerID.button.DELETE) {
					Sound().Play(101);
					// With an empty list the press only plays the sound; no popup opens.
					if (VisitorVideoRemoteCallScreen.VideoArray.size() == 0) {
						return;
					}
					
					showPopupDeleteVideo();
				}
				else if (id == ID.VisitorVideoRemoteCallViewerID.button.PREVIOUS) {
					// Paging needs at least two entries; with fewer the press returns without a
					// sound.
					if (VisitorVideoRemoteCallScreen.VideoArray.size() <= 1) {
						return;
					}
					Sound().Play(101);
					stopVideoFile();
					movePage(true);
				}
				else if (id == ID.VisitorVideoRemoteCallViewerID.button.NEXT) {
					if (VisitorVideoRemoteCallScreen.VideoArray.size() <= 1) {
						return;
					}
					Sound().Play(101);
					stopVideoFile();
					movePage(false);
				}
			}
		}catch(RuntimeException re){
			LogUtil.errorLogInfo("", TAG, re);
		} catch (Exception e) {
			Log.e(TAG, "[Exception] onTouchEvent(View v, MotionEvent event)");
			LogUtil.errorLogInfo("", TAG, e);
		}
	}
	
	@Override
	protected void onPopupResult(Intent data) {
		try {
			// Only the delete popup's OK button leads to deletion; another screen, another button
			// or a missing extra (read as -1) is ignored.
			if (data.getIntExtra("SCREEN", -1) == ID.screen.DeleteItemPopupScreen) {
				
				int nPopup_BTN = data.getIntExtra("POPUP_BTN", -1);
				if (nPopup_BTN == ID.DeleteItemPopup.button.OK) {
					Log.d(TAG, "[onPopupResult] ID.DeleteItemPopup.button.OK");
					deleteVisitorVideo();
				}
			}
		}catch(RuntimeException re){
			LogUtil.errorLogInfo("", TAG, re);
		} catch (Exception e) {
			Log.e(TAG, "[Exception] onPopupResult(Intent data)");
			LogUtil.errorLogInfo("", TAG, e);
		}
	}
	
	// 초기화
	private void initInfo() {
		try {
			((MainActivity) mContext).setManualBtnVisible(((MainActivity) mContext).getManualUse(), 893);
			// Taken from the VISITOR_VIDEO_INDEX extra, 0 when absent; initPageInfo then reads the
			// entry at this index.
			nFileIndex = getScreenIntent().getIntExtra("VISITOR_VIDEO_INDEX", 0);
			Log.d(TAG, "[initInfo] nFileIndex [" + nFileIndex + "]");
			
			// mVideoState is still Stop here, so PLAY and STOP get their stopped-state setup.
			setBTNStatus();
			
			drawPageText();
		}catch(RuntimeException re){
			LogUtil.errorLogInfo("", TAG, re);
		} catch (Exception e) {
			Log.e(TAG, "[Exception] initInfo()");
			LogUtil.errorLogInfo("", TAG, e);
		}
	}

	/**
	 * With an empty list nothing is added, leaving the flipper off the layout and TXT_INFO blank.
	 * Otherwise the entry's thumbnail goes into the flipper, which is added at 720x540 at
	 * (144,112).
	 */
	private void initPageInfo() {
		try {
			Log.d(TAG, "[initPageInfo] VideoArray.size() = " + VisitorVideoRemoteCallScreen.VideoArray.size());
			if(VisitorVideoRemoteCallScreen.VideoArray.size() > 0) {
				String strIdx = VisitorVideoRemoteCallScreen.VideoArray.get(nFileIndex).strFileIdx;
				String strPath = VisitorVideoRemoteCallScreen.VideoArray.get(nFileIndex).strFilePath;
				String strInfo = VisitorVideoRemoteCallScreen.VideoArray.get(nFileIndex).strFileInfo;
				Log.d(TAG, "[initPageInfo] nFileIndex [" + nFileIndex+ "], strIdx [" + strIdx+ "], strPath [" + strPath+ "], strInfo [" + strInfo+ "]");
				
				mThumbBitmap = makeThumbNail(strPath);
				mThumbImage.setImageBitmap(mThumbBitmap);
				mThumbImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
				mFlipper.addView(mThumbImage);
				WpadRelativeLayoutParams params = new WpadRelativeLayoutParams(720, 540);
				params.setMargins(Common.ImgPosion.GetX(144), Common.ImgPosion.GetY(112), 0, 0);
				getLayout().addView(mFlipper, params);
				
				// TXT_INFO shows the entry's info, the delimiter and the full length from
				// getVideoPlayTimeString.
				String playTime = getVideoPlayTimeString(strPath);
				TXT_INFO.setText(strInfo + strVideoInfoDelimiter + playTime);
				// TXT_INFO spans y 551 to 658 and the flipper y 112 to 652, so bringing the text
				// forward keeps it above the flipper just added.
				TXT_INFO.bringToFront();
			}
		}catch(RuntimeException re){
			LogUtil.errorLogInfo("", TAG, re);
		} catch (Exception e) {
			Log.e(TAG, "[Exception] initPageInfo()");
			LogUtil.errorLogInfo("", TAG, e);
		}
	}

	/**
	 * bBack true steps back, false forward, both wrapping; with 4 entries, index 0 back gives 3
	 * and index 3 forward gives 0. The index is changed before loading because loadPrevImage and
	 * loadNextImage read nFileIndex.
	 */
	private void movePage(boolean bBack) {
		try {
			stopVideoFile();
			
			if (bBack) {
				nFileIndex--;
				if(nFileIndex < 0) {
					nFileIndex = VisitorVideoRemoteCallScreen.VideoArray.size() - 1;
				}
				// The ImageView not on screen is filled and added, showNext displays it and the
				// old one is removed, so the flipper again holds one child. If the flipper holds
				// neither view, only the index and page text change.
				if(mFlipper.getCurrentView() == mThumbImage) {
					loadPrevImage(mThumbImageNext);
					mFlipper.showNext();
					mFlipper.removeView(mThumbImage);
				} else if(mFlipper.getCurrentView() == mThumbImageNext) {
					loadPrevImage(mThumbImage);
					mFlipper.showNext();
					mFlipper.removeView(mThumbImageNext);
				}
			}
			else {
				nFileIndex++;
				if(nFileIndex >= VisitorVideoRemoteCallScreen.VideoArray.size()) {
					nFileIndex = 0;
				}
				if(mFlipper.getCurrentView() == mThumbImage) {
					loadNextImage(mThumbImageNext);
					mFlipper.showNext();
					mFlipper.removeView(mThumbImage);
				} else if(mFlipper.getCurrentView() == mThumbImageNext) {
					loadNextImage(mThumbImage);
					mFlipper.showNext();
					mFlipper.removeView(mThumbImageNext);
				}
			}
			Log.d(TAG, "[movePage] nFileIndex [" + nFileIndex + "]");
				
			drawPageText();
		}catch(RuntimeException re){
			LogUtil.errorLogInfo("", TAG, re);
		} catch (Exception e) {
			Log.e(TAG, "[Exception] movePage(boolean bBack)");
			LogUtil.errorLogInfo("", TAG, e);
		}
	}
	
	/**
	 * Decodes the thumbnail of the entry at nFileIndex into the given ImageView, adds that view to
	 * the flipper, and writes the entry's info and full length to TXT_INFO. If makeThumbNail
	 * returns null the view is shown with no image.
	 */
	private void loadPrevImage(View v) {
		try {
			mThumbBitmapNext = makeThumbNail(VisitorVideoRemoteCallScreen.VideoArray.get(nFileIndex).strFilePath);
			((ImageView)v).setImageBitmap(mThumbBitmapNext);
			((ImageView)v).setScaleType(ImageView.ScaleType.CENTER_CROP);
			mFlipper.addView(v);
			String playTime = getVideoPlayTimeString(VisitorVideoRemoteCallScreen.VideoArray.get(nFileIndex).strFilePath);
			TXT_INFO.setText(VisitorVideoRemoteCallScreen.VideoArray.get(nFileIndex).strFileInfo + strVideoInfoDelimiter + playTime);
		}catch(RuntimeException re){
			LogUtil.errorLogInfo("", TAG, re);
		} catch (Exception e) {
			Log.e(TAG, "[Exception] loadPrevImage(View view)");
			LogUtil.errorLogInfo("", TAG, e);
		}
	}
	
	/**
	 * Same steps as loadPrevImage; callers choose the index beforehand.
	 */
	private void loadNextImage(View v) {
		try {
			mThumbBitmapNext = makeThumbNail(VisitorVideoRemoteCallScreen.VideoArray.get(nFileIndex).strFilePath);
			((ImageView)v).setImageBitmap(mThumbBitmapNext);
			((ImageView)v).setScaleType(ImageView.ScaleType.CENTER_CROP);
			mFlipper.addView(v);
			String playTime = getVideoPlayTimeString(VisitorVideoRemoteCallScreen.VideoArray.get(nFileIndex).strFilePath);
			TXT_INFO.setText(VisitorVideoRemoteCallScreen.VideoArray.get(nFileIndex).strFileInfo + strVideoInfoDelimiter + playTime);
		}catch(RuntimeException re){
			LogUtil.errorLogInfo("", TAG, re);
		} catch (Exception e) {
			Log.e(TAG, "[Exception] loadNextImage(View view)");
			LogUtil.errorLogInfo("", TAG, e);
		}
	}
	
	/**
	 * Returns null on any failure, including a null frame, which makes createScaledBitmap throw
	 * into a catch; the retriever is released on every path.
	 */
	private Bitmap makeThumbNail(String strUri) {
		Log.d(TAG, "[makeThumbNail] filePath [" + strUri + "]");
		
		MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
		try {
			metaRetriever.setDataSource(strUri, new HashMap<String, String>());
			// getFrameAtTime takes microseconds, so 1000000 asks for a frame one second into the
			// clip.
			Bitmap bm = metaRetriever.getFrameAtTime(1000000);
			// 870x540 is wider than the 720x540 box, and the CENTER_CROP set by callers trims the
			// sides.
			bm = Bitmap.createScaledBitmap(bm, 870, 540, true);
			return bm;
		}
		catch (IllegalArgumentException ex) {
			Log.e(TAG, "[IllegalArgumentException] makeThumbNail()");
			LogUtil.errorLogInfo("", TAG, ex);
		}
		catch (RuntimeException ex) {
			Log.e(TAG, "[RuntimeException] makeThumbNail()");
			LogUtil.errorLogInfo("", TAG, ex);
		}
		finally {
			try {
				metaRetriever.release();
			}
			catch (Exception ex) {
				Log.e(TAG, "[RuntimeException] makeThumbNail()");
				LogUtil.errorLogInfo("", TAG, ex);
			}
		}
		Log.w(TAG, "[makeThumbNail] fail!!");
		return null;
	}
	
	/**
	 * One-based, so index 2 of 5 entries shows "3/5"; an empty list shows "0/0".
	 */
	private void drawPageText() {
		if (VisitorVideoRemoteCallScreen.VideoArray.size() == 0) {
			TXT_PAGE.setText("0/0");
		}
		else {
			TXT_PAGE.setText(String.valueOf(nFileIndex + 1) + "/" + VisitorVideoRemoteCallScreen.VideoArray.size());
		}
	}

	/**
	 * The Play state and button setup come first; any exception below sets Stop again.
	 */
	private void playVideoFile() {
		try {
			mVideoState = VIDEO_STATE.Play;
			setBTNStatus();

			// Any earlier VideoView is removed so only one lies over the thumbnail.
			if (mVideoView != null) {
				getLayout().removeView(mVideoView);
				mVideoView = null;
			}

			mVideoView = new VideoView(getContext());
			WpadRelativeLayoutParams params = new WpadRelativeLayoutParams(720, 540);
			params.setMargins(Common.ImgPosion.GetX(144), Common.ImgPosion.GetY(112), 0, 0);
			getLayout().addView(mVideoView, params);
			
			final String fileInfo = VisitorVideoRemoteCallScreen.VideoArray.get(nFileIndex).strFileInfo;
			String strPath = VisitorVideoRemoteCallScreen.VideoArray.get(nFileIndex).strFilePath;
			mVideoView.setVideoPath(strPath);
			mVideoView.start();

			// A separate MediaPlayer reads the length. MediaPlayer.create returns null on failure,
			// and getDuration then throws into the catch, which restores Stop.
			MediaPlayer mp = MediaPlayer.create(mContext, Uri.parse(strPath));
			
			// Whole seconds by integer division: 75400 ms gives 75.
			int nPlayTime = (mp.getDuration() / 1000);
			mp.release();
			Log.d(TAG, "[playVideoFile] nPlayTime [" + nPlayTime + "]");
			// Receives the clip length plus 10 seconds.
			setFinishTimerCreate(nPlayTime + 10);
			
			// Counts down the whole clip with one tick per second. Example: 75000 ms left gives 1
			// minute and 75 - 60 = 15 seconds.
			mTimer = new CountDownTimer(nPlayTime * 1000, 1000) {
			     public void onTick(long millisUntilFinished) {
			    	 String str = String.format("%d분 %d초", 
						        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
						        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - 
						        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
						    );
										
					TXT_INFO.setText(fileInfo + strVideoInfoDelimiter + str);	
			     }

			     // Restores the full length and Stop state; the VideoView stays in the layout
			     // until the next stop, page move or play.
			     public void onFinish() {
			    	 Log.d(TAG, "[playVideoFile] onFinish!!");
			    	 TXT_INFO.setText(fileInfo + strVideoInfoDelimiter + getVideoPlayTimeString(VisitorVideoRemoteCallScreen.VideoArray.get(nFileIndex).strFilePath));
			    	 mVideoState = VIDEO_STATE.Stop;
			    	 setBTNStatus();
			     }
			  }.start();
		}catch(RuntimeException re){
			LogUtil.errorLogInfo("", TAG, re);
			mVideoState = VIDEO_STATE.Stop;
			setBTNStatus();
		} catch (Exception e) {
			Log.e(TAG, "[Exception] playVideoFile()");
			LogUtil.errorLogInfo("", TAG, e);
			
			mVideoState = VIDEO_STATE.Stop;
			setBTNStatus();
		}
	}

	/**
	 * Each step checks for null, so it can be called when nothing is playing, as Close, paging and
	 * deletion do.
	 */
	private void stopVideoFile() {
		try {
			Log.d(TAG, "[stopVideoFile]");
			if(mTimer != null) {
				mTimer.cancel();
				mTimer = null;
			}
			mVideoState = VIDEO_STATE.Stop;
			setBTNStatus();

			if (mVideoView != null) {
				getLayout().removeView(mVideoView);
				mVideoView = null;
			}
		}catch(RuntimeException re){
			LogUtil.errorLogInfo("", TAG, re);
		} catch (Exception e) {
			Log.e(TAG, "[Exception] stopVideoFile()");
			LogUtil.errorLogInfo("", TAG, e);
		}
	}
	
	/**
	 * Flips the flipper to the other ImageView, filled by loadNextImage from the current
	 * nFileIndex, then sends the delete request. The request runs on a new thread because Android
	 * rejects network I/O on the main thread; whatever it returns, even an empty string, goes to
	 * mHandler under DELETE_VIDEO_FILE.
	 */
	private void deleteVisitorVideo() {
		try {
			if(mFlipper.getCurrentView() == mThumbImage) {
				loadNextImage(mThumbImageNext);
				mFlipper.showNext();
				mFlipper.removeView(mThumbImage);
			} else if(mFlipper.getCurrentView() == mThumbImageNext) {
				loadNextImage(mThumbImage);
				mFlipper.showNext();
				mFlipper.removeView(mThumbImageNext);
			}

			String strIndex = VisitorVideoRemoteCallScreen.VideoArray.get(nFileIndex).strFileIdx;
			Log.d(TAG, "[deleteVisitorVideo] strIndex [" + strIndex + "]");
	    	// Server IP and web port come from static fields of VisitorVideoRemoteCallScreen; the
	    	// entry's strFileIdx is sent as the logIndex query value.
	    	final String targetURL = "http://" + VisitorVideoRemoteCallScreen.sRemoteCallSvrIP + ":" 
	    			+ VisitorVideoRemoteCallScreen.sRemoteCallSvrWebPort + "/php/logDelete.php?logIndex=" + strIndex;
	    	Thread thread = new Thread() {
				public void run() {
					String lastMessage = requestFromStreamSvr(targetURL);
					
					Bundle bundle = new Bundle();
					bundle.putString("DELETE_VIDEO_FILE", lastMessage);
					
					Message msg = mHandler.obtainMessage();
					msg.setData(bundle);
					mHandler.sendMessage(msg);
				}
			};
			thread.start();
		}catch(RuntimeException re){
			LogUtil.errorLogInfo("", TAG, re);
		} catch (Exception e) {
			Log.e(TAG, "[Exception] deleteVisitorVideo()");
			LogUtil.errorLogInfo("", TAG, e);
		}
	}

	/**
	 * The user's answer comes back through onPopupResult.
	 */
	private void showPopupDeleteVideo() {
		Intent intent = new Intent();
		intent.putExtra("TYPE", "VisitorVideoViewer_Delete");
		
		((MainActivity) getContext()).StartPopup(ID.screen.DeleteItemPopupScreen, intent);
	}
	
	/**
	 * "<result>" is 8 characters, so nTag_start + 8 is the first character after the last such
	 * tag. Example: "...<result>0</result>" gives "0</result>", cut to "0", so true; any other
	 * character gives false. An empty reply makes lastIndexOf return -1 and substring(7) throw,
	 * and null throws too; both end in false.
	 */
	private boolean parseDeleteFileResult(String strResult) {
		try {
			int nTag_start = strResult.lastIndexOf("<result>");
			String str = strResult.substring(nTag_start + 8);
			str = str.substring(0, 1);
			Log.d(TAG, "[parseDeleteFileResult] str [" + str + "]");
			
			if(str.equals("0")) {
				return true;
			} else {
				return false;
			}
		}catch(RuntimeException re){
			LogUtil.errorLogInfo("", TAG, re);
		} catch (Exception e) {
			Log.e(TAG, "[Exception] parseDeleteFileResult(String resultXML)");
			LogUtil.errorLogInfo("", TAG, e);
		}
		return false;
	}

	/**
	 * Each state carries a numeric code in mIdx; Other sends setBTNStatus to its last branch,
	 * where PLAY and STOP both get their disabled images.
	 */
	public enum VIDEO_STATE {
		Stop(0),
		Play(1),
		Other(100);
		
		private int mIdx;

		private VIDEO_STATE(int idx) {
			this.mIdx = idx;
		}
	}
	
	private void setBTNStatus() {
		try {
			Log.d(TAG, "[setBTNStatus] mVideoState [" + mVideoState + "]");
			// In Play, PLAY gets its disabled image through setButtonEventOffEnable and STOP goes
			// through setButtonEventOffDisable; Stop reverses the two.
			if(mVideoState == VIDEO_STATE.Play) {
				BTN_PLAY.setButtonEventOffEnable(R.drawable.btn3_play_disabled);
				BTN_STOP.setButtonEventOffDisable();
			} else if(mVideoState == VIDEO_STATE.Stop){
				BTN_PLAY.setButtonEventOffDisable();
				BTN_STOP.setButtonEventOffEnable(R.drawable.btn3_stop_disabled);
			} else {
				Log.w(TAG, "[setBTNStatus] Invalid mVideoState!!");
				BTN_PLAY.setButtonEventOffEnable(R.drawable.btn3_play_disabled);
				BTN_STOP.setButtonEventOffEnable(R.drawable.btn3_stop_disabled);
			}
		} catch (RuntimeException re) {
			LogUtil.errorLogInfo("", TAG, re);
		} catch (Exception e) {
			Log.e(TAG, "[Exception] setBTNStatus()");
			LogUtil.errorLogInfo("", TAG, e);
		}
	}
	
		/**
		 * Gives the length as minutes and seconds, so 125000 ms gives 2 and 5; any failure,
		 * including a null MediaPlayer from create, gives "unknown".
		 */
		private String getVideoPlayTimeString(String strUri) {
			try {
				MediaPlayer mp = MediaPlayer.create(mContext, Uri.parse(strUri));
				int nDuration = mp.getDuration();
				mp.release();
				
				String str = String.format("%d분 %d초", 
				        TimeUnit.MILLISECONDS.toMinutes(nDuration),
				        TimeUnit.MILLISECONDS.toSeconds(nDuration) - 
				        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(nDuration)));
				
				Log.i(TAG, "[getVideoPlayTimeString] strResult [" + str + "]");
				return str;
			} catch (RuntimeException re) {
				LogUtil.errorLogInfo("", TAG, re);
				return "unknown";
			} catch (Exception e) {
				Log.e(TAG, "[Exception] getVideoPlayTimeString(String strUri)");
				LogUtil.errorLogInfo("", TAG, e);
				return "unknown";
			}
		}
	
	
	/*==========================================================================
	Desc.	요청 명령을 Streaming 서버로 전송하여 결과를 받아온다.
	==========================================================================*/
	private String requestFromStreamSvr(String strURL) {	
		// Runs on the delete thread, never the main thread. Returns whatever was read before an
		// error, so "" when the connection fails outright.
		Log.d(TAG, "[requestFromStreamSvr] strURL [" + strURL + "]");
		HttpURLConnection http = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        String strReturn = "";
	    
	    try {
            URL url = new URL(strURL);
            String str = null;
            http = (HttpURLConnection)url.openConnection();
	        // Three-second limits on connecting and on each read keep a dead server from holding
	        // the thread for long.
	        http.setConnectTimeout(3000);
	        http.setReadTimeout(3000);
            
            inputStreamReader = new InputStreamReader(http.getInputStream());
            bufferedReader = new BufferedReader(inputStreamReader);            
            // Each line gets "\n" appended, so a non-empty reply ends with a newline.
            while ((str = bufferedReader.readLine()) != null) {
            	strReturn += str + "\n";
            }
	    } catch (RuntimeException re) {
			LogUtil.errorLogInfo("", TAG, re);
	    } catch (Exception e) {
	    	Log.e(TAG, "[Exception] requestFromStreamSvr()");
	    	LogUtil.errorLogInfo("", TAG, e);
	    } finally {
			// Disconnect and each close run in their own try, so one failure does not skip the
			// rest.
			if(http != null) {
				try {
					http.disconnect();
				}
				catch (RuntimeException re) {
					LogUtil.errorLogInfo("", TAG, re);
				}
				catch (Exception e) {
					Log.e(TAG, "[Exception] requestFromStreamSvr() ===  http.disconnect() ===");
					LogUtil.errorLogInfo("", TAG, e);
				}
			}
        	if (inputStreamReader != null) {
				try {
					inputStreamReader.close();
				}
				catch (RuntimeException re) {
					LogUtil.errorLogInfo("", TAG, re);
				}
				catch (Exception e) {
					Log.e(TAG, "[Exception] requestFromStreamSvr() === inputStreamReader.close() ===");
					LogUtil.errorLogInfo("", TAG, e);
				}
			}
        	if (bufferedReader != null) {
				try {
					bufferedReader.close();
				}
				catch (RuntimeException re) {
					LogUtil.errorLogInfo("", TAG, re);
				}
				catch (Exception e) {
					Log.e(TAG, "[Exception] requestFromStreamSvr() === bufferedReader.close() ===");
					LogUtil.errorLogInfo("", TAG, e);
				}
			}
	    }
	    return strReturn;
	}
}
