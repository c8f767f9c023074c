package com.huawei.cbg.phoenix.phoenixfilepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.filepicker.FileItemBindingBase;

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
    private static final List<String> MEDIA = new ArrayList<>();

    @Before
    public void setUp() throws IOException {
        PhX.init(RuntimeEnvironment.getApplication(), "appId");
        MEDIA.clear();
        MEDIA.add(file("DCIM/a.jpg", 10));
        MEDIA.add(file("DCIM/b.png", 20));
        Robolectric.buildContentProvider(MediaFiles.class).create(MediaStore.AUTHORITY);
    }

    @Test
    public void pickerListsTheFolderAndReturnsTheChosenFile() {
        PhxFileActivity activity = open(new Intent());
        RecyclerView list = activity.findViewById(R.id.file_recycler);
        assertEquals(2, list.getAdapter().getItemCount());

        row(list, 0).performClick();
        assertEquals("Selected: 1", activity.binding.fileSelected.getText().toString());
        activity.binding.fileUpload.performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String picked = shadowOf(activity).getResultIntent().getStringExtra("PHX_SELECT_FILE");
        assertTrue(picked, picked.contains(MEDIA.get(1)));
    }

    @Test
    public void aPickBeyondTheCountIsRefusedAndUnchecked() {
        PhxFileActivity activity = open(new Intent().putExtra("PHX_SELECT_FILE_COUNT", 1));
        RecyclerView list = activity.findViewById(R.id.file_recycler);
        row(list, 0).performClick();
        row(list, 1).performClick();

        assertEquals(1, activity.selectedFiles.size());
        assertEquals("Selected: 1", activity.binding.fileSelected.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        FileItemBindingBase refused = DataBindingUtil.getBinding(row(list, 1));
        assertFalse(refused.checkBox.isChecked());
    }

    @Test
    public void uploadWithNothingChosenStaysOpen() {
        PhxFileActivity activity = open(new Intent());
        activity.binding.fileUpload.performClick();
        assertFalse(activity.isFinishing());
        assertEquals("Please select a file.", ShadowToast.getTextOfLatestToast());
    }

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
        return file.getCanonicalPath();
    }

    /**
     * The phone's media store: lists the test's files, oldest first.
     */
    public static class MediaFiles extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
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
