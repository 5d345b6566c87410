/*
 * Shows the wallpad's access history as a paged list of five rows read from WallpadAccessData. The
 * constructor opens the data source, loads the list into DATA, builds the fixed views and the
 * ChartView rows, and draws the first page. onTouchEvent moves between pages with wraparound,
 * selects a row, and opens a delete popup. onPopupResult applies the chosen deletion, reloads, and
 * redraws. DB_Load must run before Draw_Update, because it sets the page bounds that drawing and
 * paging rely on; mData and chartView.CurEnabledIndex are the state they share.
 */
package kr.co.evnoto.wallpadsecurity.screen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.artncore.WallPadDataMgr.WallpadAccessData;
import com.artncore.wallpadapi.WallPadAPI;
import com.util.LogUtil;

import java.util.Calendar;
import java.util.List;

import kr.co.evnoto.wallpadsecurity.MainActivity;
import kr.co.evnoto.wallpadsecurity.R;
import kr.co.evnoto.wallpadsecurity.declare.Common;
import kr.co.evnoto.wallpadsecurity.declare.ID;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

/**
 * The WpadScreen hooks drive this screen: onTouchEvent for buttons and rows, onPopupResult for the
 * delete popup's answer, and onClose to release the data source.
 */
public class AccessHistoryMainScreen extends WpadScreen {
	private final String TAG = "AccessHistoryMainScreen";
	private final boolean DEBUG_LOG_ON = true;

	Context mContext;

	// /////////////////////////////////////////////////////////////////////
	// View Objects
	private WpadImageView Background;
	private WpadImageView PageBg;
	private WpadImageView ChartBg;

	private WpadImageView DelBtn;
	private WpadImageView AllDelBtn;
	private WpadImageView UpBtn;
	private WpadImageView DnBtn;

	private WpadTextView PageText;

	private WpadTextView ListNumText;
	private WpadTextView ListKindText;
	private WpadTextView ListDateText;

	// Class Object
	private ChartView chartView = null;

	// wallpadAccessData Object
	private WallpadAccessData wallpadAccessData = null;

	/**
	 * Holds the loaded list and the current and last page indices that paging, drawing and delete
	 * numbering all read.
	 */
	private DATA mData = null;

