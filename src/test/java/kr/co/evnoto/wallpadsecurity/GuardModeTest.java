/*
 * Tests the guard-mode screen and its popups by seeding the platform database, starting the app
 * through AppHost and reading three outputs. These are the AlarmStatus row, the voice prompt ids
 * logged under WpadSound, and the KIND of each BR_MAIN_NOTI broadcast. ments() and kinds() return
 * only what is new since their last call, so tests also call them just to discard older entries
 * before the action they check. closeAll runs after each test, and inside tests to start over on
 * another model.
 */
package kr.co.evnoto.wallpadsecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.artncore.WallPadDataMgr.PlatformDB;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kr.co.evnoto.wallpadsecurity.declare.Common;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Guard modes: screen 4011 and popups 8300 (countdown), 8100 (password), 8200 (home), 8400 (bed). */
@RunWith(RobolectricTestRunner.class)
public class GuardModeTest {
	private static final String PW_TEXT = "비밀번호를 입력하시오.";
	private AppHost host = new AppHost();
	/**
	 * Index in the WpadSound log up to which ments() has already reported prompts.
	 */
	private int mentsSeen = 0;

	@After
	public void closeAll() {
		System.clearProperty("wallpad.model");
		// Activities are destroyed from the top down, and a fresh AppHost drops the old stack, the
		// finished list and startedOther.
		for (int i = host.stack.size() - 1; i >= 0; i--)
			host.stack.get(i).destroy();
		host = new AppHost();
	}

	// 1. 외출: sensor check, then the countdown or voice 701; without the check on 11120 or the
	// smart-switch layout, out mode at once and the app closes after voice 703.
	@Test
	public void outButton() {
		// With magnetic 1 the sensor check refuses 외출 with prompt 701 and no popup; at 0 the
		// countdown popup 8300 opens.
		start("INSERT OR REPLACE INTO device(name, value) VALUES ('magnetic', 1);", null);
		host.tap(3200);
		assertEquals("MainActivity", front());
		assertEquals("[701]", ments());
		AppHost.seed("INSERT OR REPLACE INTO device(name, value) VALUES ('magnetic', 0);");
		host.waitSeconds(0.5);
		host.tap(3200);
		assertEquals("PopupActivity[8300]", front());

		// Both passes seed UseGuardSensorCheck 0 and clear AlarmStatus; model 0 also gets a
		// BatchSW_Info row.
		for (String model : new String[] { "11120", "0" }) {
			closeAll();
			System.setProperty("wallpad.model", model);
			start("INSERT OR REPLACE INTO status(name, value) VALUES ('UseGuardSensorCheck', '0');"
					+ "DELETE FROM status WHERE name = 'AlarmStatus';" + (model.equals("0")
					? "INSERT OR REPLACE INTO device_set(name, value) VALUES ('BatchSW_Info', '1,22');" : ""), null);
			// Discards the broadcasts sent during start, so only the KIND sent by arming is
			// checked.
			kinds();
			host.tap(3200);
			assertEquals("6", status("AlarmStatus"));
			assertEquals("[1006]", kinds());
			assertEquals("[703]", ments());
			assertEquals("MainActivity", front());
			// By 2.1 s the app has finished every activity.
			host.waitSeconds(2.1);
			assertTrue(model, host.stack.isEmpty());
		}
	}

