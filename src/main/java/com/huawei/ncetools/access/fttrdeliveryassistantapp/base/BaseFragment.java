package com.huawei.ncetools.access.fttrdeliveryassistantapp.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.huawei.appatomiccbb.logger.SysLogger;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    protected static final String KEY_TILE = "key_title";
    protected BaseFuncActivity baseActivity;   //BaseActivity基类
    protected String commTag = "";  //AppTag
    
    /**
     * @return xml id
     */
    public abstract int getContentResId();
    
    /**
     * 逻辑处理
     *
     * @param view 根视图
     * @param savedInstanceState 保存界面信息
     */
    public abstract void initView(View view, Bundle savedInstanceState);
    
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has inflated the layout, so subclasses can look up child views
        // here.
        initView(view, savedInstanceState);
    }
    
    @Override
    public void onClick(View view) {
        SysLogger.get().info("baseFragment onclick ");
    }
    
    @Nullable
    @Override
    public View onCreateView(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        // This throws ClassCastException if the hosting activity is not a BaseFuncActivity. It is
        // also null until the view is created.
        this.baseActivity = (BaseFuncActivity) getActivity();
        // The tag is the concrete subclass name, not BaseFragment.
        this.commTag = this.getClass().getSimpleName();
        return inflater.inflate(getContentResId(), container, false);
    }
    
    /**
     * 在主界面嵌套子界面
     *
     * @param container view
     * @param fragment BaseFragment
     * @param addBackStack true：加入回退栈；false：不加入回退栈
     */
    public void openChildFragment(int container, Fragment fragment, boolean addBackStack) {
        final FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        
        if (addBackStack) {
            // The back stack entry is named after the incoming fragment's tag.
            ft.addToBackStack(fragment.getTag());
        }
        // Commits synchronously unless added to the back stack, and even after state is saved,
        // so this change can be lost on restore.
        ft.replace(container, fragment);
        if (addBackStack) {
            ft.commitAllowingStateLoss();
        } else {
            ft.commitNowAllowingStateLoss();
        }
    }
}
