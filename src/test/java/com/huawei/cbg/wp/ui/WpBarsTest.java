/*
 * Creates the action bar and the search bar inside a set-up activity and drives them through
 * clicks and text changes. The tests check what the listeners receive and whether the inner views
 * are shown or hidden.
 */
package com.huawei.cbg.wp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;

import com.huawei.cbg.wp.ui.actionbar.CbgActionBar;
import com.huawei.cbg.wp.ui.searchbar.CbgSearchBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The action bar's taps and the search bar's clear button.
 */
@RunWith(RobolectricTestRunner.class)
public class WpBarsTest {
    /**
     * A fresh activity for each test, since JUnit creates a new instance per test method.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void actionBarMenuTapReachesMenuListener() {
        CbgActionBar bar = new CbgActionBar(activity);
        View[] tapped = new View[1];
        bar.setOnMenuClickListener(view -> tapped[0] = view);
        // Setting a menu icon is expected to make the filter layout around the right icon visible.
        bar.setMenuIcon(R.drawable.arrow_down);

        bar.rightIconView.performClick();

        assertSame(bar.rightIconView, tapped[0]);
        assertEquals(View.VISIBLE, bar.filterLayout.getVisibility());
    }

    @Test
    public void searchBarClearShowsWithTextAndEmptiesIt() {
        CbgSearchBar bar = new CbgSearchBar(activity);
        String[] told = new String[1];
        bar.setTextChangedListener(text -> told[0] = text);

        // setText fires the text watcher synchronously, so the listener already holds "router" and
        // the clear button is shown.
        bar.getEditText().setText("router");
        assertEquals("router", told[0]);
        assertEquals(View.VISIBLE, bar.clearLayout.getVisibility());

        // Clearing empties the field and hides the clear button again.
        bar.clearLayout.performClick();
        assertEquals("", bar.getEditText().getText().toString());
        assertEquals(View.GONE, bar.clearLayout.getVisibility());
    }
}
