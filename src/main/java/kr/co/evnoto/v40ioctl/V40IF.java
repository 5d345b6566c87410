/*
 * Routes device-control and network requests to one of two native interface classes chosen by
 * Android API level, and adds composite helpers on top. The constructor builds V40IOInterface2 on
 * API 24 and above, or V40IOInterface below that. Every forwarding method repeats the same SDK_INT
 * test, so it reaches the object that was built. Forwarders catch exceptions, log them, and return
 * -99 where a value is expected. The ctrl* helpers, setEmergencyType and DoorLockControl each open
 * the interface, send one WpdInterfaceControl command and close it, so callers need no prior open.
 */
package kr.co.evnoto.v40ioctl;

import android.os.Build;
import android.util.Log;

import com.util.LogUtil;

import kr.co.evnoto.wallpadsupport.Version;

public class V40IF {
	String TAG = "V40IF";
	
	/**
	 * These flags gate the private LOG, LOG_DEBUG and LOG_INFO helpers; with these defaults,
	 * verbose and info output is printed and debug output is not.
	 */
	boolean bLOG = true;
	boolean bLOG_DEBUG = false;
	boolean bLOG_INFO = true;
	
	/**
	 * The decimal codes below fall inside these two ranges; for example, IOCTL_EMR_TYPE,
	 * IOCTL_EMR_OFF and IOCTL_PROX_THR are 0xfe02 to 0xfe04.
	 */
	public final static int TYPE_GPIO_CMD = 0xff00;
	public final static int TYPE_GPIO2_CMD = 0xfe00;
	public final static int IOCTL_EMR_TYPE = 65026;
	public final static int IOCTL_EMR_OFF = 65027;
	public final static int IOCTL_PROX_THR = 65028;
	
	/**
	 * 65282 is 0xff02 and 65294 is 0xff0e. ctrlEmergencyLEDOff chooses between them, while
	 * ctrlEmergencyLEDOn always sends the first.
	 */
	public final static int IOCTL_LEDNEMR_ONOFF = 65282;
	public final static int IOCTL_LEDNEMR_ONOFF_IHN1010 = 65294;
	public final static int IOCTL_POPUP_GUI = 62468;	 // 16진수 0xf404
	
	/**
	 * The constructor sets only one of these two fields; the other stays null for the life of the
	 * object.
	 */
	private V40IOInterface mV40IOIF = null;
	private V40IOInterface2 mV40IOIF_NOUGAT = null;
	
	/**
	 * If construction throws, the chosen field stays null, and later forwarders then hit a
	 * NullPointerException that their RuntimeException clause catches.
	 */
	public V40IF() {
		// Instantiating either class first loads its native library; a load failure is an Error,
		// which neither catch clause below handles.
		try{
			if (Build.VERSION.SDK_INT > 23) {
				 // Android N 이상
				mV40IOIF_NOUGAT = new V40IOInterface2();
			} else {
				 // 롤리팝 마시멜로우
				mV40IOIF = new V40IOInterface();
			}
		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("",TAG,e);
		} catch (Exception e) {
			Log.e(TAG,"[Exception] V40IF()");
			LogUtil.errorLogInfo("",TAG,e);
		}
	}
	
	private void LOG(String msg) {
		if(bLOG)
			Log.v(TAG, msg);
	}
	
	private void LOG_DEBUG(String msg) {
		if(bLOG_DEBUG)
			Log.d(TAG, msg);
	}
	
	private void LOG_INFO(String msg) {
		if(bLOG_INFO)
			Log.i(TAG, msg);
	}
	
	/**
	 * Returns the native result, or -99 when an exception was caught; DoorLockControl treats any
	 * negative value as a failed open.
	 */
	public int WpdInterfaceOpen(){
		try{
			if (Build.VERSION.SDK_INT > 23) {
				 // Android N 이상
				return mV40IOIF_NOUGAT.WpdInterfaceOpen();
			} else {
				 // 롤리팝 마시멜로우
				return mV40IOIF.WpdInterfaceOpen();
			}
		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("",TAG,e);
		} catch (Exception e) {
			Log.e(TAG,"[Exception] WpdInterfaceOpen()");
			LogUtil.errorLogInfo("",TAG,e);
		}
		return -99;
	}
	
