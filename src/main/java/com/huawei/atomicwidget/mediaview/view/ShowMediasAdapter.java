/*
 * Shows a list of MediaBean items in a RecyclerView with three kinds of cells: filled media cells,
 * placeholder cells that show a guide image until media is captured, and an optional trailing add
 * cell. A cell counts as a placeholder when its path, base64 data and http path are all empty;
 * clicking it asks the callback to add media at that position, while clicking a filled cell opens
 * the full list and clicking the add cell asks for a new item. Deleting goes through a
 * confirmation dialog, then changes the list the adapter holds and reports the change through the
 * callback. setPathList replaces that list reference.
 */
package com.huawei.atomicwidget.mediaview.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.huawei.appatomiccbb.dialog.alertdialog.CustomAlertDialogUtil;
import com.huawei.appatomiccbb.listener.FastcheckOnClickListener;
import com.huawei.appatomiccbb.utils.file.DeleteFileUtils;
import com.huawei.atomicwidget.R;
import com.huawei.atomicwidget.mediaview.bean.MediaBean;
import com.huawei.atomicwidget.mediaview.bean.MultimediaFileTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示正式的图片的列表的适配器
 */
public class ShowMediasAdapter extends RecyclerView.Adapter<ShowMediasAdapter.ViewHolder> {
    private final Context context;
    /**
     * Raw list of MediaBean, cast on every read; setPathList stores the caller's list itself, so
     * changes made here are seen by the caller and the other way round.
     */
    private List mediaBeans;
    /**
     * Cap on the number of items; when it is reached, getItemCount drops the add cell.
     */
    private final int maxCount;
    private final MediaRefreshCallBack callback;
    /**
     * Whether an add cell is shown after the last item while there is still room.
     */
    private final boolean showAddItem;

