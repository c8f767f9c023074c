/*
 * Calls the product selection presenter's static loader in replace-device mode with a single
 * chosen product per alias. It then checks the flags on the static product list, or asks the
 * registry for an alias's default. The third test stores a plan through the DAO, then drives the
 * plan creation screen with the same project name. It expects a toast, an open activity and still
 * one row. Each test reads productList right after its own loadProducts call, so the values come
 * from that load.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.huawei.appatomiccbb.appbase.application.BaseApplication;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.FTTRServiceType;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.enums.CalculationType;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans.OtherParBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ExpansionInfo;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.FileProductBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ProductInfo;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.dao.ExpansionInfoDao;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.presenter.ProductFileRegistry;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.presenter.ProductSelectionPresenter;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.CreatePlanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * Device replacement marks the chosen model as its alias's default (the mapped model when the
 * chosen one is gone); a second plan with a taken name is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ReplaceAndPriceTest {
    @Before
    public void setUp() {
        FttrTestSupport.useThisApplication();
    }

    @Test
    public void replacementMakesTheChosenModelTheDefaultOfItsAlias() {
        // The run pairs the B service type with the REPLAS_DEVICE calculation. Both tests that
        // call loadProducts build the same parameters.
        OtherParBean par = new OtherParBean();
        par.setFttrServiceType(FTTRServiceType.FTTR_B);
        par.setCalculationType(CalculationType.REPLAS_DEVICE);
        // The chosen product is tied to catalogue entries only by its alias and by its product
        // name, which the loop below compares with each file product's device type.
        ProductInfo chosen = new ProductInfo();
        chosen.setDeviceAlias("ap_b671");
        chosen.setProductName("B675-1E3W");
        assertTrue(ProductSelectionPresenter.loadProducts(par, Collections.singletonList(chosen)));
        // For each catalogue product of the alias, both flags must equal whether its device type
        // is the chosen name. For example, with B671-1E3W and B675-1E3W under ap_b671, B675-1E3W
        // is true and true while B671-1E3W is false and false. Products of other aliases are not
        // checked.
        for (FileProductBean product : ProductSelectionPresenter.productList) {
            if ("ap_b671".equals(product.getDeviceAlias())) {
                boolean isChosen = "B675-1E3W".equals(product.getDeviceType());
                assertEquals(isChosen, product.isDefault());
                assertEquals(isChosen, product.isTemporaryReplace());
            }
        }
    }

    @Test
    public void aReplacedModelNoLongerInTheCatalogueFallsBackToTheAliasDefault() {
        OtherParBean par = new OtherParBean();
        par.setFttrServiceType(FTTRServiceType.FTTR_B);
        par.setCalculationType(CalculationType.REPLAS_DEVICE);
        ProductInfo withdrawn = new ProductInfo();
        withdrawn.setDeviceAlias("ap_b671");
        withdrawn.setProductName("B670-withdrawn");
        // The load still reports success although the product name matches no device type in the
        // catalogue.
        assertTrue(ProductSelectionPresenter.loadProducts(par, Collections.singletonList(withdrawn)));
        // The alias's default stays B671-1E3W, so a chosen name outside the catalogue leaves a
        // default in place instead of none.
        assertEquals("B671-1E3W", ProductFileRegistry.findDefault("ap_b671").getDeviceType());
    }

    @Test
    public void aNewPlanWithATakenNameIsRefused() throws Exception {
        ExpansionInfo taken = new ExpansionInfo();
        taken.setProjectName("Taken");
        taken.setScenario("scenario_school_wifi");
        taken.setFttrServiceType("FTTR-B");
        // The plan is in the database before the screen opens, so the name is already taken when
        // the form is filled.
        assertTrue(ExpansionInfoDao.getInstance().insertBean(taken));
        CreatePlanActivity activity = Robolectric.buildActivity(CreatePlanActivity.class).setup().get();
        // Typing waits until the form's item list has loaded, so the click below acts on a ready
        // form.
        assertTrue(FttrTestSupport.waitFor(() -> !activity.expAdapter.getItmeBeans().isEmpty()));
        ((EditText) activity.findViewById(R.id.project_name_et)).setText("Taken");
        activity.findViewById(R.id.generate_btn).performClick();
        String duplicate = activity.getString(R.string.duplicate_name);
        // The refusal is observed only through the latest toast's text, compared with the
        // duplicate_name string of the activity's own resources.
        assertTrue(FttrTestSupport.waitFor(() -> duplicate.equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(activity.isFinishing());
        // A count of exactly 1 by the project name column means the refused click added no second
        // row beside the one inserted above.
        assertEquals(1, ExpansionInfoDao.getInstance().queryForEq("col_project_name", "Taken").size());
    }
}