	public int WpdInterfaceClose(){
		try{
			if (Build.VERSION.SDK_INT > 23) {
				 // Android N 이상
				return mV40IOIF_NOUGAT.WpdInterfaceClose();
			} else {
				 // 롤리팝 마시멜로우
				return mV40IOIF.WpdInterfaceClose();
			}
		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("",TAG,e);
		} catch (Exception e) {
			Log.e(TAG,"[Exception] WpdInterfaceClose()");
			LogUtil.errorLogInfo("",TAG,e);
		}
		return -99;
	}
	
	/**
	 * cmd is one of the IOCTL constants or a literal code such as 65289, and arg is the value sent
	 * with it (1 or 0 in every helper in this class).
	 */
	public int WpdInterfaceControl(int cmd, int arg){
		try{
			if (Build.VERSION.SDK_INT > 23) {
				 // Android N 이상
				return mV40IOIF_NOUGAT.WpdInterfaceControl(cmd, arg);
			} else {
				 // 롤리팝 마시멜로우
				return mV40IOIF.WpdInterfaceControl(cmd, arg);
			}
		} catch (RuntimeException e) {
			// RuntimeExceptions are recorded only through LogUtil, while other Exceptions also get
			// a Log.e line naming the method; either way the method then returns -99.
			LogUtil.errorLogInfo("",TAG,e);
		} catch (Exception e) {
			Log.e(TAG,"[Exception] WpdInterfaceControl(int cmd, int arg)");
			LogUtil.errorLogInfo("",TAG,e);
		}
		return -99;
	}
	
	public void SetMacAddr(String strMacInfo){
		try{
			if (Build.VERSION.SDK_INT > 23) {
				 // Android N 이상
				mV40IOIF_NOUGAT.SetMacAddr(strMacInfo);
			} else {
				 // 롤리팝 마시멜로우
				mV40IOIF.SetMacAddr(strMacInfo);
			}
		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("",TAG,e);
		} catch (Exception e) {
			Log.e(TAG,"[Exception] SetMacAddr(String mac)");
			LogUtil.errorLogInfo("",TAG,e);
		}
	}
	
	public void IpAddr(String strIP){
		try{
			if (Build.VERSION.SDK_INT > 23) {
				 // Android N 이상
				mV40IOIF_NOUGAT.IpAddr(strIP);
			} else {
				 // 롤리팝 마시멜로우
				mV40IOIF.IpAddr(strIP);
			}
		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("",TAG,e);
		} catch (Exception e) {
			Log.e(TAG,"[Exception] IpAddr(String ip)");
			LogUtil.errorLogInfo("",TAG,e);
		}
	}
	
	public void GatewayIp(String strGateway){
		try{
			if (Build.VERSION.SDK_INT > 23) {
				 // Android N 이상
				mV40IOIF_NOUGAT.GatewayIp(strGateway);
			} else {
				 // 롤리팝 마시멜로우
				mV40IOIF.GatewayIp(strGateway);
			}
		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("",TAG,e);
		} catch (Exception e) {
			Log.e(TAG,"[Exception] GatewayIp(String gw)");
			LogUtil.errorLogInfo("",TAG,e);
		}
	}
	
	public void NetMask(String strNetmask){
		try{
			if (Build.VERSION.SDK_INT > 23) {
				 // Android N 이상
				mV40IOIF_NOUGAT.NetMask(strNetmask);
			} else {
				 // 롤리팝 마시멜로우
				mV40IOIF.NetMask(strNetmask);
			}
		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("",TAG,e);
		} catch (Exception e) {
			Log.e(TAG,"[Exception] NetMask(String mask)");
			LogUtil.errorLogInfo("",TAG,e);
		}
	}
	
	/**
	 * Hands all four values to one native call, unlike the five-argument setNetworkInterface,
	 * which makes a separate call for each value.
	 */
	public void NetAll(String ip, String mask, String gw, String mac){
		try{
			if (Build.VERSION.SDK_INT > 23) {
				 // Android N 이상
				mV40IOIF_NOUGAT.NetAll(ip, mask, gw, mac);
			} else {
				 // 롤리팝 마시멜로우
				mV40IOIF.NetAll(ip, mask, gw, mac);
			}
		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("",TAG,e);
		} catch (Exception e) {
			Log.e(TAG,"[Exception] NetAll(String ip, String mask, String gw, String mac)");
			LogUtil.errorLogInfo("",TAG,e);
		}
	}
	
