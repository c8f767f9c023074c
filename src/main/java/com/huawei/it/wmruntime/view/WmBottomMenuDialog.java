/*
 * Shows a bottom sheet holding a vertical list of menu strings and a cancel view, styled with
 * WmBottomMenuDialogStyle and opened fully expanded. The content layout is set in the constructor,
 * so buildMenuList, which finds its views in that layout, must be called after construction.
 * Tapping an item dismisses the sheet and then passes the tapped position to the click listener.
 */
package com.huawei.it.wmruntime.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.huawei.it.wmcore.callback.IWmClickListener;
import com.huawei.it.wmcore.callback.IWmSubMenu;
import com.huawei.it.wmcore.utils.WmScreenUtil;
import com.huawei.it.wmruntime.R;
import com.huawei.it.wmruntime.adapter.WmBottomMenuAdapter;

import java.util.List;

public class WmBottomMenuDialog extends BottomSheetDialog {

    public WmBottomMenuDialog(@NonNull Context context) {
        super(context,R.style.WmBottomMenuDialogStyle);
        setContentView(R.layout.wm_bottom_menu_dialog);

    }

    /**
     * Each call installs a new layout manager and adapter, replacing any list built by an earlier
     * call.
     */
    public void buildMenuList(List<String> menuList, IWmClickListener clickListener, IWmSubMenu getSubMenu, boolean isValidUrl) {
        RecyclerView mListView = findViewById(R.id.wm_bottom_menu_list);
        mListView.setLayoutManager(new LinearLayoutManager(getContext()));
        WmBottomMenuAdapter adapter = new WmBottomMenuAdapter(menuList, viewPosition -> {
            // dismiss runs before the callback, so the listener is called with the sheet already
            // closing.
            dismiss();
            clickListener.onClickItem(viewPosition);
        });
        mListView.setAdapter(adapter);
        View cancel = findViewById(R.id.wm_bottom_menu_cancel);
        cancel.setOnClickListener((v) -> {
            dismiss();
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WmScreenUtil.setCutoutMode(getWindow());
    }


    @Override
    public void onStart() {
        super.onStart();
        BottomSheetBehavior<FrameLayout> behavior = this.getBehavior();
        // Forcing STATE_EXPANDED on each start keeps the sheet from opening only part of the way.
        if (behavior != null && behavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
