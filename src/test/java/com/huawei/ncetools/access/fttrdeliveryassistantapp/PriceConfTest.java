/*
 * Checks that an edited unit price reaches the product table, driving the price settings activity
 * under Robolectric: it waits for both tabs, changes one bean of the first tab's adapter in place,
 * clicks save and, once the activity is finishing, scans the stored B products. The second test
 * does not touch the UI. It feeds a UTF-8 byte stream straight to the shared file reader and
 * expects the same text back. Both tests run only after the shared setUp helper.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.huawei.appatomiccbb.appbase.application.BaseApplication;
import com.huawei.appatomiccbb.utils.file.FileReadUtils;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.PriceConfBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.FileBProductBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.dao.FileBProductDao;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.personal.setting.PriceConfActivity;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.personal.setting.PriceConfFragment;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Unit prices edited on the price settings screen are stored in the product tables.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PriceConfTest {
    @Before
    public void setUp() {
        FttrTestSupport.useThisApplication();
    }

    @Test
    public void savedPricesPersist() throws Exception {
        PriceConfActivity activity = Robolectric.buildActivity(PriceConfActivity.class).setup().get();
        // The two tab builders must exist before either fragment is cast. The wait is on the
        // second tab's adapter, while the edit below reads the first tab's adapter.
        assertTrue(FttrTestSupport.waitFor(() -> activity.priceConfBuilders.size() == 2));
        assertTrue(FttrTestSupport.waitFor(() -> ((PriceConfFragment) activity.priceConfBuilders.get(1).getFragment())
                .getPriceConfAdapter() != null));
        PriceConfFragment fttrB = (PriceConfFragment) activity.priceConfBuilders.get(0).getFragment();
        // The bean is changed directly in the adapter's list, with no input through a view, so the
        // save click has to pick up the changed object. Rows with no product bean are skipped, and
        // only the exact device type string is edited.
        for (PriceConfBean bean : fttrB.getPriceConfAdapter().getPriceConfBeans()) {
            if (bean.getFileProductBean() != null && "B671-1E3W".equals(bean.getFileProductBean().getDeviceType())) {
                bean.getFileProductBean().setPrice(654.5);
            }
        }
        activity.findViewById(R.id.tv_save_setting).performClick();
        // The table is read only after the activity reports finishing, so the save has already run
        // by the time storedPrice looks.
        assertTrue(FttrTestSupport.waitFor(activity::isFinishing));
        // storedPrice returns 0 when no row matches, so a missing row fails as 0 against 654.5
        // rather than as an exception.
        assertEquals(654.5, storedPrice("B671-1E3W"), 0.001);
    }

    @Test
    public void productTextCrossingAReadChunkIsReadWhole() {
        // The product lists are read with readFile; 1200 bytes of three-byte characters cross
        // its 1024-byte chunk inside a character.
        String text = "产品价格".repeat(100);
        // Worked split: each character is 3 bytes, so 400 characters make 1200 bytes. The first
        // 1024-byte chunk holds 341 whole characters (1023 bytes) plus the first byte of the
        // 342nd.
        assertEquals(text, FileReadUtils.readFile(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8))));
    }

    /**
     * Linear scan over every stored row that returns the price of the first row whose device type
     * equals the argument, or 0 when none does. The argument must be non-null because equals is
     * called on it.
     */
    private static double storedPrice(String deviceType) {
        for (FileBProductBean stored : FileBProductDao.getInstance().queryForAll()) {
            if (deviceType.equals(stored.getDeviceType())) {
                return stored.getPrice();
            }
        }
        return 0;
    }
}
