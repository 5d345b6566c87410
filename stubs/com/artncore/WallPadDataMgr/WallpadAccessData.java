package com.artncore.WallPadDataMgr;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Stand-in for the wall-pad platform library's access log (com.artncore.WallPadDataMgr): the
 * access_log table of wallpad_platform.db, newest entry first.
 */
public class WallpadAccessData {
	private static final String ORDER = "SELECT id, kind, serial, date FROM access_log ORDER BY date DESC, id DESC";
	private SQLiteDatabase db;

	public WallpadAccessData(Context context) {
		db = PlatformDB.open(context);
	}

	public void closeDB() {
		db.close();
	}

	public List<AccessDataClass> GetData() {
		List<AccessDataClass> list = new ArrayList<AccessDataClass>();
		Cursor c = db.rawQuery(ORDER, null);
		try {
			while(c.moveToNext()) {
				AccessDataClass data = new AccessDataClass();
				data.Kind = c.getString(1);
				data.SerialNumber = c.getString(2);
				data.Date = Calendar.getInstance();
				data.Date.setTimeInMillis(c.getLong(3));
				list.add(data);
			}
		} finally {
			c.close();
		}
		return list;
	}

	/** Deletes the entry at index of the GetData order; -1 when there is none. */
	public int Delete(int index) {
		Cursor c = db.rawQuery(ORDER, null);
		long id;
		try {
			if(index < 0 || !c.moveToPosition(index))
				return -1;
			id = c.getLong(0);
		} finally {
			c.close();
		}
		db.execSQL("DELETE FROM access_log WHERE id = ?", new Object[] { id });
		return 0;
	}

	public int DeleteAll() {
		return db.delete("access_log", null, null);
	}

	public static class KIND {
		/** The display text of a kind code; an unknown code comes back unchanged. */
		public static String getName(String kind) {
			if("SMART_KEY".equals(kind)) return "스마트키";
			if("SMART_KEY_DETECTION".equals(kind)) return "스마트키 감지";
			if("WALLPAD".equals(kind)) return "월패드";
			if("PASSWORD".equals(kind)) return "비밀번호";
			return kind;
		}
	}

	public static class AccessDataClass {
		public String Kind;
		public String SerialNumber;
		public Calendar Date;
	}
}