	///////////////////////////////////////////////////////////////////////
	public AccessHistoryMainScreen(Context context, RelativeLayout HostLayout, WallPadAPI wallPadAPI, int operationMode) {
		super(context, HostLayout);

		mContext = context;

		Log.i(TAG, "[START - Screen] --------------------------------------------");
		((MainActivity)mContext).setManualBtnVisible(((MainActivity)mContext).getManualUse(),1019);

		DebugLogOutput("[Create] - Step1 : Data Create");
		// Created before DB_Load, which writes DataList and the page indices into it.
		mData = new DATA();

		DebugLogOutput("[Create] - Step2 : Device API Load & Update");
		// If opening fails, DataList stays null, and Draw_Update then returns without touching any
		// button or row.
		if (DB_Open() == true) {
			DB_Load();
		}

		DebugLogOutput("[Create] - Step3 : Image Create");
		// Bg(1280,690)
		Background = new WpadImageView(context, 0, 1280, 690, R.drawable.bg_body, 0, 11100);
		ViewRegistration(HostLayout, Background, 0, 0);

		// キーリスト(バック)(912,542)
		ChartBg = new WpadImageView(context, 0, 912, 542, R.drawable.guard_enterlist_bgr, 0, 11101);
		ViewRegistration(HostLayout, ChartBg, Common.ImgPosion.GetX(48), Common.ImgPosion.GetY(112));

		DebugLogOutput("[Create] - Step4 : Button Create");
		// [削除]ボタン(230,272)
		DelBtn = new WpadImageView(context, 1, 230, 272,
				R.drawable.call_photo_btn_del_normal, R.drawable.call_photo_btn_del_pressed,
				11201);
		ViewRegistration(HostLayout, DelBtn, Common.ImgPosion.GetX(1002), Common.ImgPosion.GetY(110));
		DelBtn.setTouchDelayMs(500);

		// [全て削除]ボタン(230,272)
		AllDelBtn = new WpadImageView(context, 1, 230, 272,
				R.drawable.call_photo_btn_all_del_normal, R.drawable.call_photo_btn_all_del_pressed,
				11202);
		ViewRegistration(HostLayout, AllDelBtn, Common.ImgPosion.GetX(1002), Common.ImgPosion.GetY(382));
		AllDelBtn.setTouchDelayMs(500);

		// [▲]ボタン(110,110)
		UpBtn = new WpadImageView(context, 1, 110, 110,
				R.drawable.call_list_btn_arrow_up_normal, R.drawable.call_list_btn_arrow_up_pressed,
				11203);
		ViewRegistration(HostLayout, UpBtn, Common.ImgPosion.GetX(262), Common.ImgPosion.GetY(670));
		UpBtn.setTouchDelayMs(100);

		// [▼]ボタン(110,110)
		DnBtn = new WpadImageView(context, 1, 110, 110,
				R.drawable.call_list_btn_arrow_down_normal, R.drawable.call_list_btn_arrow_down_pressed,
				11204);
		ViewRegistration(HostLayout, DnBtn, Common.ImgPosion.GetX(636), Common.ImgPosion.GetY(670));
		DnBtn.setTouchDelayMs(100);

		DebugLogOutput("[Create] - Step5 : Text Create");
		PageText = new WpadTextView(context, false, 264, 110
				, Gravity.CENTER, Color.WHITE, 36, false, 11300);
		ViewRegistration(HostLayout, PageText, Common.ImgPosion.GetX(372), Common.ImgPosion.GetY(670));

		// [ログリスト-見出し(順番)]
		ListNumText = new WpadTextView(context, false, 110, 88
				, Gravity.CENTER, -6921166, 36, true, 11301);
		ViewRegistration(HostLayout, ListNumText, Common.ImgPosion.GetX(48), Common.ImgPosion.GetY(114));

		// [ログリスト-見出し(内容)]
		ListKindText = new WpadTextView(context, false, 399, 88
				, Gravity.CENTER, -6921166, 36, true, 11302);
		ViewRegistration(HostLayout, ListKindText, Common.ImgPosion.GetX(160), Common.ImgPosion.GetY(114));

		// [ログリスト-見出し(日時)]
		ListDateText = new WpadTextView(context, false, 399, 88
				, Gravity.CENTER, -6921166, 36, true, 11303);
		ViewRegistration(HostLayout, ListDateText, Common.ImgPosion.GetX(561), Common.ImgPosion.GetY(114));

		ListNumText.setText("\uc21c\ubc88");
		ListKindText.setText("\ub0b4\uc6a9");
		ListDateText.setText("\uc77c\uc2dc");

		DebugLogOutput("[Create] - Step6 : Package Create");
		// Draw_ChartUpdate returns early while chartView is null, so the rows are built before the
		// first draw.
		chartView = new ChartView();

		DebugLogOutput("[Create] - Step7 : Draw_Update");
		Draw_Update();
		// Draw_ChartUpdate only sets the selected index to 0 and draws no highlight, so Enable(0)
		// here paints the first row as selected.
		if (mData.DataList != null && mData.DataList.size() > 0)
			chartView.Enable(0);
	}

	private void DebugLogOutput(String Message) {
		if (DEBUG_LOG_ON)
			Log.d(TAG, Message);
	}

	@Override
	protected void onClose() {
		super.onClose();

		DB_Close();

		Log.i(TAG, "[END   - Screen] ********************************************");
	}

