/*
 * Drives EcologyResourceAdapter inside a bare Robolectric Activity with the display language set
 * to English. One resource is parsed from JSON with Gson and handed over through setData. The
 * first row is checked to show the English name. A tap on it is expected to start
 * VideoDetailActivity with the resource's id and its content string.
 */
package com.huawei.partner360phone.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.huawei.partner360library.bean.ResourceDetailInfo;
import com.huawei.partner360library.util.PortalConstant;
import com.huawei.partner360phone.R;
import com.huawei.partner360phone.activity.LegacyPortal;
import com.huawei.partner360phone.activity.VideoDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The ecology list shows each resource in the display language and opens a video resource in the
 * old video screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = LegacyPortal.SANDBOX)
public class EcologyResourceAdapterTest {
    @Test
    public void showsResourceAndOpensItsVideo() throws Exception {
        // The class has no setUp, so the portal is started in the test itself before any view is
        // built.
        LegacyPortal.start();
        // With en the row is expected to show nameen, Video, rather than name.
        PortalConstant.LANGUAGE = "en";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        List<ResourceDetailInfo> data = new ArrayList<>();
        // content is itself a JSON string, escaped twice here, and is expected to be passed on
        // unchanged as RESOURCE_CONTENT.
        data.add(new Gson().fromJson("{\"uuId\":\"v1\",\"type\":2,\"name\":\"视频\",\"nameen\":\"Video\","
                + "\"icon\":\"\",\"content\":\"{\\\"adapt\\\":\\\"a.mp4\\\"}\",\"keyword\":[\"k\"],\"keywordEn\":[\"5G\"]}",
                ResourceDetailInfo.class));
        // The adapter starts with an empty list and is attached before setData, so the row can
        // only appear through setData's update.
        EcologyResourceAdapter adapter = new EcologyResourceAdapter(activity, new ArrayList<>());
        list.setAdapter(adapter);
        adapter.setData(data);
        // Runs the pending layout pass on the main looper; without it
        // findViewHolderForAdapterPosition(0) could return null.
        ShadowLooper.idleMainLooper();

        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        assertEquals("Video", ((TextView) holder.itemView.findViewById(R.id.title_ecology_resource)).getText().toString());
        holder.itemView.findViewById(R.id.ll_ecology_resource).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("v1", started.getStringExtra("RESOURCE_PARAM"));
        // The extra is the content string after one level of JSON unescaping, the plain string
        // value inside the resource.
        assertEquals("{\"adapt\":\"a.mp4\"}", started.getStringExtra("RESOURCE_CONTENT"));
    }
}
