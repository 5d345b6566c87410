/*
 * Starts the app with no intent, expects MainActivity showing "외출·재택" with view 3200, then checks
 * that tapping 1200 empties the stack and finishes it with result -1 and Finish_Kind=HomeButton.
 */
package kr.co.evnoto.wallpadsecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {
	@Test
	public void startsOnGuardScreenAndHomeFinishesIt() {
		AppHost host = new AppHost();
		host.start(null);
		assertTrue(host.front() instanceof MainActivity);
		assertTrue(host.shows("외출·재택"));
		assertTrue(host.find(3200) != null);

		host.tap(1200);
		assertTrue(host.stack.isEmpty());
		assertEquals("MainActivity result=-1 {Finish_Kind=HomeButton}", host.finished.get(0));
	}
}
