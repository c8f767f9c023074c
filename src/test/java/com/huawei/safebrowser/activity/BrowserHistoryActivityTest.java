/*
 * Seeds the history store through HistoryDao, then builds BrowserHistoryActivity and inspects its
 * expandable list adapter. The first test adds two entries a second apart and one three days
 * older, and expects two day groups. It taps the first child of the two-entry group and checks
 * that BrowserActivity starts with that entry's url extra. It then clears the history through the
 * popup menu and expects an empty store, a visible empty view and no groups. The second test adds
 * one entry on each of three consecutive days and expects the group labels newest first, in
 * year-month-day form.
 */
package com.huawei.safebrowser.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;

import com.huawei.safebrowser.Dao.HistoryDao;
import com.huawei.safebrowser.R;
import com.huawei.safebrowser.entity.HistoryEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

/**
 * The safe browser's history screen: pages grouped by day, opened again in the browser, and
 * cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserHistoryActivityTest {
    /**
     * Builds an unsaved entry with only its name, url and time set.
     */
    private static HistoryEntity page(String name, String url, long time) {
        HistoryEntity entity = new HistoryEntity();
        entity.setName(name);
        entity.setUrl(url);
        entity.setTime(time);
        return entity;
    }

    @Test
    public void historyIsGroupedByDayReopensAndClears() {
        HistoryDao dao = new HistoryDao(RuntimeEnvironment.getApplication());
        long now = System.currentTimeMillis();
        dao.addData(page("News", "http://portal.corp.example/news", now));
        dao.addData(page("Mail", "http://portal.corp.example/mail", now - 1000));
        // Three days earlier puts this entry in a day group of its own, apart from the two recent
        // pages.
        dao.addData(page("Wiki", "http://portal.corp.example/wiki", now - 3L * 24 * 3600 * 1000));

        ActivityController<BrowserHistoryActivity> controller =
                Robolectric.buildActivity(BrowserHistoryActivity.class).setup();
        BrowserHistoryActivity activity = controller.get();
        ExpandableListView list = activity.findViewById(R.id.history_listview);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());

        list.expandGroup(0);
        // Which group holds the two recent pages depends on ordering, so it is found by child
        // count: group 0 if it has two children, otherwise group 1.
        int group = list.getExpandableListAdapter().getChildrenCount(0) == 2 ? 0 : 1;
        list.expandGroup(group);
        String url = ((HistoryEntity) list.getExpandableListAdapter().getChild(group, 0)).getUrl();
        // Converts the packed child position into a flat list position so the click lands on that
        // child row.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, 0)), 0);
        // The activity's shadow records the intent the click started without launching the
        // activity.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(url, started.getStringExtra("url"));

        activity.findViewById(R.id.history_clear).performClick();
        // The clear control opens a popup. The latest popup window is fetched from the
        // application's shadow so its clear button can be tapped.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.clear_button).performClick();

        // After clearing, the store must hold nothing, and the list must switch to its empty view
        // with no groups.
        assertTrue(dao.inquireData("").isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.history_empty).getVisibility());
        assertEquals(0, list.getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void newestDayComesFirst() {
        HistoryDao dao = new HistoryDao(RuntimeEnvironment.getApplication());
        Calendar day = Calendar.getInstance();
        // Starting at noon keeps each added day well inside its calendar day.
        day.set(2024, Calendar.MAY, 1, 12, 0);
        for (int i = 0; i < 3; i++) {
            dao.addData(page("Page " + i, "http://portal.corp.example/" + i, day.getTimeInMillis()));
            day.add(Calendar.DATE, 1);
        }

        BrowserHistoryActivity activity = Robolectric.buildActivity(BrowserHistoryActivity.class).setup().get();
        ExpandableListView list = activity.findViewById(R.id.history_listview);
        // The last added day, two days after the first, must be group 0, with labels in
        // year-month-day form.
        assertEquals("2024-05-03", list.getExpandableListAdapter().getGroup(0));
        assertEquals("2024-05-02", list.getExpandableListAdapter().getGroup(1));
        assertEquals("2024-05-01", list.getExpandableListAdapter().getGroup(2));
    }
}
