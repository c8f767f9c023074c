/*
 * Feeds MenuItem rows into the popup's RecyclerView. Each row shows the item's text and also its
 * icon, but only when icons are turned on and the item has a positive resource id. Row clicks go
 * through onItemClick, which dismisses the owning PopWindowMenu and then calls the listener with
 * the row view and its position. PopWindowMenu supplies the list, the back-reference, the icon
 * flag and the listener, and each of those setters except the listener's triggers a full refresh.
 * menuItems is a raw List, so each bind casts its entries to MenuItem.
 */
package com.huawei.atomicwidget.popwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.atomicwidget.R;

import java.util.List;

/**
 * PopWindowMenuAdapter
 *
 */
public class PopWindowMenuAdapter extends RecyclerView.Adapter<PopWindowMenuAdapter.ViewHolder> {
    /**
     * context
     */
    private final Context context;
    /**
     * layoutId
     */
    private final int layoutId;
    /**
     * menuItems
     */
    private List menuItems;
    /**
     * itemClickListener
     */
    private PopWindowMenu.OnMenuItemClickListener itemClickListener;
    /**
     * popWindow
     */
    private PopWindowMenu popWindow;
    /**
     * iconShown
     */
    private boolean iconShown;

    /**
     * 点击条目处理
     *
     * @param index index to set
     * @param view  view to set
     */
    private void onItemClick(int index, View view) {
        // With no listener the click is ignored and the menu is not dismissed; popWindow must have
        // been set through setPopWindow before a click arrives.
        if (itemClickListener != null) {
            // The menu is closed before the callback runs.
            popWindow.dismiss();
            itemClickListener.onMenuItemClick(view, index);
        }
    }

    /**
     * 绑定view
     *
     * @param holder   holder to set
     * @param position position to set
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The icon shows only when the flag is on and the id is above zero; for example, an item
        // with icon 0 has its icon hidden even when the flag is on.
        if (iconShown) {
            holder.getIcon().setVisibility(View.VISIBLE);
            int iconItem = ((MenuItem) menuItems.get(position)).getIcon();
            if (iconItem > 0) {
                holder.getIcon().setImageResource(iconItem);
            } else {
                holder.getIcon().setVisibility(View.GONE);
            }
        } else {
            holder.getIcon().setVisibility(View.GONE);
        }
        holder.getText().setText(((MenuItem) menuItems.get(position)).getString());
        // The position captured at bind time is the index the listener receives.
        holder.getContainer().setOnClickListener(view -> onItemClick(position, view));
    }

    /**
     * 创建holder
     *
     * @param parent   container
     * @param viewType type
     * @return holder
     */
    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so its layout params apply, but the view is not attached;
        // RecyclerView adds it itself.
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(view);
    }

    /**
     * construction of use
     *
     * @param context context
     * @param layout  layoutId
     * @param menus   menuItems
     */
    public PopWindowMenuAdapter(Context context, int layout, List<MenuItem> menus) {
        this.context = context;
        this.layoutId = layout;
        // The caller's list is kept by reference, so items added to it later count in
        // getItemCount.
        this.menuItems = menus;
    }

    /**
     * getItemCount
     *
     * @return count
     */
    @Override
    public int getItemCount() {
        return this.menuItems.size();
    }

    /**
     * setIsShowIcon
     *
     * @param isShowIcon init param
     */
    public void setIsShowIcon(boolean isShowIcon) {
        this.iconShown = isShowIcon;
        // A full refresh, so the new icon setting reaches rows that are already bound.
        this.notifyDataSetChanged();
    }

    /**
     * 设置并且刷新数据
     *
     * @param menuItems menu item
     */
    public void setMenuList(List<MenuItem> menuItems) {
        this.menuItems = menuItems;
        this.notifyDataSetChanged();
    }

    /**
     * setOnMenuItemClickListener
     *
     * @param onItemClickListener onItemClickListener
     */
    public void setOnMenuItemClickListener(PopWindowMenu.OnMenuItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /**
     * setPopWindow
     *
     * @param popMenu set popMenu
     */
    public void setPopWindow(PopWindowMenu popMenu) {
        this.popWindow = popMenu;
        this.notifyDataSetChanged();
    }

    /**
     * ViewHolder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final TextView text;
        private final LinearLayout container;

        /**
         * construction of use
         *
         * @param view View
         */
        public ViewHolder(View view) {
            super(view);
            // Each inflated row looks up its views once here; the row layout must contain all
            // three ids, and line must be a LinearLayout.
            icon = view.findViewById(R.id.trm_menu_item_icon);
            text = view.findViewById(R.id.trm_menu_item_text);
            container = view.findViewById(R.id.line);
        }

        /**
         * getIcon
         *
         * @return icon
         */
        public ImageView getIcon() {
            return icon;
        }

        /**
         * getText
         *
         * @return text
         */
        public TextView getText() {
            return text;
        }

        /**
         * getContainer
         *
         * @return container
         */
        public LinearLayout getContainer() {
            return container;
        }
    }
}