	// 2. Countdown 8300: time and linked devices, status 5, elevator call; 취소 without password
	// releases; at zero the sensor check picks 1002 or 1003, out mode starts and the app closes.
	@Test
	public void countdown() {
		// outWait(4) opens countdown 8300 at start. It shows 00:03 from OutModeWaitTime, and the
		// linked devices after 외출방범설정, split on '/'.
		start("INSERT OR REPLACE INTO status(name, value) VALUES ('OutModeWaitTime', '3');"
				+ "INSERT OR REPLACE INTO status(name, value) VALUES ('OutModeLinkDevice', '외출방범설정/엘리베이터호출/일괄소등/');"
				+ "INSERT OR REPLACE INTO status(name, value) VALUES ('UseGuardReleasePW', '0');", outWait(4));
		assertEquals("PopupActivity[8300]", front());
		assertTrue(host.shows("8601: 00:03"));
		assertTrue(host.shows("8602: 엘리베이터호출 / 일괄소등"));
		assertEquals("5", status("AlarmStatus"));
		assertEquals("[1004]", kinds());
		// With UseGuardReleasePW 0, 취소 releases at once with status 4 and prompt 104; the popup
		// finishes about a second later with SCREEN=8100 and INPUT_PW=true.
		host.tap(8501);
		assertEquals("4", status("AlarmStatus"));
		assertEquals("[104]", ments());
		host.waitSeconds(1.1);
		assertEquals("PopupActivity[8300] result=-1 {SCREEN=8100, INPUT_PW=true}", lastFinished());
		// Arming again from MainActivity and cancelling leaves AlarmStatus at 0.
		host.tap(3200);
		host.tap(8501);
		assertEquals("0", status("AlarmStatus"));
		host.waitSeconds(1.1);

		host.tap(3200);
		// After 1.5 s of the 3 s countdown, 00:02 is shown.
		host.waitSeconds(1.5);
		assertTrue(host.shows("8601: 00:02"));
		// With magnetic 1 at expiry, KIND is 1003, the out-mode app is started with MENU_START_ID
		// 8011, and both activities finish.
		AppHost.seed("INSERT OR REPLACE INTO device(name, value) VALUES ('magnetic', 1);");
		kinds();
		host.waitSeconds(3.5);
		assertEquals("[1003]", kinds());
		assertEquals("kr.co.evnoto.wallpadoutmoderun.MainActivity", host.startedOther.get(0).getComponent().getClassName());
		assertEquals(8011, host.startedOther.get(0).getIntExtra("MENU_START_ID", 0));
		assertEquals("[PopupActivity[8300] result=-1 {Finish_Kind=FinishTimer}, MainActivity result=0 {}]",
				host.finished.subList(host.finished.size() - 2, host.finished.size()).toString());
		assertTrue(host.stack.isEmpty());

		// A zero wait with magnetic 0 expires within the 4.5 s and sends KIND 1002.
		start("INSERT OR REPLACE INTO device(name, value) VALUES ('magnetic', 0);", outWait(0));
		kinds();
		host.waitSeconds(4.5);
		assertEquals("[1002]", kinds());
		assertTrue(host.stack.isEmpty());
	}

	// 3. Password 8100 (from 8300's 취소): digits, backspace, clear, wrong password, close key,
	// idle timeout, the stored password.
	@Test
	public void password() {
		start("INSERT OR REPLACE INTO status(name, value) VALUES ('UserPW', '2580');", outWait(4));
		host.tap(8501);
		assertTrue(host.shows(PW_TEXT));
		// Five key taps leave four 8202 marks, so input stops at four digits.
		keys(8304, 8307, 8310, 8302, 8303);
		assertEquals(4, visible(8202));
		// 8312 removes one mark and 8313 removes them all.
		keys(8312);
		assertEquals(3, visible(8202));
		keys(8313);
		assertEquals(0, visible(8202));
		// Four wrong digits with 8301 play 206 and keep the keypad open.
		keys(8303, 8303, 8303, 8303, 8301);
		assertEquals("[206]", ments());
		assertTrue(host.shows(PW_TEXT));
		host.waitSeconds(0.2);
		// 8300 closes the keypad, and the countdown shows 00:30.
		host.tap(8300);
		assertTrue(host.shows("8601: 00:30"));
		host.waitSeconds(1.2); // the closed popup's idle thread ends (it broadcasts a timeout as it goes)
		host.tap(8501);
		// After 9 s idle the keypad is still open; by 10.5 s it is gone and the countdown is back.
		host.waitSeconds(9);
		assertTrue(host.shows(PW_TEXT));
		host.waitSeconds(1.5);
		assertTrue(host.shows("외출모드 실행 남은시간"));
		host.tap(8501);
		// The stored password with 8301 releases with status 4 and prompt 104, and 8300 finishes
		// with the same result as a cancel without a password.
		keys(8304, 8307, 8310, 8302, 8301);
		assertEquals("4", status("AlarmStatus"));
		assertEquals("[104]", ments());
		host.waitSeconds(1.1);
		assertEquals("MainActivity", front());
		assertEquals("PopupActivity[8300] result=-1 {SCREEN=8100, INPUT_PW=true}", lastFinished());
	}

