/*
 * Hosts a page inside one shared layout: a toolbar plus a ViewStub that is replaced by the
 * subclass's content layout. onCreate wires the toolbar from overridable hooks (title, back icon,
 * right text and right icon), inflates the content, then calls both initView variants. Presenters
 * registered along the way are unbound in onDestroy, so their view proxies stop reaching this
 * activity.
 */
package com.huawei.appatomiccbb.appbase.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.appatomiccbb.R;
import com.huawei.appatomiccbb.appbase.BaseRemotePresenter;
import com.huawei.appatomiccbb.listener.FastcheckOnClickListener;
import com.huawei.appatomiccbb.utils.CollectionUtils;
import com.huawei.appatomiccbb.utils.EmptyUtils;
import com.huawei.appatomiccbb.utils.view.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public abstract class BaseActivity extends AppCompatActivity implements BaseViewInterface {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same flags also keep the keyboard hidden when the screen first opens.
        if (!isToolBarShow()) {
            // 不显示toolbar的界面避免编辑框被遮挡
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        setContentView(R.layout.activity_base);
        toolbar = findViewById(R.id.toolbar);
        contentStub = findViewById(R.id.viewsub_content);
        toolbarTitle = findViewById(R.id.toolbar_title);
        backIcon = findViewById(R.id.headerback);
        tvRight = findViewById(R.id.tv_right);
        ivMenu = findViewById(R.id.iv_menu);
        // setupToolbar runs before the stub is inflated. When the toolbar is hidden, the layout
        // params it sets on the stub are passed on to the inflated content view.
        setupToolbar();
        contentStub.setLayoutResource(getContentResId());
        contentStub.inflate();
        // Created before both initView calls, so they can call registerPresenter().
        presenters = new ArrayList<>();
        // The Bundle variant, which only logs unless overridden, runs before the abstract
        // no-argument variant.
        initView(savedInstanceState);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Returns early when no presenter was registered.
        if (CollectionUtils.isEmpty(presenters)) {
            return;
        }
        presenters.forEach((Consumer<BaseRemotePresenter>) BaseActivity::unbindPresenter);
    }

    /**
     * Valid only after onCreate has created the list, that is, from initView or later; presenters
     * stay registered until onDestroy.
     */
    public void registerPresenter(BaseRemotePresenter<?> presenter) {
        presenters.add(presenter);
    }

    public abstract int getContentResId();

    public abstract void initView();

    public abstract String setToolbarTitle();

    public boolean isToolBarShow() {
        return true;
    }

    public boolean isToolBarBackShow() {
        return true;
    }

    private void setupToolbar() {
        if (isToolBarShow()) {
            toolbar.setVisibility(View.VISIBLE);
            // The title is read once from the setToolbarTitle hook; later changes must go through
            // toolbarTitle directly.
            toolbarTitle.setText(setToolbarTitle());
            toolbarTitle.setOnClickListener(this::onToolbarTitleClick);
            setupRightAction();
            if (isToolBarBackShow()) {
                backIcon.setOnClickListener((FastcheckOnClickListener) this::onBackIconClick);
            } else {
                backIcon.setVisibility(View.GONE);
            }
        } else {
            toolbar.setVisibility(View.GONE);
            // Match-parent size with a zero top margin lets the content fill the space the hidden
            // toolbar would have used.
            ViewGroup.MarginLayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT);
            params.topMargin = 0;
            contentStub.setLayoutParams(params);
        }
    }

    private void setupRightAction() {
        String rightTitleStr = getRightTitleStr();
        // Right text and right icon are decided independently, so a page may show both, one or
        // neither; taps on either go to onActionRightClickListener.
        if (!TextUtils.isEmpty(rightTitleStr)) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(rightTitleStr);
            tvRight.setOnClickListener((FastcheckOnClickListener) this::onRightTitleClick);
        } else {
            tvRight.setVisibility(View.GONE);
        }
        int iconResId = getActionRightIconResId();
        // 0 is the interface default and means no icon.
        if (iconResId == 0) {
            ivMenu.setVisibility(View.GONE);
        } else {
            ivMenu.setVisibility(View.VISIBLE);
            ivMenu.setImageResource(iconResId);
            ivMenu.setOnClickListener(this::onActionRightClickListener);
        }
    }

    public TextView getTvRight() {
        return tvRight;
    }

    private void onToolbarTitleClick(View v) {
        // Only a non-empty title is shown as a short toast.
        if (!EmptyUtils.isEmpty(toolbarTitle.getText().toString())) {
            ToastUtils.showShort(this, toolbarTitle.getText().toString());
        }
    }

    private void onRightTitleClick(View v) {
        onActionRightClickListener(v);
    }

    private void onBackIconClick(View v) {
        this.onBackPressed();
    }

    private static void unbindPresenter(@NonNull BaseRemotePresenter presenter) {
        presenter.unbindView();
    }

    private ViewStub contentStub;

    private List presenters;
    protected ImageView backIcon;
    protected ImageView ivMenu;
    protected TextView toolbarTitle;
    protected TextView tvRight;
    public Toolbar toolbar;
}
