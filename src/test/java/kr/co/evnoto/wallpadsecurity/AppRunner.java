/*
 * Runs one scripted session: it seeds the database from the setup file, starts MainActivity with
 * int extras, and performs each step through AppHost. After the start and after every step it
 * prints a report and saves screenshots. report keeps counters of what it has already printed, for
 * finished entries, toasts and sound logs, and keeps a copy of the status table. Each report
 * therefore lists only what is new since the one before.
 */
package kr.co.evnoto.wallpadsecurity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.artncore.WallPadDataMgr.PlatformDB;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.artncore.commons.define;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start command: runs the app under Robolectric as its host. Not a test (surefire's
 * default patterns skip it); run it with -Dtest=AppRunner and these properties:
 * setup (an SQL file seeded into the platform database), extras (start-intent int extras,
 * "MENU_START_ID=4021,ALARM_SET=4") and steps (space-separated: tap:VIEWID, wait:SECONDS,
 * realwait:SECONDS (the time also passes for real, for network replies), broadcast:ACTION[:KEY=INT...],
 * text:LABEL taps the view showing that text, e.g. a menu row); screen=off starts with the panel's
 * screen off. After each step it prints the front activity, its texts with their view ids, what
 * finished and the latest new toast, and writes a PNG of each open window to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {
	private final AppHost host = new AppHost();
	private int shown = 0;
	private int stepNumber = 0;
	private int toasts = 0;

	@Test
	public void run() throws Exception {
		String setup = System.getProperty("setup", "");
		if (!setup.isEmpty()) {
			AppHost.seed(new String(Files.readAllBytes(Paths.get(setup)), StandardCharsets.UTF_8));
			// Decoding runs only after a setup file, because it reads the remote-call address from
			// the seeded database.
			AppHost.decodeRemoteVideos();
		}
		Intent start = new Intent();
		putExtras(start, System.getProperty("extras", "").split(","));
		if (System.getProperty("screen", "").equals("off"))
			org.robolectric.Shadows.shadowOf((android.os.PowerManager) AppHost.context().getSystemService(android.content.Context.POWER_SERVICE)).setIsScreenOn(false);
		host.start(start);
		report("start");
		// Steps are split on whitespace and each step on ':', so a text: label or a value cannot
		// contain a space or a ':'.
		for (String step : System.getProperty("steps", "").trim().split("\\s+")) {
			if (step.isEmpty())
				continue;
			String[] part = step.split(":");
			if (part[0].equals("tap")) {
				host.tap(Integer.parseInt(part[1]));
			} else if (part[0].equals("text")) {
				host.tapText(part[1]);
			} else if (part[0].equals("wait")) {
				host.waitSeconds(Double.parseDouble(part[1]));
			} else if (part[0].equals("realwait")) {
				// A condition that is never true makes waitUntil run the whole time, with real
				// sleeps.
				host.waitUntil(() -> false, Double.parseDouble(part[1]));
			} else if (part[0].equals("broadcast")) {
				Intent intent = new Intent(part[1]);
				// The parts after the action are KEY=INT pairs, e.g. broadcast:ACTION:KIND=3 puts
				// an int extra KIND of 3.
				putExtras(intent, java.util.Arrays.copyOfRange(part, 2, part.length));
				host.broadcast(intent);
			} else if (part[0].equals("video")) { // video:NAME[:BYTES[:SECONDS]], 8000 bytes and 12 s unless told
				AppHost.video(part[1], part.length > 2 ? Integer.parseInt(part[2]) : 8000, part.length > 3 ? Integer.parseInt(part[3]) : 12);
			} else if (part[0].equals("fullvideo")) { // popup 8700 on that visitor video
				host.startPopup(8700, new Intent().putExtra("VISITOR_VIDEO_FILE_PATH", define.VISITOR_VIDEO_LOCATION + part[1]));
			} else {
				// An unknown step stops the run with an exception rather than being skipped.
				throw new IllegalArgumentException("unknown step " + step);
			}
			report(step);
		}
	}

	private static void putExtras(Intent intent, String[] pairs) {
		for (String pair : pairs) {
			if (pair.contains("="))
				intent.putExtra(pair.substring(0, pair.indexOf('=')).trim(), Integer.parseInt(pair.substring(pair.indexOf('=') + 1).trim()));
		}
	}

	private void report(String step) throws Exception {
		Activity front = host.front();
		System.out.println("== " + step + " -> front: " + AppHost.describe(front));
		for (String line : AppHost.texts(front))
			System.out.println("   " + line);
		// shown carries over between reports, so each finished entry is printed once.
		for (; shown < host.finished.size(); shown++)
			System.out.println("   finished: " + host.finished.get(shown));
		// Only the latest toast is printed, even when several appeared during one step.
		if (ShadowToast.shownToastCount() > toasts)
			System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
		toasts = ShadowToast.shownToastCount();
		for (Intent other : host.startedOther)
			System.out.println("   started: " + other.getComponent() + " " + AppHost.extras(other));
		// Cleared after printing, so each outside start appears in one report only.
		host.startedOther.clear();
		reportSoundsAndStatus();
		// stepNumber makes the file prefix: 00 for the start, 01 for the first step, and so on.
		host.screenshots(new File("target/screens"), String.format("%02d", stepNumber++));
	}

	private int soundsShown = 0;
	private final Map<String, String> status = new HashMap<>();

	/** Prints the voice prompts played, the BR_MAIN_NOTI kinds sent and the status rows changed since the last step. */
	private void reportSoundsAndStatus() {
		List<ShadowLog.LogItem> sounds = ShadowLog.getLogsForTag("WpadSound");
		for (; soundsShown < sounds.size(); soundsShown++)
			System.out.println("   sound: " + sounds.get(soundsShown).msg);
		for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
			if (sent.getAction().equals("kr.co.evnoto.wallpad.BR_MAIN_NOTI"))
				System.out.println("   broadcast: BR_MAIN_NOTI KIND=" + sent.getIntExtra("KIND", -1));
		// Clearing the recorded broadcasts keeps each BR_MAIN_NOTI to a single report.
		shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
		SQLiteDatabase db = PlatformDB.open(AppHost.context());
		try (Cursor rows = db.rawQuery("SELECT name, value FROM status", null)) {
			while (rows.moveToNext())
				if (!rows.getString(1).equals(status.put(rows.getString(0), rows.getString(1))))
					System.out.println("   status: " + rows.getString(0) + "=" + rows.getString(1));
		} finally {
			db.close();
		}
	}
}
