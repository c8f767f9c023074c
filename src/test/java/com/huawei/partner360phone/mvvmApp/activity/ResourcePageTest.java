/*
 * Opens product resource pages against LegacyPortal and checks what they show after its answers
 * arrive: like and collect counts, the comment sheet and its list, the product video's first page
 * and share link, and the share sheet's saved picture. setUp starts LegacyPortal before each test.
 * tearDown empties ActivityManager's activity list, which openProductVideo adds to, so no activity
 * is carried into the next test. Pages are opened with the resource id in the RESOURCE_PARAM
 * extra. Clicks go through tap, so each one starts from a last-click time of zero.
 */
package com.huawei.partner360phone.mvvmApp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.partner360library.util.ViewExKt;
import com.huawei.partner360phone.R;
import com.huawei.partner360phone.activity.LegacyPortal;
import com.huawei.partner360phone.util.ActivityManager;
import com.huawei.partner360phone.view.ShareResourceDialog;
import com.huawei.partner360phone.view.VideoPlayView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A resource page against the portal stand-in: like and collect, a comment, the product video's
 * player and share link, and the share sheet's saved picture.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = LegacyPortal.SANDBOX)
public class ResourcePageTest {
    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each page opened below talks to a freshly started
        // LegacyPortal.
        LegacyPortal.start();
    }

    @After
    public void tearDown() {
        // openProductVideo registers a plain activity here; clearing the list keeps it out of
        // later tests' ActivityManager lookups.
        ActivityManager.INSTANCE.getActivities().clear();
    }

    /**
     * Builds the intent with the id under RESOURCE_PARAM and drives the activity through
     * Robolectric's setup (create, start, resume, visible), so its views exist on return.
     */
    private static <T extends Activity> T open(Class<T> type, String resourceId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("RESOURCE_PARAM", resourceId);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void tap(View v) {
        // Resets the shared last-click time before every click, so an earlier tap in the same test
        // cannot bear on whether this one is handled.
        ViewExKt.setLastClickTime(0L);
        v.performClick();
    }

    @Test
    public void likeAndCollectFollowThePortal() throws Exception {
        ProductActivity page = open(ProductActivity.class, "p1");
        // Waits for the starting count of "0" so the taps below act on a loaded page rather than
        // on its empty views.
        LegacyPortal.await(() -> "0".equals(text(page, R.id.tv_thumb_up_state)));
        tap(page.findViewById(R.id.tv_thumb_up_state));
        tap(page.findViewById(R.id.tv_collect_state));
        // a new page reads the portal's counts; by then the taps' answers are in
        ProductActivity liked = open(ProductActivity.class, "p1");
        // A second page on the same id reads its counts afresh; seeing "1" there shows the portal
        // kept both taps, not only the first page's local state.
        LegacyPortal.await(() -> "1".equals(text(liked, R.id.tv_thumb_up_state)));
        assertEquals("1", text(liked, R.id.tv_collect_state));
        // The first page also shows 1 for both counts, so it updated its own views from the taps'
        // answers.
        assertEquals("1", text(page, R.id.tv_thumb_up_state));
        assertEquals("1", text(page, R.id.tv_collect_state));

        // a second tap takes both back
        tap(page.findViewById(R.id.tv_thumb_up_state));
        tap(page.findViewById(R.id.tv_collect_state));
        ProductActivity unliked = open(ProductActivity.class, "p1");
        LegacyPortal.await(() -> "0".equals(text(unliked, R.id.tv_collect_state)));
        assertEquals("0", text(unliked, R.id.tv_thumb_up_state));
        assertEquals("0", text(page, R.id.tv_thumb_up_state));
        assertEquals("0", text(page, R.id.tv_collect_state));
        // Once every answer is in, the loading view is hidden again.
        assertEquals(View.GONE, page.findViewById(R.id.partner_dialog_loading_view).getVisibility());
        // each page's details are in before the next test (a late answer would reach its set-up)
        for (ProductActivity p : new ProductActivity[] {page, liked, unliked}) {
            // Each iteration's p is its own effectively final variable, so each lambda waits on
            // its own page.
            LegacyPortal.await(() -> p.getMShareResourceDialog().getMShareWebUrl().contains("resourceId="));
        }
    }

    @Test
    public void aCommentIsStoredAndListed() throws Exception {
        ProductActivity page = open(ProductActivity.class, "v1");
        // Waits both for the comment state and for the share link, so no answer still in flight
        // lands while the sheet is being used.
        LegacyPortal.await(() -> "Comment".equals(text(page, R.id.tv_comment_state))
                && page.getMShareResourceDialog().getMShareWebUrl().contains("resourceId="));
        tap(page.findViewById(R.id.tv_comment_state));
        // Runs the posted work so the sheet is showing before ShadowDialog.getLatestDialog picks
        // it up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.et_comment)).setText("Clear and useful");
        RecyclerView grades = sheet.findViewById(R.id.rv_satisfaction_emoji);
        // The sheet lists five grades; getChildAt(3) picks the fourth.
        assertEquals(5, grades.getChildCount());
        tap(grades.getChildAt(3));
        tap(sheet.findViewById(R.id.tv_commit_comment));
        // After the commit the comment state reads "Rated" instead of "Comment".
        LegacyPortal.await(() -> "Rated".equals(text(page, R.id.tv_comment_state)));

        // With a comment stored, the same tap opens the list dialog, whose message view must show
        // the text entered above.
        tap(page.findViewById(R.id.tv_comment_state));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog list = ShadowDialog.getLatestDialog();
        assertEquals("Clear and useful", ((TextView) list.findViewById(R.id.tv_comment_check_message)).getText().toString());
    }

    @Test
    public void anOpenCommentSheetOutlivesTheScreensRecreation() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class).putExtra("RESOURCE_PARAM", "p1");
        // The controller is kept, not only the activity, because recreate is called on it below.
        ActivityController<ProductActivity> screen = Robolectric.buildActivity(ProductActivity.class, intent).setup();
        LegacyPortal.await(() -> "Comment".equals(text(screen.get(), R.id.tv_comment_state))
                && screen.get().getMShareResourceDialog().getMShareWebUrl().contains("resourceId="));
        tap(screen.get().findViewById(R.id.tv_comment_state));
        // the page's pictures (none is served) fail and their retries run out first
        for (int i = 0; i < 20; i++) {
            // Twenty rounds of a 100 ms looper advance and a 20 ms sleep move the looper clock
            // about 2 s and real time about 0.4 s, letting the picture loads and their retries end
            // before the recreate.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }

        // e.g. the phone's dark mode switched: the screen is made anew with the sheet open
        screen.recreate();
        // screen.get() now returns the new instance; the old activity would no longer be the one
        // shown.
        ProductActivity page = screen.get();
        LegacyPortal.await(() -> page.getMShareResourceDialog().getMShareWebUrl().contains("resourceId="));
        // The latest dialog is the comment sheet after the recreate, filled in and committed as if
        // it had never closed.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.et_comment)).setText("Solid router");
        // getChildAt(4) is the fifth and last of the five grades.
        tap(((RecyclerView) sheet.findViewById(R.id.rv_satisfaction_emoji)).getChildAt(4));
        tap(sheet.findViewById(R.id.tv_commit_comment));
        LegacyPortal.await(() -> "Rated".equals(text(page, R.id.tv_comment_state)));
        assertEquals("Rated", text(page, R.id.tv_comment_state));
    }

    /**
     * Starts a plain activity, registers it with ActivityManager so openResource has an activity
     * to start from, and asks for resource "p1" with type 603. The intent that activity then
     * started is used to build the ProductVideoActivity.
     */
    private ProductVideoActivity openProductVideo() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager.INSTANCE.getActivities().add(from);
        ActivityManager.INSTANCE.openResource(603, "p1", null, null, null, false, false);
        return Robolectric.buildActivity(ProductVideoActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    @Test
    public void productVideoShowsItsPlayer() throws Exception {
        ProductVideoActivity page = openProductVideo();
        RecyclerView.Adapter<?> pages = ((RecyclerView) page.findViewById(R.id.rv_product_content)).getAdapter();
        LegacyPortal.await(() -> pages.getItemCount() > 0);
        // A holder is made for the first item's view type; its view must be a VideoPlayView.
        View video = pages.onCreateViewHolder(page.findViewById(R.id.rv_product_content), pages.getItemViewType(0)).itemView;
        assertTrue(video instanceof VideoPlayView);
    }

    @Test
    public void productVideoShareLinkNamesItsType() throws Exception {
        ProductVideoActivity page = openProductVideo();
        LegacyPortal.await(() -> page.getMShareResourceDialog().getMShareWebUrl().contains("resourceId=p1"));
        // The 603 passed to openResource comes back at the end of the share link as
        // resourceType=603.
        assertTrue(page.getMShareResourceDialog().getMShareWebUrl().endsWith("resourceType=603"));
    }

    @Test
    public void shareSheetSavesItsCard() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // The sheet is built directly on a plain activity, with no resource page behind it.
        ShareResourceDialog sheet = new ShareResourceDialog(page);
        sheet.setShareTitle("Router");
        sheet.show();
        shadowOf(Looper.getMainLooper()).idle();
        tap(sheet.findViewById(R.id.tv_share_save_picture));
        shadowOf(Looper.getMainLooper()).idle();
        // The first insert recorded by the shadow content resolver is the saved picture. Its
        // display name must begin with the title followed by an underscore, for example "Router_".
        ContentValues saved = shadowOf(page.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertTrue(saved.getAsString(MediaStore.Images.Media.DISPLAY_NAME).startsWith("Router_"));
    }
}
