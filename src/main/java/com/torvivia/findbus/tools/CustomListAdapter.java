/*
 * Wraps a list of strings in an ArrayAdapter whose rows inflate R.layout.list_item, one row per
 * string.
 */
package com.torvivia.findbus.tools;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.torvivia.findbus.R;

import java.util.ArrayList;

/** One row per string, in the list's own order. */
public class CustomListAdapter extends ArrayAdapter<String> {

	public CustomListAdapter(Context context, ArrayList<String> items) {
		// No text view id is given, so the root of list_item must itself be a TextView.
		super(context, R.layout.list_item, items);
	}
}
