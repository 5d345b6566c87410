/*
 * Holds the integer IDs for the app's screens, popups and manual overlays and for the views on
 * them, plus one string prefix. Each screen gets a base that is a multiple of 100, written in hex;
 * for example, 0xBB8 is 3000. Its nested class adds fixed offsets to that base: images usually
 * start at +100, buttons at +200 and texts at +300, and a few classes use small offsets for
 * layouts. The screen class and the MANUAL_ constants repeat these bases as separate literals, not
 * as references, so a base changed in one place must be changed in the other. Every field is a
 * static final constant with a constant initializer, so Java copies the values into callers when
 * they compile, and callers must be recompiled after an edit.
 */
package kr.co.evnoto.wallpadsecurity.declare;

/**
 * 모든 ID의 정의
 * 각화면별로 이름 공간을 확보하여 정의 한다.
 * 이름 공간 ID :
 * 메인  1000 ~ 1999
 * 팝업  2000 ~ 2999
 * 보안  3000 ~ 3999
 * 출차링크 4000 ~ 4999
 * 입실링크 5000 ~ 5999
 * 
 * 방문자비디오 6000 ~ 6999
 * 방문자비디오뷰어 7000 ~ 7499
 * 방문자비디오 맥스 7500 ~ 7999

 * 이벤트 알람 팝업 8100 ~ 9999
 */


public final class ID
{	
	/**
	 * This is a String, not an int: the app's own dotted package name with BR_ appended. Any name
	 * formed by appending to it therefore begins inside this package's namespace.
	 */
	public static final String BR_ACTION_BASE = "kr.co.evnoto.wallpadsecurity.BR_";

	//[ID 이름공간 정의 영역]//////////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * 화면공간 Mask
	 */
	public static final class screen
	{
		/**
		 * Each value is the base of one screen. For example, 0x3E8 is 1000, the same number as
		 * main.BASE. The number is written again as a literal in the nested class, so the two must
		 * be kept equal by hand.
		 */
		public static final int MainActivity = 0x000003E8;
		public static final int SecurityMainScreen = 0x00000BB8;
		public static final int OutLinkCtrlMainScreen = 0x00000FA0;
		public static final int BedLinkCtrlMainScreen = 0x00001388;
		/**
		 * 0x7D0 is 2000, the same as popup.BASE. It is declared out of numeric order, after the
		 * 5000 entry.
		 */
		public static final int PopupActivity = 0x000007D0;
		public static final int VisitorVideoMainScreen = 0x00001770;
		public static final int VisitorVideoViewer = 0x00001B58;
		/**
		 * 0x1964 is 6500, halfway through the block that VisitorVideoMainScreen opens at 6000.
		 * VisitorVideoMainID's members reach only 6000 + 0x133 = 6307, so the two screens' members
		 * do not meet.
		 */
		public static final int VisitorVideoRemoteCallScreen = 0x00001964;
		/**
		 * 0x1D4C is 7500, the same as VisitorVideoRemoteCallViewerID.BASE. It sits 500 above
		 * VisitorVideoViewer, just as the remote-call screen sits 500 above
		 * VisitorVideoMainScreen.
		 */
		public static final int VisitorVideoRemoteCallViewer = 0x00001D4C;
		/**
		 * 0x1004 is 4100, which lies inside the 4000 block opened by OutLinkCtrlMainScreen. It
		 * equals PopupWelcomeLightSelect.BASE.
		 */
		public static final int PopupWelcomeLightSelect = 0x00001004;
		/**
		 * From here the popup bases step by 100. InputPwPopupScreen is 8100, InSecurity 8200,
		 * OutSecurityWaiting 8300, BedSecurity 8400, SmartIOTCam 8500, DeleteItem 8600 and
		 * FullVideo 8700, although they are declared in a different order.
		 */
		public static final int InputPwPopupScreen = 0x00001FA4;
		public static final int InSecurityPopupScreen = 0x00002008;
		public static final int BedSecurityPopupScreen = 0x000020D0;
		/**
		 * 0x206C is 8300, the same as WaitOutModePopup.BASE, even though the two names differ. It
		 * is declared after the 8400 entry.
		 */
		public static final int OutSecurityWaitingPopupScreen = 0x0000206C;
		

		public static final int FullVideoPopupScreen = 0x000021FC;

		public static final int DeleteItemPopupScreen = 0x00002198;

		public static final int SmartIOTCamPopupScreen = 0x00002134;
		/**
		 * 0x2AF8 is 11000, above the 9999 top of the ranges listed in the class comment. It equals
		 * accessHistoryMain.BASE.
		 */
		public static final int AccessHistoryMainScreen = 0x00002AF8;
		

		/**
		 * 0x2EE0 is 12000, the same as accessHistoryPopupDel.BASE.
		 */
		public static final int AccessHistoryPopupDelScreen = 0x00002EE0;
	}



	/**
	 * Manual overlays use a separate high block. Each MANUAL_ constant is a multiple of 100
	 * between 51000 (0xC738) and 58000 (0xE290). Each repeats, as a literal, the BASE of the
	 * matching *_MANUAL nested class.
	 */
	public static final class MANUAL //매뉴얼
	{
		//MANUAL 전체화면
		
