/*
 * Exercises parts of home one by one: NewHomeActivity's tab buttons, BannerImageAdapter,
 * FeaturedListActivity, NewFrontFragment's no-permission view and ResAttrAdapter. It also tests
 * FrontViewModel built over a FrontRepository with a proxy FrontDao. setUp starts the portal,
 * resets ViewExKt's last click time and registers a plain FragmentActivity in ActivityManager's
 * list. Click-driven tests read the intent started from that activity through started(), which
 * idles the main looper first. The two FrontViewModel tests poll until getFeaturedListInfo
 * publishes: one with a store holding nothing, one with no active network and a store answering
 * with a copy per type.
 */
package com.huawei.partner360phone.mvvmApp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.partner360library.dao.FrontDao;
import com.huawei.partner360library.mvvmbean.BannerDetail;
import com.huawei.partner360library.mvvmbean.FeaturedListDetailInfo;
import com.huawei.partner360library.mvvmbean.FeaturedListInfoEntity;
import com.huawei.partner360library.mvvmbean.RealResAttrInfo;
import com.huawei.partner360library.mvvmbean.SimpleResInfo;
import com.huawei.partner360library.util.ViewExKt;
import com.huawei.partner360phone.R;
import com.huawei.partner360phone.activity.LegacyPortal;
import com.huawei.partner360phone.mvvmApp.adapter.BannerImageAdapter;
import com.huawei.partner360phone.mvvmApp.adapter.ResAttrAdapter;
import com.huawei.partner360phone.mvvmApp.data.repository.FrontRepository;
import com.huawei.partner360phone.mvvmApp.fragment.NewFrontFragment;
import com.huawei.partner360phone.mvvmApp.viewModel.FrontViewModel;
import com.huawei.partner360phone.util.ActivityManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Home as a user meets it: the bottom tabs, the banner, the featured card's "More", the
 * no-permission page's apply button, and a resource's attribute card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = LegacyPortal.SANDBOX)
public class HomeTest {
    /**
     * Registered in ActivityManager's activity list by setUp; the click handlers tested here are
     * expected to start their screens from it, which is where started() reads them.
     */
    private Activity from;

    @Before
    public void setUp() throws Exception {
        LegacyPortal.start();
        // The last click time is shared state that outlives a test; resetting it to 0 gives every
        // test the same starting value.
        ViewExKt.setLastClickTime(0L);
        from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityManager.INSTANCE.getActivities().add(from);
    }

    @After
    public void tearDown() {
        // Clears the list so the activity registered in setUp does not stay in it for later tests.
        ActivityManager.INSTANCE.getActivities().clear();
    }

    private Intent started() {
        // Idles first so starts posted to the main looper by a click have run;
        // getNextStartedActivity returns null if nothing was started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void tabsShowWordsAndPictures() {
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        RadioButton industry = home.findViewById(R.id.rb_industry);
        // Robolectric's default English locale gives the English label.
        assertEquals("Industry", industry.getText().toString());
        // Index 1 of getCompoundDrawables is the top drawable, the picture above the word.
        assertNotNull(industry.getCompoundDrawables()[1]);
    }

