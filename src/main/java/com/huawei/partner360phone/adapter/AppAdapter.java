/*
 * Shows a list of app entries as a column of text items, one of which is highlighted.
 * latestPosition is the shared selection state: onBindViewHolder styles the row at that index and
 * the row just after it differently. A click on a row updates the selection, rebinds every row and
 * then tells the registered listener. refreshPosition moves the selection back to index 0 but does
 * not rebind, so the caller must refresh the list afterwards.
 */
package com.huawei.partner360phone.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.partner360library.bean.AppDetailInfo;
import com.huawei.partner360library.util.PortalConstant;
import com.huawei.partner360library.view.ClickProxy;
import com.huawei.partner360phone.R;

import java.util.List;

/**
 * app tool adapter
 *
 */
public class AppAdapter extends RecyclerView.Adapter<AppAdapter.PortalViewHolder> {
    private Activity adapterContext;
    private List<AppDetailInfo.AppContent> mData;
    public OnItemClickListener itemClickListener;
    /**
     * Index of the highlighted row; starts at 0 so the first row is highlighted before any click.
     */
    private int latestPosition = 0;

    public AppAdapter(Activity activity, List<AppDetailInfo.AppContent> mData) {
        this.adapterContext = activity;
        this.mData = mData;
    }

    @NonNull
    @Override
    public PortalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app, parent, false);
        return new PortalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PortalViewHolder holder, int position) {
        AppDetailInfo.AppContent content = mData.get(position);
        // Both branches set colours because holders are recycled; without the else a reused view
        // would keep the highlight of the row it last showed.
        if (position == latestPosition) {
            holder.appText.setTextColor(adapterContext.getResources().getColor(R.color.color_2783FC));
            holder.appText.setBackgroundColor(adapterContext.getResources().getColor(R.color.all_white));
        } else {
            holder.appText.setTextColor(adapterContext.getResources().getColor(R.color.all_black));
            holder.appText.setBackgroundColor(adapterContext.getResources().getColor(R.color.app_background));
        }
        // The row just below the selection gets a white layout and a rounded text background, e.g.
        // index 4 when index 3 is selected. This must come after the block above because
        // setBackground replaces the colour set there. Other rows get back the layout background
        // saved when their holder was created.
        if (position == latestPosition + 1) {
            holder.appLayout.setBackgroundColor(adapterContext.getResources().getColor(R.color.all_white));
            holder.appText.setBackground(adapterContext.getResources().getDrawable(R.drawable.round_background));
        } else {
            holder.appLayout.setBackground(holder.defaultLayoutBackground);
        }

        String language = PortalConstant.LANGUAGE;
        // Only "zh" shows the Chinese name; every other language value falls back to the English
        // name.
        if (language.equals("zh")) {
            holder.appText.setText(content.getNameCn());
        } else if (language.equals("en")) {
            holder.appText.setText(content.getNameEn());
        } else {
            holder.appText.setText(content.getNameEn());
        }

        holder.appLayout.setTag(position);
        holder.appLayout.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, a click changes nothing, not even the selection. The
                // position is read from the holder at click time, and notifyDataSetChanged
                // repaints both the old and the new highlight before the listener runs.
                if (itemClickListener != null) {
                    latestPosition = holder.getLayoutPosition();
                    notifyDataSetChanged();
                    itemClickListener.onItemClick(view, latestPosition, content);
                }
            }
        }));
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    public class PortalViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout appLayout;
        private TextView appText;
        private Drawable defaultLayoutBackground;

        public PortalViewHolder(@NonNull View itemView) {
            super(itemView);
            appLayout = itemView.findViewById(R.id.app_layout);
            defaultLayoutBackground = appLayout.getBackground();
            appText = itemView.findViewById(R.id.app_tv);
        }
    }

    public void refreshPosition() {
        latestPosition = 0;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @FunctionalInterface
    public interface OnItemClickListener {
        void onItemClick(View view, int position, AppDetailInfo.AppContent content);
    }
}