		public static final int  MANUAL_SecurityMain = 0x0000C738 ;
		/**
		 * 0xC8C8 is 51400 and the next value, 0xC9F4, is 51700. SecurityMain_MANUAL's members end
		 * at 51000 + 0xCE = 51206, so its block stays below OutWaitingPop_MANUAL's.
		 */
		public static final int  MANUAL_OutWaitingPop = 0x0000C8C8;
		public static final int  MANUAL_InputPwdPop = 0x0000C9F4  ;
		public static final int  MANUAL_SecurityMainOutPop = 0x0000CB20;
		public static final int  MANUAL_SecurityMainAtHomePop = 0x0000CF08;
		public static final int  MANUAL_AccessHistoryDoor = 0x0000D6D8;
		/**
		 * 0xD2F0 is 54000, declared after the 55000 entry, so numeric order and declaration order
		 * differ here.
		 */
		public static final int  MANUAL_SetLinkCtr = 0x0000D2F0;
		public static final int  MANUAL_VisitorMainScreen= 0x0000DAC0;
		public static final int  MANUAL_VisitorViewerScreen= 0x0000DEA8;
		public static final int  MANUAL_SmartIOTSetPopupScreen= 0x0000E290;
		/**
		 * Uses the screen-style image and text classes rather than ELEMENT, IMAGE and TEXT. Images
		 * run from BASE + 100 and texts from BASE + 300, so text.INFO is 56000 + 300 = 56300.
		 */
		public static final class VisitorVideoMain_MANUAL
		{
			/**
			 * BASE has no access modifier, so only code in this package can read it; other code
			 * sees only the summed members. The value equals MANUAL_VisitorMainScreen.
			 */
			static final int BASE = 0x0000DAC0;
			public static final class image
			{
				public static final int BACKGROUND    = BASE + 0x00000064;
				public static final int DELETE        = BASE + 0x00000065;  
				public static final int ALL_DELETE    = BASE + 0x00000066;
				public static final int PREV          = BASE + 0x00000067;
				public static final int NEXT          = BASE + 0x00000068;
				/**
				 * image.MENU_BTN is 56105 and text.MENU_BTN is 56301. The two share a simple name,
				 * so callers must qualify them by the enclosing class.
				 */
				public static final int MENU_BTN      = BASE + 0x00000069;
				
			}
			public static final class text
			{
				public static final int INFO     = BASE + 0x0000012C;
				public static final int MENU_BTN     = BASE + 0x0000012D;
			}
		}
			
		public static final class VisitorVideoViewer_MANUAL
		{
			/**
			 * 0xDEA8 is 57000, the same as MANUAL_VisitorViewerScreen. The images run 57100 to
			 * 57103.
			 */
			static final int BASE = 0x0000DEA8;
			public static final class image
			{
				public static final int BACKGROUND    = BASE + 0x00000064;
				public static final int PLAY          = BASE + 0x00000065;  
				public static final int STOP      = BASE + 0x00000066;
				public static final int DELETE          = BASE + 0x00000067;
			
			}
			public static final class text
			{
				/**
				 * 0x000012C has one hex digit fewer than its neighbours but is still 300, giving
				 * 57300.
				 */
				public static final int INFO = BASE + 0x000012C;
			
			}
		}
		public static final class SmartIoTSetPopup_MANUAL
		{
			/**
			 * 0xE290 is 58000. The images run from BACKGROUND at 58100 through SETTING_01 to
			 * SETTING_05 (58101 to 58105), then OK at 58106 and CANCEL at 58000 + 0x6B = 58107.
			 */
			static final int BASE = 0x0000E290;
			public static final class image
			{
				public static final int BACKGROUND    = BASE + 0x00000064;
				public static final int SETTING_01        = BASE + 0x00000065;  
				public static final int SETTING_02    = BASE + 0x00000066;
				public static final int SETTING_03          = BASE + 0x00000067;
				public static final int SETTING_04          = BASE + 0x00000068;
				public static final int SETTING_05          = BASE + 0x00000069;
				public static final int OK          = BASE + 0x0000006A;
				public static final int CANCEL          = BASE + 0x0000006B;
	
			}
			public static final class text
			{
				public static final int INFO = BASE + 0x000012C;

			}
		}

		public static final class InputPwdPop_MANUAL
		{
			/**
			 * In the ELEMENT-style manual classes, IMAGE starts at BASE + 100 and TEXT at BASE +
			 * 201 (0xC9), not +300. So EXPLAIN_LINE here is 51700 + 201 = 51901.
			 */
			static final int BASE = 0x0000C9F4;
			public static final class ELEMENT
			{
				public static final class IMAGE
				{
					public static final int BACKGROUND    = BASE + 0x00000064;
					public static final int OUT_BTN_LINE   = BASE + 0x00000065;
					
				}
				public static final class TEXT
				{
					public static final int EXPLAIN_LINE      = BASE + 0x00000C9;
					
				}
			}
		}
		
		
		public static final class OutWaitingPop_MANUAL
		{
			/**
			 * The layout matches InputPwdPop_MANUAL with base 51400. BACKGROUND is 51500,
			 * OUT_BTN_LINE is 51501 and EXPLAIN_LINE is 51601.
			 */
			static final int BASE = 0x0000C8C8;
			public static final class ELEMENT
			{
				public static final class IMAGE
				{
					public static final int BACKGROUND    = BASE + 0x00000064;
					public static final int OUT_BTN_LINE   = BASE + 0x00000065;
					
				}
				public static final class TEXT
				{
					public static final int EXPLAIN_LINE      = BASE + 0x00000C9;
					
				}
			}
		}

		public static final class SecurityMain_MANUAL
		{
			/**
			 * IMAGE and TEXT members pair by name, and each TEXT value is its IMAGE twin plus 100.
			 * For example, OUT_BTN_LINE is 51101 and 51201, and MENU_LINE is 51106 and 51206.
			 */
			static final int BASE = 0x0000C738;
			public static final class ELEMENT
			{
				public static final class IMAGE
				{
					public static final int BACKGROUND    = BASE + 0x00000064;
					public static final int OUT_BTN_LINE  = BASE + 0x00000065;
					
					public static final int ATHOME_BTN_LINE  = BASE + 0x00000066;
					
					public static final int OUT_SET_WAIT_TIME_LINE  = BASE + 0x00000067;
					
					public static final int OUT_RELEASE_WAIT_TIME_LINE = BASE + 0x00000068;
					
					public static final int OUT_PWD_USE_LINE      = BASE + 0x00000069;
					
					public static final int MENU_LINE     = BASE + 0x0000006A;
					
					
				}
				public static final class TEXT
				{
					public static final int OUT_BTN_LINE   = BASE + 0x000000C9;
					
					public static final int ATHOME_BTN_LINE = BASE + 0x000000CA;
					
					public static final int OUT_SET_WAIT_TIME_LINE    = BASE + 0x000000CB;
					
