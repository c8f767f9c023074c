package com.huawei.cit.suspend;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A shown suspend view hides when the page stops and shows again when it starts. A removed one is
 * no longer showing: a view added later under its id stays hidden when the page starts again.
 */
@RunWith(RobolectricTestRunner.class)
public class PxSuspendManagerTest {
    @Test
    public void removedIdIsNotShownAgainOnStart() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PxSuspendManager manager = PxSuspendManager.getInstance(activity);
        manager.addSuspend("icon", new PxStaticIconSuspendView(activity), new PxSuspendZone(), null);
        manager.removeSuspend("icon");
        PxStaticIconSuspendView next = new PxStaticIconSuspendView(activity);
        manager.addSuspend("icon", next, new PxSuspendZone(), null);

        manager.onStart();

        assertEquals(View.GONE, next.getVisibility());
    }

    @Test
    public void shownViewIsHiddenOnStopAndBackOnStart() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PxSuspendManager manager = PxSuspendManager.getInstance(activity);
        PxStaticIconSuspendView view = new PxStaticIconSuspendView(activity);
        manager.addSuspend("icon", view, new PxSuspendZone(), null);
        manager.showSuspend("icon");

        manager.onStop();
        assertEquals(View.GONE, view.getVisibility());
        manager.onStart();
        assertEquals(View.VISIBLE, view.getVisibility());
    }
}
