/*
 * Drives a page suspend view through the suspend manager in a Robolectric activity and checks its
 * window layout params at each step. Once shown, the view sits at the right top with its y taken
 * from the zone's top. Its folded width is kept so it can be compared after unfolding and again
 * after folding back.
 */
package com.huawei.cit.suspend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.huawei.cit.widget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;


/**
 * The suspend job: a page suspend view is put in its zone in the activity's window, unfolds when
 * its handle is tapped (the zone and the window widen), passes a cancel tap to its listener, and
 * folds back when the panel is tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class PxPageSuspendViewTest {
    @Test
    public void placedInZoneUnfoldsAndFolds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PxPageSuspendView view = new PxPageSuspendView(activity);
        // One-element array so the lambda can record the cancel call.
        boolean[] cancelled = new boolean[1];
        view.setOnClickCancelListener(() -> cancelled[0] = true);
        PxSuspendZone zone = new PxSuspendZone();
        zone.setTopY(300);
        zone.setHeight(150);
        PxSuspendManager manager = PxSuspendManager.getInstance(activity);
        manager.addSuspend("page", view, zone, null);
        manager.showSuspend("page");
        // Idles the main looper so the posted show work adds the view to the window before its
        // layout params are read.
        ShadowLooper.idleMainLooper();

        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) view.getLayoutParams();
        assertEquals(Gravity.RIGHT | Gravity.TOP, lp.gravity);
        assertEquals(300, lp.y);
        int foldWidth = lp.width;
        assertTrue(foldWidth > 0);

        view.findViewById(R.id.fold_right_cl).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(view.isUnfold());
        assertTrue(((WindowManager.LayoutParams) view.getLayoutParams()).width > foldWidth);
        // The cancel listener runs inside performClick, so no looper idle is needed before the
        // check.
        view.findViewById(R.id.unfold_right_cancel).performClick();
        assertTrue(cancelled[0]);

        view.findViewById(R.id.unfold_right_cl).performClick();
        // One second of looper time lets the fold transition finish before width and visibility
        // are checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(view.isUnfold());
        assertEquals(foldWidth, ((WindowManager.LayoutParams) view.getLayoutParams()).width);
        assertEquals(View.GONE, view.findViewById(R.id.unfold_right_cl).getVisibility());
    }
}
