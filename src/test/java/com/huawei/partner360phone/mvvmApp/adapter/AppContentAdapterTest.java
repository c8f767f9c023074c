/*
 * Binds single rows of AppContentAdapter and checks what they do. With the first setData flag set,
 * position 1, after one app, holds a tile that starts FttrMainActivity. With the second flag set,
 * position 1 holds a row that puts a WebView for the URL stored under KEY_TOOL_WEB_URL in its
 * container. That WebView loads links to its own page and sends others to an ACTION_VIEW intent.
 * toolPageAdapter and boundToolRow build and bind that row for three of the four tests.
 */
package com.huawei.partner360phone.mvvmApp.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.FttrMainActivity;
import com.huawei.partner360library.mvvmbean.NewAppListInfo;
import com.huawei.partner360library.util.PhxShareUtil;
import com.huawei.partner360phone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The home tab's app list with the FTTO tool added: its tile follows the apps and opens the FTTR
 * planning tool. With a carrier store's tool page: the page's own links load in its row, others
 * open outside the app; the row stays empty while no tool page is known; apps loaded later go
 * before the tool rows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppContentAdapterTest {
    @Test
    public void fttoTileOpensThePlanningTool() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppContentAdapter adapter = new AppContentAdapter(host, host);
        NewAppListInfo app = new NewAppListInfo();
        app.setAppId("app-1");
        // One app, with only the first flag set: the list holds the app at 0 and the tool tile at
        // 1.
        adapter.setData(Collections.singletonList(app), true, false, false);

        FrameLayout parent = new FrameLayout(host);
        // The holder is made for position 1's view type and bound at 1, as RecyclerView would.
        RecyclerView.ViewHolder tile = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1));
        adapter.onBindViewHolder(tile, 1);
        tile.itemView.performClick();

        Intent next = shadowOf(host).getNextStartedActivity();
        // The click must have started FttrMainActivity from the host.
        assertEquals(FttrMainActivity.class.getName(), next.getComponent().getClassName());
    }

    private static AppContentAdapter toolPageAdapter(Activity host, String toolPage) {
        // The tool page is put before the adapter is made and bound, so anything read while
        // building or binding the row already holds it.
        PhxShareUtil.INSTANCE.putShareValue("KEY_TOOL_WEB_URL", toolPage);
        AppContentAdapter adapter = new AppContentAdapter(host, host);
        NewAppListInfo app = new NewAppListInfo();
        app.setAppId("app-1");
        adapter.setData(Collections.singletonList(app), false, true, false);
        return adapter;
    }

    private static ViewGroup boundToolRow(AppContentAdapter adapter, Activity host) {
        // Creates and binds the row at position 1, just after the single app, and returns its
        // WebView container.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(host), adapter.getItemViewType(1));
        adapter.onBindViewHolder(row, 1);
        return row.itemView.findViewById(R.id.configuration_tool_webView_container);
    }

    /**
     * A minimal request where only the URL varies: a main-frame GET made by a gesture, with no
     * headers.
     */
    private static WebResourceRequest link(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void toolPageLoadsItsOwnLinksAndOpensOthersOutside() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppContentAdapter adapter = toolPageAdapter(host, "https://app.vendor.example/edesigner/mobile/#/xtob?&lang=en_US");
        // The container's first child is the WebView made for the stored tool page.
        WebView page = (WebView) boundToolRow(adapter, host).getChildAt(0);
        WebViewClient client = shadowOf(page).getWebViewClient();

        client.shouldOverrideUrlLoading(page, link("https://app.vendor.example/edesigner/mobile/#/store"));
        // A link to the same host and path as the stored page is loaded in the row's own WebView.
        assertEquals("https://app.vendor.example/edesigner/mobile/#/store", shadowOf(page).getLastLoadedUrl());

        client.shouldOverrideUrlLoading(page, link("http://news.example/story"));
        // A link to another host leaves the last loaded URL as it was and instead starts an
        // ACTION_VIEW intent carrying that link.
        assertEquals("https://app.vendor.example/edesigner/mobile/#/store", shadowOf(page).getLastLoadedUrl());
        Intent outside = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("http://news.example/story", outside.getDataString());
    }

    @Test
    public void toolRowStaysEmptyWhileNoToolPageIsKnown() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty stored URL stands for no tool page being known.
        AppContentAdapter adapter = toolPageAdapter(host, "");

        // With no tool page, the bound row's container gets no WebView at all.
        assertEquals(0, boundToolRow(adapter, host).getChildCount());
    }

    @Test
    public void appsLoadedLaterGoBeforeTheToolRow() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppContentAdapter adapter = toolPageAdapter(host, "");
        // Holds the start and count of the last range-inserted notice.
        int[] inserted = new int[2];
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted[0] = positionStart;
                inserted[1] = itemCount;
            }
        });
        NewAppListInfo second = new NewAppListInfo();
        second.setAppId("app-2");
        NewAppListInfo third = new NewAppListInfo();
        third.setAppId("app-3");
        adapter.insertData(Arrays.asList(second, third), false, true, false);

        // The data stays app-1, then the two new apps, then the tool entries: one with id
        // "configuration_Tool" and one with no id.
        assertEquals(Arrays.asList("app-1", "app-2", "app-3", "configuration_Tool", null),
                adapter.getData().stream().map(NewAppListInfo::getAppId).collect(Collectors.toList()));
        // The insert is reported at position 1 with a count of 2, right after app-1 and before
        // both tool entries.
        assertEquals(1, inserted[0]);
        assertEquals(2, inserted[1]);
    }
}