	// 4. 재택: sensor check, popup 8200; 취소 closes it only, 확인 sets status 4 and closes the app.
	@Test
	public void homeButton() {
		// 재택 meets the same sensor check as 외출. Once the check passes, 8401 closes popup 8200 with
		// AlarmStatus still unset; 8400 sets 4, plays 101 and 702 and closes the app.
		start("INSERT OR REPLACE INTO device(name, value) VALUES ('magnetic', 1);", null);
		host.tap(3201);
		assertEquals("[701]", ments());
		assertEquals("MainActivity", front());
		AppHost.seed("INSERT OR REPLACE INTO device(name, value) VALUES ('magnetic', 0);");
		host.waitSeconds(0.5);
		host.tap(3201);
		assertTrue(host.shows("재택방범 모드를 실행하시겠습니까?"));
		host.tap(8401);
		host.waitSeconds(0.4);
		assertEquals("MainActivity", front());
		assertEquals(null, status("AlarmStatus"));
		host.waitSeconds(0.2);
		host.tap(3201);
		host.tap(8400);
		assertEquals("4", status("AlarmStatus"));
		assertEquals("[101, 702]", ments());
		assertTrue(host.stack.isEmpty());
		// Entry 1 is the confirming 8200; entry 0 is the one that was cancelled.
		assertEquals("PopupActivity[8200] result=-1 {SCREEN=8200, SCREEN_ALL_EXIT=true}", host.finished.get(1));
	}

	// Rule: a status write that fails sets no mode; 8200 and 8400 stay open, without voice 702.
	@Test
	public void failedStatusWriteKeepsModePopupOpen() {
		System.setProperty("wallpad.model", "11120");
		// The CHECK constraint makes every AlarmStatus write fail, while other status rows can
		// still be written.
		start("DROP TABLE status;CREATE TABLE status (name TEXT PRIMARY KEY, value TEXT CHECK (name <> 'AlarmStatus'));"
				+ "INSERT INTO status(name, value) VALUES ('InBedLinkDevice', '취침방범설정/');", null);
		for (int button : new int[] { 3201, 3210 }) {
			host.tap(button);
			// Confirming cannot write the mode, so after 2.1 s the popup is still in front with no
			// prompt played; 8401 then closes it.
			host.tap(8400);
			host.waitSeconds(2.1);
			assertEquals(button == 3201 ? "PopupActivity[8200]" : "PopupActivity[8400]", front());
			assertEquals("[]", ments());
			host.tap(8401);
			host.waitSeconds(0.6);
			// Discards prompts from the cancel, so the next pass checks only its own.
			ments();
		}
	}

	// 5. 취침 on model 11120: with 취침방범설정 linked, sensor check then popup 8400; without, KIND 1009.
	@Test
	public void bedButton() {
		System.setProperty("wallpad.model", "11120");
		// With out_motion 1 the check refuses 취침 with prompt 701; at 0 popup 8400 opens, and
		// confirming sets 4 and closes the app.
		start("INSERT OR REPLACE INTO status(name, value) VALUES ('InBedLinkDevice', '취침방범설정/일괄소등/');"
				+ "INSERT OR REPLACE INTO device(name, value) VALUES ('out_motion', 1);", null);
		// the 재택 button sits right of the 취침 button (x 458..701), at (821, 0) of the content area
		RelativeLayout.LayoutParams home = (RelativeLayout.LayoutParams) host.find(3201).getLayoutParams();
		assertEquals("821,0", home.leftMargin + "," + home.topMargin);
		host.tap(3210);
		assertEquals("[701]", ments());
		AppHost.seed("INSERT OR REPLACE INTO device(name, value) VALUES ('out_motion', 0);");
		host.tap(3210);
		assertEquals("PopupActivity[8400]", front());
		host.tap(8400);
		assertEquals("4", status("AlarmStatus"));
		assertEquals("[702]", ments());
		host.waitSeconds(2.1);
		assertTrue(host.stack.isEmpty());
		assertEquals("PopupActivity[8400] result=-1 {SCREEN=8200, SCREEN_ALL_EXIT=true}", host.finished.get(0));

		// Without 취침방범설정 in InBedLinkDevice, 취침 sends KIND 1009 and opens no popup.
		start("INSERT OR REPLACE INTO status(name, value) VALUES ('InBedLinkDevice', '일괄소등/');", null);
		kinds();
		host.tap(3210);
		assertEquals("[1009]", kinds());
		assertEquals("MainActivity", front());
	}

