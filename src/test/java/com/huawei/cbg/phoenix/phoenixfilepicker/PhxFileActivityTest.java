/*
 * Drives the file picker activity against a fake media store. setUp writes two small files under
 * external storage and registers MediaFiles under the MediaStore authority, and its query returns
 * them in list order. open waits for the picker to load, and row forces a layout so that a row's
 * view holder exists. Each test then taps rows, the selected-count label, the chosen-files dialog
 * or the upload button, and checks the result intent, checkbox states or a toast. One test instead
 * denies storage access and answers the permission fragment with refusals, expecting the picker to
 * close.
 */
package com.huawei.cbg.phoenix.phoenixfilepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.filepicker.FileItemBindingBase;
import com.huawei.cbg.phoenix.filepicker.PhxSelectFileItemBinding;
import com.huawei.cbg.phoenix.permissions.PhxPermissionsFragment;
import com.huawei.cbg.phoenix.permissions.PhxPermissionsHandler;
import com.huawei.cbg.phoenix.util.PhxPermissionUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhxFileActivityTest {
    /**
     * Static so that MediaFiles, which Robolectric instantiates rather than the test, reads the
     * same paths; cleared in setUp so each test starts with exactly two files.
     */
    private static final List<String> MEDIA = new ArrayList<>();

    @Before
    public void setUp() throws IOException {
        PhX.init(RuntimeEnvironment.getApplication(), "appId");
        MEDIA.clear();
        // a.jpg (10 bytes) is added before b.png (20 bytes), so the provider returns it first.
        MEDIA.add(file("DCIM/a.jpg", 10));
        MEDIA.add(file("DCIM/b.png", 20));
        // Registering under MediaStore.AUTHORITY routes the picker's media queries to MediaFiles.
        Robolectric.buildContentProvider(MediaFiles.class).create(MediaStore.AUTHORITY);
    }

    @Test
    public void pickerListsTheFolderAndReturnsTheChosenFile() {
        PhxFileActivity activity = open(new Intent());
        RecyclerView list = activity.findViewById(R.id.file_recycler);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(list.isShown());

        // The assertions below expect row 0 to hold MEDIA.get(1), b.png, which is the second entry
        // the provider returns.
        row(list, 0).performClick();
        assertEquals("Selected: 1", activity.binding.fileSelected.getText().toString());
        activity.binding.fileUpload.performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The chosen path comes back as a string extra; contains only requires the path to appear
        // within it, and passing picked as the message shows its value on failure.
        String picked = shadowOf(activity).getResultIntent().getStringExtra("PHX_SELECT_FILE");
        assertTrue(picked, picked.contains(MEDIA.get(1)));
    }

    @Test
    public void aPickBeyondTheCountIsRefusedAndUnchecked() {
        // With a limit of 1, the second tap below must be refused.
        PhxFileActivity activity = open(new Intent().putExtra("PHX_SELECT_FILE_COUNT", 1));
        RecyclerView list = activity.findViewById(R.id.file_recycler);
        row(list, 0).performClick();
        row(list, 1).performClick();

        assertEquals(1, activity.selectedFiles.size());
        assertEquals("Selected: 1", activity.binding.fileSelected.getText().toString());
        // Idling lets any posted update of the refused row's checkbox run before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        FileItemBindingBase refused = DataBindingUtil.getBinding(row(list, 1));
        assertFalse(refused.checkBox.isChecked());
    }

    @Test
    public void aFileRemovedInTheChosenListIsUncheckedInThePicker() {
        PhxFileActivity activity = open(new Intent());
        RecyclerView list = activity.findViewById(R.id.file_recycler);
        row(list, 0).performClick();
        // Tapping the count label opens the dialog that lists the chosen files.
        activity.binding.fileSelected.performClick();
        RecyclerView chosen = activity.selectedFileDialog.binding.recycleView;
        assertEquals("Selected files (1)", activity.selectedFileDialog.binding.sizeText.getText().toString());

        PhxSelectFileItemBinding chosenFile = DataBindingUtil.getBinding(row(chosen, 0));
        // Removing the only chosen file is expected to close the dialog, reset the count and
        // uncheck its row in the picker.
        chosenFile.itemContainer.performClick();

        assertFalse(activity.selectedFileDialog.isShowing());
        assertEquals("Selected: 0", activity.binding.fileSelected.getText().toString());
        FileItemBindingBase removed = DataBindingUtil.getBinding(row(list, 0));
        assertFalse(removed.checkBox.isChecked());
    }

    @Test
    public void tappingAPictureOpensTheViewer() {
        PhxFileActivity activity = open(new Intent());
        FileItemBindingBase picture = DataBindingUtil.getBinding(row(activity.findViewById(R.id.file_recycler), 0));
        picture.fileIcon.performClick();

        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhxPicBrowseActivity.class.getName(), viewer.getComponent().getClassName());
        PhxPicBrowseActivity browse = Robolectric.buildActivity(PhxPicBrowseActivity.class, viewer).setup().get();
        assertEquals(MEDIA.get(1), browse.imagePath);
    }

    @Test
    public void refusedStorageClosesThePicker() {
        // MODE_DEFAULT for MANAGE_EXTERNAL_STORAGE leaves all-files access ungranted, so the
        // picker has to ask for storage permissions on start.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), RuntimeEnvironment.getApplication()
                .getPackageName(), AppOpsManager.MODE_DEFAULT);
        PhxFileActivity activity = Robolectric.buildActivity(PhxFileActivity.class).setup().get();
        assertFalse(activity.isFinishing());

        String[] asked = PhxPermissionUtils.getStoragePermission();
        // Delivers the denial straight to the handler fragment; each -1 is PERMISSION_DENIED, one
        // per asked permission.
        activity.getFragmentManager().findFragmentByTag(PhxPermissionsHandler.TAG).onRequestPermissionsResult(
            PhxPermissionsFragment.REQUEST_CODE, asked, new int[] {-1, -1, -1});
        assertTrue(activity.isFinishing());
    }

    @Test
    public void uploadWithNothingChosenStaysOpen() {
        PhxFileActivity activity = open(new Intent());
        // With nothing chosen, upload is expected to keep the activity open and show a toast.
        activity.binding.fileUpload.performClick();
        assertFalse(activity.isFinishing());
        assertEquals("Please select a file.", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The list fills asynchronously, so each round idles the main looper and sleeps 10 ms until
     * the adapter holds as many items as MEDIA. After 500 rounds (about 5 s) it returns anyway,
     * and the count assertions then report the short list.
     */
    private static PhxFileActivity open(Intent intent) {
        PhxFileActivity activity = Robolectric.buildActivity(PhxFileActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.file_recycler);
        for (int i = 0; i < 500 && list.getAdapter().getItemCount() < MEDIA.size(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return activity;
    }

    private static android.view.View row(RecyclerView list, int position) {
        // Without a layout pass the RecyclerView binds no holders and
        // findViewHolderForAdapterPosition returns null; 1080x1920 bounds give both rows room.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String file(String name, int size) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        // Canonical form, so the comparisons with paths the picker reports are made on the
        // resolved path.
        return file.getCanonicalPath();
    }

    /**
     * The phone's media store: lists the test's files, oldest first.
     */
    public static class MediaFiles extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Columns follow the caller's projection while each row supplies the path and then the
            // name, so this relies on the picker asking for exactly two columns in that order;
            // selection and sort order are ignored.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String path : MEDIA) {
                cursor.addRow(new Object[] {path, new File(path).getName()});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
