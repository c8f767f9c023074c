/*
 * Shows a paged grid of device images and videos, lets the user pick from it, and can open the
 * camera directly. onCreate reads the picker settings and may start the camera. It then builds the
 * views and seeds the folder list with a single "all media" entry before asking for storage
 * permission. After that, PhxGalleryLoader reports folders and pages back through onFolderLoaded
 * and onMediaLoaded. The ImagePicker instance holds the selection shared with
 * ImagePreviewActivity. Results come back through onActivityResult under request codes 1001
 * (camera), 1003 (preview) and 1006 (settings screen).
 */
package com.huawei.cit.widget.imagepicker.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.cit.widget.imagepicker.FolderAdapter;
import com.huawei.cbg.phoenix.cit.widget.imagepicker.MediaListCache;
import com.huawei.cbg.phoenix.cit.widget.imagepicker.PictureUtils;
import com.huawei.cbg.phoenix.cit.widget.imagepicker.PickerUtils;
import com.huawei.cbg.phoenix.permissions.IPhxPermissions;
import com.huawei.cbg.phoenix.util.PhxIntentUtils;
import com.huawei.cbg.phoenix.util.PhxPermissionUtils;
import com.huawei.cit.widget.imagepicker.ImagePicker;
import com.huawei.cit.widget.imagepicker.PhxGalleryLoader;
import com.huawei.cit.widget.imagepicker.R;
import com.huawei.cit.widget.imagepicker.adapter.ImageRecyclerAdapter;
import com.huawei.cit.widget.imagepicker.bean.MediaFolder;
import com.huawei.cit.widget.imagepicker.bean.MediaItem;
import com.huawei.cit.widget.imagepicker.bean.PhxGalleryMediaItem;
import com.huawei.cit.widget.imagepicker.view.FolderPopUpWindow;
import com.huawei.cit.widget.imagepicker.view.GridSpacingItemDecoration;
import com.huawei.uikit.phone.hwprogressbar.widget.HwProgressBar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Acts as the grid's click listener, the picker's selection listener and the loader's callback, so
 * all of them update this one screen's state.
 */
