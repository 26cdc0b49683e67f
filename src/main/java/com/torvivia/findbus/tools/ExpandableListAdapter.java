/*
 * Backs an expandable list from a header list and a map from each header to its child strings.
 * Group positions index the headers, and every child lookup goes from the header key through the
 * map. Group and child rows are single TextViews inflated from list_group or list_item and reused
 * through convertView. The list and map are held by reference, not copied.
 */
package com.torvivia.findbus.tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.torvivia.findbus.R;

import java.util.HashMap;
import java.util.List;

/** One group per header, in order; its children are the map's list under that header. */
public class ExpandableListAdapter extends BaseExpandableListAdapter {

	private Context context;
	private List<String> headers;
	/**
	 * Every header needs an entry here: getChildrenCount and getChild use the looked-up list
	 * without a null check. Duplicate headers share one child list.
	 */
	private HashMap<String, List<String>> children;

	public ExpandableListAdapter(Context context, List<String> headers, HashMap<String, List<String>> children) {
		this.context = context;
		this.headers = headers;
		this.children = children;
	}

	@Override
	public int getGroupCount() {
		return headers.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return children.get(headers.get(groupPosition)).size();
	}

	@Override
	public String getGroup(int groupPosition) {
		return headers.get(groupPosition);
	}

	@Override
	public String getChild(int groupPosition, int childPosition) {
		return children.get(headers.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions, and child ids restart at 0 in every group; that is allowed
		// because hasStableIds is false.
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
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		return row(R.layout.list_group, getGroup(groupPosition), convertView, parent);
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		return row(R.layout.list_item, getChild(groupPosition, childPosition), convertView, parent);
	}

	private View row(int layout, String text, View convertView, ViewGroup parent) {
		// The cast assumes convertView is a row this adapter made earlier, which holds only if
		// both layouts have a TextView as their root.
		TextView row = (TextView) convertView;
		if (row == null) {
			// With attachToRoot false, parent only supplies layout params, and the list adds the
			// row itself.
			row = (TextView) LayoutInflater.from(context).inflate(layout, parent, false);
		}
		row.setText(text);
		return row;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child is selectable, so child clicks reach the list's click listener.
		return true;
	}
}
