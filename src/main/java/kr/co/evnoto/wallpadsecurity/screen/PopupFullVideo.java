/*
 * Plays a visitor video full screen with a close button over it. The constructor takes the file
 * path from the VISITOR_VIDEO_FILE_PATH extra, adds a 1045 by 585 VideoView straight to the
 * layout, brings it to the front and starts it, then registers the close button. Pressing close,
 * or the popup closing, goes through removeVideoView, which detaches the view and clears the
 * field.
 */
package kr.co.evnoto.wallpadsecurity.screen;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.artncore.wallpadapi.WallPadAPI;
import com.util.LogUtil;

import kr.co.evnoto.wallpadsecurity.R;
import kr.co.evnoto.wallpadsecurity.declare.ID;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadRelativeLayoutParams;
import kr.co.evnoto.wallpadsupport.WpadScreen;

public class PopupFullVideo extends WpadScreen {
    static String TAG = "PopupFullVideo";

    WpadImageView Background;
    WpadImageView Exit;

    Context mContext;

    /**
     * Null whenever no video view is attached; removeVideoView relies on this to skip a second
     * removal.
     */
    VideoView mVideoView = null;

    String strFilePath;

    public PopupFullVideo(Context context, RelativeLayout rl, WallPadAPI wpapi, int operationMode) {
        super(context, rl);

        try {
            Log.d(TAG, "[PopupFullVideo] ================= START =================");

            mContext = context;

            Intent intent = super.getScreenIntent();
            // Without an intent no video is created and only the close button is shown.
            if (intent != null) {

                strFilePath = intent.getStringExtra("VISITOR_VIDEO_FILE_PATH");
                Log.d(TAG, "[PopupFullVideo] strFilePath [" + strFilePath + "]" );

                if (mVideoView != null) {
                    getLayout().removeView(mVideoView);
                    mVideoView = null;
                }

                //VideoView 동적 생성
                mVideoView = new VideoView(context);
                WpadRelativeLayoutParams params = new WpadRelativeLayoutParams(1045, 585);
                // Added outside ViewRegistration, so removeVideoView has to take it off the layout
                // itself.
                rl.addView(mVideoView, params);
                mVideoView.bringToFront();

                mVideoView.setVideoPath(strFilePath);
                mVideoView.start();
            }

            // The close button uses the CANCEL id, which is the only id onTouchEvent acts on.
            ViewRegistration(rl, Exit = new WpadImageView(context, 1, 65, 70,
                    R.drawable.btn_close_orange_normal, R.drawable.but_close_p, ID.FullVideoPopup.button.CANCEL), 962, 9);

        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] PopupFullVideo(Context context, RelativeLayout layout)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    @Override
    protected void onClose() {
        Log.d(TAG, "[onClose]");
        removeVideoView();
        super.onClose();
    }

    @Override
    protected void onTouchEvent(View view, MotionEvent event) {
        super.onTouchEvent(view, event);

        int baseId = view.getId();
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP) {
            // The click sound plays for any released view, but only the close button ends the
            // popup.
            Sound().Play(101);

            if (baseId == ID.FullVideoPopup.button.CANCEL) {
                // Calling this here and again from onClose is harmless, because the first call
                // clears the field and the second then does nothing.
                removeVideoView();
                super.finish();
            }
        }
    }

    /**
     * 전체영상 정리
     */
    private void removeVideoView() {
        try {
            Log.d(TAG, "[removeVideoView]");
            if (mVideoView != null) {
                getLayout().removeView(mVideoView);
                mVideoView = null;
            }
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] removeVideoView()");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }
}
