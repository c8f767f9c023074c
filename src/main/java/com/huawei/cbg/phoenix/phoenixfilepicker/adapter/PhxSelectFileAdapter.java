/*
 * Lists the picked files in a RecyclerView and binds each row from a PhxPickFile. Images and
 * videos get a Glide thumbnail, videos also get a duration label that is filled in asynchronously,
 * and all other files show a plain icon. Tapping a row removes that file from the files list and
 * refreshes the whole list. It then posts a message with code 102 carrying the removed file on the
 * default EventBus and reports the remaining count to the optional OnClickDelListener. Privacy
 * mode is fixed at construction and copied into every holder, where it turns off Glide's disk
 * cache.
 */
package com.huawei.cbg.phoenix.phoenixfilepicker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.filepicker.PhxSelectFileItemBinding;
import com.huawei.cbg.phoenix.phoenixfilepicker.PhxFilePickerConstants;
import com.huawei.cbg.phoenix.phoenixfilepicker.R;
import com.huawei.cbg.phoenix.phoenixfilepicker.bean.PhxPickFile;
import com.huawei.cbg.phoenix.phoenixfilepicker.bean.PhxPickMessage;
import com.huawei.cbg.phoenix.phoenixfilepicker.interfaces.PhxMediaDurationCallback;
import com.huawei.cbg.phoenix.phoenixfilepicker.utils.PhxFileUiUtil;
import com.huawei.cbg.phoenix.util.PxResourceUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.List;

/**
 * 类描述：显示选中文件的Adapter
 *
 */
public final class PhxSelectFileAdapter extends RecyclerView.Adapter {
    /**
     * The flag is final and copied into each holder at creation, so it cannot change for this
     * adapter.
     */
    public final boolean privacyMode;
    /**
     * 显示的文件列表
     */
    public List<PhxPickFile> files;
    /**
     * 移除文件的回调
     */
    public OnClickDelListener onClickDelListener;

    public PhxSelectFileAdapter(boolean isPrivacyMode) {
        this.privacyMode = isPrivacyMode;
    }

    @Override
    public final int getItemCount() {
        // While files is unset the list shows no rows, and no bind is attempted.
        return files == null ? 0 : files.size();
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PhxSelectFileItemBinding binding = PhxSelectFileItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new FileViewHolder(binding, privacyMode);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // RecyclerView calls this generic overload. Every holder comes from onCreateViewHolder, so
        // the cast to FileViewHolder holds.
        onBindViewHolder((FileViewHolder) holder, position);
    }