	@Override
	protected void onPopupResult(Intent intent) {
		if (DEBUG_LOG_ON) {
			DebugLogOutput("onPopupResult - ************");
		}
		if (intent != null) {
			if (DEBUG_LOG_ON) {
				DebugLogOutput("onPopupResult - Screen("
						+ intent.getIntExtra("SCREEN", -1) + ")");
			}
			// The popup echoes back what onTouchEvent sent: DEL_TYPE 0 deletes everything, and 1
			// deletes the entry whose 1-based list position is DEL_NUMBER. A missing extra reads
			// as -1, which matches neither branch.
			int DelType = intent.getIntExtra("DEL_TYPE", -1);
			int DelNumber = intent.getIntExtra("DEL_NUMBER", -1);

			if (DelType == 0) {
				Sound().Play(104);
				// 全データを削除
				DB_DeleteAll();
				DB_Load();
				Draw_Update();
				// After deleting everything, DB_Load sees an empty list and sets MaxPageIdx to 0,
				// so only the selection still needs clearing.
				chartView.Disable();
			} else if (DelType == 1) {
				if (DelNumber > 0) {
					Sound().Play(104);
					// 選択されたデータを削除
					DB_Delete(DelNumber - 1);
					DB_Load();
					if (mData.DataList != null && mData.DataList.size() > 0) {
						// After a single delete the view always returns to the first page with its
						// top row selected, whatever page was showing before.
						mData.CurPageIdx = 0;
						chartView.Enable(0);
					} else
						chartView.Disable();
					Draw_Update();
				}
			}
		}
	}

	@Override
	protected void onBrReceive(Intent intent) {
		super.onBrReceive(intent);
		if (DEBUG_LOG_ON) {
			DebugLogOutput("[[[[ onBrReceive ]]]]  ActionName = "
					+ intent.getAction());
		}
	}