					public static final int OUT_RELEASE_WAIT_TIME_LINE = BASE + 0x000000CC;
					
					public static final int OUT_PWD_USE_LINE   = BASE + 0x000000CD;
					
					public static final int MENU_LINE  = BASE + 0x000000CE;
					
				}
			}
		}
		
		
		public static final class SecurityMainOutPop_MANUAL
		{
			/**
			 * The same +100 pairing holds on base 52000. Targer_Btn_Line is 52101 as an image and
			 * 52201 as text, and Date_Line is 52102 and 52202.
			 */
			static final int BASE = 0x0000CB20;
			public static final class ELEMENT
			{
				public static final class IMAGE
				{
					public static final int BACKGROUND    = BASE + 0x00000064;
					public static final int Targer_Btn_Line = BASE + 0x00000065;
					
					public static final int Date_Line       = BASE + 0x00000066;
					
				}
				public static final class TEXT
				{
					public static final int Targer_Btn_Line    = BASE + 0x000000C9;
					
					public static final int Date_Line    = BASE + 0x000000CA;
					
				}
			}
		}
		
		
		public static final class SecurityMainAtHomePop_MANUAL
		{
			/**
			 * The IMAGE members match SecurityMainOutPop_MANUAL on base 53000. TEXT has only
			 * EXPLAIN_LINE, at 53201.
			 */
			static final int BASE = 0x0000CF08;
			public static final class ELEMENT
			{
				public static final class IMAGE
				{
					public static final int BACKGROUND    = BASE + 0x00000064;
					public static final int Targer_Btn_Line = BASE + 0x00000065;
					
					public static final int Date_Line       = BASE + 0x00000066;
					
				}
				public static final class TEXT
				{
					public static final int EXPLAIN_LINE    = BASE + 0x00000C9;
					
				}
			}
		}
		
		
		
		public static final class AccessHistoryDoor_MANUAL
		{
			/**
			 * Base 55000. Each TEXT member is its IMAGE namesake plus 100: EXPLAIN_LINE is 55101
			 * and 55201, Del_Btn_Line 55102 and 55202, AllDel_Btn_Line 55103 and 55203, and
			 * MENU_LINE 55104 and 55204.
			 */
			static final int BASE = 0x0000D6D8;
			public static final class ELEMENT
			{
				public static final class IMAGE
				{
					public static final int BACKGROUND    = BASE + 0x00000064;
					public static final int EXPLAIN_LINE = BASE + 0x00000065;
					
					public static final int Del_Btn_Line       = BASE + 0x00000066;
					public static final int AllDel_Btn_Line       = BASE + 0x00000067;
					public static final int MENU_LINE       = BASE + 0x00000068;
					
				}
				public static final class TEXT
				{
					public static final int EXPLAIN_LINE    = BASE + 0x00000C9;
					public static final int Del_Btn_Line    = BASE + 0x00000CA;
					public static final int AllDel_Btn_Line    = BASE + 0x00000CB;
					
					public static final int MENU_LINE    = BASE + 0x00000CC;
					
				}
			}
		}
		
		
		
		public static final class SetLinkCtr_MANUAL
		{
			/**
			 * Base 54000. Unlike the classes above, the names do not pair by +100 here: image
			 * MENU_LINE is 54101 while text MENU_LINE is 54202, one above EXPLAIN_LINE at 54201.
			 */
			static final int BASE = 0x0000D2F0;
			public static final class ELEMENT
			{
				public static final class IMAGE
				{
					public static final int BACKGROUND    = BASE + 0x00000064;
					public static final int MENU_LINE = BASE + 0x00000065;
					
					
					
				}
				public static final class TEXT
				{
					public static final int EXPLAIN_LINE    = BASE + 0x00000C9;
					
					public static final int MENU_LINE    = BASE + 0x00000CA;
				}
			}
		}
	}
	
	/**
	 * 보안관련 Main 화면 GUI 정의
	 */
	public static final class SecurityMainScreen
	{
		/**
		 * 0xBB8 is 3000, the same as screen.SecurityMainScreen. Images take 3100 to 3107, buttons
		 * 3200 to 3210 and texts 3300 to 3306.
		 */
		static final int BASE = 0x00000BB8;	
		
		public static final class layout
		{
		}
		public static final class image
		{
			public static final int BACKGROUND    = BASE + 0x00000064;  //배경설정 0
			public static final int STATUS01      = BASE + 0x00000065;  
			public static final int STATUS02      = BASE + 0x00000066;
			public static final int STATUS03      = BASE + 0x00000067;
			public static final int LINE01        = BASE + 0x00000068;
			public static final int LINE02        = BASE + 0x00000069;
			public static final int TEXT_BG01     = BASE + 0x0000006A;
			public static final int TEXT_BG02     = BASE + 0x0000006B;
			
		}
	
		public static final class button
		{
			public static final int OUT_SECURITY     = BASE + 0x000000C8; 
			public static final int IN_SECURITY      = BASE + 0x000000C9;
			public static final int LEFT_01      = BASE + 0x000000CA;
			public static final int RIGHT_01     = BASE + 0x000000CB;
			public static final int LEFT_02      = BASE + 0x000000CC;
			public static final int RIGHT_02      = BASE + 0x000000CD;
			public static final int NO_PW_RELEASE = BASE + 0x000000CE;
			public static final int USE_PW_RELEASE = BASE + 0x000000CF;	
			public static final int CHECKBOX_USE = BASE + 0x000000D0;
			public static final int CHECKBOX_NO_USE = BASE + 0x000000D1;
			public static final int BED_SECURITY = BASE + 0x000000D2;
			
		}
		public static final class text
		{
			public static final int TITLE      = BASE + 0x0000012C;
			public static final int LINE_TEXT_01        = BASE + 0x0000012D;
			public static final int LINE_TEXT_02        = BASE + 0x0000012E;  
			public static final int VALUE_TEXT_01      = BASE + 0x0000012F;
			public static final int VALUE_TEXT_02      = BASE + 0x00000130;
			/**
			 * These share their names with button.CHECKBOX_USE and button.CHECKBOX_NO_USE but sit
			 * 97 higher (3305 against 3208), so callers must name the nested class explicitly.
			 */
			public static final int CHECKBOX_USE      = BASE + 0x00000131;
			public static final int CHECKBOX_NO_USE      = BASE + 0x00000132;
		}
	}
	/**
	 * 출차 Main 화면 GUI 정의
	 */
	public static final class LinkCtrlMainID
	{
		/**
		 * 0xFA0 is 4000, the same as screen.OutLinkCtrlMainScreen. The screen is laid out as a
		 * left and a right column of six numbered rows.
		 */
		static final int BASE = 0x00000FA0;
		
