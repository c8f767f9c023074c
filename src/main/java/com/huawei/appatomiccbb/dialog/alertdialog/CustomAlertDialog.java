/*
 * Alert, confirm, custom-view and list dialogs built on BaseDialog. Each show method installs a
 * layout first, then fills the text view and wires the buttons, because views are looked up in the
 * current content; it ends with show(). Every button and list-item click closes the dialog before
 * calling the caller's listener. Left buttons get a default dismiss listener, and a supplied
 * listener replaces it. List dialogs build their rows in code and are sized by a pixel width.
 */
package com.huawei.appatomiccbb.dialog.alertdialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.appatomiccbb.R;
import com.huawei.appatomiccbb.appbase.application.BaseApplication;
import com.huawei.appatomiccbb.dialog.BaseDialog;
import com.huawei.appatomiccbb.listener.FastcheckOnClickListener;
import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.DensityUtil;
import com.huawei.appatomiccbb.utils.EmptyUtils;

public class CustomAlertDialog extends BaseDialog implements CustomAlertInterface {

    public CustomAlertDialog(@NonNull Activity context) {
        super(context);
    }

    private void setMessage(int resId) {
        // Looks the text view up in whichever layout was set last, so the layout setup call has to
        // come before this.
        TextView textview = (TextView) findViewById(R.id.tv_content);
        textview.setText(resId);
    }

    private void setContentText(CharSequence msg) {
        TextView textview = (TextView) findViewById(R.id.tv_content);
        textview.setText(msg);
    }

    @Override
    public void showAlert(CharSequence msg) {
        setupSimpleLayout();
        setContentText(msg);
        show();
    }

    @Override
    public void onLeftClick(View.OnClickListener listener) {
        // With a layout that has no tv_left_button the call does nothing. A view holds one click
        // listener, so this replaces any earlier one, including the default dismiss listener.
        TextView btnLeft = (TextView) this.findViewById(R.id.tv_left_button);
        if (btnLeft == null) {
            return;
        }
        btnLeft.setOnClickListener((view) -> handleLeftClick(listener, view));
    }

    private void onRightClick(View.OnClickListener listener) {
        TextView btnRight = (TextView) this.findViewById(R.id.tv_right_button);
        if (btnRight == null) {
            return;
        }
        btnRight.setOnClickListener((view) -> handleRightClick(listener, view));
    }

    private void handleRightClick(View.OnClickListener listener, View v) {
        // The dialog closes before the caller's listener runs, so a null listener still just
        // closes it.
        dismiss();
        if (listener != null) {
            listener.onClick(v);
        }
    }

    private void handleLeftClick(View.OnClickListener listener, View v) {
        dismiss();
        if (listener != null) {
            listener.onClick(v);
        }
    }

    private void setupDefaultLeftButton() {
        // This default lets the left button close the dialog even with no caller listener. A later
        // onLeftClick call, as in the showAlert overloads, replaces it.
        onLeftClick((FastcheckOnClickListener) view -> dismiss());
    }

    private void setupSimpleLayout() {
        setContentView(R.layout.dialog_alert_simple);
        setupDefaultLeftButton();
    }

    @Override
    public void showCusDialog(View view, @Nullable View.OnClickListener leftBtnListener,
                              @Nullable View.OnClickListener rightBtnListener) {
        //使用自定义得view，设置dialog整体显示，并设置监听回调
        // 该方式适用于在dialog中进行复杂的交互，点击处理。这样获取的数据，通过监听器返回交互点击点
        setContentView(view);
        // Null listeners are skipped, so the custom view's buttons keep whatever listeners they
        // already have.
        if (leftBtnListener != null) {
            onLeftClick(leftBtnListener);
        }
        if (rightBtnListener != null) {
            onRightClick(rightBtnListener);
        }
        show();
    }

    @Override
    public void showAlert(int resId) {
        setupSimpleLayout();
        setMessage(resId);
        show();
    }

    private void setupConfirmLayout(boolean isLeft) {
        // Inflating the layout first lets the left button and divider visibility be set before it
        // becomes the content.
        final View layout = View.inflate(activity, R.layout.dialog_alert_confirm, null);
        // With isLeft false, both views become INVISIBLE rather than GONE, so they keep their
        // space in the layout.
        TextView textView = (TextView) layout.findViewById(R.id.tv_left_button);
        View rightSplit = layout.findViewById(R.id.rightSplit);
        //隐藏左侧控件
        textView.setVisibility(isLeft ? View.VISIBLE : View.INVISIBLE);
        //如果是不显示左侧控件, 则右侧的竖线条也需要隐藏
        rightSplit.setVisibility(isLeft ? View.VISIBLE : View.INVISIBLE);
        setContentView(layout);
        // The default dismiss listener is attached even when the left button is hidden.
        setupDefaultLeftButton();
    }

    @Override
    public void shoConfirm(CharSequence msg, View.OnClickListener rightBtnListener) {
        setupConfirmLayout(true);
        setContentText(msg);
        onRightClick(rightBtnListener);
        show();
    }

    @Override
    public void showAlert(CharSequence msg, View.OnClickListener listener) {
        setupSimpleLayout();
        setContentText(msg);
        onLeftClick(listener);
        show();
    }

    @Override
    public void showAlert(CharSequence msg, View.OnClickListener leftListener, View.OnClickListener rightListener) {
        setupConfirmLayout(true);
        setContentText(msg);
        onLeftClick(leftListener);
        onRightClick(rightListener);
        show();

    }

