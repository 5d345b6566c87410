package com.artncore.WallPadDataMgr;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Stand-in for the wall-pad platform library's status database (com.artncore.WallPadDataMgr):
 * the user's security settings, kept in the status table of wallpad_platform.db. A value nothing
 * stored reads as a new panel's plain state.
 */
public class WallpadStatusData {
	private static final String T = "status";
	private SQLiteDatabase db;

	public WallpadStatusData(Context context) {
		db = PlatformDB.open(context);
	}

	public void closeDB() {
		db.close();
	}

	public int GetOutModeWaitTime() { return PlatformDB.getInt(db, T, "OutModeWaitTime", 30); }
	public void SetOutModeWaitTime(int sec) { PlatformDB.put(db, T, "OutModeWaitTime", String.valueOf(sec)); }

	public int GetComeBackWaitTime() { return PlatformDB.getInt(db, T, "ComeBackWaitTime", 30); }
	public void SetComeBackWaitTime(int sec) { PlatformDB.put(db, T, "ComeBackWaitTime", String.valueOf(sec)); }

	public boolean GetUseGuardSensorCheck() { return PlatformDB.getBool(db, T, "UseGuardSensorCheck", true); }
	public void SetUseGuardSensorCheck(boolean use) { PlatformDB.put(db, T, "UseGuardSensorCheck", use ? "1" : "0"); }

	public boolean GetUseGuardReleasePW() { return PlatformDB.getBool(db, T, "UseGuardReleasePW", true); }
	public void SetUseGuardReleasePw(boolean use) { PlatformDB.put(db, T, "UseGuardReleasePW", use ? "1" : "0"); }

	public void SetAlarmStatus(int status) { PlatformDB.put(db, T, "AlarmStatus", String.valueOf(status)); }

	public String GetOutModeLinkDevice() { return PlatformDB.getString(db, T, "OutModeLinkDevice", ""); }
	public void SetOutModeLinkDevice(String list) { PlatformDB.put(db, T, "OutModeLinkDevice", list); }

	public String GetComeBackLinkDevice() { return PlatformDB.getString(db, T, "ComeBackLinkDevice", ""); }
	public void SetComeBackLinkDevice(String list) { PlatformDB.put(db, T, "ComeBackLinkDevice", list); }

	public String GetInBedLinkDevice() { return PlatformDB.getString(db, T, "InBedLinkDevice", ""); }
	public void SetInBedLinkDevice(String list) { PlatformDB.put(db, T, "InBedLinkDevice", list); }

	public String GetOutBedLinkDevice() { return PlatformDB.getString(db, T, "OutBedLinkDevice", ""); }
	public void SetOutBedLinkDevice(String list) { PlatformDB.put(db, T, "OutBedLinkDevice", list); }

	public String Get_WelcomeLight_Selected() { return PlatformDB.getString(db, T, "WelcomeLight_Selected", "0/0/0"); }
	public void Set_WelcomeLight_Selected(String selected) { PlatformDB.put(db, T, "WelcomeLight_Selected", selected); }

	public String GetUserPW() { return PlatformDB.getString(db, T, "UserPW", "0000"); }

	public boolean GetStrangerRecordingOnOff() { return PlatformDB.getBool(db, T, "StrangerRecordingOnOff", true); }
	public void SetStrangerRecordingOnOff(boolean on) { PlatformDB.put(db, T, "StrangerRecordingOnOff", on ? "1" : "0"); }

	public int GetSmartDoorCamRecordTime() { return PlatformDB.getInt(db, T, "SmartDoorCamRecordTime", 30); }
	public void SetSmartDoorCamRecordTime(int sec) { PlatformDB.put(db, T, "SmartDoorCamRecordTime", String.valueOf(sec)); }

	public boolean GetEasyModeUxUse() { return PlatformDB.getBool(db, T, "EasyModeUxUse", false); }

	public wallpaddbmgr.AddressSet getAddressMGR() {
		wallpaddbmgr.AddressSet address = new wallpaddbmgr.AddressSet();
		address.Dong = PlatformDB.getString(db, T, "Dong", "");
		address.Ho = PlatformDB.getString(db, T, "Ho", "");
		return address;
	}
}