		public static final class layout
		{
		}
		public static final class image
		{
			public static final int BACKGROUND    = BASE + 0x00000064;
			public static final int BG_LEFT        = BASE + 0x00000065;
			public static final int BG_RIGHT        = BASE + 0x00000066;
			/**
			 * For row n from 1 to 6, LINE_L_BG_n is BASE + 102 + n and LINE_R_BG_n is BASE + 108 +
			 * n. For example, LINE_R_BG_01 is 4000 + 0x6D = 4109.
			 */
			public static final int LINE_L_BG_01  = BASE + 0x00000067;
			public static final int LINE_L_BG_02  = BASE + 0x00000068;
			public static final int LINE_L_BG_03  = BASE + 0x00000069;
			public static final int LINE_L_BG_04  = BASE + 0x0000006A;
			public static final int LINE_L_BG_05  = BASE + 0x0000006B;
			public static final int LINE_L_BG_06  = BASE + 0x0000006C;
			public static final int LINE_R_BG_01  = BASE + 0x0000006D;
			public static final int LINE_R_BG_02  = BASE + 0x0000006E;
			public static final int LINE_R_BG_03  = BASE + 0x0000006F;
			public static final int LINE_R_BG_04  = BASE + 0x00000070;
			public static final int LINE_R_BG_05  = BASE + 0x00000071;
			public static final int LINE_R_BG_06  = BASE + 0x00000072;
		}
		public static final class button
		{
			/**
			 * For row n, CHECKBOX_L_n is BASE + 199 + n and CHECKBOX_R_n is BASE + 205 + n. For
			 * example, CHECKBOX_R_03 is 4000 + 0xD0 = 4208.
			 */
			public static final int CHECKBOX_L_01 = BASE + 0x000000C8;
			public static final int CHECKBOX_L_02 = BASE + 0x000000C9;
			public static final int CHECKBOX_L_03 = BASE + 0x000000CA;
			public static final int CHECKBOX_L_04 = BASE + 0x000000CB;
			public static final int CHECKBOX_L_05 = BASE + 0x000000CC;
			public static final int CHECKBOX_L_06 = BASE + 0x000000CD;
			public static final int CHECKBOX_R_01 = BASE + 0x000000CE;
			public static final int CHECKBOX_R_02 = BASE + 0x000000CF;
			public static final int CHECKBOX_R_03 = BASE + 0x000000d0;
			public static final int CHECKBOX_R_04 = BASE + 0x000000d1;
			public static final int CHECKBOX_R_05 = BASE + 0x000000d2;
			public static final int CHECKBOX_R_06 = BASE + 0x000000d3;
			/**
			 * Only the right column has set buttons: SETBTN_R_n is BASE + 219 + n, so the values
			 * jump from 211 to 220. The lower-case hex digits do not change any value.
			 */
			public static final int SETBTN_R_01   = BASE + 0x000000dc;
			public static final int SETBTN_R_02   = BASE + 0x000000dd;
			public static final int SETBTN_R_03   = BASE + 0x000000de;
			public static final int SETBTN_R_04   = BASE + 0x000000df;
			public static final int SETBTN_R_05   = BASE + 0x000000e0;
			public static final int SETBTN_R_06   = BASE + 0x000000e1;
		}
		public static final class text
		{
			/**
			 * Text rows start at +301, not +300. LINE_L_n is BASE + 300 + n and LINE_R_n is BASE +
			 * 306 + n, and the two titles follow at 4313 and 4314.
			 */
			public static final int LINE_L_01 = BASE + 0x0000012D;
			public static final int LINE_L_02 = BASE + 0x0000012E;
			public static final int LINE_L_03 = BASE + 0x0000012F;
			public static final int LINE_L_04 = BASE + 0x00000130;
			public static final int LINE_L_05 = BASE + 0x00000131;
			public static final int LINE_L_06 = BASE + 0x00000132;
			public static final int LINE_R_01 = BASE + 0x00000133;
			public static final int LINE_R_02 = BASE + 0x00000134;
			public static final int LINE_R_03 = BASE + 0x00000135;
			public static final int LINE_R_04 = BASE + 0x00000136;
			public static final int LINE_R_05 = BASE + 0x00000137;
			public static final int LINE_R_06 = BASE + 0x00000138;
			public static final int TITLE_L = BASE + 0x00000139;  //출차 방범 리스트
			public static final int TITLE_R = BASE + 0x0000013A;  //출차 링크 리스트
		}
	}
	
	
	/**
	 * 메인 화면에 대한 GUI정의
	 */
	public static final class main
	{
		/**
		 * 0x3E8 is 1000, the same as screen.MainActivity.
		 */
		static final int BASE = 0x000003E8;
		
		public static final class layout
		{
			/**
			 * Layout IDs use small offsets below the image band: ALL is 1001, TOP 1002, MENU 1003,
			 * SCREEN 1004 and MENU_ITEM 1005. They are declared out of numeric order.
			 */
			public static final int TOP          = BASE + 2;
			public static final int MENU         = BASE + 3;
			public static final int MENU_ITEM    = BASE + 5;
			public static final int SCREEN      = BASE + 4;
			public static final int ALL          = BASE + 1;
		}
		public static final class image
		{
			/**
			 * Image IDs jump by tens, running 1100, 1101, 1110 and 1120 for the top background,
			 * top title, tab background and screen background.
			 */
			public static final int TOP_BACKGROUND   = BASE + 0x00000064;
			public static final int TOP_TITLE        = BASE + 0x00000065;
			
