/*
 * Builds FolderAdapter inside a bare Activity with the language set to English. It is given two
 * folders, f1 holding one resource and f2 holding two, with the resources in a map keyed by folder
 * id. It expects f1 bound as a HorizontalFolderViewHolder showing the folder's and the resource's
 * English names. It expects f2 bound as a VerticalFolderViewHolder whose inner folderRv lists both
 * resources. A tap on the single resource's layout is recorded through setOnItemClickListener,
 * which receives the resource itself.
 */
package com.huawei.partner360phone.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.huawei.cbg.phoenix.PhX;
import com.huawei.partner360library.bean.FolderDetailInfo;
import com.huawei.partner360library.bean.ResourceDetailInfo;
import com.huawei.partner360library.util.PortalConstant;
import com.huawei.partner360phone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * A folder holding one resource shows it as a card, a folder with more as a two-column grid; a
 * tap on either hands the resource to the listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FolderAdapterTest {
    /**
     * One Gson instance parses the folder JSON and every resource() call.
     */
    private static final Gson GSON = new Gson();

    @Test
    public void oneResourceAsCardMoreAsGrid() {
        // Initialised with the application before any activity or adapter is built.
        PhX.init(RuntimeEnvironment.getApplication(), "test");
        PortalConstant.LANGUAGE = "en";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        List<FolderDetailInfo> folders = Arrays.asList(
                GSON.fromJson("{\"id\":\"f1\",\"nameCN\":\"单\",\"nameEN\":\"Single\"}", FolderDetailInfo.class),
                GSON.fromJson("{\"id\":\"f2\",\"nameCN\":\"多\",\"nameEN\":\"Many\"}", FolderDetailInfo.class));
        HashMap<String, List<ResourceDetailInfo>> resources = new HashMap<>();
        // The map's keys are the folder ids, so each folder's resources are found through its id
        // field: f1 gets one resource, f2 gets two.
        resources.put("f1", Arrays.asList(resource("r1")));
        resources.put("f2", Arrays.asList(resource("r2"), resource("r3")));
        FolderAdapter adapter = new FolderAdapter(activity, folders, resources);
        List<String> tapped = new ArrayList<>();
        // The listener collects resource ids, so the assertion can check both which resource the
        // click delivered and that it arrived exactly once.
        adapter.setOnItemClickListener((view, resource) -> tapped.add(resource.getUuId()));
        list.setAdapter(adapter);
        // Lets the RecyclerView lay out and bind both rows before the holders are looked up.
        ShadowLooper.idleMainLooper();

        RecyclerView.ViewHolder single = list.findViewHolderForAdapterPosition(0);
        assertTrue(single instanceof FolderAdapter.HorizontalFolderViewHolder);
        assertEquals("Single", ((TextView) single.itemView.findViewById(R.id.horizontal_folder_name)).getText().toString());
        // resource() sets nameen to Resource followed by the id, which gives the text expected
        // here.
        assertEquals("Resource r1", ((TextView) single.itemView.findViewById(R.id.resource_content_horizontal)).getText().toString());
        RecyclerView.ViewHolder many = list.findViewHolderForAdapterPosition(1);
        assertTrue(many instanceof FolderAdapter.VerticalFolderViewHolder);
        // folderRv is read as a field of the holder; two items in its adapter means both of f2's
        // resources are listed.
        assertEquals(2, ((FolderAdapter.VerticalFolderViewHolder) many).folderRv.getAdapter().getItemCount());

        single.itemView.findViewById(R.id.horizontal_resource_layout).performClick();
        assertEquals(Arrays.asList("r1"), tapped);
    }

    /**
     * Builds a minimal resource with only uuId, nameen, an empty icon and an empty English keyword
     * list; id is inserted unescaped, so it must not contain a quote.
     */
    private static ResourceDetailInfo resource(String id) {
        return GSON.fromJson("{\"uuId\":\"" + id + "\",\"nameen\":\"Resource " + id + "\",\"icon\":\"\",\"keywordEn\":[]}",
                ResourceDetailInfo.class);
    }
}
