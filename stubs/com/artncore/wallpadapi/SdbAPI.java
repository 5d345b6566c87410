package com.artncore.wallpadapi;

import android.content.Context;

import com.artncore.WallPadDataMgr.PlatformDB;
import com.artncore.commons.Sdb_DataClasses;

/**
 * Stand-in for the wall-pad platform library's SDB (distribution board) controller
 * (com.artncore.wallpadapi): Refresh of the energy meter reads its light count (device row
 * energy_meter_lights) into data.
 */
public class SdbAPI {
	private Context mContext;
	public Sdb_DataClasses.SdbDataClass data = new Sdb_DataClasses.SdbDataClass();

	SdbAPI(Context context) {
		mContext = context;
	}

	public int Refresh(byte device, byte index) {
		if(device == DEVICE_INDEX.ENERGY_METER && index == 0)
			data.BadRoom_EnergyMeter[0].Info.LightCount = PlatformDB.readDeviceInt(mContext, "energy_meter_lights", 0);
		return 0;
	}

	public static class DEVICE_INDEX {
		public static final byte ENERGY_METER = 1;
	}
}
