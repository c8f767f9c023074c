/*
 * Follows the file picker chain. filePicker on a host starts the bridge, and the bridge's setup
 * starts the PhX file screen for a result. The first test checks that the count limit travels as
 * an extra. It then answers with a JSON list of one file and expects that file's path through the
 * callback. The second builds the real picker screen in media mode and checks its tabs.
 */
package com.huawei.it.wmadapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.material.tabs.TabLayout;
import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.phoenixfilepicker.PhxFileActivity;
import com.huawei.cbg.phoenix.phoenixfilepicker.bean.PhxPickFile;
import com.huawei.cbg.phoenix.phoenixfilepicker.bean.PhxPickFilePath;
import com.huawei.it.wmadapter.activity.WmFilePickerBridgeActivity;
import com.huawei.it.wmadapter.modules.WmMediaManagerImpl;
import com.huawei.it.wmcore.beans.WmError;
import com.huawei.it.wmcore.beans.WmFilePickerParams;
import com.huawei.it.wmcore.beans.WmFilePickerResult;
import com.huawei.it.wmcore.callback.IWmCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/**
 * The mini-program's filePicker: the Phoenix picker opened through the bridge screen, its pick handed back.
 */
@RunWith(RobolectricTestRunner.class)
public class WmFilePickerBridgeTest {
    @Test
    public void filesPickedInThePhoenixPickerComeBack() {
        Activity host = Robolectric.setupActivity(Activity.class);
        // Holds the file list or the WmError, whichever callback fires. A failure makes the List
        // cast at the end throw.
        Object[] got = new Object[1];
        WmFilePickerParams params = new WmFilePickerParams();
        // totalNum 3 must arrive as PHX_SELECT_FILE_COUNT. Because getIntExtra defaults to 0
        // below, a missing extra fails the check.
        params.setTotalNum(3);
        new WmMediaManagerImpl().filePicker(host, params, "file", new IWmCallBack<List<WmFilePickerResult>>() {
            @Override
            public void onSuccess(List<WmFilePickerResult> files) {
                got[0] = files;
            }

            @Override
            public void onFailure(WmError error) {
                got[0] = error;
            }
        });
        WmFilePickerBridgeActivity bridge = Robolectric.buildActivity(WmFilePickerBridgeActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        // The bridge starts the picker for a result, so the intent is taken from
        // getNextStartedActivityForResult, and receiveResult later matches against it.
        Intent picker = shadowOf(bridge).getNextStartedActivityForResult().intent;
        assertEquals(PhxFileActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(3, picker.getIntExtra("PHX_SELECT_FILE_COUNT", 0));
        // Size, extension and duration are set as strings, as the bean takes them. The result
        // extra is this list turned into JSON with PhX's Gson, which is the form the bridge is
        // expected to read.
        PhxPickFile file = new PhxPickFile(new PhxPickFilePath("/sdcard/plan.pdf"));
        file.setFileName("plan.pdf");
        file.setFilePath("/sdcard/plan.pdf");
        file.setSize("12");
        file.setExtension("pdf");
        file.setDuration("0");
        shadowOf(bridge).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("PHX_SELECT_FILE", PhX.gson().toJson(Collections.singletonList(file))));

        List<?> files = (List<?>) got[0];
        // The picked path must come back unchanged through the result's File.
        assertEquals("/sdcard/plan.pdf", ((WmFilePickerResult) files.get(0)).getFile().getPath());
    }

    @Test
    public void theMediaPickerShowsPictureAndVideoTabs() {
        // PhX is set up here because this test builds the real picker screen, which the first test
        // never does.
        PhX.init(RuntimeEnvironment.getApplication(), "appId");
        Activity host = Robolectric.setupActivity(Activity.class);
        // Media mode with a null callback, since only the picker's layout is checked.
        new WmMediaManagerImpl().filePicker(host, new WmFilePickerParams(), "media", null);
        WmFilePickerBridgeActivity bridge = Robolectric.buildActivity(WmFilePickerBridgeActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        PhxFileActivity picker = Robolectric.buildActivity(PhxFileActivity.class,
                shadowOf(bridge).getNextStartedActivityForResult().intent).setup().get();
        // binding is read straight from the picker to reach its tab layout.
        TabLayout tabs = picker.binding.fileTabLayout;
        // Media mode must show exactly two tabs, pictures first and videos second.
        assertEquals(2, tabs.getTabCount());
        assertEquals("Pictures", tabs.getTabAt(0).getText().toString());
        assertEquals("Videos", tabs.getTabAt(1).getText().toString());
    }
}
