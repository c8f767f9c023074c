package com.huawei.cit.widget.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.huawei.cbg.phoenix.callback.Callback;
import com.huawei.cbg.phoenix.cit.widget.imagepicker.ProviderAuthority;
import com.huawei.cit.widget.imagepicker.bean.MediaItem;
import com.huawei.cit.widget.imagepicker.loader.ImageLoader;
import com.huawei.cit.widget.imagepicker.ui.PhxTakePermissionBridgeActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The image picker's shared state: what may be picked (show model, limits, file types), what is
 * selected, and the camera capture in progress. Screens read and change it through getInstance().
 */
public class ImagePicker {
    /** Show model: images only. */
    public static final int MODEL_IMAGE = 0;
    /** Show model: videos only. */
    public static final int MODEL_VIDEO = 1;
    /** Show model: images and videos. */
    public static final int MODEL_ALL = 2;

    private static volatile ImagePicker instance;

    private ImageLoader imageLoader;
    private boolean multiMode = true;
    private boolean showCamera = true;
    private boolean showOriginButton = true;
    private boolean needPress = true;
    private int selectLimit = 9;
    private int showModel = MODEL_IMAGE;
    private long limitSize;
    private ArrayList<String> availableFileTypes;
    private ArrayList<MediaItem> selectedImages = new ArrayList<>();
    private List<OnImageSelectedListener> imageSelectedListeners;
    private File takeImageFile;
    private Intent takeExtras;
    private Callback<MediaItem> takeCallback;

    private ImagePicker() {
    }

