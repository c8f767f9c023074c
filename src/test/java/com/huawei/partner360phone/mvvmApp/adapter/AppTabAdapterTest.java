/*
 * Checks that AppTabAdapter, given a first page ending in an "FTTO" tab and then one more tab,
 * shows the tabs in list order with the later page after "FTTO". The RecyclerView is set as the
 * activity's content so each row is laid out and its holder can be read back.
 */
package com.huawei.partner360phone.mvvmApp.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.partner360library.mvvmbean.AppTabContent;
import com.huawei.partner360phone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The category page's app tabs: a further page of apps shows after the FTTO tool's tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppTabAdapterTest {
    @Test
    public void nextPageShowsAfterTheFttoTab() {
        // Initialises PhX with the application before any view or adapter is built.
        PhX.init(RuntimeEnvironment.getApplication(), "test");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        // As the activity's content the list is measured and laid out, so holders exist for the
        // rows on screen.
        host.setContentView(list);
        AppTabAdapter adapter = new AppTabAdapter();
        list.setAdapter(adapter);
        // The first page ends with the "FTTO" tab.
        adapter.setData(Arrays.asList(tab("Products"), tab("FTTO")), true);
        // Lets the pending layout run before the next page is added.
        ShadowLooper.idleMainLooper();

        adapter.insertData(Collections.singletonList(tab("Solutions")), true, false);
        ShadowLooper.idleMainLooper();

        List<String> shown = new ArrayList<>();
        // Each position's holder is read back; all three rows fit on screen, so none is null.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            shown.add(((TextView) row.itemView.findViewById(R.id.app_tv)).getText().toString());
        }
        // The later tab comes after "FTTO", not in place of it or before it.
        assertEquals(Arrays.asList("Products", "FTTO", "Solutions"), shown);
    }

    private static AppTabContent tab(String name) {
        AppTabContent tab = new AppTabContent();
        tab.setNameEn(name);
        return tab;
    }
}
