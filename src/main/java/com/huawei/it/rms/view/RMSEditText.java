/*
 * Filters the text-selection menu of an EditText so that only select, select-all and, depending on
 * three flags, copy, paste and share items remain. Both startActionMode overloads wrap the
 * caller's callback in a Callback2 that forwards every event. After the wrapped callback prepares
 * the menu, items are matched by their lower-cased title, the kept ones are collected, and the
 * menu is cleared and refilled in the old order. The flags are read each time the menu is
 * prepared.
 */
package com.huawei.it.rms.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.RequiresApi;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RMSEditText extends EditText {

    /**
     * Copy and paste items are kept by default; share items are dropped unless setCanShare enables
     * them.
     */
    private boolean isCanCopy = true;
    private boolean isCanPaste = true;
    private boolean isCanShare = false;

    public RMSEditText(Context context) {
        super(context);
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        // Wrapping here means the filter runs on every action mode started through this overload.
        return super.startActionMode(buildCustomCallback(callback));
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        return super.startActionMode(buildCustomCallback(callback), type);
    }

    public RMSEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RMSEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RMSEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private ActionMode.Callback buildCustomCallback(final ActionMode.Callback callback) {
        return new ActionMode.Callback2() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return callback.onCreateActionMode(mode, menu);
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // The wrapped callback must fill the menu first so the filter sees the full item
                // list; its return value is ignored and true is reported because the menu has just
                // been rebuilt.
                callback.onPrepareActionMode(mode, menu);
                getActionMode(mode);
                return true;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return callback.onActionItemClicked(mode, item);
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                callback.onDestroyActionMode(mode);
            }

            @Override
            public void onGetContentRect(ActionMode mode, View view, Rect outRect) {
                // Forwards the content rectangle only when the wrapped callback can supply one;
                // otherwise the default Callback2 behaviour is used.
                if (callback instanceof ActionMode.Callback2) {
                    ((ActionMode.Callback2) callback).onGetContentRect(mode, view, outRect);
                } else {
                    super.onGetContentRect(mode, view, outRect);
                }
            }
        };
    }

    /**
     * 获取actionMode，处理其菜单后返回
     */
    private ActionMode getActionMode(ActionMode actionMode) {
        // A null mode is passed back unchanged and no menu is touched.
        if (actionMode == null) {
            return null;
        }
        Menu menu = actionMode.getMenu();
        handleMenu(menu);
        return actionMode;
    }

    /**
     * 获取菜单标题类型
     */
    private String getTitleString(String str) {
        try {
            // Encoding to US-ASCII turns each non-ASCII character into a replacement byte, which
            // the filter below drops, so only ASCII letters and spaces survive; for example
            // "select all." becomes "select all". On any exception a blank title is returned,
            // which matches no allowed title, so the item is dropped.
            byte[] bytes = str.getBytes(StandardCharsets.US_ASCII);
            StringBuilder stringBuilder = new StringBuilder();
            for (byte bt : bytes) {
                if (bt >= 'a' && bt <= 'z' || bt >= 'A' && bt <= 'Z' || bt == ' ') {
                    stringBuilder.append((char) bt);
                }
            }
            return stringBuilder.toString();
        } catch (Exception e) {
            Log.i("RMSEditText", "getTitleString Exception" + e);
            return "";
        }
    }

    /**
     * Synchronized on this view, so concurrent calls run their collect, clear and re-add steps one
     * at a time.
     */
    private synchronized void handleMenu(Menu menu) {
        int count = menu.size();
        List<MenuItem> validMenu = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            MenuItem menuItem = menu.getItem(i);
            // Lower-casing with Locale.ROOT keeps the English matches independent of the device
            // locale.
            String title = menuItem.getTitle().toString().toLowerCase(Locale.ROOT);
            // long titles are reduced to their ASCII letters and spaces
            if (title.length() > 10) {
                title = getTitleString(title);
            }
            // 如果设置了禁用复制粘贴，这将对应的功能从上下文菜单中去除
            if (isCanCopy && ("\u590d\u5236".equals(title) || "copy".equals(title))
                    || isCanPaste && ("\u7c98\u8d34".equals(title) || "paste".equals(title))
                    || isCanShare && ("\u5206\u4eab".equals(title) || "share".equals(title))
                    || "\u5168\u9009".equals(title) || "select all".equals(title)
                    || "\u9009\u62e9".equals(title) || "select".equals(title)
            ) {
                // Select and select-all items are kept regardless of the flags; any other title is
                // left out.
                validMenu.add(menuItem);
            }
        }
        // Rebuilding from scratch gives the kept items orders 0, 1, 2 and so on in their original
        // sequence; only group, id and title are carried over.
        menu.clear();
        for (int i = 0; i < validMenu.size(); i++) {
            MenuItem menuItem = validMenu.get(i);
            menu.add(menuItem.getGroupId(), menuItem.getItemId(), i, menuItem.getTitle());
        }
    }

    /**
     * 获取当前是否可以复制
     */
    public boolean isCanCopy() {
        return isCanCopy;
    }

    /**
     * 获取当前是否可以粘贴
     */
    public boolean isCanPaste() {
        return isCanPaste;
    }

    /**
     * 获取当前是否可以分享
     */
    public boolean isCanShare() {
        return isCanShare;
    }

    /**
     * 设置复制功能是否启用
     */
    public void setCanCopy(boolean canCopy) {
        // Read only when the menu is next prepared.
        this.isCanCopy = canCopy;
    }

    /**
     * 设置粘贴功能是否启用
     */
    public void setCanPaste(boolean canPaste) {
        this.isCanPaste = canPaste;
    }

    /**
     * 设置分享功能是否启用
     */
    public void setCanShare(boolean canShare) {
        this.isCanShare = canShare;
    }

}
