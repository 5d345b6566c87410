/*
 * Wraps native device requests from the "gle" library in Java setters, each of which brackets one
 * request between open() and close(). Boolean arguments become 1 or 0 before the native call,
 * while setDTMFRead instead picks between the separate enable and disable requests. Only
 * setEmerLedOnOff passes the native result back; the other setters return true whatever open, the
 * request or close report.
 */
package kr.co.evnoto.gledeviceinterface;

public class jni {

    public native int open();
    public native int close();
    public native int requestEmergencyledOnOff(int mState);
    public native int requestResetRF();
    public native int requestResetLightSwitch();
    public native int requestMuteOnOff(int mState);
    public native int requestDTMFReadEnable();
    public native int requestDTMFReadDisable();
    public native int requestDTMFWrite(int mState);
    
    
    public int setEmerLedOnOff( boolean mState )
    {
    	open();
    	int current_data;
		if( mState ) { current_data = requestEmergencyledOnOff( 1 ); }
		else         { current_data = requestEmergencyledOnOff( 0 ); }
		close();
		return current_data;
    }
    
    public boolean setResetILamp()
    {
    	open();
		requestResetLightSwitch();
		close();
		return true;
    }
    
    public boolean setResetRF()
    {
    	open();
		requestResetRF();
		close();
		return true;
    }
    
    public boolean setMuteOnOff( boolean mState )
    {
    	open();
		if( mState ) { requestMuteOnOff( 1 ); }
		else         { requestMuteOnOff( 0 ); }
		close();
		return true;
    }

    public boolean setDTMFRead( boolean mState )
    {
    	open();
		if( mState ) { requestDTMFReadEnable();  }
		else         { requestDTMFReadDisable(); }
		close();
		return true;
    }
    
    
    public boolean setDTMFWrite( int mState )
    {
    	open();
		requestDTMFWrite( mState );
		close();
		return true;
    }
    
    static {
        // Runs once when the class is initialized, so the native methods are bound before any
        // setter can reach them.
        System.loadLibrary("gle");
    }

}