    @Override
    public void showAlert(int resId, View.OnClickListener listener) {
        setupSimpleLayout();
        setMessage(resId);
        onLeftClick(listener);
        show();
    }

    @Override
    public void shoConfirm(int resId, View.OnClickListener rightBtnListener) {
        setupConfirmLayout(true);
        setMessage(resId);
        onRightClick(rightBtnListener);
        show();
    }

    @Override
    public void shoConfirm(CharSequence msg, boolean isLeft, boolean indentCheck,
                           View.OnClickListener listener) {
        // Posted to the top activity's UI thread, so this overload can be called from another
        // thread. The dialog is built and shown later, not before this returns.
        BaseApplication.getInstance().getTopActivity().runOnUiThread(() -> {
            setupConfirmLayout(isLeft);
            setContentText(msg);
            // indentCheck decides whether the back key can cancel the dialog.
            setCancelable(indentCheck);
            onRightClick(listener);
            show();
        });
    }

    //自定义dialog显示
    @Override
    public void showCusDialog(View view, @Nullable View.OnClickListener rightBtnListener) {
        //使用自定义得view，设置dialog整体显示，并设置监听回调
        // 该方式适用于在dialog中进行复杂的交互，点击处理。这样获取的数据，通过监听器返回交互点击点
        setContentView(view);
        if (rightBtnListener != null) {
            onRightClick(rightBtnListener);
        }
        show();
    }

    // 根据选项list进行文字显示,使用默认宽度
    @Override
    public void showListDialog(String[] itemText, @Nullable DialogInterface.OnClickListener itemClickListener) {
        // 165 dp is converted to pixels for the current display density, and that pixel count goes
        // on as the dialog width.
        int showDialogWidth = 165; //默认宽度为165dp
        int formatValue = DensityUtil.dip2px(getContext(), showDialogWidth);
        showListDialog(itemText, formatValue, itemClickListener);
    }

    // 根据选项list进行文字显示，同时进行图标显示
    @Override
    public void showListDialog(String[] itemText, int[] itemIcon,
                               @Nullable DialogInterface.OnClickListener itemClickListener) {
        //默认显示宽度为165dp,转换为对应像素数
        int showDialogWidth = 165;
        int formatValue = DensityUtil.dip2px(getContext(), showDialogWidth);
        showListDialog(itemText, itemIcon, formatValue, itemClickListener);
    }

    // 根据选项list进行文字显示，自定义宽度进行显示
    @Override
    public void showListDialog(String[] itemText, float contentWidth,
                               @Nullable DialogInterface.OnClickListener itemClickListener) {
        showListDialog(itemText, null, contentWidth, itemClickListener);
    }

    // 根据选项list进行显示，同时显示对应图标和文字，自定义宽度进行显示
    @Override
    public void showListDialog(final String[] itemText, final int[] itemIcon, float contentWidth,
                               @Nullable final DialogInterface.OnClickListener itemClickListener) {
        // Text and icon counts must match when both are given; for example, three items with two
        // icons logs an error and shows nothing.
        boolean isIconExist = EmptyUtils.isNotEmpty(itemIcon);
        if (isIconExist && EmptyUtils.isNotEmpty(itemText)) {
            if (itemText.length != itemIcon.length) {
                SysLogger.get().error("CustomAlertDialog.showListDialog length of icon != items!");
                return;
            }
        }

        final LinearLayout layout = new LinearLayout(activity);
        layout.setBackgroundResource(R.drawable.dialog_window);
        layout.setOrientation(LinearLayout.VERTICAL);

        final LayoutInflater inflater = LayoutInflater.from(activity);

        LinearLayout listItem;
        ImageView iconImg;
        TextView itemView;
        // i starts at -1 and is raised at the top of each pass, so the first item gets index 0 and
        // icons line up with their texts.
        int i = -1;
        for (final String item : itemText) {
            i++;

            // Without icons, every row uses the text-only layout; with icons, each row takes the
            // icon at the same index.
            if (!isIconExist) {
                listItem = (LinearLayout) inflater.inflate(R.layout.dialog_list_item, null);
            } else {
                listItem = (LinearLayout) inflater.inflate(R.layout.dialog_list_item_with_icon, null);
                iconImg = (ImageView) listItem.findViewById(R.id.iv_icon);
                int id = itemIcon[i];
                // An id of zero or below leaves the row layout's own image in place.
                if (id > 0) {
                    iconImg.setImageResource(id);
                }
            }
            itemView = (TextView) listItem.findViewById(R.id.tv_item);
            itemView.setText(item);
            // Copied into a final local so each row's lambda keeps its own position.
            final int index = i;
            itemView.setOnClickListener((view) -> handleItemClick(itemClickListener, index, view));

            layout.addView(listItem);
        }
        setContentView(layout);
        // Passing true lets a touch outside close the list dialog, unlike the variants that go
        // through show(), where outside touches are disabled.
        show(true, contentWidth);
    }

    private void handleItemClick(DialogInterface.OnClickListener itemClickListener, int i, View v) {
        // Closes first, then reports the clicked position together with this dialog; tapping the
        // second row passes 1.
        dismiss();
        if (itemClickListener != null) {
            itemClickListener.onClick(this, i);
        }
    }
}
