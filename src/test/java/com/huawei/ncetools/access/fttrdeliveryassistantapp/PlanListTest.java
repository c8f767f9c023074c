/*
 * Seeds two plans, opens the main screen and deletes one plan through the row menu, the menu
 * dialog and the confirmation dialog in turn. It then checks both the list and the database.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.appatomiccbb.appbase.application.BaseApplication;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ExpansionInfo;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.dao.ExpansionInfoDao;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.FttrMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * The plan list shows the saved plans; a row's menu deletes its plan after the confirmation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PlanListTest {
    @Before
    public void setUp() {
        FttrTestSupport.useThisApplication();
    }

    @Test
    public void savedPlansShowAndOneIsDeletedFromItsMenu() throws Exception {
        for (String name : new String[] {"ListFirst", "ListSecond"}) {
            ExpansionInfo info = new ExpansionInfo();
            info.setProjectName(name);
            info.setScenario("scenario_school");
            info.setFttrServiceType("FTTR-B");
            assertTrue(ExpansionInfoDao.getInstance().insertBean(info));
        }
        FttrMainActivity main = Robolectric.buildActivity(FttrMainActivity.class).setup().visible().get();
        RecyclerView list = main.findViewById(R.id.presale_exp_rlv);
        // The expected count is taken from the database, so the check does not assume the two
        // inserted plans are the only ones.
        int saved = ExpansionInfoDao.getInstance().queryForAll().size();
        // Waits until every stored plan is in the adapter and rows are laid out, so that row 0
        // exists.
        assertTrue(FttrTestSupport.waitFor(() -> list.getAdapter().getItemCount() == saved
                && list.getChildCount() > 0));

        View menu = list.getChildAt(0).findViewById(R.id.iv_menu);
        assertEquals(View.VISIBLE, menu.getVisibility());
        menu.performClick();
        ArrayList<View> delete = new ArrayList<>();
        // The delete entry is found by its text in the window of the latest dialog.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(delete,
                main.getString(R.string.txt_delete_list), View.FIND_VIEWS_WITH_TEXT);
        delete.get(0).performClick();
        // Choosing delete opens a second dialog, which is now the latest one.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_right_button).performClick();
        // Confirming removes one row, and the test polls until the adapter shows it.
        assertTrue(FttrTestSupport.waitFor(() -> list.getAdapter().getItemCount() == saved - 1));
        // Row 0 held ListSecond, the plan inserted last, so that is the plan that must be gone.
        assertTrue(ExpansionInfoDao.getInstance().queryForEq("col_project_name", "ListSecond").isEmpty());
    }
}
