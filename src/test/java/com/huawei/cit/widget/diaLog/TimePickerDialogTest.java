package com.huawei.cit.widget.diaLog;

import static org.junit.Assert.assertEquals;

import com.huawei.cit.widget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;

/**
 * The time picker's job: it reports the picked hour and minute; an out-of-range hour in
 * setCurrentTime is skipped while the minute is still set.
 */
@RunWith(RobolectricTestRunner.class)
public class TimePickerDialogTest {
    @Test
    public void outOfRangeHourIsSkipped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] picked = new String[2];
        TimePickerDialog dialog = new TimePickerDialog(activity, true, (h, m) -> {
            picked[0] = h;
            picked[1] = m;
        });
        dialog.show();
        dialog.setCurrentTime("07:05");
        dialog.setCurrentTime("25:30");

        dialog.findViewById(R.id.btn_ok).performClick();

        assertEquals("7", picked[0]);
        assertEquals("30", picked[1]);
    }
}
