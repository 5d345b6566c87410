package com.artncore.wallpadapi;

import android.content.Context;

import com.artncore.WallPadDataMgr.PlatformDB;

/**
 * Stand-in for the wall-pad platform library's fingerprint door-lock controller
 * (com.artncore.wallpadapi): Refresh reads the door state (device row fp_door_lock, coded as
 * DLockAPI.DOORSTATUS) into data.
 */
public class FP_DlockAPI {
	private Context mContext;
	public DLockAPI.DataClass data = new DLockAPI.DataClass();

	FP_DlockAPI(Context context) {
		mContext = context;
	}

	public int Refresh(boolean wait) {
		data.DoorStatus = (byte) PlatformDB.readDeviceInt(mContext, "fp_door_lock", DLockAPI.DOORSTATUS.Close);
		return 0;
	}
}
