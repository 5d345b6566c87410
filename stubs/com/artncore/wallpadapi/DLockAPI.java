package com.artncore.wallpadapi;

import android.content.Context;

import com.artncore.WallPadDataMgr.PlatformDB;

/**
 * Stand-in for the wall-pad platform library's wired door-lock controller
 * (com.artncore.wallpadapi): Refresh reads the door state (device row door_lock) into data.
 */
public class DLockAPI {
	private Context mContext;
	public DataClass data = new DataClass();

	DLockAPI(Context context) {
		mContext = context;
	}

	public int Refresh(boolean wait) {
		data.DoorStatus = (byte) PlatformDB.readDeviceInt(mContext, "door_lock", DOORSTATUS.Close);
		return 0;
	}

	/** Door states; any other value is open. */
	public static class DOORSTATUS {
		public static final byte Close = 1;
		public static final byte Close_LockingForce = 2;
	}

	public static class DataClass {
		public byte DoorStatus = DOORSTATUS.Close;
	}
}
