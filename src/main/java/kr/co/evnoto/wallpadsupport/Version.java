/*
 * Reads identity values from JVM system properties on each call, so a property set at runtime
 * applies at the next call. A model or platform value that is not an integer reads as 0.
 */
package kr.co.evnoto.wallpadsupport;

/**
 * Model, platform and gateway of the wall pad, read from the Java system properties wallpad.model,
 * wallpad.platform and wallpad.gateway on every call. Absent, they read 0, 0 and false.
 */
public class Version {
	public static int getModelType() {
		return Integer.getInteger("wallpad.model", 0);
	}

	public static int getPlatformType() {
		return Integer.getInteger("wallpad.platform", 0);
	}

	public static boolean getGatewayUsage() {
		return Boolean.parseBoolean(System.getProperty("wallpad.gateway"));
	}
}
