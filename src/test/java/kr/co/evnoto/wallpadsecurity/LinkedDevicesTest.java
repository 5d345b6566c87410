/*
 * Robolectric tests that start the app on the link-settings screens 4021 and 4022 and on the
 * welcome-light popup 4100, with installer settings seeded as SQL into the device_set, device and
 * status tables. Each test opens a fresh AppHost with a MENU_START_ID extra, taps views by id, and
 * reads results back three ways: row labels from the screen's text dump, checkbox or tile state
 * from the drawable resource each ImageView was built from, and saved choices straight from the
 * status table of wallpad_platform.db. The model and gateway are chosen through system properties,
 * which the @After method clears so one test's model never leaks into the next.
 */
package kr.co.evnoto.wallpadsecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kr.co.evnoto.wallpadsecurity.declare.Common;

/** 연동설정 (4021), 취침연동설정 (4022) and the 웰컴조명 popup (4100), and 4021's row-building rules. */
@RunWith(RobolectricTestRunner.class)
public class LinkedDevicesTest {
	/**
	 * Runs after every test; rowsOn and several tests set these properties, and without clearing
	 * them a later test would build its rows for the wrong model or gateway.
	 */
	@After
	public void clearModel() {
		System.clearProperty("wallpad.model");
		System.clearProperty("wallpad.gateway");
	}

	@Test
	public void linkSettingsToggleSaveAndShowOnNextStart() {
		// Only 일괄소등 is seeded as checked among the outgoing actions, so the left column reads -V--
		// before any tap.
		AppHost.seed(ds("MainGUICtrlUse", "1") + ds("BatchSW_Info", "1,22") + ds("GAS_Info", "1")
				+ "INSERT OR REPLACE INTO status(name, value) VALUES ('OutModeLinkDevice', '일괄소등/'), ('UseGuardSensorCheck', '0');");
		AppHost host = open(4021);
		assertEquals("외출방범설정 일괄소등 가스닫기 난방외출모드 | 외출방범해제 일괄소등해제 난방외출모드해제", rows(host));
		assertEquals("-V-- V--", checks(host));

		// The taps mix turning on and off: 4200 and 4202 check 외출방범설정 and 가스닫기, 4201 unchecks
		// 일괄소등, and 4206 and 4207 act on the right column; each side is saved as its checked
		// labels, each followed by '/'.
		for (int id : new int[] {4200, 4202, 4201, 4206, 4207})
			host.tap(id);
		assertEquals("V-V- VV-", checks(host));
		assertEquals("외출방범설정/가스닫기/", stored("OutModeLinkDevice"));
		assertEquals("외출방범해제/일괄소등해제/", stored("ComeBackLinkDevice"));
		// Checking the guard row also writes UseGuardSensorCheck, which was seeded as 0.
		assertEquals("1", stored("UseGuardSensorCheck"));

		// A new host reads the saved status rows back, so the choice must survive opening the
		// screen again.
		assertEquals("V-V- VV-", checks(open(4021)));
	}

	@Test
	public void bedLinkSettingsOpenFromStartIdAndKeepReleaseRow() {
		AppHost.seed("INSERT OR REPLACE INTO status(name, value) VALUES ('InBedLinkDevice', '가스닫기/');");
		AppHost host = open(4022);
		// Start id 4022 is shown inside MainActivity rather than a separate activity, under its
		// own title.
		assertTrue(host.front() instanceof MainActivity && host.shows("취침연동설정"));
		assertEquals("취침방범설정 일괄소등 가스닫기 환기끄기 | 취침방범해제 일괄소등해제 환기동작", rows(host));
		assertEquals("--V- V--", checks(host));

		// Starting from only 가스닫기 checked, these three taps give the same marks as the 4021 case,
		// but the values land under InBedLinkDevice and OutBedLinkDevice.
		for (int id : new int[] {4206, 4200, 4207})
			host.tap(id);
		assertEquals("V-V- VV-", checks(host));
		assertEquals("취침방범설정/가스닫기/", stored("InBedLinkDevice"));
		assertEquals("취침방범해제/일괄소등해제/", stored("OutBedLinkDevice"));

		assertEquals("V-V- VV-", checks(open(4022)));
	}

