/*
 * Checks the featured-list card in two ways. First it adds a FeaturedListFragment asking for a hot
 * list of four ids and checks that three items show under the "Hot list" title. Then it builds a
 * FeaturedListViewModel on a proxy FrontDao whose stored read is held back until the fetched list
 * has been set, and checks that the late stored list does not replace the fetched one. setUp
 * starts LegacyPortal before each test.
 */
package com.huawei.partner360phone.mvvmApp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.partner360library.dao.FrontDao;
import com.huawei.partner360library.mvvmbean.FeaturedListDetailInfo;
import com.huawei.partner360library.mvvmbean.FeaturedListInfoEntity;
import com.huawei.partner360phone.R;
import com.huawei.partner360phone.activity.LegacyPortal;
import com.huawei.partner360phone.mvvmApp.data.repository.FrontRepository;
import com.huawei.partner360phone.mvvmApp.viewModel.FeaturedListViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * The featured-list card fetches its hot list from the portal and shows the first three items
 * under the hot-list title.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = LegacyPortal.SANDBOX)
public class FeaturedListFragmentTest {
    @Before
    public void setUp() throws Exception {
        // Started before each test so the fragment's fetch has LegacyPortal to answer it.
        LegacyPortal.start();
    }

    @Test
    public void showsTheTopThreeOfTheFetchedHotList() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FeaturedListFragment fragment = new FeaturedListFragment();
        Bundle bundle = new Bundle();
        // Type 1 with four ids; only three of them are expected on screen.
        bundle.putInt("FEATURED_LIST_TYPE", 1);
        bundle.putStringArrayList("FEATURED_RESOURCE_ID", new ArrayList<>(Arrays.asList("h1", "h2", "h3", "h4")));
        fragment.setArguments(bundle);
        // commitNow adds the fragment at once, so its view exists on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.rv_featured_list);
        // Waits until the adapter holds three items, the top three of the four asked for.
        LegacyPortal.await(() -> list.getAdapter().getItemCount() == 3);

        assertEquals(3, list.getAdapter().getItemCount());
        // The card's title reads "Hot list".
        assertEquals("Hot list", ((TextView) fragment.requireView().findViewById(R.id.tv_featured_list)).getText().toString());
    }

    @Test
    public void aStoredListReadAfterTheFetchedOneDoesNotReplaceIt() throws Exception {
        // Holds the stored read until the fetched list has been set, forcing the stored answer to
        // come second.
        CountDownLatch fetched = new CountDownLatch(1);
        // Every DAO method but findFeaturedListInfoEntity returns null. That one waits on the
        // latch, then returns one item whose id is "s" followed by its third argument, for example
        // "s1" for type 1.
        FrontDao stored = (FrontDao) Proxy.newProxyInstance(FrontDao.class.getClassLoader(), new Class<?>[] {FrontDao.class},
                (proxy, method, args) -> {
                    if (!method.getName().equals("findFeaturedListInfoEntity")) {
                        return null;
                    }
                    fetched.await();
                    return new FeaturedListInfoEntity((Integer) args[2], Collections.singletonList(
                            new FeaturedListDetailInfo("s" + args[2], null, null, null, null, null, null, null, null)));
                });
        FeaturedListViewModel model = new FeaturedListViewModel(new FrontRepository(stored));
        List<FeaturedListDetailInfo> fresh = Collections.singletonList(
                new FeaturedListDetailInfo("h1", null, null, null, null, null, null, null, null));
        // Sets the fetched list for type 1 first.
        model.updateFeaturedListDetailInfo(1, fresh, false);
        // Only now is the stored read let go, so its result comes after the fetched one.
        fetched.countDown();
        // Fifty rounds of a looper idle and a 20 ms sleep give the stored read about a second of
        // real time to finish and post its result.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }

        // The exact fetched list instance must still be the value, not a list made from the stored
        // entity.
        assertSame(fresh, model.getFeaturedResourceInfo().getValue());
    }
}
