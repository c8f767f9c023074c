/*
 * Drives the picker's file list: each row binds one PhxPickFile, loads a Glide thumbnail for
 * pictures and videos, and asks the file for a video's duration. Taps flip a file's selected flag,
 * keep selectedItems in step and post the change on the greenrobot EventBus. The adapter listens
 * on that bus while attached to a RecyclerView and unchecks files the page sends back. items is a
 * public list read on each bind and count, and the adapter learns of a replacement only through a
 * notify call.
 */
package com.huawei.cbg.phoenix.filepicker;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.phoenixfilepicker.PhxFilePickerConstants;
import com.huawei.cbg.phoenix.phoenixfilepicker.PhxPicBrowseActivity;
import com.huawei.cbg.phoenix.phoenixfilepicker.R;
import com.huawei.cbg.phoenix.phoenixfilepicker.bean.PhxPickFile;
import com.huawei.cbg.phoenix.phoenixfilepicker.bean.PhxPickMessage;
import com.huawei.cbg.phoenix.phoenixfilepicker.interfaces.PhxMediaDurationCallback;
import com.huawei.cbg.phoenix.phoenixfilepicker.utils.PhxFileUtil;
import com.huawei.cbg.phoenix.util.PxResourceUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * List adapter of the file picker's file list: one {@link FileItemBinding} row per file. Tapping a
 * row checks or unchecks it and tells the page (code 101, flag + or -); tapping the icon opens the
 * file (pictures in {@link PhxPicBrowseActivity}, others through code 100). A file the page refuses
 * comes back as code 102 and is unchecked.
 */
public final class ReplacePresenterBase extends RecyclerView.Adapter<ReplacePresenterBase.ItemHolder> {
    /**
     * Turns off Glide's disk cache for thumbnails and is passed on to the picture viewer.
     */
    public final boolean privacyMode;

    public final long limitFileSingleSize;

    public List<PhxPickFile> items = new ArrayList<>();

    /**
     * Files checked in this list, in the order they were checked; toggle and onEvent keep it in
     * step with each file's selected flag.
     */
    public final ArrayList<PhxPickFile> selectedItems = new ArrayList<>();

    private boolean imageLoading = true;

    public ReplacePresenterBase(boolean privacyMode, long limitFileSingleSize) {
        this.privacyMode = privacyMode;
        this.limitFileSingleSize = limitFileSingleSize;
    }

    /**
     * Pictures load only while this is true; turning it back on reloads the shown rows.
     */
    public void setImageLoading(boolean imageLoading) {
        // Only a change from false to true refreshes the list; for example, calling it with true
        // while already true does nothing.
        boolean resumed = imageLoading && !this.imageLoading;
        this.imageLoading = imageLoading;
        if (resumed) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(FileItemBindingBase.inflate(LayoutInflater.from(parent.getContext()), parent));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        PhxPickFile file = items.get(position);
        FileItemBindingBase binding = holder.binding;
        Context context = binding.getRoot().getContext();
        binding.setFile(file);
        binding.setMultiSelect(true);
        // Applies the bound values now, before the manual view changes below.
        binding.executePendingBindings();
        // Reset on every bind, since a reused row may still show a previous video's duration.
        binding.fileDuration.setVisibility(View.GONE);
        String extension = file.getExtension();
        boolean image = Arrays.asList(PhxFilePickerConstants.getExtensionsImage()).contains(extension);
        boolean video = Arrays.asList(PhxFilePickerConstants.getExtensionsVideo()).contains(extension);
        // With loading off, pictures and videos fall back to their type icon like other files.
        if ((image || video) && imageLoading) {
            Glide.with(context).load(PxResourceUtil.getUriByPath(PhX.getApplicationContext(), file.getFilePath()))
                .diskCacheStrategy(privacyMode ? DiskCacheStrategy.NONE : DiskCacheStrategy.AUTOMATIC)
                .placeholder(file.getIcon()).thumbnail(0.1F).into(binding.fileIcon);
        } else {
            // Cancels any Glide request still aimed at this reused view, so it cannot replace the
            // icon set next.
            Glide.with(context).clear(binding.fileIcon);
            binding.fileIcon.setImageResource(file.getIcon());
        }
        if (video) {
            // the builder is the row's tag: a late answer for a row bound again since is dropped
            StringBuilder sb = new StringBuilder();
            binding.fileDuration.setTag(sb);
            binding.fileDuration.setVisibility(View.VISIBLE);
            file.getDuration(new PhxMediaDurationCallback() {
                @Override
                public void onResponse(int duration, String text) {
                    if (binding.fileDuration.getTag() == sb) {
                        binding.fileDuration.setText(sb.append(text));
                    }
                }

                @Override
                public void onFailure(Throwable th) {
                    // A failure shows 00:00 through the same tag check.
                    onResponse(0, "00:00");
                }
            });
        }
        // Listeners are set again on each bind so they act on this position's file.
        binding.itemView.setOnClickListener(view -> toggle(context, file));
        binding.fileIcon.setOnClickListener(view -> {
            if (image) {
                Intent intent = new Intent(context, PhxPicBrowseActivity.class);
                intent.putExtra(PhxFilePickerConstants.IMAGE_PATH, file.getFilePath());
                intent.putExtra(PhxFilePickerConstants.KEY_PRIVACY_MODE, privacyMode);
                context.startActivity(intent);
            } else {
                EventBus.getDefault().post(new PhxPickMessage<>(PhxFilePickerConstants.ITEM_CLICK_CODE, file));
            }
        });
    }

    private void toggle(Context context, PhxPickFile file) {
        // files the page marks as already handled stay as they are
        if (file.isHasOperate()) {
            return;
        }
        boolean select = !file.isSelected();
        // Only checking is limited; unchecking a file always goes through.
        if (select && PhxFileUtil.limitSize(file.getSize(), limitFileSingleSize)) {
            Toast.makeText(context, context.getString(R.string.phx_file_single_over,
                PhxFileUtil.calculateSize(limitFileSingleSize)), Toast.LENGTH_SHORT).show();
            return;
        }
        file.setSelected(select);
        if (select) {
            selectedItems.add(file);
        } else {
            selectedItems.remove(file);
        }
        // Every row is rebound, not only the tapped one.
        notifyDataSetChanged();
        EventBus.getDefault().post(new PhxPickMessage<>(PhxFilePickerConstants.ITEM_CHECK_CODE, file,
            select ? PhxFilePickerConstants.FILE_INCREMENT : PhxFilePickerConstants.FILE_REDUCE));
    }

    /**
     * The page refused or removed a file: it is unchecked here.
     */
    @Subscribe
    public void onEvent(PhxPickMessage message) {
        // Other codes, including the check messages this adapter posts itself, are ignored, as is
        // data that is not a file.
        if (message.getCode() != PhxFilePickerConstants.ITEM_DELETE_CODE
            || !(message.getData() instanceof PhxPickFile)) {
            return;
        }
        PhxPickFile removed = (PhxPickFile) message.getData();
        selectedItems.remove(removed);
        // Matching uses equals, so a different instance equal to the removed file is unchecked
        // too.
        for (PhxPickFile file : items) {
            if (file.equals(removed)) {
                file.setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // EventBus refuses a second registration of the same subscriber, so attaching to another
        // RecyclerView checks first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Stops bus events once the adapter leaves its RecyclerView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Holder of one file row.
     */
    public static final class ItemHolder extends RecyclerView.ViewHolder {
        /**
         * The row's binding, reused for each position the holder is bound to.
         */
        public final FileItemBindingBase binding;

        public ItemHolder(FileItemBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
