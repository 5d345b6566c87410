/*
 * Shows the visitor videos held in the shared VisitorVideoScreen.VideoArray list one at a time.
 * Each entry gets a thumbnail in a ViewFlipper, a page counter, and a line with its date and
 * length, and the user can play, stop, delete or page through the entries. The constructor builds
 * the views, then Initialize picks the starting index and initPageInfo shows that entry, so the
 * index is set before the list is read. A touch release calls playVideoFile, stopVideoFile or
 * movePage, or opens the delete popup, whose OK answer comes back through onPopupResult to
 * deleteVisitorVideo. nFileIdx, mVideoState, mTimer and mVideoView are the state these methods
 * share, and stopVideoFile clears the last three before any page change or close.
 */
package kr.co.evnoto.wallpadsecurity.screen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;
import android.widget.ViewFlipper;

import com.util.LogUtil;

import java.io.File;
import java.util.concurrent.TimeUnit;

import kr.co.evnoto.wallpadsecurity.MainActivity;
import kr.co.evnoto.wallpadsecurity.R;
import kr.co.evnoto.wallpadsecurity.declare.Common;
import kr.co.evnoto.wallpadsecurity.declare.ID;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadRelativeLayoutParams;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

public class VisitorVideoViewer extends WpadScreen
{
	String TAG = "VisitorVideoViewer";

	WpadImageView SCREEN_BG = null;
	WpadImageView NO_IMAGE = null;
	WpadImageView IMG_VIDEO = null;
	WpadImageView BTN_PLAY = null;
	WpadImageView BTN_STOP = null;
	WpadImageView BTN_DELETE = null;
	WpadImageView BTN_PREVIOUS = null;
	WpadImageView BTN_NEXT = null;
	WpadTextView TXT_PAGE = null;
	ViewFlipper mFlipper = null;
	ImageView mThumbImage = null;
	ImageView mThumbImageNext = null;
	/**
	 * Set once in initPageInfo; later thumbnails are built into mThumbBitmapNext instead.
	 */
	Bitmap mThumbBitmap = null;
	Bitmap mThumbBitmapNext = null;
	WpadTextView TXT_INFO = null;
	WpadTextView TXT_ALARM = null;

	Context mContext = null;
	VideoView mVideoView = null;
	public static enum VIDEO_STATE {
		Stop (0x00),
		Play (0x01),
		Other(100);

		private int mIdx;

		private VIDEO_STATE(int idx)
		{
			mIdx = idx;
		}
	};
	/**
	 * Drives setBTNStatus; playVideoFile sets Play, while stopVideoFile, the timer's onFinish and
	 * playVideoFile's catch blocks set Stop.
	 */
	private VIDEO_STATE mVideoState = VIDEO_STATE.Stop;
	/**
	 * Position in VisitorVideoScreen.VideoArray of the entry on screen; stays -1 until Initialize
	 * reads the intent extra, and every page move wraps it within the list size.
	 */
	int nFileIdx = -1;

	/**
	 * Non-null only while a playback countdown is running; stopVideoFile cancels it and resets it
	 * to null.
	 */
	CountDownTimer mTimer = null;
	/**
	 * Separates the date from the length or remaining time in TXT_INFO, for example a date, then
	 * the delimiter, then the minutes and seconds.
	 */
	String strVideoInfoDelimiter = "     /     ";