	public void LiveUpdate(){
		try{
			if (Build.VERSION.SDK_INT > 23) {
				 // Android N 이상
				mV40IOIF_NOUGAT.LiveUpdate();
			} else {
				 // 롤리팝 마시멜로우
				mV40IOIF.LiveUpdate();
			}
		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("",TAG,e);
		} catch (Exception e) {
			Log.e(TAG,"[Exception] LiveUpdate()");
			LogUtil.errorLogInfo("",TAG,e);
		}
	}
	
	public void UsbUpdate(){
		try{
			if (Build.VERSION.SDK_INT > 23) {
				 // Android N 이상
				mV40IOIF_NOUGAT.UsbUpdate();
			} else {
				 // 롤리팝 마시멜로우
				mV40IOIF.UsbUpdate();
			}
		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("",TAG,e);
		} catch (Exception e) {
			Log.e(TAG,"[Exception] UsbUpdate()");
			LogUtil.errorLogInfo("",TAG,e);
		}
	}
	
	/**
	 * Does not open the interface itself; ctrlLCDWakeUp brackets this call with open and close.
	 */
	public int LcdWakeUp(){
		try{
			if (Build.VERSION.SDK_INT > 23) {
				 // Android N 이상
				return mV40IOIF_NOUGAT.LcdWakeUp();
			} else {
				 // 롤리팝 마시멜로우
				return mV40IOIF.LcdWakeUp();
			}
		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("",TAG,e);
		} catch (Exception e) {
			Log.e(TAG,"[Exception] LcdWakeUp()");
			LogUtil.errorLogInfo("",TAG,e);
		}
		return -99;
	}
	
	/**
	 * second is passed unchanged to the native call; setV40Reboot logs it as a delay in seconds.
	 */
	public void Reboot(int second){
		try{
			if (Build.VERSION.SDK_INT > 23) {
				 // Android N 이상
				mV40IOIF_NOUGAT.Reboot(second);
			} else {
				 // 롤리팝 마시멜로우
				mV40IOIF.Reboot(second);
			}
		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("",TAG,e);
		} catch (Exception e) {
			Log.e(TAG,"[Exception] Reboot(int sec)");
			LogUtil.errorLogInfo("",TAG,e);
		}
	}
	
	public void NetDns1(String dns1){
		try{
			if (Build.VERSION.SDK_INT > 23) {
				 // Android N 이상
				mV40IOIF_NOUGAT.NetDns1(dns1);
			} else {
				 // 롤리팝 마시멜로우
				mV40IOIF.NetDns1(dns1);
			}
		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("",TAG,e);
		} catch (Exception e) {
			Log.e(TAG,"[Exception] NetDns1(String dns)");
			LogUtil.errorLogInfo("",TAG,e);
		}
	}
	
	public void NetDns2(String dns2){
		try{
			if (Build.VERSION.SDK_INT > 23) {
				 // Android N 이상
				mV40IOIF_NOUGAT.NetDns2(dns2);
			} else {
				 // 롤리팝 마시멜로우
				mV40IOIF.NetDns2(dns2);
			}
		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("",TAG,e);
		} catch (Exception e) {
			Log.e(TAG,"[Exception] NetDns2(String dns)");
			LogUtil.errorLogInfo("",TAG,e);
		}
	}
	
	/**
	 * -99 here means an exception was caught; otherwise the native reading is returned unchanged.
	 */
	public int sensorread(){
		try{
			if (Build.VERSION.SDK_INT > 23) {
				 // Android N 이상
				return mV40IOIF_NOUGAT.sensorread();
			} else {
				 // 롤리팝 마시멜로우
				return mV40IOIF.sensorread();
			}
		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("",TAG,e);
		} catch (Exception e) {
			Log.e(TAG,"[Exception] sensorread()");
			LogUtil.errorLogInfo("",TAG,e);
		}
		return -99;
	}
	
	
	public void Emergency_LED_blink() {
	}
	
