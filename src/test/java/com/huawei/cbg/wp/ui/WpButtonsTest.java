/*
 * Builds the kit's widgets inside a set-up activity and drives them with clicks, attributes and
 * raw touch events. Listener values are collected in lists or arrays and then compared. The
 * list-item test attaches its view to the activity and idles the main looper, because the item
 * needs a real size before touches can be aimed at it and the click runs as a posted task.
 */
package com.huawei.cbg.wp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.cbg.wp.ui.button.CbgExpandIndicatorView;
import com.huawei.cbg.wp.ui.button.CbgListItemLayout;
import com.huawei.cbg.wp.ui.button.CbgNumberSelector;
import com.huawei.cbg.wp.ui.page.CbgDefaultPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The kit's controls: the number selector's bounds, the expand indicator's toggle, the default
 * page's content.
 */
@RunWith(RobolectricTestRunner.class)
public class WpButtonsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void numberSelectorStopsAtZeroAndCountsUp() {
        CbgNumberSelector selector = new CbgNumberSelector(activity);
        List<Integer> reported = new ArrayList<>();
        selector.setNumberValueListener(reported::add);

        // Starting from 0, each subtraction reports 0 because the value does not go below zero;
        // one addition then reports 1. Every click reports the current value, even when it is
        // unchanged.
        selector.findViewById(R.id.subtraction).performClick();
        selector.findViewById(R.id.subtraction).performClick();
        selector.findViewById(R.id.addition).performClick();

        assertEquals("1", selector.numberText.getText().toString());
        assertEquals(List.of(0, 0, 1), reported);
    }

    @Test
    public void numberTakesItsOwnColour() {
        // Colours are given as ARGB strings; the number text and the plus symbol are checked
        // separately, which shows that each attribute reaches its own view.
        AttributeSet attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.number_textColor, "#ff00ff00")
            .addAttribute(R.attr.symbol_color, "#ffff0000")
            .build();
        CbgNumberSelector selector = new CbgNumberSelector(activity, attrs);

        assertEquals(0xff00ff00, selector.numberText.getCurrentTextColor());
        assertEquals(0xffff0000, ((TextView) selector.findViewById(R.id.addition)).getCurrentTextColor());
    }

    @Test
    public void indicatorClickUnfoldsAndTells() {
        CbgExpandIndicatorView indicator = new CbgExpandIndicatorView(activity);
        // Starts at true so the assertion proves the listener set it to false.
        boolean[] told = {true};
        indicator.setOnClickIndicatorListener((view, folded) -> told[0] = folded);

        indicator.performClick();

        assertFalse(indicator.folded);
        assertFalse(told[0]);
    }

    @Test
    public void listItemTapReachesTheItemsListener() {
        CbgListItemLayout item = new CbgListItemLayout(activity);
        item.setTitleText("Orders");
        boolean[] tapped = {false};
        item.setOnClickListener(view -> tapped[0] = true);
        // Attaching to the activity and idling gives the item a measured size, needed to aim the
        // touch at its centre.
        activity.setContentView(item, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
        shadowOf(Looper.getMainLooper()).idle();

        long now = SystemClock.uptimeMillis();
        float x = item.getWidth() / 2f;
        float y = item.getHeight() / 2f;
        // A down and an up at the same point 50 ms apart form a tap; the view posts the click, so
        // the looper is idled before checking.
        item.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        item.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(tapped[0]);
    }

    @Test
    public void defaultPageMadeInCodeShowsItsText() {
        // Created from code with no attribute set.
        CbgDefaultPage page = new CbgDefaultPage(activity);

        page.setText("Nothing here");

        assertEquals("Nothing here", page.textView.getText().toString());
    }
}
