package com.huawei.ncetools.access.fttrdeliveryassistantapp;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.huawei.appatomiccbb.appbase.application.BaseApplication;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.FttrGlobalContext;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.enums.MarkType;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans.ExpItemBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.CreatePlanActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers for the FTTR tests: the tool's context points at this test's application, and the
 * tool's own thread pool is waited for while the main looper runs.
 */
final class FttrTestSupport {
    private FttrTestSupport() {
    }

    static void useThisApplication() {
        FttrGlobalContext.SingleInstance.INSTANCE.application = BaseApplication.getInstance();
    }

    static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
        return done.getAsBoolean();
    }

    static Intent waitForStarted(Activity activity) throws InterruptedException {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Fills a new plan in the editor (the default FTTR-B scenario, 500 square metres indoors),
     * generates it and gives what the editor started (the plan's results).
     */
    static Intent generatePlan(String name) throws InterruptedException {
        CreatePlanActivity activity = Robolectric.buildActivity(CreatePlanActivity.class).setup().get();
        assertTrue(waitFor(() -> !activity.expAdapter.getItmeBeans().isEmpty()));
        for (ExpItemBean item : activity.expAdapter.getItmeBeans()) {
            if (item.getMarkBean() != null && item.getMarkBean().getMarkType() == MarkType.INDOOR_AREA) {
                item.getMarkBean().setIndoorArea(500);
            }
        }
        ((EditText) activity.findViewById(R.id.project_name_et)).setText(name);
        activity.findViewById(R.id.generate_btn).performClick();
        return waitForStarted(activity);
    }
}