	@Override
	protected void onTouchEvent(View view, MotionEvent event) {
		super.onTouchEvent(view, event);

		int iD = view.getId();

		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (iD == 11201) {
				if (DEBUG_LOG_ON) {
					DebugLogOutput("onTouchEvent [DEL] BUTTON !!!");
				}
				Sound().Play(105);

				Intent intent = new Intent();
				intent.putExtra("DEL_TYPE", 1);
				// The number is the 1-based position in the whole list: 1 + row + 5 × page. For
				// example, row 3 on page 2 gives 1+3+10 = 14. With no row selected the row is -1,
				// so on page 0 the number is 0, and onPopupResult ignores it.
				intent.putExtra("DEL_NUMBER", 1 + chartView.getCurEnabledIndex() + (ChartView.ROWS_COUNT * mData.CurPageIdx));
				((MainActivity)this.getContext()).StartPopup(ID.screen.AccessHistoryPopupDelScreen, intent);

				return;
			} else if (iD == 11202) {
				if (DEBUG_LOG_ON) {
					DebugLogOutput("onTouchEvent [ALLDEL] BUTTON !!!");
				}
				Sound().Play(105);

				Intent intent = new Intent();
				intent.putExtra("DEL_TYPE", 0);
				((MainActivity)getContext()).StartPopup(ID.screen.AccessHistoryPopupDelScreen, intent);

				return;
			} else if (iD == 11204) {
				// Next logを表示する
				if (DEBUG_LOG_ON) {
					DebugLogOutput("onTouchEvent [DN] BUTTON !!!");
				}
				// Paging runs only when there is more than one page. Moving down past the last
				// page wraps to the first; e.g. with 12 entries MaxPageIdx is 2, so pressing down
				// on page 2 goes to page 0.
				if (mData.MaxPageIdx > 0) {
					Sound().Play(101);
					mData.CurPageIdx++;
					if (mData.CurPageIdx > mData.MaxPageIdx)
						mData.CurPageIdx = 0;
					// The selection moves to the top row of the new page. That row always holds an
					// entry, because a page index p ≤ (n-1)/5 implies 5p ≤ n-1.
					chartView.Enable(0);
					Draw_Update();
				}
			} else if (iD == 11203) {
				if (DEBUG_LOG_ON) {
					DebugLogOutput("onTouchEvent [UP] BUTTON !!!");
				}
				// Prev logを表示する
				if (mData.MaxPageIdx > 0) {
					Sound().Play(101);
					mData.CurPageIdx--;
					if (mData.CurPageIdx < 0)
						mData.CurPageIdx = mData.MaxPageIdx;
					chartView.Enable(0);
					Draw_Update();
				}
			} else if ((iD >= 11210) && (iD <= 11214)) {
				// Row area buttons are given the IDs Index+11210 in ListView, so idx is the row
				// number from 0 to 4. Touching the row that is already selected does nothing and
				// plays no sound.
				int idx = iD - 11210;
				if (DEBUG_LOG_ON) {
					DebugLogOutput("onTouchEvent [LIST" + (idx + 1)
							+ "] BUTTON !!!");
				}
				if (chartView.getCurEnabledIndex() != idx) {
					Sound().Play(101);
					chartView.Enable(idx);
				}
			}
		}
	}

	// リスト更新
	private void Draw_Update() {
		// Nothing is drawn until a list has been loaded, so button states and page text keep
		// whatever they had.
		if (mData == null)
			return;
		if (mData.DataList == null)
			return;

		Draw_ChartUpdate();

		// [削除]ボタン
		if (mData.DataList.size() == 0) {
			// With an empty list the delete button gets its disabled image, and it is switched
			// back when entries exist; the delete-all button below follows the same rule.
			DelBtn.setButtonEventOffEnable(R.drawable.call_photo_btn_del_disabled);
		} else {
			DelBtn.setButtonEventOffDisable();
		}

		// [全て削除]ボタン
		if (mData.DataList.size() == 0) {
			AllDelBtn.setButtonEventOffEnable(R.drawable.call_photo_btn_all_del_disabled);
		} else {
			AllDelBtn.setButtonEventOffDisable();
		}

		// [BAR_UP]ボタン
		if (mData.MaxPageIdx == 0) {
			UpBtn.setButtonEventOffEnable(R.drawable.call_list_btn_arrow_up_disabled);
		} else {
			UpBtn.setButtonEventOffDisable();
		}

		// [BAR_DN]ボタン
		if (mData.MaxPageIdx == 0) {
			DnBtn.setButtonEventOffEnable(R.drawable.call_list_btn_arrow_down_disabled);
		} else {
			DnBtn.setButtonEventOffDisable();
		}

		// Shown 1-based: CurPageIdx 0 with MaxPageIdx 2 reads "1/3". An empty list reads "1/1".
		PageText.setText(String.format("%d/%d", mData.CurPageIdx + 1, mData.MaxPageIdx + 1));
	}

	private void Draw_ChartUpdate() {
		if (chartView == null)
			return;
		if (mData.DataList == null)
			return;

		int etcListLen = mData.DataList.size();

		for (int i = 0; i < ChartView.ROWS_COUNT; i++) {
			// Row i of page p shows list entry 5p + i, 5 being ChartView.ROWS_COUNT, the same
			// page size that the delete number uses.
			int realLogIdx = (ChartView.ROWS_COUNT * mData.CurPageIdx) + i;
			if (realLogIdx < etcListLen) {
				try {
					//내용(Colomn-2) 작성
					String kindStr = mData.DataList.get(realLogIdx).Kind;
					// The raw Kind string is mapped to a display name here, while the checks below
					// still compare the raw Kind values.
					kindStr = WallpadAccessData.KIND.getName(kindStr);

					if(mData.DataList.get(realLogIdx).Kind.equals("SMART_KEY")||
							mData.DataList.get(realLogIdx).Kind.equals("SMART_KEY_DETECTION")){
						// Smart key entries also show their serial number in parentheses after the
						// name.
						kindStr += "("+mData.DataList.get(realLogIdx).SerialNumber+")";
					}
					// The row number shown is the same 1-based list position that the delete
					// button computes.
					chartView.Input(i, 1 + realLogIdx, kindStr, mData.DataList.get(realLogIdx).Date);
				} catch (RuntimeException e) {
					LogUtil.errorLogInfo("",TAG,e);
					// Number 0 blanks the row, so an entry that fails to render shows as empty
					// rather than as partial text.
					chartView.Input(i, 0, null, null);
				} catch (Exception e) {
					if (DEBUG_LOG_ON) {
						Log.e(TAG, "[ExceptionError] - Draw_ChartUpdate : " + e);
					};
					chartView.Input(i, 0, null, null);
					LogUtil.errorLogInfo("",TAG,e);
				}
			} else {
				chartView.Input(i, 0, null, null);
			}
		}

		// 先頭行を選択状態にする --> タッチではないので、サウンドは鳴らさない
		if (etcListLen > 0 && chartView.CurEnabledIndex < 0) {
			chartView.CurEnabledIndex = 0;
		}
	}

	// Do DataBase
	private boolean DB_Open() {
		try {
			// On failure the field is left null, and DB_Load, DB_Delete and DB_DeleteAll check for
			// that before using it.
			wallpadAccessData = new WallpadAccessData(this.getContext());
		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("",TAG,e);
			wallpadAccessData = null;
			return false;
		} catch (Exception e) {
			if (DEBUG_LOG_ON) {
				Log.e(TAG, "[DB_Open] [ExceptionError] - new wallpadAccessData");
			};
			wallpadAccessData = null;
			LogUtil.errorLogInfo("",TAG,e);
			return false;
		}

		return true;
	}

	private boolean DB_Close() {
		try {
			if (wallpadAccessData != null) {
				wallpadAccessData.closeDB();
			}
		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("",TAG,e);
			wallpadAccessData = null;
			return false;
		} catch (Exception e) {
			if (DEBUG_LOG_ON) {
				Log.e(TAG, "[DB_Close] [ExceptionError] - closeDB wallpadAccessData");
			};
			wallpadAccessData = null;
			LogUtil.errorLogInfo("",TAG,e);
			return false;
		}

		return true;
	}

	private boolean DB_Load() {
		DebugLogOutput("[DB_Load] Start");
		if (wallpadAccessData == null) {
			if (DEBUG_LOG_ON) {
				Log.w(TAG, "[DB_Load] wallpadAccessData is null !!!");
			}
			return false;
		}

		try {
			// The whole list is replaced on each load. If GetData throws, the previous list and
			// page indices are kept.
			mData.DataList = wallpadAccessData.GetData();
		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("",TAG,e);
			return false;
		} catch (Exception e) {
			if (DEBUG_LOG_ON) {
				Log.e(TAG, "[ExceptionError] - DB_Load -> wallpadAccessData.GetData");

			};
			LogUtil.errorLogInfo("",TAG,e);
			return false;
		}

		if (mData.DataList == null) {
			if (DEBUG_LOG_ON) {
				Log.w(TAG, "[DB_Load] GetData() is null !!!");
			}
			return false;
		}

		int ListSize = mData.DataList.size();

		// Page クラスクの更新
		if (ListSize <= ChartView.ROWS_COUNT)
			mData.MaxPageIdx = 0;
		else
			mData.MaxPageIdx = (ListSize - 1) / ChartView.ROWS_COUNT;
		// When the list shrinks below the current page, the view resets to the first page, not to
		// the new last page.
		if (mData.CurPageIdx > mData.MaxPageIdx)
			mData.CurPageIdx = 0;

		DebugLogOutput("[DB_Load] size : " + ListSize);
		DebugLogOutput("[DB_Load] OK!!!");
		return true;
	}

	//********************************************************************************************
	// [削除]
	private boolean DB_Delete(int Index) {
		if (wallpadAccessData == null)
			return false;

		try {
			int Result = wallpadAccessData.Delete(Index);
			// A negative result counts as failure. onPopupResult does not check the return value
			// and reloads either way, so the list shown always matches the store.
			if (Result < 0) {
				if (DEBUG_LOG_ON) {
					Log.e(TAG, "[DB_DelData] wallpadAccessData.Delete - Error (" + Result + ")");
				};
				return false;
			}
		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("",TAG,e);
			return false;
		} catch (Exception e) {
			if (DEBUG_LOG_ON) {
				Log.e(TAG, "[ExceptionError] - DB_DelData -> Delete");
			};
			LogUtil.errorLogInfo("",TAG,e);
			return false;
		}

		return true;
	}

	//********************************************************************************************
	// [全て削除]
	private boolean DB_DeleteAll() {
		if (wallpadAccessData == null)
			return false;

		try {
			int Result = wallpadAccessData.DeleteAll();
			if (Result < 0) {
				if (DEBUG_LOG_ON) {
					Log.e(TAG, "[DB_DelData] wallpadAccessData.DeleteAll - Error (" + Result + ")");
				};
				return false;
			}
		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("",TAG,e);
			return false;
		} catch (Exception e) {
			if (DEBUG_LOG_ON) {
				Log.e(TAG, "[ExceptionError] - DB_DelData -> DeleteAll");
			}
			LogUtil.errorLogInfo("",TAG,e);
			return false;
		}

		return true;
	}

	//***************************************************************************************************************************************
	// Class define
	private class DATA {
		// 現在のページ
		private int CurPageIdx = 0;
		// 最終ページのインデックス
		private int MaxPageIdx = 0;
		// データが保持されている
		private List<WallpadAccessData.AccessDataClass> DataList = null;
	}

	private class ChartView {

		/**
		 * This is the page size used by paging, row mapping and delete numbering. It also sizes
		 * listView, so mPos must hold exactly this many entries.
		 */
		public static final int ROWS_COUNT = 5;
		private ListView[] listView = null;

		/**
		 * These are the top-left positions of the rows. The y value goes through
		 * Common.CtrlMarginTOP, and the x value is used as it is.
		 */
		private final int[][] mPos = {
				{ 48, 113 },
				{ 48, 204 },
				{ 48, 294 },
				{ 48, 384 },
				{ 48, 474 } };

		/**
		 * -1 means no row is selected; Enable and Disable keep at most one row highlighted.
		 */
		private int CurEnabledIndex = -1;

		public  int getCurEnabledIndex(){
			return CurEnabledIndex;
		}

		////////////////
		private ChartView() {
			listView = new ListView[ROWS_COUNT];
			for (int i = 0; i < listView.length; i++) {
				if (DEBUG_LOG_ON) {
					DebugLogOutput("[" + i + "]");
				}

				int x = mPos[i][0];
				int y = Common.CtrlMarginTOP(mPos[i][1]);

				if (DEBUG_LOG_ON) {
					DebugLogOutput("[" + i + "] - left : " + x + " / top : " + y);
				}
				listView[i] = new ListView(x, y, i);
			}
			CurEnabledIndex = -1;
		}

		private boolean Enable(int Index) {
			if ((Index < 0) || (Index >= ROWS_COUNT))
				return false;
			if (listView == null)
				return false;
			if (listView.length <= Index)
				return false;

			// The previous row is un-highlighted before the new one is highlighted, so only one
			// row at a time is drawn as selected.
			if (CurEnabledIndex >= 0)
				listView[CurEnabledIndex].Enable(false);
			listView[Index].Enable(true);
			CurEnabledIndex = Index;

			return true;
		}

		private void Disable() {
			if (CurEnabledIndex >= 0)
				listView[CurEnabledIndex].Enable(false);
			CurEnabledIndex = -1;
		}

		// Input
		private boolean Input(int Index, int Number, String ContentsStr, Calendar Cal) {
			if ((Index < 0) || (Index >= ROWS_COUNT)) {
				if (DEBUG_LOG_ON) {
					Log.e(TAG, "[ChartView.Input] index Out of range (" + Index + ")");
				}
				return false;
			}

			if (listView == null) {
				if (DEBUG_LOG_ON) {
					Log.e(TAG, "[ChartView.Input] listView is null !!!");
				}
				return false;
			}
			if (listView.length <= Index) {
				if (DEBUG_LOG_ON) {
					Log.e(TAG, "[ChartView.Input] index Out of range#2 (" + Index + ")");
				}
				return false;
			}

			// Number 0 marks an empty row, which clears the three texts; the area button then
			// takes the same call that the drawer uses for disabled buttons.
			if (Number == 0) {
				// データなし
				listView[Index].NumText.setText("");
				listView[Index].ContentsText.setText("");
				listView[Index].DateText.setText("");
				listView[Index].AreaBtn.setButtonEventOffEnable();
			}
			else {
				// データあり
				if (ContentsStr == null) {
					if (DEBUG_LOG_ON) {
						Log.e(TAG, "[ChartView.Input] ContentsStr is null !!!");
					}
					return false;
				}

				if (Cal == null) {
					if (DEBUG_LOG_ON) {
						Log.e(TAG, "[ChartView.Input] Cal is null !!!");
					}
					return false;
				}

				try {
					listView[Index].NumText.setText(String.format("%d", Number));
					listView[Index].ContentsText.setText(ContentsStr);
					// Calendar.MONTH is 0-based, hence the +1. Month, day, hour, minute and second
					// are zero-padded to two digits.
					listView[Index].DateText.setText(String.format("%d.%02d.%02d  %02d:%02d:%02d", Cal.get(Calendar.YEAR), Cal.get(Calendar.MONTH)+1,
							Cal.get(Calendar.DAY_OF_MONTH), Cal.get(Calendar.HOUR_OF_DAY), Cal.get(Calendar.MINUTE), Cal.get(Calendar.SECOND)));
					listView[Index].AreaBtn.setButtonEventOffDisable();
				} catch (RuntimeException e) {
					LogUtil.errorLogInfo("",TAG,e);
					return false;
				} catch (Exception e) {
					if (DEBUG_LOG_ON) {
						Log.e(TAG, "[ChartView.Input] - [Exception Error]");
					};
					LogUtil.errorLogInfo("",TAG,e);
					return false;
				}
			}

			return true;
		}

		// One row of the list
		private class ListView {

			// 순번
			public WpadTextView NumText;
			// 내용
			public WpadTextView ContentsText;
			// 일시
			public WpadTextView DateText;
			// Search Area Enable Button
			public WpadImageView AreaBtn;

			/**
			 * Used only to pick a separate highlight image for the last of the five rows.
			 */
			private int ThisIndex;

			// Constructor
			private ListView(int x, int y, int Index) {

				// [순번]
				NumText = new WpadTextView(AccessHistoryMainScreen.this.getContext(), false,
						110, 88,
						Gravity.CENTER, Color.WHITE, 36, false, (Index + 11310));
				// The three text IDs are spaced by 10 per column, Index+11310, +11320 and +11330,
				// so they stay apart from the area button IDs handled in onTouchEvent.
				ViewRegistration(getLayout(), NumText, x, y);

				// [로그리스트-내용]
				ContentsText = new WpadTextView(AccessHistoryMainScreen.this.getContext(), false,
						399, 88,
						Gravity.CENTER, Color.WHITE, 36, false, (Index + 11320));
				ViewRegistration(getLayout(), ContentsText, (x + 110), y);

				// [로그리스트-일시]
				DateText = new WpadTextView(AccessHistoryMainScreen.this.getContext(), false,
						399, 88,
						Gravity.CENTER, Color.WHITE, 36, false, (Index + 11330));
				ViewRegistration(getLayout(), DateText, (x + 509), y);

				ThisIndex = Index;

				// This button covers the full 912-pixel row, so a touch anywhere on the row
				// reaches onTouchEvent with this row's ID.
				AreaBtn = new WpadImageView(AccessHistoryMainScreen.this.getContext(), 3, 912, 88, 0, 0,
						(Index + 11210));
				ViewRegistration(getLayout(), AreaBtn, x, y);
			}

			private void Enable(boolean bEnable) {
				if (bEnable) {
					// List Press
					if (ThisIndex == 4)
						AreaBtn.setImageResource(R.drawable.guard_enterlist_press_bgr_last);
					else
						AreaBtn.setImageResource(R.drawable.guard_enterlist_press_bgr);
				} else {
					// Resource 0 removes the highlight image, leaving the row background visible.
					AreaBtn.setImageResource(0);
				}

				// 순번
				NumText.setTextColor(Color.WHITE);
				// 내용
				ContentsText.setTextColor(Color.WHITE);
				// 일시
				DateText.setTextColor(Color.WHITE);

				// The area button spans the row, so the texts are brought in front of it each time
				// its image changes, which keeps them from being hidden by the highlight.
				NumText.bringToFront();
				ContentsText.bringToFront();
				DateText.bringToFront();
			}

		}
	}

}
