package com.huawei.partner360phone.shell;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The phone's media store (content://media) for the start command, which Robolectric lacks: one
 * table of the files on shared storage, as the phone's media provider keeps it, read through the
 * collections the pickers query (images, video, audio, downloads, all files). A row describes its
 * file as the phone's media scanner would (size, date, picture size, length, folder); rows come from files
 * put on the phone and from the app's own inserts, and opening a row opens its file.
 */
public class MediaStoreProvider extends ContentProvider {
    /**
     * _data is UNIQUE, so an insert for a path already present replaces that row (under a new id)
     * rather than adding a second one.
     */
    private static final String COLUMNS = "_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE, "
            + "_display_name TEXT, title TEXT, mime_type TEXT, media_type INTEGER DEFAULT 0, _size INTEGER, "
            + "width INTEGER, height INTEGER, orientation INTEGER DEFAULT 0, duration INTEGER, date_added INTEGER, "
            + "date_modified INTEGER, datetaken INTEGER, bucket_id TEXT, bucket_display_name TEXT, relative_path TEXT, "
            + "volume_name TEXT DEFAULT 'external_primary', is_download INTEGER DEFAULT 0, is_pending INTEGER DEFAULT 0, "
            + "is_trashed INTEGER DEFAULT 0, is_favorite INTEGER DEFAULT 0, owner_package_name TEXT";

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database, so every row is lost when the provider goes
        // away.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (" + COLUMNS + ")");
        // Nothing here writes to this table, and where also adds the condition 0 for it, so
        // thumbnail queries find no rows.
        db.execSQL("CREATE TABLE thumbnails (_id INTEGER PRIMARY KEY, _data TEXT, image_id INTEGER, video_id INTEGER, "
                + "kind INTEGER, width INTEGER, height INTEGER)");
        return true;
    }

    /**
     * The rows a URI names: its collection's, and of those the one whose id ends the URI. The
     * old thumbnail tables (their own columns) are empty, as on a phone since Android 10.
     */
    private static String where(Uri uri, String selection) {
        List<String> path = uri.getPathSegments();
        String kind = path.size() > 1 ? path.get(1) : "";
        String w = path.contains("thumbnails") ? "0" : kind.equals("images") ? "media_type=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                : kind.equals("video") ? "media_type=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                : kind.equals("audio") ? "media_type=" + MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO
                : kind.equals("downloads") ? "is_download=1" : "1";
        // This placeholder comes before any caller placeholders, matching args, which puts the id
        // first.
        w += id(uri) != null ? " AND _id=?" : "";
        // The caller's selection is wrapped in brackets so that an OR inside it cannot widen the
        // match past the collection filter.
        return selection == null || selection.isEmpty() ? w : w + " AND (" + selection + ")";
    }

    /**
     * Builds the arguments in the same order as the placeholders from where: the URI's id first,
     * then the caller's arguments.
     */
    private static String[] args(Uri uri, String[] selectionArgs) {
        List<String> out = new ArrayList<>();
        if (id(uri) != null) {
            out.add(id(uri));
        }
        out.addAll(selectionArgs == null ? List.of() : Arrays.asList(selectionArgs));
        return out.toArray(new String[0]);
    }

    /**
     * Only an all-digit last segment counts as an id; for .../images/media the last segment is
     * "media", so the whole collection is meant.
     */
    private static String id(Uri uri) {
        String last = uri.getLastPathSegment();
        return last != null && last.matches("\\d+") ? last : null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal signal) {
        Bundle a = queryArgs == null ? Bundle.EMPTY : queryArgs;
        // A raw SQL limit wins; otherwise QUERY_ARG_LIMIT 20 with QUERY_ARG_OFFSET 40 becomes "20
        // OFFSET 40", and a missing offset becomes 0.
        String limit = a.getString(ContentResolver.QUERY_ARG_SQL_LIMIT);
        if (limit == null && a.containsKey(ContentResolver.QUERY_ARG_LIMIT)) {
            limit = a.getInt(ContentResolver.QUERY_ARG_LIMIT) + " OFFSET " + a.getInt(ContentResolver.QUERY_ARG_OFFSET, 0);
        }
        SQLiteQueryBuilder q = new SQLiteQueryBuilder();
        q.setTables(uri.getPathSegments().contains("thumbnails") ? "thumbnails" : "files");
        Cursor c = q.query(db, projection, where(uri, a.getString(ContentResolver.QUERY_ARG_SQL_SELECTION)),
                args(uri, a.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS)),
                a.getString(ContentResolver.QUERY_ARG_SQL_GROUP_BY), a.getString(ContentResolver.QUERY_ARG_SQL_HAVING),
                a.containsKey(ContentResolver.QUERY_ARG_SORT_COLUMNS) ? ContentResolver.createSqlSortClause(a)
                        : a.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER), limit);
        // Lets the cursor see the notifyChange calls made by insert, update and delete on this
        // URI.
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Packs the older-style arguments into a bundle so that both query entry points take the
        // same path.
        return query(uri, projection, ContentResolver.createSqlQueryBundle(selection, selectionArgs, sortOrder), null);
    }

    @Override
    public String getType(Uri uri) {
        try (Cursor c = query(uri, new String[] {"mime_type"}, null, null, null)) {
            // Only an item URI has a type; a collection URI gives null even when rows exist.
            return id(uri) != null && c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /**
     * A new row; without a path (an app saving through the collection) its file goes to the
     * relative path and display name given, as on a phone with scoped storage.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Works on a copy so that the caller's values are not changed by scan.
        ContentValues v = new ContentValues(values);
        if (v.getAsString("_data") == null) {
            // With no relative_path, the collection picks the folder: an image named a.jpg lands
            // at Pictures/a.jpg under external storage, and an unknown collection goes to
            // Downloads.
            String folder = v.getAsString("relative_path") != null ? v.getAsString("relative_path")
                    : uri.getPathSegments().contains("images") ? Environment.DIRECTORY_PICTURES
                    : uri.getPathSegments().contains("video") ? Environment.DIRECTORY_MOVIES
                    : uri.getPathSegments().contains("audio") ? Environment.DIRECTORY_MUSIC : Environment.DIRECTORY_DOWNLOADS;
            String name = v.getAsString("_display_name") != null ? v.getAsString("_display_name") : String.valueOf(System.nanoTime());
            v.put("_data", new File(new File(Environment.getExternalStorageDirectory(), folder), name).getPath());
        }
        // scan reads _data, so the path must be set before it runs.
        scan(v, uri);
        // On a clash over _data the old row is replaced; a failed insert returns -1, and the
        // method then returns null.
        long id = db.insertWithOnConflict("files", null, v, SQLiteDatabase.CONFLICT_REPLACE);
        getContext().getContentResolver().notifyChange(uri, null);
        // A trailing id is cut off, so inserting through .../images/media/7 still returns
        // .../images/media/ followed by the new id.
        return id < 0 ? null : ContentUris.withAppendedId(id(uri) != null ? Uri.parse(uri.toString().replaceAll("/\\d+$", "")) : uri, id);
    }

    /** Fills in what the phone's media scanner reads from the file and its place. */
    private static void scan(ContentValues v, Uri uri) {
        File file = new File(v.getAsString("_data"));
        File root = Environment.getExternalStorageDirectory();
        String parent = file.getParent();
        String mime = v.getAsString("mime_type") != null ? v.getAsString("mime_type") : "";
        List<String> kind = uri.getPathSegments();
        // The image test runs first, so a video/mp4 row inserted through the images collection is
        // still typed as an image.
        int type = mime.startsWith("image/") || kind.contains("images") ? MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                : mime.startsWith("video/") || kind.contains("video") ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                : mime.startsWith("audio/") || kind.contains("audio") ? MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO
                : MediaStore.Files.FileColumns.MEDIA_TYPE_NONE;
        // A parent of <root>/Pictures/Trips gives Pictures/Trips/, with a trailing slash; a file
        // outside the root gives an empty path.
        String relative = parent.startsWith(root.getPath() + "/") ? parent.substring(root.getPath().length() + 1) + "/" : "";
        long now = System.currentTimeMillis() / 1000;
        v.put("media_type", type);
        // The display name always follows the file name, while a given title is kept: for a.b.jpg
        // the derived title is a.b.
        v.put("_display_name", file.getName());
        putIfAbsent(v, "title", file.getName().replaceAll("\\.[^.]*$", ""));
        v.put("relative_path", relative);
        // The bucket is the lower-cased folder path hashed, so files in the same folder share a
        // bucket even when the path's case differs.
        v.put("bucket_id", String.valueOf(parent.toLowerCase(Locale.ROOT).hashCode()));
        v.put("bucket_display_name", new File(parent).getName());
        v.put("is_download", relative.startsWith(Environment.DIRECTORY_DOWNLOADS + "/") || kind.contains("downloads") ? 1 : 0);
        v.put("date_added", now);
        // date_modified is in seconds, while datetaken is in milliseconds; both fall back to the
        // insert time when the file does not exist yet.
        v.put("date_modified", file.exists() ? file.lastModified() / 1000 : now);
        putIfAbsent(v, "datetaken", (file.exists() ? file.lastModified() : now * 1000));
        if (file.exists()) {
            v.put("_size", file.length());
        }
        // Duration is only looked up for video or audio files that already exist on disk.
        if ((type == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO || type == MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO) && file.exists()) {
            v.put("duration", PhoneMedia.duration(null, file.getPath()));
        }
        if (type == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE && file.exists()) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // Reads only the picture's size from its header, without decoding pixels.
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), bounds);
            v.put("width", bounds.outWidth);
            v.put("height", bounds.outHeight);
        }
    }

    /**
     * Keeps any value the caller gave and stores defaults in string form, which the INTEGER
     * columns convert back to numbers.
     */
    private static void putIfAbsent(ContentValues v, String key, Object value) {
        if (v.get(key) == null) {
            v.put(key, String.valueOf(value));
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Only rows in the URI's collection, or its single item, are changed.
        int n = db.update("files", values, where(uri, selection), args(uri, selectionArgs));
        getContext().getContentResolver().notifyChange(uri, null);
        return n;
    }

    /** Drops the rows and, as on a phone, their files. */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // The files are removed before the rows, using a query with the same URI and selection;
        // once the rows are gone their paths could no longer be found.
        try (Cursor c = query(uri, new String[] {"_data"}, selection, selectionArgs, null)) {
            while (c.moveToNext()) {
                new File(c.getString(0)).delete();
            }
        }
        int n = db.delete("files", where(uri, selection), args(uri, selectionArgs));
        getContext().getContentResolver().notifyChange(uri, null);
        return n;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor c = query(uri, new String[] {"_data"}, null, null, null)) {
            // A collection URI is refused even when it has rows: only a single item can be opened.
            if (id(uri) == null || !c.moveToFirst()) {
                throw new FileNotFoundException("no media " + uri);
            }
            File file = new File(c.getString(0));
            if (mode.contains("w")) {
                // Write modes create the folders first, so a row inserted with a path that does
                // not exist yet can then be written through this call.
                file.getParentFile().mkdirs();
            }
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }
    }
}
