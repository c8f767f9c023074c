/*
 * Shows folders as a single-selection list with a localized name per row, in Chinese when
 * PortalConstant.LANGUAGE is "zh" and in English otherwise. latestPosition marks the selected row,
 * which gets highlight colors, and the row just below it gets a white layout and a rounded text
 * background. A tap is passed on only when a listener is registered. It moves latestPosition to
 * the tapped row, redraws every row, then calls the listener with the new position.
 */
package com.huawei.partner360phone.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.partner360library.bean.FolderDetailInfo;
import com.huawei.partner360library.util.PortalConstant;
import com.huawei.partner360library.view.ClickProxy;
import com.huawei.partner360phone.R;

import java.util.List;

/**
 *
 * Adapter for ecology folder display.
 *
 */
public class EcologyFolderAdapter extends RecyclerView.Adapter<EcologyFolderAdapter.FolderViewHolder> {
    /**
     * Starts at 0, so the first folder shows as selected before any tap.
     */
    public int latestPosition = 0;

    public Activity adapterContext;

    /**
     * setData clears and refills this same list object, so the list handed to the constructor
     * changes with it.
     */
    public List<FolderDetailInfo> mData;

    public OnItemClickListener itemClickListener;

    public EcologyFolderAdapter(Activity adapterContext, List<FolderDetailInfo> mData) {
        this.adapterContext = adapterContext;
        this.mData = mData;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * set folder info and notify page to update.
     *
     * @param data new folder list
     */
    public void setData(List<FolderDetailInfo> data) {
        mData.clear();
        // A null or empty list leaves the adapter empty rather than failing.
        if (null != data && data.size() > 0) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final FolderViewHolder holder, int position) {
        final FolderDetailInfo folderDetailInfo = mData.get(position);
        // The selected row gets blue text on white and every other row gets black text on the app
        // background; both branches run so reused holders never keep stale colors.
        if (position == latestPosition) {
            holder.appText.setTextColor(adapterContext.getResources().getColor(R.color.color_2783FC));
            holder.appText.setBackgroundColor(adapterContext.getResources().getColor(R.color.all_white));
        } else {
            holder.appText.setTextColor(adapterContext.getResources().getColor(R.color.all_black));
            holder.appText.setBackgroundColor(adapterContext.getResources().getColor(R.color.app_background));
        }

        // For example, with latestPosition 2, row 3 gets a white layout and the rounded drawable.
        // This call comes after the color calls above, so the drawable replaces the plain
        // background color for that row only.
        if (position == latestPosition + 1) {
            holder.appLayout.setBackgroundColor(adapterContext.getResources().getColor(R.color.all_white));
            holder.appText.setBackground(adapterContext.getResources().getDrawable(R.drawable.round_background));
        } else {
            holder.appLayout.setBackgroundColor(adapterContext.getResources().getColor(R.color.app_background));
        }
        String localName =
                PortalConstant.LANGUAGE.equals("zh") ? folderDetailInfo.getNameCN() : folderDetailInfo.getNameEN();
        holder.appText.setText(localName);
        holder.appLayout.setTag(position);
        holder.appLayout.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener == null) {
                    // if does not has registered any listener.
                    // there's nothing to do.
                    return;
                }
                // save the latest clicked position and notify changed.
                latestPosition = holder.getLayoutPosition();
                // A full refresh is needed because the old and new selected rows and the rows
                // below each of them all change colors.
                notifyDataSetChanged();

                // call the listener.
                itemClickListener.onItemClick(v, latestPosition);
            }
        }));

    }

    @NonNull
    @Override
    public FolderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_app, parent, false);
        return new FolderViewHolder(view);
    }

    public static class FolderViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout appLayout;

        public TextView appText;

        public FolderViewHolder(@NonNull View itemView) {
            super(itemView);
            appLayout = itemView.findViewById(R.id.app_layout);
            appText = itemView.findViewById(R.id.app_tv);
        }
    }

    @FunctionalInterface
    public interface OnItemClickListener {
        void onItemClick(View v, int pos);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