	@Test
	public void welcomeLightPopupSavesChoiceOnCloseAndShowsItAgain() {
		System.setProperty("wallpad.model", "31100");
		AppHost.seed(ds("MainGUICtrlUse", "1") + ds("DistributionPannelType_Info", "1")
				+ "INSERT OR REPLACE INTO device(name, value) VALUES ('livingroom_lights', '1,2'), ('energy_meter_lights', '1');"
				+ "INSERT OR REPLACE INTO status(name, value) VALUES ('WelcomeLight_Selected', '1/0/0');");
		AppHost host = open(4021);
		host.tap(4220);
		assertEquals("PopupActivity[4100]", AppHost.describe(host.front()));
		assertTrue(host.shows("거실등") && host.shows("복도등") && host.shows("주방"));
		assertEquals("V--", tiles(host));

		// 4303 clears the first tile and 4305 selects the third; nothing is saved until 4302
		// closes the popup, which finishes it with result 0 and then leaves 0/0/1 in status.
		host.tap(4303);
		host.tap(4305);
		assertEquals("--V", tiles(host));
		host.tap(4302);
		assertEquals("PopupActivity[4100] result=0 {}", host.finished.get(0));
		assertEquals("0/0/1", stored("WelcomeLight_Selected"));

		// Reopening from 4220 reads 0/0/1 back as --V.
		host.tap(4220);
		assertEquals("--V", tiles(host));
	}

	// Rule: a kind of light is one tile however many lights it has: 3 living-room and 2 hallway lights, 2 tiles.
	@Test
	public void welcomeLightTilePerKindOfLight() {
		System.setProperty("wallpad.model", "31100");
		AppHost.seed(ds("MainGUICtrlUse", "1") + ds("DistributionPannelType_Info", "1") + dev("livingroom_lights", "1,1,1,2,2"));
		AppHost host = open(4021);
		host.tap(4220);
		assertEquals("--", tiles(host));
		// With only two tiles, the hallway tile 4304 must sit at Common.PopupNomalMarginLEFT(676),
		// so a change in tile placement shows up here.
		RelativeLayout.LayoutParams hallway = (RelativeLayout.LayoutParams) host.find(4304).getLayoutParams();
		assertEquals(Common.PopupNomalMarginLEFT(676), hallway.leftMargin);
	}

	@Test
	public void guardRowsFollowModelAndBatchSwitch() {
		// Whether 외출방범설정 shows depends on model and BatchSW_Info together: with 1,22 it shows on
		// model 0 but not on 31520; with 1,26 it hides on model 0 but shows on 31630; 11120 shows
		// it with no batch switch at all, and 11100 hides it even with 1,22. The 일괄소등 rows appear
		// whenever BatchSW_Info is seeded.
		assertEquals("외출방범설정 일괄소등 난방외출모드 | 외출방범해제 일괄소등해제 난방외출모드해제", rowsOn(0, ds("BatchSW_Info", "1,22")));
		assertEquals("일괄소등 난방외출모드 | 일괄소등해제 난방외출모드해제", rowsOn(0, ds("BatchSW_Info", "1,26")));
		assertEquals("외출방범설정 일괄소등 난방외출모드 | 외출방범해제 일괄소등해제 난방외출모드해제", rowsOn(31630, ds("BatchSW_Info", "1,26")));
		assertEquals("일괄소등 난방외출모드 | 일괄소등해제 난방외출모드해제", rowsOn(31520, ds("BatchSW_Info", "1,22")));
		assertEquals("외출방범설정 난방외출모드 | 외출방범해제 난방외출모드해제", rowsOn(11120, ""));
		assertEquals("일괄소등 난방외출모드 | 일괄소등해제 난방외출모드해제", rowsOn(11100, ds("BatchSW_Info", "1,22")));
	}

	@Test
	public void outletHeatingElevatorAndVentilationRows() {
		// With both GAS_Info and CookTopConcent_Use set only 가스닫기 is listed; the cooktop row
		// appears only without GAS_Info, and neither has a release row on the right.
		assertEquals("가스닫기 난방외출모드 | 난방외출모드해제", rowsOn(0, ds("GAS_Info", "1") + ds("CookTopConcent_Use", "1")));
		assertEquals("쿡탑콘센트차단 난방외출모드 | 난방외출모드해제", rowsOn(0, ds("CookTopConcent_Use", "1")));
		// heating_kind 1 gives the pause rows and 2 the away-mode rows, unless the gateway
		// property is true, which turns 2 into pause rows too.
		assertEquals("난방일시정지 | 난방일시정지해제", rowsOn(0, dev("heating_kind", "1")));
		assertEquals("난방외출모드 | 난방외출모드해제", rowsOn(0, dev("heating_kind", "2")));
		System.setProperty("wallpad.gateway", "true");
		assertEquals("난방일시정지 | 난방일시정지해제", rowsOn(0, dev("heating_kind", "2")));
		// The gateway property is still true here, so heating stays on pause; Elevator_Info 53
		// adds the call row while 51 does not, and Ventil_Info 1,0 adds a ventilation row on each
		// side.
		assertEquals("엘리베이터호출 난방일시정지 환기끄기 | 난방일시정지해제 환기동작", rowsOn(0, ds("Elevator_Info", "53") + ds("Ventil_Info", "1,0")));
		assertEquals("난방일시정지 | 난방일시정지해제", rowsOn(0, ds("Elevator_Info", "51")));
	}

