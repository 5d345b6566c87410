/*
 * Drives the 4041 list and the 7000 viewer against a RemoteCallServer serving a temporary folder
 * of Visitor_*.mp4 files. The last test uses a JDK HttpServer that returns a fixed XML log
 * instead. serve() must run before the screen opens. It seeds RemoteCall_Use, the web port, dong,
 * ho and the 방문객원격통화 setting, and AppHost.decodeRemoteVideos is called after every change to the
 * folder. Lists are checked through "id: text" strings from host.shows. Deletions are checked
 * through the folder's contents or the recorded requests, and a stopped server through the latest
 * toast and the disabled button drawables.
 */
package kr.co.evnoto.wallpadsecurity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import remotecall.RemoteCallServer;

/** 4041 and 7000 through the complex's remote-call server (its stand-in, on a free local port). */
@RunWith(RobolectricTestRunner.class)
public class VisitorVideoRemoteTest {
	/**
	 * Gives each test its own video folder, removed afterwards.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private final AppHost host = new AppHost();
	/**
	 * Set only by serve(); it stays null in logAndSettingParsing, which stopServer allows for.
	 */
	private RemoteCallServer server;
	private File videos;

	@After
	public void stopServer() {
		if (server != null)
			server.stop();
	}

	/** Starts the stand-in with visits (yyyyMMdd_HHmmss), points the panel at it, decodes its videos. */
	private int serve(String... visits) throws Exception {
		videos = tmp.newFolder();
		add(visits);
		// Port 0 asks for a free port, read back with port(). The same number goes into both
		// RemoteCallSvr_WebPort and the IP in the setting text.
		server = RemoteCallServer.start(videos, 0);
		point(":127.0.0.1:" + server.port(), server.port());
		AppHost.decodeRemoteVideos();
		return server.port();
	}

	private static void point(String ipPart, int webPort) {
		AppHost.seed("INSERT OR REPLACE INTO device_set(name, value) VALUES ('RemoteCall_Use', '1');"
				+ "INSERT OR REPLACE INTO device_set(name, value) VALUES ('RemoteCallSvr_WebPort', '" + webPort + "');"
				+ "INSERT OR REPLACE INTO status(name, value) VALUES ('Dong', '101');"
				+ "INSERT OR REPLACE INTO status(name, value) VALUES ('Ho', '1203');"
				+ "INSERT OR REPLACE INTO setting(name, value) VALUES ('방문객원격통화', '사용함(IP" + ipPart + ")');");
	}

	private void add(String... visits) throws Exception {
		for (String visit : visits)
			Files.write(new File(videos, "Visitor_" + visit + ".mp4").toPath(), ("video " + visit).getBytes());
	}

	/**
	 * Waits up to 5 seconds because the server's list is not yet shown when start returns.
	 */
	private void open4041(String loaded) {
		host.start(new Intent().putExtra("MENU_START_ID", 4041));
		assertTrue(host.waitUntil(() -> host.shows(loaded), 5));
	}

	/**
	 * One visit a day. Newest first, page 1's six slots take 05-07 down to 05-02 and page 2 holds
	 * only 05-01, hence 1/2.
	 */
	private static final String[] SEVEN = { "20240501_091500", "20240502_183000", "20240503_120000", "20240504_074500",
			"20240505_210000", "20240506_133000", "20240507_080000" };

	@Test
	public void listNewestFirstPagedWithFramesAndReloadOn1606() throws Exception {
		// Opens on an empty folder; the seven files are added afterwards and the KIND 1606
		// broadcast is expected to reload the list.
		serve();
		open4041("방문자영상이 없습니다.");
		add(SEVEN);
		AppHost.decodeRemoteVideos();
		host.broadcast(new Intent("WALLPAD_NOTIFY").putExtra("KIND", 1606));
		assertTrue(host.waitUntil(() -> host.shows("6800: 1/2"), 5));
		// 6802 is the first slot and 6807 the sixth, so page 1 runs from 05-07 down to 05-02.
		assertTrue(host.shows("6802: 2024.05.07 08:00"));
		assertTrue(host.shows("6807: 2024.05.02 18:30"));
		// The first slot's preview frame, fetched from the server, is expected to be 320 pixels
		// wide.
		assertEquals(320, frame());

		host.tap(6703); // switched off by the empty list, on again
		assertTrue(host.shows("6800: 2/2"));
		assertTrue(host.shows("6802: 2024.05.01 09:15"));
		assertNull(host.find(6709)); // nothing of the first load's list box left over the empty slots
		// 6702 steps back from page 2 to page 1.
		host.tap(6702);
		assertTrue(host.shows("6800: 1/2"));
		assertTrue(host.shows("6802: 2024.05.07 08:00"));
	}

