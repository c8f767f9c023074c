/*
 * A RecyclerView adapter that inflates one wm_bottom_menu_item per entry and sets its label from
 * the string at that position. A tap reports the row's current adapter position to the
 * IWmClickListener, which maps it back to an entry. The list is kept as given and is not copied.
 */
package com.huawei.it.wmruntime.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.it.wmcore.callback.IWmClickListener;
import com.huawei.it.wmruntime.R;

import java.util.List;

/**
 * The rows of the title bar's bottom menu: one label per entry; a tap reports the row's position.
 */
public class WmBottomMenuAdapter extends RecyclerView.Adapter<WmBottomMenuAdapter.ViewHolder> {
    private final List<String> mMenuList;

    private final IWmClickListener mClickListener;

    public WmBottomMenuAdapter(List<String> menuList, IWmClickListener clickListener) {
        this.mMenuList = menuList;
        this.mClickListener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wm_bottom_menu_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.label.setText(mMenuList.get(position));
        // The position is read when the tap happens, not when the row is bound, so it still
        // matches the row after earlier rows move. It is NO_POSITION (-1) while the holder is
        // being removed.
        holder.itemView.setOnClickListener(v -> mClickListener.onClickItem(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty menu, so onBindViewHolder never runs on it.
        return mMenuList == null ? 0 : mMenuList.size();
    }

    /**
     * One menu row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView label;

        ViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.wm_bottom_menu_item_label);
        }
    }
}
