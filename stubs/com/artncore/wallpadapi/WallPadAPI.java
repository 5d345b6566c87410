package com.artncore.wallpadapi;

import android.content.Context;

import com.artncore.WallPadDataMgr.PlatformDB;

/**
 * Stand-in for the wall-pad platform library's device API (com.artncore.wallpadapi): the panel's
 * devices, whose state lives in the device table of wallpad_platform.db. Connected once made.
 */
public class WallPadAPI {
	private Context mContext;
	private IGW200dAPI mIGW200d;
	private IGW300API mIGW300;
	private DLockAPI mDLock;
	private FP_DlockAPI mFPDLock;
	private SmartKeyRfDoorAPI mSmartKeyRfDoor;
	private Sdb_LivingRoomLightAPI mLivingRoomLight;
	private SdbAPI mSdb;

	public WallPadAPI(Context context) {
		mContext = context.getApplicationContext();
		mIGW200d = new IGW200dAPI(mContext);
		mIGW300 = new IGW300API(mContext);
		mDLock = new DLockAPI(mContext);
		mFPDLock = new FP_DlockAPI(mContext);
		mSmartKeyRfDoor = new SmartKeyRfDoorAPI(mContext);
		mLivingRoomLight = new Sdb_LivingRoomLightAPI(mContext);
		mSdb = new SdbAPI(mContext);
	}

	public boolean Check_Connect() {
		return true;
	}

	/** 200 or 300 for the gateway installed, 0 for none. */
	public int getGatewayType() {
		return PlatformDB.readDeviceInt(mContext, "gateway_type", 0);
	}

	/** 1 for one-stage heating. */
	public int GetHeatingKind() {
		return PlatformDB.readDeviceInt(mContext, "heating_kind", 0);
	}

	public void Resume() {
	}

	public void Pause() {
	}

	public IGW200dAPI Get_IGW200dController() {
		return mIGW200d;
	}

	public IGW300API Get_IGW300Controller() {
		return mIGW300;
	}

	public DLockAPI Get_DLockController() {
		return mDLock;
	}

	public FP_DlockAPI Get_FP_DLockController() {
		return mFPDLock;
	}

	public SmartKeyRfDoorAPI Get_SmartKeyRfDoorController() {
		return mSmartKeyRfDoor;
	}

	public Sdb_LivingRoomLightAPI Get_Sdb_LivingRoomLightAPI() {
		return mLivingRoomLight;
	}

	public SdbAPI Get_SdbController() {
		return mSdb;
	}
}
