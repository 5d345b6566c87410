package com.artncore.wallpadapi;

import android.content.Context;

import com.artncore.WallPadDataMgr.PlatformDB;

/**
 * Stand-in for the wall-pad platform library's IGW300 gateway controller
 * (com.artncore.wallpadapi): Refresh reads the input sensors (device rows magnetic, in_motion,
 * out_motion) into data.
 */
public class IGW300API {
	private Context mContext;
	public ErrorCodeClass ErrorCode = new ErrorCodeClass();
	public Data data = new Data();

	IGW300API(Context context) {
		mContext = context;
	}

	public int Refresh(boolean wait) {
		data.senIn.Magnetic = PlatformDB.readDeviceInt(mContext, "magnetic", 0) != 0;
		data.senIn.In_Motion = PlatformDB.readDeviceInt(mContext, "in_motion", 0) != 0;
		data.senIn.Out_Motion = PlatformDB.readDeviceInt(mContext, "out_motion", 0) != 0;
		return 0;
	}

	public static class Data {
		public SenInClass senIn = new SenInClass();
	}

	public static class SenInClass {
		public boolean Magnetic;
		public boolean In_Motion;
		public boolean Out_Motion;
	}

	public static class ErrorCodeClass {
		public String ErrStr() {
			return "";
		}
	}
}