	/**
	 * Registers each widget on the parent layout at scaled positions, then loads the starting
	 * entry; any exception is logged and the screen is left partly built.
	 */
	public VisitorVideoViewer(Context context, RelativeLayout _parent)
	{
		super(context, _parent);

		try {
			Log.d(TAG, "[START - VisitorVideoViewer] --------------------------------------------");

			mContext = context;

			SCREEN_BG = new WpadImageView(context, 0, 1280, 690, R.drawable.bg_body, R.drawable.bg_body, ID.VisitorVideoViewerID.image.BACKGROUND);
			ViewRegistration(_parent, SCREEN_BG, 0, 0);

			IMG_VIDEO = new WpadImageView(context, 0, 724, 544, R.drawable.bg_viewer, R.drawable.bg_viewer, ID.VisitorVideoViewerID.image.VIDEO);
			ViewRegistration(_parent, IMG_VIDEO, Common.ImgPosion.GetX(142), Common.ImgPosion.GetY(110));

			// Right Buttons
			BTN_PLAY = new WpadImageView(context, 1, 230, 181, R.drawable.btn3_play_normal, R.drawable.btn3_play_pressed, ID.VisitorVideoViewerID.button.PLAY);
			ViewRegistration(_parent, BTN_PLAY, Common.ImgPosion.GetX(908), Common.ImgPosion.GetY(110));

			BTN_STOP = new WpadImageView(context, 1, 230, 182, R.drawable.btn3_stop_normal, R.drawable.btn3_stop_pressed, ID.VisitorVideoViewerID.button.STOP);
			ViewRegistration(_parent, BTN_STOP, Common.ImgPosion.GetX(908), Common.ImgPosion.GetY(291));

			BTN_DELETE = new WpadImageView(context, 1, 230, 181, R.drawable.btn3_del_normal, R.drawable.btn3_del_pressed, ID.VisitorVideoViewerID.button.DELETE);
			ViewRegistration(_parent, BTN_DELETE, Common.ImgPosion.GetX(908), Common.ImgPosion.GetY(473));

			// Bottom Buttons
			BTN_PREVIOUS = new WpadImageView(context, 1, 110, 110, R.drawable.btn_back_normal, R.drawable.btn_back_pressed, ID.VisitorVideoViewerID.button.PREVIOUS);
			ViewRegistration(_parent, BTN_PREVIOUS, Common.ImgPosion.GetX(264), Common.ImgPosion.GetY(670));

			BTN_NEXT = new WpadImageView(context, 1, 110, 110, R.drawable.btn_next_normal, R.drawable.btn_next_pressed, ID.VisitorVideoViewerID.button.NEXT);
			ViewRegistration(_parent, BTN_NEXT, Common.ImgPosion.GetX(638), Common.ImgPosion.GetY(670));

			TXT_PAGE = new WpadTextView(context, false, 264, 110, Gravity.CENTER, Color.WHITE, 36, false, ID.VisitorVideoViewerID.text.PAGE);
			ViewRegistration(_parent, TXT_PAGE, Common.ImgPosion.GetX(374), Common.ImgPosion.GetY(670));

			// The flipper is not registered here; initPageInfo adds it to the layout only when
			// there is at least one video, after it has received its first child.
			mFlipper = new ViewFlipper(context);
			mFlipper.setBackgroundColor(Color.rgb(0, 0, 0));
			mThumbImage = new ImageView(context);
			// The two ImageViews take turns: the one not on screen is filled with the next
			// thumbnail, shown, and the old one removed, so at rest the flipper holds one child.
			mThumbImageNext = new ImageView(context);

			TXT_INFO = new WpadTextView(context, false, 720, 107, Gravity.CENTER, Color.WHITE, 26, false, ID.VisitorVideoViewerID.text.INFO);
			ViewRegistration(_parent, TXT_INFO, Common.ImgPosion.GetX(144), Common.ImgPosion.GetY(542));

			TXT_ALARM = new WpadTextView(context, false, 720, 107, Gravity.CENTER, Color.WHITE, 26, false, ID.VisitorVideoViewerID.text.ALARM);
			ViewRegistration(_parent, TXT_ALARM, Common.ImgPosion.GetX(144), Common.ImgPosion.GetY(502));

			// Must run before initPageInfo, which indexes the list with the nFileIdx that
			// Initialize reads from the screen intent.
			Initialize();

			initPageInfo();
		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("", TAG, e);
		} catch (Exception e) {
			Log.e(TAG, "[Exception] VisitorVideoViewer(Context context, RelativeLayout layout");
			LogUtil.errorLogInfo("", TAG, e);
		}
	}


	@Override
	public void Close()
	{
		Log.d(TAG, "[Close]");
		// Stopping afterwards cancels any running countdown, so its callbacks do not keep updating
		// TXT_INFO for a closed screen.
		super.Close();

		try {

			stopVideoFile();
		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("", TAG, e);
		} catch (Exception e) {
			Log.e(TAG, "[Exception] Close()");
			LogUtil.errorLogInfo("", TAG, e);
		}
	}


