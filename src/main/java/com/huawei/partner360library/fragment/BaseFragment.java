package com.huawei.partner360library.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.cache.PhxSharedPreference;
import com.huawei.cbg.phoenix.modules.IPhxEventBus;
import com.huawei.partner360library.R;
import com.huawei.partner360library.activity.BaseActivity;
import com.huawei.partner360library.event.RefreshFragmentEvent;
import com.huawei.partner360library.util.UIUtils;

/**
 * Base for screens that supply their layout through setLayout(). Call order is initView() after
 * the view is created, then initData() and initEvent() once the activity exists.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    /**
     * context for the BaseFragment
     */
    protected Context mContext;

    /**
     * refresh fragment status
     */
    protected boolean isRefreshFragment = false;

    /**
     * Starts true and changes only when a refresh event carries a value.
     */
    protected boolean isInWhiteList = true;

    /**
     * PhxSharedPreference object
     */
    protected PhxSharedPreference phxSharedPreference;

    private LinearLayout mllDefaultView;

    private ImageView mIvDefaultView;

    private TextView mTvDefaultView;

    private LinearLayout mSubDefaultView;

    private ImageView mSubParentIvDefaultView;

    private TextView mSubParentTvDefaultView;

    /**
     * function to set layout
     *
     * @return int
     */
    public abstract int setLayout();

    /**
     * function to initialize the view
     */
    public abstract void initView();

    /**
     * function to initialize the events
     */
    public abstract void initEvent();

    /**
     * function to initialize the data
     */
    public abstract void initData();

    /**
     * function for activity creation
     *
     * @param savedInstanceState of type Bundle
     */
    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Bound to the view lifecycle owner, so delivery stops when the view is destroyed and a
        // recreated view registers its own observer.
        PhX.events().on(RefreshFragmentEvent.class).observe(getViewLifecycleOwner(),
                new Observer<IPhxEventBus.Event<RefreshFragmentEvent.FragmentInfo>>() {
            @Override
            public void onChanged(final IPhxEventBus.Event<RefreshFragmentEvent.FragmentInfo> event) {
                // Only the "fragment_refresh" message reloads data; any other message is ignored.
                if (event.getData().getMsg().equals("fragment_refresh")) {
                    isInWhiteList = event.getData().isInWhiteList();
                    // Set before initData() so a subclass can tell a refresh from the first load.
                    // Nothing here resets it to false.
                    isRefreshFragment = true;
                    initData();
                }
            }
        });
        // On first creation, data is loaded before events are wired.
        initData();
        initEvent();
    }

    /**
     * function to check the component attached
     *
     * @param activity of type Context
     */
    @Override
    public void onAttach(final Context activity) {
        super.onAttach(activity);
        // Runs in onAttach, before the view is inflated, so the inflated layout uses the adjusted
        // density.
        if (isCustomDensity()) {
            UIUtils.setCustomDensity(getActivity(), getActivity().getApplication());
        }
        this.mContext = activity;
        phxSharedPreference = PhxSharedPreference.getInstance("partner360");
    }

    /**
     * Subclasses return false to keep the system density.
     */
    public boolean isCustomDensity() {
        return true;
    }

    /**
     * function to create View
     *
     * @param inflater of type LayoutInflater
     * @param container of type ViewGroup
     * @param savedInstanceState of Type Bundle
     * @return View
     */
    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        // Inflated with a null parent, so the root element's layout_ attributes are not resolved
        // against the container.
        return inflater.inflate(setLayout(), null);
    }

    /**
     * function called after the view is created
     * @param view of type View
     * @param savedInstanceState of type Bundle
     */
    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Placeholder views are looked up before initView(), so subclasses may show or hide them
        // there.
        initDefaultView(view);
        initView();
    }

    /**
     * function to start activity
     * @param cls of type Class
     * @param isFinish boolen value
     */
    public void startActivity(Class<?> cls, boolean isFinish) {
        Intent intent = new Intent(getActivity(), cls);
        startActivity(intent);
        // Finishes the host activity only after the new one has been started.
        if (isFinish) {
            getActivity().finish();
        }
    }

    /**
     * function to create a bundle and pass data to a new activity
     * @param context of type Context
     * @param clazz of type Class
     */
    public void toClass(Context context, Class<? extends BaseActivity> clazz) {
        toClass(context, clazz, null);
    }

    /**
     * function to create a bundle and pass data to a new activity
     * @param context of type Context
     * @param clazz of type Class
     * @param bundle of type Bundle
     */
    public void toClass(Context context, Class<? extends BaseActivity> clazz, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    /**
     * A layout may lack these ids, which leaves the fields null. The show and hide methods check
     * only the container field.
     */
    private void initDefaultView(View view) {
        this.mllDefaultView = view.findViewById(R.id.ll_empty);
        this.mIvDefaultView = view.findViewById(R.id.iv_empty);
        this.mTvDefaultView = view.findViewById(R.id.tv_empty);
        this.mSubDefaultView = view.findViewById(R.id.ll_sub_empty);
        this.mSubParentIvDefaultView = view.findViewById(R.id.iv_sub_empty);
        this.mSubParentTvDefaultView = view.findViewById(R.id.tv_sub_empty);
    }

    /**
     * Works only while the fragment has a view, from onCreateView until the view is destroyed.
     */
    public <T extends View> T findViewById(int id) {
        return getView().findViewById(id);
    }

    /**
     * Codes are 0 for no data, 1 for network error and 2 for "look forward". Any other value only
     * shows the container with whatever image and text it already had.
     */
    public void showSubDefaultView(int type) {
        if (this.mSubDefaultView != null) {
            this.mSubDefaultView.setVisibility(View.VISIBLE);
            switch (type) {
                case 0:
                    this.mSubParentIvDefaultView.setImageResource(R.drawable.empty);
                    this.mSubParentTvDefaultView.setText(R.string.no_data);
                    break;
                case 1:
                    this.mSubParentIvDefaultView.setImageResource(R.drawable.net_error);
                    this.mSubParentTvDefaultView.setText(R.string.net_error);
                    break;
                case 2:
                    this.mSubParentIvDefaultView.setImageResource(R.drawable.empty);
                    this.mSubParentTvDefaultView.setText(R.string.look_forward);
                    break;
            }
        }
    }

    /**
     * function to show default View
     * @param type of type int
     */
    public void showDefaultView(int type) {
        // Same codes as showSubDefaultView, applied to the main placeholder.
        if (this.mllDefaultView != null) {
            this.mllDefaultView.setVisibility(View.VISIBLE);
            switch (type) {
                case 0:
                    this.mIvDefaultView.setImageResource(R.drawable.empty);
                    this.mTvDefaultView.setText(R.string.no_data);
                    break;
                case 1:
                    this.mIvDefaultView.setImageResource(R.drawable.net_error);
                    this.mTvDefaultView.setText(R.string.net_error);
                    break;
                case 2:
                    this.mIvDefaultView.setImageResource(R.drawable.empty);
                    this.mTvDefaultView.setText(R.string.look_forward);
                    break;
            }
        }
    }

    public void hideSubDefaultView() {
        if (this.mSubDefaultView != null) {
            this.mSubDefaultView.setVisibility(View.GONE);
        }
    }

    public void hideDefaultView() {
        if (this.mllDefaultView != null) {
            this.mllDefaultView.setVisibility(View.GONE);
        }
    }
}
