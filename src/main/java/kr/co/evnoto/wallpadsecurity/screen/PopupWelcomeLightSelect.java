/*
 * Shows a popup where the user picks which of up to three light slots act as welcome lighting, and
 * saves those picks. The constructor loads the saved picks as a slash-separated string and queues
 * message 0 on a Handler that probes the wall pad device APIs. Message 0 finds which slots exist,
 * then hands off to message 1 to build one toggle button per existing slot, or to message 2 to
 * show a not-supported notice. A touch on a button flips that slot's pick and redraws, and onClose
 * writes the picks back in the same string format. ExistLightArray and WelcomeDBLightArray share
 * the same three slot indexes throughout.
 */
package kr.co.evnoto.wallpadsecurity.screen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.artncore.WallPadDataMgr.WallpadDeviceSet;
import com.artncore.WallPadDataMgr.WallpadStatusData;
import com.artncore.commons.Sdb_DataClasses;
import com.artncore.wallpadapi.SdbAPI;
import com.artncore.wallpadapi.Sdb_LivingRoomLightAPI;
import com.artncore.wallpadapi.WallPadAPI;
import com.util.LogUtil;

import kr.co.evnoto.wallpadsecurity.R;
import kr.co.evnoto.wallpadsecurity.declare.Common;
import kr.co.evnoto.wallpadsecurity.declare.ID;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

public class PopupWelcomeLightSelect extends WpadScreen 
{
	private WallPadAPI m_WpApi 							= null;
	private Sdb_LivingRoomLightAPI sdbLivingRoomLightAPI = null;
	private SdbAPI sdbAPI										= null;
	
	private WpadImageView Background;
	private WpadTextView MainTitle;
	private WpadImageView ExitBtn;
	private WpadImageView LivingLightBtn;
	private WpadTextView LivingText;
	private WpadImageView HallwayBtn;
	private WpadTextView HallwayText;
	private WpadImageView KitchenBtn;
	private WpadTextView KitchenText;
	private WpadTextView NonSupportText;
	
	private int LightOrderCount 	= 0;
	/**
	 * Number of distinct slots found by the latest device check, from 0 to 3; message 1 uses it to
	 * choose the row of LightPositionArr.
	 */
	private int TotalLightCount 	= 0;
	
	/**
	 * Only the device check fills this, and it controls both toggling and drawing.
	 */
	private boolean[] ExistLightArray 		= null; // [0]:거실등, [1]:복도등, [2]:거실&주방등 -- 존재 하는 조명
	/**
	 * Loaded in the constructor and written back in onClose.
	 */
	private boolean[] WelcomeDBLightArray 	= null; // [0]:거실등, [1]:복도등, [2]:거실&주방등 -- 환영 조명 설정값
	
	/**
	 * Read once at construction; when set, the labels shown for slots 0 and 2 change places.
	 */
	private boolean livingEm_Kitchen_Use = false;
	
	/**
	 * Row n-1 holds the x,y of each button when n slots exist, and buttons take columns in slot
	 * order, so with only slots 1 and 2 present the hallway button sits at (464, 250) and the
	 * kitchen button at (676, 250).
	 */
	int[][][] LightPositionArr = // 조명 개수별 좌표 배열
	{
		{{571, 250}},					// 1개 위치
		{{464, 250},{676, 250}},						// 2개 위치
		{{359, 250},{571, 250},{783, 250}},			// 3개 위치
		{{359, 250},{571, 250},{783, 250},{900, 250}}	// 4개 위치
	};
	