	@Test
	public void welcomeLightRowOnListedModelsWithPanelType1() {
		for (int model : new int[] {31100, 31500, 31170, 31570, 31630}) {
			// The welcome-light row is the only extra one, at the end of the right column, and its
			// view 4220 is looked up on the host that rowsOn kept in front.
			assertEquals(model + "", "난방외출모드 | 난방외출모드해제 웰컴조명", rowsOn(model, ds("DistributionPannelType_Info", "1")));
			assertNotNull(front.find(4220));
		}
		assertEquals("난방외출모드 | 난방외출모드해제", rowsOn(31120, ds("DistributionPannelType_Info", "1")));
		assertEquals("난방외출모드 | 난방외출모드해제", rowsOn(31100, ds("DistributionPannelType_Info", "0")));
		// front here is the host from the panel-type 0 case just above.
		assertNull(front.find(4220));
	}

	/**
	 * Host opened by the latest rowsOn call, kept so a test can look up views after only the row
	 * text was returned.
	 */
	private AppHost front;

	/** Seeds a panel with only these installer settings on the given model and opens 4021. */
	private String rowsOn(int model, String settings) {
		System.setProperty("wallpad.model", String.valueOf(model));
		// Both tables are emptied first so each call shows exactly the given settings, since
		// earlier calls in the same test seed the same database; status rows are not cleared.
		AppHost.seed("DELETE FROM device_set; DELETE FROM device;" + ds("MainGUICtrlUse", "1") + settings);
		front = open(4021);
		return rows(front);
	}

	private static String ds(String name, String value) {
		// Values are inlined between single quotes, so a name or value must not contain one.
		return "INSERT OR REPLACE INTO device_set(name, value) VALUES ('" + name + "', '" + value + "');";
	}

	private static String dev(String name, String value) {
		return "INSERT OR REPLACE INTO device(name, value) VALUES ('" + name + "', '" + value + "');";
	}

	private static AppHost open(int screen) {
		AppHost host = new AppHost();
		host.start(new Intent().putExtra("MENU_START_ID", screen));
		return host;
	}

	/** Row labels (4301-4306 left column, 4307-4312 right column), e.g. "일괄소등 | 일괄소등해제". */
	private static String rows(AppHost host) {
		StringBuilder left = new StringBuilder(), right = new StringBuilder();
		for (String line : AppHost.texts(host.front())) {
			// Each text line is read as an id, a ':' and then the label after ': '; lines for ids
			// outside 4301-4312 are skipped.
			int id = Integer.parseInt(line.substring(0, line.indexOf(':')));
			if (id >= 4301 && id <= 4312)
				(id < 4307 ? left : right).append(' ').append(line.substring(line.indexOf(": ") + 2));
		}
		// Each label carries a leading space, so left ' 일괄소등' and right ' 일괄소등해제' give ' 일괄소등 |
		// 일괄소등해제', trimmed to '일괄소등 | 일괄소등해제'.
		return (left + " |" + right).trim();
	}

	/** V (checked) or - per row checkbox, left column 4200-4205, then right column 4206-4211. */
	private static String checks(AppHost host) {
		return marks(host, R.drawable.but_check_checked, 4200, 4206) + " " + marks(host, R.drawable.but_check_checked, 4206, 4212);
	}

	/** V (selected) or - per welcome-light tile 4303-4305 that is shown. */
	private static String tiles(AppHost host) {
		return marks(host, R.drawable.btn_welcomelight_check_pressed, 4303, 4306);
	}

	private static String marks(AppHost host, int onImage, int from, int to) {
		StringBuilder out = new StringBuilder();
		for (int id = from; id < to; id++) {
			ImageView view = (ImageView) host.find(id);
			// Absent views are skipped, so there is one mark per shown row; a view counts as on
			// only when its drawable was created from onImage.
			if (view != null)
				out.append(shadowOf(view.getDrawable()).getCreatedFromResId() == onImage ? 'V' : '-');
		}
		return out.toString();
	}

	private static String stored(String name) {
		// Opens the app's database by name on each call and closes it afterwards; a missing status
		// row gives null.
		SQLiteDatabase db = AppHost.context().openOrCreateDatabase("wallpad_platform.db", Context.MODE_PRIVATE, null);
		try (Cursor c = db.rawQuery("SELECT value FROM status WHERE name = ?", new String[] {name})) {
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			db.close();
		}
	}
}
