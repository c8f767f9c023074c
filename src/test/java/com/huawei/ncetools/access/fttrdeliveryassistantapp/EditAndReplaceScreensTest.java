/*
 * Exercises the edit list, the replacement screen and the results list against products inserted
 * straight into the database. Each screen loads its rows asynchronously, so each check polls with
 * waitFor while the main looper runs. The replacement test takes the intent the edit list starts,
 * builds the next screen from it and taps a row's tick with real touch events. The results test
 * changes a stored product and calls onActivityResult to make the list reload. The last test binds
 * one holder to two products in turn to check where a typed price goes.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.appatomiccbb.appbase.application.BaseApplication;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.ProjectListViewBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ExpansionInfo;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ProductInfo;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.dao.ExpansionInfoDao;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.dao.ProductInfoDao;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.EditsListActivity;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.ProjectListActivity;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.ReplaceDeviceActivity;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.viewholder.EditsDeviceHolder;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.util.ProductDataLoader;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The edit list shows a plan's products; a product whose alias has other models opens the
 * replacement screen, which lists those models, each chosen by a tap on its tick; a saved edit
 * shows in the plan results.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class EditAndReplaceScreensTest {
    /**
     * Repoints the tool's global context at the new test application.
     */
    @Before
    public void setUp() {
        FttrTestSupport.useThisApplication();
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void aProductWithOtherModelsOpensTheReplacementList() throws Exception {
        // Reloads the product configuration that the edit and replacement screens look up by
        // alias.
        ProductDataLoader.reloadProductConfigs(BaseApplication.getInstance(), true);
        ExpansionInfo info = new ExpansionInfo();
        info.setProjectName("EditPlan");
        info.setScenario("scenario_school_wifi");
        info.setFttrServiceType("FTTR-B");
        assertTrue(ExpansionInfoDao.getInstance().insertBean(info));
        info = ExpansionInfoDao.getInstance().findByProjectName("EditPlan");
        ProductInfo ap = new ProductInfo();
        ap.setProjectId(info.getProjectId());
        ap.setProductName("B671-1E3W");
        ap.setProductType("AP");
        ap.setDeviceAlias("ap_b671");
        ap.setProductPrice(600);
        ap.setProductNum(3);
        ap.setProductCategorization("wifi");
        ap.setResStringId("b671");
        ap.setResStringType("mipmap");
        assertTrue(ProductInfoDao.getInstance().insertBean(ap));

        Intent intent = new Intent(BaseApplication.getInstance(), EditsListActivity.class);
        intent.putExtra("projectName", "EditPlan");
        EditsListActivity edits = Robolectric.buildActivity(EditsListActivity.class, intent).setup().get();
        // Rows without a product are headers, so the test waits until a product row is bound.
        assertTrue(FttrTestSupport.waitFor(() -> edits.mAdapter.getPriceConfBeans().stream()
                .anyMatch(bean -> bean.getProductInfo() != null)));
        ProjectListViewBean row = edits.mAdapter.getPriceConfBeans().stream()
                .filter(bean -> bean.getProductInfo() != null).findFirst().get();
        // Calls the replace callback directly with the product row; for this alias it starts the
        // replacement screen.
        edits.replacesCallback(row);
        Intent next = FttrTestSupport.waitForStarted(edits);
        assertEquals(ReplaceDeviceActivity.class.getName(), next.getComponent().getClassName());

        ReplaceDeviceActivity replace = Robolectric.buildActivity(ReplaceDeviceActivity.class, next).setup().visible().get();
        // The list must offer the other model among its file products.
        assertTrue(FttrTestSupport.waitFor(() -> replace.adapter.beans.stream()
                .anyMatch(bean -> bean.getFileProductBean() != null
                        && "B675-1E3W".equals(bean.getFileProductBean().getDeviceType()))));

        RecyclerView rows = replace.findViewById(R.id.repalce_device_rlv);
        CheckBox tick = null;
        // Only children that are currently laid out are searched, and tick stays null if the
        // model's row is not among them.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View item = rows.getChildAt(i);
            TextView name = item.findViewById(R.id.replace_device_name_tv);
            if (name != null && "B675-1E3W".equals(name.getText().toString())) {
                tick = item.findViewById(R.id.repalce_checkbox);
            }
        }
        // A real touch goes through hit testing in the window, so it reaches the checkbox only
        // where the checkbox is actually drawn.
        touch(replace.getWindow().getDecorView(), tick);
        // findTemporaryReplaceBean reports the model chosen by the tap.
        assertTrue(FttrTestSupport.waitFor(() -> replace.findTemporaryReplaceBean() != null
                && "B675-1E3W".equals(replace.findTemporaryReplaceBean().getFileProductBean().getDeviceType())));
    }

    /** A finger's tap on the centre of the view, through the window as the phone delivers it. */
    private static void touch(View window, View view) {
        int[] at = new int[2];
        // Gives the view's top-left corner in window coordinates, the same space in which the
        // decor view receives events.
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        // Down and up share one down time, and the up comes 50 ms later, making a short tap.
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The click from ACTION_UP is posted to the main looper, so the looper is idled before any
        // check.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aSavedEditShowsInTheResultsList() throws Exception {
        // Only the service type is set; the plan has no scenario.
        ExpansionInfo info = new ExpansionInfo();
        info.setProjectName("ResultPlan");
        info.setFttrServiceType("FTTR-F");
        assertTrue(ExpansionInfoDao.getInstance().insertBean(info));
        info = ExpansionInfoDao.getInstance().findByProjectName("ResultPlan");
        ProductInfo ap = new ProductInfo();
        ap.setProjectId(info.getProjectId());
        ap.setProductName("B671-1E3W");
        ap.setProductType("AP");
        ap.setProductNum(3);
        ap.setProductPrice(10);
        ap.setProductCategorization("wifi");
        assertTrue(ProductInfoDao.getInstance().insertBean(ap));
        Intent intent = new Intent(BaseApplication.getInstance(), ProjectListActivity.class);
        intent.putExtra("projectName", "ResultPlan");
        ProjectListActivity results = Robolectric.buildActivity(ProjectListActivity.class, intent).setup().visible().get();
        RecyclerView list = results.findViewById(R.id.recycle_view);
        // The budget is 3 × 10 = 30, shown with two decimals.
        assertTrue(FttrTestSupport.waitFor(() -> "30.00".equals(money(list))));

        ap = ProductInfoDao.getInstance().findByProjectId(info.getProjectId()).get(0);
        ap.setProductNum(7);
        // The quantity is raised to 7 in the database only, so the open screen still shows 30.00.
        assertTrue(ProductInfoDao.getInstance().updateBean(ap));
        // Calling onActivityResult with these codes must make the screen reload its products,
        // after which the budget reads 7 × 10 = 70.00.
        results.onActivityResult(4000, 600, null);
        assertTrue(FttrTestSupport.waitFor(() -> "70.00".equals(money(list))));
    }

    @Test
    public void aPriceTypedInARecycledRowGoesToItsNewProductOnly() throws Exception {
        ExpansionInfo info = new ExpansionInfo();
        info.setProjectName("RecyclePlan");
        info.setFttrServiceType("FTTR-F");
        assertTrue(ExpansionInfoDao.getInstance().insertBean(info));
        info = ExpansionInfoDao.getInstance().findByProjectName("RecyclePlan");
        // Two products at the same price of 600, with quantities 3 and 5, so a price or quantity
        // written to the wrong product shows up.
        for (String name : new String[] {"B671-1E3W", "B675-1E3W"}) {
            ProductInfo ap = new ProductInfo();
            ap.setProjectId(info.getProjectId());
            ap.setProductName(name);
            ap.setProductType("AP");
            ap.setProductNum(name.startsWith("B671") ? 3 : 5);
            ap.setProductPrice(600);
            ap.setProductCategorization("wifi");
            ap.setResStringId("b671");
            ap.setResStringType("mipmap");
            assertTrue(ProductInfoDao.getInstance().insertBean(ap));
        }
        Intent intent = new Intent(BaseApplication.getInstance(), EditsListActivity.class);
        intent.putExtra("projectName", "RecyclePlan");
        EditsListActivity edits = Robolectric.buildActivity(EditsListActivity.class, intent).setup().get();
        assertTrue(FttrTestSupport.waitFor(() -> edits.mAdapter.getPriceConfBeans().stream()
                .filter(bean -> bean.getProductInfo() != null).count() == 2));
        List<ProjectListViewBean> rows = edits.mAdapter.getPriceConfBeans();
        List<Integer> products = new ArrayList<>();
        // Collects the indices of product rows; the other rows are headers.
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getProductInfo() != null) {
                products.add(i);
            }
        }
        ProductInfo first = rows.get(products.get(0)).getProductInfo();
        int firstNum = first.getProductNum();

        // The list recycles one row's holder for the other product, as scrolling does.
        EditsDeviceHolder holder = (EditsDeviceHolder) edits.mAdapter.onCreateViewHolder(
                edits.findViewById(R.id.edits_list_rlv), 4);
        // Binding the same holder to product 0 and then to product 1 is what recycling does while
        // scrolling.
        edits.mAdapter.onBindViewHolder(holder, products.get(0));
        edits.mAdapter.onBindViewHolder(holder, products.get(1));
        // setText fires the holder's text handling for whichever product it is bound to now.
        holder.priceEdit.setText("800");

        // The earlier product keeps its price of 600 and its quantity; only the current product
        // takes 800.
        assertEquals(600, first.getProductPrice(), 0.001);
        assertEquals(firstNum, first.getProductNum());
        assertEquals(800, rows.get(products.get(1)).getProductInfo().getProductPrice(), 0.001);
    }

    /**
     * Returns the first budget view among the list's laid-out rows, or null before any is bound,
     * which keeps waitFor polling.
     */
    private static String money(RecyclerView list) {
        TextView budget = list.findViewById(R.id.tv_product_money);
        return budget == null ? null : budget.getText().toString();
    }
}
