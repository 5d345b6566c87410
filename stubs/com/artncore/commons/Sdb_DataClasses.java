package com.artncore.commons;

/**
 * Stand-in for the wall-pad platform library's SDB (distribution board) data classes
 * (com.artncore.commons): LED light usage codes and the data the SDB controllers fill in.
 */
public class Sdb_DataClasses {
	public static class LEDLIGHT_USAGE_CODE {
		public static final byte LIVINGROOM = 1;
		public static final byte HALLWAY = 2;
	}

	public static class LightInfoClass {
		public int LightCount;
	}

	public static class UsageCodeClass {
		public byte Usage;
	}

	public static class LedLightInfoClass {
		public UsageCodeClass Code = new UsageCodeClass();
	}

	public static class LedLightClass {
		public LedLightInfoClass Info = new LedLightInfoClass();
	}

	public static class LedLightListClass {
		public LedLightClass[] LedLight = new LedLightClass[0];
	}

	/** Living-room LED lights: data.Info.LightCount and data.Data.LedLight[i]. */
	public static class LivingRoomLightDataClass {
		public LightInfoClass Info = new LightInfoClass();
		public LedLightListClass Data = new LedLightListClass();
	}

	public static class EnergyMeterClass {
		public LightInfoClass Info = new LightInfoClass();
	}

	/** SDB devices: data.BadRoom_EnergyMeter[i]. */
	public static class SdbDataClass {
		public EnergyMeterClass[] BadRoom_EnergyMeter = { new EnergyMeterClass() };
	}
}