	@Override
	protected void onTouchEvent(View v, MotionEvent event)
	{
		super.onTouchEvent(v, event);

		try {

			int action = event.getAction();
			int nID = v.getId();

			// Only the finger-up event acts, so a press followed by a release triggers each button
			// once.
			if (action == MotionEvent.ACTION_UP)
			{
				if (nID == ID.VisitorVideoViewerID.button.PLAY)
				{
					Sound().Play(101);
					playVideoFile();

				} else if (nID == ID.VisitorVideoViewerID.button.STOP)
				{
					Sound().Play(101);
					stopVideoFile();

				} else if (nID == ID.VisitorVideoViewerID.button.DELETE)
				{
					Sound().Play(101);
					// With an empty list there is nothing to delete, so no confirmation popup is
					// opened.
					if (VisitorVideoScreen.VideoArray.size() != 0)
						showPopupDeleteVideo();

				} else if (nID == ID.VisitorVideoViewerID.button.PREVIOUS)	// 이전
				{
					// Paging needs at least two entries; with one entry a move would wrap back to
					// the same index, so the touch is ignored and no sound plays.
					if (VisitorVideoScreen.VideoArray.size() > 1)
					{
						Sound().Play(101);
						// movePage also calls stopVideoFile itself; the second call does nothing
						// because both the timer and the view are already null.
						stopVideoFile();
						movePage(true);
					}

				} else if (nID == ID.VisitorVideoViewerID.button.NEXT)	// 다음
				{
					if (VisitorVideoScreen.VideoArray.size() > 1)
					{
						Sound().Play(101);
						stopVideoFile();
						movePage(false);
					}
				}
			}

		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("", TAG, e);
		} catch (Exception e) {
			Log.e(TAG, "[Exception] onTouchEvent(View v, MotionEvent event)");
			LogUtil.errorLogInfo("", TAG, e);
		}
	}


	@Override
	protected void onPopupResult(Intent data)
	{
		// Only the delete popup's OK result deletes the video; any other popup or button,
		// including a missing extra read as -1, falls through untouched.
		try {

			int nPopupID = data.getIntExtra("SCREEN", -1);
			int nBtnID = data.getIntExtra("POPUP_BTN", -1);

			// 8600: delete item popup, 8800: OK button
			if (nPopupID == ID.screen.DeleteItemPopupScreen && nBtnID == ID.DeleteItemPopup.button.OK)
			{
				Log.d(TAG, "[onPopupResult] ID.DeleteItemPopup.button.OK");
				deleteVisitorVideo();
			}

		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("", TAG, e);
		} catch (Exception e) {
			Log.e(TAG, "[Exception] onPopupResult(Intent data)");
			LogUtil.errorLogInfo("", TAG, e);
		}
	}


	private void Initialize()
	{
		try {
			((MainActivity) mContext).setManualBtnVisible(((MainActivity) mContext).getManualUse(), 893);

			Intent intent = getScreenIntent();
			// Defaults to the first entry when the extra is absent; the value is not range-checked
			// here, and initPageInfo reads the list with it directly.
			nFileIdx = intent.getIntExtra("VISITOR_VIDEO_INDEX", 0);
			Log.d(TAG, "[Initialize] nFileIdx [" + nFileIdx + "]");
			// Runs while mVideoState is still Stop, so Play starts usable and Stop starts in its
			// disabled look.
			setBTNStatus();

			drawPageText();
		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("", TAG, e);
		} catch (Exception e) {
			Log.e(TAG, "[Exception] Initialize()");
			LogUtil.errorLogInfo("", TAG, e);
		}
	}