    public final void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
        // The binding's variables are set first, and the per-type view changes below then adjust
        // the icon and duration label.
        holder.binding.bind(files.get(position));
        PhxPickFile file = files.get(position);
        try {
            String extension = file.getExtension();
            // Holders are reused, so duration is hidden and an earlier picture load is cleared on
            // every bind. Only the video branch shows the duration again.
            holder.binding.fileDuration.setVisibility(View.GONE);
            Glide.with(holder.binding.getRoot().getContext()).clear(holder.binding.fileIcon);
            // Membership uses List.contains, so the extension must equal an array entry exactly,
            // including letter case.
            if (Arrays.asList(PhxFilePickerConstants.getExtensionsImage()).contains(extension)) {
                // An image without a path falls back to the extension icon. thumbnail(0.1F) first
                // shows a tenth-size preview while the full image loads.
                if (file.getFilePath() != null) {
                    Glide.with(holder.binding.getRoot().getContext()).load(PxResourceUtil
                                    .getUriByPath(PhX.getApplicationContext(), file.getFilePath()))
                            .diskCacheStrategy(holder.privacyMode ? DiskCacheStrategy.NONE : DiskCacheStrategy.AUTOMATIC)
                            .thumbnail(0.1F).into(holder.binding.fileIcon);
                } else {
                    holder.binding.fileIcon.setImageResource(file.getIcon());
                }
            } else if (Arrays.asList(PhxFilePickerConstants.getExtensionsVideo()).contains(extension)) {
                Context context = holder.binding.getRoot().getContext();
                // A video row sets the icon width to the 70dp dimension and any other file type
                // sets 48dp. The image branch leaves the width as it is.
                holder.binding.fileIcon.getLayoutParams().width =
                        PhxFileUiUtil.getDimensionPixelSize(context, R.dimen.phx_dp_70);
                // When the file object is present a Glide thumbnail is loaded, and otherwise the
                // extension icon is shown.
                if (file.getFile() != null) {
                    Glide.with(context).load(PxResourceUtil
                                    .getUriByPath(PhX.getApplicationContext(), file.getFilePath()))
                            .diskCacheStrategy(holder.privacyMode ? DiskCacheStrategy.NONE : DiskCacheStrategy.AUTOMATIC)
                            .thumbnail(0.1F).into(holder.binding.fileIcon);
                } else {
                    holder.binding.fileIcon.setImageResource(file.getIcon());
                }
                // Each bind creates a fresh builder and sets it as both the label's text and its
                // tag. The tag marks which bind owns the label. When a holder is reused, a
                // callback from its earlier bind sees a different tag and changes nothing.
                StringBuilder sb = new StringBuilder();
                holder.binding.fileDuration.setTag(sb);
                holder.binding.fileDuration.setText(sb);
                holder.binding.fileDuration.setVisibility(View.VISIBLE);
                // The duration arrives later through DurationCallback, which appends to this same
                // builder and sets it as the text again.
                file.getDuration(holder.new DurationCallback(sb));
            } else {
                holder.binding.fileIcon.getLayoutParams().width =
                        PhxFileUiUtil.getDimensionPixelSize(holder.binding.getRoot().getContext(), R.dimen.phx_dp_48);
                holder.binding.fileIcon.setImageResource(file.getIcon());
            }
        } catch (Exception e) {
            // An exception during row setup is only logged, and the click listener below is still
            // attached.
            PhX.log().e("phx:filepicker:PhxSelectFileAdapter", e.toString());
        }
        // The position is captured at bind time. Removal calls notifyDataSetChanged, so every row
        // is rebound and its listener gets the current position.
        holder.binding.itemContainer.setOnClickListener(view -> {
            removeFile(position, view);
        });
    }

    /**
     * 设置移除响应事件的监听器
     *
     * @param onClickDelListener 移除响应事件的监听器
     */
    public void setOnClickDelListener(OnClickDelListener onClickDelListener) {
        this.onClickDelListener = onClickDelListener;
    }

    /**
     * 移除事件监听器
     */
    public interface OnClickDelListener {
        /**
         * Receives the number of files left after a removal.
         */
        void onClickDel(int size);
    }

    /**
     * 类描述：文件显示列表Holder
     *
     *
     */
    public static final class FileViewHolder extends RecyclerView.ViewHolder {
        public final PhxSelectFileItemBinding binding;
        public final boolean privacyMode;

        public FileViewHolder(PhxSelectFileItemBinding binding, boolean isPrivacyMode) {
            super(binding.getRoot());
            this.binding = binding;
            this.privacyMode = isPrivacyMode;
        }

        /**
         * 内部类，用于处理媒体时长查询回调
         */
        public final class DurationCallback implements PhxMediaDurationCallback {
            /**
             * This is the builder created during the bind. It is compared by identity with the
             * label's tag to detect that the holder has been reused.
             */
            public final StringBuilder durationBuilder;

            public DurationCallback(StringBuilder durationBuilder) {
                this.durationBuilder = durationBuilder;
            }

            @Override
            public final void onFailure(Throwable error) {
                // tag相同说明不是界面复用
                if (this.durationBuilder == binding.fileDuration.getTag()) {
                    // On failure the label shows 00:00 in place of a duration.
                    durationBuilder.append("00:00");
                    binding.fileDuration.setText(durationBuilder);
                }
            }

            @Override
            public final void onResponse(int ret, String duration) {
                // tag相同说明不是界面复用
                if (this.durationBuilder == binding.fileDuration.getTag()) {
                    // The builder starts empty, so after the append the label shows exactly the
                    // returned duration; ret is not read.
                    durationBuilder.append(duration);
                    binding.fileDuration.setText(durationBuilder);
                }
            }
        }
    }

    /**
     * 移除文件列表中的数据
     *
     * @param position 要移除的数据的位置信息
     * @param view 移除事件对应的view组件
     */
    private void removeFile(int position, View view) {
        // The file is read before removal so the posted message can carry it.
        PhxPickFile file = files.get(position);
        // 移除文件
        files.remove(position);
        // 刷新界面
        notifyDataSetChanged();
        // 发送消息通知主页面该文件已被移除
        PhxPickMessage<PhxPickFile> message = new PhxPickMessage<>(102, file);
        // Subscribers on the default bus receive code 102 together with the removed PhxPickFile.
        EventBus.getDefault().post(message);

        // The listener is optional. Without one the removal still happens and the message is still
        // posted.
        if (onClickDelListener != null) {
            onClickDelListener.onClickDel(files.size());
        }
    }

}