			public static final int TAB_BACKGROUND   = BASE + 0x0000006E;
			public static final int SCREEN_BACKGROUND   = BASE + 0x00000078;
		}
		public static final class button
		{
			/**
			 * The buttons take consecutive values from 1200 (HOME) to 1205 (MANUAL).
			 */
			public static final int HOME          = BASE + 0x000000C8;
			public static final int BACK          = BASE + 0x000000C9;
			public static final int MENU          = BASE + 0x000000CA;
			public static final int MENUCLOSE     = BASE + 0x000000CB;
			public static final int SETTING       = BASE + 0x000000CC;
			public static final int MANUAL        = BASE + 0x000000CD;
		}
		public static final class text
		{
			public static final int TITLE       = BASE + 0x0000012C;
		}
		public static final class liveview
		{
			/**
			 * lv is 0x190 = 400 above BASE, giving 1400, and tv_1 is 0x19A = 410 above, giving
			 * 1410. No other class in this file uses the 400 band.
			 */
			public static final int lv = BASE + 0x00000190;
			public static final int tv_1 = BASE + 0x0000019A;
			
		}
	}
	
	/**
	 * 팝업 화면에 대한 GUI 정의
	 */
	public static final class popup
	{
		/**
		 * 0x7D0 is 2000, the same as screen.PopupActivity. layout.ALL is 2001.
		 */
		static final int BASE = 0x000007D0;

		public static final class layout
		{
			public static final int ALL          = BASE + 0x000001;
		}
		public static final class button
		{
			/**
			 * OK takes +100 (2100), the offset most classes use for images, and EXIT takes +200
			 * (2200).
			 */
			public static final int OK          = BASE + 0x00000064;
			public static final int EXIT        = BASE + 0x000000C8;
		}
		public static final class image
		{
			
		}
		public static final class text
		{

		}
	}	
	
	public static final class PopupWelcomeLightSelect
	{
		/**
		 * 0x1004 is 4100, the same as screen.PopupWelcomeLightSelect.
		 */
		static final int BASE = 0x00001004;
		
		public static final class layout
		{
		}
		public static final class image
		{
			public static final int BACKGROUND = BASE + 0x00000064;
			public static final int IMAGE = BASE + 0x00000065;
		}
		public static final class button
		{
			public static final int CANCEL = BASE + 0x000000C9;
			public static final int EXIT = BASE + 0x000000CA;
			/**
			 * OK is the lowest button value (4300) although it is declared last. CANCEL and EXIT
			 * follow at 4301 and 4302, and the three lights take 4303 to 4305.
			 */
			public static final int OK = BASE + 0x000000C8; 
			public static final int LIGHT_LIVING = BASE + 0x000000CB;
			public static final int LIGHT_HALLWAY = BASE + 0x000000CC;
			public static final int LIGHT_KITCHEN = BASE + 0x000000CD;
		}
		public static final class text
		{
			public static final int TITLE = BASE + 0x0000012C;
			/**
			 * Each TEXT_ room label is 98 above the LIGHT_ button for the same room; for example,
			 * TEXT_LIVING is 4401 and LIGHT_LIVING is 4303. TEXT_NONSUPPORT (4404) has no button
			 * counterpart.
			 */
			public static final int TEXT_LIVING = BASE + 0x0000012D;
			public static final int TEXT_HALLWAY = BASE + 0x0000012E;
			public static final int TEXT_KITCHEN = BASE + 0x0000012F;
			public static final int TEXT_NONSUPPORT = BASE + 0x00000130;
			
		}
	}	
	
	public static final class PopupInputPwID
	{
		/**
		 * 0x1FA4 is 8100, the same as screen.InputPwPopupScreen.
		 */
		static final int BASE = 0x00001FA4;
		
		public static final class layout
		{
		}
		public static final class image
		{
			public static final int BACKGROUND = BASE + 0x00000064;
			public static final int BG_INPUT = BASE + 0x00000065;
			public static final int ICON = BASE + 0x00000066;
		}
		public static final class button
		{
			public static final int EXIT = BASE + 0x000000C8;
			public static final int OK = BASE + 0x000000C9;
			/**
			 * The digit keys are consecutive: NUMnn is BASE + 202 + n. So for any ID from NUM00 to
			 * NUM09, the digit is that ID minus NUM00; for example, NUM07 is 8100 + 0xD1 = 8309,
			 * and 8309 - 8302 = 7. BACK and CLEAR follow directly at 8312 and 8313.
			 */
			public static final int NUM00 = BASE + 0x000000CA;
			public static final int NUM01 = BASE + 0x000000CB;
			public static final int NUM02 = BASE + 0x000000CC;
			public static final int NUM03 = BASE + 0x000000CD;
			public static final int NUM04 = BASE + 0x000000CE;
			public static final int NUM05 = BASE + 0x000000CF;
			public static final int NUM06 = BASE + 0x000000D0;
			public static final int NUM07 = BASE + 0x000000D1;
			public static final int NUM08 = BASE + 0x000000D2;
			public static final int NUM09 = BASE + 0x000000D3;
			public static final int BACK = BASE + 0x000000D4;
			public static final int CLEAR = BASE + 0x000000D5;
			
		}
		public static final class text
		{
			public static final int TITLE = BASE + 0x0000012C;
			
		}
	}
	
	public static final class InSecurityCheckPopup
	{
		/**
		 * 0x2008 is 8200, the same as screen.InSecurityPopupScreen. OK and CANCEL take +200 and
		 * +201, and TEXT1 to TEXT3 take +300 to +302.
		 */
		static final int BASE = 0x00002008;
		
		public static final class layout
		{
		}
		public static final class image
		{
			public static final int BACKGROUND = BASE + 0x00000064;
			public static final int IMAGE = BASE + 0x00000065;
		}
		public static final class button
		{
			public static final int OK = BASE + 0x000000C8;
			public static final int CANCEL = BASE + 0x000000C9;
		}
		public static final class text
		{
			public static final int TEXT1 = BASE + 0x0000012C;
			public static final int TEXT2 = BASE + 0x0000012D;
			public static final int TEXT3 = BASE + 0x0000012E;
		}
	}
	
