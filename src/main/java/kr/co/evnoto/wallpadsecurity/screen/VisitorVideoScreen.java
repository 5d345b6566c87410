/*
 * Shows recorded visitor videos from the visitor video folder as a paged grid of six thumbnails,
 * with playback, single-page deletion and delete-all. initInfo scans the folder and builds a
 * VideoClass per usable file. VideoListReOrder sorts these newest first into the static VideoArray
 * and deletes files past the twentieth. VideoListBox draws one page of VideoArray and keeps the
 * page number, while touches page through it, toggle checks or open the viewer. Deletions go
 * through a confirmation popup whose result in onPopupResult deletes files, rescans and redraws; a
 * WALLPAD_NOTIFY broadcast does the same rescan and redraw.
 */
package kr.co.evnoto.wallpadsecurity.screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.artncore.commons.define;
import com.artncore.wallpadapi.WallPadAPI;
import com.util.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import kr.co.evnoto.wallpadsecurity.MainActivity;
import kr.co.evnoto.wallpadsecurity.R;
import kr.co.evnoto.wallpadsecurity.declare.Common;
import kr.co.evnoto.wallpadsecurity.declare.ID;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

public class VisitorVideoScreen extends WpadScreen {
    static String TAG = "VisitorVideoScreen";
    /**
     * After sorting, VideoListReOrder deletes the file of every entry from this index on and drops
     * it from VideoArray.
     */
    private final static int VIDEO_MAX_CNT = 20;                  // 방문자 동영상 최대 개수
    /**
     * Page size for the two rows of three slots; the page math in onTouchEvent, showCheckBox and
     * deleteVideoPreview multiplies page numbers by it.
     */
    private final static int LIST_CNT = 6;                          // 리스트에서 한번에 보여줄 최대 아이템 개수
    /**
     * Start index passed to every full redraw; nothing in this class changes it, so those redraws
     * begin at the first video.
     */
    private int StartPageIdx = 0;

    private final String VISITOR_VIDEO_PATH = define.VISITOR_VIDEO_LOCATION;
    /**
     * Static, so it outlives the screen and any class can read it; each scan rebuilds it newest
     * first and trims it to VIDEO_MAX_CNT.
     */
    public static List<Object> VideoArray = new ArrayList<>();	            // 방문자 동영상 정보를 모아둔 ArrayList
    /**
     * Unsorted scan result; only VideoListReOrder reads it, and it reverses this list in place
     * before copying entries into VideoArray.
     */
    private List<Object> FileArray = new ArrayList<>();	                    // 폴더에서 읽은 동영상 파일 정보 ArrayList

    VideoListBox mVideoListBox;                                     // 동영상 출력 LISTBOX

    WpadImageView SCREEN_BG;                       // 전체화면 배경
    WpadImageView IMG_LINE_BACKGROUND;             // 동영상 라인 뒷 배경
    WpadImageView BTN_PREVIOUS;                    // 이전 페이지 보기
    WpadImageView BTN_NEXT;                        // 다음 페이지 보기
    WpadTextView TXT_PAGE;                         // 전체페이지중 현재 페이지
    WpadTextView TXT_INSTRUCTION;                  // 방문자 동영상이 없는 경우의 안내 문구

    WpadImageView BTN_DELETE;                      // 동영상 선택 삭제 버튼
    WpadImageView BTN_ALL_DELETE;                  // 동영상 전체 삭제 버튼

    /**
     * True while the check images are shown; DELETE then asks for confirmation and slot taps
     * toggle checks instead of opening the viewer.
     */
    boolean bSelectMode = false;
    /**
     * Set only inside deleteCheckedItems while it looks for a checked slot, and cleared again
     * before that method returns.
     */
    boolean bChecked = false;
    Context mContext;

