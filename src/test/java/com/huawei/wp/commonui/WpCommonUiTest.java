/*
 * Drives several common UI widgets under Robolectric against one activity and checks what a user
 * would see or what the widget reports. It covers dialog callbacks and dismissal, selection
 * counts, default view text, toast content, timed and loading dialogs, fluid wrapping, and week
 * calendar taps and colors. Timed behaviour is driven by idling the main looper, so no test
 * sleeps.
 */
package com.huawei.wp.commonui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.cbg.wp.ui.dialog.R;
import com.huawei.wp.commonui.dialog.NoTitleDialog;
import com.huawei.wp.commonui.dialog.WpLoadingDialog;
import com.huawei.wp.commonui.filter.SelectedHelper;
import com.huawei.wp.commonui.toast.WpToast;
import com.huawei.wp.commonui.widget.calendarview.TimeTipsDialog;
import com.huawei.wp.commonui.widget.FluidLayout;
import com.huawei.wp.commonui.widget.WpDefaultView;
import com.huawei.wp.commonui.widget.text.NSelectWeekCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import java.util.List;

/**
 * The common ui: the no-title dialog's buttons, the filter's selection counts, the default view's
 * kinds, the toast, the timed tip, the loading dialog, the fluid layout, the week calendar.
 */
@RunWith(RobolectricTestRunner.class)
public class WpCommonUiTest {
    /**
     * setup() runs the activity through create, start and resume, giving the dialogs and views a
     * live window context.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void noTitleDialogConfirmTellsAndCloses() {
        NoTitleDialog dialog = new NoTitleDialog(activity, android.R.style.Theme_Dialog);
        dialog.setConfig(R.string.exit, true, false);
        List<String> told = new ArrayList<>();
        dialog.setDialogCall(new NoTitleDialog.DialogCall() {
            @Override
            public void onConfirmClick() {
                told.add("confirm");
            }

            @Override
            public void onCancelClick() {
                told.add("cancel");
            }
        });
        dialog.show();

        // Clicking the yes button is expected to call onConfirmClick only, never onCancelClick,
        // and to dismiss the dialog.
        dialog.findViewById(R.id.btn_yes).performClick();

        assertEquals(List.of("confirm"), told);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void selectionCountsFollowFlags() {
        SelectedHelper<String> helper = new SelectedHelper<>();
        helper.add(true, "north");
        helper.add(false, "south");
        // "north" is added twice as selected, and south is then flagged. The expected selected
        // count of 2 shows that a repeated add counts once, and getSelectObjects keeps first-add
        // order.
        helper.add(true, "north");

        helper.setFlag("south", true);

        assertEquals(2, helper.getSelectNum());
        assertEquals(0, helper.getUnselectNum());
        assertEquals(List.of("north", "south"), helper.getSelectObjects());
    }

    @Test
    public void removingHalfSelectedItemLowersUnselectedCount() {
        SelectedHelper<String> helper = new SelectedHelper<>();
        // A half-selected item is expected to leave the unselected count at 0 once removed, so
        // removal must undo whatever count the add raised.
        helper.add(SelectedHelper.STATUS_HALF_SELECTED, "east");

        helper.remove("east");

        assertEquals(0, helper.getUnselectNum());
    }

    @Test
    public void defaultViewShowsLoadFailed() {
        WpDefaultView view = new WpDefaultView(activity, null);

        // View type 3 is expected to put the load-failed string in tipText.
        view.setViewType(3);

        assertEquals(activity.getString(R.string.wp_default_load_failed), view.tipText.getText().toString());
    }

    @Test
    public void toastShowsMessageInSharedView() {
        // The toast is expected to use a custom view whose msg_txt holds the message.
        WpToast.showToast(activity, "Saved");

        Toast shown = ShadowToast.getLatestToast();
        TextView text = shown.getView().findViewById(R.id.msg_txt);
        assertEquals("Saved", text.getText().toString());
    }

    @Test
    public void timedTipClosesItself() {
        TimeTipsDialog dialog = new TimeTipsDialog(activity, android.R.style.Theme_Dialog);

        dialog.show(1000);
        assertTrue(dialog.isShowing());
        // Idling the main looper for exactly the time given to show runs the close that the dialog
        // scheduled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        assertFalse(dialog.isShowing());
    }

    @Test
    public void timedTipShownAgainStaysForItsNewTime() {
        TimeTipsDialog dialog = new TimeTipsDialog(activity, android.R.style.Theme_Dialog);
        dialog.show(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        // Worked timing: the first show at 0 ms would close at 1000 ms, and the second show at 600
        // ms should push the close to 1600 ms. At 1200 ms the dialog must still be up, which fails
        // if the first timer still runs.
        dialog.show(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        assertTrue(dialog.isShowing());
    }

    @Test
    public void loadingShowsAgainAfterBackClosedIt() {
        WpLoadingDialog loading = new WpLoadingDialog();
        loading.showLoading(activity, "Loading");
        // Canceling acts as the back key closing the dialog; the helper must then show it again
        // rather than assume its dialog is still up.
        ShadowDialog.getLatestDialog().cancel();

        loading.showLoading(activity, "Loading");

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void fluidLayoutWrapsChildrenAddedWithPlainParams() {
        FluidLayout layout = new FluidLayout(activity);
        TextView first = new TextView(activity);
        TextView second = new TextView(activity);
        // Plain ViewGroup.LayoutParams are given, not the layout's own type. Widths of 60 + 60
        // exceed the exact 100, so the second child goes to a second row and the height is 20 + 30
        // = 50.
        layout.addView(first, new ViewGroup.LayoutParams(60, 20));
        layout.addView(second, new ViewGroup.LayoutParams(60, 30));

        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        assertEquals(50, layout.getMeasuredHeight());
    }

    @Test
    public void weekCalendarWithoutBoundsTakesTapOnFirstRow() {
        NSelectWeekCalendar calendar = new NSelectWeekCalendar(activity, null);
        calendar.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        calendar.layout(0, 0, 720, 600);
        // The tap comes after a full measure, layout and draw pass, as a calendar shown on screen
        // would have had.
        calendar.draw(new Canvas(Bitmap.createBitmap(720, 600, Bitmap.Config.ARGB_8888)));

        // The tap point lies just below the title and divider, at the top of the first row, and
        // ten pixels in, inside its first cell.
        int y = calendar.titleHeight + calendar.divideHeight;
        calendar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        // Down then up at the same point makes a tap; with no bounds set, the first cell's week is
        // expected to become the start week.
        calendar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y, 0));

        assertEquals(calendar.weekCallback.transWeek(calendar.dates[0][0]).week, calendar.getStartWeekEntity().week);
    }

    @Test
    public void weekCalendarKeepsItsOtherAndSelectedColorsWhenTheCurrentColorIsSet() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.calndrCurrentTxtColr, "#FF0000").build();
        NSelectWeekCalendar calendar = new NSelectWeekCalendar(activity, attrs);

        // Only the current color is set in the attributes; the other and selected colors are
        // expected to stay at #BBBBBB and white.
        assertEquals(Color.RED, calendar.currentTextColor);
        assertEquals(Color.parseColor("#BBBBBB"), calendar.otherTextColor);
        assertEquals(Color.WHITE, calendar.selectedTextColor);
    }
}