    @Test
    public void bannerOpensItsResource() {
        // Of the arguments, the test relies on r1, the resource id expected in RESOURCE_PARAM.
        BannerDetail detail = new BannerDetail("b1", "1", "", "r1", "http://127.0.0.1:9/r1.png", "", "手册", "Guide");
        BannerImageAdapter adapter = new BannerImageAdapter(Collections.singletonList(detail), from);
        // The holder is created and bound by hand with a FrameLayout as parent, so the click below
        // reaches only what onBindView set up for position 0 of 1.
        BannerImageAdapter.BannerViewHolder page = adapter.onCreateHolder(new FrameLayout(from), 0);
        adapter.onBindView(page, detail, 0, 1);
        page.itemView.performClick();
        Intent intent = started();
        assertEquals(ProductActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("r1", intent.getStringExtra("RESOURCE_PARAM"));
    }

    @Test
    public void moreOpensTheClickedList() {
        // the front page hands its lists in its own order: hot (1) before new (0)
        LinkedHashMap<Integer, List<String>> lists = new LinkedHashMap<>();
        lists.put(1, Arrays.asList("h1", "h2"));
        lists.put(0, Collections.singletonList("n1"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeaturedListActivity.class)
                .putExtra("FEATURED_LIST_MAP", lists).putExtra("CLICK_FEATURED_TYPE", 0);
        FeaturedListActivity page = Robolectric.buildActivity(FeaturedListActivity.class, intent).setup().get();
        assertEquals(1, ((androidx.viewpager2.widget.ViewPager2) page.findViewById(R.id.vp_all_featured_list)).getCurrentItem());
    }

    @Test
    public void noPermissionPageAppliesForPermission() {
        NewFrontFragment front = new NewFrontFragment();
        ((FragmentActivity) from).getSupportFragmentManager().beginTransaction().add(android.R.id.content, front).commitNow();
        // Called directly, so the test does not depend on how the fragment decides to show this
        // view.
        front.showUserPermissionView();
        Button apply = front.requireView().findViewById(R.id.btn_apply_permission);
        assertEquals("Apply for permission", apply.getText().toString());
        apply.performClick();
        assertEquals(ApplyPermissionsActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void attributeCardOpensAsAttributeResource() {
        // The second id, p2, is the one the card is expected to pass as RESOURCE_PARAM, not p1.
        SimpleResInfo router = new SimpleResInfo("p1", "p2", "Router", "Wi-Fi", null, "http://127.0.0.1:9/p2.png", null, 1, null);
        RealResAttrInfo tab = new RealResAttrInfo("product", "Products", "p1", new ArrayList<>(Collections.singletonList(router)));
        RecyclerView sections = new RecyclerView(from);
        sections.setLayoutManager(new LinearLayoutManager(from));
        ResAttrAdapter adapter = new ResAttrAdapter(from);
        sections.setAdapter(adapter);
        from.setContentView(sections);
        adapter.setData(Collections.singletonList(tab));
        // Idles so the RecyclerView binds the tab and its card before the card is looked up by id.
        shadowOf(Looper.getMainLooper()).idle();
        View card = sections.findViewById(R.id.iv_attr_product);
        card.performClick();
        Intent intent = started();
        assertEquals(AttrProductActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("p2", intent.getStringExtra("RESOURCE_PARAM"));
    }

    @Test
    public void featuredListsArePublishedWhenNoCopyIsStored() throws Exception {
        // nothing is stored, and each stored-copy read ends only after the portal's two lists are in
        FrontViewModel[] model = new FrontViewModel[1];
        // The one-element array lets the lambda read the model assigned after the proxy is built.
        // Every DAO method returns null, and findFeatured calls first sleep in 20 ms steps, up to
        // 500 times or about 10 s, until the model's map holds both types 0 and 1.
        FrontDao nothingStored = (FrontDao) Proxy.newProxyInstance(FrontDao.class.getClassLoader(), new Class<?>[] {FrontDao.class},
                (proxy, method, args) -> {
                    for (int i = 0; i < 500 && method.getName().startsWith("findFeatured")
                            && (model[0] == null || model[0].getMap().get(0) == null || model[0].getMap().get(1) == null); i++) {
                        Thread.sleep(20);
                    }
                    return null;
                });
        model[0] = new FrontViewModel(new FrontRepository(nothingStored));
        // Up to 500 rounds of idling the main looper and sleeping 20 ms until a value is
        // published; if it is still null after that, assertNotNull reports it.
        for (int i = 0; i < 500 && model[0].getFeaturedListInfo().getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Map<Integer, List<FeaturedListDetailInfo>> lists = model[0].getFeaturedListInfo().getValue();
        assertNotNull(lists);
        // The store gave nothing, so four hot items and n1 first in new must come from the
        // portal's answer.
        assertEquals(4, lists.get(1).size());
        assertEquals("n1", lists.get(0).get(0).getResourceId());
    }

    @Test
    public void storedFeaturedListsShowOffline() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline, so the repository is expected to
        // use the stored copies.
        shadowOf(cm).setActiveNetworkInfo(null);
        // findFeaturedListInfoEntity answers with one item whose id is s followed by the type in
        // its third argument, so type 1 gives s1 and type 0 gives s0; every other DAO method
        // returns null.
        FrontDao stored = (FrontDao) Proxy.newProxyInstance(FrontDao.class.getClassLoader(), new Class<?>[] {FrontDao.class},
                (proxy, method, args) -> method.getName().equals("findFeaturedListInfoEntity")
                        ? new FeaturedListInfoEntity((Integer) args[2], Collections.singletonList(
                                new FeaturedListDetailInfo("s" + args[2], null, null, null, null, null, null, null, null)))
                        : null);
        FrontViewModel model = new FrontViewModel(new FrontRepository(stored));
        // The same polling as above, capped at 100 rounds, about 2 s of sleeping.
        for (int i = 0; i < 100 && model.getFeaturedListInfo().getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Map<Integer, List<FeaturedListDetailInfo>> lists = model.getFeaturedListInfo().getValue();
        assertNotNull(lists);
        assertEquals("s1", lists.get(1).get(0).getResourceId());
        assertEquals("s0", lists.get(0).get(0).getResourceId());
    }
}
