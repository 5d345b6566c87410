/*
 * Plays Android's part around the app: a test seeds the platform database, calls start, and then
 * drives the app with tap, tapText, broadcast, waitSeconds or waitUntil. Every one of these ends
 * in settle, which idles the main looper and turns the app's startActivity calls into activities
 * on stack. Only PopupActivity and ManualActivity are run; other intents go to startedOther. When
 * an activity finishes, settle records it in finished and hands its result to the one below
 * through onActivityResult. Views are looked up only among the visible views of the front
 * activity's window.
 */
package kr.co.evnoto.wallpadsecurity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.artncore.WallPadDataMgr.PlatformDB;
import com.artncore.commons.define;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Does Android's part for the app under Robolectric, as the panel would: seeds the platform
 * database, starts MainActivity, delivers taps, lets time pass, sends broadcasts, starts the
 * activities the app starts for a result and hands their results back when they finish.
 */
public class AppHost {
	/** The open activities, the front one last. */
	public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	/** Each finished activity: its class, result code and result extras. */
	public final List<String> finished = new ArrayList<>();
	/** Intents for other apps (or activities this host does not run). */
	public final List<Intent> startedOther = new ArrayList<>();

	public static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** Runs SQL statements (separated by ';', lines starting with -- ignored) on the platform database. */
	public static void seed(String sql) {
		// Each seed opens and closes its own handle, so the rows are in place before the app next
		// opens the database.
		SQLiteDatabase db = PlatformDB.open(context());
		try {
			exec(db, sql);
		} finally {
			db.close();
		}
	}

	private static void exec(SQLiteDatabase db, String sql) {
		StringBuilder plain = new StringBuilder();
		// Comment lines are dropped before splitting, because a ';' inside a -- line would
		// otherwise cut a statement; a ';' inside a string literal still splits.
		for (String line : sql.split("\n")) {
			if (!line.trim().startsWith("--"))
				plain.append(line).append('\n');
		}
		for (String statement : plain.toString().split(";")) {
			// Blank pieces, such as after the last ';' or from seed(""), are skipped, so an empty
			// seed runs nothing.
			if (!statement.trim().isEmpty())
				db.execSQL(statement);
		}
	}

	public Activity start(Intent intent) {
		if (intent == null)
			intent = new Intent();
		// MainActivity always starts, whatever class the intent named; a null intent starts it
		// with no extras.
		intent.setClass(context(), MainActivity.class);
		// setup() takes the activity through create, start, postCreate, resume and visible, and
		// settle then follows whatever it started during that.
		stack.add(Robolectric.buildActivity(MainActivity.class, intent).setup());
		settle();
		return front();
	}

	public Activity front() {
		// Null once the stack is empty, for example after the app has finished all its activities.
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	/** ACTION_DOWN then ACTION_UP on the front activity's topmost visible view with this id. */
	public void tap(int id) {
		View view = find(id);
		if (view == null)
			throw new IllegalStateException("no view " + id + " on " + describe(front()));
		touch(view, MotionEvent.ACTION_DOWN);
		touch(view, MotionEvent.ACTION_UP);
		settle();
	}

	public View find(int id) {
		if (front() == null)
			return null;
		List<View> found = new ArrayList<>();
		collect(front().getWindow().getDecorView(), id, found);
		// The last match in depth-first order is the one drawn on top, so an overlay with the same
		// id wins over the view under it.
		return found.isEmpty() ? null : found.get(found.size() - 1);
	}

	private static void collect(View view, int id, List<View> found) {
		// A view that is not VISIBLE hides its whole subtree from the search.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view.getId() == id)
			found.add(view);
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				collect(group.getChildAt(i), id, found);
		}
	}

