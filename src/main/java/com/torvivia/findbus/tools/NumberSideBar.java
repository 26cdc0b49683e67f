/*
 * Reuses AlphabetSideBar's drawing and touch handling with the ten digits as labels, so each digit
 * band is a tenth of three quarters of BusNumbersListActivity's screen height.
 */
package com.torvivia.findbus.tools;

import android.content.Context;
import android.util.AttributeSet;

import com.torvivia.findbus.ui.BusNumbersListActivity;

/** The side bar of AlphabetSideBar for the digits 0 to 9, beside the bus numbers list. */
public class NumberSideBar extends AlphabetSideBar {

	public NumberSideBar(Context context, AttributeSet attrs) {
		super(context, attrs, "0123456789");
	}

	@Override
	protected int screenHeight() {
		return BusNumbersListActivity.mScreenHeight;
	}
}