	// 6. Wait times step 30, 60, 120, 180 and back, stored at each step and read back on the next start.
	@Test
	public void waitTimes() {
		start("", null);
		String shown = "";
		for (int i = 0; i < 3; i++) {
			// 3203 steps the out wait up from 30 to 60, 120 and 180 s, shown as 1분, 2분 and 3분 and
			// stored in seconds.
			host.tap(3203);
			shown += text(3303) + "/" + status("OutModeWaitTime") + " ";
		}
		assertEquals("1분/60 2분/120 3분/180 ", shown);
		host.tap(3205);
		assertEquals("1분/60", text(3304) + "/" + status("ComeBackWaitTime"));
		// 1200 closes the screen; the next start reads 3분 and 1분 back from the status rows.
		host.tap(1200);
		start("", null);
		assertEquals("3분 1분", text(3303) + " " + text(3304));
		shown = "";
		for (int i = 0; i < 3; i++) {
			// 3202 steps back down from 180 to 120, 60 and 30.
			host.tap(3202);
			shown += text(3303) + "/" + status("OutModeWaitTime") + " ";
		}
		assertEquals("2분/120 1분/60 30초/30 ", shown);
		host.tap(3204);
		assertEquals("30초/30", text(3304) + "/" + status("ComeBackWaitTime"));
	}

	// 7. Smart-switch layout: 취소시 비밀번호 입력 사용/사용안함 is stored, read back, and 8300's 취소 follows it.
	@Test
	public void passwordOnCancel() {
		String smartSwitch = "INSERT OR REPLACE INTO device_set(name, value) VALUES ('BatchSW_Info', '1,22');";
		start(smartSwitch, null);
		// On first start the check mark is on 3208.
		assertEquals(R.drawable.but_check_checked, image(3208));
		// 3209 stores UseGuardReleasePW 0, so 취소 on 8300 then releases without a password and
		// plays 104.
		host.tap(3209);
		assertEquals("0", status("UseGuardReleasePW"));
		assertEquals(R.drawable.but_check_default + " " + R.drawable.but_check_checked, image(3208) + " " + image(3209));
		host.tap(3200);
		host.tap(8501);
		assertEquals("[104]", ments());
		host.waitSeconds(1.1);
		assertEquals("MainActivity", front());
		host.tap(1200);

		start(smartSwitch, null);
		assertEquals(R.drawable.but_check_checked, image(3209));
		// 3208 stores 1, and 취소 now opens the password keypad.
		host.tap(3208);
		assertEquals("1", status("UseGuardReleasePW"));
		host.tap(3200);
		host.tap(8501);
		assertTrue(host.shows(PW_TEXT));
	}

	// Rule: 동체설정 gives {indoor, outdoor} sensor use; an outdoor sensor not in use does not block 외출.
	@Test
	public void motionSettingParsing() {
		String[] cases = {
				"유선_동체_전체:사용함_외출:사용함_재택:사용함", "[1, 1]",
				"유선_동체_전체:사용함_외출:사용안함_재택:사용함", "[1, 0]",
				"유선_동체_전체:사용함_외출:사용함_재택:사용안함", "[0, 1]",
				"유선_동체_전체:사용안함_외출:사용함_재택:사용함", "[0, 0]",
				"사용_동체감지기_전체(사용함)외출(사용안함)재택(사용함)", "[1, 0]",
				"사용함", "[1, 1]" };
		// With no 동체설정 row, both sensors count as in use: [1, 1].
		AppHost.seed("");
		assertEquals("absent", "[1, 1]", Arrays.toString(Common.GetInSensorUseOfNotFromDB(AppHost.context())));
		for (int i = 0; i < cases.length; i += 2) {
			AppHost.seed(motion(cases[i]));
			// cases alternates a setting value with its expected array, and the value is the
			// assert message, so a failure names its case.
			assertEquals(cases[i], cases[i + 1], Arrays.toString(Common.GetInSensorUseOfNotFromDB(AppHost.context())));
		}

		// With 외출 set to 사용함, out_motion 1 refuses 외출; with 외출 set to 사용안함, the same sensor no
		// longer stops popup 8300.
		start(motion("유선_동체_전체:사용함_외출:사용함_재택:사용함")
				+ "INSERT OR REPLACE INTO device(name, value) VALUES ('out_motion', 1);", null);
		host.tap(3200);
		assertEquals("[701]", ments());
		AppHost.seed(motion("유선_동체_전체:사용함_외출:사용안함_재택:사용함"));
		host.waitSeconds(0.5);
		host.tap(3200);
		assertEquals("PopupActivity[8300]", front());
	}