	private static void touch(View view, int action) {
		long now = SystemClock.uptimeMillis();
		// The coordinates are the view's own centre. Dispatching straight to the view skips its
		// parents, so a covering view cannot take the touch.
		MotionEvent event = MotionEvent.obtain(now, now, action, view.getWidth() / 2f, view.getHeight() / 2f, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/**
	 * Lets the given seconds pass on the main looper, handling starts and finishes as they come.
	 * While one of the app's own threads runs (they count with Thread.sleep, in real time), real
	 * time passes in step with the looper's clock.
	 */
	public void waitSeconds(double seconds) {
		// Time passes in 100 ms ticks, so 0.6 s is 6 ticks and anything under 0.05 s rounds to
		// none.
		long ticks = Math.round(seconds * 10);
		long paced = 0;
		long pacedSince = 0;
		for (long i = 0; i < ticks; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			// While an app thread lives, the nth paced tick ends no sooner than n * 100 ms of real
			// time after the first; if tick 3 is reached 250 ms in, it sleeps 50 ms. Otherwise it
			// yields 5 ms and pacing starts over.
			if (appThreadRunning()) {
				if (paced++ == 0)
					pacedSince = System.nanoTime();
				sleepReal(Math.max(0, (pacedSince + paced * 100_000_000L - System.nanoTime()) / 1_000_000));
			} else {
				paced = 0;
				sleepReal(5);
			}
			settle();
		}
	}

	private static boolean appThreadRunning() {
		// Only Thread subclasses declared in kr.co.evnoto. packages are seen; a plain Thread
		// running app code has class java.lang.Thread and does not count.
		for (Thread thread : Thread.getAllStackTraces().keySet())
			if (thread.isAlive() && thread.getClass().getName().startsWith("kr.co.evnoto."))
				return true;
		return false;
	}

	private static void sleepReal(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// Restores the interrupt flag that the catch cleared.
			Thread.currentThread().interrupt();
		}
	}

	public void broadcast(Intent intent) {
		context().sendBroadcast(intent);
		// settle idles the main looper, so registered receivers have run before broadcast returns.
		settle();
	}

	/** Starts what the front activity started and closes what finished, until nothing changes. */
	public void settle() {
		boolean changed = true;
		// Repeats until a pass neither starts nor finishes anything, since a new activity can
		// start another one or finish during its own setup.
		while (changed) {
			shadowOf(Looper.getMainLooper()).idle();
			changed = false;
			Intent next;
			while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
				String cls = next.getComponent() == null ? "" : next.getComponent().getClassName();
				if (cls.equals(PopupActivity.class.getName()) || cls.equals(ManualActivity.class.getName())) {
					// The activity underneath is paused before the new one is set up, in the order
					// a device uses.
					stack.get(stack.size() - 1).pause();
					stack.add(build(cls, next));
				} else {
					startedOther.add(next);
				}
				changed = true;
			}
			// Scans from the top and handles one finishing activity per pass, then breaks, because
			// removing it shifts the indexes; the outer loop rescans.
			for (int i = stack.size() - 1; i >= 0; i--) {
				ActivityController<? extends Activity> controller = stack.get(i);
				if (!controller.get().isFinishing())
					continue;
				Activity done = controller.get();
				int code = shadowOf(done).getResultCode();
				Intent data = shadowOf(done).getResultIntent();
				finished.add(describe(done) + " result=" + code + " " + extras(data));
				controller.pause().stop().destroy();
				stack.remove(i);
				// Only when the removed activity was on top does the one below get
				// onActivityResult and resume, and the request code passed is always 0.
				if (i > 0 && i == stack.size()) {
					ActivityController<? extends Activity> parent = stack.get(i - 1);
					shadowOf(parent.get()).callOnActivityResult(0, code, data);
					parent.resume();
				}
				changed = true;
				break;
			}
		}
	}

	private static ActivityController<? extends Activity> build(String cls, Intent intent) {
		// Anything that is not ManualActivity is built as PopupActivity; settle only passes these
		// two names.
		if (cls.equals(ManualActivity.class.getName()))
			return Robolectric.buildActivity(ManualActivity.class, intent).setup();
		return Robolectric.buildActivity(PopupActivity.class, intent).setup();
	}

