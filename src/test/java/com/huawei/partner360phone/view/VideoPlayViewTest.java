/*
 * Puts a dynamic proxy into a VideoPlayView in place of its player, written into the private
 * mExoPlayer field by reflection, and records every seekTo call. The proxy reports a 120 s
 * duration and a 30 s position, and answers other calls with zero, false or null according to the
 * return type. After the video is marked ready and the touch listener attached, one down, move and
 * up sequence 105 dp to the right must produce exactly one seek, to 42 s.
 */
package com.huawei.partner360phone.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.exoplayer2.ExoPlayer;
import com.huawei.cbg.phoenix.PhX;
import com.huawei.partner360phone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The video player's own touch handling: a horizontal drag on the picture seeks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoPlayViewTest {
    @Test
    public void dragToTheRightSeeksForward() throws Exception {
        PhX.init(RuntimeEnvironment.getApplication(), "test");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VideoPlayView video = new VideoPlayView(host);
        // A two-minute video, at 0:30 (the stand-in player decodes nothing, so knows no length)
        List<Long> seeks = new ArrayList<>();
        // A proxy implements only the interface, so every call the view makes lands here. Other
        // primitive return types get zero or false, because returning null for a primitive return
        // type throws.
        ExoPlayer player = (ExoPlayer) Proxy.newProxyInstance(ExoPlayer.class.getClassLoader(),
                new Class<?>[] {ExoPlayer.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getDuration":
                            return 120_000L;
                        case "getCurrentPosition":
                            return 30_000L;
                        case "seekTo":
                            // Records the seek target in milliseconds. The assertion expects
                            // exactly one entry.
                            seeks.add((Long) args[0]);
                            return null;
                        default:
                            Class<?> type = method.getReturnType();
                            if (type == boolean.class) {
                                return false;
                            } else if (type == float.class) {
                                return 0f;
                            } else if (type == int.class) {
                                return 0;
                            } else if (type == long.class) {
                                return 0L;
                            }
                            return null;
                    }
                });
        // Overwrites the view's player field, so the field name must match the view's private
        // field.
        Field field = VideoPlayView.class.getDeclaredField("mExoPlayer");
        field.setAccessible(true);
        field.set(video, player);
        video.setVideoIsReady(true);
        video.setPlayerTouchListener();

        // Ten steps of 10 dp to the right
        View picture = video.findViewById(R.id.play_view);
        // Offsets are scaled by density so the drag covers the same distance in dp on any
        // configured screen.
        float density = host.getResources().getDisplayMetrics().density;
        long down = SystemClock.uptimeMillis();
        picture.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // Worked: a single move of 105 dp makes 10 whole steps of 10 dp. Each step is 1% of 120
        // 000 ms, or 1 200 ms, so the target is 30 000 + 12 000 = 42 000 ms, and the extra 5 dp
        // adds nothing.
        picture.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, 100 + 105 * density, 100, 0));
        // The up event at the same point closes the gesture. The whole drag must yield one seek,
        // not one per step.
        picture.dispatchTouchEvent(MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, 100 + 105 * density, 100, 0));

        // Each step is one hundredth of the video, as on the preview's progress bar
        assertEquals(Collections.singletonList(42_000L), seeks);
    }
}