	// Rule: on the IGW300 models the 디지털도어락 kind picks the lock read; 외출 needs Close, 재택 also
	// takes Close_LockingForce, a wireless lock counts as closed, no setting refuses both.
	@Test
	public void doorLockKinds() {
		System.setProperty("wallpad.model", "31100");
		// gateway_type 300 on model 31100 brings in the lock-kind rule. UseGuardReleasePW 0 makes
		// 8300's 취소 close it without the keypad.
		start("INSERT OR REPLACE INTO device(name, value) VALUES ('gateway_type', 300);"
				+ "INSERT OR REPLACE INTO status(name, value) VALUES ('UseGuardReleasePW', '0');", null);
		// Each case is the 디지털도어락 value, then door_lock, then fp_door_lock, with - meaning there
		// is no setting row.
		String[] cases = { "사용함(유선) 1 0", "사용함(유선) 0 1", "사용함(유선) 2 1", "사용함(지문인식) 1 0",
				"사용함(지문인식) 0 1", "사용함(무선) 0 0", "- 1 1", "유선 0 1", "지문인식 1 0" };
		StringBuilder got = new StringBuilder();
		for (String c : cases) {
			String[] v = c.split(" ");
			AppHost.seed((v[0].equals("-") ? "DELETE FROM setting WHERE name = '디지털도어락';"
					: "INSERT OR REPLACE INTO setting(name, value) VALUES ('디지털도어락', '" + v[0] + "');")
					+ "INSERT OR REPLACE INTO device(name, value) VALUES ('door_lock', " + v[1] + ");"
					+ "INSERT OR REPLACE INTO device(name, value) VALUES ('fp_door_lock', " + v[2] + ");");
			// Each line gives what 외출 and then 재택 do: 8300 or 8200 for the popup that opened,
			// otherwise the prompt id.
			got.append(c).append(": ").append(arm(3200)).append(' ').append(arm(3201)).append('\n');
		}
		// For example, 사용함(유선) 2 1 refuses 외출 with 701, while 재택 accepts it and opens 8200.
		assertEquals("사용함(유선) 1 0: 8300 8200\n사용함(유선) 0 1: 701 701\n사용함(유선) 2 1: 701 8200\n"
				+ "사용함(지문인식) 1 0: 701 701\n사용함(지문인식) 0 1: 8300 8200\n사용함(무선) 0 0: 8300 8200\n"
				+ "- 1 1: 701 701\n유선 0 1: 701 701\n지문인식 1 0: 701 701\n", got.toString());
	}

	// Rule: an arrow is disabled at its end of 30..180 s and enabled again one step in.
	@Test
	public void waitTimeEnds() {
		start("INSERT OR REPLACE INTO status(name, value) VALUES ('OutModeWaitTime', '30');"
				+ "INSERT OR REPLACE INTO status(name, value) VALUES ('ComeBackWaitTime', '180');", null);
		// An out wait of 30 disables its left arrow 3202; a comeback of 180 disables its right
		// arrow 3205.
		assertEquals(arrows(R.drawable.but_arrow_left_disable, R.drawable.but_arrow_right, R.drawable.but_arrow_left,
				R.drawable.but_arrow_right_disable), arrows());
		// Taps on the disabled arrows leave both times unchanged.
		host.tap(3202);
		host.tap(3205);
		assertEquals("30초 3분", text(3303) + " " + text(3304));
		// One step in from each end enables all four arrows again.
		host.tap(3203);
		host.tap(3204);
		assertEquals(arrows(R.drawable.but_arrow_left, R.drawable.but_arrow_right, R.drawable.but_arrow_left,
				R.drawable.but_arrow_right), arrows());
		// Two more steps each reach the opposite ends, 180 and 30, which disables the other two
		// arrows.
		keys(3203, 3203, 3204, 3204);
		assertEquals(arrows(R.drawable.but_arrow_left, R.drawable.but_arrow_right_disable,
				R.drawable.but_arrow_left_disable, R.drawable.but_arrow_right), arrows());
		assertEquals("3분 30초", text(3303) + " " + text(3304));
	}

