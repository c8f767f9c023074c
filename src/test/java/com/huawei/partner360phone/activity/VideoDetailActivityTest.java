/*
 * Builds VideoDetailActivity with a resource id, and in one case an empty RESOURCE_CONTENT extra,
 * then waits through LegacyPortal.await for the player or the no-data view. It checks the
 * ExoPlayer's media URI, the attribute tab count, and the play/pause button's effect on playback
 * and on the big pause overlay. The id v1 is expected to resolve to a playable video with two
 * attribute tabs. The id missing is expected to resolve to nothing, leaving no player attached to
 * the PlayerView.
 */
package com.huawei.partner360phone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.huawei.cit.widget.tablayout.CITBottomTabBar;
import com.huawei.partner360phone.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The old video screen fetches the resource from the portal, plays its video, shows its attribute
 * tabs and pauses and resumes the video on the play button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = LegacyPortal.SANDBOX)
public class VideoDetailActivityTest {
    @Before
    public void setUp() throws Exception {
        LegacyPortal.start();
    }

    /**
     * Shared builder for three tests; the empty-content test builds its own intent because it adds
     * a second extra.
     */
    private VideoDetailActivity open(String resourceId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                .putExtra("RESOURCE_PARAM", resourceId);
        return Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
    }

    @Test
    public void playsTheFetchedVideoAndPausesOnTap() throws Exception {
        VideoDetailActivity activity = open("v1");
        PlayerView playerView = activity.findViewById(R.id.playerView);
        CITBottomTabBar tabs = activity.findViewById(R.id.cit_top_bar);
        // getPlayer() is null until a video is set, so the null check comes first to keep
        // isPlaying from being called on null; the tab count is part of the same condition so the
        // assertions below see both.
        LegacyPortal.await(() -> playerView.getPlayer() != null && playerView.getPlayer().isPlaying()
                && tabs.getTabCount() > 0);

        assertEquals("产品视频", ((TextView) activity.findViewById(R.id.player_title)).getText().toString());
        SimpleExoPlayer player = (SimpleExoPlayer) playerView.getPlayer();
        // getCurrentMediaItem().uri is a Uri; String.valueOf turns it into text for the
        // comparison.
        assertEquals("http://127.0.0.1:9/v1.mp4", String.valueOf(player.getCurrentMediaItem().uri));
        assertTrue(player.isPlaying());
        assertEquals(2, tabs.getTabCount());

        // The first click pauses and shows the big pause overlay, and the second resumes and hides
        // it, so the two clicks must run in this order.
        activity.findViewById(R.id.exo_play_pause).performClick();
        assertFalse(player.isPlaying());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.big_pause).getVisibility());

        activity.findViewById(R.id.exo_play_pause).performClick();
        assertTrue(player.isPlaying());
        assertEquals(View.GONE, activity.findViewById(R.id.big_pause).getVisibility());
    }

    @Test
    public void emptyContentPlaysTheFetchedVideo() throws Exception {
        // An empty RESOURCE_CONTENT is passed alongside the id; the video URI is still expected to
        // be the one fetched for v1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                .putExtra("RESOURCE_PARAM", "v1")
                .putExtra("RESOURCE_CONTENT", "");
        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        PlayerView playerView = activity.findViewById(R.id.playerView);
        LegacyPortal.await(() -> playerView.getPlayer() != null);

        SimpleExoPlayer player = (SimpleExoPlayer) playerView.getPlayer();
        assertEquals("http://127.0.0.1:9/v1.mp4", String.valueOf(player.getCurrentMediaItem().uri));
    }

    @Test
    public void playTapWithoutAPlayerIsIgnored() throws Exception {
        // missing is an id the portal is expected to have no resource for, so no player is ever
        // set.
        VideoDetailActivity activity = open("missing");
        View noData = activity.findViewById(R.id.no_data);
        LegacyPortal.await(() -> noData.getVisibility() == View.VISIBLE);

        // A click on play/pause with no player must neither throw nor create a player; the null
        // player after the click is what this checks.
        activity.findViewById(R.id.exo_play_pause).performClick();
        assertNull(((PlayerView) activity.findViewById(R.id.playerView)).getPlayer());
    }

    @Test
    public void unknownResourceShowsNoDataAndNoPlayer() throws Exception {
        VideoDetailActivity activity = open("missing");
        View noData = activity.findViewById(R.id.no_data);
        LegacyPortal.await(() -> noData.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, noData.getVisibility());
        assertNull(((PlayerView) activity.findViewById(R.id.playerView)).getPlayer());
    }
}
