package com.artncore.devicectr;

import android.app.ActivityThread;
import android.content.Context;

import com.artncore.WallPadDataMgr.PlatformDB;

/**
 * Stand-in for the wall-pad platform library's direct device I/O (com.artncore.devicectr):
 * DoControl reads a sensor from the device table of wallpad_platform.db, 0 idle and non-zero
 * active.
 */
public class WallPadInterface {
	private Context mContext;

	public WallPadInterface() {
		mContext = ActivityThread.currentApplication();
	}

	/** 63489 (0xF801) door contact, 63492 (0xF804) indoor motion, 63493 (0xF805) outdoor motion. */
	public int DoControl(int code, int arg) {
		if(code == 0xF801) return PlatformDB.readDeviceInt(mContext, "magnetic", 0);
		if(code == 0xF804) return PlatformDB.readDeviceInt(mContext, "in_motion", 0);
		if(code == 0xF805) return PlatformDB.readDeviceInt(mContext, "out_motion", 0);
		return 0;
	}
}