    /**
     * Builds the screen in a fixed order: receiver, folder scan, buttons and labels, list box,
     * then the first draw outside select mode.
     */
    public VisitorVideoScreen(Context context, RelativeLayout Layout, WallPadAPI wpapi, final int operationMode)
    {
        super(context, Layout);
        try {

            Log.d(TAG, "[START - VisitorVideoScreen] --------------------------------------------");

            mContext = context;

            ((MainActivity)mContext).setManualBtnVisible(((MainActivity)mContext).getManualUse(), 893);

            // Lets a finished recording refresh the list while the screen is open; onClose
            // unregisters this receiver, so the two calls must stay paired.
            IntentFilter notiFilter = new IntentFilter();
            notiFilter.addAction("WALLPAD_NOTIFY");
            mContext.registerReceiver(mRecordNotifyBR, notiFilter);

            // Fills VideoArray before the list box exists so the first draw shows the current
            // folder contents.
            initInfo();

            SCREEN_BG = new WpadImageView(context, 0, 1280, 690, R.drawable.bg_body, R.drawable.bg_body, ID.VisitorVideoMainID.image.BACKGROUND);
            this.ViewRegistration(Layout, SCREEN_BG, 0, 0);

            IMG_LINE_BACKGROUND = new WpadImageView(context, 0, 872, 544, R.drawable.bg_box, 0, ID.VisitorVideoMainID.image.BACKGROUND);
            this.ViewRegistration(Layout, IMG_LINE_BACKGROUND, Common.ImgPosion.GetX(70), Common.ImgPosion.GetY(110));

            BTN_PREVIOUS = new WpadImageView(context, 1, 110, 110, R.drawable.btn_back_normal, R.drawable.btn_back_pressed, ID.VisitorVideoMainID.button.PAGE_PREV);
            this.ViewRegistration(Layout, BTN_PREVIOUS, Common.ImgPosion.GetX(264), Common.ImgPosion.GetY(670));

            BTN_NEXT = new WpadImageView(context, 1, 110, 110, R.drawable.btn_next_normal, R.drawable.btn_next_pressed, ID.VisitorVideoMainID.button.PAGE_NEXT);
            this.ViewRegistration(Layout, BTN_NEXT, Common.ImgPosion.GetX(638), Common.ImgPosion.GetY(670));

            TXT_PAGE = new WpadTextView(context, false, 264, 110, Gravity.CENTER, Color.WHITE, 36, false, ID.VisitorVideoMainID.text.PAGE);
            this.ViewRegistration(Layout, TXT_PAGE, Common.ImgPosion.GetX(374), Common.ImgPosion.GetY(670));

            TXT_INSTRUCTION = new WpadTextView(context, false, 872, 88, Gravity.CENTER, Color.WHITE, 36, false, ID.VisitorVideoMainID.text.INSTRUCTION);
            this.ViewRegistration(Layout, TXT_INSTRUCTION, Common.ImgPosion.GetX(68), Common.ImgPosion.GetY(300));

            BTN_DELETE = new WpadImageView(context, 1, 230, 272, R.drawable.btn_del_normal, R.drawable.btn_del_pressed, ID.VisitorVideoMainID.button.DELETE);
            this.ViewRegistration(Layout, BTN_DELETE, Common.ImgPosion.GetX(980), Common.ImgPosion.GetY(110));

            BTN_ALL_DELETE = new WpadImageView(context, 1, 230, 272, R.drawable.btn_all_del_normal, R.drawable.btn_all_del_pressed, ID.VisitorVideoMainID.button.ALL_DELETE);
            this.ViewRegistration(Layout, BTN_ALL_DELETE, Common.ImgPosion.GetX(980), Common.ImgPosion.GetY(382));

            // 동영상 출력 ListBox 만들기
            try {
                // Built after the four buttons exist, because DrawListBoxContents switches
                // BTN_DELETE, BTN_ALL_DELETE, BTN_PREVIOUS and BTN_NEXT on or off.
                mVideoListBox = new VideoListBox(context, Layout);
                mVideoListBox.DrawListBoxContents(VideoArray, StartPageIdx);
            } catch (RuntimeException e) {
                LogUtil.errorLogInfo("", TAG, e);
            } catch (Exception e) {
                Log.e(TAG, "[Exception videoList class] " + e.toString());
            }
            // If the list box failed to build, mVideoListBox is null and this call and
            // drawCurrentPageText throw, but each catches its own exception.
            showCheckBox(false);
            drawCurrentPageText();

        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] VisitorVideoScreen(Context context, RelativeLayout layout, WallPadAPI wpapi, int operationMode)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    @Override
    protected void onTouchEvent(View v, MotionEvent event) {
        super.onTouchEvent(v, event);
        try {
            int nAction = event.getAction();
            int viewID  = v.getId();

            // Every action below runs on ACTION_UP only; down and move events just reach the base
            // class.
            if (nAction == MotionEvent.ACTION_UP) {
                if (viewID == ID.VisitorVideoMainID.button.DELETE) {
                    Sound().Play(101);
                    Log.d(TAG, "[onTouchEvent [DELETE]] bSelectMode = " + bSelectMode);

                    // The first DELETE tap enters select mode; the second opens the confirmation
                    // popup, or leaves select mode if nothing is checked.
                    if (bSelectMode)    deleteCheckedItems();
                    else                showCheckBox(true);

                } else if (viewID == ID.VisitorVideoMainID.button.ALL_DELETE) {
                    Sound().Play(101);

                    showPopupDeleteAllItem();

                } else if (viewID == ID.VisitorVideoMainID.button.PAGE_PREV) {
                    // Paging leaves select mode first, so the check images go back to their plain
                    // state before the new page is drawn.
                    showCheckBox(false);

                    if (mVideoListBox.GetTotalPage() > 1)
                    {
                        Sound().Play(101);
                        // Both guards amount to at least seven videos; with six or fewer there is
                        // one page and the tap does nothing, not even the sound.
                        if (VideoArray.size() > LIST_CNT)
                        {
                            // true steps back with wraparound: from page 1 of 3 this lands on page
                            // 3 and draws from index (3-1)*6 = 12.
                            mVideoListBox.SetPageMove(true);
                            mVideoListBox.DrawListBoxContents(VideoArray,
                                    ((mVideoListBox.GetDisplayCurrentPage() - 1) * LIST_CNT));
                            drawCurrentPageText();
                        }
                    }
                } else if (viewID == ID.VisitorVideoMainID.button.PAGE_NEXT) {
                    showCheckBox(false);

                    if (mVideoListBox.GetTotalPage() > 1)
                    {
                        Sound().Play(101);
                        if (VideoArray.size() > LIST_CNT)
                        {
                            // false steps forward with wraparound: page 2 of 2 goes to page 1 and
                            // draws from index 0.
                            mVideoListBox.SetPageMove(false);
                            mVideoListBox.DrawListBoxContents(VideoArray,
                                    ((mVideoListBox.GetDisplayCurrentPage() - 1) * LIST_CNT));
                            drawCurrentPageText();
                        }
                    }
                } else if (viewID >= ID.VisitorVideoMainID.button.CHECK_01 && viewID <= ID.VisitorVideoMainID.button.CHECK_06) {

                    Sound().Play(101);

                    Log.d(TAG, "[onTouchEvent [CHECK]] bSelectMode [" + bSelectMode + "]");

                    // Outside select mode the slot becomes a VideoArray index: on display page 2,
                    // slot 4 gives (2-1)*6 + 4 = 10.
                    if (bSelectMode)    checkSelectedLists(viewID - ID.VisitorVideoMainID.button.CHECK_01);
                    else                PlayVideoContents(((mVideoListBox.GetDisplayCurrentPage() - 1) * LIST_CNT) + (viewID - ID.VisitorVideoMainID.button.CHECK_01));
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
    protected void onClose()
    {
        super.onClose();

        // Pairs with the registerReceiver call in the constructor; without it the receiver stays
        // registered after the screen closes.
        mContext.unregisterReceiver(mRecordNotifyBR);
    }

    @Override
    protected void onPopupResult(Intent data) {
        try {
            // Results from other popups are ignored; -1 covers a missing SCREEN extra.
            int ScreenID = data.getIntExtra("SCREEN", -1);

            if (ScreenID == ID.screen.DeleteItemPopupScreen) {
                int nBtnID = data.getIntExtra("POPUP_BTN", -1);
                // TYPE echoes the string set by showPopupDeleteAllItem or
                // showPopupDeleteSelectedItem and chooses between deleting all videos and deleting
                // the checked slots.
                String strType = data.getStringExtra("TYPE");
                Log.d(TAG, "[onPopupResult] strType ["+strType+"]");
                if (nBtnID == ID.DeleteItemPopup.button.OK) {
                    Log.d(TAG, "[onPopupResult] ID.DeleteItemPopup.button.OK");
                    if (strType.equals("VisitorVideos_All"))
                        deleteVideoPreview(true);
                    else if (strType.equals("VisitorVideos_Delete"))
                        deleteVideoPreview(false);
                    // Leaves select mode and clears every check flag, so the next DELETE tap
                    // starts a fresh selection.
                    resetCheckBox();

                } else if (nBtnID == ID.DeleteItemPopup.button.CANCEL) {
                    Log.d(TAG, "[onPopupResult] ID.DeleteItemPopup.button.CANCEL");
                    // Cancel keeps every file but still leaves select mode and drops the checks.
                    resetCheckBox();
                }
            }

        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] onPopupResult(Intent data)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /**
     * Uses the same rescan-and-redraw path as a deletion when a recording-finished notice arrives.
     */
    BroadcastReceiver mRecordNotifyBR = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String strAction = intent.getAction();

            if(strAction.equals("WALLPAD_NOTIFY"))
            {
                // A missing KIND reads as 0 and matches no branch.
                int nKind = intent.getIntExtra("KIND", 0);

                // 방문자 녹화 완료 알림
                if(nKind==1606)
                {
                    Log.d(TAG, "[mRecordNotifyBR.onReceive] NOTIFY_FINISH_RECORD_STRANGER");

                    // Skips the refresh until the constructor has assigned the list box, since
                    // reDrawVideoPreview draws into it.
                    if (mVideoListBox != null) {
                        initInfo();
                        reDrawVideoPreview();
                    }
                }
            }
        }
    };

    /**
     * Rescans the folder into VideoArray in these steps: create the data and visitor folders when
     * absent; delete entries that are not regular files or are under 5000 bytes; parse each
     * remaining name into a VideoClass; sort and trim through VideoListReOrder. An exception in
     * these steps ends the scan before the sort, so VideoArray keeps its previous contents.
     */
    private void initInfo()
    {
        try {

            String DATA_PATH = define.BESTIN_LOCATION;
            String UPDATE_VISITORVIDEO_PATH = VISITOR_VIDEO_PATH;

            // 데이터 폴더 생성
            boolean bRet1;
            File bestinFolder = new File(DATA_PATH);
            if (!bestinFolder.isDirectory()) {
                // mkdir creates only the last path element, so it succeeds only when the parent
                // exists; the result is just logged.
                bRet1 = bestinFolder.mkdir();
                Log.d(TAG, "[initInfo] makeFolder [bRet1] " + bRet1);
            }

            // 방문자영상 폴더 생성
            boolean bRet2;
            File visitorFolder = new File(UPDATE_VISITORVIDEO_PATH);
            if (!visitorFolder.isDirectory()) {
                bRet2 = visitorFolder.mkdir();
                Log.d(TAG, "[initInfo] makeFolder [bRet2] " + bRet2);
            }

            // Checks again after the mkdir attempts; if the folder still is not a directory, the
            // scan stops and VideoArray is left as it was.
            File visitorVideoFolder = new File(UPDATE_VISITORVIDEO_PATH);
            if (!visitorVideoFolder.isDirectory()) {
                Log.w(TAG, "[initInfo] " + visitorVideoFolder.getPath() + " is not directory!!");
                return;
            }

            FileArray.clear();

            // One Calendar taken at scan time is shared by every VideoClass built in this pass.
            Calendar CurCalendar = Calendar.getInstance();

            // listFiles returns null on an I/O error; FileArray then stays empty and
            // VideoListReOrder empties VideoArray.
            File AllFiles[] = visitorVideoFolder.listFiles();
            if (AllFiles != null)
            {
                Log.d(TAG, "[initInfo] arrFile.length [" + AllFiles.length + "]");

                for (int i = 0; i < AllFiles.length; i++) {
                    Log.d(TAG, "[initInfo] File[" + i + "] =  " + Long.toString(AllFiles[i].length())
                            + ", isFile = " + AllFiles[i].isFile() + ", File[" + i + "] -> " + AllFiles[i].getName());

                    // Subdirectories are deleted too; File.delete removes only empty ones, and its
                    // result is ignored.
                    if (!AllFiles[i].isFile())
                    {
                        Log.d(TAG, "[initInfo] File[" + i + "] -> " + AllFiles[i].getName() + "is not a file, it will be deleted!!");
                        AllFiles[i].delete();
                        continue;
                    }

                    // Files under 5000 bytes are removed from disk, not just skipped, so they
                    // never reach the list.
                    if (AllFiles[i].length() < 5000L)
                    {
                        Log.d(TAG, "[initInfo] File[" + i + "] -> " + AllFiles[i].getName() + "is less than 5Kbytes, it will be deleted!!");
                        AllFiles[i].delete();
                        continue;
                    }

                    // The name is appended directly to VISITOR_VIDEO_PATH; a name without the
                    // expected underscore fields throws here and ends the whole scan.
                    VideoClass vc = new VideoClass(VISITOR_VIDEO_PATH + AllFiles[i].getName(), CurCalendar);
                    FileArray.add(vc);
                }
            }

            VideoListReOrder();

        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] initInfo()");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /**
     * Holds the six on-screen slots and the page position. It draws whatever list it is given, but
     * drawVideoPreview always reads VideoArray, so callers pass VideoArray.
     */
    public class VideoListBox
    {
        WpadImageView mVideoPreview[] = new WpadImageView[LIST_CNT];
        WpadTextView  mVideoInfoText[] = new WpadTextView[LIST_CNT];
        WpadImageView mVideoCheck[] = new WpadImageView[LIST_CNT];
        /**
         * Check state per on-screen slot (0 to 5), not per video; resetCheckBox is the only place
         * that clears it.
         */
        boolean bVideoCheck[] = null;

        /**
         * Zero-based; GetDisplayCurrentPage adds one, both for the page label and for the
         * start-index math in onTouchEvent.
         */
        private int nCurrentPage     = 0;           // 현재 페이지
        private int nTotalPage       = 0;           // 총 페이지

        public VideoListBox(Context context, RelativeLayout Layout)
        {
            int x = Common.ImgPosion.GetX(72);
            int y = Common.ImgPosion.GetY(112);
            int x2 = Common.ImgPosion.GetX(72);
            int y2  = Common.ImgPosion.GetY(320);
            bVideoCheck = new boolean[LIST_CNT];
            // Slots 0 to 2 form the top row and slots 3 to 5 the bottom row; at slot 3 both x
            // positions restart and both y positions move down by 271.
            for (int i = 0; i < LIST_CNT; i++)
            {
                bVideoCheck[i] = false;

                if (i == 3) {
                    x = Common.ImgPosion.GetX(72);
                    y += 271;
                    x2 = Common.ImgPosion.GetX(72);
                    y2 += 271;
                }

                // Column within the row, used here only to shift each slot one more pixel per
                // column.
                int j = (i < 3) ? i : i - 3;

                mVideoPreview[i] = new WpadImageView(context, 0, 287, 216, R.drawable.video_list_viewer, 0,  ID.VisitorVideoMainID.image.VIDEO_PREVIEW_01 + i);
                ViewRegistration(Layout, mVideoPreview[i], (x + (j * 1)), y);
                mVideoPreview[i].setVisibility(View.INVISIBLE);

                // The check view sits exactly over the preview and carries the CHECK ID, so it is
                // the view whose touches onTouchEvent handles.
                mVideoCheck[i] = new WpadImageView(context, 1, 288, 216, R.drawable.video_check_normal, R.drawable.video_check_pressed, ID.VisitorVideoMainID.button.CHECK_01 + i);
                ViewRegistration(Layout, mVideoCheck[i], (x + (j * 1)), y);
                mVideoCheck[i].setVisibility(View.INVISIBLE);

                mVideoInfoText[i] = new WpadTextView(context, false, 287, 54, Gravity.CENTER, Color.WHITE, 21, false, ID.VisitorVideoMainID.text.VIDEO_TEXT_01 + i);
                ViewRegistration(Layout, mVideoInfoText[i], (x2 + (j * 1)), y2);

                // Column step of 289 for both the preview and its date caption.
                x += (289);
                x2 += (289);
            }
        }

        public int GetDisplayCurrentPage() { return nCurrentPage + 1; }
        /**
         * true goes back a page and false goes forward; both wrap between the first and last page.
         */
        public void SetPageMove(boolean bDirection)
        {
            if(bDirection)
            {
                if(--nCurrentPage < 0)		nCurrentPage = nTotalPage - 1;
            }
            else
            {
                nCurrentPage++;
                if(nCurrentPage > nTotalPage - 1)		nCurrentPage = 0;
            }
        }
        public int GetTotalPage(){ return nTotalPage; }

        public void DrawListBoxContents(List<Object> videoList, int nStartIdx){

            try {
                Log.d(TAG, "[DrawListBoxContents] videoList.size() ["+videoList.size()+"], startIdx [" + nStartIdx + "]");

                int nTotCnt = videoList.size();

                // Rounds up to whole pages: 13 videos give 13/6 = 2 plus 1 for the remainder, so 3
                // pages, while 12 give exactly 2.
                int nTotPageCnt = nTotCnt / LIST_CNT;
                nTotalPage = nTotPageCnt + (((nTotCnt % LIST_CNT) == 0) ? 0 : 1);

                // With no videos, setButtonEventOffEnable gives all four buttons their disabled
                // images; otherwise setButtonEventOffDisable is called on each.
                if (nTotCnt == 0) {
                    BTN_DELETE.setButtonEventOffEnable(R.drawable.btn_del_disabled);
                    BTN_ALL_DELETE.setButtonEventOffEnable(R.drawable.btn_all_del_disabled);
                    BTN_PREVIOUS.setButtonEventOffEnable(R.drawable.btn_back_disabled);
                    BTN_NEXT.setButtonEventOffEnable(R.drawable.btn_next_disabled);
                } else {
                    BTN_DELETE.setButtonEventOffDisable();
                    BTN_ALL_DELETE.setButtonEventOffDisable();
                    BTN_PREVIOUS.setButtonEventOffDisable();
                    BTN_NEXT.setButtonEventOffDisable();
                }

                int idx = 0;
                // Draws at most LIST_CNT entries starting at nStartIdx into slots 0 upward; idx
                // ends as the number of filled slots.
                for (int i = nStartIdx; i < videoList.size(); i++) {
                    if (i < (nStartIdx + LIST_CNT)) {

                        drawVideoPreview(i, idx);

                        Log.d(TAG, "[DrawListBoxContents] strFileDate["+i + "] = " + ((VideoClass)videoList.get(i)).strDateTime);

                        // 동영상 정보 텍스트
                        String strFileDate = ((VideoClass) videoList.get(i)).strDateTime;
                        Log.d(TAG, "[DrawListBoxContents] strFileDate [" + strFileDate + "]");

                        mVideoInfoText[idx].setText(strFileDate);

                        idx++;
                    }
                }
                Log.d(TAG, "[DrawListBoxContents] idx ["+idx+"]");
                // Hides the unused trailing slots so a previous page's leftovers do not show; on
                // the last page of 13 videos, slots 1 to 5 are hidden.
                for (int i = idx; i < LIST_CNT; i++)
                {
                    mVideoPreview[i].setVisibility(View.INVISIBLE);
                    mVideoCheck[i].setVisibility(View.INVISIBLE);
                    mVideoInfoText[i].setText("");
                }

            } catch (RuntimeException e) {
                LogUtil.errorLogInfo("", TAG, e);
            } catch (Exception e) {
                Log.e(TAG, "[Exception] DrawListBoxContents(List<Object> videoList, int startIdx)");
                LogUtil.errorLogInfo("", TAG, e);
            }
        }
    }

    /**
     * One entry per video file: its full path, the scan-time Calendar and a display string taken
     * from the file name.
     */
    public static class VideoClass
    {
        String FilePath;
        Calendar CurCalendar;
        String strDateTime;

        public VideoClass(String path, Calendar cal)
        {
            this.FilePath = path;
            this.CurCalendar = cal;

            Log.d(TAG, "[VideoClass] FilePath ["+FilePath+"]");

            // Takes the last '/' segment and splits it on '_'. Field 1 needs at least eight
            // characters (year, month, day) and field 2 at least four (hour, minute); otherwise
            // indexing or substring throws.
            String[] strTmpFile = FilePath.split("/");
            String[] strTmpFile2 = strTmpFile[strTmpFile.length -1].split("_");

            // 파일명의 날짜/시간 부분을 "yyyy.MM.dd HH:mm" 형식으로 변환
            this.strDateTime =
                strTmpFile2[1].substring(0, 4) + "." + strTmpFile2[1].substring(4, 6) + "." + strTmpFile2[1].substring(6, 8) + " " +
                        strTmpFile2[2].substring(0, 2)  + ":" + strTmpFile2[2].substring(2, 4);

            Log.d(TAG, "[VideoClass] strDataTime [" + strDateTime + "]");
        }
    }

    /**
     * Builds a Calendar from fixed character positions of Path: 13-17 year, 17-19 month, 19-21
     * day, 22-24 hour, 24-26 minute, 26-28 second. Path must therefore have at least 28 characters
     * with digits at those places, or substring or parseInt throws to the caller.
     */
    private Calendar getDateTimeParser(String Path)
    {
        Log.d(TAG, "[getDateTimeParser] Path = " + Path);
        Calendar calTmp = Calendar.getInstance();
        String str01 = Path.substring(13, 17);

        String str02 = Path.substring(17, 19);
        String str03 = Path.substring(19, 21);
        String str04 = Path.substring(22, 24);
        String str05 = Path.substring(24, 26);
        String str06 = Path.substring(26, 28);
        Log.d(TAG, "[getDateTimeParser] str01 ["+str01+"], str02 ["+str02+"], str03 ["+str03+"], str04 ["+str04+"]"
        + ", str05 ["+str05+"], str06 ["+str06+"]");

        // Calendar months are zero-based, hence the minus one; zeroing milliseconds means two
        // paths with the same digits give equal times.
        calTmp.set(Integer.parseInt(str01), (Integer.parseInt(str02) - 1), Integer.parseInt(str03),
                Integer.parseInt(str04), Integer.parseInt(str05), Integer.parseInt(str06));
        calTmp.set(Calendar.MILLISECOND, 0);

        return  calTmp;
    }

    /**
     * Toggles the check on one slot (0 to 5) and swaps its image pair, so the pressed image
     * becomes the resting one while the slot is checked.
     */
    private void checkSelectedLists(int nIdx)
    {
        try {
            Log.d(TAG, "[checkSelectedLists] idx: "+nIdx);

            if (mVideoListBox.bVideoCheck[nIdx]) {
                if (mVideoListBox.mVideoCheck[nIdx] != null)
                    mVideoListBox.mVideoCheck[nIdx].setImageChange(R.drawable.video_check_normal, R.drawable.video_check_pressed);
                mVideoListBox.bVideoCheck[nIdx] = false;
            } else {
                if (mVideoListBox.mVideoCheck[nIdx] != null)
                    mVideoListBox.mVideoCheck[nIdx].setImageChange(R.drawable.video_check_pressed, R.drawable.video_check_normal);
                mVideoListBox.bVideoCheck[nIdx] = true;
            }

            Log.d(TAG, "===========[Selected Lists]===========");
            for (int i = 0; i < LIST_CNT; i++)
            {
                Log.d(TAG, "mVideoListBox.bVideoCheck[" + i + "] = " + mVideoListBox.bVideoCheck[i]);
            }

        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] checkSelectedLists(idx)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /**
     * Enters or leaves select mode by giving each check view the check images, or clearing them
     * with 0, 0. It then makes check views visible for as many slots as the last page holds.
     */
    private void showCheckBox(boolean show)
    {
        try {
            Log.d(TAG, "[showCheckBox] bShow: " + show);
            bSelectMode = show;

            for (int i = 0; i < LIST_CNT; i++)
            {
                if (mVideoListBox.mVideoCheck[i] != null) {
                    if (bSelectMode)    mVideoListBox.mVideoCheck[i].setImageChange(R.drawable.video_check_normal, R.drawable.video_check_pressed);
                    else                mVideoListBox.mVideoCheck[i].setImageChange(0, 0);
                }
            }

            Log.d(TAG, "[showCheckBox] to index: " + String.valueOf(VideoArray.size() - ((mVideoListBox.GetTotalPage() - 1) * LIST_CNT) ));

            // The count is the last page's item count: 13 videos on 3 pages give 13 - (3-1)*6 = 1,
            // so only slot 0 is forced visible here.
            for (int i = 0; i < (VideoArray.size() - ((mVideoListBox.GetTotalPage() - 1) * LIST_CNT)); i++) {
                mVideoListBox.mVideoCheck[i].setVisibility(View.VISIBLE);
            }
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] showCheckBox(boolean bShow)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /**
     * Leaves select mode and clears every slot's check flag.
     */
    private void resetCheckBox()
    {
        try {
            Log.d(TAG, "[resetCheckBox]");

            bSelectMode = false;
            for (int i = 0; i < LIST_CNT; i++) {
                if (mVideoListBox.mVideoCheck[i] != null) {
                    // In the shown flows bChecked is false whenever this runs, because
                    // deleteCheckedItems calls it only in that case and clears the flag before
                    // returning, so the check images are cleared.
                    if (bChecked)    mVideoListBox.mVideoCheck[i].setImageChange(R.drawable.video_check_normal, R.drawable.video_check_pressed);
                    else                mVideoListBox.mVideoCheck[i].setImageChange(0, 0);
                }
            }

            for (int i = 0; i < LIST_CNT; i++)        mVideoListBox.bVideoCheck[i] = false;

        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] resetCheckBox");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /**
     * Handles the second DELETE tap in select mode: it asks for confirmation only when some slot
     * is checked, and otherwise drops back out of select mode.
     */
    private void deleteCheckedItems()
    {
        try {
            Log.d(TAG, "[deleteCheckedItems]");

            for (int i = 0; i < LIST_CNT; i++) {
                if (mVideoListBox.bVideoCheck[i])    bChecked = true;
            }

            Log.d(TAG, "[deleteCheckedItems] bChecked: " + bChecked);

            // The files are deleted only in onPopupResult, when it receives OK with TYPE
            // VisitorVideos_Delete.
            if (bChecked)  showPopupDeleteSelectedItem();
            else            resetCheckBox();

            bChecked = false;
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] deleteCheckedItems");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /**
     * The TYPE value makes onPopupResult delete only the checked slots of the current page.
     */
    private void showPopupDeleteSelectedItem()
    {
        try {
            Intent intent = new Intent();
            intent.putExtra("TYPE","VisitorVideos_Delete");
            ((MainActivity)getContext()).StartPopup(ID.screen.DeleteItemPopupScreen, intent);
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] showPopupDeleteSelectedItem()");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /**
     * The TYPE value makes onPopupResult delete the file of every entry in VideoArray.
     */
    private void showPopupDeleteAllItem()
    {
        try {
            Intent intent = new Intent();
            intent.putExtra("TYPE","VisitorVideos_All");
            ((MainActivity)getContext()).StartPopup(ID.screen.DeleteItemPopupScreen, intent);
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] showPopupDeleteAllItem()");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /**
     * Deletes files, then rescans and redraws. With bAll false it walks VideoArray from the
     * current page's first index, pairing slots 0 to 5 with their check flags; with bAll true it
     * deletes the file of every entry.
     */
    private void deleteVideoPreview(boolean bAll)
    {
        try {
            Log.d(TAG, "[deleteVideoPreview] bAll ["+bAll+"]");

            if (!bAll) {
                // On zero-based page 1 of 3 the walk covers indices 6 to 11, one per slot, and the
                // break stops it after six.
                int startIdx = mVideoListBox.nCurrentPage * LIST_CNT;
                int lastIdx  = (mVideoListBox.GetTotalPage() * LIST_CNT) - 1;
                int idx = 0;

                Log.d(TAG, "[deleteVideoPreview] startIdx: "+startIdx+", lastIdx: "+lastIdx);

                for (int i = startIdx; i <= lastIdx; i++) {
                    if (mVideoListBox.bVideoCheck[idx]) {
                        File file = new File(((VideoClass) VideoArray.get(i)).FilePath);

                        if (file.isFile()) {
                            Log.d(TAG, "[deleteVideoPreview] " + i + "'s video is deleted!!");
                            file.delete();
                        }
                    }
                    if (++idx == LIST_CNT) {
                        break;
                    }
                }
            } else {
                for (int i = 0; i < VideoArray.size(); i++) {
                    File file = new File(((VideoClass)VideoArray.get(i)).FilePath);

                    if (file.isFile()) {
                        file.delete();
                    }

                    Log.d(TAG, "[deleteVideoPreview] All video is deleted!!");
                }
            }

            // 삭제 후 화면 새로 그리기
            initInfo();

            // The rescan has already rebuilt VideoArray from disk, so deleted files are gone
            // before the list box is redrawn from page one.
            reDrawVideoPreview();

        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] deleteVideoPreview(boolean bAll)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }
    /**
     * Fills slot idx with a thumbnail of VideoArray entry i and shows its preview and check view;
     * when the file is missing, the slot's image and visibility stay as they were.
     */
    private void drawVideoPreview(int i, int idx)
    {
        try {
            Log.d(TAG, "[drawVideoPreview] idx ["+i+"], cnt ["+idx+"]");
            String FilePath = ((VideoClass) VideoArray.get(i)).FilePath;
            String strDateTime = ((VideoClass) VideoArray.get(i)).strDateTime;
            Log.d(TAG, "[drawVideoPreview] strFileDate [" + strDateTime + "]");

            File file = new File(FilePath);
            if (file.isFile()) {
                // Decodes a frame from the video on the calling thread, once per shown slot on
                // every redraw.
                Bitmap retBitmap = ThumbnailUtils.createVideoThumbnail(FilePath, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
                mVideoListBox.mVideoPreview[idx].setBackgroundColor(Color.rgb(255, 255, 255));
                mVideoListBox.mVideoPreview[idx].setScaleType(ImageView.ScaleType.FIT_XY);
                mVideoListBox.mVideoPreview[idx].setImageBitmap(retBitmap);
                mVideoListBox.mVideoPreview[idx].setVisibility(View.VISIBLE);
                mVideoListBox.mVideoCheck[idx].setVisibility(View.VISIBLE);
            } else {
                Log.w(TAG, "[drawVideoPreview] " + file.getPath() + " is not File!!");
            }
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] drawVideoPreview(int idx, int cnt)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /**
     * Calls Common.Sleep(100) once per listed entry, stopping at the first entry whose file is not
     * a regular file, then redraws from page one. With 20 present files that means 20 sleeps on
     * the calling thread before the draw.
     */
    private void reDrawVideoPreview()
    {
        try {
            int size = VideoArray.size();
            Log.d(TAG, "[reDrawVideoPreview] VideoArray.size(): "+size);
            for (int i = 0; i < VideoArray.size(); i++)
            {
                Common.Sleep(100);

                File file = new File(((VideoClass)VideoArray.get(i)).FilePath);

                if (!file.isFile())     break;
            }

            // Resets to the first page because the list length may have changed; this matches
            // StartPageIdx of 0.
            mVideoListBox.nCurrentPage = 0;
            mVideoListBox.DrawListBoxContents(VideoArray, StartPageIdx);

            drawCurrentPageText();

        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] reDrawVideoPreview()");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /**
     * An nIdx past VideoArray, such as an empty slot on the last page, is ignored; otherwise the
     * viewer screen gets the index in VISITOR_VIDEO_INDEX, which refers to VideoArray's current
     * order.
     */
    private void PlayVideoContents(int nIdx)
    {
        try {
            Log.d(TAG, "[PlayVideoContents] nIdx: " + nIdx);

            if (nIdx < VideoArray.size()) {
                Intent intent = new Intent();
                intent.putExtra("VISITOR_VIDEO_INDEX", nIdx);
                super.setChangeScreen(ID.screen.VisitorVideoViewer, intent);

                String strFileDate = ((VideoClass) VideoArray.get(nIdx)).strDateTime;
                Log.d(TAG, "[PlayVideoContents] strFileDate [" + strFileDate + "]");
            }
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] PlayVideoContents(int Idx)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    private void VideoListReOrder()
    {
        try {
            // Reversing first decides the order of entries with equal date strings, because the
            // insertion below keeps ties in arrival order.
            Collections.reverse(FileArray);

            // 날짜/시간 내림차순으로 정렬
            VideoArray.clear();
            // Insertion sort on strDateTime: each file goes before the first entry with a smaller
            // string. The fixed-width date strings compare in time order, so the newest ends up
            // first.
            for (int i = 0; i < FileArray.size(); i++) {
                boolean bInserted = false;

                if (VideoArray.size() > 0) {
                    for (int j = 0; j < VideoArray.size(); j++) {
                        if (((VideoClass) VideoArray.get(j)).strDateTime.compareTo(((VideoClass) FileArray.get(i)).strDateTime) < 0) {
                            VideoArray.add(j, FileArray.get(i));
                            bInserted = true;
                            break;
                        }
                    }

                    if (!bInserted) {
                        VideoArray.add(FileArray.get(i));
                    }
                } else {
                    VideoArray.add(FileArray.get(i));
                }
            }

            Log.d(TAG, "[VideoListReOrder1] VideoArray.size() [" + VideoArray.size() + "], FileArray.size() [" + FileArray.size() + "]");

            // Removing at i and stepping i back keeps i at VIDEO_MAX_CNT, so every entry past the
            // twentieth goes: 23 entries lose indices 20, 21 and 22, the oldest ones.
            for (int i = VIDEO_MAX_CNT; i < VideoArray.size(); i++) {
                File file = new File(((VideoClass) VideoArray.get(i)).FilePath);

                if (file.isFile()) {
                    file.delete();
                }
                VideoArray.remove(i--);
            }

            Log.d(TAG, "[VideoListReOrder2] VideoArray.size() [" + VideoArray.size() + "], FileArray.size() [" + FileArray.size() + "]");

        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] VideoListReOrder()");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /**
     * Shows current/total, such as 2/3, or 0/0 together with the no-videos notice when there are
     * no pages.
     */
    private void drawCurrentPageText()
    {
        try {
            if (mVideoListBox.GetTotalPage() == 0) {
                TXT_PAGE.setText("0/0");
                TXT_INSTRUCTION.setText("방문자영상이 없습니다.");
                TXT_INSTRUCTION.setVisibility(View.VISIBLE);
            } else {
                TXT_PAGE.setText(mVideoListBox.GetDisplayCurrentPage() + "/" + mVideoListBox.GetTotalPage());
                TXT_INSTRUCTION.setVisibility(View.INVISIBLE);
            }
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "\'[Exception] drawCurrentPageText()");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }
}