	private void initPageInfo()
	{
		try {

			Log.d(TAG, "[initPageInfo] VisitorVideoScreen.VideoArray.size() = " + VisitorVideoScreen.VideoArray.size());

			// Non-empty list: build the current thumbnail, add the flipper, and fill the info
			// lines. Empty list: no flipper is added and all five buttons get their disabled
			// drawables.
			if (VisitorVideoScreen.VideoArray.size() > 0)
			{
				String strPath = ((VisitorVideoScreen.VideoClass) VisitorVideoScreen.VideoArray.get(nFileIdx)).FilePath;
				String strDate = ((VisitorVideoScreen.VideoClass) VisitorVideoScreen.VideoArray.get(nFileIdx)).strDateTime;
				Log.d(TAG, "[initPageInfo] nFileIdx [" + nFileIdx + "], strPath [" + strPath + "], strDate [" + strDate + "]");

				// Opens the file with MediaPlayer just to read its length; the result is "unknown"
				// if that fails.
				String strPlayTimeString = getVideoPlayTimeString(strPath);

				mThumbBitmap = makeThumbNail(new File(strPath));
				mThumbImage.setImageBitmap(mThumbBitmap);
				mThumbImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

				// The scale type depends on the activity's DcamSetting value; for values other
				// than the three tested, the CENTER_CROP set just above stays in place.
				if(((MainActivity) mContext).DcamSetting == 56)
				{
					mThumbImage.setScaleType(ImageView.ScaleType.FIT_START);
				} else {
					if(((MainActivity) mContext).DcamSetting == 57) {
						mThumbImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

					} else if(((MainActivity) mContext).DcamSetting == 58) {
						mThumbImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
					}
				}

				mFlipper.addView(mThumbImage);
				WpadRelativeLayoutParams rp =  new WpadRelativeLayoutParams(720, 540);
				rp.setMargins(Common.ImgPosion.GetX(144), Common.ImgPosion.GetY(112), 0, 0);
				// Same 720 by 540 box and margins that playVideoFile uses for the VideoView, so
				// playback covers the thumbnail exactly.
				getLayout().addView(mFlipper, rp);

				TXT_INFO.setText(strDate + strVideoInfoDelimiter + strPlayTimeString);

				// Brought to the front so the text stays visible over the flipper just added
				// beneath it.
				TXT_INFO.bringToFront();

				TXT_ALARM.setText("실제 영상과 2~3초 차이가 있습니다.");

				TXT_ALARM.bringToFront();

			} else {
				BTN_PREVIOUS.setButtonEventOffEnable(R.drawable.btn_back_disabled);
				BTN_NEXT.setButtonEventOffEnable(R.drawable.btn_next_disabled);
				BTN_PLAY.setButtonEventOffEnable(R.drawable.btn3_play_disabled);
				BTN_DELETE.setButtonEventOffEnable(R.drawable.btn3_del_disabled);
				BTN_STOP.setButtonEventOffEnable(R.drawable.btn3_stop_disabled);
			}

			drawPageText();
		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("", TAG, e);
		} catch (Exception e) {
			Log.e(TAG, "[Exception] initPageInfo()");
			LogUtil.errorLogInfo("", TAG, e);
		}
	}


	/**
	 * Returns null instead of throwing if the thumbnail cannot be made; callers then set a null
	 * bitmap on the ImageView.
	 */
	private Bitmap makeThumbNail(File _file)
	{
		Bitmap thumb = null;

		try {
			Log.d(TAG, "[makeThumbNail] file.getAbsolutePath() = " + _file.getAbsolutePath());
			thumb = ThumbnailUtils.createVideoThumbnail(_file.getAbsolutePath(), MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);

		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("", TAG, e);
		} catch (Exception e) {
			Log.e(TAG, "[Exception] makeThumbNail(int idx, int cnt)");
			LogUtil.errorLogInfo("", TAG, e);
		}

		return thumb;
	}