	// --- helpers ---

	private void start(String sql, Intent intent) {
		AppHost.seed(sql);
		host.start(intent);
		host.waitSeconds(0.1); // the WallPadAPI connection poll sets up the gateway after 10 ms
	}

	/** The start of the out-mode app's release: MENU_START_OPTION 1000 with ALARM_SET. */
	private static Intent outWait(int alarmSet) {
		return new Intent().putExtra("MENU_START_OPTION", 1000).putExtra("ALARM_SET", alarmSet);
	}

	private static String motion(String value) {
		// The value is pasted into the SQL, so it must not contain a single quote.
		return "INSERT OR REPLACE INTO setting(name, value) VALUES ('동체설정', '" + value + "');";
	}

	/** Taps a mode button: the popup it opens (closed again with 취소), else the voice prompt played. */
	private String arm(int button) {
		host.tap(button);
		// The open popup is recognised by its cancel key, 8501 for 8300 and 8401 for 8200; with
		// neither, the prompts played are returned instead.
		String got = host.find(8501) != null ? "8300" : host.find(8401) != null ? "8200" : ments();
		if (got.equals("8300"))
			host.tap(8501);
		else if (got.equals("8200"))
			host.tap(8401);
		// 1.1 s lets a cancelled popup finish before the next case.
		host.waitSeconds(1.1);
		ments();
		// Brackets are stripped, so [701] becomes 701, and a popup id passes through unchanged.
		return got.replace("[", "").replace("]", "");
	}

	private String front() {
		return AppHost.describe(host.front());
	}

	private String lastFinished() {
		return host.finished.get(host.finished.size() - 1);
	}

	private void keys(int... ids) {
		for (int id : ids)
			host.tap(id);
	}

	private String text(int id) {
		return ((android.widget.TextView) host.find(id)).getText().toString();
	}

	private int image(int id) {
		// Assumes the view shows a drawable, since a null one is passed straight to shadowOf.
		return shadowOf(((ImageView) host.find(id)).getDrawable()).getCreatedFromResId();
	}

	private static String arrows(int... ids) {
		return Arrays.toString(ids);
	}

	private String arrows() {
		return arrows(image(3202), image(3203), image(3204), image(3205));
	}

	/**
	 * Counts every visible match breadth-first, where AppHost.find returns only the last one.
	 */
	private int visible(int id) {
		List<View> all = new ArrayList<>();
		all.add(host.front().getWindow().getDecorView());
		int count = 0;
		for (int i = 0; i < all.size(); i++) {
			View view = all.get(i);
			if (view.getVisibility() != View.VISIBLE)
				continue;
			if (view.getId() == id)
				count++;
			if (view instanceof ViewGroup)
				for (int c = 0; c < ((ViewGroup) view).getChildCount(); c++)
					all.add(((ViewGroup) view).getChildAt(c));
		}
		return count;
	}

	private static String status(String name) {
		SQLiteDatabase db = PlatformDB.open(AppHost.context());
		try {
			// Null when the row is absent, which homeButton relies on for an unset AlarmStatus.
			return PlatformDB.get(db, "status", name);
		} finally {
			db.close();
		}
	}

	/** The voice prompts played since the last call. */
	private String ments() {
		List<String> ids = new ArrayList<>();
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("WpadSound");
		for (; mentsSeen < logs.size(); mentsSeen++)
			ids.add(logs.get(mentsSeen).msg.replaceAll("\\[PlayMent\\] id \\[(\\d+)\\].*", "$1"));
		return ids.toString();
	}

	/** The BR_MAIN_NOTI kinds sent since the last call. */
	private static String kinds() {
		List<Integer> kinds = new ArrayList<>();
		for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
			if ("kr.co.evnoto.wallpad.BR_MAIN_NOTI".equals(sent.getAction()))
				kinds.add(sent.getIntExtra("KIND", -1));
		// Clearing after reading is what makes each call report only new broadcasts.
		shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
		return kinds.toString();
	}
}
