/*
 * Checks that a ResAttrProductAdapter list drops its cards when it is handed an empty product list
 * after a one-product list. The RecyclerView is laid out as the activity's content, and its child
 * count is read after each setData.
 */
package com.huawei.partner360phone.mvvmApp.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.partner360library.mvvmbean.SimpleResInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A resource's product tab: its cards follow the products it is given.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResAttrProductAdapterTest {
    @Test
    public void emptiedProductListRemovesTheShownCards() {
        // Initialises PhX with the application before any view is built.
        PhX.init(RuntimeEnvironment.getApplication(), "test");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        host.setContentView(list);
        ResAttrProductAdapter adapter = new ResAttrProductAdapter();
        list.setAdapter(adapter);
        SimpleResInfo product = new SimpleResInfo();
        product.setName("Router");
        // Each call passes a new mutable list: one product first, empty next.
        adapter.setData(new ArrayList<>(Collections.singletonList(product)));
        ShadowLooper.idleMainLooper();
        // One product gives exactly one laid-out card.
        assertEquals(1, list.getChildCount());

        adapter.setData(new ArrayList<>());
        ShadowLooper.idleMainLooper();

        // After the empty list and a layout pass, no card is left on screen.
        assertEquals(0, list.getChildCount());
    }
}
