package com.artncore.wallpadapi;

import android.content.Context;

import com.artncore.WallPadDataMgr.PlatformDB;

/**
 * Stand-in for the wall-pad platform library's IGW200 gateway controller
 * (com.artncore.wallpadapi): Refresh reads the input sensors (device rows motion, magnetic) into
 * data.
 */
public class IGW200dAPI {
	private Context mContext;
	public ErrorCodeClass ErrorCode = new ErrorCodeClass();
	public Data data = new Data();

	IGW200dAPI(Context context) {
		mContext = context;
	}

	public int Refresh(boolean wait) {
		data.senIn.Motion = PlatformDB.readDeviceInt(mContext, "motion", 0) != 0;
		data.senIn.Magnetic = PlatformDB.readDeviceInt(mContext, "magnetic", 0) != 0;
		return 0;
	}

	public static class Data {
		public SenInClass senIn = new SenInClass();
	}

	public static class SenInClass {
		public boolean Motion;
		public boolean Magnetic;
	}

	public static class ErrorCodeClass {
		public String ErrStr() {
			return "";
		}
	}
}
