/*
 * Runs the visitor-video screens on files that AppHost.video writes straight into
 * define.VISITOR_VIDEO_LOCATION. It checks captions, pages, thumbnails and the files left on disk,
 * plus the status and device rows the camera settings popup writes. panel() empties the folder
 * before every test and seeds RFDoorCAM_Info 1,57 with Stranger_RecordUse 1, a pair MenuRulesTest
 * shows giving 방문자영상. Lists change as soon as a tap or broadcast returns, so only timed playback
 * needs waitSeconds.
 */
package kr.co.evnoto.wallpadsecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import com.artncore.WallPadDataMgr.PlatformDB;
import com.artncore.commons.define;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

/** Visitor videos on the panel (remote call off): 4041 VisitorVideoScreen, 7000 VisitorVideoViewer, popups 8600, 8500, 8700. */
@RunWith(RobolectricTestRunner.class)
public class VisitorVideoTest {
	private final AppHost host = new AppHost();
	/**
	 * The same folder serves every test, so panel() has to clear it first.
	 */
	private final File folder = new File(define.VISITOR_VIDEO_LOCATION);

	@Before
	public void panel() {
		folder.mkdirs();
		for (File old : folder.listFiles())
			old.delete();
		// INSERT OR REPLACE keeps one row per name across tests.
		AppHost.seed("INSERT OR REPLACE INTO device_set(name, value) VALUES ('RFDoorCAM_Info', '1,57');"
				+ "INSERT OR REPLACE INTO device_set(name, value) VALUES ('Stranger_RecordUse', '1');");
	}

	private void videos(String... dates) throws Exception {
		for (String date : dates)
			AppHost.video("Visitor_" + date + ".mp4", 8000, 20);
	}

	private void open4041() {
		host.start(new Intent().putExtra("MENU_START_ID", 4041));
	}

	/** The captions of the six list slots, empty for an unused slot, then the page text. */
	private List<String> list() {
		List<String> out = new ArrayList<>();
		for (int id = 6302; id <= 6307; id++)
			out.add(text(id));
		out.add(text(6300));
		return out;
	}

	private String text(int id) {
		return ((android.widget.TextView) host.find(id)).getText().toString();
	}

	private List<String> files() {
		String[] names = folder.list();
		// Sorted because File.list returns names in no fixed order.
		Arrays.sort(names);
		return Arrays.asList(names);
	}

	private static String row(String table, String name) {
		// Opens the database for each read and closes it afterwards, so every read sees what the
		// screen has stored by then.
		SQLiteDatabase db = PlatformDB.open(AppHost.context());
		try {
			return PlatformDB.get(db, table, name);
		} finally {
			db.close();
		}
	}

	private static long recordDelayInits() {
		// Counts every StrangeRecordDelayInit broadcast the application has sent during the test.
		return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().filter(i -> "StrangeRecordDelayInit".equals(i.getAction())).count();
	}

	private VideoView videoView() {
		List<VideoView> found = new ArrayList<>();
		// Collects every VideoView in the front window and returns the first one, or null.
		collectVideo(host.front().getWindow().getDecorView(), found);
		return found.isEmpty() ? null : found.get(0);
	}

	private static void collectVideo(View view, List<VideoView> found) {
		if (view instanceof VideoView)
			found.add((VideoView) view);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collectVideo(((ViewGroup) view).getChildAt(i), found);
	}