    public static ImagePicker getInstance() {
        if (instance == null) {
            synchronized (ImagePicker.class) {
                if (instance == null) {
                    instance = new ImagePicker();
                }
            }
        }
        return instance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public boolean isShowOriginButton() {
        return showOriginButton;
    }

    public void setShowOriginButton(boolean showOriginButton) {
        this.showOriginButton = showOriginButton;
    }

    /**
     * @return whether picked images are compressed unless the user asks for the original
     */
    public boolean isNeedPress() {
        return needPress;
    }

    public void setNeedPress(boolean needPress) {
        this.needPress = needPress;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    /**
     * @return MODEL_IMAGE, MODEL_VIDEO or MODEL_ALL
     */
    public int getShowModel() {
        return showModel;
    }

    public void setShowModel(int showModel) {
        this.showModel = showModel;
    }

    /**
     * @return the largest file size that may be picked in bytes, 0 for no limit
     */
    public long getLimitSize() {
        return limitSize;
    }

    public void setLimitSize(long limitSize) {
        this.limitSize = limitSize;
    }

    /**
     * @return the file extensions that may be picked, null for all
     */
    public ArrayList<String> getAvailableFileTypes() {
        return availableFileTypes;
    }

    public void setAvailableFileTypes(ArrayList<String> availableFileTypes) {
        this.availableFileTypes = availableFileTypes;
    }

    public File getTakeImageFile() {
        return takeImageFile;
    }

    /**
     * @param takeExtras extras handed to the camera with the next capture (e.g. a duration
     *                   limit), null for none
     */
    public void setTakeExtras(Intent takeExtras) {
        this.takeExtras = takeExtras;
    }

    public Callback<MediaItem> getTakeCallback() {
        return takeCallback;
    }

    public ArrayList<MediaItem> getSelectedImages() {
        return selectedImages;
    }

    public void setSelectedImages(ArrayList<MediaItem> selectedImages) {
        if (selectedImages != null) {
            this.selectedImages = selectedImages;
        }
    }

    public int getSelectImageCount() {
        return selectedImages.size();
    }

    public boolean isSelect(MediaItem item) {
        return selectedImages.contains(item);
    }

    public void clearSelectedImages() {
        selectedImages.clear();
    }

    /**
     * Adds or removes a selection and tells the listeners.
     *
     * @param position the item's position in the grid
     * @param item the item
     * @param isAdd true to select, false to unselect
     */
    public void addSelectedImageItem(int position, MediaItem item, boolean isAdd) {
        if (isAdd) {
            if (!selectedImages.contains(item)) {
                selectedImages.add(item);
            }
        } else {
            selectedImages.remove(item);
        }
        if (imageSelectedListeners != null) {
            for (OnImageSelectedListener listener : new ArrayList<>(imageSelectedListeners)) {
                listener.onImageSelected(position, item, isAdd);
            }
        }
    }

    public void addOnImageSelectedListener(OnImageSelectedListener listener) {
        if (imageSelectedListeners == null) {
            imageSelectedListeners = new ArrayList<>();
        }
        imageSelectedListeners.add(listener);
    }

    public void removeOnImageSelectedListener(OnImageSelectedListener listener) {
        if (imageSelectedListeners != null) {
            imageSelectedListeners.remove(listener);
        }
    }

    /**
     * Forgets the listeners, the selection and the capture file, as the picker screen closes.
     */
    public void clear() {
        if (imageSelectedListeners != null) {
            imageSelectedListeners.clear();
            imageSelectedListeners = null;
        }
        selectedImages.clear();
        takeImageFile = null;
    }

    /**
     * Starts the camera (video camera in MODEL_VIDEO) writing into a new file of the app.
     *
     * @param activity the activity that receives the result
     * @param requestCode its request code
     */
    public void takePicture(Activity activity, int requestCode) {
        boolean video = showModel == MODEL_VIDEO;
        Intent intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        if (takeExtras != null) {
            intent.putExtras(takeExtras);
        }
        File dir = activity.getExternalFilesDir(null);
        if (dir == null) {
            dir = activity.getFilesDir();
        }
        File cameraDir = new File(dir, "camera");
        cameraDir.mkdirs();
        takeImageFile = new File(cameraDir,
                (video ? "VID_" : "IMG_") + System.currentTimeMillis() + (video ? ".mp4" : ".jpg"));
        Uri uri = FileProvider.getUriForFile(activity,
                ProviderAuthority.getProviderAuthority(activity.getApplicationContext()), takeImageFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Takes one photo or video (by the show model) after asking for the camera permission; the
     * callback gets the result.
     */
    public void takePhotoOrVideo(Activity activity, Callback<MediaItem> callback) {
        takeCallback = callback;
        activity.startActivity(new Intent(activity, PhxTakePermissionBridgeActivity.class));
    }

    /**
     * Tells the media scanner about a new file so the gallery shows it.
     */
    public static void galleryAddPic(Context context, File file) {
        if (file == null) {
            return;
        }
        Intent scan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scan.setData(Uri.fromFile(file));
        context.sendBroadcast(scan);
    }

    /**
     * Keeps the picker's state across the process being recreated.
     */
    public void saveInstanceState(Bundle outState) {
        outState.putSerializable("takeImageFile", takeImageFile);
        outState.putSerializable("imageLoader", imageLoader);
        outState.putBoolean("multiMode", multiMode);
        outState.putBoolean("showCamera", showCamera);
        outState.putInt("selectLimit", selectLimit);
        outState.putInt("showModel", showModel);
        outState.putBoolean("showOriginButton", showOriginButton);
        outState.putBoolean("needPress", needPress);
        outState.putLong("limitSize", limitSize);
        outState.putStringArrayList("availableFileTypes", availableFileTypes);
        outState.putParcelableArrayList("selectedImages", selectedImages);
    }

    public void restoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        takeImageFile = (File) savedInstanceState.getSerializable("takeImageFile");
        imageLoader = (ImageLoader) savedInstanceState.getSerializable("imageLoader");
        multiMode = savedInstanceState.getBoolean("multiMode", multiMode);
        showCamera = savedInstanceState.getBoolean("showCamera", showCamera);
        selectLimit = savedInstanceState.getInt("selectLimit", selectLimit);
        showModel = savedInstanceState.getInt("showModel", showModel);
        showOriginButton = savedInstanceState.getBoolean("showOriginButton", showOriginButton);
        needPress = savedInstanceState.getBoolean("needPress", needPress);
        limitSize = savedInstanceState.getLong("limitSize", limitSize);
        availableFileTypes = savedInstanceState.getStringArrayList("availableFileTypes");
        ArrayList<MediaItem> saved = savedInstanceState.getParcelableArrayList("selectedImages");
        if (saved != null) {
            selectedImages = saved;
        }
    }

    /**
     * Told when a selection is added or removed.
     */
    public interface OnImageSelectedListener {
        void onImageSelected(int position, MediaItem item, boolean isAdd);
    }
}
