package com.artncore.commons;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.artncore.WallPadDataMgr.PlatformDB;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for the wall-pad platform library's menu API (com.artncore.commons): menu ids and
 * names, the app that serves each menu group, and the launch of another group's app.
 */
public class API_Menu {
	private static final String TAG = "API_Menu";

	public static int MENU_START_OPTION_1 = 1;

	/** Menu group id, its name and the package of the app that serves it, when the menu_group table is empty. */
	private static final Object[][] GROUPS = {
		{ 4000, "방범", "kr.co.evnoto.wallpadsecurity" },
	};

	/** Menu id and name. */
	private static final Object[][] MENUS = {
		{ 4011, "외출·재택" },
		{ 4021, "연동설정" },
		{ 4022, "취침연동설정" },
		{ 4031, "출입내역" },
		{ 4041, "방문자영상" },
	};

	public API_Menu() {
	}

	/** The platform's menu groups: the rows of menu_group, else GROUPS. */
	private static Object[][] groups() {
		Context context = PlatformDB.lastContext();
		if(context == null) return GROUPS;
		ArrayList<Object[]> rows = new ArrayList<Object[]>();
		SQLiteDatabase db = PlatformDB.open(context);
		try {
			Cursor c = db.rawQuery("SELECT id, name, package FROM menu_group ORDER BY id", null);
			while(c.moveToNext())
				rows.add(new Object[] { c.getInt(0), c.getString(1), c.getString(2) });
			c.close();
		} finally {
			db.close();
		}
		return rows.isEmpty() ? GROUPS : rows.toArray(new Object[0][]);
	}

	public static String GetGroupNameByID(int groupId) {
		for(Object[] g : groups()) {
			if((Integer) g[0] == groupId) return (String) g[1];
		}
		return "";
	}

	/** The name of a menu id; an unknown id gives the id as text. */
	public static String GetMenuNameByID(int menuId) {
		for(Object[] m : MENUS) {
			if((Integer) m[0] == menuId) return (String) m[1];
		}
		return String.valueOf(menuId);
	}

	/** The group served by the app of this package; 0 for none. */
	public int GetMyGroupID(String packageName) {
		for(Object[] g : groups()) {
			if(g[2].equals(packageName)) return (Integer) g[0];
		}
		return 0;
	}

	public String GetAPK_Name_ByID(int groupId) {
		for(Object[] g : groups()) {
			if((Integer) g[0] == groupId) return (String) g[2];
		}
		return "";
	}

	/** Starts the app of package apk at menuId, with the menu launch extras. */
	public void startSubScreenActivity(Context context, int menuId, int startOption, String apk) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.putExtra("MENU_ID_LIST", new int[] { menuId });
		intent.putExtra("MENU_START_ID", menuId);
		intent.putExtra("MENU_START_OPTION", startOption);
		intent.setComponent(new ComponentName(apk, apk + ".MainActivity"));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch(ActivityNotFoundException e) {
			Log.e(TAG, "[startSubScreenActivity] " + apk + " : " + e);
		}
	}

	public static class MenuListDataClass {
		public ArrayList<String> arrayGroup = new ArrayList<String>();
		public HashMap<String, ArrayList<String>> arrayChild = new HashMap<String, ArrayList<String>>();
		public ChildIDMapping[] idMappingTable = new ChildIDMapping[0];

		public void SetArrayGroup(String group) {
			arrayGroup.add(group);
		}

		public void SetArrayChild(String group, ArrayList<String> children) {
			arrayChild.put(group, children);
		}

		public static class ChildIDMapping {
			public int Id;
			public String Name;
		}
	}
}
