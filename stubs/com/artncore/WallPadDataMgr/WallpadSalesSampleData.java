package com.artncore.WallPadDataMgr;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Stand-in for the wall-pad platform library's sales-sample database (com.artncore.WallPadDataMgr):
 * the sales_sample table of wallpad_platform.db. An item nothing stored reads -1.
 */
public class WallpadSalesSampleData {
	private SQLiteDatabase db;

	public WallpadSalesSampleData(Context context) {
		db = PlatformDB.open(context);
	}

	public int getSalesSampleData(int index) {
		Cursor c = db.rawQuery("SELECT value FROM sales_sample WHERE idx = ?", new String[] { String.valueOf(index) });
		try {
			return c.moveToFirst() ? c.getInt(0) : -1;
		} finally {
			c.close();
		}
	}

	public void closeDB() {
		db.close();
	}
}
