/*
 * Draws a column of one-character labels and maps a touch at height y back to one of them, then
 * selects the first adapter row whose toString starts with that character. Drawing and touch share
 * letterHeight, so each touched band lines up with its drawn glyph. setListView has to be called
 * before the first touch, because onTouchEvent reads listView without a null check.
 */
package com.torvivia.findbus.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.torvivia.findbus.ui.BusNumbersByStopActivity;
import com.torvivia.findbus.ui.StopsListActivity;

/**
 * Shows the letters A to Z down the side of a list. Touching or dragging over a letter scrolls the
 * list to the first item that starts with it. The letter height, drawn and touched alike, comes
 * from the screen height that the activity showing the bar keeps in its static mScreenHeight.
 */
public class AlphabetSideBar extends View {

	/**
	 * One label per band, top to bottom; its length sets how many bands share the height.
	 */
	private String letters;
	private ListView listView;
	private Paint paint = new Paint();

	public AlphabetSideBar(Context context, AttributeSet attrs) {
		this(context, attrs, "ABCDEFGHIJKLMNOPQRSTUVWXYZ");
	}

	protected AlphabetSideBar(Context context, AttributeSet attrs, String letters) {
		super(context, attrs);
		this.letters = letters;
		paint.setAntiAlias(true);
		paint.setColor(Color.DKGRAY);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	/**
	 * The context type picks whose static height is used; any context other than
	 * BusNumbersByStopActivity gets StopsListActivity's value, and subclasses override this.
	 */
	protected int screenHeight() {
		return getContext() instanceof BusNumbersByStopActivity ? BusNumbersByStopActivity.mScreenHeight
				: StopsListActivity.mScreenHeight;
	}

	/** the bar takes about three quarters of the screen, below the action bar and the search box */
	private float letterHeight() {
		// Example: a 1600 px screen with 26 letters gives 1600 * 0.75 / 26, about 46.15 px per
		// letter.
		return screenHeight() * 0.75f / letters.length();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float height = letterHeight();
		// A glyph of 80% of the band leaves a gap between neighbouring letters.
		paint.setTextSize(height * 0.8f);
		for (int i = 0; i < letters.length(); i++) {
			// The baseline sits at 0.8 of band i, so letter i is drawn inside [i*h, (i+1)*h), the
			// same band that onTouchEvent maps back to i. The x is the view centre because the
			// paint aligns CENTER.
			canvas.drawText(letters.substring(i, i + 1), getWidth() / 2f, height * (i + 0.8f), paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Example: y = 100 with h about 46.15 gives index 2, 'C'. A y just above the top, between
		// -h and 0, truncates to 0 and picks the first letter.
		int index = (int) (event.getY() / letterHeight());
		if (index >= 0 && index < letters.length()) {
			ListAdapter adapter = listView.getAdapter();
			// Linear scan in adapter order, and the first match wins. startsWith is
			// case-sensitive, and when nothing matches the selection stays as it was.
			for (int i = 0; i < adapter.getCount(); i++) {
				if (adapter.getItem(i).toString().startsWith(letters.substring(index, index + 1))) {
					listView.setSelection(i);
					break;
				}
			}
		}
		// Returning true for every event, even out-of-range ones, keeps the gesture's later move
		// events coming here, so dragging keeps reselecting.
		return true;
	}
}
