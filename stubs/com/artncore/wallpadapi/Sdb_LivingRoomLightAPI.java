package com.artncore.wallpadapi;

import android.content.Context;

import com.artncore.WallPadDataMgr.PlatformDB;
import com.artncore.commons.Sdb_DataClasses;

/**
 * Stand-in for the wall-pad platform library's living-room LED light controller
 * (com.artncore.wallpadapi): Refresh reads the lights' usage codes (device row livingroom_lights,
 * e.g. "1,2") into data.
 */
public class Sdb_LivingRoomLightAPI {
	private Context mContext;
	public Sdb_DataClasses.LivingRoomLightDataClass data = new Sdb_DataClasses.LivingRoomLightDataClass();

	Sdb_LivingRoomLightAPI(Context context) {
		mContext = context;
	}

	public int Refresh() {
		String codes = PlatformDB.readDevice(mContext, "livingroom_lights", "").trim();
		String[] list = codes.length() == 0 ? new String[0] : codes.split(",");
		Sdb_DataClasses.LedLightClass[] lights = new Sdb_DataClasses.LedLightClass[list.length];
		for(int i = 0; i < list.length; i++) {
			lights[i] = new Sdb_DataClasses.LedLightClass();
			lights[i].Info.Code.Usage = (byte) Integer.parseInt(list[i].trim());
		}
		data.Data.LedLight = lights;
		data.Info.LightCount = lights.length;
		return 0;
	}
}
