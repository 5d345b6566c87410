/*
 * Each case seeds the device_set and menu_group tables first and only then starts a fresh AppHost,
 * opens the menu with view 1202 and reads its rows. The first test maps RFDoorCAM_Info and
 * Stranger_RecordUse combinations to the rows shown. The second checks that a 연동설정 tap depends on
 * which menu_group row names this app's package.
 */
package kr.co.evnoto.wallpadsecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Which menu entries the installer settings give, and where a tapped entry leads. */
@RunWith(RobolectricTestRunner.class)
public class MenuRulesTest {
	/**
	 * Clears device_set, applies the given SQL and reads the rows through
	 * MainActivityJobsTest.menu. The closing 1200 tap finishes the host, so every call starts from
	 * a new one.
	 */
	private static List<String> entriesFor(String deviceSet) {
		AppHost.seed("DELETE FROM device_set;" + deviceSet);
		AppHost host = new AppHost();
		host.start(null);
		host.tap(1202);
		List<String> rows = MainActivityJobsTest.menu(host);
		host.tap(1200);
		return rows;
	}

	private static String set(String name, String value) {
		// The SQL is built by plain concatenation, so name and value must not contain a single
		// quote.
		return "INSERT INTO device_set(name, value) VALUES ('" + name + "', '" + value + "');";
	}

	@Test
	public void entriesFollowInstallerSettings() {
		String record = set("Stranger_RecordUse", "1");
		// With device_set empty only the two base rows appear; 연동설정 needs MainGUICtrlUse=1.
		assertEquals(List.of("방범", "*외출·재택"), entriesFor(""));
		assertEquals(List.of("방범", "*외출·재택", "연동설정"), entriesFor(set("MainGUICtrlUse", "1")));
		// As asserted: a first number of 1 with 53, 56 or 59 gives 출입내역 even without recording. 56
		// adds 방문자영상 only with Stranger_RecordUse=1, and 57 or 58 give 방문자영상 only with it. A first
		// number of 0, or a second of 52, gives neither.
		assertEquals(List.of("방범", "*외출·재택", "출입내역"), entriesFor(set("RFDoorCAM_Info", "1,53") + record));
		assertEquals(List.of("방범", "*외출·재택", "출입내역"), entriesFor(set("RFDoorCAM_Info", "1,59")));
		assertEquals(List.of("방범", "*외출·재택", "출입내역"), entriesFor(set("RFDoorCAM_Info", "1,56")));
		assertEquals(List.of("방범", "*외출·재택", "출입내역", "방문자영상"), entriesFor(set("RFDoorCAM_Info", "1,56") + record));
		assertEquals(List.of("방범", "*외출·재택", "방문자영상"), entriesFor(set("RFDoorCAM_Info", "1,57") + record));
		assertEquals(List.of("방범", "*외출·재택", "방문자영상"), entriesFor(set("RFDoorCAM_Info", "1,58") + record));
		assertEquals(List.of("방범", "*외출·재택"), entriesFor(set("RFDoorCAM_Info", "1,58")));
		assertEquals(List.of("방범", "*외출·재택"), entriesFor(set("RFDoorCAM_Info", "0,56") + record));
		assertEquals(List.of("방범", "*외출·재택"), entriesFor(set("RFDoorCAM_Info", "1,52") + record));
	}

	@Test
	public void anotherGroupsEntryStartsThatGroupsApp() {
		// The platform serves 방범 (4000) by another app and this app by no group: a tap only closes the menu.
		AppHost.seed("INSERT INTO device_set(name, value) VALUES ('MainGUICtrlUse', '1');"
				+ "INSERT INTO menu_group VALUES (4000, '방범', 'kr.co.evnoto.wallpadguard');");
		AppHost host = new AppHost();
		host.start(null);
		host.tap(1202);
		host.tapText("연동설정");
		host.waitSeconds(0.5);
		// No view 1003 and an unchanged title show that the tap stayed on this screen.
		assertEquals(null, host.find(1003));
		assertEquals("외출·재택", MainActivityJobsTest.title(host));
		assertTrue(host.finished.isEmpty() && host.startedOther.isEmpty());
		host.tap(1200);

		// This app in group 6000: the 4000 entry starts 4000's app at that entry and finishes with HomeButton.
		AppHost.seed("INSERT INTO menu_group VALUES (6000, '보안', 'kr.co.evnoto.wallpadsecurity');");
		// A second host is started after the 6000 row has been added to the seed.
		AppHost other = new AppHost();
		other.start(null);
		other.tap(1202);
		other.tapText("연동설정");
		assertTrue(other.stack.isEmpty());
		assertEquals(List.of("MainActivity result=-1 {Finish_Kind=HomeButton}"), other.finished);
		Intent started = other.startedOther.get(0);
		// The started component is the 4000 group's package with .MainActivity, and MENU_START_ID
		// carries 4021.
		assertEquals("kr.co.evnoto.wallpadguard/.MainActivity", started.getComponent().flattenToShortString());
		assertEquals(4021, started.getIntExtra("MENU_START_ID", -1));
	}
}
