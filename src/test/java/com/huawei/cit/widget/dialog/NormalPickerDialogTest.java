package com.huawei.cit.widget.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.huawei.cit.widget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The list picker's job: it reports the shown text picked; an index past the end picks the last.
 */
@RunWith(RobolectricTestRunner.class)
public class NormalPickerDialogTest {
    @Test
    public void indexPastEndPicksLastItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] picked = new String[1];
        NormalPickerDialog dialog = new NormalPickerDialog(activity, true, value -> picked[0] = value);
        dialog.show();
        dialog.setShowContents(new String[] {"a", "b", "c"});
        dialog.setIndex(7);

        dialog.findViewById(R.id.btn_yes).performClick();

        assertEquals("c", picked[0]);
    }
}
