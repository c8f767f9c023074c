/*
 * Backs a list of media folders for a picker view. Each row shows the folder name, a localized
 * item count, a square cover thumbnail loaded through the shared ImagePicker's image loader, and a
 * check mark on the selected row. The adapter holds the folder list and the selected index.
 * setFolders and setSelectedPosition change them and call notifyDataSetChanged, so the list
 * rebuilds rows through getView, which reuses row views through the holder stored in each view's
 * tag.
 */
package com.huawei.cbg.phoenix.cit.widget.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.cit.widget.imagepicker.ImagePicker;
import com.huawei.cit.widget.imagepicker.R;
import com.huawei.cit.widget.imagepicker.bean.MediaFolder;

import java.util.ArrayList;
import java.util.List;

public class FolderAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * Never null: the constructor and setFolders turn a null or empty input into an empty list,
     * and a non-empty list is kept by reference.
     */
    private List<MediaFolder> folders;

    /**
     * Index of the row that shows the check mark; it starts at 0, so the first folder is checked
     * before any selection is made.
     */
    private int selectedPosition = 0;

    private final Activity activity;
    private final ImagePicker imagePicker;
    private final int imageSize;// Thumbnail size

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public MediaFolder getItem(int i) {
        return folders.get(i);
    }

    /**
     * Reload the list of folders.
     *
     * @param folders A list of new folders
     */
    public void setFolders(List<MediaFolder> folders) {
        if (folders != null && !folders.isEmpty()) {
            this.folders = folders;
        } else {
            // A null or empty input clears the list held now, which may be a list the caller
            // passed in earlier, instead of storing a new one.
            this.folders.clear();
        }
        notifyDataSetChanged();
    }

    public FolderAdapter(Activity activity, List<MediaFolder> folders) {
        this.activity = activity;
        this.folders = (folders == null || folders.isEmpty()) ? new ArrayList<>() : folders;
        imagePicker = ImagePicker.getInstance();
        // Computed once and reused for every row, so each cover is requested as the same imageSize
        // by imageSize square.
        imageSize = PickerUtils.getColumnWidth(activity, 4);// Get the thumbnail width and height
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setSelectedPosition(int selectedPosition) {
        // An unchanged index returns early, which avoids rebuilding every visible row.
        if (this.selectedPosition == selectedPosition) {
            return;
        }
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        FolderViewHolder holder;
        // A null view means no recycled row is available; the new holder attaches itself to the
        // view's tag, and the else branch reads it back for recycled rows.
        if (view == null) {
            view = inflater.inflate(R.layout.phx_adapter_folder_list_item, viewGroup, false);
            holder = new FolderViewHolder(view);
        } else {
            holder = (FolderViewHolder) view.getTag();
        }
        MediaFolder folder = getItem(i);
        holder.nameView.setText(folder.getName());
        holder.countView.setText(activity.getString(R.string.ip_folder_image_count, folder.getCount()));
        // A cover URI takes precedence; getCover is used only when the folder has no URI.
        if (folder.getCoverUri() != null) {
            imagePicker.getImageLoader().displayImage(activity, folder.getCoverUri(),
                    holder.coverView, imageSize, imageSize);
        } else {
            imagePicker.getImageLoader().displayImage(activity, folder.getCover(),
                    holder.coverView, imageSize, imageSize);
        }
        if (selectedPosition == i) {
            holder.checkView.setVisibility(View.VISIBLE);
        } else {
            holder.checkView.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    public static class FolderViewHolder {
        ImageView coverView;
        TextView nameView;
        TextView countView;
        ImageView checkView;

        public FolderViewHolder(View rootView) {
            this.coverView = rootView.findViewById(R.id.iv_cover);
            this.nameView = rootView.findViewById(R.id.tv_folder_name);
            this.countView = rootView.findViewById(R.id.tv_image_count);
            this.checkView = rootView.findViewById(R.id.iv_folder_check);
            rootView.setTag(this);
        }
    }

}
