/*
 * Drives screen 4031 through AppHost on a platform database seeded with seven access_log entries,
 * then reads the screen's texts, images and the table itself. Each test seeds, starts, taps and
 * asserts in that order. log() opens its own database handle, so it sees what the app has written
 * and not what the screen shows.
 */
package kr.co.evnoto.wallpadsecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 출입내역 (4031) and its delete popup 12000; the serial letters name the entries, A the newest. */
@RunWith(RobolectricTestRunner.class)
public class AccessHistoryTest {
	private final AppHost host = new AppHost();

	/** Seven entries, inserted out of order; dates are local times. */
	private void start() {
		// Every start also seeds RFDoorCAM_Info. Dates are stored as epoch milliseconds, converted
		// from local time with strftime's 'utc' modifier, so the screen's local display matches
		// the literals.
		AppHost.seed("INSERT OR REPLACE INTO device_set(name, value) VALUES ('RFDoorCAM_Info', '1,56');"
				+ "INSERT INTO access_log(kind, serial, date) VALUES"
				+ " ('PASSWORD', 'C', strftime('%s', '2024-05-05 21:45:00', 'utc') * 1000),"
				+ " ('WALLPAD', 'A', strftime('%s', '2024-05-07 16:20:00', 'utc') * 1000),"
				+ " ('SMART_KEY', 'G', strftime('%s', '2024-05-01 09:30:00', 'utc') * 1000),"
				+ " ('WALLPAD', 'E', strftime('%s', '2024-05-03 07:10:20', 'utc') * 1000),"
				+ " ('SMART_KEY', 'B', strftime('%s', '2024-05-06 08:15:30', 'utc') * 1000),"
				+ " ('PASSWORD', 'F', strftime('%s', '2024-05-02 18:05:00', 'utc') * 1000),"
				+ " ('SMART_KEY_DETECTION', 'D', strftime('%s', '2024-05-04 12:00:05', 'utc') * 1000)");
		host.start(new Intent().putExtra("MENU_START_ID", 4031));
	}

	/** The entries left in the platform database, newest first. */
	private static String log() {
		SQLiteDatabase db = AppHost.context().openOrCreateDatabase("wallpad_platform.db", 0, null);
		// group_concat over the date-ordered subquery joins the serials newest first, giving
		// ABCDEFG for the full seed; ifnull returns '' once the table is empty.
		try (Cursor c = db.rawQuery("SELECT ifnull(group_concat(serial, ''), '') FROM (SELECT serial FROM access_log ORDER BY date DESC)", null)) {
			c.moveToFirst();
			return c.getString(0);
		} finally {
			db.close();
		}
	}

	private String text(int id) {
		return ((TextView) host.find(id)).getText().toString();
	}

	private String row(int i) {
		// Row i's columns are text views 11310+i, 11320+i and 11330+i joined with '|', so an empty
		// row reads '||'.
		return text(11310 + i) + "|" + text(11320 + i) + "|" + text(11330 + i);
	}

