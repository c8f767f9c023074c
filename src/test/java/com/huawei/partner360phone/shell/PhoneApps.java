package com.huawei.partner360phone.shell;

import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone's own camera and gallery apps for the start command. They stand in the package
 * manager with the requests they take (a photo or video capture; a picture or video to pick),
 * and when the user answers one with a file they give the app what the phone's would: the camera
 * app writes the file as its photo or video where the app asked (or hands back a small photo),
 * the gallery hands back the content URI of each picked file that is on the phone.
 */
final class PhoneApps {
    static final ComponentName CAMERA = new ComponentName("com.android.camera2", "com.android.camera.CaptureActivity");
    static final ComponentName GALLERY = new ComponentName("com.android.gallery3d", "com.android.gallery3d.app.PickActivity");

    private PhoneApps() {
    }

    /** Enters the two apps in the package manager, each with the requests it takes. */
    static void install(Context app) throws Exception {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addAction(MediaStore.ACTION_VIDEO_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addActivityIfNotPresent(CAMERA);
        pm.addIntentFilterForActivity(CAMERA, capture);
        IntentFilter content = new IntentFilter(Intent.ACTION_GET_CONTENT);
        content.addCategory(Intent.CATEGORY_DEFAULT);
        content.addCategory(Intent.CATEGORY_OPENABLE);
        content.addDataType("image/*");
        content.addDataType("video/*");
        IntentFilter pick = new IntentFilter(Intent.ACTION_PICK);
        pick.addCategory(Intent.CATEGORY_DEFAULT);
        pick.addDataScheme("content");
        pm.addActivityIfNotPresent(GALLERY);
        pm.addIntentFilterForActivity(GALLERY, content);
        pm.addIntentFilterForActivity(GALLERY, pick);
    }

    static boolean isOne(ComponentName c) {
        return CAMERA.getPackageName().equals(c.getPackageName()) || GALLERY.getPackageName().equals(c.getPackageName());
    }

    static boolean isCamera(Intent request) {
        return MediaStore.ACTION_IMAGE_CAPTURE.equals(request.getAction()) || MediaStore.ACTION_VIDEO_CAPTURE.equals(request.getAction());
    }

    /** The media kind the request wants, e.g. image/*: its type, or the kind of the collection it names. */
    static String kind(Intent request) {
        if (isCamera(request)) {
            return MediaStore.ACTION_VIDEO_CAPTURE.equals(request.getAction()) ? "video/*" : "image/*";
        }
        List<String> path = request.getData() == null ? List.of() : request.getData().getPathSegments();
        return request.getType() != null ? request.getType() : path.contains("images") ? "image/*"
                : path.contains("video") ? "video/*" : "*/*";
    }

    /** The app's answer to the request when the user gives it these files. */
    static Intent answer(Context app, Intent request, List<File> files) throws Exception {
        if (files.isEmpty()) {
            throw new IllegalArgumentException("name a file");
        }
        return isCamera(request) ? shoot(app, request, files) : pick(app, request, files);
    }

    /**
     * The camera app's photo or video is the file: written where the app asked (EXTRA_OUTPUT);
     * without such a place a photo comes back as a small bitmap and a video is saved on the phone.
     */
    private static Intent shoot(Context app, Intent request, List<File> files) throws Exception {
        if (files.size() > 1) {
            throw new IllegalArgumentException("the camera takes one photo or video");
        }
        File file = files.get(0);
        Uri out = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        boolean video = MediaStore.ACTION_VIDEO_CAPTURE.equals(request.getAction());
        if (out != null) {
            try (InputStream in = new FileInputStream(file); OutputStream to = app.getContentResolver().openOutputStream(out)) {
                in.transferTo(to);
            }
            return video ? new Intent().setData(out) : null;
        }
        if (video) {
            return new Intent().setData(AppShell.put(file.getPath()));
        }
        Bitmap photo = BitmapFactory.decodeFile(file.getPath());
        if (photo == null) {
            throw new IllegalArgumentException(file + " is no picture");
        }
        float scale = Math.min(1f, 320f / Math.max(photo.getWidth(), photo.getHeight()));
        return new Intent().putExtra("data", Bitmap.createScaledBitmap(photo,
                Math.max(1, Math.round(photo.getWidth() * scale)), Math.max(1, Math.round(photo.getHeight() * scale)), true));
    }

    /** The gallery's pick: each file as the media store's content URI of the file put on the phone by that name. */
    private static Intent pick(Context app, Intent request, List<File> files) {
        if (files.size() > 1 && !request.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)) {
            throw new IllegalArgumentException("the app asked for one file");
        }
        String kind = kind(request);
        List<Uri> picked = new ArrayList<>();
        for (File file : files) {
            try (Cursor c = app.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                    new String[] {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.MIME_TYPE},
                    MediaStore.MediaColumns.DISPLAY_NAME + "=?", new String[] {file.getName()}, null)) {
                if (c == null || !c.moveToFirst()) {
                    throw new IllegalArgumentException("the gallery shows no " + file.getName() + " (put it on the phone first)");
                }
                String mime = c.getString(1) == null ? "" : c.getString(1);
                if (!kind.equals("*/*") && !mime.startsWith(kind.replace("*", ""))) {
                    throw new IllegalArgumentException("the gallery shows only " + kind + " here; " + file.getName() + " is " + mime);
                }
                Uri collection = mime.startsWith("image/") ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        : mime.startsWith("video/") ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Files.getContentUri("external");
                picked.add(Uri.withAppendedPath(collection, c.getString(0)));
            }
        }
        Intent result = new Intent().addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (picked.size() == 1) {
            return result.setData(picked.get(0));
        }
        ClipData clip = ClipData.newRawUri(null, picked.get(0));
        for (Uri uri : picked.subList(1, picked.size())) {
            clip.addItem(new ClipData.Item(uri));
        }
        result.setClipData(clip);
        return result;
    }

    /** The words the shell prints when the app opens one of them. */
    static String opened(Intent request) {
        return isCamera(request) ? "[camera app: 'answer <file>' takes it as the " + (kind(request).startsWith("video") ? "video" : "photo")
                + ", back cancels]" : "[gallery (" + kind(request) + (request.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false) ? ", several" : "")
                + "): 'answer <file> ...' picks files put on the phone, back cancels]";
    }
}
