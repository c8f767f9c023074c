/*
 * Finds files in the device's external media store whose paths end in the suffixes of the
 * requested categories, and hands them back as PhxPickFile entries through a callback. prepare
 * gives a fresh PickRequest; the caller sets its type, categories and custom suffixes, then calls
 * start, which registers the scan task as an observer of the activity's lifecycle and runs it. The
 * task queries in the background, walks the rows newest first, drops unusable rows and builds
 * entries, and onPostExecute delivers the list on the main thread. An ON_DESTROY event sets a
 * volatile flag that the row loop checks so it can cancel the scan.
 */
package com.huawei.cbg.phoenix.phoenixfilepicker;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.StaleDataException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.phoenixfilepicker.bean.PhxPickFile;
import com.huawei.cbg.phoenix.phoenixfilepicker.bean.PhxPickFilePath;
import com.huawei.cbg.phoenix.phoenixfilepicker.fragment.PhxFileFragment;
import com.huawei.cbg.phoenix.phoenixfilepicker.interfaces.IPhxFilePicker;
import com.huawei.cbg.phoenix.phoenixfilepicker.interfaces.PhxFilePickCallback;
import com.huawei.cbg.phoenix.phoenixfilepicker.utils.PhxFilePickerUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Phoenix文件选择器，使用PickRequest执行扫描，并将结果通过回调返回
 */
public class PhxFilePicker implements IPhxFilePicker {
    private static final String TAG = "phx:filepicker:PhxFilePicker";

    /**
     * 匹配位于隐藏目录（以点开头）中的路径
     */
    private static final Pattern HIDE_PATH = Pattern.compile("/\\..+/");

    /**
     * The context is not kept; the picker holds no state of its own, and each scan's settings live
     * in its own PickRequest.
     */
    public PhxFilePicker(Context context) {
    }

    /**
     * 准备扫描，返回PickRequest，添加文件后缀，开始扫描
     *
     * @return PickRequest
     */
    @Override
    public PickRequest prepare() {
        return new PickRequest();
    }

    /**
     * Settings for one scan, read by the task on its background thread, so they must be fully set
     * before start is called. pickerType defaults to TYPE_FILE, and TYPE_APP further limits
     * results to app directories. customSuffixes is read only when selectedCategories contains
     * CATEGORY_CUSTOM.
     */
    public static final class PickRequest {
        public int pickerType = PhxFilePickerConstants.TYPE_FILE;
        public final ArrayList<String> selectedCategories = new ArrayList<>();
        public String[] customSuffixes;

        /**
         * 执行选择
         *
         * @param activity        Activity
         * @param callbackAdapter PickCallback
         */
        public final void start(FragmentActivity activity, PhxFileFragment.PickCallback callbackAdapter) {
            PhxFileResolverPickTask task = new PhxFileResolverPickTask(this, callbackAdapter);
            // With a null activity no observer is added, so destroyed is never set and the scan
            // always runs to the end.
            if (activity != null) {
                activity.getLifecycle().addObserver(task);
            }
            // AsyncTask.execute runs tasks one after another on a shared background thread, so a
            // second request waits until the first finishes.
            task.execute();
        }
    }