	/**
	 * Loads the saved picks and the label-swap flag, queues the first device check, then builds
	 * the background, title and close button; the check runs later from the message queue, so
	 * light buttons appear only after this returns.
	 */
	public PopupWelcomeLightSelect(Context context, RelativeLayout layout, WallPadAPI _WpApi, int operationMode)
	{
		super(context, layout);
		
		m_WpApi = _WpApi;
		
		Log.i("PopupWelcomeLightSelect", "[START - Screen] --------------------------------------------");
		
		DebugLogOutput("[Create] - Step1 : Data Create");
		// Both arrays start all false, so a slot the saved string leaves out stays unpicked.
		ExistLightArray 	= new boolean[3];
		WelcomeDBLightArray = new boolean[3];
		
		for(int i=0; i<ExistLightArray.length; i++)
		{
			ExistLightArray[i] 		= false;
			WelcomeDBLightArray[i] 	= false;
		}
		
		WallpadStatusData m_SttDB = new WallpadStatusData(context);
		
		String DBSelected = m_SttDB.Get_WelcomeLight_Selected();
		m_SttDB.closeDB();
		
		// A saved value such as "1/0/1" splits into three parts; only an exact "1" picks a slot,
		// and any other part clears it.
		String[] strChe = DBSelected.split("/");

			for(int i=0; i<strChe.length; i++)
			{
				if(strChe[i].equals("1"))
					WelcomeDBLightArray[i] = true;
				else
					WelcomeDBLightArray[i] = false;
			}
		
		WallpadDeviceSet m_DDB = new WallpadDeviceSet(getContext());
		livingEm_Kitchen_Use = m_DDB.Get_LivingEm_KitchenLight_Use();
		m_DDB.closeDB();
		
		DebugLogOutput("[Create] - Step2 : Device API Load & Update");
		// The handler field is set up by instance initialisation before this body runs, so it
		// already exists here.
		mWallPadApiCheckHandler.sendEmptyMessage(0);
		
		DebugLogOutput("[Create] - Step3 : Image Create");
		Background = new WpadImageView(context, 0, 990, 680, 
				R.drawable.bg_popup, 0, ID.PopupWelcomeLightSelect.image.BACKGROUND);
		ViewRegistration(layout, Background, 0, 0);
		
			MainTitle = new WpadTextView(getContext(), false, 264, 90, Gravity.CENTER, Color.WHITE, 46, false, ID.PopupWelcomeLightSelect.text.TITLE);
			ViewRegistration(getLayout(), MainTitle, Common.PopupNomalMarginLEFT(522), Common.PopupNomalMarginTOP(58));
			MainTitle.setText("웰컴조명 설정");
		
		DebugLogOutput("[Create] - Step4 : Button Create");
		
		ExitBtn = new WpadImageView(context, 1, 80, 80, 
				R.drawable.but_close, R.drawable.but_close_p, ID.PopupWelcomeLightSelect.button.EXIT);
		ViewRegistration(layout, ExitBtn, Common.PopupNomalMarginLEFT(1048), Common.PopupNomalMarginTOP(63));
	}
	
	@Override
	protected void onClose() 
	{
		// Dropping pending messages stops a queued check or button build from running on a closed
		// screen; once the field is nulled, the handler can't be used again.
		mWallPadApiCheckHandler.removeCallbacksAndMessages(null);
		mWallPadApiCheckHandler = null;
		
		String dbSaveStr = "";
		
		// Rebuilds the saved format: [true, false, true] gives "1/0/1", because a slash follows
		// every slot except index 2.
		for(int i=0; i<WelcomeDBLightArray.length; i++)
		{
			if(WelcomeDBLightArray[i])
				dbSaveStr += "1";
			else
				dbSaveStr += "0";
			if(i != 2)
				dbSaveStr += "/";
		}
		
		Log.i("PopupWelcomeLightSelect", "[onClose] - dbSaveStr : " + dbSaveStr);

		WallpadStatusData m_SttDB = new WallpadStatusData(getContext());
		// Picks are stored only here, so toggles made on screen are kept when the popup closes.
		m_SttDB.Set_WelcomeLight_Selected(dbSaveStr);
		m_SttDB.closeDB();
		
		super.onClose();
		Log.i("PopupWelcomeLightSelect", "[END   - Screen] ********************************************");
	}
	
	@Override
	protected void onBrReceive(Intent intent) 
	{
		super.onBrReceive(intent);
		DebugLogOutput("[[[[ onBrReceive ]]]]  ActionName = " + intent.getAction());
		
	}
	@Override
	protected void onTouchEvent(View v, MotionEvent event)
	{
		super.onTouchEvent(v, event);
		int id = v.getId();
		
		if (event.getAction() == MotionEvent.ACTION_UP) 
		{
			if(id == ID.PopupWelcomeLightSelect.button.EXIT)
			{
				DebugLogOutput("onTouchEvent [EXIT] BUTTON !!!");
				Sound().Play(101);
				super.finish();
			}
			else if((id >= ID.PopupWelcomeLightSelect.button.LIGHT_LIVING) && (id <= ID.PopupWelcomeLightSelect.button.LIGHT_KITCHEN))
			{
				Sound().Play(101);
				DebugLogOutput("onTouchEvent [LIGHT] BUTTON !!!");
				// The offset from LIGHT_LIVING becomes the slot index into both arrays, so this
				// depends on the three light button ids being consecutive in slot order.
				int index = id - ID.PopupWelcomeLightSelect.button.LIGHT_LIVING;
				DebugLogOutput("onTouchEvent [LIGHT] index : " + index);
				
				// A touch on a slot with no detected light changes nothing, but the redraw still
				// runs.
				if(ExistLightArray[index])
					WelcomeDBLightArray[index] = !WelcomeDBLightArray[index];
				Draw_Update();
			}
		}
	}
	
