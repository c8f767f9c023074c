/*
 * Drives a grid of gallery items, four columns of square cells, with an optional leading camera
 * cell. When the picker's show-camera flag is set, adapter position 0 is the camera and gallery
 * item i sits at position i + 1; getItem, getItemCount and getItemViewType all apply this offset.
 * Selection state is the list returned by imagePicker.getSelectedImages(), kept from construction
 * and read on every bind. Changes to it go through imagePicker.addSelectedImageItem. Data arrives
 * through refreshData, which replaces the list, or appendData, which adds to it. Each cell checks
 * the item's size limit and file extension, and a failing item shows a toast instead of being
 * selected or opened.
 */
package com.huawei.cit.widget.imagepicker.adapter;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.cit.widget.imagepicker.PickerUtils;
import com.huawei.cbg.phoenix.permissions.IPhxPermissions;
import com.huawei.cbg.phoenix.util.ClickUtils;
import com.huawei.cbg.phoenix.util.PhxToastUtils;
import com.huawei.cit.widget.imagepicker.ImagePicker;
import com.huawei.cit.widget.imagepicker.R;
import com.huawei.cit.widget.imagepicker.bean.MediaItem;
import com.huawei.cit.widget.imagepicker.bean.PhxGalleryMediaItem;
import com.huawei.cit.widget.imagepicker.ui.ImageBaseActivity;
import com.huawei.cit.widget.imagepicker.view.SuperCheckBox;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持多种格式的文件选择的适配器
 */