	/**
	 * Calls the same native LcdWakeUp as LcdWakeUp() without opening the interface; only the Log.e
	 * text differs.
	 */
	public int setLcdWakeUp(){
		try{
			if (Build.VERSION.SDK_INT > 23) {
				 // Android N 이상
				return mV40IOIF_NOUGAT.LcdWakeUp();
			} else {
				 // 롤리팝 마시멜로우
				return mV40IOIF.LcdWakeUp();
			}
		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("",TAG,e);
		} catch (Exception e) {
			Log.e(TAG,"[Exception] setLcdWakeUp()");
			LogUtil.errorLogInfo("",TAG,e);
		}
		return -99;
	}
	
	/**
	 * NetDns1 and NetDns2 each catch their own exceptions, so DNS2 is still sent if DNS1 fails;
	 * this outer catch covers only the logging line.
	 */
	public void setDns(String strDNS1, String strDNS2){
		try{
			Log.i(TAG, "[setDns] DNS1 : " + strDNS1 + " / DNS2 : " + strDNS2);
			NetDns1(strDNS1);
			NetDns2(strDNS2);
		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("",TAG,e);
		} catch (Exception e) {
			Log.e(TAG,"[Exception] setDns(String dns1, String dns2)");
			LogUtil.errorLogInfo("",TAG,e);
		}
	}
	
	public void setV40Reboot(int time){
		try{
			Log.i(TAG, "[setV40Reboot] V40 Device will reboot : " + time + " second !!!");
			Reboot(time);
		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("",TAG,e);
		} catch (Exception e) {
			Log.e(TAG,"[Exception] setV40Reboot(int sec)");
			LogUtil.errorLogInfo("",TAG,e);
		}
	}
	
	/**
	 * Like the other set* helpers around it, this logs the value before forwarding it. Because the
	 * forwarder catches its own exceptions, this outer handler covers only the logging step.
	 */
	public void setMACAddress(String strMAC){
		try{
			Log.i(TAG, "[setMACAddress] strMAC [" + strMAC + "]");
			SetMacAddr(strMAC);
		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("",TAG,e);
		} catch (Exception e) {
			Log.e(TAG,"[Exception] setMACAddress(String strMAC)");
			LogUtil.errorLogInfo("",TAG,e);
		}
	}
	
	public void setIPAddress(String strIP){
		try{
			Log.i(TAG, "[setIPAddress] strIP [" + strIP + "]");
			IpAddr(strIP);
		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("",TAG,e);
		} catch (Exception e) {
			Log.e(TAG,"[Exception] setIPAddress(String strIP)");
			LogUtil.errorLogInfo("",TAG,e);
		}
	}
	
	public void setNetmaskAddress(String strNetmask){
		try{
			Log.i(TAG, "[setNetmaskAddress] strNetmask [" + strNetmask + "]");
			NetMask(strNetmask);
		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("",TAG,e);
		} catch (Exception e) {
			Log.e(TAG,"[Exception] setNetmaskAddress(String strNetmask)");
			LogUtil.errorLogInfo("",TAG,e);
		}
	}
	
	public void setGatewayAddress(String strGateway){
		try{
			Log.i(TAG, "[setGatewayAddress] strGateway [" + strGateway + "]");
			GatewayIp(strGateway);
		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("",TAG,e);
		} catch (Exception e) {
			Log.e(TAG,"[Exception] setGatewayAddress(String strGateway)");
			LogUtil.errorLogInfo("",TAG,e);
		}
	}
	
	/**
	 * Logs, then makes the single NetAll call; the overload below also sends DNS, but through
	 * separate calls.
	 */
	public void setNetworkInterface(String strIP, String strNetmask, String strGateway, String strMAC){
		try{
			Log.i(TAG, "[setNetworkInterface] strIP [" + strIP + "], strNetmask [" + strNetmask + "], strGateway [" + strGateway + "], strMAC ["+ strMAC + "]");
			NetAll(strIP, strNetmask, strGateway, strMAC);
		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("",TAG,e);
		} catch (Exception e) {
			Log.e(TAG,"[Exception] setNetworkInterface(String strIP, String strNetmask, String strGateway, String strDNS, String strMAC)");
			LogUtil.errorLogInfo("",TAG,e);
		}
	}
	
