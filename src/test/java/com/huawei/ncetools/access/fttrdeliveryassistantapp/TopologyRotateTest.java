/*
 * Generates a plan through the shared helper, opens its results activity attached to a window, and
 * toggles orientation twice. The first toggle calls onRotate directly, and the second clicks the
 * rotate button. After each one it checks the requested orientation and which of the landscape
 * topology view and the list container is showing.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.huawei.appatomiccbb.appbase.application.BaseApplication;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.ProjectListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The plan results' rotate: an FTTR-B plan's topology shows on its own in landscape, and the
 * return button brings the list back in portrait.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class TopologyRotateTest {
    @Before
    public void setUp() {
        FttrTestSupport.useThisApplication();
    }

    @Test
    public void rotateShowsTheTopologyInLandscapeAndTheButtonReturns() throws Exception {
        Intent next = FttrTestSupport.generatePlan("PlanR");
        // visible() attaches the activity to a window. View.isShown is false for a view that is
        // not attached, so the isShown checks below depend on it.
        ProjectListActivity results = Robolectric.buildActivity(ProjectListActivity.class, next).setup().visible().get();

        // Landscape is entered through the method itself, and portrait through the button click,
        // so both paths are exercised.
        results.onRotate();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, results.getRequestedOrientation());
        // Visibility is checked only after the landscape view has at least one child, that is,
        // once the topology has been drawn into it.
        assertTrue(FttrTestSupport.waitFor(() -> results.landBTopologyView.getChildCount() > 0));
        assertTrue(results.landBTopologyView.isShown());
        assertFalse(results.containerLayout.isShown());

        results.findViewById(R.id.project_iv_rotate).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, results.getRequestedOrientation());
        // Coming back, the container's own visibility flag is checked, while the landscape view
        // must no longer be shown at all.
        assertEquals(View.VISIBLE, results.containerLayout.getVisibility());
        assertFalse(results.landBTopologyView.isShown());
    }
}