	public static final class WaitOutModePopup
	{
		/**
		 * 0x206C is 8300, the same as screen.OutSecurityWaitingPopupScreen despite the different
		 * name. The three progress images ProgStart, ProgMid and ProgEnd take +102 to +104, after
		 * BACKGROUND and IMAGE.
		 */
		static final int BASE = 0x0000206C;
		
		public static final class layout
		{
		}
		public static final class image
		{
			public static final int BACKGROUND = BASE + 0x00000064;
			public static final int IMAGE = BASE + 0x00000065;
			public static final int ProgStart = BASE + 0x00000066;
			public static final int ProgMid = BASE + 0x00000067;
			public static final int ProgEnd = BASE + 0x00000068;
		}
		public static final class button
		{
			public static final int OK = BASE + 0x000000C8;
			public static final int CANCEL = BASE + 0x000000C9;
			/**
			 * MANUAL follows OK and CANCEL at +202. The four texts take +300 to +303.
			 */
			public static final int MANUAL = BASE + 0x000000CA;
		}
		public static final class text
		{
			public static final int TEXT1 = BASE + 0x0000012C;
			public static final int TEXT2 = BASE + 0x0000012D;
			public static final int TEXT3 = BASE + 0x0000012E;
			public static final int TEXT4 = BASE + 0x0000012F;
		}
	}

	public static final class DeleteItemPopup
	{
		/**
		 * 0x2198 is 8600, the same as screen.DeleteItemPopupScreen. Unlike most classes here, it
		 * declares no layout class.
		 */
		static final int BASE = 0x00002198;
		public static final class image
		{
			public static final int BACKGROUND = BASE + 0x00000064;
			public static final int ICON = BASE + 0x00000065;
		}
		public static final class button
		{
			public static final int OK = BASE + 0x000000C8;
			public static final int CANCEL = BASE + 0x000000C9;
		}
		public static final class text
		{
			public static final int TARGET_ITEM = BASE + 0x0000012C;
			public static final int INSTRUCTION = BASE + 0x0000012D;
		}
	}

	public static final class FullVideoPopup
	{
		/**
		 * 0x21FC is 8700, the same as screen.FullVideoPopupScreen. Its single button, CANCEL,
		 * takes +200.
		 */
		static final int BASE = 0x000021FC;
		public static final class image
		{
			public static final int BACKGROUND = BASE + 0x00000064;
			public static final int VIDEO = BASE + 0x00000065;
		}
		public static final class button
		{
			public static final int CANCEL = BASE + 0x000000C8;
		}
		public static final class text
		{
		}
	}

	public static final class SmartIOTCamPopup
	{
		/**
		 * 0x2134 is 8500, the same as screen.SmartIOTCamPopupScreen.
		 */
		static final int BASE = 0x00002134;
		public static final class image
		{
			public static final int BACKGROUND = BASE + 0x00000064;
			public static final int IMAGE = BASE + 0x00000065;
		}
		public static final class button
		{
			public static final int CANCEL_TOP = BASE + 0x000000C8;	
			public static final int OK = BASE + 0x000000C9;
			public static final int CANCEL = BASE + 0x000000CA;
			/**
			 * The four setting rows each have a PREV and NEXT pair: PREVn is BASE + 201 + 2n and
			 * NEXTn is BASE + 202 + 2n. For example, NEXT4 is 8500 + 0xD2 = 8710.
			 */
			public static final int PREV1 = BASE + 0x000000CB;
			public static final int NEXT1 = BASE + 0x000000CC;
			public static final int PREV2 = BASE + 0x000000CD;
			public static final int NEXT2 = BASE + 0x000000CE;
			public static final int PREV3 = BASE + 0x000000CF;
			public static final int NEXT3 = BASE + 0x000000D0;
			public static final int PREV4 = BASE + 0x000000D1;
			public static final int NEXT4 = BASE + 0x000000D2;
			public static final int CHECK_USE = BASE + 0x000000D3;
			public static final int CHECK_NOTUSE = BASE + 0x000000D4;
			public static final int MANUAL = BASE + 0x000000D5;
		}
		public static final class text
		{
			public static final int TITLE = BASE + 0x0000012C;
			public static final int SET_TEXT = BASE + 0x0000012D;
			/**
			 * TEXTn is BASE + 301 + n, so TEXT1 is 8802. button.CHECK_USE (211) and text.CHECK_USE
			 * (307) share a name, so callers must qualify them by the nested class.
			 */
			public static final int TEXT1 = BASE + 0x0000012E;
			public static final int TEXT2 = BASE + 0x0000012F;
			public static final int TEXT3 = BASE + 0x00000130;
			public static final int TEXT4 = BASE + 0x00000131;
			public static final int USE_TEXT = BASE + 0x00000132;
			public static final int CHECK_USE = BASE + 0x00000133;
			public static final int CHECK_NOTUSE = BASE + 0x00000134;
		}
	}
	///////////////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * 서브메뉴 ID의 정의
	 */
	public static final class SubMenu
	{
		/**
		 * Unlike the other BASE fields, this one is public. 0x1770 is 6000, the same number as
		 * VisitorVideoMainID.BASE and screen.VisitorVideoMainScreen.
		 */
		public static final int BASE = 0x00001770;
		
		/**
		 * Entries are grouped by the tens digit of their offset: 11 for SecurityMain, 21 and 22
		 * for the two LinkCtrl entries, 31 for AccessHistory and 41 for VisitorVideo. All of them
		 * fall between 6011 and 6041, below VisitorVideoMainID's first image at 6100.
		 */
		public static final int SecurityMain =      BASE + 11;
		public static final int VisitorVideo =      BASE + 41;

		public static final int LinkCtrlMain =      BASE + 21;

		public static final int LinkBedCtrlMain =   BASE + 22;
		
		public static final int AccessHistory =     BASE + 31;
		
	}

