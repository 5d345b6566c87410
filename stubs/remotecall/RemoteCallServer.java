/*
 * Stand-in for the apartment complex's remote-call server (its web part), which the visitor-video
 * screens talk to when the installer's remote call is in use (RemoteCall_Use > 0): 4041
 * VisitorVideoRemoteCallScreen and 7000 VisitorVideoRemoteCallViewer. The real server can't be
 * had; this one serves the visits of one unit from a folder of video files:
 *   GET /php/Log.php?dong=D&ho=H&event=hover  the log, oldest first: <logs><log><index>N</index>
 *       <time>yyyy.MM.dd HH:mm</time><resource>/video/NAME</resource></log>...</logs>
 *       (dong and ho are not checked). The time comes from a name like Visitor_20240131_153045.mp4,
 *       else from the file's last change. Indexes start at 1 and stay with their file.
 *   GET /video/NAME                            the file's bytes (a "Range: bytes=a-b" is honoured)
 *   GET /php/logDelete.php?logIndex=N          deletes that entry's file: <result>0</result>, or
 *       <result>1</result> for an unknown index or a failed delete.
 * Start it by hand with: java stubs/remotecall/RemoteCallServer.java FOLDER PORT
 */
package remotecall;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RemoteCallServer {
	private static final Pattern NAMED_TIME = Pattern.compile("_(\\d{4})(\\d{2})(\\d{2})_(\\d{2})(\\d{2})");

	private final File folder;
	private final HttpServer server;
	/** File name to log index. */
	private final Map<String, Integer> indexes = new LinkedHashMap<>();
	private int lastIndex = 0;

	public static void main(String[] args) throws IOException {
		if (args.length != 2) {
			System.err.println("usage: java stubs/remotecall/RemoteCallServer.java FOLDER PORT");
			System.exit(2);
		}
		RemoteCallServer server = start(new File(args[0]), Integer.parseInt(args[1]));
		System.out.println("remote-call server stand-in on 127.0.0.1:" + server.port() + " serving " + args[0]);
	}

	/** Serves the folder on 127.0.0.1 at the port (0: a free one). */
	public static RemoteCallServer start(File folder, int port) throws IOException {
		return new RemoteCallServer(folder, port);
	}

	private RemoteCallServer(File folder, int port) throws IOException {
		this.folder = folder;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/php/Log.php", this::log);
		server.createContext("/php/logDelete.php", this::delete);
		server.createContext("/video/", this::video);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private synchronized File[] scan() {
		File[] files = folder.listFiles(File::isFile);
		if (files == null)
			files = new File[0];
		Arrays.sort(files, Comparator.comparing(RemoteCallServer::time).thenComparing(File::getName));
		for (File file : files)
			if (!indexes.containsKey(file.getName()))
				indexes.put(file.getName(), ++lastIndex);
		return files;
	}

	static String time(File file) {
		Matcher m = NAMED_TIME.matcher(file.getName());
		if (m.find())
			return m.group(1) + "." + m.group(2) + "." + m.group(3) + " " + m.group(4) + ":" + m.group(5);
		return new SimpleDateFormat("yyyy.MM.dd HH:mm").format(new Date(file.lastModified()));
	}

	private void log(HttpExchange exchange) throws IOException {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<logs>\n");
		for (File file : scan())
			xml.append("<log><index>").append(indexes.get(file.getName())).append("</index><time>").append(time(file))
					.append("</time><resource>/video/").append(file.getName()).append("</resource></log>\n");
		reply(exchange, 200, "text/xml; charset=utf-8", xml.append("</logs>\n").toString());
	}

	private void delete(HttpExchange exchange) throws IOException {
		String query = exchange.getRequestURI().getQuery();
		String index = query != null && query.startsWith("logIndex=") ? query.substring(9) : "";
		boolean deleted = false;
		synchronized (this) {
			for (Map.Entry<String, Integer> entry : indexes.entrySet()) {
				if (String.valueOf(entry.getValue()).equals(index)) {
					deleted = new File(folder, entry.getKey()).delete();
					if (deleted)
						indexes.remove(entry.getKey());
					break;
				}
			}
		}
		reply(exchange, 200, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<result>" + (deleted ? 0 : 1) + "</result>\n");
	}

	private void video(HttpExchange exchange) throws IOException {
		File file = new File(folder, exchange.getRequestURI().getPath().substring("/video/".length()));
		if (file.getName().isEmpty() || !file.getParentFile().equals(folder) || !file.isFile()) {
			reply(exchange, 404, "text/plain", "no such video\n");
			return;
		}
		try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
			long start = 0, end = in.length() - 1;
			String range = exchange.getRequestHeaders().getFirst("Range");
			Matcher m = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range == null ? "" : range);
			boolean partial = m.matches();
			if (partial) {
				start = Long.parseLong(m.group(1));
				if (!m.group(2).isEmpty())
					end = Math.min(end, Long.parseLong(m.group(2)));
				exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + in.length());
			}
			exchange.getResponseHeaders().set("Content-Type", "video/mp4");
			exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
			long left = Math.max(0, end - start + 1);
			exchange.sendResponseHeaders(partial ? 206 : 200, left > 0 ? left : -1);
			in.seek(start);
			byte[] buffer = new byte[64 * 1024];
			try (OutputStream out = exchange.getResponseBody()) {
				for (int n; left > 0 && (n = in.read(buffer, 0, (int) Math.min(buffer.length, left))) > 0; left -= n)
					out.write(buffer, 0, n);
			}
		}
	}

	private static void reply(HttpExchange exchange, int code, String type, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
