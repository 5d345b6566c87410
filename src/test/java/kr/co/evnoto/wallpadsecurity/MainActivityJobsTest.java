/*
 * Robolectric tests of MainActivity's own behaviour, driving an AppHost through taps by view id,
 * taps by text, broadcasts and simulated waits. Each test seeds settings as SQL, starts a host
 * with or without MENU_START_ID or MENU_START_OPTION extras, then checks the shown menu rows, the
 * top-bar title, which activity is in front and the finished list, whose entries read as activity,
 * result code and extras. The static helpers menu, title, last, video and status only read or
 * prepare state; PANEL and MANUAL are SQL snippets that later seeds extend. Several tests open a
 * second or third AppHost in turn on the same seeded database.
 */
package kr.co.evnoto.wallpadsecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.artncore.commons.define;

import kr.co.evnoto.v40ioctl.V40IF;
import kr.co.evnoto.wallpadsecurity.declare.ID;

/** MainActivity's own jobs: side menu, top bar, help pages, start options, auto finish, screen wake. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityJobsTest {
	/**
	 * Sets MainGUICtrlUse, RFDoorCAM_Info and Stranger_RecordUse; with these the side menu lists
	 * the 출입내역 and 방문자영상 entries the menu test expects.
	 */
	static final String PANEL = "INSERT OR REPLACE INTO device_set(name, value) VALUES ('MainGUICtrlUse', '1');"
			+ "INSERT OR REPLACE INTO device_set(name, value) VALUES ('RFDoorCAM_Info', '1,56');"
			+ "INSERT OR REPLACE INTO device_set(name, value) VALUES ('Stranger_RecordUse', '1');";
	/**
	 * With this row present the help buttons 1205 and 8502 are shown; the last part of the help
	 * test deletes it and finds neither.
	 */
	static final String MANUAL = "INSERT OR REPLACE INTO setting(name, value) VALUES ('매뉴얼', '(사용함)');";

	private final AppHost host = new AppHost();

	/** The menu's rows (group, then children) as shown, the marked one with a leading '*'. */
	static List<String> menu(AppHost host) {
		List<String> rows = new ArrayList<>();
		// A missing list 1400, as when the menu is closed, yields an empty list; every row is
		// assumed to be a TextView with a plain color background.
		ViewGroup list = (ViewGroup) host.find(1400);
		for (int i = 0; list != null && i < list.getChildCount(); i++) {
			TextView row = (TextView) list.getChildAt(i);
			boolean marked = ((ColorDrawable) row.getBackground()).getColor() == Menu_AdptMain.COLOR_SELECTED;
			rows.add((marked ? "*" : "") + row.getText());
		}
		return rows;
	}

	static String title(AppHost host) {
		return ((TextView) host.find(1300)).getText().toString();
	}

	static String last(List<String> finished) {
		return finished.get(finished.size() - 1);
	}

	@Test
	public void sideMenuListsEntriesMarksCurrentSwitchesAndCloses() {
		AppHost.seed(PANEL);
		host.start(null);
		host.tap(1202);
		// 외출·재택 is marked because MainActivity starts on it when no start id is given.
		assertEquals(List.of("방범", "*외출·재택", "연동설정", "출입내역", "방문자영상"), menu(host));

		host.tapText("출입내역");
		// The half-second wait lets the menu finish closing before the area 1003 beside it is
		// expected to be gone.
		host.waitSeconds(0.5);
		assertNull(host.find(1003));
		assertEquals("출입내역", title(host));
		assertTrue(host.find(11202) != null);

		// Reopening the menu now marks the new screen; it is then closed twice more, by a tap
		// beside it and by its close button, leaving the screen unchanged.
		host.tap(1202);
		assertEquals(List.of("방범", "외출·재택", "연동설정", "*출입내역", "방문자영상"), menu(host));
		host.tap(1003); // beside the menu
		host.waitSeconds(0.5);
		assertNull(host.find(1003));
		host.tap(1202);
		host.tap(1203); // close button
		host.waitSeconds(0.5);
		assertNull(host.find(1003));
		assertEquals("출입내역", title(host));
	}

	/** One visitor video in the panel's folder, for the viewer 7000. */
	static void video() throws Exception {
		// mkdirs creates the folder when absent, since the write below needs it; the file is 6000
		// zero bytes.
		File video = new File(define.VISITOR_VIDEO_LOCATION, "Visitor_20240131_153045.mp4");
		video.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(video)) {
			out.write(new byte[6000]);
		}
	}

	@Test
	public void topBarTitleFollowsScreenAndHomeFinishes() throws Exception {
		AppHost.seed(PANEL);
		video();
		host.start(null);
		assertEquals("외출·재택", title(host));
		host.tap(1202);
		host.tapText("방문자영상");
		assertEquals("방문자영상", title(host));
		// The list screen shows the settings button 1204 and no back button; the viewer reached
		// from 6204 swaps them, and back 1201 returns to the list.
		assertTrue(host.find(1204) != null && host.find(1201) == null); // set, no back
		host.tap(6204); // viewer 7000 keeps the title
		assertEquals("방문자영상", title(host));
		assertTrue(host.find(1201) != null && host.find(1204) == null);
		host.tap(1201);
		assertTrue(host.find(6204) != null);

		// Home finishes MainActivity with result -1 and Finish_Kind HomeButton, leaving no
		// activity on the host's stack.
		host.tap(1200);
		assertTrue(host.stack.isEmpty());
		assertEquals(List.of("MainActivity result=-1 {Finish_Kind=HomeButton}"), host.finished);
	}

	/** Taps the manual button, checks the page, closes it with a tap and opens it again. */
	private void helpPage(int button, int page) {
		host.tap(button);
		assertEquals("ManualActivity[" + page + "]", AppHost.describe(host.front()));
		// Each help page closes on the id 100 above its own, e.g. 51000 with 51100, finishing with
		// result 0 and no extras; the second open shows the button still works after a close.
		host.tap(page + 100);
		assertEquals("ManualActivity[" + page + "] result=0 {}", last(host.finished));
		assertFalse(host.front() instanceof ManualActivity);
		host.tap(button);
		assertEquals("ManualActivity[" + page + "]", AppHost.describe(host.front()));
		host.tap(page + 100);
	}

	@Test
	public void helpPagesOpenPerScreenAndPopupOnlyWithTheSetting() throws Exception {
		AppHost.seed(PANEL + MANUAL + "INSERT OR REPLACE INTO status(name, value) VALUES ('OutModeWaitTime', '180');");
		video();
		host.start(null);
		helpPage(1205, 51000);
		// Each popup reached below has its own help page behind 8502: 8200 uses 53000, the
		// countdown 8300 uses 51400 and the password popup 8100 uses 51700.
		host.tap(3201); // 재택 -> popup 8200
		helpPage(8502, 53000);
		host.tap(8401);
		host.waitSeconds(1);
		host.tap(3200); // 외출 -> countdown 8300
		// OutModeWaitTime 180, seeded above, is what makes 외출 open the countdown.
		helpPage(8502, 51400);
		host.tap(8501); // cancel -> password 8100
		helpPage(8502, 51700);
		// Four taps of 8302 and then 8301 enter the password; the three seconds pass before the
		// side menu is opened again.
		for (int key : new int[] { 8302, 8302, 8302, 8302, 8301 }) // password 0000
			host.tap(key);
		host.waitSeconds(3);
		for (String entry : new String[] { "연동설정", "출입내역", "방문자영상" }) {
			host.tap(1202);
			host.tapText(entry);
			// The menu entries map to help pages 54000, 55000 and 56000 in the order listed.
			helpPage(1205, entry.equals("연동설정") ? 54000 : entry.equals("출입내역") ? 55000 : 56000);
			if (entry.equals("출입내역")) { // each caption of its help under its own id
				host.tap(1205);
				// The access-history help has two captions, each found by its own id under
				// ID.MANUAL and checked by its opening words; 55100 then closes the page.
				TextView explain = (TextView) host.find(ID.MANUAL.AccessHistoryDoor_MANUAL.ELEMENT.TEXT.EXPLAIN_LINE);
				TextView delete = (TextView) host.find(ID.MANUAL.AccessHistoryDoor_MANUAL.ELEMENT.TEXT.Del_Btn_Line);
				assertTrue(explain.getText().toString().startsWith("출입내역이"));
				assertTrue(delete.getText().toString().startsWith("출입 내역을 1개씩"));
				host.tap(55100);
			}
		}
		// From 방문자영상, 1204 opens camera settings 8500 with its help behind 8713; 8700 leaves it,
		// and the first video's viewer 7000 gets page 57000.
		host.tap(1204); // camera settings 8500
		host.waitSeconds(0.5);
		helpPage(8713, 58000);
		host.tap(8700);
		host.tap(6204); // first video -> viewer 7000
		helpPage(1205, 57000);

		host.tap(1200);
		// Deleting the setting row turns help off: a new host has no 1205, and popup 8200 shows
		// without 8502.
		AppHost.seed("DELETE FROM setting;");
		AppHost plain = new AppHost();
		plain.start(null);
		assertNull(plain.find(1205));
		plain.tap(3201);
		assertEquals("PopupActivity[8200]", AppHost.describe(plain.front()));
		assertNull(plain.find(8502));
	}

	/**
	 * Same lookup as in the link-settings tests: opens the database per call and returns null when
	 * the row is missing.
	 */
	static String status(String name) {
		SQLiteDatabase db = AppHost.context().openOrCreateDatabase("wallpad_platform.db", Context.MODE_PRIVATE, null);
		try (Cursor c = db.rawQuery("SELECT value FROM status WHERE name = ?", new String[] { name })) {
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			db.close();
		}
	}

	@Test
	public void startIntentPicksFirstScreenAndStartOptionOpensCountdown() {
		AppHost.seed(PANEL + "INSERT OR REPLACE INTO status(name, value) VALUES ('UseGuardReleasePW', '0');");
		// Start id 4031 opens 출입내역; an unknown id such as 4099 falls back to 외출·재택 with its 외출
		// button 3200.
		host.start(new Intent().putExtra("MENU_START_ID", 4031));
		assertEquals("출입내역", title(host));
		host.tap(1200);
		AppHost unknown = new AppHost();
		unknown.start(new Intent().putExtra("MENU_START_ID", 4099));
		assertEquals("외출·재택", title(unknown));
		assertTrue(unknown.find(3200) != null);
		unknown.tap(1200);

		AppHost alarm = new AppHost();
		// Start option 1000 opens the countdown 8300 directly; while it runs AlarmStatus reads 5,
		// and cancelling writes back the ALARM_SET value 4 within three seconds.
		alarm.start(new Intent().putExtra("MENU_START_OPTION", 1000).putExtra("ALARM_SET", 4));
		assertEquals("PopupActivity[8300]", AppHost.describe(alarm.front()));
		assertEquals("5", status("AlarmStatus"));
		alarm.tap(8501); // cancel: back to the state handed on
		alarm.waitSeconds(3);
		assertEquals("4", status("AlarmStatus"));
	}

	@Test
	public void idleThirtySecondsFinishesFrontActivityThenMain() {
		host.start(null);
		// The idle limit is 30 s, and a tap, a WALLPAD_DIAL broadcast and a
		// WALLPAD_DIAL_GLOBALSCREEN_TOUCH broadcast each restart it: from the touch at 60 s
		// nothing finishes by 89 s, and MainActivity finishes with FinishTimer by 91 s. Had
		// WALLPAD_DIAL not restarted it, the finish would have come at 50 s.
		host.waitSeconds(20);
		host.tap(3203);
		host.waitSeconds(20);
		host.broadcast(new Intent("WALLPAD_DIAL"));
		host.waitSeconds(20);
		host.broadcast(new Intent("WALLPAD_DIAL_GLOBALSCREEN_TOUCH"));
		host.waitSeconds(29);
		assertTrue(host.finished.isEmpty());
		host.waitSeconds(2);
		assertEquals(List.of("MainActivity result=-1 {Finish_Kind=FinishTimer}"), host.finished);

		AppHost popup = new AppHost(); // 8200 sets 10 s itself, PopupActivity gives it 30
		popup.start(null);
		popup.tap(3201);
		popup.waitSeconds(29);
		assertEquals("PopupActivity[8200]", AppHost.describe(popup.front()));
		popup.waitSeconds(2);
		// The timer finishes the popup in front, and MainActivity then finishes with result 0 and
		// no extras.
		assertEquals(List.of("PopupActivity[8200] result=-1 {Finish_Kind=FinishTimer}", "MainActivity result=0 {}"), popup.finished);

		AppHost.seed(MANUAL);
		AppHost manual = new AppHost();
		manual.start(null);
		// The help page follows the same 30 s rule as the popup and takes MainActivity with it.
		manual.tap(1205);
		manual.waitSeconds(29);
		assertEquals("ManualActivity[51000]", AppHost.describe(manual.front()));
		manual.waitSeconds(2);
		assertEquals(List.of("ManualActivity[51000] result=-1 {Finish_Kind=FinishTimer}", "MainActivity result=0 {}"), manual.finished);

		AppHost.seed("INSERT OR REPLACE INTO status(name, value) VALUES ('OutModeWaitTime', '180');");
		AppHost countdown = new AppHost(); // 8300 has no timer
		countdown.start(null);
		countdown.tap(3200);
		// Even after 60 s the countdown is still in front and nothing has finished.
		countdown.waitSeconds(60);
		assertEquals("PopupActivity[8300]", AppHost.describe(countdown.front()));
		assertTrue(countdown.finished.isEmpty());
	}

	@Test
	public void screenOffAtStartIsWokenThroughV40IF() {
		V40IF device = new V40IF();
		// LcdWakeUp's return is read as a count of calls: before is taken first, so the app's own
		// call at start and the test's second call give before + 2.
		int before = device.LcdWakeUp();
		PowerManager power = (PowerManager) AppHost.context().getSystemService(Context.POWER_SERVICE);
		shadowOf(power).setIsScreenOn(false);
		host.start(null);
		assertEquals(before + 2, device.LcdWakeUp()); // the app's wake-up, then this one
		host.tap(1200);

		// With the screen on, the start makes no wake-up call, so only the test's own call adds
		// one.
		shadowOf(power).setIsScreenOn(true);
		new AppHost().start(null);
		assertEquals(before + 3, device.LcdWakeUp());
	}
}
