package com.artncore.WallPadDataMgr;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the wall-pad platform library (com.artncore): the one SQLite database
 * wallpad_platform.db that the stand-in data managers and device controllers keep their data in.
 * The schema is the class-path resource /wallpad_platform.sql (stubs/wallpad_platform.sql), run on
 * every open. A run or a test seeds the database through open(context).
 */
public class PlatformDB {
	public static final String DB_NAME = "wallpad_platform.db";
	private static Context sContext = null;

	/** Opens the database and runs the schema. The caller closes it. */
	public static SQLiteDatabase open(Context context) {
		sContext = context.getApplicationContext();
		SQLiteDatabase db = context.getApplicationContext().openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
		for(String sql : schema().split(";")) {
			if(sql.trim().length() > 0)
				db.execSQL(sql);
		}
		return db;
	}

	/** The application context of the last open, for the stand-ins that are given none (API_Menu); null before any. */
	public static Context lastContext() {
		return sContext;
	}

	private static String schema() {
		try {
			InputStream in = PlatformDB.class.getResourceAsStream("/wallpad_platform.sql");
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while((n = in.read(buf)) > 0)
				out.write(buf, 0, n);
			in.close();
			StringBuilder sb = new StringBuilder();
			for(String line : out.toString("UTF-8").split("\n")) {
				if(!line.trim().startsWith("--"))
					sb.append(line).append('\n');
			}
			return sb.toString();
		} catch(IOException e) {
			throw new RuntimeException(e);
		}
	}

	/** The value stored under name in a (name, value) table, or null. */
	public static String get(SQLiteDatabase db, String table, String name) {
		Cursor c = db.rawQuery("SELECT value FROM " + table + " WHERE name = ?", new String[] { name });
		try {
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			c.close();
		}
	}

	public static void put(SQLiteDatabase db, String table, String name, String value) {
		db.execSQL("INSERT OR REPLACE INTO " + table + " (name, value) VALUES (?, ?)", new Object[] { name, value });
	}

	public static String getString(SQLiteDatabase db, String table, String name, String def) {
		String v = get(db, table, name);
		return v == null ? def : v;
	}

	public static int getInt(SQLiteDatabase db, String table, String name, int def) {
		String v = get(db, table, name);
		return v == null ? def : Integer.parseInt(v.trim());
	}

	public static boolean getBool(SQLiteDatabase db, String table, String name, boolean def) {
		String v = get(db, table, name);
		return v == null ? def : v.trim().equals("1");
	}

	/** A comma-separated list of numbers, e.g. "1,56". */
	public static int[] getInts(SQLiteDatabase db, String table, String name, int[] def) {
		String v = get(db, table, name);
		if(v == null || v.trim().length() == 0)
			return def;
		String[] s = v.split(",");
		int[] r = new int[s.length];
		for(int i = 0; i < s.length; i++)
			r[i] = Integer.parseInt(s[i].trim());
		return r;
	}

	/** One device value, opening and closing the database around the read. */
	public static String readDevice(Context context, String name, String def) {
		SQLiteDatabase db = open(context);
		try {
			return getString(db, "device", name, def);
		} finally {
			db.close();
		}
	}

	public static int readDeviceInt(Context context, String name, int def) {
		String v = readDevice(context, name, null);
		return v == null ? def : Integer.parseInt(v.trim());
	}

	public static void writeDevice(Context context, String name, String value) {
		SQLiteDatabase db = open(context);
		try {
			put(db, "device", name, value);
		} finally {
			db.close();
		}
	}
}
