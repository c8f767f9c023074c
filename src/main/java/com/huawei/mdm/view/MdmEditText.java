/*
 * A text field that filters its text-selection menu. Every action mode it starts gets a wrapping
 * callback. After the caller's callback prepares the menu, the menu is rebuilt to keep only items
 * whose lowercase title matches an allowed action. Copy, paste, cut and clipboard items are kept
 * by default, share items only after setCanShare(true), and select and select-all items always.
 * The five flags are plain fields read each time the menu is prepared.
 */
package com.huawei.mdm.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.annotation.RequiresApi;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 设置复制粘贴功能接口。
 */
public class MdmEditText extends AutoCompleteTextView {
    /**
     * Each flag lets the matching Chinese or English menu title through the filter; copy, paste,
     * cut and clipboard start allowed.
     */
    private boolean isCanCopy = true;

    private boolean isCanPaste = true;

    private boolean isCanCut = true;

    private boolean isCanClipboard = true;

    /**
     * Share starts blocked, so share items are dropped until this is set to true.
     */
    private boolean isCanShare = false;

    public MdmEditText(Context context) {
        super(context);
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        // Both overloads wrap the caller's callback, so filtering runs whichever overload starts
        // the mode.
        return super.startActionMode(buildCustomCallback(callback));
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        return super.startActionMode(buildCustomCallback(callback), type);
    }

    public MdmEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MdmEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MdmEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Builds a Callback2 that passes create, click and destroy unchanged to the given callback and
     * adds menu filtering in the prepare step.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private ActionMode.Callback buildCustomCallback(ActionMode.Callback callback) {
        ActionMode.Callback newCallback = new ActionMode.Callback2() {
            @Override
            public boolean onActionItemClicked(ActionMode actionMode, MenuItem item) {
                return callback.onActionItemClicked(actionMode, item);
            }

            @Override
            public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                return callback.onCreateActionMode(actionMode, menu);
            }

            @Override
            public void onDestroyActionMode(ActionMode actionMode) {
                callback.onDestroyActionMode(actionMode);
            }

            @Override
            public void onGetContentRect(ActionMode mode, View view, Rect outRect) {
                // Uses the caller's content rectangle when it implements Callback2; otherwise
                // falls back to Callback2's default.
                if (callback instanceof ActionMode.Callback2) {
                    ((ActionMode.Callback2) callback).onGetContentRect(mode, view, outRect);
                } else {
                    super.onGetContentRect(mode, view, outRect);
                }
            }

            @Override
            public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                // The caller's callback prepares first so the filter sees its final menu; its
                // return value is ignored and true is always reported.
                callback.onPrepareActionMode(actionMode, menu);
                getActionMode(actionMode);
                return true;
            }
        };
        return newCallback;
    }

    /**
     * 根据菜单配置，获取要展示的菜单
     *
     * @param actionMode 当前的ActionMode
     * @return 处理后的ActionMode，为空时返回null
     */
    private ActionMode getActionMode(ActionMode actionMode) {
        // A null mode yields null and leaves no menu to filter.
        if (actionMode == null) {
            return null;
        }
        Menu menu = actionMode.getMenu();

        handleMenu(menu);

        return actionMode;
    }

    /**
     * Keeps only ASCII letters and spaces so decorated long titles can still match, e.g.
     * "clipboard..." (12 characters) becomes "clipboard"; characters outside US-ASCII are dropped,
     * and an exception yields an empty string, which matches no allowed title.
     */
    private String getTitleString(String title) {
        String compressionTitle = "";
        try {
            byte[] titleArr = title.getBytes(StandardCharsets.US_ASCII);
            StringBuilder builder = new StringBuilder();
            for (byte b : titleArr) {
                if ((b < 97 || b > 122) && (b < 65 || b > 90) && b != 32) {
                    continue;
                }
                builder.append((char) b);
            }
            compressionTitle = builder.toString();
        } catch (Exception e) {
            Log.e("MdmEditText", e.toString());
        }
        return compressionTitle;
    }

    private synchronized void handleMenu(Menu menu) {
        int size = menu.size();

        List<MenuItem> itemList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            MenuItem menuItem = menu.getItem(i);
            // Null or untitled items are never kept.
            if (menuItem == null || TextUtils.isEmpty(menuItem.getTitle())) {
                continue;
            }
            String menuTitle = menuItem.getTitle().toString().toLowerCase(Locale.ROOT);
            // Only titles over ten characters are stripped; "select all" is exactly ten and is
            // compared as is.
            if (menuTitle.length() > 10) {
                menuTitle = getTitleString(menuTitle);
            }

            // Select and select-all items pass whatever the flags are.
            if (isCanCopy && ("复制".equals(menuTitle) || "copy".equals(menuTitle))
                || isCanPaste && ("粘贴".equals(menuTitle) || "paste".equals(menuTitle))
                || isCanCut && ("剪切".equals(menuTitle) || "cut".equals(menuTitle))
                || isCanClipboard && ("剪贴板".equals(menuTitle) || "clipboard".equals(menuTitle))
                || isCanShare && ("分享".equals(menuTitle) || "share".equals(menuTitle))
                || "全选".equals(menuTitle) || "select all".equals(menuTitle)
                || "选择".equals(menuTitle) || "select".equals(menuTitle)) {
                itemList.add(menuItem);
            }
        }

        // Clearing only after the scan keeps the loop's indices valid; kept items are re-added in
        // their original relative order with order values 0, 1, 2 and so on, carrying over only
        // group id, item id and title.
        menu.clear();

        for (int index = 0; index < itemList.size(); index++) {
            MenuItem item = itemList.get(index);
            menu.add(item.getGroupId(), item.getItemId(), index, item.getTitle());
        }
    }

    public boolean isCanClipboard() {
        return isCanClipboard;
    }

    public boolean isCanCopy() {
        return isCanCopy;
    }

    public boolean isCanCut() {
        return isCanCut;
    }

    public boolean isCanPaste() {
        return isCanPaste;
    }

    public boolean isCanShare() {
        return isCanShare;
    }

    /**
     * Setters change only the flag; the menu reflects it at its next preparation.
     */
    public void setCanClipboard(boolean isCanClipboard) {
        this.isCanClipboard = isCanClipboard;
    }

    public void setCanCopy(boolean isCanCopy) {
        this.isCanCopy = isCanCopy;
    }

    public void setCanCut(boolean isCanCut) {
        this.isCanCut = isCanCut;
    }

    public void setCanPaste(boolean isCanPaste) {
        this.isCanPaste = isCanPaste;
    }

    public void setCanShare(boolean isCanShare) {
        this.isCanShare = isCanShare;
    }
}