	/**
	 * Calls run in order IP, netmask, gateway, DNS, MAC. Each wrapper catches its own exceptions, so
	 * the later steps still run if an earlier one fails.
	 */
	public void setNetworkInterface(String strIP, String strNetmask, String strGateway,
			String DNS1,String strMAC) {
		try{
			Log.i(TAG, "[setNetworkInterface] strIP [" + strIP + "], strNetmask [" + strNetmask + "], strGateway [" + strGateway + "], strDNS ["+ DNS1 + "], strMAC ["+ strMAC + "]");
			IpAddr(strIP);
			NetMask(strNetmask);
			GatewayIp(strGateway);
			NetDns1(DNS1);
			SetMacAddr(strMAC);
		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("",TAG,e);
		} catch (Exception e) {
			Log.e(TAG,"[Exception] setNetworkInterface(String strIP, String strNetmask, String strGateway, String strDNS, String strMAC)");
			LogUtil.errorLogInfo("",TAG,e);
		}
	}
	
	/**
	 * Only this helper checks the open result: a negative value, including -99, skips both the
	 * command and the close. For example, bLock true sends 65289 with argument 1.
	 */
	public void DoorLockControl(boolean bLock){
		try{
			if( WpdInterfaceOpen() >= 0 )
	        {
				WpdInterfaceControl(65289, bLock ? 1 : 0);
				WpdInterfaceClose();
			}
		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("",TAG,e);
		} catch (Exception e) {
			LogUtil.errorLogInfo("",TAG,e);
		}
		
	}
	/**
	 * The open result is ignored, so LcdWakeUp and close still run when open fails.
	 */
	public void ctrlLCDWakeUp(){
		Log.d(TAG,"[ctrlLCDWakeUp] LCD Wake Up RUN");
		WpdInterfaceOpen();
		LcdWakeUp();
		WpdInterfaceClose();
	}
	
	/**
	 * Platform type 30000 selects argument 0 for IOCTL_EMR_TYPE, and any other value selects 1.
	 */
	public void setEmergencyType(){
		WpdInterfaceOpen();
        if(Version.getPlatformType() == 30000){
        	Log.d(TAG,"[setEmergencyType] V40 - D101 mode");
            WpdInterfaceControl(IOCTL_EMR_TYPE, 0);
        } else {
        	Log.d(TAG,"[setEmergencyType] A20 - Previous mode");
            WpdInterfaceControl(IOCTL_EMR_TYPE, 1);
        }
        WpdInterfaceClose();
	}
	
	/**
	 * Always sends IOCTL_LEDNEMR_ONOFF with argument 1, whatever getGatewayUsage reports.
	 */
	public void ctrlEmergencyLEDOn(){
		Log.d(TAG,"[ctrlEmergencyLEDOn] Emergency LED On&Off START");
		WpdInterfaceOpen();
		WpdInterfaceControl(IOCTL_LEDNEMR_ONOFF, 1);
		WpdInterfaceClose();
	}
	
	public void ctrlEmergencyLEDOff(){
		Log.d(TAG,"[ctrlEmergencyLEDOff] Emergency LED On&Off END");
		WpdInterfaceOpen();
		// true sends IOCTL_LEDNEMR_ONOFF (65282) and false sends the IHN1010 code (65294), each
		// with argument 0.
		if(Version.getGatewayUsage()) {
			WpdInterfaceControl(IOCTL_LEDNEMR_ONOFF, 0);
		} else {
			WpdInterfaceControl(IOCTL_LEDNEMR_ONOFF_IHN1010, 0);
		}

		WpdInterfaceClose();
	}
	
	/**
	 * Only platform type 30000 gets the command, e.g. bUP true sends 62468 with 1. On any other
	 * platform it logs a warning and never opens the interface.
	 */
	public void ctrlPopupGUI( boolean bUP ){
		try{
			Log.d(TAG,"[ctrlPopupGUI] bUP: "+bUP);
			if(Version.getPlatformType() == 30000) {
				WpdInterfaceOpen();
				if( bUP ) { WpdInterfaceControl( IOCTL_POPUP_GUI, 1 ); }
				else      { WpdInterfaceControl( IOCTL_POPUP_GUI, 0 ); }
				WpdInterfaceClose();
			} else {
				Log.w(TAG,"[IOInterface] Not supported PLATFORM_TYPE!!");
			}
		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("",TAG,e);
		} catch (Exception e) {
			Log.e(TAG,"[Exception] ctrlPopupGUI(boolean bUP");
			LogUtil.errorLogInfo("",TAG,e);
		}
		
	}
}
