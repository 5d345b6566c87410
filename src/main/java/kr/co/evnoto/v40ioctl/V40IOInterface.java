/*
 * Declares JNI entry points for device control, network settings, reboot and update, bound to the
 * wpd_v40interface-jni library that the static block loads on class initialization. V40IF creates
 * this class only below API level 24.
 */
package kr.co.evnoto.v40ioctl;

public class V40IOInterface {
	private static final String TAG = "V40IOInterface";

	public native int WpdInterfaceOpen();
	public native int WpdInterfaceClose();
	public native int WpdInterfaceControl(int cmd, int arg);
	public native int LcdWakeUp();
	public native int sensorread();
	
	public native void SetMacAddr(String strMacInfo);
	public native void Reboot(int second);
	public native void IpAddr(String strIP);
	public native void GatewayIp(String strGateway);
	public native void NetMask(String strNetmask);
	public native void NetAll(String ip, String mask, String gw, String mac);
	public native void NetDns1(String Dns1);
	public native void NetDns2(String Dns2);
	
	public native void LiveUpdate();
	public native void UsbUpdate();

	
	static {
		System.loadLibrary("wpd_v40interface-jni");
	}
	
}