	@Test
	public void deleteSelectedAndAllOnTheServer() throws Exception {
		serve(SEVEN);
		open4041("6800: 1/2");
		// 6700 begins a selection, 6704 and 6705 mark the first two slots (05-07 and 05-06), and
		// the second 6700 opens the delete popup.
		host.tap(6700);
		host.tap(6704);
		host.tap(6705);
		host.tap(6700);
		assertTrue(host.shows("선택된 방문자영상 삭제"));
		// The first one is gone from the server already: its delete fails, the list reloads all the same.
		new File(videos, "Visitor_20240507_080000.mp4").delete();
		// 8800 confirms the popup.
		host.tap(8800);
		// Five files remain: 05-07, removed by hand, and 05-06, removed through the server, are
		// gone. One page then holds all five, with 05-05 in the first slot.
		assertTrue(host.waitUntil(() -> host.shows("6800: 1/1"), 5));
		assertTrue(host.shows("6802: 2024.05.05 21:00"));
		assertEquals(5, videos.list().length);
		assertFalse(new File(videos, "Visitor_20240506_133000.mp4").exists());

		// 6701 asks to delete everything; confirming it is expected to empty the folder and show
		// 0/0.
		host.tap(6701);
		assertTrue(host.shows("전체 방문자영상 삭제"));
		host.tap(8800);
		assertTrue(host.waitUntil(() -> host.shows("방문자영상이 없습니다."), 5));
		assertTrue(host.shows("6800: 0/0"));
		assertEquals(0, videos.list().length);
	}

	@Test
	public void viewerPlaysFromServerPagesDeletesAndGoesBack() throws Exception {
		int port = serve("20240505_210000", "20240506_133000", "20240507_080000");
		open4041("6800: 1/1");
		// With three visits on one page, 6705 opens the second slot, 05-06, which the viewer shows
		// as 2/3.
		host.tap(6705);
		assertTrue(host.shows("7800: 2/3"));
		assertTrue(host.shows("7801: 2024.05.06 13:30     /     0분 10초"));

		// 7700 starts playback. The VideoView's path must be the server's /video/ URL for that
		// file, and reading the URL must return the file's bytes.
		host.tap(7700);
		String url = "http://127.0.0.1:" + port + "/video/Visitor_20240506_133000.mp4";
		assertEquals(url, shadowOf(videoView(host.front().getWindow().getDecorView())).getVideoPath());
		try (InputStream in = new URL(url).openStream()) {
			assertArrayEquals("video 20240506_133000".getBytes(), in.readAllBytes());
		}
		host.waitSeconds(2);
		// After 2 seconds of play the shown time has gone from 0분 10초 to 0분 8초.
		assertTrue(host.shows("0분 8초"));

		// 7704 moves to the older video (3/3) and 7703 back to the newer one.
		host.tap(7704);
		assertTrue(host.shows("7800: 3/3"));
		assertTrue(host.shows("2024.05.05 21:00"));
		host.tap(7703);
		assertTrue(host.shows("7800: 2/3"));
		// 7702 and then 8800 delete the shown video. The viewer drops to 2/2 and 05-05 becomes the
		// current video.
		host.tap(7702);
		host.tap(8800);
		assertTrue(host.waitUntil(() -> host.shows("7800: 2/2"), 5));
		assertTrue(host.shows("2024.05.05 21:00"));
		assertFalse(new File(videos, "Visitor_20240506_133000.mp4").exists());

		// 1201 returns to the list, which reloads with two visits; 6803, the second slot, holds
		// 05-05.
		host.tap(1201);
		assertTrue(host.waitUntil(() -> host.shows("6800: 1/1"), 5));
		assertTrue(host.shows("6803: 2024.05.05 21:00"));
	}

	@Test
	public void deletingTheOnlyVideoWhilePlayingStopsIt() throws Exception {
		serve("20240505_210000");
		open4041("6800: 1/1");
		// Opens the only video, plays it and deletes it. The viewer must drop to 0/0 and lose its
		// VideoView, and MainActivity is still in front after 11 s.
		host.tap(6704);
		host.tap(7700);
		host.tap(7702);
		host.tap(8800);
		assertTrue(host.waitUntil(() -> host.shows("7800: 0/0"), 5));
		assertNull(videoView(host.front().getWindow().getDecorView()));
		host.waitSeconds(11); // past the clip's length
		assertTrue(host.front() instanceof MainActivity);
	}

