/*
 * Supplies a two-level list: group titles come from a list, and each group's children are looked
 * up in a map by that title. Rows are built new on every call and never reused. The selection
 * given to the constructor is fixed for the adapter's life, so moving the highlight means building
 * a new adapter.
 */
package kr.co.evnoto.wallpadsecurity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import kr.co.evnoto.wallpadsupport.WpadScale;

/**
 * Rows of the side menu: the group titles and, under each, its children (the screens). The child
 * of the current screen is highlighted. Tapping a child sends the "MENU_EVENT" broadcast with its
 * int "groupPosition" and "childPosition", which MainActivity turns into a screen change.
 */
public class Menu_AdptMain extends BaseExpandableListAdapter {
	/**
	 * Row heights and text size are in design pixels and are scaled by WpadScale when a row is
	 * made.
	 */
	private static final int GROUP_ROW_HEIGHT = 100;
	private static final int CHILD_ROW_HEIGHT = 90;
	private static final int ROW_TEXT_SIZE = 36;
	static final int COLOR_SELECTED = Color.rgb(150, 100, 50);
	private static final int COLOR_GROUP = Color.rgb(40, 40, 40);

	private Context mContext;
	private ArrayList<String> mArrayGroup;
	/**
	 * Keyed by group title, so two groups with the same title share one child list.
	 */
	private HashMap<String, ArrayList<String>> mArrayChild;
	/**
	 * Group and child index of the highlighted row; a pair that matches no row, such as -1,
	 * highlights nothing.
	 */
	private int mSelectedGroup;
	private int mSelectedChild;

	public Menu_AdptMain(Context context, ArrayList<String> arrayGroup, HashMap<String, ArrayList<String>> arrayChild, int selectedGroup, int selectedChild) {
		mContext = context;
		mArrayGroup = arrayGroup;
		mArrayChild = arrayChild;
		mSelectedGroup = selectedGroup;
		mSelectedChild = selectedChild;
	}

	@Override
	public int getGroupCount() {
		return mArrayGroup.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A group with no entry in the map shows no children instead of failing.
		ArrayList<String> children = mArrayChild.get(mArrayGroup.get(groupPosition));
		return children == null ? 0 : children.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mArrayGroup.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// The list asks only for child indices below getChildrenCount, so the map entry exists by
		// the time this runs.
		return mArrayChild.get(mArrayGroup.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		TextView row = makeRow(GROUP_ROW_HEIGHT, 40);
		row.setText((String) getGroup(groupPosition));
		row.setTypeface(Typeface.DEFAULT_BOLD);
		row.setBackgroundColor(COLOR_GROUP);
		return row;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// Children are indented further than groups, 80 design pixels against 40.
		TextView row = makeRow(CHILD_ROW_HEIGHT, 80);
		row.setText((String) getChild(groupPosition, childPosition));
		// Both indices must match, so the same child index in another group stays black.
		if(groupPosition == mSelectedGroup && childPosition == mSelectedChild)
			row.setBackgroundColor(COLOR_SELECTED);
		else
			row.setBackgroundColor(Color.BLACK);

		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent("MENU_EVENT");
				intent.putExtra("groupPosition", groupPosition);
				intent.putExtra("childPosition", childPosition);
				mContext.sendBroadcast(intent);
			}
		});
		return row;
	}

	private TextView makeRow(int height, int paddingLeft) {
		TextView row = new TextView(mContext);
		row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, WpadScale.getHeight(height)));
		row.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		row.setPadding(WpadScale.getWidth(paddingLeft), 0, 0, 0);
		row.setTextColor(Color.WHITE);
		// The text size is set in raw pixels from the scaled height, so the text grows with the
		// display just as the row does.
		row.setTextSize(TypedValue.COMPLEX_UNIT_PX, WpadScale.getHeight(ROW_TEXT_SIZE));
		return row;
	}
}