public class ImageRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "phx:imgpicker:ImageRecyclerAdapter";

    /**
     * Values returned by getItemViewType and branched on in onCreateViewHolder. Only one cell,
     * position 0 with the camera shown, gets ITEM_TYPE_CAMERA.
     */
    private static final int ITEM_TYPE_CAMERA = 0;
    private static final int ITEM_TYPE_NORMAL = 1;
    /**
     * Column count passed to PickerUtils.getColumnWidth. The resulting mImageSize serves as both
     * the cell height and the thumbnail load size, which keeps the cells square.
     */
    private static final int IMG_ITEM_ROW_SIZE = 4;

    private final int mImageSize;
    /**
     * Read once at construction, so the position offset used throughout this adapter keeps the
     * camera setting from that moment.
     */
    private final boolean isShowCamera;
    private final ArrayList<MediaItem> mSelectedImages;

    private final Activity mActivity;
    private final LayoutInflater mInflater;
    /**
     * Starts as an empty list, so the counting and lookups have a list to work on before any data
     * arrives.
     */
    private List<PhxGalleryMediaItem> images = new ArrayList<>();
    private final long limitSize;
    private final ArrayList<String> availableFileTypes;

    private OnImageItemClickListener listener;//图片item被点击的监听

    private final ImagePicker imagePicker;

    public ImageRecyclerAdapter(Activity activity, long limitSize, ArrayList<String> typeNames) {
        this.mActivity = activity;
        this.limitSize = limitSize;
        this.availableFileTypes = typeNames;
        mImageSize = PickerUtils.getColumnWidth(activity, IMG_ITEM_ROW_SIZE);
        imagePicker = ImagePicker.getInstance();
        isShowCamera = imagePicker.isShowCamera();
        mSelectedImages = imagePicker.getSelectedImages();
        mInflater = LayoutInflater.from(activity);
    }
    
    /**
     * 为已选的图片列表对象的addTime赋值
     */
    private void checkSelectedImagesAddTime() {
        for (MediaItem selectedImage : mSelectedImages) {
            if (selectedImage.getAddTime() == 0) {
                for (int i = 0; i < images.size(); i++) {
                    if (selectedImage.getPath().equalsIgnoreCase(images.get(i).getPath())) {
                        selectedImage.setAddTime(images.get(i).getAddTime());
                        break;
                    }
                }
            }
        }
    }

    public void appendData(List<PhxGalleryMediaItem> data) {
        // The old size is captured before addAll, so the inserted range starts where the new items
        // landed. For example, 20 existing plus 10 new gives notifyItemRangeInserted(20, 10).
        int start = images.size();
        images.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public List<PhxGalleryMediaItem> getImages() {
        // Returns the adapter's own list, not a copy.
        return images;
    }

    public PhxGalleryMediaItem getItem(int position) {
        // Maps an adapter position to a gallery item. It returns null for the camera cell, so
        // callers must not ask for position 0 when the camera is shown.
        if (isShowCamera) {
            if (position == 0) {
                return null;
            }
            return images.get(position - 1);
        } else {
            return images.get(position);
        }
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the camera cell, e.g. 12 gallery items become 13 cells.
        return isShowCamera ? images.size() + 1 : images.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever items are inserted ahead of it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        PhX.log().v(TAG, "getItemViewType==========" + position);
        if (isShowCamera) {
            if (position == 0) {
                return ITEM_TYPE_CAMERA;
            }
        }
        return ITEM_TYPE_NORMAL;
    }

    /**
     * Rebinds the cell of each selected item, e.g. to refresh the order numbers after a selection
     * change. Each list index is shifted by 1 when the camera cell is shown.
     */
    public void notifyItemSelectChanged() {
        for (MediaItem item : mSelectedImages) {
            int indexOfItem = images.indexOf(item);
            if (isShowCamera) {
                indexOfItem = indexOfItem + 1;
            }
            notifyItemChanged(indexOfItem);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on holder class rather than view type. The camera cell needs no position
        // because it has no data.
        if (holder instanceof CameraViewHolder) {
            ((CameraViewHolder) holder).bind();
        } else if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).bind(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_CAMERA) {
            return new CameraViewHolder(mInflater.inflate(R.layout.phx_adapter_camera_item, parent, false));
        } else {
            return new ItemViewHolder(mInflater.inflate(R.layout.phx_adapter_image_list_item, parent, false));
        }
    }

    /**
     * Clears the drawable and the Glide request on a recycled thumbnail, so a reused cell neither
     * shows the old image nor receives a late load for it.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof ItemViewHolder) {
            ImageView thumbView = ((ItemViewHolder) holder).thumbView;
            if (thumbView != null) {
                thumbView.setImageDrawable(null);
                Glide.with(thumbView.getContext()).clear(thumbView);
            }
        }
        super.onViewRecycled(holder);
    }

    public void refreshData(List<PhxGalleryMediaItem> images) {
        // A null or empty input becomes a fresh empty list. Otherwise the given list is adopted
        // without copying, addTime is backfilled, and the whole grid rebinds.
        if (images == null || images.isEmpty()) {
            this.images = new ArrayList<>();
        } else {
            this.images = images;
            checkSelectedImagesAddTime();
        }
        notifyDataSetChanged();
    }

    /**
     * 图片被点击的监听
     */
    public interface OnImageItemClickListener {
        void onImageItemClick(View view, MediaItem imageItem, int position);
    }

    /**
     * 设置图片被点击的监听
     */
    public void setOnImageItemClickListener(OnImageItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the camera cell; bind sets its size and click handling.
     */
    public class CameraViewHolder extends RecyclerView.ViewHolder {

        View cameraView;

        public CameraViewHolder(View itemView) {
            super(itemView);
            cameraView = itemView;
        }

        public void bind() {
            // Gives the camera cell the same height, mImageSize, as the image cells so the grid
            // rows line up.
            cameraView.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, mImageSize));
            cameraView.setTag(null);
            cameraView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The host activity must be an ImageBaseActivity, because it is cast here. If
                    // the camera permission is already granted, the picture is taken straight
                    // away.
                    if (((ImageBaseActivity) mActivity).checkPermission(Manifest.permission.CAMERA)) {
                        imagePicker.takePicture(mActivity, 1001);
                    } else {
                        // Otherwise the camera permission is requested at runtime. Grant launches
                        // the camera with the same request code 1001, and both refusal and
                        // permanent denial show the same toast.
                        PhX.permissions().checkAndRequestPermissions(mActivity, new IPhxPermissions.PermissionResult() {
                            @Override
                            public void grantedAll() {
                                imagePicker.takePicture(mActivity, 1001);
                            }

                            @Override
                            public void refused(List<String> refusedPermissions) {
                                Toast.makeText(mActivity, mActivity.getResources().getString(R.string.persimmsion_is_prohibited_camera_cannot_be_turned_on), Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void closedForeverByUser(List<String> refusedPermissions) {
                                Toast.makeText(mActivity, mActivity.getResources().getString(R.string.persimmsion_is_prohibited_camera_cannot_be_turned_on), Toast.LENGTH_SHORT).show();
                            }
                        }, Manifest.permission.CAMERA);
                    }
                }
            });
        }
    }

    /**
     * Holds one grid cell; its views are looked up once in the constructor and reused on every
     * bind.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        ImageView thumbView;
        View checkView;
        SuperCheckBox checkBox;
        RelativeLayout videoLayout;
        TextView durationView;
        TextView numberView;

        public void bind(int position) {
            PhxGalleryMediaItem item = getItem(position);
            // Both checks are computed per bind and captured in the click listeners, so a click
            // acts on the item's state at bind time.
            boolean isInLimitSize = PickerUtils.isWithinLimit(limitSize, item.getSize());

            boolean isExtensionAllowed = PickerUtils.isExtensionAllowed(availableFileTypes, item.getPath());

            setClickListeners(item, position, isInLimitSize, isExtensionAllowed);

            // The checkbox is disabled when either check fails, but the click listeners are still
            // set so a tap on a blocked item explains why through a toast.
            checkBox.setEnabled(isInLimitSize && isExtensionAllowed);
            if (imagePicker.isMultiMode()) {
                //显示选择框
                checkView.setVisibility(View.VISIBLE);
                // The number shows the 1-based selection order, e.g. the third selected item shows
                // "3"; unselected items show an empty string.
                boolean contains = mSelectedImages.contains(item);
                checkBox.setChecked(contains);
                numberView.setText(contains ? String.valueOf(mSelectedImages.indexOf(item) + 1) : "");
            } else {
                //不显示选择框
                checkView.setVisibility(View.GONE);
            }
            if (imagePicker.getImageLoader() != null) {
                //缩略图的显示优化
                String source = item.getThumbnail();
                // Prefers the thumbnail and falls back to the path when the thumbnail is empty. A
                // non-null URI takes precedence over both.
                source = TextUtils.isEmpty(source) ? item.getPath() : source;
                //uri不为空时用uri显示
                if (item.getUri() != null) {
                    imagePicker.getImageLoader().displayImage(mActivity, item.getUri(), thumbView, mImageSize, mImageSize);
                } else {
                    imagePicker.getImageLoader().displayImage(mActivity, source, thumbView, mImageSize, mImageSize);
                }
            }
            // Type 1 items show the overlay with the formatted duration; every other type hides
            // it, so a recycled cell doesn't keep an old overlay.
            if (item.getType() == 1) {
                videoLayout.setVisibility(View.VISIBLE);
                durationView.setText(PickerUtils.formatDuration(item.getDuration()));
            } else {
                videoLayout.setVisibility(View.GONE);
            }

        }

        /**
         * Listeners are replaced on every bind so they capture this bind's item, position and
         * check results rather than those from an earlier use of the view.
         */
        private void setClickListeners(MediaItem item, int position, boolean isDoWithinLimit, boolean isExtensionAllowed) {
            thumbView.setOnClickListener(v -> onItemClick(isDoWithinLimit, isExtensionAllowed, item, position, v));
            checkView.setOnClickListener(v -> onSelectClick(isDoWithinLimit, isExtensionAllowed, position, item, v));
        }

        private void onSelectClick(boolean isInLimitSize, boolean isExtensionAllowed, int position, MediaItem item, View v) {
            String errorMsg = null;
            // The size check runs first, so an oversized file with a disallowed extension shows
            // only the size-limit message.
            if (!isInLimitSize) {
                //show file limit size error toast
                errorMsg = PhX.getApplicationContext().getString(R.string.phx_image_picker_file_limit_msg, PickerUtils.formatFileSize(limitSize));
            } else {
                if (isExtensionAllowed) {
                    // The checkbox is toggled first and then validated. With a limit of 9 and 9
                    // already selected, tapping an unchecked item checks it, hits the limit, shows
                    // the toast and unchecks it again without adding it. Unchecking is never
                    // blocked, since the limit applies only when the box is checked.
                    checkBox.setChecked(!checkBox.isChecked());
                    int selectLimit = imagePicker.getSelectLimit();
                    if (checkBox.isChecked() && mSelectedImages.size() >= selectLimit) {
                        PhxToastUtils.show(mActivity.getString(R.string.ip_select_limit, selectLimit));
                        checkBox.setChecked(false);
                    } else {
                        // Passes the new checked state, so the same call serves both selecting and
                        // deselecting.
                        imagePicker.addSelectedImageItem(position, item, checkBox.isChecked());
                    }
                } else {
                    //show unsupported file config error toast
                    errorMsg = PhX.getApplicationContext().getString(R.string.phx_image_picker_un_support_file);
                }
            }
            if (errorMsg != null) {
                PhxToastUtils.show(errorMsg);
            }
        }

        private void onItemClick(boolean isInLimitSize, boolean isExtensionAllowed, MediaItem item, int position, View v) {
            // Returns early when ClickUtils.isFastClick(300) reports a fast click, so rapid
            // repeated taps don't fire the listener repeatedly.
            if (ClickUtils.isFastClick(300)) {
                return;
            }
            String errorMsg = null;
            if (!isInLimitSize) {
                // show file limit size error toast
                errorMsg = PhX.getApplicationContext().getString(R.string.phx_image_picker_file_limit_msg, PickerUtils.formatFileSize(limitSize));
            } else {
                if (isExtensionAllowed) {
                    if (listener != null) {
                        // Passes the cell's root view rather than the tapped thumbnail, and the
                        // adapter position, which includes the camera offset when the camera is
                        // shown.
                        listener.onImageItemClick(rootView, item, position);
                    }
                } else {
                    // show unsupported file config error toast
                    errorMsg = PhX.getApplicationContext().getString(R.string.phx_image_picker_un_support_file);
                }
            }
            if (errorMsg != null) {
                PhxToastUtils.show(errorMsg);
            }
        }

        public ItemViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            thumbView = itemView.findViewById(R.id.iv_thumb);
            checkView = itemView.findViewById(R.id.checkView);
            checkBox = itemView.findViewById(R.id.cb_check);
            videoLayout = itemView.findViewById(R.id.rlVideo);
            durationView = itemView.findViewById(R.id.tvTime);
            numberView = itemView.findViewById(R.id.tv_num);
            // Sets the cell height to mImageSize once at creation, matching the camera cell so all
            // rows have the same height.
            itemView.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, mImageSize));
        }
    }

}
