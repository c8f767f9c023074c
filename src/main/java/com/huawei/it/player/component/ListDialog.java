/*
 * Builds two full-screen popups that share one ListAdapter over the given list, so list and
 * selection changes show in both: one for portrait, placed at the bottom, and one for landscape,
 * placed at the right. The constructor wires the adapter's item clicks first, then inflates both
 * views. showListDialog picks one popup by orientation, and an item click or hideListDialog
 * dismisses whichever popup is showing. dialogType picks the title, and types 0 and 1 also fix the
 * portrait list height.
 */
package com.huawei.it.player.component;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.it.player.R;
import com.huawei.it.player.adapter.ListAdapter;
import com.huawei.it.player.utils.ScreenUtils;

import java.util.List;

/**
 * T is the item type passed straight to ListAdapter; this class never reads items itself.
 */
public class ListDialog<T> {
    private static final String TAG = ListDialog.class.getName();

    private Context mContext;
    private List<T> mList;
    private final ListAdapter<T> mediaListAdapter;
    private ListAdapter.ItemClickListener itemClickListener;
    private PopupWindow mPopupWindow;
    private PopupWindow mPopupWindowLand;
    private float downX;
    private float downY;

    /**
     * The list reference is kept and handed to the adapter as is; both init methods must run after
     * the adapter exists because each attaches it to its own RecyclerView.
     */
    public ListDialog(Context context, int dialogType, List<T> list) {
        this.mContext = context;
        mList = list;
        mediaListAdapter = new ListAdapter<>(mContext, mList);
        // A click does nothing unless setItemClickListener was called. With a listener, the
        // adapter's selection moves to the tapped position before the listener runs, and then any
        // visible popup closes.
        mediaListAdapter.setOnItemClickListener((view, position) -> {
            if (itemClickListener != null) {
                mediaListAdapter.updateSelectIndex(position);
                itemClickListener.onItemClick(view, position);
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                if (mPopupWindowLand != null && mPopupWindowLand.isShowing()) {
                    mPopupWindowLand.dismiss();
                }
            }
        });
        initView(context, dialogType);
        initLandView(context, dialogType);
    }

    private void initLandView(Context context, int dialogType) {
        View inflate = View.inflate(context, R.layout.player_dialog_media_list_land, null);
        View viewBlank = inflate.findViewById(R.id.view_blank);
        ImageView ivTouchBar = inflate.findViewById(R.id.iv_touch_bar);
        TextView tvTitle = inflate.findViewById(R.id.tv_list_title);
        ImageView ivClose = inflate.findViewById(R.id.iv_close);
        RecyclerView rvList = inflate.findViewById(R.id.recycler_view);
        // Types 0 to 3 each get a fixed title (video list, audio list, playback speed, timed
        // close); any other value keeps the title from the layout.
        if (dialogType == 0) {
            tvTitle.setText("视频列表");
        } else if (dialogType == 1) {
            tvTitle.setText("音频列表");
        } else if (dialogType == 2) {
            tvTitle.setText("倍速");
        } else if (dialogType == 3) {
            tvTitle.setText("定时关闭");
        }
        // Each RecyclerView needs its own layout manager and divider, since those bind to one
        // view, while the adapter object is shared with the portrait list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(mediaListAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        rvList.addItemDecoration(dividerItemDecoration);

        // These lambdas read mPopupWindowLand only when clicked, so assigning the field a few
        // lines below is enough.
        viewBlank.setOnClickListener(v -> mPopupWindowLand.dismiss());
        ivClose.setOnClickListener(v -> mPopupWindowLand.dismiss());

        // Match-parent size makes the popup cover the whole window, so taps around the list panel
        // land on the blank view and close it.
        mPopupWindowLand = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A focusable popup takes input focus, so the back key dismisses it; outside-touchable
        // also dismisses it on touches outside its bounds.
        mPopupWindowLand.setFocusable(true);
        mPopupWindowLand.setTouchable(true);
        mPopupWindowLand.setOutsideTouchable(true);
    }

    private void initView(Context context, int dialogType) {
        View inflate = View.inflate(context, R.layout.player_dialog_media_list, null);
        View viewBlank = inflate.findViewById(R.id.view_blank);
        LinearLayout llListParent = inflate.findViewById(R.id.ll_list_parent);
        ImageView ivTouchBar = inflate.findViewById(R.id.iv_touch_bar);
        TextView tvTitle = inflate.findViewById(R.id.tv_list_title);
        ImageView ivClose = inflate.findViewById(R.id.iv_close);
        RecyclerView rvList = inflate.findViewById(R.id.recycler_view);
        // Only the video and audio lists get a 480dp panel, converted to pixels; other types keep
        // the layout's own height. The cast requires the panel's parent to be a LinearLayout.
        if (dialogType == 0 || dialogType == 1) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llListParent.getLayoutParams();
            layoutParams.height = ScreenUtils.dp2px(480.0F);
            llListParent.setLayoutParams(layoutParams);
        }
        if (dialogType == 0) {
            tvTitle.setText("视频列表");
        } else if (dialogType == 1) {
            tvTitle.setText("音频列表");
        } else if (dialogType == 2) {
            tvTitle.setText("倍速");
        } else if (dialogType == 3) {
            tvTitle.setText("定时关闭");
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(mediaListAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        rvList.addItemDecoration(dividerItemDecoration);

        viewBlank.setOnClickListener(v -> mPopupWindow.dismiss());
        ivClose.setOnClickListener(v -> mPopupWindow.dismiss());

        mPopupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
    }

    /**
     * Each popup is dismissed only if it exists and is showing, so calling this with nothing open
     * does nothing.
     */
    public void hideListDialog() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        if (mPopupWindowLand != null && mPopupWindowLand.isShowing()) {
            mPopupWindowLand.dismiss();
        }
    }

    public void setItemClickListener(ListAdapter.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Keeps the new reference and forwards it to the adapter through updateList.
     */
    public void setList(List<T> list) {
        this.mList = list;
        if (mediaListAdapter != null) {
            mediaListAdapter.updateList(list);
        }
    }

    /**
     * Shows at most one popup, with zero offset: landscape at Gravity.RIGHT, portrait at
     * Gravity.BOTTOM. The parent passed is the popup's own content root, from which showAtLocation
     * takes a window token.
     */
    public void showListDialog(boolean isLandScape) {
        if (isLandScape) {
            if (mPopupWindowLand != null) {
                mPopupWindowLand.showAtLocation(mPopupWindowLand.getContentView().getRootView(), Gravity.RIGHT, 0, 0);
            }
        } else {
            if (mPopupWindow != null) {
                mPopupWindow.showAtLocation(mPopupWindow.getContentView().getRootView(), Gravity.BOTTOM, 0, 0);
            }
        }
    }

    /**
     * Lets the caller mark an item without a click; the mark reaches both popups because they
     * share the adapter.
     */
    public void updateSelectIndex(int index) {
        if (mediaListAdapter != null) {
            mediaListAdapter.updateSelectIndex(index);
        }
    }
}
