/*
 * Binds a list of media beans to grid cells, loading thumbnails with Glide, marking .mp4 paths
 * with a play icon, and showing each cell's checked state from a shared list of selected paths. A
 * tap toggles the path in that list. Videos longer than the limit are refused, and a full list is
 * reported through the callback's outMaxPhoto. Every tap that passes the video check ends in
 * updateList, so the host can refresh its count.
 */
package com.huawei.atomicwidget.mediaview.selectphoto;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.view.ToastUtils;
import com.huawei.atomicwidget.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class QueryPhotoAdapter extends RecyclerView.Adapter<QueryPhotoAdapter.ViewHolder> {
    /**
     * Keeps the list reference passed to setPathList rather than a copy; the activity passes a
     * folder's own child list.
     */
    private List<ImageChildBean> photoItems = new ArrayList<>();
    private final RefreshCallBack callback;
    private final Context context;
    /**
     * Same object as the activity's selectedPaths, so the toggles made here are what the activity
     * returns.
     */
    private List<String> selectedPaths = new ArrayList<>();
    private int maxSelectable;
    /**
     * Limit in whole seconds; with 0, any .mp4 lasting one second or more is refused.
     */
    private int maxVideoSeconds;

    public QueryPhotoAdapter(Context context, RefreshCallBack refreshCallBack,
        int maxPhotoNumber) {
        this.context = context;
        this.callback = refreshCallBack;
        maxSelectable = maxPhotoNumber;
    }

    @Override
    public int getItemCount() {
        return photoItems.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 绑定视图
     *
     * @param holder   ViewHolder
     * @param position 游标在adapter中的位置
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        String path = photoItems.get(position).getPath();

        // thumbnail(0.1F) also requests a copy at a tenth of the target size, shown while the full
        // image loads.
        Glide.with(context).load(path).error(0).thumbnail(0.1F)
                .into(ViewHolder.getPhotoImage(holder));

        // 根据视频文件路径的后缀名判断当前文件是视频还是图片；
        if (path.endsWith(".mp4")) {
            // 文件为视频，则显示播放图标
            ViewHolder.getVideoPlayIcon(holder).setVisibility(View.VISIBLE);
        } else {
            // 文件为图片，不展示播放键
            ViewHolder.getVideoPlayIcon(holder).setVisibility(View.GONE);
        }

        // The checked state comes only from selectedPaths, so a recycled cell shows the state of
        // its new path.
        if (selectedPaths.contains(path)) {
            ViewHolder.getCheckBox(holder).setImageResource(R.drawable.icon_check_box_choose);
        } else {
            ViewHolder.getCheckBox(holder).setImageResource(R.drawable.icon_check_box);
        }

        // The listener captures the position at bind time, and onItemClicked reads the path again
        // from it.
        ViewHolder.getItemLayout(holder).setOnClickListener(view ->
                onItemClicked(position, path, holder, view));
    }

    /**
     * 创建VH对象
     *
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View lawRecycleView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.grid_photos_item, viewGroup, false);
        return new ViewHolder(lawRecycleView);
    }

    /**
     * The video check runs first. The duration in ms is divided by 1000 with integer division, so
     * with a 30-second limit 30999 ms counts as 30 s and passes, while 31000 ms counts as 31 s and
     * is refused with a toast and no change.
     */
    private void onItemClicked(int position, String filePath, ViewHolder holder, View view) {
        String path = photoItems.get(position).getPath();
        if (filePath.endsWith(".mp4")
                && getVideoDurationMs(path) / 1000 > maxVideoSeconds) {
            ToastUtils.showShort(context, String.format(
                    context.getString(R.string.msg_select_video_out_max_length),
                    maxVideoSeconds));
            return;
        }
        // 如果已存在，则移除
        if (selectedPaths.contains(path)) {
            // Removing is allowed even when the list is at its limit.
            selectedPaths.remove(path);
            ViewHolder.getCheckBox(holder).setImageResource(R.drawable.icon_check_box);
        } else {
            // 如果未存在，则添加，并且判断是否超出
            if (canSelectMore()) {
                selectedPaths.add(path);
                ViewHolder.getCheckBox(holder).setImageResource(R.drawable.icon_check_box_choose);
            } else {
                // At the limit, the tap changes nothing and the host shows its message.
                callback.outMaxPhoto();
            }

        }
        // Reached for adds, removes and refused adds alike, so the host's label refreshes on every
        // tap past the video check.
        callback.updateList(photoItems, selectedPaths);
    }

    /**
     * Opens the file in a MediaPlayer and prepares it synchronously on the calling thread just to
     * read its duration in milliseconds. An IOException yields 0, which passes any length check.
     * The finally block releases the player on every path, including uncaught exceptions.
     */
    private long getVideoDurationMs(String path) {
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(path);
            mp.prepare();
            return mp.getDuration();
        } catch (IOException exception) {
            SysLogger.get().error("getVideoTime error");
            return 0;
        } finally {
            mp.release();
        }
    }

    private boolean canSelectMore() {
        // For example, with a limit of 3, sizes 0 to 2 allow one more pick and size 3 does not.
        return selectedPaths.size() < maxSelectable;
    }

    public void setMaxPhotoNum(int maxPhotoNum) {
        this.maxSelectable = maxPhotoNum;
    }

    public void setMaxVideoLength(int maxVideoLength) {
        this.maxVideoSeconds = maxVideoLength;
    }

    /**
     * 更新展示的图片列表
     *
     * @param pathList      新的图片列表
     * @param newSelectList 选中item的图片列表
     */
    public void setPathList(List<ImageChildBean> pathList, List<String> newSelectList) {
        // Stores both references as given, then redraws every cell.
        photoItems = pathList;
        selectedPaths = newSelectList;

        // 数据更新了，通知adapter
        notifyDataSetChanged();
    }

    /**
     * 新建内部类View Holder设置布局中每一项的引用对象
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView photoImage;
        private final ImageView videoPlayIcon;
        private final ImageView checkBox;
        private final RelativeLayout itemLayout;

        /**
         * 设置布局中每一项的引用对象
         *
         */
        public ViewHolder(View itemView) {
            super(itemView);
            photoImage = itemView.findViewById(R.id.photos_item_iv);
            videoPlayIcon = itemView.findViewById(R.id.video_play_iv);
            checkBox = itemView.findViewById(R.id.photos_item_ib);
            itemLayout = itemView.findViewById(R.id.photos_item_rl);
        }

        /**
         * These static accessors take the holder as an argument; the views are looked up once in
         * the constructor.
         */
        public static ImageView getPhotoImage(ViewHolder viewHolder) {
            return viewHolder.photoImage;
        }

        public static ImageView getVideoPlayIcon(ViewHolder viewHolder) {
            return viewHolder.videoPlayIcon;
        }

        public static ImageView getCheckBox(ViewHolder viewHolder) {
            return viewHolder.checkBox;
        }

        public static RelativeLayout getItemLayout(ViewHolder viewHolder) {
            return viewHolder.itemLayout;
        }
    }
}
