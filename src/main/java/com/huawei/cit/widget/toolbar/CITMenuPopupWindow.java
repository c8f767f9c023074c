/*
 * Shows a list of menu items in a popup window placed below an anchor view. The constructor
 * inflates the menu layout, sets up the window and binds the caller's item list to a ListView
 * through the inner adapter. The adapter draws each entry's icon and text. Tapping a row hands
 * that item to the caller's listener and then dismisses the window.
 */
package com.huawei.cit.widget.toolbar;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.huawei.cit.widget.R;

import java.util.List;

public class CITMenuPopupWindow extends PopupWindow {
    private View rootView;
    private LayoutInflater layoutInflater;
    private List<CITMenuItem> menuItemList;

    public CITMenuPopupWindow(Context context, List<CITMenuItem> items, final TitleBarWrapper.MenuItemClickListener menuItemClickListener) {
        super(context);
        this.menuItemList = items;
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = layoutInflater.inflate(R.layout.menu_list, null);
        setContentView(rootView);

        setAnimationStyle(R.style.fade_in_out);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Being focusable together with a non-null background lets a tap outside the window or the
        // back key close it; the background set next is fully transparent.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // This must run after setContentView, because it looks up the list inside rootView.
        initListView(menuItemClickListener);
        // Both dimensions wrap the content, so the window size follows the widest row and the
        // number of rows.
        setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
        setWidth(ActionBar.LayoutParams.WRAP_CONTENT);
    }

    private void initListView(final TitleBarWrapper.MenuItemClickListener menuItemClickListener) {
        ListView listView = rootView.findViewById(R.id.list);
        MenuAdapter menuAdapter = new MenuAdapter();
        listView.setAdapter(menuAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (menuItemClickListener != null) {
                    // The position indexes the same list that the adapter shows, so the tapped
                    // item is passed on; with a null listener the menu still closes.
                    menuItemClickListener.onMenuItemClick(menuItemList.get(position));
                }
                dismiss();
            }
        });
    }

    public void show(View anchor) {
        // Drops the window below the anchor's bottom-left corner, moved down by 16 pixels and not
        // shifted sideways.
        showAsDropDown(anchor, 0, 16);
    }

    /**
     * It is non-static so it can read the outer window's item list and inflater; the row count
     * follows that list's size.
     */
    public class MenuAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return menuItemList.size();
        }

        @Override
        public CITMenuItem getItem(int position) {
            return menuItemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are simply the positions.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CITMenuItem item = getItem(position);
            if (convertView == null) {
                // Rows are recycled, so a new row is inflated only when the ListView has none to
                // reuse.
                convertView = layoutInflater.inflate(R.layout.menu_item, null);
            }
            MenuItemViewHolder menuItemViewHolder = getViewHolder(convertView);
            // An image id of 0 means no icon, so the icon is hidden and takes no space. Visibility
            // is set on every bind, so a recycled row never keeps an old state.
            if (item.getItemImageId() == 0) {
                menuItemViewHolder.iconView.setVisibility(View.GONE);
            } else {
                menuItemViewHolder.iconView.setVisibility(View.VISIBLE);
                menuItemViewHolder.iconView.setImageResource(item.getItemImageId());
            }
            menuItemViewHolder.textView.setText(item.getItemText());
            return convertView;
        }

        private MenuItemViewHolder getViewHolder(View convertView) {
            // The holder constructor stores itself in the row's tag, so findViewById runs once per
            // inflated row.
            MenuItemViewHolder holder = (MenuItemViewHolder) convertView.getTag();
            if (holder == null) {
                holder = new MenuItemViewHolder(convertView);
            }
            return holder;
        }

    }

    /**
     * Keeps a row's icon and text views; creating one also stores it in the row's tag for later
     * reuse.
     */
    public static class MenuItemViewHolder {
        ImageView iconView;
        TextView textView;

        public MenuItemViewHolder(View convertView) {
            textView = convertView.findViewById(R.id.item_tv);
            iconView = convertView.findViewById(R.id.item_icon);
            convertView.setTag(this);
        }
    }
}
