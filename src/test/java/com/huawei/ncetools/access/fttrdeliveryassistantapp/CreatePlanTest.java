/*
 * Drives the plan editor and its presenter against the Robolectric database. One test fills a
 * whole plan through the screen and follows it into the results list. Two tests call
 * saveExpansionInfo directly, with mark items built by ProductFileRegistry after loading the
 * FTTR-F product catalogue, then read back the bandwidth or the access-point count. The last test
 * switches to the industrial scenario and taps through its guide overlays.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.appatomiccbb.appbase.application.BaseApplication;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.FTTRServiceType;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.enums.MarkType;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.enums.NetworkTypeEnum;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans.ExpItemBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans.MarkBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans.OtherParBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ExpansionInfo;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ProductInfo;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.dao.ExpansionInfoDao;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.dao.ProductInfoDao;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.presenter.ExpandPresenter;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.presenter.ProductFileRegistry;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.presenter.ProductSelectionPresenter;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.CreatePlanActivity;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.ProjectListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Creating a plan: the editor saves it with its computed products and bandwidth and opens its
 * results; saving it again recomputes the bandwidth.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CreatePlanTest {
    /**
     * Repoints the tool's global context at this test's new application.
     */
    @Before
    public void setUp() {
        FttrTestSupport.useThisApplication();
    }

    @Test
    public void generatingAPlanSavesItAndOpensTheResults() throws Exception {
        // generatePlan sets 500 square metres indoors in the default scenario, names the plan and
        // presses generate. It returns the intent the editor starts.
        Intent next = FttrTestSupport.generatePlan("PlanA");
        assertNotNull(next);
        assertEquals(ProjectListActivity.class.getName(), next.getComponent().getClassName());
        ExpansionInfo saved = ExpansionInfoDao.getInstance().findByProjectName("PlanA");
        assertNotNull(saved);
        // Generating stores the plan's products as well as the plan row.
        assertFalse(ProductInfoDao.getInstance().findByProjectId(saved.getProjectId()).isEmpty());

        ProjectListActivity results = Robolectric.buildActivity(ProjectListActivity.class, next).setup().visible().get();
        RecyclerView list = results.findViewById(R.id.recycle_view);
        // The results load on the tool's own threads, so the test polls until rows are laid out.
        assertTrue(FttrTestSupport.waitFor(() -> list.getChildCount() > 0));
    }

    @Test
    public void savingAPlanAgainRecomputesItsBandwidth() throws Exception {
        CreatePlanActivity activity = Robolectric.buildActivity(CreatePlanActivity.class).setup().get();
        ExpandPresenter presenter = (ExpandPresenter) activity.presenter;
        OtherParBean par = new OtherParBean();
        par.setFttrServiceType(FTTRServiceType.FTTR_F);
        // Loads the FTTR-F catalogue with no extra files before the marks are built; it must
        // report success.
        assertTrue(ProductSelectionPresenter.loadProducts(par, Collections.emptyList()));
        ExpansionInfo info = new ExpansionInfo();
        info.setProjectName("Works");
        info.setScenario("scenario_industrial");
        info.setFttrServiceType("FTTR-F");
        List<ExpItemBean> items = new ArrayList<>();
        // Adds the business mark items; index 1 is the common-business port count set below.
        ProductFileRegistry.addBusinessMarks(items, info, false);
        // typecof.json: 10 common-business ports need 10 Mbit/s up each at 0.6 concurrency.
        items.get(1).getMarkBean().setProduceCommonBussiness(10);
        // The first save passes false with the new plan, and the stored uplink is 10 × 10 × 0.6 =
        // 60.
        presenter.saveExpansionInfo(false, info, items);
        assertEquals(60.0, ExpansionInfoDao.getInstance().findByProjectName("Works").getUplinkBandWidth(), 0.001);
        // The second save passes true with the stored plan and the same items. The uplink must
        // stay 60 rather than add up to 120.
        presenter.saveExpansionInfo(true, ExpansionInfoDao.getInstance().findByProjectName("Works"), items);
        assertEquals(60.0, ExpansionInfoDao.getInstance().findByProjectName("Works").getUplinkBandWidth(), 0.001);
    }

    @Test
    public void agvsAddAccessPointsToTheIndoorArea() throws Exception {
        CreatePlanActivity activity = Robolectric.buildActivity(CreatePlanActivity.class).setup().get();
        ExpandPresenter presenter = (ExpandPresenter) activity.presenter;
        // fttr_f_product.json: 500 square metres take 32 B671 access points at 16 each, and AGVs
        // driving through them one more per 200 square metres.
        assertEquals(32, accessPoints(presenter, "Hall", 0));
        // With two AGVs the count rises by 3 to 35, which is 500 / 200 = 2.5 rounded up.
        assertEquals(35, accessPoints(presenter, "Depot", 2));
    }

    /**
     * Saves an industrial FTTR-F plan of 500 square metres with the given AGV count, then returns
     * how many access points with the ap_b671 alias were stored for it. Each call needs its own
     * plan name, because the plan is looked up by name afterwards.
     */
    private static int accessPoints(ExpandPresenter presenter, String name, int agvs) {
        OtherParBean par = new OtherParBean();
        par.setFttrServiceType(FTTRServiceType.FTTR_F);
        assertTrue(ProductSelectionPresenter.loadProducts(par, Collections.emptyList()));
        ExpansionInfo info = new ExpansionInfo();
        info.setProjectName(name);
        info.setScenario("scenario_industrial");
        info.setFttrServiceType("FTTR-F");
        List<ExpItemBean> items = new ArrayList<>();
        ProductFileRegistry.addIndoorMarks(items, info, false);
        items.get(0).getMarkBean().setIndoorArea(500);
        // The AGV mark is built by hand and appended after the indoor marks; a count of 0 still
        // adds the item.
        MarkBean agv = new MarkBean(null, null, MarkType.AGV_CAR);
        agv.setAgvCar(agvs);
        items.add(new ExpItemBean(4, NetworkTypeEnum.WIRELESS_NETWORK, agv));
        presenter.saveExpansionInfo(false, info, items);
        int projectId = ExpansionInfoDao.getInstance().findByProjectName(name).getProjectId();
        // Quantities are summed over every row with the alias, so the count holds even if it is
        // split across rows.
        return ProductInfoDao.getInstance().findByProjectId(projectId).stream()
                .filter(product -> "ap_b671".equals(product.getDeviceAlias()))
                .mapToInt(ProductInfo::getProductNum).sum();
    }

    @Test
    public void industrialCoachMarksPointAtTheListRows() throws Exception {
        CreatePlanActivity activity = Robolectric.buildActivity(CreatePlanActivity.class).setup().visible().get();
        // The editor's items load asynchronously, so the test waits for them before switching the
        // scenario.
        assertTrue(FttrTestSupport.waitFor(() -> !activity.expAdapter.getItmeBeans().isEmpty()));
        activity.findViewById(R.id.rb_industr).performClick();
        // Waits until the industrial scenario is set and at least four rows are laid out, since
        // rows 1 and 3 are read next.
        assertTrue(FttrTestSupport.waitFor(() -> "scenario_industrial".equals(activity.scenario)
                && activity.planRecyclerView.getChildCount() > 3));
        assertNotNull(activity.planRecyclerView.getChildAt(1).findViewById(R.id.double_protection_layout));
        assertNotNull(activity.planRecyclerView.getChildAt(3).findViewById(R.id.layout_pla_item_number));
        // Tapping each guide's dimmed layer moves on: name, type, double protection, record port.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int step = 0; step < 3; step++) {
            // The guide overlay is the last child added to the decor view. Tapping it and then
            // idling the looper lets the next guide appear.
            decor.getChildAt(decor.getChildCount() - 1).performClick();
            ShadowLooper.idleMainLooper();
        }
        // After three taps, both guide fields the test reads have been created.
        assertNotNull(activity.doubleProtectGuide);
        assertNotNull(activity.recordPortGuide);
    }
}