	/////////////////////////////////////////////////////////////////////////////////////////////////////
	////////////////////////////// WALL PAD API ////////////////////////////////////////////////////////
	int ScreenInitCount = 0;
	/**
	 * Runs the device check as steps on the message queue: 0 probes the devices, 1 builds the
	 * buttons, and 2 shows the not-supported text. ScreenInitCount goes up on each message 0, so
	 * checks run at counts 1 to 3 and the fourth message 0 falls through to message 2. A check
	 * that finds m_WpApi null or not connected goes straight to message 2 without retrying.
	 */
	protected Handler mWallPadApiCheckHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			if (msg.what == 0)// - SDB Check !!
			{
				Log.i("PopupWelcomeLightSelect", "[mWallPadApiCheckHandler] - MSG 0 ~~~");
				ScreenInitCount++;
				Log.i("PopupWelcomeLightSelect", "[mWallPadApiCheckHandler] - ScreenInitCount : " + ScreenInitCount);
				if((m_WpApi != null) && (ScreenInitCount < 4))
				{
					if(m_WpApi.Check_Connect() && (ScreenInitCount < 4))
					{
						// Each check counts afresh, so a retry does not add to an earlier count.
						ExistLightArray = new boolean[3];
						TotalLightCount = 0;
						sdbLivingRoomLightAPI = m_WpApi.Get_Sdb_LivingRoomLightAPI();
						
						if(sdbLivingRoomLightAPI != null)
						{
							if(sdbLivingRoomLightAPI.Refresh() >= 0)
							{
								// Only LIVINGROOM and HALLWAY usage codes mark slots 0 and 1, and
								// each slot adds once to TotalLightCount, however many lights it has.
								int LightTotalCount = sdbLivingRoomLightAPI.data.Info.LightCount;
								
								byte lightID;
								for (lightID = 0; lightID < LightTotalCount; lightID++) 
								{
									if(sdbLivingRoomLightAPI.data.Data.LedLight[lightID].Info.Code.Usage == Sdb_DataClasses.LEDLIGHT_USAGE_CODE.LIVINGROOM)
									{
										if(!ExistLightArray[0])
											TotalLightCount++;
										ExistLightArray[0] = true;
									}
									else if(sdbLivingRoomLightAPI.data.Data.LedLight[lightID].Info.Code.Usage == Sdb_DataClasses.LEDLIGHT_USAGE_CODE.HALLWAY)
									{
										if(!ExistLightArray[1])
											TotalLightCount++;
										ExistLightArray[1] = true;
									}
									
								}
							}
							else
							{
								Log.w("PopupWelcomeLightSelect", "[mWallPadApiCheckHandler] - sdbLivingRoomLightAPI.Refresh() FAIL !!!");
								// A failed refresh resets the count and queues another message 0,
								// which uses up one more attempt and counts again from scratch.
								TotalLightCount = 0;
								mWallPadApiCheckHandler.sendEmptyMessageDelayed(0, 10);
							}
						}
						else
						{
							Log.w("PopupWelcomeLightSelect", "[mWallPadApiCheckHandler] - sdbLivingRoomLightAPI null !!!");
							TotalLightCount = 0;
							mWallPadApiCheckHandler.sendEmptyMessageDelayed(0, 10);
						}
						
						// The energy meter check runs even after the living room refresh failed,
						// but its result is thrown away, because the queued retry starts over.
						sdbAPI = m_WpApi.Get_SdbController();

						if(sdbAPI != null)
						{
							if(sdbAPI.Refresh(SdbAPI.DEVICE_INDEX.ENERGY_METER, (byte)0) >= 0)
							{	
								// Only meter 0 is read, and any positive LightCount marks slot 2
								// once.
								int LightTotalCount = sdbAPI.data.BadRoom_EnergyMeter[0].Info.LightCount;
							
								// 0이면 무시
								if(LightTotalCount > 0)
								{
									ExistLightArray[2] = true;
									TotalLightCount++;
								}
							}
							else
							{
								Log.w("PopupWelcomeLightSelect", "[mWallPadApiCheckHandler] - sdbAPI.Refresh() FAIL !!!");
								TotalLightCount = 0;   
								mWallPadApiCheckHandler.sendEmptyMessageDelayed(0, 10); 
							}
						}
						else
						{
							Log.w("PopupWelcomeLightSelect", "[mWallPadApiCheckHandler] - sdbAPI null !!!");
							TotalLightCount = 0; 
							mWallPadApiCheckHandler.sendEmptyMessageDelayed(0, 10); 
						}
						
						
						
						// Message 1 builds the buttons once both refreshes succeeded; after a
						// failure the retry scheduled above checks again.
						if(!mWallPadApiCheckHandler.hasMessages(0))
							mWallPadApiCheckHandler.sendEmptyMessageDelayed(1, 10);
					}
					else
					{
						// When not connected, the not-supported notice is shown at once instead of
						// a retry.
						mWallPadApiCheckHandler.sendEmptyMessageDelayed(2, 10);
					}
				}
				else
				{
					// Reached when m_WpApi is null or all three attempts are used up.
					mWallPadApiCheckHandler.sendEmptyMessageDelayed(2, 10);
				}
			}
			else if(msg.what == 1)
			{
				Log.i("PopupWelcomeLightSelect", "[mWallPadApiCheckHandler] - MSG 1 ~~~");
				Log.i("PopupWelcomeLightSelect", "[mWallPadApiCheckHandler] - TotalLightCount : " + TotalLightCount);
				// If no slots were found, nothing is added here: no buttons and no notice.
				if(TotalLightCount > 0)
				{
					// LightIndex counts only existing slots, giving each button its column in the
					// row for TotalLightCount; with all three slots, row
					// {{359,250},{571,250},{783,250}} places living, hallway and kitchen from left
					// to right.
					int LightIndex = 0;
					for(int i=0; i<ExistLightArray.length; i++)
					{
						if(ExistLightArray[i])
						{
							if(i == 0)
							{
								LivingLightBtn = new WpadImageView(getContext(), 
										1, 180, 180, 
										new int[] {R.drawable.btn_welcomelight_check_normal, R.drawable.btn_welcomelight_check_normal}, 
										new int[] {R.drawable.btn_welcomelight_check_pressed, R.drawable.btn_welcomelight_check_pressed}, 
										ID.PopupWelcomeLightSelect.button.LIGHT_LIVING);
								ViewRegistration(getLayout(), LivingLightBtn, 
										Common.PopupNomalMarginLEFT(LightPositionArr[TotalLightCount-1][LightIndex][0]), 
										Common.PopupNomalMarginTOP(LightPositionArr[TotalLightCount-1][LightIndex][1]));
								
									LivingText = new WpadTextView(getContext(), false, 150, 90, Gravity.CENTER, Color.WHITE, 30, false, ID.PopupWelcomeLightSelect.text.TEXT_LIVING);
									// The label sits 20 units right of the button's x, and 200 is
									// added after PopupNomalMarginTOP, so that vertical offset is
									// not passed through the margin function.
									ViewRegistration(getLayout(), LivingText, 
											Common.PopupNomalMarginLEFT(LightPositionArr[TotalLightCount-1][LightIndex][0]+20), 
											Common.PopupNomalMarginTOP(LightPositionArr[TotalLightCount-1][LightIndex][1])+200);
									LivingText.setText("거실등");
									
									// With livingEm_Kitchen_Use set, slot 0 takes the label that
									// slot 2 would otherwise show, and slot 2 takes slot 0's.
									if(livingEm_Kitchen_Use)
										LivingText.setText("주방등");
							}
							else if(i == 1)
							{
								HallwayBtn = new WpadImageView(getContext(), 
										1, 180, 180, 
										new int[] {R.drawable.btn_welcomelight_check_normal, R.drawable.btn_welcomelight_check_normal}, 
										new int[] {R.drawable.btn_welcomelight_check_pressed, R.drawable.btn_welcomelight_check_pressed}, 
										ID.PopupWelcomeLightSelect.button.LIGHT_HALLWAY);
								ViewRegistration(getLayout(), HallwayBtn, 
										Common.PopupNomalMarginLEFT(LightPositionArr[TotalLightCount-1][LightIndex][0]), 
										Common.PopupNomalMarginTOP(LightPositionArr[TotalLightCount-1][LightIndex][1]));
								
									HallwayText = new WpadTextView(getContext(), false, 150, 90, Gravity.CENTER, Color.WHITE, 30, false, ID.PopupWelcomeLightSelect.text.TEXT_HALLWAY);
									ViewRegistration(getLayout(), HallwayText, 
											Common.PopupNomalMarginLEFT(LightPositionArr[TotalLightCount-1][LightIndex][0]+20), 
											Common.PopupNomalMarginTOP(LightPositionArr[TotalLightCount-1][LightIndex][1])+200);
									HallwayText.setText("복도등");
							}
							else if(i == 2)
							{
								KitchenBtn = new WpadImageView(getContext(), 
										1, 180, 180, 
										new int[] {R.drawable.btn_welcomelight_check_normal, R.drawable.btn_welcomelight_check_normal}, 
										new int[] {R.drawable.btn_welcomelight_check_pressed, R.drawable.btn_welcomelight_check_pressed}, ID.PopupWelcomeLightSelect.button.LIGHT_KITCHEN);
								ViewRegistration(getLayout(), KitchenBtn, 
										Common.PopupNomalMarginLEFT(LightPositionArr[TotalLightCount-1][LightIndex][0]), 
										Common.PopupNomalMarginTOP(LightPositionArr[TotalLightCount-1][LightIndex][1]));
								
									KitchenText = new WpadTextView(getContext(), false, 150, 90, Gravity.CENTER, Color.WHITE, 30, false, ID.PopupWelcomeLightSelect.text.TEXT_KITCHEN);
									ViewRegistration(getLayout(), KitchenText, 
											Common.PopupNomalMarginLEFT(LightPositionArr[TotalLightCount-1][LightIndex][0]+20), 
											Common.PopupNomalMarginTOP(LightPositionArr[TotalLightCount-1][LightIndex][1])+200);
									KitchenText.setText("주방");
									
									if(livingEm_Kitchen_Use)
										KitchenText.setText("거실");
							}
							LightIndex++;
						}
					}
					// Applies the saved picks to the new buttons; before this point
					// Draw_LightStatusChange finds the buttons null and does nothing.
					Draw_Update();
				}
			}
			else if(msg.what == 2)
			{
				Log.i("PopupWelcomeLightSelect", "[mWallPadApiCheckHandler] - MSG 2 ~~~");
				// Shown in the middle of the popup in place of any light buttons.
				NonSupportText = new WpadTextView(getContext(), false, 360, 90, Gravity.CENTER, Color.WHITE, 44, false, ID.PopupWelcomeLightSelect.text.TEXT_NONSUPPORT);
				ViewRegistration(getLayout(), NonSupportText, 
						Common.PopupNomalMarginLEFT(480), 
						Common.PopupNomalMarginTOP(340));
				NonSupportText.setText("웰컴조명 지원 안함");
			}
			
		}
	};

	/**
	 * Writes str to the debug log under the screen's tag; the switch is a local constant set to
	 * true, so every call logs.
	 */
	private void DebugLogOutput(String str)
	{   
		final String TAG = "PopupWelcomeLightSelect";
		final boolean DEBUG_LOG_ON = true;
		
		if(DEBUG_LOG_ON) {Log.d(TAG, str);}
	}
	
	/**
	 * Sets each existing slot's button to its picked state. It runs after the buttons are built
	 * and after each toggle, and any exception is logged instead of thrown, so a drawing failure
	 * leaves the popup open.
	 */
	private void Draw_Update()
	{
		try 
		{
			if(WelcomeDBLightArray == null)
				return;
			
			Log.d("PopupWelcomeLightSelect", "WelcomeDBLightArray len = " + WelcomeDBLightArray.length);
			Log.d("PopupWelcomeLightSelect", "TotalLightCount = " + TotalLightCount);
			
			for(int i=0; i<WelcomeDBLightArray.length; i++)
			{
				if(ExistLightArray[i])
				{
					Draw_LightStatusChange(i, WelcomeDBLightArray[i]);
				}
			}
			
		}
		catch (RuntimeException e) 
		{
			LogUtil.errorLogInfo("", "PopupWelcomeLightSelect", e);
		} 
		catch (Exception e) 
		{
			Log.e("PopupWelcomeLightSelect", "[Draw_Update] - Draw Exception !!!");
			LogUtil.errorLogInfo("", "PopupWelcomeLightSelect", e);
		} 
		
	}
		
	/**
	 * The rear image marks a slot as picked and the front image as unpicked; a button that hasn't
	 * been built yet is skipped, so early calls have no effect.
	 */
	private void Draw_LightStatusChange(int index, boolean draw_on)
	{
		if(index < 0)
			return;
		if( index > WelcomeDBLightArray.length)
			return;
		
		if(index == 0) // 거실등
		{
			if(LivingLightBtn == null)
				return;
			if(draw_on) LivingLightBtn.setButtonRearImage();
			else LivingLightBtn.setButtonFrontImage();
		}
		
		else if(index == 1) // 복도등
		{
			if(HallwayBtn == null)
				return;
			if(draw_on) HallwayBtn.setButtonRearImage();
			else HallwayBtn.setButtonFrontImage();
		}
		
		else if(index == 2) // 주방등
		{
			if(KitchenBtn == null)
				return;
			if(draw_on) KitchenBtn.setButtonRearImage();
			else KitchenBtn.setButtonFrontImage();
		}
		
	}
	
	
	
	
}
