/*
 * Loads media rows from the device's MediaStore for a picker. The constructor fixes the content
 * URI, column list and type filter from ImagePicker's show model. reload and loadMedia start work
 * on a background thread, and results reach an OnLoadedListener on the UI thread. Folder loading
 * groups rows by bucket, counts each bucket with a separate query and reports the total. Media
 * loading fetches pages of PAGE_SIZE rows, newest first. A page-1 call also collects
 * zero-modification-time items from the oldest rows, which go to the front of page 1 and are
 * dropped from later pages. The volatile currentFolderId and currentPage hold the latest request,
 * so duplicate requests are dropped and results of superseded requests are not dispatched.
 */
package com.huawei.cit.widget.imagepicker;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.StaleDataException;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.util.thread.PxThreadUtils;
import com.huawei.cit.widget.imagepicker.bean.MediaFolder;
import com.huawei.cit.widget.imagepicker.bean.PhxGalleryMediaItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class PhxGalleryLoader {
    private static final String LOG_TAG = "phx:imgpicker:PhxGalleryLoader";

    /**
     * Rows per media page; page n starts at offset (n - 1) * PAGE_SIZE, so page 3 starts at row
     * 800. The page-1 side query also reads at most this many of the oldest rows.
     */
    private static final int PAGE_SIZE = 400;

    /**
     * Columns for folder listing and per-folder counting; loadFolders reads _ID for the cover URI,
     * BUCKET_ID, the bucket name and DATA for the cover path.
     */
    private static final String[] PROJECTION = new String[]{
            MediaStore.Files.FileColumns._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Images.ImageColumns.BUCKET_ID,
    };

    private final Activity activity;
    private final Uri contentUri;
    /**
     * Type filter for the mixed image-and-video mode; it is null, together with selectionArgs,
     * when the URI already limits the type. Every bucket query appends its condition to it with
     * AND.
     */
    private final String selection;
    private final String[] selectionArgs;
    /**
     * Column order matters: fillMediaList reads entries 0 to 6 by position, and an eighth entry,
     * DURATION, exists only in the video and mixed modes.
     */
    private final String[] mediaColumns;
    private final OnLoadedListener listener;

    /**
     * Zero-modification-time items found by the page-1 side query. Only a page-1 call creates this
     * list, and mergeLoaded reuses it for later pages, so page 1 has to be loaded before any later
     * page.
     */
    private ArrayList<PhxGalleryMediaItem> loadedItems;
    /**
     * Written by loadMedia on the caller's thread and read by the background task, hence volatile;
     * reload sets it to 0.
     */
    private volatile int currentPage;
    private volatile String currentFolderId;

    public PhxGalleryLoader(FragmentActivity activity, OnLoadedListener listener) {
        this.activity = activity;
        this.listener = listener;

        ArrayList<String> columns = new ArrayList<>();
        columns.add(MediaStore.MediaColumns._ID);
        columns.add(MediaStore.MediaColumns.DISPLAY_NAME);
        columns.add(MediaStore.MediaColumns.DATA);
        columns.add(MediaStore.MediaColumns.WIDTH);
        columns.add(MediaStore.MediaColumns.HEIGHT);
        columns.add(MediaStore.MediaColumns.MIME_TYPE);
        columns.add(MediaStore.MediaColumns.DATE_MODIFIED);
        // Show model 1 queries the video table, 0 the image table, and any other value the files
        // table filtered to images and videos; only the image-only mode lacks a DURATION column.
        if (ImagePicker.getInstance().getShowModel() == 1) {
            contentUri = MediaStore.Video.Media.getContentUri("external");
            columns.add(MediaStore.MediaColumns.DURATION);
            selection = null;
            selectionArgs = null;
        } else if (ImagePicker.getInstance().getShowModel() == 0) {
            contentUri = MediaStore.Images.Media.getContentUri("external");
            selection = null;
            selectionArgs = null;
        } else {
            contentUri = MediaStore.Files.getContentUri("external");
            columns.add(MediaStore.MediaColumns.DURATION);
            selection = "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=? OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?)";
            selectionArgs = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
                    String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};
        }
        mediaColumns = columns.toArray(new String[0]);
    }

    public interface OnLoadedListener {
        /**
         * 加载结束
         *
         * @param folders 加载结果
         */
        void onFolderLoaded(List<MediaFolder> folders, int count);

        /**
         * 加载完成
         *
         * @param mediaList 加载结果
         * @param page 当前页，从1开始
         */
        void onMediaLoaded(List<PhxGalleryMediaItem> mediaList, int page);
    }

    /**
     * Counts the rows of one bucket under the current type filter, with a separate query on each
     * call. With a filter, the bucket id becomes the last argument, e.g. {imageType, videoType,
     * folderId}. An empty result leaves the count at 0 because moveToFirst fails, and
     * try-with-resources closes the cursor.
     */
    private int getFolderCount(Context context, String folderId) {
        int count = 0;
        String newSelection;
        String newSelectionArgs[];
        if (selection == null) {
            newSelection = MediaStore.Files.FileColumns.BUCKET_ID + "=?";
            newSelectionArgs = new String[]{folderId};
        } else {
            newSelection = selection + " AND " + MediaStore.Files.FileColumns.BUCKET_ID + "=?";
            newSelectionArgs = new String[selectionArgs.length + 1];
            System.arraycopy(selectionArgs, 0, newSelectionArgs, 0, selectionArgs.length);
            newSelectionArgs[selectionArgs.length] = folderId;
        }
        try (Cursor temp = context.getContentResolver().query(contentUri, PROJECTION, newSelection, newSelectionArgs, null)) {
            if (temp != null && temp.moveToFirst()) {
                count = temp.getCount();
            }
        }
        return count;
    }

    /**
     * Runs on a background thread. A null cursor yields an empty list with a total of 0. Otherwise
     * each bucket becomes a MediaFolder whose count comes from getFolderCount, and these counts
     * add up to the reported total. If reading fails midway, the folders gathered so far are still
     * dispatched.
     */
    private void loadFolders() {
        Cursor cursor = queryFolders();
        List<MediaFolder> folderList = new ArrayList<>();
        int count = 0;
        if (cursor == null) {
            PhX.log().e(LOG_TAG, "Folder cursor is null.");
            PxThreadUtils.runOnUiThread(() -> dispatchFolders(folderList));
        } else {
            final int folderIdColumnIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID);
            final int bucketIdColumnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID);
            final int bucketNameColumnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);
            final int dataColumnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            // The Q query has no GROUP BY, so repeated buckets are skipped here
            final boolean isAndroidQ = Build.VERSION.SDK_INT == Build.VERSION_CODES.Q;
            final HashSet<String> filterFolder = new HashSet<>();
            try {
                // A continue inside this do-while jumps to the moveToNext test, so a skipped
                // duplicate bucket still advances the cursor.
                if (cursor.moveToFirst()) {
                    do {
                        String imageId = cursor.getString(bucketIdColumnIndex);
                        if (isAndroidQ && filterFolder.contains(imageId)) {
                            continue;
                        }
                        filterFolder.add(imageId);
                        String folderName = cursor.getString(folderIdColumnIndex);
                        String bucketName = cursor.getString(bucketNameColumnIndex);
                        String filePath = cursor.getString(dataColumnIndex);
                        int folderCount = getFolderCount(activity, imageId);
                        // The cover URI appends the row's _ID to the external files URI, whichever
                        // table was queried.
                        Uri coverUri = Uri.withAppendedPath(MediaStore.Files.getContentUri("external"), folderName);
                        MediaFolder folder = new MediaFolder();
                        folder.setName(bucketName);
                        folder.setFolderId(imageId);
                        folder.setCount(folderCount);
                        folder.setCover(filePath);
                        folder.setCoverUri(coverUri);
                        count += folderCount;
                        folderList.add(folder);
                    } while (cursor.moveToNext());
                }
            } catch (StaleDataException | IllegalStateException | SecurityException e) {
                PhX.log().e(LOG_TAG, e.getMessage());
            } finally {
                cursor.close();
            }
            int finalCount = count;
            // count is reassigned in the loop, so a final copy is what the lambda captures.
            PxThreadUtils.runOnUiThread(() -> dispatchFolders(folderList, finalCount));
        }
    }

    private void loadFoldersInBackground() {
        PxThreadUtils.postOnBackground(this::loadFolders);
    }

    /**
     * The current page is reset first, so loadMedia accepts all-media page 1 again, and the
     * folders are refreshed as well.
     */
    public void reload() {
        currentPage = 0;
        loadMedia(null, 1);
        loadFoldersInBackground();
    }

    /**
     * Returns null when the provider throws SQLiteException, which loadFolders reports as an empty
     * folder list. From Q the arguments go in a Bundle, with GROUP BY added only from R. The sort
     * column is set without a direction.
     */
    private Cursor queryFolders() {
        Cursor cursor = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Bundle bundle = new Bundle();
                bundle.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
                bundle.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    bundle.putString(ContentResolver.QUERY_ARG_SQL_GROUP_BY, MediaStore.Images.ImageColumns.BUCKET_ID);
                }
                bundle.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[]{MediaStore.MediaColumns.DATE_MODIFIED});
                cursor = activity.getContentResolver().query(contentUri, PROJECTION, bundle, null);
            } else {
                // The provider wraps the selection in parentheses, so the GROUP BY is slipped in between them
                String tempSelection;
                if (selection == null) {
                    // With no filter the provider ends up with ( 0 = 0 ) GROUP BY (bucket_id): the
                    // always-true condition fills the clause ahead of the injected group.
                    tempSelection = " 0 = 0 ) GROUP BY (" + MediaStore.Images.ImageColumns.BUCKET_ID;
                } else {
                    tempSelection = selection + ") GROUP BY (" + MediaStore.Images.ImageColumns.BUCKET_ID;
                }
                cursor = activity.getContentResolver().query(contentUri, PROJECTION, tempSelection, selectionArgs, null);
            }
        } catch (SQLiteException e) {
            PhX.log().e(LOG_TAG, e.getMessage());
        }
        return cursor;
    }

    /**
     * moveToFirst is required because fillMediaList's do-while reads the current row before
     * moving, and an empty cursor adds nothing. The cursor is closed here in every case, also
     * after a caught exception.
     */
    private void readMedia(Cursor cursor, ArrayList<PhxGalleryMediaItem> mediaList, boolean checkNewData) {
        if (cursor == null) {
            return;
        }
        try {
            if (cursor.moveToFirst()) {
                fillMediaList(cursor, mediaList, checkNewData);
            }
        } catch (StaleDataException | IllegalStateException | SecurityException e) {
            PhX.log().e(LOG_TAG, e.getMessage());
        } finally {
            cursor.close();
        }
    }

    /**
     * Page 1 only: resets loadedItems and fills it from the oldest PAGE_SIZE rows of the folder,
     * or of all media when folderId is null. For later pages it returns at once and leaves the
     * page-1 list in place for mergeLoaded.
     */
    private void queryMedia(String folderId, int page) {
        if (page > 1) {
            PhX.log().d(LOG_TAG, "Current page is " + page);
            return;
        }
        loadedItems = new ArrayList<>();
        String newSelection = selection;
        String[] newSelectionArgs = selectionArgs;
        if (folderId != null) {
            if (newSelection == null) {
                newSelection = MediaStore.Images.ImageColumns.BUCKET_ID + "=?";
                newSelectionArgs = new String[]{folderId};
            } else {
                newSelection = selection + " AND " + MediaStore.Images.ImageColumns.BUCKET_ID + "=?";
                newSelectionArgs = new String[selectionArgs.length + 1];
                System.arraycopy(selectionArgs, 0, newSelectionArgs, 0, selectionArgs.length);
                newSelectionArgs[selectionArgs.length] = folderId;
            }
        }
        // From R the bundle arguments carry the limit and offset; earlier versions append them to
        // the sort string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            queryMediaBundle(newSelection, newSelectionArgs);
        } else {
            queryMediaLegacy(newSelection, newSelectionArgs);
        }
    }

    /**
     * Entry point for media pages; pages count from 1 and a null folderId means all media. A
     * request for the same folder with a page not above currentPage is dropped. For example, after
     * page 2 of folder A, another A page 2 or A page 1 is ignored, while A page 3 or B page 1 goes
     * on. The state is updated before posting, so a later call sees it at once.
     */
    public void loadMedia(String folderId, int page) {
        if (Objects.equals(currentFolderId, folderId) && page <= currentPage) {
            PhX.log().w(LOG_TAG, "Duplicative query.");
            return;
        }
        currentFolderId = folderId;
        currentPage = page;
        PxThreadUtils.postOnBackground(() -> loadMediaPage(folderId, page));
    }

    /**
     * Builds the page query from the type filter plus an optional bucket condition, newest first,
     * taking PAGE_SIZE rows from offset (page - 1) * PAGE_SIZE. From R it sorts by DATE_MODIFIED
     * descending; earlier versions sort by datetaken, then display name, in the sort string.
     */
    private Cursor queryMediaCursor(String folderId, int page) {
        String newSelection = selection;
        String[] newSelectionArgs = selectionArgs;
        if (folderId != null) {
            if (newSelection != null) {
                newSelection = selection + " AND " + MediaStore.Images.ImageColumns.BUCKET_ID + "=?";
                newSelectionArgs = new String[selectionArgs.length + 1];
                System.arraycopy(selectionArgs, 0, newSelectionArgs, 0, selectionArgs.length);
                newSelectionArgs[selectionArgs.length] = folderId;
            } else {
                newSelectionArgs = new String[]{folderId};
                newSelection = MediaStore.Images.ImageColumns.BUCKET_ID + "=?";
            }
        }
        Cursor cursor;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Bundle queryArgs = new Bundle();
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, newSelection);
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, newSelectionArgs);
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[]{MediaStore.MediaColumns.DATE_MODIFIED});
            queryArgs.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);
            queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, PAGE_SIZE);
            queryArgs.putInt(ContentResolver.QUERY_ARG_OFFSET, (page - 1) * PAGE_SIZE);
            cursor = activity.getContentResolver().query(contentUri, mediaColumns, queryArgs, null);
        } else {
            String temp = "datetaken DESC, _display_name DESC limit " + PAGE_SIZE + " offset " + (page - 1) * PAGE_SIZE;
            cursor = activity.getContentResolver().query(contentUri, mediaColumns, newSelection, newSelectionArgs, temp);
        }
        return cursor;
    }

    /**
     * Background body of loadMedia; queryMedia runs first so that loadedItems is ready for
     * mergeLoaded. A null cursor dispatches an empty list without the staleness check. Otherwise
     * the page is dispatched only if no newer request changed currentFolderId or currentPage
     * meanwhile: switching from folder A to B before A's page returns drops A's result.
     */
    private void loadMediaPage(String folderId, int page) {
        queryMedia(folderId, page);
        Cursor cursor = queryMediaCursor(folderId, page);
        ArrayList<PhxGalleryMediaItem> mediaList = new ArrayList<>();
        if (cursor == null) {
            PhX.log().e(LOG_TAG, "Gallery cursor is null.");
            PxThreadUtils.runOnUiThread(() -> dispatchMedia(mediaList, page));
            return;
        }
        readMedia(cursor, mediaList, false);
        mergeLoaded(mediaList, page);
        if (Objects.equals(currentFolderId, folderId) && currentPage == page) {
            PxThreadUtils.runOnUiThread(() -> dispatchMedia2(mediaList, page));
        } else {
            PhX.log().w(LOG_TAG, "Ignore query.");
        }
    }

    /**
     * Removes from the page every item already in loadedItems, matched by PhxGalleryMediaItem's
     * equals. On page 1 it then puts loadedItems in front, so those items appear once, at the top.
     * Nothing changes when loadedItems is empty.
     */
    private void mergeLoaded(ArrayList<PhxGalleryMediaItem> mediaList, int page) {
        if (loadedItems.size() == 0) {
            return;
        }
        Iterator<PhxGalleryMediaItem> loaded = mediaList.iterator();
        while (loaded.hasNext()) {
            PhxGalleryMediaItem item = loaded.next();
            if (loadedItems.contains(item)) {
                loaded.remove();
            }
        }
        if (page == 1) {
            mediaList.addAll(0, loadedItems);
        }
    }

    /**
     * Reads rows from the current cursor position to the end, skipping any row whose DATA file is
     * missing or empty. With checkNewData, rows whose DATE_MODIFIED is not zero are skipped too,
     * so the side query keeps only zero-time rows. Size comes from the file length. A MIME type
     * containing video makes a video item, with duration 0 when there is no DURATION column.
     */
    private void fillMediaList(Cursor cursor, ArrayList<PhxGalleryMediaItem> mediaList, boolean checkNewData) {
        final int idIndex = cursor.getColumnIndex(mediaColumns[0]);
        final int nameIndex = cursor.getColumnIndex(mediaColumns[1]);
        final int filePathIndex = cursor.getColumnIndex(mediaColumns[2]);
        final int widthIndex = cursor.getColumnIndex(mediaColumns[3]);
        final int heightIndex = cursor.getColumnIndex(mediaColumns[4]);
        final int mimeTypeIndex = cursor.getColumnIndex(mediaColumns[5]);
        final int addTimeIndex = cursor.getColumnIndex(mediaColumns[6]);
        int durationIndex = -1;
        if (mediaColumns.length > 7) {
            durationIndex = cursor.getColumnIndex(mediaColumns[7]);
        }
        do {
            String filePath = cursor.getString(filePathIndex);
            File file = new File(filePath);
            if (file.exists() && file.length() > 0) {
                long addTime = cursor.getLong(addTimeIndex);
                if (checkNewData && addTime != 0) {
                    continue;
                }
                long time = file.length();
                String imageId = cursor.getString(idIndex);
                String folderName = cursor.getString(nameIndex);
                String mimeType = cursor.getString(mimeTypeIndex);
                int width = cursor.getInt(widthIndex);
                int height = cursor.getInt(heightIndex);
                Uri uri = Uri.withAppendedPath(MediaStore.Files.getContentUri("external"), imageId);
                if (mimeType.contains("video")) {
                    long duration = 0;
                    if (durationIndex != -1) {
                        duration = cursor.getLong(durationIndex);
                    }
                    addVideoItem(mediaList, time, uri, folderName, filePath, width, height, mimeType, addTime, duration);
                } else {
                    addImageItem(mediaList, time, uri, folderName, filePath, width, height, mimeType, addTime);
                }
            }
        } while (cursor.moveToNext());
    }

    /**
     * Page-1 side query from R: the oldest rows first by DATE_MODIFIED, at most PAGE_SIZE from
     * offset 0, read with checkNewData into loadedItems.
     */
    private void queryMediaBundle(String newSelection, String[] selectionArgs) {
        Bundle bundle = new Bundle();
        bundle.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, newSelection);
        bundle.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);
        bundle.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[]{MediaStore.MediaColumns.DATE_MODIFIED});
        bundle.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_ASCENDING);
        bundle.putInt(ContentResolver.QUERY_ARG_LIMIT, PAGE_SIZE);
        bundle.putInt(ContentResolver.QUERY_ARG_OFFSET, 0);
        Cursor cursor = activity.getContentResolver().query(contentUri, mediaColumns, bundle, null);
        readMedia(cursor, loadedItems, true);
    }

    /**
     * Pre-R form of the side query: it is ordered by datetaken ascending, and the limit and offset
     * ride in the sort string.
     */
    private void queryMediaLegacy(String newSelection, String[] selectionArgs) {
        String order = "datetaken ASC, _display_name ASC limit " + PAGE_SIZE + " offset " + 0;
        Cursor cursor = activity.getContentResolver().query(contentUri, mediaColumns, newSelection, selectionArgs, order);
        readMedia(cursor, loadedItems, true);
    }

    /**
     * Both media dispatchers pass the list straight to the listener; their callers post them to
     * the UI thread.
     */
    private void dispatchMedia2(ArrayList<PhxGalleryMediaItem> mediaList, int page) {
        listener.onMediaLoaded(mediaList, page);
    }

    private void dispatchMedia(ArrayList<PhxGalleryMediaItem> mediaList, int page) {
        listener.onMediaLoaded(mediaList, page);
    }

    private void addImageItem(ArrayList<PhxGalleryMediaItem> mediaList, long size, Uri uri, String dirName, String dirPath, int width, int height, String mimeType, long addTime) {
        PhxGalleryMediaItem mediaItem = new PhxGalleryMediaItem();
        mediaItem.setUri(uri);
        mediaItem.setName(dirName);
        mediaItem.setPath(dirPath);
        mediaItem.setSize(size);
        mediaItem.setWidth(width);
        mediaItem.setHeight(height);
        mediaItem.setMimeType(mimeType);
        mediaItem.setAddTime(addTime);
        // Type 0 marks an image item; addVideoItem uses 1.
        mediaItem.setType(0);
        mediaList.add(mediaItem);
    }

    private void addVideoItem(ArrayList<PhxGalleryMediaItem> mediaList, long size, Uri uri, String dirName, String dirPath, int width, int height, String mimeType, long addTime, long duration) {
        PhxGalleryMediaItem mediaItem = new PhxGalleryMediaItem();
        mediaItem.setUri(uri);
        mediaItem.setName(dirName);
        mediaItem.setPath(dirPath);
        // Video items get a location of 0.0 and the same file-length size as image items.
        mediaItem.setLatitude(0.0f);
        mediaItem.setLongitude(0.0f);
        mediaItem.setWidth(width);
        mediaItem.setHeight(height);
        mediaItem.setMimeType(mimeType);
        mediaItem.setAddTime(addTime);
        mediaItem.setDuration(duration);
        mediaItem.setType(1);
        mediaItem.setSize(size);
        mediaList.add(mediaItem);
    }

    private void dispatchFolders(List<MediaFolder> folders, int count) {
        listener.onFolderLoaded(folders, count);
    }

    /**
     * Used when the folder cursor is null; it reports the empty list with a total of 0.
     */
    private void dispatchFolders(List<MediaFolder> folders) {
        listener.onFolderLoaded(folders, 0);
    }
}
