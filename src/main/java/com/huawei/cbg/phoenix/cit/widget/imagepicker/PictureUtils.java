/*
 * Finishes an image-picking activity with the chosen media. returnMediaItems first fills in video
 * thumbnails from the MediaStore, then either returns the items at once or hands them to Luban for
 * compression, whose success callback returns them. Both paths put the list under
 * "extra_result_items" with a compression flag and set result code 1004 before finishing the
 * activity. Thumbnails come from two queries: video rows are matched by file path to get their
 * ids, then thumbnail rows are matched by those ids.
 */
package com.huawei.cbg.phoenix.cit.widget.imagepicker;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cit.widget.imagepicker.bean.MediaItem;
import com.huawei.cit.widget.imagepicker.compress.Luban;
import com.huawei.cit.widget.imagepicker.compress.OnCompressListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class PictureUtils {
    /**
     * Column order matters: index 0 is read as the thumbnail path and index 1 as the video id.
     */
    private static final String[] THUMBNAIL_PROJECTION = {MediaStore.Video.Thumbnails.DATA, MediaStore.Video.Thumbnails.VIDEO_ID};
    /**
     * Index 0 is the file path used to match items; index 1 is the id used for the thumbnail
     * lookup.
     */
    private static final String[] VIDEO_PROJECTION = {MediaStore.Video.VideoColumns.DATA, MediaStore.Video.VideoColumns._ID};

    /**
     * Compress picture
     *
     * @param activity activity
     * @param items Pictures to be processed
     */
    public static void compressMedia(final Activity activity, final ArrayList<MediaItem> items) {
        Luban.with(activity).loadLocalMedia(items).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ArrayList<MediaItem> resultItems) {
                Intent intent = new Intent();
                // Same key and result code as the uncompressed branch of returnMediaItems; only
                // the compression flag differs.
                intent.putExtra("extra_result_items", items);
                intent.putExtra("extra_is_compress", true);
                activity.setResult(1004, intent);
                activity.finish();
            }

            @Override
            public void onError(Throwable tr) {
                // On error the failure is only logged. Luban reports success after the last item
                // even when items failed, which sets the result and closes the activity.
                PhX.log().e("phx:imgpicker:PictureUtils", tr.getMessage());
            }

        }).launch();
    }

    /**
     * Return the selected photo information.
     *
     * @param activity any activity
     * @param isOriginal Whether the original picture is used and does not need to be compressed
     * @param items All selected pictures
     */
    public static void returnMediaItems(Activity activity, boolean isOriginal, ArrayList<MediaItem> items) {
        // Runs before either branch, so returned video items carry thumbnails whether or not
        // compression follows; both queries run synchronously on the calling thread.
        resolveVideoIds(activity, items);
        if (isOriginal) {
            Intent intent = new Intent();
            intent.putExtra("extra_result_items", items);
            intent.putExtra("extra_is_compress", false);
            activity.setResult(1004, intent);
            activity.finish();
        } else {
            PictureUtils.compressMedia(activity, items);
        }
    }

    /**
     * Get the video id and thumbnail.
     *
     * @param context context
     * @param items ImageItems to process
     */
    private static void resolveVideoIds(Context context, ArrayList<MediaItem> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        ArrayList<MediaItem> needUpdateItems = new ArrayList<>();
        List<String> selectionArgs = new ArrayList<>();
        StringBuilder selectionBuilder = new StringBuilder();

        for (MediaItem item : items) {
            // type 1 marks a video
            if (item == null || item.getType() != 1) {
                continue;
            }
            // Each video adds one placeholder clause and one argument in step. After the trailing
            // operator is removed, two videos give DATA= ? OR DATA= ? with their two paths as
            // arguments.
            selectionBuilder.append(MediaStore.Video.VideoColumns.DATA)
                .append("= ? OR ");
            needUpdateItems.add(item);
            selectionArgs.add(item.getPath());
        }

        // With no video items, no query is made at all.
        if (selectionBuilder.length() == 0) {
            return;
        }

        // drop the trailing "OR "
        selectionBuilder.delete(selectionBuilder.length() - 4, selectionBuilder.length());

        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor;
        try {
            cursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, VIDEO_PROJECTION,
                selectionBuilder.toString(), selectionArgs.toArray(new String[0]), null);
        } catch (SecurityException ex) {
            PhX.log().e("phx:imgpicker:PictureUtils", ex.getMessage(), ex);
            return;
        }

        // The builder is cleared and reused for the second where clause, which gets one VIDEO_ID
        // placeholder per matched row.
        selectionBuilder.setLength(0);
        TreeMap<String, MediaItem> videoIdItemMap = new TreeMap<>();
        while (cursor != null && cursor.moveToNext()) {
            String videoPath = cursor.getString(cursor.getColumnIndexOrThrow(VIDEO_PROJECTION[0]));
            // Every item whose path equals the row's path is recorded under that row's id. The id
            // is stored as a string so the keys can serve directly as the string arguments of the
            // thumbnail query.
            for (MediaItem mediaItem : needUpdateItems) {
                if (mediaItem.getPath().equals(videoPath)) {
                    long id = cursor.getLong(cursor.getColumnIndexOrThrow(VIDEO_PROJECTION[1]));
                    selectionBuilder.append(MediaStore.Video.Thumbnails.VIDEO_ID)
                        .append("= ? OR ");
                    videoIdItemMap.put(String.valueOf(id), mediaItem);
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }

        // If no queried row matched a selected path, there are no ids and the thumbnail query is
        // skipped.
        if (selectionBuilder.length() == 0) {
            return;
        }

        selectionBuilder.delete(selectionBuilder.length() - 4, selectionBuilder.length());

        loadThumbnails(context, videoIdItemMap, selectionBuilder.toString());
    }

    /**
     * Get video thumbnail.
     *
     * @param context context
     * @param videoIdItemMap Video ID mapping table
     * @param whereClause SQL condition
     */
    private static void loadThumbnails(Context context, TreeMap<String, MediaItem> videoIdItemMap, String whereClause) {
        if (TextUtils.isEmpty(whereClause)) {
            return;
        }

        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor;
        try {
            // The map's keys, in sorted order, are the arguments; their order does not matter
            // because every placeholder tests the same column.
            cursor = contentResolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, THUMBNAIL_PROJECTION,
                whereClause, videoIdItemMap.keySet().toArray(new String[0]), null);
        } catch (SecurityException ex) {
            PhX.log().e("phx:imgpicker:PictureUtils", ex.getMessage(), ex);
            return;
        }

        while (cursor != null && cursor.moveToNext()) {
            long videoId = cursor.getLong(cursor.getColumnIndexOrThrow(THUMBNAIL_PROJECTION[1]));
            // The id is turned back into a string to find the item stored under it; rows whose id
            // is not in the map are skipped.
            MediaItem resultItem = videoIdItemMap.get(String.valueOf(videoId));
            if (resultItem != null) {
                resultItem.setThumbnail(cursor.getString(cursor.getColumnIndexOrThrow(THUMBNAIL_PROJECTION[0])));
            }
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Set the View control display hidden.
     *
     * @param mindWalkVisible Whether to be visible
     * @param view The View control to set
     */
    public static void setVisible(boolean mindWalkVisible, View view) {
        // INVISIBLE rather than GONE keeps the view's layout space while it is hidden.
        view.setVisibility(mindWalkVisible ? View.VISIBLE : View.INVISIBLE);
    }
}