    public ShowMediasAdapter(Context context, boolean showAddItem, int maxCount, MediaRefreshCallBack callback) {
        this.mediaBeans = new ArrayList();
        this.context = context;
        this.showAddItem = showAddItem;
        this.maxCount = maxCount;
        this.callback = callback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_photos_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView photoView;
        ImageView videoPlayView;
        ImageView deleteView;
        TextView titleView;

        public ViewHolder(View itemView) {
            super(itemView);
            photoView = (ImageView) itemView.findViewById(R.id.photos_item_iv);
            videoPlayView = (ImageView) itemView.findViewById(R.id.video_play_iv);
            deleteView = (ImageView) itemView.findViewById(R.id.photos_item_ib);
            titleView = (TextView) itemView.findViewById(R.id.tv_photo_title);
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // An index one past the last item can only be the add cell, which getItemCount adds when
        // showAddItem is set and the cap is not yet reached.
        if (mediaBeans.size() == position) {
            holder.deleteView.setVisibility(View.GONE);
            holder.videoPlayView.setVisibility(View.VISIBLE);
            holder.photoView.setImageResource(R.drawable.take_photo_others_bg);
            holder.videoPlayView.setImageResource(R.drawable.icon_vedio_photo_other);
            holder.titleView.setText(context.getString(R.string.txt_other));
        } else {
            // Every item is cast to MediaBean, so the list must hold only MediaBean objects.
            MediaBean mediaBeanItem = (MediaBean) mediaBeans.get(position);
            holder.titleView.setText(MultimediaFileTypeEnum.getZhValueByKey(mediaBeanItem.getGuideImageScene()));
            // No local path, no base64 data and no http path means nothing has been captured yet,
            // so the guide image is shown with a video or camera badge chosen by guide type, and
            // no delete button.
            if (TextUtils.isEmpty(mediaBeanItem.getPhotoPath()) && TextUtils.isEmpty(mediaBeanItem.getImageData()) && TextUtils
                    .isEmpty(mediaBeanItem.getHttpPath())) {
                Glide.with(context).load(mediaBeanItem.getGuideImageResId()).into(holder.photoView);
                holder.deleteView.setVisibility(View.GONE);
                holder.videoPlayView.setVisibility(View.VISIBLE);
                holder.videoPlayView
                        .setImageResource("video".equals(mediaBeanItem.getGuideImageType()) ? R.drawable.icon_vedio
                                : R.drawable.icon_take_photo);
            } else {
                // A local path is loaded only when there is no base64 data; when both are set, the
                // base64 data wins.
                if (TextUtils.isEmpty(mediaBeanItem.getImageData()) && !TextUtils.isEmpty(mediaBeanItem.getPhotoPath())) {
                    //从外部获取的图片 直接进行加载显示
                    Glide.with(context).load(mediaBeanItem.getPhotoPath()).into(holder.photoView);
                } else {
                    //拍照等地方的图片 base64编码
                    Bitmap bitmap = ImageUtils.getBitmapByBase64(mediaBeanItem.getImageData());
                    if (bitmap != null) {
                        RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(context).load(bitmap).error(R.drawable.emptyfile);
                        drawableRequestBuilder.into(holder.photoView);
                    }
                }
                holder.deleteView.setImageResource(R.drawable.icon_shut_down);
                holder.deleteView.setVisibility(View.VISIBLE);
                // The play badge is shown only for items whose local or http path ends in ".mp4";
                // the check is case sensitive.
                holder.videoPlayView.setVisibility(isVideo(mediaBeanItem) ? View.VISIBLE : View.GONE);
                holder.videoPlayView.setImageResource(R.drawable.icon_video_play);

            }
        }
        // Both listeners capture the position passed to this bind, so the cell must be rebound
        // after the list changes for a later click to reach the right item.
        holder.deleteView.setOnClickListener(v -> showDeleteConfirm(position, v));
        holder.photoView.setOnClickListener((FastcheckOnClickListener) v -> onItemClick(position, v));
    }

    private boolean isVideo(MediaBean mediaItem) {
        // Video is decided by file suffix only; paths ending in ".MP4" or other video suffixes
        // count as photos here.
        return (!TextUtils.isEmpty(mediaItem.getPhotoPath()) && mediaItem.getPhotoPath().endsWith(".mp4")) || (
                !TextUtils.isEmpty(mediaItem.getHttpPath()) && mediaItem.getHttpPath().endsWith(".mp4"));
    }

    private void showDeleteConfirm(int position, View v) {
        // Deletion happens only after the dialog's confirm button calls back, so cancelling leaves
        // the list and the file untouched.
        CustomAlertDialogUtil.get().shoConfirm(context.getString(R.string.txt_please_delete),
                view -> onDeleteConfirmed(position, view));
    }

    private void onDeleteConfirmed(int position, View v) {
        deleteItem(position);
    }

    /***
     * 在list列表中删除元素
     *
     *@param position int。删除元素的位置
     * */
    private void deleteItem(int position) {
        // The path is saved before the item's fields may be cleared below, so the file can still
        // be deleted afterwards.
        MediaBean itemSelect = (MediaBean) mediaBeans.get(position);
        String photoPath = itemSelect.getPhotoPath();
        // The callback is told before the list changes. If it removed the item from this same
        // shared list, the contains check fails and the item is appended again.
        callback.removePhoto(itemSelect);
        //整张图片的集合中包含当前图片
        if (mediaBeans.contains(itemSelect)) {
            //当前的图片不是默认界面显示的控件
            if (itemSelect.getGuideImageResId() == 0) {
                mediaBeans.remove(itemSelect);
            } else {
                //说明是占位的图片 采集信息 设置为默认值
                itemSelect.setPhotoPath(null);
                // A placeholder item (non-zero guide resource) stays in the list with its media
                // fields cleared, so the next bind shows the guide image again.
                itemSelect.setHttpPath(null);
                itemSelect.setImageData(null);
            }
            // The local file is deleted whether the item was removed or reset to a placeholder.
            DeleteFileUtils.deleteDirOrFile(photoPath);
        } else {
            mediaBeans.add(itemSelect);
        }
        // The adapter does not refresh itself here; the callback receives the changed list.
        callback.updateList(mediaBeans);
    }

    private void onItemClick(int position, View v) {
        //添加图片的控件
        if (mediaBeans.size() == position) {
            // Add cell; the callback gets no position because the new item goes at the end.
            callback.addList();
            //占位的图片
        } else if (((MediaBean) mediaBeans.get(position)).getGuideImageResId() != 0 && TextUtils
                .isEmpty(((MediaBean) mediaBeans.get(position)).getPhotoPath()) && TextUtils
                .isEmpty(((MediaBean) mediaBeans.get(position)).getImageData()) && TextUtils
                .isEmpty(((MediaBean) mediaBeans.get(position)).getHttpPath())) {
            // Placeholder cell: the guide resource must be non-zero and all three media fields
            // empty, so the callback gets the slot index to fill.
            callback.addList(position);
        } else {
            // Any other cell opens the full list scrolled to this position.
            callback.showPhotoList(mediaBeans, position);
        }
    }

    @Override
    public int getItemCount() {
        if (mediaBeans == null) {
            return 0;
        }
        // With showAddItem set, one extra cell follows the items until the count reaches maxCount;
        // for maxCount 9 and 3 items this gives 4 cells, with the add cell at position 3.
        return !showAddItem ? mediaBeans.size()
                : (mediaBeans.size() == maxCount ? mediaBeans.size() : mediaBeans.size() + 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 该方法 的作用是更新适配器的路径list的list
     *
     * @param mediaList List<MediaBean>
     */
    public void setPathList(List<MediaBean> mediaList) {
        if (mediaList != null) {
            // A null argument keeps the current list but still triggers a full refresh.
            this.mediaBeans = mediaList;
        }
        // A full refresh rebinds every cell, which also updates the positions captured by the
        // click listeners.
        notifyDataSetChanged();
    }
}
