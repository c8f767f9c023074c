/*
 * Drives the audio player screen under Robolectric in a fixed order. playAudio on a plain host
 * starts the player, and that start is replayed to build the real screen. The test then checks the
 * button pictures, switches the loop mode, and opens the playlist popup.
 */
package com.huawei.it.wmadapter;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.it.player.R;
import com.huawei.it.wmadapter.activity.WmAudioPlayerBridgeActivity;
import com.huawei.it.wmadapter.modules.WmMediaManagerImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The mini-program's audio player: its buttons show pictures, the loop button's picture follows
 * the play mode, and the list of what plays opens with the playing row's animation.
 */
@RunWith(RobolectricTestRunner.class)
public class WmAudioPlayerTest {
    @Test
    public void buttonsShowPicturesAndTheListOpens() {
        Activity host = Robolectric.setupActivity(Activity.class);
        // Robolectric only records the start, so the intent that playAudio sends from host is
        // taken and built into the player screen below.
        new WmMediaManagerImpl().playAudio(host, "wmdemo", "/sdcard/tour.mp3", "Tour");
        WmAudioPlayerBridgeActivity player = Robolectric.buildActivity(WmAudioPlayerBridgeActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        for (int id : new int[] {R.id.iv_back, R.id.iv_play_previous, R.id.iv_play_next, R.id.iv_media_list,
                R.id.iv_timed_close, R.id.iv_media_cover}) {
            // The resource entry name is the failure message, so a failing check names the button
            // that has no picture.
            assertNotNull(player.getResources().getResourceEntryName(id), ((ImageView) player.findViewById(id)).getDrawable());
        }
        // The play button's picture is its background, not an ImageView drawable, so it is checked
        // on its own.
        assertNotNull(player.findViewById(R.id.iv_play).getBackground());

        ImageView loop = player.findViewById(R.id.iv_loop_mode);
        // ConstantState identifies the picture's source. Comparing it before and after the click
        // shows the picture really changed, even though each getDrawable may be a different
        // object.
        Drawable.ConstantState listLoop = loop.getDrawable().getConstantState();
        loop.performClick();
        // The click may post its work to the main looper, and idling runs that work before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(listLoop, loop.getDrawable().getConstantState());

        player.findViewById(R.id.iv_media_list).performClick();
        PopupWindow list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = list.getContentView();
        // Popup contents are not laid out here, so the content is measured and laid out by hand at
        // 720×1480. Without this the RecyclerView would have no child rows even when it has items.
        content.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1480, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 720, 1480);
        assertTrue(((RecyclerView) content.findViewById(R.id.recycler_view)).getChildCount() > 0);
    }
}
