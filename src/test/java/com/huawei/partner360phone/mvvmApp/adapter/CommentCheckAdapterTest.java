/*
 * Checks that a CommentCheckAdapter row turns a rating's UTC time into the device's default zone.
 * shownTime sets the default zone, builds and lays out a one-row list, reads the time view, then
 * puts back the old zone.
 */
package com.huawei.partner360phone.mvvmApp.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.partner360library.mvvmbean.RatingDetail;
import com.huawei.partner360phone.R;
import com.huawei.partner360phone.mvvmApp.fragment.CommentCheckDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.TimeZone;

/**
 * A resource's ratings sheet: each row shows the rating's time, sent in UTC, in the device's zone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommentCheckAdapterTest {
    /**
     * Sets the JVM default zone for the whole build, so any formatting that reads the default sees
     * it; the finally block puts the previous zone back even if the build throws, so later tests
     * are not shifted.
     */
    private static String shownTime(String zone, String createdDate) {
        TimeZone before = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone(zone));
        try {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            RecyclerView list = new RecyclerView(host);
            list.setLayoutManager(new LinearLayoutManager(host));
            host.setContentView(list);
            CommentCheckAdapter adapter = new CommentCheckAdapter(host, new CommentCheckDialogFragment(host));
            list.setAdapter(adapter);
            // One rating with the given createdDate in its fourth argument.
            adapter.setData(Collections.singletonList(new RatingDetail("alice", 4, "good", createdDate, null)), true);
            // Lets the list lay out so the row's holder exists.
            ShadowLooper.idleMainLooper();

            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
            return ((TextView) row.itemView.findViewById(R.id.tv_comment_time)).getText().toString();
        } finally {
            TimeZone.setDefault(before);
        }
    }

    @Test
    public void timeIsShownInTheDevicesZone() {
        // Kolkata is UTC+5:30, so 12:00:00 UTC shows as 17:30:00 on the same day.
        assertEquals("2024-07-01 17:30:00", shownTime("Asia/Kolkata", "2024-07-01 12:00:00"));
        // New York is on summer time, UTC−4, so 12:00:00 UTC shows as 08:00:00.
        assertEquals("2024-07-01 08:00:00", shownTime("America/New_York", "2024-07-01 12:00:00"));
    }
}