	@Test
	public void listShowsVideosNewestFirstWithThumbnailsAndRescansOnNotify() throws Exception {
		videos("20240131_153045", "20240201_090000", "20240115_201500");
		open4041();
		assertTrue(host.shows("방문자영상"));
		// Dates written out of order come back newest first. Three videos fill half of the six
		// slots, so the page reads 1/1.
		assertEquals(Arrays.asList("2024.02.01 09:00", "2024.01.31 15:30", "2024.01.15 20:15", "", "", "", "1/1"), list());
		ImageView thumb = (ImageView) host.find(6101);
		// Local thumbnails are 720 pixels wide. 6104, the fourth slot's image, does not exist
		// while that slot is empty.
		assertEquals(720, ((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth());
		assertNull(host.find(6104));

		videos("20240202_070000");
		host.broadcast(new Intent("WALLPAD_NOTIFY").putExtra("KIND", 1606));
		// After the KIND 1606 rescan the new 02-02 file takes the first slot.
		assertEquals(Arrays.asList("2024.02.02 07:00", "2024.02.01 09:00", "2024.01.31 15:30", "2024.01.15 20:15", "", "", "1/1"), list());
	}

	@Test
	public void deleteAsksThroughPopupAndDeletesCheckedOrAll() throws Exception {
		videos("20240101_100000", "20240102_100000", "20240103_100000");
		open4041();
		host.tap(6200);
		host.tap(6204);
		host.tap(6200);
		assertEquals("PopupActivity[8600]", AppHost.describe(host.front()));
		assertTrue(host.shows("선택된 방문자영상 삭제"));
		// The delete popup is 8600 with a window height of 576. 8801 closes it and the three files
		// remain.
		assertEquals(576, host.front().getWindow().getAttributes().height);
		host.tap(8801);
		assertEquals(3, files().size());

		// In this round the second slot (01-02) is marked, and it is the only file deleted.
		host.tap(6200);
		host.tap(6205);
		host.tap(6200);
		host.tap(8800);
		assertEquals(Arrays.asList("Visitor_20240101_100000.mp4", "Visitor_20240103_100000.mp4"), files());
		assertEquals(Arrays.asList("2024.01.03 10:00", "2024.01.01 10:00", "", "", "", "", "1/1"), list());

		// 6201 then 8800 deletes every file and shows the empty text.
		host.tap(6201);
		assertTrue(host.shows("전체 방문자영상 삭제"));
		host.tap(8800);
		assertEquals(0, files().size());
		assertTrue(host.shows("방문자영상이 없습니다."));
		// With no videos, neither 6201 nor 6200 opens a popup. MainActivity stays in front, and
		// finished holds only the three popups closed so far.
		host.tap(6201);
		host.tap(6200);
		assertEquals("MainActivity", AppHost.describe(host.front()));
		assertEquals(3, host.finished.size());

		videos("20240104_100000");
		host.broadcast(new Intent("WALLPAD_NOTIFY").putExtra("KIND", 1606));
		// After a rescan finds a new file, 6201 opens the delete-all popup again.
		host.tap(6201);
		assertTrue(host.shows("전체 방문자영상 삭제"));
	}

	@Test
	public void viewerPlaysStopsPagesDeletesAndGoesBack() throws Exception {
		AppHost.video("Visitor_20240103_100000.mp4", 8000, 75);
		videos("20240102_100000", "20240101_100000");
		open4041();
		// 6205 opens the second slot, 01-02, as 2/3; 7203 then steps to 1/3, the newest video.
		host.tap(6205);
		assertEquals("2/3", text(7300));
		assertEquals("2024.01.02 10:00     /     0분 20초", text(7301));
		host.tap(7203);
		assertEquals("1/3", text(7300));
		host.tap(7200);
		// 7200 plays the file from its folder path.
		ShadowVideoView played = shadowOf(videoView());
		assertEquals(folder.getPath() + "/Visitor_20240103_100000.mp4", played.getVideoPath());
		assertEquals(ShadowVideoView.START, played.getCurrentVideoState());
		host.waitSeconds(40); // past the 30 s auto-finish: 75 s + 10 now
		// The time reads 0분 35초, which is 75 s less the 40 s waited, and the viewer has not
		// closed.
		assertTrue(host.shows("0분 35초"));
		assertEquals("MainActivity", AppHost.describe(host.front()));
		// 7201 stops playback and removes the VideoView.
		host.tap(7201);
		assertNull(videoView());
		// 7203 wraps from 1/3 to 3/3, and 7204 wraps from 3/3 to 1/3.
		host.tap(7203);
		assertEquals("3/3", text(7300));
		host.tap(7204);
		assertEquals("1/3", text(7300));

		// 7202 then 8800 deletes the shown video, 01-03. The viewer stays at 1/2 with 01-02
		// current.
		host.tap(7202);
		assertTrue(host.shows("방문자영상 삭제"));
		host.tap(8800);
		assertEquals(Arrays.asList("Visitor_20240101_100000.mp4", "Visitor_20240102_100000.mp4"), files());
		assertEquals("1/2", text(7300));
		assertTrue(host.shows("2024.01.02 10:00"));

		// 1201 goes back to a list rebuilt from the two remaining files.
		host.tap(1201);
		assertEquals(Arrays.asList("2024.01.02 10:00", "2024.01.01 10:00", "", "", "", "", "1/1"), list());
	}

	@Test
	public void deletingTheOnlyVideoWhilePlayingStopsIt() throws Exception {
		videos("20240101_100000");
		open4041();
		host.tap(6204);
		host.tap(7200);
		host.tap(7202);
		host.tap(8800);
		// Deleting the only video while it plays removes the VideoView, and the viewer shows 0/0.
		assertNull(videoView());
		host.waitSeconds(21); // past the clip's length
		assertEquals("0/0", text(7300));
		assertEquals("MainActivity", AppHost.describe(host.front()));
	}

	@Test
	public void cameraSettingsStoreRecordingAndTimeAndSendTheDoorCameraCommands() throws Exception {
		open4041();
		// 1204 opens the camera settings popup. After 8709 and 8712, 8701 saves and the rows below
		// hold the stored values.
		host.tap(1204);
		host.waitSeconds(0.1);
		host.tap(8709);
		host.tap(8712);
		host.tap(8701);
		assertEquals("0", row("status", "StrangerRecordingOnOff"));
		assertEquals("20", row("status", "SmartDoorCamRecordTime"));
		assertEquals("5,64", row("device", "sensor_config"));
		assertEquals("3", row("device", "camera_mode"));
		assertEquals("6", row("device", "led_mode"));

		host.tap(1204);
		host.waitSeconds(0.1);
		// Reopening the popup shows the stored 20초.
		assertTrue(host.shows("20초"));
		host.tap(8711);
		host.tap(8710);
		// 8702 closes without saving: both status rows keep their values even though 8711 and 8710
		// were tapped.
		host.tap(8702);
		assertEquals("0", row("status", "StrangerRecordingOnOff"));
		assertEquals("20", row("status", "SmartDoorCamRecordTime"));

		host.tap(1204);
		host.waitSeconds(0.1);
		host.tap(8711);
		host.tap(8701);
		// Choosing 8711 and saving stores recording 1 and sends one StrangeRecordDelayInit.
		assertEquals("1", row("status", "StrangerRecordingOnOff"));
		assertEquals(1, recordDelayInits());

		// With rfdoor_fail set to 1 and camera_mode removed, saving still stores recording 0. It
		// writes no camera_mode and sends no further broadcast.
		AppHost.seed("INSERT OR REPLACE INTO device(name, value) VALUES ('rfdoor_fail', '1');"
				+ "DELETE FROM device WHERE name = 'camera_mode';");
		host.tap(1204);
		host.waitSeconds(0.1);
		host.tap(8712);
		host.tap(8701);
		assertEquals("0", row("status", "StrangerRecordingOnOff"));
		assertNull(row("device", "camera_mode"));
		assertEquals(1, recordDelayInits());
	}

	@Test
	public void fullVideoPopupPlaysTheFileAndCloses() throws Exception {
		File file = AppHost.video("Visitor_20240103_100000.mp4", 8000, 20);
		// startPopup opens popup 8700 with the file path extra, and playback starts at once. 8900
		// closes it with result 0 and no extras.
		host.startPopup(8700, new Intent().putExtra("VISITOR_VIDEO_FILE_PATH", file.getPath()));
		assertEquals("PopupActivity[8700]", AppHost.describe(host.front()));
		assertEquals(file.getPath(), shadowOf(videoView()).getVideoPath());
		assertEquals(ShadowVideoView.START, shadowOf(videoView()).getCurrentVideoState());
		host.tap(8900);
		assertTrue(host.stack.isEmpty());
		assertEquals("PopupActivity[8700] result=0 {}", host.finished.get(0));
	}

	@Test
	public void fileNameSizeAndTwentyFileRules() throws Exception {
		// Twenty Visitor files with size 5000 are written, plus four others: an .avi with a
		// shorter stamp, a file with size 4999, a folder, and a Cam_ name with an extra suffix.
		for (int day = 1; day <= 20; day++)
			AppHost.video(String.format("Visitor_202403%02d_120000.mp4", day), 5000, 20);
		AppHost.video("DoorCam_20231231_2359.avi", 5000, 20);
		AppHost.video("Visitor_20240401_120000.mp4", 4999, 20);
		new File(folder, "Visitor_20240402_120000").mkdirs();
		AppHost.video("Cam_20240315_235959_x.mp4", 8000, 20);
		open4041();
		// Twenty-one files qualify (the twenty plus Cam_), so the oldest, 03-01, is deleted to
		// leave 20. Newest first, Cam_ at 03-15 23:59 sorts before 03-15 12:00, and 20 files in
		// sixes make pages of 6, 6, 6 and 2.
		assertEquals(Arrays.asList("2024.03.20 12:00", "2024.03.19 12:00", "2024.03.18 12:00", "2024.03.17 12:00",
				"2024.03.16 12:00", "2024.03.15 23:59", "1/4"), list());
		assertEquals(20, files().size());
		assertTrue(files().contains("Cam_20240315_235959_x.mp4"));
		assertFalse(files().contains("Visitor_20240401_120000.mp4"));
		assertFalse(files().contains("Visitor_20240402_120000"));
		assertFalse(files().contains("DoorCam_20231231_2359.avi"));
		assertFalse(files().contains("Visitor_20240301_120000.mp4"));
		// 6202 on page 1 wraps to the last page, which holds 03-03 and 03-02.
		host.tap(6202);
		assertEquals(Arrays.asList("2024.03.03 12:00", "2024.03.02 12:00", "", "", "", "", "4/4"), list());
	}

	@Test
	public void pagingShowsSixAPageWrapsAndOpensTheRightVideo() throws Exception {
		for (int day = 1; day <= 13; day++)
			videos(String.format("202405%02d_080000", day));
		open4041();
		assertEquals("2024.05.13 08:00", text(6302));
		assertEquals("1/3", text(6300));
		host.tap(6203);
		assertEquals(Arrays.asList("2024.05.07 08:00", "2024.05.06 08:00", "2024.05.05 08:00", "2024.05.04 08:00",
				"2024.05.03 08:00", "2024.05.02 08:00", "2/3"), list());
		host.tap(6203);
		assertEquals(Arrays.asList("2024.05.01 08:00", "", "", "", "", "", "3/3"), list());
		// 6102, the second slot's thumbnail, is absent on the one-item page.
		assertNull(host.find(6102));
		host.tap(6203);
		assertEquals("1/3", text(6300));
		host.tap(6202);
		assertEquals("3/3", text(6300));
		host.tap(6200);
		host.tap(6202);
		host.tap(6205);
		// 6205 opens the second slot of page 2, 05-06. It is the 8th of 13 newest first, since 13
		// down to 6 is eight videos.
		assertEquals("8/13", text(7300));
		assertTrue(host.shows("2024.05.06 08:00"));
	}
}