	/** The width of the first slot's preview frame, which is fetched off the UI thread. */
	private int frame() {
		// waitUntil's result is ignored here. If no frame arrives within 5 s, the failure shows up
		// as an exception on the next line.
		host.waitUntil(() -> ((ImageView) host.find(6601)).getDrawable() instanceof BitmapDrawable, 5);
		return ((BitmapDrawable) ((ImageView) host.find(6601)).getDrawable()).getBitmap().getWidth();
	}

	/**
	 * Searches the view tree depth first and returns the first VideoView, or null when there is
	 * none. The loop condition also stops at a leaf that is not a ViewGroup.
	 */
	private static VideoView videoView(View view) {
		if (view instanceof VideoView)
			return (VideoView) view;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			VideoView found = videoView(((ViewGroup) view).getChildAt(i));
			if (found != null)
				return found;
		}
		return null;
	}

	@Test
	public void serverDownToastsAndDisablesTheButtons() throws Exception {
		serve(SEVEN);
		// Stopping the server right after serve() leaves the settings pointing at a closed port
		// when 4041 opens.
		server.stop();
		host.start(new Intent().putExtra("MENU_START_ID", 4041));
		assertTrue(host.waitUntil(() -> "스트림 서버 통신 오류".equals(ShadowToast.getTextOfLatestToast()), 5));
		// 6700 to 6703 must each show their disabled drawable in this order: delete, delete all,
		// back, next.
		int[] disabled = { R.drawable.btn_del_disabled, R.drawable.btn_all_del_disabled, R.drawable.btn_back_disabled, R.drawable.btn_next_disabled };
		for (int i = 0; i < 4; i++)
			assertEquals(disabled[i], shadowOf(((ImageView) host.find(6700 + i)).getDrawable()).getCreatedFromResId());
		// Tapping the disabled 6701 opens no popup, so MainActivity stays in front.
		host.tap(6701);
		assertTrue(host.front() instanceof MainActivity);
	}

	@Test
	public void logAndSettingParsing() throws Exception {
		// A log with an empty resource, times as the server words them, oldest first.
		String log = "<logs><log><index>12</index><time>어제 15:30</time><resource>/v/a.mp4</resource></log>"
				+ "<log><index>13</index><time>오늘 09:00</time><resource></resource></log>"
				+ "<log><index>14</index><time>2024.01.31 16:02</time><resource>/v/b.mp4</resource></log></logs>";
		// Synchronized because the handler runs on the server's threads while the test reads the
		// list.
		List<String> asked = Collections.synchronizedList(new ArrayList<>());
		HttpServer fake = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Records every request URI. It answers <result>0</result> when the path holds logDelete
		// and the XML log otherwise.
		fake.createContext("/php/", exchange -> {
			asked.add(exchange.getRequestURI().toString());
			byte[] body = (asked.get(asked.size() - 1).contains("logDelete") ? "<result>0</result>" : log).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		fake.start();
		try {
			int port = fake.getAddress().getPort();
			// The setting's IP is taken after "IP" and one character up to ':'; its port is not used.
			point(":127.0.0.1:9", port);
			AppHost.decodeRemoteVideos();
			open4041("6800: 1/1");
			// The query carries dong 101 and ho 1203 from the status rows seeded by point.
			assertEquals("/php/Log.php?dong=101&ho=1203&event=hover", asked.get(asked.size() - 1));
			// Shown newest first: index 14 (2024.01.31 16:02) in 6802, then 어제 15:30 in 6803.
			// Index 13, whose resource is empty, is left out.
			assertTrue(host.shows("6802: 2024.01.31 16:02"));
			assertTrue(host.shows("6803: 어제 15:30"));
			assertFalse(host.shows("오늘 09:00"));
			assertEquals(320, frame());
			// Selects the first slot and confirms. The delete request must name that entry's log
			// index, 14.
			host.tap(6700);
			host.tap(6704);
			host.tap(6700);
			host.tap(8800);
			assertTrue(host.waitUntil(() -> asked.contains("/php/logDelete.php?logIndex=14"), 5));

			int toasts = ShadowToast.shownToastCount();
			point("=127.0.0.2:" + port, port);
			host.broadcast(new Intent("WALLPAD_NOTIFY").putExtra("KIND", 1606));
			assertTrue(host.waitUntil(() -> ShadowToast.shownToastCount() > toasts, 5));
			int requests = asked.size();
			point(" 127.0.0.1:" + port, port);
			host.broadcast(new Intent("WALLPAD_NOTIFY").putExtra("KIND", 1606));
			assertTrue(host.waitUntil(() -> asked.size() > requests, 5));
		} finally {
			// A delay of 0 stops the server without waiting for open exchanges.
			fake.stop(0);
		}
	}
}
