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

/**
 * The safe browser's history screen: pages grouped by day, opened again in the browser, and
 * cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserHistoryActivityTest {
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
        dao.addData(page("Wiki", "http://portal.corp.example/wiki", now - 3L * 24 * 3600 * 1000));

        ActivityController<BrowserHistoryActivity> controller =
                Robolectric.buildActivity(BrowserHistoryActivity.class).setup();
        BrowserHistoryActivity activity = controller.get();
        ExpandableListView list = activity.findViewById(R.id.history_listview);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());

        list.expandGroup(0);
        int group = list.getExpandableListAdapter().getChildrenCount(0) == 2 ? 0 : 1;
        list.expandGroup(group);
        String url = ((HistoryEntity) list.getExpandableListAdapter().getChild(group, 0)).getUrl();
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, 0)), 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(url, started.getStringExtra("url"));

        activity.findViewById(R.id.history_clear).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.clear_button).performClick();

        assertTrue(dao.inquireData("").isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.history_empty).getVisibility());
        assertEquals(0, list.getExpandableListAdapter().getGroupCount());
    }
}