	private int image(int id) {
		ImageView view = (ImageView) host.find(id);
		// Returns 0 when no drawable is shown, as for the background of a row that is not
		// selected.
		return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void listShowsNewestFirstFiveToAPageAndTapSelectsRow() {
		start();
		assertEquals("출입내역", text(1300));
		assertEquals("1/2", text(11300));
		assertEquals("1|월패드|2024.05.07  16:20:00", row(0));
		assertEquals("2|스마트키(B)|2024.05.06  08:15:30", row(1));
		assertEquals("3|비밀번호|2024.05.05  21:45:00", row(2));
		assertEquals("4|스마트키 감지(D)|2024.05.04  12:00:05", row(3));
		assertEquals("5|월패드|2024.05.03  07:10:20", row(4));
		// The top row is selected on start, so its background 11210 carries the pressed image.
		assertEquals(R.drawable.guard_enterlist_press_bgr, image(11210));

		host.tap(11214);
		assertEquals(0, image(11210));
		assertEquals(R.drawable.guard_enterlist_press_bgr_last, image(11214));

		// Down moves to page 2, which holds only entries 6 and 7; rows 2 to 4 are blank.
		host.tap(11204);
		assertEquals("2/2", text(11300));
		assertEquals("6|비밀번호|2024.05.02  18:05:00", row(0));
		assertEquals("7|스마트키(G)|2024.05.01  09:30:00", row(1));
		assertEquals("||", row(2));
		assertEquals("||", row(4));
	}

	@Test
	public void deleteAsksForSelectedEntryAndCancelKeepsIt() {
		start();
		// Selects row 2, entry C, and then asks to delete it, so the popup names it by its number
		// 3.
		host.tap(11212);
		host.tap(11201);
		assertEquals("PopupActivity[12000]", AppHost.describe(host.front()));
		assertEquals("3 번 출입 정보를", text(12300));
		assertEquals("삭제 하시겠습니까?", text(12301));

		// 12201 cancels: the popup closes, and both the table and the row stay as they were.
		host.tap(12201);
		assertTrue(host.front() instanceof MainActivity);
		assertEquals("ABCDEFG", log());
		assertEquals("3|비밀번호|2024.05.05  21:45:00", row(2));

		host.waitSeconds(0.6);
		host.tap(11201);
		// 12200 confirms: the popup returns -1 with DEL_NUMBER=3, C goes, and D moves up into row
		// 2, still on page 1 of 2.
		host.tap(12200);
		assertEquals("PopupActivity[12000] result=0 {}", host.finished.get(0));
		assertTrue(host.finished.get(1).matches("PopupActivity\\[12000] result=-1 \\{.*") && host.finished.get(1).contains("DEL_NUMBER=3"));
		assertEquals("ABDEFG", log());
		assertEquals("3|스마트키 감지(D)|2024.05.04  12:00:05", row(2));
		assertEquals("1/2", text(11300));
	}

	@Test
	public void deleteAllEmptiesLogAndDisablesDeleteButtons() {
		start();
		host.tap(11202);
		assertEquals("전체 출입 정보를", text(12300));
		host.tap(12200);
		// With nothing left there is one empty page, 1/1, and both delete buttons show disabled
		// images.
		assertEquals("", log());
		assertEquals("||", row(0));
		assertEquals("1/1", text(11300));
		assertEquals(R.drawable.call_photo_btn_del_disabled, image(11201));
		assertEquals(R.drawable.call_photo_btn_all_del_disabled, image(11202));

		host.waitSeconds(0.6);
		// Taps on the disabled buttons open no popup, so only the first popup appears in finished.
		host.tap(11201);
		host.tap(11202);
		assertTrue(host.front() instanceof MainActivity);
		assertEquals(1, host.finished.size());
	}

	@Test
	public void unreadableLogOpensTheScreenEmpty() {
		AppHost.seed("INSERT OR REPLACE INTO device_set(name, value) VALUES ('RFDoorCAM_Info', '1,56');"
				+ "DROP TABLE access_log;CREATE VIEW access_log AS SELECT 1 AS x");
		host.start(new Intent().putExtra("MENU_START_ID", 4031));
		assertEquals("출입내역", text(1300));
		assertEquals("||", row(0));
	}

	/** Arrows wrap; a page change selects the top row; the delete number is 1 + row + 5 * page. */
	@Test
	public void pagingAndDeleteNumberRules() {
		start();
		// Up from page 1 wraps to the last page, and down from page 2 wraps back to page 1.
		host.tap(11203);
		assertEquals("2/2", text(11300));
		host.tap(11204);
		assertEquals("1/2", text(11300));
		host.waitSeconds(0.2);
		host.tap(11204);
		assertEquals("2/2", text(11300));

		// Row 1 on page 2 is number 1 + 1 + 5 * 1 = 7; after it is deleted, the list goes back to
		// page 1 of 2.
		host.tap(11211);
		host.tap(11201);
		assertEquals("7 번 출입 정보를", text(12300));
		host.tap(12200);
		assertEquals("ABCDEF", log());
		assertEquals("1/2", text(11300));

		// Row 3 is selected, but moving to page 2 selects its top row, so the number is 1 + 0 + 5
		// * 1 = 6.
		host.tap(11213);
		host.tap(11204);
		host.waitSeconds(0.6);
		host.tap(11201);
		assertEquals("6 번 출입 정보를", text(12300));
		host.tap(12200);
		assertEquals("ABCDE", log());
		assertEquals("1/1", text(11300));
		assertEquals(R.drawable.call_list_btn_arrow_up_disabled, image(11203));
		assertEquals(R.drawable.call_list_btn_arrow_down_disabled, image(11204));
		host.waitSeconds(0.2);
		// With a single page both arrows are disabled, and down changes neither the page nor the
		// rows.
		host.tap(11204);
		assertEquals("1/1", text(11300));
		assertEquals("1|월패드|2024.05.07  16:20:00", row(0));
	}
}
