/*
 * Checks the bus-number screen: picking a number shows its heading and stops, and touching the
 * digit side bar selects the first number that starts with the touched digit.
 */
package com.torvivia.findbus;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.torvivia.findbus.ui.BusNumbersListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchByNumberTest {

    @Test
    public void tappingABusNumberShowsItsRouteFromFirstToLastStop() {
        Activity numbers = Screens.click(Screens.home(), R.id.search_by_number);
        Activity route = Screens.pick(numbers, "3A");
        assertEquals("Bus Route for 3A", ((TextView) route.findViewById(R.id.headingTextView)).getText().toString());
        // Stops are parted by a newline, two tabs and a down arrow.
        assertEquals("Bridge Street\n\t\t\u2193\nCastle Square\n\t\t\u2193\nElm Grove",
                ((TextView) route.findViewById(R.id.routesTextView)).getText().toString());
    }

    @Test
    public void touchingADigitSelectsTheFirstNumberStartingWithIt() {
        Activity numbers = Screens.click(Screens.home(), R.id.search_by_number);
        ListView list = numbers.findViewById(R.id.myListView);

        touchDigit(numbers, 7);
        assertEquals("7", list.getItemAtPosition(list.getSelectedItemPosition()));
        // no bus number starts with 5, so the selection stays
        touchDigit(numbers, 5);
        assertEquals("7", list.getItemAtPosition(list.getSelectedItemPosition()));
    }

    /** Touches the middle of a digit on the side bar, whose digits share three quarters of the screen height. */
    private static void touchDigit(Activity numbers, int digit) {
        // The formula mirrors letterHeight, landing in the middle of the digit's band. Example: at
        // 1600 px, digit 7 gives 1600*0.75*7.5/10 = 900; the band is 120 px, and 900/120 = 7.5
        // truncates to 7.
        float y = BusNumbersListActivity.mScreenHeight * 0.75f * (digit + 0.5f) / 10;
        // A lone ACTION_DOWN is enough because onTouchEvent ignores the action type; the x of 10
        // is never read.
        numbers.findViewById(R.id.number_Side_Bar).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
    }
}
