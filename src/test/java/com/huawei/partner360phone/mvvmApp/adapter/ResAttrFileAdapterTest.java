/*
 * Binds one attachment through ResAttrFileAdapter in a laid-out list and checks that its row's
 * file name view shows the name given, here "Guide.pdf".
 */
package com.huawei.partner360phone.mvvmApp.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.partner360library.mvvmbean.SimpleResInfo;
import com.huawei.partner360phone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

/**
 * A resource's brochure tab: each attachment row shows its file's name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResAttrFileAdapterTest {
    @Test
    public void brochureRowShowsItsFileName() {
        // Initialises PhX with the application before the adapter is built.
        PhX.init(RuntimeEnvironment.getApplication(), "test");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        // As content the list is laid out, so the row's holder can be read.
        host.setContentView(list);
        ResAttrFileAdapter adapter = new ResAttrFileAdapter(host);
        list.setAdapter(adapter);
        SimpleResInfo file = new SimpleResInfo();
        file.setName("Guide.pdf");
        // The file type is set beside the name; the test checks only the name.
        file.setFileType("pdf");
        adapter.setData(Collections.singletonList(file), true);
        // Runs the layout so row 0 is bound.
        ShadowLooper.idleMainLooper();

        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        // The row's tv_file_name must hold the name exactly as given.
        assertEquals("Guide.pdf", ((TextView) row.itemView.findViewById(R.id.tv_file_name)).getText().toString());
    }
}
