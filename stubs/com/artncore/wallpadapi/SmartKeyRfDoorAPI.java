package com.artncore.wallpadapi;

import android.content.Context;

import com.artncore.WallPadDataMgr.PlatformDB;

/**
 * Stand-in for the wall-pad platform library's front-door camera controller
 * (com.artncore.wallpadapi): each command stores what it sets in the device table (sensor_config,
 * camera_mode, led_mode); while the device row rfdoor_fail is 1 every command fails.
 */
public class SmartKeyRfDoorAPI {
	private Context mContext;

	SmartKeyRfDoorAPI(Context context) {
		mContext = context;
	}

	private boolean failing() {
		return PlatformDB.readDeviceInt(mContext, "rfdoor_fail", 0) == 1;
	}

	/** "SUCCESS;a;b" or "FAIL;a;b". */
	public String SetSensorConfig(byte sensitivity, byte value) {
		if(failing())
			return "FAIL;" + sensitivity + ";" + value;
		PlatformDB.writeDevice(mContext, "sensor_config", sensitivity + "," + value);
		return "SUCCESS;" + sensitivity + ";" + value;
	}

	/** The mode set, or -1 on failure. */
	public int SetCAMERAmode(byte mode) {
		if(failing())
			return -1;
		PlatformDB.writeDevice(mContext, "camera_mode", String.valueOf(mode));
		return mode;
	}

	/** The mode set, or -1 on failure. */
	public int SetLEDmode(byte mode) {
		if(failing())
			return -1;
		PlatformDB.writeDevice(mContext, "led_mode", String.valueOf(mode));
		return mode;
	}
}
