/*
 * Shows a list of items in a RecyclerView, each row with a title and an icon, where one row can be
 * highlighted as current. Rows bind differently by item type: HHMediaBean rows show an animated
 * icon and a selected title on the current row, while ListItemBean rows show a static selection
 * icon only. updateList and updateSelectIndex replace the data or move the highlight, and each one
 * triggers a full rebind. Row clicks are passed, with the row position, to the listener from
 * setOnItemClickListener.
 */
package com.huawei.it.player.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.it.player.R;
import com.huawei.it.player.entity.HHMediaBean;
import com.huawei.it.player.entity.ListItemBean;

import java.util.ArrayList;
import java.util.List;

public class ListAdapter<T> extends RecyclerView.Adapter<ListAdapter.CommonViewHolder> {
    private final Context mContext;
    /**
     * The adapter keeps its own ArrayList, so later changes to the caller's list show only after
     * updateList is called.
     */
    private List<T> listData = new ArrayList<>();
    /**
     * -1 means no row is highlighted; only updateSelectIndex changes this value.
     */
    private int curPlayIndex = -1;
    private ItemClickListener mItemClickListener;

    public ListAdapter(Context context, List<T> listData) {
        mContext = context;
        if (listData != null && !listData.isEmpty()) {
            this.listData.addAll(listData);
        }
    }

    public void clearList() {
        listData.clear();
        this.notifyDataSetChanged();
    }

    public T getItem(int position) {
        return listData.get(position);
    }

    @Override
    public int getItemCount() {
        if (listData != null) {
            return this.listData.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
        T item = listData.get(position);
        if (item instanceof HHMediaBean) {
            HHMediaBean data = (HHMediaBean) item;
            if (!TextUtils.isEmpty(data.getTitle())) {
                holder.tvTitle.setText(data.getTitle());
            } else {
                // The fallback title adds the row position to the label, so an untitled item at
                // position 3 gets a label ending in 3.
                holder.tvTitle.setText("视频" + position);
            }
            holder.ivIcon.setImageResource(R.drawable.player_list_play_mask_animation);
            // The cast only works if the drawable set just above is an AnimationDrawable; any
            // other type throws ClassCastException.
            AnimationDrawable animationDrawable = (AnimationDrawable) holder.ivIcon.getDrawable();
            // Both branches set visibility, selection and animation state because recycled holders
            // keep whatever the row used them before had set.
            if (curPlayIndex == position) {
                holder.ivIcon.setVisibility(View.VISIBLE);
                holder.tvTitle.setSelected(true);
                animationDrawable.start();
            } else {
                animationDrawable.stop();
                holder.ivIcon.setVisibility(View.GONE);
                holder.tvTitle.setSelected(false);
            }
        } else if (item instanceof ListItemBean) {
            ListItemBean data = (ListItemBean) item;
            if (!TextUtils.isEmpty(data.getTitle())) {
                holder.tvTitle.setText(data.getTitle());
            } else {
                holder.tvTitle.setText("倍速" + position);
            }
            holder.ivIcon.setImageResource(R.drawable.player_media_select);
            // For these rows the title is never selected, so only the icon marks the current row.
            holder.tvTitle.setSelected(false);
            if (curPlayIndex == position) {
                holder.ivIcon.setVisibility(View.VISIBLE);
            } else {
                holder.ivIcon.setVisibility(View.GONE);
            }
        }

        // The listener is read when the click happens, so setting it after binding still works.
        holder.itemView.setOnClickListener((v) -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(holder.itemView, position);
            }
        });
    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.player_list_item_layout, parent, false);
        return new CommonViewHolder(itemView);
    }

    /**
     * 设置条目点击事件
     *
     * @param itemClickListener
     */
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * 刷新列表数据
     *
     * @param listData 数据列表
     */
    public void updateList(List<T> listData) {
        // Clearing first means a null or empty argument leaves the adapter empty.
        this.listData.clear();
        if (listData != null && !listData.isEmpty()) {
            this.listData.addAll(listData);
        }
        this.notifyDataSetChanged();
    }

    /**
     * 高亮显示数据
     *
     * @param position 索引
     */
    public void updateSelectIndex(int position) {
        // An out-of-range position keeps the old highlight, but the list is still refreshed.
        if (listData != null && position >= 0 && position < listData.size()) {
            this.curPlayIndex = position;
        }
        this.notifyDataSetChanged();
    }

    public static class CommonViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView tvTitle;
        ImageView ivIcon;

        public CommonViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            // Both ids are looked up in player_list_item_layout, which onCreateViewHolder
            // inflates.
            tvTitle = itemView.findViewById(R.id.tv_list_title);
            ivIcon = itemView.findViewById(R.id.iv_list_icon);
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int poition);
    }
}