public class ImageGridActivity extends ImageBaseActivity
        implements ImageRecyclerAdapter.OnImageItemClickListener,
                ImagePicker.OnImageSelectedListener,
                View.OnClickListener,
                PhxGalleryLoader.OnLoadedListener {
    public static final String EXTRAS_TAKE_PICKERS = "TAKE";
    public static final String EXTRAS_IMAGES = "IMAGES";
    private static final String TAG = "phx:imgpicker:ImageGridActivity";
    /**
     * Number of grid columns; the same value is used for the spacing decoration so gaps match the
     * layout.
     */
    private static final int SPAN_COUNT = 4;
    /**
     * Grid spacing in dp, converted to pixels by PickerUtils.dpToPx.
     */
    private static final int DP_VAL = 2;

    private ImagePicker imagePicker;

    /**
     * Mirrors the origin checkbox through its change listener; forced true when the picker does
     * not need the press.
     */
    private boolean isCheckedRigin;
    private boolean isDirectPhoto = false; // 标识是否是拍照过来的
    private FolderAdapter mImageFolderAdapter; // 图片文件夹的适配器
    private FolderPopUpWindow mFolderPopupWindow; // ImageSet的PopupWindow
    private List<MediaFolder> mMediaFolders; // 所有的图片文件夹
    private RecyclerView mRecyclerView;
    private TextView mBtnOk; // 确定按钮
    private TextView mBtnPre; // 预览按钮
    private TextView mtvDir; // 文件夹切换按钮
    private View mllDir; // 弹出文件夹列表的按钮
    private CheckBox cbOrigin; // 是否原图
    private ImageRecyclerAdapter mRecyclerAdapter;
    private ImageView ivDropdown;

    private boolean isOrigin = false; // 是否原图
    /**
     * Held here rather than in ImagePicker, because initUi resets the picker's own copy to 0 on a
     * fresh launch.
     */
    private long limitSize;
    private ArrayList<String> availableFileTypes;
    private View topBar;
    /**
     * False means the folder popup must be rebuilt on the next createPopupFolderList call; cleared
     * on configuration change.
     */
    private boolean isCreatePop;
    private PhxGalleryLoader galleryLoader;
    private HwProgressBar durationProgressbar;
    private HwProgressBar folderProgressbar;
    /**
     * Folder whose media the grid shows; used both for folder switches and for loading further
     * pages.
     */
    private String mFolderId;
    /**
     * Last page delivered by the loader; drives the scroll threshold for loading the next page.
     */
    private int mPage = 1;

    /**
     * Does nothing without extras, so in that case the picker's selected images are not replaced
     * either.
     */
    private void canTakePicture(Intent intent) {
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        isDirectPhoto = intent.getBooleanExtra(EXTRAS_TAKE_PICKERS, false);
        if (isDirectPhoto) {
            // 检验权限是否开启
            if (!checkPermission(Manifest.permission.CAMERA)) {
                // Requests CAMERA first and only launches the camera from grantedAll; a refusal
                // just shows a toast and leaves the grid open.
                PhX.permissions()
                        .checkAndRequestPermissions(
                                this,
                                new IPhxPermissions.PermissionResult() {
                                    @Override
                                    public void grantedAll() {
                                        imagePicker.takePicture(
                                                ImageGridActivity.this, 1001);
                                    }

                                    @Override
                                    public void refused(List<String> permissions) {
                                        showToast(getString(R.string.persimmsion_is_prohibited_camera_cannot_be_turned_on));
                                    }

                                    @Override
                                    public void closedForeverByUser(List<String> permissions) {
                                        showToast(getString(R.string.persimmsion_is_prohibited_camera_cannot_be_turned_on));
                                    }
                                },
                                Manifest.permission.CAMERA);
            } else {
                imagePicker.takePicture(this, 1001);
            }
        }

        // Seeds the shared picker selection from the caller's list so earlier choices show as
        // selected in the grid.
        ArrayList<MediaItem> images =
                (ArrayList<MediaItem>) PhxIntentUtils.getSerializableExtra(intent, EXTRAS_IMAGES);
        imagePicker.setSelectedImages(images);
    }

    /**
     * Recreates the loader if it has been set to null, as onDestroy does, before the scroll
     * listener uses it.
     */
    private void checkIsNull() {
        if (galleryLoader == null) {
            galleryLoader = new PhxGalleryLoader(this, this);
        }
    }

    /**
     * Builds the popup once, or again after a configuration change. The margin is reset on every
     * call so the popup sits below the current top bar height.
     */
    private void createPopupFolderList() {
        if (mFolderPopupWindow == null || !isCreatePop) {
            mFolderPopupWindow = new FolderPopUpWindow(this, mImageFolderAdapter, ivDropdown);
            mFolderPopupWindow.setOnItemClickListener(
                    (parent, view, position, id) -> {
                        mImageFolderAdapter.setSelectedPosition(position);
                        mFolderPopupWindow.dismiss();
                        MediaFolder imageFolder = (MediaFolder) parent.getAdapter().getItem(position);
                        if (imageFolder != null) {
                            // Reselecting the folder already shown only closes the popup; a
                            // different folder restarts loading at page 1 and shows the spinner
                            // until onMediaLoaded delivers it.
                            if (!Objects.equals(mFolderId, imageFolder.getFolderId())) {
                                mFolderId = imageFolder.getFolderId();
                                durationProgressbar.setVisibility(View.VISIBLE);
                                mtvDir.setText(imageFolder.getName());
                                galleryLoader.loadMedia(mFolderId, 1);
                            }
                        }
                    });
            isCreatePop = true;
        }
        mFolderPopupWindow.setMargin(topBar.getHeight());
    }

    /**
     * Chooses between three cases: resultCode 1005 carries only the original-image flag, the
     * camera case, and everything else. The last case finishes this screen and forwards the data
     * as 1004 when it contains result items.
     */
    private void handleOnActivityResultWithData(int requestCode, int resultCode, Intent data) {
        if (resultCode == 1005) { // 原图发生改变
            isOrigin = data.getBooleanExtra("isOrigin", false);
            cbOrigin.setChecked(isOrigin);
        } else if (resultCode == RESULT_OK && requestCode == 1001) {
            // 拍照返回
            handleTakeOnActivityResult();
        } else {
            if (PhxIntentUtils.getSerializableExtra(data, "extra_result_items") != null) { // 原图、选中的图片发生改变
                setResult(1004, data);
            }
            finish();
        }
    }

    /**
     * Handles results with no extras. A successful camera shot is returned first. A return from
     * the settings screen retries permission and loading. Any other return ends the screen when it
     * was opened only to take a photo, for example after the camera was cancelled.
     */
    private void handleOnActivityResultWithOutData(int requestCode, int resultCode) {
        if (resultCode == RESULT_OK && requestCode == 1001) {
            // 直接拍照
            handleTakeOnActivityResult();
        }

        if (requestCode == 1006) {
            // 从设置页返回
            loadMediaData();
        } else if (isDirectPhoto) {
            finish();
        }
    }

    /**
     * Registers the new photo in the gallery and replaces the whole selection with that one item,
     * then returns it at once.
     */
    private void handleTakeOnActivityResult() {
        ImagePicker.galleryAddPic(this, imagePicker.getTakeImageFile());
        String path = "";
        // On IOException the path stays empty, so the file check below fails and the item is
        // returned without a size.
        try {
            path = imagePicker.getTakeImageFile().getCanonicalPath();
        } catch (IOException e) {
            PhX.log().e(TAG, e.getMessage());
        }
        MediaItem item = new MediaItem();
        item.setPath(path);
        File file = new File(path);
        if (file.exists()) {
            item.setSize(file.length());
        }
        imagePicker.clearSelectedImages();
        imagePicker.addSelectedImageItem(0, item, true);

        PhX.log().i(TAG, "path is +" + path);
        PictureUtils.returnMediaItems(this, cbOrigin.isChecked(), imagePicker.getSelectedImages());
    }

    /**
     * Creates the synthetic first folder that stands for all media; its label follows the show
     * model (2 images and videos, 1 videos, otherwise images). onFolderLoaded later reads index 0
     * as this entry, so this must run before folders arrive.
     */
    private void initFolder() {
        List<MediaFolder> mediaFolders = new ArrayList<>();
        MediaFolder media = new MediaFolder();
        if (ImagePicker.getInstance().getShowModel() == 2) {
            media.setName(PhX.getApplicationContext().getResources().getString(R.string.ip_all_images_videos));
        } else if (ImagePicker.getInstance().getShowModel() == 1) {
            media.setName(PhX.getApplicationContext().getResources().getString(R.string.ip_all_videos));
        } else {
            media.setName(PhX.getApplicationContext().getResources().getString(R.string.ip_all_images));
        }
        mtvDir.setText(media.getName());
        mediaFolders.add(media);
        mMediaFolders = mediaFolders;
        mImageFolderAdapter.setFolders(mediaFolders);
    }

    /**
     * The adapter gets the limit size and file types held by this activity, since the picker's
     * copies were cleared in initUi.
     */
    private void initRecyclerView() {
        mRecyclerView = findViewById(R.id.recycler);
        mRecyclerAdapter = new ImageRecyclerAdapter(this, limitSize, availableFileTypes);
        mRecyclerAdapter.setOnImageItemClickListener(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, SPAN_COUNT));
        mRecyclerView.addItemDecoration(
                new GridSpacingItemDecoration(
                        SPAN_COUNT, PickerUtils.dpToPx(this, DP_VAL), false));
        mRecyclerView.setAdapter(mRecyclerAdapter);
        RecyclerView.ItemAnimator animator = mRecyclerView.getItemAnimator();
        // Turns off add and change animations so appended pages and selection refreshes do not
        // flash.
        if (animator instanceof SimpleItemAnimator) {
            animator.setAddDuration(0);
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        mRecyclerView.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        final GridLayoutManager layoutManager =
                                (GridLayoutManager) mRecyclerView.getLayoutManager();

                        if (layoutManager == null) {
                            return;
                        }
                        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                        // 滚动过当前页的一半时加载下一页
                        if (firstVisiblePosition >= (mPage - 1) * 400 + 200) {
                            checkIsNull();
                            galleryLoader.loadMedia(mFolderId, mPage + 1);
                        }
                    }
                });
    }

    /**
     * On a fresh launch it takes the limit and file types from the picker and then resets them
     * there. After recreation it reads them back from the saved bundle instead.
     */
    private void initUi(Bundle savedInstanceState) {
        imagePicker = ImagePicker.getInstance();
        imagePicker.addOnImageSelectedListener(this);
        if (savedInstanceState == null) {
            limitSize = imagePicker.getLimitSize();
            availableFileTypes = imagePicker.getAvailableFileTypes();
            imagePicker.setLimitSize(0);
            imagePicker.setAvailableFileTypes(null);
        } else {
            limitSize = savedInstanceState.getLong("extra_limit_size");
            availableFileTypes =
                    savedInstanceState.getStringArrayList("extra_available_file_types");
        }

        // When no press is needed the origin button is hidden and original-size output is forced
        // on.
        if (!imagePicker.isNeedPress()) {
            imagePicker.setShowOriginButton(false);
            isOrigin = true;
            isCheckedRigin = true;
        }
    }

    /**
     * The folder button starts unclickable and becomes clickable only in onFolderLoaded, once real
     * folders exist.
     */
    private void initViewAndListener() {
        mBtnOk = findViewById(R.id.btn_ok);
        mBtnOk.setOnClickListener(this);
        // 确认按钮背景
        mBtnOk.setBackground(
                imagePicker.getSelectImageCount() > 0
                        ? getDrawable(R.drawable.imagepicker_bg_btn_nor)
                        : getDrawable(R.drawable.imagepicker_bg_btn_unselect));
        mBtnPre = findViewById(R.id.btn_preview);
        durationProgressbar = findViewById(R.id.duration_progressbar);
        folderProgressbar = findViewById(R.id.pb_loading);
        mBtnPre.setOnClickListener(this);

        topBar = findViewById(R.id.top_bar);
        mllDir = findViewById(R.id.ll_dir);
        mllDir.setOnClickListener(this);
        mllDir.setClickable(false);
        mtvDir = findViewById(R.id.tv_dir);
        cbOrigin = findViewById(R.id.cb_origin);
        cbOrigin.setOnClickListener(this);
        cbOrigin.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        isCheckedRigin = isChecked;
                    }
                });

        PictureUtils.setVisible(imagePicker.isShowOriginButton(), cbOrigin);
        cbOrigin.setChecked(isCheckedRigin);

        mBtnOk.setVisibility(imagePicker.isMultiMode() ? View.VISIBLE : View.GONE);
        // Created with no folders; initFolder and onFolderLoaded fill it.
        mImageFolderAdapter = new FolderAdapter(this, null);
        ivDropdown = findViewById(R.id.tv_dropdown);
    }

    /**
     * Above API 28 only read-storage permissions are requested, otherwise the general storage set.
     * Loading starts only after all of them are granted.
     */
    private void loadMediaData() {
        String[] perms =
                Build.VERSION.SDK_INT > 28
                        ? PhxPermissionUtils.getReadStoragePermission()
                        : PhxPermissionUtils.getStoragePermission();
        PhX.permissions()
                .checkAndRequestPermissions(
                        this,
                        new IPhxPermissions.PermissionResult() {
                            @Override
                            public void grantedAll() {
                                galleryLoader.reload();
                            }

                            @Override
                            public void refused(List<String> permissions) {
                                showToast(getString(R.string.persimmsion_is_prohibited_local_image_cannot_be_selected));
                            }

                            // A permanent refusal leads to the settings dialog; its 1006 result
                            // retries this method.
                            @Override
                            public void closedForeverByUser(List<String> permissions) {
                                showNeedPermissionDialog();
                            }
                        },
                        perms);
    }

    /**
     * The positive button opens this app's system settings page; the negative button closes the
     * picker, since nothing can be shown without storage access.
     */
    private void showNeedPermissionDialog() {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.phx_title_permission_required_dialog))
                .setMessage(getString(R.string.phx_permission_required_detail))
                .setPositiveButton(
                        getString(R.string.phx_settings),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(
                                        Uri.fromParts(
                                                "package",
                                                PhX.getApplicationContext().getPackageName(),
                                                null));
                                startActivityForResult(intent, 1006);
                            }
                        })
                .setNegativeButton(
                        getString(R.string.cancle_message),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                .create()
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with no data or empty extras go to the other handler, including a camera shot
        // written to a file.
        if (data != null && data.getExtras() != null) {
            handleOnActivityResultWithData(requestCode, resultCode, data);
        } else {
            handleOnActivityResultWithOutData(requestCode, resultCode);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (ivDropdown != null) {
            ivDropdown.setImageResource(R.drawable.imagepicker_btn_dropdown);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_ok) {
            PictureUtils.returnMediaItems(
                    this, cbOrigin.isChecked(), imagePicker.getSelectedImages());
        } else if (id == R.id.ll_dir) {
            // Folders are null only before initFolder runs; the check keeps the popup from opening
            // with nothing to show.
            if (mMediaFolders == null) {
                PhX.log().i(TAG, "Waiting query media folders.");
                return;
            }

            mImageFolderAdapter.setFolders(mMediaFolders);
            createPopupFolderList();
            if (mFolderPopupWindow.isShowing()) {
                mFolderPopupWindow.dismiss();
            } else {
                mFolderPopupWindow.showAtLocation(topBar, Gravity.NO_GRAVITY, 0, 0);
                // 列表定位到选中项的前一项
                int index = mImageFolderAdapter.getSelectedPosition();
                // Scrolls the list to the entry before the selected one so the selection is not
                // flush with the top. For example, selected 3 scrolls to 2, while 0 stays 0.
                index = (index == 0) ? index : index - 1;
                mFolderPopupWindow.setSelection(index);
            }
        } else if (id == R.id.btn_preview) {
            // Preview of the current selection starts at position 0 and is marked as coming from
            // the selected items; its result arrives as request 1003.
            Intent intent = new Intent(this, ImagePreviewActivity.class);
            intent.putExtra("selected_image_position", 0);
            intent.putExtra("extra_image_items", imagePicker.getSelectedImages());
            intent.putExtra("extra_limit_size", limitSize);
            intent.putStringArrayListExtra("extra_available_file_types", availableFileTypes);
            isOrigin = cbOrigin.isChecked();
            intent.putExtra("isOrigin", isOrigin);
            intent.putExtra("extra_from_items", true);
            startActivityForResult(intent, 1003);
        } else if (id == R.id.btn_back) {
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The popup was sized for the old configuration, so the next folder click rebuilds it.
        isCreatePop = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phx_activity_image_grid);
        initUi(savedInstanceState);
        canTakePicture(getIntent());
        findViewById(R.id.btn_back).setOnClickListener(this);
        initViewAndListener();
        initRecyclerView();
        initFolder();
        // Posting delays popup creation until after layout, so topBar.getHeight() gives a real
        // margin.
        durationProgressbar.post(this::createPopupFolderList);

        // Called with a null item to set the OK and preview buttons from the current selection
        // count without touching grid cells.
        onImageSelected(0, null, false);
        durationProgressbar.setVisibility(View.VISIBLE);
        folderProgressbar.setVisibility(View.VISIBLE);
        // Replaces any loader set up earlier so the permission callback reloads through a fresh
        // one.
        galleryLoader = new PhxGalleryLoader(this, this);
        loadMediaData();
    }

    @Override
    public void onDestroy() {
        // Clears the shared picker state so the next picker session does not inherit this one's
        // selection.
        imagePicker.clear();
        galleryLoader = null;
        super.onDestroy();
    }

    /**
     * Fills in the synthetic "all" entry: its cover comes from the first real folder, if any, and
     * its count from allCount. The real folders are then appended after it.
     */
    @Override
    public void onFolderLoaded(List<MediaFolder> mediaFolders, int allCount) {
        mllDir.setClickable(true);
        folderProgressbar.setVisibility(View.GONE);
        MediaFolder mediaFolder = mMediaFolders.get(0);
        if (!mediaFolders.isEmpty()) {
            mediaFolder.setCover(mediaFolders.get(0).getCover());
        }
        mediaFolder.setCount(allCount);
        mMediaFolders.addAll(mediaFolders);
        mImageFolderAdapter.setFolders(mMediaFolders);
    }

    /**
     * When a camera cell occupies slot 0, grid position 1 is media index 0, hence the shift.
     */
    @Override
    public void onImageItemClick(View view, MediaItem imageItem, int position) {
        // 根据是否有相机按钮确定位置
        position = imagePicker.isShowCamera() ? position - 1 : position;
        // Multi mode hands the whole current grid list to the preview through MediaListCache
        // rather than the intent. Single mode selects the tapped item and returns immediately.
        if (imagePicker.isMultiMode()) {
            Intent intent = new Intent(ImageGridActivity.this, ImagePreviewActivity.class);
            intent.putExtra("selected_image_position", position);
            intent.putExtra("extra_limit_size", limitSize);
            intent.putStringArrayListExtra("extra_available_file_types", availableFileTypes);
            MediaListCache.getInstance()
                    .put("dh_current_image_folder_items",
                            mRecyclerAdapter.getImages());
            isOrigin = cbOrigin.isChecked();
            intent.putExtra("isOrigin", isOrigin);
            startActivityForResult(intent, 1003);
        } else {
            imagePicker.clearSelectedImages();
            imagePicker.addSelectedImageItem(position,
                    mRecyclerAdapter.getImages().get(position), true);
            PictureUtils.returnMediaItems(this, cbOrigin.isChecked(), imagePicker.getSelectedImages());
        }
    }

    @Override
    public void onImageSelected(int position, MediaItem item, boolean isAdd) {
        // With a selection, both buttons are enabled and show the count; with none, they are
        // disabled and greyed.
        if (imagePicker.getSelectImageCount() > 0) {
            mBtnOk.setText(
                    getString(R.string.ip_select_complete, imagePicker.getSelectImageCount()));
            mBtnOk.setEnabled(true);
            mBtnOk.setBackground(getDrawable(R.drawable.imagepicker_bg_btn_nor));
            mBtnOk.setTextColor(ContextCompat.getColor(this, android.R.color.white));
            mBtnPre.setEnabled(true);
            mBtnPre.setText(
                    getResources()
                            .getString(
                                    R.string.ip_preview_count, imagePicker.getSelectImageCount()));
            mBtnPre.setTextColor(ContextCompat.getColor(this, R.color.black));
        } else {
            mBtnOk.setText(getString(R.string.ip_complete));
            mBtnOk.setEnabled(false);
            mBtnOk.setBackground(getDrawable(R.drawable.imagepicker_bg_btn_unselect));
            mBtnPre.setEnabled(false);
            mBtnPre.setText(getResources().getString(R.string.ip_preview));
            mBtnPre.setTextColor(ContextCompat.getColor(this, R.color.black_30));
        }

        // A null item means only the button state was refreshed.
        if (item == null) {
            return;
        }

        // Skips the camera cell, which has no media path.
        int start = imagePicker.isShowCamera() ? 1 : 0;

        for (int i = start; i < mRecyclerAdapter.getItemCount(); i++) {
            String itemPath = mRecyclerAdapter.getItem(i).getPath();
            String selectedPath = item.getPath();

            // Refreshes only the first cell whose path matches, then lets the adapter update the
            // other selection markers.
            if (itemPath != null && itemPath.equals(selectedPath)) {
                mRecyclerAdapter.notifyItemChanged(i);
                break;
            }
        }

        mRecyclerAdapter.notifyItemSelectChanged();
    }

    @Override
    public void onMediaLoaded(List<PhxGalleryMediaItem> mediaItems, int page) {
        // Page 1 replaces the grid, as after a folder switch or reload, and hides the spinner;
        // later pages are appended.
        if (page == 1) {
            mRecyclerAdapter.refreshData(mediaItems);
            durationProgressbar.setVisibility(View.GONE);
        } else {
            mRecyclerAdapter.appendData(mediaItems);
        }
        // Storing the delivered page moves the scroll threshold forward so the same page is not
        // requested again.
        mPage = page;
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        isDirectPhoto = savedInstanceState.getBoolean(EXTRAS_TAKE_PICKERS, false);
        limitSize = savedInstanceState.getLong("extra_limit_size");
        availableFileTypes =
                savedInstanceState.getStringArrayList("extra_available_file_types");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(EXTRAS_TAKE_PICKERS, isDirectPhoto);
        outState.putLong("extra_limit_size", limitSize);
        outState.putStringArrayList("extra_available_file_types", availableFileTypes);
    }
}
