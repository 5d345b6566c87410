/*
 * Runs the device wrappers V40IF and jni under Robolectric and checks the values they return,
 * including that a jni setter leaves the device closed.
 */
package kr.co.evnoto.v40ioctl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kr.co.evnoto.gledeviceinterface.jni;

@RunWith(RobolectricTestRunner.class)
public class DeviceLayerTest {
	@Test
	public void v40ifReturnsTheNativeResultNotItsFallback() {
		V40IF v40 = new V40IF();
		int first = v40.LcdWakeUp();
		assertTrue(first > 0);
		// setLcdWakeUp must return exactly one more than the LcdWakeUp call before it.
		assertEquals(first + 1, v40.setLcdWakeUp());
		assertEquals(0, v40.sensorread());
	}

	@Test
	public void jniSettersGoThroughOpenRequestAndClose() {
		jni device = new jni();
		assertEquals(1, device.setEmerLedOnOff(true));
		assertEquals(0, device.setEmerLedOnOff(false));
		// after the setter closed the device, a bare request is refused
		assertEquals(-1, device.requestEmergencyledOnOff(1));
	}
}