	public static final class VisitorVideoRemoteCallID
	{
		/**
		 * 0x1964 is 6500. There are six slots, and for slot n VIDEO_PREVIEW_n is BASE + 100 + n,
		 * image CHECK_n is BASE + 106 + n, button CHECK_n is BASE + 203 + n and VIDEO_TEXT_n is
		 * BASE + 301 + n. Slot 4 therefore gives 6604, 6610, 6707 and 6805.
		 */
		static final int BASE = 0x00001964;
		
		public static final class layout
		{
		}
		public static final class image
		{
			public static final int BACKGROUND    = BASE + 0x00000064;
			
			public static final int VIDEO_PREVIEW_01      = BASE + 0x00000065;
			public static final int VIDEO_PREVIEW_02      = BASE + 0x00000066;
			public static final int VIDEO_PREVIEW_03      = BASE + 0x00000067;
			public static final int VIDEO_PREVIEW_04      = BASE + 0x00000068;
			public static final int VIDEO_PREVIEW_05      = BASE + 0x00000069;
			public static final int VIDEO_PREVIEW_06      = BASE + 0x0000006A;

			public static final int CHECK_01      = BASE + 0x0000006B;
			public static final int CHECK_02      = BASE + 0x0000006C;
			public static final int CHECK_03      = BASE + 0x0000006D;
			public static final int CHECK_04      = BASE + 0x0000006E;
			public static final int CHECK_05      = BASE + 0x0000006F;
			public static final int CHECK_06      = BASE + 0x00000070;
			
		}
		public static final class button
		{
			public static final int DELETE        = BASE + 0x000000C8;
			public static final int ALL_DELETE      = BASE + 0x000000C9;
			public static final int PAGE_PREV        = BASE + 0x000000CA;
			public static final int PAGE_NEXT       = BASE + 0x000000CB;
			
			public static final int CHECK_01        = BASE + 0x000000CC;
			public static final int CHECK_02        = BASE + 0x000000CD;
			public static final int CHECK_03        = BASE + 0x000000CE;
			public static final int CHECK_04        = BASE + 0x000000CF;
			public static final int CHECK_05        = BASE + 0x000000D0;
			public static final int CHECK_06        = BASE + 0x000000D1;
		}
		
		public static final class text
		{
			public static final int PAGE        = BASE + 0x0000012C;
			public static final int INSTRUCTION        = BASE + 0x0000012D;
			
			public static final int VIDEO_TEXT_01        = BASE + 0x0000012E;
			public static final int VIDEO_TEXT_02        = BASE + 0x0000012F;
			public static final int VIDEO_TEXT_03        = BASE + 0x00000130;
			public static final int VIDEO_TEXT_04        = BASE + 0x00000131;
			public static final int VIDEO_TEXT_05        = BASE + 0x00000132;
			public static final int VIDEO_TEXT_06        = BASE + 0x00000133;
		}
	}
	public static final class VisitorVideoRemoteCallViewerID
	{
		/**
		 * 0x1D4C is 7500. layout.VIDEO is 7501, and the images VIDEO, THUMBNAIL and NOIMAGE take
		 * +101, +102 and +103, declared in reverse order.
		 */
		static final int BASE = 0x00001D4C;
		
		public static final class layout
		{
			public static final int VIDEO          = BASE + 0x00000001;
		}
		public static final class image
		{
			public static final int BACKGROUND    = BASE + 0x00000064;
			public static final int NOIMAGE    = BASE + 0x00000067;
			public static final int THUMBNAIL      = BASE + 0x00000066;
			public static final int VIDEO      = BASE + 0x00000065;
			
			
		}
		public static final class button
		{
			/**
			 * PLAY, STOP, DELETE, PREVIOUS and NEXT take consecutive values from 7700 to 7704.
			 */
			public static final int PLAY        = BASE + 0x000000C8;
			public static final int STOP      = BASE + 0x000000C9;
			public static final int DELETE        = BASE + 0x000000CA;
			public static final int PREVIOUS        = BASE + 0x000000CB;
			public static final int NEXT       = BASE + 0x000000CC;
			
			
		}
		
		public static final class text
		{
			public static final int PAGE       = BASE + 0x0000012C;
			public static final int INFO       = BASE + 0x0000012D;
			
		}
	}
	public static final class VisitorVideoMainID
	{
		/**
		 * 0x1770 is 6000. Every member uses the same offset as its namesake in
		 * VisitorVideoRemoteCallID, so each is exactly 500 lower; for example, button.DELETE is
		 * 6200 here and 6700 there.
		 */
		static final int BASE = 0x00001770;
		
		public static final class layout
		{
		}
		public static final class image
		{
			public static final int BACKGROUND    = BASE + 0x00000064;
			
			public static final int VIDEO_PREVIEW_01      = BASE + 0x00000065;
			public static final int VIDEO_PREVIEW_02      = BASE + 0x00000066;
			public static final int VIDEO_PREVIEW_03      = BASE + 0x00000067;
			public static final int VIDEO_PREVIEW_04      = BASE + 0x00000068;
			public static final int VIDEO_PREVIEW_05      = BASE + 0x00000069;
			public static final int VIDEO_PREVIEW_06      = BASE + 0x0000006A;
			
			public static final int CHECK_01      = BASE + 0x0000006B;
			public static final int CHECK_02      = BASE + 0x0000006C;
			public static final int CHECK_03      = BASE + 0x0000006D;
			public static final int CHECK_04      = BASE + 0x0000006E;
			public static final int CHECK_05      = BASE + 0x0000006F;
			public static final int CHECK_06      = BASE + 0x00000070;
		}
		public static final class button
		{
			public static final int DELETE        = BASE + 0x000000C8;
			public static final int ALL_DELETE      = BASE + 0x000000C9;
			public static final int PAGE_PREV        = BASE + 0x000000CA;
			public static final int PAGE_NEXT       = BASE + 0x000000CB;
			
			public static final int CHECK_01        = BASE + 0x000000CC;
			public static final int CHECK_02        = BASE + 0x000000CD;
			public static final int CHECK_03        = BASE + 0x000000CE;
			public static final int CHECK_04        = BASE + 0x000000CF;
			public static final int CHECK_05        = BASE + 0x000000D0;
			public static final int CHECK_06        = BASE + 0x000000D1;
		}
		
