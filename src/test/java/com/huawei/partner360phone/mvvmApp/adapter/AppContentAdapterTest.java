package com.huawei.partner360phone.mvvmApp.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.FttrMainActivity;
import com.huawei.partner360library.mvvmbean.NewAppListInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * The home tab's app list with the FTTO tool added: its tile follows the apps and opens the FTTR
 * planning tool.
 */
@RunWith(RobolectricTestRunner.class)
public class AppContentAdapterTest {
    @Test
    public void fttoTileOpensThePlanningTool() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppContentAdapter adapter = new AppContentAdapter(host, host);
        NewAppListInfo app = new NewAppListInfo();
        app.setAppId("app-1");
        adapter.setData(Collections.singletonList(app), true, false, false);

        FrameLayout parent = new FrameLayout(host);
        RecyclerView.ViewHolder tile = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1));
        adapter.onBindViewHolder(tile, 1);
        tile.itemView.performClick();

        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(FttrMainActivity.class.getName(), next.getComponent().getClassName());
    }
}