	public static String describe(Activity activity) {
		if (activity == null)
			return "(none)";
		Intent intent = activity.getIntent();
		// A ScreenId extra is shown in brackets, e.g. PopupActivity[8300]; with none, or a
		// negative one, only the class name is given, e.g. MainActivity.
		int screen = intent == null ? -1 : intent.getIntExtra("ScreenId", -1);
		return activity.getClass().getSimpleName() + (screen >= 0 ? "[" + screen + "]" : "");
	}

	public static String extras(Intent data) {
		// A result with no intent or no extras reads as {}, as in "PopupActivity[12000] result=0
		// {}".
		if (data == null || data.getExtras() == null)
			return "{}";
		StringBuilder text = new StringBuilder("{");
		for (String key : data.getExtras().keySet())
			text.append(text.length() > 1 ? ", " : "").append(key).append('=').append(data.getExtras().get(key));
		return text.append('}').toString();
	}

	/** The visible texts of an activity's window, each with its view id, in drawing order. */
	public static List<String> texts(Activity activity) {
		List<String> out = new ArrayList<>();
		if (activity != null)
			collectTexts(activity.getWindow().getDecorView(), out);
		return out;
	}

	private static void collectTexts(View view, List<String> out) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			out.add(view.getId() + ": " + ((TextView) view).getText().toString().replace("\r\n", " / ").replace("\n", " / "));
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				collectTexts(group.getChildAt(i), out);
		}
	}

	/** Whether any visible text of the front activity contains the given text. */
	public boolean shows(String text) {
		for (String line : texts(front()))
			if (line.contains(text))
				return true;
		return false;
	}

	/** ACTION_DOWN then ACTION_UP through the front window at the centre of its last visible text equal to text (e.g. a menu row). */
	public void tapText(String text) {
		View view = null;
		// Takes the last equal text in depth-first order, which is the one drawn on top.
		for (View v : allViews(front().getWindow().getDecorView()))
			if (v instanceof TextView && ((TextView) v).getText().toString().equals(text))
				view = v;
		if (view == null)
			throw new IllegalStateException("no text " + text + " on " + describe(front()));
		int[] at = new int[2];
		// Unlike tap, the events go to the decor view in window coordinates, so parents and
		// covering views take part in handling the touch.
		view.getLocationInWindow(at);
		View decor = front().getWindow().getDecorView();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			long now = SystemClock.uptimeMillis();
			MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0);
			decor.dispatchTouchEvent(event);
			event.recycle();
		}
		settle();
	}

	private static List<View> allViews(View view) {
		List<View> out = new ArrayList<>();
		if (view.getVisibility() == View.VISIBLE) {
			out.add(view);
			if (view instanceof ViewGroup)
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
					out.addAll(allViews(((ViewGroup) view).getChildAt(i)));
		}
		return out;
	}

	/** Draws each open activity's window into a PNG in the folder (needs GraphicsMode NATIVE). */
	public void screenshots(File folder, String prefix) throws Exception {
		folder.mkdirs();
		for (ActivityController<? extends Activity> controller : stack) {
			Activity activity = controller.get();
			View decor = activity.getWindow().getDecorView();
			// Robolectric ends view animations without drawing, so a view removed when its animation
			// ended (the closed side menu) is still kept to be drawn once: it is gone on the panel.
			for (View v : allViews(decor))
				if (v instanceof ViewGroup)
					((ViewGroup) v).clearDisappearingChildren();
			// A window with no positive width or height in its attributes is drawn at 1280 x 800.
			int w = activity.getWindow().getAttributes().width > 0 ? activity.getWindow().getAttributes().width : 1280;
			int h = activity.getWindow().getAttributes().height > 0 ? activity.getWindow().getAttributes().height : 800;
			decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
			decor.layout(0, 0, w, h);
			Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			decor.draw(new Canvas(bitmap));
			// Brackets are dropped from the name, so prefix 03 and PopupActivity[8300] give
			// 03_PopupActivity_8300.png.
			try (FileOutputStream out = new FileOutputStream(new File(folder, prefix + "_" + describe(activity).replace('[', '_').replace("]", "") + ".png"))) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
	}

	/**
	 * Writes a visitor video of the given size into define.VISITOR_VIDEO_LOCATION (making the
	 * folders) and registers its media info with Robolectric's media shadows, as the panel's media
	 * framework would read it: the length for MediaPlayer, and a 720x540 frame with its size and
	 * length for MediaMetadataRetriever (ThumbnailUtils).
	 */
	public static File video(String name, int bytes, int seconds) throws Exception {
		File file = new File(define.VISITOR_VIDEO_LOCATION, name);
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// The file holds only zero bytes; what the media classes report comes from the shadow
			// registrations below.
			out.write(new byte[bytes]);
		}
		String path = file.getPath();
		ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(seconds * 1000, 0);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), info);
		// The same info is registered under both the path and the file Uri, so a player opened
		// either way finds it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context(), Uri.fromFile(file)), info);
		ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
		ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "540");
		ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(seconds * 1000));
		Bitmap frame = Bitmap.createBitmap(720, 540, Bitmap.Config.ARGB_8888);
		frame.eraseColor(Color.rgb(40, 90, 140));
		// The frame sits at half the length in microseconds, e.g. 6,000,000 for 12 s.
		ShadowMediaMetadataRetriever.addFrame(path, seconds * 500_000L, frame);
		return file;
	}

	/** Starts PopupActivity over the front activity with this screen id and data, as StartPopup does. */
	public Activity startPopup(int screenId, Intent data) {
		Intent intent = new Intent(context(), PopupActivity.class).putExtra("ScreenId", screenId).putExtra("PopupScreenDataIntent", data);
		if (!stack.isEmpty())
			stack.get(stack.size() - 1).pause();
		stack.add(build(PopupActivity.class.getName(), intent));
		settle();
		return front();
	}

	/**
	 * Like waitSeconds, but the time also passes for real, so the app's network threads get their
	 * replies in; stops early once done is true, and tells whether it is.
	 */
	public boolean waitUntil(BooleanSupplier done, double seconds) {
		// done is checked before each tick, so a condition already true returns at once without
		// idling. Each tick costs 100 ms of looper time and at least 100 ms of real time.
		for (long i = Math.round(seconds * 10); i > 0 && !done.getAsBoolean(); i--) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			sleepReal(100);
			settle();
		}
		return done.getAsBoolean();
	}

	/**
	 * The panel's media decoder's part for the remote-call server that the platform database points
	 * at (setting 방문객원격통화 "...IP:address:...", device_set RemoteCallSvr_WebPort): each video its
	 * log lists now has a frame at 1 s, in a colour of its own, and a length of 10 s. Does nothing
	 * without the setting or when the server doesn't answer.
	 */
	public static void decodeRemoteVideos() {
		// Takes the text after "IP" and any one character, up to the next ':' or ')', so
		// "IP:address:" gives address.
		Matcher ip = Pattern.compile("IP.([^:)]+)").matcher(platformValue("setting", "방문객원격통화", ""));
		if (!ip.find())
			return;
		// 8088 is passed as the value to use when device_set has no RemoteCallSvr_WebPort row.
		String base = "http://" + ip.group(1) + ":" + platformValue("device_set", "RemoteCallSvr_WebPort", "8088");
		String log;
		try (InputStream in = new URL(base + "/php/Log.php?event=hover").openStream()) {
			log = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			// Any failure to read the log leaves the shadows as they were.
			return;
		}
		Matcher resource = Pattern.compile("<resource>([^<]+)</resource>").matcher(log);
		while (resource.find()) {
			String url = base + resource.group(1);
			Bitmap frame = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
			// Alpha is forced opaque and the URL's hash gives the RGB, so the same URL always gets
			// the same colour.
			frame.eraseColor(0xff000000 | url.hashCode());
			// The frame is at 1,000,000 µs, that is 1 s, and the length is 10,000 ms.
			ShadowMediaMetadataRetriever.addFrame(url, new HashMap<>(), 1000000, frame);
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(10000, 0));
		}
	}

	private static String platformValue(String table, String name, String absent) {
		SQLiteDatabase db = PlatformDB.open(context());
		try {
			return PlatformDB.getString(db, table, name, absent);
		} finally {
			db.close();
		}
	}
}
