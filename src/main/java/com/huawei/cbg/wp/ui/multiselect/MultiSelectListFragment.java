/*
 * Adds a bottom bar with a select-all control and a confirm button to a multi-select list page. A
 * long press on a row enters select mode, the select-all control toggles every item, and per-item
 * changes keep the button and icon in step. Back leaves select mode. The adapter's select-mode
 * flag and each item's selected field are the shared state. Entering select mode turns off
 * pull-to-refresh and load-more, and exitSelectMode turns them back on. createBottomView must run
 * before onClick, onItemSelectChange or exitSelectMode, because they dereference the views it
 * finds.
 */
package com.huawei.cbg.wp.ui.multiselect;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.huawei.cbg.wp.interfaces.OnKeyDownListener;
import com.huawei.cbg.wp.ui.R;
import com.huawei.cbg.wp.ui.list.BaseViewHolder;
import com.huawei.cbg.wp.ui.simplemultiselect.WpSimpleMultiSelectListFragment;

/**
 * list multi select base page
 */
public abstract class MultiSelectListFragment<T> extends WpSimpleMultiSelectListFragment<T>
        implements View.OnClickListener, OnKeyDownListener {

    public LinearLayout selectAllLayout;
    public ImageView selectAllIcon;
    public Button confirmButton;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_multi_select) {
            // The icon's new state becomes the target for every item, so one tap selects all and
            // the next tap clears all.
            selectAllIcon.setSelected(!selectAllIcon.isSelected());
            int size = items.size();
            for (int i = 0; i < size; i++) {
                items.get(i).selected = selectAllIcon.isSelected();
            }
            // This is checked after the loop so the button reflects the item states just written.
            setButtonEnabled(confirmButton, hasSelection());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Back is consumed only on its down event and only while in select mode, so the host's normal
     * Back handling runs otherwise. In select mode exitSelectMode returns true.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (!((MultiSelectAdapter) adapter).isSelectMode()) {
            return false;
        }
        return exitSelectMode();
    }

    @Override
    public MultiSelectAdapter prepareAdapter() {
        MultiSelectAdapter<T> selectAdapter = createMultiSelectAdapter();
        selectAdapter.setOnItemSelectChangeListener(this);
        selectAdapter.setOnItemLongClickListener(new BaseViewHolder.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(BaseViewHolder holder, int position) {
                // A long press does nothing while the page is not selectable, and does nothing
                // when select mode is already on.
                if (!selectable) {
                    return;
                }
                if (!selectAdapter.isSelectMode()) {
                    onAllSelectChange(true);
                    // Both stay off for as long as select mode lasts, and exitSelectMode turns
                    // both back on.
                    refreshLayout.setEnableLoadmore(false);
                    refreshLayout.setEnableRefresh(false);
                    selectAdapter.setSelectMode(true);
                    selectAdapter.notifyDataSetChanged();
                    setBottomVisible(true);
                }
            }
        });

        return selectAdapter;
    }

    public boolean exitSelectMode() {
        MultiSelectAdapter adapter = (MultiSelectAdapter) this.adapter;
        if (!adapter.isSelectMode()) {
            return false;
        }
        // Every item flag and the select-all icon are cleared, so the next entry into select mode
        // starts with nothing chosen.
        onAllSelectChange(false);
        setBottomVisible(false);
        selectAllIcon.setSelected(false);
        int size = items.size();
        for (int i = 0; i < size; i++) {
            items.get(i).selected = false;
        }
        setButtonEnabled(confirmButton, false);
        adapter.setSelectMode(false);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setEnableRefresh(true);
        adapter.notifyDataSetChanged();
        return true;
    }

    @Override
    public View createBottomView() {
        View bottomView = LayoutInflater.from(context).inflate(R.layout.layout_bottom_multi_select, null);
        selectAllLayout = bottomView.findViewById(R.id.ll_multi_select);
        selectAllIcon = bottomView.findViewById(R.id.iv_multi_select);
        confirmButton = bottomView.findViewById(R.id.btn_sure);
        // The button starts disabled because nothing is selected when the bar is built.
        setButtonEnabled(confirmButton, false);
        selectAllLayout.setOnClickListener(this);
        return bottomView;
    }

    @Override
    public void onItemSelectChange(T item, boolean selected) {
        setButtonEnabled(confirmButton, hasSelection());
        // The icon is lit exactly when allSelected() reports true, so hand-picking the last
        // remaining item lights it and deselecting one clears it.
        selectAllIcon.setSelected(allSelected());
    }

    /**
     * A disabled button stays visible at 30% opacity and is made unclickable. An enabled button
     * returns to full opacity.
     */
    public final void setButtonEnabled(Button btn, boolean enable) {
        btn.setAlpha(enable ? 1f : 0.3f);
        btn.setClickable(enable);
    }
}