		public static final class text
		{
			public static final int PAGE        = BASE + 0x0000012C;
			public static final int INSTRUCTION        = BASE + 0x0000012D;
			
			public static final int VIDEO_TEXT_01        = BASE + 0x0000012E;
			public static final int VIDEO_TEXT_02        = BASE + 0x0000012F;
			public static final int VIDEO_TEXT_03        = BASE + 0x00000130;
			public static final int VIDEO_TEXT_04        = BASE + 0x00000131;
			public static final int VIDEO_TEXT_05        = BASE + 0x00000132;
			public static final int VIDEO_TEXT_06        = BASE + 0x00000133;
		}
	}
	public static final class VisitorVideoViewerID
	{
		/**
		 * 0x1B58 is 7000. The offsets match VisitorVideoRemoteCallViewerID member for member, so
		 * every shared name is 500 lower here.
		 */
		static final int BASE = 0x00001B58;
		
		public static final class layout
		{
			public static final int VIDEO          = BASE + 0x00000001;
		}
		public static final class image
		{
			public static final int BACKGROUND    = BASE + 0x00000064;
			public static final int NOIMAGE    = BASE + 0x00000067;
			public static final int THUMBNAIL      = BASE + 0x00000066;
			public static final int VIDEO      = BASE + 0x00000065;
			

		}
		public static final class button
		{
			public static final int PLAY        = BASE + 0x000000C8;
			public static final int STOP      = BASE + 0x000000C9;
			public static final int DELETE        = BASE + 0x000000CA;
			public static final int PREVIOUS        = BASE + 0x000000CB;
			public static final int NEXT       = BASE + 0x000000CC;
			
		}
		
		public static final class text
		{
			public static final int PAGE       = BASE + 0x0000012C;
			/**
			 * ALARM takes +302 (7302), an offset VisitorVideoRemoteCallViewerID does not define.
			 * It is declared before INFO (+301).
			 */
			public static final int ALARM       = BASE + 0x0000012E;
			public static final int INFO       = BASE + 0x0000012D;
		}
	}
	
	public static final class accessHistoryMain
	{
		/**
		 * 0x2AF8 is 11000, the same as screen.AccessHistoryMainScreen. image.PAGE (11102) and
		 * text.PAGE (11300) share a name.
		 */
		static final int BASE = 0x00002AF8;
		
		public static final class layout
		{
		}
		public static final class image
		{
			public static final int BACKGROUND = BASE + 0x00000064;
			public static final int CHART_BG = BASE + 0x00000065;
			public static final int PAGE = BASE + 0x00000066;
			
		}
		
		public static final class button
		{
			/**
			 * DEL, ALLDEL, UP and DN start at +201 rather than +200, taking 11201 to 11204.
			 */
			public static final int DEL = BASE + 0x000000C9;
			public static final int ALLDEL = BASE + 0x000000CA;
			public static final int UP = BASE + 0x000000CB;
			public static final int DN = BASE + 0x000000CC;
			

			/**
			 * The five list rows are numbered from 1, and LISTn is BASE + 209 + n; for example,
			 * LIST3 is 11212.
			 */
			public static final int LIST1 = BASE + 0x000000D2;
			public static final int LIST2 = BASE + 0x000000D3;
			public static final int LIST3 = BASE + 0x000000D4;
			public static final int LIST4 = BASE + 0x000000D5;
			public static final int LIST5 = BASE + 0x000000D6;
		
			
		
		}
		public static final class text
		{
			public static final int PAGE     = BASE + 0x0000012C;
			public static final int LIST_NUM     = BASE + 0x0000012D;
			public static final int LIST_KIND     = BASE + 0x0000012E;
			public static final int LIST_DATE     = BASE + 0x0000012F;

			/**
			 * The header texts take 301 to 303, and each column's five row cells get their own
			 * band of ten. LIST_NUM_n is BASE + 309 + n, LIST_KIND_n is BASE + 319 + n and
			 * LIST_DATE_n is BASE + 329 + n; for example, row 3's date is 11000 + 0x14C = 11332.
			 */
			public static final int LIST_NUM_1     = BASE + 0x00000136;
			public static final int LIST_NUM_2     = BASE + 0x00000137;
			public static final int LIST_NUM_3     = BASE + 0x00000138;
			public static final int LIST_NUM_4     = BASE + 0x00000139;
			public static final int LIST_NUM_5     = BASE + 0x0000013A;

			public static final int LIST_KIND_1     = BASE + 0x00000140;
			public static final int LIST_KIND_2     = BASE + 0x00000141;
			public static final int LIST_KIND_3     = BASE + 0x00000142;
			public static final int LIST_KIND_4     = BASE + 0x00000143;
			public static final int LIST_KIND_5     = BASE + 0x00000144;

			public static final int LIST_DATE_1     = BASE + 0x0000014A;
			public static final int LIST_DATE_2     = BASE + 0x0000014B;
			public static final int LIST_DATE_3     = BASE + 0x0000014C;
			public static final int LIST_DATE_4     = BASE + 0x0000014D;
			public static final int LIST_DATE_5     = BASE + 0x0000014E;
			
			
		}

	}
	
	public static final class accessHistoryPopupDel
	{
		/**
		 * 0x2EE0 is 12000, the same as screen.AccessHistoryPopupDelScreen. OK and CANCEL take
		 * 12200 and 12201, and TEXT1 and TEXT2 take 12300 and 12301.
		 */
		static final int BASE = 0x00002EE0;
		
		public static final class layout
		{
		}
		public static final class image
		{
			public static final int BACKGROUND = BASE + 0x00000064;
			public static final int IMAGE = BASE + 0x00000065;
			
			
		}
		
		public static final class button
		{
			public static final int OK = BASE + 0x000000C8;
			public static final int CANCEL = BASE + 0x000000C9;
		}
		
		public static final class text
		{
			public static final int TEXT1     = BASE + 0x0000012C;
			public static final int TEXT2     = BASE + 0x0000012D;

		}

	}
}
