/*
 * Two checks on plan money. The first runs the static budget calculation on a plan held only in
 * memory. The second follows the export path: a stored plan and product are loaded through the
 * results screen's presenter, budgeted and written to an .xls file, which the test reopens with
 * POI to read cells back.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.huawei.appatomiccbb.appbase.application.BaseApplication;
import com.huawei.appatomiccbb.utils.sharedpreference.SharedPreferencesUtils;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ExpansionInfo;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ProductInfo;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.dao.ExpansionInfoDao;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.dao.ProductInfoDao;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.presenter.BaseEditsPresenter;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.presenter.ProjectListPresenter;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.ProjectListActivity;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.util.AppFileUtils;

import org.apache.commons.io.FileUtils;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.Collection;

/**
 * A plan's budget (products times prices plus the service fee) and its export as an .xls sheet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BudgetAndExportTest {
    /**
     * Robolectric builds a new application for each test, so the tool's global context is pointed
     * at it before the code under test runs.
     */
    @Before
    public void setUp() {
        FttrTestSupport.useThisApplication();
    }

    /**
     * Builds an access-point product with a fixed type, alias and category; only the name, price
     * and quantity vary between callers.
     */
    private static ProductInfo product(String name, double price, int num) {
        ProductInfo info = new ProductInfo();
        info.setProductName(name);
        info.setProductType("AP");
        info.setDeviceAlias("ap_b671");
        info.setProductPrice(price);
        info.setProductNum(num);
        info.setProductCategorization("wifi");
        return info;
    }

    @Test
    public void budgetIsPriceTimesQuantityPlusTheServiceFeePercentage() {
        ExpansionInfo info = new ExpansionInfo();
        info.setProductInfoList(Arrays.asList(product("B671-1E3W", 600, 3), product("B675-1E3W", 800, 1)));
        // The product budget is 600 × 3 + 800 × 1 = 2600. With no fee stored, the service budget
        // is 520, which is a 20 percent rate.
        BaseEditsPresenter.calculateBudgets(info);
        assertEquals(2600.0, info.getProductBudget().doubleValue(), 0.001);
        assertEquals(520.0, info.getServiceBudget().doubleValue(), 0.001);

        // Storing "5" under serviceFeesKey changes the rate used by the next calculation: 5
        // percent of 2600 is 130.
        SharedPreferencesUtils.setStringPreferences(BaseApplication.getInstance(), "serviceFeesKey", "5");
        BaseEditsPresenter.calculateBudgets(info);
        assertEquals(130.0, info.getServiceBudget().doubleValue(), 0.001);
    }

    @Test
    public void exportWritesTheBudgetAndProductsToAnXlsSheet() throws Exception {
        ExpansionInfo info = new ExpansionInfo();
        info.setProjectName("ExportPlan");
        info.setScenario("scenario_school_wifi");
        info.setFttrServiceType("FTTR-B");
        // The plan is read back by name to get the project id that links the product to it.
        assertTrue(ExpansionInfoDao.getInstance().insertBean(info));
        info = ExpansionInfoDao.getInstance().findByProjectName("ExportPlan");
        ProductInfo ap = product("B671-1E3W", 600, 3);
        ap.setProjectId(info.getProjectId());
        assertTrue(ProductInfoDao.getInstance().insertBean(ap));

        Intent intent = new Intent(BaseApplication.getInstance(), ProjectListActivity.class);
        intent.putExtra("projectName", "ExportPlan");
        // setup() takes the screen through create, start and resume, with the plan name in its
        // intent.
        ProjectListActivity activity = Robolectric.buildActivity(ProjectListActivity.class, intent).setup().get();
        ProjectListPresenter presenter = (ProjectListPresenter) activity.presenter;
        ExpansionInfo shown = presenter.getExpansionInfo("ExportPlan");
        // Fills the activity's dataList from the products stored for the plan.
        presenter.loadProductList(shown);
        // The results list heads each device type's products with a title row.
        assertEquals(3, activity.dataList.get(2).getViewType());
        assertEquals(4, activity.dataList.get(3).getViewType());
        // The single product gives 600 × 3 = 1800, which the sheet shows with two decimals.
        presenter.calcProductBudget(shown);
        presenter.buildExcelReport(shown);

        // The report is searched for recursively under the app's root path, and exactly one .xls
        // file must exist.
        Collection<File> sheets = FileUtils.listFiles(new File(AppFileUtils.getAppRootPath()), new String[]{"xls"}, true);
        assertEquals(1, sheets.size());
        // Row 4, column 1 holds the product budget. Row 8 is the first product row, with the name
        // in column 0 and the quantity, stored as text, in column 2.
        try (HSSFWorkbook workbook = new HSSFWorkbook(new FileInputStream(sheets.iterator().next()))) {
            HSSFSheet sheet = workbook.getSheetAt(0);
            assertEquals("1800.00", sheet.getRow(4).getCell(1).getStringCellValue());
            assertEquals("B671-1E3W", sheet.getRow(8).getCell(0).getStringCellValue());
            assertEquals("3", sheet.getRow(8).getCell(2).getStringCellValue());
        }
        // The export also starts another activity, and waitForStarted polls until its intent is
        // recorded.
        assertNotNull(FttrTestSupport.waitForStarted(activity));
    }
}
