package com.artncore.WallPadDataMgr;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Stand-in for the wall-pad platform library's installer settings database
 * (com.artncore.WallPadDataMgr): the device_set and setting tables of wallpad_platform.db. A value
 * nothing stored reads as not installed.
 */
public class WallpadDeviceSet {
	private static final String T = "device_set";
	private SQLiteDatabase db;

	public WallpadDeviceSet(Context context) {
		db = PlatformDB.open(context);
	}

	public void closeDB() {
		db.close();
	}

	/** {name, value} of a setting row, or null when there is none. */
	public String[] GetSettingData(String name) {
		String value = PlatformDB.get(db, "setting", name);
		if(value == null)
			return null;
		return new String[] { name, value };
	}

	public int[] Get_RFDoorCAM_Info() { return PlatformDB.getInts(db, T, "RFDoorCAM_Info", new int[] { 0, 0 }); }
	public boolean Get_Stranger_RecordUse() { return PlatformDB.getBool(db, T, "Stranger_RecordUse", false); }
	public boolean Get_NoiseSensor_Use() { return PlatformDB.getBool(db, T, "NoiseSensor_Use", false); }
	public boolean Get_MainGUICtrlUse() { return PlatformDB.getBool(db, T, "MainGUICtrlUse", false); }
	public int Get_RemoteCall_Use() { return PlatformDB.getInt(db, T, "RemoteCall_Use", 0); }
	public boolean Get_EasyModeUX_Support() { return PlatformDB.getBool(db, T, "EasyModeUX_Support", false); }
	public int[] Get_BatchSW_Info() { return PlatformDB.getInts(db, T, "BatchSW_Info", new int[] { 0, 0 }); }
	public int Get_GAS_Info() { return PlatformDB.getInt(db, T, "GAS_Info", 0); }
	public int[] Get_Ventil_Info() { return PlatformDB.getInts(db, T, "Ventil_Info", new int[] { 0, 0 }); }
	public int Get_DistributionPannelType_Info() { return PlatformDB.getInt(db, T, "DistributionPannelType_Info", 0); }
	public boolean Get_CookTopConcent_Use() { return PlatformDB.getBool(db, T, "CookTopConcent_Use", false); }
	public int Get_Elevator_Info() { return PlatformDB.getInt(db, T, "Elevator_Info", 51); }
	public int Get_Security_IndoorMode_Sensor_Use() { return PlatformDB.getInt(db, T, "Security_IndoorMode_Sensor_Use", 0); }
	public boolean Get_LivingEm_KitchenLight_Use() { return PlatformDB.getBool(db, T, "LivingEm_KitchenLight_Use", false); }
	public String Get_RemoteCallSvr_WebPort() { return PlatformDB.getString(db, T, "RemoteCallSvr_WebPort", "8088"); }
}
