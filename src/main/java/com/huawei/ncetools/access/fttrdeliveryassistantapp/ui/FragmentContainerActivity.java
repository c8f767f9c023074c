/*
 * Hosts one of two configuration fragments, chosen by a string key in the launching intent, under
 * a toolbar title taken from a second extra. initView checks both extras, builds the matching
 * fragment and places it in the container. Activity results are passed on to that fragment. Back
 * presses on either known key show an exit confirmation named after the screen. The key and title
 * fields are written to the saved instance state and read back on restore.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.app.IntentValidTool;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.BaseFragment;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.BaseFuncActivity;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.FttrGlobalContext;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.personal.AlgorithmConfigFragment;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.personal.OfferConfigFragment;

/**
 * describe 按传入的key承载对应配置Fragment的容器界面
 */
public class FragmentContainerActivity extends BaseFuncActivity {
    /**
     * 接收fragment界面key
     */
    public static final String FRAGMENT_KEY = "fragmentKey";

    /**
     * 接收固定表头标题
     */
    public static final String FRAGMENT_TITLE_KEY = "fragmentTitleKey";

    /**
     * Key of the hosted fragment. It is set from the intent in initView and onBackPressed, and it
     * survives recreation through the instance state.
     */
    public String fragmentKey;

    /**
     * Title read from the intent by setToolbarTitle. It is null when the extra is absent.
     */
    public String fragmentTitle;

    /**
     * Fragment currently placed in the container. It stays null when the key matches neither known
     * name.
     */
    public BaseFragment currentFragment;

    @Override
    public final int getContentResId() {
        return R.layout.activity_fragment_container;
    }

    @Override
    public final String setToolbarTitle() {
        fragmentTitle = getIntent().getStringExtra(FRAGMENT_TITLE_KEY);
        return fragmentTitle;
    }

    @Override
    public final void initView() {
        // If either extra fails IntentValidTool's check, no fragment is created and the container
        // stays empty.
        if (!IntentValidTool.isIntentValidSucc(getIntent(), new String[]{FRAGMENT_TITLE_KEY, FRAGMENT_KEY})) {
            return;
        }
        fragmentKey = getIntent().getStringExtra(FRAGMENT_KEY);
        // Keys must match the class names exactly. For example, "OfferConfigFragment" builds an
        // OfferConfigFragment, while any other text leaves currentFragment null.
        switch (getIntent().getStringExtra(FRAGMENT_KEY)) {
            case "OfferConfigFragment":
                currentFragment = new OfferConfigFragment();
                break;
            case "AlgorithmConfigFragment":
                currentFragment = new AlgorithmConfigFragment();
                break;
            default:
                currentFragment = null;
                break;
        }
        // An unknown key leaves the container empty instead of attaching a fragment.
        if (currentFragment == null) {
            return;
        }
        // Using replace keeps at most one fragment in fragment_container_layout.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container_layout, currentFragment)
                .commit();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so the hosted fragment receives results of activities launched
        // through this activity.
        currentFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        fragmentKey = getIntent().getStringExtra(FRAGMENT_KEY);
        // A null key is mapped to "" because switching on a null String throws
        // NullPointerException. The "" case then falls to default and the activity exits normally.
        switch (fragmentKey == null ? "" : fragmentKey) {
            case "OfferConfigFragment":
                // Passes the localized screen name to the exit confirmation instead of finishing
                // at once.
                showExitConfirm(FttrGlobalContext.getInstance().getString(R.string.txt_offer_config));
                break;
            case "AlgorithmConfigFragment":
                showExitConfirm(FttrGlobalContext.getInstance().getString(R.string.txt_algorithm_config));
                break;
            default:
                super.onBackPressed();
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        SysLogger.get().info("onRestoreInstanceState start.");
        super.onRestoreInstanceState(savedInstanceState);
        // Falls back to "" when the bundle lacks the key, so the fields are never null after a
        // restore.
        fragmentKey = savedInstanceState.getString(FRAGMENT_KEY, "");
        fragmentTitle = savedInstanceState.getString(FRAGMENT_TITLE_KEY, "");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        SysLogger.get().info("onSaveInstanceState start.");
        // Stores the current key and title so that onRestoreInstanceState can read them back.
        outState.putString(FRAGMENT_KEY, fragmentKey);
        outState.putString(FRAGMENT_TITLE_KEY, fragmentTitle);
        super.onSaveInstanceState(outState);
    }
}