    /**
     * 在后台查询媒体库中与所选分类后缀匹配的文件，宿主销毁时停止扫描
     */
    public static class PhxFileResolverPickTask extends AsyncTask<Void, Integer, List<PhxPickFile>>
            implements LifecycleEventObserver {

        public final PhxFilePickCallback callback;
        public final PickRequest request;
        /**
         * Written on the main thread by onStateChanged and read by the background loop, hence
         * volatile.
         */
        public volatile boolean destroyed;

        public PhxFileResolverPickTask(PickRequest request, PhxFileFragment.PickCallback callback) {
            this.request = request;
            this.callback = callback;
        }

        @Override
        public final List<PhxPickFile> doInBackground(Void... voids) {
            PhX.log().i(TAG, "doInBackground start");
            ArrayList<PhxPickFile> fileList = new ArrayList<>();
            Uri externalUri = MediaStore.Files.getContentUri("external");
            String selection = buildSelection();
            String[] projection = {MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.TITLE};
            ContentResolver resolver = PhX.getApplicationContext().getContentResolver();
            Cursor cursor = null;
            try {
                // Rows come back in ascending DATE_MODIFIED order; the loop below starts at the
                // last row and moves backward, so the list is newest first.
                cursor = resolver.query(externalUri, projection, selection, null,
                        MediaStore.Files.FileColumns.DATE_MODIFIED);
                if (cursor == null) {
                    return fileList;
                }
            } catch (SecurityException e) {
                PhX.log().e(TAG, e.getMessage(), e);
                return fileList;
            }
            if (cursor.moveToLast()) {
                do {
                    // cancel makes AsyncTask call onCancelled instead of onPostExecute, so after
                    // the host is destroyed the callback is not invoked and the partial list is
                    // dropped.
                    if (destroyed) {
                        cancel(true);
                        break;
                    }
                    try {
                        // Column 0 is DATA because it comes first in the projection.
                        String path = cursor.getString(0);
                        // Skips files inside hidden folders: "/sdcard/.thumbs/a.jpg" matches on
                        // "/.thumbs/", while "/sdcard/x/.nomedia" has no slash after the dotted
                        // name and is kept.
                        if (HIDE_PATH.matcher(path).find()) {
                            continue;
                        }
                        File file = new File(path);
                        // Media store rows can remain after their file is deleted, so only files
                        // still on disk are listed.
                        if (!file.exists()) {
                            continue;
                        }
                        String canonicalPath = null;
                        try {
                            canonicalPath = file.getCanonicalPath();
                        } catch (IOException e) {
                            PhX.log().e(TAG, e.getMessage());
                        }
                        // An IOException leaves canonicalPath null, which skips the row.
                        if (TextUtils.isEmpty(canonicalPath)) {
                            continue;
                        }
                        PhxPickFilePath path1 = new PhxPickFilePath(canonicalPath);
                        PhxPickFile pickFile = new PhxPickFile(path1);
                        pickFile.setFilePath(canonicalPath);
                        pickFile.setFileName(file.getName());
                        pickFile.setCategory(PhxFilePickerUtils.getFileCategory(file));
                        pickFile.setExtension(PhxFilePickerUtils.getExtension(file));
                        pickFile.setLastModified(PhxFilePickerUtils.getLastModifiedText(file));
                        pickFile.setLastModifiedL(file.lastModified());
                        pickFile.setSize(PhxFilePickerUtils.getFileSizeStr(file.length()));
                        pickFile.setDuration(PhxFilePickerUtils.getDurationText(file));
                        // App mode passes the raw media store path, not the canonical one, to the
                        // directory match.
                        if (this.request.pickerType == PhxFilePickerConstants.TYPE_APP) {
                            collectAppFile(path, fileList, pickFile);
                        } else {
                            fileList.add(pickFile);
                        }
                    } catch (StaleDataException e) {
                        cancel(true);
                        break;
                    }
                } while (!cursor.isClosed() && cursor.moveToPrevious());
            }
            cursor.close();
            return fileList;
        }

        /**
         * Joins one LIKE term per suffix of every selected category with OR; categories with no
         * suffixes add nothing. Example: selectedCategories ["custom"] with customSuffixes {"pdf",
         * "o'k"} gives _data LIKE '%.pdf' OR _data LIKE '%.o''k'.
         */
        public final String buildSelection() {
            StringBuilder selection = new StringBuilder();
            for (int i = 0; i < this.request.selectedCategories.size(); i++) {
                String category = this.request.selectedCategories.get(i);

                String[] suffixes;
                if (PhxFilePickerConstants.CATEGORY_CUSTOM.equals(category)) {
                    suffixes = this.request.customSuffixes;
                } else {
                    suffixes = PhxFilePickerUtils.getSuffixFromCategory(category);
                }

                // Null occurs when CATEGORY_CUSTOM is chosen without customSuffixes, or when the
                // utility returns no list for a category.
                if (suffixes == null) {
                    continue;
                }
                for (int j = 0; j < suffixes.length; j++) {
                    if (selection.length() > 0) {
                        selection.append(" OR ");
                    }
                    // 转义单引号，避免后缀破坏查询语句
                    selection.append("_data LIKE '%.").append(String.valueOf(suffixes[j]).replace("'", "''"))
                            .append("'");
                }
            }
            return selection.toString();
        }

        /**
         * Adds pickFile if the lower-cased path contains the lower-cased path of any app directory
         * for the selected categories; the break keeps it from being added twice when several
         * directories match. Example: a directory "/storage/emulated/0/App/Files" matches
         * "/storage/emulated/0/app/FILES/a.pdf". Lower-casing changes only the local copy of path,
         * not the entry.
         */
        public final void collectAppFile(String path, ArrayList<PhxPickFile> fileList, PhxPickFile pickFile) {
            String sdPath = Environment.getExternalStorageDirectory().getPath();
            List<File> appDirs = PhxFilePickerUtils.getAppDirs(sdPath, this.request.selectedCategories);
            for (File appDir : appDirs) {
                boolean match = false;
                // A null directory or an empty path counts as no match.
                if (appDir != null && !TextUtils.isEmpty(path)) {
                    String appDirPath = appDir.getPath();
                    appDirPath = appDirPath.toLowerCase(Locale.ROOT);
                    path = path.toLowerCase(Locale.ROOT);
                    match = path.contains(appDirPath);
                }
                if (match) {
                    fileList.add(pickFile);
                    break;
                }
            }
        }

        @Override
        public final void onPostExecute(List<PhxPickFile> appPickFileList) {
            super.onPostExecute(appPickFileList);
            PhX.log().i(TAG, "doInBackground end");
            this.callback.onResponse(appPickFileList);
        }

        @Override
        public final void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                this.destroyed = true;
            }
        }
    }


}