	private void playVideoFile()
	{
		try {

			mVideoState = VIDEO_STATE.Play;
			setBTNStatus();

			Log.d(TAG, "[playVideoFile] nFileIdx [" + nFileIdx + "]");
			// Any VideoView from an earlier play is dropped first, so each press starts from a
			// fresh view at the start of the clip.
			if (mVideoView != null)
			{
				getLayout().removeView(mVideoView);
				mVideoView = null;
			}

			mVideoView = new VideoView(getContext());

			WpadRelativeLayoutParams rp = new WpadRelativeLayoutParams(720, 540);
			rp.setMargins(Common.ImgPosion.GetX(144), Common.ImgPosion.GetY(112), 0, 0);
			getLayout().addView(mVideoView, rp);

			// Captured as finals so the timer callbacks can use them; onFinish still rereads
			// FilePath from the list at nFileIdx when it fires.
			final String fileDateTime = ((VisitorVideoScreen.VideoClass) VisitorVideoScreen.VideoArray.get(nFileIdx)).strDateTime;
			final String filePath = ((VisitorVideoScreen.VideoClass) VisitorVideoScreen.VideoArray.get(nFileIdx)).FilePath;

			mVideoView.setVideoPath(filePath);
			mVideoView.start();

			// A separate MediaPlayer is opened only to read the clip's length in milliseconds and
			// is released right away; the VideoView does the actual playback.
			MediaPlayer mp = MediaPlayer.create(mContext, Uri.fromFile(new File(filePath)));

			// Integer division truncates, so 12,750 ms gives 12, and the countdown below then runs
			// 12,000 ms and can finish just before the clip does.
			int nPlayTime = mp.getDuration() / 1000;	// ms -> seconds

			mp.release();

			Log.d(TAG, "[playVideoFile] nPlayTime [" + nPlayTime + "]");

			// Hands the base screen the clip length plus ten seconds, for example 22 for a
			// 12-second clip.
			super.setFinishTimerCreate(nPlayTime + 10);

			// Ticks every 1000 ms over the whole-second length, rewriting TXT_INFO with the time
			// left; onFinish restores the full length and returns the buttons to Stop.
			mTimer = new CountDownTimer(nPlayTime * 1000, 1000) {

				@Override
				public void onTick(long millisUntilFinished)
				{
					Log.i(TAG, "[playVideoFile.onTick] CurrentPosition = " + mVideoView.getCurrentPosition());

					// Splits the remaining milliseconds into minutes and leftover seconds, for
					// example 75,400 gives 1 minute and 75 minus 60, which is 15 seconds.
					String strResult =	String.format("%d분 %d초",
							TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
							TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));

					TXT_INFO.setText(fileDateTime + strVideoInfoDelimiter + strResult);
				}

				@Override
				public void onFinish()
				{
					Log.d(TAG, "[playVideoFile] onFinish!!");
					TXT_INFO.setText(fileDateTime + strVideoInfoDelimiter + getVideoPlayTimeString(((VisitorVideoScreen.VideoClass) VisitorVideoScreen.VideoArray.get(nFileIdx)).FilePath));

					mVideoState = VIDEO_STATE.Stop;
					setBTNStatus();
				}
			}.start();

		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("", TAG, e);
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
	 * Safe to call repeatedly: each step checks for null, and the call order is cancel timer,
	 * reset state and buttons, then remove the view.
	 */
	private void stopVideoFile()
	{
		try {

			Log.d(TAG, "[stopVideoFile]");

			if (mTimer != null)
			{
				mTimer.cancel();
				mTimer = null;
			}

			mVideoState = VIDEO_STATE.Stop;
			setBTNStatus();

			if (mVideoView != null)
			{
				getLayout().removeView(mVideoView);
				mVideoView = null;
			}
		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("", TAG, e);
		} catch (Exception e) {
			Log.e(TAG, "[Exception] stopVideoFile()");
			LogUtil.errorLogInfo("", TAG, e);
		}
	}

	private void deleteVisitorVideo()
	{
		try {

			// First the flipper swaps to the other ImageView, still loaded from the entry at
			// nFileIdx, because the list has not changed yet; movePage below then replaces it with
			// the entry that follows.
			if (mFlipper.getCurrentView() == mThumbImage)
			{
				Log.d(TAG, "[deleteVisitorVideo] ==== 1 ====");

				loadNextImage(mThumbImageNext);
				mFlipper.showNext();
				mFlipper.removeView(mThumbImage);

			} else if (mFlipper.getCurrentView() == mThumbImageNext)
			{
				Log.d(TAG, "[deleteVisitorVideo] ==== 2 ====");

				loadNextImage(mThumbImage);
				mFlipper.showNext();
				mFlipper.removeView(mThumbImageNext);
			}

			String strFilePath = ((VisitorVideoScreen.VideoClass) VisitorVideoScreen.VideoArray.get(nFileIdx)).FilePath;

			// The result of the file delete is only logged; the entry is removed from the list
			// whether or not the file was removed.
			Boolean bDeleteResult = (new File(strFilePath)).delete();
			Log.d(TAG, "[deleteVisitorVideo] Delete Result [" + bDeleteResult + "], nFileIdx [" + nFileIdx + "]");

			VisitorVideoScreen.VideoArray.remove(nFileIdx);
			if (VisitorVideoScreen.VideoArray.size() == 0)
			{
				// Playback is stopped, so its timer can't index the empty list.
				stopVideoFile();
				// The placeholder image is registered at the same spot as the flipper, over the
				// old thumbnail, and Stop is already disabled by the stopVideoFile call above.
				NO_IMAGE = new WpadImageView(getContext(), 1, 720, 540, R.drawable.bg_noimage, 0, ID.VisitorVideoViewerID.image.NOIMAGE);
				ViewRegistration(getLayout(), NO_IMAGE, Common.ImgPosion.GetX(144), Common.ImgPosion.GetY(112));

				BTN_PREVIOUS.setButtonEventOffEnable(R.drawable.btn_back_disabled);
				BTN_NEXT.setButtonEventOffEnable(R.drawable.btn_next_disabled);
				BTN_DELETE.setButtonEventOffEnable(R.drawable.btn3_del_disabled);
				BTN_PLAY.setButtonEventOffEnable(R.drawable.btn3_play_disabled);
				drawPageText();

			} else {
				// Stepping back one and letting movePage(false) step forward lands on the entry
				// after the deleted one. With 3 entries and index 0 deleted, 2 remain, index
				// becomes -1 then 1, and movePage wraps 2 to 0. Deleting index 2 gives 1, then 2,
				// which wraps to 0.
				nFileIdx--;

				if (nFileIdx < 0) {
					nFileIdx = VisitorVideoScreen.VideoArray.size() - 1;
					Log.d(TAG, "[deleteVisitorVideo] nCurrentFileIndex [" + nFileIdx + "]");
				}

				movePage(false);
			}

		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("", TAG, e);
		} catch (Exception e) {
			Log.e(TAG, "[Exception] deleteVisitorVideo()");
			LogUtil.errorLogInfo("", TAG, e);
		}
	}

	private void showPopupDeleteVideo()
	{
		try {

			Log.d(TAG, "[showPopupDeleteVideo] VisitorVideoScreen.VideoArray.size() = " + VisitorVideoScreen.VideoArray.size());

			Intent data = new Intent();
			// The TYPE extra tells the shared delete popup which screen asked, and its OK comes
			// back to onPopupResult on this screen.
			data.putExtra("TYPE", "VisitorVideoViewer_Delete");
			((MainActivity) getContext()).StartPopup(ID.screen.DeleteItemPopupScreen, data);

		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("", TAG, e);
		} catch (Exception e) {
			Log.e(TAG, "[Exception] showPopupDeleteVideo()");
			LogUtil.errorLogInfo("", TAG, e);
		}
	}


	/**
	 * Steps nFileIdx one way with wrap-around, then loads the entry at the new index into
	 * whichever ImageView is off screen and flips to it. For example, with 3 entries, going back
	 * from 0 gives 2, and going forward from 2 gives 0.
	 */
	private void movePage(boolean bBack)
	{
		try {

			stopVideoFile();

			if (bBack) {
				nFileIdx--;

				if (nFileIdx < 0)
					nFileIdx = VisitorVideoScreen.VideoArray.size() - 1;

				Log.d(TAG, "[movePage] nFileIdx [" + nFileIdx + "]");

				// If the current view matches neither ImageView, no thumbnail is swapped, and only
				// the index and page text change.
				if (mFlipper.getCurrentView() == mThumbImage)
				{
					loadPrevImage(mThumbImageNext);
					mFlipper.showNext();
					// Removing the old child after showNext keeps the flipper at one child, so the
					// next swap again finds the current view as one of the pair.
					mFlipper.removeView(mThumbImage);

				} else if (mFlipper.getCurrentView() == mThumbImageNext)
				{
					loadPrevImage(mThumbImage);
					mFlipper.showNext();
					mFlipper.removeView(mThumbImageNext);
				}

			} else {	// 다음
				nFileIdx++;

				if (nFileIdx >= VisitorVideoScreen.VideoArray.size())
					nFileIdx = 0;

				Log.d(TAG, "[movePage] nFileIdx [" + nFileIdx + "]");

				if (mFlipper.getCurrentView() == mThumbImage)
				{
					loadNextImage(mThumbImageNext);
					mFlipper.showNext();
					mFlipper.removeView(mThumbImage);

				} else if (mFlipper.getCurrentView() == mThumbImageNext)
				{
					loadNextImage(mThumbImage);
					mFlipper.showNext();
					mFlipper.removeView(mThumbImageNext);
				}
			}

			drawPageText();

		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("", TAG, e);
		} catch (Exception e) {
			Log.e(TAG, "[Exception] movePage(boolean bBack)");
			LogUtil.errorLogInfo("", TAG, e);
		}
	}


	/**
	 * Reads the entry at the current nFileIdx, which movePage has already stepped back, so nothing
	 * here depends on direction; it does the same as loadNextImage.
	 */
	private void loadPrevImage(View v)
	{
		try {

			Log.d(TAG, "[loadPrevImage] nFileIdx [" + nFileIdx + "]");

			// Stores the new bitmap in the shared mThumbBitmapNext field, replacing the previous
			// reference whichever ImageView receives it.
			mThumbBitmapNext = makeThumbNail(new File(((VisitorVideoScreen.VideoClass) VisitorVideoScreen.VideoArray.get(nFileIdx)).FilePath));
			((ImageView) v).setImageBitmap(mThumbBitmapNext);
			if(((MainActivity) mContext).DcamSetting == 56)
			{
				((ImageView) v).setScaleType(ImageView.ScaleType.FIT_START);
			} else {
				if(((MainActivity) mContext).DcamSetting == 57) {
					((ImageView) v).setScaleType(ImageView.ScaleType.CENTER_CROP);

				} else if(((MainActivity) mContext).DcamSetting == 58) {
					((ImageView) v).setScaleType(ImageView.ScaleType.CENTER_CROP);
				}
			}
			// The view must not already be in the flipper, which holds because each caller passes
			// the ImageView that is off screen.
			mFlipper.addView(v);

			String strPlayTime = getVideoPlayTimeString(((VisitorVideoScreen.VideoClass) VisitorVideoScreen.VideoArray.get(nFileIdx)).FilePath);
			TXT_INFO.setText(((VisitorVideoScreen.VideoClass) VisitorVideoScreen.VideoArray.get(nFileIdx)).strDateTime + strVideoInfoDelimiter + strPlayTime);

		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("", TAG, e);
		} catch (Exception e) {
			Log.e(TAG, "[Exception] loadPrevImage(View view)");
			LogUtil.errorLogInfo("", TAG, e);
		}
	}


	/**
	 * Fills the given off-screen ImageView with the thumbnail of the entry at nFileIdx, sets its
	 * scale type from DcamSetting, adds it to the flipper, and refreshes TXT_INFO with that
	 * entry's date and length.
	 */
	private void loadNextImage(View v)
	{
		try {

			Log.d(TAG, "[loadNextImage] nFileIdx [" + nFileIdx + "]");

			mThumbBitmapNext = makeThumbNail(new File(((VisitorVideoScreen.VideoClass) VisitorVideoScreen.VideoArray.get(nFileIdx)).FilePath));
			((ImageView) v).setImageBitmap(mThumbBitmapNext);
			if(((MainActivity) mContext).DcamSetting == 56)
			{
				((ImageView) v).setScaleType(ImageView.ScaleType.FIT_START);
			} else {
				if(((MainActivity) mContext).DcamSetting == 57) {
					((ImageView) v).setScaleType(ImageView.ScaleType.CENTER_CROP);

				} else if(((MainActivity) mContext).DcamSetting == 58) {
					((ImageView) v).setScaleType(ImageView.ScaleType.CENTER_CROP);
				}
			}
			mFlipper.addView(v);

			String strPlayTime = getVideoPlayTimeString(((VisitorVideoScreen.VideoClass) VisitorVideoScreen.VideoArray.get(nFileIdx)).FilePath);
			TXT_INFO.setText(((VisitorVideoScreen.VideoClass) VisitorVideoScreen.VideoArray.get(nFileIdx)).strDateTime + strVideoInfoDelimiter + strPlayTime);

		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("", TAG, e);
		} catch (Exception e) {
			Log.e(TAG, "[Exception] loadNextImage(View view)");
			LogUtil.errorLogInfo("", TAG, e);
		}
	}


	/**
	 * Shows the one-based position over the list size, for example index 2 of 5 gives "3/5", and
	 * "0/0" for an empty list.
	 */
	private void drawPageText()
	{
		Log.d(TAG, "[drawPageText] nFileIdx [" + nFileIdx + "]");
		if (VisitorVideoScreen.VideoArray.size() == 0)
			TXT_PAGE.setText("0/0");
		else
			TXT_PAGE.setText(String.valueOf(nFileIdx + 1) + "/" + VisitorVideoScreen.VideoArray.size());
	}


	/**
	 * During Play, the play button gets its disabled drawable and the stop button is reset; during
	 * Stop the roles swap. The remaining branch disables both.
	 */
	private void setBTNStatus()
	{
		try {

			if (mVideoState == VIDEO_STATE.Play)
			{
				BTN_PLAY.setButtonEventOffEnable(R.drawable.btn3_play_disabled);
				BTN_STOP.setButtonEventOffDisable();

			} else if (mVideoState == VIDEO_STATE.Stop)
			{
				BTN_PLAY.setButtonEventOffDisable();
				BTN_STOP.setButtonEventOffEnable(R.drawable.btn3_stop_disabled);

			} else	// 이곳은 절대 들어갈 수 없음.
			{
				Log.w(TAG, "[setBTNStatus] Invalid mVideoState!!");
				BTN_PLAY.setButtonEventOffEnable(R.drawable.btn3_play_disabled);
				BTN_STOP.setButtonEventOffEnable(R.drawable.btn3_stop_disabled);
			}
		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("", TAG, e);
		} catch (Exception e) {
			Log.e(TAG, "[Exception] setBTNStatus()");
			LogUtil.errorLogInfo("", TAG, e);
		}
	}


	/**
	 * Returns the length in milliseconds, or 0 if the player cannot be created or read.
	 */
	@SuppressWarnings("unused")
	private int getVideoPlayTime(String strUri)
	{
		long nRet = 0;

		try {
			MediaPlayer mp = MediaPlayer.create(mContext, Uri.parse(strUri));

			nRet = mp.getDuration();

			mp.release();

		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("", TAG, e);
		} catch (Exception e) {
			Log.e(TAG, "[Exception] getVideoPlayTime(String strUri)");
			LogUtil.errorLogInfo("", TAG, e);
		}

		return (int) nRet;
	}


	/**
	 * Falls back to "unknown" when the file cannot be opened or read, so the info line always gets
	 * some text.
	 */
	private String getVideoPlayTimeString(String strUri)
	{
		String strResult = "unknown";

		try {

			MediaPlayer mp = MediaPlayer.create(mContext, Uri.parse(strUri));

			long nMsTime = mp.getDuration();

			mp.release();

			// Same split into minutes and leftover seconds as the countdown, for example 125,000
			// ms gives 2 minutes and 5 seconds.
			strResult =	String.format("%d분 %d초",
					TimeUnit.MILLISECONDS.toMinutes(nMsTime),
					TimeUnit.MILLISECONDS.toSeconds(nMsTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(nMsTime)));

			Log.i(TAG, "[getVideoPlayTimeString] strResult [" + strResult + "]");

			return strResult;

		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("", TAG, e);
		} catch (Exception e) {
			Log.e(TAG, "[Exception] getVideoPlayTimeString(String strUri)");
			LogUtil.errorLogInfo("", TAG, e);
		}

		return strResult;
	}

}
