package com.artncore.WallPadDataMgr;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.artncore.commons.API_Menu;

import java.util.ArrayList;

/**
 * Stand-in for the wall-pad platform library's menu database (com.artncore.WallPadDataMgr): the
 * menu table of wallpad_platform.db, one row per menu id with its group and position.
 */
public class wallpaddbmgr {
	private SQLiteDatabase db;

	public wallpaddbmgr(Context context) {
		db = PlatformDB.open(context);
	}

	public void closeDB() {
		db.close();
	}

	public void DeleteMenuList() {
		db.delete("menu", null, null);
	}

	/** One inner list of menu ids per group. */
	public void SetMenuList(ArrayList<ArrayList<Integer>> list) {
		for(int g = 0; g < list.size(); g++) {
			for(int p = 0; p < list.get(g).size(); p++)
				db.execSQL("INSERT INTO menu (grp, pos, id) VALUES (?, ?, ?)", new Object[] { g, p, list.get(g).get(p) });
		}
	}

	/** The stored lists with their group and menu names; null when nothing is stored. */
	public API_Menu.MenuListDataClass GetMenuList() {
		API_Menu.MenuListDataClass menu = new API_Menu.MenuListDataClass();
		ArrayList<API_Menu.MenuListDataClass.ChildIDMapping> table = new ArrayList<API_Menu.MenuListDataClass.ChildIDMapping>();
		ArrayList<String> children = null;
		int lastGroup = -1;
		Cursor c = db.rawQuery("SELECT grp, id FROM menu ORDER BY grp, pos", null);
		try {
			while(c.moveToNext()) {
				int id = c.getInt(1);
				if(children == null || c.getInt(0) != lastGroup) {
					lastGroup = c.getInt(0);
					String group = API_Menu.GetGroupNameByID((id / 1000) * 1000);
					children = new ArrayList<String>();
					menu.SetArrayGroup(group);
					menu.SetArrayChild(group, children);
				}
				API_Menu.MenuListDataClass.ChildIDMapping map = new API_Menu.MenuListDataClass.ChildIDMapping();
				map.Id = id;
				map.Name = API_Menu.GetMenuNameByID(id);
				children.add(map.Name);
				table.add(map);
			}
		} finally {
			c.close();
		}
		if(table.isEmpty())
			return null;
		menu.idMappingTable = table.toArray(new API_Menu.MenuListDataClass.ChildIDMapping[0]);
		return menu;
	}

	public static class AddressSet {
		public String Dong;
		public String Ho;
	}
}
