package com.huawei.ncetools.access.fttrdeliveryassistantapp;

import android.app.Activity;
import android.content.Intent;

import com.huawei.appatomiccbb.appbase.application.BaseApplication;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.FttrGlobalContext;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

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
}
