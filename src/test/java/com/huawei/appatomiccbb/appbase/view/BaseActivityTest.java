/*
 * Defines a minimal screen on the shared base activity whose initView creates a remote presenter
 * for the screen and registers it with the base class. The test runs the screen through its full
 * setup and checks that the presenter's view answers with the screen's data. It then destroys the
 * screen and expects calls through the presenter's view to return null. Registration therefore
 * ties the presenter's binding to the screen's lifetime.
 */
package com.huawei.appatomiccbb.appbase.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.huawei.appatomiccbb.R;
import com.huawei.appatomiccbb.appbase.BaseRemotePresenter;
import com.huawei.appatomiccbb.appbase.application.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A screen on the shared base: a presenter registered while the screen sets up its views is
 * unbound when the screen is destroyed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BaseActivityTest {
    public interface PlanView {
        String planName();
    }

    public static class PlanActivity extends BaseActivity implements PlanView {
        BaseRemotePresenter<PlanView> presenter;

        @Override
        public int getContentResId() {
            // The layout's contents play no part in the test; any existing layout will do.
            return R.layout.permission_dialog;
        }

        @Override
        public void initView() {
            presenter = new BaseRemotePresenter<>(this);
            // Registering inside initView is the case under test: the presenter must be known to
            // the base class before destroy runs.
            registerPresenter(presenter);
        }

        @Override
        public String setToolbarTitle() {
            return "Plans";
        }

        @Override
        public String planName() {
            return "plan a";
        }
    }

    @Test
    public void aPresenterRegisteredInInitViewIsUnboundAtDestroy() {
        ActivityController<PlanActivity> controller = Robolectric.buildActivity(PlanActivity.class).setup();
        BaseRemotePresenter<PlanView> presenter = controller.get().presenter;
        assertEquals("plan a", presenter.getView().planName());
        controller.destroy();
        // After destroy, getView still returns an object, but its method now answers null instead
        // of reaching the screen.
        assertNull(presenter.getView().planName());
    }
}
